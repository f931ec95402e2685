/*
 * Butter Knife binding for Fragment_Room_Rank: finds the RecyclerView by id in the given root view
 * and stores it in the fragment's field, then sets the field back to null on unbind.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class Fragment_Room_Rank_ViewBinding implements Unbinder {
  private Fragment_Room_Rank target;

  @UiThread
  public Fragment_Room_Rank_ViewBinding(Fragment_Room_Rank target, View source) {
    this.target = target;

    // Throws if the id is missing or the view there is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Room_Rank target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
