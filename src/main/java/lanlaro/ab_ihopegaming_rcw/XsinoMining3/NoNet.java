/*
 * Defines a screen that, when run outside the REPL, sets itself up in two phases. The first phase,
 * run(CallContext), resets the form's state and queues property thunks, events and component
 * entries in lists. The second phase, $define, registers those events, applies the form
 * properties, creates each component, runs its property thunk and then calls its Initialize. In
 * REPL mode, run applies properties and adds components straight through the runtime instead of
 * queueing them. Once the screen is running, Clock1 ticks every 500 units and calls Clock1$Timer,
 * which polls NetworkTools1.IsConnected and closes the screen when the result is not false. Events
 * come in through dispatchEvent and dispatchGenericEvent, which find their handlers by symbol in
 * the shared form environment.
 */
package lanlaro.ab_ihopegaming_rcw.XsinoMining3;

import android.os.Bundle;

import com.google.appinventor.components.runtime.AppInventorCompatActivity;
import com.google.appinventor.components.runtime.Clock;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.Lottie;
import com.google.appinventor.components.runtime.NetworkTools;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.StopBlocksExecution;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.functions.IsEqual;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;

/**
 * Screen shown while the device has no network connection. It plays a
 * Lottie animation and closes itself once the connection is back.
 */
public class NoNet extends Form implements Runnable {
  /**
   * Set to null while run is building the form and to this instance once run finishes inside
   * $define, so it refers to the most recently defined screen.
   */
  public static NoNet NoNet;
  /**
   * These static handles are reassigned by every NoNet constructor call. They are captured later,
   * by run, as property thunks and as the null-value thunk.
   */
  static ModuleMethod nullValueMethod = null;
  static ModuleMethod formPropertiesMethod = null;
  static ModuleMethod lottie1ReplPropertiesMethod = null;
  static ModuleMethod lottie1PropertiesMethod = null;
  static ModuleMethod clock1ReplTimerIntervalMethod = null;
  static ModuleMethod clock1TimerIntervalMethod = null;

  /**
   * Each handle pairs the shared NoNet$frame with the selector that routes to the same-named
   * method. Only NoNet$Initialize and Clock1$Timer are bound into an environment by this code.
   */
  public final ModuleMethod get$Mnsimple$Mnname;
  public final ModuleMethod onCreate;
  public final ModuleMethod android$Mnlog$Mnform;
  public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
  public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
  public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnevents;
  public final ModuleMethod add$Mnto$Mncomponents;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
  public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
  public final ModuleMethod send$Mnerror;
  public final ModuleMethod process$Mnexception;
  public final ModuleMethod dispatchEvent;
  public final ModuleMethod dispatchGenericEvent;
  public final ModuleMethod lookup$Mnhandler;
  public final ModuleMethod $define;
  public final ModuleMethod NoNet$Initialize;
  public final ModuleMethod Clock1$Timer;

  public Boolean $Stdebug$Mnform$St;
  public Symbol form$Mnname$Mnsymbol;
  /**
   * This list and the three below are built by consing onto the front, so they hold entries newest
   * first until $define reverses them.
   */
  public LList events$Mnto$Mnregister;
  public LList components$Mnto$Mncreate;
  public LList global$Mnvars$Mnto$Mncreate;
  public LList form$Mndo$Mnafter$Mncreation;
  /**
   * Maps symbols to the form, to each created component and to the event handler procedures. Both
   * dispatch paths look handlers up here.
   */
  public Environment form$Mnenvironment;
  /**
   * Filled from global$Mnvars$Mnto$Mncreate during $define, each value being the result of calling
   * its thunk.
   */
  public Environment global$Mnvar$Mnenvironment;

  /* Components */
  public Lottie Lottie1;
  /**
   * Stays null until $define assigns it reflectively by name, so each field name must equal its
   * component symbol.
   */
  public Clock Clock1;
  public NetworkTools NetworkTools1;

