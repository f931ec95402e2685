/*
 * Logs in by phone and password through the login screen that AppFlow opens, after resetting the
 * server state. A good login starts the main screen and stores the user id. A wrong password gets
 * the server's refusal, with no screen started and no login counted. A phone of the wrong length
 * is stopped on the screen itself, before the password row shows.
 */
package com.teldavex.yuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.h_ui.h_module.login.ActivityPhoneLogin;
import com.teldavex.yuyin.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** Phone and password login against the backend stand-in. */
@RunWith(AppTestRunner.class)
public class PhoneLoginTest {

    @Before
    public void freshServer() throws Exception {
        // Reset so that the seeded users and their login counts start the same in every test.
        AppFlow.server().reset();
    }

    @After
    public void close() {
        AppFlow.closeAll();
    }

    @Test
    public void seededUserLogsInToMainScreen() {
        ActivityPhoneLogin screen = AppFlow.openPhoneLogin();
        AppFlow.login(screen, "13800000001", "123456");

        // Waits for any started activity, since the login answer comes asynchronously; the next
        // line checks that it is the main screen.
        AppFlow.await("the main screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        AppFlow.next(screen, H_Activity_main.class);
        // The logged-in user's id is kept in the sp_userinfo preferences.
        assertEquals("1", screen.getSharedPreferences("sp_userinfo", Context.MODE_PRIVATE)
                .getString("user_id", ""));
    }

    @Test
    public void wrongPasswordShowsServersRefusal() {
        // The login count is read before the attempt, so the refusal can be shown to leave it
        // unchanged.
        int logins = AppFlow.server().state().userByPhone("13800000001").logins;
        ActivityPhoneLogin screen = AppFlow.openPhoneLogin();
        AppFlow.login(screen, "13800000001", "654321");

        AppFlow.await("the refusal", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(logins, AppFlow.server().state().userByPhone("13800000001").logins);
    }

    @Test
    public void phoneOfWrongLengthIsStoppedByTheApp() {
        ActivityPhoneLogin screen = AppFlow.openPhoneLogin();
        ((EditText) screen.findViewById(R.id.et_phone)).setText("1380000000");
        screen.findViewById(R.id.tv_login).performClick();

        // The toast is checked at once, with no wait, because the app refuses the number itself
        // without a request.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.password_ll).getVisibility());
    }
}
