/*
 * Connects H_Activity_FixPayPasswordTo's two checkboxes and two password fields to views found in
 * a source view, which defaults to the window's decor view. unbind nulls those fields and its own
 * target reference, and it may run only once.
 */
package com.teldavex.yuyin.h_ui.h_module.my.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_FixPayPasswordTo_ViewBinding implements Unbinder {
  private H_Activity_FixPayPasswordTo target;

  @UiThread
  public H_Activity_FixPayPasswordTo_ViewBinding(H_Activity_FixPayPasswordTo target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_FixPayPasswordTo_ViewBinding(H_Activity_FixPayPasswordTo target, View source) {
    this.target = target;

    // Each lookup throws, quoting the field name, if the id is missing or the view is of a
    // different type.
    target.ckCode = Utils.findRequiredViewAsType(source, R.id.ckCode, "field 'ckCode'", CheckBox.class);
    target.ckPasswordord = Utils.findRequiredViewAsType(source, R.id.ckPasswordord, "field 'ckPasswordord'", CheckBox.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.edCode, "field 'edCode'", EditText.class);
    target.edPasswordord = Utils.findRequiredViewAsType(source, R.id.edpasswordord, "field 'edPasswordord'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_FixPayPasswordTo target = this.target;
    // Guards against a second unbind, since the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released along with the activity.
    target.ckCode = null;
    target.ckPasswordord = null;
    target.edCode = null;
    target.edPasswordord = null;
  }
}
