/*
 * Binds the two SuperTextView tab labels and the ViewPager of H_Activity_Order and releases them.
 * The one-argument form searches the window decor view, and each lookup throws if its id is
 * missing or the view has another class. unbind can run only once: it clears the target and nulls
 * all three fields, after which the activity must not touch them.
 */
package com.teldavex.yuyin.h_ui.h_module.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.teldavex.yuyin.R;

public class H_Activity_Order_ViewBinding implements Unbinder {
  private H_Activity_Order target;

  @UiThread
  public H_Activity_Order_ViewBinding(H_Activity_Order target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_Order_ViewBinding(H_Activity_Order target, View source) {
    this.target = target;

    target.tvBuyOrder = Utils.findRequiredViewAsType(source, R.id.tvBuyOrder, "field 'tvBuyOrder'", SuperTextView.class);
    target.tvSellerOrder = Utils.findRequiredViewAsType(source, R.id.tvSellerOrder, "field 'tvSellerOrder'", SuperTextView.class);
    target.mVP = Utils.findRequiredViewAsType(source, R.id.mVP, "field 'mVP'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_Order target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBuyOrder = null;
    target.tvSellerOrder = null;
    target.mVP = null;
  }
}
