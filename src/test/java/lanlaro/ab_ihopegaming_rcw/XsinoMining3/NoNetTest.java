/*
 * Runs the NoNet screen under Robolectric with the network shadowed as off and checks how it
 * reacts. Each test starts the screen through launchOffline and moves the main looper's fake clock
 * with idle. It watches events through recorder handlers bound in the form environment, and each
 * of those appends its arguments to calls. JUnit makes a new instance for each test, so calls
 * starts empty every time. The static helpers network, idle and symbol are shared with RunNoNet.
 */
package lanlaro.ab_ihopegaming_rcw.XsinoMining3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Lottie;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.StopBlocksExecution;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.youngandroid.runtime;

import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.WrongType;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kawa.lib.misc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NoNetTest {
  /**
   * Permission name given to PermissionException and expected back as the last argument of
   * PermissionDenied.
   */
  private static final String CAMERA = "android.permission.CAMERA";

  /**
   * Kept so that a test can pause the activity after setup.
   */
  private ActivityController<NoNet> controller;
  /** The arguments of each call to a recorder. */
  private final List<List<Object>> calls = new ArrayList<>();

  /**
   * Replaces the shadowed ConnectivityManager's active network with a Wi-Fi network that is either
   * connected or disconnected, which is what the NetworkTools stub's IsConnected reads.
   */
  static void network(boolean connected) {
    ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
        connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true,
        connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
  }

  static void idle(long millis) {
    // Moves the fake clock on by millis and runs every main-looper task that falls due, such as
    // Clock ticks posted with postDelayed.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  static SimpleSymbol symbol(String name) {
    // Kawa interns symbols, so the same name always gives the same object, which lets the tests
    // compare symbols and bindings with assertSame.
    return misc.string$To$Symbol(name);
  }

  private NoNet launchOffline() {
    // The network goes down before setup, so the screen already sees it offline when it is
    // created, started and resumed, and when the Form stub dispatches Initialize.
    network(false);
    this.controller = Robolectric.buildActivity(NoNet.class).setup();
    return this.controller.get();
  }

  /** A handler that records its arguments, then throws the failure unless it is null. */
  private Procedure recorder(RuntimeException failure) {
    return new Procedure() {
      @Override
      public Object applyN(Object[] args) {
        // The call is recorded before anything is thrown, so a handler that fails still counts in
        // calls.
        calls.add(Arrays.asList(args));
        if (failure != null) {
          throw failure;
        }
        return Boolean.TRUE;
      }
    };
  }

  /** Counts the Clock1 ticks from now on, through a handler for any clock's Timer. */
  private void countTicks(NoNet screen) {
    // The stub EventDispatcher hands every Timer to dispatchGenericEvent, so this handler sees
    // each tick. Ticks from before this binding are not counted.
    screen.addToFormEnvironment(symbol("any$Clock$Timer"), recorder(null));
  }

  /** Lets time pass up to the clock's first tick, at most a second. */
  private void untilTheFirstTick() {
    // Steps 1 ms at a time so that time stops right at the tick; after 1000 steps with no tick the
    // loop gives up and the assert below fails.
    for (int i = 0; i < 1000 && this.calls.isEmpty(); i++) {
      idle(1);
    }
    assertEquals(1, this.calls.size());
  }

  private static void assertAlert(String message, String title) {
    // RuntimeErrorAlert builds its dialog with the message, the title and a neutral button that
    // finishes the activity.
    AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(message, shadowOf(alert).getMessage().toString());
    assertEquals(title, shadowOf(alert).getTitle().toString());
    assertEquals("End Application", alert.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
  }

  @Test
  public void openingAppliesThePropertiesAndBuildsTheComponents() throws Exception {
    NoNet screen = launchOffline();
    assertEquals("NoNet", screen.getTitle().toString());
    assertFalse(screen.getActionBar().isShowing());
    // The first child of the content view is the LinearLayout that the Form stub passed to
    // setContentView.
    LinearLayout layout = (LinearLayout) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    // 0xFFEDEDED does not fit in a positive int, so it is a negative int literal, which matches
    // the int that getColor returns.
    assertEquals(0xFFEDEDED, ((ColorDrawable) layout.getBackground()).getColor());
    // Gravity.CENTER is 17, that is CENTER_HORIZONTAL 1 plus CENTER_VERTICAL 16. This is what the
    // Form stub produces from AlignHorizontal 3 and AlignVertical 2.
    assertEquals(Gravity.CENTER, layout.getGravity());
    assertNotNull(screen.Lottie1);
    assertNotNull(screen.Clock1);
    assertNotNull(screen.NetworkTools1);
    assertSame(screen.Lottie1, screen.lookupInFormEnvironment(symbol("Lottie1")));
    assertSame(screen.Clock1, screen.lookupInFormEnvironment(symbol("Clock1")));
    assertSame(screen.NetworkTools1, screen.lookupInFormEnvironment(symbol("NetworkTools1")));

    // The Lottie stub's view is the layout's first child. Its colour and height are read by Source
    // from the animation asset's first layer, not set directly.
    View box = layout.getChildAt(0);
    assertEquals(0xFF1E5AA8, ((ColorDrawable) box.getBackground()).getColor());
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) box.getLayoutParams();
    // MATCH_PARENT is what the Lottie stub's Width stores for the value -2.
    assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
    assertEquals(300, params.height);
    assertEquals(20, params.leftMargin);
    assertEquals(20, params.rightMargin);
    // The stub keeps loop in a private field and offers no getter, so reflection reads it.
    Field loop = Lottie.class.getDeclaredField("loop");
    loop.setAccessible(true);
    assertEquals(true, loop.get(screen.Lottie1));

    // Initialize turned the clock on: every 500 ms, in the background too
    this.controller.pause();
    countTicks(screen);
    untilTheFirstTick();
    // 499 ms after a tick nothing is due yet; the 500th ms brings the second tick, which pins the
    // interval at 500.
    idle(499);
    assertEquals(1, this.calls.size());
    idle(1);
    assertEquals(2, this.calls.size());
  }

  @Test
  public void offlineTheScreenStaysOpenAndTheClockTicks() {
    NoNet screen = launchOffline();
    countTicks(screen);
    idle(2000);
    // The clock started at launch, at the same fake time as countTicks, so 2000 ms at 500 ms a
    // tick gives ticks at 500, 1000, 1500 and 2000: 4 in all.
    assertEquals(4, this.calls.size());
    assertFalse(screen.isFinishing());
  }

  @Test
  public void backOnlineTheNextTickStopsTheClockAndClosesTheScreen() {
    NoNet screen = launchOffline();
    countTicks(screen);
    untilTheFirstTick();
    // The connection comes back between ticks, and nothing reacts until the next tick checks it.
    network(true);
    idle(499);
    assertFalse(screen.isFinishing());
    idle(1);
    assertTrue(screen.isFinishing());
    // No tick follows in these 2000 ms, so the clock was stopped and not just the screen finished.
    // The Clock stub's run posts the next tick before dispatching, so turning the timer off has to
    // remove that posted run.
    idle(2000);
    assertEquals(2, this.calls.size());
  }

  @Test
  public void eventsReachOnlyTheHandlerOfTheBoundComponent() {
    NoNet screen = launchOffline();
    // a name that is not bound is unregistered: bound later, it still gets no event
    EventDispatcher.registerEventForDelegation(screen, "Ghost", "Timer");
    // Ghost has no binding when this dispatch runs, and it still gets nothing after being bound
    // below.
    EventDispatcher.dispatchEvent(screen.Clock1, "Timer");
    screen.addToFormEnvironment(symbol("Ghost"), screen.Clock1);
    screen.addToFormEnvironment(symbol("Ghost$Timer"), recorder(null));
    EventDispatcher.dispatchEvent(screen.Clock1, "Timer");
    assertEquals(0, this.calls.size());

    screen.addToFormEnvironment(symbol("Clock1$Timer"), recorder(null));
    // Clock1's handler exists, but the event comes from Lottie1. The form returns false because
    // the component must be the one bound to the name.
    assertFalse(screen.dispatchEvent(screen.Lottie1, "Clock1", "Timer", new Object[0]));
    assertEquals(0, this.calls.size());

    countTicks(screen);
    // The generic handler receives the component, then the notAlreadyHandled flag, then the
    // event's arguments.
    screen.dispatchGenericEvent(screen.Clock1, "Timer", true, new Object[] {"argument"});
    assertEquals(Arrays.asList(screen.Clock1, Boolean.TRUE, "argument"), this.calls.get(0));
  }

  @Test
  public void failingHandlersShowTheRuntimeErrorAlert() {
    NoNet screen = launchOffline();
    SimpleSymbol handler = symbol("Clock1$Timer");
    // Binding the same symbol again replaces the handler. A plain exception is shown with its
    // message under the title Runtime Error.
    screen.addToFormEnvironment(handler, recorder(new IllegalStateException("broken")));
    EventDispatcher.dispatchEvent(screen.Clock1, "Timer");
    assertAlert("broken", "Runtime Error");

    // The error type of a YailRuntimeError becomes the alert's title.
    screen.addToFormEnvironment(handler, recorder(new YailRuntimeError("bad index", "Invalid list")));
    EventDispatcher.dispatchEvent(screen.Clock1, "Timer");
    assertAlert("bad index", "Invalid list");

    // StopBlocksExecution shows nothing, so the count stays at the two alerts above.
    screen.addToFormEnvironment(handler, recorder(new StopBlocksExecution()));
    EventDispatcher.dispatchEvent(screen.Clock1, "Timer");
    assertEquals(2, ShadowDialog.getShownDialogs().size());
  }

  @Test
  public void aDeniedPermissionRaisesPermissionDenied() {
    NoNet screen = launchOffline();
    EventDispatcher.registerEventForDelegation(screen, "NoNet", "PermissionDenied");
    screen.addToFormEnvironment(symbol("NoNet$PermissionDenied"), recorder(null));
    // calls.get(0) is this failing Timer handler. calls.get(1) is PermissionDenied, which receives
    // the component, the event name as the function name, and the permission.
    screen.addToFormEnvironment(symbol("Clock1$Timer"), recorder(new PermissionException(CAMERA)));
    EventDispatcher.dispatchEvent(screen.Clock1, "Timer");
    assertEquals(Arrays.asList(screen.Clock1, "Timer", CAMERA), this.calls.get(1));
    assertEquals(0, ShadowDialog.getShownDialogs().size());

    // the form's own PermissionNeeded failing is reported instead
    EventDispatcher.registerEventForDelegation(screen, "NoNet", "PermissionNeeded");
    PermissionException denied = new PermissionException(CAMERA);
    screen.addToFormEnvironment(symbol("NoNet$PermissionNeeded"), recorder(denied));
    EventDispatcher.dispatchEvent(screen, "PermissionNeeded");
    assertAlert(denied.getMessage(), "Runtime Error");
    // The three calls are the failing Timer handler, PermissionDenied and the failing
    // PermissionNeeded; PermissionDenied does not run a second time.
    assertEquals(3, this.calls.size());
  }

  @Test
  public void theFormsProceduresRunThroughTheirSelectors() throws Throwable {
    NoNet screen = launchOffline();
    // These procedures take symbols. With one argument an unbound name gives Boolean.FALSE, with
    // two arguments the second is returned as the default, and a string instead of a symbol throws
    // WrongType.
    assertSame(screen.Clock1, screen.lookup$Mnin$Mnform$Mnenvironment.apply1(symbol("Clock1")));
    assertSame(Boolean.FALSE, screen.lookup$Mnin$Mnform$Mnenvironment.apply1(symbol("Nothing")));
    assertEquals("default", screen.lookup$Mnin$Mnform$Mnenvironment.apply2(symbol("Nothing"), "default"));
    assertSame(Boolean.TRUE, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.apply1(symbol("Clock1")));
    assertSame(Boolean.FALSE, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.apply1(symbol("Nothing")));
    assertThrows(WrongType.class, () -> screen.lookup$Mnin$Mnform$Mnenvironment.apply1("Clock1"));
  }

  @Test
  public void symbolAppendJoinsTheNamesInOrder() throws Throwable {
    // The joined name comes back as the interned symbol, hence assertSame.
    assertSame(symbol("Clock1$Timer"), NoNet.symbolAppend(new Object[] {symbol("Clock1"), symbol("$"), symbol("Timer")}));
  }

  @Test
  public void inTheReplRunBuildsTheComponentsIntoThisFormAtOnce() {
    NoNet screen = launchOffline();
    // The title is changed first so that the assert below shows the REPL run set it again.
    screen.setTitle("changed");
    Object lottie = screen.Lottie1;
    Object clock = screen.Clock1;
    Object networkTools = screen.NetworkTools1;
    // With *this-is-the-repl* on, running a NoNet that was never created builds its components
    // into the launched screen. The finally block switches it back off for later tests.
    runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
    try {
      new NoNet().run();
    } finally {
      runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
    }
    assertEquals("NoNet", screen.getTitle().toString());
    // New objects sit in the same fields and bindings, so the components were rebuilt, not reused.
    assertNotSame(lottie, screen.Lottie1);
    assertNotSame(clock, screen.Clock1);
    assertNotSame(networkTools, screen.NetworkTools1);
    assertSame(screen.Lottie1, screen.lookupInFormEnvironment(symbol("Lottie1")));
    assertSame(screen.Clock1, screen.lookupInFormEnvironment(symbol("Clock1")));
    assertSame(screen.NetworkTools1, screen.lookupInFormEnvironment(symbol("NetworkTools1")));
  }
}
