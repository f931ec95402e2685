/*
 * Binds the five views that the activity marks with @BindView. The constructor looks up each one
 * by id under the given root view and assigns it to the matching activity field;
 * Utils.findRequiredViewAsType fails if a view is missing or has the wrong type. unbind clears
 * those fields and the stored target, so a second call throws.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_ChatRoom_ShiYinInvite_ViewBinding implements Unbinder {
  private H_Activity_ChatRoom_ShiYinInvite target;

  @UiThread
  public H_Activity_ChatRoom_ShiYinInvite_ViewBinding(
      H_Activity_ChatRoom_ShiYinInvite target) {
    // With no root given, the search runs over the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_ChatRoom_ShiYinInvite_ViewBinding(
      H_Activity_ChatRoom_ShiYinInvite target, View source) {
    this.target = target;

    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.svAll = Utils.findRequiredViewAsType(source, R.id.svAll, "field 'svAll'", ScrollView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_ChatRoom_ShiYinInvite target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
    target.tvTitle = null;
    target.svAll = null;
    target.mRv = null;
    target.etRemark = null;
  }
}
