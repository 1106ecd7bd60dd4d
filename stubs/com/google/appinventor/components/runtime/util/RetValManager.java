// Stand-in for the component runtime's RetValManager. A built app has no live companion to send
// errors to, so they go to Android's log.
package com.google.appinventor.components.runtime.util;

import android.util.Log;

public class RetValManager {
  public static void sendError(String error) {
    Log.e("RetValManager", error);
  }
}
