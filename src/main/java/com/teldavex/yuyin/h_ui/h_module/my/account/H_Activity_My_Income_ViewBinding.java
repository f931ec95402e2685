/*
 * Binds the income screen's five fields and releases them on unbind. The one-argument constructor
 * searches the window's decor view, and unbind may run only once before it throws.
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

public class H_Activity_My_Income_ViewBinding implements Unbinder {
  private H_Activity_My_Income target;

  @UiThread
  public H_Activity_My_Income_ViewBinding(H_Activity_My_Income target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_My_Income_ViewBinding(H_Activity_My_Income target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent from source or has a different class, so
    // the activity's setView can rely on all five views existing.
    target.llCommit = Utils.findRequiredViewAsType(source, R.id.llCommit, "field 'llCommit'", LinearLayout.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'tvCommit'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tv_shouru = Utils.findRequiredViewAsType(source, R.id.tv_shouru, "field 'tv_shouru'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_My_Income target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind call fail the check above.
    this.target = null;

    target.llCommit = null;
    target.tvCommit = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tv_shouru = null;
  }
}
