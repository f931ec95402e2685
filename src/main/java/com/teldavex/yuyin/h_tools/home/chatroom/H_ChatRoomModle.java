/*
 * Derives the current user's role and status flags from the chat-room activity's RoomInfo, tags
 * seat entries for "heart" (type "1") rooms, and turns seat clicks, menus and gift sends into
 * server requests and animations. checkUserStatus writes userType, wait, boss, gag, kick and love
 * fields back onto H_Activity_ChatRoom, and later handlers read them to choose menu items and
 * request codes. setListData pads love-room seat lists with placeholder entries, and checkRefresh
 * decides whether a seat needs redrawing. Seat and menu requests go through H_ChatRoomHttp between
 * the activity's showProgress and hideProgress. Gift messages are sent through the activity's
 * message tools, and the animation players are built lazily by creatAnimation and released in
 * closevgaPlayer.
 */
package com.teldavex.yuyin.h_tools.home.chatroom;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_AddChatUserLnfo;
import com.teldavex.yuyin.h_entity.H_CalculateIndentPriceInfoChatRoomInfo;
import com.teldavex.yuyin.h_entity.H_ChatRoomUsersBean;
import com.teldavex.yuyin.h_entity.H_MessageBean;
import com.teldavex.yuyin.h_entity.H_ResultInfo;
import com.teldavex.yuyin.h_entity.H_SendGiftBean;
import com.teldavex.yuyin.h_entity.H_SendGiftInfo;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_AuditWait;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_CancelChat;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_GoWheat;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_LockPosition;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_MovePosition;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_PresideWait;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_RoomShareRecord;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_intRoom;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_leaveChat;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_sendGift;
import com.teldavex.yuyin.h_interfaces.H_DialogListener;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_SetEncrypt;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.common.bottom_Pop.H_ListPopWindow;
import com.teldavex.yuyin.h_tools.common.permission.H_PermissionTools;
import com.teldavex.yuyin.h_tools.common.top_Pop.H_TopPopWindow;
import com.teldavex.yuyin.h_tools.find.dongtai.H_DialogUtil;
import com.teldavex.yuyin.h_tools.home.xinglin.H_ChatRoomMsgTools;
import com.teldavex.yuyin.h_ui.h_adapter.H_ChatM_KJMSG_Adapter;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom_Accompany;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom_Manage;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom_Online;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_Report;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 直播间部分妨发Modle
 * </pre>
 */
public class H_ChatRoomModle {
    /**
     * Gift panel, created only in setGiftAdapter; setGiftAnimation reads module.tyGiftNum, so
     * setGiftAdapter must run before any gift is animated.
     */
    public H_GiftModuleRoom module;
    /**
     * Every flag and list this class reads or writes lives on this activity; the class keeps
     * almost no state of its own.
     */
    final H_Activity_ChatRoom activity;
    /**
     * Built lazily by creatAnimation; closevgaPlayer sets it back to null so the next
     * creatAnimation builds a new one.
     */
    public SVGAPlayer svgaPlayer;
    /**
     * Plays the entry effect for "knighthood" messages; created once in creatAnimation and closed,
     * not nulled, in closevgaPlayer.
     */
    private SVGAInput svgaInput;
    /**
     * Kept in a field so the anonymous click listeners can dismiss the same popup they were built
     * with.
     */
    private H_ListPopWindow setingpopWindow;
    private H_SmallGiftAnimater smallGiftAnimater;
    /**
     * Guard for "send to all" gifts: cleared when the request starts and set again only in its
     * callback, so a second tap while a request is pending does nothing.
     */
    boolean isClickGift=true;
    /**
     * Held so the settings menu listeners can dismiss it before acting on the chosen item.
     */
    private H_TopPopWindow topPopWindow;
    /**
     * Handles gifts to a single recipient; its finish listener is set in setGiftAdapter and it is
     * closed in closevgaPlayer.
     */
    private H_SendGiftsTools sendGiftsTools;
    /**
     * Plays the "love", "520" and "1314" animations on the big gift layer.
     */
    private H_NiceAnimator niceAnimator;

    /**
     * Only stores the activity; the popups, gift panel and animation players are created later on
     * demand.
     */
    public H_ChatRoomModle(H_Activity_ChatRoom activity) {
        this.activity = activity;
    }

