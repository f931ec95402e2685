/*
 * Binds the views of an H_Activity_Main_Game to its fields by looking each one up by resource id
 * in a source view, and releases them again in unbind(). The one-argument constructor uses the
 * activity window's decor view as the source, so the activity's layout must already be set when it
 * runs. The constructor and unbind() share the held target: unbind() clears it before nulling the
 * fields, so a second call fails fast instead of clearing twice.
 */
package com.teldavex.yuyin.h_ui.h_module.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.teldavex.yuyin.R;

public class H_Activity_Main_Game_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null is the marker that the bindings were already
   * cleared.
   */
  private H_Activity_Main_Game target;

  @UiThread
  public H_Activity_Main_Game_ViewBinding(H_Activity_Main_Game target) {
    // Delegates with the decor view so every lookup searches the whole window hierarchy, not one
    // sub-layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H_Activity_Main_Game_ViewBinding(H_Activity_Main_Game target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error message.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    target.recyclerView_class = Utils.findRequiredViewAsType(source, R.id.recyclerView_class, "field 'recyclerView_class'", RecyclerView.class);
    target.recyclerView_tag = Utils.findRequiredViewAsType(source, R.id.recyclerView_tag, "field 'recyclerView_tag'", RecyclerView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    // The include fields use the untyped lookup, so they stay plain View with no cast.
    target.include = Utils.findRequiredView(source, R.id.include, "field 'include'");
    target.rank_include = Utils.findRequiredView(source, R.id.rank_include, "field 'rank_include'");
    target.sex_include = Utils.findRequiredView(source, R.id.sex_include, "field 'sex_include'");
    target.screen_include = Utils.findRequiredView(source, R.id.screen_include, "field 'screen_include'");
    target.rl_rank = Utils.findRequiredViewAsType(source, R.id.rl_rank, "field 'rl_rank'", RelativeLayout.class);
    target.rl_sex = Utils.findRequiredViewAsType(source, R.id.rl_sex, "field 'rl_sex'", RelativeLayout.class);
    target.rl_screen = Utils.findRequiredViewAsType(source, R.id.rl_screen, "field 'rl_screen'", RelativeLayout.class);
    target.tv_rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_screen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tv_screen'", TextView.class);
    target.rl_no_limit = Utils.findRequiredViewAsType(source, R.id.rl_no_limit, "field 'rl_no_limit'", LinearLayout.class);
    target.ll_has_video = Utils.findRequiredViewAsType(source, R.id.ll_has_video, "field 'll_has_video'", LinearLayout.class);
    target.tv_true = Utils.findRequiredViewAsType(source, R.id.tv_true, "field 'tv_true'", TextView.class);
    target.iv_no_limit = Utils.findRequiredViewAsType(source, R.id.iv_no_limit, "field 'iv_no_limit'", ImageView.class);
    target.iv_has_video = Utils.findRequiredViewAsType(source, R.id.iv_has_video, "field 'iv_has_video'", ImageView.class);
    target.shade_include = Utils.findRequiredView(source, R.id.shade_include, "field 'shade_include'");
    target.iv_screening = Utils.findRequiredViewAsType(source, R.id.iv_screening, "field 'iv_screening'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Activity_Main_Game target = this.target;
    // A repeated unbind() lands here because the target was already set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that even a partial failure below cannot leave the binding
    // looking live.
    this.target = null;

    // Nulling every field drops the activity's references to its view tree, so the views can be
    // collected after unbinding.
    target.mRv = null;
    target.recyclerView_class = null;
    target.recyclerView_tag = null;
    target.xRefreshView = null;
    target.include = null;
    target.rank_include = null;
    target.sex_include = null;
    target.screen_include = null;
    target.rl_rank = null;
    target.rl_sex = null;
    target.rl_screen = null;
    target.tv_rank = null;
    target.tv_sex = null;
    target.tv_screen = null;
    target.rl_no_limit = null;
    target.ll_has_video = null;
    target.tv_true = null;
    target.iv_no_limit = null;
    target.iv_has_video = null;
    target.shade_include = null;
    target.iv_screening = null;
    target.tvTitle = null;
  }
}
