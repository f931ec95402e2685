package com.teldavex.yuyin.h_ui.h_module.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

/**
 * Butter Knife binding for H_Activity_friend_select. The constructor finds tvTitle, tvCommit and
 * llCommit under a source view and stores them on the target. unbind clears them again.
 */
public class H_Activity_friend_select_ViewBinding implements Unbinder {
  private H_Activity_friend_select target;

  @UiThread
  public H_Activity_friend_select_ViewBinding(H_Activity_friend_select target) {
    // Searches from the window's decor view, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_friend_select_ViewBinding(H_Activity_friend_select target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'tvCommit'", TextView.class);
    target.llCommit = Utils.findRequiredViewAsType(source, R.id.llCommit, "field 'llCommit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_friend_select target = this.target;
    // The target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCommit = null;
    target.llCommit = null;
  }
}
