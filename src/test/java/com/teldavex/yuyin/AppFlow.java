package com.teldavex.yuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.h_ui.h_module.login.ActivityPhoneLogin;
import com.teldavex.yuyin.h_ui.h_module.login.ActivityStartLogin;
import com.teldavex.yuyin.h_ui.h_module.login.H_Activity_Start;
import com.teldavex.yuyin.server.BackendStandIn;
import com.teldavex.yuyin.testing.AppTestRunner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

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

    /**
     * Logs the user in from the launcher, then starts the app again as a stored user: the main screen.
     * The user has allowed the location and microphone permissions that the main screen and the rooms ask for.
     */
    public static H_Activity_main mainScreen(String phone, String password) {
        ActivityPhoneLogin login = openPhoneLogin();
        login(login, phone, password);
        await("the login", () -> shadowOf(login).peekNextStartedActivity() != null);
        shadowOf(login).getNextStartedActivity();
        closeAll();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.RECORD_AUDIO);
        return next(launch(), H_Activity_main.class);
    }

    /**
     * On the home tab, opens the room category's tab and taps the tile of the named room; the room's
     * screen, or what stops it, follows.
     */
    public static void tapRoomTile(H_Activity_main main, String category, String roomName) {
        main.findViewById(R.id.rb_man).performClick();
        View home = main.findViewById(R.id.fl_content);
        await("the tab " + category, () -> withText(home, category) != null);
        tap(withText(home, category));
        await("the tile of " + roomName, () -> tile(home, roomName) != null);
        tile(home, roomName).performClick();
    }

    /** From the home tab, enters the named room of the category: its screen, once open. */
    public static H_Activity_ChatRoom enterRoom(H_Activity_main main, String category, String roomName) {
        tapRoomTile(main, category, roomName);
        return awaitRoom(main);
    }

    /** Waits for the room screen that {@code from} starts, and opens it. */
    public static H_Activity_ChatRoom awaitRoom(Context from) {
        H_Activity_ChatRoom room = awaitNext(from, H_Activity_ChatRoom.class);
        // the join's 500 ms guard lifts
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return room;
    }

    /** Waits until {@code from} starts a screen, checks it is of the expected class and opens it. */
    public static <T extends Activity> T awaitNext(Context from, Class<T> expected) {
        await(expected.getSimpleName(), () -> shadowOf((ContextWrapper) from).peekNextStartedActivity() != null);
        Intent intent = shadowOf((ContextWrapper) from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(expected, intent);
    }

    /** Taps the view: the tap lands on it or on the nearest ancestor that takes clicks. */
    public static void tap(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The visible TextView under the view showing the text. */
    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The item of a list under the view whose texts include the given one. */
    private static View tile(View view, String text) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tile(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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

    /** Closes the screens a test opened, so that none of them hears the next test's events. */
    public static void closeAll() {
        // the app's signalling ends with it, as when its process ends
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        if (app.getMsgAgoraBiz() != null) {
            app.getMsgAgoraBiz().leaveRoom();
        }
        app.MQTTclose();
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
