// Stand-in for the component runtime's NetworkTools: the state of the device's network.
package com.google.appinventor.components.runtime;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkTools implements Component {
  private final Form form;

  public NetworkTools(Form form) {
    this.form = form;
  }

  /** Whether the active network is connected. */
  public boolean IsConnected() {
    NetworkInfo network = ((ConnectivityManager) this.form.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    return network != null && network.isConnected();
  }
}