  static final SimpleSymbol lookupHandlerName;
  static final SimpleSymbol dispatchGenericEventName;
  static final SimpleSymbol dispatchEventName;
  static final SimpleSymbol sendErrorName;
  static final SimpleSymbol addToFormDoAfterCreationName;
  static final SimpleSymbol addToGlobalVarsName;
  static final SimpleSymbol addToComponentsName;
  static final SimpleSymbol addToEventsName;
  static final SimpleSymbol addToGlobalVarEnvironmentName;
  static final SimpleSymbol isBoundInFormEnvironmentName;
  static final SimpleSymbol lookupInFormEnvironmentName;
  static final SimpleSymbol addToFormEnvironmentName;
  static final SimpleSymbol androidLogFormName;
  static final SimpleSymbol getSimpleNameName;
  /**
   * The REPL and non-REPL class names hold the same text. run chooses between them by mode.
   */
  static final FString networkToolsClassName;
  static final FString networkToolsReplClassName;
  static final SimpleSymbol timerName;
  static final SimpleSymbol clock1TimerName;
  static final SimpleSymbol isConnectedName;
  static final SimpleSymbol networkTools1Name;
  static final FString clockClassName;
  /**
   * Clock1's TimerInterval, set by both interval thunks.
   */
  static final IntNum fiveHundredInt;
  static final SimpleSymbol timerIntervalName;
  static final FString clockReplClassName;
  static final FString lottieClassName;
  static final IntNum minusTwo;
  static final SimpleSymbol widthName;
  static final SimpleSymbol sourceName;
  static final SimpleSymbol paddingTopName;
  static final SimpleSymbol paddingRightName;
  static final SimpleSymbol paddingLeftName;
  static final SimpleSymbol paddingBottomName;
  static final SimpleSymbol marginTopName;
  static final SimpleSymbol marginRightName;
  /**
   * Used for the left and right margins of Lottie1. zeroInt supplies its other margins and all of
   * its padding.
   */
  static final IntNum twentyInt;
  static final SimpleSymbol marginLeftName;
  static final IntNum zeroInt;
  static final SimpleSymbol marginBottomName;
  static final SimpleSymbol loopName;
  static final SimpleSymbol lottie1Name;
  static final FString lottieReplClassName;
  static final SimpleSymbol initializeName;
  static final SimpleSymbol noNetInitializeName;
  static final SimpleSymbol timerEnabledName;
  static final SimpleSymbol timerAlwaysFiresName;
  static final SimpleSymbol clock1Name;
  static final SimpleSymbol titleVisibleName;
  static final SimpleSymbol titleName;
  static final SimpleSymbol themeName;
  static final SimpleSymbol statusBarLightIconsName;
  static final IntNum statusBarColorInt;
  static final SimpleSymbol statusBarColorName;
  static final SimpleSymbol sizingName;
  static final SimpleSymbol showNavigationBarName;
  static final SimpleSymbol showListsAsJsonName;
  static final IntNum primaryColorInt;
  static final SimpleSymbol primaryColorName;
  static final IntNum backgroundColorInt;
  static final SimpleSymbol backgroundColorName;
  static final SimpleSymbol textName;
  static final SimpleSymbol appNameName;
  static final IntNum twoInt;
  static final SimpleSymbol alignVerticalName;
  static final SimpleSymbol numberName;
  static final IntNum threeInt;
  static final SimpleSymbol alignHorizontalName;
  static final SimpleSymbol booleanName;
  static final SimpleSymbol actionBarName;
  static final SimpleSymbol nullValueSymbol;
  static final SimpleSymbol getMessageName;
  static final SimpleSymbol formName;

