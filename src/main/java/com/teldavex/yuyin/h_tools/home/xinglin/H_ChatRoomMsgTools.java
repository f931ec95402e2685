/*
 * Drives the text channel of a chat room screen. The constructor joins a messaging channel named
 * from the room id with the room's token, then binds the message RecyclerView to that channel
 * helper's message list and wires the input controls. Outgoing messages are filled from room data
 * and the user's stored profile, appended locally only when the show filter allows, and always
 * sent as Gson JSON. Notices and awards are only appended locally after a delay. receiveMag
 * expects each incoming message to already be the last list item; it trims the list, starts
 * animations and keeps or drops that item.
 */
package com.teldavex.yuyin.h_tools.home.xinglin;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.h_entity.H_AddChatUserLnfo;
import com.teldavex.yuyin.h_entity.H_CalculateIndentPriceInfoChatRoomInfo;
import com.teldavex.yuyin.h_entity.H_MessageBean;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_SoftKeyboardUtils;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.common.push.H_MyTools;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomTools;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;
import com.teldavex.yuyin.tools.common.biz.H_MsgAgoraBiz;

public class H_ChatRoomMsgTools {


    /**
     * Owning screen; its views, room data, Gson instance and chatRoomModle effects helper are read
     * and driven throughout.
     */
    private H_Activity_ChatRoom activity;

    /**
     * Adapter over the same list object as msgAgoraBiz.messageBeanList, so any add or remove on
     * that list must be followed by a notify call.
     */
    public H_MessageAdapter_n1 adapter;
    /**
     * Channel helper; its messageBeanList is the one backing store of displayed messages and is
     * shared with the adapter.
     */
    private final H_MsgAgoraBiz msgAgoraBiz;

    public H_ChatRoomMsgTools(H_Activity_ChatRoom activity) {
        this.activity = activity;

        // Must be assigned before setView runs, because the adapter is built over this helper's
        // list. The channel name is "chatroom" followed by the room id, and appending "" turns a
        // null token into the text "null".
        msgAgoraBiz = activity.application.startM_agoraAPI("chatroom" + activity.RoomInfo.list.room_info.room_id, activity.RoomInfo.agora_rtm_token + "");
        // setView comes first: it sets mRv and adapter, which sendMsg and the listeners use, and
        // it may schedule the delayed join message.
        setView();
        setListener();
    }


    /**
     * 发送信息
     */
    public void sendMsg(H_MessageBean messageBean) {
        // The filter only decides local display; the message is still serialized and sent below
        // either way.
        if (H_XingLinTools.checkIsShowMsg(messageBean)) {
            msgAgoraBiz.messageBeanList.add(messageBean);
            // The list is shared and also grows where the adapter is not told (messages kept
            // before entry, the floating window), so each add tells it the whole list changed.
            adapter.notifyDataSetChanged();
            mRv.scrollToPosition(msgAgoraBiz.messageBeanList.size() - 1);
        }
        // The bean is sent as JSON. A hidden message is therefore still seen by other members,
        // even though it is not added to the local list.
        String msg = activity.mGson.toJson(messageBean);
        msgAgoraBiz.sendChannelMessage(msg);
        // The input box is cleared on every call, including for system messages such as join or
        // mute notices.
        activity.etInput.setText("");

    }

    /**
     * 发送加入房间消息
     */
    public void sendJoinRoomMsg() {
        // Any exception in this block skips the remaining steps, including sendInfrom and
        // sendNotifycation. The knighthood step after the catch still runs.
        try {
            H_MessageBean messageBean = new H_MessageBean();
            messageBean.chartype = "inroom";
            messageBean.msg = "进入聊天室";
            messageBean.userinfo = new H_MessageBean.Userinfo();
            messageBean.userinfo.nickname = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "nickname");
            messageBean.userinfo.official_icon = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "official_icon");

            messageBean.extro = new H_MessageBean.extroInfo();
            messageBean.give_userinfo = new H_MessageBean.giveUserinfo();

