/*
 * Binds the view with id videoView to the videoview field of H_Activity_Start_Prepare, and unbind
 * sets that field back to null. The one-argument constructor searches the activity window's decor
 * view, so the content view must already be set.
 */
package com.teldavex.yuyin.h_ui.h_module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_tools.login.H_MyVideoView;

public class H_Activity_Start_Prepare_ViewBinding implements Unbinder {
  private H_Activity_Start_Prepare target;

  @UiThread
  public H_Activity_Start_Prepare_ViewBinding(H_Activity_Start_Prepare target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_Start_Prepare_ViewBinding(H_Activity_Start_Prepare target, View source) {
    this.target = target;

    target.videoview = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoview'", H_MyVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_Start_Prepare target = this.target;
    // A second unbind throws here, because the first call nulls target before it clears the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoview = null;
  }
}
