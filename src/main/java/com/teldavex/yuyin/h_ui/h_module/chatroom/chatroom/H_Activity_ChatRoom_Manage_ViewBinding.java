/*
 * Connects each annotated view field of the chat room management activity to its view in the
 * layout, looking each one up by id and checking its class, and clears them all again on unbind. A
 * binding can be unbound once; a second call is refused.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_ChatRoom_Manage_ViewBinding implements Unbinder {
  private H_Activity_ChatRoom_Manage target;

  /**
   * Uses the activity window's decor view as the root to search, so the layout must already be set
   * on the window.
   */
  @UiThread
  public H_Activity_ChatRoom_Manage_ViewBinding(H_Activity_ChatRoom_Manage target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_ChatRoom_Manage_ViewBinding(H_Activity_ChatRoom_Manage target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class fails at bind time, with
    // the field named in the message.
    target.tv_roomName = Utils.findRequiredViewAsType(source, R.id.tv_roomName, "field 'tv_roomName'", TextView.class);
    target.tv_permission = Utils.findRequiredViewAsType(source, R.id.tv_permission, "field 'tv_permission'", TextView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.tv_reply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tv_reply'", TextView.class);
    target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tv_context'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tv_Open = Utils.findRequiredViewAsType(source, R.id.tv_Open, "field 'tv_Open'", TextView.class);
    target.iv_Open = Utils.findRequiredViewAsType(source, R.id.iv_Open, "field 'iv_Open'", ImageView.class);
    target.tv_PassWord = Utils.findRequiredViewAsType(source, R.id.tv_PassWord, "field 'tv_PassWord'", TextView.class);
    target.iv_PassWord = Utils.findRequiredViewAsType(source, R.id.iv_PassWord, "field 'iv_PassWord'", ImageView.class);
    // viewShade is declared as a plain View, so it is fetched without a class check.
    target.viewShade = Utils.findRequiredView(source, R.id.viewShade, "field 'viewShade'");
    target.ll_open = Utils.findRequiredViewAsType(source, R.id.ll_open, "field 'll_open'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.rlFZ = Utils.findRequiredViewAsType(source, R.id.rlFZ, "field 'rlFZ'", RelativeLayout.class);
    target.rlFZList = Utils.findRequiredViewAsType(source, R.id.rlFZList, "field 'rlFZList'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so a second call throws IllegalStateException; every field is then
    // nulled so the activity no longer holds its views.
    H_Activity_ChatRoom_Manage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_roomName = null;
    target.tv_permission = null;
    target.tv_notice = null;
    target.tv_reply = null;
    target.tv_context = null;
    target.recyclerView = null;
    target.tvTitle = null;
    target.tv_Open = null;
    target.iv_Open = null;
    target.tv_PassWord = null;
    target.iv_PassWord = null;
    target.viewShade = null;
    target.ll_open = null;
    target.scrollView = null;
    target.rlFZ = null;
    target.rlFZList = null;
  }
}
