/*
 * Sends gifts in a chat room through the room's gift panel and checks the outcome in AppFlow's
 * server state and on screen. The open helper signs in with the given phone, enters 深夜电台, opens
 * the panel, picks the gift by its label, ticks the seat whose row shows the given label, taps
 * send and then advances the main looper past the panel's gathering delay so the send reaches the
 * server before the test reads its state. The first test follows a successful gift into the
 * balances, the wage change, the public screen's messages and the room's day and charm ranks; the
 * second starts with too few diamonds and expects the recharge prompt, with no gift recorded.
 */
package com.teldavex.yuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom_Rank_New;
import com.teldavex.yuyin.h_ui.h_module.my.account.H_Activity_My_ZuanShi;
import com.teldavex.yuyin.server.StandInState;
import com.teldavex.yuyin.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

/** Sending a gift in a room from the gift panel, which the room's rank counts; too few diamonds lead to the recharge screen. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h800dp")
public class GiftTest {

    @Before
    public void freshServer() throws Exception {
        // Resetting first gives each test the seeded diamond balances and an empty gift record.
        AppFlow.server().reset();
    }

    @After
    public void close() {
        AppFlow.closeAll();
    }

    @Test
    public void giftToASeatLowersDiamondsAndRaisesCharm() {
        // The sender here is user 1, and the seat labelled 1麦 is the one that ends up receiving
        // the gift as user 3.
        H_Activity_ChatRoom room = open("13800000001", "123456", "棒棒糖", "1麦");
        StandInState st = AppFlow.server().state();
        // Waits until the server records a gift from user 1 to user 3, since sending only starts
        // when open returns.
        AppFlow.await("the gift", () -> st.giftRecords().stream().anyMatch(g -> "1".equals(g.from_id) && "3".equals(g.to_id)));
        // The gift costs 10 diamonds: the sender goes from 5200 to 5190 and the receiver's
        // received total from 4200 to 4210, with a wage change of 10 for the receiver.
        assertEquals(5200 - 10, st.user("1").diamonds);
        assertEquals(4200 + 10, st.user("3").received);
        assertTrue(st.changes().stream().anyMatch(c -> "3".equals(c.user_id) && "wage".equals(c.kind) && c.amount == 10));
        // the room's public screen, which the other members get over RTM, shows the gift
        AppFlow.await("the gift on the public screen", () -> ((MyApplication) room.getApplication()).getMsgAgoraBiz()
                .messageBeanList.stream().anyMatch(m -> "gift".equals(m.chartype) && "棒棒糖".equals(m.extro.gift_name)));

        // the room's day rank counts it among the room's gifts
        AppFlow.pause();
        // Pauses before this tap so the app's time-based tap guard doesn't drop it.
        room.findViewById(R.id.llRank).performClick();
        H_Activity_ChatRoom_Rank_New rank = AppFlow.next(room, H_Activity_ChatRoom_Rank_New.class);
        // The day rank lists the sender with 10贡献值, the amount of the gift just sent, beside
        // another contributor's entry.
        AppFlow.await("the room's day rank", () -> AppFlow.texts(rank.getWindow().getDecorView())
                .containsAll(Arrays.asList("月亮", "1314贡献值", "小鹿", "10贡献值")));
        // Switching to 魅力榜 shows the receiver with 10魅力值, the same 10.
        AppFlow.tap(rank.getWindow().getDecorView(), "魅力榜");
        AppFlow.await("the room's charm day rank", () -> AppFlow.texts(rank.getWindow().getDecorView())
                .containsAll(Arrays.asList("糖糖", "10魅力值")));
    }

    @Test
    public void tooFewDiamondsOfferTheRecharge() {
        // User 6 cannot afford 跑车, so the send ends in the balance prompt instead of a gift.
        H_Activity_ChatRoom room = open("13800000006", "qiang666", "跑车", "主持");
        // The null check comes first because no dialog may exist yet while the send is still on
        // its way.
        AppFlow.await("the prompt", () -> ShadowDialog.getLatestDialog() != null && AppFlow.texts(
                ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您的钻石余额不足"));
        AppFlow.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "充值");
        AppFlow.awaitNext(room, H_Activity_My_ZuanShi.class);
        // The balance stays at 100 and no gift from user 6 is recorded, so the refusal leaves the
        // server unchanged.
        assertEquals(100, AppFlow.server().state().user("6").diamonds);
        assertTrue(AppFlow.server().state().giftRecords().stream().noneMatch(g -> "6".equals(g.from_id)));
    }

    /** In 深夜电台 the user opens the gift panel, picks the gift and the seat shown with the label, and sends. */
    private static H_Activity_ChatRoom open(String phone, String password, String gift, String seat) {
        H_Activity_ChatRoom room = AppFlow.enterRoom(AppFlow.mainScreen(phone, password), "电台", "深夜电台");
        // Taken before the panel opens so the wait below can read the panel's texts.
        View panel = room.findViewById(R.id.rlgift);
        AppFlow.pause();
        room.findViewById(R.id.imGift).performClick();
        AppFlow.await("the gift panel", () -> AppFlow.texts(panel).contains(gift));
        AppFlow.tap(panel, gift);
        RecyclerView users = room.findViewById(R.id.mRVGift);
        // Ticks every row of mRVGift whose texts contain the seat label, such as 1麦 or 主持; rows
        // with other labels stay unticked.
        for (int i = 0; i < users.getChildCount(); i++) {
            if (AppFlow.texts(users.getChildAt(i)).contains(seat)) {
                users.getChildAt(i).findViewById(R.id.cbSelect).performClick();
            }
        }
        AppFlow.pause();
        room.findViewById(R.id.rlSend).performClick();
        // the panel gathers taps of the same gift for 2.5 s before it sends them
        AppFlow.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return room;
    }
}
