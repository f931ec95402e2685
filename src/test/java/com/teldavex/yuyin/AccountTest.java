/*
 * Robolectric tests of the account flows. Each test drives real screens through AppFlow against a
 * backend that is reset before every test and whose recorded state the assertions read. Screens
 * are opened from the intents that the previous screen started, taps go through performClick, and
 * replies are awaited on the main looper. After each test, every opened screen is closed, and the
 * signalling, MQTT and event bus are torn down so nothing leaks into the next test.
 */
package com.teldavex.yuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.teldavex.yuyin.h_msg.MsgLogin;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.h_ui.h_module.login.ActivityPhoneLogin;
import com.teldavex.yuyin.h_ui.h_module.login.ActivityStartLogin;
import com.teldavex.yuyin.h_ui.h_module.login.H_Activity_FastRegister;
import com.teldavex.yuyin.h_ui.h_module.login.H_Activity_ForgetPassword;
import com.teldavex.yuyin.h_ui.h_module.login.H_Activity_Perfect_Data;
import com.teldavex.yuyin.h_ui.h_module.login.H_Activity_ResetPassword;
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_MySet;
import com.teldavex.yuyin.h_ui.h_module.sign.H_Activity_Fresher_Gift;
import com.teldavex.yuyin.h_ui.h_module.sign.everyday.H_Activity_EveryDay_Sign;
import com.teldavex.yuyin.server.StandInForm;
import com.teldavex.yuyin.server.StandInState;
import com.teldavex.yuyin.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/**
 * Register, reset a forgotten password, complete the profile (and the
 * new-user gift that follows it), log out.
 */
@RunWith(AppTestRunner.class)
public class AccountTest {

    @Before
    public void freshServer() throws Exception {
        // Resetting before each test leaves only the seeded users, so a phone registered in one
        // test is unknown in the next.
        AppFlow.server().reset();
    }

    @After
    public void close() {
        // Running as @After means the closing also happens when an assertion fails, so a failed
        // test leaves no screen listening for events.
        AppFlow.closeAll();
    }

    private static StandInState state() {
        return AppFlow.server().state();
    }

    /** 登录 screen → 注册: phone, the code sent to it, a password. */
    private static H_Activity_FastRegister fillRegistration(String phone) {
        // Starts from the launcher and agrees to the first-run terms, so registration runs as on a
        // fresh install.
        ActivityStartLogin login = AppFlow.openStartLogin();
        login.findViewById(R.id.register_tv).performClick();
        H_Activity_FastRegister reg = AppFlow.next(login, H_Activity_FastRegister.class);
        ((EditText) reg.findViewById(R.id.et_phone)).setText(phone);
        reg.findViewById(R.id.tv_getCode).performClick();
        // Waiting for the toast makes sure the send request was answered before the code is read
        // from the server's state.
        AppFlow.awaitToast("验证码已发送");
        ((EditText) reg.findViewById(R.id.et_code)).setText(AppFlow.smsCode(phone));
        ((EditText) reg.findViewById(R.id.et_Password)).setText("pass123");
        // The agreement box is left unchecked, so callers can test both the refused and the
        // accepted submit.
        return reg;
    }

    private static H_Activity_Perfect_Data agreeAndRegister(H_Activity_FastRegister reg) {
        ((CheckBox) reg.findViewById(R.id.checkbox_cb)).setChecked(true);
        reg.findViewById(R.id.btn_true).performClick();
        // Registration is answered asynchronously, so the test waits for the next screen to be
        // started before opening it.
        AppFlow.await("profile completion", () -> shadowOf(reg).peekNextStartedActivity() != null);
        return AppFlow.next(reg, H_Activity_Perfect_Data.class);
    }

    @Test
    public void registrationNeedsTheAgreementThenOpensProfileCompletion() {
        H_Activity_FastRegister reg = fillRegistration("13900000021");
        // Submitting without the agreement must be refused on the device: the toast shows, and the
        // server has no user for the phone.
        reg.findViewById(R.id.btn_true).performClick();
        AppFlow.awaitToast("必须阅读并同意相关协议，才能注册");
        assertNull(state().userByPhone("13900000021"));

        agreeAndRegister(reg);
        StandInState.User u = state().userByPhone("13900000021");
        // Registering also logs the user in: one login is counted, and the new id is stored as the
        // current user.
        assertEquals("pass123", u.password);
        assertEquals(1, u.logins);
        assertEquals(u.id, reg.getSharedPreferences("sp_userinfo", Context.MODE_PRIVATE).getString("user_id", ""));
    }

