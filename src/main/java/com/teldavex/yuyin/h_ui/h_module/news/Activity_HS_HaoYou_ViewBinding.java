/*
 * Binds the tvTitle field of Activity_HS_HaoYou from a source view, by default the activity
 * window's decor view, and sets it back to null on unbind.
 */
package com.teldavex.yuyin.h_ui.h_module.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class Activity_HS_HaoYou_ViewBinding implements Unbinder {
  private Activity_HS_HaoYou target;

  @UiThread
  public Activity_HS_HaoYou_ViewBinding(Activity_HS_HaoYou target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_HS_HaoYou_ViewBinding(Activity_HS_HaoYou target, View source) {
    this.target = target;

    // Throws during binding if tvTitle is absent or is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_HS_HaoYou target = this.target;
    // A second unbind throws because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
