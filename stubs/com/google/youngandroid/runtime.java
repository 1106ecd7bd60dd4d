// Stand-in for the blocks runtime: what compiled screens call to reach the current form, set
// component properties, call component methods and primitives, and build components in the live
// companion (the REPL).
package com.google.youngandroid;

import android.app.Activity;

import com.google.appinventor.components.runtime.Form;

import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.mapping.Environment;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import kawa.standard.Scheme;

public class runtime {
  public static final runtime $instance = new runtime();
  /** *this-is-the-repl*: Boolean.FALSE in a built app, anything else in the live companion. */
  public static Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
  /** *this-form*: the form that the blocks act on. */
  public static Object $Stthis$Mnform$St;

  /** close-screen: finishes *this-form*. */
  public static final Procedure close$Mnscreen = new Procedure() {
    @Override
    public Object applyN(Object[] args) {
      ((Activity) $Stthis$Mnform$St).finish();
      return Values.empty;
    }
  };

  /** Runs the runtime module's top level, which here is all in the static fields above. */
  public void run() {}

  public static void initRuntime() {
    setThisForm();
  }

  /** Makes the active form *this-form*. */
  public static void setThisForm() {
    $Stthis$Mnform$St = Form.getActiveForm();
  }

  /** Sets the component's property to the value, coerced to the type: boolean, number or text. */
  public static Object setAndCoerceProperty$Ex(Object component, Object property, Object value, Object type) throws Throwable {
    Object coerced = value;
    if (type.toString().equals("number")) {
      coerced = ((Number) value).intValue();
    } else if (type.toString().equals("text")) {
      coerced = value.toString();
    }
    return ((Procedure) GetNamedPart.getNamedPart.apply2(lookup(component), property)).apply1(coerced);
  }

  /** Calls the component's method; a Boolean result is Boolean.TRUE or Boolean.FALSE, as the blocks compare. */
  public static Object callComponentMethod(Object componentName, Object methodName, Object argumentList, Object typeList) throws Throwable {
    Object result = Scheme.apply.apply2(GetNamedPart.getNamedPart.apply2(lookup(componentName), methodName), argumentList);
    return result instanceof Boolean ? Boolean.valueOf((Boolean) result) : result;
  }

  /**
   * typeList and blockName are ignored here; the real runtime coerces the arguments by typeList.
   */
  public static Object callYailPrimitive(Object procedure, Object argumentList, Object typeList, Object blockName) throws Throwable {
    return Scheme.apply.apply2(procedure, argumentList);
  }

  public static void addToCurrentFormEnvironment(Symbol name, Object value) throws Throwable {
    formEnvironment().put(name, value);
  }

  /** Builds the component in its container, binds it in *this-form* and sets its properties. */
  public static Object addComponentWithinRepl(Object containerName, Object className, Object componentName, Object initThunk) throws Throwable {
    Object component = Invoke.make.apply2(className, lookup(containerName));
    SlotSet.set$Mnfield$Ex.apply3($Stthis$Mnform$St, componentName, component);
    addToCurrentFormEnvironment((Symbol) componentName, component);
    return initThunk == Boolean.FALSE ? Values.empty : Scheme.applyToArgs.apply1(initThunk);
  }

  private static Environment formEnvironment() throws Throwable {
    return (Environment) SlotGet.field.apply2($Stthis$Mnform$St, "form$Mnenvironment");
  }

  /** A component given by name is the one bound to it in *this-form*'s environment. */
  private static Object lookup(Object component) throws Throwable {
    return component instanceof Symbol ? formEnvironment().get((Symbol) component) : component;
  }
}
