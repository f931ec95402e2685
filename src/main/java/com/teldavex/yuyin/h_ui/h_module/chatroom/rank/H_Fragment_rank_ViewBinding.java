/*
 * ButterKnife binding for H_Fragment_rank. It finds the refresh layout, background view, tab strip
 * and nested pager under the fragment's root view and assigns them. unbind nulls them so the
 * fragment stops holding on to views after they are gone.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class H_Fragment_rank_ViewBinding implements Unbinder {
    private H_Fragment_rank target;

    @UiThread
    public H_Fragment_rank_ViewBinding(H_Fragment_rank target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view is not of the requested
        // class.
        target.refresh_ll = Utils.findRequiredViewAsType(source, R.id.refresh_ll, "field 'refresh_ll'", SmartRefreshLayout.class);
        target.v_bg = Utils.findRequiredView(source, R.id.v_bg, "field 'v_bg'");
        target.tab_title = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tab_title'", SmartTabLayout.class);
        target.vp_second_class = Utils.findRequiredViewAsType(source, R.id.vp_second_class, "field 'vp_second_class'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        H_Fragment_rank target = this.target;
        // Only the first unbind succeeds. The target is cleared right after this check, so a
        // second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refresh_ll = null;
        target.v_bg = null;
        target.tab_title = null;
        target.vp_second_class = null;
    }
}
