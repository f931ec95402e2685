/*
 * Manages a face (emoji) panel that is inflated once into rootView and then shown or hidden by
 * changing rlFaceRoot's visibility. The first showAndHide call fetches the expression list through
 * H_ChatRoomHttp.getExpression, and a non-null result fills a 5-column grid and makes the panel
 * visible. isShow tracks the state: "0" means not loaded yet, "1" means visible, and "2" means
 * loaded but hidden. Tapping a face builds a chatroomFace message with the sender's profile from
 * shared preferences, sends it through the room's chatRoomMsgTools, plays its animation in the
 * room and hides the panel. clickTrue and clickNo change rlbBack's visibility together with
 * isClick.
 */
package com.teldavex.yuyin.h_tools.home.chatroom;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_ExpressionInfo;
import com.teldavex.yuyin.h_entity.H_MessageBean;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_Expression;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.push.H_MyTools;
import com.teldavex.yuyin.h_ui.h_adapter.H_ChatRoomFaceAdapter;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;

import java.util.Random;

public class H_FaceModle {
    private String isShow = "0";
    /**
     * Follows rlbBack: true when it is gone (clickTrue), false when it is visible (clickNo).
     */
    public boolean isClick = true;
    private BaseActivity context;
    private H_ExpressionInfo data;
    private View contentView;
    private RecyclerView mRv;

    private RelativeLayout rlFaceRoot;
    private ViewGroup rootView;

    private RelativeLayout rlbBack;

    /**
     * initLayout runs here because every other method uses rlFaceRoot, mRv or rlbBack.
     */
    public H_FaceModle(BaseActivity context, ViewGroup rootView) {
        this.context = context;
        this.rootView = rootView;
        initLayout();
    }

    private void sendHttp() {
        // Runs only when showProgress() returns true. A null Info leaves isShow at "0", so the
        // next showAndHide fetches again.
        if (context.showProgress()) {
            H_ChatRoomHttp.getExpression(context, new H_ChatRoom_Expression() {
                @Override
                public void Complete(H_ExpressionInfo Info) {
                    context.hideProgress();
                    if (Info != null) {
                        data = Info;
                        setAdapter();
                        rlFaceRoot.setVisibility(View.VISIBLE);
                        isShow = "1";
                    }
                }
            });
        }
    }

    private void initLayout() {
        // Inflated with no parent; its layout params are supplied when it is added to rootView
        // below.
        contentView = LayoutInflater.from(context).inflate(R.layout.h_popface_room, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rlFaceRoot = contentView.findViewById(R.id.rlFaceRoot);
        mRv = contentView.findViewById(R.id.mRv);
        rlbBack = contentView.findViewById(R.id.rlbBack);
        // Tapping the panel's root area hides the panel.
        rlFaceRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        layoutParams.gravity = Gravity.BOTTOM;
        rootView.addView(contentView, layoutParams);
    }

    private void setAdapter() {
        H_ChatRoomFaceAdapter faceAdapter = new H_ChatRoomFaceAdapter(context, data.result);
        mRv.setLayoutManager(new GridLayoutManager(context, 5));
        mRv.setAdapter(faceAdapter);
        faceAdapter.setmOnItemClickListerer(new H_ChatRoomFaceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!H_Check.isFastShortClick())return;
                H_ExpressionInfo.resultInfo face = data.result.get(position);
                Random random = new Random();
                // Two faces get a random value: id "14" gets 0 to 8 from nextInt(9), and id "15",
                // the dice, gets 1 to 6; for example, nextInt(6) returning 3 gives "4". Other
                // faces keep whatever random they already had.
                if (face.id.equals("14")) {
                    face.random = random.nextInt(9) + "";
                } else if (face.id.equals("15")) {//骰子
                    face.random = (random.nextInt(6) + 1) + "";
                }
                face.time = H_MyTools.getTimeStame();
                // The same bean that is sent is also animated locally, so the local animation
                // shows the same random value and time.
                H_MessageBean messageBean = sendExpressionMsg(face);
                showAnimaterFace(messageBean);
                hide();

            }
        });

    }

    /**
     * Only a chat room activity can show the animation; any other context is skipped.
     */
    private void showAnimaterFace(H_MessageBean messageBean) {
        if (context instanceof H_Activity_ChatRoom) {
            ((H_Activity_ChatRoom)context).showAnimaterFace(messageBean);
        }
    }

    /**
     * Always returns a bean, but outside a chat room activity it is left empty and nothing is
     * sent.
     */
    public H_MessageBean sendExpressionMsg(H_ExpressionInfo.resultInfo face) {
        H_MessageBean data = new H_MessageBean();
        if (context instanceof H_Activity_ChatRoom) {
            H_Activity_ChatRoom room = (H_Activity_ChatRoom) context;
            data.chartype = "chatroomFace";
            data.msg = "表情消息";
            data.userinfo = new H_MessageBean.Userinfo();
            // Fields are read from the "sp_userinfo" preferences; note that level_img fills
            // level_url and head_pic fills avatar_url.
            data.userinfo.user_id = H_SharedPreferencesTools.getSP(room, "sp_userinfo", "user_id");
            data.userinfo.nickname = H_SharedPreferencesTools.getSP(room, "sp_userinfo", "nickname");
            data.userinfo.crown_name = H_SharedPreferencesTools.getSP(room, "sp_userinfo", "crown_name");
            data.userinfo.level_url = H_SharedPreferencesTools.getSP(room, "sp_userinfo", "level_img");
            data.userinfo.nobility_img = H_SharedPreferencesTools.getSP(room, "sp_userinfo", "nobility_img");
            data.userinfo.welcome_color = H_SharedPreferencesTools.getSP(room, "sp_userinfo", "welcome_color");
            // svip_icon is set only when is_svip is "1"; otherwise it keeps its default.
            if (H_SharedPreferencesTools.getSP(room, "sp_userinfo", "is_svip").equals("1")) {
                data.userinfo.svip_icon = H_SharedPreferencesTools.getSP(room, "sp_userinfo", "svip_icon");
            }
            data.userinfo.exp_icon = H_SharedPreferencesTools.getSP(room, "sp_userinfo", "exp_icon");
            data.userinfo.avatar_url = H_SharedPreferencesTools.getSP(room, "sp_userinfo", "head_pic");
            data.chatroomFace = new H_MessageBean.chatroomFaceInfo();
            data.chatroomFace.id = face.id;
            data.chatroomFace.name = face.name;
            data.chatroomFace.icon = face.icon;
            data.chatroomFace.randomNum = face.random;
            data.chatroomFace.time = face.time;
            room.chatRoomMsgTools.sendMsg(data);
        }

        return data;
    }

    public void showAndHide() {
        // "1" hides the panel and moves to "2", "2" shows it again, and any other value, such as
        // "0", fetches the expressions first.
        if (isShow.equals("1")) {
            rlFaceRoot.setVisibility(View.INVISIBLE);
            isShow = "2";
        } else if (isShow.equals("2")) {
            rlFaceRoot.setVisibility(View.VISIBLE);
            isShow = "1";
        } else {
            sendHttp();
        }
    }

    public void hide() {
        // The panel is always made invisible, but isShow moves only from "1" to "2", so a panel
        // that was never loaded stays at "0" and is fetched on the next toggle.
        rlFaceRoot.setVisibility(View.INVISIBLE);
        if (isShow.equals("1")) {
            isShow = "2";
        }
    }
    public void clickTrue(){
        rlbBack.setVisibility(View.GONE);
        isClick = true;
    }
    public void clickNo(){
        rlbBack.setVisibility(View.VISIBLE);
        isClick = false;
    }
}
