package com.teldavex.yuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.teldavex.yuyin.h_ui.h_module.login.ActivityPhoneLogin;
import com.teldavex.yuyin.h_ui.h_module.login.ActivityStartLogin;
import com.teldavex.yuyin.h_ui.h_module.login.H_Activity_Start;
import com.teldavex.yuyin.server.BackendStandIn;
import com.teldavex.yuyin.testing.AppTestRunner;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What a user and the host do in the tests: start the launcher, follow the screens the app starts,
 * wait for the backend stand-in's replies on the main looper, read what a screen shows.
 */
public final class AppFlow {
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private AppFlow() {
    }

    public static BackendStandIn server() {
        return AppTestRunner.server();
    }

    /**
     * The launcher, from the manifest's MAIN/LAUNCHER entry, run through its 4-second splash; the user
     * has allowed the phone-state permission that it asks for.
     */
    public static H_Activity_Start launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        H_Activity_Start start = open(H_Activity_Start.class, new Intent(Intent.ACTION_MAIN));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return start;
    }

    /** From the launcher: agree to the first-run terms, on to the login screen. */
    public static ActivityStartLogin openStartLogin() {
        H_Activity_Start start = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvBt1).performClick();
        return next(start, ActivityStartLogin.class);
    }

    /** From the launcher: agree to the first-run terms, then the login screen's phone button. */
    public static ActivityPhoneLogin openPhoneLogin() {
        ActivityStartLogin login = openStartLogin();
        login.findViewById(R.id.ll_phone).performClick();
        return next(login, ActivityPhoneLogin.class);
    }

    /** Types the phone, goes on to the password step, types the password and submits it. */
    public static void login(ActivityPhoneLogin screen, String phone, String password) {
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        screen.findViewById(R.id.tv_login).performClick();
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        screen.findViewById(R.id.tv_login).performClick();
        idle();
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    /** Opens the screen that {@code from} started last, checking it is of the expected class. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(expected, intent);
    }

    /** A user's pause between two taps: the app drops a tap within 500 ms of the last (H_Check). */
    public static void pause() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The SMS code the backend stand-in last kept for the phone (nothing is sent here). */
    public static String smsCode(String phone) {
        return server().state().smsCode(phone).code;
    }

    /** A code of the right form that is not the one kept for the phone. */
    public static String wrongSmsCode(String phone) {
        return "0000".equals(smsCode(phone)) ? "1111" : "0000";
    }

    /** Runs the main looper until the toast shows the text. */
    public static void awaitToast(String text) {
        await("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, as the backend's replies come in. */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                out.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Closes the screens a test opened, so that none of them hears the next test's events, and drops
     * the sticky events no screen took (a first login's gift list).
     */
    public static void closeAll() {
        for (ActivityController<?> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that finished itself may refuse a second stop
            }
        }
        opened.clear();
        EventBus.getDefault().removeAllStickyEvents();
    }
}
