/*
 * Binds the activity's twelve view fields to views found by id under a source view, and clears
 * them again on unbind.
 */
package com.teldavex.yuyin.h_ui.h_module.play.fastorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_fastorder_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which marks the binding as
   * cleared.
   */
  private H_Activity_fastorder target;

  @UiThread
  public H_Activity_fastorder_ViewBinding(H_Activity_fastorder target) {
    // Uses the window's decor view as the source, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_fastorder_ViewBinding(H_Activity_fastorder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or holds another view type, so the layout
    // ids and field types must match.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imBack = Utils.findRequiredViewAsType(source, R.id.imBack, "field 'imBack'", ImageView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tvIntroduce, "field 'tvIntroduce'", TextView.class);
    target.tvSelect1 = Utils.findRequiredViewAsType(source, R.id.tvSelect1, "field 'tvSelect1'", TextView.class);
    target.tvSelect2 = Utils.findRequiredViewAsType(source, R.id.tvSelect2, "field 'tvSelect2'", TextView.class);
    target.tvSelect3 = Utils.findRequiredViewAsType(source, R.id.tvSelect3, "field 'tvSelect3'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.rlSelectGame = Utils.findRequiredViewAsType(source, R.id.rlSelectGame, "field 'rlSelectGame'", RelativeLayout.class);
    target.rvGame = Utils.findRequiredViewAsType(source, R.id.rvGame, "field 'rvGame'", RecyclerView.class);
    target.rvRecreation = Utils.findRequiredViewAsType(source, R.id.rvRecreation, "field 'rvRecreation'", RecyclerView.class);
    target.edCustomInput = Utils.findRequiredViewAsType(source, R.id.edCustomInput, "field 'edCustomInput'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_fastorder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.rootView = null;
    target.tvTitle = null;
    target.imBack = null;
    target.tvIntroduce = null;
    target.tvSelect1 = null;
    target.tvSelect2 = null;
    target.tvSelect3 = null;
    target.tvPrice = null;
    target.rlSelectGame = null;
    target.rvGame = null;
    target.rvRecreation = null;
    target.edCustomInput = null;
  }
}
