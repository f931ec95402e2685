/*
 * Fills the recharge activity's view fields from its layout and clears them again. The
 * one-argument constructor uses the window's decor view as the lookup root, while the two-argument
 * one accepts any root view. unbind drops the target reference before nulling the fields, so a
 * second call throws instead of acting again.
 */
package com.teldavex.yuyin.h_ui.h_module.my.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;

/**
 * 钻石充值页面的ViewBinding
 */
public class H_Activity_My_ZuanShi_ViewBinding implements Unbinder {
    private H_Activity_My_ZuanShi target;

    @UiThread
    public H_Activity_My_ZuanShi_ViewBinding(H_Activity_My_ZuanShi target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public H_Activity_My_ZuanShi_ViewBinding(H_Activity_My_ZuanShi target, View source) {
        this.target = target;

        // Each lookup is required: if an id is missing or its view has another type, binding fails
        // at once, and the message names the field.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", FrameLayout.class);
        target.llCont = Utils.findRequiredViewAsType(source, R.id.llCont, "field 'llCont'", LinearLayout.class);
        target.tv_myYue = Utils.findRequiredViewAsType(source, R.id.tv_myYue, "field 'tv_myYue'", TextView.class);
        target.btPay = Utils.findRequiredViewAsType(source, R.id.btPay, "field 'btPay'", Button.class);
        target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
        target.mRvPlay = Utils.findRequiredViewAsType(source, R.id.mRvPlay, "field 'mRvPlay'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        H_Activity_My_ZuanShi target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's bound fields are null, so any later access to them in the
        // activity gets null.
        target.mRv = null;
        target.rlBack = null;
        target.tvTitle = null;
        target.rootView = null;
        target.llCont = null;
        target.tv_myYue = null;
        target.btPay = null;
        target.et_num = null;
        target.mRvPlay = null;
    }
}
