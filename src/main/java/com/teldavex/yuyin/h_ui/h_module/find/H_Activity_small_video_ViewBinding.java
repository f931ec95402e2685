/*
 * Connects the activity's view fields to views found by id under a root view, and sets them back
 * to null on unbind. The one-argument constructor uses the activity window's decor view as that
 * root. Each lookup is a required one, so a missing view fails the bind instead of leaving a null
 * field.
 */
package com.teldavex.yuyin.h_ui.h_module.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.teldavex.yuyin.R;

public class H_Activity_small_video_ViewBinding implements Unbinder {
  private H_Activity_small_video target;

  @UiThread
  public H_Activity_small_video_ViewBinding(H_Activity_small_video target) {
    // The decor view is the top of the activity's view tree, so every id in the layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_small_video_ViewBinding(H_Activity_small_video target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // field name goes into that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.ivCommit = Utils.findRequiredViewAsType(source, R.id.ivCommit, "field 'ivCommit'", ImageView.class);
    target.llCommit = Utils.findRequiredViewAsType(source, R.id.llCommit, "field 'llCommit'", LinearLayout.class);
    target.rlPop = Utils.findRequiredViewAsType(source, R.id.rlPop, "field 'rlPop'", RelativeLayout.class);
    target.mPopRv = Utils.findRequiredViewAsType(source, R.id.mPopRv, "field 'mPopRv'", RecyclerView.class);
    target.btPopSend = Utils.findRequiredViewAsType(source, R.id.btPopSend, "field 'btPopSend'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_small_video target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer keeps the
    // activity alive.
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.xRefreshView = null;
    target.rlBack = null;
    target.ivCommit = null;
    target.llCommit = null;
    target.rlPop = null;
    target.mPopRv = null;
    target.btPopSend = null;
  }
}
