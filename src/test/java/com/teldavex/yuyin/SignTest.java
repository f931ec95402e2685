/*
 * Checks that each of the two sign-ins pays out only once a day. It logs in as the account with
 * phone 13800000003, opens each sign-in screen by posting an event on the app's event bus or
 * through the dialog route, and reads the server's record for user 3 directly. The assertions read
 * `user` again after each tap and compare it with a value taken before, so they rely on that
 * record showing the server's later changes.
 */
package com.teldavex.yuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_Dialog;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.h_ui.h_module.login.ActivityPhoneLogin;
import com.teldavex.yuyin.h_ui.h_module.sign.everyday.H_Activity_EveryDay_Sign;
import com.teldavex.yuyin.h_ui.h_module.sign.fresher.H_Activity_Fresher_Sign;
import com.teldavex.yuyin.h_ui.h_module.sign.fresher.H_Activity_Fresher_Signed;
import com.teldavex.yuyin.server.StandInState;
import com.teldavex.yuyin.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.Arrays;

/**
 * The new-user sign-in and the daily sign-in, opened from the main screen by the events it
 * listens for (1048854, 1048853; their senders are not in the code) and by H_Activity_Dialog
 * type new_sign, as the web pages' "newsign" route opens it. (The new-user gift, and the daily
 * sign-in that closing it opens: AccountTest.)
 */
@RunWith(AppTestRunner.class)
public class SignTest {
    /**
     * Record id 3 in the server's state, fetched once after login; its diamonds, gold and
     * newcomer_signed fields are checked after each sign-in.
     */
    private StandInState.User user;
    /**
     * The main screen that the posted events act on; each sign-in screen is expected as the next
     * activity it starts.
     */
    private H_Activity_main main;

    @Before
    public void loggedIn() throws Exception {
        // Resetting first means every test starts with the same balances and with no sign-ins
        // recorded.
        AppFlow.server().reset();
        // the user allowed the location the main screen asks for, so no permission screen comes between
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityPhoneLogin login = AppFlow.openPhoneLogin();
        AppFlow.login(login, "13800000003", "tang2000");
        // Login finishes only after the server replies, so the test waits for the next started
        // activity before taking it as the main screen.
        AppFlow.await("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        main = AppFlow.next(login, H_Activity_main.class);
        user = AppFlow.server().state().user("3");
    }

    @After
    public void close() {
        AppFlow.closeAll();
    }

    @Test
    public void newUserSignInGivesTheDaysGiftOnceADay() {
        // Baseline for a relative check: with 50 diamonds before, the first sign-in must give 60,
        // and the refused second tap must leave 60.
        long diamonds = user.diamonds;
        H_EventBusUtil.sendEvent(new H_Event<>(1048854));
        H_Activity_Fresher_Sign sign = AppFlow.next(main, H_Activity_Fresher_Sign.class);
        // The days come from the server, so the test waits until the first three days' rewards are
        // drawn.
        AppFlow.await("three days", () -> AppFlow.texts(sign.getWindow().getDecorView())
                .containsAll(Arrays.asList("钻石*10个", "金币*100个", "钻石*20个")));
        sign.findViewById(R.id.im_sign).performClick();
        // The gift screen starts only after the server accepts the sign-in.
        AppFlow.await("the gift", () -> shadowOf(sign).peekNextStartedActivity() != null);
        H_Activity_Fresher_Signed signed = AppFlow.next(sign, H_Activity_Fresher_Signed.class);
        AppFlow.await("the gift", () -> AppFlow.texts(signed.findViewById(R.id.ry_gifts)).contains("钻石*10个"));
        assertEquals(diamonds + 10, user.diamonds);
        // LocalDate.toString gives an ISO date such as 2000-01-31, the form the server stores for
        // each signed day.
        assertEquals(LocalDate.now().toString(), user.newcomer_signed.get(0));

        // The new_sign route forwards to the same sign-in screen, which is then taken from the
        // dialog's started activities.
        H_Activity_Dialog dialog = AppFlow.open(H_Activity_Dialog.class,
                new Intent(main, H_Activity_Dialog.class).putExtra("type", "new_sign"));
        H_Activity_Fresher_Sign again = AppFlow.next(dialog, H_Activity_Fresher_Sign.class);
        ViewGroup firstDay = again.findViewById(R.id.ry_first);
        // The day list fills in after the server replies, so the test waits until a first child
        // exists before reading its signed tip.
        AppFlow.await("the signed day", () -> firstDay.getChildCount() > 0
                && firstDay.getChildAt(0).findViewById(R.id.im_signed_tip).getVisibility() == View.VISIBLE);
        again.findViewById(R.id.im_sign).performClick();
        AppFlow.awaitToast("今天已经签到过了，明天再来吧");
        // A refused sign-in starts no gift screen and adds nothing to the diamonds.
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals(diamonds + 10, user.diamonds);
    }

    @Test
    public void dailySignInAddsTheDaysCoinsOnce() {
        long gold = user.gold;
        H_EventBusUtil.sendEvent(new H_Event<>(1048853));
        H_Activity_EveryDay_Sign sign = AppFlow.next(main, H_Activity_EveryDay_Sign.class);
        AppFlow.await("the sign-in", () -> AppFlow.texts(sign.getWindow().getDecorView()).contains("10金币"));
        // After one sign-in on a fresh server, the streak reads one day.
        assertTrue(AppFlow.texts(sign.getWindow().getDecorView()).contains("已经连续签到 1 天"));
        assertEquals(gold + 10, user.gold);

        // A second event on the same day opens the screen again, but the streak stays at 1 and the
        // gold stays at the +10 from the first sign-in.
        H_EventBusUtil.sendEvent(new H_Event<>(1048853));
        H_Activity_EveryDay_Sign again = AppFlow.next(main, H_Activity_EveryDay_Sign.class);
        AppFlow.await("the sign-in", () -> AppFlow.texts(again.getWindow().getDecorView()).contains("已经连续签到 1 天"));
        assertEquals(gold + 10, user.gold);
    }
}
