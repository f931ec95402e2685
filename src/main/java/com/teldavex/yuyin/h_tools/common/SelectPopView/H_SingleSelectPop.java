/*
 * Shows a single-choice list in a H_SelectOrderTypePopWindow at the bottom centre of the window
 * holding the given layout, and reports the chosen position to a H_SingleSelectPopListener. The
 * two overloads differ only in the item passed to the window; the second passes an empty string.
 * Every call builds a new window and replaces the shared static reference.
 */
package com.teldavex.yuyin.h_tools.common.SelectPopView;

import android.content.Context;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_interfaces.H_SingleSelectPopListener;
import com.teldavex.yuyin.h_tools.my.select_smoth.H_SelectOrderTypePopWindow;

import java.util.ArrayList;

//单个选择弹出框
public class H_SingleSelectPop {

    /**
     * Shared by both overloads and read inside each dismiss override; every call overwrites it, so
     * only the most recently created window is held.
     */
    private static H_SelectOrderTypePopWindow popWindow;

    public static void showSingleSelect(Context context, String item, RelativeLayout titleBarLayout,
                                        ArrayList<String> list, final H_SingleSelectPopListener listenner) {
        popWindow = new H_SelectOrderTypePopWindow(context, list, item, null){
            @Override
            public void dismiss() {
                // The exit animation is set on the window right before the normal dismiss runs.
                popWindow.setAnimationStyle(R.anim.h_push_bottom_out);
                super.dismiss();
            }
        };

        popWindow.setmOnItemClickListerer(new H_SelectOrderTypePopWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String cv, int position) {
                // Only the index reaches the caller; the item text cv is dropped.
                listenner.Complete(position);
            }
        });
        // titleBarLayout only supplies the window to attach to; with offsets 0,0 the popup sits
        // flush at the bottom, centred horizontally.
        popWindow.showAtLocation(titleBarLayout,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public static void showSingleSelect(Context context, RelativeLayout titleBarLayout,
                                        ArrayList<String> list,final H_SingleSelectPopListener listenner) {
        // Same as the overload above, except that an empty string is passed in place of an item.
        popWindow = new H_SelectOrderTypePopWindow(context, list, "",null){
            @Override
            public void dismiss() {
                popWindow.setAnimationStyle(R.anim.h_push_bottom_out);
                super.dismiss();
            }
        };
        popWindow.setmOnItemClickListerer(new H_SelectOrderTypePopWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String cv, int position) {
                listenner.Complete(position);
            }
        });
        popWindow.showAtLocation(titleBarLayout,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
