// Stand-in for the component runtime's AppInventorCompatActivity: the activity that screens
// build on.
package com.google.appinventor.components.runtime;

import android.app.Activity;

/**
 * Extends Activity here; the real class extends AppCompatActivity.
 */
public class AppInventorCompatActivity extends Activity {
  /** The old look, in which the ActionBar property has no effect. */
  static boolean classicMode;

  public static void setClassicModeFromYail(boolean classic) {
    classicMode = classic;
  }
}
