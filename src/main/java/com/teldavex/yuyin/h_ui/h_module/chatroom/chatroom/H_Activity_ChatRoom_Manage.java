/*
 * Shows and edits a chat room's settings. The room info passed in the intent supplies the room id,
 * and a chat-set request fills in the name, access mode, announcement, notice and manager list.
 * Owner-only rows appear when the stored user id matches the room owner. Edits either open other
 * screens (name, announcement, reply, online members) or post directly: the permission sheet posts
 * the access type and an optional password, and tapping a manager item posts a manager change.
 * Each successful change re-runs the chat-set request, so the screen redraws from the server's
 * answer rather than from local edits. roomInfo must be set before any request, since every
 * request reads its room id.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_CalculateIndentPriceInfoChatRoomInfo;
import com.teldavex.yuyin.h_entity.H_ChatChatSet;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_interfaces.H_DialogListener;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.find.dongtai.H_DialogUtil;
import com.teldavex.yuyin.h_ui.h_adapter.H_Adapter_RoomManage;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 聊天室管理
 */

public class H_Activity_ChatRoom_Manage extends BaseActivity {

    @BindView(R.id.tv_roomName)
    TextView tv_roomName;
    @BindView(R.id.tv_permission)
    TextView tv_permission;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.tv_reply)
    TextView tv_reply;
    @BindView(R.id.tv_context)
    TextView tv_context;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tvTitle)
    TextView tvTitle;


    /**
     * Reused by each launch branch in doClick; it holds only the most recently built intent.
     */
    private Intent intent;
    private H_Adapter_RoomManage adapter;
    /**
     * Replaced in initData by the intent's "RoomInfo" extra; every request and launch reads
     * list.room_info.room_id from it.
     */
    private H_CalculateIndentPriceInfoChatRoomInfo roomInfo = new H_CalculateIndentPriceInfoChatRoomInfo();

    @BindView(R.id.tv_Open)
    TextView tv_Open;
    @BindView(R.id.iv_Open)
    ImageView iv_Open;
    @BindView(R.id.tv_PassWord)
    TextView tv_PassWord;
    @BindView(R.id.iv_PassWord)
    ImageView iv_PassWord;
    @BindView(R.id.viewShade)
    View viewShade;
    @BindView(R.id.ll_open)
    LinearLayout ll_open;
    /**
     * Holds whichever sheet animation was loaded last, slide-in or slide-out.
     */
    private Animation showAction;

    /**
     * Filled only by the set-password dialog callback; while it is empty, sendHttpPermission
     * leaves the password key out of the request.
     */
    private String password = "";
    /**
     * Access type for sendHttpPermission: "0" for the public option and "1" for the password
     * option, set by the sheet's click handlers before the request is sent.
     */
    private String type;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.rlFZ)
    RelativeLayout rlFZ;

    @BindView(R.id.rlFZList)
    RelativeLayout rlFZList;

    /**
     * Starts as an empty bean so setPermission's null check on getChat_info can run before the
     * first chat-set response arrives; each successful response replaces it.
     */
    private H_ChatChatSet.ResultBean resultBean = new H_ChatChatSet.ResultBean();

    @Override
    protected int initLayout() {
        return R.layout.h_activity_chat_room_manage;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(H_Event event) {
        // An event with code 1048722 triggers a full reload of both the room fields and the
        // manager list.
        if (event.getCode() == 1048722) {
            sendHttp("");
        }
    }

    @Override
    protected void initData() {
        tvTitle.setText("聊天室管理");
        // Must come before sendHttp, which reads the room id from roomInfo.
        roomInfo = (H_CalculateIndentPriceInfoChatRoomInfo) getIntent().getSerializableExtra("RoomInfo");
        sendHttp("");

        String userId = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id");
        // Any exception while comparing, such as a missing user id or room info, is printed, and
        // the owner-only rows are then not made visible here.
        try{
            //房主信息
            if (userId.equals(roomInfo.list.room_info.owner+"")){
                // Appending "" turns owner into text whatever its type, so for example an owner of
                // 1024 matches a stored user id of "1024"; both owner-only sections are shown
                // together.
                rlFZ.setVisibility(View.VISIBLE);
                rlFZList.setVisibility(View.VISIBLE);
            }

        }catch (Exception e){
            e.printStackTrace();
        }


    }


    /**
     * 获取聊天室信息
     */
    private void sendHttp(final String type) {
        // Passing type "1" refreshes only the manager list and leaves the room fields untouched;
        // any other value, "" here, also redraws the room fields. The parameter shadows the field
        // type that sendHttpPermission uses.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        map.put("room_id", roomInfo.list.room_info.room_id);
        MultipartBody requestBody = HttpEncrypt.sendArgumentString(map, mContext);
        // The request runs asynchronously; its callbacks replace resultBean and redraw.
        Api.getApiService().getChatChatSet(requestBody).enqueue(new Callback<H_ChatChatSet>() {
            @Override
            public void onResponse(Call<H_ChatChatSet> call, Response<H_ChatChatSet> response) {
                if (response.isSuccessful()) {
                    // Status "1" counts as success; any other status shows the server's text as a
                    // toast.
                    if (response.body().getStatus().equals("1")) {
                        resultBean = response.body().getResult();
                        // For example, after setChatManagerHttp calls sendHttp("1"), setRoomInfo
                        // is skipped and only setAdapter runs.
                        if (!type.equals("1")) {
                            setRoomInfo();
                        }
                        setAdapter();
                    } else {
                        H_ToastUtil.show(response.body().getText());
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                // Both response branches and the failure path end by cancelling the call and
                // hiding the progress indicator; a failure shows no message.
                call.cancel();
                hideProgress();
            }

            @Override
            public void onFailure(Call<H_ChatChatSet> call, Throwable t) {
                call.cancel();
                hideProgress();
            }

        });
    }

    /**
     * 房间信息
     */
    private void setRoomInfo() {

        // Reads chat_info from the latest response; it is called only from a successful chat-set
        // response.
        tv_roomName.setText(resultBean.getChat_info().getName());

        // Permission "0" shows as public; any other value, including an unexpected one, shows as
        // password access.
        if (resultBean.getChat_info().getPermission().equals("0")) {
            tv_permission.setText("公开");
        } else {
            tv_permission.setText("凭密码访问");
        }

        tv_notice.setText(resultBean.getChat_info().getAnnouncement());

        tv_reply.setText(resultBean.getChat_info().getNotice());


        // The scroll view is revealed only once the room fields have been filled.
        scrollView.setVisibility(View.VISIBLE);

    }

    /**
     * 管理员列表
     */
    private void setAdapter() {
        // A new adapter is built on every successful response, so the list shows the latest
        // manager data, and the click listener is reattached each time.
        adapter = new H_Adapter_RoomManage(mContext, resultBean.getManager());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setmOnItemClickListerer(new H_Adapter_RoomManage.OnItemClickListener() {
            @Override
            public void onItemClick(String roomUserId) {
                // The tapped item's room user id is posted as a manager change.
                setChatManagerHttp(roomUserId);
            }
        });
    }

    /**
     * Dispatches clicks by view id; ids not listed here do nothing.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rl_Permission:
                setPermission();
                break;
            case R.id.rl_roomName:
                // The three edit rows open the same screen, told apart by type "1", "2" or "3",
                // and each passes the currently shown text under its own key.
                intent = new Intent(this, H_Activity_ChatRoom_Name.class);
                intent.putExtra("room_id", roomInfo.list.room_info.room_id);
                intent.putExtra("type", "1");
                intent.putExtra("room_name", tv_roomName.getText().toString());
                startActivity(intent);
                break;
            case R.id.rl_notice:
                intent = new Intent(this, H_Activity_ChatRoom_Name.class);
                intent.putExtra("room_id", roomInfo.list.room_info.room_id);
                intent.putExtra("type", "2");
                intent.putExtra("room_notice", tv_notice.getText().toString());
                startActivity(intent);
                break;
            case R.id.rl_reply:
                intent = new Intent(this, H_Activity_ChatRoom_Name.class);
                intent.putExtra("room_id", roomInfo.list.room_info.room_id);
                intent.putExtra("type", "3");
                intent.putExtra("room_reply", tv_reply.getText().toString());
                startActivity(intent);
                break;
            case R.id.rl_search:
                // The "manage" extra goes along with the room id to the online members screen.
                intent = new Intent(this, H_Activity_ChatRoom_Online.class);
                intent.putExtra("room_id", roomInfo.list.room_info.room_id);
                intent.putExtra("manage", "manage");
                startActivity(intent);
                break;
        }
    }

    /**
     * 设置公开权限
     */
    private void setPermission() {

        // Slides the sheet in and shows the shade, then marks the current access mode.
        showAction = AnimationUtils.loadAnimation(mContext, R.anim.h_actionsheet_dialog_in);
        ll_open.startAnimation(showAction);
        viewShade.setVisibility(View.VISIBLE);
        ll_open.setVisibility(View.VISIBLE);
        // If chat_info is null, as it can be before any response, neither option is marked.
        if (resultBean.getChat_info() != null) {
            // Permission "0" highlights the public option with the darker text colour and shows
            // its image; otherwise the password option is highlighted the same way.
            if ("0".equals(resultBean.getChat_info().getPermission())) {
                tv_Open.setTextColor(Color.parseColor("#FF333333"));
                iv_Open.setVisibility(View.VISIBLE);
                tv_PassWord.setTextColor(Color.parseColor("#FF666666"));
                iv_PassWord.setVisibility(View.GONE);
            } else {
                tv_PassWord.setTextColor(Color.parseColor("#FF333333"));
                iv_PassWord.setVisibility(View.VISIBLE);
                tv_Open.setTextColor(Color.parseColor("#FF666666"));
                iv_Open.setVisibility(View.GONE);
            }
        }
        // setOnClickListener replaces any earlier listener, so opening the sheet repeatedly does
        // not stack handlers.
        tv_Open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAction = AnimationUtils.loadAnimation(mContext, R.anim.h_actionsheet_dialog_out);
                ll_open.startAnimation(showAction);
                ll_open.setVisibility(View.GONE);
                viewShade.setVisibility(View.GONE);

                // type must be set before sendHttpPermission reads it.
                type = "0";
                sendHttpPermission();
            }
        });
        tv_PassWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAction = AnimationUtils.loadAnimation(mContext, R.anim.h_actionsheet_dialog_out);
                ll_open.startAnimation(showAction);
                ll_open.setVisibility(View.GONE);
                viewShade.setVisibility(View.GONE);

                type = "1";
                // For the password option, the request waits for the dialog's callback, which
                // supplies the password.
                H_DialogUtil.getInstance().showSetPassWordDialog(new H_DialogListener() {
                    @Override
                    public void Listener(Dialog dialog, String pass) {
                        password = pass;
                        sendHttpPermission();
                    }
                });
            }
        });

        // Tapping the shade only closes the sheet and sends nothing.
        viewShade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAction = AnimationUtils.loadAnimation(mContext, R.anim.h_actionsheet_dialog_out);
                ll_open.startAnimation(showAction);
                ll_open.setVisibility(View.GONE);
                viewShade.setVisibility(View.GONE);

            }
        });

    }

    /**
     * 提交修改的权限
     */
    private void sendHttpPermission() {
        // Posts the user id, room id and type, adding the password only when it is non-empty; on
        // success it shows the server text and reloads everything with sendHttp("").
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        map.put("room_id", roomInfo.list.room_info.room_id);
        map.put("type", type);
        if (!password.equals("")) {
            map.put("password", password);
        }
        MultipartBody requestBody = HttpEncrypt.sendArgumentString(map, mContext);
        Api.getApiService().getChatSetRoomPermission(requestBody).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        H_ToastUtil.show(response.body().text);
                        sendHttp("");
                    } else {
                        H_ToastUtil.show(response.body().text);
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
                hideProgress();
            }

            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                call.cancel();
                hideProgress();
            }

        });
    }

    /**
     * 提交管理员设置
     */
    private void setChatManagerHttp(String room_user_id) {
        // Shows progress first, and every callback path hides it. type is always "1" here, and
        // success reloads with sendHttp("1"), which redraws only the manager list.
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        map.put("room_id", roomInfo.list.room_info.room_id);
        map.put("room_user_id", room_user_id);
        map.put("type", "1");
        MultipartBody requestBody = HttpEncrypt.sendArgumentString(map, mContext);
        Api.getApiService().getChatSetChatManager(requestBody).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        H_ToastUtil.show(response.body().text);
                        sendHttp("1");
                    } else {
                        H_ToastUtil.show(response.body().text);
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
                hideProgress();
            }

            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                call.cancel();
                hideProgress();
            }

        });
    }


}
