/*
 * Binds the ten @BindView fields of H_Activity_More to views found by id in a source view, and
 * nulls them again in unbind(). The one-argument constructor searches the activity's decor view,
 * so the layout must be set first. Each lookup throws if the id is absent or the view has the
 * wrong class, naming the field in the message. unbind() clears target before the fields, so a
 * second call throws instead of repeating the work.
 */
package com.teldavex.yuyin.h_ui.h_module.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_More_ViewBinding implements Unbinder {
  private H_Activity_More target;

  @UiThread
  public H_Activity_More_ViewBinding(H_Activity_More target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_More_ViewBinding(H_Activity_More target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    // The field is named back but is looked up by the id ll_back.
    target.back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'back'", LinearLayout.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    target.tv_need = Utils.findRequiredViewAsType(source, R.id.tv_need, "field 'tv_need'", TextView.class);
    target.ll_ZiDingYi = Utils.findRequiredViewAsType(source, R.id.ll_ZiDingYi, "field 'll_ZiDingYi'", LinearLayout.class);
    target.ll_games = Utils.findRequiredViewAsType(source, R.id.ll_games, "field 'll_games'", LinearLayout.class);
    target.ll_amusement = Utils.findRequiredViewAsType(source, R.id.ll_amusement, "field 'll_amusement'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_More target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, any further unbind() hits the check above.
    this.target = null;

    target.recyclerView = null;
    target.recyclerView2 = null;
    target.back = null;
    target.text1 = null;
    target.text2 = null;
    target.ll_all = null;
    target.tv_need = null;
    target.ll_ZiDingYi = null;
    target.ll_games = null;
    target.ll_amusement = null;
  }
}
