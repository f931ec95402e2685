/*
 * Shows a room's ranking screen with three tabs, each backed by an H_Fragment_ChatRoom_Rank_Son
 * placed in the container R.id.fl and created only on its first click. initData reads the type and
 * room id from the arguments, wires the tab listeners, saves each tab's original text colors and
 * then clicks the day tab in code so that list appears first. Every click hides all existing
 * children before adding or showing one, so only the chosen list is visible.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;

public class H_Fragment_ChatRoom_Rank extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.tv_all)
    TextView tv_all;
    /**
     * These defaults apply only when there is no arguments bundle; a bundle missing either key
     * overwrites the default with null.
     */
    private String type = "1";
    private String roomId = "";
    private FragmentManager fManager;
    /**
     * Each stays null until its tab is first clicked, then is kept and reused through show, so
     * each list is built only once.
     */
    private H_Fragment_ChatRoom_Rank_Son fg1, fg2, fg3;
    /**
     * Captured before any tab is highlighted, so setSelectedResult can restore the layout's own
     * colors.
     */
    private ColorStateList dayTextColors, weekTextColors, allTextColors;

    /**
     * The arguments travel in a Bundle so they are still available if the framework recreates the
     * fragment.
     */
    public static H_Fragment_ChatRoom_Rank newInstance(String type, String roomId) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("roomId", roomId);
        H_Fragment_ChatRoom_Rank fragment = new H_Fragment_ChatRoom_Rank();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
            roomId = bundle.getString("roomId");
        }
        setSelect();
    }

    /**
     * The colors must be read before performClick, because the click turns one tab white and that
     * white would otherwise be saved as its original color.
     */
    private void setSelect() {
        fManager = getChildFragmentManager();
        tv_day.setOnClickListener(this);
        tv_week.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        dayTextColors = tv_day.getTextColors();
        weekTextColors = tv_week.getTextColors();
        allTextColors = tv_all.getTextColors();
        // Runs onClick for the day tab, which creates the first child with period "0" and
        // highlights code "1".
        tv_day.performClick();
    }

    @Override
    public void onClick(View v) {
        FragmentTransaction transaction = fManager.beginTransaction();
        // Hiding first keeps at most one child visible, because a newly added child appears after
        // the hides in the same transaction.
        hideAllFragment(transaction);
        switch (v.getId()) {
            case R.id.tv_day:
                if (fg1 == null) {
                    // The third argument passed to the child is "0", "1" or "2" for day, week and
                    // all, while setSelectedResult uses "1", "2" and "3" for the same tabs.
                    fg1 = H_Fragment_ChatRoom_Rank_Son.newInstance(type, roomId, "0");
                    transaction.add(R.id.fl, fg1);
                } else {
                    transaction.show(fg1);
                }
                setSelectedResult("1");
                break;

            case R.id.tv_week:
                if (fg2 == null) {
                    fg2 = H_Fragment_ChatRoom_Rank_Son.newInstance(type, roomId, "1");
                    transaction.add(R.id.fl, fg2);
                } else {
                    transaction.show(fg2);
                }
                setSelectedResult("2");
                break;

            case R.id.tv_all:
                if (fg3 == null) {
                    fg3 = H_Fragment_ChatRoom_Rank_Son.newInstance(type, roomId, "2");
                    transaction.add(R.id.fl, fg3);
                } else {
                    transaction.show(fg3);
                }
                setSelectedResult("3");
                break;
        }
        // Commits even if the fragment's state was already saved, accepting that this tab switch
        // may be lost when that state is restored.
        transaction.commitAllowingStateLoss();
    }


    /**
     * Resets all three backgrounds and text colors to the layout's, then highlights one tab. Any
     * value other than "1" or "2" highlights tv_all.
     */
    private void setSelectedResult(String result) {
        tv_day.setBackgroundResource(R.drawable.shape_null);
        tv_week.setBackgroundResource(R.drawable.shape_null);
        tv_all.setBackgroundResource(R.drawable.shape_null);
        tv_day.setTextColor(dayTextColors);
        tv_week.setTextColor(weekTextColors);
        tv_all.setTextColor(allTextColors);
        if (result.equals("1")) {
            tv_day.setBackgroundResource(R.drawable.h_rank_title_bg);
            tv_day.setTextColor(Color.parseColor("#FFFFFFFF"));
        } else if (result.equals("2")) {
            tv_week.setBackgroundResource(R.drawable.h_rank_title_bg);
            tv_week.setTextColor(Color.parseColor("#FFFFFFFF"));
        } else {
            tv_all.setBackgroundResource(R.drawable.h_rank_title_bg);
            tv_all.setTextColor(Color.parseColor("#FFFFFFFF"));
        }
    }


    private void hideAllFragment(FragmentTransaction transaction) {
        if (fg1 != null) {
            transaction.hide(fg1);
        }
        if (fg2 != null) {
            transaction.hide(fg2);
        }
        if (fg3 != null) {
            transaction.hide(fg3);
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.h_fragment_chat_room_rank;
    }
}