  static {
    try {
      // readResolve returns the shared symbol for this name, so these constants stay identical to
      // symbols with the same name that are created elsewhere.
      lookupHandlerName = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
      dispatchGenericEventName = (SimpleSymbol) new SimpleSymbol("dispatchGenericEvent").readResolve();
      dispatchEventName = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
      sendErrorName = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
      addToFormDoAfterCreationName = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
      addToGlobalVarsName = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
      addToComponentsName = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
      addToEventsName = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
      addToGlobalVarEnvironmentName = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
      isBoundInFormEnvironmentName = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
      lookupInFormEnvironmentName = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
      addToFormEnvironmentName = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
      androidLogFormName = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
      getSimpleNameName = (SimpleSymbol) new SimpleSymbol("get-simple-name").readResolve();
      networkToolsClassName = new FString("com.google.appinventor.components.runtime.NetworkTools");
      networkToolsReplClassName = new FString("com.google.appinventor.components.runtime.NetworkTools");
      timerName = (SimpleSymbol) new SimpleSymbol("Timer").readResolve();
      clock1TimerName = (SimpleSymbol) new SimpleSymbol("Clock1$Timer").readResolve();
      isConnectedName = (SimpleSymbol) new SimpleSymbol("IsConnected").readResolve();
      networkTools1Name = (SimpleSymbol) new SimpleSymbol("NetworkTools1").readResolve();
      clockClassName = new FString("com.google.appinventor.components.runtime.Clock");
      fiveHundredInt = IntNum.make(500);
      timerIntervalName = (SimpleSymbol) new SimpleSymbol("TimerInterval").readResolve();
      clockReplClassName = new FString("com.google.appinventor.components.runtime.Clock");
      lottieClassName = new FString("com.google.appinventor.components.runtime.Lottie");
      minusTwo = IntNum.make(-2);
      widthName = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
      sourceName = (SimpleSymbol) new SimpleSymbol("Source").readResolve();
      paddingTopName = (SimpleSymbol) new SimpleSymbol("PaddingTop").readResolve();
      paddingRightName = (SimpleSymbol) new SimpleSymbol("PaddingRight").readResolve();
      paddingLeftName = (SimpleSymbol) new SimpleSymbol("PaddingLeft").readResolve();
      paddingBottomName = (SimpleSymbol) new SimpleSymbol("PaddingBottom").readResolve();
      marginTopName = (SimpleSymbol) new SimpleSymbol("MarginTop").readResolve();
      marginRightName = (SimpleSymbol) new SimpleSymbol("MarginRight").readResolve();
      twentyInt = IntNum.make(20);
      marginLeftName = (SimpleSymbol) new SimpleSymbol("MarginLeft").readResolve();
      zeroInt = IntNum.make(0);
      marginBottomName = (SimpleSymbol) new SimpleSymbol("MarginBottom").readResolve();
      loopName = (SimpleSymbol) new SimpleSymbol("Loop").readResolve();
      lottie1Name = (SimpleSymbol) new SimpleSymbol("Lottie1").readResolve();
      lottieReplClassName = new FString("com.google.appinventor.components.runtime.Lottie");
      initializeName = (SimpleSymbol) new SimpleSymbol("Initialize").readResolve();
      noNetInitializeName = (SimpleSymbol) new SimpleSymbol("NoNet$Initialize").readResolve();
      timerEnabledName = (SimpleSymbol) new SimpleSymbol("TimerEnabled").readResolve();
      timerAlwaysFiresName = (SimpleSymbol) new SimpleSymbol("TimerAlwaysFires").readResolve();
      clock1Name = (SimpleSymbol) new SimpleSymbol("Clock1").readResolve();
      titleVisibleName = (SimpleSymbol) new SimpleSymbol("TitleVisible").readResolve();
      titleName = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
      themeName = (SimpleSymbol) new SimpleSymbol("Theme").readResolve();
      statusBarLightIconsName = (SimpleSymbol) new SimpleSymbol("StatusBarLightIcons").readResolve();
      // colors are stored as two-word (unsigned) integers: only the low word is set and the high
      // word stays zero, so the value is read as a non-negative number rather than a negative int.
      statusBarColorInt = IntNum.make(new int[] {-1184275, 0});
      statusBarColorName = (SimpleSymbol) new SimpleSymbol("StatusBarColor").readResolve();
      sizingName = (SimpleSymbol) new SimpleSymbol("Sizing").readResolve();
      showNavigationBarName = (SimpleSymbol) new SimpleSymbol("ShowNavigationBar").readResolve();
      showListsAsJsonName = (SimpleSymbol) new SimpleSymbol("ShowListsAsJson").readResolve();
      // Same two-word layout as the status bar color.
      primaryColorInt = IntNum.make(new int[] {-1184275, 0});
      primaryColorName = (SimpleSymbol) new SimpleSymbol("PrimaryColor").readResolve();
      // Same two-word layout as the status bar color.
      backgroundColorInt = IntNum.make(new int[] {-1184275, 0});
      backgroundColorName = (SimpleSymbol) new SimpleSymbol("BackgroundColor").readResolve();
      textName = (SimpleSymbol) new SimpleSymbol("text").readResolve();
      appNameName = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
      twoInt = IntNum.make(2);
      alignVerticalName = (SimpleSymbol) new SimpleSymbol("AlignVertical").readResolve();
      numberName = (SimpleSymbol) new SimpleSymbol("number").readResolve();
      threeInt = IntNum.make(3);
      alignHorizontalName = (SimpleSymbol) new SimpleSymbol("AlignHorizontal").readResolve();
      booleanName = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
      actionBarName = (SimpleSymbol) new SimpleSymbol("ActionBar").readResolve();
      nullValueSymbol = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
      getMessageName = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
      formName = (SimpleSymbol) new SimpleSymbol("NoNet").readResolve();
    } catch (Throwable thrown) {
      // Any failure during class setup is rethrown unchanged, without needing a throws clause.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Resets and rebuilds the form's declarations. The first branch of each if applies to the REPL
   * and the second queues work for $define. Values written to $result go to whatever consumer the
   * caller installed.
   */
  public final void run(CallContext $ctx) throws Throwable {
    Consumer $result = $ctx.consumer;
    runtime.$instance.run();
    this.$Stdebug$Mnform$St = Boolean.FALSE;
    SimpleSymbol formSymbol = formName;
    // The environment names follow from the form symbol. With "NoNet", the form environment is
    // named "NoNet" and the global one "NoNet-global-vars".
    this.form$Mnenvironment = Environment.make(misc.symbol$To$String(formSymbol));
    FString s = strings.stringAppend(misc.symbol$To$String(formSymbol), "-global-vars");
    this.global$Mnvar$Mnenvironment = Environment.make(s == null ? null : s.toString());
    // Cleared here and restored by $define only after run completes.
    NoNet = null;
    this.form$Mnname$Mnsymbol = formSymbol;
    // Assigning fresh empty lists means a repeated run starts from nothing instead of appending to
    // entries left by an earlier run.
    this.events$Mnto$Mnregister = LList.Empty;
    this.components$Mnto$Mncreate = LList.Empty;
    this.global$Mnvars$Mnto$Mncreate = LList.Empty;
    this.form$Mndo$Mnafter$Mncreation = LList.Empty;
    runtime.$instance.run();
    // Any value other than Boolean.FALSE selects the REPL path. The same flag is tested again at
    // each step below.
    if ( runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE ) {
        runtime.setAndCoerceProperty$Ex(formSymbol, actionBarName, Boolean.TRUE, booleanName);
        runtime.setAndCoerceProperty$Ex(formSymbol, alignHorizontalName, threeInt, numberName);
        runtime.setAndCoerceProperty$Ex(formSymbol, alignVerticalName, twoInt, numberName);
        runtime.setAndCoerceProperty$Ex(formSymbol, appNameName, "XsinoMining2", textName);
        runtime.setAndCoerceProperty$Ex(formSymbol, backgroundColorName, backgroundColorInt, numberName);
        runtime.setAndCoerceProperty$Ex(formSymbol, primaryColorName, primaryColorInt, numberName);
        runtime.setAndCoerceProperty$Ex(formSymbol, showListsAsJsonName, Boolean.TRUE, booleanName);
        runtime.setAndCoerceProperty$Ex(formSymbol, showNavigationBarName, Boolean.FALSE, booleanName);
        runtime.setAndCoerceProperty$Ex(formSymbol, sizingName, "Responsive", textName);
        runtime.setAndCoerceProperty$Ex(formSymbol, statusBarColorName, statusBarColorInt, numberName);
        runtime.setAndCoerceProperty$Ex(formSymbol, statusBarLightIconsName, Boolean.FALSE, booleanName);
        runtime.setAndCoerceProperty$Ex(formSymbol, themeName, "AppTheme.Light.DarkActionBar", textName);
        runtime.setAndCoerceProperty$Ex(formSymbol, titleName, "NoNet", textName);
        // Only the result of this final property set is written to the consumer.
        Values.writeValues(runtime.setAndCoerceProperty$Ex(formSymbol, titleVisibleName, Boolean.FALSE, booleanName), $result);
    }
    else {
      // Outside the REPL, the form properties are wrapped in a Promise, which $define forces once
      // before any component is created. formPropertiesMethod is selector 20, which runs
      // formProperties.
      addToFormDoAfterCreation(new Promise(formPropertiesMethod));
    }
    if ( runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE ) {
        // Binds the handler under "NoNet$Initialize", so the event lookups can find it by that
        // symbol.
        runtime.addToCurrentFormEnvironment(noNetInitializeName, this.NoNet$Initialize);
    }
    else {
        addToFormEnvironment(noNetInitializeName, this.NoNet$Initialize);
    }
    if ( runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE ) {
        EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "NoNet", "Initialize");
    }
    else {
        // Queues the pair (NoNet . Initialize), which $define hands to
        // EventDispatcher.registerEventForDelegation.
        addToEvents(formSymbol, initializeName);
    }
    // Cleared so that, outside the REPL, the field is only filled by $define's reflective
    // assignment.
    this.Lottie1 = null;
    if ( runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE ) {
        Values.writeValues(runtime.addComponentWithinRepl(formSymbol, lottieReplClassName, lottie1Name, lottie1ReplPropertiesMethod), $result);
    }
    else {
        // Queues the entry (container, class name, component name, property thunk). The container
        // NoNet is the form itself, which $define binds under formName before creating components.
        addToComponents(formSymbol, lottieClassName, lottie1Name, lottie1PropertiesMethod);
    }
    this.Clock1 = null;
    if ( runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE ) {
        Values.writeValues(runtime.addComponentWithinRepl(formSymbol, clockReplClassName, clock1Name, clock1ReplTimerIntervalMethod), $result);
    }
    else {
        addToComponents(formSymbol, clockClassName, clock1Name, clock1TimerIntervalMethod);
    }
    if ( runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE ) {
        runtime.addToCurrentFormEnvironment(clock1TimerName, this.Clock1$Timer);
    }
    else {
        addToFormEnvironment(clock1TimerName, this.Clock1$Timer);
    }
    if ( runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE ) {
        EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "Clock1", "Timer");
    }
    else {
        addToEvents(clock1Name, timerName);
    }
    this.NetworkTools1 = null;
    if ( runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE ) {
        // Boolean.FALSE stands for no property thunk, and $define's thunk loop skips it.
        Values.writeValues(runtime.addComponentWithinRepl(formSymbol, networkToolsReplClassName, networkTools1Name, Boolean.FALSE), $result);
    }
    else {
        addToComponents(formSymbol, networkToolsClassName, networkTools1Name, Boolean.FALSE);
    }
    runtime.initRuntime();
  }

