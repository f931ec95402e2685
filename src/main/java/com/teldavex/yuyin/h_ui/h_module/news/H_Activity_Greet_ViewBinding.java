/*
 * Copies the greeting activity's tvTitle view into its field and clears it on unbind. The
 * one-argument constructor searches the window's decor view, so the activity's content must
 * already be set.
 */
package com.teldavex.yuyin.h_ui.h_module.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_Greet_ViewBinding implements Unbinder {
  private H_Activity_Greet target;

  @UiThread
  public H_Activity_Greet_ViewBinding(H_Activity_Greet target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_Greet_ViewBinding(H_Activity_Greet target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_Greet target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
