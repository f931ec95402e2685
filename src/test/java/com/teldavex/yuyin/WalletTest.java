package com.teldavex.yuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.webkit.WebView;
import android.widget.TextView;

import com.chinapnr.android.adapay.AdaPay;
import com.chinapnr.android.adapay.PayCallback;
import com.chinapnr.android.adapay.bean.PayResult;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_H5_Click;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.h_ui.h_module.my.account.H_Activity_Coupon;
import com.teldavex.yuyin.h_ui.h_module.my.account.H_Activity_Detail;
import com.teldavex.yuyin.h_ui.h_module.my.account.H_Activity_Exchange_Coupon;
import com.teldavex.yuyin.h_ui.h_module.my.account.H_Activity_MyWallet;
import com.teldavex.yuyin.h_ui.h_module.my.account.H_Activity_My_Miaobi;
import com.teldavex.yuyin.h_ui.h_module.my.account.H_Activity_My_ZuanShi;
import com.teldavex.yuyin.server.StandInState;
import com.teldavex.yuyin.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * Diamonds bought from tab 我的 → 我的钱包; the wallet and coins, and coupons,
 * which web pages open (their teldavex://webview links, handed to the help page's web client). AdaPay answers paid in this class (the test's part
 * of the provider, PaidAdaPay); Alipay and WeChat stay unpaid.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w412dp-h915dp", shadows = WalletTest.PaidAdaPay.class)
public class WalletTest {

    /** The provider, for this class only: every AdaPay payment goes through. */
    @Implements(AdaPay.class)
    public static class PaidAdaPay {
        @Implementation
        public static void doPay(Activity activity, String payInfo, PayCallback callback) {
            callback.onPayment(new PayResult("0000", "paid"));
        }
    }

    /**
     * Set anew by login before every test; diamonds and link start their screens from it.
     */
    private H_Activity_main main;

    @Before
    public void login() throws Exception {
        // The server outlives every test, so without this reset orders and balances from an
        // earlier test would leak into the next one's numbers.
        AppFlow.server().reset();
        main = AppFlow.mainScreen();
        main.findViewById(R.id.rb_my).performClick();
        AppFlow.await("the me tab", () -> AppFlow.texts(main.findViewById(R.id.fl_content)).contains("小鹿"));
    }

    @After
    public void close() {
        AppFlow.closeAll();
    }

    /** A user's pause between taps, longer than the 300 ms in which the app drops a repeated tap. */
    private static void pause() {
        // 350 ms is just over the 300 ms window, so the next tap counts as a new one.
        try {
            Thread.sleep(350);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of dropping it.
            Thread.currentThread().interrupt();
        }
    }

    private H_Activity_My_ZuanShi diamonds(String shown) {
        // Needed when diamonds is called again after earlier taps, as the second call in
        // paidPackageRaisesTheBalanceAndShowsInTheDetails is.
        pause();
        AppFlow.tap(main.findViewById(R.id.fl_content), "我的钱包");
        H_Activity_My_ZuanShi screen = AppFlow.next(main, H_Activity_My_ZuanShi.class);
        // Waits for the given package label so the caller can tap it right away.
        AppFlow.await("the packages", () -> AppFlow.texts(screen.findViewById(R.id.mRv)).contains(shown));
        return screen;
    }

