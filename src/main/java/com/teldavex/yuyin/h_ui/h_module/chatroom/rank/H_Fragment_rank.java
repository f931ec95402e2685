/*
 * First-level ranking page for one category. It reads the category type from its arguments, picks
 * a matching background, and fills a nested ViewPager with three second-level pages tied to a
 * SmartTabLayout. A pull-to-refresh asks the visible child to reload through
 * java.util.Observer.update. The child then reports its outcome back through changeRefreshState,
 * which this class provides as an H_ISmartRefreshStateChanger.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom.rank;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_ui.h_module.play.H_CategoryTabProvider;
import com.teldavex.yuyin.h_ui.h_module.play.H_ISmartRefreshStateChanger;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

/**
 * 排行榜一级分类界面
 */
public class H_Fragment_rank extends BaseFragment implements H_ISmartRefreshStateChanger {

    public static final String KEY_TYPE = "KEY_TYPE";
    /**
     * Default used when no arguments were supplied.
     */
    private int type = H_Activity_Rank.TYPE_RICH;

    @BindView(R.id.refresh_ll)
    SmartRefreshLayout refresh_ll;

    @BindView(R.id.v_bg)
    View v_bg;

    @BindView(R.id.tab_title)
    SmartTabLayout tab_title;

    @BindView(R.id.vp_second_class)
    ViewPager vp_second_class;

    /**
     * Stores the type in the fragment arguments rather than a field, so it survives the framework
     * re-creating the fragment.
     */
    public static H_Fragment_rank newInstance(int type) {
        H_Fragment_rank instance = new H_Fragment_rank();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected int initLayout() {
        return R.layout.h_fragment_rank_first_class;
    }

    @Override
    protected void initData() {

        if (getArguments() != null) {
            type = getArguments().getInt(KEY_TYPE, H_Activity_Rank.TYPE_RICH);
        }

        // Any type other than rich or charm gets the room background, including TYPE_ROOM itself.
        if (type == H_Activity_Rank.TYPE_RICH) {
            v_bg.setBackgroundResource(R.drawable.h_rich_list_background);
        } else if (type == H_Activity_Rank.TYPE_CHARM) {
            v_bg.setBackgroundResource(R.drawable.h_charm_list_background);
        } else {
            v_bg.setBackgroundResource(R.drawable.room_rank_background);
        }

        // Always three pages: daily, weekly and overall lists, in that order. The room type gets
        // Fragment_Room_Rank pages.
        List<Fragment> subFragments = new ArrayList<>();
        if (type == H_Activity_Rank.TYPE_ROOM) {
            subFragments.clear();
            // Room pages receive the category as a string built from the int, for example "3" for
            // TYPE_ROOM.
            subFragments.add(Fragment_Room_Rank.newInstance(type + "", "0"));
            subFragments.add(Fragment_Room_Rank.newInstance(type + "", "1"));
            subFragments.add(Fragment_Room_Rank.newInstance(type + "", "2"));
        } else {
            subFragments.clear();
            subFragments.add(H_Fragment_rank_secondary.newInstance(type, H_Fragment_rank_secondary.TYPE_DAILY));
            subFragments.add(H_Fragment_rank_secondary.newInstance(type, H_Fragment_rank_secondary.TYPE_WEEKLY));
            subFragments.add(H_Fragment_rank_secondary.newInstance(type, H_Fragment_rank_secondary.TYPE_ALL));
        }

        // Uses the child fragment manager because these pages live inside this fragment.
        // H_Fragment_rank_secondary depends on this, since it looks up its parent fragment when
        // attached.
        final FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public int getCount() {
                return subFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return subFragments.get(position);
            }
        };
        vp_second_class.setAdapter(adapter);

        // The tab view provider is set before setViewPager, which builds the tabs from the pager's
        // adapter.
        tab_title.setCustomTabView(H_CategoryTabProvider.getRankSecondaryTagProvider());
        tab_title.setViewPager(vp_second_class);

        refresh_ll.setOnRefreshListener(refreshLayout -> {
            // Closes the header after 1500 ms, marked unsuccessful. Separately, the child's reload
            // calls changeRefreshState with its own result.
            refreshLayout.finishRefresh(1500, false, false);
            // The current page index selects which child reloads. Each child must implement
            // java.util.Observer, or the cast below throws ClassCastException.
            final int currentItem = vp_second_class.getCurrentItem();
            if (currentItem > subFragments.size()) return;

            ((Observer) subFragments.get(currentItem)).update(null, null);
        });

    }

    /**
     * Called by child pages once a load finishes. finishRefresh closes the header and marks it
     * successful or failed.
     */
    @Override
    public void changeRefreshState(boolean canRefresh) {
        refresh_ll.finishRefresh(canRefresh);
    }

}
