/*
 * Fills a profile tab with profile text, an optional chat-room card and a service list, all from
 * data handed to the constructor. initData calls setView, which runs setChatRoom and then builds
 * the service adapter on rv_service. The card is shown with its icon, name, member count and a
 * click that opens the room, but only when chat_info has a name; otherwise both room containers
 * are hidden. The no-argument constructor leaves every field null, which takes the hidden-card
 * path and skips the profile text.
 */
package com.teldavex.yuyin.h_ui.h_module.dynamic;

import android.annotation.SuppressLint;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_entity.H_HomeindexInfo;
import com.teldavex.yuyin.h_entity.H_MessageBean;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomTools;
import com.teldavex.yuyin.h_ui.h_adapter.H_SellerHomePageAdapter;
import com.teldavex.yuyin.h_ui.h_adapter._HSellerHomeGiftAdapter;
import com.teldavex.yuyin.h_ui.h_module.play.H_RadiusImageView;

import java.util.List;

@SuppressLint("ValidFragment")
public class H_Fragment_home_data extends BaseFragment {
    @BindView(R.id.iv_chat_room_icon)
    H_RadiusImageView iv_chat_room_icon;

    @BindView(R.id.ll_room)
    LinearLayout ll_room;
    @BindView(R.id.ll_gift)
    LinearLayout ll_gift;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.fl_chatRoom)
    ConstraintLayout fl_chatRoom;
    @BindView(R.id.tv_room_name)
    TextView tv_room_name;
    @BindView(R.id.tv_room_online)
    TextView tv_room_online;
    @BindView(R.id.age_tv)
    TextView age_tv;
    @BindView(R.id.birthday_tv)
    TextView birthday_tv;
    @BindView(R.id.constellation_tv)
    TextView constellation_tv;
    @BindView(R.id.homepage_online_iv)
    ImageView homepage_online_iv;

    private H_SellerHomePageAdapter homePageAdapter;
    private String userType;
    private String u_id;
    private String isRoom;
    private List<H_HomeindexInfo.service_listInfo> service_list;
    private List<H_HomeindexInfo.GiftData> gift_data;
    private H_HomeindexInfo.ChatInfo chat_info;
    private H_HomeindexInfo.Result homeResult;
    private _HSellerHomeGiftAdapter giftAdapter;

    public H_Fragment_home_data(String userType, H_HomeindexInfo.ChatInfo chat_info, List<H_HomeindexInfo.GiftData> gift_data,
                                List<H_HomeindexInfo.service_listInfo> service_list, String u_id, String isRoom, H_HomeindexInfo.Result homeResult) {
        this.chat_info = chat_info;
        this.gift_data = gift_data;
        this.userType = userType;
        this.service_list = service_list;
        this.u_id = u_id;
        this.homeResult = homeResult;
        this.isRoom = isRoom;
    }

    public H_Fragment_home_data() {
    }

    @Override
    protected int initLayout() {
        return R.layout.h_fragment_home_data;
    }

    @Override
    protected void initData() {

        setView();

    }


    /**
     * rv_service is looked up on the fragment's root view rather than bound, and its adapter
     * receives service_list, u_id and isRoom exactly as given, nulls included.
     */
    private void setView() {
        setChatRoom();
        homePageAdapter = new H_SellerHomePageAdapter(mContext, service_list, u_id, isRoom);
        ((RecyclerView) getView().findViewById(R.id.rv_service)).setAdapter(homePageAdapter);
    }

    // 聊吧设置
    private void setChatRoom() {
        // The profile texts are set only when both homeResult and its user_info exist.
        if (homeResult != null && homeResult.user_info != null) {
            constellation_tv.setText(homeResult.user_info.constellation);
            age_tv.setText(homeResult.user_info.age);
            birthday_tv.setText(homeResult.user_info.birthday);
        }
        if (chat_info != null && chat_info.name != null) {
            fl_chatRoom.setVisibility(View.VISIBLE);
            ll_room.setVisibility(View.VISIBLE);
            H_ImageLoadUtils.setNoErrorPhoto(mContext, chat_info.icon, iv_chat_room_icon);
            if (chat_info.name != null) {
                tv_room_name.setText(chat_info.name);
            }
            // The online count and its animated icon appear only when memberCount is present.
            if (chat_info.memberCount != null) {
                tv_room_online.setText("" + chat_info.memberCount);
                H_ImageLoadUtils.setGifThisPhoto(mContext, R.drawable.homepage_online, homepage_online_iv);
            }
            fl_chatRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    H_MessageBean.giveUserinfo giveUserinfo = new H_MessageBean.giveUserinfo();
                    // homeResult.user_info is read at click time, not when the card is built; "" +
                    // a null field gives the text "null".
                    giveUserinfo.nickname = "" + homeResult.user_info.nickname;
                    giveUserinfo.user_id = "" + homeResult.user_info.user_id;
                    giveUserinfo.theme = chat_info.type;
                    giveUserinfo.category = "个人主页";
                    // The room opens by chat_info.room_id, with the theme taken from
                    // chat_info.type and a fixed category label.
                    H_ChatRoomTools.startChatRoomFollow(H_Fragment_home_data.this, null, chat_info.room_id, giveUserinfo);
                }
            });
        } else {
            fl_chatRoom.setVisibility(View.GONE);
            ll_room.setVisibility(View.GONE);
        }
    }

    // 礼物设置
    private void setGift() {
    }

}
