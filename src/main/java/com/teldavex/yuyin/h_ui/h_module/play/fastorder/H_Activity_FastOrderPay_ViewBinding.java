/*
 * Binds the nine view fields of H_Activity_FastOrderPay to their layout ids and clears them again.
 * The one-argument constructor searches the activity's decor view, while the two-argument one
 * takes any root view. findRequiredViewAsType throws if a view is missing or has the wrong type,
 * naming the field in its message.
 */
package com.teldavex.yuyin.h_ui.h_module.play.fastorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_FastOrderPay_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private H_Activity_FastOrderPay target;

  @UiThread
  public H_Activity_FastOrderPay_ViewBinding(H_Activity_FastOrderPay target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_FastOrderPay_ViewBinding(H_Activity_FastOrderPay target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tvGameName, "field 'tvGameName'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.tvClock = Utils.findRequiredViewAsType(source, R.id.tvClock, "field 'tvClock'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvzhekou_a = Utils.findRequiredViewAsType(source, R.id.tvzhekou_a, "field 'tvzhekou_a'", TextView.class);
    target.zhekou_b1 = Utils.findRequiredViewAsType(source, R.id.zhekou_b1, "field 'zhekou_b1'", TextView.class);
    target.zhekou_b2 = Utils.findRequiredViewAsType(source, R.id.zhekou_b2, "field 'zhekou_b2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_FastOrderPay target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's null checks, as on tvBalance, skip view updates.
    target.tvTitle = null;
    target.mRv = null;
    target.tvGameName = null;
    target.tvBalance = null;
    target.tvClock = null;
    target.tvPrice = null;
    target.tvzhekou_a = null;
    target.zhekou_b1 = null;
    target.zhekou_b2 = null;
  }
}
