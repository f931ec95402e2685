/*
 * Drives the charm screens through AppFlow and checks the results by reading user records straight
 * from the server state, not from the screen. The server is reset before each test, and
 * AppFlow.closeAll runs after each one. Every test starts with charm(), which opens the main
 * screen, switches to the me tab and waits until the shown income matches user 1's stored charm.
 * Later steps tap through the exchange list, the pay-password pad and the withdrawal form, then
 * wait for the toast or dialog that ends each request.
 */
package com.teldavex.yuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.h_ui.h_module.my.account.H_Activity_Detail;
import com.teldavex.yuyin.h_ui.h_module.my.account.H_Activity_Income_Exchange_Zuanshi;
import com.teldavex.yuyin.h_ui.h_module.my.account.H_Activity_WithDrawal;
import com.teldavex.yuyin.h_ui.h_module.my.account.MyCharmActivity;
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_SetPayPassword;
import com.teldavex.yuyin.server.StandInState;
import com.teldavex.yuyin.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * Charm income from tab 我的 → 魅力值, exchanged to diamonds with the pay password, withdrawn to
 * a bank card, and its details.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w412dp-h915dp")
public class CharmIncomeTest {
    /**
     * Set by charm() each time it runs. It is the main screen whose me tab leads to the charm
     * screen.
     */
    private H_Activity_main main;

    @Before
    public void freshServer() throws Exception {
        // The reset runs before any screen opens, so every test starts from the same balances,
        // such as the 860 charm for user 1 that the last test asserts.
        AppFlow.server().reset();
    }

    @After
    public void close() {
        AppFlow.closeAll();
    }

    private static StandInState.User user(String id) {
        // Returns the record itself, not a copy. Tests can set fields on it before the screens
        // load, as the refusal tests do, and read balances from it after a request.
        return AppFlow.server().state().user(id);
    }

    private MyCharmActivity charm() {
        main = AppFlow.mainScreen();
        main.findViewById(R.id.rb_my).performClick();
        // Waiting for "小鹿" in the tab content shows that the me tab has loaded its profile before
        // "魅力值" is tapped.
        AppFlow.await("the me tab", () -> AppFlow.texts(main.findViewById(R.id.fl_content)).contains("小鹿"));
        AppFlow.tap(main.findViewById(R.id.fl_content), "魅力值");
        MyCharmActivity charm = AppFlow.next(main, MyCharmActivity.class);
        // The expected text is read from the server before the wait starts. A test that changed
        // charm beforehand, such as 30 in the refusal test, therefore waits for "30".
        String income = String.valueOf(user("1").charm);
        AppFlow.await("the income", () -> income.equals(((TextView) charm.findViewById(R.id.charm_value_tv)).getText().toString()));
        return charm;
    }

    /** From the charm screen: the exchange screen, with the value chosen and confirmed. */
    private H_Activity_Income_Exchange_Zuanshi exchange(MyCharmActivity charm, String value) {
        AppFlow.tap(charm.findViewById(R.id.conversion_cl), "兑换");
        H_Activity_Income_Exchange_Zuanshi screen = AppFlow.next(charm, H_Activity_Income_Exchange_Zuanshi.class);
        // The value list fills asynchronously, so the helper waits until the wanted value shows.
        // Tapping earlier would find no such text.
        AppFlow.await("the values", () -> AppFlow.texts(screen.findViewById(R.id.number_list_rv)).contains(value));
        AppFlow.tap(screen.findViewById(R.id.number_list_rv), value);
        // Confirming opens the pay-password pad, or a dialog when the user has no pay password.
        // Callers follow with typePayPassword or dialogText to match.
        screen.findViewById(R.id.btn_ture).performClick();
        return screen;
    }

    private static void typePayPassword(String digits) {
        // The pad is the application's most recent popup window, so this call must come after the
        // confirm tap that opens it. Each digit is then tapped by its label.
        View pad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (char c : digits.toCharArray()) {
            AppFlow.tap(pad, String.valueOf(c));
        }
    }

    /** Chooses the bank from the drop-down list, types a card number and the amount, and submits. */
    private static void withdraw(H_Activity_WithDrawal screen, String amount) {
        screen.findViewById(R.id.bank_list_dp).performClick();
        // The bank list is also a popup, and its entries load after it opens, hence the wait
        // before tapping "招商银行".
        View banks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppFlow.await("the banks", () -> AppFlow.texts(banks).contains("招商银行"));
        AppFlow.tap(banks, "招商银行");
        ((EditText) screen.findViewById(R.id.et_bank_num)).setText("6225880012341234");
        ((EditText) screen.findViewById(R.id.et_num)).setText(amount);
        screen.findViewById(R.id.btn_ture).performClick();
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Gives an empty string when no dialog has been shown, so the containment check fails with
        // the text as its message instead of a null pointer. Dialog texts are joined with "|".
        return d == null ? "" : String.join("|", AppFlow.texts(d.getWindow().getDecorView()));
    }

