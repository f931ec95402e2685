/*
 * Takes a text report from the user and posts it together with the stored user_id, and lets the
 * user copy the displayed customer-service number. initData wires all the listeners: a live
 * character counter, a submit button that trims and checks the text before calling submitFeedback,
 * and a copy button. submitFeedback shows progress and sends a multipart body built by
 * HttpEncrypt. A status of 1 confirms and closes the page; any other outcome shows the same
 * generic message and leaves the page open.
 */
package com.teldavex.yuyin.h_ui.h_module.my;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_MyTools;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_module.play.chat.entity.H_EmptyBean;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;
import java.util.Locale;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Response;

//问题反馈

public class H_Activity_feedback extends BaseActivity {
    private static final String TAG = "X_Activity_feedback";

    @BindView(R.id.rlBack)
    View rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.et_feedback)
    EditText et_feedback;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_submit)
    View tv_submit;
    @BindView(R.id.tv_service_customer_number)
    TextView tv_service_customer_number;
    @BindView(R.id.tv_copy_service_num)
    View tv_copy_service_num;

    /** 启动本页面的入口*/
    public static void launch(Context context) {
        Intent launch = new Intent(context, H_Activity_feedback.class);
        context.startActivity(launch);
    }

    @Override
    protected int initLayout() {
        return R.layout.h_activity_feedback;
    }

    @Override
    protected void initData() {
        rlBack.setOnClickListener(view -> finish());

        tvTitle.setText("意见反馈");

        //设置编辑框输入的多少
        et_feedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the current length against a fixed 50, for example "12/50" for twelve
                // characters. Locale.CHINA fixes how the number is formatted.
                tv_count.setText(String.format(Locale.CHINA, "%d/50", charSequence.length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //提交
        tv_submit.setOnClickListener(view -> {
            // A click for which H_Check.isFastClick returns false is ignored before any
            // validation.
            if(!H_Check.isFastClick()) return;
            // Trimming turns whitespace-only input such as "   " into an empty string, which gets
            // the prompt and is not sent.
            final String content = et_feedback.getText().toString().trim();
            if(TextUtils.isEmpty(content)){
                H_ToastUtil.show("请输入您遇到的问题~");
                return;
            }
            // 提交反馈
            submitFeedback(content);

        });

        //复制
        tv_copy_service_num.setOnClickListener(view -> {
            // This button uses isFastShortClick, a different check from the submit button's. It
            // copies whatever text the number view currently shows.
            if(!H_Check.isFastShortClick()) return;
            H_MyTools.CopyToClipboard(this, tv_service_customer_number.getText().toString());
            H_ToastUtil.show("复制成功");
        });
    }

    // 提交反馈
    private void submitFeedback(final String content) {
        // Progress is shown before the request, and both callbacks hide it.
        showProgress();
        String user_id = H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id");
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("user_id", user_id);
        stringStringHashMap.put("content", content);
        MultipartBody body = HttpEncrypt.sendArgumentString(stringStringHashMap, this);
        Api.getApiService().submitFeedBack(body).enqueue(new retrofit2.Callback<H_EmptyBean>() {
            @Override
            public void onResponse(Call<H_EmptyBean> call, Response<H_EmptyBean> response) {
                // Retrofit returns a null body for non-2xx replies, so that case shows the same
                // generic message as a status other than 1.
                if(response.body()!=null){
                    if(response.body().getStatus()==1){
                        Toast.makeText(H_Activity_feedback.this,"反馈成功~",Toast.LENGTH_SHORT).show();
                        // finish is called before hideProgress below, and the progress is still
                        // hidden because hideProgress follows in the same callback.
                        finish();
                    }else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                }else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                hideProgress();
            }

            @Override
            public void onFailure(Call<H_EmptyBean> call, Throwable t) {
                // A network failure logs, shows the generic message and hides the progress. The
                // text stays.
                t.printStackTrace();
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                hideProgress();
            }
        });
    }
}