            // Vehicle data is attached only when both alias_name and driver_name are non-empty.
            // The same check triggers toggleGiftImage on the local screen, matching what
            // receiveMag does for other members' join messages.
            if (activity.RoomInfo.driver_info != null) {
                if (activity.RoomInfo.driver_info.alias_name != null && !activity.RoomInfo.driver_info.alias_name.equals("") && activity.RoomInfo.driver_info.driver_name != null && !activity.RoomInfo.driver_info.driver_name.equals("")) {
                    messageBean.driver_info = new H_MessageBean.driver_Info();
                    messageBean.driver_info.alias_name = activity.RoomInfo.driver_info.alias_name;
                    messageBean.driver_info.driver_name = activity.RoomInfo.driver_info.driver_name;
                    messageBean.driver_info.image = activity.RoomInfo.driver_info.image;
                    activity.chatRoomModle.toggleGiftImage(messageBean.driver_info.alias_name);
                }
            }

            // Guard data requires name, type and image_url to all be non-empty. The entry
            // animation has its own try, so a failure there does not stop the join message from
            // being sent.
            if (activity.RoomInfo.guard_info != null) {
                if (activity.RoomInfo.guard_info.name != null && !activity.RoomInfo.guard_info.name.equals("") && activity.RoomInfo.guard_info.type != null && !activity.RoomInfo.guard_info.type.equals("") && activity.RoomInfo.guard_info.image_url != null && !activity.RoomInfo.guard_info.image_url.equals("")) {
                    messageBean.guard_info = new H_MessageBean.GuardInfo();
                    messageBean.guard_info.name = activity.RoomInfo.guard_info.name;
                    messageBean.guard_info.type = activity.RoomInfo.guard_info.type;
                    messageBean.guard_info.image_url = activity.RoomInfo.guard_info.image_url;
                    try {
                        activity.chatRoomModle.setIntAnimator(messageBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            messageBean.userinfo.user_id = activity.userId;         // 进入者ID
            messageBean.userinfo.nickname = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "nickname");   // 进入者昵称
            messageBean.userinfo.crown_name = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "crown_name");       // 皇冠名称
            messageBean.userinfo.level_url = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "level_img");        // 等级logo
            messageBean.userinfo.nobility_img = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "nobility_img"); // 贵族等级图标
            messageBean.userinfo.new_user_icon = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "new_user_icon");
            messageBean.userinfo.city = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "city");
            // svip_icon is filled only when the stored is_svip value equals "1"; otherwise the
            // field stays unset.
            if (H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "is_svip").equals("1"))
                messageBean.userinfo.svip_icon = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "svip_icon");
            messageBean.userinfo.official_icon = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "official_icon");      // 官方图标
            messageBean.userinfo.exp_icon = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "exp_icon");
            messageBean.userinfo.avatar_url = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "head_pic");
            messageBean.userinfo.welcome_color = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "welcome_color");      // 欢迎语颜色
            // When the room has giveUserinfo, that same object is attached and its theme and
            // category are set to null, so the room's own copy is changed too.
            if (activity.RoomInfo.giveUserinfo == null) {
                messageBean.give_userinfo = new H_MessageBean.giveUserinfo();
                messageBean.give_userinfo.theme = null;
                messageBean.give_userinfo.category = null;
            } else {
                messageBean.give_userinfo = activity.RoomInfo.giveUserinfo;
                messageBean.give_userinfo.theme = null;
                messageBean.give_userinfo.category = null;
            }
            sendMsg(messageBean);
            // Both calls post their local message 2000 ms later on the same Handler delay. Because
            // inform is posted first, it appears before the notice.
            sendInfrom();
            sendNotifycation();
        } catch (Exception e) {
            e.printStackTrace();
        }

        H_CalculateIndentPriceInfoChatRoomInfo.TitlePurviewList titlePurviewList = activity.RoomInfo.title_purview_list;
        // The knighthood message is a second, separate broadcast. It goes out only when title_name
        // is non-empty, and the SVGA effect plays locally before sending.
        if (titlePurviewList != null) {
            if (titlePurviewList.title_name != null && !titlePurviewList.title_name.equals("")) {
                try {
                    H_MessageBean messageBean = new H_MessageBean();
                    messageBean.chartype = "knighthood";
                    messageBean.msg = titlePurviewList.title_name;
                    messageBean.userinfo = new H_MessageBean.Userinfo();
                    messageBean.userinfo.nickname = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "nickname");
                    messageBean.userinfo.avatar_url = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "head_pic");
                    activity.chatRoomModle.inputSvgaImage(messageBean);
                    sendMsg(messageBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 发布老板进入房间
     */
    public void sendInputBoss() {
        // Carries only the sender's id and nickname and has no try block. A failure here
        // propagates to the caller.
        H_MessageBean messageBean = new H_MessageBean();
        messageBean.chartype = "inboss";
        messageBean.userinfo = new H_MessageBean.Userinfo();
        messageBean.userinfo.user_id = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "user_id");
        messageBean.userinfo.nickname = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "nickname");
        sendMsg(messageBean);
    }

    /**
     * 发布禁言消息
     */
    public void sendchatMuteMsg(String id, String nickName) {
        try {
            // The acting user goes in userinfo and the muted user in give_userinfo, so a receiver
            // can render both names.
            H_MessageBean messageBean = new H_MessageBean();
            messageBean.chartype = "chatroomExcuse";
            messageBean.msg = "管理员禁言了";
            messageBean.userinfo = new H_MessageBean.Userinfo();
            messageBean.extro = new H_MessageBean.extroInfo();
            messageBean.give_userinfo = new H_MessageBean.giveUserinfo();

            messageBean.userinfo.user_id = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "user_id");         // 操作ID
            messageBean.userinfo.nickname = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "nickname");   // 操作昵称
            messageBean.give_userinfo.nickname = nickName;
            messageBean.give_userinfo.user_id = id;
            sendMsg(messageBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发布踢出人员
     */
    public void sendRemoveMsg(String user_id, String nickName) {
        try {
            H_MessageBean messageBean = new H_MessageBean();
            // Same layout as the mute message: the operator is in userinfo and the removed user in
            // give_userinfo, with an empty msg text.
            messageBean.chartype = "chatroomMoveout";
            messageBean.msg = "";
            messageBean.userinfo = new H_MessageBean.Userinfo();
            messageBean.extro = new H_MessageBean.extroInfo();
            messageBean.give_userinfo = new H_MessageBean.giveUserinfo();
            messageBean.userinfo.user_id = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "user_id");         // 操作ID
            messageBean.userinfo.nickname = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "nickname");   // 操作昵称
            messageBean.give_userinfo.nickname = nickName;
            messageBean.give_userinfo.user_id = user_id;
            sendMsg(messageBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 公告
     */
    private void sendNotifycation() {
        // The notice is only added to the local list and is never sent on the channel. Each member
        // builds their own notice from room data.
        String notice = activity.RoomInfo.list.room_info.notice;
        if (notice != null && !notice.equals("")) {
            H_MessageBean messageBean = new H_MessageBean();
            messageBean.chartype = "notice";
            messageBean.msg = notice;
            messageBean.userinfo = new H_MessageBean.Userinfo();
            messageBean.extro = new H_MessageBean.extroInfo();
            messageBean.userinfo.user_id = activity.userId;
            // new Handler() binds to the looper of the calling thread, and the 2000 ms delay puts
            // the notice after the join message.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        msgAgoraBiz.messageBeanList.add(messageBean);
                        adapter.notifyDataSetChanged();
                        mRv.scrollToPosition(msgAgoraBiz.messageBeanList.size() - 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 2000);
        }
    }

    /**
     * 通知信息
     */
    private void sendInfrom() {
        // The announcement is only added to the local list as an "inform" message, and is skipped
        // when it is null or empty.
        String announcement = activity.RoomInfo.list.room_info.announcement;
        if (announcement != null && !announcement.equals("")) {
            H_MessageBean messageBean = new H_MessageBean();
            messageBean.chartype = "inform";
            messageBean.msg = announcement;
            messageBean.userinfo = new H_MessageBean.Userinfo();
            messageBean.extro = new H_MessageBean.extroInfo();
            messageBean.userinfo.user_id = activity.userId;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        msgAgoraBiz.messageBeanList.add(messageBean);
                        adapter.notifyDataSetChanged();
                        mRv.scrollToPosition(msgAgoraBiz.messageBeanList.size() - 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 2000);
        }
    }


    /**
     * 发送奖励信息
     */
    public void sendAward(H_AddChatUserLnfo.GiftInfo giftInfo) {
        // The draw award is added locally only, 2500 ms later. It keeps the giving user's id so
        // that tapping it opens that user's dialog.
        H_MessageBean messageBean = new H_MessageBean();
        messageBean.chartype = "drawaward";
        messageBean.gift_info = giftInfo;
        messageBean.userinfo = new H_MessageBean.Userinfo();
        messageBean.userinfo.user_id = giftInfo.user_id;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    msgAgoraBiz.messageBeanList.add(messageBean);
                    adapter.notifyDataSetChanged();
                    // Unlike sendMsg, this does not force a scroll. setMsgPositionStatus follows
                    // only if the list is already at the bottom, and otherwise shows the
                    // new-message marker.
                    setMsgPositionStatus(messageBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 2500);

    }

    /**
     * 发送奖励信息
     */
    public void sendOtherAward(String msg) {
        // The message has no userinfo, so the item click handler's null check leaves it inert. It
        // is shown locally only, after 2500 ms.
        H_MessageBean messageBean = new H_MessageBean();
        messageBean.chartype = "mqttmsg";
        messageBean.msg = msg;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    msgAgoraBiz.messageBeanList.add(messageBean);
                    adapter.notifyDataSetChanged();
                    setMsgPositionStatus(messageBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 2500);

    }


    /**
     * 发送红包消息
     */
    public void sendRed(H_AddChatUserLnfo.ReceiveInfo receiveInfo) {
        // The red packet message is built from the receiver's data and added to the local list
        // immediately, without sending.
        H_MessageBean messageBean = new H_MessageBean();
        H_MessageBean.Userinfo userinfo = new H_MessageBean.Userinfo();
        userinfo.user_id = receiveInfo.user_id;
        userinfo.nickname = receiveInfo.nickname;
        userinfo.avatar_url = receiveInfo.head_pic;
        userinfo.level_url = receiveInfo.icon;
        messageBean.userinfo = userinfo;
        messageBean.receive_info = receiveInfo;
        messageBean.chartype = "redpacket";
        messageBean.msg = "红包消息";
        try {
            msgAgoraBiz.messageBeanList.add(messageBean);
            adapter.notifyDataSetChanged();
            setMsgPositionStatus(messageBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Concatenating "" passes the text "null" instead of a null reference when svga_url is
        // missing.
        activity.chatRoomModle.setRedSVGA(receiveInfo.svga_url + "");
    }


    /**
     * 发送消息
     */
    public void sendChatMsg(String msg) {
        // A false result from isFastTowClick means the previous send was too recent, so nothing is
        // sent.
        if (!H_Check.isFastTowClick()) {  // 防止频繁发送
            H_ToastUtil.show("发送消息频率太快，请稍后发送");
            return;
        }

        if (!H_Check.isNetworkConnected(activity)) {
            H_ToastUtil.show("请检查网络");
            return;
        }

        boolean isContain = false;
        // Sensitive words are stored as one string split on the two-character sequence "/n". For
        // example, "abc/nxyz" gives ["abc","xyz"], and "hi xyz" is rejected.
        String sensitiveWords = H_SharedPreferencesTools.getSignSP(MyApplication.getContext(), "sensitive_words");
        String[] words = sensitiveWords.split("/n");
        for (int i = words.length - 1; i >= 0; i--) {
            String word = words[i];
            // Empty entries are skipped because contains("") is true for every string and would
            // block every message. The loop does not stop at the first match.
            if (!word.equals(""))
                if (msg.contains(word)) {
                    isContain = true;
                }
        }
        if (isContain) {
            H_ToastUtil.show("发送失败，您发送的内容含有违规词汇");
            return;
        }

        // An empty input passes the word check, since no non-empty word can match it, and is
        // rejected here with its own toast.
        if (msg != null && !msg.equals("")) {
            H_MessageBean messageBean = new H_MessageBean();

            messageBean.chartype = "text";
            messageBean.msg = msg;
            messageBean.userinfo = new H_MessageBean.Userinfo();
            messageBean.extro = new H_MessageBean.extroInfo();
            messageBean.userinfo.user_id = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "user_id");
            messageBean.userinfo.nickname = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "nickname");
            messageBean.userinfo.crown_name = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "crown_name");
            messageBean.userinfo.level_url = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "level_img");
            // As in the join message, the SVIP icon is attached only when is_svip is "1".
            if (H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "is_svip").equals("1"))
                messageBean.userinfo.svip_icon = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "svip_icon");
            messageBean.userinfo.official_icon = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "official_icon");
            messageBean.userinfo.exp_icon = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "exp_icon");
            messageBean.userinfo.avatar_url = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "head_pic");
            messageBean.userinfo.nobility_img = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "nobility_img");
            messageBean.userinfo.welcome_color = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "welcome_color");

            // The text goes through sendMsg, so the show filter decides local display while the
            // channel always receives it.
            sendMsg(messageBean);
        } else {
            H_ToastUtil.show("发送的信息不能为空");

        }
    }

    private void setListener() {
        // The input is trimmed first, so input made only of spaces reaches the empty check in
        // sendChatMsg as "".
        activity.btSendMSg.setOnClickListener(view -> sendChatMsg(activity.etInput.getText().toString().trim()));
        activity.imMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When IsBindingPhonePop returns false, the input bar is not opened.
                if (!H_ChatRoomTools.IsBindingPhonePop(activity))
                    return;

                // Focus is requested before the keyboard is shown, so the keyboard attaches to
                // etInput.
                activity.etInput.setFocusable(true);
                activity.etInput.requestFocus();
                activity.rlInput.setVisibility(View.VISIBLE);
                activity.msgBack.setVisibility(View.VISIBLE);
                activity.rlBottom.setVisibility(View.GONE);
                H_SoftKeyboardUtils.showKeyBord(activity, activity.etInput);
            }
        });
        // msgBack closes input mode. It hides the overlay and input bar at once and hides the
        // keyboard.
        activity.msgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.msgBack.setVisibility(View.GONE);
                activity.rlInput.setVisibility(View.GONE);
                // The bottom bar comes back 200 ms after the input bar is hidden, not in the same
                // frame.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.rlBottom.setVisibility(View.VISIBLE);
                    }
                }, 200);

                H_SoftKeyboardUtils.hideSoftKeyboard(activity);
            }
        });
    }

    /**
     * Set only by setView. Every method that scrolls or checks position relies on the constructor
     * having run setView.
     */
    private RecyclerView mRv;

    private void setView() {
        mRv = activity.msgRv;
        H_WrapContentLinearLayoutManager layoutManager = new H_WrapContentLinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        mRv.setLayoutManager(layoutManager);
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // When the user scrolls to the end, the unread marker is hidden;
                // setMsgPositionStatus may have shown it.
                if (isSlideToBottom(mRv)) {
                    activity.imHaveMsg.setVisibility(View.GONE);
                }
            }
        });

        // The adapter gets the list object itself, so items added by the channel helper are on
        // screen once a notify call is made.
        adapter = new H_MessageAdapter_n1(activity, msgAgoraBiz.messageBeanList);
        mRv.setAdapter(adapter);

        adapter.setOnItemClickListener(new H_MessageAdapter_n1.OnItemClickListener() {
            @Override
            public void onItemClick(View view, H_MessageBean messageBean) {
                // Notice items ignore taps before the click-rate check, so they do not use up the
                // click window.
                if (messageBean.chartype.equals("notice"))
                    return;

                if (!H_Check.isFastClick()) {
                    return;
                }
                H_SoftKeyboardUtils.hideSoftKeyboard(activity);
                activity.rlInput.setVisibility(View.GONE);
                activity.rlBottom.setVisibility(View.VISIBLE);

                // Messages without userinfo, such as "mqttmsg" awards, do nothing. The profile
                // dialog opens only for a non-empty user_id.
                if (messageBean.userinfo != null) {
                    if (messageBean.userinfo.user_id != null && !messageBean.userinfo.user_id.equals(""))
                        activity.chatRoomModle.showDialogView(messageBean.userinfo.user_id, false);
                }
            }
        });


        adapter.setOnSendMsgClickListener(new H_MessageAdapter_n1.OnSendMsgClickListener() {
            @Override
            public void onSendMsgClick(H_MessageBean messageBean) {
                // The welcome reply is built from the current user's stored profile and sent
                // through sendMsg directly. It does not pass the rate, network or sensitive-word
                // checks of sendChatMsg.
                H_MessageBean greeting = new H_MessageBean();

                greeting.chartype = "text";
                greeting.msg = "欢迎 " + messageBean.userinfo.nickname;
                greeting.userinfo = new H_MessageBean.Userinfo();
                greeting.extro = new H_MessageBean.extroInfo();
                greeting.userinfo.user_id = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "user_id");
                greeting.userinfo.nickname = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "nickname");
                greeting.userinfo.crown_name = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "crown_name");
                greeting.userinfo.level_url = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "level_img");
                if (H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "is_svip").equals("1"))
                    greeting.userinfo.svip_icon = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "svip_icon");
                greeting.userinfo.official_icon = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "official_icon");
                greeting.userinfo.exp_icon = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "exp_icon");
                greeting.userinfo.avatar_url = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "head_pic");
                greeting.userinfo.nobility_img = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "nobility_img");
                greeting.userinfo.welcome_color = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "welcome_color");

                sendMsg(greeting);
            }
        });

        // The join broadcast is scheduled 1500 ms later, only when is_join equals "0" and the
        // title's invisible_state is false. A null is_join sends nothing.
        if (activity.RoomInfo.is_join != null) {
            if (activity.RoomInfo.is_join.equals("0")) {
                if (!activity.RoomInfo.title_purview_list.invisible_state) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sendJoinRoomMsg();
                        }
                    }, 1500);
                }

            }
        }

    }


    public void closeRoom() {
        msgAgoraBiz.leaveRoom();
    }


    /**
     * The channel helper has already appended the received message, so the newest item is taken
     * from the end of the list.
     */
    public void receiveMag() {//收到信息
        try {
            // When the list exceeds 5000 items, the 100 oldest are removed one by one, each with
            // notifyItemRemoved(0). For example, 5001 items become 4901.
            if (msgAgoraBiz.messageBeanList.size() > 5000) {
                for (int i = 0; i < 100; i++) {
                    msgAgoraBiz.messageBeanList.remove(0);
                    adapter.notifyItemRemoved(0);
                }
            }

            H_MessageBean messageBean = msgAgoraBiz.messageBeanList.get(msgAgoraBiz.messageBeanList.size() - 1);    // 取最新收到的消息

            // chatroomFace messages get the current timestamp stamped on them before the face
            // animation is shown.
            if (messageBean.chartype.equals("chatroomFace")) {
                messageBean.chatroomFace.time = H_MyTools.getTimeStame();
                activity.showAnimaterFace(messageBean);
            }

            // Join messages from others trigger the same vehicle and guard effects that
            // sendJoinRoomMsg plays for the sender, using the same non-empty field checks.
            if (messageBean.chartype.equals("inroom")) {
                H_MessageBean.driver_Info driverInfo = messageBean.driver_info;

                if (driverInfo != null) {
                    if (driverInfo.alias_name != null && !driverInfo.alias_name.equals("") && driverInfo.driver_name != null && !driverInfo.driver_name.equals("")) {
                        activity.chatRoomModle.toggleGiftImage(driverInfo.alias_name);
                    }
                }

                H_MessageBean.GuardInfo guardInfo = messageBean.guard_info;
                if (guardInfo != null) {
                    if (guardInfo.name != null && !guardInfo.name.equals("") && guardInfo.type != null && !guardInfo.type.equals("") && guardInfo.image_url != null && !guardInfo.image_url.equals("")) {
                        try {
                            activity.chatRoomModle.setIntAnimator(messageBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            if (messageBean.chartype.equals("knighthood")) {
                activity.chatRoomModle.inputSvgaImage(messageBean);
            }

            // Messages that fail the show filter are removed from the list. Their animations above
            // and below still run because messageBean is held locally.
            if (H_XingLinTools.checkIsShowMsg(messageBean)) {
                adapter.notifyDataSetChanged();
                setMsgPositionStatus(messageBean);
            } else {
                msgAgoraBiz.messageBeanList.remove(msgAgoraBiz.messageBeanList.size() - 1);
            }

            /*判断礼物信息*/
            if (messageBean.chartype.equals("gift")) {
                try {
                    // The gift animation plays unless isShowPublicScreen is exactly "1"; a null
                    // value counts as not "1".
                    if (messageBean.extro.isShowPublicScreen == null || !messageBean.extro.isShowPublicScreen.equals("1")) {
                        activity.chatRoomModle.acceptGiftAnimation(messageBean);    // 对接收到的礼物进行动画展示
                    }

                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            if (messageBean.chartype.equals("inDatingHallResult")) {    // 接收到对对碰获得礼物消息
                activity.chatRoomModle.setLoveAnimator(messageBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * At the bottom, the list follows the new item and the marker is hidden. Otherwise the marker
     * is shown and the view stays where the user left it.
     */
    public void setMsgPositionStatus(H_MessageBean messageBean) {
        if (isSlideToBottom(mRv)) {
            mRv.scrollToPosition(msgAgoraBiz.messageBeanList.size() - 1);
            activity.imHaveMsg.setVisibility(View.GONE);

        } else {
            // For face messages with id "14" or "15" that arrive while scrolled up, isSelect is
            // set on the bean.
            if (messageBean.chartype.equals("chatroomFace") && (messageBean.chatroomFace.id.equals("14") || messageBean.chatroomFace.id.equals("15"))) {
                messageBean.chatroomFace.isSelect = true;
            }

            activity.imHaveMsg.setVisibility(View.VISIBLE);
        }

    }

    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // Bottom means the visible extent plus the scroll offset reaches the total range. For
        // example, extent 800, offset 1200 and range 2000 gives 2000 ≥ 2000, which counts as at
        // the bottom.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    public void reconnection() {
        msgAgoraBiz.reconnection();
    }

    /**
     * Jumps to the newest message, but only when the list holds more than one item. Each reference
     * is null-checked before use.
     */
    public void setFastMsg() {
        if (msgAgoraBiz != null) {
            if (msgAgoraBiz.messageBeanList != null) {
                if (msgAgoraBiz.messageBeanList.size() > 1) {
                    mRv.scrollToPosition(msgAgoraBiz.messageBeanList.size() - 1);
                }
            }
        }
    }



}
