/*
 * Lets the user write an order reason and returns it to the calling screen. Text passed in the
 * extra "orderreason" prefills the field. A text watcher keeps an "n/140" counter current.
 * Completing with non-empty text sets result code 1 with extras "cont" and "type" and finishes;
 * empty text only shows a toast.
 */
package com.teldavex.yuyin.h_ui.h_module.my.order;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;

public class H_Activity_OrderReason extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_order_reason)
    EditText et_order_reason;
    @BindView(R.id.tv_order_reason)
    TextView tv_order_reason;

    /**
     * Result code given to setResult; 1 equals Activity.RESULT_FIRST_USER, not RESULT_OK, so the
     * caller must compare against 1.
     */
    private int OrderReason = 1;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_order_reason;
    }
    private void setListner() {
        et_order_reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter only reports the current length; this code places no cap at 140.
                tv_order_reason.setText(et_order_reason.length() + "/140");
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String content= intent.getStringExtra("orderreason");
        // The watcher is attached only afterwards, so setText here does not update the counter,
        // and the next line sets it by hand. A null or empty extra leaves both untouched.
        if (content!=null&& !content.equals("")){
            et_order_reason.setText(content);
            tv_order_reason.setText(content.length()+"/140");
        }

        setListner();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_order_reason_back:
                finish();
                break;
            case R.id.rl_order_reason_complete:
                // There is no trim, so text made only of spaces counts as non-empty and is
                // returned.
                if (!et_order_reason.getText().toString().equals("")){
                    Intent data=new Intent();
                    data.putExtra("cont",et_order_reason.getText().toString());
                    data.putExtra("type","X_Activity_OrderReason");
                    setResult(OrderReason,data);
                    finish();
                }else{
                    H_ToastUtil.show("内容不能为空");
                }
                break;
        }
    }
}
