/*
 * Lets the user pick a gift and send it as a reward to a seller whose id comes from the Intent.
 * initData starts an async request for the gift list. A successful response fills a horizontal
 * RecyclerView and wires the gift taps and the send button. Tapping the send button posts user_id,
 * gift_id and seller_id. Status "1" sends the returned text over Tencent IM C2C, posts an event
 * and closes the screen. Status "3" opens H_Activity_My_ZuanShi. isClickGift blocks further sends
 * while a request is pending.
 */
package com.teldavex.yuyin.h_ui.h_module.my.order;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_ApiGiftAddReward;
import com.teldavex.yuyin.h_entity.H_ApiGiftRewardList;
import com.teldavex.yuyin.h_msg.h_model.Message;
import com.teldavex.yuyin.h_msg.h_model.TextMessage;
import com.teldavex.yuyin.h_msg.h_tools.OfflinePushSettings;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_adapter.H_PlayTourAdapter;
import com.teldavex.yuyin.h_ui.h_module.my.account.H_Activity_My_ZuanShi;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Response;

/*
 *打赏Ta
 */
public class H_Activity_PlayTour extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_PlayTour)
    LinearLayout ll_PlayTour;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Read from the "seller_id" extra and sent as-is; it may be null if the extra is absent.
     */
    private String seller_id;
    private List<H_ApiGiftRewardList.ResultBean.GiftListBean> listBeanList;
    private H_PlayTourAdapter adapter;
    /**
     * Stays empty until the list has at least two gifts or a gift is tapped; the send request
     * posts it unchanged.
     */
    private String giftId = "";
    /**
     * The icon currently shown as selected; null until the first tap that changes the gift.
     */
    private ImageView giftImage;
    /**
     * pos and giftId both start on the second gift (index 1), where the list has one, which counts
     * as selected before any tap.
     */
    private int pos = 1;
    /**
     * Cleared when a send starts and set again on a successful HTTP response or in onFailure; an
     * unsuccessful HTTP status leaves it false, and later taps are then ignored.
     */
    private boolean isClickGift = true;

    @Override
    protected void initData() {
        seller_id = getIntent().getStringExtra("seller_id");
        sendHttp();
        initViews();
    }


    private void initViews() {
        tvTitle.setText("打赏Ta");
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void sendHttp() {
        listBeanList = new ArrayList<>();
        // The user id comes from the "sp_userinfo" preferences and goes into both requests.
        String sp = H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id");
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", sp);
        map.put("type", "0");
        MultipartBody body = HttpEncrypt.sendArgumentString(map, this);

        apiService.getGiftRewardList(body).enqueue(new retrofit2.Callback<H_ApiGiftRewardList>() {
            @Override
            public void onResponse(Call<H_ApiGiftRewardList> call, Response<H_ApiGiftRewardList> response) {
                if (response.isSuccessful()) {
                    // A null result under status "1" leaves the list empty and shows no message.
                    if (response.body().getStatus().equals("1")) {
                        if (response.body().getResult() != null) {
                            listBeanList = response.body().getResult().getGiftList();
                            // The second gift is the default choice; a shorter list has none
                            // until a gift is tapped.
                            if (listBeanList.size() > 1) {
                                giftId = listBeanList.get(1).getId();
                            }
                            // The send button gets its listener only here, so it does nothing
                            // until the list has loaded.
                            initDatas();
                        }
                    } else {
                        H_ToastUtil.show(response.body().getText());
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                // A network error in onFailure is dropped without a message.
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_ApiGiftRewardList> call, Throwable t) {
                call.cancel();
            }
        });
    }

    private void initDatas() {
        adapter = new H_PlayTourAdapter(this, listBeanList);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setmOnItemClickListener(new H_PlayTourAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ImageView imageView, String id, int positon) {

                // Tapping the position already selected does nothing, not even a broadcast.
                if (pos == positon) {
                    return;
                }
                // Position 1 sends "UpdatePlayTourAdapterClick" and any other position sends
                // "UpdatePlayTourAdapter", both as app-local broadcasts.
                if (positon == 1) {
                    Intent intent = new Intent("UpdatePlayTourAdapterClick");
                    LocalBroadcastManager.getInstance(H_Activity_PlayTour.this).sendBroadcast(intent);
                } else {
                    Intent intent = new Intent("UpdatePlayTourAdapter");
                    LocalBroadcastManager.getInstance(H_Activity_PlayTour.this).sendBroadcast(intent);
                }

                // A tap on a gift whose id is already chosen stops after the broadcast, leaving
                // the icons and pos unchanged.
                if (giftId.equals(id)) {
                    return;
                }

                // Example: from the default (pos 1, giftImage null), tapping position 3 marks its
                // icon selected, resets nothing, and sets pos to 3; tapping position 0 next
                // restores position 3's icon.
                imageView.setImageResource(R.drawable.icon_image_select);
                if (giftImage != null) {
                    giftImage.setImageResource(R.drawable.h_play_tour_gift);
                }
                giftImage = imageView;
                giftId = id;
                pos = positon;
            }
        });
        ll_PlayTour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps while a send is pending.
                if (isClickGift) {
                    sendHttpPlayTour();
                }
            }
        });
    }

    private void sendHttpPlayTour() {
        // Cleared before the request so that a double tap cannot post two rewards.
        isClickGift = false;
        String sp = H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id");
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", sp);
        map.put("gift_id", giftId);
        map.put("seller_id", seller_id);
        MultipartBody body = HttpEncrypt.sendArgumentString(map, this);
        apiService.getGiftAddReward(body).enqueue(new retrofit2.Callback<H_ApiGiftAddReward>() {
            @Override
            public void onResponse(Call<H_ApiGiftAddReward> call, Response<H_ApiGiftAddReward> response) {
                if (response.isSuccessful()) {
                    // Re-enabled before the status check, so a rejected send can be retried.
                    isClickGift = true;
                    if (response.body().getStatus().equals("1")) {
                        // Status "1" sends the reward's content to the player, posts an event,
                        // shows the server text and closes the screen.
                        if (response.body().getResult() != null) {
                            sendGiftMsg(response.body().getResult());
                        }
                        // The event is posted even when the result is null and no IM message was
                        // sent.
                        H_EventBusUtil.sendEvent(new H_Event(1048578));
                        H_ToastUtil.show(response.body().getText());
                        finish();
                    } else if (response.body().getStatus().equals("3")) {
                        H_ToastUtil.show(response.body().getText());
                        // Status "3" opens H_Activity_My_ZuanShi and keeps this screen open.
                        startActivity(new android.content.Intent(mContext, H_Activity_My_ZuanShi.class));
                    } else {
                        H_ToastUtil.show(response.body().getText());
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_ApiGiftAddReward> call, Throwable t) {
                isClickGift = true;
                call.cancel();
            }
        });
    }

    /**
     * Wraps the result's content in a TextMessage and sends it to the C2C conversation keyed by
     * the result's perfect_number. The send goes out after finish(), so the callbacks never touch
     * views. Errors are ignored; success posts an event.
     */
    private void sendGiftMsg(H_ApiGiftAddReward.ResultBean result) {
        //构造一条消息
        Message msg = new TextMessage(result.getContent());
        final TIMMessage message = msg.getMessage();
        //获取当前会话
        TIMConversation timConversationn = TIMManager.getInstance().getConversation(TIMConversationType.C2C, result.getPerfect_number() + "");
        //发送消息
        timConversationn.sendMessage(OfflinePushSettings.setOfflinePush(message), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String des) {
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                H_EventBusUtil.sendEvent(new H_Event(1048648));
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.h_play_tour_layout;
    }
}
