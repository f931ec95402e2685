/*
 * Binds five views of H_Activity_ChooseMaster_Custom by id and later clears them. The one-argument
 * constructor uses the activity window's decor view as the root for lookups. Each
 * findRequiredViewAsType call finds a view by id and casts it to the field's type; the field name
 * string labels the error if the view is missing. unbind releases the activity reference and nulls
 * every bound field, and a second call throws.
 */
package com.teldavex.yuyin.h_ui.h_module.play.fastorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_ChooseMaster_Custom_ViewBinding implements Unbinder {
  private H_Activity_ChooseMaster_Custom target;

  @UiThread
  public H_Activity_ChooseMaster_Custom_ViewBinding(H_Activity_ChooseMaster_Custom target) {
    // Uses the whole window's decor view as the root, so any view in the activity's content can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_ChooseMaster_Custom_ViewBinding(H_Activity_ChooseMaster_Custom target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llCommit = Utils.findRequiredViewAsType(source, R.id.llCommit, "field 'llCommit'", LinearLayout.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'tvCommit'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);
    target.tv_finish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tv_finish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_ChooseMaster_Custom target = this.target;
    // Clearing target first makes unbind one-shot: a second call finds null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llCommit = null;
    target.tvCommit = null;
    target.mRv = null;
    target.tv_finish = null;
  }
}
