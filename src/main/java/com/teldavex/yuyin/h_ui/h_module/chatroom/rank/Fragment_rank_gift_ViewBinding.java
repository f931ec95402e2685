/*
 * Butter Knife binding for Fragment_rank_gift. The constructor looks up the refresh layout and the
 * RecyclerView by id and stores them in the fragment's fields, and unbind clears those fields
 * again.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Fragment_rank_gift_ViewBinding implements Unbinder {
	private Fragment_rank_gift target;

	@UiThread
	public Fragment_rank_gift_ViewBinding(Fragment_rank_gift target, View source) {
		this.target = target;

		target.refresh_ll = Utils.findRequiredViewAsType(source, R.id.refresh_ll, "field 'refresh_ll'", SmartRefreshLayout.class);
		target.ry_rank_gift = Utils.findRequiredViewAsType(source, R.id.ry_rank_gift, "field 'ry_rank_gift'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		Fragment_rank_gift target = this.target;
		// unbind works only once, because the target is cleared next and a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.refresh_ll = null;
		target.ry_rank_gift = null;
	}
}
