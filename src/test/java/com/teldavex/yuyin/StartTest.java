package com.teldavex.yuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;

import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.h_ui.h_module.login.ActivityStartLogin;
import com.teldavex.yuyin.h_ui.h_module.login.H_Activity_Start;
import com.teldavex.yuyin.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 1: the launcher's splash, the first-run agreement, and the way to login or to the main screen. */
@RunWith(AppTestRunner.class)
public class StartTest {

    @Before
    public void freshServer() throws Exception {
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
        String text = String.join("", AppFlow.texts(agreement.getWindow().getDecorView()));
        assertTrue(text, text.contains("《服务协议》") && text.contains("《隐私政策》"));

        agreement.findViewById(R.id.tvBt1).performClick();
        AppFlow.next(start, ActivityStartLogin.class);
    }

    @Test
    public void decliningTheAgreementClosesTheApp() {
        H_Activity_Start start = AppFlow.launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvBt0).performClick();
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void storedUserGoesToMainScreen() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("sp_public", Context.MODE_PRIVATE).edit()
                .putString("isFirstInstallExecute", "1").commit();
        app.getSharedPreferences("sp_userinfo", Context.MODE_PRIVATE).edit()
                .putString("user_id", "1").commit();

        H_Activity_Start start = AppFlow.launch();
        AppFlow.next(start, H_Activity_main.class);
        assertEquals(0, ShadowDialog.getShownDialogs().size());
    }
}
