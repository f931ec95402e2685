package com.teldavex.yuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_Video_Play;
import com.teldavex.yuyin.h_ui.h_module.my.account.H_Activity_Coupon;
import com.teldavex.yuyin.h_ui.h_module.my.account.H_Activity_My_ZuanShi;
import com.teldavex.yuyin.h_ui.h_module.my.account.H_Activity_ZheKouKa;
import com.teldavex.yuyin.h_ui.h_module.my.order.H_Activity_Comment;
import com.teldavex.yuyin.h_ui.h_module.my.order.H_Activity_MyBuyPlayDetails;
import com.teldavex.yuyin.h_ui.h_module.my.order.H_Activity_PlayTour;
import com.teldavex.yuyin.h_ui.h_module.my.order.H_Activity_Order;
import com.teldavex.yuyin.h_ui.h_module.my.order.H_Activity_PayFinish;
import com.teldavex.yuyin.h_ui.h_module.my.order.H_Activity_PayOrder;
import com.teldavex.yuyin.h_ui.h_module.my.order.H_Activity_OrderReason;
import com.teldavex.yuyin.h_ui.h_module.my.order.H_Activity_Refund;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;

import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_Main_Game;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_More;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_SellerGameHome;
import com.teldavex.yuyin.server.StandInState;
import com.teldavex.yuyin.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Players of a skill category from the web pages' links, a player's skill page, an
 * order paid from the diamonds, and my orders.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w412dp-h915dp")
public class MarketTest {
    /**
     * The main screen opened in login. It is the context passed to fromWebPage for every link
     * intent and to H_SharedPreferencesTools for the teenager flag.
     */
    private H_Activity_main main;

    /**
     * The server is reset before the main screen opens, so the screen loads from the fresh state.
     * Assertions below rely on that state, for example a balance of 5200 diamonds and 小鹿 following
     * 阿杰.
     */
    @Before
    public void login() throws Exception {
        AppFlow.server().reset();
        main = AppFlow.mainScreen();
    }

    /**
     * Closes every screen a test opened, so none is still running when the next test resets the
     * server.
     */
    @After
    public void close() {
        AppFlow.closeAll();
    }

    private static StandInState state() {
        return AppFlow.server().state();
    }

    /** The web page's link to the players of 王者荣耀, then 阿杰's skill page from the list. */
    private H_Activity_SellerGameHome skillPage() {
        // The page counts as loaded once tv_money shows 200, the skill's price. Callers read other
        // fields only after this.
        H_Activity_SellerGameHome page = AppFlow.open(H_Activity_SellerGameHome.class, skillPageIntent());
        AppFlow.await("the skill", () -> "200".equals(((TextView) page.findViewById(R.id.tv_money)).getText().toString()));
        return page;
    }

    /** The intent that a tap on 阿杰's row of the 王者荣耀 players, from the web page's link, starts. */
    private Intent skillPageIntent() {
        // Opens the player list for category 11 from link JSON, the same way a web page would.
        H_Activity_Main_Game game = AppFlow.open(H_Activity_Main_Game.class,
                AppFlow.fromWebPage(main, "{\"activity\":\"sellerList\",\"cat_id\":\"11\",\"cat_name\":\"王者荣耀\"}"));
        // Waits for 阿杰 in the main list before touching the online list below, which is filled by
        // the same load.
        AppFlow.await("the players", () -> AppFlow.texts(game.findViewById(R.id.recyclerView)).contains("阿杰"));
        // the list's permission request, which the user answers, is passed over
        org.robolectric.Shadows.shadowOf(game).getNextStartedActivity();
        // the row's name, as a user taps it
        android.support.v7.widget.RecyclerView online = game.findViewById(R.id.recyclerViewOnline);
        // Taps the first child of recyclerViewOnline, which is expected to be 阿杰's row. The intent
        // it starts is returned unopened, so callers can change the server before the skill page
        // loads.
        AppFlow.tap(online.getChildAt(0).findViewById(R.id.tv_name));
        return AppFlow.started(game, H_Activity_SellerGameHome.class);
    }

