/*
 * A password settings menu with one entry for the login password and one for the pay password.
 * Both the pay entry's label and its destination depend on the "ispay" value in sp_userinfo.
 * Exactly "true" shows 修改支付密码 and opens G_Activity_FixPayPassword; any other value opens
 * H_Activity_SetPayPassword. An event with code 1048839 re-reads the value, so the label follows
 * changes made on other screens.
 */
package com.teldavex.yuyin.h_ui.h_module.my.set;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;

public class H_Activity_alter_password extends BaseActivity {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPasswordTitle)
    TextView tvPasswordTitle;
    @BindView(R.id.ll_login)
    LinearLayout ll_login;
    @BindView(R.id.ll_pay)
    LinearLayout ll_pay;
    /**
     * A cached copy of the stored flag, refreshed only by setPayPasswordTitle. The pay click reads
     * this cache rather than the preferences.
     */
    private String ispay = "";

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(H_Event event) {
        if (event.getCode() == 1048839){
            setPayPasswordTitle();
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.h_activity_alter_password;
    }

    @Override
    protected void initData() {
        tvTitle.setText("修改密码");

        setPayPasswordTitle();

        ll_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, H_Activity_FixPassWord.class));
            }
        });
        ll_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The comparison is case-sensitive, so any value other than exactly "true",
                // including the empty default, leads to the set-password screen.
                if (ispay.equals("true"))
                    startActivity(new Intent(mContext, G_Activity_FixPayPassword.class));
                else
                    startActivity(new Intent(mContext, H_Activity_SetPayPassword.class));
            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });


    }

    /**
     * Reloads ispay before setting the label, so the label and the pay click always act on the
     * same value.
     */
    private void setPayPasswordTitle(){
        ispay = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "ispay");
        if (ispay.equals("true")){
            tvPasswordTitle.setText("修改支付密码");
        } else {
            tvPasswordTitle.setText("设置支付密码");
        }
    }
}
