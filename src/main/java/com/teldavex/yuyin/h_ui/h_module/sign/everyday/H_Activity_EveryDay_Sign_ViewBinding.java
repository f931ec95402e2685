/*
 * Fills H_Activity_EveryDay_Sign's seven view fields by id and clears them on unbind.
 * ButterKnife.bind(this) in the activity builds it with the activity and its decor view, so the
 * lookups search the whole window.
 */
package com.teldavex.yuyin.h_ui.h_module.sign.everyday;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_EveryDay_Sign_ViewBinding implements Unbinder {
    private H_Activity_EveryDay_Sign target;

    @UiThread
    public H_Activity_EveryDay_Sign_ViewBinding(H_Activity_EveryDay_Sign target) {
        // Searches from the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public H_Activity_EveryDay_Sign_ViewBinding(H_Activity_EveryDay_Sign target, View source) {
        this.target = target;

        // A missing id throws at bind time, with the quoted field name in the message.
        target.tv_exit = Utils.findRequiredView(source, R.id.tv_exit, "field 'tv_exit'");
        // The typed lookups also fail when the view found is not of the requested class, such as a
        // non-TextView under tv_sign_days.
        target.tv_sign_days = Utils.findRequiredViewAsType(source, R.id.tv_sign_days, "field 'tv_sign_days'", TextView.class);
        target.ry_gifts = Utils.findRequiredViewAsType(source, R.id.ry_gifts, "field 'ry_gifts'", RecyclerView.class);
        target.tv_sign_gift = Utils.findRequiredViewAsType(source, R.id.tv_sign_gift, "field 'tv_sign_gift'", TextView.class);
        target.tv_vip_sign_gift = Utils.findRequiredViewAsType(source, R.id.tv_vip_sign_gift, "field 'tv_vip_sign_gift'", TextView.class);
        target.group_vip = Utils.findRequiredViewAsType(source, R.id.group_vip, "field 'group_vip'", Group.class);
        target.fl_container = Utils.findRequiredView(source, R.id.fl_container, "field 'fl_container'");
    }

    @Override
    @CallSuper
    public void unbind() {
        H_Activity_EveryDay_Sign target = this.target;
        // Unbinding twice throws rather than clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_exit = null;
        target.tv_sign_days = null;
        target.ry_gifts = null;
        target.tv_sign_gift = null;
        target.tv_vip_sign_gift = null;
        target.group_vip = null;
        target.fl_container = null;
    }
}