  /**
   * Applies the same form property values as the REPL branch of run and returns the result of the
   * last set.
   */
  static Object formProperties() throws Throwable {
    SimpleSymbol formSymbol = formName;
    runtime.setAndCoerceProperty$Ex(formSymbol, actionBarName, Boolean.TRUE, booleanName);
    runtime.setAndCoerceProperty$Ex(formSymbol, alignHorizontalName, threeInt, numberName);
    runtime.setAndCoerceProperty$Ex(formSymbol, alignVerticalName, twoInt, numberName);
    runtime.setAndCoerceProperty$Ex(formSymbol, appNameName, "XsinoMining2", textName);
    runtime.setAndCoerceProperty$Ex(formSymbol, backgroundColorName, backgroundColorInt, numberName);
    runtime.setAndCoerceProperty$Ex(formSymbol, primaryColorName, primaryColorInt, numberName);
    runtime.setAndCoerceProperty$Ex(formSymbol, showListsAsJsonName, Boolean.TRUE, booleanName);
    runtime.setAndCoerceProperty$Ex(formSymbol, showNavigationBarName, Boolean.FALSE, booleanName);
    runtime.setAndCoerceProperty$Ex(formSymbol, sizingName, "Responsive", textName);
    runtime.setAndCoerceProperty$Ex(formSymbol, statusBarColorName, statusBarColorInt, numberName);
    runtime.setAndCoerceProperty$Ex(formSymbol, statusBarLightIconsName, Boolean.FALSE, booleanName);
    runtime.setAndCoerceProperty$Ex(formSymbol, themeName, "AppTheme.Light.DarkActionBar", textName);
    runtime.setAndCoerceProperty$Ex(formSymbol, titleName, "NoNet", textName);
    return runtime.setAndCoerceProperty$Ex(formSymbol, titleVisibleName, Boolean.FALSE, booleanName);
  }

