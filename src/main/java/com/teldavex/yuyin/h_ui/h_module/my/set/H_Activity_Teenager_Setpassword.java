/*
 * Lets the user change the teenager-mode passcode using three text fields. initData sets the title
 * and gives each field a checkbox that switches it between masked and plain text. The change
 * button routes through doClick to setPassword. setPassword checks, in order, that the old entry
 * equals the value stored under "teenager_password", that both new entries agree, that the new
 * value is non-empty and that it is exactly four characters long. It stops at the first failure
 * with a toast, and only when all checks pass does it save the new value and close the screen.
 */
package com.teldavex.yuyin.h_ui.h_module.my.set;

import android.text.Editable;
import android.text.Selection;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;

public class H_Activity_Teenager_Setpassword extends BaseActivity {

    @BindView(R.id.etPWOld)
    EditText etPWOld;
    @BindView(R.id.etPWNew)
    EditText etPWNew;
    @BindView(R.id.etPWNew2)
    EditText etPWNew2;
    @BindView(R.id.cbEtPwOld)
    CheckBox cbEtPwOld;
    @BindView(R.id.cbEtPwNew)
    CheckBox cbEtPwNew;
    @BindView(R.id.cbEtPwNew2)
    CheckBox cbEtPwNew2;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_teenager_setpassword;
    }

    @Override
    protected void initData() {
        tvTitle.setText("修改密码");
        setListener();
    }

    /**
     * Each checkbox is paired with its own field, so toggling one changes only that field's
     * masking.
     */
    private void setListener() {
        setEdPassword(cbEtPwOld, etPWOld);
        setEdPassword(cbEtPwNew, etPWNew);
        setEdPassword(cbEtPwNew2, etPWNew2);
    }
/**
     * 密码可见的监听
     * @param cb 监听按钮
     * @param et 受控的编辑框
     */
    public void setEdPassword(CheckBox cb, final EditText et){
            //监听，找到对应的输入条目输入密码，并更改图标状态
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Both branches then move the cursor to the end of the existing text; e.g.
                    // with three characters typed, it sits at position 3.
                    if (isChecked){
                        //按钮被选中显示类型为“明文”
                        et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        Editable ea = et.getText();
                        //光标移到末尾
                        Selection.setSelection(ea, ea.length());
                    }else{
                        //未选中代表隐藏密码,显示类型为“密文”
                        et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        Editable ea = et.getText();
                        //光标移到末尾
                        Selection.setSelection(ea, ea.length());
                    }

                }
            });
    }

    /**
     * 按钮的点击事件
     */
    public void doClick(View b) {
        // Handles the back control and the change button; any other id is ignored.
        switch (b.getId()) {
            //返回按钮
            case R.id.rlBack:
                finish();
                break;
            case R.id.btChange:
                setPassword();
                break;
        }
    }

    private void setPassword() {
        //判断原密码是否填写正确
        if (!H_SharedPreferencesTools.getSignSP(mContext,"teenager_password").equals(etPWOld.getText().toString())) {
            H_ToastUtil.show("原密码不正确");
            return;
        }
        //判断两次输入的密码是否一致
        if (!etPWNew.getText().toString().equals(etPWNew2.getText().toString())){
            H_ToastUtil.show("两次输入的密码不一致");
            return;
        }
        //判断密码是否为空
        if (etPWNew2.getText().toString().equals("")){
            H_ToastUtil.show("新密码不能为空");
            return;
        }
        //判断密码的长度是否等于4
        if (etPWNew2.getText().toString().length() != 4){
            H_ToastUtil.show("新密码至少为四位数字");
            return;
        }

        //修改密码
        H_SharedPreferencesTools.saveSignSP(mContext,"teenager_password",etPWNew2.getText().toString());

        // finish() does not end this method, so the toast on the next line still runs.
        finish();
        H_ToastUtil.show("新密码设置成功");
    }
}
