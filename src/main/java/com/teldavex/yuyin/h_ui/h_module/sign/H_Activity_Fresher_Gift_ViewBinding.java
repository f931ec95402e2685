/*
 * Fills the activity's view fields by id for ButterKnife and clears them again on unbind.
 * ButterKnife.bind(this) in the activity creates it with the activity and its window's decor view.
 */
package com.teldavex.yuyin.h_ui.h_module.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_Fresher_Gift_ViewBinding implements Unbinder {
    private H_Activity_Fresher_Gift target;

    @UiThread
    public H_Activity_Fresher_Gift_ViewBinding(H_Activity_Fresher_Gift target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public H_Activity_Fresher_Gift_ViewBinding(H_Activity_Fresher_Gift target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, when the layout has no view with that id,
        // so a renamed id fails at bind time rather than later.
        target.im_sign_exit = Utils.findRequiredView(source, R.id.im_sign_exit, "field 'im_sign_exit'");
        target.im_sign = Utils.findRequiredView(source, R.id.im_sign, "field 'im_sign'");
        target.fl_container = Utils.findRequiredView(source, R.id.fl_container, "field 'fl_container'");
        target.ry_gift = Utils.findRequiredViewAsType(source, R.id.ry_gift, "field 'ry_gift'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        H_Activity_Fresher_Gift target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.im_sign_exit = null;
        target.im_sign = null;
        target.fl_container = null;
        target.ry_gift = null;
    }
}