  public Object NoNet$Initialize() throws Throwable {
    // Makes this the current form before setting properties, so that Clock1 is found on this
    // screen.
    runtime.setThisForm();
    runtime.setAndCoerceProperty$Ex(clock1Name, timerAlwaysFiresName, Boolean.TRUE, booleanName);
    // Turning on TimerEnabled starts the periodic Clock1$Timer calls that poll for a connection.
    return runtime.setAndCoerceProperty$Ex(clock1Name, timerEnabledName, Boolean.TRUE, booleanName);
  }

  /**
   * Identical to lottie1Properties. run uses this one in REPL mode and the other when queueing.
   */
  static Object lottie1ReplProperties() throws Throwable {
    SimpleSymbol lottie = lottie1Name;
    runtime.setAndCoerceProperty$Ex(lottie, loopName, Boolean.TRUE, booleanName);
    runtime.setAndCoerceProperty$Ex(lottie, marginBottomName, zeroInt, numberName);
    runtime.setAndCoerceProperty$Ex(lottie, marginLeftName, twentyInt, numberName);
    runtime.setAndCoerceProperty$Ex(lottie, marginRightName, twentyInt, numberName);
    runtime.setAndCoerceProperty$Ex(lottie, marginTopName, zeroInt, numberName);
    runtime.setAndCoerceProperty$Ex(lottie, paddingBottomName, zeroInt, numberName);
    runtime.setAndCoerceProperty$Ex(lottie, paddingLeftName, zeroInt, numberName);
    runtime.setAndCoerceProperty$Ex(lottie, paddingRightName, zeroInt, numberName);
    runtime.setAndCoerceProperty$Ex(lottie, paddingTopName, zeroInt, numberName);
    // The Source name is a plain asset file name and is passed through as text.
    runtime.setAndCoerceProperty$Ex(lottie, sourceName, "Animation-1722152742346.json", textName);
    return runtime.setAndCoerceProperty$Ex(lottie, widthName, minusTwo, numberName);
  }

  static Object lottie1Properties() throws Throwable {
    SimpleSymbol lottie = lottie1Name;
    runtime.setAndCoerceProperty$Ex(lottie, loopName, Boolean.TRUE, booleanName);
    runtime.setAndCoerceProperty$Ex(lottie, marginBottomName, zeroInt, numberName);
    runtime.setAndCoerceProperty$Ex(lottie, marginLeftName, twentyInt, numberName);
    runtime.setAndCoerceProperty$Ex(lottie, marginRightName, twentyInt, numberName);
    runtime.setAndCoerceProperty$Ex(lottie, marginTopName, zeroInt, numberName);
    runtime.setAndCoerceProperty$Ex(lottie, paddingBottomName, zeroInt, numberName);
    runtime.setAndCoerceProperty$Ex(lottie, paddingLeftName, zeroInt, numberName);
    runtime.setAndCoerceProperty$Ex(lottie, paddingRightName, zeroInt, numberName);
    runtime.setAndCoerceProperty$Ex(lottie, paddingTopName, zeroInt, numberName);
    runtime.setAndCoerceProperty$Ex(lottie, sourceName, "Animation-1722152742346.json", textName);
    return runtime.setAndCoerceProperty$Ex(lottie, widthName, minusTwo, numberName);
  }

  static Object clock1ReplTimerInterval() throws Throwable {
    // Same value as clock1TimerInterval. Both set TimerInterval to fiveHundredInt.
    return runtime.setAndCoerceProperty$Ex(clock1Name, timerIntervalName, fiveHundredInt, numberName);
  }

  static Object clock1TimerInterval() throws Throwable {
    return runtime.setAndCoerceProperty$Ex(clock1Name, timerIntervalName, fiveHundredInt, numberName);
  }

