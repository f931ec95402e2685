package com.teldavex.yuyin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.testing.AppTestRunner;
import com.teldavex.yuyin.tools.common.biz.H_MsgAgoraBiz;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Job 17: the room's public chat (a message reaching another member is RoomTest's two-user test): the
 * sensitive words that index/appVersion hands out keep a message back.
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
}
