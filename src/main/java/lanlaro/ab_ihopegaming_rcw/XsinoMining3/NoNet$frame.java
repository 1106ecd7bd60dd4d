/*
 * Forwards calls made through the ModuleMethod handles that NoNet's constructor creates to the
 * matching NoNet instance or static methods, picking the target by each handle's selector number.
 * For each argument count there is a matchN method, which checks argument types and stores the
 * arguments, the procedure and the count into the CallContext, and an applyN method, which casts
 * the arguments and makes the call. Every instance call goes through the shared form field, so
 * that field must be set before any handle is invoked. Selectors this class does not handle are
 * passed to ModuleBody.
 */
package lanlaro.ab_ihopegaming_rcw.XsinoMining3;

import android.os.Bundle;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * The selector numbers in each switch must stay in step with the numbers passed to new
 * ModuleMethod in NoNet's constructor. Selector 5 appears in both apply1 and apply2, so one handle
 * serves a one-argument and a two-argument lookup.
 */
public class NoNet$frame extends ModuleBody {
  /**
   * Set right after construction by NoNet's constructor. Until then, any selector that calls an
   * instance method fails with a NullPointerException.
   */
  NoNet form;

  @Override
  public Object apply1(ModuleMethod method, Object arg) throws Throwable {
    // The order of the cases does not matter, because each case returns. Selectors not listed here
    // go to ModuleBody's own handling.
    switch (method.selector) {
      default:
        return super.apply1(method, arg);
      case 1:
        return this.form.getSimpleName(arg);
      case 2: {
        Bundle bundle;
        try {
          // A failed cast becomes a WrongType that names the Scheme-side procedure and the 1-based
          // argument position, instead of a raw ClassCastException.
          bundle = (Bundle) arg;
        } catch (ClassCastException classCastException) {
          throw new WrongType(classCastException, "onCreate", 1, arg);
        }
        this.form.onCreate(bundle);
        // Methods with no result answer Values.empty, so the Scheme caller receives no value
        // rather than null.
        return Values.empty;
      }
      case 3:
        this.form.androidLogForm(arg);
        return Values.empty;
      case 5: {
        Symbol symbol;
        try {
          symbol = (Symbol) arg;
        } catch (ClassCastException classCastException) {
          throw new WrongType(classCastException, "lookup-in-form-environment", 1, arg);
        }
        // This one-argument form answers Boolean.FALSE when the symbol is unbound, because NoNet
        // supplies that default.
        return this.form.lookupInFormEnvironment(symbol);
      }
      case 7: {
        Symbol symbol;
        try {
          symbol = (Symbol) arg;
        } catch (ClassCastException classCastException) {
          throw new WrongType(classCastException, "is-bound-in-form-environment", 1, arg);
        }
        // The Java boolean is boxed into the canonical Boolean constants, which the runtime
        // compares by identity against Boolean.FALSE.
        return this.form.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
      }
      case 12:
        this.form.addToFormDoAfterCreation(arg);
        return Values.empty;
      case 13:
        this.form.sendError(arg);
        return Values.empty;
      case 14:
        this.form.processException(arg);
        return Values.empty;
    }
  }

  @Override
  public int match1(ModuleMethod proc, Object value1, CallContext context) {
    // A return of 0 means the call matched and its arguments are now stored in context. pc records
    // how many arguments were stored. A negative return rejects the call without storing anything
    // further.
    switch (proc.selector) {
      case 1:
      case 3:
      case 12:
      case 13:
        // These selectors take any object, so no type test runs before the argument is stored.
        context.value1 = value1;
        context.proc = proc;
        context.pc = 1;
        return 0;
      case 2:
      case 14:
        // This check tests for a NoNet instance, which differs from the cast done in apply1 for
        // the same selector.
        if (!(value1 instanceof NoNet)) {
          return -786431;
        }
        context.value1 = value1;
        context.proc = proc;
        context.pc = 1;
        return 0;
      case 5:
      case 7:
        if (!(value1 instanceof Symbol)) {
          return -786431;
        }
        context.value1 = value1;
        context.proc = proc;
        context.pc = 1;
        return 0;
      default:
        return super.match1(proc, value1, context);
    }
  }

  @Override
  public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable {
    // Selector 5 here is the lookup with an explicit default, which is returned when the symbol is
    // unbound.
    switch (method.selector) {
      default:
        return super.apply2(method, arg1, arg2);
      case 4: {
        Symbol symbol;
        try {
          symbol = (Symbol) arg1;
        } catch (ClassCastException classCastException) {
          throw new WrongType(classCastException, "add-to-form-environment", 1, arg1);
        }
        this.form.addToFormEnvironment(symbol, arg2);
        return Values.empty;
      }
      case 5: {
        Symbol symbol;
        try {
          symbol = (Symbol) arg1;
        } catch (ClassCastException classCastException) {
          throw new WrongType(classCastException, "lookup-in-form-environment", 1, arg1);
        }
        return this.form.lookupInFormEnvironment(symbol, arg2);
      }
      case 8: {
        Symbol symbol;
        try {
          symbol = (Symbol) arg1;
        } catch (ClassCastException classCastException) {
          throw new WrongType(classCastException, "add-to-global-var-environment", 1, arg1);
        }
        this.form.addToGlobalVarEnvironment(symbol, arg2);
        return Values.empty;
      }
      case 9:
        this.form.addToEvents(arg1, arg2);
        return Values.empty;
      case 11:
        this.form.addToGlobalVars(arg1, arg2);
        return Values.empty;
      case 17:
        // This returns whatever the form environment holds under the full event name, or
        // Boolean.FALSE when nothing is bound there.
        return this.form.lookupHandler(arg1, arg2);
    }
  }

