/*
 * Drives a screen for creating a chat room: the user names the room, picks a category and a
 * purchase option, then submits. On start, the name field gets its input rules and the form stays
 * hidden while one request loads the category and purchase lists. When that load succeeds, both
 * grids are filled, the first category is preselected, and the form and submit button appear. On
 * submit, the user must pass a verification flag, teenager mode and an empty-name check before the
 * create request is sent. A successful create posts two events, opens the new room and closes this
 * screen.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_ChatAddChatRoom;
import com.teldavex.yuyin.h_entity.H_ChatChatCate;
import com.teldavex.yuyin.h_interfaces.H_MyDialogListener;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_IdentificationTools;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomTools;
import com.teldavex.yuyin.h_tools.login.H_EditTextUtils;
import com.teldavex.yuyin.h_ui.h_adapter.H_AdapterCreateChatRoom;
import com.teldavex.yuyin.h_ui.h_adapter.H_AdapterCreateChatRoomBuy;
import com.teldavex.yuyin.h_ui.h_myview.dialog.H_MyDialog;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_Activity_ChatRoom_Create extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_true)
    TextView tv_true;
    @BindView(R.id.et_roomName)
    EditText et_roomName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rvBuy)
    RecyclerView rvBuy;
    @BindView(R.id.tvNameNum)
    TextView tvNameNum;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Both lists are replaced outright by the lists in the load response, so the adapters are
     * built on the response's own lists.
     */
    private List<H_ChatChatCate.ResultBean.CatListBean> catList;
    private List<H_ChatChatCate.ResultBean.BuyListBean> buyList;
    /**
     * Kept in step with the field by the text watcher, but submission reads the EditText directly
     * instead.
     */
    private String roomName = "";
    /**
     * Holds the chosen category id, which is sent as "cat_id" and not as "type".
     */
    private String type = "";
    /**
     * Holds the chosen purchase option, which is sent as the request's "type" parameter; it stays
     * empty unless the user taps a purchase item.
     */
    private String buy = "";
    private H_AdapterCreateChatRoom adapter;
    private H_AdapterCreateChatRoomBuy buyAdapter;

    @Override
    protected void initData() {
        setTitleView();
        sendGetHttp();
    }

    private void setTitleView() {
        tvTitle.setText("创建聊天室");
        // The form and submit button stay hidden until the category load succeeds, so nothing can
        // be submitted before a category list exists.
        scrollView.setVisibility(View.GONE);

        tv_true.setVisibility(View.GONE);

        catList = new ArrayList<>();
        buyList = new ArrayList<>();

        // Filters run in array order: the emoji check may reject the insertion first, then the
        // length filter caps the text at 15 UTF-16 units.
        et_roomName.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(15)});

        et_roomName.setOnTouchListener(new View.OnTouchListener() {
            int touch_flag = 0;
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                H_EditTextUtils.Utils(touch_flag,et_roomName);
                // Returning false leaves the touch unconsumed, so the EditText still handles focus
                // and cursor placement itself.
                return false;
            }
        });

        et_roomName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                roomName = s.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts UTF-16 units, the same unit as the length filter; typing "hello" shows
                // "5/15".
                tvNameNum.setText(String.valueOf(et_roomName.getText().length()) + "/15");
            }
        });
    }

    /**
     * Rejects the whole inserted chunk with a toast if any character in it falls in the two
     * surrogate-pair ranges or the U+2600 to U+27FF block; returning null keeps the input
     * unchanged.
     */
    InputFilter inputFilter = new InputFilter() {
        Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (emoji.matcher(source).find()) {
                H_ToastUtil.show("昵称不可以输入表情");
                return "";
            }
            return null;
        }
    };

    /**
     * Posts type=1 to load the category and purchase lists, then builds the grids only when the
     * status is "1".
     */
    private void sendGetHttp() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        MultipartBody multipartBody = HttpEncrypt.sendArgumentString(map, this);
        apiService.getchatChatCate(multipartBody).enqueue(new Callback<H_ChatChatCate>() {
            @Override
            public void onResponse(Call<H_ChatChatCate> call, Response<H_ChatChatCate> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals("1")) {
                        catList.clear();
                        catList = response.body().getResult().getCat_list();
                        buyList = response.body().getResult().getBuy_list();
                        // Preselects the first category so a submit without tapping a category
                        // still sends a cat_id; an empty list leaves type as "".
                        if (catList != null && catList.size() != 0) {
                            type = catList.get(0).getId();
                        }
                        setAdapter();

                    } else {
                        H_ToastUtil.show(response.body().getText());
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
                hideProgress();
            }

            @Override
            public void onFailure(Call<H_ChatChatCate> call, Throwable t) {
                call.cancel();
                hideProgress();
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
            }
        });
    }

    /**
     * Categories show in a 3-column grid and purchase options in a 2-column grid; item taps only
     * record the tapped value into type or buy.
     */
    private void setAdapter() {
        adapter = new H_AdapterCreateChatRoom(this, catList);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        adapter.setmOnItemClickListerer(new H_AdapterCreateChatRoom.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String item) {
                type = item;
            }
        });

        buyAdapter = new H_AdapterCreateChatRoomBuy(this, buyList);
        rvBuy.setLayoutManager(new GridLayoutManager(this, 2));
        rvBuy.setAdapter(buyAdapter);
        buyAdapter.setmOnItemClickListerer(new H_AdapterCreateChatRoomBuy.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String item) {
                buy = item;
            }
        });
        scrollView.setVisibility(View.VISIBLE);

        tv_true.setVisibility(View.VISIBLE);

    }

    @Override
    protected int initLayout() {
        return R.layout.h_activity_create_chat_room;
    }

    /**
     * Submitting is gated in order: the stored "iscredit" flag must be "1", teenager mode must be
     * off, and the name must be non-empty; whitespace-only names pass this check.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_true:
                if (H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "iscredit").equals("1")) {
                    if (H_Check.isTeenagerMode(mContext)) {
                        H_ToastUtil.show("当前无法进行支付，请关闭青少年模式");
                    } else {
                        if (!et_roomName.getText().toString().equals("")) {
                            setSendHttp();
                        } else {
                            H_ToastUtil.show("请输入房间名");
                        }
                    }
                } else {
                    new H_MyDialog(this, null, "为了保障你的资金安全，请先进行实人认证", "取消", "确定", new H_MyDialogListener() {
                        @Override
                        public void onClick(int which) {
                            // Only which == 1 starts the verification request; any other value
                            // just dismisses the dialog.
                            if (which == 1) {

                                H_IdentificationTools.sendSMHttp(H_Activity_ChatRoom_Create.this, null);
                            }
                        }
                    });
                }

                break;
        }
    }

    /**
     * Sends the user id, typed name, purchase option and category id; on status "1" it shows the
     * server text, posts two events, opens the room by the returned room_id and finishes this
     * screen.
     */
    private void setSendHttp() {
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id"));
        map.put("roomname", et_roomName.getText().toString());
        map.put("type", buy);
        map.put("cat_id", type);
        MultipartBody multipartBody = HttpEncrypt.sendArgumentString(map, this);
        apiService.getChatAddChatRoom(multipartBody).enqueue(new Callback<H_ChatAddChatRoom>() {
            @Override
            public void onResponse(Call<H_ChatAddChatRoom> call, Response<H_ChatAddChatRoom> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals("1")) {
                        H_ToastUtil.show(response.body().getText());

                        H_EventBusUtil.sendEvent(new H_Event<>(1048713));
                        H_EventBusUtil.sendEvent(new H_Event<>(1048617));

                        H_ChatRoomTools.startChatRoomActivity(H_Activity_ChatRoom_Create.this, null, response.body().getResult().getRoom_id());
                        finish();
                    } else {
                        H_ToastUtil.show(response.body().getText());
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                // Runs for both success and error statuses, so the progress indicator is always
                // hidden once a response arrives.
                call.cancel();
                hideProgress();
            }

            @Override
            public void onFailure(Call<H_ChatAddChatRoom> call, Throwable t) {
                call.cancel();
                hideProgress();
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
            }
        });
    }
}
