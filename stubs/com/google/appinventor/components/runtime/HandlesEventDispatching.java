// Stand-in for the component runtime's HandlesEventDispatching: what EventDispatcher hands
// components' events to.
package com.google.appinventor.components.runtime;

public interface HandlesEventDispatching {
  /** Runs componentName's handler for the event; true when it ran. */
  boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);

  /** Runs the handler of the event for any component of this component's kind. */
  void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args);
}
