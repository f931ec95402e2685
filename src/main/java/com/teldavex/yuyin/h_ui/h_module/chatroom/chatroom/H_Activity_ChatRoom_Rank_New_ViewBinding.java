/*
 * Binds the pager, the tab indicator and the background view of H_Activity_ChatRoom_Rank_New to
 * their layout ids, and clears them on unbind. A missing or wrongly typed view makes
 * findRequiredViewAsType fail with the field's name. unbind sets target to null first, so a second
 * call throws IllegalStateException.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;
import com.opensource.svgaplayer.SVGAImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class H_Activity_ChatRoom_Rank_New_ViewBinding implements Unbinder {
  private H_Activity_ChatRoom_Rank_New target;

  @UiThread
  public H_Activity_ChatRoom_Rank_New_ViewBinding(H_Activity_ChatRoom_Rank_New target) {
    // Uses the activity's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_ChatRoom_Rank_New_ViewBinding(H_Activity_ChatRoom_Rank_New target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.imChatRoomBack = Utils.findRequiredViewAsType(source, R.id.imChatRoomBack, "field 'imChatRoomBack'", SVGAImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_ChatRoom_Rank_New target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;
    target.imChatRoomBack = null;
  }
}
