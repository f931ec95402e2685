/*
 * Butter Knife binding for H_Activity_Dialog: finds the title, content, cancel and confirm text
 * views by id and stores them in the activity's fields, then clears the fields on unbind. The
 * one-argument constructor searches the window's decor view, so it must run after the content view
 * is set.
 */
package com.teldavex.yuyin.h_ui.h_module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_Dialog_ViewBinding implements Unbinder {
  private H_Activity_Dialog target;

  @UiThread
  public H_Activity_Dialog_ViewBinding(H_Activity_Dialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_Dialog_ViewBinding(H_Activity_Dialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or names a view that is not a
    // TextView.
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tvDialogTitle, "field 'tvDialogTitle'", TextView.class);
    target.tvDialogContent = Utils.findRequiredViewAsType(source, R.id.tvDialogContent, "field 'tvDialogContent'", TextView.class);
    target.tvDialogCancel = Utils.findRequiredViewAsType(source, R.id.tvDialogCancel, "field 'tvDialogCancel'", TextView.class);
    target.tvDialogConfirm = Utils.findRequiredViewAsType(source, R.id.tvDialogConfirm, "field 'tvDialogConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_Dialog target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTitle = null;
    target.tvDialogContent = null;
    target.tvDialogCancel = null;
    target.tvDialogConfirm = null;
  }
}
