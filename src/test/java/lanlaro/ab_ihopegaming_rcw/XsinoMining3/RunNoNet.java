/*
 * Launches NoNet offline and lets two seconds of fake time pass. It then prints the screen's
 * properties, the class of each component and the Lottie box's size, place and margins. Next it
 * draws the window into a PNG, and finally it restores the network to show one tick closing the
 * screen. It borrows network, idle and symbol from NoNetTest, so it shadows connectivity and time
 * the same way the tests do.
 */
package lanlaro.ab_ihopegaming_rcw.XsinoMining3;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the NoNet screen in its host, Android under Robolectric: mvn -q test -Dtest=RunNoNet.
 * It prints what the screen shows offline, saves a screenshot to target/NoNet.png, then brings
 * the network back. An example, not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunNoNet {
  @Test
  public void start() throws Exception {
    NoNetTest.network(false);
    NoNet screen = Robolectric.buildActivity(NoNet.class).setup().get();
    // At 500 ms per tick this covers four ticks, all of them offline, so the screen should still
    // be open.
    NoNetTest.idle(2000);
    LinearLayout layout = (LinearLayout) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    System.out.println("Offline, after 2 s:");
    System.out.println("  title: " + screen.getTitle() + ", action bar showing: " + screen.getActionBar().isShowing());
    System.out.printf("  background: #%08X, gravity: 0x%x%n", ((ColorDrawable) layout.getBackground()).getColor(), layout.getGravity());
    for (String name : new String[] {"Lottie1", "Clock1", "NetworkTools1"}) {
      System.out.println("  " + name + ": " + screen.lookupInFormEnvironment(NoNetTest.symbol(name)).getClass().getSimpleName());
    }
    View box = layout.getChildAt(0);
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) box.getLayoutParams();
    System.out.printf("  Lottie1 box: #%08X, %d x %d px at (%d, %d), margins left %d right %d%n",
        ((ColorDrawable) box.getBackground()).getColor(), box.getWidth(), box.getHeight(), box.getLeft(), box.getTop(),
        params.leftMargin, params.rightMargin);
    // The time of the earliest queued main-looper task minus now. After idle(2000) ends on a tick,
    // the clock's next run is 500 ms away. With nothing queued, getNextScheduledTaskTime gives
    // zero, so the value turns negative and the output reports the clock as not running.
    long nextTick = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
    System.out.println("  clock running: " + (nextTick > 0) + " (next tick in " + nextTick + " ms), finishing: " + screen.isFinishing());

    View decor = screen.getWindow().getDecorView();
    // The decor must already be laid out, because a zero width or height makes createBitmap throw.
    // NATIVE graphics mode makes draw render real pixels.
    Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(shot));
    // The path is relative to the working directory, and the target folder must exist or the
    // stream fails to open.
    try (FileOutputStream out = new FileOutputStream("target/NoNet.png")) {
      shot.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("  screenshot: target/NoNet.png");

    NoNetTest.network(true);
    // 500 ms is one interval after the tick at 2000 ms, so exactly one tick sees the network back.
    NoNetTest.idle(500);
    System.out.println("Online, after one tick: finishing: " + screen.isFinishing());
  }
}
