/*
 * Runs the ranking screen. It holds a ViewPager with four fragment pages: three ranking categories
 * and a gift page. A MagicIndicator title strip, an exit button and a danmu overlay sit around it.
 * Callers open it through launch with a type extra. initData reads that extra, builds the pages
 * and their titles in matching order, and opens on the charm page when asked. The activity
 * registers on the event bus, and a matching event code re-runs the danmu setup.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom.rank;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.H_DanMuUtils;
import com.teldavex.yuyin.h_tools.find.dongtai.H_TitleListTools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 列表界面activity
 */
public class H_Activity_Rank extends BaseActivity {


    @BindView(R.id.im_exit)
    ImageView im_exit;

    @BindView(R.id.tab_title)
    MagicIndicator tab_title;
    private H_TitleListTools titleListTools;
    private List<String> mDataList;

    @BindView(R.id.vp_first_class)
    ViewPager vp_first_class;

    @BindView(R.id.includeDanMu)
    View includeDanMu;
    /**
     * Created in initData, so it stays null until the activity has initialised.
     */
    private H_DanMuUtils danMuUtils;

    /**
     * Comes from the intent extra in initData. Of the three type values, only TYPE_CHARM changes
     * the opening page.
     */
    private int type = 0;
    public static final String KEY_TYPE = "KEY_TYPE";
    /**
     * These three values are sent as the launch extra and also passed to
     * H_Fragment_rank.newInstance, so the fragment compares against the same numbers.
     */
    public static final int TYPE_RICH = 1;
    public static final int TYPE_CHARM = 2;
    public static final int TYPE_ROOM = 3;

    /**
     * Puts the type under KEY_TYPE. initData reads it back and falls back to TYPE_RICH when the
     * extra is absent.
     */
    public static void launch(Context context, int type) {
        Intent jumpIntent = new Intent(context, H_Activity_Rank.class);
        jumpIntent.putExtra(KEY_TYPE, type);
        context.startActivity(jumpIntent);
    }

    @Override
    protected int initLayout() {
        return R.layout.h_activity_rank;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(H_Event event) {
        // 弹幕更新事件
        if(event.getCode() == 1048704){
            // The null check skips the refresh if the event arrives while danMuUtils has not been
            // created yet.
            if(danMuUtils != null){
                danMuUtils.setDanMu();
            }
        }
    }

    @Override
    protected void initData() {

        danMuUtils = new H_DanMuUtils(this, includeDanMu, "");
        danMuUtils.setDanMu();

        type = getIntent().getIntExtra(KEY_TYPE, TYPE_RICH);

        im_exit.setOnClickListener(v -> finish());

        // The page order must match the titles in mDataList. Index 1 is the charm page, which the
        // setCurrentItem call below relies on.
        final List<BaseFragment> subFragments = Arrays.asList(
                H_Fragment_rank.newInstance(TYPE_RICH),
                H_Fragment_rank.newInstance(TYPE_CHARM),
                H_Fragment_rank.newInstance(TYPE_ROOM),
                Fragment_rank_gift.newInstance());

        mDataList = new ArrayList<String>();
        mDataList.add("富豪榜");
        mDataList.add("魅力榜");
        mDataList.add("房间榜");
        mDataList.add("礼物广播");

        // The adapter hands out the pre-built instances from subFragments, so each position always
        // maps to the same fragment object.
        final FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return subFragments.get(position);
            }

            @Override
            public int getCount() {
                return subFragments.size();
            }
        };
        vp_first_class.setAdapter(adapter);

        titleListTools = new H_TitleListTools(mContext, tab_title, "1");
        titleListTools.setTitleRank(mDataList, vp_first_class, 15, 25);

        // Both TYPE_RICH and TYPE_ROOM open on page 0. For example, launch(ctx, TYPE_ROOM) still
        // shows the rich list first. Passing false jumps to the page without animating.
        if(type == TYPE_CHARM){
            vp_first_class.setCurrentItem(1, false);
        }

    }

}
