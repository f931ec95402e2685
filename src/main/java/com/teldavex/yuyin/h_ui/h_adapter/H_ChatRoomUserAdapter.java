/*
 * Binds the seat grid of a voice chat room. Position 0 uses a host layout, entries flagged fake
 * use an empty placeholder layout, and every other entry uses a seat layout whose look depends on
 * the activity's loveStatus mode. While binding, each holder records its views in three maps:
 * speaking bars keyed by user id, face image views keyed by adapter position, and gag icons keyed
 * by position. Later calls (setImLvseView, setUserChangeImLvseView, closeAllImLvseView,
 * setMapFace, setMapGag) use these maps to update visible seats without a rebind. Room state such
 * as the gag list, show_charm, is_boss and loveStatus is read from the owning H_Activity_ChatRoom
 * at bind time, so changes there show only after a rebind or through those map-driven calls.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_ChatRoomUsersBean;
import com.teldavex.yuyin.h_entity.H_ItemViewInfo;
import com.teldavex.yuyin.h_entity.H_MessageBean;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_FaceFinish;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.home.chatroom.H_Faceutils;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;
import com.teldavex.yuyin.h_ui.h_myview.VerticalSeekBar.H_DisplayUtils;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The adapter keeps the caller's list reference, so whatever the caller puts in that list is what
 * the next getItemCount and bind read; the caller still has to notify the adapter for the
 * RecyclerView to rebind.
 */
