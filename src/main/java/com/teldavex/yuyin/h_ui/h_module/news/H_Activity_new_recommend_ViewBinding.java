/*
 * Finds the three views the recommendation screen uses by resource id and stores them in its
 * fields, then releases them again on unbind through ButterKnife's Unbinder contract.
 */
package com.teldavex.yuyin.h_ui.h_module.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.teldavex.yuyin.R;

public class H_Activity_new_recommend_ViewBinding implements Unbinder {
  private H_Activity_new_recommend target;

  @UiThread
  public H_Activity_new_recommend_ViewBinding(H_Activity_new_recommend target) {
    // With no explicit root, the lookup searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_new_recommend_ViewBinding(H_Activity_new_recommend target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing or the view has
    // a different type.
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_new_recommend target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind hits the check above and throws
    // instead of running twice.
    this.target = null;

    target.xRefreshView = null;
    target.tvTitle = null;
    target.recyclerView = null;
  }
}