    /**
     * Must run after activity.RoomInfo has been loaded. Role codes written to userType are "3" for
     * the room owner, "2" for an id in admin_list and "1" for everyone else; owner is compared
     * with equals, so room_info.owner must not be null.
     */
    public void checkUserStatus() {
        if (activity.RoomInfo.list.room_info.owner.equals(activity.userId)) {
            activity.userType = "3";
        } else {
            // The scan has no break, so a repeated id in admin_list only sets the same flag again.
            List<String> adminList = activity.RoomInfo.list.admin_list;
            boolean isAdmin = false;
            if (adminList != null) {
                for (int i = 0; i < adminList.size(); i++) {
                    if (adminList.get(i).equals(activity.userId)) {
                        isAdmin = true;
                    }
                }
            }
            if (isAdmin) {
                activity.userType = "2";
            } else {
                activity.userType = "1";
            }
        }

        // isHaveWait is "1" when anyone is queued and waitCont holds the queue length as text,
        // e.g. 3 entries give "3"; a null or empty list gives "0" and "0".
        if (activity.RoomInfo.list.wait_list != null && activity.RoomInfo.list.wait_list.size() > 0) {
            activity.isHaveWait = "1";
            //等待人数
            int waitCount = activity.RoomInfo.list.wait_list.size();
            activity.waitCont = waitCount + "";
        } else {
            activity.isHaveWait = "0";
            activity.waitCont = "0";
        }

        //检查自己在不在麦序上
        activity.userListHave = false;
        if (activity.RoomInfo.list.userlist != null && activity.RoomInfo.list.userlist.size() > 0) {
            for (int i = 0; i < activity.RoomInfo.list.userlist.size(); i++) {
                if (activity.RoomInfo.list.userlist.get(i).user_id.equals(activity.userId)) {
                    activity.userListHave = true;
                    break;
                }
            }
        }

        // isWait codes: "1" when on a seat, "2" when in wait_list, "0" when neither.
        if (activity.userListHave) {
            //在麦序上  不显示等待状态
            activity.isWait = "1";
        } else {
            //检查等待列表
            boolean isWaiting = false;
            int pos = 0;
            String waitNum = "";
            if (activity.RoomInfo.list.wait_list != null && activity.RoomInfo.list.wait_list.size() > 0) {
                for (int i = 0; i < activity.RoomInfo.list.wait_list.size(); i++) {
                    if (activity.RoomInfo.list.wait_list.get(i).equals(activity.userId)) {
                        isWaiting = true;
                        pos = i;
                        break;
                    }
                }
            }
            if (isWaiting) {
                //在等待 列表中
                activity.isWait = "2";
                // Queue number is one-based: a match at index 2 gives waitNum "3".
                waitNum = (pos + 1) + "";
                activity.waitNum = waitNum;
            } else {
                activity.isWait = "0";
            }
        }

        //检查是老板
        try {
            // The boss is the last entry of userlist, and only counts when is_order is "1" and the
            // list has exactly 9 entries. A null or empty userlist, or a null is_order, throws
            // here and the catch sets isBoss to "0".
            String bossId = activity.RoomInfo.list.userlist.get(activity.RoomInfo.list.userlist.size() - 1).user_id;
            if (activity.RoomInfo.list.room_info.is_order.equals("1") && activity.RoomInfo.list.userlist.size() == 9 && bossId != null && bossId.equals(activity.userId)) {
                activity.isBoss = "1";
            } else {
                activity.isBoss = "0";
            }
        } catch (Exception e) {
            activity.isBoss = "0";
            e.printStackTrace();
        }

        //检查自己有没有被禁言
        activity.isGag = false;
        if (activity.RoomInfo.list.gag_list != null && activity.RoomInfo.list.gag_list.size() > 0) {
            for (int i = 0; i < activity.RoomInfo.list.gag_list.size(); i++) {
                if (activity.RoomInfo.list.gag_list.get(i).equals(activity.userId)) {
                    activity.isGag = true;
                }
            }
        }

        //检查有没有被踢
        activity.isDele = false;
        if (activity.RoomInfo.list.delete_list != null) {
            for (int i = 0; i < activity.RoomInfo.list.delete_list.size(); i++) {
                if (activity.RoomInfo.list.delete_list.get(i).equals(activity.userId)) {
                    activity.isDele = true;
                }
            }
        }

        //检查是心动还是普通
        if (activity.RoomInfo.list.room_info.type != null && activity.RoomInfo.list.room_info.type.equals("1")) {
            //是心动房间
            H_ChatRoomUsersBean.stageInfo stageInfo = activity.RoomInfo.list.stage_info;
            // A missing stage_info becomes stage "1" with time "0"; an existing object is patched
            // in place, so the defaults are also written into RoomInfo.
            if (stageInfo == null) {
                stageInfo = new H_ChatRoomUsersBean.stageInfo();
                stageInfo.stage_id = "1";
                stageInfo.time = "0";
            } else {
                if (stageInfo.stage_id == null) {
                    stageInfo.stage_id = "1";
                }
                if (stageInfo.time == null) {
                    stageInfo.time = "0";
                }
            }
            activity.stage_info = stageInfo;
            // Reset here and set to 1 or 2 only in the stage "2" branch below when the user has
            // not chosen yet.
            activity.loveSelfPos = 0;
            //检查 自己身份 主播 or 嘉宾 or 普通
            if (activity.userType.equals("2") || activity.userType.equals("3")) {
                //判断是不 是第一麦
                if (activity.RoomInfo.list.userlist.get(0).user_id.equals(activity.userId)) {
                    //在第一麦  所以 是 主播身份
                    activity.loveStatus = 1;
                } else {
                    //在麦上 但不是 第一麦   所以 是嘉宾身份
                    if (activity.userListHave) {
                        activity.loveStatus = 2;
                    } else {
                        //不在麦 上  所以是普通身份
                        activity.loveStatus = 3;
                    }
                }
            } else {
                //普通用户 不会是主播身份
                if (activity.userListHave) {
                    //在麦上  所以是嘉宾身份
                    activity.loveStatus = 2;
                } else {
                    //不在麦 上  所以是普通身份
                    activity.loveStatus = 3;
                }
            }
        } else {
            //不是心动 公共房间
            activity.loveStatus = 0;
        }

        //是否显示邀请主播
        if ("1".equals(activity.RoomInfo.list.room_info.is_order)) {
            //是老板 房间
            if (activity.RoomInfo.list.userlist.get(0).user_id != null && activity.RoomInfo.list.userlist.get(0).user_id.equals(activity.userId)) {
                activity.isShowShiYinInvite = "1";//是自己
            } else {
                activity.isShowShiYinInvite = "0";//不是自己
            }
        } else {
            //不是老板房间 不显示邀请主播
            activity.isShowShiYinInvite = "0";
        }

        // listNew is the same list object as RoomInfo.list.userlist, so every toUserTag and
        // chose_position written below is seen directly by the activity.
        List<H_ChatRoomUsersBean.UserListInfo> listNew = activity.RoomInfo.list.userlist;
        //检查是否在心动  二阶段判断是否能 点击麦位
        if (activity.loveStatus == 2 && activity.stage_info.stage_id.equals("2")) {
            //在麦上 并且在心动二阶段
            String choseUserId = "-999";
            //先统计自己点击了谁
            for (int i = 0; i < listNew.size(); i++) {
                if (listNew.get(i).user_id != null) {
                    if (listNew.get(i).user_id.equals(activity.userId)) {
                        if (listNew.get(i).chose_user_id != null && !listNew.get(i).chose_user_id.equals("") && !listNew.get(i).chose_user_id.equals("0")) {
                            choseUserId = listNew.get(i).chose_user_id;
                        }
                    }
                }
            }

            // "" and "0" from the server count as no choice, the same as the sentinel.
            if (choseUserId == null || choseUserId.equals("") || choseUserId.equals("0") || choseUserId.equals("-999")) {
                //还没有做选择   所有的麦序都可以点击
                //先统计 自己的位置 是男神 还是 女神
                for (int i = 0; i < listNew.size(); i++) {
                    if (listNew.get(i).user_id != null) {
                        if (listNew.get(i).user_id.equals(activity.userId)) {
                            String selfPosition = listNew.get(i).position;
                            if (selfPosition != null && checkLoveSex(selfPosition) == 1) {
                                //自己是男神
                                activity.loveSelfPos = 1;
                            } else if (selfPosition != null && checkLoveSex(selfPosition) == 2) {
                                //自己是女神
                                activity.loveSelfPos = 2;
                            }
                        }
                    }
                }
                // With no choice made, occupied seats on the side checkLoveSex maps to 2 are
                // tagged "noSelect" when loveSelfPos is 1, and those mapped to 1 when loveSelfPos
                // is 2; all other seats get "". A null position becomes the text "null", which
                // checkLoveSex maps to 0.
                for (int i = 0; i < listNew.size(); i++) {
                    // A seat with a null, "" or "0" user id counts as empty and always gets "".
                    if (listNew.get(i).user_id != null && !listNew.get(i).user_id.equals("") && !listNew.get(i).user_id.equals("0")) {
                        String position = listNew.get(i).position + "";
                        if (activity.loveSelfPos == 1) {
                            //自己是男神
                            if (checkLoveSex(position) == 2) {
                                //女神
                                listNew.get(i).toUserTag = "noSelect";
                            } else {
                                //男神
                                listNew.get(i).toUserTag = "";
                            }
                        } else if (activity.loveSelfPos == 2) {
                            //自己是女神
                            if (checkLoveSex(position) == 1) {
                                //男神
                                listNew.get(i).toUserTag = "noSelect";
                            } else {
                                //女神
                                listNew.get(i).toUserTag = "";
                            }
                        } else {
                            listNew.get(i).toUserTag = "";
                        }
                    } else {
                        listNew.get(i).toUserTag = "";
                    }
                }
            } else {
                //已经做了选择  显示点击了谁
                for (int i = 0; i < listNew.size(); i++) {
                    if (listNew.get(i).user_id != null && listNew.get(i).user_id.equals(choseUserId)) {
                        String pos = listNew.get(i).position + "";
                        if (checkLoveSex(pos) == 1) {
                            //男神
                            listNew.get(i).toUserTag = "心动男神";
                        } else if (checkLoveSex(pos) == 2) {
                            //女神
                            listNew.get(i).toUserTag = "心动女神";
                        } else {
                            listNew.get(i).toUserTag = "";
                        }
                    } else {
                        listNew.get(i).toUserTag = "";
                    }
                }
            }
        } else {
            //全部未选择
            for (int i = 0; i < listNew.size(); i++) {
                listNew.get(i).toUserTag = "";
            }
        }

        //三阶段  检查所有麦序 chose_position   显示已经选择的
        if (activity.loveStatus == 1 && activity.stage_info.stage_id.equals("3")) {
            for (int i = 1; i < listNew.size(); i++) {
                String uid = listNew.get(i).user_id;
                if (uid != null && !uid.equals("") && !uid.equals("0")) {
                    // Occupied seats whose chose_position is null, "" or "0" have that field
                    // overwritten with the display text "未选" in the shared list.
                    if (listNew.get(i).chose_position == null || listNew.get(i).chose_position.equals("") || listNew.get(i).chose_position.equals("0")) {
                        listNew.get(i).chose_position = "未选";
                    }
                }
            }
        }
    }

