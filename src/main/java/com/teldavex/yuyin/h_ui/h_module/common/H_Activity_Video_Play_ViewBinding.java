/*
 * Butter Knife binding for H_Activity_Video_Play: finds the player view by id and stores it in
 * jzVideo, then clears it on unbind. The one-argument constructor searches the window's decor
 * view.
 */
package com.teldavex.yuyin.h_ui.h_module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.teldavex.yuyin.R;

public class H_Activity_Video_Play_ViewBinding implements Unbinder {
  private H_Activity_Video_Play target;

  @UiThread
  public H_Activity_Video_Play_ViewBinding(H_Activity_Video_Play target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_Video_Play_ViewBinding(H_Activity_Video_Play target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a JZVideoPlayerStandard.
    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jzVideo, "field 'jzVideo'", JZVideoPlayerStandard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_Video_Play target = this.target;
    // Unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzVideo = null;
  }
}
