/*
 * Hosts a follow list and a fans list as two ViewPager pages under a pair of SuperTextView tabs.
 * The intent's "type" extra chooses the opening page. setCheckView keeps the tab highlight in step
 * with the page, whether the change comes from a tab click or a swipe. The order of mBaseFragment
 * fixes the indexes: 0 is H_Fragment_follow and 1 is H_Fragment_fans.
 */
package com.teldavex.yuyin.h_ui.h_module.my;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.coorchice.library.SuperTextView;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_ui.h_adapter.H_VPFAdapter_news;

import java.util.ArrayList;
import java.util.List;

public class H_Activity_fans_follow extends BaseActivity {

    @BindView(R.id.tvFollow)
    SuperTextView tvFollow;
    @BindView(R.id.tvFans)
    SuperTextView tvFans;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Read from the "type" intent extra in setView. initData calls setView before initViewPager so
     * that this value is set when initViewPager reads it.
     */
    private String type;

    private List<BaseFragment> mBaseFragment;
    /**
     * Last page index reported by onPageSelected.
     */
    private int  position = 0;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_fans_follow;
    }

    @Override
    protected void initData() {
        setView();

        initViewPager();
    }



    private void setView() {
        tvTitle.setText("关注/粉丝");

        //getData
        type = getIntent().getStringExtra("type");

    }

    //初始化viewPager
    private void initViewPager() {
        mBaseFragment = new ArrayList<>();

        mBaseFragment.add(new H_Fragment_follow());
        mBaseFragment.add(new H_Fragment_fans());


        //为ViewPager添加适配器
        H_VPFAdapter_news  mVPFragmentAdapter = new H_VPFAdapter_news(getSupportFragmentManager(), mBaseFragment);
        viewPager.setAdapter(mVPFragmentAdapter);


        //选中哪个
        if (type.equals("follow")) {
            viewPager.setCurrentItem(0);
            setCheckView(0);
        }else if(type.equals("fans")){
            viewPager.setCurrentItem(1);
            setCheckView(1);
        }

        setViewPagerListener();
    }

    //设置viewPager监听
    private void setViewPagerListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int p) {
                position = p;
                // The page passed to onPageSelected is already the current one, so this call asks
                // for the page that is already shown.
                viewPager.setCurrentItem(position);
                setCheckView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void doClick(View view){

        switch (view.getId()){
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvFollow:
                // The tab is highlighted before the page moves. If the page actually changes,
                // onPageSelected then applies the same highlight again.
                setCheckView(0);

                viewPager.setCurrentItem(0);
                break;
            case R.id.tvFans:
                setCheckView(1);

                viewPager.setCurrentItem(1);
                break;
        }
    }

    /** 设置每个导航的选中状态*/
    private void setCheckView(int checkId){

        tvFollow.setTextColor(getResources().getColor(R.color.colorHuiHei));
        tvFans.setTextColor(getResources().getColor(R.color.colorHuiHei));

        tvFollow.setShowState(false);
        tvFans.setShowState(false);


        if(checkId == 0){
            tvFollow.setShowState(true);
            tvFollow.setTextColor(getResources().getColor(R.color.colorHei));

        }else if(checkId == 1) {
            tvFans.setShowState(true);
            tvFans.setTextColor(getResources().getColor(R.color.colorHei));

        }

    }

}
