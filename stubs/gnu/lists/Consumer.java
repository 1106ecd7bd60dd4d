// Stand-in for the Kawa 1.x API: gnu.lists.Consumer, where a procedure's results are written.
package gnu.lists;

public interface Consumer {
  void writeObject(Object value);
}
