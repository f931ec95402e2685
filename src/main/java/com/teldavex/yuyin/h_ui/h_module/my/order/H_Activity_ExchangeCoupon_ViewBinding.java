/*
 * Looks up the one annotated field of H_Activity_ExchangeCoupon, et_exchange, by id under a root
 * view, and clears it in unbind.
 */
package com.teldavex.yuyin.h_ui.h_module.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_ExchangeCoupon_ViewBinding implements Unbinder {
    private H_Activity_ExchangeCoupon target;

    @UiThread
    public H_Activity_ExchangeCoupon_ViewBinding(H_Activity_ExchangeCoupon target) {
        // Defaults the root to the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public H_Activity_ExchangeCoupon_ViewBinding(H_Activity_ExchangeCoupon target, View source) {
        this.target = target;
        target.et_exchange = Utils.findRequiredViewAsType(source, R.id.et_exchange, "field 'et_exchange'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        H_Activity_ExchangeCoupon target = this.target;
        // target is cleared on the first unbind, so a repeated call throws instead of passing
        // unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_exchange = null;
    }
}
