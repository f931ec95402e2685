/*
 * Looks up each of the thirteen views that H_Activity_Comment marks with @BindView and assigns
 * them to its fields, and unbind sets them back to null. The one-argument constructor searches the
 * activity's window decor view, while the two-argument one takes any root view.
 */
package com.teldavex.yuyin.h_ui.h_module.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_Comment_ViewBinding implements Unbinder {
  private H_Activity_Comment target;

  @UiThread
  public H_Activity_Comment_ViewBinding(H_Activity_Comment target) {
    // The decor view is the window's root, so every view of the content layout is found beneath
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_Comment_ViewBinding(H_Activity_Comment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is absent
    // or the view has another type. The layout ids and field types must therefore match.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ratingBar1 = Utils.findRequiredViewAsType(source, R.id.ratingBar1, "field 'ratingBar1'", RatingBar.class);
    target.ratingBar2 = Utils.findRequiredViewAsType(source, R.id.ratingBar2, "field 'ratingBar2'", RatingBar.class);
    target.tv_ratingBar1 = Utils.findRequiredViewAsType(source, R.id.tv_ratingBar1, "field 'tv_ratingBar1'", TextView.class);
    target.tv_ratingBar2 = Utils.findRequiredViewAsType(source, R.id.tv_ratingBar2, "field 'tv_ratingBar2'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.ll_FTP = Utils.findRequiredViewAsType(source, R.id.ll_FTP, "field 'll_FTP'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tv_rate1 = Utils.findRequiredViewAsType(source, R.id.tv_rate1, "field 'tv_rate1'", TextView.class);
    target.tv_rate2 = Utils.findRequiredViewAsType(source, R.id.tv_rate2, "field 'tv_rate2'", TextView.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_Comment target = this.target;
    // A second unbind call throws. target is cleared first, so the binding no longer holds the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that runs later must not touch them.
    target.iv_icon = null;
    target.tv_name = null;
    target.ratingBar1 = null;
    target.ratingBar2 = null;
    target.tv_ratingBar1 = null;
    target.tv_ratingBar2 = null;
    target.recyclerView = null;
    target.et_comment = null;
    target.ll_FTP = null;
    target.tvTitle = null;
    target.tv_rate1 = null;
    target.tv_rate2 = null;
    target.radioButton = null;
  }
}
