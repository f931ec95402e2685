package com.teldavex.yuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_Dialog;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.h_ui.h_module.my.applyseller.H_Activity_MyService;
import com.teldavex.yuyin.h_ui.h_module.my.order.H_Activity_OderStatusSet;
import com.teldavex.yuyin.h_ui.h_module.my.order.H_Activity_Order;
import com.teldavex.yuyin.h_ui.h_module.my.order.H_Activity_SellerOrderDetails;
import com.teldavex.yuyin.server.StandInState;
import com.teldavex.yuyin.testing.AppTestRunner;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 39 and 41, the player's side: the orders of 阿杰's skill (王者荣耀, 200 diamonds a game) that
 * 小鹿 paid for, and his skills.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w412dp-h915dp")
public class SellerTest {
    private H_Activity_main main;

    @Before
    public void reset() throws Exception {
        AppFlow.server().reset();
    }

    @After
    public void close() {
        AppFlow.closeAll();
    }

    private static StandInState state() {
        return AppFlow.server().state();
    }

    /** 小鹿 bought 2 games of 阿杰's skill and paid 400 diamonds (job 37); the order's status. */
    private static StandInState.PlayOrder paidOrder(String status) {
        StandInState.PlayOrder o = new StandInState.PlayOrder();
        o.id = String.valueOf(state().playOrders().size() + 1);
        o.buyer_id = "1";
        o.goods_id = "1";
        o.timer = 2;
        o.amount = 400;
        o.pay_code = "cod";
        o.pay_status = "1";
        o.status = status;
        o.time = System.currentTimeMillis() / 1000;
        state().playOrders().add(o);
        state().user("1").diamonds -= 400;
        return o;
    }

    /** 阿杰's orders from a web page's link (myOrder, type 2), then the first order's details. */
    private H_Activity_SellerOrderDetails sellerOrder(String shown) {
        main = AppFlow.mainScreen("13800000002", "abc888");
        H_Activity_Order orders = AppFlow.open(H_Activity_Order.class,
                AppFlow.fromWebPage(main, "{\"activity\":\"myOrder\",\"type\":\"2\"}"));
        AppFlow.await("the order", () -> AppFlow.texts(orders.getWindow().getDecorView()).contains("小鹿"));
        AppFlow.tap(orders.getWindow().getDecorView(), "小鹿");
        H_Activity_SellerOrderDetails details = AppFlow.awaitNext(orders, H_Activity_SellerOrderDetails.class);
        AppFlow.await(shown, () -> AppFlow.texts(details.getWindow().getDecorView()).contains(shown));
        return details;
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
        ShadowDialog.reset();
        AppFlow.tap(details.findViewById(R.id.tvPlay));
        if (ShadowDialog.getLatestDialog() != null) {
            AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvBt1));
        }
        AppFlow.await(next, () -> AppFlow.texts(details.getWindow().getDecorView()).contains(next));
    }

    @Test
    public void playerAcceptsStartsAndFinishesAnOrder() {
        StandInState.PlayOrder o = paidOrder("0");
        H_Activity_SellerOrderDetails details = sellerOrder("接受订单");
        step(details, "开始服务");
        assertEquals("1", o.status);
        step(details, "结束服务");
        assertTrue(o.begin_time > 0);
        step(details, "待确认");
        assertEquals("6", o.status); // the buyer confirms it next (job 38)
    }

    /** Umeng hands the app a push of the type with its result, then the user taps it: the pop-up it opens. */
    private static H_Activity_Dialog pushed(String type, String result) {
        Application app = RuntimeEnvironment.getApplication();
        UMessage message = new UMessage();
        message.extra.put("type", type);
        message.extra.put("result", result);
        PushAgent push = PushAgent.getInstance(app);
        push.getMessageHandler().dealWithNotificationMessage(app, message);
        push.getNotificationClickHandler().dealWithCustomAction(app, message);
        AppFlow.idle();
        Intent last = null;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            last = i;
        }
        assertEquals(H_Activity_Dialog.class.getName(), last.getComponent().getClassName());
        return AppFlow.open(H_Activity_Dialog.class, last);
    }

    @Test
    public void playerCancelsWithAReasonAndDecidesRefunds() {
        StandInState.PlayOrder o = paidOrder("0");
        main = AppFlow.mainScreen("13800000002", "abc888");
        // the new order's push: its pop-up opens the order
        H_Activity_Dialog pop = pushed("16", "{\"data\":\"1\",\"nickname\":\"小鹿\",\"game_name\":\"王者荣耀\",\"goods_num\":\"2\",\"total_amount\":\"400\"}");
        assertEquals("小鹿 下单了 王者荣耀 x2\n订单金额：400", ((TextView) pop.findViewById(R.id.tvDialogContent)).getText().toString());
        AppFlow.tap(pop.findViewById(R.id.tvDialogConfirm));
        H_Activity_SellerOrderDetails details = AppFlow.next(pop, H_Activity_SellerOrderDetails.class);
        AppFlow.await("the order", () -> AppFlow.texts(details.getWindow().getDecorView()).contains("接受订单"));
        AppFlow.tap(details.findViewById(R.id.cancelOrder));
        AppFlow.await("the warning", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(AppFlow.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您本周已取消订单0次，\n若超时三次，将受到系统惩罚，\n确定要取消订单么？"));
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppFlow.await("the reasons", () -> ShadowDialog.getLatestDialog() != warning);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppFlow.awaitToast("取消订单成功");
        AppFlow.await("the cancelled order", () -> AppFlow.texts(details.getWindow().getDecorView()).contains("已取消"));
        assertEquals("临时有事", o.reason);
        assertEquals(5200, state().user("1").diamonds);

        // 小鹿 asked for refunds of two finished orders: one refused, one agreed
        StandInState.PlayOrder refused = paidOrder("5");
        StandInState.PlayOrder agreed = paidOrder("5");
        AppFlow.tap(sellerOrderInfo(refused, "拒绝").findViewById(R.id.cancelOrder));
        AppFlow.await("the refusal", () -> "6".equals(refused.status));
        H_Activity_SellerOrderDetails refund = sellerOrderInfo(agreed, "同意");
        step(refund, "已取消");
        assertEquals("3", agreed.status);
        assertEquals(4800, state().user("1").diamonds);
    }

    /** Taps the price box of the skill row that shows the price. */
    private static void tapPrice(H_Activity_MyService service, String price) {
        RecyclerView prices = ((RecyclerView) service.findViewById(R.id.mRv)).getChildAt(0).findViewById(R.id.rv_price);
        for (int i = 0; i < prices.getChildCount(); i++) {
            if (((TextView) prices.getChildAt(i).findViewById(R.id.tvCont)).getText().toString().equals(price)) {
                prices.getChildAt(i).findViewById(R.id.cbSelect).performClick();
            }
        }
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
        assertEquals(100, state().goods().get(0).price);
        AppFlow.tap(service.findViewById(R.id.mRv), "下架");
        AppFlow.await("off sale", () -> AppFlow.texts(service.findViewById(R.id.mRv)).contains("已下架"));
        assertEquals("0", state().goods().get(0).is_on_sale);

        AppFlow.tap(service.findViewById(R.id.llCommit));
        H_Activity_OderStatusSet notices = AppFlow.next(service, H_Activity_OderStatusSet.class);
        AppFlow.tap(notices.findViewById(R.id.rlOrderSwitch3));
        AppFlow.await("the SMS notice", () -> "1".equals(state().user("2").is_send_sms));
    }
}
