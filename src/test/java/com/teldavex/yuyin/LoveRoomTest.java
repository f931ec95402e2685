package com.teldavex.yuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.ApiService;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.teldavex.yuyin.server.StandInState;
import com.teldavex.yuyin.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.function.BiFunction;

import okhttp3.RequestBody;
import retrofit2.Call;

/** Matchmaking in 缘分相亲角, a room of the love type, and speed pairing. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h800dp")
public class LoveRoomTest {
    private StandInState.Room love;

    @Before
    public void freshServer() throws Exception {
        AppFlow.server().reset();
        love = AppFlow.server().state().room("10004");
        // 月亮 hosts from seat 0; 阿杰 and 老王 sit on the men's seats, 小鹿 on a women's
        love.seats.set(0, "5");
        love.seats.set(1, "2");
        love.seats.set(2, "4");
        love.seats.set(5, "1");
    }

    @After
    public void close() {
        AppFlow.closeAll();
    }

    @Test
    public void theHostStartsTheChoosingAndAnnouncesTheGuestsWhoChoseEachOther() throws Exception {
        H_Activity_ChatRoom room = AppFlow.enterRoom(AppFlow.mainScreen("13800000005", "moon555"), "相亲", "缘分相亲角");
        assertEquals("开始选择", room.btLoveAdmin.getText().toString());
        hostTaps(room, "确认开始");
        AppFlow.await("the choosing", () -> "开始公布".equals(room.btLoveAdmin.getText().toString()));

        // on their phones, 阿杰 and 小鹿 choose each other, 老王 chooses 小鹿
        assertEquals("1", ask(room, "2", ApiService::choseHeart, "5").status);
        assertEquals("1", ask(room, "1", ApiService::choseHeart, "1").status);
        assertEquals("1", ask(room, "4", ApiService::choseHeart, "5").status);
        assertEquals("您已经选择过了", ask(room, "4", ApiService::choseHeart, "5").text);
        AppFlow.await("阿杰's choice, on her screen", () -> AppFlow.texts(seats(room)).contains("选5"));

        hostTaps(room, "确认");
        RecyclerView pairs = room.findViewById(R.id.mloveGGRv);
        AppFlow.await("the pairs", () -> pairs.getAdapter() != null);
        assertEquals("3", love.stage);
        assertEquals(1, pairs.getAdapter().getItemCount());
        pairs.getChildAt(0).findViewById(R.id.bt).performClick();
        AppFlow.await("the pair announced", () -> love.announced.contains("2"));
        AppFlow.await("the pair's button done", () -> !pairs.getChildAt(0).findViewById(R.id.bt).hasOnClickListeners());

        room.findViewById(R.id.imloveGGClose).performClick();
        assertEquals("返回准备", room.btLoveAdmin.getText().toString());
        AppFlow.pause();
        room.btLoveAdmin.performClick();
        AppFlow.await("the room back to preparing", () -> "开始选择".equals(room.btLoveAdmin.getText().toString()));
        assertEquals("1", love.stage);
        assertTrue(love.hearts.isEmpty());
    }

    @Test
    public void aGuestPicksAHeartAndDrawsAPairNumberButCannotStartOrAnnounce() throws Exception {
        // 月亮 opened her room to all and started the choosing a moment ago
        love.password = "";
        love.stage = "2";
        love.stage_end = System.currentTimeMillis() / 1000 + 60;
        H_Activity_ChatRoom room = AppFlow.enterRoom(AppFlow.mainScreen("13800000001", "123456"), "相亲", "缘分相亲角");
        assertEquals(View.GONE, room.btLoveAdmin.getVisibility());
        assertEquals("暂无权限", ask(room, "1", ApiService::startChose, null).text);
        assertEquals("暂无权限", ask(room, "1", ApiService::announceResult, null).getText());

        RecyclerView seats = seats(room);
        for (int i = 0; i < seats.getChildCount(); i++) {
            if (AppFlow.texts(seats.getChildAt(i)).contains("阿杰")) {
                AppFlow.pause();
                seats.getChildAt(i).findViewById(R.id.im_loge).performClick();
            }
        }
        AppFlow.await("her heart for 阿杰", () -> AppFlow.texts(seats(room)).contains("心动男神"));
        assertEquals("2", love.hearts.get("1"));

        // speed pairing: she draws a number, then shows it
        room.imSuPei.performClick();
        assertEquals(View.VISIBLE, room.findViewById(R.id.rlSP).getVisibility());
        room.findViewById(R.id.btSuPei).performClick();
        AppFlow.await("her number", () -> love.pair_numbers.containsKey("1"));
        assertEquals(3, love.pair_numbers.get("1").length());
        AppFlow.quiet(); // the draw's reply is on the screen before the second tap shows the number
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        room.findViewById(R.id.btSuPei).performClick();
        AppFlow.await("her number shown", () -> room.findViewById(R.id.rlSP).getVisibility() == View.GONE);
        assertTrue(love.pair_numbers.isEmpty());
    }

    /** The room's seats (the gift panel has a list of the same id). */
    private static RecyclerView seats(H_Activity_ChatRoom room) {
        return ReflectionHelpers.getField(room, "mRv");
    }

    /** The host taps the love button, a while after her last tap (the app's guard reads the wall clock), and picks the item of the popup. */
    private static void hostTaps(H_Activity_ChatRoom room, String item) {
        AppFlow.pause();
        room.btLoveAdmin.performClick();
        AppFlow.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), item);
    }

    /** What the user's phone asks about 缘分相亲角 (with the seat chosen, if any); meanwhile the store holds that user. */
    private static <T> T ask(Context context, String userId, BiFunction<ApiService, RequestBody, Call<T>> call,
                             String chosePosition) throws Exception {
        String me = H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id");
        H_SharedPreferencesTools.saveSignUserSP(context, "sp_userinfo", "user_id", userId);
        try {
            HashMap<String, String> form = new HashMap<>();
            form.put("room_id", "10004");
            if (chosePosition != null) {
                form.put("chose_position", chosePosition);
            }
            return call.apply(Api.getApiService(), HttpEncrypt.sendArgumentString(form, context)).execute().body();
        } finally {
            H_SharedPreferencesTools.saveSignUserSP(context, "sp_userinfo", "user_id", me);
        }
    }
}
