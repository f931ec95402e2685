/*
 * Binds the views of H_Activity_WithDrawal for ButterKnife. The constructors look up each field's
 * view by id in the given root and assign it to the activity, and unbind later clears those same
 * fields. The single-argument constructor searches the window's decor view.
 */
package com.teldavex.yuyin.h_ui.h_module.my.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_ui.h_myview.DropDownListViewPop;

public class H_Activity_WithDrawal_ViewBinding implements Unbinder {
    private H_Activity_WithDrawal target;

    @UiThread
    public H_Activity_WithDrawal_ViewBinding(H_Activity_WithDrawal target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public H_Activity_WithDrawal_ViewBinding(H_Activity_WithDrawal target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent or the view has the
        // wrong type. The layout and the field declarations must therefore stay in step.
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tv_shouru = Utils.findRequiredViewAsType(source, R.id.tv_shouru, "field 'tv_shouru'", TextView.class);
        target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tv_context'", TextView.class);
        target.et_bank_num = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'et_bank_num'", EditText.class);
        target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
        target.tvModification = Utils.findRequiredViewAsType(source, R.id.tvModification, "field 'tvModification'", TextView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
        target.bank_list_dp = Utils.findRequiredViewAsType(source, R.id.bank_list_dp, "field 'bank_list_dp'", DropDownListViewPop.class);
        target.tv_withdraw_all = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_all, "field 'tv_withdraw_all'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        H_Activity_WithDrawal target = this.target;
        // target is cleared before the fields, so a second unbind call throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view reference releases the activity's hold on its views. Reading these
        // fields after unbinding gives null.
        target.rlBack = null;
        target.tvTitle = null;
        target.tv_shouru = null;
        target.tv_context = null;
        target.et_bank_num = null;
        target.et_num = null;
        target.tvModification = null;
        target.tvTag = null;
        target.bank_list_dp = null;
        target.tv_withdraw_all = null;
    }
}
