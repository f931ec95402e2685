/*
 * Drives the chat room's gift panel: it finds the panel views in H_Activity_ChatRoom, hosts the
 * gift picker in an H_GiftView and lists recipients in a horizontal RecyclerView. ShowAndHide
 * opens the panel for a choice among the room's users, while ShowAndHideSendGift opens it for one
 * given user; both check isShow first and go through setGift, and closeGift resets both modes.
 * When H_GiftView reports a send, the recipients' ids and names are joined and passed with the
 * gift to the registered OnItemClickListener.
 */
package com.teldavex.yuyin.h_tools.home.chatroom;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_ChatRoomUsersBean;
import com.teldavex.yuyin.h_entity.H_DaShangInfo;
import com.teldavex.yuyin.h_entity.H_SendGiftInfo;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.common.gift.H_GiftView;
import com.teldavex.yuyin.h_ui.h_adapter.H_DaShangAdapter;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class H_GiftModuleRoom {
    private H_Activity_ChatRoom activity;
    /**
     * isShow is read by both show methods; isOpen turns true once H_GiftView reports its load
     * finished, after which setGift reshows the panel without reloading; isRestSendhttp forces one
     * reload on the next setGift.
     */
    boolean isShow = false;
    boolean isOpen = false;
    public boolean isRestSendhttp = false;
    private RelativeLayout rlgiftall;
    private RelativeLayout rlgift;
    public TextView tyGiftNum;
    private RecyclerView mRVGift;
    public LinearLayout llSingleUser;
    public ImageView imUserHead;
    public TextView tvUsername;
    public H_GiftView giftView;
    /**
     * Set only while the panel is open for one recipient; when non-null it takes precedence over
     * the adapter's selection on send.
     */
    private H_DaShangInfo daShangsingleUser;
    private H_DaShangAdapter daShangAdapter;
    /**
     * Must be set before any gift is sent, since the send handler calls it directly.
     */
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Every view is looked up by id here and listeners are attached at once, so the activity's
     * content view must already be set.
     */
    public H_GiftModuleRoom(H_Activity_ChatRoom activity) {
        this.activity = activity;
        rlgiftall = (RelativeLayout) activity.findViewById(R.id.rlgiftall);
        rlgift = (RelativeLayout) activity.findViewById(R.id.rlgift);
        mRVGift = (RecyclerView) activity.findViewById(R.id.mRVGift);
        llSingleUser = (LinearLayout) activity.findViewById(R.id.llSingleUser);
        imUserHead = (ImageView) activity.findViewById(R.id.imUserHead);
        tvUsername = (TextView) activity.findViewById(R.id.tvUsername);
        giftView = new H_GiftView(activity, rlgift);
        setlistener();
    }

    /**
     * Works on a copy so the swap below leaves the room's own user list in its order; a null or
     * empty list returns early and keeps the previous adapter.
     */
    public void setUserListView(List<H_ChatRoomUsersBean.UserListInfo> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        List<H_ChatRoomUsersBean.UserListInfo> templist = new ArrayList<>();
        templist.addAll(list);
        // When loveStatus is set, entries 4/6 and 5/7 trade places
        if (activity.loveStatus != 0 && templist.size() > 8) {
            Collections.swap(templist, 4, 6);
            Collections.swap(templist, 5, 7);
        }

        // A new adapter is built on each call, so any earlier selection is dropped.
        List<H_DaShangInfo> mlist = filtrateUser(templist);
        daShangAdapter = new H_DaShangAdapter(activity, mlist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRVGift.setLayoutManager(linearLayoutManager);
        mRVGift.setAdapter(daShangAdapter);
    }

    private void setlistener() {

        // Tapping the outer layout closes the panel, then calls the activity's setFastMsg.
        rlgiftall.setOnClickListener(view -> {
            closeGift();
            activity.chatRoomMsgTools.setFastMsg();
        });
        giftView.setOnSendGiftListener(sendGiftInfo -> {
            // In single-recipient mode the stored user's id, name and head go straight to the
            // listener.
            if (daShangsingleUser != null) {
                onItemClickListener.onItemClick(sendGiftInfo, daShangsingleUser.userId, daShangsingleUser.name, daShangsingleUser.head);
            } else {
                if (daShangAdapter != null && daShangAdapter.getSelectUsers() != null && daShangAdapter.getSelectUsers().size() > 0) {
                    // When the adapter reports every mic chosen, isAllMai on the gift info is set
                    // to "2" before the call.
                    if (daShangAdapter.checkIsAllMai()) {
                        sendGiftInfo.isAllMai = "2";
                    }
                    // Example: selecting users with ids 12 and 34 gives userid "12,34", their
                    // names joined the same way, and the head picture of the first selected entry
                    // only.
                    List<H_DaShangInfo> list = daShangAdapter.getSelectUsers();
                    String head = list.get(0).head;
                    String userid = "";
                    String username = "";
                    for (int i = 0; i < list.size(); i++) {
                        // The first entry starts both strings with no separator; later ids get ","
                        // and later names get the full-width "，".
                        if (userid.equals("")) {
                            userid = list.get(i).userId;
                            username = list.get(i).name;
                        } else {
                            userid = userid + "," + list.get(i).userId;
                            username = username + "，" + list.get(i).name;
                        }
                    }
                    onItemClickListener.onItemClick(sendGiftInfo, userid, username, head);
                } else {
                    // With nobody selected, a toast asks for a recipient and nothing is sent.
                    H_ToastUtil.show("请选择赠送人");
                }
            }

        });

        // Runs when H_GiftView finishes loading: the panel becomes visible, the activity
        // placeholder goes to "1", and isOpen records that data is loaded.
        giftView.setOnHttpFinishListener(() -> {
            rlgiftall.setVisibility(View.VISIBLE);
            activity.setGiftPlaceholder("1");
            isOpen = true;
        });

    }


    /**
     * The first row is always a synthetic entry with userId "-1" and name "全麦" that uses the room
     * image as its head. Then each seat gets a row, skipping entries that are null or whose
     * user_id is null, empty or "0". A user with is_host "1" is labelled "主持"; others get their
     * position followed by "麦", so position 3 gives "3麦".
     */
    private List<H_DaShangInfo> filtrateUser(List<H_ChatRoomUsersBean.UserListInfo> list) {
        List<H_DaShangInfo> daShangInfos = new ArrayList<>();
        H_DaShangInfo daShangInfo = new H_DaShangInfo();
        daShangInfo.userId = "-1";
        daShangInfo.positionName = "全麦";
        daShangInfo.name = "全麦";
        daShangInfo.head = activity.RoomInfo.list.room_info.room_img;
        daShangInfos.add(daShangInfo);

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                H_ChatRoomUsersBean.UserListInfo userListInfo = list.get(i);
                if (userListInfo == null || userListInfo.user_id == null || userListInfo.user_id.equals("") || userListInfo.user_id.equals("0")) {
                    continue;
                }
                H_DaShangInfo daShangInfo1 = new H_DaShangInfo();
                daShangInfo1.userId = userListInfo.user_id;
                if (userListInfo.is_host == null || userListInfo.is_host.equals("") || !userListInfo.is_host.equals("1")) {
                    daShangInfo1.positionName = userListInfo.position + "麦";
                    daShangInfo1.name = userListInfo.nickname + "";
                } else {
                    daShangInfo1.positionName = "主持";
                    daShangInfo1.name = userListInfo.nickname + "";
                }
                daShangInfo1.head = userListInfo.head_pic;
                daShangInfos.add(daShangInfo1);
            }
        }
        return daShangInfos;
    }

    public void ShowAndHide() {
        if (isShow) {
            closeGift();
        } else {
            // Any exception while reading the room's user list or building the adapter is printed
            // and swallowed, so setGift still runs and the panel opens.
            try {
                mRVGift.setVisibility(View.VISIBLE);
                llSingleUser.setVisibility(View.GONE);
                daShangsingleUser = null;
                setUserListView(activity.RoomInfo.list.userlist);
            } catch (Exception e) {
                e.printStackTrace();
            }
            setGift();
        }

    }

    public void ShowAndHideSendGift(H_DaShangInfo info) {
        if (isShow) {
            closeGift();
        } else {
            daShangsingleUser = info;
            mRVGift.setVisibility(View.GONE);
            llSingleUser.setVisibility(View.VISIBLE);
            // The "" concatenation turns a null head or name into the text "null" rather than
            // throwing.
            H_ImageLoadUtils.setCirclePerchPhoto(activity, info.head + "", imUserHead);
            tvUsername.setText("" + info.name);

            setGift();
        }

    }

    /**
     * A pending reload wins and clears its flag; otherwise, once data has loaded the panel is
     * simply shown again; before the first load setData is called and the panel appears through
     * the load-finished listener.
     */
    public void setGift() {
        if (isRestSendhttp) {
            giftView.setData();
            isRestSendhttp = false;
        } else if (isOpen) {
            rlgiftall.setVisibility(View.VISIBLE);
            activity.setGiftPlaceholder("1");
        } else {
            giftView.setData();
        }
    }

    /**
     * isOpen is left as it is, so the next open reuses the loaded gift data; rlgiftall becomes
     * INVISIBLE, not GONE, and the placeholder goes back to "0".
     */
    public void closeGift() {
        daShangsingleUser = null;
        llSingleUser.setVisibility(View.GONE);
        mRVGift.setVisibility(View.GONE);
        rlgiftall.setVisibility(View.INVISIBLE);
        activity.setGiftPlaceholder("0");
        if (giftView != null) {
            giftView.setCloseGiftCountListView();
        }
    }

    /**
     * This and the following methods only forward to giftView, which is public, so each checks it
     * for null first.
     */
    public void restData(String text, String giftGrade, String rid) {
        if (giftView != null) {
            giftView.setGiftNumber(text, giftGrade, rid);
        }
    }

    public void DiamondYue(String isPropsUse) {
        if (giftView != null) {
            giftView.setDiamondYue(isPropsUse);
        }
    }

    public void JingBiYue(String isPropsUse) {
        if (giftView != null) {
            giftView.setJingBiYue(isPropsUse);
        }
    }

    public void setYue() {
        if (giftView != null) {
            giftView.setYue();
        }
    }


    /**
     * Receives the gift with one user id or several joined by ",", the matching names, and one
     * head picture.
     */
    public interface OnItemClickListener {
        void onItemClick(H_SendGiftInfo sendGiftInfo, String userid, String username, String head);
    }

}
