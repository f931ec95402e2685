/*
 * Lists a chat room's online members and acts on a tapped member, chosen by the intent extras.
 * When "manage" is set, tapping calls the chat-manager API with type "2". Otherwise, when "type"
 * is set, tapping another user calls the hold-wheat API with "position". With neither set, tapping
 * opens that user's home page. initData reads the extras, starts the member request and loads the
 * room background; the adapter is built only once the member list arrives.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_ChatOnlineUserList;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_adapter.H_OnlineAdapter;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_UserHome;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_Activity_ChatRoom_Online extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.imChatRoomBack)
    SVGAImageView imChatRoomBack;
    /**
     * This is replaced by the server's list, and the click handler indexes into the same list that
     * the adapter was given, so positions stay aligned.
     */
    private List<H_ChatOnlineUserList.ResultBean> resultBeanList = new ArrayList<>();
    private H_OnlineAdapter adapter;
    /**
     * These default to "" so that the empty-string checks in the click handler work when an extra
     * is absent.
     */
    private String type = "", position = "", manage = "";
    private String roomId, bg_img;
    private SVGAParser parser;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_chat_room_online;
    }

    @Override
    protected void initData() {
        bg_img = getIntent().getStringExtra("bg_img");
        roomId = getIntent().getStringExtra("room_id");
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }
        if (getIntent().getStringExtra("position") != null) {
            position = getIntent().getStringExtra("position");
        }
        if (getIntent().getStringExtra("manage") != null) {
            manage = getIntent().getStringExtra("manage");
        }
        tvTitle.setText("在线成员");

        // The member request is asynchronous, so the background loads while the list is still
        // pending.
        sendHttp();
        setChatRoomBack();
    }

    //动画
    private void setChatRoomBack() {
        // A null bg_img leaves the view as it is. Any URL containing ".svga" is played as an SVGA
        // animation; anything else goes to H_ImageLoadUtils, with h_chatroomback as the error
        // image.
        if (bg_img != null) {
            if (bg_img.contains(".svga")) {
                parser = new SVGAParser(this);
                try {
                    // Parsing completes asynchronously. onComplete sets the drawable and starts
                    // playback, while onError leaves the view untouched.
                    parser.parse(new URL(bg_img), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            imChatRoomBack.setImageDrawable(drawable);
                            imChatRoomBack.startAnimation();
                        }

                        @Override
                        public void onError() {
                        }
                    });
                } catch (MalformedURLException e) {
                    // A malformed URL is only printed, so no background is shown.
                    e.printStackTrace();
                }
            } else {
                H_ImageLoadUtils.setPhotoError(mContext, bg_img, R.drawable.h_chatroomback, imChatRoomBack);
            }
        }
    }

    /**
     * Sends only room_id and shows no progress dialog, unlike the two action requests below.
     */
    private void sendHttp() {
        HashMap<String, String> map = new HashMap<>();
        map.put("room_id", roomId);
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        apiService.getChatOnlineUserList(body).enqueue(new Callback<H_ChatOnlineUserList>() {
            @Override
            public void onResponse(Call<H_ChatOnlineUserList> call, Response<H_ChatOnlineUserList> response) {
                if (!response.isSuccessful()) {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    call.cancel();
                    return;
                }
                // Status "1" replaces the list and builds a fresh adapter; any other status only
                // toasts the server text and leaves the list empty.
                if (response.body().getStatus().equals("1")) {
                    resultBeanList = response.body().getResult();
                    setAdapter();
                } else {
                    H_ToastUtil.show(response.body().getText());
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_ChatOnlineUserList> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /**
     * Each call creates a new adapter bound to the current list and the manage value.
     */
    private void setAdapter() {
        adapter = new H_OnlineAdapter(mContext, resultBeanList, manage);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListerer(new H_OnlineAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Branch order: a non-empty manage always wins. For example, with manage "" and
                // type "1", tapping another user sends sendHttpA; with both "", the same tap opens
                // H_Activity_UserHome.
                if (manage == null || manage.equals("")) {
                    if (!type.equals("")) {
                        // Tapping the current user's own row in this mode does nothing.
                        if (!resultBeanList.get(pos).getUser_id().equals(H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"))) {
                            sendHttpA(resultBeanList.get(pos).getUser_id());
                        }
                    } else {
                        Intent intent = new Intent(mContext, H_Activity_UserHome.class);
                        intent.putExtra("seller_id", resultBeanList.get(pos).getUser_id());
                        intent.putExtra("isRoom", "1");
                        startActivity(intent);
                    }
                } else {
                    setChatManagerHttp(pos);
                }
            }
        });
    }

    /**
     * Sends the room, the current user, the tapped member and the position extra to
     * getChatHoldWheat. Success toasts the server text and closes the screen, with no event
     * broadcast.
     */
    private void sendHttpA(String member_id) {
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("room_id", roomId);
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        map.put("member_id", member_id);
        map.put("position", position);
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        apiService.getChatHoldWheat(body).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (!response.isSuccessful()) {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    call.cancel();
                    hideProgress();
                    return;
                }
                if (response.body().status.equals("1")) {
                    H_ToastUtil.show(response.body().text);
                    finish();
                } else {
                    H_ToastUtil.show(response.body().text);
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

    //聊天室操作接口
    private void setChatManagerHttp(int pos) {
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        map.put("room_id", roomId);
        map.put("room_user_id", resultBeanList.get(pos).getUser_id());
        map.put("type", "2");
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        Api.getApiService().getChatSetChatManager(body).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()) {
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
     * Only rlBack is handled, and it closes the screen.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
        }
    }
}
