/*
 * Connects the friend-list activity's five view fields to views found by id in its layout, and
 * clears them again on unbind. The one-argument constructor searches the activity's window decor
 * view. Each lookup is required, so a missing id or wrong view type fails while binding.
 */
package com.teldavex.yuyin.h_ui.h_module.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.teldavex.yuyin.R;

public class H_Activity_friend_play_ViewBinding implements Unbinder {
  private H_Activity_friend_play target;

  @UiThread
  public H_Activity_friend_play_ViewBinding(H_Activity_friend_play target) {
    // Uses the whole window as the search root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_friend_play_ViewBinding(H_Activity_friend_play target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.ll_noAttention = Utils.findRequiredViewAsType(source, R.id.ll_noAttention, "field 'll_noAttention'", LinearLayout.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_friend_play target = this.target;
    // A second `unbind` throws, because the first call already set `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.xRefreshView = null;
    target.ll_back = null;
    target.ll_noAttention = null;
    target.tv_add = null;
  }
}
