/*
 * Checks room management by the owner and the limits other users meet. ownRoom signs in as user 1
 * and enters her own room, room 10002, from the me tab, and openManage opens 房间管理 from the room's
 * menu and waits for the settings to show the room's name. The tests change the room's name,
 * notice, lock password and admins, or use a seated user's card to clear charm, mute, free the
 * seat and kick, then check both the server's Room and what the room shows. Other tests set server
 * state first: a kicked user can't enter, a guest's menu lacks management, and turning off gift
 * effects depends on a noble title.
 */
package com.teldavex.yuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom_Manage;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom_Name;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom_Online;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.server.StandInState;
import com.teldavex.yuyin.testing.AppTestRunner;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The owner manages their room from its menu — name, notice, lock password, admins — and
 * the room shows the change; a guest's menu has no room management.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h800dp")
public class ManageRoomTest {

    @Before
    public void freshServer() throws Exception {
        // Resetting first gives room 10002 its seeded name, an empty password and no admins, which
        // the checks below expect.
        AppFlow.server().reset();
    }

    @After
    public void close() {
        AppFlow.closeAll();
    }

    @Test
    public void ownerRenamesLocksAndNamesAnAdmin() {
        H_Activity_ChatRoom room = ownRoom();
        // The owner's room is 10002, so changes made on screen can be read from this Room.
        StandInState.Room state = AppFlow.server().state().room("10002");
        H_Activity_ChatRoom_Manage manage = openManage(room);

        manage.findViewById(R.id.rl_roomName).performClick();
        H_Activity_ChatRoom_Name name = AppFlow.awaitNext(manage, H_Activity_ChatRoom_Name.class);
        EditText et = name.findViewById(R.id.etName);
        et.setText("小鹿的交友大厅欢迎大家来玩耍一起聊天吧");
        // The name field keeps at most 15 characters: the typed text has 19, and 15 remain.
        assertEquals(15, et.getText().length());
        et.setText("小鹿的新家");
        name.findViewById(R.id.llCommit).performClick();
        // The room's title changes before the settings screen does; both are waited for.
        AppFlow.await("the new name in the room", () -> AppFlow.texts(room.findViewById(R.id.titleName)).contains("小鹿的新家"));
        assertEquals("小鹿的新家", state.name);
        AppFlow.await("the new name in the settings", () -> AppFlow.texts(manage.findViewById(R.id.tv_roomName)).contains("小鹿的新家"));

        manage.findViewById(R.id.rl_notice).performClick();
        H_Activity_ChatRoom_Name notice = AppFlow.awaitNext(manage, H_Activity_ChatRoom_Name.class);
        EditText et2 = notice.findViewById(R.id.et_notice);
        et2.setText("晚上九点\u2600开唱");
        assertEquals("", et2.getText().toString());
        et2.setText("晚上九点开唱");
        notice.findViewById(R.id.llCommit).performClick();
        AppFlow.await("the notice", () -> "晚上九点开唱".equals(state.announcement));
        // The room's own copy of its info has to carry the new notice as well as the server.
        AppFlow.await("the notice in the room", () -> "晚上九点开唱".equals(room.RoomInfo.list.room_info.announcement));
        room.findViewById(R.id.imGongGao).performClick();
        // The notice dialog shows the saved text.
        assertTrue(AppFlow.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("晚上九点开唱"));
        // Dismissed so it does not stay open while the password dialog is fetched below.
        ShadowDialog.getLatestDialog().dismiss();

        manage.findViewById(R.id.rl_Permission).performClick();
        manage.findViewById(R.id.tv_PassWord).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_context)).setText("123");
        dialog.findViewById(R.id.tvTrue).performClick();
        // A 3-digit password is refused with a prompt for 6 digits, and the room stays unlocked.
        AppFlow.awaitToast("请输入6位数字密码");
        assertEquals("", state.password);
        // The refused attempt closes the flow, so the same two taps open the password dialog
        // again.
        manage.findViewById(R.id.rl_Permission).performClick();
        manage.findViewById(R.id.tv_PassWord).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_context)).setText("654321");
        dialog.findViewById(R.id.tvTrue).performClick();
        // The permission label changes only once the lock has been saved.
        AppFlow.await("the lock", () -> "凭密码访问".equals(((TextView) manage.findViewById(R.id.tv_permission)).getText().toString()));
        assertEquals("654321", state.password);

        manage.findViewById(R.id.rl_search).performClick();
        H_Activity_ChatRoom_Online online = AppFlow.awaitNext(manage, H_Activity_ChatRoom_Online.class);
        AppFlow.await("the online list", () -> AppFlow.texts(online.getWindow().getDecorView()).contains("老王"));
        AppFlow.tap(online.getWindow().getDecorView(), "老王");
        // Picking a user in the online list makes them an admin, and the settings' list shows
        // them.
        AppFlow.await("老王 among the admins", () -> AppFlow.texts(manage.findViewById(R.id.recyclerView)).contains("老王"));
        // Only user 4 is an admin.
        assertEquals("[4]", state.admins.toString());
    }

    @Test
    public void ownerClearsMutesAndKicksFromAUserCard() {
        StandInState.Room state = AppFlow.server().state().room("10002");
        // 老王 sits on seat 1 with charm from gifts
        state.seats.addAll(Arrays.asList("", "4"));
        // The 520 in charm gives the clear below something to remove.
        state.charm.put("4", 520L);
        H_Activity_ChatRoom room = ownRoom();
        AppFlow.pause();
        // performClick returns true only when a click listener ran, so this wait keeps trying
        // until user 4's seat row exists and takes the tap; a false return means no matching row
        // yet.
        AppFlow.await("老王's seat, tapped", () -> {
            // The seat list is read from the room's mRv field because another list in the room
            // uses the same id.
            RecyclerView seats = ReflectionHelpers.getField(room, "mRv");
            for (int i = 0; i < seats.getChildCount(); i++) {
                if (AppFlow.texts(seats.getChildAt(i)).contains("老王")) {
                    return seats.getChildAt(i).findViewById(R.id.im_loge).performClick();
                }
            }
            return false;
        });
        AppFlow.await("his card", () -> AppFlow.texts(room.findViewById(R.id.tvMUPName)).contains("老王"));

        room.findViewById(R.id.imMUPMLZ).performClick();
        // Clearing charm removes user 4's entry from the room's charm map.
        AppFlow.awaitToast("魅力值已清空");
        assertFalse(state.charm.containsKey("4"));
        AppFlow.pause();
        room.findViewById(R.id.imMUPJY).performClick();
        // The mute button's label turns to 取消禁言 once the mute is saved, and user 4 is the only
        // muted user.
        AppFlow.await("the mute", () -> "取消禁言".equals(((TextView) room.findViewById(R.id.imMUPJY)).getText().toString()));
        assertEquals("[4]", state.muted.toString());
        AppFlow.pause();
        room.findViewById(R.id.imMUPMai).performClick();
        // Taking user 4 off the seat removes his name from the seats and his id from the room's
        // seats.
        AppFlow.await("his seat emptied", () -> !AppFlow.texts(ReflectionHelpers.getField(room, "mRv")).contains("老王"));
        assertFalse(state.seats.contains("4"));
        AppFlow.pause();
        room.findViewById(R.id.imMUPDele).performClick();
        AppFlow.await("his kick", () -> state.kicked.contains("4"));
        // The kick leaves user 4 as the only kicked user.
        assertEquals("[4]", state.kicked.toString());
    }

    @Test
    public void aKickedUserCantComeBack() {
        StandInState.Room state = AppFlow.server().state().room("10002");
        // 小鹿 has removed 老王 from her room, as above
        state.online.remove("4");
        // User 4 is out of the room, off its online list and not in any room, as after the kick
        // above.
        AppFlow.server().state().user("4").in_room = "";
        state.kicked.add("4");
        H_Activity_main main = AppFlow.mainScreen("13800000004", "wang1990");
        AppFlow.tapRoomTile(main, "交友", "交友大厅");
        AppFlow.awaitToast("您已被移出该聊天室");
        // Refused entry leaves user 4 off the online list.
        assertFalse(state.online.contains("4"));
    }

    @Test
    public void aGuestHasNoRoomManagement() {
        H_Activity_main main = AppFlow.mainScreen("13800000006", "qiang666");
        H_Activity_ChatRoom room = AppFlow.enterRoom(main, "电台", "深夜电台");
        room.findViewById(R.id.imCaiDan).performClick();
        RecyclerView menu = room.findViewById(R.id.mCaiDanRv);
        // A guest who does not own 深夜电台 finds no 房间管理 in its menu; the menu's texts are the
        // failure message.
        assertFalse(AppFlow.texts(menu).toString(), AppFlow.texts(menu).contains("房间管理"));
    }

    /** 小鹿 enters her own room from tab 我的. */
    /** The menu's effects item: a noble turns gifts' effects off, and is then offered them on. */
    @Test
    public void aNobleTurnsGiftEffectsOff() {
        H_Activity_ChatRoom room = ownRoom();
        room.findViewById(R.id.imCaiDan).performClick();
        AppFlow.tap(room.findViewById(R.id.mCaiDanRv), "关闭特效");
        // The server stores 0 in show_gift_effects once the noble turns effects off.
        AppFlow.await("effects off", () -> "0".equals(AppFlow.server().state().user("1").show_gift_effects));
        // The same menu item then offers to turn effects back on.
        AppFlow.await("the item turned", () -> AppFlow.texts(room.findViewById(R.id.mCaiDanRv)).contains("打开特效"));
    }

    @Test
    public void effectsStayOnForAUserWithoutANobleTitle() {
        // Clearing the noble title before entering makes the same item refuse.
        AppFlow.server().state().user("1").noble = "";
        H_Activity_ChatRoom room = ownRoom();
        room.findViewById(R.id.imCaiDan).performClick();
        AppFlow.tap(room.findViewById(R.id.mCaiDanRv), "关闭特效");
        AppFlow.awaitToast("该功能仅限男爵及以上爵位使用");
        // The refusal leaves show_gift_effects at 1.
        assertEquals("1", AppFlow.server().state().user("1").show_gift_effects);
    }

    /**
     * Package-private and static so other test classes in the package can enter the same room as
     * user 1.
     */
    static H_Activity_ChatRoom ownRoom() {
        H_Activity_main main = AppFlow.mainScreen("13800000001", "123456");
        main.findViewById(R.id.rb_my).performClick();
        main.findViewById(R.id.tvMyFJ).performClick();
        // Waits for the room the tap on tvMyFJ started from main.
        return AppFlow.awaitRoom(main);
    }

    static H_Activity_ChatRoom_Manage openManage(H_Activity_ChatRoom room) {
        room.findViewById(R.id.imCaiDan).performClick();
        AppFlow.tap(room.findViewById(R.id.mCaiDanRv), "房间管理");
        H_Activity_ChatRoom_Manage manage = AppFlow.awaitNext(room, H_Activity_ChatRoom_Manage.class);
        // Waits for the seeded name 交友大厅, so callers use it before any rename.
        AppFlow.await("the settings", () -> AppFlow.texts(manage.findViewById(R.id.tv_roomName)).contains("交友大厅"));
        return manage;
    }
}