public class H_ChatRoomUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private H_Activity_ChatRoom activity;

    private List<H_ChatRoomUsersBean.UserListInfo> list;

    /**
     * 30dp converted to pixels once for this activity's density. It is the outset passed to
     * setHeadBackGiF for avatar frames whose head_status is "1".
     */
    private final int px30dp;

    public H_ChatRoomUserAdapter(H_Activity_ChatRoom activity, List<H_ChatRoomUsersBean.UserListInfo> list) {
        this.activity = activity;
        this.list = list;
        // The conversion needs a Context for the display density, so it is done here rather than
        // in a field initializer.
        px30dp = H_DisplayUtils.dip2px(activity, 30);
        // The inflater is created once and reused for every holder in onCreateViewHolder.
        mInflater = LayoutInflater.from(activity);
    }

    private LayoutInflater mInflater;

    /**
     * The three view types below select the layout and holder class. TYPE_TITLE is tied to adapter
     * position 0, not to any field of the entry.
     */
    private static int TYPE_TITLE = 0;

    private static int TYPE_ITEM = 1;
    private static int TYPE_FAKE = 2;


    /**
     * Position 0 always gets the title type, even if its entry is flagged fake; the fake flag is
     * only read for positions 1 onward. Example: for nine entries where entry 3 is fake, the types
     * are 0,1,1,2,1,1,1,1,1.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_TITLE;
        } else if (list.get(position).fake) {
            return TYPE_FAKE;
        } else {
            return TYPE_ITEM;
        }
    }


    /**
     * 实现了三个布局
     * 
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type gets its own layout and holder. The holder constructors look up their child
        // views once, so onBindViewHolder can use the fields instead of calling findViewById on
        // every bind.
        if (viewType == TYPE_TITLE) {
            // 这里就是我们要实现的讲 axml映射到view 的方法，这里返回的holder  将会作为参数 给到 onBindViewHolder(BaseRecyclerViewAdapter.MyViewHolder holder,final int position)
            // 获取该holder中包含的ui组件，用于做数据映射
            View view = mInflater.inflate(R.layout.h_item_chatroom_admin, parent, false);
            MyViewHolder_ChatRoomWebSocketAdmin ViewHolder = new MyViewHolder_ChatRoomWebSocketAdmin(view);
            return ViewHolder;
        } else if (viewType == TYPE_ITEM) {

            View view = mInflater.inflate(R.layout.h_item_chatroom_user, parent, false);
            MyViewHolder_ChatRoomWebSocketUser ViewHolder = new MyViewHolder_ChatRoomWebSocketUser(view);
            return ViewHolder;
        } else if (viewType == TYPE_FAKE) {

            View view = mInflater.inflate(R.layout.h_item_chatroom_fake, parent, false);
            MyViewHolder_ChatRoomWebSocketFake ViewHolder = new MyViewHolder_ChatRoomWebSocketFake(view);
            return ViewHolder;
        }
        // getItemViewType returns only the three types above, so this return is not reached
        // through it.
        return null;
    }

    /**
     * Receives taps on the avatar of the host slot and of normal seats. Until
     * setmOnItemClickListerer is called it is null; the click handlers wrap the call in a try, so
     * the resulting exception is caught and printed.
     */
    public OnItemClickListener mOnItemClickListerer;

    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    /**
     * Keyed by user id. Each value holds the seat's micro string and its speaking ProgressBar,
     * which setImLvseView, setUserChangeImLvseView and closeAllImLvseView show or hide.
     */
    public HashMap<String, H_ItemViewInfo> mapView = new HashMap<>();
    /**
     * Keyed by adapter position as a string. Each value holds the seated user's id and the face
     * ImageView that setMapFace animates when that user sends a face.
     */
    public HashMap<String, H_ItemViewInfo> mapFaceView = new HashMap<>();
    /**
     * Keyed by adapter position as a string. Each value holds the seated user's id and the gag
     * icon that setMapGag shows or hides from a list of gagged ids.
     */
    public HashMap<String, H_ItemViewInfo> mapGagView = new HashMap<>();

    /**
     * 类似 listview的getview方法，绑定ui与数据的地方
     * 
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Reset on every bind and set true only by the gag_list scan, so a recycled holder never
        // keeps an earlier seat's gag state.
        boolean isGag = false;
        if (holder instanceof MyViewHolder_ChatRoomWebSocketAdmin) {
            // 设置数据
            ((MyViewHolder_ChatRoomWebSocketAdmin) holder).imFace.setVisibility(View.INVISIBLE);
            ((MyViewHolder_ChatRoomWebSocketAdmin) holder).im_lvse.setVisibility(View.INVISIBLE);

            // A seat counts as occupied only when user_id is non-null, non-empty and not "0". Any
            // other value takes the empty-seat branch, which shows the add icon and resets every
            // decoration.
            if (list.get(position).user_id != null && !list.get(position).user_id.equals("") && !list.get(position).user_id.equals("0")) {
                H_ImageLoadUtils.setCirclePerchPhoto(activity, list.get(position).head_pic, ((MyViewHolder_ChatRoomWebSocketAdmin) holder).im_loge);
                String is_host = list.get(position).is_host;
                if (is_host != null && is_host.equals("1")) {
                    ((MyViewHolder_ChatRoomWebSocketAdmin) holder).tvZhuChi.setVisibility(View.VISIBLE);

                } else {
                    ((MyViewHolder_ChatRoomWebSocketAdmin) holder).tvZhuChi.setVisibility(View.GONE);
                }
                // The avatar frame is shown only when head_avatar is set. Both frame branches call
                // setHeadBackGiF so that the margins left by a recycled holder are overwritten.
                if (list.get(position).head_avatar != null && !list.get(position).head_avatar.equals("")) {
                    ((MyViewHolder_ChatRoomWebSocketAdmin) holder).imLogeBack.setVisibility(View.VISIBLE);

                    // head_status "1" gives the frame an outset of px30dp on each side. Any other
                    // value uses outset 0, and the same head_avatar image is loaded either way.
                    if (list.get(position).head_status != null && list.get(position).head_status.equals("1")) {

                        setHeadBackGiF(((MyViewHolder_ChatRoomWebSocketAdmin) holder).imLogeBack,px30dp);

                        H_ImageLoadUtils.setNoErrorPhoto(activity, list.get(position).head_avatar, ((MyViewHolder_ChatRoomWebSocketAdmin) holder).imLogeBack);

                    } else {
                        setHeadBackGiF(((MyViewHolder_ChatRoomWebSocketAdmin) holder).imLogeBack,0);
                        H_ImageLoadUtils.setNoErrorPhoto(activity, list.get(position).head_avatar, ((MyViewHolder_ChatRoomWebSocketAdmin) holder).imLogeBack);
                    }
                } else {
                    ((MyViewHolder_ChatRoomWebSocketAdmin) holder).imLogeBack.setImageResource(0);
                    // Clearing the image and resetting the margins before hiding keeps a later
                    // bind of this holder from starting with the previous seat's frame.
                    setHeadBackGiF(((MyViewHolder_ChatRoomWebSocketAdmin) holder).imLogeBack,0);
                    ((MyViewHolder_ChatRoomWebSocketAdmin) holder).imLogeBack.setVisibility(View.GONE);
                }

                // The small tag icon appears only when micon is a non-empty string; otherwise it
                // is removed from the layout with GONE.
                if (list.get(position).micon != null && !list.get(position).micon.equals("")) {
                    ((MyViewHolder_ChatRoomWebSocketAdmin) holder).imTag.setVisibility(View.VISIBLE);
                    H_ImageLoadUtils.setNoErrorPhoto(activity, list.get(position).micon, ((MyViewHolder_ChatRoomWebSocketAdmin) holder).imTag);
                } else {
                    ((MyViewHolder_ChatRoomWebSocketAdmin) holder).imTag.setVisibility(View.GONE);
                }

                // A linear scan of the room's gag list. It does not break on a match, but any
                // match leaves isGag true, so duplicates in gag_list have no extra effect.
                if (activity.RoomInfo.list.gag_list != null && activity.RoomInfo.list.gag_list.size() > 0) {
                    for (int j = 0; j < activity.RoomInfo.list.gag_list.size(); j++) {
                        if (activity.RoomInfo.list.gag_list.get(j).equals(list.get(position).user_id)) {
                            isGag = true;
                        }
                    }
                }

                // The naming badge is shown only for a non-empty crown_name, and its background is
                // chosen by the name's length.
                if (list.get(position).crown_name != null && !list.get(position).crown_name.equals("")) {
                    //空的布局,让他生效值后,在设置文字
                    ((MyViewHolder_ChatRoomWebSocketAdmin) holder).tvNaming.setBackground(null);
                    ((MyViewHolder_ChatRoomWebSocketAdmin) holder).tvNaming.setVisibility(View.VISIBLE);
                    ((MyViewHolder_ChatRoomWebSocketAdmin) holder).tvNaming.setText(list.get(position).crown_name);
                    // The length is counted in chars. For example, "ABC" (3) gets the small
                    // h_guanming_sm background and "ABCD" (4) gets the larger h_guanming_bg.
                    if (list.get(position).crown_name.length() < 4) {
                        //小背景
                        ((MyViewHolder_ChatRoomWebSocketAdmin) holder).tvNaming.setBackgroundResource(R.drawable.h_guanming_sm);
                    } else {
                        //大背景
                        ((MyViewHolder_ChatRoomWebSocketAdmin) holder).tvNaming.setBackgroundResource(R.drawable.h_guanming_bg);
                    }
                } else {
                    ((MyViewHolder_ChatRoomWebSocketAdmin) holder).tvNaming.setVisibility(View.GONE);
                }

                // INVISIBLE rather than GONE keeps the gag icon's space in the layout, so the
                // layout does not shift when setMapGag toggles it later.
                if (isGag) {
                    ((MyViewHolder_ChatRoomWebSocketAdmin) holder).imGag.setVisibility(View.VISIBLE);
                } else {
                    ((MyViewHolder_ChatRoomWebSocketAdmin) holder).imGag.setVisibility(View.INVISIBLE);
                }

                // The host slot shows charm in tvNormalCm only outside love mode (loveStatus 0)
                // and only when the room's show_charm is "1". The text is set in both branches,
                // but it is visible only in the first.
                if (activity.loveStatus == 0) {
                    if (activity.RoomInfo.list.room_info.show_charm != null && activity.RoomInfo.list.room_info.show_charm.equals("1")) {
                        ((MyViewHolder_ChatRoomWebSocketAdmin) holder).tvNormalCm.setVisibility(View.VISIBLE);
                        ((MyViewHolder_ChatRoomWebSocketAdmin) holder).tvNormalCm.setText("" + list.get(position).charm);
                    } else {
                        ((MyViewHolder_ChatRoomWebSocketAdmin) holder).tvNormalCm.setVisibility(View.INVISIBLE);
                        ((MyViewHolder_ChatRoomWebSocketAdmin) holder).tvNormalCm.setText("" + list.get(position).charm);
                    }
                } else {
                    ((MyViewHolder_ChatRoomWebSocketAdmin) holder).tvNormalCm.setVisibility(View.INVISIBLE);
                }

            } else {
                ((MyViewHolder_ChatRoomWebSocketAdmin) holder).im_loge.setImageResource(R.drawable.h_chatroom_add);
                ((MyViewHolder_ChatRoomWebSocketAdmin) holder).imLogeBack.setImageResource(0);
                // The empty host slot resets every decoration that the occupied branch may have
                // set, because the holder may be recycled from an occupied bind.
                setHeadBackGiF(((MyViewHolder_ChatRoomWebSocketAdmin) holder).imLogeBack,0);
                ((MyViewHolder_ChatRoomWebSocketAdmin) holder).imLogeBack.setVisibility(View.GONE);
                ((MyViewHolder_ChatRoomWebSocketAdmin) holder).imTag.setVisibility(View.GONE);
                ((MyViewHolder_ChatRoomWebSocketAdmin) holder).tvNaming.setVisibility(View.GONE);
                ((MyViewHolder_ChatRoomWebSocketAdmin) holder).imGag.setVisibility(View.INVISIBLE);
                ((MyViewHolder_ChatRoomWebSocketAdmin) holder).tvZhuChi.setVisibility(View.GONE);
                ((MyViewHolder_ChatRoomWebSocketAdmin) holder).tvNormalCm.setVisibility(View.INVISIBLE);

            }

            // Runs for occupied and empty slots alike. A null special_info clears both animation
            // layers.
            setGifPhone(list.get(position).special_info, ((MyViewHolder_ChatRoomWebSocketAdmin) holder).imBehind, ((MyViewHolder_ChatRoomWebSocketAdmin) holder).imFront);

            ((MyViewHolder_ChatRoomWebSocketAdmin) holder).tv_name.setText(list.get(position).nickname);

            ((MyViewHolder_ChatRoomWebSocketAdmin) holder).im_loge.setOnClickListener(new View.OnClickListener() {
                // Taps are dropped whenever H_Check.isFastShortClick() returns false.
                @Override
                public void onClick(View v) {
                    if (!H_Check.isFastShortClick()) {
                        return;
                    }
                    try {
                        // position is the final parameter captured at bind time, so the entry
                        // passed is whatever the list holds at that index when the tap happens.
                        mOnItemClickListerer.onItemClick(holder.itemView, list.get(position));
                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                }
            });
            ((MyViewHolder_ChatRoomWebSocketAdmin) holder).tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A name tap opens the user dialog through
                    // activity.chatRoomModle.showDialogView, using the same occupancy test as the
                    // bind, so tapping an empty slot does nothing.
                    H_ChatRoomUsersBean.UserListInfo userListInfo = list.get(position);

                    if (userListInfo.user_id != null && !userListInfo.user_id.equals("") && !userListInfo.user_id.equals("0")) {
                        activity.chatRoomModle.showDialogView(userListInfo.user_id);

                    }

                }
            });

            //1流水map集合
            addHashMap(mapView, list.get(position).user_id, list.get(position).micro, ((MyViewHolder_ChatRoomWebSocketAdmin) holder).im_lvse);

            //2表情map集合
            addHashMap2(mapFaceView, position + "", "" + list.get(position).user_id, ((MyViewHolder_ChatRoomWebSocketAdmin) holder).imFace);
            //3禁言map集合
            addHashMap2(mapGagView, position + "", "" + list.get(position).user_id, ((MyViewHolder_ChatRoomWebSocketAdmin) holder).imGag);

            //处理红包
            setRedView(list.get(position).red_num, list.get(position).user_id, ((MyViewHolder_ChatRoomWebSocketAdmin) holder).rlRed, ((MyViewHolder_ChatRoomWebSocketAdmin) holder).tvRedNum);

        } else if (holder instanceof MyViewHolder_ChatRoomWebSocketUser) {

            // 设置数据
            ((MyViewHolder_ChatRoomWebSocketUser) holder).imFace.setVisibility(View.INVISIBLE);
            ((MyViewHolder_ChatRoomWebSocketUser) holder).im_lvse.setVisibility(View.INVISIBLE);

            // The same occupancy test as the host slot. An id of null, "" or "0" takes the
            // empty-seat branch.
            if (list.get(position).user_id != null && !list.get(position).user_id.equals("") && !list.get(position).user_id.equals("0")) {
                H_ImageLoadUtils.setCirclePerchPhoto(activity, list.get(position).head_pic, ((MyViewHolder_ChatRoomWebSocketUser) holder).im_loge);
                String is_host = list.get(position).is_host;
                if (is_host != null && is_host.equals("1")) {
                    ((MyViewHolder_ChatRoomWebSocketUser) holder).tvZhuChi.setVisibility(View.VISIBLE);

                } else {
                    ((MyViewHolder_ChatRoomWebSocketUser) holder).tvZhuChi.setVisibility(View.GONE);
                }
                // The frame logic matches the host slot: the outset is px30dp when head_status is
                // "1", otherwise 0, and the frame is hidden with its margins reset when there is
                // no head_avatar.
                if (list.get(position).head_avatar != null && !list.get(position).head_avatar.equals("")) {
                    ((MyViewHolder_ChatRoomWebSocketUser) holder).imLogeBack.setVisibility(View.VISIBLE);

                    if (list.get(position).head_status != null && list.get(position).head_status.equals("1")) {

                        setHeadBackGiF(((MyViewHolder_ChatRoomWebSocketUser) holder).imLogeBack,px30dp);
                        H_ImageLoadUtils.setNoErrorPhoto(activity, list.get(position).head_avatar, ((MyViewHolder_ChatRoomWebSocketUser) holder).imLogeBack);

                    } else {
                        setHeadBackGiF(((MyViewHolder_ChatRoomWebSocketUser) holder).imLogeBack,0);
                        H_ImageLoadUtils.setNoErrorPhoto(activity, list.get(position).head_avatar, ((MyViewHolder_ChatRoomWebSocketUser) holder).imLogeBack);
                    }
                } else {
                    ((MyViewHolder_ChatRoomWebSocketUser) holder).imLogeBack.setImageResource(0);
                    setHeadBackGiF(((MyViewHolder_ChatRoomWebSocketUser) holder).imLogeBack,0);
                    ((MyViewHolder_ChatRoomWebSocketUser) holder).imLogeBack.setVisibility(View.GONE);
                }

                if (list.get(position).micon != null && !list.get(position).micon.equals("")) {
                    ((MyViewHolder_ChatRoomWebSocketUser) holder).imTag.setVisibility(View.VISIBLE);
                    H_ImageLoadUtils.setNoErrorPhoto(activity, list.get(position).micon, ((MyViewHolder_ChatRoomWebSocketUser) holder).imTag);
                } else {
                    ((MyViewHolder_ChatRoomWebSocketUser) holder).imTag.setVisibility(View.GONE);
                }

                // Any nonzero loveStatus switches the seat to love mode. The seat number label is
                // shown, the naming badge is hidden, and its colors come from checkLoveSex.
                if (activity.loveStatus != 0) {
                    //展示爱心位置数字
                    ((MyViewHolder_ChatRoomWebSocketUser) holder).tvLabel.setVisibility(View.VISIBLE);

                    ((MyViewHolder_ChatRoomWebSocketUser) holder).tvNaming.setVisibility(View.GONE);

                    // This is the entry's own position field, the seat number, not the adapter
                    // position. The concatenation turns it into a String for checkLoveSex and the
                    // label.
                    String seatNumber = list.get(position).position + "";
                    // sexStatus 1 selects the blue styles and 2 the red styles throughout this
                    // branch. Other values leave those backgrounds as they are.
                    int sexStatus = activity.chatRoomModle.checkLoveSex(seatNumber);

                    ((MyViewHolder_ChatRoomWebSocketUser) holder).tvLabel.setText(seatNumber);

                    //数字背壳
                    if (sexStatus == 1) {
                        //男
                        ((MyViewHolder_ChatRoomWebSocketUser) holder).tvLabel.setBackgroundResource(R.drawable.shape_chatroom_label_back_blue);

                    } else if (sexStatus == 2) {
                        //女
                        ((MyViewHolder_ChatRoomWebSocketUser) holder).tvLabel.setBackgroundResource(R.drawable.shape_chatroom_label_back_red);

                    }

                    ((MyViewHolder_ChatRoomWebSocketUser) holder).tvLabel.setTextColor(Color.WHITE);

                    //参与恋爱时,只显示昵称
                    ((MyViewHolder_ChatRoomWebSocketUser) holder).tv_name.setText(list.get(position).nickname);

                    //清除背景
                    ((MyViewHolder_ChatRoomWebSocketUser) holder).llLoveBack.setBackgroundResource(0);

                    // In love mode, charm is shown in tvCharm, and tvNormalCm is hidden at the end
                    // of this branch, so only one charm view is visible.
                    if (activity.RoomInfo.list.room_info.show_charm != null && activity.RoomInfo.list.room_info.show_charm.equals("1")) {
                        ((MyViewHolder_ChatRoomWebSocketUser) holder).tvCharm.setVisibility(View.VISIBLE);
                        ((MyViewHolder_ChatRoomWebSocketUser) holder).tvCharm.setText("" + list.get(position).charm);
                    } else {
                        ((MyViewHolder_ChatRoomWebSocketUser) holder).tvCharm.setVisibility(View.INVISIBLE);

                    }

                    // loveStatus 1 shows each occupied seat's choice. A chose_position of null, ""
                    // or "0" hides the tag and the select icon.
                    if (activity.loveStatus == 1) {
                        if (list.get(position).chose_position != null && !list.get(position).chose_position.equals("") && !list.get(position).chose_position.equals("0")) {
                            ((MyViewHolder_ChatRoomWebSocketUser) holder).tvSelectLove.setVisibility(View.VISIBLE);
                            //告白图标背景还原
                            ((MyViewHolder_ChatRoomWebSocketUser) holder).imLogeSelect.setBackgroundResource(0);

                            // Any value other than the literal "未选" is shown with a "选" prefix on
                            // the seat's sex color; for example, chose_position "3" becomes "选3".
                            // "未选" itself is shown as-is on the neutral background.
                            if (!list.get(position).chose_position.equals("未选")) {

                                if (sexStatus == 1) {
                                    ((MyViewHolder_ChatRoomWebSocketUser) holder).tvSelectLove.setBackgroundResource(R.drawable.shape_chatroom_lovename_back_blue);
                                } else if (sexStatus == 2) {
                                    ((MyViewHolder_ChatRoomWebSocketUser) holder).tvSelectLove.setBackgroundResource(R.drawable.shape_chatroom_lovename_back_red);
                                }
                                ((MyViewHolder_ChatRoomWebSocketUser) holder).tvSelectLove.setText("选" + list.get(position).chose_position);

                            } else {
                                //未选
                                ((MyViewHolder_ChatRoomWebSocketUser) holder).tvSelectLove.setBackgroundResource(R.drawable.shape_chatroom_lovename_back_no);
                                ((MyViewHolder_ChatRoomWebSocketUser) holder).tvSelectLove.setText(list.get(position).chose_position);

                            }

                        } else {
                            ((MyViewHolder_ChatRoomWebSocketUser) holder).tvSelectLove.setVisibility(View.GONE);
                            ((MyViewHolder_ChatRoomWebSocketUser) holder).imLogeSelect.setBackgroundResource(0);
                        }

                    } else if (activity.loveStatus == 2) {

                        // With loveStatus 2, the local user's own seat (user_id equal to
                        // activity.userId) never shows the choice tag or the select icon.
                        if(!list.get(position).user_id.equals(activity.userId)){

                            // A toUserTag of null, "" or "0" clears both indicators. "noSelect"
                            // may show a select icon and hides the tag. Any other value is shown
                            // as the tag's text.
                            if (list.get(position).toUserTag != null && !list.get(position).toUserTag.equals("") && !list.get(position).toUserTag.equals("0")){

                                if(list.get(position).toUserTag.equals("noSelect")){

                                    // The select icon appears only on seats of the opposite side
                                    // to loveSelfPos. With 1 it goes on sexStatus 2 seats (female
                                    // icon); with 2 it goes on sexStatus 1 seats (male icon); any
                                    // other loveSelfPos clears it.
                                    if (activity.loveSelfPos == 1) {

                                        if (sexStatus == 2) {

                                            ((MyViewHolder_ChatRoomWebSocketUser) holder).imLogeSelect.setBackgroundResource(R.drawable.h_chatroom_love_select_nv);
                                        } else if (sexStatus == 1){

                                            ((MyViewHolder_ChatRoomWebSocketUser) holder).imLogeSelect.setBackgroundResource(0);
                                        }

                                    } else if (activity.loveSelfPos == 2) {

                                        // The mirror of the case above: with loveSelfPos 2, only
                                        // sexStatus 1 seats get the male select icon, and
                                        // sexStatus 2 seats are cleared.
                                        if (sexStatus == 1) {

                                            ((MyViewHolder_ChatRoomWebSocketUser) holder).imLogeSelect.setBackgroundResource(R.drawable.h_chatroom_love_select_nan);
                                        } else if (sexStatus == 2){

                                            ((MyViewHolder_ChatRoomWebSocketUser) holder).imLogeSelect.setBackgroundResource(0);
                                        }

                                    } else {

                                        //告白图标背景还原
                                        ((MyViewHolder_ChatRoomWebSocketUser) holder).imLogeSelect.setBackgroundResource(0);
                                    }

                                    ((MyViewHolder_ChatRoomWebSocketUser) holder).tvSelectLove.setVisibility(View.GONE);
                                }else{

                                    // The tag background follows the seat's sex, and the select
                                    // icon is cleared, so a seat shows either the tag or the icon,
                                    // not both.
                                    if (sexStatus == 1) {
                                        ((MyViewHolder_ChatRoomWebSocketUser) holder).tvSelectLove.setBackgroundResource(R.drawable.shape_chatroom_lovename_back_blue);
                                    } else if (sexStatus == 2)  {
                                        ((MyViewHolder_ChatRoomWebSocketUser) holder).tvSelectLove.setBackgroundResource(R.drawable.shape_chatroom_lovename_back_red);
                                    }

                                    ((MyViewHolder_ChatRoomWebSocketUser) holder).tvSelectLove.setVisibility(View.VISIBLE);
                                    ((MyViewHolder_ChatRoomWebSocketUser) holder).tvSelectLove.setText(list.get(position).toUserTag+"");

                                    ((MyViewHolder_ChatRoomWebSocketUser) holder).imLogeSelect.setBackgroundResource(0);

                                }

                            }else{

                                //告白图标背景还原
                                ((MyViewHolder_ChatRoomWebSocketUser) holder).imLogeSelect.setBackgroundResource(0);
                                ((MyViewHolder_ChatRoomWebSocketUser) holder).tvSelectLove.setVisibility(View.GONE);
                            }

                        }else{

                            //告白标签隐藏
                            ((MyViewHolder_ChatRoomWebSocketUser) holder).tvSelectLove.setVisibility(View.GONE);
                            //告白图标背景还原
                            ((MyViewHolder_ChatRoomWebSocketUser) holder).imLogeSelect.setBackgroundResource(0);
                        }

                    } else {

                        //告白标签隐藏
                        ((MyViewHolder_ChatRoomWebSocketUser) holder).tvSelectLove.setVisibility(View.GONE);

                        //告白图标背景还原
                        ((MyViewHolder_ChatRoomWebSocketUser) holder).imLogeSelect.setBackgroundResource(0);
                    }

                    ((MyViewHolder_ChatRoomWebSocketUser) holder).tvNormalCm.setVisibility(View.INVISIBLE);

                } else {
                    //普通模式
                    ((MyViewHolder_ChatRoomWebSocketUser) holder).tvLabel.setVisibility(View.GONE);
                    ((MyViewHolder_ChatRoomWebSocketUser) holder).tvCharm.setVisibility(View.GONE);
                    ((MyViewHolder_ChatRoomWebSocketUser) holder).tvSelectLove.setVisibility(View.GONE);
                    ((MyViewHolder_ChatRoomWebSocketUser) holder).imLogeSelect.setBackgroundResource(0);
                    ((MyViewHolder_ChatRoomWebSocketUser) holder).llLoveBack.setBackgroundResource(0);
                    ((MyViewHolder_ChatRoomWebSocketUser) holder).tv_name.setText(list.get(position).nickname);

                    // Normal mode shows the naming badge with the same rule as the host slot:
                    // fewer than 4 chars uses the small background, otherwise the large one.
                    if (list.get(position).crown_name != null && !list.get(position).crown_name.equals("")) {
                        //空的布局,让他生效值后,在设置文字
                        ((MyViewHolder_ChatRoomWebSocketUser) holder).tvNaming.setBackground(null);
                        ((MyViewHolder_ChatRoomWebSocketUser) holder).tvNaming.setVisibility(View.VISIBLE);
                        ((MyViewHolder_ChatRoomWebSocketUser) holder).tvNaming.setText(list.get(position).crown_name);
                        if (list.get(position).crown_name.length() < 4) {
                            //小背景
                            ((MyViewHolder_ChatRoomWebSocketUser) holder).tvNaming.setBackgroundResource(R.drawable.h_guanming_sm);
                        } else {
                            //大背景
                            ((MyViewHolder_ChatRoomWebSocketUser) holder).tvNaming.setBackgroundResource(R.drawable.h_guanming_bg);
                        }

                    } else {
                        ((MyViewHolder_ChatRoomWebSocketUser) holder).tvNaming.setVisibility(View.GONE);
                    }

                    // In normal mode charm goes to tvNormalCm, while tvCharm was hidden above.
                    // show_charm "1" is the only value that shows it.
                    if (activity.RoomInfo.list.room_info.show_charm != null && activity.RoomInfo.list.room_info.show_charm.equals("1")) {
                        ((MyViewHolder_ChatRoomWebSocketUser) holder).tvNormalCm.setVisibility(View.VISIBLE);
                        ((MyViewHolder_ChatRoomWebSocketUser) holder).tvNormalCm.setText("" + list.get(position).charm);
                    } else {
                        ((MyViewHolder_ChatRoomWebSocketUser) holder).tvNormalCm.setVisibility(View.INVISIBLE);

                    }

                }

                // The gag scan runs after both mode branches, so the gag icon is set the same way
                // in love mode and in normal mode.
                if (activity.RoomInfo.list.gag_list != null && activity.RoomInfo.list.gag_list.size() > 0) {
                    for (int j = 0; j < activity.RoomInfo.list.gag_list.size(); j++) {
                        if (activity.RoomInfo.list.gag_list.get(j).equals(list.get(position).user_id)) {
                            isGag = true;
                        }
                    }
                }

                // INVISIBLE keeps the icon's space so that setMapGag can toggle it without
                // changing the layout.
                if (isGag) {
                    ((MyViewHolder_ChatRoomWebSocketUser) holder).imGag.setVisibility(View.VISIBLE);
                } else {
                    ((MyViewHolder_ChatRoomWebSocketUser) holder).imGag.setVisibility(View.INVISIBLE);
                }

            } else {
                ((MyViewHolder_ChatRoomWebSocketUser) holder).im_loge.setImageResource(R.drawable.h_chatroom_add);
                ((MyViewHolder_ChatRoomWebSocketUser) holder).imLogeBack.setImageResource(0);
                // An empty seat clears the frame, tag, gag icon and badge left by any earlier
                // occupied bind of this recycled holder.
                setHeadBackGiF(((MyViewHolder_ChatRoomWebSocketUser) holder).imLogeBack,0);
                ((MyViewHolder_ChatRoomWebSocketUser) holder).imLogeBack.setVisibility(View.GONE);
                ((MyViewHolder_ChatRoomWebSocketUser) holder).imTag.setVisibility(View.GONE);
                ((MyViewHolder_ChatRoomWebSocketUser) holder).imGag.setVisibility(View.INVISIBLE);
                ((MyViewHolder_ChatRoomWebSocketUser) holder).tvNaming.setVisibility(View.GONE);
                // An empty seat in love mode still shows its seat number on a white label. Its
                // name becomes "男神" or "女神" with matching colors for sexStatus 1 or 2; for other
                // values the nickname set just below stays.
                if (activity.loveStatus != 0) {

                    ((MyViewHolder_ChatRoomWebSocketUser) holder).tvLabel.setVisibility(View.VISIBLE);

                    // The seat number and sex are looked up the same way as for an occupied love
                    // seat, but only the name, label color and background depend on them here.
                    String seatNumber = list.get(position).position + "";
                    int sexStatus = activity.chatRoomModle.checkLoveSex(seatNumber);
                    ((MyViewHolder_ChatRoomWebSocketUser) holder).tvLabel.setText(seatNumber);

                    ((MyViewHolder_ChatRoomWebSocketUser) holder).tvLabel.setBackgroundResource(R.drawable.shape_chatroom_label_back_white);

                    ((MyViewHolder_ChatRoomWebSocketUser) holder).tv_name.setText(list.get(position).nickname);
                    // The label text color is set only in these two cases, so for other sexStatus
                    // values it keeps whatever color the holder already had.
                    if (sexStatus == 1) {

                        ((MyViewHolder_ChatRoomWebSocketUser) holder).llLoveBack.setBackgroundResource(R.drawable.shape_chatroom_lovename_back_blue);
                        ((MyViewHolder_ChatRoomWebSocketUser) holder).tv_name.setText("男神");
                        ((MyViewHolder_ChatRoomWebSocketUser) holder).tvLabel.setTextColor(Color.parseColor("#FF009FEB"));

                    } else if (sexStatus == 2) {

                        ((MyViewHolder_ChatRoomWebSocketUser) holder).llLoveBack.setBackgroundResource(R.drawable.shape_chatroom_lovename_back_red);
                        ((MyViewHolder_ChatRoomWebSocketUser) holder).tv_name.setText("女神");
                        ((MyViewHolder_ChatRoomWebSocketUser) holder).tvLabel.setTextColor(Color.parseColor("#FFFF74C4"));
                    }

                    ((MyViewHolder_ChatRoomWebSocketUser) holder).tvCharm.setVisibility(View.GONE);

                    ((MyViewHolder_ChatRoomWebSocketUser) holder).tvSelectLove.setVisibility(View.GONE);

                    ((MyViewHolder_ChatRoomWebSocketUser) holder).imLogeSelect.setBackgroundResource(0);

                } else {

                    ((MyViewHolder_ChatRoomWebSocketUser) holder).tvLabel.setVisibility(View.GONE);
                    ((MyViewHolder_ChatRoomWebSocketUser) holder).tvCharm.setVisibility(View.GONE);
                    ((MyViewHolder_ChatRoomWebSocketUser) holder).tvSelectLove.setVisibility(View.GONE);
                    ((MyViewHolder_ChatRoomWebSocketUser) holder).imLogeSelect.setBackgroundResource(0);
                    ((MyViewHolder_ChatRoomWebSocketUser) holder).llLoveBack.setBackgroundResource(0);
                    ((MyViewHolder_ChatRoomWebSocketUser) holder).tv_name.setText(list.get(position).nickname);

                }

                // An empty seat's icon depends on room and seat state. In a room with is_boss "1",
                // seat "8" shows the boss icon, or the lock when status is "3". Other seats show
                // the lock for status "3" and the add icon otherwise.
                if (activity.RoomInfo.list.room_info.is_boss != null && activity.RoomInfo.list.room_info.is_boss.equals("1") && list.get(position).position.equals("8")) {

                    // status "3" takes precedence over the boss icon on seat "8".
                    if (list.get(position).status != null && list.get(position).status.equals("3")) {

                        ((MyViewHolder_ChatRoomWebSocketUser) holder).im_loge.setImageResource(R.drawable.h_chatroom_lock);

                    } else {

                        ((MyViewHolder_ChatRoomWebSocketUser) holder).im_loge.setImageResource(R.drawable.h_chatroom_boss1);
                    }

                } else {

                    // Same lock rule for ordinary empty seats; any other status, including null,
                    // shows the add icon.
                    if (list.get(position).status != null && list.get(position).status.equals("3")) {
                        ((MyViewHolder_ChatRoomWebSocketUser) holder).im_loge.setImageResource(R.drawable.h_chatroom_lock);

                    } else {
                        ((MyViewHolder_ChatRoomWebSocketUser) holder).im_loge.setImageResource(R.drawable.h_chatroom_add);
                    }

                }

                ((MyViewHolder_ChatRoomWebSocketUser) holder).tvNormalCm.setVisibility(View.INVISIBLE);

                ((MyViewHolder_ChatRoomWebSocketUser) holder).tvZhuChi.setVisibility(View.GONE);
            }

            // The red-packet badge is applied to occupied and empty seats alike. Its tap listener
            // is replaced on every bind.
            setRedView(list.get(position).red_num, list.get(position).user_id, ((MyViewHolder_ChatRoomWebSocketUser) holder).rlRed, ((MyViewHolder_ChatRoomWebSocketUser) holder).tvRedNum);

            // Each bind either restarts or clears both animation layers, so a recycled holder does
            // not keep an earlier seat's bubble or wing.
            setGifPhone(list.get(position).special_info, ((MyViewHolder_ChatRoomWebSocketUser) holder).imBehind, ((MyViewHolder_ChatRoomWebSocketUser) holder).imFront);

            //1流水map集合
            addHashMap(mapView, list.get(position).user_id, list.get(position).micro, ((MyViewHolder_ChatRoomWebSocketUser) holder).im_lvse);

            //2表情map集合
            addHashMap2(mapFaceView, position + "", "" + list.get(position).user_id, ((MyViewHolder_ChatRoomWebSocketUser) holder).imFace);

            //3禁言map集合
            addHashMap2(mapGagView, position + "", "" + list.get(position).user_id, ((MyViewHolder_ChatRoomWebSocketUser) holder).imGag);

            ((MyViewHolder_ChatRoomWebSocketUser) holder).im_loge.setOnClickListener(new View.OnClickListener() {
                // Same guard as the host slot: taps are dropped when H_Check.isFastShortClick()
                // returns false.
                @Override
                public void onClick(View v) {
                    if (!H_Check.isFastShortClick()) {
                        return;
                    }
                    try {
                        // Exceptions from the listener, including a listener that was never set,
                        // are caught and printed instead of crashing the tap.
                        mOnItemClickListerer.onItemClick(holder.itemView, list.get(position));
                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                }
            });

            ((MyViewHolder_ChatRoomWebSocketUser) holder).llLoveBack.setOnClickListener(new View.OnClickListener() {
                // Taps on the name area open the user dialog only for an occupied seat; an empty
                // seat's tap does nothing.
                @Override
                public void onClick(View v) {

                    H_ChatRoomUsersBean.UserListInfo userListInfo = list.get(position);

                    if (userListInfo.user_id != null && !userListInfo.user_id.equals("") && !userListInfo.user_id.equals("0")) {
                        activity.chatRoomModle.showDialogView(userListInfo.user_id);

                    }
                }
            });

        }

    }

    /**
     * red_num "1" shows the red-packet badge without a count. Any other non-empty value except "0"
     * shows the count. null, "" and "0" hide the whole badge.
     */
    public void setRedView(String red_num, String this_userId, RelativeLayout rlRed, TextView tvRedNum) {
        if (red_num != null && red_num.equals("1")) {
            rlRed.setVisibility(View.VISIBLE);
            tvRedNum.setVisibility(View.GONE);
        } else if (red_num != null && !red_num.equals("") && !red_num.equals("0")) {

            rlRed.setVisibility(View.VISIBLE);
            tvRedNum.setVisibility(View.VISIBLE);

            // The cap depends on string length, not numeric value. For example, "99" is shown as
            // "99", while "100" and "250" both become "99+".
            if (red_num.length() > 2) {
                tvRedNum.setText("99+");
            } else {
                tvRedNum.setText(red_num);
            }

        } else {
            rlRed.setVisibility(View.GONE);
        }

        //点击
        rlRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only a tap on the local user's own badge acts. The seat's user id must match the
                // user_id stored under "sp_userinfo", and only then is chatRoomRed.sendRedXQ("0")
                // called; taps on other seats return early.
                if (this_userId != null && !this_userId.equals("") && !this_userId.equals("0")) {

                    if (!this_userId.equals(H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "user_id"))) {
                        return;
                    }
                    activity.chatRoomRed.sendRedXQ("0");
                }
            }
        });
    }

    /**
     * Sets or clears the outset of the avatar frame. The layout params are cast to
     * RelativeLayout.LayoutParams, so imLogeBack must be a direct child of a RelativeLayout. An
     * outset of 0 clears all margins, and any other value is applied negated to all four sides.
     * Holders are recycled, so every bind path calls this, with 0 where no outset is wanted, and
     * an earlier outset never carries over.
     */
    public void setHeadBackGiF(ImageView imLogeBack  ,int outset){

        if (outset == 0) {

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imLogeBack.getLayoutParams();

            lp.setMargins(0,0,0,0);
            imLogeBack.setLayoutParams(lp);


        } else {

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imLogeBack.getLayoutParams();

            lp.setMargins(-outset, -outset, -outset, -outset);
            imLogeBack.setLayoutParams(lp);
        }


    }

    /**
     * show_type "1" plays the bubble animation on the front layer and clears the back layer. "2"
     * plays the wing animation on the back layer and clears the front. Any other value, or a null
     * special_info, clears both, so no stale animation survives recycling.
     */
    private void setGifPhone(H_ChatRoomUsersBean.SpecialInfo special_info, ImageView imBehind, ImageView imFront) {

        if (special_info != null) {

            if (special_info.show_type != null && special_info.show_type.equals("1")) {

                //展示气泡
                imBehind.setImageResource(0);
                startSimpleAnimaterSigin(R.drawable.animation_chatroom_face_bubble_h, imFront);

            } else if (special_info.show_type != null && special_info.show_type.equals("2")) {

                //展示翅膀
                imFront.setImageResource(0);
                startSimpleAnimaterSigin(R.drawable.animation_chatroom_face_wing_h, imBehind);

            } else {
                //展示原地
                imBehind.setImageResource(0);
                imFront.setImageResource(0);
            }

        } else {

            imBehind.setImageResource(0);
            imFront.setImageResource(0);
        }

    }

    /**
     * The drawable must be set before getDrawable is called, and the resource has to inflate to an
     * AnimationDrawable; any other drawable type makes the cast throw ClassCastException. Starting
     * after the cast begins frame playback on this ImageView.
     */
    public void startSimpleAnimaterSigin(int Gif, ImageView img_signin) {

        img_signin.setImageResource(Gif);

        AnimationDrawable animationDrawable = (AnimationDrawable) img_signin.getDrawable();

        animationDrawable.start();

    }

    /**
     * A null list is treated as empty, so the grid shows no items instead of throwing.
     */
    @Override
    public int getItemCount() {
        // 没有数据就返回0
        return list != null ? list.size() : 0;
    }

    /**
     * Holder for the position 0 host slot. Its views are looked up once here and reused across
     * binds; it has no love-mode views.
     */
    class MyViewHolder_ChatRoomWebSocketAdmin extends RecyclerView.ViewHolder {
        TextView tv_name, tvNaming, tvZhuChi, tvNormalCm, tvRedNum;
        ProgressBar im_lvse;
        ImageView im_loge, imGag, imFace, imLogeBack, imTag, imFront, imBehind;
        RelativeLayout rlRed;

        public MyViewHolder_ChatRoomWebSocketAdmin(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tvNaming = (TextView) view.findViewById(R.id.tvNaming);
            tvZhuChi = (TextView) view.findViewById(R.id.tvZhuChi);
            im_lvse = view.findViewById(R.id.im_lvse);
            im_loge = (ImageView) view.findViewById(R.id.im_loge);
            imLogeBack = view.findViewById(R.id.imLogeBack);
            imFace =  view.findViewById(R.id.imFace);
            imGag =  view.findViewById(R.id.imGag);
            imBehind = view.findViewById(R.id.imBehind);
            imFront = view.findViewById(R.id.imFront);
            tvNormalCm = view.findViewById(R.id.tvNormalCm);
            imTag = view.findViewById(R.id.imTag);
            tvRedNum = view.findViewById(R.id.tvRedNum);
            rlRed = view.findViewById(R.id.rlRed);
        }
    }

    /**
     * Holder for normal seats. Besides the host-slot views it carries the love-mode label, charm,
     * choice tag, select icon and the clickable name area llLoveBack.
     */
    class MyViewHolder_ChatRoomWebSocketUser extends RecyclerView.ViewHolder {
        TextView tv_name, tvNaming, tvCharm, tvLabel, tvSelectLove, tvNormalCm, tvZhuChi, tvRedNum;
        LinearLayout llLoveBack;
        ProgressBar im_lvse;
        ImageView im_loge, imGag, imFace, imLogeBack, imLogeSelect, imTag, imFront, imBehind;
        RelativeLayout rlRed;

        public MyViewHolder_ChatRoomWebSocketUser(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            im_lvse =  view.findViewById(R.id.im_lvse);
            im_loge =  view.findViewById(R.id.im_loge);
            imLogeBack = view.findViewById(R.id.imLogeBack);
            tvNaming =  view.findViewById(R.id.tvNaming);
            imGag =  view.findViewById(R.id.imGag);
            imFace =  view.findViewById(R.id.imFace);
            imBehind = view.findViewById(R.id.imBehind);
            imFront = view.findViewById(R.id.imFront);
            tvCharm =  view.findViewById(R.id.tvCharm);
            tvLabel =  view.findViewById(R.id.tvLabel);
            llLoveBack =  view.findViewById(R.id.llLoveBack);
            imLogeSelect =  view.findViewById(R.id.imLogeSelect);
            tvSelectLove =  view.findViewById(R.id.tvSelectLove);
            tvNormalCm =  view.findViewById(R.id.tvNormalCm);
            tvZhuChi =  view.findViewById(R.id.tvZhuChi);
            imTag =  view.findViewById(R.id.imTag);
            tvRedNum =  view.findViewById(R.id.tvRedNum);
            rlRed =  view.findViewById(R.id.rlRed);

        }
    }

    /**
     * Holder for placeholder entries. onBindViewHolder matches neither branch for it, so nothing
     * is bound.
     */
    class MyViewHolder_ChatRoomWebSocketFake extends RecyclerView.ViewHolder {


        public MyViewHolder_ChatRoomWebSocketFake(View view) {
            super(view);


        }
    }

    /**
     * Callback for avatar taps. It receives the holder's item view and the entry at the position
     * captured when the holder was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, H_ChatRoomUsersBean.UserListInfo userListInfo);
    }



    /**
     * 加话筒流水
     * 
     * @param map
     * @param user_id
     * @param ProgressBar
     */
    public void addHashMap(HashMap map, String user_id, String micro, ProgressBar ProgressBar) {

        // Keyed by user id, so a user who changes seats overwrites the earlier entry with the new
        // seat's bar. Empty seats register under their own id value as well. The map is a raw
        // HashMap, so the key and value types are not checked when compiling.
        try {
            map.remove(user_id);
        } catch (Exception e) {
            e.printStackTrace();

        }

        try {
            H_ItemViewInfo mH_ItemViewInfo = new H_ItemViewInfo();
            mH_ItemViewInfo.micro = micro;
            mH_ItemViewInfo.pBar = ProgressBar;
            map.put(user_id, mH_ItemViewInfo);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Keyed by adapter position. An id of "" or "0" removes that position's entry so that face and
     * gag updates skip the now-empty seat; any other id replaces the entry. user_id must not be
     * null here, because equals is called on it.
     */
    public void addHashMap2(HashMap map, String position, String user_id, ImageView ImageView) {

        if (user_id.equals("") || user_id.equals("0")) {

            try {
                map.remove(position);
            } catch (Exception e) {

                e.printStackTrace();
            }

        } else {
            try {

                H_ItemViewInfo mH_ItemViewInfo = new H_ItemViewInfo();
                mH_ItemViewInfo.userId = user_id;
                mH_ItemViewInfo.imageView = ImageView;
                map.put(position, mH_ItemViewInfo);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 设置流水
     * 
     * @param speakers
     */
    public void setImLvseView(IRtcEngineEventHandler.AudioVolumeInfo[] speakers) {
        // Only reports louder than 20 show a bar, and this method only shows bars; hiding is left
        // to setUserChangeImLvseView and closeAllImLvseView. For example, with reports {uid 0,
        // volume 35} and {uid 1234, volume 10}, only the local user's bar can be shown.
        if (speakers != null) {
            try {
                for (int i = 0; i < speakers.length; i++) {

                    if (speakers[i].volume > 20) {
                        // In Agora volume reports uid 0 denotes the local user. That user is
                        // looked up by the user_id stored under "sp_userinfo", and the bar is
                        // shown only if that id has a seat entry.
                        if (speakers[i].uid == 0) {
                            // 自己
                            // 判断是否在坑位上
                            if (mapView.get(H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "user_id")) != null) {
                                // 在
                                setMicView(H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "user_id"));

                            }

                        }else {
                            // A remote uid is turned into a decimal string, so it matches only a
                            // seat whose user_id string is that same number.
                            if (mapView.get(speakers[i].uid+"") != null) {
                                // 在
                                setMicView(speakers[i].uid+"");

                            }
                        }

                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Callers must first check that mapView has an entry for user_id; otherwise get returns null
     * and this throws.
     */
    private void setMicView(String user_id) {
        mapView.get(user_id).pBar.setVisibility(View.VISIBLE);
    }

    /**
     * 设置本人状态流水
     * 
     * @param bundle
     */
    public void setUserChangeImLvseView(Bundle bundle) {
        // The bundle carries "uid" and "muted" as strings, and only "true" acts. After 1500 ms the
        // bar is hidden, looking the entry up again when the runnable runs. A missing "muted"
        // makes equals throw, and that exception is caught below.
        if (bundle != null) {
            try {
                String uid = bundle.getString("uid");
                String muted = bundle.getString("muted");
                if (muted.equals("true")) {
                    if (mapView.get(uid) != null) {
                    // new Handler() binds to the calling thread's Looper, so this method must be
                    // called on a thread that has one, such as the main thread.
                    new Handler().postDelayed(()-> mapView.get(uid).pBar.setVisibility(View.INVISIBLE),1500);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides every speaking bar at once. When is is true, the same pass runs again at 300 ms and at
     * 1300 ms, so bars shown by volume reports in between are hidden again.
     */
    public void closeAllImLvseView(boolean is) {
        if (null != mapView && !mapView.isEmpty()) {

            Set<Map.Entry<String, H_ItemViewInfo>> entrys = mapView.entrySet();
            H_ItemViewInfo localUserInfoBean;
            for (Map.Entry<String, H_ItemViewInfo> entry : entrys) {
                localUserInfoBean = entry.getValue();
                localUserInfoBean.pBar.setVisibility(View.INVISIBLE);

            }
            if (is) {
                // The delayed passes read mapView when they run, so they also hide bars of entries
                // registered after this call.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            Set<Map.Entry<String, H_ItemViewInfo>> entrys = mapView.entrySet();
                            H_ItemViewInfo localUserInfoBean;
                            for (Map.Entry<String, H_ItemViewInfo> entry : entrys) {
                                localUserInfoBean = entry.getValue();

                                localUserInfoBean.pBar.setVisibility(View.INVISIBLE);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, 300);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Set<Map.Entry<String, H_ItemViewInfo>> entrys = mapView.entrySet();
                            H_ItemViewInfo localUserInfoBean;
                            for (Map.Entry<String, H_ItemViewInfo> entry : entrys) {
                                localUserInfoBean = entry.getValue();
                                localUserInfoBean.pBar.setVisibility(View.INVISIBLE);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, 1300);
            }

        }
    }

    /**
     * 设置表情map
     * 
     * @param bean
     */
    public void setMapFace(H_MessageBean bean) {
        // Plays the sender's face animation on every face view whose registered user id equals
        // bean.userinfo.user_id. When an animation completes, the bean is passed to the chat
        // message adapter's setFace, and any failure there is caught and printed.
        Set<Map.Entry<String, H_ItemViewInfo>> entrys = mapFaceView.entrySet();
        H_ItemViewInfo localUserInfoBean;
        String user_id, value_id;
        for (Map.Entry<String, H_ItemViewInfo> entry : entrys) {
            localUserInfoBean = entry.getValue();
            if (localUserInfoBean == null) {
                continue;
            }
            
            // The sender id is rebuilt on every iteration but stays the same; an empty sender id
            // matches no seat.
            user_id = bean.userinfo.user_id + "";
            value_id = localUserInfoBean.userId + "";


                if (!user_id.equals("")) {
                    if (value_id.equals(user_id) && localUserInfoBean.imageView != null) {
                        // H_Faceutils.startAnimater drives the animation on the seat's face view
                        // and calls Complete when it finishes.
                        H_Faceutils.startAnimater(activity, bean, localUserInfoBean.imageView,new H_ChatRoom_FaceFinish() {
                            @Override
                            public void Complete(H_MessageBean bean) {
                                try{
                                    activity.chatRoomMsgTools.adapter.setFace(bean);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                              
                            }
                        });
                    }

                }
           
              
        }

    }


    //设置禁言
    public void setMapGag(List<String> ids) {

        //隐藏所有
        Set<Map.Entry<String, H_ItemViewInfo>> entrys = mapGagView.entrySet();
        // Two passes: first every registered gag icon is hidden, then icons whose user id appears
        // in ids are shown. A null or empty ids leaves all of them hidden. For example, ids
        // ["12","40"] with position 1 holding 12 and position 2 holding 7 shows the icon at
        // position 1 only.
        H_ItemViewInfo localUserInfoBean;
        String user_id, value_id;
        for (Map.Entry<String, H_ItemViewInfo> entry : entrys) {
            localUserInfoBean = entry.getValue();
            if (localUserInfoBean == null) {
                continue;
            }
            if (localUserInfoBean.imageView != null) {
                localUserInfoBean.imageView.setVisibility(View.INVISIBLE);
            }

        }

        if (ids != null && ids.size() > 0) {

            Set<Map.Entry<String, H_ItemViewInfo>> entrys2 = mapGagView.entrySet();
            H_ItemViewInfo localUserInfoBean2;
            for (Map.Entry<String, H_ItemViewInfo> entry : entrys2) {
                localUserInfoBean2 = entry.getValue();
                if (localUserInfoBean2 == null) continue;
                // Every entry is checked against every id, so the work grows as entries times ids.
                // A duplicate id simply sets the same icon visible again.
                for (int i = 0; i < ids.size(); i++) {
                    user_id = ids.get(i) + "";
                    value_id = localUserInfoBean2.userId + "";
                    if (!user_id.equals("")) {
                        if (value_id.equals(user_id)) {
                            if (localUserInfoBean2.imageView != null) {
                                localUserInfoBean2.imageView.setVisibility(View.VISIBLE);
                            }
                        }

                    }

                }

            }
        }

    }

}
