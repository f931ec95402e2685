/*
 * Tests each way of signing in from ActivityStartLogin: one-key login with the device's own
 * number, QQ with binding a phone now or later, WeChat for a known user, and the SMS-code screen.
 * The device helper sets the build fingerprint, model and line-1 number that one-key login reads,
 * so each test chooses a phone or an emulator. Each sign-in ends when the screen under test starts
 * an activity; the test then checks its class and reads the server's users by phone, openid or id.
 * The QQ helper passes through the confirm dialog and returns the next dialog the app shows.
 */
package com.teldavex.yuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.teldavex.yuyin.h_msg.MsgLogin;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.h_ui.h_module.login.ActivityStartLogin;
import com.teldavex.yuyin.h_ui.h_module.login.H_Activity_BindingPhone;
import com.teldavex.yuyin.h_ui.h_module.login.H_Activity_CodeLogin;
import com.teldavex.yuyin.h_ui.h_module.login.H_Activity_Perfect_Data;
import com.teldavex.yuyin.server.StandInState;
import com.teldavex.yuyin.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

/**
 * One-key login with the phone's own number, QQ and WeChat login (bind a phone now
 * or later), and SMS-code login.
 */
@RunWith(AppTestRunner.class)
public class LoginWaysTest {

    @Before
    public void freshServer() throws Exception {
        // Resetting first means the numbers used here have no user yet and login counts start from
        // their seeded values.
        AppFlow.server().reset();
    }

    @After
    public void close() {
        AppFlow.closeAll();
    }

    /** The device's build values: a phone's, or an emulator's. */
    private static void device(String fingerprint, String model, String number) {
        // Fingerprint, model and line-1 number together decide how the one-key flow treats the
        // device.
        ShadowBuild.setFingerprint(fingerprint);
        ShadowBuild.setModel(model);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(number);
    }

    private static StandInState state() {
        return AppFlow.server().state();
    }

    @Test
    public void oneKeyLoginMakesTheUserOfThisNumberThenLogsItIn() {
        // A phone's build values, so one-key login is allowed.
        device("HUAWEI/ELS-AN00/HWELS:10/HUAWEIELS-AN00/102.0.0.195:user/release-keys", "ELS-AN00", "13900000009");
        ActivityStartLogin login = AppFlow.openStartLogin();
        login.findViewById(R.id.one_key_login_tv).performClick();
        // Waits for any activity to be started; the next line checks that it is the profile
        // screen, which only a first login leads to.
        AppFlow.await("the first login", () -> shadowOf(login).peekNextStartedActivity() != null);
        AppFlow.next(login, H_Activity_Perfect_Data.class);
        StandInState.User made = state().userByPhone("13900000009");
        // The number's user is created on this first login with one login counted, and the
        // logged-in user matches its perfect_number.
        assertEquals(1, made.logins);
        assertEquals(made.perfect_number, MsgLogin.getLoginUser());

        // The same number again, with no profile step this time.
        login.findViewById(R.id.one_key_login_tv).performClick();
        AppFlow.await("the second login", () -> shadowOf(login).peekNextStartedActivity() != null);
        AppFlow.next(login, H_Activity_main.class);
        // The User read before the second login now reads 2, so the server updated that object
        // rather than making a new user.
        assertEquals(2, made.logins);
    }

    @Test
    public void oneKeyLoginIsRefusedOnAnEmulator() {
        // An emulator's build values.
        device("generic/sdk_gphone_x86/generic_x86:11/RSR1.201013.001/6903271:userdebug/dev-keys",
                "Android SDK built for x86", "13900000009");
        ActivityStartLogin login = AppFlow.openStartLogin();
        login.findViewById(R.id.one_key_login_tv).performClick();
        AppFlow.awaitToast("模拟器不支持一键登录");
        // Nothing was started, and no user was made for the number.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(state().userByPhone("13900000009"));
    }