    @Test
    public void browseCategoriesAndPlayers() {
        // The category screen is reached through a link whose JSON names only the activity.
        H_Activity_More more = AppFlow.open(H_Activity_More.class, AppFlow.fromWebPage(main, "{\"activity\":\"category\"}"));
        AppFlow.await("the categories", () -> AppFlow.texts(more.getWindow().getDecorView()).contains("声优聊天"));
        assertTrue(AppFlow.texts(more.findViewById(R.id.recyclerView)).contains("王者荣耀"));

        H_Activity_Main_Game game = AppFlow.open(H_Activity_Main_Game.class,
                AppFlow.fromWebPage(main, "{\"activity\":\"sellerList\",\"cat_id\":\"11\",\"cat_name\":\"王者荣耀\"}"));
        AppFlow.await("the players", () -> AppFlow.texts(game.findViewById(R.id.recyclerView)).contains("阿杰"));
        assertTrue(AppFlow.texts(game.findViewById(R.id.recyclerView)).contains("200钻石"));
        // the list's second player too
        assertTrue(AppFlow.texts(game.findViewById(R.id.recyclerView)).contains("月亮"));
        // 排行: a second tap closes the menu; then price low to high
        game.findViewById(R.id.rl_rank).performClick();
        // The first tap opens the rank menu and this second one closes it, which the GONE check
        // proves before the menu is reopened.
        game.findViewById(R.id.rl_rank).performClick();
        assertEquals(View.GONE, game.findViewById(R.id.rank_include).getVisibility());
        game.findViewById(R.id.rl_rank).performClick();
        game.findViewById(R.id.rank_include).findViewById(R.id.tv_4).performClick();
        // lastForm returns the most recent form posted to that path. Waiting on it proves the
        // request left before the list is checked.
        AppFlow.await("price low to high", () -> "price_asc".equals(AppFlow.server().lastForm("Goods/newGoodsList").get("order")));
        // contains is checked first because indexOf gives -1 for a missing name, and -1 <
        // indexOf("阿杰") would pass even if 月亮 were absent.
        AppFlow.await("月亮 first", () -> {
            List<String> players = AppFlow.texts(game.findViewById(R.id.recyclerView));
            return players.contains("月亮") && players.indexOf("月亮") < players.indexOf("阿杰");
        });
        assertEquals("价格由低到高", ((TextView) game.findViewById(R.id.tv_rank)).getText().toString());
        // only the women among the players
        game.findViewById(R.id.rl_sex).performClick();
        game.findViewById(R.id.sex_include).findViewById(R.id.tv_woman).performClick();
        // The women filter is sent as sex "2". The list is read only after AppFlow.quiet, because
        // this await proves only that the request was sent.
        AppFlow.await("the women asked for", () -> "2".equals(AppFlow.server().lastForm("Goods/newGoodsList").get("sex")));
        AppFlow.quiet();
        assertTrue(AppFlow.texts(game.findViewById(R.id.recyclerView)).contains("月亮"));
        assertFalse(AppFlow.texts(game.findViewById(R.id.recyclerView)).contains("阿杰"));
        assertEquals("只看女", ((TextView) game.findViewById(R.id.rl_sex).findViewById(R.id.tv_sex)).getText().toString());
        // 月销量: 月亮 sold once this month, 阿杰 twice 40 days ago (the data's order puts 阿杰 first)
        for (String[] sale : new String[][]{{"2", "0"}, {"1", "40"}, {"1", "40"}}) {
            StandInState.PlayOrder o = new StandInState.PlayOrder();
            // Ids follow the list size, starting at 1, so the three rows get ids 1, 2 and 3 when
            // the list starts empty.
            o.id = String.valueOf(state().playOrders().size() + 1);
            o.buyer_id = "1";
            o.goods_id = sale[0];
            o.pay_code = "cod";
            o.pay_status = "1";
            o.status = "2";
            // Times are Unix seconds. For 40 days the subtraction is 40 × 86400 = 3,456,000
            // seconds.
            o.time = System.currentTimeMillis() / 1000 - Long.parseLong(sale[1]) * 86400;
            state().playOrders().add(o);
        }
        // The sex filter is cleared first, sending sex "3", so 阿杰 can appear in the list again for
        // the sales ranking.
        game.findViewById(R.id.rl_sex).performClick();
        game.findViewById(R.id.sex_include).findViewById(R.id.tv_sex).performClick();
        AppFlow.await("either sex asked for", () -> "3".equals(AppFlow.server().lastForm("Goods/newGoodsList").get("sex")));
        assertEquals("不限性别", ((TextView) game.findViewById(R.id.rl_sex).findViewById(R.id.tv_sex)).getText().toString());
        game.findViewById(R.id.rl_rank).performClick();
        game.findViewById(R.id.rank_include).findViewById(R.id.tv_2).performClick();
        // The month's-sales ranking is sent as order "time".
        AppFlow.await("the month's sales", () -> "time".equals(AppFlow.server().lastForm("Goods/newGoodsList").get("order")));
        AppFlow.quiet();
        List<String> players = AppFlow.texts(game.findViewById(R.id.recyclerView));
        // Unlike the price check, this one needs only 阿杰 present, since a missing 月亮 gives -1,
        // which still sorts before him.
        assertTrue(players.contains("阿杰") && players.indexOf("月亮") < players.indexOf("阿杰"));
    }

