package com.teldavex.yuyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;
import com.teldavex.yuyin.h_ui.h_module.my.H_Activity_collect;
import com.teldavex.yuyin.testing.AppTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** Job 24: favourite rooms — tab 我的 → 收藏 lists the rooms the user collected; removing one takes it off. */
@RunWith(AppTestRunner.class)
public class FavouriteTest {

    @Before
    public void freshServer() throws Exception {
        AppFlow.server().reset();
    }

    @After
    public void close() {
        AppFlow.closeAll();
    }

    @Test
    public void collectedRoomIsListedAndRemovingItTakesItOff() {
        H_Activity_main main = AppFlow.mainAs("13800000001", "123456");
        AppFlow.tapOnMeTab(main, R.id.tvSC);
        H_Activity_collect collect = AppFlow.next(main, H_Activity_collect.class);
        RecyclerView list = collect.findViewById(R.id.recyclerView);
        AppFlow.await("the collected room", () -> AppFlow.texts(list).contains("深夜电台"));
        assertTrue(AppFlow.texts(list).contains("ID10001"));

        list.getChildAt(0).findViewById(R.id.rlCollect).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvBt0).performClick();
        AppFlow.await("the empty list", () -> collect.findViewById(R.id.ll_noAttention).getVisibility() == View.VISIBLE);
        assertEquals(Collections.emptyList(), AppFlow.texts(list));
        assertEquals(Collections.emptyList(), AppFlow.server().state().collectedRooms("1"));
    }
}