    /** The help page from tab 我的, as if its web page followed the app link with the json. */
    private Activity link(String json) {
        main.findViewById(R.id.tvBZ).performClick();
        H_Activity_H5_Click page = AppFlow.next(main, H_Activity_H5_Click.class);
        WebView web = page.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "teldavex://webview?" + json);
        // The help page is returned because it is the activity that starts the linked screen, and
        // callers hand it to AppFlow.next.
        return page;
    }

    private static StandInState.User user() {
        // Reads the live state on each call, so an assertion made after a payment sees the updated
        // values.
        return AppFlow.server().state().user("1");
    }

    @Test
    public void paidPackageRaisesTheBalanceAndShowsInTheDetails() {
        H_Activity_My_ZuanShi screen = diamonds("98元");
        assertEquals("5200", ((TextView) screen.findViewById(R.id.tv_myYue)).getText().toString());
        AppFlow.tap(screen.findViewById(R.id.mRv), "98元");
        // Scrolls the method list so that a row further down is laid out and can be found by its
        // text.
        screen.findViewById(R.id.mRvPlay).scrollBy(0, 1000);
        // Paying through this row succeeds, while the plain 支付宝 row in the last test fails: only
        // this one goes through the shadowed AdaPay.
        AppFlow.tap(screen.findViewById(R.id.mRvPlay), "支付宝（汇付）");
        AppFlow.tap(screen.findViewById(android.R.id.content), "支付98元");
        AppFlow.await("the payment", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());

        // the provider's notice
        List<StandInState.Order> orders = AppFlow.server().state().orders();
        // Exactly one order exists, so get(0) is the one just paid.
        assertEquals(1, orders.size());
        assertTrue(AppFlow.server().state().orderPaid(orders.get(0).order_sn));
        // The 98元 package adds 980 diamonds: 5200 + 980 = 6180, the balance the reopened screen
        // shows below.
        assertEquals(5200 + 980, user().diamonds);

        screen = diamonds("98元");
        assertEquals("6180", ((TextView) screen.findViewById(R.id.tv_myYue)).getText().toString());
        screen.findViewById(R.id.tvMX).performClick();
        H_Activity_Detail detail = AppFlow.next(screen, H_Activity_Detail.class);
        View page = AppFlow.currentPage(detail.findViewById(android.R.id.content), R.id.mVP);
        AppFlow.await("the details", () -> AppFlow.texts(page).contains("+980"));
        List<String> rows = AppFlow.texts(page);
        // Besides the new recharge, the details hold rows from the seeded state, such as the gift
        // to 月亮 worth -50.
        assertTrue(rows.toString(), rows.contains("钻石充值 98.00元") && rows.contains("送出棒棒糖x5 给 月亮")
                && rows.contains("-50"));
    }

    @Test
    public void webPagesOpenTheWalletAndAPaidCoinRechargeShowsInItsDetails() {
        H_Activity_MyWallet wallet = AppFlow.next(link("{\"activity\":\"myDiamond\"}"), H_Activity_MyWallet.class);
        // The coupon count is awaited before the other texts are read, so the whole wallet is
        // checked only once it has loaded.
        AppFlow.await("the wallet", () -> AppFlow.texts(wallet.findViewById(android.R.id.content)).contains("1张可用"));
        List<String> shown = AppFlow.texts(wallet.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("5200", "860元", "300金币")));

        H_Activity_My_Miaobi coins = AppFlow.next(link("{\"activity\":\"recharge\"}"), H_Activity_My_Miaobi.class);
        AppFlow.await("the coin packages", () -> AppFlow.texts(coins.findViewById(R.id.mRv)).contains("50元"));
        AppFlow.tap(coins.findViewById(R.id.mRv), "50元");
        coins.findViewById(R.id.mRvPlay).scrollBy(0, 1000);
        AppFlow.tap(coins.findViewById(R.id.mRvPlay), "支付宝（汇付）");
        AppFlow.tap(coins.findViewById(android.R.id.content), "支付50元");
        AppFlow.await("the payment", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // The reset left no orders, so the first order is the coin recharge just made.
        assertTrue(AppFlow.server().state().orderPaid(AppFlow.server().state().orders().get(0).order_sn));

        H_Activity_My_Miaobi account = AppFlow.next(link("{\"activity\":\"myAccount\",\"type\":\"miaobi\"}"),
                H_Activity_My_Miaobi.class);
        // The 50元 recharge on top of the seeded 20.00 coins gives 70.00.
        AppFlow.await("the coins", () -> "70.00".equals(((TextView) account.findViewById(R.id.tv_myYue)).getText().toString()));
        account.findViewById(R.id.llCommit).performClick();
        H_Activity_Detail detail = AppFlow.next(account, H_Activity_Detail.class);
        View page = AppFlow.currentPage(detail.findViewById(android.R.id.content), R.id.mVP);
        AppFlow.await("the details", () -> AppFlow.texts(page).containsAll(Arrays.asList("+50.00", "充值 50.00元")));
    }

    @Test
    public void aStoredCodeGivesItsCouponOnceAndUnknownCodesAreRefused() {
        H_Activity_MyWallet wallet = AppFlow.next(link("{\"activity\":\"myDiamond\"}"), H_Activity_MyWallet.class);
        AppFlow.await("the wallet", () -> AppFlow.texts(wallet.findViewById(android.R.id.content)).contains("1张可用"));
        wallet.findViewById(R.id.rl_coupon).performClick();
        H_Activity_Coupon coupons = AppFlow.next(wallet, H_Activity_Coupon.class);
        AppFlow.await("the coupons", () -> AppFlow.texts(coupons.findViewById(R.id.mRv)).contains("新人陪玩券"));

        // Each pair is a code and the toast it must bring: empty input, an unknown code, a used
        // code, then a valid one.
        for (String[] code : new String[][]{{"", "请输入优惠券激活码！"}, {"NOPE", "兑换码不存在"},
                {"HELLO888", "该兑换码已被使用"}, {"yuyin2027", "兑换成功，获得陪玩立减券"}}) {
            coupons.findViewById(R.id.tvSubmit).performClick();
            // Each attempt opens a fresh redeem screen from the coupon list.
            H_Activity_Exchange_Coupon redeem = AppFlow.next(coupons, H_Activity_Exchange_Coupon.class);
            ((EditText) redeem.findViewById(R.id.et_exchange)).setText(code[0]);
            redeem.findViewById(R.id.rl_exchangeCoupons_exchange).performClick();
            AppFlow.await(code[1], () -> code[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        AppFlow.await("the new coupon", () -> AppFlow.texts(coupons.findViewById(R.id.mRv)).contains("陪玩立减券"));
        // The wallet's count rises from 1 to 2, because the wallet screen refreshes as well as the
        // coupon list.
        AppFlow.await("the count", () -> AppFlow.texts(wallet.findViewById(android.R.id.content)).contains("2张可用"));
        // The second coupon in the state, after the one listed before, now belongs to user 1.
        assertEquals("1", AppFlow.server().state().coupons().get(1).user_id);

        // a web page's coupon link opens the same list
        H_Activity_Coupon linked = AppFlow.next(link("{\"activity\":\"coupon\"}"), H_Activity_Coupon.class);
        AppFlow.await("the coupons", () -> AppFlow.texts(linked.findViewById(R.id.mRv)).contains("陪玩立减券"));
    }

    @Test
    public void unpaidAlipayLargeAmountForUnverifiedCoinBalanceAndTeenagerMode() {
        // Unverified, so the 648元 package triggers the verification dialog below.
        user().verified = false;
        H_Activity_My_ZuanShi screen = diamonds("648元");
        // Alipay (the first method) answers unpaid: the app says so, the order stays unpaid
        AppFlow.tap(screen.findViewById(R.id.mRvPlay), "支付宝");
        AppFlow.tap(screen.findViewById(android.R.id.content), "支付6元");
        AppFlow.await("the refusal", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppFlow.server().state().orders().get(0).paid);
        // A failed payment leaves the balance at the seeded 5200.
        assertEquals(5200, user().diamonds);

        // a large package needs verification first
        AppFlow.tap(screen.findViewById(R.id.mRv), "648元");
        AppFlow.tap(screen.findViewById(android.R.id.content), "支付648元");
        AppFlow.await("the verification dialog", () -> ShadowDialog.getLatestDialog() != null
                && AppFlow.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("金额较大，为保障资金安全\n请先进行实名认证"));
        // Still one order: the large package is refused before any order is made.
        assertEquals(1, AppFlow.server().state().orders().size());

        // the coin balance buys diamonds until it runs out
        AppFlow.tap(screen.findViewById(R.id.mRv), "6元");
        AppFlow.tap(screen.findViewById(R.id.mRvPlay), "余额支付（20.00）");
        AppFlow.tap(screen.findViewById(android.R.id.content), "支付6元");
        AppFlow.await("the purchase", () -> "充值成功".equals(ShadowToast.getTextOfLatestToast()));
        // The 6元 package gives 60 diamonds (5200 + 60 = 5260) and takes 6.00 from the coin balance
        // (20.00 - 6.00 = 14.00).
        assertEquals(5260, user().diamonds);
        assertEquals("14.00", user().money);

        // teenager mode keeps the wallet shut
        H_SharedPreferencesTools.saveSignSP(main, "teenager_status", "2");
        pause();
        main.findViewById(R.id.tvMyQB).performClick();
        // Read at once without waiting: the toast is already showing when performClick returns.
        assertEquals("你已开启青少年模式，无法进行此操作", ShadowToast.getTextOfLatestToast());
    }
}
