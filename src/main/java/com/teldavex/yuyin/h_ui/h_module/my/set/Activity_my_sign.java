/*
 * Lets the user edit one text value, shown with a live "n/18" counter, and submit it to the
 * server. initData reads user_id and the starting text from the launching intent, then fills the
 * field and attaches the filters and a watcher. The watcher keeps name in step with the edit box,
 * so sendHttp always posts what is on screen. When the reply has status "1", the value is stored
 * in shared preferences, an event is posted and the screen closes.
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

public class Activity_my_sign extends BaseActivity {


    /**
     * Current text of the edit box: it starts as the intent's "name" extra and is overwritten on
     * every text change.
     */
    private String name;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvNameNum)
    TextView tvNameNum;
    private String user_id;



    /**
     * Rejects any inserted text that contains a character matched by the emoji pattern, and shows
     * a toast saying emoji are not allowed.
     */
    InputFilter inputFilter = new InputFilter() {
        // Matches code points U+1F000 to U+1F7FF, written as surrogate pairs, and the U+2600 to
        // U+27FF symbol block.
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The matcher scans the whole source, not only start..end. Returning "" drops the
            // entire insertion, while null keeps it unchanged, so pasting "hi☀" inserts nothing.
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                H_ToastUtil.show("不可以输入表情");
                return "";
            }
            return null;
        }
    };


    @Override
    protected void initData() {
        user_id=getIntent().getStringExtra("user_id");
        name=getIntent().getStringExtra("name");
        // Both steps use name, so the extras must be read first.
        initView();
        setListener();

    }


    private void initView() {
        etName.setText(name);
        tvNameNum.setText(name.length()+"/18");
        // Puts the cursor after the preset text.
        etName.setSelection(etName.getText().length());
        // Filters run in array order: the emoji check first, then the 18-char cap that matches the
        // counter. They are set after setText, so they apply only to later edits.
        etName.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(18)});
    }


    private void setListener() {
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps name in step with the box so sendHttp posts the edited text.
                name=s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts UTF-16 chars, the same unit LengthFilter uses.
                tvNameNum.setText(etName.getText().length()+"/18");
            }
        });
    }


    /**
     * Dispatches clicks by view id: back closes the screen, commit posts the text.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.llCommit:
                sendHttp();
                break;
        }

    }

    private void sendHttp() {

        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("user_id", user_id);
        // The edited text is sent under the key "friendship".
        stringHashMap.put("friendship", name);
        MultipartBody body = HttpEncrypt.sendArgumentString(stringHashMap, this);
        apiService.getNickname(body).enqueue(new Callback<H_UserEntity>() {
            @Override
            public void onResponse(Call<H_UserEntity> call, Response<H_UserEntity> response) {
                if (response.isSuccessful()) {
                    // The server's text is shown for every successful HTTP reply, whatever its
                    // status.
                    H_ToastUtil.show(response.body().text);
                    // Only status "1" counts as saved: the value is stored under "friendship" in
                    // "sp_userinfo", an event with code 1048856 is posted, and the screen closes.
                    if (response.body().status.equals("1")) {
                        H_SharedPreferencesTools.saveSignUserSP(mContext, "sp_userinfo", "friendship", name);
                        H_EventBusUtil.sendEvent(new H_Event<>(1048856));
                        finish();
                    }

                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_UserEntity> call, Throwable t) {
                H_ToastUtil.show("提交失败");
                call.cancel();
            }
        });
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_my_sign;
    }


}