    /** 登录 screen → QQ → the confirm dialog's 打开 → the stand-in's answer for a new sign-in. */
    private static Dialog qqSignInAsksToBind(ActivityStartLogin login) {
        login.findViewById(R.id.ll_qq).performClick();
        // The QQ tap shows a confirm dialog whose tvTrue goes on with the sign-in.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tvTrue).performClick();
        // The app's answer shows as a new dialog, so the wait ends once the latest dialog is no
        // longer the confirm dialog.
        AppFlow.await("the bind dialog", () -> ShadowDialog.getLatestDialog() != confirm);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void newQqUserBindsAPhoneAndLogsIn() {
        ActivityStartLogin login = AppFlow.openStartLogin();
        // Choosing to bind now leads to the binding screen.
        qqSignInAsksToBind(login).findViewById(R.id.tvTrue).performClick();
        H_Activity_BindingPhone bind = AppFlow.next(login, H_Activity_BindingPhone.class);
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13900000011");
        bind.findViewById(R.id.tv_getCode).performClick();
        AppFlow.awaitToast("验证码已发送");
        ((EditText) bind.findViewById(R.id.et_Password)).setText("qq1234");
        ((EditText) bind.findViewById(R.id.et_code)).setText(AppFlow.wrongSmsCode("13900000011"));
        // A wrong code is refused, and the QQ account is not stored yet.
        bind.findViewById(R.id.buttonwangcheng).performClick();
        AppFlow.awaitToast("验证码错误");
        assertNull(state().userByOpenid("qq", "QQ_user"));

        ((EditText) bind.findViewById(R.id.et_code)).setText(AppFlow.smsCode("13900000011"));
        // Pauses so the app's time-based tap guard accepts this second tap on the same button.
        AppFlow.pause();
        bind.findViewById(R.id.buttonwangcheng).performClick();
        AppFlow.await("the main screen", () -> shadowOf(bind).peekNextStartedActivity() != null);
        AppFlow.next(bind, H_Activity_main.class);
        StandInState.User u = state().userByPhone("13900000011");
        // With the right code one user carries both the phone number and the QQ openid, and keeps
        // the password typed on the binding screen.
        assertEquals(u, state().userByOpenid("qq", "QQ_user"));
        assertEquals("qq1234", u.password);
    }

    @Test
    public void newQqUserBindsLater() {
        ActivityStartLogin login = AppFlow.openStartLogin();
        // Choosing later skips binding and goes straight to the main screen.
        qqSignInAsksToBind(login).findViewById(R.id.tvCancel).performClick();
        AppFlow.await("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        AppFlow.next(login, H_Activity_main.class);
        StandInState.User later = state().userByOpenid("qq", "QQ_user");
        // The QQ user is made without a phone number and with its first login counted.
        assertEquals("", later.phone);
        assertEquals(1, later.logins);
    }

    @Test
    public void knownWeChatUserLogsStraightIn() {
        ActivityStartLogin again = AppFlow.openStartLogin();
        again.findViewById(R.id.ll_weChat).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvTrue).performClick();
        AppFlow.await("the main screen", () -> shadowOf(again).peekNextStartedActivity() != null);
        AppFlow.next(again, H_Activity_main.class);
        // The known WeChat user 4 has its login count read as 3, and its id is stored in
        // sp_userinfo for the app.
        assertEquals(3, state().user("4").logins);
        assertEquals("4", again.getSharedPreferences("sp_userinfo", Context.MODE_PRIVATE).getString("user_id", ""));
    }

    /** Nothing in the app starts H_Activity_CodeLogin; it is started with the plain intent it reads. */
    @Test
    public void smsCodeLoginRefusesAWrongCodeAndTakesTheRightOne() {
        H_Activity_CodeLogin screen = AppFlow.open(H_Activity_CodeLogin.class,
                new Intent(RuntimeEnvironment.getApplication(), H_Activity_CodeLogin.class));
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13800000003");
        screen.findViewById(R.id.tv_getCode).performClick();
        AppFlow.awaitToast("验证码已发送");
        ((EditText) screen.findViewById(R.id.et_code)).setText(AppFlow.wrongSmsCode("13800000003"));
        screen.findViewById(R.id.tv_login).performClick();
        AppFlow.awaitToast("验证码错误");
        // After the wrong code no activity was started, so the screen stayed on the code form.
        assertNull(shadowOf(screen).getNextStartedActivity());

        ((EditText) screen.findViewById(R.id.et_code)).setText(AppFlow.smsCode("13800000003"));
        screen.findViewById(R.id.tv_login).performClick();
        AppFlow.await("the main screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        AppFlow.next(screen, H_Activity_main.class);
        // The right code signs in user 3, whose count then reads 13.
        assertEquals(13, state().user("3").logins);
    }
}
