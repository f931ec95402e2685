/*
 * Hosts two child lists, one created as "hotFragment" and one as "nearbyFragment", and switches
 * between them from two title tabs or from event 1048834, whose data is "0" or "1". `position`
 * picks the child, `setTitle` styles the tabs, and `switchFrament` hides the current child and
 * adds or shows the chosen one in `fl_content`. Setup creates both children before the listeners,
 * then simulates a tap on the hot tab to show the first one. A publish button opens the publish
 * screen and stores a flag that hides its indicator from then on.
 */
package com.teldavex.yuyin.h_ui.h_module.dynamic;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.coorchice.library.SuperTextView;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.permission.H_DMPermission;
import com.teldavex.yuyin.h_ui.h_module.find.H_Activity_FindPublish;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态
 */

public class H_Fragment_dynamic extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.imBSF1)
    ImageView imBSF1;
    @BindView(R.id.imBSF2)
    ImageView imBSF2;
    @BindView(R.id.tvHot)
    SuperTextView tvHot;
    @BindView(R.id.tvNearby)
    SuperTextView tvNearby;
    @BindView(R.id.imPublish)
    ImageView imPublish;
    @BindView(R.id.imIndicator)
    ImageView imIndicator;

    /**
     * The child now shown; it stays null until the first switch, so that switch has nothing to
     * hide.
     */
    private Fragment mFragment;
    /**
     * Index into `mBaseFragment`: 0 is the hot child and 1 is the nearby child.
     */
    private int position = 0;
    private List<BaseFragment> mBaseFragment;

    @Override
    protected void receiveEvent(H_Event event) {
        // The data is cast to `String`; only "0" and "1" switch tabs, and any other value, or null
        // data, leaves the screen unchanged.
        if (event.getCode() == 1048834) {
            if (event.getData() != null) {
                String id = (String) event.getData();
                if (id.equals("0")) {
                    position = 0;
                    setTitle(position);
                    BaseFragment to = getFragment();
                    switchFrament(mFragment, to);
                } else if (id.equals("1")) {
                    position = 1;
                    setTitle(position);
                    BaseFragment to = getFragment();
                    switchFrament(mFragment, to);
                }
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int initLayout() {
        return R.layout.h_fragment_dynamic;
    }

    @Override
    protected void initData() {
        // Both children must be in the list before `setListener`, because its simulated tap calls
        // `getFragment` right away.
        mBaseFragment = new ArrayList<>();
        mBaseFragment.add(H_Fragment_dynamic_child.newInstance("hotFragment"));
        mBaseFragment.add(H_Fragment_dynamic_child.newInstance("nearbyFragment"));
        setListener();
        setIndicator();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvHot:
                position = 0;
                setTitle(position);
                BaseFragment to = getFragment();
                switchFrament(mFragment, to);
                break;
            case R.id.tvNearby:
                position = 1;
                setTitle(position);
                to = getFragment();
                switchFrament(mFragment, to);
                break;
            case R.id.imPublish:
                startActivity(new Intent(mContext, H_Activity_FindPublish.class));
                // Saving "1" makes `setIndicator` hide the indicator on later creations too, not
                // only for this tap.
                H_SharedPreferencesTools.saveSignSP(mContext, "showIndicator", "1");
                imIndicator.setVisibility(View.GONE);
                break;
        }
    }

    private void permission(){
        H_DMPermission.with(getActivity())
                .setNeedPermissionMsg("火山语音需要定位权限才能正常工作")
                .setDeniedPermissionMsg("火山语音需要定位权限")
                .setPermissionAndRequest(Manifest.permission.ACCESS_FINE_LOCATION)
                .setListener(new H_DMPermission.OnListener() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFail() {
                    }
                });
    }

    private void switchFrament(Fragment from, Fragment to) {
        // Choosing the tab already shown, e.g. tapping the hot tab twice, does nothing.
        if (from == to) {
            return;
        }
        mFragment = to;
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // The first time a child is chosen it is added to `fl_content`; after that it is only
        // shown again. The hidden child is not removed, so it keeps its state between switches.
        // `commitAllowingStateLoss` commits even after the host state is saved, so the change may
        // be lost on restore.
        if (!to.isAdded()) {
            if (from != null) {
                beginTransaction.hide(from);
            }
            if (to != null) {
                beginTransaction.add(R.id.fl_content, to).commitAllowingStateLoss();
            }
        } else {
            if (from != null) {
                beginTransaction.hide(from);
            }
            if (to != null) {
                beginTransaction.show(to).commitAllowingStateLoss();
            }
        }
    }

    private BaseFragment getFragment() {
        return mBaseFragment.get(position);
    }

    private void setIndicator() {
        // Only the stored value "1" hides the indicator; any other value shows it.
        String showIndicator = H_SharedPreferencesTools.getSignSP(mContext, "showIndicator");
        if (showIndicator.equals("1")) {
            imIndicator.setVisibility(View.GONE);
        } else {
            imIndicator.setVisibility(View.VISIBLE);
        }
    }

    private void setListener() {
        tvHot.setOnClickListener(this);
        tvNearby.setOnClickListener(this);
        imPublish.setOnClickListener(this);
        // Runs `onClick` for the hot tab, which styles the tabs and adds the first child while
        // `mFragment` is still null.
        tvHot.callOnClick();
    }

    private void setTitle(int tab) {
        // The chosen tab gets 20sp dark text with its show state on and its own `imBSF` image
        // visible. The other tab drops to 16sp grey with its state off. Any tab value other than 0
        // or 1 changes nothing.
        if (tab == 0) {
            tvHot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tvHot.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvHot.setTextColor(Color.parseColor("#FF333333"));
            tvHot.setShowState(true);

            tvNearby.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvNearby.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvNearby.setTextColor(Color.parseColor("#FF999999"));
            tvNearby.setShowState(false);
            imBSF1.setVisibility(View.VISIBLE);
            imBSF2.setVisibility(View.GONE);
        } else if (tab == 1) {
            tvNearby.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tvNearby.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvNearby.setTextColor(Color.parseColor("#FF333333"));
            tvNearby.setShowState(true);

            tvHot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvHot.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvHot.setTextColor(Color.parseColor("#FF999999"));
            tvHot.setShowState(false);
            imBSF1.setVisibility(View.GONE);
            imBSF2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
