/*
 * Binds each view field of the chat-room creation screen to its view by id, and clears those
 * fields when unbinding. The one-argument constructor looks the views up in the activity window's
 * decor view. Each lookup fails with an exception if the id is missing or the view has the wrong
 * type.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_ChatRoom_Create_ViewBinding implements Unbinder {
  private H_Activity_ChatRoom_Create target;

  @UiThread
  public H_Activity_ChatRoom_Create_ViewBinding(H_Activity_ChatRoom_Create target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_ChatRoom_Create_ViewBinding(H_Activity_ChatRoom_Create target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tv_true = Utils.findRequiredViewAsType(source, R.id.tv_true, "field 'tv_true'", TextView.class);
    target.et_roomName = Utils.findRequiredViewAsType(source, R.id.et_roomName, "field 'et_roomName'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rvBuy = Utils.findRequiredViewAsType(source, R.id.rvBuy, "field 'rvBuy'", RecyclerView.class);
    target.tvNameNum = Utils.findRequiredViewAsType(source, R.id.tvNameNum, "field 'tvNameNum'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_ChatRoom_Create target = this.target;
    // Calling unbind a second time throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first stops this binding from holding on to the activity after
    // unbinding.
    this.target = null;

    target.tvTitle = null;
    target.tv_true = null;
    target.et_roomName = null;
    target.recyclerView = null;
    target.rvBuy = null;
    target.tvNameNum = null;
    target.scrollView = null;
  }
}
