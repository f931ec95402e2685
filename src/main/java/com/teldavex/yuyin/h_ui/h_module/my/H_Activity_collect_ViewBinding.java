/*
 * Binds the six view fields of H_Activity_collect through Butter Knife and releases them again.
 * The one-argument constructor searches the activity window's decor view and passes it to the
 * two-argument constructor. That constructor looks up each id and casts the view to the field's
 * type, and findRequiredViewAsType throws when an id is missing from the layout. unbind drops the
 * activity reference first and then nulls every field.
 */
package com.teldavex.yuyin.h_ui.h_module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.teldavex.yuyin.R;

public class H_Activity_collect_ViewBinding implements Unbinder {
  private H_Activity_collect target;

  @UiThread
  public H_Activity_collect_ViewBinding(H_Activity_collect target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_collect_ViewBinding(H_Activity_collect target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llCommit = Utils.findRequiredViewAsType(source, R.id.llCommit, "field 'llCommit'", LinearLayout.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'tvCommit'", TextView.class);
    target.ll_noAttention = Utils.findRequiredViewAsType(source, R.id.ll_noAttention, "field 'll_noAttention'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_collect target = this.target;
    // target serves as the bound flag: null means unbind has already run, so a second call throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llCommit = null;
    target.tvCommit = null;
    target.ll_noAttention = null;
    target.recyclerView = null;
    target.xRefreshView = null;
  }
}
