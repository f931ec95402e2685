/*
 * Binds the three period tabs (day, week, all) of the rank screen's fragment to their views, and
 * clears them again on unbind.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Fragment_ChatRoom_Rank_ViewBinding implements Unbinder {
  private H_Fragment_ChatRoom_Rank target;

  @UiThread
  public H_Fragment_ChatRoom_Rank_ViewBinding(H_Fragment_ChatRoom_Rank target, View source) {
    this.target = target;

    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Fragment_ChatRoom_Rank target = this.target;
    // Calling unbind twice throws rather than silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_day = null;
    target.tv_week = null;
    target.tv_all = null;
  }
}
