/*
 * Drives the chat room's mic seats through AppFlow. Before each test the server state is reset. A
 * test may then edit a room's seats, locked or muted sets before entering, so the room loads with
 * them. It then taps seats or menus and checks both the screen and the server rooms 10001 and
 * 10002, to see what the app's requests changed. For the accompaniment, Tracks is registered under
 * the media store's authority, so the app's list of phone music reads its two rows.
 */
package com.teldavex.yuyin;

import static com.teldavex.yuyin.AppFlow.seat;
import static com.teldavex.yuyin.AppFlow.tapSeat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom_Accompany;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom_MyMusicList;
import com.teldavex.yuyin.server.StandInState;
import com.teldavex.yuyin.testing.AppTestRunner;

import io.agora.rtc.RtcEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The mic seats of a room: going on mic, the microphone, a locked or taken seat, the owner's lock and seat menu; the accompaniment. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h800dp")
public class MicTest {

    @Before
    public void freshServer() throws Exception {
        // Reset before each test, because the tests change shared room state (seats, locked and
        // muted sets) that would otherwise carry into the next test.
        AppFlow.server().reset();
    }

    @After
    public void close() {
        AppFlow.closeAll();
    }

    @Test
    public void anEmptySeatTakesTheUserOnMicButALockedOrTakenOneDoesNot() {
        // Room 10001 is the room entered below as 电台 / 深夜电台; seat 2 reading "1" after the tap
        // confirms it, so these edits must come before entering the room.
        StandInState.Room radio = AppFlow.server().state().room("10001");
        // Seats are addressed by their index as a string, so this locks seat 3.
        radio.locked.add("3");
        radio.seats.set(0, ""); // 阿杰 has left the host's seat
        // Logs in with the phone that PhoneLoginTest shows stores user_id 1, so "1" is the id this
        // user's seat requests write.
        H_Activity_ChatRoom room = AppFlow.enterRoom(AppFlow.mainScreen("13800000001", "123456"), "电台", "深夜电台");

        // a guest's tap on the empty host's seat
        tapSeat(room, 0);
        AppFlow.awaitToast("暂无权限");
        // The server's seat 0 is still empty, so the refusal left no seat taken behind it.
        assertTrue(radio.seats.get(0).isEmpty());

        tapSeat(room, 3);
        AppFlow.awaitToast("暂不可上麦");
        // 月亮 sat down on seat 4 just before, and the news of it has not come yet
        radio.seats.set(4, "5");
        // The screen still draws seat 4 as empty, so the taken-seat toast can only come from the
        // answer to the seat request.
        tapSeat(room, 4);
        AppFlow.awaitToast("该麦位已有人");

        tapSeat(room, 2);
        AppFlow.await("小鹿 on seat 2", () -> AppFlow.texts(seat(room, 2)).contains("小鹿"));
        // The server records the taker by user id, so seat 2 now holds "1".
        assertEquals("1", radio.seats.get(2));
        View mic = room.findViewById(R.id.imMai);
        assertEquals(View.VISIBLE, mic.getVisibility());
        // The mic flag is read before the click so the test can show the click changed it,
        // whichever value it started from.
        String before = room.RoomInfo.openMaiF;
        AppFlow.pause();
        mic.performClick();
        assertNotEquals(before, room.RoomInfo.openMaiF);
        // The voice engine's local audio stays in step with the flag: muted exactly when openMaiF
        // is not "1". For example, if the click set the flag to "1", localAudioMuted() must be
        // false.
        assertEquals(!"1".equals(room.RoomInfo.openMaiF), ((MyApplication) room.getApplication()).getAgora().localAudioMuted());
    }

    @Test
    public void aUserTheOwnerMutedCannotOpenTheMic() {
        // User 1 is in room 10001's muted set before entering, so the room loads with the mute in
        // place.
        AppFlow.server().state().room("10001").muted.add("1");
        H_Activity_ChatRoom room = AppFlow.enterRoom(AppFlow.mainScreen("13800000001", "123456"), "电台", "深夜电台");
        tapSeat(room, 2);
        AppFlow.await("小鹿 on seat 2", () -> AppFlow.texts(seat(room, 2)).contains("小鹿"));
        AppFlow.pause();
        room.findViewById(R.id.imMai).performClick();
        AppFlow.awaitToast("您已被管理员禁言");
        // After the refusal the engine's local audio is still muted, so the click changed nothing
        // in the voice channel.
        assertTrue(((MyApplication) room.getApplication()).getAgora().localAudioMuted());
    }

