// Stand-in for the Kawa 1.x API: gnu.kawa.functions.Format, Scheme's format (here its ~A directive).
package gnu.kawa.functions;

public class Format {
  /** Formats args[1..] by the format string in args[0], each ~A taking the next one's text. */
  public static String formatToString(int column, Object... args) {
    String format = args[0].toString();
    StringBuilder out = new StringBuilder();
    int next = 1;
    for (int i = 0; i < format.length(); i++) {
      // Only ~A is read here; Kawa's format knows many directives.
      if (format.startsWith("~A", i)) {
        out.append(args[next++]);
        i++;
      } else {
        out.append(format.charAt(i));
      }
    }
    return out.toString();
  }
}
