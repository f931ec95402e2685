/*
 * Connects the @BindView fields of H_Activity_5wbv to views found under a root view and clears
 * them again on unbind. The constructor does all lookups at once, and unbind may run only once per
 * binding.
 */
package com.teldavex.yuyin.h_ui.h_module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

public class H_Activity_5wbv_ViewBinding implements Unbinder {
    private H_Activity_5wbv target;

    /**
     * Uses the window's decor view as root, so the activity's content must already be set when
     * this is called.
     */
    @UiThread
    public H_Activity_5wbv_ViewBinding(H_Activity_5wbv target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public H_Activity_5wbv_ViewBinding(H_Activity_5wbv target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or, for the typed calls, if the
        // view is of another class; the quoted text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tv_reload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'tv_reload'", TextView.class);
        target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'tvCommit'", TextView.class);
        target.llCommit = Utils.findRequiredViewAsType(source, R.id.llCommit, "field 'llCommit'", LinearLayout.class);
        target.mRG = Utils.findRequiredViewAsType(source, R.id.mRG, "field 'mRG'", RadioGroup.class);
        // The three include fields are typed View, so no class check is made for them.
        target.include = Utils.findRequiredView(source, R.id.include, "field 'include'");
        target.include_noHttp = Utils.findRequiredView(source, R.id.include_noHttp, "field 'include_noHttp'");
        target.includeDanMu = Utils.findRequiredView(source, R.id.includeDanMu, "field 'includeDanMu'");
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        H_Activity_5wbv target = this.target;
        // A second unbind fails here; the target is detached before its fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tv_reload = null;
        target.tvCommit = null;
        target.llCommit = null;
        target.mRG = null;
        target.include = null;
        target.include_noHttp =null;
        target.includeDanMu = null;
        target.progressBar = null;
    }
}