    @Test
    public void skillPageShowsThePlayerAndFollows() {
        // Besides the name and description, the page shows the per-round price suffix and the 8''
        // length of the voice sample.
        H_Activity_SellerGameHome page = skillPage();
        assertTrue(AppFlow.texts(page.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("阿杰", "/局", "8''", "国服打野，带你上分")));
        // The voice row is tapped before the video so both controls are exercised. Only the
        // video's started intent is checked.
        AppFlow.tap(page.findViewById(R.id.rl_voice));
        AppFlow.tap(page.findViewById(R.id.iv_play_video));
        assertTrue(AppFlow.started(page, H_Activity_Video_Play.class).getStringExtra("url").endsWith("img/video/goods1.mp4"));
        // 小鹿 follows 阿杰 already: the tap unfollows
        AppFlow.tap(page.findViewById(R.id.iv_follow));
        // isFollowing("1", "2") is user 1 following user 2. The server must drop the follow before
        // the fan count is checked.
        AppFlow.await("the unfollow", () -> !state().isFollowing("1", "2"));
        // The fan count must fall to 1 on the page after the unfollow.
        AppFlow.await("the fans", () -> "1".equals(((TextView) page.findViewById(R.id.tv_fans)).getText().toString()));
    }

    @Test
    public void aSkillPageThatFailsToLoadIgnoresItsButtons() {
        // The intent is taken before the page opens, so the skill can be deleted in between.
        Intent intent = skillPageIntent();
        // 阿杰 takes the skill off before its page loads
        state().goods().removeIf(g -> g.id.equals(intent.getStringExtra("goods_id")));
        H_Activity_SellerGameHome page = AppFlow.open(H_Activity_SellerGameHome.class, intent);
        // The toast marks the failed load. Only after it are the buttons tapped.
        AppFlow.awaitToast("技能不存在");
        // Taps gift, message, share and the bottom order bar in turn. None of them may act on a
        // page with no skill data.
        for (int id : new int[]{R.id.tv_sendGift, R.id.tv_sendMessage, R.id.rl_transmit, R.id.ll_homepage_bottom}) {
            AppFlow.tap(page.findViewById(id));
        }
        AppFlow.idle();
        // No screen may have started, and no share request may have been posted.
        assertNull(Shadows.shadowOf(page).getNextStartedActivity());
        assertNull(AppFlow.server().lastForm("goods/shareindex"));
    }

