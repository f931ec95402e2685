/*
 * Nickname editor that preloads the name passed in the intent and allows at most eight characters
 * with no emoji. A live "n/8" counter follows the field as the user types. The text watcher copies
 * every change into name, which sendHttp posts along with the user_id extra. On a status "1" reply
 * the nickname is saved to preferences, event 1048577 is sent, and the screen closes.
 */
package com.teldavex.yuyin.h_ui.h_module.my.set;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_UserEntity;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改昵称
 */
public class H_Activity_NickName extends BaseActivity {

    /**
     * Starts as the "name" extra, then follows the field through onTextChanged, so it holds what
     * sendHttp submits.
     */
    private String name;

    @BindView(R.id.tvNameNum)
    TextView tvNameNum;
    @BindView(R.id.etName)
    EditText etName;

    private String user_id;

    InputFilter inputFilter = new InputFilter() {
        // Matches characters in two surrogate-pair ranges plus the U+2600 to U+27FF block.
        Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Only the inserted text is checked, and one match rejects the whole insertion:
            // pasting "ab" followed by an emoji adds nothing and shows the toast.
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                H_ToastUtil.show("昵称不可以输入表情");
                return "";
            }
            // null keeps the inserted text unchanged for the next filter.
            return null;
        }
    };

    @Override
    protected int initLayout() {
        return R.layout.h_activity_nick_name;
    }

    @Override
    protected void initData() {
        user_id = getIntent().getStringExtra("user_id");
        name = getIntent().getStringExtra("name");
        initView();
        setListener();
    }

    private void initView() {
        etName.setText(name);
        // The counter shows the current length over eight; a 5-character name gives "5/8".
        tvNameNum.setText(name.length() + "/8");
        etName.setSelection(etName.getText().length());
        // Filters run in array order, so emoji are rejected before LengthFilter trims: typing "xy"
        // into a 7-character name keeps only "x". They are set after setText, so the preloaded
        // name is not filtered.
        etName.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(8)});
    }

    private void setListener() {
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps name in step with the field; afterTextChanged then refreshes the counter
                // from the field's length.
                name = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = etName.getText().length();
                tvNameNum.setText(length + "/8");
            }
        });
    }

    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.llCommit:
                sendHttp();
                break;
            case R.id.llBack://返回
                finish();
                break;
            default:
                break;
        }
    }

    private void sendHttp() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("nickname", name);
        MultipartBody body = HttpEncrypt.sendArgumentString(map, this);
        apiService.getNickname(body).enqueue(new Callback<H_UserEntity>() {
            @Override
            public void onResponse(Call<H_UserEntity> call, Response<H_UserEntity> response) {
                // Any successful HTTP reply toasts the server's text, but only status "1" saves
                // the name and closes; a non-success HTTP code shows a fixed retry message.
                if (response.isSuccessful()) {
                    H_ToastUtil.show(response.body().text);
                    if (response.body().status.equals("1")) {
                        H_SharedPreferencesTools.saveSignUserSP(mContext, "sp_userinfo", "nickname", name);
                        H_EventBusUtil.sendEvent(new H_Event<>(1048577));
                        finish();
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_UserEntity> call, Throwable t) {
                // A network failure toasts a fixed failure text and leaves the screen open for
                // another try.
                H_ToastUtil.show("提交失败");
                call.cancel();
            }
        });
    }
}