  public Object Clock1$Timer() throws Throwable {
    // Sets the current form first, so that the component symbols below are found on this screen.
    runtime.setThisForm();

    Object connected = runtime.callComponentMethod(networkTools1Name, isConnectedName, LList.Empty, LList.Empty);

    // Any result other than Boolean.FALSE counts as connected.
    if ( connected != Boolean.FALSE ) {
        // connection is back: stop the timer and leave this screen
        runtime.setAndCoerceProperty$Ex(clock1Name, timerAlwaysFiresName, Boolean.FALSE, booleanName);
        // Both timer flags are switched off before the screen closes, so no later tick runs the
        // poll again.
        runtime.setAndCoerceProperty$Ex(clock1Name, timerEnabledName, Boolean.FALSE, booleanName);
        return runtime.callYailPrimitive(runtime.close$Mnscreen, LList.Empty, LList.Empty, "close screen");
    }
    else {
        // Still offline: the timer stays enabled and the next tick tries again.
        return Boolean.FALSE;
    }
  }

  public String getSimpleName(Object component) {
    // For example, a Clock component gives "Clock". A null component throws a
    // NullPointerException.
    return component.getClass().getSimpleName();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Classic mode is switched off before the superclass onCreate runs.
    AppInventorCompatActivity.setClassicModeFromYail(false);
    super.onCreate(savedInstanceState);
  }

  public void addToFormEnvironment(Symbol var, Object val) {
    // The message is fully formatted even though androidLogForm in this class discards it.
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", var, this.form$Mnenvironment, val));
    // put replaces any earlier value bound to the same symbol.
    this.form$Mnenvironment.put(var,val);
  }

  /**
   * Defaults to Boolean.FALSE, so callers cannot tell an unbound symbol from one bound to false.
   */
  public Object lookupInFormEnvironment(Symbol var) {  return lookupInFormEnvironment(var, Boolean.FALSE);
  }

  public Object lookupInFormEnvironment(Symbol var, Object defaultValue) {
    // A form environment that is still null yields the default instead of throwing.
    return this.form$Mnenvironment != null && this.form$Mnenvironment.isBound(var) ? this.form$Mnenvironment.get(var) : defaultValue;
  }

  public boolean isBoundInFormEnvironment(Symbol var) {
    return this.form$Mnenvironment.isBound(var);
  }

  public void addToGlobalVarEnvironment(Symbol var, Object val) {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", var, this.global$Mnvar$Mnenvironment, val));
    this.global$Mnvar$Mnenvironment.put(var,val);
  }

  public void addToEvents(Object eventComponent, Object eventName) {
    // Each event is stored as a (component . event) pair at the front. After run, the list is
    // ((Clock1 . Timer) (NoNet . Initialize)).
    this.events$Mnto$Mnregister = lists.cons(lists.cons(eventComponent, eventName), this.events$Mnto$Mnregister);
  }

