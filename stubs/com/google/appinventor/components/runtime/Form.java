// Stand-in for the component runtime's Form: a screen, an Android activity that builds its
// components in $define, shows them in one vertical layout and handles their events.
package com.google.appinventor.components.runtime;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;

import gnu.kawa.functions.GetNamedPart;
import gnu.mapping.Procedure;

public abstract class Form extends AppInventorCompatActivity implements Component, HandlesEventDispatching {
  /** Gravity of each AlignHorizontal value: 1 left, 2 right, 3 centre. */
  private static final int[] HORIZONTAL = {0, Gravity.LEFT, Gravity.RIGHT, Gravity.CENTER_HORIZONTAL};
  /** Gravity of each AlignVertical value: 1 top, 2 centre, 3 bottom. */
  private static final int[] VERTICAL = {0, Gravity.TOP, Gravity.CENTER_VERTICAL, Gravity.BOTTOM};

  private static Form activeForm;

  /** The content layout that shows the components. */
  LinearLayout layout;
  boolean foreground;

  // properties that are kept, not shown
  private String appName;
  private int primaryColor;
  private boolean showListsAsJson;
  private boolean showNavigationBar;
  private String sizing;
  private int statusBarColor;
  private boolean statusBarLightIcons;
  private String theme;

  public static Form getActiveForm() {
    return activeForm;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activeForm = this;
    this.layout = new LinearLayout(this);
    this.layout.setOrientation(LinearLayout.VERTICAL);
    setContentView(this.layout);
    $define();
    EventDispatcher.dispatchEvent(this, "Initialize");
  }

  /** Builds the screen's components and registers its events. */
  public abstract void $define();

  @Override
  protected void onResume() {
    super.onResume();
    this.foreground = true;
  }

  @Override
  protected void onPause() {
    super.onPause();
    this.foreground = false;
  }

  /** Calls the component's Initialize method, if it has one. */
  public void callInitialize(Object component) throws Throwable {
    try {
      ((Procedure) GetNamedPart.getNamedPart.apply2(component, "Initialize")).apply0();
    } catch (NoSuchMethodException none) {
      // nothing to initialize
    }
  }

  public void PermissionDenied(Component component, String functionName, String permissionName) {
    EventDispatcher.dispatchEvent(this, "PermissionDenied", component, functionName, permissionName);
  }

  public void ActionBar(boolean enabled) {
    if (!classicMode) {
      TitleVisible(enabled);
    }
  }

  public void TitleVisible(boolean visible) {
    if (visible) {
      getActionBar().show();
    } else {
      getActionBar().hide();
    }
  }

  public void Title(String title) {
    setTitle(title);
  }

  public void BackgroundColor(int argb) {
    this.layout.setBackgroundColor(argb);
  }

  public void AlignHorizontal(int alignment) {
    this.layout.setGravity(this.layout.getGravity() & Gravity.VERTICAL_GRAVITY_MASK | HORIZONTAL[alignment]);
  }

  public void AlignVertical(int alignment) {
    this.layout.setGravity(this.layout.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK | VERTICAL[alignment]);
  }

  public void AppName(String appName) {
    this.appName = appName;
  }

  public void PrimaryColor(int argb) {
    this.primaryColor = argb;
  }

  public void ShowListsAsJson(boolean json) {
    this.showListsAsJson = json;
  }

  public void ShowNavigationBar(boolean show) {
    this.showNavigationBar = show;
  }

  public void Sizing(String sizing) {
    this.sizing = sizing;
  }

  public void StatusBarColor(int argb) {
    this.statusBarColor = argb;
  }

  public void StatusBarLightIcons(boolean light) {
    this.statusBarLightIcons = light;
  }

  public void Theme(String theme) {
    this.theme = theme;
  }
}
