/*
 * Covers entering a chat room by different paths: a home tile, a locked room whose password dialog
 * refuses a wrong password, the user's own expired room that must be paid for, the user's own room
 * minimised to a floating view and reopened, and two users' signalling in one room. The checks
 * pair what the screen shows with the server's room and user state and with the voice engine's
 * channel. listensOnOtherPhone and onOtherPhone let a test act as a second user by swapping the
 * stored user id and device token while an action runs and restoring them afterwards;
 * RoomExtrasTest uses both.
 */
package com.teldavex.yuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.Gson;
import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.h_entity.H_AddChatUserLnfo;
import com.teldavex.yuyin.h_entity.H_MessageBean;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.biz.H_MqttRecvDemo;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom_Online;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom_Pay;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.teldavex.yuyin.server.StandInState;
import com.teldavex.yuyin.testing.AppTestRunner;
import com.teldavex.yuyin.tools.common.biz.H_MsgAgoraBiz;

import io.agora.rtc.RtcEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Entering a chat room and listening — from the home tab, a locked room, a room whose time ran
 * out, the user's own room, minimising and leaving — and the room's signalling between two users.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h800dp")
public class RoomTest {

    @Before
    public void freshServer() throws Exception {
        AppFlow.server().reset();
    }

    @After
    public void close() {
        AppFlow.closeAll();
    }

    @Test
    public void homeTileEntersTheRoomAndListens() {
        H_Activity_main main = AppFlow.mainScreen("13800000001", "123456");
        H_Activity_ChatRoom room = AppFlow.enterRoom(main, "电台", "深夜电台");

        List<String> shown = AppFlow.texts(room.getWindow().getDecorView());
        // The header must show the room name, its ID and the count 在线3, and the seats 阿杰 and 糖糖;
        // the shown list is printed if any is missing.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("深夜电台", "ID:10001", "在线3", "阿杰", "糖糖")));
        // Entering adds user "1" to the room's online list on the server and joins the voice
        // engine to chatroom_sw followed by the room id.
        assertTrue(AppFlow.server().state().room("10001").online.contains("1"));
        assertEquals("chatroom_sw10001", app(room).getAgora().channel());
        AppFlow.await("the room's signalling", () -> app(room).getMsgAgoraBiz().xingLinStatus);

        room.findViewById(R.id.llOnLine).performClick();
        H_Activity_ChatRoom_Online online = AppFlow.next(room, H_Activity_ChatRoom_Online.class);
        AppFlow.await("the online list", () -> AppFlow.texts(online.getWindow().getDecorView()).contains("小鹿"));
    }

    @Test
    public void lockedRoomTakesOnlyItsPassword() {
        H_Activity_main main = AppFlow.mainScreen("13800000001", "123456");
        AppFlow.tapRoomTile(main, "相亲", "缘分相亲角");
        // 111111 is wrong: the toast 密码错误 appears and room 10004 does not list the user as online.
        typePassword("111111");
        AppFlow.await("the refusal", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppFlow.server().state().room("10004").online.contains("1"));

        // 520520 is the room's password, so this time the room opens and the server lists the
        // user.
        typePassword("520520");
        H_Activity_ChatRoom room = AppFlow.awaitRoom(main);
        assertTrue(AppFlow.texts(room.getWindow().getDecorView()).contains("缘分相亲角"));
        assertTrue(AppFlow.server().state().room("10004").online.contains("1"));
    }

