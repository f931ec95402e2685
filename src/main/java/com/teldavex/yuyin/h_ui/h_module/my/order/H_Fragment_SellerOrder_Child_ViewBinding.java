/*
 * Binds the order-list fragment's six view fields to views in its inflated layout, and sets them
 * back to null on unbind. The constructor must run before the fragment uses any of those fields.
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

public class H_Fragment_SellerOrder_Child_ViewBinding implements Unbinder {
    /**
     * Kept until unbind. A null here means the bindings have already been cleared.
     */
    private H_Fragment_SellerOrder_Child target;

    @UiThread
    public H_Fragment_SellerOrder_Child_ViewBinding(H_Fragment_SellerOrder_Child target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is not in the layout or the view is of
        // another type.
        target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
        target.rlNull = Utils.findRequiredViewAsType(source, R.id.rlNull, "field 'rlNull'", RelativeLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);
        target.rl_hongbao = Utils.findRequiredViewAsType(source, R.id.rl_hongbao, "field 'rl_hongbao'", RelativeLayout.class);
        target.tv_hongbaoText = Utils.findRequiredViewAsType(source, R.id.tv_hongbaoText, "field 'tv_hongbaoText'", TextView.class);
        target.tv_hongbao = Utils.findRequiredViewAsType(source, R.id.tv_hongbao, "field 'tv_hongbao'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        H_Fragment_SellerOrder_Child target = this.target;
        // A second unbind is rejected rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null after unbind stops the fragment from holding views that are
        // no longer in use.
        target.xRefreshView = null;
        target.rlNull = null;
        target.mRv = null;
        target.rl_hongbao = null;
        target.tv_hongbaoText = null;
        target.tv_hongbao = null;
    }
}
