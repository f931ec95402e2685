package com.teldavex.yuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.teldavex.yuyin.testing.AppTestRunner;
import com.teldavex.yuyin.tools.common.biz.H_MsgAgoraBiz;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The room's public chat (a message reaching another member is RoomTest's two-user test): the
 * sensitive words that index/appVersion hands out keep a message back; the danmaku banner shows the gifts
 * that the server pushes on the barrage topic.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h800dp")
public class RoomChatTest {

    @Before
    public void freshServer() throws Exception {
        AppFlow.server().reset();
    }

    @After
    public void close() {
        AppFlow.closeAll();
    }

    @Test
    public void aSensitiveWordKeepsTheMessageBack() throws Exception {
        AppFlow.server().state().config().sensitive_words = "加微信/n刷单";
        H_Activity_main main = AppFlow.mainScreen("13800000001", "123456");
        AppFlow.await("the word list", () -> H_SharedPreferencesTools.getSignSP(main, "sensitive_words").equals("加微信/n刷单"));
        H_Activity_ChatRoom room = AppFlow.enterRoom(main, "电台", "深夜电台");
        H_MsgAgoraBiz channel = ((MyApplication) room.getApplication()).getMsgAgoraBiz();
        AppFlow.await("the room's signalling", () -> channel.xingLinStatus);

        room.etInput.setText("来加微信吧");
        room.btSendMSg.performClick();
        AppFlow.awaitToast("发送失败，您发送的内容含有违规词汇");
        // the app takes one message a second
        AppFlow.pause();
        AppFlow.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        room.etInput.setText("晚安");
        room.btSendMSg.performClick();
        AppFlow.await("the message in the list", () -> AppFlow.texts(room.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("晚安")));
        assertTrue(channel.messageBeanList.stream().noneMatch(m -> "来加微信吧".equals(m.msg)));
    }

    @Test
    public void giftsInTheRoomShowInTheBannerInTurn() throws Exception {
        H_Activity_ChatRoom room = AppFlow.enterRoom(AppFlow.mainScreen("13800000001", "123456"), "电台", "深夜电台");
        View banner = room.findViewById(R.id.includeDanMu);
        AppFlow.await("the barrage topic", () -> AppFlow.mqttListens(room, H_SharedPreferencesTools.getSignSP(room, "barrageTopic")));
        // nothing pushed yet: the list is empty and the banner shows nothing
        assertTrue(AppFlow.texts(banner).toString(), AppFlow.texts(banner).isEmpty());

        fromTheirPhone(room, "2", "1", "1", "3");
        AppFlow.await("阿杰's rose to 糖糖", () -> AppFlow.texts(banner).equals(Arrays.asList("阿杰", "x1", "糖糖")));
        fromTheirPhone(room, "3", "2", "10", "2");
        // each one slides in and out in 8 s, then the next
        AppFlow.await("糖糖's lollipops to 阿杰", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return AppFlow.texts(banner).equals(Arrays.asList("糖糖", "x10", "阿杰"));
        });
    }

    /** A user in 深夜电台 gives num of the gift to another from their phone: the app's request, made while the store holds their user. */
    private static void fromTheirPhone(Context context, String from, String gift, String num, String to) throws Exception {
        String me = H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id");
        H_SharedPreferencesTools.saveSignUserSP(context, "sp_userinfo", "user_id", from);
        try {
            HashMap<String, String> form = new HashMap<>();
            form.put("room_id", "10001");
            form.put("gift_id", gift);
            form.put("num", num);
            form.put("seller_ids", to);
            assertEquals("1", Api.getApiService().sendGift(HttpEncrypt.sendArgumentString(form, context)).execute().body().status);
        } finally {
            H_SharedPreferencesTools.saveSignUserSP(context, "sp_userinfo", "user_id", me);
        }
    }
}
