package com.teldavex.yuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_UserHome;
import com.teldavex.yuyin.h_ui.h_module.find.H_Activity_DongTaiXiangQing;
import com.teldavex.yuyin.h_ui.h_module.login.H_Activity_FastRegister;
import com.teldavex.yuyin.h_ui.h_module.login.ActivityStartLogin;
import com.teldavex.yuyin.h_ui.h_module.login.H_Activity_Start;
import com.teldavex.yuyin.server.StandInState;
import com.teldavex.yuyin.testing.AppTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

/**
 * A shared link (OpenInstall's wake-up, with the data the link was made with) opens the
 * app on the shared room, user page or post: the launcher hands the running main screen on. A link
 * followed before the app ran waits for the new-user guide's room: on leaving it, a dialog offers it.
 */
@RunWith(AppTestRunner.class)
public class ShareLinkTest {

    @After
    public void close() {
        AppFlow.closeAll();
    }

    /** The launcher as a shared link opens it: OpenInstall's wake-up, with the data the link was made with. */
    private static Intent link(String data) {
        Uri link = Uri.parse("yuyin://share").buildUpon().appendQueryParameter("channel", "weixin")
                .appendQueryParameter("data", data).build();
        return new Intent(Intent.ACTION_VIEW, link).setClass(RuntimeEnvironment.getApplication(), H_Activity_Start.class);
    }

    /** The user follows a shared link while the main screen runs: the launcher wakes and hands main on. */
    private static void follow(H_Activity_main main, String data) {
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the test did not look at are passed over
        }
        H_Activity_Start start = AppFlow.launch(link(data));
        AppFlow.newIntent(main, AppFlow.started(start, H_Activity_main.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void sharedLinksOpenTheRoomTheUserAndThePost() throws Exception {
        AppFlow.server().reset();
        H_Activity_main main = AppFlow.mainScreen();

        follow(main, "{\"type\":\"3\",\"user_id\":\"3\",\"nickname\":\"糖糖\"}");
        assertEquals("3", AppFlow.started(main, H_Activity_UserHome.class).getStringExtra("seller_id"));

        follow(main, "{\"type\":\"4\",\"record_id\":\"503\",\"nickname\":\"糖糖\"}");
        assertEquals("503", AppFlow.started(main, H_Activity_DongTaiXiangQing.class).getStringExtra("dongtaiID"));

        follow(main, "{\"type\":\"2\",\"room_id\":\"10003\",\"room_name\":\"王者开黑车队\"}");
        AppFlow.awaitRoomEntry("10003");
        assertEquals("10003", AppFlow.server().state().user("1").in_room);
    }

    @Test
    public void anInvitationLinkMakesTheNewUserFollowTheInviter() throws Exception {
        AppFlow.server().reset();
        H_Activity_Start start = AppFlow.launch(link("{\"type\":\"1\",\"follow_user\":\"2\",\"channel\":\"weixin\"}"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvBt1).performClick();
        ActivityStartLogin login = AppFlow.next(start, ActivityStartLogin.class);
        login.findViewById(R.id.register_tv).performClick();
        H_Activity_FastRegister reg = AppFlow.next(login, H_Activity_FastRegister.class);
        ((EditText) reg.findViewById(R.id.et_phone)).setText("13900000031");
        reg.findViewById(R.id.tv_getCode).performClick();
        AppFlow.awaitToast("验证码已发送");
        ((EditText) reg.findViewById(R.id.et_code)).setText(AppFlow.smsCode("13900000031"));
        ((EditText) reg.findViewById(R.id.et_Password)).setText("pass123");
        ((CheckBox) reg.findViewById(R.id.checkbox_cb)).setChecked(true);
        reg.findViewById(R.id.btn_true).performClick();
        StandInState st = AppFlow.server().state();
        AppFlow.await("the registration", () -> st.userByPhone("13900000031") != null);
        assertTrue(st.isFollowing(st.userByPhone("13900000031").id, "2"));
        assertEquals("weixin", AppFlow.server().lastForm("User/reg").get("channel"));
    }

    @Test
    public void aLinkFollowedBeforeTheAppRanIsOfferedOnLeavingTheGuidesRoom() throws Exception {
        AppFlow.server().reset();
        H_Activity_main main = AppFlow.mainScreen("13800000001", "123456", link("{\"type\":\"3\",\"user_id\":\"3\",\"nickname\":\"糖糖\"}"));
        // the new-user guide's event, with the room it recommends, has no sender in the app: the test posts it
        H_EventBusUtil.sendEvent(new H_Event<>(1048848, "10001"));
        AppFlow.idle();
        main.findViewById(R.id.imStep1).performClick();
        main.findViewById(R.id.imStep3).performClick();
        H_Activity_ChatRoom room = AppFlow.awaitRoomEntry("10001");
        room.findViewById(R.id.imCloseGB).performClick();
        AppFlow.await("the leave", room::isFinishing);
        AppFlow.end(room);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(AppFlow.texts(offer.getWindow().getDecorView()).containsAll(Arrays.asList("好友向你分享了", "糖糖的个人主页")));
        offer.findViewById(R.id.tvBt1).performClick();
        assertEquals("3", AppFlow.started(main, H_Activity_UserHome.class).getStringExtra("seller_id"));
    }
}
