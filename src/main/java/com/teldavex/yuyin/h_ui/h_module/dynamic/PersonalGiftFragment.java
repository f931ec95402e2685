/*
 * Shows a user's gifts and vehicles as two four-column grids. The lists travel in the fragment's
 * argument bundle: newInstance stores them, initData copies them into the fields, and setView
 * fills the views. setView first hides both sections and then shows and fills each one only when
 * its list has items. Both grids use the same adapter class, which is given one list and null for
 * the other.
 */
package com.teldavex.yuyin.h_ui.h_module.dynamic;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_entity.H_HomeindexInfo;
import com.teldavex.yuyin.h_ui.h_adapter._HSellerHomeGiftAdapter;

import java.util.ArrayList;

public class PersonalGiftFragment extends BaseFragment {
    @BindView(R.id.vehicle_tv)
    TextView vehicle_tv;
    @BindView(R.id.vehicle_rv)
    RecyclerView vehicle_rv;
    @BindView(R.id.personal_gift_list_tv)
    TextView personal_gift_list_tv;
    @BindView(R.id.personal_gift_list_rv)
    RecyclerView personal_gift_list_rv;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Both lists should be non-null, because initData passes what it reads from the bundle
     * straight to addAll.
     */
    public static PersonalGiftFragment newInstance(ArrayList<H_HomeindexInfo.Vehicle> vehicles,ArrayList<H_HomeindexInfo.GiftData> giftData) {
        PersonalGiftFragment fragment = new PersonalGiftFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_PARAM1, vehicles);
        args.putParcelableArrayList(ARG_PARAM2, giftData);
        fragment.setArguments(args);
        return fragment;
    }

    private ArrayList<H_HomeindexInfo.Vehicle> vehicles;
    private ArrayList<H_HomeindexInfo.GiftData> gift_data;

    /**
     * The fields start as empty lists, so a fragment without arguments shows neither section.
     */
    public PersonalGiftFragment() {
        vehicles = new ArrayList<>();
        gift_data = new ArrayList<>();
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_personal_gift;
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            // The lists are cleared before copying so that running initData again does not
            // duplicate entries.
            vehicles.clear();
            gift_data.clear();
            vehicles.addAll(getArguments().<H_HomeindexInfo.Vehicle>getParcelableArrayList(ARG_PARAM1));
            gift_data.addAll(getArguments().<H_HomeindexInfo.GiftData>getParcelableArrayList(ARG_PARAM2));
        }
        setView();
    }

    private void setView() {
        // Hiding all four views first means an empty list leaves both its title and its grid
        // hidden.
        personal_gift_list_tv.setVisibility(View.GONE);
        personal_gift_list_rv.setVisibility(View.GONE);
        vehicle_tv.setVisibility(View.GONE);
        vehicle_rv.setVisibility(View.GONE);
        if (gift_data.size() > 0) {
            personal_gift_list_tv.setVisibility(View.VISIBLE);
            personal_gift_list_rv.setVisibility(View.VISIBLE);
            // The gift list goes in the first adapter argument and null in the second; the vehicle
            // grid below passes them the other way round.
            _HSellerHomeGiftAdapter giftAdapter = new _HSellerHomeGiftAdapter(mContext, gift_data, null);
            personal_gift_list_rv.setLayoutManager(new GridLayoutManager(mContext, 4));
            // Nested scrolling is turned off on each grid, so the grid itself does not take part
            // in nested scrolling.
            personal_gift_list_rv.setNestedScrollingEnabled(false);
            personal_gift_list_rv.setAdapter(giftAdapter);
        }
        if (vehicles.size() > 0) {
            vehicle_tv.setVisibility(View.VISIBLE);
            vehicle_rv.setVisibility(View.VISIBLE);
            _HSellerHomeGiftAdapter vehicleAdapter = new _HSellerHomeGiftAdapter(mContext, null, vehicles);
            vehicle_rv.setLayoutManager(new GridLayoutManager(mContext, 4));
            vehicle_rv.setNestedScrollingEnabled(false);
            vehicle_rv.setAdapter(vehicleAdapter);
        }
    }
}
