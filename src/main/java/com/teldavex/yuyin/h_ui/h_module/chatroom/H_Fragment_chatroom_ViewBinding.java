/*
 * Generated by Butter Knife for H_Fragment_chatroom. The constructor finds each of the twelve
 * annotated views by id in the inflated layout and stores it in the fragment's matching field.
 * Utils.findRequiredViewAsType throws IllegalStateException when a view is missing or has the
 * wrong type. unbind reverses this by setting every view field to null.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class H_Fragment_chatroom_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are bound. unbind sets it to null, which marks the bindings as cleared.
   */
  private H_Fragment_chatroom target;

  /**
   * Runs on the UI thread. Every id must exist in the layout passed as source, otherwise binding
   * fails at once rather than on first use.
   */
  @UiThread
  public H_Fragment_chatroom_ViewBinding(H_Fragment_chatroom target, View source) {
    this.target = target;

    target.imSearch = Utils.findRequiredViewAsType(source, R.id.imSearch, "field 'imSearch'", ImageView.class);
    target.imMyRoom = Utils.findRequiredViewAsType(source, R.id.imMyRoom, "field 'imMyRoom'", ImageView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
    target.mTabTitle = Utils.findRequiredViewAsType(source, R.id.mTabTitle, "field 'mTabTitle'", SmartTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.mVp, "field 'mVp'", ViewPager.class);
    target.chat_square_iv = Utils.findRequiredViewAsType(source, R.id.chat_square_iv, "field 'chat_square_iv'", ImageView.class);
    target.new_user_square_iv = Utils.findRequiredViewAsType(source, R.id.new_user_square_iv, "field 'new_user_square_iv'", ImageView.class);
    target.rank_iv = Utils.findRequiredViewAsType(source, R.id.rank_iv, "field 'rank_iv'", ImageView.class);
    target.top_one_iv = Utils.findRequiredViewAsType(source, R.id.top_one_iv, "field 'top_one_iv'", ImageView.class);
    target.top_two_iv = Utils.findRequiredViewAsType(source, R.id.top_two_iv, "field 'top_two_iv'", ImageView.class);
    target.top_three_iv = Utils.findRequiredViewAsType(source, R.id.top_three_iv, "field 'top_three_iv'", ImageView.class);
  }

  /**
   * Detaches the target first, so a second call throws "Bindings already cleared". It then nulls
   * each view field so the fragment stops referring to the destroyed views.
   */
  @Override
  @CallSuper
  public void unbind() {
    H_Fragment_chatroom target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imSearch = null;
    target.imMyRoom = null;
    target.mRefresh = null;
    target.mBanner = null;
    target.mTabTitle = null;
    target.mVp = null;
    target.chat_square_iv = null;
    target.new_user_square_iv = null;
    target.rank_iv = null;
    target.top_one_iv = null;
    target.top_two_iv = null;
    target.top_three_iv = null;
  }
}
