// Stand-in for the component runtime's Clock: a timer that raises its Timer event on the main
// looper.
package com.google.appinventor.components.runtime;

import android.os.Handler;
import android.os.Looper;

public class Clock implements Component, Runnable {
  private final Form form;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private int interval = 1000;
  private boolean enabled;
  /**
   * Both start false here, while a real Clock starts enabled and always firing.
   */
  private boolean alwaysFires;

  public Clock(Form form) {
    this.form = form;
  }

  public void TimerInterval(int interval) {
    this.interval = interval;
    TimerEnabled(this.enabled);
  }

  public void TimerEnabled(boolean enabled) {
    this.enabled = enabled;
    this.handler.removeCallbacks(this);
    if (enabled) {
      this.handler.postDelayed(this, this.interval);
    }
  }

  /** Whether Timer fires while the form is in the background too. */
  public void TimerAlwaysFires(boolean alwaysFires) {
    this.alwaysFires = alwaysFires;
  }

  @Override
  public void run() {
    // the next tick is due before the handler runs, so that the handler can turn the timer off
    this.handler.postDelayed(this, this.interval);
    if (this.alwaysFires || this.form.foreground) {
      EventDispatcher.dispatchEvent(this, "Timer");
    }
  }
}
