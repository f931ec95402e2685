/*
 * Looks up the activity's four views by id under a root view and writes them into its fields;
 * unbind clears those fields again.
 */
package com.teldavex.yuyin.h_ui.h_module.play.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class H_Activity_home_detail_ViewBinding implements Unbinder {
  private H_Activity_home_detail target;

  @UiThread
  public H_Activity_home_detail_ViewBinding(H_Activity_home_detail target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_home_detail_ViewBinding(H_Activity_home_detail target, View source) {
    this.target = target;

    // Each lookup fails, with a message naming the field, when the id is absent from the layout.
    target.im_back = Utils.findRequiredView(source, R.id.rlBack, "field 'im_back'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tv_title'", TextView.class);
    target.ry_more_item = Utils.findRequiredViewAsType(source, R.id.ry_more_item, "field 'ry_more_item'", RecyclerView.class);
    target.refresh_ll = Utils.findRequiredViewAsType(source, R.id.refresh_ll, "field 'refresh_ll'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_home_detail target = this.target;
    // Unbinding works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im_back = null;
    target.tv_title = null;
    target.ry_more_item = null;
    target.refresh_ll = null;
  }
}
