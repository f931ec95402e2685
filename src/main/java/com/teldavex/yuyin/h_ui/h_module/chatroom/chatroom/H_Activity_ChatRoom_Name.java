/*
 * Screen that edits one chat room text, chosen by the "type" intent extra: "1" edits the room name
 * (up to 15 chars), "2" the notice and anything else the auto-reply on entry (both up to 150
 * chars, no emoji). initView fills the matching editor from the extras and shows only that
 * container, and the watchers keep the "n/max" counters current. On commit, sendHttp posts the
 * text as the "ntest" field. On success it posts event 1048722 and finishes.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_Activity_ChatRoom_Name extends BaseActivity {
    @BindView(R.id.tvNameNum)
    TextView tvNameNum;
    @BindView(R.id.tvNoticeNum)
    TextView tvNoticeNum;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.et_notice)
    EditText et_notice;
    @BindView(R.id.rlContent)
    RelativeLayout rlContent;
    @BindView(R.id.rl_notice)
    RelativeLayout rl_notice;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * These default to "" so that setText and length() still work when an extra is absent; room_id
     * and type have no default and are taken straight from the intent.
     */
    private String room_name = "", room_id, type, room_notice = "", room_reply = "";

    @Override
    protected int initLayout() {
        return R.layout.h_activity_chat_room_name;
    }

    @Override
    protected void initData() {
        initView();
        setListener();
    }

    private void initView() {
        room_id = getIntent().getStringExtra("room_id");
        type = getIntent().getStringExtra("type");
        if (getIntent().getStringExtra("room_name") != null) {
            room_name = getIntent().getStringExtra("room_name");
        }
        if (getIntent().getStringExtra("room_notice") != null) {
            room_notice = getIntent().getStringExtra("room_notice");
        }
        if (getIntent().getStringExtra("room_reply") != null) {
            room_reply = getIntent().getStringExtra("room_reply");
        }

        // Both containers are hidden first, and exactly one is shown again. The notice and
        // auto-reply modes share et_notice, tvNoticeNum and rl_notice and differ only in the title
        // and the prefilled text.
        rlContent.setVisibility(View.GONE);
        rl_notice.setVisibility(View.GONE);
        if (type.equals("1")) {
            tv_title.setText("聊天室名称");
            rlContent.setVisibility(View.VISIBLE);
            etName.setText(room_name);
            // The counter starts from the prefilled length; for example, a 5-character name shows
            // "5/15".
            tvNameNum.setText(room_name.length() + "/15");
            Editable ea = etName.getText();
            // Puts the cursor after the prefilled text.
            Selection.setSelection(ea, ea.length());
            // setFilters replaces any filters set from the layout, so the 15-char cap here is the
            // only limit on the name field, with no emoji check.
            InputFilter[] filters = {new InputFilter.LengthFilter(15)};
            etName.setFilters(filters);
        } else if (type.equals("2")) {
            tv_title.setText("房间公告");
            rl_notice.setVisibility(View.VISIBLE);
            et_notice.setText(room_notice);
            tvNoticeNum.setText(room_notice.length() + "/150");
            Editable ea = et_notice.getText();
            Selection.setSelection(ea, ea.length());
            // Filters run in array order. The emoji filter sees each insertion first and can drop
            // it whole, and only then does LengthFilter trim to 150 chars.
            InputFilter[] filters = {inputFilter, new InputFilter.LengthFilter(150)};
            et_notice.setFilters(filters);
        } else {
            tv_title.setText("进场自动回复");
            rl_notice.setVisibility(View.VISIBLE);
            et_notice.setText(room_reply);
            tvNoticeNum.setText(room_reply.length() + "/150");
            Editable ea = et_notice.getText();
            Selection.setSelection(ea, ea.length());
            InputFilter[] filters = {inputFilter, new InputFilter.LengthFilter(150)};
            et_notice.setFilters(filters);
        }
    }

    /**
     * Both watchers recompute from the field's current length after every edit, so the counters
     * reflect the text left after the filters ran.
     */
    private void setListener() {
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                tvNameNum.setText(String.valueOf(
                        etName.getText().length()) + "/15");
            }
        });

        et_notice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                tvNoticeNum.setText(String.valueOf(
                        et_notice.getText().length()) + "/150");
            }
        });
    }

    /**
     * Handles the llBack and llCommit ids; any other view id is ignored.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.llCommit:
                // The request is blocked only when both edit fields are empty. The toast wording
                // follows type and not the visible field.
                if (etName.getText().toString().equals("") && et_notice.getText().toString().equals("")) {
                    if (type.equals("1")) {
                        H_ToastUtil.show("请输入聊天室名称");
                    } else if (type.equals("2")) {
                        H_ToastUtil.show("请输入公告内容");
                    } else {
                        H_ToastUtil.show("请输入进场自动回复内容");
                    }
                } else {
                    sendHttp();
                }
                break;
        }
    }

    /**
     * The request carries the stored user id, room_id, type and the text under the key "ntest".
     * Type "1" takes etName; any other type takes et_notice.
     */
    private void sendHttp() {
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        map.put("room_id", room_id);
        map.put("type", type);
        if (type.equals("1")) {
            map.put("ntest", etName.getText().toString());
        } else {
            map.put("ntest", et_notice.getText().toString());
        }
        // HttpEncrypt turns the map into the multipart body that the API call expects.
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        Api.getApiService().getChatEditChatText(body).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()) {
                    // Status "1" means success: the server text is toasted, event 1048722 goes out
                    // on the event bus and the screen closes. Any other status only shows the
                    // server text, so the user can edit and retry.
                    if (response.body().status.equals("1")) {
                        H_ToastUtil.show(response.body().text);
                        H_EventBusUtil.sendEvent(new H_Event<>(1048722));
                        finish();
                    } else {
                        H_ToastUtil.show(response.body().text);
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
                // hideProgress runs on each path of both callbacks, to pair with showProgress at
                // the start of sendHttp.
                hideProgress();
            }

            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                call.cancel();
                hideProgress();
            }
        });
    }

    //输入内容过滤器
    InputFilter inputFilter = new InputFilter() {

        // Matches any single character in the listed surrogate-pair ranges or in the U+2600–U+27FF
        // block.
        Pattern emoji = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // The whole inserted chunk is scanned. If it holds any match, returning "" discards
            // the entire chunk, so pasting "ab☀" inserts nothing. Returning null keeps the input
            // as typed.
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                H_ToastUtil.show("暂不支持输入表情");
                return "";
            }
            return null;
        }
    };
}
