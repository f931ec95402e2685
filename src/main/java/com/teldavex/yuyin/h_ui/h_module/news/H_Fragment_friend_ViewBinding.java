/*
 * Connects H_Fragment_friend's nine view fields to the inflated layout and releases them again.
 * The constructor looks up each view by id in the given root, checks its type and stores it in the
 * matching fragment field. unbind sets the same nine fields back to null. A binding can be
 * released only once.
 */
package com.teldavex.yuyin.h_ui.h_module.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_tools.news.widget.H_IndexBar;
import com.teldavex.yuyin.h_ui.h_myview.H_MymRv;

public class H_Fragment_friend_ViewBinding implements Unbinder {
  private H_Fragment_friend target;

  /**
   * Must run on the main thread. Each lookup throws if the root lacks that id or the view has
   * another type; the quoted field name is used in that error.
   */
  @UiThread
  public H_Fragment_friend_ViewBinding(H_Fragment_friend target, View source) {
    this.target = target;

    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rlBanner, "field 'rlBanner'", RelativeLayout.class);
    target.tvBanner = Utils.findRequiredViewAsType(source, R.id.tvBanner, "field 'tvBanner'", TextView.class);
    target.btBanner = Utils.findRequiredViewAsType(source, R.id.btBanner, "field 'btBanner'", Button.class);
    target.llNull = Utils.findRequiredViewAsType(source, R.id.llNull, "field 'llNull'", LinearLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", H_MymRv.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", H_IndexBar.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    target.FLAll = Utils.findRequiredViewAsType(source, R.id.FLAll, "field 'FLAll'", FrameLayout.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Fragment_friend target = this.target;
    // this.target is cleared before the fields are, so a second unbind throws instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBanner = null;
    target.tvBanner = null;
    target.btBanner = null;
    target.llNull = null;
    target.mRv = null;
    target.mIndexBar = null;
    target.mTvSideBarHint = null;
    target.FLAll = null;
    target.xRefreshView = null;
  }
}
