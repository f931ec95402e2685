/*
 * Copies the three header rows of the messages tab from the given root view into the fragment's
 * fields, and unbind nulls them again.
 */
package com.teldavex.yuyin.h_ui.h_module.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Fragment_news_ViewBinding implements Unbinder {
  private H_Fragment_news target;

  @UiThread
  public H_Fragment_news_ViewBinding(H_Fragment_news target, View source) {
    this.target = target;

    // A missing id, or a view that is not a LinearLayout, throws here, so the layout must keep all
    // three rows.
    target.llGreet = Utils.findRequiredViewAsType(source, R.id.llGreet, "field 'llGreet'", LinearLayout.class);
    target.llFriendAdd = Utils.findRequiredViewAsType(source, R.id.llFriendAdd, "field 'llFriendAdd'", LinearLayout.class);
    target.llCaller = Utils.findRequiredViewAsType(source, R.id.llCaller, "field 'llCaller'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Fragment_news target = this.target;
    // Calling unbind twice throws instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGreet = null;
    target.llFriendAdd = null;
    target.llCaller = null;
  }
}
