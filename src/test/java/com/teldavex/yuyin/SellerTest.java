/*
 * Runs the order and skill flows for a buyer (user 1) and a player (user 2) through the real
 * screens, against a server whose state the tests read and seed directly. Orders are seeded with
 * paidOrder or fastOrder and reached through web-page links, pushes or tabs. Helpers then tap
 * buttons and wait on texts or state fields. Several tests switch users on one device with
 * logInAs, which rebuilds main. For that reason, main must be set before firstOrder,
 * sellerOrderInfo, tapCategory or skillPage is called. Balances are checked against a starting
 * balance of 5200 diamonds for user 1, which the fast-order payment screen shows.
 */
package com.teldavex.yuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.teldavex.yuyin.h_entity.H_robOrderBindInfo;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_Dialog;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_Main_Game;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_More;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_SellerGameHome;
import com.teldavex.yuyin.h_ui.h_module.login.ActivityPhoneLogin;
import com.teldavex.yuyin.h_ui.h_module.login.ActivityStartLogin;
import com.teldavex.yuyin.h_ui.h_module.my.applyseller.H_Activity_ApplySellerData;
import com.teldavex.yuyin.h_ui.h_module.my.applyseller.H_Activity_ApplySellerData_YuLe;
import com.teldavex.yuyin.h_ui.h_module.my.applyseller.H_Activity_MyService;
import com.teldavex.yuyin.h_ui.h_module.my.applyseller.H_Activity_SellerHero;
import com.teldavex.yuyin.h_ui.h_module.my.account.MyCharmActivity;
import com.teldavex.yuyin.h_ui.h_module.my.order.H_Activity_MyBuyPlayDetails;
import com.teldavex.yuyin.h_ui.h_module.my.order.H_Activity_OderStatusSet;
import com.teldavex.yuyin.h_ui.h_module.my.order.H_Activity_Order;
import com.teldavex.yuyin.h_ui.h_module.my.order.H_Activity_PayOrder;
import com.teldavex.yuyin.h_ui.h_module.my.order.H_Activity_PlayTour;
import com.teldavex.yuyin.h_ui.h_module.my.order.H_Activity_SellerOrderDetails;
import com.teldavex.yuyin.h_ui.h_module.my.set.H_Activity_MySet;
import com.teldavex.yuyin.h_ui.h_module.play.fastorder.H_Activity_ChooseMaster;
import com.teldavex.yuyin.h_ui.h_module.play.fastorder.H_Activity_ChooseMaster_Custom;
import com.teldavex.yuyin.h_ui.h_module.play.fastorder.H_Activity_FastOrderCancel;
import com.teldavex.yuyin.h_ui.h_module.play.fastorder.H_Activity_FastOrderPay;
import com.teldavex.yuyin.h_ui.h_module.play.fastorder.H_Activity_WaitingMaster;
import com.teldavex.yuyin.h_ui.h_module.play.fastorder.H_Activity_WaitingMaster_Custom;
import com.teldavex.yuyin.h_ui.h_module.play.fastorder.H_Activity_fastorder;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.teldavex.yuyin.server.StandInState;
import com.teldavex.yuyin.testing.AppTestRunner;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The player's side: the orders of 阿杰's skill (王者荣耀, 200 diamonds a game) that
 * 小鹿 paid for, and his skills. 小鹿 applies for a skill (a game's, or an entertainment one). 小鹿's fast orders, which 阿杰 grabs.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w412dp-h915dp")
public class SellerTest {
    /**
     * The current main screen. It is set by mainScreen or logInAs, and the web-page helpers open
     * their links from it.
     */
    private H_Activity_main main;

    @Before
    public void reset() throws Exception {
        // Resets orders, goods and balances, so every test's ids start at "1" and user 1 starts at
        // 5200 diamonds.
        AppFlow.server().reset();
    }

    @After
    public void close() {
        AppFlow.closeAll();
    }

    private static StandInState state() {
        return AppFlow.server().state();
    }

    /** 小鹿 bought 2 games of 阿杰's skill and paid 400 diamonds; the order's status. */
    private static StandInState.PlayOrder paidOrder(String status) {
        StandInState.PlayOrder o = new StandInState.PlayOrder();
        // Ids follow the list size, so the first seeded order is "1" and the second "2". The
        // pushes that carry order "1" rely on this.
        o.id = String.valueOf(state().playOrders().size() + 1);
        o.buyer_id = "1";
        o.goods_id = "1";
        o.timer = 2;
        // Two games at 200 each make 400. The same amount leaves the buyer's balance just below,
        // as if it had been paid.
        o.amount = 400;
        o.pay_code = "cod";
        o.pay_status = "1";
        o.status = status;
        o.time = System.currentTimeMillis() / 1000;
        state().playOrders().add(o);
        // A cancel or an agreed refund is expected to give these 400 back; a refused refund keeps
        // them.
        state().user("1").diamonds -= 400;
        return o;
    }

    /**
     * With type "2" the order list is the player's side; without it, it is the buyer's.
     */
    private static final String SELLER_ORDERS = "{\"activity\":\"myOrder\",\"type\":\"2\"}";
    private static final String BUYER_ORDERS = "{\"activity\":\"myOrder\"}";

    /** 阿杰's orders from a web page's link (myOrder, type 2), then the first order's details. */
    private H_Activity_SellerOrderDetails sellerOrder(String shown) {
        // Logs in with user 2's phone and password, so the list shows orders where user 2 is the
        // seller.
        main = AppFlow.mainScreen("13800000002", "abc888");
        return firstOrder(SELLER_ORDERS, "小鹿", H_Activity_SellerOrderDetails.class, shown);
    }

    /** The orders of a web page's link (myOrder), then the details of the first, which names the other user, showing the text. */
    private <T extends Activity> T firstOrder(String link, String other, Class<T> screen, String shown) {
        H_Activity_Order orders = AppFlow.open(H_Activity_Order.class, AppFlow.fromWebPage(main, link));
        // The list loads asynchronously; tapping before the other user's name appears would find
        // nothing.
        AppFlow.await("the order", () -> AppFlow.texts(orders.getWindow().getDecorView()).contains(other));
        AppFlow.tap(orders.getWindow().getDecorView(), other);
        // awaitNext rather than next, because the details screen starts only after the tap's
        // handling runs.
        T details = AppFlow.awaitNext(orders, screen);
        AppFlow.await(shown, () -> AppFlow.texts(details.getWindow().getDecorView()).contains(shown));
        return details;
    }

    /** The phone's user logs out (我的 → 设置 → 退出登录) and the user of the phone number logs in. */
    private void logInAs(String phone, String password) {
        // logOut goes through the me tab and settings and returns the settings screen, which
        // starts the start-login screen.
        H_Activity_MySet set = AppFlow.logOut(main);
        Intent start = AppFlow.started(set, ActivityStartLogin.class);
        // The start-login intent is read before closeAll, because closeAll ends the settings
        // screen that started it.
        AppFlow.closeAll(); // the screens the logout closed end
        ActivityStartLogin login = AppFlow.open(ActivityStartLogin.class, start);
        login.findViewById(R.id.ll_phone).performClick();
        ActivityPhoneLogin byPhone = AppFlow.next(login, ActivityPhoneLogin.class);
        AppFlow.login(byPhone, phone, password);
        // Login is asynchronous; the next started activity appears only once the server has
        // answered.
        AppFlow.await("the login", () -> shadowOf(byPhone).peekNextStartedActivity() != null);
        main = AppFlow.next(byPhone, H_Activity_main.class);
    }

    /** The order's details from a web page's link (sellerOrderInfo). */
    private H_Activity_SellerOrderDetails sellerOrderInfo(StandInState.PlayOrder o, String shown) {
        H_Activity_SellerOrderDetails details = AppFlow.open(H_Activity_SellerOrderDetails.class,
                AppFlow.fromWebPage(main, "{\"activity\":\"sellerOrderInfo\",\"order_id\":\"" + o.id + "\"}"));
        AppFlow.await(shown, () -> AppFlow.texts(details.getWindow().getDecorView()).contains(shown));
        return details;
    }

    /** Taps the details' main button, confirms its question if one opens, waits for the next label. */
    private static void step(H_Activity_SellerOrderDetails details, String next) {
        // Clears dialogs left from earlier steps; otherwise a stale dialog would be taken as this
        // tap's question and confirmed.
        ShadowDialog.reset();
        AppFlow.tap(details.findViewById(R.id.tvPlay));
        // Some steps ask for confirmation and some do not, so tvBt1 is tapped only when a new
        // dialog opened.
        if (ShadowDialog.getLatestDialog() != null) {
            AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvBt1));
        }
        AppFlow.await(next, () -> AppFlow.texts(details.getWindow().getDecorView()).contains(next));
    }

    @Test
    public void playerAcceptsStartsAndFinishesAnOrder() {
        StandInState.PlayOrder o = paidOrder("0");
        H_Activity_SellerOrderDetails details = sellerOrder("接受订单");
        // Accepting moves status from "0" to "1", and the button's label becomes 开始服务.
        step(details, "开始服务");
        assertEquals("1", o.status);
        step(details, "结束服务");
        // Starting the service stamps begin_time on the order.
        assertTrue(o.begin_time > 0);
        // on the same phone 小鹿 logs in: her order in service offers 续单, the skill ordered again
        logInAs("13800000001", "123456");
        H_Activity_MyBuyPlayDetails buyer = firstOrder(BUYER_ORDERS, "阿杰", H_Activity_MyBuyPlayDetails.class, "续单");
        AppFlow.tap(buyer.findViewById(R.id.tvPlay));
        H_Activity_PayOrder again = AppFlow.next(buyer, H_Activity_PayOrder.class);
        // A repeat order is for one game, so the total is the skill's single price of 200, not the
        // first order's 400.
        AppFlow.await("the skill's price", () -> "200".equals(((TextView) again.findViewById(R.id.allPrice)).getText().toString()));

        logInAs("13800000002", "abc888");
        step(firstOrder(SELLER_ORDERS, "小鹿", H_Activity_SellerOrderDetails.class, "结束服务"), "待确认");
        // The player ending the service moves status to "6" and leaves the buyer's confirmation
        // pending.
        assertEquals("6", o.status);
        // 小鹿 confirms it and tips 阿杰 a rose, tapped in the gifts' list
        logInAs("13800000001", "123456");
        buyer = firstOrder(BUYER_ORDERS, "阿杰", H_Activity_MyBuyPlayDetails.class, "确认订单");
        AppFlow.tap(buyer.findViewById(R.id.tvPlay));
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvBt1));
        H_Activity_PlayTour tip = AppFlow.awaitNext(buyer, H_Activity_PlayTour.class);
        AppFlow.await("the gifts", () -> AppFlow.texts(tip.findViewById(R.id.recyclerView)).contains("玫瑰"));
        AppFlow.tap(tip.findViewById(R.id.recyclerView), "玫瑰");
        tip.findViewById(R.id.ll_PlayTour).performClick();
        AppFlow.awaitToast("打赏成功");
        // The buyer's confirmation sets status "2".
        assertEquals("2", o.status);
        // the tip's message goes to 阿杰
        AppFlow.await("the tip's message", () -> {
            // getLastMsg is null until a message is in the conversation, hence the null check
            // before reading its first element.
            TIMMessage last = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "100002").getLastMsg();
            return last != null && "打赏了你一个玫瑰".equals(((TIMTextElem) last.getElement(0)).getText());
        });
        // 阿杰's income (4300) has the order's 400 and the rose's 1
        logInAs("13800000002", "abc888");
        main.findViewById(R.id.rb_my).performClick();
        AppFlow.await("the me tab", () -> AppFlow.texts(main.findViewById(R.id.fl_content)).contains("阿杰"));
        AppFlow.tap(main.findViewById(R.id.fl_content), "魅力值");
        MyCharmActivity charm = AppFlow.next(main, MyCharmActivity.class);
        // 4300 + 400 for the order + 1 for the rose = 4701.
        AppFlow.await("the income", () -> "4701".equals(((TextView) charm.findViewById(R.id.charm_value_tv)).getText().toString()));
    }

    /** Umeng hands the app a push with the extras (key, value, ...), then the user taps it: the screen it opens. */
    private static <T extends Activity> T pushed(Class<T> screen, String... extra) {
        Application app = RuntimeEnvironment.getApplication();
        UMessage message = new UMessage();
        // Extras come in key, value pairs, so an odd count would read past the array's end.
        for (int i = 0; i < extra.length; i += 2) {
            message.extra.put(extra[i], extra[i + 1]);
        }
        PushAgent push = PushAgent.getInstance(app);
        // Delivering the message and then taking the click's custom action matches a notification
        // that arrives and is tapped.
        push.getMessageHandler().dealWithNotificationMessage(app, message);
        push.getNotificationClickHandler().dealWithCustomAction(app, message);
        AppFlow.idle();
        Intent last = null;
        // Drains every started activity and keeps only the last, the screen the tap finally
        // opened.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            last = i;
        }
        // Checks the class before opening, so a push routed elsewhere fails here and not on a
        // later cast.
        assertEquals(screen.getName(), last.getComponent().getClassName());
        return AppFlow.open(screen, last);
    }

    @Test
    public void playerCancelsWithAReasonAndDecidesRefunds() {
        StandInState.PlayOrder o = paidOrder("0");
        // The seller's phone, which receives the new-order push.
        main = AppFlow.mainScreen("13800000002", "abc888");
        // the new order's push: its pop-up opens the order
        H_Activity_Dialog pop = pushed(H_Activity_Dialog.class, "type", "16", "result", "{\"data\":\"1\",\"nickname\":\"小鹿\",\"game_name\":\"王者荣耀\",\"goods_num\":\"2\",\"total_amount\":\"400\"}");
        assertEquals("小鹿 下单了 王者荣耀 x2\n订单金额：400", ((TextView) pop.findViewById(R.id.tvDialogContent)).getText().toString());
        AppFlow.tap(pop.findViewById(R.id.tvDialogConfirm));
        H_Activity_SellerOrderDetails details = AppFlow.next(pop, H_Activity_SellerOrderDetails.class);
        AppFlow.await("the order", () -> AppFlow.texts(details.getWindow().getDecorView()).contains("接受订单"));
        AppFlow.tap(details.findViewById(R.id.cancelOrder));
        AppFlow.await("the warning", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The count reads 0 because the player has not cancelled this week in the fresh state.
        assertTrue(AppFlow.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您本周已取消订单0次，\n若超时三次，将受到系统惩罚，\n确定要取消订单么？"));
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppFlow.await("the reasons", () -> ShadowDialog.getLatestDialog() != warning);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppFlow.awaitToast("取消订单成功");
        AppFlow.await("the cancelled order", () -> AppFlow.texts(details.getWindow().getDecorView()).contains("已取消"));
        assertEquals("临时有事", o.reason);
        // 5200 − 400 paid + 400 refunded on the cancel = 5200.
        assertEquals(5200, state().user("1").diamonds);

        // 小鹿 asked for refunds of two finished orders: one refused, one agreed
        StandInState.PlayOrder refused = paidOrder("5");
        StandInState.PlayOrder agreed = paidOrder("5");
        AppFlow.tap(sellerOrderInfo(refused, "拒绝").findViewById(R.id.cancelOrder));
        // Refusing a refund sends status "5" to "6", the same status an ended service waits in.
        AppFlow.await("the refusal", () -> "6".equals(refused.status));
        H_Activity_SellerOrderDetails refund = sellerOrderInfo(agreed, "同意");
        step(refund, "已取消");
        assertEquals("3", agreed.status);
        // Two more orders take 5200 down to 4400; only the agreed one refunds 400, giving 4800,
        // and its status becomes "3".
        assertEquals(4800, state().user("1").diamonds);
    }

    /** Taps the price box of the skill row that shows the price. */
    private static void tapPrice(H_Activity_MyService service, String price) {
        // Only the first skill row of mRv is searched, and every price box in it whose text equals
        // the price is clicked.
        RecyclerView prices = ((RecyclerView) service.findViewById(R.id.mRv)).getChildAt(0).findViewById(R.id.rv_price);
        for (int i = 0; i < prices.getChildCount(); i++) {
            if (((TextView) prices.getChildAt(i).findViewById(R.id.tvCont)).getText().toString().equals(price)) {
                prices.getChildAt(i).findViewById(R.id.cbSelect).performClick();
            }
        }
        // Lets the click's request and its toast run before the caller checks them.
        AppFlow.idle();
    }

    @Test
    public void mySkillPricedAndTakenOffSaleAndNotices() {
        main = AppFlow.mainScreen("13800000002", "abc888");
        H_Activity_MyService service = AppFlow.open(H_Activity_MyService.class, AppFlow.fromWebPage(main, "{\"activity\":\"myGoods\"}"));
        AppFlow.await("my skill", () -> AppFlow.texts(service.findViewById(R.id.mRv)).containsAll(Arrays.asList("王者荣耀", "已上架", "200/局", "300/局")));
        // 300 opens after 10 finished orders: 阿杰 has none
        tapPrice(service, "300/局");
        AppFlow.awaitToast("需要接10单解锁该价格");
        tapPrice(service, "100/局");
        AppFlow.awaitToast("价格已修改");
        // The first goods entry is the player's only skill; its price is now 100.
        assertEquals(100, state().goods().get(0).price);
        AppFlow.tap(service.findViewById(R.id.mRv), "下架");
        AppFlow.await("off sale", () -> AppFlow.texts(service.findViewById(R.id.mRv)).contains("已下架"));
        // Taking it off sale sets is_on_sale to "0" and the row's label to 已下架.
        assertEquals("0", state().goods().get(0).is_on_sale);

        AppFlow.tap(service.findViewById(R.id.llCommit));
        H_Activity_OderStatusSet notices = AppFlow.next(service, H_Activity_OderStatusSet.class);
        AppFlow.tap(notices.findViewById(R.id.rlOrderSwitch3));
        // The third switch on the notices screen sets is_send_sms to "1" for user 2.
        AppFlow.await("the SMS notice", () -> "1".equals(state().user("2").is_send_sms));
    }

    /** 小鹿's fast order for a player of 王者荣耀 of either sex, for an hour, posted now. */
    private static StandInState.FastOrder fastOrder() {
        StandInState.FastOrder f = new StandInState.FastOrder();
        // A fixed id of "1"; the pushes in the tests carry this id, so only one fast order per
        // test is supported.
        f.id = "1";
        f.user_id = "1";
        // "11" is the category that choosing 王者荣耀 on the posting screen stores, as
        // fastOrderPostedGrabbedChosenAndPaid asserts.
        f.cat_id = "11";
        f.sex = "3";
        f.timer = 1;
        f.time = System.currentTimeMillis() / 1000;
        state().fastOrders.add(f);
        return f;
    }

    /** The player's phone grabs the fast order: the app's request, made while the store holds the player. */
    private static H_robOrderBindInfo grabFrom(String playerId, String fastId) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Saves the logged-in user id before the switch.
        String me = H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id");
        // Requests are built from the stored user id, so swapping it makes this one be sent as the
        // player.
        H_SharedPreferencesTools.saveSignUserSP(context, "sp_userinfo", "user_id", playerId);
        try {
            HashMap<String, String> form = new HashMap<>();
            form.put("fast_id", fastId);
            // Runs synchronously with execute(), so the answer is in hand before the id is
            // restored.
            return Api.getApiService().robOrder(HttpEncrypt.sendArgumentString(form, context)).execute().body();
        } finally {
            // Restored in finally, so a failed request still leaves the phone's own user in place
            // for later steps.
            H_SharedPreferencesTools.saveSignUserSP(context, "sp_userinfo", "user_id", me);
        }
    }

    /** Taps the wheel pop-up's confirm: its first item. */
    private static void pickFirst() {
        // Confirming without turning the wheel takes its first item.
        AppFlow.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_game_confirm));
    }

    /** Picks 男 and 1小时, the wheels' first items, and posts. */
    private static void postFor1HourWithAMan(H_Activity_fastorder post) {
        // Sex wheel; its first item is 男, stored as sex "1".
        AppFlow.tap(post.findViewById(R.id.rlSelect2));
        pickFirst();
        // Duration wheel; its first item gives timer 1.
        AppFlow.tap(post.findViewById(R.id.rlSelect3));
        pickFirst();
        AppFlow.pause();
        AppFlow.tap(post.findViewById(R.id.btPlay));
    }

    @Test
    public void fastOrderPostedGrabbedChosenAndPaid() throws Exception {
        main = AppFlow.mainScreen("13800000001", "123456");
        // nothing in the app starts the fast order screen: it is started with the intent it reads
        H_Activity_fastorder post = AppFlow.open(H_Activity_fastorder.class, new Intent(main, H_Activity_fastorder.class));
        AppFlow.await("the categories", () -> AppFlow.texts(post.findViewById(R.id.rvGame)).contains("王者荣耀"));
        // Posting with no category chosen is refused with a toast and sends nothing.
        AppFlow.tap(post.findViewById(R.id.btPlay));
        AppFlow.awaitToast("请选择服务类别");
        AppFlow.tap(post.findViewById(R.id.rlSelect1));
        AppFlow.tap(post.findViewById(R.id.rvGame), "王者荣耀");
        // The price line changes with the chosen category.
        assertEquals("120钻石起", ((TextView) post.findViewById(R.id.tvPrice)).getText().toString());
        postFor1HourWithAMan(post);
        H_Activity_WaitingMaster waiting = AppFlow.awaitNext(post, H_Activity_WaitingMaster.class);
        assertTrue(((TextView) waiting.findViewById(R.id.tvContent)).getText().toString().startsWith("您发布的订单已发送给1位大神"));
        StandInState.FastOrder f = state().fastOrders.get(0);
        // Chosen values as stored: category "11", sex "1" from 男, timer 1 hour.
        assertEquals(Arrays.asList("11", "1", 1), Arrays.asList(f.cat_id, f.sex, f.timer));

        // 阿杰 grabs it on his phone: the waiting screen hears it on the order's topic
        AppFlow.pause();
        // Status "1" in the answer means the grab succeeded; the waiting screen then starts the
        // choosing screen.
        assertEquals("1", grabFrom("2", f.id).status);
        H_Activity_ChooseMaster choose = AppFlow.awaitNext(waiting, H_Activity_ChooseMaster.class);
        // the waiting screen finished itself: as on a phone it is destroyed, which stops its falling stars' thread
        AppFlow.end(waiting);
        AppFlow.await("the players who grabbed", () -> AppFlow.texts(choose.findViewById(R.id.mRv)).contains("阿杰"));
        AppFlow.tap(choose.findViewById(R.id.mRv), "王者荣耀");
        // The count in brackets is the number of players selected, one after the tap.
        assertEquals("结算(1)", ((TextView) choose.findViewById(R.id.btToPay)).getText().toString());
        AppFlow.tap(choose.findViewById(R.id.btToPay));
        H_Activity_FastOrderPay pay = AppFlow.next(choose, H_Activity_FastOrderPay.class);
        AppFlow.await("the price", () -> "¥200".equals(((TextView) pay.findViewById(R.id.tvPrice)).getText().toString()));
        // The balance shows user 1's starting 5200 diamonds before paying.
        assertEquals("(5200钻石)", ((TextView) pay.findViewById(R.id.tvBalance)).getText().toString());
        AppFlow.tap(pay.findViewById(R.id.btPay));
        AppFlow.await("the payment", () -> "2".equals(f.status) && pay.isFinishing());
        assertTrue(choose.isFinishing());
        assertEquals("2", f.status);
        // 5200 − 200 = 5000. Paying also creates a play order for user 1 with amount 200 and
        // pay_status "1".
        assertEquals(5000, state().user("1").diamonds);
        StandInState.PlayOrder o = state().playOrders().get(0);
        assertEquals(Arrays.asList("1", "1", 200L, "1"), Arrays.asList(o.buyer_id, o.goods_id, o.amount, o.pay_status));
    }

    @Test
    public void customFastOrderGrabbedAndEnded() throws Exception {
        main = AppFlow.mainScreen("13800000001", "123456");
        H_Activity_fastorder post = AppFlow.open(H_Activity_fastorder.class, new Intent(main, H_Activity_fastorder.class));
        AppFlow.await("the categories", () -> AppFlow.texts(post.findViewById(R.id.rvGame)).contains("王者荣耀"));
        AppFlow.tap(post.findViewById(R.id.rlSelect1));
        EditText custom = post.findViewById(R.id.edCustomInput);
        // The custom box gets a touch first, as a user's finger would give it before typing.
        custom.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        custom.setText("陪我看电影");
        AppFlow.tap(post.findViewById(R.id.btCustomConfirm));
        postFor1HourWithAMan(post);
        H_Activity_WaitingMaster_Custom waiting = AppFlow.awaitNext(post, H_Activity_WaitingMaster_Custom.class);
        StandInState.FastOrder f = state().fastOrders.get(0);
        // A custom request stores category "0" and keeps the typed text as the game name.
        assertEquals(Arrays.asList("0", "陪我看电影"), Arrays.asList(f.cat_id, f.game_name));
        AppFlow.pause();
        assertEquals("1", grabFrom("2", f.id).status);
        H_Activity_ChooseMaster_Custom choose = AppFlow.awaitNext(waiting, H_Activity_ChooseMaster_Custom.class);
        AppFlow.end(waiting);
        AppFlow.await("the players who grabbed", () -> AppFlow.texts(choose.findViewById(R.id.mRv)).contains("阿杰"));
        AppFlow.tap(choose.findViewById(R.id.tv_finish));
        // Ending a custom order sets status "2" and closes the choosing screen, with no payment
        // screen.
        AppFlow.await("the order ended", () -> "2".equals(f.status) && choose.isFinishing());
    }

    @Test
    public void fastOrderCancelledFromThePushThatAPlayerGrabbedIt() {
        StandInState.FastOrder f = fastOrder();
        main = AppFlow.mainScreen("13800000001", "123456");
        // A type "11" push with the fast order's id opens the screen for choosing among players
        // who grabbed.
        H_Activity_ChooseMaster choose = pushed(H_Activity_ChooseMaster.class, "type", "11", "fast_id", f.id, "time", "500");
        AppFlow.tap(choose.findViewById(R.id.llCommit));
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvBt1)); // 取消订单
        H_Activity_FastOrderCancel cancel = AppFlow.next(choose, H_Activity_FastOrderCancel.class);
        AppFlow.await("the reasons", () -> AppFlow.texts(cancel.findViewById(R.id.plmrv_fastCancelReason)).contains("等待时间太长"));
        ((EditText) cancel.findViewById(R.id.et_fastCancelReason)).setText("临时有事");
        AppFlow.tap(cancel.findViewById(R.id.bt_fastCancelReason));
        // Typed text alone is not enough; a listed reason has to be chosen first.
        AppFlow.awaitToast("请先选择取消订单的理由");
        AppFlow.tap(cancel.findViewById(R.id.plmrv_fastCancelReason), "等待时间太长");
        AppFlow.tap(cancel.findViewById(R.id.bt_fastCancelReason));
        AppFlow.await("the cancelled order", () -> "3".equals(f.status));
        // The stored reason joins the chosen reason and the typed text with a full-width colon.
        assertEquals("等待时间太长：临时有事", f.reason);
        // Both the cancel screen and the choosing screen behind it are closed after the cancel
        // succeeds.
        AppFlow.await("the screens closed", () -> cancel.isFinishing() && choose.isFinishing());
    }

    @Test
    public void playerGrabsAFastOrderFirstAndASecondIsRefused() throws Exception {
        StandInState.FastOrder f = fastOrder();
        main = AppFlow.mainScreen("13800000002", "abc888");
        // A type "6" push shows a pop-up, and confirming it grabs the fast order from user 2's
        // phone.
        H_Activity_Dialog pop = pushed(H_Activity_Dialog.class, "type", "6", "result", "{\"fast_id\":\"1\",\"nickname\":\"小鹿\",\"cate_name\":\"王者荣耀\"}");
        assertEquals("小鹿 想找人一起玩 王者荣耀", ((TextView) pop.findViewById(R.id.tvDialogContent)).getText().toString());
        AppFlow.tap(pop.findViewById(R.id.tvDialogConfirm));
        AppFlow.awaitToast("抢单成功");
        assertTrue(pop.isFinishing());
        assertEquals(Arrays.asList("1"), f.grabbed);
        // 月亮 plays 王者荣耀 too, and comes second
        assertEquals("手慢了，订单已被抢", grabFrom("5", f.id).text);
    }

    /** Holds the recorder's button down for the time, by the looper's clock. */
    private static void record(View mic, long millis) {
        // Press and release are separate events; the time between them is the looper's clock, not
        // real time.
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Advances the main looper by the duration, so 4500 ms reads as 4 s and 6500 ms as 6 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Lets the release's handling run before the caller checks for toasts or the popup.
        AppFlow.idle();
    }

    private static View popup() {
        // The latest popup window opened by any screen of the app.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void skillAppliedWithLevelScreenshotVoiceAndVideoShowsOnItsPage() throws Exception {
        main = AppFlow.mainScreen("13800000001", "123456");
        // Granted up front, so the pickers open without a permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        H_Activity_More more = tapCategory("addService", R.id.recyclerView, "和平精英");
        H_Activity_ApplySellerData apply = AppFlow.next(more, H_Activity_ApplySellerData.class);
        AppFlow.await("the form", () -> "选择段位".equals(((TextView) apply.findViewById(R.id.tvTitle1)).getText().toString()));
        AppFlow.tap(apply.findViewById(R.id.rl1));
        pickFirst(); // 青铜
        screenshot(apply);
        // a voice of 4 s is too short; one of 6 s is uploaded
        AppFlow.tap(apply.findViewById(R.id.rlUpVoice));
        View mic = popup().findViewById(R.id.imSong);
        record(mic, 4500);
        // Recordings shorter than 5 s are rejected, so the 4500 ms take is not uploaded.
        AppFlow.awaitToast("录音时长至少5秒请重录");
        voice(apply, mic);
        // the optional video from the phone
        AppFlow.tap(apply.findViewById(R.id.imNovideo));
        AppFlow.tap(popup().findViewById(R.id.rl_cover_two)); // 手机上传
        File video = new File(apply.getCacheDir(), "skill.mp4");
        // A 2048-byte empty file is enough for the picker result; only an upload must succeed.
        java.nio.file.Files.write(video.toPath(), new byte[2048]);
        // Answers the picker the screen started with the file's Uri, as the chooser would.
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        AppFlow.awaitToast("视频上传成功");
        AppFlow.tap(apply.findViewById(R.id.btPublish));
        AppFlow.awaitToast("提交成功");
        StandInState.Goods g = state().goods().get(state().goods().size() - 1);
        // The first level item gives skill_level "1", the 6500 ms voice gives speech_time "6", and
        // the new skill is priced at 100 and on sale.
        assertEquals(Arrays.asList("1", "12", "1", "6", 100L, "1"), Arrays.asList(g.seller_id, g.cat_id, g.skill_level, g.speech_time, g.price, g.is_on_sale));
        // All three files were uploaded, so each stored path starts with upload/.
        assertTrue(g.cover.startsWith("upload/") && g.speech.startsWith("upload/") && g.video.startsWith("upload/"));

        // 小鹿 is now among the players of 和平精英, and her skill page shows it
        H_Activity_SellerGameHome page = skillPage("12", "和平精英");
        AppFlow.await("the skill", () -> "100".equals(((TextView) page.findViewById(R.id.tv_money)).getText().toString()));
    }

    @Test
    public void entertainmentSkillAppliedWithWhatThePlayerIsGoodAtAndAVoice() {
        main = AppFlow.mainScreen("13800000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        H_Activity_More more = tapCategory("addService", R.id.recyclerView2, "声优聊天");
        H_Activity_ApplySellerData_YuLe apply = AppFlow.next(more, H_Activity_ApplySellerData_YuLe.class);
        // Waits until the form has loaded its data from skill/applyGoodsInfo before tapping.
        AppFlow.await("the form", () -> AppFlow.server().lastForm("skill/applyGoodsInfo") != null);
        AppFlow.quiet();
        // the form asks for what the player is good at first
        AppFlow.tap(apply.findViewById(R.id.bt));
        // Submitting with the text empty is refused first.
        AppFlow.awaitToast("请填写接单说明");
        ((EditText) apply.findViewById(R.id.et)).setText("温柔御姐音，陪你聊天唱歌");
        AppFlow.tap(apply.findViewById(R.id.flLuZhi));
        record(popup().findViewById(R.id.imSong), 6500);
        AppFlow.tap(popup().findViewById(R.id.rl_cover_two)); // 上传
        AppFlow.awaitToast("语音上传成功");
        AppFlow.tap(apply.findViewById(R.id.bt));
        AppFlow.awaitToast("提交成功");
        StandInState.Goods g = state().goods().get(state().goods().size() - 1);
        // Entertainment skills are stored in category "21" and priced per hour.
        assertEquals(Arrays.asList("1", "21", "温柔御姐音，陪你聊天唱歌", "6", "小时"), Arrays.asList(g.seller_id, g.cat_id, g.remark, g.speech_time, g.unit));
        assertTrue(g.speech.startsWith("upload/"));
    }

    /** Picks a screenshot from the gallery. */
    private static void screenshot(H_Activity_ApplySellerData apply) throws Exception {
        AppFlow.tap(apply.findViewById(R.id.imUpIm));
        AppFlow.tap(popup().findViewById(R.id.rl_cover_two)); // 相册选择
        File shot = new File(apply.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // A 40×40 PNG written to the cache serves as the picked image.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the image to the request the gallery tap started.
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
    }

    /** Records 6 s on the open recorder and uploads it. */
    private static void voice(H_Activity_ApplySellerData apply, View mic) {
        record(mic, 6500);
        AppFlow.tap(popup().findViewById(R.id.rl_cover_two)); // 上传
        // The label reads 6s once the 6500 ms recording is uploaded.
        AppFlow.await("the voice", () -> "6s".equals(((TextView) apply.findViewById(R.id.tvVoiceTime)).getText().toString()));
    }

    /** The categories of a web page's link (addService or category): taps the named one, once the list shows it. */
    private H_Activity_More tapCategory(String activity, int list, String name) {
        // The link's activity field names which category screen opens, addService or category.
        H_Activity_More more = AppFlow.open(H_Activity_More.class, AppFlow.fromWebPage(main, "{\"activity\":\"" + activity + "\"}"));
        // The list id matters: game skills are in recyclerView and entertainment skills in
        // recyclerView2.
        AppFlow.await("the categories", () -> AppFlow.texts(more.findViewById(list)).contains(name));
        AppFlow.tap(more.findViewById(list), name);
        return more;
    }

        /** 小鹿's skill page, from the players of the category that a web page links to. */
    private H_Activity_SellerGameHome skillPage(String catId, String catName) {
        H_Activity_Main_Game game = AppFlow.open(H_Activity_Main_Game.class,
                AppFlow.fromWebPage(main, "{\"activity\":\"sellerList\",\"cat_id\":\"" + catId + "\",\"cat_name\":\"" + catName + "\"}"));
        AppFlow.await("the players", () -> AppFlow.texts(game.findViewById(R.id.recyclerView)).contains("小鹿"));
        // Consumes the activity the list started, so next() finds the seller page rather than that
        // request.
        shadowOf(game).getNextStartedActivity(); // the list's permission request, answered
        // Taps the name within the first row only, which holds the buyer's new skill.
        AppFlow.tap(((RecyclerView) game.findViewById(R.id.recyclerView)).getChildAt(0), "小鹿");
        return AppFlow.next(game, H_Activity_SellerGameHome.class);
    }

    @Test
    public void gameSkillWithThreeHeroesAndTwoPositionsShowsThemOnItsPage() throws Exception {
        main = AppFlow.mainScreen("13800000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        H_Activity_More more = tapCategory("addService", R.id.recyclerView, "英雄联盟手游");
        H_Activity_ApplySellerData apply = AppFlow.next(more, H_Activity_ApplySellerData.class);
        AppFlow.await("the form", () -> "选择段位".equals(((TextView) apply.findViewById(R.id.tvTitle1)).getText().toString()));
        AppFlow.tap(apply.findViewById(R.id.rl1));
        pickFirst(); // 青铜
        AppFlow.tap(apply.findViewById(R.id.btPublish));
        // Publishing without heroes is refused.
        AppFlow.awaitToast("你选择的英雄不能为空");
        // three heroes of the first tab, 上单
        AppFlow.tap(apply.findViewById(R.id.rl2));
        H_Activity_SellerHero shown = AppFlow.next(apply, H_Activity_SellerHero.class);
        AppFlow.await("the heroes", () -> AppFlow.texts(shown.findViewById(R.id.recyclerView)).contains("剑姬"));
        // rebuilt by the system, as after a rotation, the page keeps its heroes
        H_Activity_SellerHero heroes = AppFlow.recreate(shown);
        AppFlow.await("the heroes kept", () -> AppFlow.texts(heroes.findViewById(R.id.recyclerView)).contains("剑姬"));
        // Taps the first three heroes, which are stored as 1,2,3.
        for (int i = 0; i < 3; i++) {
            ((RecyclerView) heroes.findViewById(R.id.recyclerView)).getChildAt(i).findViewById(R.id.iv_icon).performClick();
        }
        AppFlow.tap(heroes.findViewById(R.id.llCommit));
        AppFlow.tap(apply.findViewById(R.id.rl3));
        // Without this short idle the popup has no laid-out rows to tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the positions' popup lays out on the next frame
        AppFlow.tap(popup(), "上单");
        AppFlow.tap(popup(), "打野");
        AppFlow.tap(popup().findViewById(R.id.tvTiJiao));
        screenshot(apply);
        AppFlow.tap(apply.findViewById(R.id.rlUpVoice));
        voice(apply, popup().findViewById(R.id.imSong));
        AppFlow.tap(apply.findViewById(R.id.btPublish));
        AppFlow.awaitToast("提交成功");
        StandInState.Goods g = state().goods().get(state().goods().size() - 1);
        // Heroes are stored as ids joined by commas, and the two positions as "1,2" for 上单 and 打野.
        assertEquals(Arrays.asList("956", "1", "1,2,3", "1,2"), Arrays.asList(g.cat_id, g.skill_level, g.heroes, g.positions));

        H_Activity_SellerGameHome page = skillPage("956", "英雄联盟手游");
        // The page shows positions joined with 、 and the heroes by name.
        AppFlow.await("the skill", () -> AppFlow.texts(page.findViewById(R.id.rv_gameHome)).containsAll(Arrays.asList("青铜", "盖伦", "剑姬", "上单、打野")));
    }

    @Test
    public void unverifiedUserIsOfferedVerification() {
        // A user without real-name verification, who gets a dialog instead of the form.
        main = AppFlow.mainScreen("13800000003", "tang2000");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        H_Activity_More more = tapCategory("category", R.id.recyclerView, "王者荣耀");
        assertTrue(AppFlow.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("为了保障你的资金安全，请先进行实人认证"));
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvBt1));
        // Confirming requests an ocr/token, which shows that the verification flow started.
        AppFlow.await("the verification", () -> AppFlow.server().lastForm("ocr/token") != null);
    }
}
