/*
 * Binds the four text views of H_Activity_AboutUs by resource id from a source view, by default
 * the window's decor view: the title, the version label and the two service-contact labels. unbind
 * nulls the four fields and the stored target; calling it twice throws IllegalStateException.
 */
package com.teldavex.yuyin.h_ui.h_module.my.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_AboutUs_ViewBinding implements Unbinder {
  private H_Activity_AboutUs target;

  @UiThread
  public H_Activity_AboutUs_ViewBinding(H_Activity_AboutUs target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_AboutUs_ViewBinding(H_Activity_AboutUs target, View source) {
    this.target = target;

    // The lookup throws with the field name if the id is absent or the view is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.service_phone_tv = Utils.findRequiredViewAsType(source, R.id.service_phone_tv, "field 'service_phone_tv'", TextView.class);
    target.service_wechat_tv = Utils.findRequiredViewAsType(source, R.id.service_wechat_tv, "field 'service_wechat_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_AboutUs target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means any later call fails the null check above.
    this.target = null;

    target.tvTitle = null;
    target.tvVersion = null;
    target.service_phone_tv = null;
    target.service_wechat_tv = null;
  }
}
