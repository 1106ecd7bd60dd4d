// Stand-in for the Kawa 1.x API: gnu.expr.ModuleInfo, the registry of loaded module instances.
package gnu.expr;

import java.util.concurrent.ConcurrentHashMap;

public class ModuleInfo {
  private static final ConcurrentHashMap<String, Object> instances = new ConcurrentHashMap<>();

  /** Records the instance as its class's current one. */
  public static void register(Object instance) {
    instances.put(instance.getClass().getName(), instance);
  }
}
