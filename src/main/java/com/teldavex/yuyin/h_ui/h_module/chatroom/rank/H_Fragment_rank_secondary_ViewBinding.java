/*
 * ButterKnife binding for H_Fragment_rank_secondary. It finds the ranking RecyclerView under the
 * fragment's root view and clears it again on unbind.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Fragment_rank_secondary_ViewBinding implements Unbinder {
    private H_Fragment_rank_secondary target;

    @UiThread
    public H_Fragment_rank_secondary_ViewBinding(H_Fragment_rank_secondary target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a RecyclerView.
        target.ry_rank = Utils.findRequiredViewAsType(source, R.id.ry_rank, "field 'ry_rank'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        H_Fragment_rank_secondary target = this.target;
        // A second unbind throws because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ry_rank = null;
    }
}
