/*
 * Runs a three-step onboarding overlay over the main activity, with one panel per step and a
 * button on each panel that moves to the next. The constructor looks up the overlay's views and
 * wires the step buttons, and show() only makes the root visible. Which panel appears first
 * therefore depends on the panels' visibility in the layout. The last button hides the overlay,
 * stores "1" under the "isshowguidance" key in shared preferences, and opens the chat room for the
 * room id given at construction.
 */
package com.teldavex.yuyin.h_tools.play;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomTools;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_main;

public class H_GuidanceTools {
    private H_Activity_main activity;
    private String roomId;

    private FrameLayout rlGuidanceRoot;

    private LinearLayout llGuidance1; //第一步引导线性
    private ImageView imStep1; //第一步.下一步

    private LinearLayout llGuidance2; //第二步引导线性
    private ImageView imStep2; //第二步.下一步

    private LinearLayout llGuidance3; //第三步引导线性
    private ImageView imStep3; //第三步.关闭


    /**
     * The activity's current layout must already contain all seven ids, because the listeners are
     * attached here on whatever findViewById returns.
     */
    public H_GuidanceTools(H_Activity_main activity,String roomId) {
        this.activity=activity;
        this.roomId=roomId;
        intViews();
        setListener();
    }

    private void intViews() {
        rlGuidanceRoot=activity.findViewById(R.id.rlGuidanceRoot);
        llGuidance1=activity.findViewById(R.id.llGuidance1);
        imStep1=activity.findViewById(R.id.imStep1);
        llGuidance2=activity.findViewById(R.id.llGuidance2);
        imStep2=activity.findViewById(R.id.imStep2);
        llGuidance3=activity.findViewById(R.id.llGuidance3);
        imStep3=activity.findViewById(R.id.imStep3);
    }

    /**
     * Each handler hides its own panel before revealing the next, so at most one step panel is
     * visible at a time during the flow.
     */
    private void setListener() {
        imStep1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llGuidance1.setVisibility(View.GONE);
                llGuidance2.setVisibility(View.VISIBLE);
            }
        });

        imStep2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llGuidance2.setVisibility(View.GONE);
                llGuidance3.setVisibility(View.VISIBLE);
            }
        });

        imStep3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llGuidance3.setVisibility(View.GONE);
                // The root is hidden as well as the last panel, so the overlay stops covering the
                // screen even though its container is still visible.
                rlGuidanceRoot.setVisibility(View.GONE);
                H_SharedPreferencesTools.saveSignSP(activity,"isshowguidance","1");//新手引导显示过后不再显示

                //            交友房间
                H_ChatRoomTools.startChatRoomTuiJian(activity, roomId);
            }
        });
    }

    /**
     * This does not reset the step panels, so a second call after finishing shows the root with
     * every panel already hidden.
     */
    public void show() {
        rlGuidanceRoot.setVisibility(View.VISIBLE);
    }
}
