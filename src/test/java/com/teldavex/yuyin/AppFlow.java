package com.teldavex.yuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomTools;
import com.teldavex.yuyin.h_ui.h_adapter.H_ChatRoomUserAdapter;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_H5_Click;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_MySet;
import com.teldavex.yuyin.h_ui.h_module.login.ActivityPhoneLogin;
import com.teldavex.yuyin.h_ui.h_module.login.ActivityStartLogin;
import com.teldavex.yuyin.h_ui.h_module.login.H_Activity_Start;
import com.teldavex.yuyin.server.BackendStandIn;
import com.teldavex.yuyin.server.StandInForm;
import com.teldavex.yuyin.testing.AppTestRunner;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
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
        return launch(new Intent(Intent.ACTION_MAIN));
    }

    /** The launcher started by the intent (the launcher's, a push channel's, a shared link's), through its splash. */
    public static H_Activity_Start launch(Intent intent) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // the phone's push token, which the push stand-in does not give: the MQTT client id holds it, so no
        // broker connection of an earlier test's phone, ending late, shares this one's id
        if (H_SharedPreferencesTools.getSignSP(RuntimeEnvironment.getApplication(), "deviceToken").isEmpty()) {
            H_SharedPreferencesTools.saveSignSP(RuntimeEnvironment.getApplication(), "deviceToken", "phone-" + UUID.randomUUID());
        }
        // the host's media player takes any sound the app names (a voice intro), as a phone's would
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        H_Activity_Start start = open(H_Activity_Start.class, intent);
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

    /** The phone's user logs out (我的 → 设置 → 退出登录 → 确定): the settings screen, which then starts the login screen. */
    public static H_Activity_MySet logOut(H_Activity_main main) {
        main.findViewById(R.id.rb_my).performClick();
        idle();
        main.findViewById(R.id.tvSZ).performClick();
        H_Activity_MySet set = next(main, H_Activity_MySet.class);
        pause();
        set.findViewById(R.id.btExit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvBt1).performClick();
        return set;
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
        return openMain(login);
    }

    /**
     * Logs the user in from the launcher, then starts the app again as a stored user: the main screen.
     * The user has allowed the location and microphone permissions that the main screen and the rooms ask for.
     */
    public static H_Activity_main mainScreen(String phone, String password) {
        return mainScreen(phone, password, new Intent(Intent.ACTION_MAIN));
    }

    /** As above, the app started again by the intent (the launcher's, a push channel's). */
    public static H_Activity_main mainScreen(String phone, String password, Intent launcher) {
        ActivityPhoneLogin login = openPhoneLogin();
        login(login, phone, password);
        await("the login", () -> shadowOf(login).peekNextStartedActivity() != null);
        shadowOf(login).getNextStartedActivity();
        closeAll();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.RECORD_AUDIO);
        return openMain(launch(launcher));
    }

    /**
     * The main screen that {@code from} started, once its start-up replies are in, as a person's first tap
     * comes far later: the app-version reply makes the MQTT client that a room then subscribes with.
     */
    private static H_Activity_main openMain(Activity from) {
        H_Activity_main main = next(from, H_Activity_main.class);
        quiet();
        return main;
    }

    /**
     * On the home tab, opens the room category's tab and taps the tile of the named room; the room's
     * screen, or what stops it, follows.
     */
    public static void tapRoomTile(H_Activity_main main, String category, String roomName) {
        main.findViewById(R.id.rb_man).performClick();
        View home = main.findViewById(R.id.fl_content);
        await("the tab " + category, () -> find(home, category) != null);
        tap(find(home, category));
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
        // the room hears what the server announces on its topic once the app listens there
        String topic = H_SharedPreferencesTools.getSignSP(room, "topic");
        String roomTopic = (topic.isEmpty() ? "chatroom/room" : topic) + "/" + room.RoomInfo.list.room_info.room_id;
        await("the room's topic", () -> mqttListens(room, roomTopic));
        // the join's 500 ms guard lifts
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return room;
    }

    /** Whether this phone's MQTT client listens on the topic (the broker keeps other phones' topics, closed ones too). */
    public static boolean mqttListens(Context context, String topic) {
        String clientId = H_SharedPreferencesTools.getSignSP(context, "GroupId") + "@@@" + H_SharedPreferencesTools.getSignSP(context, "deviceToken");
        return server().mqttListens(clientId, topic);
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

    /** Hands a screen the test opened the intent that the system delivers to it (a singleTask screen started again). */
    public static void newIntent(Activity screen, Intent intent) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == screen) {
                controller.newIntent(intent);
            }
        }
        idle();
    }

    /** The user presses home: the open screens stop, and the system counts the app's process as in the background. */
    public static void home() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop();
        }
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    /** The system ends a screen that finished itself: its onDestroy runs, as on a phone after finish(). */
    public static void end(Activity screen) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == screen) {
                controller.pause().stop().destroy();
            }
        }
        idle();
    }

    /** The system rebuilds a screen the test opened, as after a rotation: the new screen. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(T screen) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == screen) {
                controller.recreate();
                idle();
                return (T) controller.get();
            }
        }
        throw new AssertionError("not opened by the test: " + screen);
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
        tap(view);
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
     * Waits until the app asks the backend stand-in to let the user into the room, then opens the room
     * screen it starts.
     */
    public static H_Activity_ChatRoom awaitRoomEntry(String roomId) {
        await("entering room " + roomId, () -> {
            StandInForm join = server().lastForm("chat/addChatUser");
            return join != null && roomId.equals(join.get("room_id"));
        });
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        await("the room screen", () -> {
            Intent next;
            // screens started before it, which the test did not look at, are passed over
            while ((next = app.peekNextStartedActivity()) != null && (next.getComponent() == null
                    || !H_Activity_ChatRoom.class.getName().equals(next.getComponent().getClassName()))) {
                app.getNextStartedActivity();
            }
            return next != null;
        });
        return awaitRoom(RuntimeEnvironment.getApplication());
    }

    /** A user's pause between two taps: the app drops a tap within 500 ms of the last (H_Check). */
    public static void pause() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        idle();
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

    /** The texts of the visible TextViews under a view, in layout order; none while the view is not there yet. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view != null) {
            collect(view, out);
        }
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
     * Runs the main looper until the app's requests are answered and their replies, and the requests
     * those make, are in: the app's HTTP clients run no call and the backend stand-in answers none.
     */
    public static void quiet() {
        await("the replies on their way", () -> {
            // a call that has ended has handed its reply to the main looper, which the next idle runs
            boolean answered = callsOnTheirWay() == 0;
            idle();
            return answered && callsOnTheirWay() == 0;
        });
    }

    private static int callsOnTheirWay() {
        int calls = server().answering();
        for (String client : new String[]{"client", "clientTime"}) {
            Dispatcher dispatcher = ReflectionHelpers.<OkHttpClient>getStaticField(Api.class, client).dispatcher();
            calls += dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
        }
        return calls;
    }

    /**
     * Closes the screens a test opened, so that none of them hears the next test's events; first lets
     * the backend stand-in's replies still on their way reach them, and the requests those make.
     */
    public static void closeAll() {
        quiet();
        // the app's signalling ends with it, as when its process ends
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        if (app.getMsgAgoraBiz() != null) {
            app.getMsgAgoraBiz().leaveRoom();
        }
        app.MQTTclose();
        for (ActivityController<?> controller : opened) {
            // a screen the test already ended (AppFlow.end) is not closed twice
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        opened.clear();
        // the next test starts the app anew: a new event bus, without the screens of this test that
        // never got to unregister or the sticky events no screen took (a first login's gift list), and
        // its static guards (the room join, released 500 ms after a reply, and the taps' last times) open
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(H_ChatRoomTools.class, "isSendHttp", false);
        for (String last : new String[]{"lastClickTime", "lastShortClickTime", "lastTowClickTime"}) {
            ReflectionHelpers.setStaticField(H_Check.class, last, 0L);
        }
    }

    /** The seat at the position in the room's seat list (there is another list with its id, the gift panel's). */
    public static View seat(H_Activity_ChatRoom room, int position) {
        idle();
        return seatList(room.getWindow().getDecorView()).findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView seatList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof H_ChatRoomUserAdapter) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = seatList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the seat at the position. */
    public static void tapSeat(H_Activity_ChatRoom room, int position) {
        pause();
        seat(room, position).findViewById(R.id.im_loge).performClick();
        idle();
    }
}
