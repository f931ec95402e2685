/*
 * Fills the fragment's four annotated view fields with views looked up by id in the given root,
 * and sets them back to null on unbind.
 */
package com.teldavex.yuyin.h_ui.h_module.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.teldavex.yuyin.R;

public class H_Fragment_BuyOrder_ViewBinding implements Unbinder {
  private H_Fragment_BuyOrder target;

  @UiThread
  public H_Fragment_BuyOrder_ViewBinding(H_Fragment_BuyOrder target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException if the layout has no view with this id.
    target.popBack = Utils.findRequiredView(source, R.id.popBack, "field 'popBack'");
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    target.rlNull = Utils.findRequiredViewAsType(source, R.id.rlNull, "field 'rlNull'", FrameLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Fragment_BuyOrder target = this.target;
    // target is set to null on the first unbind, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popBack = null;
    target.xRefreshView = null;
    target.rlNull = null;
    target.mRv = null;
  }
}
