/*
 * Wires the six view fields of an H_Activity_MyService, including the refresh view and the
 * empty-state layout, and clears them on unbind. The one-argument constructor searches the
 * activity's decor view, while the other searches any given root. Each required lookup throws if
 * the id is missing or the view has another type.
 */
package com.teldavex.yuyin.h_ui.h_module.my.applyseller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.teldavex.yuyin.R;

public class H_Activity_MyService_ViewBinding implements Unbinder {
  private H_Activity_MyService target;

  @UiThread
  public H_Activity_MyService_ViewBinding(H_Activity_MyService target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_MyService_ViewBinding(H_Activity_MyService target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    // The field names differ from the layout ids here: ll_commit comes from R.id.llCommit and
    // tv_commit from R.id.tvCommit.
    target.ll_commit = Utils.findRequiredViewAsType(source, R.id.llCommit, "field 'll_commit'", LinearLayout.class);
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'tv_commit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlNO = Utils.findRequiredViewAsType(source, R.id.rlNO, "field 'rlNO'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_MyService target = this.target;
    // A second unbind throws, because the first one nulled the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so code that runs later must not touch
    // them.
    target.mRv = null;
    target.xRefreshView = null;
    target.ll_commit = null;
    target.tv_commit = null;
    target.tvTitle = null;
    target.rlNO = null;
  }
}
