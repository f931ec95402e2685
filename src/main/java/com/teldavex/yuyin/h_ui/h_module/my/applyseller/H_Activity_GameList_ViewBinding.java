/*
 * Wires the four view fields of an H_Activity_GameList to views found by id, and clears them
 * again. The one-argument constructor searches the activity's window decor view, while the
 * two-argument one searches any given root. Each lookup fails with an exception naming the field
 * if the id is absent or the view is of another type.
 */
package com.teldavex.yuyin.h_ui.h_module.my.applyseller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_GameList_ViewBinding implements Unbinder {
  private H_Activity_GameList target;

  @UiThread
  public H_Activity_GameList_ViewBinding(H_Activity_GameList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_GameList_ViewBinding(H_Activity_GameList target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlBackSign = Utils.findRequiredViewAsType(source, R.id.rlBackSign, "field 'rlBackSign'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_GameList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes any later unbind call throw, so the views are
    // released only once.
    this.target = null;

    target.mRv = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.rlBackSign = null;
  }
}