    /**
     * 检查是心动男神 还是 女神  1男  2 女  0错误
     *
     * @param position 位置
     * @return 检查结果
     */
    public int checkLoveSex(String position) {
        if (position.equals("1") || position.equals("2") || position.equals("3") || position.equals("4")) {
            //男神
            return 1;
        } else if (position.equals("5") || position.equals("6") || position.equals("7") || position.equals("8")) {
            //女神
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Pads a love room's seat list with placeholder entries marked fake; non-love rooms
     * (loveStatus 0) and a null list are left as they are.
     */
    public void setListData() {
        if (activity.loveStatus == 0) {
            return;
        }
        List<H_ChatRoomUsersBean.UserListInfo> usList = activity.RoomInfo.list.userlist;
        if(usList==null){
            return;
        }
        // Placeholders from an earlier call are taken out before new ones are inserted.
        for (int i = 0; i < usList.size(); i++) {
            if (usList.get(i).fake) {
                usList.remove(i);
            }
        }
        //插入占位麦序
        if (usList.size() > 3 && usList.size() <= 7) {
            //房间是有4个麦 模式
            H_ChatRoomUsersBean.UserListInfo c4 = new H_ChatRoomUsersBean.UserListInfo();
            // Every field is set to "" rather than left null so later equals calls and
            // checkRefresh comparisons on the placeholder have values.
            c4.perfect_number = "";
            c4.user_id = "";
            c4.crown_name = "";
            c4.nickname = "";
            c4.head_pic = "";
            c4.icon = "";
            c4.head_avatar = "";
            c4.position = "";
            c4.status = "";
            c4.is_show = "";
            // fake marks the entry for removal on the next call to this method.
            c4.fake = true;
            c4.charm = "";
            c4.chose_user_id = "";
            c4.chose_position = "";
            c4.toUserTag = "";
            usList.add(3, c4);
        } else if (usList.size() > 7) {
            //房间是有 8个麦 模式
            H_ChatRoomUsersBean.UserListInfo c4 = new H_ChatRoomUsersBean.UserListInfo();
            c4.perfect_number = "";
            c4.user_id = "";
            c4.crown_name = "";
            c4.nickname = "";
            c4.head_pic = "";
            c4.icon = "";
            c4.head_avatar = "";
            c4.position = "";
            c4.status = "";
            c4.is_show = "";
            c4.fake = true;
            c4.charm = "";
            c4.chose_user_id = "";
            c4.chose_position = "";
            c4.toUserTag = "";
            usList.add(3, c4);


            H_ChatRoomUsersBean.UserListInfo c8 = new H_ChatRoomUsersBean.UserListInfo();
            c8.perfect_number = "";
            c8.user_id = "";
            c8.crown_name = "";
            c8.nickname = "";
            c8.head_pic = "";
            c8.icon = "";
            c8.head_avatar = "";
            c8.position = "";
            c8.status = "";
            c8.is_show = "";
            c8.fake = true;
            c8.charm = "";
            c8.chose_user_id = "";
            c8.chose_position = "";
            c8.toUserTag = "";
            // This index counts the placeholder already inserted at 3, so the earlier real entries
            // at 7 and beyond shift up one.
            usList.add(8, c8);
        }
    }

    //判断是否刷新麦序
    public boolean checkRefresh(H_ChatRoomUsersBean.UserListInfo newInfo, H_ChatRoomUsersBean.UserListInfo oldInfo, H_Activity_ChatRoom activity) {
        //执行刷新个别条目
        H_CalculateIndentPriceInfoChatRoomInfo RoomInfo = activity.RoomInfo;
        H_ChatRoomMsgTools chatRoomMsgTools = activity.chatRoomMsgTools;
        boolean isRefresh = true;
        if (newInfo.user_id != null && oldInfo.user_id != null) {
            if (newInfo.status != null && oldInfo.status != null) {
                if (newInfo.is_show != null && oldInfo.is_show != null) {
                    if (newInfo.red_num != null && oldInfo.red_num != null) {
                        // In a love room a null charm, chose_user_id, chose_position or toUserTag
                        // on either side also forces a refresh, because those fields are compared
                        // with equals later.
                        if (RoomInfo.list.room_info.type != null && RoomInfo.list.room_info.type.equals("1") && (newInfo.charm == null || oldInfo.charm == null)) {
                            //是心动房间 字段缺失
                            isRefresh = true;
                        } else if (RoomInfo.list.room_info.type != null && RoomInfo.list.room_info.type.equals("1") && (newInfo.chose_user_id == null || oldInfo.chose_user_id == null)) {
                            //是心动房间 字段缺失
                            isRefresh = true;
                        } else if (RoomInfo.list.room_info.type != null && RoomInfo.list.room_info.type.equals("1") && (newInfo.chose_position == null || oldInfo.chose_position == null)) {
                            //是心动房间 字段缺失
                            isRefresh = true;
                        } else if (RoomInfo.list.room_info.type != null && RoomInfo.list.room_info.type.equals("1") && (newInfo.toUserTag == null || oldInfo.toUserTag == null)) {
                            //是心动房间 字段缺失
                            isRefresh = true;
                        } else {
                            // A different user id on the seat calls setMsgFaceShow with code 10
                            // and the old user id, and the result stays true.
                            if (!newInfo.user_id.equals(oldInfo.user_id)) {
                                //id与旧的不同  执行个别刷新  代表新人入麦
                                H_ChatRoomTools.setMsgFaceShow(chatRoomMsgTools, activity, 10, oldInfo.user_id);
                            } else {
                                //id与旧的相同  再检查其他字段
                                if (newInfo.status.equals(oldInfo.status)//状态
                                        && newInfo.is_show.equals(oldInfo.is_show)
                                        && TextUtils.equals(newInfo.charm, oldInfo.charm)
                                        && TextUtils.equals(newInfo.head_avatar, oldInfo.head_avatar)
                                        && newInfo.red_num.equals(oldInfo.red_num)
                                        && (newInfo.micon == null || oldInfo.micon == null || newInfo.micon.equals(oldInfo.micon))
                                ) {
                                    // In a love room the choice fields and toUserTag must also
                                    // match; in any other room matching core fields give false.
                                    if (RoomInfo.list.room_info.type != null && RoomInfo.list.room_info.type.equals("1") && !newInfo.chose_user_id.equals(oldInfo.chose_user_id)) {
                                        isRefresh = true;
                                    } else if (RoomInfo.list.room_info.type != null && RoomInfo.list.room_info.type.equals("1") && !newInfo.chose_position.equals(oldInfo.chose_position)) {
                                        isRefresh = true;
                                    } else if (RoomInfo.list.room_info.type != null && RoomInfo.list.room_info.type.equals("1") && !newInfo.toUserTag.equals(oldInfo.toUserTag)) {
                                        isRefresh = true;
                                    } else {
                                        isRefresh = false;
                                    }
                                } else {
                                    isRefresh = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return isRefresh;
    }

    /**
     * Ordinary users (userType "1") only get a toast; owners and admins send presideWait for the
     * current room.
     */
    public void clickAdminNull() {
        if (activity.userType.equals("1")) {
            H_ToastUtil.show("暂无权限");
            return;
        }

        //跳转到 申请主播
        if (!H_ChatRoomTools.IsBindingPhonePop(activity)) {
            return;
        }
        if (!activity.showProgress()) {
            return;
        }
        H_ChatRoomHttp.presideWait(activity, activity.RoomInfo.list.room_info.room_id, new H_ChatRoom_PresideWait() {
            @Override
            public void Complete(H_ResultInfo info) {
                activity.hideProgress();
            }
        });
    }

    /**
     * Handles a tap on a seat. Ordinary users move seats or take a seat directly; owners and
     * admins get a popup whose item index chooses the request. Status "3" is treated as a locked
     * seat.
     */
    public void clickUserNull(H_ChatRoomUsersBean.UserListInfo seat) {
        if (activity.userType.equals("1")) {
            //普通用户
            if (seat.status.equals("3")) {
                //锁定状态  显示不会操作
                H_ToastUtil.show("暂不可上麦");
                return;
            }

            // A user already on a seat is moved to the tapped position instead of taking a second
            // seat.
            if (activity.userListHave) {
                //点击麦上
                if (!activity.showProgress()) {
                    return;
                }
                //在麦上 点击了 麦序
                H_ChatRoomHttp.movePosition(activity, activity.RoomInfo.list.room_info.room_id, seat.position + "", new H_ChatRoom_MovePosition() {
                    @Override
                    public void Complete(H_ResultInfo info) {
                        activity.hideProgress();
                    }
                });
            } else {
                //是普通用户 并不在 麦上 点击及时上来
                //判断老板位是否可以上来
                String actionId = "1";
                if ("1".equals(activity.RoomInfo.list.room_info.is_order)) {
                    //老板房间
                    if (seat.position.equals("8")) {//是老板位
                        actionId = "0";//不能操作
                    }
                }
                if (!H_ChatRoomTools.IsBindingPhonePop(activity)) {
                    return;
                }
                if (!activity.showProgress()) {
                    return;
                }
                H_ChatRoomHttp.goWheat(activity, activity.RoomInfo.list.room_info.room_id, seat.position + "", actionId, new H_ChatRoom_GoWheat() {
                    @Override
                    public void Complete(H_ResultInfo info) {
                        // After goWheat returns, a seat at position "8" also sends the
                        // boss-arrival chat message when the message tools exist.
                        if (seat.position.equals("8")) {
                            //发送老板来了消息
                            if (activity.chatRoomMsgTools != null) {
                                activity.chatRoomMsgTools.sendInputBoss();
                            }
                        }
                        activity.hideProgress();
                    }
                });
            }
        } else {
            //用户是 房管或者房主
            if (seat.status.equals("3")) {
                //是锁定状态  显示解锁或者 抱人上麦
                ArrayList<String> listTemp = new ArrayList<>();
                listTemp.add(0, "解锁此位置");
                listTemp.add(1, "抱人上麦");
                setingpopWindow = new H_ListPopWindow(activity, new H_ListPopWindow.OnPopItemClickListener() {
                    @Override
                    public void onPopItemClick(View v, int pos) {
                        setingpopWindow.dismiss();
                        if (pos == 0) {
                            //解锁此位置
                            if (!activity.showProgress()) {
                                return;
                            }
                            // lockPosition takes "2" to unlock here and "1" to lock in the
                            // unlocked-seat menu below.
                            H_ChatRoomHttp.lockPosition(activity, activity.RoomInfo.list.room_info.room_id, seat.position + "", "2", new H_ChatRoom_LockPosition() {
                                @Override
                                public void Complete(H_ResultInfo info) {
                                    activity.hideProgress();
                                }
                            });
                        } else if (pos == 1) {
                            //抱人上麦
                            Intent intent = new Intent(activity, H_Activity_ChatRoom_Online.class);
                            intent.putExtra("room_id", activity.RoomInfo.list.room_info.room_id);
                            intent.putExtra("bg_img", activity.RoomInfo.list.room_info.bg_img + "");
                            intent.putExtra("position", seat.position + "");
                            intent.putExtra("type", "activity_type");
                            activity.startActivity(intent);
                        }
                    }
                }, new H_ListPopWindow.OnBottomTextviewClickListener() {
                    @Override
                    public void onBottomClick() {
                        setingpopWindow.dismiss();
                    }
                }, activity.rlRoot, listTemp, "取消", "");
            } else {
                //不是锁定状态
                String moveTips = "";
                if (activity.userListHave) {
                    moveTips = "移动到该位置";
                } else {
                    moveTips = "上麦";
                }
                ArrayList<String> listTemp = new ArrayList<>();
                listTemp.add(0, "锁定此位置");
                listTemp.add(1, moveTips);
                listTemp.add(2, "抱人上麦");
                // Copied to a final local so the listener can tell, at click time, whether the
                // shown item meant move or take a seat.
                final String moveLabel = moveTips;
                setingpopWindow = new H_ListPopWindow(activity, new H_ListPopWindow.OnPopItemClickListener() {
                    @Override
                    public void onPopItemClick(View v, int pos) {
                        setingpopWindow.dismiss();
                        if (pos == 0) {
                            //锁定此位置
                            if (!activity.showProgress()) {
                                return;
                            }
                            H_ChatRoomHttp.lockPosition(activity, activity.RoomInfo.list.room_info.room_id, seat.position + "", "1", new H_ChatRoom_LockPosition() {
                                @Override
                                public void Complete(H_ResultInfo info) {
                                    activity.hideProgress();
                                }
                            });
                        } else if (pos == 1) {
                            //移动到该位子
                            if (!activity.showProgress()) {
                                return;
                            }
                            //上麦 or   移动到该位子
                            if (moveLabel.equals("移动到该位置")) {
                                //是移动
                                if (!activity.showProgress()) {
                                    return;
                                }
                                H_ChatRoomHttp.movePosition(activity, activity.RoomInfo.list.room_info.room_id, seat.position + "", new H_ChatRoom_MovePosition() {
                                    @Override
                                    public void Complete(H_ResultInfo info) {
                                        activity.hideProgress();
                                    }
                                });
                            } else {
                                //是上麦
                                //判断老板位是否可以上来
                                String actionId = "1";
                                if ("1".equals(activity.RoomInfo.list.room_info.is_order)) {
                                    //老板房间
                                    if (seat.position.equals("8")) {//是老板位
                                        actionId = "0";//不能操作
                                    }
                                }
                                if (!H_ChatRoomTools.IsBindingPhonePop(activity)) {
                                    return;
                                }
                                if (!activity.showProgress()) {
                                    return;
                                }
                                H_ChatRoomHttp.goWheat(activity, activity.RoomInfo.list.room_info.room_id, seat.position + "", actionId, new H_ChatRoom_GoWheat() {
                                    @Override
                                    public void Complete(H_ResultInfo info) {
                                        if (seat.position.equals("8")) {
                                            //发送老板来了消息
                                            if (activity.chatRoomMsgTools != null) {
                                                activity.chatRoomMsgTools.sendInputBoss();
                                            }
                                        }
                                        activity.hideProgress();
                                    }
                                });
                            }
                        } else if (pos == 2) {
                            //抱人上麦
                            Intent intent = new Intent(activity, H_Activity_ChatRoom_Online.class);
                            intent.putExtra("room_id", activity.RoomInfo.list.room_info.room_id);
                            intent.putExtra("position", seat.position + "");
                            intent.putExtra("bg_img", activity.RoomInfo.list.room_info.bg_img + "");
                            intent.putExtra("type", "activity_type");
                            activity.startActivity(intent);
                        }
                    }
                }, new H_ListPopWindow.OnBottomTextviewClickListener() {
                    @Override
                    public void onBottomClick() {
                        setingpopWindow.dismiss();
                    }
                }, activity.rlRoot, listTemp, "取消", "");
            }
        }
    }

    /**
     * Shows a centre dialog that can be cancelled; the second overload lets the caller choose.
     */
    public void showDialogView(String orderCont) {
        H_DialogUtil.getInstance().showCenterDialog(activity, orderCont, activity, true);
    }

    public void showDialogView(String orderCont, Boolean isCancelable) {
        H_DialogUtil.getInstance().showCenterDialog(activity, orderCont, activity, isCancelable);
    }

    /**
     * The wait-list popup gets the current role and loads its own data through executeHttp.
     */
    public void setWaitShiYinListPop() {
        new H_ChatRoomWaitList_Pop(activity, activity.userType).executeHttp();
    }

    /**
     * The share URL gets the user and room ids added by H_SetEncrypt.addUserIdRoomId; when the
     * dialog listener fires, the share is recorded on the server. Appending "" turns null share
     * fields into the text "null".
     */
    public void setShare() {
        H_DialogUtil.getInstance().showShareDialog(activity, activity.RoomInfo.share_info.image + "", activity.RoomInfo.share_info.title + "", activity.RoomInfo.share_info.content + "", H_SetEncrypt.addUserIdRoomId(activity, activity.RoomInfo.share_info.url, activity.RoomInfo.list.room_info.room_id) + "", "show", new H_DialogListener() {
            @Override
            public void Listener(Dialog dialog, String string) {
                if (!activity.showProgress()) {
                    return;
                }
                H_ChatRoomHttp.roomShareRecord(activity, activity.RoomInfo.list.room_info.room_id + "", activity.userId + "", new H_ChatRoom_RoomShareRecord() {
                    @Override
                    public void Complete(boolean IsSuc) {
                        activity.hideProgress();
                    }
                });
            }
        });
    }

    /**
     * Toggles gift effects: "1" sends "0" and "0" sends "1". The local show_gift_effects is only
     * changed in the callback, after which the bottom menu is redrawn; any other value shows a
     * toast and closes the progress display.
     */
    public void setTeXiao() {
        if (!activity.showProgress()) {
            return;
        }
        if (activity.RoomInfo.title_purview_list.show_gift_effects != null && activity.RoomInfo.title_purview_list.show_gift_effects.equals("1")) {
            H_ChatRoomHttp.openCloseTeXiao(activity, "0", info -> {
                activity.RoomInfo.title_purview_list.show_gift_effects = "0";
                activity.hideProgress();
                activity.setBottonCaiDan();
            });
        } else if (activity.RoomInfo.title_purview_list.show_gift_effects != null && activity.RoomInfo.title_purview_list.show_gift_effects.equals("0")) {
            H_ChatRoomHttp.openCloseTeXiao(activity, "1", info -> {
                activity.RoomInfo.title_purview_list.show_gift_effects = "1";
                activity.hideProgress();
                activity.setBottonCaiDan();
            });
        } else {
            H_ToastUtil.show("设置特效状态异常");
            activity.hideProgress();
        }
    }

    /**
     * Sends the opposite of the current show_charm value; unlike setTeXiao, the local show_charm
     * is not updated here, only the progress display is closed.
     */
    public void setCharm() {
        if (!activity.showProgress()) {
            return;
        }
        if (activity.RoomInfo.list.room_info.show_charm != null && activity.RoomInfo.list.room_info.show_charm.equals("1")) {
            H_ChatRoomHttp.openCloseCharm(activity, "0", activity.RoomInfo.list.room_info.room_id + "", info -> activity.hideProgress());
        } else if (activity.RoomInfo.list.room_info.show_charm != null && activity.RoomInfo.list.room_info.show_charm.equals("0")) {
            H_ChatRoomHttp.openCloseCharm(activity, "1", activity.RoomInfo.list.room_info.room_id + "", info -> activity.hideProgress());
        } else {
            H_ToastUtil.show("设置魅力值状态异常");
            activity.hideProgress();
        }
    }


    /**
     * Builds the settings menu; item indexes map to actions, so the order of the add calls must
     * match the listener branches.
     */
    public void clickSysSetting() {
        //点击系统设置
        if (activity.userType.equals("3") || activity.userType.equals("2")) {
            //是房主 或者管理
            ArrayList<String> listTemp = new ArrayList<>();
            listTemp.add(0, "退出聊天室");
            listTemp.add(1, "举报");
            // The charm label follows show_charm: "1" shows "魅力值显示", "0" shows "魅力值隐藏", null shows
            // "魅力值显示".
            if (activity.RoomInfo.list.room_info.show_charm != null && activity.RoomInfo.list.room_info.show_charm.equals("1")) {
                listTemp.add(2, "魅力值显示");
            } else if (activity.RoomInfo.list.room_info.show_charm != null && activity.RoomInfo.list.room_info.show_charm.equals("0")) {
                listTemp.add(2, "魅力值隐藏");
            } else if (activity.RoomInfo.list.room_info.show_charm == null) {
                listTemp.add(2, "魅力值显示");
            }
            listTemp.add(3, "管理聊天室");

            if (activity.userListHave) {
                listTemp.add(4, "播放伴奏");
                listTemp.add(5, "下麦");
            }
            topPopWindow = new H_TopPopWindow(activity, new H_TopPopWindow.OnPopItemClickListener() {
                @Override
                public void onPopItemClick(View v, int pos) {
                    topPopWindow.dismiss();
                    if (pos == 0) {
                        //退出聊天室
                        if (!activity.showProgress()) {
                            return;
                        }
                        H_ChatRoomHttp.leaveChat(activity, activity.RoomInfo.list.room_info.room_id, new H_ChatRoom_leaveChat() {
                            @Override
                            public void Complete(H_ResultInfo info) {
                                activity.hideProgress();
                                // The room is only exited when the server returns status "1"; a
                                // null result or another status keeps the user in the room.
                                if (info != null && info.status.equals("1")) {
                                    activity.exitRoom();
                                }
                            }
                        });
                    } else if (pos == 1) {
                        //举报
                        activity.startActivity(new Intent(activity, H_Activity_Report.class).putExtra("seller_id", activity.RoomInfo.list.room_info.room_id).putExtra("type_id", "room"));
                    } else if (pos == 2) {
                        //魅力值显示  or  隐藏
                        setCharm();
                    } else if (pos == 3) {
                        //管理聊天室
                        Intent intent = new Intent(activity, H_Activity_ChatRoom_Manage.class);
                        intent.putExtra("RoomInfo", activity.RoomInfo);
                        activity.startActivity(intent);
                    } else if (pos == 4) {
                        //播放伴奏
                        if (activity.userListHave) {
                            activity.chatRoomModle.startAccompanyActivity();
                        } else {
                            H_ToastUtil.show("你已经不在麦序上");
                        }
                    } else if (pos == 5) {
                        //下麦
                        if (activity.isBoss.equals("1")) {
                            //老板位
                            if (!activity.showProgress()) {
                                return;
                            }
                            H_ChatRoomHttp.cancelChat(activity, activity.RoomInfo.list.room_info.room_id, activity.userId, "2", new H_ChatRoom_CancelChat() {
                                @Override
                                public void Complete(H_ResultInfo info) {
                                    activity.hideProgress();
                                }
                            });
                        } else {
                            //不是老板位
                            if (!activity.showProgress()) {
                                return;
                            }
                            H_ChatRoomHttp.auditWait(activity, activity.RoomInfo.list.room_info.room_id, activity.userId, "4", new H_ChatRoom_AuditWait() {
                                @Override
                                public void Complete(H_ResultInfo info) {
                                    activity.hideProgress();
                                }
                            });
                        }
                    }
                }
            }, activity.rlRoot, listTemp);
        } else {
            //是普通用户
            ArrayList<String> listTemp = new ArrayList<>();
            listTemp.add(0, "退出聊天室");
            listTemp.add(1, "举报");
            if (activity.userListHave) {
                listTemp.add(2, "播放伴奏");
                listTemp.add(3, "下麦");
            }
            topPopWindow = new H_TopPopWindow(activity, new H_TopPopWindow.OnPopItemClickListener() {
                @Override
                public void onPopItemClick(View v, int pos) {
                    topPopWindow.dismiss();
                    if (pos == 0) {
                        //退出聊天室
                        if (!activity.showProgress()) {
                            return;
                        }
                        H_ChatRoomHttp.leaveChat(activity, activity.RoomInfo.list.room_info.room_id, new H_ChatRoom_leaveChat() {
                            @Override
                            public void Complete(H_ResultInfo info) {
                                activity.hideProgress();
                                if (info != null && info.status.equals("1")) {
                                    activity.exitRoom();
                                }
                            }
                        });
                    } else if (pos == 1) {
                        //举报
                        activity.startActivity(new Intent(activity, H_Activity_Report.class).putExtra("seller_id", activity.RoomInfo.list.room_info.room_id).putExtra("type_id", "room"));
                    } else if (pos == 2) {
                        //播放伴奏
                        if (activity.userListHave) {
                            activity.chatRoomModle.startAccompanyActivity();
                        } else {
                            H_ToastUtil.show("你已经不在麦序上");
                        }
                    } else if (pos == 3) {
                        //下麦
                        if (activity.isBoss.equals("1")) {
                            //老板位
                            if (!activity.showProgress()) {
                                return;
                            }
                            H_ChatRoomHttp.cancelChat(activity, activity.RoomInfo.list.room_info.room_id, activity.userId, "2", new H_ChatRoom_CancelChat() {
                                @Override
                                public void Complete(H_ResultInfo info) {
                                    activity.hideProgress();
                                }
                            });
                        } else {
                            //不是老板位
                            if (!activity.showProgress()) {
                                return;
                            }
                            H_ChatRoomHttp.auditWait(activity, activity.RoomInfo.list.room_info.room_id, activity.userId, "4", new H_ChatRoom_AuditWait() {
                                @Override
                                public void Complete(H_ResultInfo info) {
                                    activity.hideProgress();
                                }
                            });
                        }
                    }
                }
            }, activity.rlRoot, listTemp);
        }
    }

    /**
     * Without storage permission this shows the permission prompt and returns; with it, it opens
     * the accompaniment page with the whole RoomInfo as an extra.
     */
    public void startAccompanyActivity() {
        if (!H_Check.storagePermission(activity)) {
            H_PermissionTools.permission("存储权限", activity);
            return;
        }
        Intent intent = new Intent(activity, H_Activity_ChatRoom_Accompany.class);
        intent.putExtra("RoomInfo", activity.RoomInfo);
        activity.startActivity(intent);
    }

    /**
     * Makes sure the players exist, then plays the image; appending "" turns null into the text
     * "null", which is non-empty and so is passed on to the player.
     */
    public void setRedSVGA(String user_image) {
        creatAnimation();
        toggleGiftImage(user_image + "");
    }

    /**
     * Creates the gift panel and wires its send button. Recipient "-1" means everyone and is sent
     * here directly; any other recipient goes through sendGiftsTools, whose finish listener closes
     * the panel and refreshes the quick messages.
     */
    public void setGiftAdapter() {
        module = new H_GiftModuleRoom(activity);
        TextView tvSendGift = module.giftView.tvSendGift;
        sendGiftsTools = new H_SendGiftsTools();
        sendGiftsTools.setOnHttpFinishListener(() -> {
            //单个礼物 送完成功 关闭dialog
            activity.chatRoomModle.module.closeGift();
            activity.chatRoomMsgTools.setFastMsg();
        });
        module.setOnItemClickListener((H_SendGiftInfo gift_info, String user_id, String user_name, String user_image) -> {
            // The button shows "赠送中..." while the request runs and returns to "赠送" in the
            // callback, whatever the result.
            if (user_id.equals("-1")) {
                //所有人
                if (isClickGift) {
                    isClickGift = false;
                    tvSendGift.setText("赠送中...");
                    H_ChatRoomHttp.sendGift(activity, activity.RoomInfo.list.room_info.room_id, gift_info, user_id, "0", "", new H_ChatRoom_sendGift() {
                        @Override
                        public void Complete(H_SendGiftBean sendGiftInfo) {
                            isClickGift = true;
                            tvSendGift.setText("赠送");
                            // Only status "1" updates the panel's owned count, sends the gift
                            // message with tyGiftCont "0", posts an H_Event with code 1048578 and
                            // shows prize_info when present.
                            if (sendGiftInfo != null && sendGiftInfo.status.equals("1")) {
                                activity.chatRoomModle.module.restData(gift_info.giftId, sendGiftInfo.result.my_num, gift_info.gift_cat);
                                setGiftAnimation(gift_info.num + "", user_name, user_image, gift_info.icon, gift_info.money, user_id, gift_info.image_file, "0", gift_info.name);
                                H_EventBusUtil.sendEvent(new H_Event<>(1048578));
                                if(sendGiftInfo.result.prize_info!=null){
                                    activity.setNewAgeRecreation(sendGiftInfo.result.prize_info);
                                }
                            }
                        }
                    });
                }
            } else {
                sendGiftsTools.click(activity, gift_info, user_id, user_name, user_image, tvSendGift);
            }
        });
    }


    /**
     * Builds each animation player only when its field is null, so repeated calls are cheap; every
     * animation method below calls it first.
     */
    public void creatAnimation() {
        if (smallGiftAnimater == null) {
            smallGiftAnimater = new H_SmallGiftAnimater(activity);
        }
        if (svgaPlayer == null) {
            WeakReference<BaseActivity> weakReference = new WeakReference<>(activity);
            BaseActivity baseActivity = weakReference.get();
            if (baseActivity != null) {
                svgaPlayer = new SVGAPlayer(baseActivity, activity.rlBigGiftAnimator);
                svgaPlayer.initSVGAPlayer();
            }
        }
        if (svgaInput == null) {
            WeakReference<BaseActivity> weakReference = new WeakReference<>(activity);
            BaseActivity baseActivity = weakReference.get();
            if (baseActivity != null) {
                svgaInput = new SVGAInput(baseActivity, activity.svgaInput, activity.rlJWInput, activity.tvJWName, activity.imJWHead);
                svgaInput.initSVGAPlayer();
            }
        }
        if (niceAnimator == null) {
            niceAnimator = new H_NiceAnimator(activity, activity.rlBigGiftAnimator);
            niceAnimator.initAnimator();
        }

    }

    /**
     * 发送 礼物消息 并 播放动画
     *
     * @param giftCont     礼物数量
     * @param nickname     接收人昵称
     * @param avatar_url   接收人头像
     * @param giftUrl      礼物网址
     * @param price        礼物价格
     * @param give_user_id 接收人id  -1为所有麦上嘉宾
     * @param svga_url     svga特效网址
     * @param tyGiftCont   是否同步大屏
     * @param gift_name    礼物名称
     */
    public void setGiftAnimation(String giftCont, String nickname, String avatar_url, String giftUrl, String price, String give_user_id, String svga_url, String tyGiftCont, String gift_name) {
        //赠送礼物消息
        H_MessageBean data = new H_MessageBean();
        data.chartype = "gift";
        data.msg = "礼物消息";
        data.userinfo = new H_MessageBean.Userinfo();
        data.extro = new H_MessageBean.extroInfo();
        data.give_userinfo = new H_MessageBean.giveUserinfo();
        data.give_userinfo.nickname = nickname;
        data.give_userinfo.avatar_url = avatar_url;
        data.give_userinfo.user_id = give_user_id;
        data.userinfo.user_id = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "user_id");
        data.userinfo.nickname = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "nickname");
        data.userinfo.crown_name = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "crown_name");
        data.userinfo.level_url = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "level_img");
        data.userinfo.nobility_img = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "nobility_img");
        data.userinfo.welcome_color = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "welcome_color");
        // svip_icon is only filled for users whose stored is_svip is "1".
        if (H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "is_svip").equals("1")) {
            data.userinfo.svip_icon = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "svip_icon");
        }
        data.userinfo.exp_icon = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "exp_icon");
        data.userinfo.official_icon = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "official_icon");
        data.userinfo.avatar_url = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "head_pic");
        data.extro.gift_url = giftUrl;
        data.extro.gift_icon = giftUrl;
        data.extro.gift_name = gift_name;
        data.extro.image_file = svga_url;
        data.extro.isShowPublicScreen = tyGiftCont;
        // Recipient "-1" is shown as "所有麦上嘉宾" rather than a nickname.
        if (give_user_id.equals("-1")) {
            data.extro.give_name = "所有麦上嘉宾";
        } else {
            data.extro.give_name = nickname;
        }
        data.extro.num = giftCont;
        // gift_type: a non-empty svga_url gives "2"; otherwise total = price × count, with 200 ≤
        // total < 520 giving "3" and anything else "1". Price "100" and count "3" total 300, so
        // "3"; count "6" totals 600, so "1".
        try {
            double pr = Double.parseDouble(price);
            double cot = Double.parseDouble(giftCont);
            Double money = pr * cot;
            if (svga_url != null && !svga_url.equals("")) {
                data.extro.gift_type = "2";
            } else {
                if (money < 520 && money >= 200) {
                    data.extro.gift_type = "3";
                } else {
                    data.extro.gift_type = "1";
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (activity != null && activity.chatRoomMsgTools != null) {
            activity.chatRoomMsgTools.sendMsg(data);
        }
        TextView tyCont = module.tyGiftNum;
        //播放动画
        if (tyGiftCont.equals("1") && !give_user_id.equals("-1")) {
            //选择了 同步大屏 并且不是赠送给所有人  所以不播放动画  在接收消息处播放动画
        } else {
            //未选择同步大屏  或者 赠送给了 所有人  在此播放动画
            creatAnimation();
            setGiftAnimator(data);
        }
    }

    /**
     * Builds an "inDatingHallResult" message with both users' names and avatars, sends it, and
     * plays the "love" animation; any exception is only printed.
     */
    public void sendchatLoveSuceessfulMsg(String user_name, String user_image, String give_user_name, String give_user_image) {
        try {
            H_MessageBean data = new H_MessageBean();
            data.chartype = "inDatingHallResult";
            data.msg = "牵手成功";
            data.userinfo = new H_MessageBean.Userinfo();
            data.userinfo.nickname = user_name + "";
            data.userinfo.avatar_url = user_image + "";
            data.extro = new H_MessageBean.extroInfo();
            //给的送人信息
            data.give_userinfo = new H_MessageBean.giveUserinfo();
            data.give_userinfo.nickname = give_user_name + "";
            data.give_userinfo.avatar_url = give_user_image + "";
            if (activity != null && activity.chatRoomMsgTools != null) {
                activity.chatRoomMsgTools.sendMsg(data);
            }
            setLoveAnimator(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only "knighthood" messages play the entry effect; other chartypes just make sure the players
     * exist.
     */
    public void inputSvgaImage(H_MessageBean data) {
        try {
            creatAnimation();
            if (data.chartype.equals("knighthood")) {
                //加入房间的提示
                activity.chatRoomModle.svgaInput.startSVGAPlay(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty or null paths are ignored; the big effect plays only when show_gift_effects is "1".
     */
    public void toggleGiftImage(String imagePath) {
        if (imagePath == null || imagePath.equals("")) {
            return;
        }
        creatAnimation();
        //显示大特效
        if (activity.RoomInfo.title_purview_list.show_gift_effects.equals("1")) {
            activity.chatRoomModle.svgaPlayer.startSVGAPlay(imagePath);
        }
    }


    /**
     * Entry point for gift messages received from others; failures in the animation are printed,
     * not thrown.
     */
    public void acceptGiftAnimation(H_MessageBean data) {
        try {
            creatAnimation();
            setGiftAnimator(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //快捷聊天列表
    public void setHlistMsg() {
        // Horizontal list of the room's words_list; tapping an item sends its trimmed text as a
        // chat message.
        H_ChatM_KJMSG_Adapter mAdapter = new H_ChatM_KJMSG_Adapter(activity, activity.RoomInfo.words_list);
        LinearLayoutManager lm = new LinearLayoutManager(activity);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        activity.mRvMsg.setLayoutManager(lm);
        activity.mRvMsg.setAdapter(mAdapter);
        mAdapter.setmOnItemClickListerer((text) -> {
            activity.chatRoomMsgTools.sendChatMsg(text.trim());
        });
    }

    public void setLoveAnimator(H_MessageBean data) {
        creatAnimation();
        niceAnimator.startAnimator("love", data);
    }

    /**
     * Plays the guard image as a big effect, through the same effects switch as gifts, and then
     * the small entry animation.
     */
    public void setIntAnimator(H_MessageBean data) {
        creatAnimation();
        toggleGiftImage(data.guard_info.image_url + "");
        smallGiftAnimater.showInputAnimator(data);
    }

    /**
     * Chooses one animation in order: gift_type "2" plays the svga file; count "520" or "1314"
     * with effects on plays the matching nice animation; otherwise type "3" gets the middle
     * animation and type "1" the small one. A type "1" gift with count "520" and effects "0" falls
     * through to the small animation.
     */
    public void setGiftAnimator(H_MessageBean data) {
        try {
            if (data.extro.gift_type.equals("2")) {
                if (data.extro.image_file != null && !data.extro.image_file.equals("")) {
                    //有svga特效 播放大礼物
                    toggleGiftImage(data.extro.image_file);
                }
            } else if (data.extro.num.equals("520") && activity.RoomInfo.title_purview_list.show_gift_effects.equals("1")) {
                //520动画
                niceAnimator.startAnimator("520", data);
            } else if (data.extro.num.equals("1314") && activity.RoomInfo.title_purview_list.show_gift_effects.equals("1")) {
                //1314动画
                niceAnimator.startAnimator("1314", data);
            } else {
                if (data.extro.gift_type.equals("3")) {
                    //中等礼物动画显示
                    try {
                        smallGiftAnimater.showMiddleGiftAnimator(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (data.extro.gift_type.equals("1")) {
                    //普通礼物 显示
                    try {
                        smallGiftAnimater.show(data.give_userinfo.user_id, data.extro.gift_url + "", data.extro.num);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes every player, but only svgaPlayer is set to null, so a later creatAnimation rebuilds
     * just that one.
     */
    public void closevgaPlayer() {
        if (svgaPlayer != null) {
            svgaPlayer.closeSVGAAnima();
            svgaPlayer = null;
        }
        if (sendGiftsTools != null) {
            sendGiftsTools.close();
        }
        if (niceAnimator != null) {
            niceAnimator.closeSVGAAnima();
        }
        if (svgaInput != null) {
            svgaInput.closeSVGAAnima();
        }
    }

    /**
     * Calls the room-entry endpoint again with room id and password to fetch bottom_activity_list
     * and fill the bottom banner; there is no progress display around this request.
     */
    public void setShouChongView() {
        H_ChatRoomHttp.intChatRoom(activity, activity.RoomInfo.list.room_info.room_id + "", activity.RoomInfo.password + "", new H_ChatRoom_intRoom() {
            @Override
            public void Complete(H_AddChatUserLnfo.Result resultInfo) {
                List<H_CalculateIndentPriceInfoChatRoomInfo.ModleData> list = resultInfo.bottom_activity_list;
                activity.setBanner(activity.bottomBanner, list);
            }
        });
    }
}
