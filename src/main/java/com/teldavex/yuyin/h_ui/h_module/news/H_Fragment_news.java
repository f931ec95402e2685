/*
 * Builds the messages tab. initData places an H_Fragment_msg in the flNewsMsg container and wires
 * the three header rows, each opening its screen only when H_Check.isFastShortClick() returns
 * true. The host shows and hides this fragment, and each time it becomes visible again the child
 * list reloads with sendHttp(0).
 */
package com.teldavex.yuyin.h_ui.h_module.news;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_ui.h_module.my.H_Activity_caller;

/**
 * 首页第三个 tab「消息」：打招呼、添加好友、访客三个入口，下面是消息列表 H_Fragment_msg
 */
public class H_Fragment_news extends BaseFragment {
    @BindView(R.id.llGreet)
    LinearLayout llGreet;
    @BindView(R.id.llFriendAdd)
    LinearLayout llFriendAdd;
    @BindView(R.id.llCaller)
    LinearLayout llCaller;

    /**
     * Null until initData runs; onHiddenChanged uses it to reload the list.
     */
    private H_Fragment_msg msgFragment;

    @Override
    protected int initLayout() {
        return R.layout.h_fragment_news_tab;
    }

    @Override
    protected void initData() {
        msgFragment = new H_Fragment_msg();
        // The transaction commits asynchronously, so the child is not yet added right after this
        // line; onHiddenChanged checks isAdded for that reason.
        getChildFragmentManager().beginTransaction().add(R.id.flNewsMsg, msgFragment).commit();

        llGreet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A false result drops the tap without opening anything; the other two rows use
                // the same guard.
                if (!H_Check.isFastShortClick()) return;
                startActivity(new Intent(mContext, H_Activity_Greet.class));
            }
        });
        llFriendAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!H_Check.isFastShortClick()) return;
                startActivity(new Intent(mContext, H_Activity_friend_add.class));
            }
        });
        llCaller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!H_Check.isFastShortClick()) return;
                startActivity(new Intent(mContext, H_Activity_caller.class));
            }
        });
    }

    /**
     * 首页切换 tab 用 hide/show，切回消息 tab 时刷新列表
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && msgFragment != null && msgFragment.isAdded()) {
            msgFragment.sendHttp(0);
        }
    }
}
