/*
 * Connects the hot-room activity to its layout. The constructor looks up four views by id under a
 * root view and assigns them to the activity's fields; unbind clears them again. The one-argument
 * constructor uses the window's decor view as that root. findRequiredView throws if an id is
 * absent, so the layout and the fields must stay in step.
 */
package com.teldavex.yuyin.h_ui.h_module.play.square.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class X_Activity_HotRoom_detail_ViewBinding implements Unbinder {
  private X_Activity_HotRoom_detail target;

  @UiThread
  public X_Activity_HotRoom_detail_ViewBinding(X_Activity_HotRoom_detail target) {
    // The decor view covers the whole window, so the lookup finds ids anywhere in the content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public X_Activity_HotRoom_detail_ViewBinding(X_Activity_HotRoom_detail target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlBack = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack'");
    target.ry_more_item = Utils.findRequiredViewAsType(source, R.id.ry_more_item, "field 'ry_more_item'", RecyclerView.class);
    target.refresh_ll = Utils.findRequiredViewAsType(source, R.id.refresh_ll, "field 'refresh_ll'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    X_Activity_HotRoom_detail target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding no longer refers to the activity after
    // unbind.
    this.target = null;

    target.tvTitle = null;
    target.rlBack = null;
    target.ry_more_item = null;
    target.refresh_ll = null;
  }
}
