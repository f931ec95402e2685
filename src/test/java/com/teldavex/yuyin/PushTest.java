package com.teldavex.yuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_5wbv;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_H5_Click;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_H5_media;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.h_ui.h_module.login.ActivityStartLogin;
import com.teldavex.yuyin.h_ui.h_module.login.H_Activity_Start;
import com.teldavex.yuyin.h_ui.h_module.my.order.H_Activity_MyBuyPlayDetails;
import com.teldavex.yuyin.h_ui.h_module.my.order.H_Activity_SellerOrderDetails;
import com.teldavex.yuyin.testing.AppTestRunner;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.tencent.imsdk.TIMTextElem;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * A push, handed to the app by Umeng (message, then the user's tap on its notification) or
 * by a vendor channel (its payload opening the launcher), opens the screen of its type. An IM message
 * that comes while the app is in the background shows the notification MsgInit has the IM SDK build.
 */
@RunWith(AppTestRunner.class)
public class PushTest {

    @After
    public void close() {
        AppFlow.closeAll();
    }

    /** Umeng hands the app the message, then the user taps its notification: the screen it opens. */
    private static Intent tapped(String type, String key, String value) {
        return tap(pushed(type, key, value));
    }

    /** Umeng hands the app the message, whose notification shows. */
    private static UMessage pushed(String type, String key, String value) {
        Application app = RuntimeEnvironment.getApplication();
        UMessage message = new UMessage();
        message.extra.put("type", type);
        message.extra.put(key, value);
        PushAgent.getInstance(app).getMessageHandler().dealWithNotificationMessage(app, message);
        return message;
    }

    /** The user taps the message's notification: the screen it opens. */
    private static Intent tap(UMessage message) {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the test did not look at are passed over
        }
        PushAgent.getInstance(app).getNotificationClickHandler().dealWithCustomAction(app, message);
        AppFlow.idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** What a vendor channel opens the launcher with: the push's payload as its body. */
    private static Intent fromVendor(String type, String data) {
        JsonObject extra = new JsonObject();
        extra.addProperty("type", type);
        extra.addProperty("data", data);
        JsonObject body = new JsonObject();
        body.addProperty("extra", extra.toString());
        return new Intent(RuntimeEnvironment.getApplication(), H_Activity_Start.class).putExtra("body", body.toString());
    }

    @Test
    public void pushesOpenTheScreenOfTheirType() throws Exception {
        AppFlow.server().reset();
        H_Activity_main main = AppFlow.mainScreen("13800000001", "123456", fromVendor("5", "89"));
        assertEquals("89", AppFlow.started(main, H_Activity_SellerOrderDetails.class).getStringExtra("order_id"));

        Intent order = tapped("4", "data", "88");
        assertEquals(H_Activity_MyBuyPlayDetails.class.getName(), order.getComponent().getClassName());
        assertEquals("88", order.getStringExtra("order_id"));
        // of two pushes, the older one tapped opens its own order
        UMessage older = pushed("4", "data", "87");
        pushed("5", "data", "86");
        assertEquals("87", tap(older).getStringExtra("order_id"));
        String url = tapped("3", "url", "http://h5.voiceapp.example/activity/1").getStringExtra("Url");
        assertTrue(url, url.startsWith("http://h5.voiceapp.example/activity/1?user_id="));
        url = tapped("3", "url", "https://h5.voiceapp.example/activity/1").getStringExtra("Url");
        assertTrue(url, url.startsWith("https://h5.voiceapp.example/activity/1?user_id="));
        // a page that uploads opens its own screen, once the app may store files
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent upload = tapped("3", "url", "http://h5.voiceapp.example/activity/1?upload=1");
        assertEquals(H_Activity_H5_media.class.getName(), upload.getComponent().getClassName());
        Intent page = tapped("1", "url", "http://h5.voiceapp.example/notice/2");
        assertEquals(H_Activity_5wbv.class.getName(), page.getComponent().getClassName());
        assertEquals("http://h5.voiceapp.example/notice/2", page.getStringExtra("url"));
        // a type 1 push without its page opens nothing
        assertNull(tapped("1", "url", ""));
        // any other type: the main screen, on the messages tab
        assertEquals(H_Activity_main.class.getName(), tapped("8", "data", "").getComponent().getClassName());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_news)).isChecked());
        // logged out, a page's push asks to log in first
        H_SharedPreferencesTools.setClearSP(RuntimeEnvironment.getApplication(), "sp_userinfo");
        Intent login = tapped("3", "url", "http://h5.voiceapp.example/activity/1");
        assertEquals(ActivityStartLogin.class.getName(), login.getComponent().getClassName());
    }

    /** A text as 阿杰's app sends it, with the text of its offline push. */
    private static TIMMessage fromPeer(String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        TIMMessageOfflinePushSettings push = new TIMMessageOfflinePushSettings();
        push.setDescr("阿杰给你发来一条消息");
        msg.setOfflinePushSettings(push);
        return msg;
    }

    @Test
    public void aMessageInTheBackgroundShowsItsNotification() throws Exception {
        AppFlow.server().reset();
        H_Activity_main main = AppFlow.mainScreen();
        // 阿杰's phone, in this process as in ChatTest
        TIMManager im = TIMManager.getInstance();
        im.login("100002", "", null);
        TIMConversation peer = im.getConversation(TIMConversationType.C2C, "100001");
        im.login("100001", "", null);

        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        peer.sendMessage(fromPeer("在吗"), null);
        AppFlow.idle();
        assertEquals(0, shadowOf(manager).size());

        AppFlow.home();
        peer.sendMessage(fromPeer("在吗?"), null);
        AppFlow.idle();
        // (after a logout in this process, PushUtil's count of new messages may show beside it)
        Notification shown = shadowOf(manager).getAllNotifications().stream()
                .filter(n -> "阿杰给你发来一条消息".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT))))
                .findFirst().orElseThrow(AssertionError::new);
        assertEquals("语音", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(R.mipmap.ic_launcher_round, shown.getSmallIcon().getResId());
        assertEquals(H_Activity_Start.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