    /** Types into the password dialog the room asks with, once the join's guard has lifted. */
    private static void typePassword(String password) {
        // The latest dialog must be showing and hold the et_context field before anything is
        // typed.
        AppFlow.await("the password dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_context) != null);
        // Moves the main looper on one second, so the guard named in the method's comment has
        // lifted before the confirm click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_context)).setText(password);
        dialog.findViewById(R.id.tvTrue).performClick();
    }

    @Test
    public void ownRoomWhoseTimeRanOutIsPaidForFromTheCentreButton() {
        // Phone 13800000006 is user 6, 阿强, whose room 10005 has run out; the centre button sends
        // him to the pay screen instead of the room.
        H_Activity_main main = AppFlow.mainScreen("13800000006", "qiang666");
        main.findViewById(R.id.im_chat_room).performClick();
        H_Activity_ChatRoom_Pay pay = AppFlow.awaitNext(main, H_Activity_ChatRoom_Pay.class);
        AppFlow.await("the plans", () -> AppFlow.texts(pay.findViewById(R.id.rvBuy)).contains("30天 300钻石"));
        StandInState.User qiang = AppFlow.server().state().user("6");

        // The 30-day plan costs 300 diamonds and he holds 100, so a dialog asks for 300 and
        // nothing is charged.
        pick(pay, "30天 300钻石");
        AppFlow.await("the price", () -> ShadowDialog.getLatestDialog() != null && AppFlow.texts(
                ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("只需300钻石就能继续嗨聊了哟~"));
        assertEquals(100, qiang.diamonds);

        // The 7-day plan costs 70: 100 - 70 = 30 diamonds remain, the room no longer counts as
        // expired, and it opens.
        pick(pay, "7天 70钻石");
        H_Activity_ChatRoom room = AppFlow.awaitRoom(pay);
        assertEquals(30, qiang.diamonds);
        assertTrue(AppFlow.texts(room.getWindow().getDecorView()).contains("阿强的小屋"));
        assertFalse(AppFlow.server().state().room("10005").expired());
    }

    /** Picks the plan and pays, a while after the screen opened. */
    private static void pick(H_Activity_ChatRoom_Pay pay, String plan) {
        // The pause and one second of looper time come before the tap, as the method's comment
        // says; rows are matched by text and clicked, then tv_true confirms and pays.
        AppFlow.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView plans = pay.findViewById(R.id.rvBuy);
        for (int i = 0; i < plans.getChildCount(); i++) {
            if (AppFlow.texts(plans.getChildAt(i)).contains(plan)) {
                plans.getChildAt(i).performClick();
            }
        }
        pay.findViewById(R.id.tv_true).performClick();
    }

    @Test
    public void myRoomMinimisesReturnsAndExits() {
        H_Activity_main main = AppFlow.mainScreen("13800000001", "123456");
        main.findViewById(R.id.rb_my).performClick();
        // The 我的 tab's tvMyFJ opens the user's own room, 交友大厅, which is room 10002.
        main.findViewById(R.id.tvMyFJ).performClick();
        H_Activity_ChatRoom room = AppFlow.awaitRoom(main);
        assertTrue(AppFlow.texts(room.getWindow().getDecorView()).contains("交友大厅"));
        // The engine is kept so the test can check that reopening reuses the same one, still in
        // the channel.
        RtcEngine voice = app(room).getAgora();

        // the user has allowed the floating window, and taps a while after entering
        ShadowSettings.setCanDrawOverlays(true);
        AppFlow.pause();
        // imCloseZXH minimises: the activity finishes while the app keeps a floating view whose
        // first child reopens the room.
        room.findViewById(R.id.imCloseZXH).performClick();
        assertTrue(room.isFinishing());
        MyApplication app = app(room);
        app.getChatRoomFloatView().getChildAt(0).performClick();
        H_Activity_ChatRoom back = AppFlow.awaitRoom(app);
        // The same engine and channel chatroom_sw10002 come back, and the user appears exactly
        // once in the online list, so reopening did not add a second entry on the server.
        assertSame(voice, app(back).getAgora());
        assertEquals("chatroom_sw10002", voice.channel());
        assertEquals(1, Collections.frequency(AppFlow.server().state().room("10002").online, "1"));

        // imCloseGB leaves for good: the user drops off the online list and the engine's channel
        // becomes null.
        back.findViewById(R.id.imCloseGB).performClick();
        AppFlow.await("the leave", back::isFinishing);
        assertFalse(AppFlow.server().state().room("10002").online.contains("1"));
        assertNull(voice.channel());
    }

    @Test
    public void twoUsersInARoomSeeEachOtherEnterAndHearEachOther() throws Exception {
        H_Activity_main main = AppFlow.mainScreen("13800000001", "123456");
        Context context = main.getApplicationContext();
        // The stored MQTT port must match the server's before another client is started, as that
        // client is set up from the same settings store.
        AppFlow.await("the MQ settings", () -> H_SharedPreferencesTools.getSignSP(context, "port")
                .equals(String.valueOf(AppFlow.server().mqttPort())));
        // 月亮's phone listens on the room's topic
        List<String> heard = new ArrayList<>();
        // User 5, 月亮, listens on room 10001's topic before 小鹿 enters, so the entry broadcast is
        // caught.
        H_MqttRecvDemo herTopic = listensOnOtherPhone(context, "5", "10001", heard);

        H_Activity_ChatRoom room = AppFlow.enterRoom(main, "电台", "深夜电台");
        // 小鹿's entry raises the broadcast's memberCount to "3".
        AppFlow.await("小鹿 entering, on her phone", () -> heard.stream().anyMatch(m -> m.contains("\"memberCount\":\"3\"")));

        // As user 5, addChatUser enters the room; the reply carries the signalling token used
        // below, and 小鹿's screen moves to 在线4.
        H_AddChatUserLnfo joined = onOtherPhone(context, "5", () -> {
            HashMap<String, String> form = new HashMap<>();
            form.put("room_id", "10001");
            return Api.getApiServiceTime().addChatUser(HttpEncrypt.sendArgumentString(form, context)).execute().body();
        });
        AppFlow.await("月亮 entering, on his screen", () -> AppFlow.texts(room.getWindow().getDecorView()).contains("在线4"));

        // Her signalling client is built while the store holds her id, on channel chatroom10001
        // with her token.
        H_MsgAgoraBiz herChannel = onOtherPhone(context, "5", () -> new H_MsgAgoraBiz((MyApplication) context,
                "chatroom10001", joined.result.agora_rtm_token));
        AppFlow.await("her channel", () -> herChannel.xingLinStatus && app(room).getMsgAgoraBiz().xingLinStatus);
        room.etInput.setText("大家好");
        room.btSendMSg.performClick();
        AppFlow.await("his message, on her phone", () -> herChannel.messageBeanList.stream().anyMatch(m -> "大家好".equals(m.msg)));

        // A text message is built by hand in the JSON shape the app's own messages use, with her
        // id and nickname and an empty extro object.
        H_MessageBean hers = new H_MessageBean();
        hers.chartype = "text";
        hers.msg = "晚上好";
        hers.userinfo = new H_MessageBean.Userinfo();
        hers.userinfo.user_id = "5";
        hers.userinfo.nickname = "月亮";
        hers.extro = new H_MessageBean.extroInfo();
        herChannel.sendChannelMessage(new Gson().toJson(hers));
        AppFlow.await("her message, on his screen", () -> app(room).getMsgAgoraBiz().messageBeanList.stream()
                .anyMatch(m -> "晚上好".equals(m.msg)));

        // Leaves her channel and closes her topic, so nothing from her carries into the next test.
        herChannel.leaveRoom();
        herTopic.close();
    }

    private static MyApplication app(H_Activity_ChatRoom room) {
        return (MyApplication) room.getApplication();
    }

    /** The user's phone listens on the room's topic, adding what it hears to heard: its client, once it hears. */
    static H_MqttRecvDemo listensOnOtherPhone(Context context, String userId, String roomId, List<String> heard) throws Exception {
        // The client is built and subscribed while the store holds the other user's id, to the
        // stored topic name and the room id.
        H_MqttRecvDemo topic = onOtherPhone(context, userId, () -> {
            H_MqttRecvDemo client = new H_MqttRecvDemo();
            client.setChatRoomSocketListerer(heard::add);
            client.set();
            client.addSubscribe(H_SharedPreferencesTools.getSignSP(context, "topic"), roomId);
            return client;
        });
        // Publishes online until its own listener hears it, so the returned client is known to be
        // subscribed; the probe stays in heard, where seated skips it.
        AppFlow.await("the subscription on the phone of user " + userId, () -> {
            topic.sendMqttMsg("online");
            return heard.contains("online");
        });
        return topic;
    }

    /** What another user's phone does (月亮's here): meanwhile the stores hold his user and his device. */
    static <T> T onOtherPhone(Context context, String userId, Callable<T> action) throws Exception {
        // Saves the current user id and device token, puts in the other user's id and the token
        // phone-of-id, runs the action, and restores both in finally even if it throws, so
        // requests and clients made inside carry the other user's identity.
        String user = H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id");
        String device = H_SharedPreferencesTools.getSignSP(context, "deviceToken");
        H_SharedPreferencesTools.saveSignUserSP(context, "sp_userinfo", "user_id", userId);
        H_SharedPreferencesTools.saveSignSP(context, "deviceToken", "phone-of-" + userId);
        try {
            return action.call();
        } finally {
            H_SharedPreferencesTools.saveSignUserSP(context, "sp_userinfo", "user_id", user);
            H_SharedPreferencesTools.saveSignSP(context, "deviceToken", device);
        }
    }
}
