/*
 * Fills the fragment's xRefreshView, mRv and rlNO fields with the views in source that have those
 * ids, failing when one is missing or of another type; unbind sets them back to null.
 */
package com.teldavex.yuyin.h_ui.h_module.my.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.teldavex.yuyin.R;

public class H_Fragment_Detail_ViewBinding implements Unbinder {
  private H_Fragment_Detail target;

  @UiThread
  public H_Fragment_Detail_ViewBinding(H_Fragment_Detail target, View source) {
    this.target = target;

    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);
    target.rlNO = Utils.findRequiredViewAsType(source, R.id.rlNO, "field 'rlNO'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Fragment_Detail target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRefreshView = null;
    target.mRv = null;
    target.rlNO = null;
  }
}
