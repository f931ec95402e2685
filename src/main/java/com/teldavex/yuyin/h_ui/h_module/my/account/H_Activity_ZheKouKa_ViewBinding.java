/*
 * Binds tvTitle and mRv of H_Activity_ZheKouKa for ButterKnife by looking each up by id in the
 * given root (the window's decor view by default) and assigning it to the activity. unbind clears
 * both fields.
 */
package com.teldavex.yuyin.h_ui.h_module.my.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_ZheKouKa_ViewBinding implements Unbinder {
  private H_Activity_ZheKouKa target;

  @UiThread
  public H_Activity_ZheKouKa_ViewBinding(H_Activity_ZheKouKa target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_ZheKouKa_ViewBinding(H_Activity_ZheKouKa target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_ZheKouKa target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mRv = null;
  }
}
