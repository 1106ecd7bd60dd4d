// Stand-in for the component runtime's Lottie. The animation renderer is not rebuilt: a plain
// view in the form's layout shows the animation file's first layer as one solid box.
package com.google.appinventor.components.runtime;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.appinventor.components.runtime.errors.YailRuntimeError;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class Lottie implements Component {
  private final Form form;
  private final View view;
  private final LinearLayout.LayoutParams params =
      new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  private boolean loop;

  public Lottie(Form form) {
    this.form = form;
    this.view = new View(form);
    form.layout.addView(this.view, this.params);
  }

  public void Loop(boolean loop) {
    this.loop = loop;
  }

  /** Reads the animation file from the assets: its first layer's colour and height. */
  public void Source(String source) {
    try (InputStream in = this.form.getAssets().open(source)) {
      JSONObject layer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
          .getJSONArray("layers").getJSONObject(0);
      this.view.setBackgroundColor(Color.parseColor(layer.getString("sc")));
      this.params.height = layer.getInt("sh");
      this.view.setLayoutParams(this.params);
    } catch (IOException | JSONException e) {
      throw new YailRuntimeError("Cannot load the animation " + source + ": " + e, "Lottie");
    }
  }

  /** -2 fills the parent, -1 is automatic, other values are pixels. */
  public void Width(int width) {
    this.params.width = width == -2 ? ViewGroup.LayoutParams.MATCH_PARENT
        : width == -1 ? ViewGroup.LayoutParams.WRAP_CONTENT : width;
    this.view.setLayoutParams(this.params);
  }

  public void MarginBottom(int pixels) {
    this.params.bottomMargin = pixels;
    this.view.setLayoutParams(this.params);
  }

  public void MarginLeft(int pixels) {
    this.params.leftMargin = pixels;
    this.view.setLayoutParams(this.params);
  }

  public void MarginRight(int pixels) {
    this.params.rightMargin = pixels;
    this.view.setLayoutParams(this.params);
  }

  public void MarginTop(int pixels) {
    this.params.topMargin = pixels;
    this.view.setLayoutParams(this.params);
  }

  public void PaddingBottom(int pixels) {
    this.view.setPadding(this.view.getPaddingLeft(), this.view.getPaddingTop(), this.view.getPaddingRight(), pixels);
  }

  public void PaddingLeft(int pixels) {
    this.view.setPadding(pixels, this.view.getPaddingTop(), this.view.getPaddingRight(), this.view.getPaddingBottom());
  }

  public void PaddingRight(int pixels) {
    this.view.setPadding(this.view.getPaddingLeft(), this.view.getPaddingTop(), pixels, this.view.getPaddingBottom());
  }

  public void PaddingTop(int pixels) {
    this.view.setPadding(this.view.getPaddingLeft(), pixels, this.view.getPaddingRight(), this.view.getPaddingBottom());
  }
}
