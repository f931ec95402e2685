/*
 * Binds the eight views of H_Activity_WaitingMaster by id from a root view and clears them again.
 * The one-argument constructor uses the activity's window decor view as the root.
 * findRequiredViewAsType throws an exception naming the field when a view is missing or has the
 * wrong type. unbind nulls every field and can run only once; a second call throws
 * IllegalStateException.
 */
package com.teldavex.yuyin.h_ui.h_module.play.fastorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_ui.h_myview.H_WaveView;

public class H_Activity_WaitingMaster_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null marks the binding as cleared.
   */
  private H_Activity_WaitingMaster target;

  @UiThread
  public H_Activity_WaitingMaster_ViewBinding(H_Activity_WaitingMaster target) {
    // The content view must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_WaitingMaster_ViewBinding(H_Activity_WaitingMaster target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llCommit = Utils.findRequiredViewAsType(source, R.id.llCommit, "field 'llCommit'", LinearLayout.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'tvCommit'", TextView.class);
    target.mWaveView = Utils.findRequiredViewAsType(source, R.id.waveView, "field 'mWaveView'", H_WaveView.class);
    target.imStarOne = Utils.findRequiredViewAsType(source, R.id.imStarOne, "field 'imStarOne'", ImageView.class);
    target.imStarTwo = Utils.findRequiredViewAsType(source, R.id.imStarTwo, "field 'imStarTwo'", ImageView.class);
    // tvTime is bound only here; the custom page's binding skips it, though both pages inflate the
    // same layout.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_WaitingMaster target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llCommit = null;
    target.tvCommit = null;
    target.mWaveView = null;
    target.imStarOne = null;
    target.imStarTwo = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
