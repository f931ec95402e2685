/*
 * Launches the app from a fresh start and follows each way out of the launcher. Accepting the
 * first-run agreement leads to the login choice, declining it finishes the launcher with nothing
 * started and brings the agreement back on the next launch, and a user who logged in earlier goes
 * straight to the main screen. Every tab is checked against data the server holds after its reset.
 */
package com.teldavex.yuyin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.h_ui.h_module.login.ActivityPhoneLogin;
import com.teldavex.yuyin.h_ui.h_module.login.ActivityStartLogin;
import com.teldavex.yuyin.h_ui.h_module.login.H_Activity_Start;
import com.teldavex.yuyin.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/**
 * The launcher's splash, the first-run agreement, and the way to login or, for a stored user, to
 * the main screen, whose four tabs show what the backend stand-in holds.
 */
@RunWith(AppTestRunner.class)
public class StartTest {

    @Before
    public void freshServer() throws Exception {
        // A reset makes every launch behave like a fresh install, with no agreement accepted and
        // no stored user.
        AppFlow.server().reset();
    }

    @After
    public void close() {
        AppFlow.closeAll();
    }

    @Test
    public void freshInstallShowsAgreementThenLogin() {
        H_Activity_Start start = AppFlow.launch();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotNull("the first-run agreement", agreement);
        // The texts of all views are joined so that both titles are found wherever they sit in the
        // layout, and the whole text becomes the failure message.
        String text = String.join("", AppFlow.texts(agreement.getWindow().getDecorView()));
        assertTrue(text, text.contains("《服务协议》") && text.contains("《隐私政策》"));

        // tvBt1 accepts the agreement; the declining test uses tvBt0.
        agreement.findViewById(R.id.tvBt1).performClick();
        AppFlow.next(start, ActivityStartLogin.class);
    }

    @Test
    public void decliningTheAgreementClosesTheAppAndTheNextStartAsksAgain() {
        H_Activity_Start start = AppFlow.launch();
        Dialog declined = ShadowDialog.getLatestDialog();
        declined.findViewById(R.id.tvBt0).performClick();
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());

        // A new latest dialog on relaunch shows that declining stored no acceptance, so the
        // agreement is asked for again and nothing else starts.
        AppFlow.closeAll();
        H_Activity_Start again = AppFlow.launch();
        assertNotSame(declined, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void storedUserOpensMainScreenWithItsFourTabs() {
        ActivityPhoneLogin login = AppFlow.openPhoneLogin();
        AppFlow.login(login, "13800000001", "123456");
        // Waiting for the next screen lets the login finish and store the user before every
        // activity is closed.
        AppFlow.await("the login", () -> shadowOf(login).peekNextStartedActivity() != null);
        AppFlow.closeAll();

        // The relaunch must reach the main screen without the login screen.
        H_Activity_main main = AppFlow.next(AppFlow.launch(), H_Activity_main.class);
        assertTab(main, R.id.rb_man, "交友");
        assertTab(main, R.id.rb_dynamic, "今晚十点电台见，聊聊你的故事");
        assertTab(main, R.id.rb_news, "欢迎来到语音，文明聊天从我做起");
        assertTab(main, R.id.rb_my, "小鹿");
    }

    /** Opens a tab of the main screen and waits for what the backend stand-in holds to show in it. */
    private static void assertTab(H_Activity_main main, int tab, String shown) {
        main.findViewById(tab).performClick();
        // Tab contents load from the server, so each tab is awaited until its expected text
        // appears.
        AppFlow.await(shown, () -> AppFlow.texts(main.findViewById(R.id.fl_content)).contains(shown));
    }
}
