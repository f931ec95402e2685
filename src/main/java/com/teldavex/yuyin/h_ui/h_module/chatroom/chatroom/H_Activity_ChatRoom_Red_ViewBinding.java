/*
 * Binds the eight view fields of H_Activity_ChatRoom_Red, covering the title, the list, the
 * background layout, the sender, the gift and the count, to their layout ids, and clears them on
 * unbind. findRequiredViewAsType fails with the field's name if a view is missing or of another
 * type. unbind works only once, because it nulls target before clearing the fields and throws
 * IllegalStateException when target is already null.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_ChatRoom_Red_ViewBinding implements Unbinder {
  private H_Activity_ChatRoom_Red target;

  @UiThread
  public H_Activity_ChatRoom_Red_ViewBinding(H_Activity_ChatRoom_Red target) {
    // Looks the views up from the activity's decor view, so they must be in its content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_ChatRoom_Red_ViewBinding(H_Activity_ChatRoom_Red target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);
    target.llback = Utils.findRequiredViewAsType(source, R.id.llback, "field 'llback'", ConstraintLayout.class);
    target.imHead = Utils.findRequiredViewAsType(source, R.id.imHead, "field 'imHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.imGift = Utils.findRequiredViewAsType(source, R.id.imGift, "field 'imGift'", ImageView.class);
    target.tvGiftCont = Utils.findRequiredViewAsType(source, R.id.tvGiftCont, "field 'tvGiftCont'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_ChatRoom_Red target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw rather than silently succeed.
    this.target = null;

    target.tvTitle = null;
    target.mRv = null;
    target.llback = null;
    target.imHead = null;
    target.tvName = null;
    target.imGift = null;
    target.tvGiftCont = null;
    target.tvNum = null;
  }
}
