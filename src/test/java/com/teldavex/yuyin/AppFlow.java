package com.teldavex.yuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_H5_Click;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.h_ui.h_module.login.ActivityPhoneLogin;
import com.teldavex.yuyin.h_ui.h_module.login.ActivityStartLogin;
import com.teldavex.yuyin.h_ui.h_module.login.H_Activity_Start;
import com.teldavex.yuyin.server.BackendStandIn;
import com.teldavex.yuyin.server.StandInForm;
import com.teldavex.yuyin.testing.AppTestRunner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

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
        // the host's media player takes any sound the app names (a voice intro), as a phone's would
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        H_Activity_Start start = open(H_Activity_Start.class, new Intent(Intent.ACTION_MAIN));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return start;
    }

    /** From the launcher: agree to the first-run terms, then the login screen's phone button. */
    public static ActivityPhoneLogin openPhoneLogin() {
        H_Activity_Start start = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvBt1).performClick();
        ActivityStartLogin login = next(start, ActivityStartLogin.class);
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

    /** The seeded user 小鹿 logs in by phone and reaches the main screen. */
    public static H_Activity_main mainScreen() {
        ActivityPhoneLogin login = openPhoneLogin();
        login(login, "13800000001", "123456");
        await("the login", () -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login, H_Activity_main.class);
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    /** Opens the screen that {@code from} started last, checking it is of the expected class. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        return open(expected, started(from, expected));
    }

    /** The intent of the screen that {@code from} started last, checking it is of the expected class. */
    public static Intent started(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the view under root that shows the text, or the nearest of its parents that listens for taps. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("nothing shows " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view of the page that the ViewPager under root shows, its pages being fragments. */
    public static View currentPage(View root, int pagerId) {
        ViewPager pager = root.findViewById(pagerId);
        if (pager.getAdapter() == null) {
            return pager; // no pages yet: the reply that makes them is still on its way
        }
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /**
     * A web page of the app (the home tab banner's) hands its web client a teldavex://webview link, as
     * a loaded page would; returns the intent of the screen the link opens.
     */
    public static Intent fromWebPage(H_Activity_main main, String json) {
        main.findViewById(R.id.rb_man).performClick();
        ViewGroup banner = main.findViewById(R.id.mBanner);
        await("the banner", () -> banner.getChildCount() > 0 && ((ViewGroup) banner.getChildAt(0)).getChildCount() > 0);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        H_Activity_H5_Click page = next(main, H_Activity_H5_Click.class);
        WebView web = page.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "teldavex://webview?" + json);
        return shadowOf(page).getNextStartedActivity();
    }

    /**
     * Waits until the app asks the backend stand-in to let the user into the room, then lets the
     * 500 ms pass for which the app holds back another room entry.
     */
    public static void awaitRoomEntry(String roomId) {
        await("entering room " + roomId, () -> {
            StandInForm join = server().lastForm("chat/addChatUser");
            return join != null && roomId.equals(join.get("room_id"));
        });
        // the reply reaches the main looper a little later on a loaded machine; its 500 ms run after it
        for (int i = 0; i < 3; i++) {
            pause();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
    }

    /** A user's pause between taps: the app ignores a tap within 500 ms (of the real clock) of another. */
    public static void pause() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        idle();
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
     * Closes the screens a test opened, so that none of them hears the next test's events; first lets
     * the backend stand-in's replies still on their way reach them, and the requests those make.
     */
    public static void closeAll() {
        long end = System.currentTimeMillis() + 5000;
        // three rounds in a row with no new request: any reply on its way has reached its screen
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; ) {
            int seen = server().requests();
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            quiet = seen == server().requests() && server().answering() == 0 ? quiet + 1 : 0;
        }
        for (ActivityController<?> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that finished itself may refuse a second stop
            }
        }
        opened.clear();
    }
}
