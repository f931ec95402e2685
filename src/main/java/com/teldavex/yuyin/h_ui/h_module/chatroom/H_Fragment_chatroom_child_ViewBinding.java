/*
 * Generated by Butter Knife for H_Fragment_chatroom_child. It binds the single RecyclerView mRv by
 * id, failing if the view is missing or of another type. unbind nulls the field.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Fragment_chatroom_child_ViewBinding implements Unbinder {
  private H_Fragment_chatroom_child target;

  @UiThread
  public H_Fragment_chatroom_child_ViewBinding(H_Fragment_chatroom_child target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Fragment_chatroom_child target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
