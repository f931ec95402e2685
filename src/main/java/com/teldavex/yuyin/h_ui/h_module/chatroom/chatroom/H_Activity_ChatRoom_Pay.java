/*
 * Shows a renewal screen for one chat room and submits the option the user picks. initData reads
 * room_id from the launching Intent, hides the content and the confirm button, then requests the
 * renewal info. On success, setAdapter fills the header and a two-column grid of options, then
 * shows the hidden views. The field type holds the selected option id: it starts at the first
 * option and is replaced on each grid click. sendHttpCommit posts type with room_id and the stored
 * user_id; a status "1" reply opens the chat room, and status "2" opens a dialog leading to
 * H_Activity_My_ZuanShi.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_RenewChatRoom;
import com.teldavex.yuyin.h_entity.H_RenewInfo;
import com.teldavex.yuyin.h_interfaces.H_MyDialogListener;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomTools;
import com.teldavex.yuyin.h_ui.h_adapter.H_AdapterChatRoomBuy;
import com.teldavex.yuyin.h_ui.h_module.my.account.H_Activity_My_ZuanShi;
import com.teldavex.yuyin.h_ui.h_myview.dialog.H_MyDialog;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_Activity_ChatRoom_Pay extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_true)
    TextView tv_true;
    @BindView(R.id.rvBuy)
    RecyclerView rvBuy;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tvIntroduce)
    TextView tvIntroduce;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;

    private H_AdapterChatRoomBuy buyAdapter;
    /**
     * Renewal info from the last successful info request; null until then, and setAdapter reads
     * it.
     */
    private H_RenewInfo.ResultBean buyList;

    private Dialog dialog;
    private View inflate;

    /**
     * Id of the selected buy option, which sendHttpCommit sends as "type"; it stays empty until
     * the info request succeeds.
     */
    private String type="";
    /**
     * Read from the "room_id" extra in initData and sent with both requests.
     */
    private String room_id="";

    @Override
    protected int initLayout() {
        return R.layout.h_activity_create_chat_room_pay;
    }


    @Override
    protected void initData() {
        room_id=getIntent().getStringExtra("room_id");
        setTitleView();
        sendGetHttp();
    }

    /**
     * ui
     */

    private void setTitleView() {
        tvTitle.setText("聊天室支付");
        // Both views stay gone until setAdapter has data, so the confirm button cannot be pressed
        // before type has a value.
        scrollView.setVisibility(View.GONE);
        tv_true.setVisibility(View.GONE);
    }

    /**
     * 获取数据
     */

    private void sendGetHttp() {
        HashMap<String, String> map = new HashMap<>();
        map.put("room_id", room_id);
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        // HttpEncrypt.sendArgumentString turns the map into the multipart body; both requests read
        // user_id from the "sp_userinfo" preferences.
        MultipartBody multipartBody = HttpEncrypt.sendArgumentString(map, this);
        apiService.getRenewInfo(multipartBody).enqueue(new Callback<H_RenewInfo>() {
            @Override
            public void onResponse(Call<H_RenewInfo> call, Response<H_RenewInfo> response) {
                if (response.isSuccessful()) {
                    // Only status "1" fills the screen; any other status shows the server's text
                    // and leaves the views hidden.
                    if (response.body().getStatus().equals("1")) {
                        buyList = response.body().getResult();
                        // Defaults the selection to the first option, so a successful reply must
                        // carry a non-empty buy_list or get(0) throws.
                        type=buyList.getBuy_list().get(0).getId();
                        setAdapter();
                    } else {
                        H_ToastUtil.show(response.body().getText());
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                // The progress indicator is hidden on every outcome, here and in onFailure.
                call.cancel();
                hideProgress();
            }

            @Override
            public void onFailure(Call<H_RenewInfo> call, Throwable t) {
                call.cancel();
                hideProgress();
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
            }
        });
    }


    private void setAdapter() {
        tvName.setText(buyList.getNickname());
        H_ImageLoadUtils.setCirclePhoto(mContext, buyList.getHead_pic(), iv_icon);
        tvIntroduce.setText("您的聊天室已使用" + buyList.getDays() + "天啦");

        // The adapter gets the same buy_list whose first id became the default type.
        buyAdapter = new H_AdapterChatRoomBuy(H_Activity_ChatRoom_Pay.this, buyList.getBuy_list());
        rvBuy.setLayoutManager(new GridLayoutManager(this, 2));
        rvBuy.setAdapter(buyAdapter);
        buyAdapter.setmOnItemClickListerer(new H_AdapterChatRoomBuy.OnItemClickListener() {
            @Override
            public void onItemClick(int posion, String tag) {
                // tag is the id of the clicked option and the position is ignored, so the last
                // click decides what is submitted.
                type=tag;
            }
        });
        scrollView.setVisibility(View.VISIBLE);
        tv_true.setVisibility(View.VISIBLE);
    }

    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_true:
                sendHttpCommit();
                break;
        }
    }




    /**
     * 提交信息
     */

    private void sendHttpCommit() {
        HashMap<String, String> map = new HashMap<>();
        map.put("room_id", room_id);
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        map.put("type", type);
        MultipartBody multipartBody = HttpEncrypt.sendArgumentString(map, this);
        apiService.getRenewChatRoom(multipartBody).enqueue(new Callback<H_RenewChatRoom>() {
            @Override
            public void onResponse(Call<H_RenewChatRoom> call, Response<H_RenewChatRoom> response) {
                if (response.isSuccessful()) {
                    // Status "1" opens the room, status "2" carries gold and link_url for the
                    // recharge dialog, and any other status shows the server's text.
                    if (response.body().getStatus().equals("1")) {
                        H_ToastUtil.show(response.body().getText());
                        // Opens the room by the room_id the server returns, passing null as the
                        // second argument, then finishes so that going back does not return here.
                        H_ChatRoomTools.startChatRoomActivity(H_Activity_ChatRoom_Pay.this, null, response.body().getResult().getRoom_id());
                        finish();

                    } else if (response.body().getStatus().equals("2")) {
                        showNoMoneyDialog(response.body().getResult().getGold(), response.body().getResult().getLink_url());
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
            public void onFailure(Call<H_RenewChatRoom> call, Throwable t) {
                call.cancel();
                hideProgress();
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
            }
        });
    }


    /**
     * dialog
     */

    private void showNoMoneyDialog(String gold,final String link) {
        // The message embeds the gold amount, for example "只需50钻石..." for gold "50"; only a
        // listener value of 1 acts, by starting H_Activity_My_ZuanShi, and other values do nothing
        // here.
        new H_MyDialog(mContext, null, "只需" + gold + "钻石就能继续嗨聊了哟~", "取消", "去充值", new H_MyDialogListener() {
            @Override
            public void onClick(int witch) {
                if (witch == 1) {
                    Intent i_account = new Intent(H_Activity_ChatRoom_Pay.this, H_Activity_My_ZuanShi.class);
                    startActivity(i_account);
                }
            }
        });
    }


}