  @Override
  public int match2(ModuleMethod proc, Object value1, Object value2, CallContext context) {
    switch (proc.selector) {
      case 4:
      case 5:
      case 8:
        if (!(value1 instanceof Symbol)) {
          return -786431;
        }
        context.value1 = value1;
        context.value2 = value2;
        context.proc = proc;
        // pc is 2 because both arguments were stored in value1 and value2.
        context.pc = 2;
        return 0;
      case 9:
      case 11:
      case 17:
        context.value1 = value1;
        context.value2 = value2;
        context.proc = proc;
        context.pc = 2;
        return 0;
      default:
        return super.match2(proc, value1, value2, context);
    }
  }

  @Override
  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
    switch (method.selector) {
      default:
        return super.apply4(method, arg1, arg2, arg3, arg4);
      case 16: {
        Component component;
        try {
          component = (Component) arg1;
        } catch (ClassCastException classCastException) {
          throw new WrongType(classCastException, "dispatchGenericEvent", 1, arg1);
        }
        String eventName;
        try {
          eventName = (String) arg2;
        } catch (ClassCastException classCastException) {
          throw new WrongType(classCastException, "dispatchGenericEvent", 2, arg2);
        }
        // Any value other than the Boolean.FALSE constant counts as true. For example, null or an
        // integer 0 passed here still yields true.
        boolean notAlreadyHandled = arg3 != Boolean.FALSE;
        Object[] args;
        try {
          args = (Object[]) arg4;
        } catch (ClassCastException classCastException) {
          throw new WrongType(classCastException, "dispatchGenericEvent", 4, arg4);
        }
        // The form handles exceptions raised by event handlers itself, so this case always returns
        // Values.empty.
        this.form.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
        return Values.empty;
      }
      case 15: {
        Component component;
        try {
          component = (Component) arg1;
        } catch (ClassCastException classCastException) {
          throw new WrongType(classCastException, "dispatchEvent", 1, arg1);
        }
        String componentName;
        try {
          componentName = (String) arg2;
        } catch (ClassCastException classCastException) {
          throw new WrongType(classCastException, "dispatchEvent", 2, arg2);
        }
        String eventName;
        try {
          eventName = (String) arg3;
        } catch (ClassCastException classCastException) {
          throw new WrongType(classCastException, "dispatchEvent", 3, arg3);
        }
        Object[] args;
        try {
          args = (Object[]) arg4;
        } catch (ClassCastException classCastException) {
          throw new WrongType(classCastException, "dispatchEvent", 4, arg4);
        }
        return this.form.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
      }
      case 10:
        // All four values are passed through uncast, because addToComponents only collects them
        // into a list.
        this.form.addToComponents(arg1, arg2, arg3, arg4);
        return Values.empty;
    }
  }

  @Override
  public int match4(ModuleMethod proc, Object value1, Object value2, Object value3, Object value4,
      CallContext context) {
    switch (proc.selector) {
      case 10:
        context.value1 = value1;
        context.value2 = value2;
        context.value3 = value3;
        context.value4 = value4;
        context.proc = proc;
        // Selector 10 takes four values of any type, so it performs no checks.
        context.pc = 4;
        return 0;
      case 15:
        // Each argument position has its own negative return code, running upward from the first
        // argument to the fourth, so a caller can tell which argument failed the check.
        if (!(value1 instanceof NoNet)) {
          return -786431;
        }
        context.value1 = value1;
        if (!(value2 instanceof Component)) {
          return -786430;
        }
        context.value2 = value2;
        if (!(value3 instanceof String)) {
          return -786429;
        }
        context.value3 = value3;
        if (!(value4 instanceof String)) {
          return -786428;
        }
        context.value4 = value4;
        context.proc = proc;
        context.pc = 4;
        return 0;
      case 16:
        if (!(value1 instanceof NoNet)) {
          return -786431;
        }
        context.value1 = value1;
        if (!(value2 instanceof Component)) {
          return -786430;
        }
        context.value2 = value2;
        if (!(value3 instanceof String)) {
          return -786429;
        }
        context.value3 = value3;
        context.value4 = value4;
        context.proc = proc;
        context.pc = 4;
        return 0;
      default:
        return super.match4(proc, value1, value2, value3, value4, context);
    }
  }

  @Override
  public Object apply0(ModuleMethod method) throws Throwable {
    // Selectors 18, 20 and 22–25 reach static methods, which never touch the form field. Selectors
    // 19, 21 and 26 need the form to be set.
    switch (method.selector) {
      default:
        return super.apply0(method);
      case 18:
        return NoNet.nullValue();
      case 19:
        this.form.$define();
        return Values.empty;
      case 20:
        return NoNet.formProperties();
      case 21:
        return this.form.NoNet$Initialize();
      case 22:
        return NoNet.lottie1ReplProperties();
      case 23:
        return NoNet.lottie1Properties();
      case 24:
        return NoNet.clock1ReplTimerInterval();
      case 25:
        return NoNet.clock1TimerInterval();
      case 26:
        return this.form.Clock1$Timer();
    }
  }

  @Override
  public int match0(ModuleMethod proc, CallContext context) {
    // Every zero-argument selector matches unconditionally, because there are no arguments to
    // test.
    switch (proc.selector) {
      case 18:
      case 19:
      case 20:
      case 21:
      case 22:
      case 23:
      case 24:
      case 25:
      case 26:
        context.proc = proc;
        context.pc = 0;
        return 0;
      default:
        return super.match0(proc, context);
    }
  }
}
