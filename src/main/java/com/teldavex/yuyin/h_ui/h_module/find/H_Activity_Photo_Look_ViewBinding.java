/*
 * Binds the ViewPager and MagicIndicator fields of H_Activity_Photo_Look by layout ID and nulls
 * both on unbind. With no root given, it searches the window decor view. A second unbind throws
 * IllegalStateException.
 */
package com.teldavex.yuyin.h_ui.h_module.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class H_Activity_Photo_Look_ViewBinding implements Unbinder {
  private H_Activity_Photo_Look target;

  @UiThread
  public H_Activity_Photo_Look_ViewBinding(H_Activity_Photo_Look target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_Photo_Look_ViewBinding(H_Activity_Photo_Look target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // setStyle in the activity also looks up R.id.magic_indicator3 itself, so both references
    // reach the same view.
    target.magic_indicator3 = Utils.findRequiredViewAsType(source, R.id.magic_indicator3, "field 'magic_indicator3'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_Photo_Look target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.magic_indicator3 = null;
  }
}
