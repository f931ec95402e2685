/*
 * Assigns the activity's view fields by looking each id up under a root view, and clears them
 * again on unbind. The one-argument constructor uses the activity window's decor view as the root;
 * the two-argument one takes any root. Each lookup goes through Utils.findRequiredViewAsType,
 * which fails with the field name when a view is missing or has the wrong type.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_ui.h_myview.VerticalSeekBar.H_VerticalSeekBar;
import com.opensource.svgaplayer.SVGAImageView;

public class H_Activity_ChatRoom_Accompany_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null.
   */
  private H_Activity_ChatRoom_Accompany target;

  @UiThread
  public H_Activity_ChatRoom_Accompany_ViewBinding(H_Activity_ChatRoom_Accompany target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_ChatRoom_Accompany_ViewBinding(H_Activity_ChatRoom_Accompany target,
      View source) {
    this.target = target;

    target.imVolume = Utils.findRequiredViewAsType(source, R.id.imVolume, "field 'imVolume'", ImageView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);
    target.tvMusicName = Utils.findRequiredViewAsType(source, R.id.tvMusicName, "field 'tvMusicName'", TextView.class);
    target.rlVolume = Utils.findRequiredViewAsType(source, R.id.rlVolume, "field 'rlVolume'", RelativeLayout.class);
    target.verticalSeekBar = Utils.findRequiredViewAsType(source, R.id.verticalSeekBar, "field 'verticalSeekBar'", H_VerticalSeekBar.class);
    target.rlMusicSet = Utils.findRequiredViewAsType(source, R.id.rlMusicSet, "field 'rlMusicSet'", RelativeLayout.class);
    target.imStart = Utils.findRequiredViewAsType(source, R.id.imStart, "field 'imStart'", ImageView.class);
    target.musicAnimator = Utils.findRequiredViewAsType(source, R.id.musicAnimator, "field 'musicAnimator'", ImageView.class);
    target.rlNo = Utils.findRequiredViewAsType(source, R.id.rlNo, "field 'rlNo'", RelativeLayout.class);
    target.imChatRoomBack = Utils.findRequiredViewAsType(source, R.id.imChatRoomBack, "field 'imChatRoomBack'", SVGAImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_ChatRoom_Accompany target = this.target;
    // A second unbind finds target null and throws, so unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference first; the local copy is then used to null each field so the
    // activity no longer holds its views.
    this.target = null;

    target.imVolume = null;
    target.mRv = null;
    target.tvMusicName = null;
    target.rlVolume = null;
    target.verticalSeekBar = null;
    target.rlMusicSet = null;
    target.imStart = null;
    target.musicAnimator = null;
    target.rlNo = null;
    target.imChatRoomBack = null;
  }
}
