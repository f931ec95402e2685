/*
 * Assigns the single image field of H_Activity_BigImage from a root view and clears it on unbind.
 */
package com.teldavex.yuyin.h_ui.h_module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_tools.find.dongtai.H_PhotoView;

public class H_Activity_BigImage_ViewBinding implements Unbinder {
    private H_Activity_BigImage target;

    @UiThread
    public H_Activity_BigImage_ViewBinding(H_Activity_BigImage target) {
        // The decor view is the search root, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public H_Activity_BigImage_ViewBinding(H_Activity_BigImage target, View source) {
        this.target = target;

        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", H_PhotoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        H_Activity_BigImage target = this.target;
        // Calling unbind twice throws, since the target reference is cleared first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.image = null;
    }
}