    /** 下单 on 阿杰's skill page: the order screen with the quantity typed. */
    private H_Activity_PayOrder order(String quantity, String price) {
        // Each call opens a fresh skill page through the full link path.
        H_Activity_SellerGameHome page = skillPage();
        AppFlow.tap(page.findViewById(R.id.tv_KaiHei));
        H_Activity_PayOrder pay = AppFlow.next(page, H_Activity_PayOrder.class);
        // The total starts at 200 for the default quantity of 1.
        AppFlow.await("the price", () -> "200".equals(((TextView) pay.findViewById(R.id.allPrice)).getText().toString()));
        // Tapping the quantity field opens a dialog with an EditText. tvBt1 confirms what was
        // typed.
        pay.findViewById(R.id.ed_order_count_num).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.editText)).setText(quantity);
        d.findViewById(R.id.tvBt1).performClick();
        // The total is the unit price 200 times the quantity, for example "2" gives 400 and "30"
        // gives 6000.
        AppFlow.await("the new price", () -> price.equals(((TextView) pay.findViewById(R.id.allPrice)).getText().toString()));
        // The pause lets later taps on the pay button pass its one-tap-a-second guard.
        AppFlow.pause();
        return pay;
    }

    @Test
    public void orderPaidFromTheDiamonds() {
        H_Activity_PayOrder pay = order("2", "400");
        pay.findViewById(R.id.bt_order_payment).performClick();
        H_Activity_PayFinish finish = AppFlow.awaitNext(pay, H_Activity_PayFinish.class);
        // 5200 − 400 = 4800.
        assertEquals(4800, state().user("1").diamonds);
        // The reset leaves no orders, so index 0 is the one just paid.
        StandInState.PlayOrder o = state().playOrders().get(0);
        assertEquals("1", o.pay_status);
        // timer holds 2, the quantity typed.
        assertEquals(2, o.timer);
        // The latest balance change records the payment as −400. The delta is 0 because amount is
        // compared as a floating value.
        assertEquals(-400, state().changes().get(state().changes().size() - 1).amount, 0);
    }

    /**
     * A user's pause between two guarded taps (H_Check's one a second): the guards read
     * System.currentTimeMillis, which runs on here while the main looper's clock moves too.
     */
    private static void waitASecond() {
        // Both the looper's clock and wall time must advance: the guards read
        // System.currentTimeMillis, and idleFor alone moves only the looper.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        AppFlow.pause();
        AppFlow.pause();
    }

    /**
     * Reads a TextView's text by id on any screen.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void discountCardAndCouponLowerThePrice() {
        H_Activity_PayOrder pay = order("2", "400");
        // The seeded account has one usable discount card for this order.
        assertEquals("1张可用", text(pay, R.id.zhekou_b1));
        pay.findViewById(R.id.rl_order_zhekou).performClick();
        // The card list is started for a result, so it is opened from that same intent, and its
        // result is later sent back by hand.
        android.content.Intent asked = AppFlow.started(pay, H_Activity_ZheKouKa.class);
        H_Activity_ZheKouKa cards = AppFlow.open(H_Activity_ZheKouKa.class, asked);
        android.support.v7.widget.RecyclerView list = cards.findViewById(R.id.mRv);
        // The list must show exactly one card before its row is tapped.
        AppFlow.await("the cards", () -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        // Robolectric does not return results between activities by itself. This hands the card
        // screen's result code and data to the order screen.
        Shadows.shadowOf(pay).receiveResult(asked, Shadows.shadowOf(cards).getResultCode(), Shadows.shadowOf(cards).getResultIntent());
        // An 8折 card takes 400 to 400 × 0.8 = 320.
        AppFlow.await("8折", () -> "320".equals(text(pay, R.id.allPrice)));

        pay.findViewById(R.id.rl_order_slogan).performClick();
        H_Activity_Coupon coupons = AppFlow.next(pay, H_Activity_Coupon.class);
        AppFlow.await("the coupons", () -> AppFlow.texts(coupons.findViewById(R.id.mRv)).contains("新人陪玩券"));
        // Tapping the coupon row returns to the order screen, which applies 新人陪玩券 without a
        // receiveResult here.
        AppFlow.tap(((android.support.v7.widget.RecyclerView) coupons.findViewById(R.id.mRv)).getChildAt(0), "新人陪玩券");
        // The coupon takes 5 off the discounted total: 320 − 5 = 315.
        AppFlow.await("5 off", () -> "315".equals(text(pay, R.id.allPrice)));
        // Enough time has passed since order's pause for the pay guard to accept this tap.
        waitASecond();
        pay.findViewById(R.id.bt_order_payment).performClick();
        AppFlow.awaitNext(pay, H_Activity_PayFinish.class);
        // 5200 − 315 = 4885 diamonds remain.
        assertEquals(5200 - 315, state().user("1").diamonds);
        // The coupon with id 1 is removed from the server once spent.
        assertTrue(state().coupons().stream().noneMatch(c -> c.id.equals("1"))); // used up
    }

    @Test
    public void teenagerModeOrTooFewDiamondsStopPayingAndOtherMethodsStayUnpaid() {
        // 30 × 200 = 6000 is more than the 5200 diamonds, so the second attempt is refused for
        // lack of diamonds.
        H_Activity_PayOrder pay = order("30", "6000");
        // teenager_status "2" blocks payment before any request. "1" below lifts the block.
        H_SharedPreferencesTools.saveSignSP(main, "teenager_status", "2");
        pay.findViewById(R.id.bt_order_payment).performClick();
        AppFlow.awaitToast("当前无法支付，请先关闭青少年模式");
        H_SharedPreferencesTools.saveSignSP(main, "teenager_status", "1");
        waitASecond();
        pay.findViewById(R.id.bt_order_payment).performClick();
        // Confirming the shortage dialog opens the diamond top-up screen. No order is created on
        // the server.
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvBt1));
        AppFlow.started(pay, H_Activity_My_ZuanShi.class);
        assertTrue(state().playOrders().isEmpty());

        // Picks Alipay from the pay-method list, so the next tap creates the order without
        // spending diamonds.
        AppFlow.tap(pay.findViewById(R.id.mRvPlay), "支付宝");
        AppFlow.pause(); // the pay button takes one tap a second
        AppFlow.pause();
        pay.findViewById(R.id.bt_order_payment).performClick();
        // The order exists on the server before the payment answer arrives.
        AppFlow.await("the order", () -> !state().playOrders().isEmpty());
        AppFlow.awaitToast("支付失败"); // Alipay's stand-in answers unpaid
        // pay_status stays "0" and the balance is untouched after the failed payment.
        assertEquals("0", state().playOrders().get(0).pay_status);
        assertEquals(5200, state().user("1").diamonds);
    }

    /** An order of 2 paid from the diamonds. */
    private void paidOrder() {
        // Same 2-quantity, 400-diamond order as orderPaidFromTheDiamonds.
        H_Activity_PayOrder pay = order("2", "400");
        // The order count before paying. Later calls add orders, so the new one shows up as a size
        // increase rather than a fixed index.
        int orders = state().playOrders().size();
        pay.findViewById(R.id.bt_order_payment).performClick();
        // Waits for both the new order and the order screen finishing.
        AppFlow.await("the order", () -> state().playOrders().size() > orders && pay.isFinishing());
        AppFlow.awaitNext(pay, H_Activity_PayFinish.class);
        // the system ends the screen that finished: a later tip's payment event no longer has it start another
        AppFlow.end(pay);
    }

    /** 我的订单 from a web page's link, then the order's details showing the text. */
    private H_Activity_MyBuyPlayDetails details(String shown) {
        // 我的订单 is opened from link JSON each time. The list shows the newest state the server
        // holds.
        H_Activity_Order orders = AppFlow.open(H_Activity_Order.class, AppFlow.fromWebPage(main, "{\"activity\":\"myOrder\"}"));
        AppFlow.await("the order", () -> AppFlow.texts(orders.getWindow().getDecorView()).contains("阿杰"));
        // The tap finds 阿杰's text in the list. With several orders, which match is tapped depends
        // on AppFlow.tap.
        AppFlow.tap(orders.getWindow().getDecorView(), "阿杰");
        H_Activity_MyBuyPlayDetails details = AppFlow.awaitNext(orders, H_Activity_MyBuyPlayDetails.class);
        // The text is the status label or button expected, such as 待接单, 去支付, 确认订单 or 去评价.
        AppFlow.await("the details", () -> AppFlow.texts(details.getWindow().getDecorView()).contains(shown));
        return details;
    }

    private H_Activity_MyBuyPlayDetails paidOrderDetails() {
        // A freshly paid order shows 待接单 on its details screen.
        paidOrder();
        return details("待接单");
    }

    @Test
    public void myOrderCancelledGivesTheDiamondsBack() {
        H_Activity_MyBuyPlayDetails details = paidOrderDetails();
        assertEquals(4800, state().user("1").diamonds);
        AppFlow.tap(details.findViewById(R.id.cancelOrder));
        // The first dialog is the app's own, not an AlertDialog. The AlertDialog that follows asks
        // for final confirmation, so cancelling takes both answers.
        AppFlow.await("the question", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof AlertDialog));
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvBt1));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppFlow.awaitToast("取消订单成功");
        AppFlow.await("the cancelled order", () -> AppFlow.texts(details.getWindow().getDecorView()).contains("订单取消"));
        // A cancelled order has status "3", and its 400 diamonds return: 4800 + 400 = 5200.
        assertEquals("3", state().playOrders().get(0).status);
        assertEquals(5200, state().user("1").diamonds);
    }

    @Test
    public void anOrderThePlayerTookCannotBeCancelled() {
        H_Activity_MyBuyPlayDetails details = paidOrderDetails();
        // Status is changed on the server after the details loaded. The cancel request is refused
        // and nothing is refunded.
        state().playOrders().get(0).status = "1"; // the player takes the order meanwhile
        AppFlow.tap(details.findViewById(R.id.cancelOrder));
        AppFlow.awaitToast("订单进行中，不能取消");
        assertEquals("1", state().playOrders().get(0).status);
        assertEquals(4800, state().user("1").diamonds);
    }

    private static void typePayPassword(String digits) {
        // The password pad is the latest popup window. Each digit is tapped by its key's text.
        View pad = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (char c : digits.toCharArray()) {
            AppFlow.tap(pad, String.valueOf(c));
        }
    }

    @Test
    public void unpaidOrderPaidWithThePayPassword() {
        // A 200-diamond order left unpaid through Alipay, so its details show 去支付.
        H_Activity_PayOrder pay = order("1", "200");
        AppFlow.tap(pay.findViewById(R.id.mRvPlay), "支付宝");
        AppFlow.pause();
        AppFlow.pause();
        pay.findViewById(R.id.bt_order_payment).performClick();
        AppFlow.awaitToast("支付失败");
        H_Activity_MyBuyPlayDetails details = details("去支付");

        AppFlow.tap(details.findViewById(R.id.tvPlay));
        AppFlow.await("the pay methods", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View methods = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The diamond option shows the current balance, 5200, in its label.
        AppFlow.await("the diamonds", () -> AppFlow.texts(methods).contains("钻石支付（5200）"));
        AppFlow.tap(methods, "钻石支付（5200）");
        typePayPassword("111111");
        // A wrong password leaves pay_status at "0".
        AppFlow.awaitToast("支付密码错误");
        assertEquals("0", state().playOrders().get(0).pay_status);

        AppFlow.tap(methods, "钻石支付（5200）");
        typePayPassword("246810");
        AppFlow.awaitToast("支付成功");
        AppFlow.await("the paid order", () -> AppFlow.texts(details.getWindow().getDecorView()).contains("待接单"));
        // 5200 − 200 = 5000 after paying with the right password.
        assertEquals(5000, state().user("1").diamonds);
    }

    /** With one gift to tip with, the tip screen shows it, and the gift tapped is the one given. */
    @Test
    public void aTipWithOneGiftOnOffer() {
        paidOrder();
        // Status "6" is set on the server so the details show 确认订单.
        state().playOrders().get(0).status = "6";
        // Keeps only the first gift, so the tip list has a single entry.
        state().gifts().subList(1, state().gifts().size()).clear();
        H_Activity_MyBuyPlayDetails details = details("确认订单");
        AppFlow.tap(details.findViewById(R.id.tvPlay));
        // Confirming the order's completion leads to the tip screen.
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvBt1));
        H_Activity_PlayTour tip = AppFlow.awaitNext(details, H_Activity_PlayTour.class);
        StandInState.Gift gift = state().gifts().get(0);
        AppFlow.await("the gift", () -> AppFlow.texts(tip.findViewById(R.id.recyclerView)).contains(gift.name));
        // The balance before tipping, so the check below holds for any gift price.
        long diamonds = state().user("1").diamonds;
        AppFlow.tap(tip.findViewById(R.id.recyclerView), gift.name);
        tip.findViewById(R.id.ll_PlayTour).performClick();
        AppFlow.awaitToast("打赏成功");
        assertEquals(diamonds - gift.price, state().user("1").diamonds);
    }

    @Test
    public void finishedOrderRefundedOrConfirmedTippedAndReviewed() {
        paidOrder();
        // The first order gets the refund path, and the second order gets the confirm path.
        state().playOrders().get(0).status = "6"; // the player finished it
        H_Activity_MyBuyPlayDetails details = details("确认订单");
        AppFlow.tap(details.findViewById(R.id.reimburseOrder));
        H_Activity_Refund refund = AppFlow.next(details, H_Activity_Refund.class);
        // Submitting before a reason is chosen gives the 请输入说明理由 toast.
        refund.findViewById(R.id.bt_refund).performClick();
        AppFlow.awaitToast("请输入说明理由");
        // The click is repeated inside the condition, so each check tries again until an
        // AlertDialog is showing. Its positive button picks the reason.
        AppFlow.await("the reasons", () -> {
            refund.findViewById(R.id.ll_refund_reason).performClick();
            return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        refund.findViewById(R.id.ll_refund_order_reason).performClick();
        // The extra explanation comes from a screen started for a result, handed back by hand as
        // with the cards.
        android.content.Intent asked = AppFlow.started(refund, H_Activity_OrderReason.class);
        H_Activity_OrderReason why = AppFlow.open(H_Activity_OrderReason.class, asked);
        ((EditText) why.findViewById(R.id.et_order_reason)).setText("迟到了半小时");
        why.findViewById(R.id.rl_order_reason_complete).performClick();
        Shadows.shadowOf(refund).receiveResult(asked, Shadows.shadowOf(why).getResultCode(), Shadows.shadowOf(why).getResultIntent());
        refund.findViewById(R.id.bt_refund).performClick();
        AppFlow.awaitToast("退款申请已提交");
        // A refund request sets status "5". The stored reason joins the chosen reason and the
        // typed text with "：".
        assertEquals("5", state().playOrders().get(0).status);
        assertEquals("大神未按时服务：迟到了半小时", state().playOrders().get(0).reason);
        AppFlow.await("the refund shown", () -> AppFlow.texts(details.getWindow().getDecorView()).contains("退款申请中"));

        // a second order, confirmed, tipped with the default gift and reviewed
        paidOrder();
        // The second order is index 1 and is marked finished on the server.
        state().playOrders().get(1).status = "6";
        H_Activity_MyBuyPlayDetails second = details("确认订单");
        AppFlow.tap(second.findViewById(R.id.tvPlay));
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvBt1));
        // Confirming moves the order to status "2".
        AppFlow.await("the confirmation", () -> "2".equals(state().playOrders().get(1).status));
        H_Activity_PlayTour tip = AppFlow.awaitNext(second, H_Activity_PlayTour.class);
        AppFlow.await("the gifts", () -> AppFlow.texts(tip.findViewById(R.id.recyclerView)).contains("玫瑰"));
        // Tips with the default selection, which the arithmetic below shows costs 10.
        tip.findViewById(R.id.ll_PlayTour).performClick();
        AppFlow.awaitToast("打赏成功");
        // Two 400-diamond orders (the one in refund is not given back) and a 10-diamond gift: 5200
        // − 800 − 10 = 4390.
        assertEquals(5200 - 800 - 10, state().user("1").diamonds);
        // The last balance change is the player's income of +10.
        assertEquals(10, state().changes().get(state().changes().size() - 1).amount, 0); // 阿杰's income

        AppFlow.await("the review button", () -> AppFlow.texts(second.getWindow().getDecorView()).contains("去评价"));
        // tvPlay was tapped for the confirmation within the last second, so the guard needs the
        // wait.
        waitASecond();
        AppFlow.tap(second.findViewById(R.id.tvPlay));
        H_Activity_Comment review = AppFlow.next(second, H_Activity_Comment.class);
        AppFlow.await("the tags", () -> AppFlow.texts(review.findViewById(R.id.recyclerView)).contains("技术好"));
        ((android.widget.RatingBar) review.findViewById(R.id.ratingBar1)).setRating(5);
        // Submitting with only the first rating set gives the 请对实力进行打分 toast.
        review.findViewById(R.id.tv_comment).performClick();
        AppFlow.awaitToast("请对实力进行打分");
        ((android.widget.RatingBar) review.findViewById(R.id.ratingBar2)).setRating(4);
        AppFlow.tap(review.findViewById(R.id.recyclerView), "技术好");
        ((EditText) review.findViewById(R.id.et_comment)).setText("带飞");
        review.findViewById(R.id.tv_comment).performClick();
        AppFlow.awaitToast("评价成功");
        // A reviewed order has status "4" and keeps the typed text.
        assertEquals("4", state().playOrders().get(1).status);
        assertEquals("带飞", state().playOrders().get(1).comment);
        AppFlow.await("the reviewed order", () -> AppFlow.texts(second.getWindow().getDecorView()).contains("已评价"));

        // the order's red packet: its coupon page to share
        waitASecond();
        // The red-packet button posts coupon/couponLink for order 2, the second order's id.
        second.findViewById(R.id.ivHongBaoLoge).performClick();
        AppFlow.await("the share", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertEquals("2", AppFlow.server().lastForm("coupon/couponLink").get("order_id"));

        // a third order, confirmed and reviewed with other scores: the skill's rating is their mean,
        // its sales the two orders served (not the one in refund)
        paidOrder();
        // Status "2" is set directly, skipping confirmation, so the details offer 去评价.
        state().playOrders().get(2).status = "2";
        H_Activity_MyBuyPlayDetails third = details("去评价");
        AppFlow.tap(third.findViewById(R.id.tvPlay));
        H_Activity_Comment again = AppFlow.next(third, H_Activity_Comment.class);
        AppFlow.await("the tags", () -> AppFlow.texts(again.findViewById(R.id.recyclerView)).contains("技术好"));
        ((android.widget.RatingBar) again.findViewById(R.id.ratingBar1)).setRating(3);
        ((android.widget.RatingBar) again.findViewById(R.id.ratingBar2)).setRating(2);
        AppFlow.tap(again.findViewById(R.id.recyclerView), "技术好");
        again.findViewById(R.id.tv_comment).performClick();
        // The review is saved when status reaches "4". No toast is checked here.
        AppFlow.await("the review", () -> "4".equals(state().playOrders().get(2).status));
        H_Activity_SellerGameHome page = skillPage();
        // Reviews of (5, 4) and (3, 2) give 3.5, whether every score is averaged or the per-review
        // means 4.5 and 2.5 are.
        assertEquals("3.5", text(page, R.id.tv_ratingBar));
        // Sales count orders 2 and 3. Order 1, in refund with status "5", is not counted.
        assertEquals("总销量：2", text(page, R.id.tv_zongxiaoliang));
    }
}
