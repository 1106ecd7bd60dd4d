// Stand-in for the Kawa 1.x API: gnu.mapping.SimpleSymbol, a symbol interned by its name.
package gnu.mapping;

import java.util.concurrent.ConcurrentHashMap;

public class SimpleSymbol extends Symbol {
  private static final ConcurrentHashMap<String, SimpleSymbol> interned = new ConcurrentHashMap<>();

  public SimpleSymbol(String name) {
    super(name);
  }

  /** The one symbol of this name. */
  public Object readResolve() {
    SimpleSymbol first = interned.putIfAbsent(this.name, this);
    return first == null ? this : first;
  }
}
