/*
 * Binds the RecyclerView recycler_players into H_Fragment_Square_Players from its layout and
 * clears it again on unbind.
 */
package com.teldavex.yuyin.h_ui.h_module.play.square;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Fragment_Square_Players_ViewBinding implements Unbinder {
  private H_Fragment_Square_Players target;

  @UiThread
  public H_Fragment_Square_Players_ViewBinding(H_Fragment_Square_Players target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view is not a RecyclerView.
    target.recycler_players = Utils.findRequiredViewAsType(source, R.id.recycler_players, "field 'recycler_players'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H_Fragment_Square_Players target = this.target;
    // A second unbind throws, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_players = null;
  }
}
