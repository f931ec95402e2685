/*
 * Fills the message fragment's list, refresh view and empty-state layout from a root view the
 * caller passes in. unbind sets all three back to null, so the fragment keeps no views after
 * unbinding.
 */
package com.teldavex.yuyin.h_ui.h_module.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_ui.h_myview.H_MymRv;

public class H_Fragment_msg_ViewBinding implements Unbinder {
  private H_Fragment_msg target;

  @UiThread
  public H_Fragment_msg_ViewBinding(H_Fragment_msg target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, and the message
    // names the quoted field.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", H_MymRv.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    target.rlNull = Utils.findRequiredViewAsType(source, R.id.rlNull, "field 'rlNull'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Fragment_msg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.xRefreshView = null;
    target.rlNull = null;
  }
}
