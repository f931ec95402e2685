/*
 * ButterKnife binding for H_Activity_Rank. It finds the activity's four annotated views under a
 * root view and stores them in the target's fields. unbind clears those fields and lets the
 * binding be released only once.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class H_Activity_Rank_ViewBinding implements Unbinder {
    private H_Activity_Rank target;

    @UiThread
    public H_Activity_Rank_ViewBinding(H_Activity_Rank target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // or the required lookups find nothing.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public H_Activity_Rank_ViewBinding(H_Activity_Rank target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has the wrong class. The
        // quoted field name appears in the error message.
        target.im_exit = Utils.findRequiredViewAsType(source, R.id.im_exit, "field 'im_exit'", ImageView.class);
        target.tab_title = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tab_title'", MagicIndicator.class);
        target.vp_first_class = Utils.findRequiredViewAsType(source, R.id.vp_first_class, "field 'vp_first_class'", ViewPager.class);
        target.includeDanMu = Utils.findRequiredView(source, R.id.includeDanMu, "field 'includeDanMu'");
    }

    @Override
    @CallSuper
    public void unbind() {
        H_Activity_Rank target = this.target;
        // The target is nulled on the first unbind, so a second call fails here rather than
        // silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.im_exit = null;
        target.tab_title = null;
        target.vp_first_class = null;
        target.includeDanMu = null;
    }
}