    @Test
    public void theOwnerLocksAnEmptySeat() {
        H_Activity_ChatRoom room = AppFlow.enterRoom(AppFlow.mainScreen("13800000001", "123456"), "交友", "交友大厅");
        // Here a tap on an empty seat opens a popup menu instead of taking the seat; the menu is
        // read from the latest PopupWindow the application shows.
        tapSeat(room, 1);
        AppFlow.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "锁定此位置");
        // Locking is an asynchronous request, so the test waits for room 10002's locked set to
        // hold seat "1".
        AppFlow.await("the lock", () -> AppFlow.server().state().room("10002").locked.contains("1"));
        assertTrue(AppFlow.server().state().room("10002").seats.get(1).isEmpty());
        // Only the tapped seat is locked: seat 1 stays empty and seat 2 stays unlocked.
        assertFalse(AppFlow.server().state().room("10002").locked.contains("2"));
    }

    @Test
    public void theOwnerGoesOnMicFromASeatsMenuAndMovesToAnother() {
        StandInState.Room hall = AppFlow.server().state().room("10002");
        H_Activity_ChatRoom room = AppFlow.enterRoom(AppFlow.mainScreen("13800000001", "123456"), "交友", "交友大厅");
        tapSeat(room, 1);
        AppFlow.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "上麦");
        AppFlow.await("小鹿 on seat 1", () -> AppFlow.texts(seat(room, 1)).contains("小鹿"));
        assertEquals("1", hall.seats.get(1));

        tapSeat(room, 3);
        // While the user already sits, another seat's menu offers a move instead of going on mic.
        AppFlow.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "移动到该位置");
        AppFlow.await("小鹿 on seat 3", () -> AppFlow.texts(seat(room, 3)).contains("小鹿"));
        assertEquals("1", hall.seats.get(3));
        // A move leaves the old seat empty both on the server and on screen, so the user is never
        // shown on two seats.
        assertTrue(hall.seats.get(1).isEmpty());
        assertFalse(AppFlow.texts(seat(room, 1)).contains("小鹿"));
    }

    /** On the mic, the menu's accompaniment plays, pauses and sets the volume of a track the phone holds. */
    @Test
    public void onTheMicAUserPlaysATrackOfThePhone() {
        // Registers Tracks for the MediaStore authority, so any media query the app makes in this
        // test is answered by its two rows.
        Robolectric.setupContentProvider(Tracks.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        H_Activity_ChatRoom room = AppFlow.enterRoom(AppFlow.mainScreen("13800000001", "123456"), "电台", "深夜电台");
        tapSeat(room, 2);
        AppFlow.await("小鹿 on seat 2", () -> AppFlow.texts(seat(room, 2)).contains("小鹿"));
        AppFlow.pause();
        room.findViewById(R.id.imCaiDan).performClick();
        // The accompaniment entry sits in the menu's RecyclerView that imCaiDan opens.
        AppFlow.tap(room.findViewById(R.id.mCaiDanRv), "播放伴奏");
        H_Activity_ChatRoom_Accompany accompany = AppFlow.next(room, H_Activity_ChatRoom_Accompany.class);
        accompany.findViewById(R.id.tvAdd).performClick();
        H_Activity_ChatRoom_MyMusicList phone = AppFlow.next(accompany, H_Activity_ChatRoom_MyMusicList.class);
        AppFlow.tap(phone.getWindow().getDecorView(), "晴天");
        // Picking a track only selects it; tvAdd confirms it and returns it to the accompaniment
        // list.
        phone.findViewById(R.id.tvAdd).performClick();
        AppFlow.await("the track added", () -> AppFlow.texts(accompany.findViewById(R.id.mRv)).contains("晴天"));
        RtcEngine voice = ((MyApplication) room.getApplication()).getAgora();
        AppFlow.tap(accompany.findViewById(R.id.mRv), "晴天");
        // Tapping the track starts audio mixing with its DATA path, the exact path that Tracks
        // gives the first row.
        assertEquals("/sdcard/Music/qingtian.mp3", voice.audioMixing());
        assertFalse(voice.audioMixingPaused());
        accompany.findViewById(R.id.imStart).performClick();
        // imStart toggles the mix, so one click on a playing track pauses it.
        assertTrue(voice.audioMixingPaused());
    }

    /** The phone's media store: two songs. */
    public static class Tracks extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // query ignores its uri, projection, selection, args and order, and returns the same
            // two rows for every call, with the columns in this fixed order.
            MatrixCursor tracks = new MatrixCursor(new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.SIZE});
            // DURATION is in milliseconds and SIZE in bytes, as in the media store: 269000 ms is 4
            // min 29 s.
            tracks.addRow(new Object[]{1, "晴天", "叶惠美", "阿杰", "/sdcard/Music/qingtian.mp3", 269000, 4300000L});
            // The album is left empty, so this row has no album text.
            tracks.addRow(new Object[]{2, "小幸运", "", "糖糖", "/sdcard/Music/xiaoxingyun.mp3", 265000, 4200000L});
            return tracks;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns null, and delete and update report zero
            // rows changed.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
