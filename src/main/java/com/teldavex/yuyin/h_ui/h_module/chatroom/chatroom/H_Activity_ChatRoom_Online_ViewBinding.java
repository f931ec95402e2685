/*
 * Binds tvTitle, recyclerView and imChatRoomBack of H_Activity_ChatRoom_Online by id into the
 * activity, and nulls them again in unbind, which may run only once.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;
import com.opensource.svgaplayer.SVGAImageView;

public class H_Activity_ChatRoom_Online_ViewBinding implements Unbinder {
  private H_Activity_ChatRoom_Online target;

  @UiThread
  public H_Activity_ChatRoom_Online_ViewBinding(H_Activity_ChatRoom_Online target) {
    // The search starts at the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_ChatRoom_Online_ViewBinding(H_Activity_ChatRoom_Online target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imChatRoomBack = Utils.findRequiredViewAsType(source, R.id.imChatRoomBack, "field 'imChatRoomBack'", SVGAImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_ChatRoom_Online target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.imChatRoomBack = null;
  }
}
