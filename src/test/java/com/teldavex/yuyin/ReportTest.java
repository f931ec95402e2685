/*
 * Drives one path through the app's screens: a signed-in user (phone 13800000001) enters the room
 * 深夜电台, opens its online list, taps 阿杰 and lands on his home page. From that page's more menu the
 * test first blocks him and checks the server's block list. It then opens the report screen and
 * submits once with no type, which must be refused. Next it picks 诈骗广告, grants camera and storage,
 * and feeds a picked photo back as an activity result before submitting again. The final check
 * reads the first report the server stored, which is why the server is reset before each test.
 */
package com.teldavex.yuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom_Online;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_Report;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_UserHome;
import com.teldavex.yuyin.server.StandInState;
import com.teldavex.yuyin.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * From a user's page, reached from a room's online list, the user blocks them and reports
 * them with a reason and a photo; a report with no type chosen is refused.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h800dp")
public class ReportTest {

    /**
     * The server's block and report lists must start empty, since the last assertion reads
     * reports().get(0) as this test's report.
     */
    @Before
    public void freshServer() throws Exception {
        AppFlow.server().reset();
    }

    /**
     * Closes what the test opened, so the next test starts again from sign-in.
     */
    @After
    public void close() {
        AppFlow.closeAll();
    }

    @Test
    public void blocksAndReportsAUserFromTheirPage() throws Exception {
        H_Activity_ChatRoom room = AppFlow.enterRoom(AppFlow.mainScreen("13800000001", "123456"), "电台", "深夜电台");
        room.findViewById(R.id.llOnLine).performClick();
        // Tapping the online count starts the online list as the next activity after the room.
        H_Activity_ChatRoom_Online online = AppFlow.awaitNext(room, H_Activity_ChatRoom_Online.class);
        AppFlow.await("the online list", () -> AppFlow.texts(online.getWindow().getDecorView()).contains("阿杰"));
        AppFlow.tap(online.getWindow().getDecorView(), "阿杰");
        H_Activity_UserHome home = AppFlow.awaitNext(online, H_Activity_UserHome.class);

        // The more button opens a dialog, and the newest dialog is that one, so its blacklist
        // entry can be clicked directly.
        home.findViewById(R.id.rl_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_blackList).performClick();
        AppFlow.awaitToast("已加入黑名单");
        // Checked on the server side: account "1", the signed-in user, now blocks account "2", the
        // same id the report later names.
        assertTrue(AppFlow.server().state().blocks.stream().anyMatch(b -> b.user_id.equals("1") && b.black_id.equals("2")));

        home.findViewById(R.id.rl_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_report).performClick();
        H_Activity_Report report = AppFlow.awaitNext(home, H_Activity_Report.class);
        // The report screen fetches its types from index/reportList, and nothing is tapped until
        // that request has been seen.
        AppFlow.await("the report types", () -> AppFlow.server().lastForm("index/reportList") != null);
        AppFlow.quiet(); // the types are in: the dialog that lists them is made from the reply
        ((EditText) report.findViewById(R.id.etReport)).setText("冒充客服骗钱");
        // With text but no type chosen, submitting must be refused with the 请选择举报类型 toast.
        report.findViewById(R.id.btSubmit).performClick();
        AppFlow.awaitToast("请选择举报类型");

        report.findViewById(R.id.rl_reportType).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        AppFlow.await("the report types", () -> AppFlow.texts(types.getWindow().getDecorView()).contains("诈骗广告"));
        RecyclerView rows = types.findViewById(R.id.recyclerView);
        // Rows are matched by their text rather than their position, so the server's order of
        // types does not matter; only rows currently laid out as children are searched.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppFlow.texts(rows.getChildAt(i)).contains("诈骗广告")) {
                AppFlow.tap(rows.getChildAt(i), "诈骗广告");
            }
        }
        // tv_true confirms the choice and closes the type list.
        types.findViewById(R.id.tv_true).performClick();
        // the user allows the camera and storage, and picks a photo
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With no photo the list holds a single item whose image view starts the add-photo flow;
        // one added photo raises the adapter's count to two, which the wait below checks.
        RecyclerView photos = report.findViewById(R.id.mRv);
        photos.getChildAt(0).findViewById(R.id.image).performClick();
        // The add-photo pop-up's 相册选择 entry must start an ACTION_PICK activity for a result, which
        // the next lines assert.
        AppFlow.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "相册选择");
        Intent pick = shadowOf(report).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked result comes back under select_result as a one-element list holding the path
        // of the PNG written by photo().
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo()))));
        AppFlow.await("the photo", () -> photos.getAdapter().getItemCount() == 2);
        report.findViewById(R.id.btSubmit).performClick();
        // A successful submit finishes the report screen, so isFinishing marks the request as
        // done.
        AppFlow.await("the report", report::isFinishing);

        StandInState.Report kept = AppFlow.server().state().reports().get(0);
        // Joining the four fields into one string makes a failure show them all: reported user
        // "2", type "3" from the row picked above, the typed content, and one image.
        assertEquals("2 3 冒充客服骗钱 1", kept.report_uid + " " + kept.type + " " + kept.content + " " + kept.images.size());
    }

    /** A photo in the phone's storage. */
    private static String photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "proof.png");
        // A 40x40 ARGB_8888 bitmap compressed as PNG at quality 100 is a small valid image;
        // try-with-resources closes the stream before the path is returned, so the file is
        // complete when the app reads it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
