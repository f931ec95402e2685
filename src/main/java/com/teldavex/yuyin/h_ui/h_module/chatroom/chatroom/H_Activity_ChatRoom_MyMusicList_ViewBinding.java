/*
 * Binds three views of H_Activity_ChatRoom_MyMusicList (the RecyclerView mRv, the SVGAImageView
 * imChatRoomBack and the RelativeLayout rlNo) by id into the activity's fields, and clears them
 * again in unbind. Binding must happen before the activity touches those fields, and unbind may
 * run only once.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;
import com.opensource.svgaplayer.SVGAImageView;

public class H_Activity_ChatRoom_MyMusicList_ViewBinding implements Unbinder {
  private H_Activity_ChatRoom_MyMusicList target;

  @UiThread
  public H_Activity_ChatRoom_MyMusicList_ViewBinding(H_Activity_ChatRoom_MyMusicList target) {
    // The one-argument form searches from the window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_ChatRoom_MyMusicList_ViewBinding(H_Activity_ChatRoom_MyMusicList target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);
    target.imChatRoomBack = Utils.findRequiredViewAsType(source, R.id.imChatRoomBack, "field 'imChatRoomBack'", SVGAImageView.class);
    target.rlNo = Utils.findRequiredViewAsType(source, R.id.rlNo, "field 'rlNo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_ChatRoom_MyMusicList target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.imChatRoomBack = null;
    target.rlNo = null;
  }
}
