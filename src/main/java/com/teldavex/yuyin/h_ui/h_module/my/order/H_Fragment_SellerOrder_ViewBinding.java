/*
 * Binds the order screen's nine view fields to views in its layout. These are a banner frame with
 * its text and button, five status tab labels and the ViewPager. unbind sets them all back to
 * null. The constructor must run before the fragment touches any of these fields.
 */
package com.teldavex.yuyin.h_ui.h_module.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Fragment_SellerOrder_ViewBinding implements Unbinder {
    /**
     * Kept until unbind. A null here means the bindings have already been cleared.
     */
    private H_Fragment_SellerOrder target;

    @UiThread
    public H_Fragment_SellerOrder_ViewBinding(H_Fragment_SellerOrder target, View source) {
        this.target = target;

        // Each lookup throws if the id is not in the layout or the view is not of the expected
        // type, so the layout must contain all nine views.
        target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rlBanner, "field 'rlBanner'", FrameLayout.class);
        target.tvBanner = Utils.findRequiredViewAsType(source, R.id.tvBanner, "field 'tvBanner'", TextView.class);
        target.btBanner = Utils.findRequiredViewAsType(source, R.id.btBanner, "field 'btBanner'", Button.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
        target.tvWait = Utils.findRequiredViewAsType(source, R.id.tvWait, "field 'tvWait'", TextView.class);
        target.tvUnderway = Utils.findRequiredViewAsType(source, R.id.tvUnderway, "field 'tvUnderway'", TextView.class);
        target.tvCompleted = Utils.findRequiredViewAsType(source, R.id.tvCompleted, "field 'tvCompleted'", TextView.class);
        target.tvCanceled = Utils.findRequiredViewAsType(source, R.id.tvCanceled, "field 'tvCanceled'", TextView.class);
        target.mVP = Utils.findRequiredViewAsType(source, R.id.mVP, "field 'mVP'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        H_Fragment_SellerOrder target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null means the fragment no longer keeps these views alive after
        // unbind.
        target.rlBanner = null;
        target.tvBanner = null;
        target.btBanner = null;
        target.tvAll = null;
        target.tvWait = null;
        target.tvUnderway = null;
        target.tvCompleted = null;
        target.tvCanceled = null;
        target.mVP = null;
    }
}
