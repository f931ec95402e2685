/*
 * Shows a swipeable ViewPager with one H_Fragment_Photo_Look page per entry in the intent's "url"
 * string list, plus a row of circles bound to the pager. initData builds the fragments, hands them
 * to H_PhotoLookAdapter, and wires the CircleNavigator through setStyle. It then opens the page
 * named by the "position" extra. The activity registers for events and finishes when one with a
 * specific code arrives.
 */
package com.teldavex.yuyin.h_ui.h_module.find;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_ui.h_adapter.H_PhotoLookAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

public class H_Activity_Photo_Look extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.magic_indicator3)
    MagicIndicator magic_indicator3;
    private List<Fragment> fragments;
    private H_PhotoLookAdapter adapter;
    /**
     * Page index held as text. It stays "0" unless a non-empty position extra is given, and it is
     * parsed with Integer.parseInt, so it must be a decimal integer.
     */
    private String position = "0";
    private ArrayList list;

    @Override
    protected void receiveEvent(H_Event event) {
        // Every other event code is ignored.
        if (event.getCode() == 1048665) {
            finish();
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.h_activity_photo_look;
    }

    @Override
    protected void initData() {
        list = new ArrayList<>();
        fragments = new ArrayList<>();
        list = getIntent().getStringArrayListExtra("url");
        if (!getIntent().getStringExtra("position").equals("")) {
            position = getIntent().getStringExtra("position");
        }
        for (int i = 0; i < list.size(); i++) {
            // Concatenating with "" turns each element of the raw list into a String. For example,
            // with three URLs and position "2", this builds three fragments and opens on the
            // third.
            fragments.add(new H_Fragment_Photo_Look("" + list.get(i)));
        }
        adapter = new H_PhotoLookAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        setStyle();
        // setStyle runs before this line, so the indicator is already bound to the pager when the
        // page changes.
        viewPager.setCurrentItem(Integer.parseInt(position));
        // A single page hides the circles with INVISIBLE, which keeps their layout space.
        if (list.size() == 1) {
            magic_indicator3.setVisibility(View.INVISIBLE);
        } else {
            magic_indicator3.setVisibility(View.VISIBLE);
        }
    }

    private void setStyle() {
        MagicIndicator indicator = findViewById(R.id.magic_indicator3);
        CircleNavigator circleNavigator = new CircleNavigator(H_Activity_Photo_Look.this);
        // The circle count equals the page count, so every clicked index is a valid pager index.
        circleNavigator.setCircleCount(list.size());
        circleNavigator.setCircleColor(Color.parseColor("#FFFFAA00"));
        circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                viewPager.setCurrentItem(index);
            }
        });
        indicator.setNavigator(circleNavigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
