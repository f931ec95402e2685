/*
 * Connects H_Activity_Fresher_Sign's view fields to their views by id and clears them again.
 * Binding from an activity uses its decor view as the lookup root. Each lookup is required, so a
 * layout lacking any of the six ids fails at bind time with a message naming the field.
 */
package com.teldavex.yuyin.h_ui.h_module.sign.fresher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_Fresher_Sign_ViewBinding implements Unbinder {
  private H_Activity_Fresher_Sign target;

  @UiThread
  public H_Activity_Fresher_Sign_ViewBinding(H_Activity_Fresher_Sign target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_Fresher_Sign_ViewBinding(H_Activity_Fresher_Sign target, View source) {
    this.target = target;

    target.tv_exit = Utils.findRequiredView(source, R.id.tv_exit, "field 'tv_exit'");
    target.ry_first = Utils.findRequiredViewAsType(source, R.id.ry_first, "field 'ry_first'", RecyclerView.class);
    target.ry_second = Utils.findRequiredViewAsType(source, R.id.ry_second, "field 'ry_second'", RecyclerView.class);
    target.ry_third = Utils.findRequiredViewAsType(source, R.id.ry_third, "field 'ry_third'", RecyclerView.class);
    target.im_sign = Utils.findRequiredView(source, R.id.im_sign, "field 'im_sign'");
    target.fl_container = Utils.findRequiredView(source, R.id.fl_container, "field 'fl_container'");
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_Fresher_Sign target = this.target;
    // unbind may run only once. target is nulled before the fields are cleared, so a second call
    // throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_exit = null;
    target.ry_first = null;
    target.ry_second = null;
    target.ry_third = null;
    target.im_sign = null;
    target.fl_container = null;
  }
}
