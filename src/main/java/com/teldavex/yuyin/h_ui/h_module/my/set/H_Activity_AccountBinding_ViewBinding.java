/*
 * Looks up each view field of H_Activity_AccountBinding by id under a root view and assigns it,
 * and clears all of them again in unbind. The one-argument constructor uses the activity window's
 * decor view as the root. Utils.findRequiredViewAsType fails if an id is missing or has the wrong
 * type, naming the field in its message.
 */
package com.teldavex.yuyin.h_ui.h_module.my.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_AccountBinding_ViewBinding implements Unbinder {
    private H_Activity_AccountBinding target;

    @UiThread
    public H_Activity_AccountBinding_ViewBinding(H_Activity_AccountBinding target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public H_Activity_AccountBinding_ViewBinding(H_Activity_AccountBinding target, View source) {
        // The target is kept so that unbind can null the same fields later.
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.rl_phone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rl_phone'", RelativeLayout.class);
        target.rl_weChat = Utils.findRequiredViewAsType(source, R.id.rl_weChat, "field 'rl_weChat'", RelativeLayout.class);
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
        target.rl_QQ = Utils.findRequiredViewAsType(source, R.id.rl_QQ, "field 'rl_QQ'", RelativeLayout.class);
        // The field tvPhone is bound to the id tv_fix_bind_phone_more, not to an id that matches
        // its name.
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_fix_bind_phone_more, "field 'tvPhone'", TextView.class);
        target.tv_weChat = Utils.findRequiredViewAsType(source, R.id.tv_weChat, "field 'tv_weChat'", TextView.class);
        target.tvTitleLine = Utils.findRequiredViewAsType(source, R.id.tvTitleLine, "field 'tvTitleLine'", TextView.class);
        target.tv_QQ = Utils.findRequiredViewAsType(source, R.id.tv_QQ, "field 'tv_QQ'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        H_Activity_AccountBinding target = this.target;
        // Calling unbind a second time throws, because the first call cleared `target`.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rl_phone = null;
        target.rl_weChat = null;
        target.rlBack = null;
        target.rl_QQ = null;
        target.tvPhone = null;
        target.tv_weChat = null;
        target.tvTitleLine = null;
        target.tv_QQ = null;
    }
}
