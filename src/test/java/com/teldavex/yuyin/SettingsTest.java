/*
 * Drives the app's profile and settings screens end to end under Robolectric: it taps real views,
 * then checks both what the screens show and what the server state behind AppFlow.server() has
 * recorded. Each test starts from a reset server and ends with AppFlow.closeAll. Most tests log in
 * through myTab and, where needed, reach the settings hub through settings. Every tap goes through
 * tap, which shares the static lastTap to space clicks and clears already-started intents so that
 * AppFlow.next finds the screen this tap opened. The helpers picture, answer, press, code, link
 * and pastLimit play the part of the gallery, crop screen, dialogs, code boxes and web links that
 * tests cannot reach by touch.
 */
package com.teldavex.yuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import android.Manifest;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_Dialog;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_TeenagerDialog;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_SellerGameHome;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_UserHome;
import com.teldavex.yuyin.h_ui.h_module.my.set.Activity_my_sign;
import com.teldavex.yuyin.h_ui.h_module.my.set.G_Activity_FixPayPassword;
import com.teldavex.yuyin.h_ui.h_module.my.set.G_Activity_Identification;
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_AccountBinding;
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_BlackList;
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_FindPayPassword;
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_FixPayPasswordTo;
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_MyGuild;
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_NickName;
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_ReplaceBindingPhone;
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_SetPayPassword;
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_Teenager;
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_TeenagerModePassword;
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_TeenagerModePasswordEnsure;
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_Teenager_Setpassword;
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_UserSeting;
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_VerifyPhone;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_H5_Click;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.h_ui.h_module.login.ActivityPhoneLogin;
import com.teldavex.yuyin.h_ui.h_module.my.H_Activity_feedback;
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_AboutUs;
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_FindPassword;
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_FixPassWord;
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_MySet;
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_Privacy;
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_Privilege;
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_alter_password;
import com.teldavex.yuyin.server.StandInState;
import com.teldavex.yuyin.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/** My profile and the settings reached from tab 我的. */
@RunWith(AppTestRunner.class)
public class SettingsTest {

    /**
     * Runs before every test, so user records, SMS codes, blocks, guild applicants and feedback
     * from one test never carry into the next.
     */
    @Before
    public void freshServer() throws Exception {
        // The media info provider gives every source a 6000 ms duration and no preparation delay,
        // so a voice intro can be prepared and played without a real file.
        AppFlow.server().reset();
        // the device's media player opens any sound (the voice intros on users' pages)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));
    }

    /**
     * Runs after every test so that screens opened by one test do not stay alive into the next.
     */
    @After
    public void close() {
        AppFlow.closeAll();
    }

    /**
     * Wall-clock time in milliseconds of the previous tap. It is static, so it carries across
     * tests in the same run; it starts at 0, so the very first tap never pauses.
     */
    private static long lastTap;

