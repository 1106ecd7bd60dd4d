// Stand-in for the Kawa 1.x API: gnu.mapping.Symbol, a named Scheme symbol.
package gnu.mapping;

public abstract class Symbol {
  final String name;

  Symbol(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return this.name;
  }
}
