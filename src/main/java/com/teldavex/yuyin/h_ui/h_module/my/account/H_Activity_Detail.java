/*
 * Shows detail lists behind up to four tab labels over a ViewPager, chosen by the "type" intent
 * extra. "Income" gets four tabs and fragments; "Miaobi" and "ZuanShi" get three and hide tv4.
 * initData reads the type, sets the labels, builds one H_Fragment_Detail per tab with a
 * type-specific key, and installs the pager adapter. The position field is shared by tab clicks
 * and page swipes, and setCheckView keeps the highlighted label in step with the shown page.
 */
package com.teldavex.yuyin.h_ui.h_module.my.account;

import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_ui.h_adapter.H_VPFAdapter_order;

import java.util.ArrayList;
import java.util.List;

public class H_Activity_Detail extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.mVP)
    ViewPager mVP;
    /**
     * Index of the shown page, 0 to 3. It starts at 0 and is written by both doClick and
     * onPageSelected.
     */
    private int position = 0;
    private List<BaseFragment> mBaseFragment;
    private String type;


    @Override
    protected int initLayout() {
        return R.layout.h_activity_detail;
    }

    @Override
    protected void initData() {
        // The extra is required: a missing one makes the equals calls in initView and initFragment
        // throw. Any value other than the three handled ones leaves the labels unchanged and the
        // fragment list empty.
        type = getIntent().getStringExtra("type");
        initView();
        initFragment();
    }

    private void initView() {
        if (type.equals("Income")){
            tvTitle.setText("收入明细");
            tv1.setText("全部");
            tv2.setText("提现");
            tv3.setText("入账");
            tv4.setText("钻石兑换");
        }else if (type.equals("Miaobi")){
            tvTitle.setText("钻石明细");
            tv1.setText("全部");
            tv2.setText("收入");
            tv3.setText("支出");
            tv4.setVisibility(View.GONE);
        }else if (type.equals("ZuanShi")){
            tvTitle.setText("钻石明细");
            tv1.setText("全部");
            tv2.setText("钻石充值");
            tv3.setText("钻石支出");
            tv4.setVisibility(View.GONE);
        }

    }

    /**
     * The order in which fragments are added fixes each one's tab: index 0 is tv1, 1 is tv2, and
     * so on, matching doClick's positions. For "Income", tapping tv3 shows the "Income_Enter"
     * fragment.
     */
    private void initFragment() {
        mBaseFragment = new ArrayList<>();
        if (type.equals("Income")){
            mBaseFragment.add(H_Fragment_Detail.newInstance("Income_All"));
            mBaseFragment.add(H_Fragment_Detail.newInstance("Income_Withdraw"));
            mBaseFragment.add(H_Fragment_Detail.newInstance("Income_Enter"));
            mBaseFragment.add(H_Fragment_Detail.newInstance("Income_Change"));
        }else if (type.equals("Miaobi")){
            mBaseFragment.add(H_Fragment_Detail.newInstance("Miaobi_All"));
            mBaseFragment.add(H_Fragment_Detail.newInstance("Miaobi_Enter"));
            mBaseFragment.add(H_Fragment_Detail.newInstance("Miaobi_Out"));
        }else if (type.equals("ZuanShi")){
            mBaseFragment.add(H_Fragment_Detail.newInstance("ZuanShi_All"));
            mBaseFragment.add(H_Fragment_Detail.newInstance("ZuanShi_Enter"));
            mBaseFragment.add(H_Fragment_Detail.newInstance("ZuanShi_Out"));
        }

        setAdapter();
    }
    private void setAdapter(){
        H_VPFAdapter_order adapter_order = new H_VPFAdapter_order(getSupportFragmentManager(), mBaseFragment);
        mVP.setAdapter(adapter_order);
        // position is still 0 here, so the first tab is shown and setCheckView(0) highlights it.
        mVP.setCurrentItem(position);
        setCheckView(0);
        mVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {
                // A swipe to page 2 sets position to 2 and makes tv3 the highlighted label.
                position=index;
                mVP.setCurrentItem(position);
                setCheckView(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
    /**
     * Each label sets position to its own index, moves the pager and restyles the labels. When the
     * page actually changes, ViewPager's setCurrentItem also fires onPageSelected, which repeats
     * the same steps with the same index.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv1:
                position = 0;
                mVP.setCurrentItem(position);
                setCheckView(position);
                break;
            case R.id.tv2:
                position = 1;
                mVP.setCurrentItem(position);
                setCheckView(position);
                break;
            case R.id.tv3:
                position = 2;
                mVP.setCurrentItem(position);
                setCheckView(position);
                break;
            // tv4 is gone for "Miaobi" and "ZuanShi", so position 3 is only reached with the four
            // "Income" fragments.
            case R.id.tv4:
                position = 3;
                mVP.setCurrentItem(position);
                setCheckView(position);
                break;
        }
    }

    /**
     * Gives the label at position R.color.colorHei, bold type and
     * R.drawable.daoyuanjiao_xiahuaxian as its bottom drawable. It resets the other three to
     * R.color.colerTextHui, normal type and no drawable, including a hidden tv4. A position
     * outside 0 to 3 leaves all four labels as they were.
     */
    private void setCheckView(int position) {
        if (position == 0) {
            tv1.setTextColor(getResources().getColor(R.color.colorHei));
            tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.daoyuanjiao_xiahuaxian);
            tv2.setTextColor(getResources().getColor(R.color.colerTextHui));
            tv2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tv3.setTextColor(getResources().getColor(R.color.colerTextHui));
            tv3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tv4.setTextColor(getResources().getColor(R.color.colerTextHui));
            tv4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv4.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else if (position == 1) {
            tv1.setTextColor(getResources().getColor(R.color.colerTextHui));
            tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            tv2.setTextColor(getResources().getColor(R.color.colorHei));
            tv2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.daoyuanjiao_xiahuaxian);
            tv3.setTextColor(getResources().getColor(R.color.colerTextHui));
            tv3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tv4.setTextColor(getResources().getColor(R.color.colerTextHui));
            tv4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv4.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else if (position == 2) {
            tv1.setTextColor(getResources().getColor(R.color.colerTextHui));
            tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tv2.setTextColor(getResources().getColor(R.color.colerTextHui));
            tv2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            tv3.setTextColor(getResources().getColor(R.color.colorHei));
            tv3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.daoyuanjiao_xiahuaxian);
            tv4.setTextColor(getResources().getColor(R.color.colerTextHui));
            tv4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv4.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else if (position == 3) {
            tv1.setTextColor(getResources().getColor(R.color.colerTextHui));
            tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tv2.setTextColor(getResources().getColor(R.color.colerTextHui));
            tv2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tv3.setTextColor(getResources().getColor(R.color.colerTextHui));
            tv3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            tv4.setTextColor(getResources().getColor(R.color.colorHei));
            tv4.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv4.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.daoyuanjiao_xiahuaxian);
        }
    }
}
