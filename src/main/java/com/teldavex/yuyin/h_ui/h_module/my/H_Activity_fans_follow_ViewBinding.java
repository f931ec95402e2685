/*
 * Binds the two SuperTextView tabs, the title and the ViewPager of H_Activity_fans_follow,
 * searching the window's decor view when no source view is given. Each lookup requires its id and
 * casts the view to the field type. unbind clears the activity reference before nulling the four
 * fields.
 */
package com.teldavex.yuyin.h_ui.h_module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.teldavex.yuyin.R;

public class H_Activity_fans_follow_ViewBinding implements Unbinder {
  private H_Activity_fans_follow target;

  @UiThread
  public H_Activity_fans_follow_ViewBinding(H_Activity_fans_follow target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_fans_follow_ViewBinding(H_Activity_fans_follow target, View source) {
    this.target = target;

    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tvFollow, "field 'tvFollow'", SuperTextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tvFans, "field 'tvFans'", SuperTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_fans_follow target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFollow = null;
    target.tvFans = null;
    target.tvTitle = null;
    target.viewPager = null;
  }
}
