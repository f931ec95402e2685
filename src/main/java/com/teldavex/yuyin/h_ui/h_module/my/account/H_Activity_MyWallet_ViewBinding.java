/*
 * Binds the wallet screen's eight fields to views in its layout and releases them on unbind. The
 * one-argument constructor looks up views under the window's decor view. unbind nulls the target
 * reference first, then every field, and throws if called a second time.
 */
package com.teldavex.yuyin.h_ui.h_module.my.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class H_Activity_MyWallet_ViewBinding implements Unbinder {
  private H_Activity_MyWallet target;

  @UiThread
  public H_Activity_MyWallet_ViewBinding(H_Activity_MyWallet target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_MyWallet_ViewBinding(H_Activity_MyWallet target, View source) {
    this.target = target;

    // Every lookup is required: a view missing from source, or of another class, throws with the
    // field name in the message. This lets setListener and setView in the activity use these
    // fields without null checks.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tv_myYue = Utils.findRequiredViewAsType(source, R.id.tv_myYue, "field 'tv_myYue'", TextView.class);
    target.tv_yue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tv_yue'", TextView.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    target.tv_gold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tv_gold'", TextView.class);
    target.rl_play = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'rl_play'", RelativeLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_MyWallet target = this.target;
    // A null target means unbind has already run, so a second clear fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity no longer holds references to these views.
    target.refresh = null;
    target.tvTitle = null;
    target.tv_myYue = null;
    target.tv_yue = null;
    target.tv_coupon = null;
    target.tv_gold = null;
    target.rl_play = null;
    target.llContent = null;
  }
}
