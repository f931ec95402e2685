/*
 * Looks up the four annotated view fields of H_Activity_Coupon by id under a root view, assigns
 * them, and sets them back to null in unbind.
 */
package com.teldavex.yuyin.h_ui.h_module.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.teldavex.yuyin.R;

public class H_Activity_Coupon_ViewBinding implements Unbinder {
    private H_Activity_Coupon target;

    @UiThread
    public H_Activity_Coupon_ViewBinding(H_Activity_Coupon target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public H_Activity_Coupon_ViewBinding(H_Activity_Coupon target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view has another type, quoting the field
        // name in the message.
        target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
        target.rlNull = Utils.findRequiredViewAsType(source, R.id.rlNull, "field 'rlNull'", RelativeLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        H_Activity_Coupon target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xRefreshView = null;
        target.rlNull = null;
        target.mRv = null;
        target.tvTitle = null;
    }
}
