/*
 * Binds the activity's view fields in the way ButterKnife generated bindings do. Each constructor
 * looks up every required view by id and stores it in the matching field of the activity, and
 * unbind() sets those fields back to null. findRequiredViewAsType fails when a view is missing or
 * has another type, and names the field in its message.
 */
package com.teldavex.yuyin.h_ui.h_module.play.fastorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_FastOrderCancel_ViewBinding implements Unbinder {
  private H_Activity_FastOrderCancel target;

  @UiThread
  public H_Activity_FastOrderCancel_ViewBinding(H_Activity_FastOrderCancel target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_FastOrderCancel_ViewBinding(H_Activity_FastOrderCancel target, View source) {
    this.target = target;

    target.tv_title_title = Utils.findRequiredViewAsType(source, R.id.tv_title_title, "field 'tv_title_title'", TextView.class);
    target.rl_Title_Cancel = Utils.findRequiredViewAsType(source, R.id.rl_Title_Cancel, "field 'rl_Title_Cancel'", RelativeLayout.class);
    target.bt_fastCancelReason = Utils.findRequiredViewAsType(source, R.id.bt_fastCancelReason, "field 'bt_fastCancelReason'", Button.class);
    target.et_fastCancelReason = Utils.findRequiredViewAsType(source, R.id.et_fastCancelReason, "field 'et_fastCancelReason'", EditText.class);
    target.tv_fastCancelReason_textNum = Utils.findRequiredViewAsType(source, R.id.tv_fastCancelReason_textNum, "field 'tv_fastCancelReason_textNum'", TextView.class);
    // The id plmrv_fastCancelReason is bound to the field plmrv_cancel_reason, and the error text
    // uses the field name.
    target.plmrv_cancel_reason = Utils.findRequiredViewAsType(source, R.id.plmrv_fastCancelReason, "field 'plmrv_cancel_reason'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_FastOrderCancel target = this.target;
    // The first unbind() clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_title = null;
    target.rl_Title_Cancel = null;
    target.bt_fastCancelReason = null;
    target.et_fastCancelReason = null;
    target.tv_fastCancelReason_textNum = null;
    target.plmrv_cancel_reason = null;
  }
}