    /**
     * A user's tap, a pause after the last one (the screens drop quick repeats by the wall clock);
     * screens started before it are dropped from the queue that AppFlow.next reads.
     */
    private static void tap(View view) {
        // The loop body is empty because getNextStartedActivity both returns and removes an
        // intent. Draining the queue here keeps AppFlow.next from returning a screen that an
        // earlier step started, such as one opened during login.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // started earlier, not by this tap
        }
        // Example: a last tap at 10000 ms and a current time of 10250 gives wait = 350, so the tap
        // pauses first; at 10700, wait = -100 and there is no pause. The pause is called without
        // the amount, so AppFlow.pause's own length decides how long it lasts.
        long wait = lastTap + 600 - System.currentTimeMillis();
        if (wait > 0) {
            AppFlow.pause();
        }
        // The time is recorded after the click, and the main looper is then idled so the work the
        // click posted runs before the caller checks anything.
        view.performClick();
        lastTap = System.currentTimeMillis();
        AppFlow.idle();
    }

    /**
     * Reads the server's live record for this id, so the value reflects whatever the app has sent
     * up to this point.
     */
    private static StandInState.User user(String id) {
        return AppFlow.server().state().user(id);
    }

    /**
     * Sets the text directly with no key events; the field's text watchers still run, because
     * setText notifies them.
     */
    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** Logged in, the main screen on tab 我的 once it shows the user's name. */
    private static H_Activity_main myTab(String phone, String password, String name) {
        // Both the login and the tab switch happen here. The wait is needed because the tab's
        // content fills in from a server reply after the tap, and the name showing marks the point
        // when it has arrived.
        H_Activity_main main = AppFlow.mainScreen(phone, password);
        tap(main.findViewById(R.id.rb_my));
        AppFlow.await("tab 我的", () -> AppFlow.texts(main.findViewById(R.id.fl_content)).contains(name));
        return main;
    }

    /** The seeded user 1, 小鹿, on tab 我的. */
    private static H_Activity_main myTab() {
        // The seeded user "1"; its record is what user("1") reads in the tests below.
        return myTab("13800000001", "123456", "小鹿");
    }

    /**
     * Opens the settings hub from tab 我的 and returns that screen; callers chain the other settings
     * screens from it.
     */
    private static H_Activity_MySet settings(H_Activity_main main) {
        tap(main.findViewById(R.id.tvSZ));
        return AppFlow.next(main, H_Activity_MySet.class);
    }

    /** Help page, privacy switch kept and read back, invisibility privilege (a room entry unannounced), about us. */
    @Test
    public void settingsHubKeepsPrivacyAndPrivilege() {
        H_Activity_main main = myTab();
        // About us opens straight from tab 我的, not from the settings hub.
        tap(main.findViewById(R.id.tvGYWM));
        H_Activity_AboutUs about = AppFlow.next(main, H_Activity_AboutUs.class);
        assertTrue(AppFlow.texts(about.getWindow().getDecorView()).contains("客服电话：400-000-0000"));

        tap(main.findViewById(R.id.tvSZ));
        H_Activity_MySet set = AppFlow.next(main, H_Activity_MySet.class);
        tap(set.findViewById(R.id.rlHelp));
        // The help page is checked only through the intent that starts it, and the screen is not
        // opened. The intent's Url extra must point at the help path.
        Intent help = shadowOf(set).getNextStartedActivity();
        assertEquals(H_Activity_H5_Click.class.getName(), help.getComponent().getClassName());
        assertTrue(help.getStringExtra("Url").startsWith("http://h5.voiceapp.example/help"));

        tap(set.findViewById(R.id.llPrivacy));
        H_Activity_Privacy privacy = AppFlow.next(set, H_Activity_Privacy.class);
        // One tap on the social switch; the wait that follows holds until the server stores "1"
        // for it.
        tap(privacy.findViewById(R.id.cbSocial));
        AppFlow.await("the switch stored", () -> "1".equals(user("1").social_status));
        // Opening privacy a second time makes the screen load the switch state again, so the
        // checkbox being on proves the stored value is read back.
        tap(set.findViewById(R.id.llPrivacy));
        H_Activity_Privacy again = AppFlow.next(set, H_Activity_Privacy.class);
        AppFlow.await("the switch read back", () -> ((CheckBox) again.findViewById(R.id.cbSocial)).isChecked());

        tap(set.findViewById(R.id.rl_privilege));
        H_Activity_Privilege privilege = AppFlow.next(set, H_Activity_Privilege.class);
        tap(privilege.findViewById(R.id.cbRoomInvisible));
        // The first wait is on the server record; the second is on the app's shared preferences
        // file "sp_userinfo", which the app writes only once the reply arrives.
        AppFlow.await("invisible in rooms", () -> "1".equals(user("1").room_invisible));
        // the server's reply reaches the app after the server has stored the switch
        AppFlow.await("invisible in rooms, kept on the phone",
                () -> "1".equals(H_SharedPreferencesTools.getSP(privilege, "sp_userinfo", "room_invisible_state")));
        // Only room invisibility was switched, so the other invisibility field stays unset.
        assertNull(user("1").top_invisible);

        // 小鹿 enters a room unannounced (the announcement would go out 1.5 s after the entry)
        H_Activity_ChatRoom room = AppFlow.enterRoom(main, "电台", "深夜电台");
        // Advances the main looper's clock by 1 s so the tasks posted for that window run. The
        // check then looks for any "inroom" entry in the message list held by the application's
        // messaging object.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(((MyApplication) room.getApplication()).getMsgAgoraBiz().messageBeanList.stream()
                .noneMatch(m -> "inroom".equals(m.chartype)));
    }

    /** A wrong old password is refused; the new one logs in; a forgotten one is reset by SMS. */
    @Test
    public void loginPasswordChangedAndRecovered() {
        H_Activity_MySet set = settings(myTab());
        tap(set.findViewById(R.id.llFixPassword));
        H_Activity_alter_password menu = AppFlow.next(set, H_Activity_alter_password.class);
        tap(menu.findViewById(R.id.ll_login));
        H_Activity_FixPassWord fix = AppFlow.next(menu, H_Activity_FixPassWord.class);
        // The wrong old password is sent with a matching new pair, so the refusal can only come
        // from the old password.
        type(fix, R.id.edOld, "000000");
        type(fix, R.id.edCode, "654321");
        type(fix, R.id.edpasswordord, "654321");
        tap(fix.findViewById(R.id.btFinish));
        AppFlow.awaitToast("原密码错误");
        // The refusal leaves the stored password unchanged.
        assertEquals("123456", user("1").password);

        // Only the old password is retyped; the two new-password fields still hold 654321 from
        // before.
        type(fix, R.id.edOld, "123456");
        tap(fix.findViewById(R.id.btFinish));
        AppFlow.await("the change", fix::isFinishing);
        assertEquals("654321", user("1").password);
        // A fresh phone login screen is opened directly to show that the new password works. The
        // wait holds until the login starts its next screen, which must be the main screen.
        ActivityPhoneLogin login = AppFlow.open(ActivityPhoneLogin.class, new Intent());
        AppFlow.login(login, "13800000001", "654321");
        AppFlow.await("the login", () -> shadowOf(login).peekNextStartedActivity() != null);
        AppFlow.next(login, H_Activity_main.class);

        // The password menu is still open behind the finished screen, so it can be tapped again to
        // reach the forgotten-password path.
        tap(menu.findViewById(R.id.ll_login));
        H_Activity_FixPassWord fix2 = AppFlow.next(menu, H_Activity_FixPassWord.class);
        tap(fix2.findViewById(R.id.tvForgetPassword));
        H_Activity_FindPassword find = AppFlow.next(fix2, H_Activity_FindPassword.class);
        tap(find.findViewById(R.id.tv_forget_verification_obtain));
        // Waits until the server has recorded a code for this phone; AppFlow.smsCode then supplies
        // that code to the form.
        AppFlow.await("the SMS code", () -> AppFlow.server().state().smsCode("13800000001") != null);
        type(find, R.id.edverification, AppFlow.smsCode("13800000001"));
        // The new password is typed twice, matching, in the same pair of fields the change screen
        // uses.
        type(find, R.id.edCode, "777888");
        type(find, R.id.edpasswordord, "777888");
        tap(find.findViewById(R.id.btFinish));
        AppFlow.await("the reset", find::isFinishing);
        assertEquals("777888", user("1").password);
    }

    /** Avatar, photos, nickname (an empty one refused), signature, birthday, city, voice intro; shown on 我的 and my page. */
    @Test
    public void profileEditsShowOnMyTabAndPage() {
        // Granting the microphone, camera and storage permissions up front keeps permission
        // prompts from breaking into the avatar and voice steps.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        H_Activity_main main = myTab();
        tap(main.findViewById(R.id.imHead));
        H_Activity_UserHome home = AppFlow.next(main, H_Activity_UserHome.class);
        // The edit button on the user's own page shows only after the page has loaded, so the test
        // waits for it before tapping.
        AppFlow.await("my page", () -> home.findViewById(R.id.btSubmit).getVisibility() == View.VISIBLE);
        tap(home.findViewById(R.id.btSubmit));
        H_Activity_UserSeting edit = AppFlow.next(home, H_Activity_UserSeting.class);

        tap(edit.findViewById(R.id.rlName));
        H_Activity_NickName name = AppFlow.next(edit, H_Activity_NickName.class);
        // An empty nickname must be refused with a toast and leave the stored nickname unchanged;
        // only the second, non-empty attempt finishes the screen.
        type(name, R.id.etName, "");
        tap(name.findViewById(R.id.llCommit));
        AppFlow.awaitToast("昵称不能为空");
        assertEquals("小鹿", user("1").nickname);
        type(name, R.id.etName, "小鹿鹿");
        tap(name.findViewById(R.id.llCommit));
        AppFlow.await("the nickname saved", name::isFinishing);

        tap(edit.findViewById(R.id.rlSign));
        Activity_my_sign sign = AppFlow.next(edit, Activity_my_sign.class);
        type(sign, R.id.etName, "周末一起唱歌");
        tap(sign.findViewById(R.id.llCommit));
        AppFlow.await("the signature saved", sign::isFinishing);

        // The birthday picker opens as a popup window and is confirmed without changing anything.
        // The check expects its default to be today's date in yyyy-MM-dd form.
        tap(edit.findViewById(R.id.rlAge));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_confirm).performClick();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        AppFlow.await("the birthday saved", () -> today.equals(user("1").birthday));

        // The city dialog is confirmed with its default choice through the button labelled 确定.
        tap(edit.findViewById(R.id.rlPos));
        press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppFlow.await("the city saved", () -> "青岛市".equals(user("1").city));

        // The avatar popup's photo option starts a picker for a result. answer replies to that
        // picker with an empty intent, and the app then starts a crop screen for a result.
        tap(edit.findViewById(R.id.rlHead));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rl_avaterpop_photo).performClick();
        answer(edit, new Intent());
        // The crop request is only peeked, so the following answer can still take it. The picture
        // is first written at the crop intent's output path, so the app finds an image there.
        Intent crop = shadowOf(edit).peekNextStartedActivityForResult().intent;
        picture(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        answer(edit, new Intent());
        // The avatar counts as saved once the server stores a path with the upload/ prefix.
        AppFlow.await("the avatar saved", () -> user("1").avatar.startsWith("upload/"));
        RecyclerView grid = edit.findViewById(R.id.mRv);
        // The grid's last cell opens the photo popup; 相册选择 then starts the album picker. That
        // picker is answered with the file path in a "select_result" list.
        tap(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.image));
        press(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "相册选择");
        String photo = picture(new File(edit.getCacheDir(), "photo.png")).getPath();
        answer(edit, new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(photo))));
        // The adapter holds 3 items once the photo is added, and saving must leave 2 photos on the
        // server.
        AppFlow.await("the photo added", () -> grid.getAdapter().getItemCount() == 3);
        tap(edit.findViewById(R.id.imBaoCun));
        AppFlow.await("the photos saved", () -> user("1").photos.size() == 2);

        View mic = edit.findViewById(R.id.imYuYin);
        // Holds the mic down, advances the clock 6.5 s, then releases it; after that the done
        // button sends the recording. The server must then store voice_time "6", and the
        // uploadVoice form must carry the user's own user_code.
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6500));
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        tap(edit.findViewById(R.id.tvYuYinWC));
        AppFlow.await("the voice intro saved", () -> user("1").voice_url != null);
        assertEquals("6", user("1").voice_time);
        assertEquals(user("1").user_code, AppFlow.server().lastForm("user/uploadVoice").get("user_code"));
        assertEquals("周末一起唱歌", user("1").signature);
        assertEquals("小鹿鹿", user("1").nickname);

        // Edits made on the profile screen must reach tab 我的 and the user's own page. The own page
        // also shows the voice length as 6''.
        AppFlow.await("tab 我的", () -> AppFlow.texts(main.findViewById(R.id.fl_content)).containsAll(
                Arrays.asList("小鹿鹿", "周末一起唱歌")));
        tap(main.findViewById(R.id.imHead));
        H_Activity_UserHome again = AppFlow.next(main, H_Activity_UserHome.class);
        AppFlow.await("my page", () -> AppFlow.texts(again.getWindow().getDecorView()).containsAll(
                Arrays.asList("小鹿鹿", "周末一起唱歌", "6''")));
    }

    /** The system's gallery or crop screen: the picture it leaves in a file. */
    private static File picture(File file) {
        // Creates missing parent directories so the crop output path can be written. A 40×40 ARGB
        // bitmap is compressed to PNG; PNG ignores the quality argument of 100.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Rethrows as an unchecked exception so test bodies need not declare IOException. The
            // same file is returned so callers can take its path directly.
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** Presses the button with this text. */
    private static void press(View view, String text) {
        // Walks the view tree depth first and clicks every TextView whose text equals the label
        // exactly, not just the first one found. contentEquals compares it as a CharSequence, so
        // styled text also matches. The looper is idled after each click.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
            AppFlow.idle();
        }
        // Recurses into every child of a ViewGroup, including the children of a view that was just
        // clicked.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            press(((ViewGroup) view).getChildAt(i), text);
        }
    }

    /** The system screen the app started for a result answers it. */
    private static void answer(Activity screen, Intent data) {
        // Takes, and so removes, the next request the screen started for a result. It then
        // delivers RESULT_OK with the given data and idles, so the app's onActivityResult work
        // completes before the next step.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, data);
        AppFlow.idle();
    }

    /** On from the main screen's tip with a password typed twice, wallet blocked, the hour's limit, changed, off. */
    @Test
    public void teenagerModeOnLimitedChangedOff() {
        H_Activity_main main = myTab();
        // The teenager-mode tip shows on the main screen while the mode is off, and its open link
        // is the entry point for the whole flow.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rlTeenagerTip).getVisibility());
        tap(main.findViewById(R.id.tvTeenagerOpen));
        H_Activity_Teenager teen = AppFlow.next(main, H_Activity_Teenager.class);
        tap(teen.findViewById(R.id.btSwitch));
        H_Activity_TeenagerModePassword first = AppFlow.next(teen, H_Activity_TeenagerModePassword.class);
        // The first screen takes the new 4-digit code, and the confirm screen must receive the
        // same code.
        code(first, "1234");
        H_Activity_TeenagerModePasswordEnsure ensure = AppFlow.next(first, H_Activity_TeenagerModePasswordEnsure.class);
        // 4321 against 1234 shows the mismatch tip and leaves the mode off. Retyping 1234 in the
        // same screen then closes both code screens and turns the mode on.
        code(ensure, "4321");
        tap(ensure.findViewById(R.id.bt_ensure));
        assertEquals("两次输入密码不一致", ((TextView) ensure.findViewById(R.id.tv_password_error_tip)).getText().toString());
        assertFalse(H_Check.isTeenagerMode(ensure));
        code(ensure, "1234");
        tap(ensure.findViewById(R.id.bt_ensure));
        assertTrue(ensure.isFinishing() && first.isFinishing());
        assertTrue(AppFlow.texts(teen.getWindow().getDecorView()).contains("已开启"));

        // With the mode on, the wallet entry on tab 我的 is blocked with a toast.
        tap(main.findViewById(R.id.tvMyQB));
        assertEquals("你已开启青少年模式，无法进行此操作", ShadowToast.getTextOfLatestToast());
        // Which limit screen opens depends on H_Check.isNight at the moment of the check.
        Class<?> limit = H_Check.isNight() ? H_Activity_Dialog.class : H_Activity_TeenagerDialog.class;
        // Stamps the play-time start 61 minutes back: now minus 3,660,000 ms, just over an hour.
        // The app's timer then opens the limit screen from main, and the wait reads main's started
        // intents until one names that class.
        H_SharedPreferencesTools.saveSignSP(main, "teenager_play_time", "" + (System.currentTimeMillis() - 61 * 60 * 1000L));
        AppFlow.await("the time limit", () -> {
            Intent i = shadowOf(main).getNextStartedActivity();
            return i != null && limit.getName().equals(i.getComponent().getClassName());
        });

        // The limit timer keeps opening screens, so pastLimit skips those to find the screen this
        // tap started.
        tap(teen.findViewById(R.id.btPassword));
        H_Activity_Teenager_Setpassword change = pastLimit(teen, H_Activity_Teenager_Setpassword.class);
        // Old code 1234, then the new code 5678 typed twice; the change screen finishes at once on
        // success.
        type(change, R.id.etPWOld, "1234");
        type(change, R.id.etPWNew, "5678");
        type(change, R.id.etPWNew2, "5678");
        tap(change.findViewById(R.id.btChange));
        assertTrue(change.isFinishing());
        // Switching the mode off asks for the code once, on the confirm screen, and it must be the
        // changed code 5678.
        tap(teen.findViewById(R.id.btSwitch));
        H_Activity_TeenagerModePasswordEnsure off = pastLimit(teen, H_Activity_TeenagerModePasswordEnsure.class);
        code(off, "5678");
        tap(off.findViewById(R.id.bt_ensure));
        assertFalse(H_Check.isTeenagerMode(off));
        assertTrue(AppFlow.texts(teen.getWindow().getDecorView()).contains("已关闭"));
    }

    /** The screen a tap started, passing over the limit screens that the app's timer opens meanwhile. */
    private static <T extends Activity> T pastLimit(Activity from, Class<T> expected) {
        // Removes intents started from this screen one by one until one names the expected class.
        // Any limit screens before it are dropped.
        Intent i = shadowOf(from).getNextStartedActivity();
        while (i != null && !expected.getName().equals(i.getComponent().getClassName())) {
            i = shadowOf(from).getNextStartedActivity();
        }
        // Opens the screen through AppFlow.open with the matched intent, so its extras reach the
        // screen.
        return AppFlow.open(expected, i);
    }

    /** Types a 4-digit code into the screen's code boxes. */
    private static void code(Activity screen, String digits) {
        // Puts one digit into each child box in order: "1234" fills boxes 0 to 3. The looper is
        // then idled so the work the boxes post, such as moving to the next screen, runs.
        ViewGroup boxes = screen.findViewById(R.id.cs_input_code);
        for (int i = 0; i < digits.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(digits.substring(i, i + 1));
        }
        AppFlow.idle();
    }

    /** Set the pay password, change it after the old one (a wrong one refused), recover it by SMS. */
    @Test
    public void payPasswordSetChangedRecovered() {
        // User 3 has no pay password at first, so the menu offers 设置支付密码; once one is set, it
        // offers 修改支付密码.
        H_Activity_MySet set = settings(myTab("13800000003", "tang2000", "糖糖"));
        tap(set.findViewById(R.id.llFixPassword));
        H_Activity_alter_password menu = AppFlow.next(set, H_Activity_alter_password.class);
        assertTrue(AppFlow.texts(menu.getWindow().getDecorView()).contains("设置支付密码"));
        tap(menu.findViewById(R.id.ll_pay));
        H_Activity_SetPayPassword first = AppFlow.next(menu, H_Activity_SetPayPassword.class);
        // Setting a pay password the first time takes a single field.
        type(first, R.id.et, "246810");
        tap(first.findViewById(R.id.btFinish));
        AppFlow.await("the pay password set", first::isFinishing);
        assertEquals("246810", user("3").pay_password);
        assertTrue(AppFlow.texts(menu.getWindow().getDecorView()).contains("修改支付密码"));

        tap(menu.findViewById(R.id.ll_pay));
        G_Activity_FixPayPassword old = AppFlow.next(menu, G_Activity_FixPayPassword.class);
        // A wrong old pay password is refused with a toast. The right one starts the next screen,
        // and the test waits for that before opening it.
        type(old, R.id.edOld, "135790");
        tap(old.findViewById(R.id.btFinish));
        AppFlow.awaitToast("支付密码错误");
        type(old, R.id.edOld, "246810");
        tap(old.findViewById(R.id.btFinish));
        AppFlow.await("the old pay password accepted", () -> shadowOf(old).peekNextStartedActivity() != null);
        H_Activity_FixPayPasswordTo to = AppFlow.next(old, H_Activity_FixPayPasswordTo.class);
        // The new pay password is typed twice, matching.
        type(to, R.id.edCode, "112358");
        type(to, R.id.edpasswordord, "112358");
        tap(to.findViewById(R.id.btFinish));
        AppFlow.await("the pay password changed", to::isFinishing);
        assertEquals("112358", user("3").pay_password);

        tap(menu.findViewById(R.id.ll_pay));
        // A third entry goes through the forgotten-password link instead of the old password.
        G_Activity_FixPayPassword forgot = AppFlow.next(menu, G_Activity_FixPayPassword.class);
        tap(forgot.findViewById(R.id.tvForgetPayPassword));
        H_Activity_FindPayPassword find = AppFlow.next(forgot, H_Activity_FindPayPassword.class);
        tap(find.findViewById(R.id.tv_forget_verification_obtain));
        AppFlow.await("the SMS code", () -> AppFlow.server().state().smsCode("13800000003") != null);
        type(find, R.id.edverification, AppFlow.smsCode("13800000003"));
        // This screen's first new-password field has a different id than the change screen's
        // field, but the second field's id is the same.
        type(find, R.id.etPassword, "999000");
        type(find, R.id.edpasswordord, "999000");
        tap(find.findViewById(R.id.btFinish));
        AppFlow.await("the pay password recovered", find::isFinishing);
        assertEquals("999000", user("3").pay_password);
    }

    /** Change the bound phone (one bound to another user refused), unbind and bind WeChat again. */
    @Test
    public void phoneChangedAndWechatBound() {
        // User 4 is used here; the wait below needs that user's bound phone, masked to its first
        // three and last four digits.
        H_Activity_MySet set = settings(myTab("13800000004", "wang1990", "老王"));
        tap(set.findViewById(R.id.llBinding));
        H_Activity_AccountBinding binding = AppFlow.next(set, H_Activity_AccountBinding.class);
        AppFlow.await("the bindings", () -> AppFlow.texts(binding.getWindow().getDecorView()).contains("138****0004"));
        tap(binding.findViewById(R.id.rl_phone));
        H_Activity_VerifyPhone verify = AppFlow.next(binding, H_Activity_VerifyPhone.class);
        // The first tap asks for a code, and the wait holds until the server has one for this
        // phone. A second tap during the countdown must not ask again.
        tap(verify.findViewById(R.id.tv_binding_second_unit));
        AppFlow.await("the SMS code", () -> AppFlow.server().state().smsCode("13800000004") != null);
        String code = AppFlow.smsCode("13800000004");
        tap(verify.findViewById(R.id.tv_binding_second_unit)); // during the countdown: no new code
        AppFlow.quiet();
        type(verify, R.id.et_code, code);
        tap(verify.findViewById(R.id.buttonwangcheng));
        AppFlow.await("the code checked", () -> shadowOf(verify).peekNextStartedActivity() != null);
        H_Activity_ReplaceBindingPhone replace = AppFlow.next(verify, H_Activity_ReplaceBindingPhone.class);
        // A number that belongs to another user is refused twice: first when the code is
        // requested, then when the form is submitted with any code. After the second refusal the
        // progress dialog must be closed.
        type(replace, R.id.et_phone, "13800000002");
        tap(replace.findViewById(R.id.tv_getCode));
        AppFlow.awaitToast("该手机号已注册");
        type(replace, R.id.et_code, "1234");
        tap(replace.findViewById(R.id.btLogin));
        AppFlow.awaitToast("该手机号已绑定其他账号");
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the progress
        // An unused number gets a real code, and binding it finishes the screen and changes the
        // server's phone for user 4.
        type(replace, R.id.et_phone, "13900000009");
        tap(replace.findViewById(R.id.tv_getCode));
        AppFlow.await("the SMS code", () -> AppFlow.server().state().smsCode("13900000009") != null);
        type(replace, R.id.et_code, AppFlow.smsCode("13900000009"));
        tap(replace.findViewById(R.id.btLogin));
        AppFlow.await("the new phone bound", replace::isFinishing);
        assertEquals("13900000009", user("4").phone);

        // The bindings screen must show WeChat as 已绑定 before the unbind begins.
        AppFlow.await("WeChat bound", () -> AppFlow.texts(binding.getWindow().getDecorView()).contains("已绑定"));
        tap(binding.findViewById(R.id.rl_weChat));
        // Each WeChat tap opens a confirm dialog, and tvTrue accepts it. Unbinding empties the
        // user's openids; binding again stores "Wechat_user" under the "weixin" key.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvTrue).performClick();
        AppFlow.await("WeChat unbound", () -> "未绑定".contentEquals(((TextView) binding.findViewById(R.id.tv_weChat)).getText()));
        assertTrue(user("4").openids.isEmpty());
        tap(binding.findViewById(R.id.rl_weChat));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvTrue).performClick();
        AppFlow.await("WeChat bound again", () -> "Wechat_user".equals(user("4").openids.get("weixin")));
    }

    /**
     * The verification service's pass counts once the stand-in issued that token; the identity it verified
     * (its record of 糖糖) is stored, and her name and ID number show.
     */
    @Test
    public void realNameVerifiedThenShown() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        H_Activity_MySet set = settings(myTab("13800000003", "tang2000", "糖糖"));
        // The hub must not show the verified label before the flow has run.
        assertFalse(AppFlow.texts(set.getWindow().getDecorView()).contains("已认证"));
        // One tap on certification runs the verification through to the end; the hub then shows
        // the real name and 已认证.
        tap(set.findViewById(R.id.llCertification));
        AppFlow.await("verified", () -> AppFlow.texts(set.getWindow().getDecorView()).containsAll(Arrays.asList("唐甜", "已认证")));
        assertTrue(user("3").verified);
        // The server must keep the verified real name and ID number on user 3's record.
        assertEquals(Arrays.asList("唐甜", "330106200002200026"), Arrays.asList(user("3").realname, user("3").card_id));
        // The verification flag lands in the preferences file "sp_userinfo" as "1" only after tab
        // 我的 fetches it again.
        AppFlow.await("tab 我的 refetched the flag that room creation, withdrawal and skills check",
                () -> "1".equals(H_SharedPreferencesTools.getSP(set, "sp_userinfo", "iscredit")));

        // Once verified, the same row opens the identity screen instead of running verification
        // again, and that screen shows the stored name and number.
        tap(set.findViewById(R.id.llCertification));
        AppFlow.await("the identity", () -> shadowOf(set).peekNextStartedActivity() != null);
        G_Activity_Identification id = AppFlow.next(set, G_Activity_Identification.class);
        assertTrue(AppFlow.texts(id.getWindow().getDecorView()).containsAll(Arrays.asList("唐甜", "330106200002200026")));
    }

    /** A user blocked from their page shows in the blacklist, a web page's link, and is removed. */
    @Test
    public void blacklistFromWebPageRemovesUser() {
        H_Activity_main main = myTab();
        // The tvBZ entry opens a web page screen; from there, links carry the test to the other
        // screens.
        tap(main.findViewById(R.id.tvBZ));
        H_Activity_H5_Click page = AppFlow.next(main, H_Activity_H5_Click.class);
        // The link opens seller 3's page. Its more button shows only after the page has loaded,
        // and from it the dialog's blacklist option blocks that user.
        link(page, "{\"activity\":\"seller\",\"seller_id\":\"3\"}");
        H_Activity_UserHome other = AppFlow.next(page, H_Activity_UserHome.class);
        AppFlow.await("their page", () -> other.findViewById(R.id.rl_more).getVisibility() == View.VISIBLE);
        tap(other.findViewById(R.id.rl_more));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_blackList).performClick();
        // A count of 2 means the new block joined one already held; the list below shows 老王 as
        // well as 糖糖.
        AppFlow.await("the block", () -> AppFlow.server().state().blocks.size() == 2);

        link(page, "{\"activity\":\"blackList\"}");
        H_Activity_BlackList list = AppFlow.next(page, H_Activity_BlackList.class);
        RecyclerView rows = list.findViewById(R.id.mRv);
        AppFlow.await("the blocked users", () -> AppFlow.texts(rows).containsAll(Arrays.asList("老王", "糖糖")));
        // Removing the first row takes out 老王. 糖糖 must stay both in the list and as the server's
        // only block, with black_id "3".
        tap(rows.getChildAt(0).findViewById(R.id.btnDelete));
        AppFlow.await("老王 removed", () -> !AppFlow.texts(rows).contains("老王") && AppFlow.texts(rows).contains("糖糖"));
        assertEquals("3", AppFlow.server().state().blocks.get(0).black_id);
    }

    /** The web page shown follows an app link (teldavex://webview?{json}). */
    private static void link(H_Activity_H5_Click page, String json) {
        // Calls the page's WebViewClient directly with an app-scheme URL, so the client's own
        // handling decides which screen starts.
        WebView web = page.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "teldavex://webview?" + json);
    }

    /** A skill page (a web page's goodsInfo link) shows its seller's guild; applying to join is kept. */
    @Test
    public void guildOfSkillPageApplied() {
        H_Activity_main main = myTab();
        tap(main.findViewById(R.id.tvBZ));
        H_Activity_H5_Click page = AppFlow.next(main, H_Activity_H5_Click.class);
        // The link names seller 2 and goods 1; the skill page's guild row shows only once the page
        // has loaded.
        link(page, "{\"activity\":\"goodsInfo\",\"seller_id\":\"2\",\"goods_id\":\"1\"}");
        H_Activity_SellerGameHome skill = AppFlow.next(page, H_Activity_SellerGameHome.class);
        AppFlow.await("the guild row", () -> skill.findViewById(R.id.rl_gonghuiRoom).getVisibility() == View.VISIBLE);
        tap(skill.findViewById(R.id.rl_gonghuiRoom));
        H_Activity_MyGuild guild = AppFlow.next(skill, H_Activity_MyGuild.class);
        RecyclerView rows = guild.findViewById(R.id.ry_guildList);
        AppFlow.await("the seller's guild", () -> AppFlow.texts(rows).containsAll(Arrays.asList("星光公会", "申请加入")));
        // The first row's button sends the application, and the server's first guild must then
        // list user "1" as an applicant.
        tap(rows.getChildAt(0).findViewById(R.id.bt_ensure));
        AppFlow.await("the application", () -> AppFlow.server().state().guilds.get(0).applicants.contains("1"));

        // Opening the guild again must show the applied state instead of the join button.
        tap(skill.findViewById(R.id.rl_gonghuiRoom));
        H_Activity_MyGuild again = AppFlow.next(skill, H_Activity_MyGuild.class);
        AppFlow.await("applied", () -> AppFlow.texts(again.findViewById(R.id.ry_guildList)).contains("已经申请"));
    }

    /** Nothing in the app starts the feedback screen; started with the intent it reads. */
    @Test
    public void feedbackIsKeptAndEmptyTextRefused() {
        // Logs in first so the feedback is sent with a session.
        myTab();
        Context app = RuntimeEnvironment.getApplication();
        // The screen is opened directly with an intent that names its own class.
        H_Activity_feedback screen = AppFlow.open(H_Activity_feedback.class, new Intent(app, H_Activity_feedback.class));
        // An empty submit shows the prompt toast and stores nothing.
        tap(screen.findViewById(R.id.tv_submit));
        assertEquals("请输入您遇到的问题~", ShadowToast.getTextOfLatestToast());
        assertTrue(AppFlow.server().state().feedbacks.isEmpty());

        type(screen, R.id.et_feedback, "房间里听不到声音");
        tap(screen.findViewById(R.id.tv_submit));
        AppFlow.await("the feedback sent", screen::isFinishing);
        // Each stored feedback is an array: element 1 holds the text typed, and element 0 must not
        // be empty.
        assertEquals("房间里听不到声音", AppFlow.server().state().feedbacks.get(0)[1]);
        assertFalse(AppFlow.server().state().feedbacks.get(0)[0].isEmpty());
    }
}
