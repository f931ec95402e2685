/*
 * Binds the seven @BindView fields of H_Fragment_Square_ from its layout, matching each id to the
 * field of that name, and nulls them all on unbind. Every lookup is required, so a layout that
 * lacks one of these ids fails at bind time rather than leaving a null view for initData.
 */
package com.teldavex.yuyin.h_ui.h_module.play.square;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class H_Fragment_Square__ViewBinding implements Unbinder {
  private H_Fragment_Square_ target;

  @UiThread
  public H_Fragment_Square__ViewBinding(H_Fragment_Square_ target, View source) {
    this.target = target;

    target.im_search = Utils.findRequiredView(source, R.id.im_search, "field 'im_search'");
    target.refresh_ll = Utils.findRequiredViewAsType(source, R.id.refresh_ll, "field 'refresh_ll'", SmartRefreshLayout.class);
    target.im_banner = Utils.findRequiredViewAsType(source, R.id.im_banner, "field 'im_banner'", Banner.class);
    target.recycle_game_class = Utils.findRequiredViewAsType(source, R.id.recycle_game_class, "field 'recycle_game_class'", RecyclerView.class);
    target.fl_hot_rooms = Utils.findRequiredView(source, R.id.fl_hot_rooms, "field 'fl_hot_rooms'");
    target.tv_more_players = Utils.findRequiredView(source, R.id.tv_more_players, "field 'tv_more_players'");
    // recycler_players must be a RecyclerView, since the fragment later gives it a
    // GridLayoutManager and an adapter.
    target.recycler_players = Utils.findRequiredViewAsType(source, R.id.recycler_players, "field 'recycler_players'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Fragment_Square_ target = this.target;
    // A second unbind throws because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im_search = null;
    target.refresh_ll = null;
    target.im_banner = null;
    target.recycle_game_class = null;
    target.fl_hot_rooms = null;
    target.tv_more_players = null;
    target.recycler_players = null;
  }
}