    @Test
    public void exchangeToAnotherUserWithdrawAndTheDetails() {
        MyCharmActivity charm = charm();
        // Repeats the exchange steps inline rather than calling exchange(), because the receiver
        // must change before a value is chosen.
        AppFlow.tap(charm.findViewById(R.id.conversion_cl), "兑换");
        H_Activity_Income_Exchange_Zuanshi screen = AppFlow.next(charm, H_Activity_Income_Exchange_Zuanshi.class);
        AppFlow.await("the values", () -> AppFlow.texts(screen.findViewById(R.id.number_list_rv)).contains("50"));
        screen.findViewById(R.id.edit_user_tv).performClick();
        Dialog who = ShadowDialog.getLatestDialog();
        ((EditText) who.findViewById(R.id.content_et)).setText("100002");
        // The receiver id 100002 is expected to resolve to "阿杰" on screen and to credit user 2 on
        // the server.
        who.findViewById(R.id.confirm_tv).performClick();
        AppFlow.await("the receiver", () -> "阿杰".equals(((TextView) screen.findViewById(R.id.to_user_name_tv)).getText().toString()));
        AppFlow.tap(screen.findViewById(R.id.number_list_rv), "50");
        screen.findViewById(R.id.btn_ture).performClick();
        typePayPassword("246810");
        AppFlow.await("the exchange", () -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        // Worked: 860 charm minus the 50 exchanged leaves 810. User 2's 18000 diamonds grow by
        // 500, ten per charm point as the test expects.
        assertEquals(810, user("1").charm);
        assertEquals(18000 + 500, user("2").diamonds);

        AppFlow.tap(charm.findViewById(R.id.withdraw_cl), "提现");
        H_Activity_WithDrawal withdraw = AppFlow.next(charm, H_Activity_WithDrawal.class);
        // The withdrawal page must show the income left after the exchange, 810, before the form
        // is filled.
        AppFlow.await("the page", () -> "810".equals(((TextView) withdraw.findViewById(R.id.tv_shouru)).getText().toString()));
        withdraw(withdraw, "100");
        AppFlow.await("the withdrawal", () -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        // 810 minus the 100 withdrawn leaves 710.
        assertEquals(710, user("1").charm);

        charm.findViewById(R.id.tvMX).performClick();
        H_Activity_Detail detail = AppFlow.next(charm, H_Activity_Detail.class);
        View root = detail.findViewById(android.R.id.content);
        // The current pager page must list both the exchange entry and the withdrawal entry, and
        // the card tail 1234 comes from the typed card number.
        AppFlow.await("the details", () -> AppFlow.texts(AppFlow.currentPage(root, R.id.mVP)).containsAll(
                Arrays.asList("-50", "兑换钻石 给 阿杰", "-100", "提现到招商银行（尾号1234）")));
        // tv2 filters the details to withdrawals: the -100 entry stays and the -50 exchange must
        // disappear.
        detail.findViewById(R.id.tv2).performClick();
        AppFlow.await("the withdrawals", () -> AppFlow.texts(AppFlow.currentPage(root, R.id.mVP)).contains("-100"));
        assertTrue(!AppFlow.texts(AppFlow.currentPage(root, R.id.mVP)).contains("-50"));
    }

    @Test
    public void moreThanTheIncomeWrongPasswordAndUnverifiedWithdrawalAreRefused() {
        // These fields are set before charm(), so the screens load the lowered income and the
        // unverified status.
        user("1").charm = 30;
        user("1").verified = false;
        MyCharmActivity charm = charm();
        // 50 is more than the 30 held, so the correct password is still refused for lack of charm.
        exchange(charm, "50");
        typePayPassword("246810");
        AppFlow.await("the refusal", () -> "魅力值不足".equals(ShadowToast.getTextOfLatestToast()));
        // 10 is affordable, so this refusal can only come from the wrong password.
        exchange(charm, "10");
        typePayPassword("111111");
        AppFlow.await("the refusal", () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(30, user("1").charm);

        AppFlow.tap(charm.findViewById(R.id.withdraw_cl), "提现");
        H_Activity_WithDrawal withdraw = AppFlow.next(charm, H_Activity_WithDrawal.class);
        // An unverified user sees "去认证" here. Submitting is still expected to end in the
        // "请先完成实名认证" toast, and the balance stays 30.
        assertEquals("去认证", ((TextView) withdraw.findViewById(R.id.tvModification)).getText().toString());
        withdraw(withdraw, "10");
        AppFlow.await("the refusal", () -> "请先完成实名认证".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(30, user("1").charm);
    }

    @Test
    public void withoutAPayPasswordTheExchangeAsksToSetOne() {
        // With no pay password, confirming shows a dialog instead of the pad.
        user("1").pay_password = null;
        MyCharmActivity charm = charm();
        H_Activity_Income_Exchange_Zuanshi screen = exchange(charm, "10");
        assertTrue(dialogText(), dialogText().contains("为保障资金安全\n请先前往设置支付密码"));
        // tvBt1 is the dialog's button, and pressing it is expected to start
        // H_Activity_SetPayPassword from the exchange screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvBt1).performClick();
        AppFlow.started(screen, H_Activity_SetPayPassword.class);
        // Nothing was exchanged, so charm stays at its reset value of 860.
        assertEquals(860, user("1").charm);
    }
}