    @Test
    public void profileNeedsABirthdayThenShowsOnTheMainScreenWithTheNewUserGift() {
        H_Activity_Perfect_Data perfect = agreeAndRegister(fillRegistration("13900000022"));
        ((EditText) perfect.findViewById(R.id.etNickname)).setText("星星");
        // Nickname and sex are set but no birthday, so the submit must stop with the birthday
        // toast.
        perfect.findViewById(R.id.rbWoman).performClick();
        perfect.findViewById(R.id.btSubmit).performClick();
        AppFlow.awaitToast("请选择生日");

        perfect.findViewById(R.id.tvBirthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Picker months are zero-based, so month 1 is February and the stored birthday must read
        // 2000-02-29; a leap day shows the date was formatted, not shifted.
        picker.updateDate(2000, 1, 29);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the looper lets the picker's callback write the date before the next submit.
        AppFlow.idle();
        perfect.findViewById(R.id.btSubmit).performClick();
        AppFlow.await("the main screen", () -> shadowOf(perfect).peekNextStartedActivity() != null);
        H_Activity_main main = AppFlow.next(perfect, H_Activity_main.class);
        StandInState.User u = state().userByPhone("13900000022");
        // If the profile check fails, the message shows the three stored fields.
        assertTrue(u.nickname + u.sex + u.birthday, u.perfected() && "2000-02-29".equals(u.birthday));
        main.findViewById(R.id.rb_my).performClick();
        // The my tab fills in from a server reply, so the nickname is awaited rather than read at
        // once.
        AppFlow.await("the nickname", () -> AppFlow.texts(main.findViewById(R.id.fl_content)).contains("星星"));

        // the first login's gift list opens the new-user gift 1.5 s later; it was added once
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // started checks that the main screen's last started intent is the gift screen; the intent
        // is kept so its result can be handed back later.
        Intent asked = AppFlow.started(main, H_Activity_Fresher_Gift.class);
        H_Activity_Fresher_Gift gift = AppFlow.open(H_Activity_Fresher_Gift.class, asked);
        AppFlow.await("the gifts", () -> AppFlow.texts(gift.findViewById(R.id.ry_gift)).contains("钻石*50个"));
        // The server's balances after the gift screen has loaded: 50 diamonds and 200 gold.
        assertEquals(50, u.diamonds);
        assertEquals(200, u.gold);

        // closing it opens the daily sign-in a second later, which adds the day's coins
        gift.findViewById(R.id.im_sign_exit).performClick();
        AppFlow.await("the gift closed", gift::isFinishing);
        // Robolectric does not deliver activity results by itself, so the gift screen's result is
        // handed to the main screen by hand, which leads to the delayed sign-in.
        shadowOf(main).receiveResult(asked, shadowOf(gift).getResultCode(), shadowOf(gift).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        H_Activity_EveryDay_Sign sign = AppFlow.next(main, H_Activity_EveryDay_Sign.class);
        AppFlow.await("the sign-in", () -> AppFlow.texts(sign.getWindow().getDecorView()).contains("已经连续签到 1 天"));
        // The sign-in adds 10 gold: 200 from the gift plus 10 gives 210.
        assertEquals(210, u.gold);
        // a second sign-in the same day adds nothing
        main.findViewById(R.id.rb_man).performClick();
        AppFlow.idle();
        // The main screen answers this event by starting the sign-in screen again, here on the
        // same day.
        H_EventBusUtil.sendEvent(new H_Event<>(1048853));
        H_Activity_EveryDay_Sign again = AppFlow.next(main, H_Activity_EveryDay_Sign.class);
        AppFlow.await("the sign-in", () -> AppFlow.texts(again.getWindow().getDecorView()).contains("已经连续签到 1 天"));
        // Gold stays at 210, so the repeated sign-in was credited nothing.
        assertEquals(210, u.gold);
    }

    /** Types the code into the four boxes of the code input. */
    private static void typeCode(H_Activity_ForgetPassword screen, String code) {
        // Each child of the code input is an EditText taking one character; the code needs at
        // least as many characters as there are boxes.
        ViewGroup boxes = screen.findViewById(R.id.cs_input_code);
        for (int i = 0; i < boxes.getChildCount(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    /** From the phone login, the password of 13800000002 forgotten: the reset screen, once it sent the code. */
    private static H_Activity_ForgetPassword forgotPassword(ActivityPhoneLogin login) {
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000002");
        // The first tap moves from the phone step to the password step, where the forgot-password
        // link is tapped.
        login.findViewById(R.id.tv_login).performClick();
        login.findViewById(R.id.tv_forgetPassword).performClick();
        H_Activity_ForgetPassword forget = AppFlow.next(login, H_Activity_ForgetPassword.class);
        // The reset screen sends a code as it opens, so its toast is awaited before the code is
        // read.
        AppFlow.awaitToast("验证码已发送");
        return forget;
    }

    @Test
    public void forgottenPasswordIsResetWithTheCodeSentToThePhone() {
        ActivityPhoneLogin login = AppFlow.openPhoneLogin();
        H_Activity_ForgetPassword forget = forgotPassword(login);
        // wrongSmsCode gives a code of the right form that differs from the kept one, so only the
        // check itself fails.
        typeCode(forget, AppFlow.wrongSmsCode("13800000002"));
        forget.findViewById(R.id.tv_true).performClick();
        AppFlow.awaitToast("验证码错误");
        // getNextStartedActivity also consumes the intent, so later waits see only screens started
        // after this point.
        assertNull(shadowOf(forget).getNextStartedActivity());

        typeCode(forget, AppFlow.smsCode("13800000002"));
        forget.findViewById(R.id.tv_true).performClick();
        AppFlow.await("the new password", () -> shadowOf(forget).peekNextStartedActivity() != null);
        H_Activity_ResetPassword reset = AppFlow.next(forget, H_Activity_ResetPassword.class);
        ((EditText) reset.findViewById(R.id.et_password)).setText("newpass1");
        ((EditText) reset.findViewById(R.id.affirm_password)).setText("newpass1");
        reset.findViewById(R.id.tv_true).performClick();
        AppFlow.awaitToast("密码修改成功");
        // The server now stores the new password for user 2, the account of this phone.
        assertEquals("newpass1", state().user("2").password);

        ((EditText) login.findViewById(R.id.et_password)).setText("abc888");
        login.findViewById(R.id.tv_login).performClick();
        AppFlow.awaitToast("密码错误");
        ((EditText) login.findViewById(R.id.et_password)).setText("newpass1");
        login.findViewById(R.id.tv_login).performClick();
        AppFlow.await("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        AppFlow.next(login, H_Activity_main.class);
    }

    /** The countdown's end asks for a new code; the screen closed before that code comes asks for none after. */
    @Test
    public void aResetScreenClosedWhileItsNextCodeIsOnTheWayAsksForNoMore() {
        H_Activity_ForgetPassword forget = forgotPassword(AppFlow.openPhoneLogin());
        // the countdown runs out and the screen asks for a code; it is closed before the reply is in
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // After 59 s the countdown is about to end. Tasks then run one at a time until the
        // request's progress dialog shows, so the request has gone out but has not been answered.
        looper.idleFor(Duration.ofSeconds(59));
        while (!ShadowDialog.getLatestDialog().isShowing()) {
            looper.runOneTask();
        }
        // Destroying the screen while that request is out is the case under test.
        AppFlow.end(forget);
        AppFlow.quiet();
        // The last code request is kept by identity, so assertSame fails if any later request
        // reaches the server.
        StandInForm last = AppFlow.server().lastForm("User/sendRegCode");
        // 61 s more is past a whole further countdown, so a screen still counting would have asked
        // again.
        looper.idleFor(Duration.ofSeconds(61));
        AppFlow.quiet();
        assertSame(last, AppFlow.server().lastForm("User/sendRegCode"));
    }

    /** Two people share a phone: the first logs out, the next launch asks to log in, and the second logs in. */
    @Test
    public void logoutForgetsTheUserAndTheNextLaunchAsksTheNextOneToLogIn() {
        // the location the main screen asks for is allowed, so each login leads to the main screen only
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityPhoneLogin login = AppFlow.openPhoneLogin();
        AppFlow.login(login, "13800000004", "wang1990");
        AppFlow.await("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        H_Activity_main main = AppFlow.next(login, H_Activity_main.class);
        // MsgLogin reports the first user's id while that user is logged in.
        assertEquals("100004", MsgLogin.getLoginUser());
        H_Activity_MySet set = AppFlow.logOut(main);

        AppFlow.next(set, ActivityStartLogin.class);
        // Logging out clears both the stored user id and MsgLogin's user, each to an empty string.
        assertEquals("", set.getSharedPreferences("sp_userinfo", Context.MODE_PRIVATE).getString("user_id", ""));
        assertEquals("", MsgLogin.getLoginUser());
        // the first user's screens finished themselves: as on a phone, they are destroyed
        assertTrue(main.isFinishing() && set.isFinishing());
        // Robolectric does not destroy finished screens, so they are ended by hand and their
        // onDestroy runs before the next launch.
        AppFlow.end(set);
        AppFlow.end(main);
        // A fresh launch with no stored user must lead to the login screen, not the main screen.
        ActivityStartLogin start = AppFlow.next(AppFlow.launch(), ActivityStartLogin.class);
        start.findViewById(R.id.ll_phone).performClick();
        ActivityPhoneLogin second = AppFlow.next(start, ActivityPhoneLogin.class);
        AppFlow.login(second, "13800000002", "abc888");
        AppFlow.await("the main screen", () -> shadowOf(second).peekNextStartedActivity() != null);
        H_Activity_main his = AppFlow.next(second, H_Activity_main.class);
        his.findViewById(R.id.rb_my).performClick();
        // The my tab must show the second user's name, not data left over from the first.
        AppFlow.await("his name", () -> AppFlow.texts(his.findViewById(R.id.fl_content)).contains("阿杰"));
        // MsgLogin now reports the second user.
        assertEquals("100002", MsgLogin.getLoginUser());
    }
}