  public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
    // After run, the order is NetworkTools1, Clock1, Lottie1. $define reverses it to get
    // declaration order.
    this.components$Mnto$Mncreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk), this.components$Mnto$Mncreate);
  }

  public void addToGlobalVars(Object var, Object valThunk) {
    // Each entry is a two-element list (var thunk). The thunk is called once in $define to produce
    // the variable's value.
    this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, valThunk), this.global$Mnvars$Mnto$Mncreate);
  }

  public void addToFormDoAfterCreation(Object thunk) {
    this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
  }

  public void sendError(Object error) {
    // A null error is sent on as null text instead of failing on toString.
    RetValManager.sendError(error == null ? null : error.toString());
  }

  public void processException(Object exception) {
    try {
      // The message comes from calling the exception's getMessage through Scheme's named-part
      // lookup. The alert title is the YailRuntimeError's error type, or "Runtime Error" for any
      // other exception.
      Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(exception, getMessageName));
      RuntimeErrorAlert.alert(this, message == null ? null : message.toString(),
          exception instanceof YailRuntimeError ? ((YailRuntimeError) exception).getErrorType() : "Runtime Error",
          "End Application");
    } catch (Throwable thrown) {
      // Any failure while building or showing the alert is rethrown unchecked.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
    // Returns true only when a handler ran to completion. A stopped, denied or failing handler
    // leaves the result false.
    SimpleSymbol componentSymbol = misc.string$To$Symbol(componentName);
    boolean dispatched = false;
    if (isBoundInFormEnvironment(componentSymbol)) {
      // The comparison is by identity, so an event from a component object other than the one
      // bound under that name is ignored, and the method returns false without unregistering.
      if (lookupInFormEnvironment(componentSymbol) == component) {
        Object handler = lookupHandler(componentName, eventName);
        try {
          // The event's argument array becomes a Scheme list, which is spread into the handler's
          // parameters.
          Scheme.apply.apply2(handler, LList.makeList(args, 0));
          dispatched = true;
        } catch (StopBlocksExecution e) {
          // the blocks stopped on purpose; nothing to report
        } catch (PermissionException e) {
          e.printStackTrace();
          // the form's own PermissionNeeded handler failing is reported instead of raising PermissionDenied again
          if (this == component && IsEqual.apply(eventName, "PermissionNeeded"))
            processException(e);
          else
            PermissionDenied(component, eventName, e.getPermissionNeeded());
        } catch (Throwable e) {
          androidLogForm(e.getMessage());
          e.printStackTrace();
          processException(e);
        }
      }
    }
    else {
      // When no component is bound under that name, delegation for this component and event is
      // dropped, so later events of that kind are no longer routed here.
      EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
    }
    return dispatched;
  }

  @Override
  public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
    // Builds the generic handler's symbol from four pieces. For a Clock firing Timer, the name is
    // "any$Clock$Timer".
    Object[] ps = new Object[4];
    ps[0] = "any$";
    ps[1] = getSimpleName(component);
    ps[2] = "$";
    ps[3] = eventName;
    Object handler = lookupInFormEnvironment(misc.string$To$Symbol(strings.stringAppend(ps)));
    // Boolean.FALSE means no generic handler is bound, and in that case the event is silently
    // ignored.
    if (handler != Boolean.FALSE) {
      try {
        // The handler receives the component, then the not-already-handled flag as a Boolean, then
        // the event's own arguments.
        Scheme.apply.apply2(handler, lists.cons(component, lists.cons(notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE, LList.makeList(args, 0))));
      } catch (StopBlocksExecution e) {
        // the blocks stopped on purpose; nothing to report
      } catch (PermissionException e) {
        e.printStackTrace();
        if (this == component && IsEqual.apply(eventName, "PermissionNeeded"))
          processException(e);
        else
          PermissionDenied(component, eventName, e.getPermissionNeeded());
      } catch (Throwable e) {
        androidLogForm(e.getMessage());
        e.printStackTrace();
        processException(e);
      }
    }
  }

  public Object lookupHandler(Object componentName, Object eventName) {
    // Null names are passed on as null. The resulting full event name is turned into a symbol and
    // looked up with the Boolean.FALSE default.
    return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName != null ? eventName.toString() : null)));
  }

  @Override
  public void $define() {
      try {
        // Scheme must be the default language before any Scheme procedure runs below.
        Language.setDefaults(Scheme.getInstance());
        try {
          // The no-argument run discards output. An Exception that escapes is reported through
          // processException, and setup continues with whatever was queued.
          this.run();
        }
        catch(Exception e) {
          androidLogForm(e.getMessage());
          processException(e);
        }
        NoNet = this;
        // Component entries name NoNet as their container, so the form must be bound before the
        // creation loop looks it up.
        addToFormEnvironment(formName, this);
        // Events are registered in list order, which is newest first, and are not reversed.
        for (Object events = this.events$Mnto$Mnregister; events != LList.Empty; events = ((Pair) events).getCdr()) {
          Object event = ((Pair) events).getCar();
          Object eventComponent = lists.car.apply1(event);
          String componentName = eventComponent == null ? null : eventComponent.toString();
          Object eventNameValue = lists.cdr.apply1(event);
          String eventName = eventNameValue == null ? null : eventNameValue.toString();
          EventDispatcher.registerEventForDelegation(this, componentName, eventName);
        }

        try {
          /* components are added to the front of componentsToCreate; reverse the list so they are created in declaration order */
          Object components = lists.reverse(this.components$Mnto$Mncreate);
          // Because this entry is consed onto the front and the list is reversed later,
          // *the-null-value* is computed after any earlier global variables. Its thunk is selector
          // 18, which returns null.
          addToGlobalVars(nullValueSymbol, nullValueMethod);

          // Reversed so that thunks are forced oldest first. Outside the REPL, this applies
          // formProperties before any component exists.
          for (Object thunks = lists.reverse(this.form$Mndo$Mnafter$Mncreation); thunks != LList.Empty; thunks = ((Pair) thunks).getCdr()) {
            misc.force(((Pair) thunks).getCar());
          }

          for (Object entries = components; entries != LList.Empty; entries = ((Pair) entries).getCdr()) {
            Object entry = ((Pair) entries).getCar();
            Object componentName = lists.caddr.apply1(entry);
            Object componentType = lists.cadr.apply1(entry);
            Object containerName = lists.car.apply1(entry);
            // Every container and component name must be a Symbol, or the cast throws a
            // ClassCastException.
            Object container = lookupInFormEnvironment((Symbol) containerName);
            // Creates an instance of the named class, with the container as the constructor
            // argument.
            Object component = Invoke.make.apply2(componentType, container);
            // Sets the field named by the component, so for example "Clock1" fills this.Clock1.
            SlotSet.set$Mnfield$Ex.apply3(this, componentName, component);
            // Binding the new object here is what lets dispatchEvent's identity check succeed for
            // its events.
            addToFormEnvironment((Symbol) componentName, component);
          }

          for (Object vars = lists.reverse(this.global$Mnvars$Mnto$Mncreate); vars != LList.Empty; vars = ((Pair) vars).getCdr()) {
            Object entry = ((Pair) vars).getCar();
            Object var = lists.car.apply1(entry);
            Object valThunk = lists.cadr.apply1(entry);
            addToGlobalVarEnvironment((Symbol) var, Scheme.applyToArgs.apply1(valThunk));
          }

          // Property thunks run only after every component exists. Entries with Boolean.FALSE,
          // such as NetworkTools1, are skipped.
          for (Object entries = components; entries != LList.Empty; entries = ((Pair) entries).getCdr()) {
            Object entry = ((Pair) entries).getCar();
            Object initThunk = lists.cadddr.apply1(entry);
            if (initThunk != Boolean.FALSE) {
              Scheme.applyToArgs.apply1(initThunk);
            }
          }

          // Initialize is called in declaration order, after all properties have been applied.
          for (Object entries = components; entries != LList.Empty; entries = ((Pair) entries).getCdr()) {
            Object entry = ((Pair) entries).getCar();
            Object componentName = lists.caddr.apply1(entry);
            callInitialize(SlotGet.field.apply2(this, componentName));
          }
          // Returning here skips the YailRuntimeError handler below.
          return;
        } catch (YailRuntimeError yailRuntimeError) {
          // A YailRuntimeError thrown during creation is shown as an alert, while other failures
          // go to the outer catch and are rethrown.
          processException(yailRuntimeError);
        }

      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
  }

  /**
   * Joins the names of the given symbols into one new symbol. For example, symbols a and b give
   * ab. Any element that is not a Symbol throws a ClassCastException.
   */
  public static SimpleSymbol symbolAppend(Object[] symbols) throws Throwable {
    Object rest = LList.makeList(symbols, 0);
    LList names = LList.Empty;
    while (rest != LList.Empty) {
      Pair pair = (Pair) rest;
      rest = pair.getCdr();
      names = Pair.make(misc.symbol$To$String((Symbol) pair.getCar()), names);
    }
    // names was built in reverse, so reverseInPlace restores the input order before the strings
    // are appended.
    Object joined = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names));
    return misc.string$To$Symbol((CharSequence) joined);
  }

  /**
   * One frame serves every handle. The selector given to each ModuleMethod is what the frame's
   * switches dispatch on.
   */
  public NoNet() {
    ModuleInfo.register(this);
    final NoNet$frame frame = new NoNet$frame();
    // The frame's form field has to be set before any handle below is invoked.
    frame.form = this;
    this.get$Mnsimple$Mnname = new ModuleMethod(frame, 1, getSimpleNameName, 4097);
    this.onCreate = new ModuleMethod(frame, 2, "onCreate", 4097);
    this.android$Mnlog$Mnform = new ModuleMethod(frame, 3, androidLogFormName, 4097);
    this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 4, addToFormEnvironmentName, 8194);
    this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 5, lookupInFormEnvironmentName, 8193);
    this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 7, isBoundInFormEnvironmentName, 4097);
    this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 8, addToGlobalVarEnvironmentName, 8194);
    this.add$Mnto$Mnevents = new ModuleMethod(frame, 9, addToEventsName, 8194);
    this.add$Mnto$Mncomponents = new ModuleMethod(frame, 10, addToComponentsName, 16388);
    this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 11, addToGlobalVarsName, 8194);
    this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 12, addToFormDoAfterCreationName, 4097);
    this.send$Mnerror = new ModuleMethod(frame, 13, sendErrorName, 4097);
    this.process$Mnexception = new ModuleMethod(frame, 14, "process-exception", 4097);
    this.dispatchEvent = new ModuleMethod(frame, 15, dispatchEventName, 16388);
    this.dispatchGenericEvent = new ModuleMethod(frame, 16, dispatchGenericEventName, 16388);
    this.lookup$Mnhandler = new ModuleMethod(frame, 17, lookupHandlerName, 8194);
    // Handles created with a null name are used only as thunks, never looked up by symbol.
    nullValueMethod = new ModuleMethod(frame, 18, null, 0);
    nullValueMethod.setProperty("source-location", "/tmp/runtime12309450259775738768.scm:627");
    this.$define = new ModuleMethod(frame, 19, "$define", 0);
    formPropertiesMethod = new ModuleMethod(frame, 20, null, 0);
    this.NoNet$Initialize = new ModuleMethod(frame, 21, noNetInitializeName, 0);
    lottie1ReplPropertiesMethod = new ModuleMethod(frame, 22, null, 0);
    lottie1PropertiesMethod = new ModuleMethod(frame, 23, null, 0);
    clock1ReplTimerIntervalMethod = new ModuleMethod(frame, 24, null, 0);
    clock1TimerIntervalMethod = new ModuleMethod(frame, 25, null, 0);
    this.Clock1$Timer = new ModuleMethod(frame, 26, clock1TimerName, 0);
  }

  static Object nullValue() {
    // Bound as the value of *the-null-value* during $define.
    return null;
  }

  /**
   * Has an empty body, so every log message built by callers is dropped.
   */
  public void androidLogForm(Object message) {}

  @Override
  public void run() {
    // The current consumer is swapped for VoidConsumer, so values that run(context) writes are
    // thrown away. runCleanup then receives the saved consumer and any failure.
    CallContext context = CallContext.getInstance();
    Consumer savedConsumer = context.consumer;
    context.consumer = VoidConsumer.instance;
    Throwable failure;
    try {
      run(context);
      failure = null;
    } catch (Throwable thrown) {
      failure = thrown;
    }
    ModuleBody.runCleanup(context, failure, savedConsumer);
  }

  /**
   * The unchecked cast to the type parameter lets a checked Throwable escape without a throws
   * clause. The method never returns normally, and callers write throw sneakyThrow(...) so the
   * compiler sees the path end.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
