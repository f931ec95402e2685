/*
 * Renders a chat room's message feed in a RecyclerView, picking one row layout per message.
 * getItemViewType maps each bean's chartype string to a type constant. onCreateViewHolder inflates
 * the matching layout into a holder that caches its child views, and onBindViewHolder fills that
 * holder from the bean and then attaches click handlers that forward to OnItemClickListener or
 * OnSendMsgClickListener. Dice and bomb face rows whose result is not drawn yet are kept in
 * mapFaceView under the face's time, so the public setFace(bean) can draw the result into the row
 * later. Both listeners should be set before rows can be clicked, since the handlers call them
 * without a null check.
 */
package com.teldavex.yuyin.h_tools.home.xinglin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_manage.BitmapLruCache;
import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.h_entity.H_MessageBean;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomTools;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter over the caller's list: the constructor stores the list reference, so the caller's
 * changes to it show here after the usual notify calls. Holders are recycled only within one view
 * type, but each bind still resets every view state it may have changed, because a holder can
 * carry leftovers from another message of the same type.
 */
public class H_MessageAdapter_n1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //普通礼物
    private static final int TYPE_GIFT = 1;
    //进入房间
    private static final int TYPE_INROOM = 2;
    //普通用户被移出房间
    private static final int TYPE_MOVEOUT = 3;
    //普通用户被禁言
    private static final int TYPE_EXCUSE = 4;
    //通知
    private static final int TYPE_NOTICE = 5;
    //信息通知
    private static final int TYPE_INFORM = 6;
    //mqtt消息
    private static final int TYPE_MQTT = 7;
    //中奖信息
    private static final int TYPE_AWARD = 8;
    //表情
    private static final int TYPE_FACE = 9;
    //文本消息
    private static final int TYPE_TEXT = 10;
    //老板位进入
    private static final int TYPE_BOSS = 11;
    //车主进入
    private static final int TYPE_INROOM_CAR = 12;
    //自己进入
    private static final int TYPE_INROOM_SELF = 13;
    //别人进入
    private static final int TYPE_INROOM_OTHER = 14;
    //红包
    private static final int TYPE_RED = 22;
    //速配
    private static final int TYPE_SPEED = 21;
    /**
     * Backing list, read by position in getItemViewType, onBindViewHolder and getItemCount; a null
     * element maps to the default type 0.
     */
    private List<H_MessageBean> messageBeanList;
    /**
     * Taken from the Activity in the constructor and used for every layout inflation in
     * onCreateViewHolder.
     */
    protected final LayoutInflater inflater;
    /**
     * Receives clicks on names, heads and whole rows; called directly from the handlers set in
     * onBindViewHolder.
     */
    public OnItemClickListener onItemClickListener;
    /**
     * Receives clicks on the welcome buttons of room-entry rows, through setInputView.
     */
    public OnSendMsgClickListener onSendMsgClickListener;
    /**
     * Used for resources, image loading and SharedPreferences; the red-packet handler also casts
     * it to H_Activity_ChatRoom.
     */
    private Context context;
    private String userId;

    /**
     * Plain setter; the listener is read at click time, so setting it after binding still takes
     * effect.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnSendMsgClickListener(OnSendMsgClickListener onSendMsgClickListener) {
        this.onSendMsgClickListener = onSendMsgClickListener;
    }

    /**
     * The context must be an Activity, because the inflater is taken through a cast that throws
     * ClassCastException otherwise.
     */
    public H_MessageAdapter_n1(Context context, List<H_MessageBean> messageBeanList) {
        this.context = context;
        inflater = ((Activity) context).getLayoutInflater();
        this.messageBeanList = messageBeanList;
        mapFaceView.clear();
        // Converts 16 dp to pixels, rounding to nearest: with density 2.0 it is 16 * 2.0 + 0.5 =
        // 32.5, cast to 32; with density 1.5 it is 24.5, cast to 24.
        px = (int) (16 * context.getResources().getDisplayMetrics().density + 0.5f);
        // Requires the application object returned by MyApplication.getContext() to be a
        // MyApplication instance, or the cast throws.
        bitmapLruCache = ((MyApplication) MyApplication.getContext()).bitmapLruCache;
    }

    /**
     * Inflates one layout per view type. NOTICE and INFORM share the notify layout, and BOSS and
     * MQTT share the boss layout; onBindViewHolder tells them apart by type. Any other value,
     * including the 0 returned for unknown or missing chartype, gets the generic layout with an
     * empty MyViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_GIFT) {
            View view = inflater.inflate(R.layout.h_msg_gift, parent, false);
            return new GiftViewHolder(view);
        } else if (viewType == TYPE_INROOM) {
            View view = inflater.inflate(R.layout.h_msg_input, parent, false);
            return new InRoomViewHolder(view);
        } else if (viewType == TYPE_MOVEOUT) {
            View view = inflater.inflate(R.layout.h_msg_remove, parent, false);
            return new RemoveViewHolder(view);
        } else if (viewType == TYPE_EXCUSE) {
            View view = inflater.inflate(R.layout.h_msg_silent, parent, false);
            return new SilentViewHolder(view);
        } else if (viewType == TYPE_NOTICE || viewType == TYPE_INFORM) {
            View view = inflater.inflate(R.layout.h_msg_notify, parent, false);
            return new NotifyViewHolder(view);
        } else if (viewType == TYPE_AWARD) {
            View view = inflater.inflate(R.layout.h_msg_award, parent, false);
            return new AwardViewHolder(view);
        } else if (viewType == TYPE_FACE) {
            View view = inflater.inflate(R.layout.h_msg_face, parent, false);
            return new FaceViewHolder(view);
        } else if (viewType == TYPE_TEXT) {
            View view = inflater.inflate(R.layout.h_msg_text, parent, false);
            return new TextViewHolder(view);
        } else if (viewType == TYPE_BOSS || viewType == TYPE_MQTT) {
            View view = inflater.inflate(R.layout.h_msg_boss, parent, false);
            return new BossViewHolder(view);
        } else if (viewType == TYPE_RED) {
            View view = inflater.inflate(R.layout.h_msg_red, parent, false);
            return new RedViewHolder(view);
        } else if (viewType == TYPE_SPEED) {
            View view = inflater.inflate(R.layout.h_msg_item_supei, parent, false);
            return new SuPeiViewHodler(view);
        } else {
            View view = inflater.inflate(R.layout.h_msg_item_layout, parent, false);
            return new MyViewHolder(view);
        }
    }

    /**
     * Sixteen dp in pixels, fixed in the constructor.
     */
    private final int px;
    /**
     * Cache taken from the application object in the constructor.
     */
    private final BitmapLruCache bitmapLruCache;

    /**
     * Binds in two stages: first the content for the row's type, then the click handlers. Handlers
     * are set again on every bind so each captures the current bean; a recycled row therefore
     * reports the message it now shows, not the one it showed before.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // The bean is final so the click handlers below can capture it.
        final H_MessageBean bean = messageBeanList.get(position);
        if (getItemViewType(position) == TYPE_GIFT) {
            GiftViewHolder holder = (GiftViewHolder) viewHolder;
            // String concatenation turns a null nickname into the text "null" rather than
            // throwing, but bean.userinfo itself must be non-null.
            holder.tvGiftSend.setText("" + bean.userinfo.nickname);
            // Passing "" + give_name means setGiftGitName always gets a non-null string; a null
            // name arrives as "null", four characters, and takes the short branch.
            setGiftGitName(holder, "" + bean.extro.give_name);
            H_ImageLoadUtils.setNoErrorPhoto(context, bean.extro.gift_url, holder.imGiftIcon);
            holder.tvGiftName.setText("" + bean.extro.gift_name);
            // Prefixes the count with "x", so a num of 3 shows as "x3".
            holder.tvGiftNum.setText("x" + bean.extro.num);
        } else if (getItemViewType(position) == TYPE_INROOM) {
            InRoomViewHolder holder = (InRoomViewHolder) viewHolder;
            setInputView(holder, bean);
        } else if (getItemViewType(position) == TYPE_MOVEOUT) {
            RemoveViewHolder holder = (RemoveViewHolder) viewHolder;
            holder.tvRemoveName.setText("" + bean.give_userinfo.nickname);
        } else if (getItemViewType(position) == TYPE_EXCUSE) {
            //禁言
            SilentViewHolder holder = (SilentViewHolder) viewHolder;
            holder.tvSilentSend.setText("" + bean.userinfo.nickname);
            holder.tvSilentName.setText("" + bean.give_userinfo.nickname);
        } else if (getItemViewType(position) == TYPE_NOTICE) {
            NotifyViewHolder holder = (NotifyViewHolder) viewHolder;
            // Notice and inform rows share NotifyViewHolder, so the text color is set on every
            // bind; skipping it would leave the color of whichever type last used the holder.
            holder.tvNotifyContent.setTextColor(Color.parseColor("#F4B13C"));
            holder.tvNotifyContent.setText("" + bean.msg);
        } else if (getItemViewType(position) == TYPE_INFORM) {
            NotifyViewHolder holder = (NotifyViewHolder) viewHolder;
            holder.tvNotifyContent.setTextColor(Color.parseColor("#FF8B27"));
            holder.tvNotifyContent.setText("" + bean.msg);
        } else if (getItemViewType(position) == TYPE_AWARD) {
            //中奖
            AwardViewHolder holder = (AwardViewHolder) viewHolder;
            holder.tvAwardText1.setText("" + bean.gift_info.test1);
            holder.tvAwardSend.setText("" + bean.gift_info.nickname);
            holder.tvAwardText2.setText("" + bean.gift_info.test2);
            // Unlike the gift branch, the icon URL is concatenated with "", so a null icon is
            // passed as the string "null".
            H_ImageLoadUtils.setNoErrorPhoto(context, "" + bean.gift_info.icon, holder.imAwardIcon);
            holder.tvAwardName.setText("" + bean.gift_info.name);
            holder.tvAwarNum.setText("x" + bean.gift_info.num);
            holder.tvAwardText3.setText("" + bean.gift_info.test3);
        } else if (getItemViewType(position) == TYPE_FACE) {
            FaceViewHolder holder = (FaceViewHolder) viewHolder;
            // Face, text and red-packet rows share the same header: round avatar, nickname and the
            // badge set filled by setTag.
            H_ImageLoadUtils.setCirclePhoto(context, bean.userinfo.avatar_url, holder.imFacetHead);
            holder.tvFaceName.setText("" + bean.userinfo.nickname);
            setTag(holder.tvFaceNaming, holder.imFaceManage, holder.imFaceSVIP, holder.imFaceConsumeLevel, holder.imFaceExpenseLevel, bean);
            // Fills the face text and image, and may register the icon in mapFaceView for a later
            // result.
            setFace(holder, bean);
        } else if (getItemViewType(position) == TYPE_TEXT) {
            TextViewHolder holder = (TextViewHolder) viewHolder;
            H_ImageLoadUtils.setCirclePhoto(context, bean.userinfo.avatar_url, holder.imTextHead);
            holder.tvTextName.setText("" + bean.userinfo.nickname);
            setTag(holder.tvTextNaming, holder.imTextManage, holder.imTextSVIP, holder.imTextConsumeLevel, holder.imTextExpenseLevel, bean);
            //设置弹幕颜色
            String welcome_color = bean.userinfo.welcome_color;
            // A non-empty welcome_color must be a string Color.parseColor accepts, such as
            // #RRGGBB, or parseColor throws IllegalArgumentException; empty or null falls back to
            // the white color resource.
            if (welcome_color != null && !welcome_color.equals("")) {
                //有颜色
                holder.tvTextContent.setTextColor(Color.parseColor(welcome_color));
            } else {
                //无 默认白
                holder.tvTextContent.setTextColor(context.getResources().getColor(R.color.gift_msg_white));
            }
            holder.tvTextContent.setText("" + bean.msg);
        } else if (getItemViewType(position) == TYPE_BOSS) {
            BossViewHolder holder = (BossViewHolder) viewHolder;
            // Boss and MQTT rows share BossViewHolder, so background and text size are set on both
            // paths; the MQTT path clears the background with resource 0.
            holder.msg_boss.setBackgroundResource(R.drawable.h_catroom_msg_loayout_back);
            // getDimensionPixelSize already returns pixels, so the size is applied with
            // COMPLEX_UNIT_PX to avoid scaling it a second time.
            int fontSize = context.getResources().getDimensionPixelSize(R.dimen.text14);
            holder.tvBossSend.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            holder.tvBossSend.setText(bean.userinfo.nickname + "进入老板位");
        } else if (getItemViewType(position) == TYPE_MQTT) {
            BossViewHolder holder = (BossViewHolder) viewHolder;
            holder.msg_boss.setBackgroundResource(0);
            int fontSize = context.getResources().getDimensionPixelSize(R.dimen.text13);
            holder.tvBossSend.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            holder.tvBossSend.setText("" + bean.msg);
        } else if (getItemViewType(position) == TYPE_RED) {
            RedViewHolder holder = (RedViewHolder) viewHolder;
            H_ImageLoadUtils.setCirclePhoto(context, bean.userinfo.avatar_url, holder.imRedHead);
            holder.tvRedName.setText("" + bean.userinfo.nickname);
            setTag(holder.tvRedNaming, holder.imRedManage, holder.imRedSVIP, holder.imRedConsumeLevel, holder.imRedExpenseLevel, bean);
            // Shows the red-packet image; the click on it is wired in the second stage below.
            H_ImageLoadUtils.setPhoto(context, bean.receive_info.red_image, holder.imRedIcon);
        } else {
            // Types without a branch above go to setupView, which leaves the generic row as
            // inflated.
            setupView(viewHolder, position);
        }
        // Second stage: click wiring, chosen by the same view type as the content stage.
        if (getItemViewType(position) == TYPE_INROOM) {
            InRoomViewHolder holder = (InRoomViewHolder) viewHolder;
            // An empty handler on the row itself, so for entry rows only the three name views
            // below report the bean.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // All three name views report the same bean; only the one whose sub-layout
            // setInputView made visible can be clicked.
            holder.tvInputOtherSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, bean);
                }
            });
            holder.tvInputCarSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, bean);
                }
            });
            holder.tvInputSelfSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, bean);
                }
            });
        } else if (getItemViewType(position) == TYPE_RED) {
            RedViewHolder redViewHolder = (RedViewHolder) viewHolder;
            // Tapping the packet image asks the chat room activity to open it by red_id.
            redViewHolder.imRedIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception here, whether the context is not an H_Activity_ChatRoom, a
                    // null field or a failure inside sendRedXQ, is caught and shown as a toast.
                    try {
                        ((H_Activity_ChatRoom) context).chatRoomRed.sendRedXQ(bean.receive_info.red_id);
                    } catch (Exception e) {
                        H_ToastUtil.show("抢红包异常");
                    }

                }
            });

            // Head, name and crown label of a red-packet row each report the bean; the packet
            // image is handled separately above.
            redViewHolder.imRedHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, bean);
                }
            });

            redViewHolder.tvRedName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, bean);
                }
            });

            redViewHolder.tvRedNaming.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, bean);
                }
            });
        }else  if(getItemViewType(position) == TYPE_SPEED){
            // Speed-match rows are only filled here; no click handler is set for them.
            setSuPeiView((SuPeiViewHodler) viewHolder,bean);
        } else {
            // Every other type reports a click anywhere on the row.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, bean);
                }
            });
        }
    }

    /**
     * Classifies by exact, case-sensitive comparison of bean.chartype, trying each known string in
     * turn. For example, "redpacket" gives TYPE_RED (22), and "chatroomPairNumber" gives
     * TYPE_SPEED (21). A null bean, a null chartype or an unlisted string falls through to the
     * default RecyclerView.Adapter result, 0, which onCreateViewHolder sends to the generic
     * layout.
     */
    @Override
    public int getItemViewType(int position) {
        H_MessageBean bean = messageBeanList.get(position);
        if (bean != null && bean.chartype != null && bean.chartype.equals("gift")) {
            return TYPE_GIFT;
        } else if (bean != null && bean.chartype != null && bean.chartype.equals("inroom")) {
            return TYPE_INROOM;
        } else if (bean != null && bean.chartype != null && bean.chartype.equals("chatroomMoveout")) {
            return TYPE_MOVEOUT;
        } else if (bean != null && bean.chartype != null && bean.chartype.equals("chatroomExcuse")) {
            return TYPE_EXCUSE;
        } else if (bean != null && bean.chartype != null && bean.chartype.equals("notice")) {
            return TYPE_NOTICE;
        } else if (bean != null && bean.chartype != null && bean.chartype.equals("inform")) {
            return TYPE_INFORM;
        } else if (bean != null && bean.chartype != null && bean.chartype.equals("drawaward")) {
            return TYPE_AWARD;
        } else if (bean != null && bean.chartype != null && bean.chartype.equals("chatroomFace")) {
            return TYPE_FACE;
        } else if (bean != null && bean.chartype != null && bean.chartype.equals("text")) {
            return TYPE_TEXT;
        } else if (bean != null && bean.chartype != null && bean.chartype.equals("inboss")) {
            return TYPE_BOSS;
        } else if (bean != null && bean.chartype != null && bean.chartype.equals("mqttmsg")) {
            return TYPE_MQTT;
        } else if (bean != null && bean.chartype != null && bean.chartype.equals("redpacket")) {
            return TYPE_RED;
        }else if (bean != null && bean.chartype != null && bean.chartype.equals("chatroomPairNumber")) {
            return TYPE_SPEED;
        } else {
            // The default adapter implementation returns 0 for every position.
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the backing list as it is at call time, null elements included.
        return messageBeanList.size();
    }

    /**
     * Chooses the connector text by name length: a name over nine characters, say ten, gets the
     * connector ending in "~", while nine or fewer gets the one ending in a space. The name itself
     * is shown the same way in both cases.
     */
    private void setGiftGitName(GiftViewHolder holder, String giveName) {
        if (giveName.length() > 9) {
            holder.tvGiftCont.setText(" 赠送给~");
            holder.tvGiftGit.setText(giveName + "");
        } else {
            holder.tvGiftCont.setText(" 赠送给 ");
            holder.tvGiftGit.setText(giveName + "");
        }
    }

    /**
     * Sets the caption first, then the image. Ids "15" (dice) and "14" (bomb) have a result that
     * may arrive after the message, so their icon may be registered in mapFaceView; every other id
     * gets a fixed image from H_ChatRoomTools. bean.chatroomFace and its id must be non-null,
     * since equals is called on the id.
     */
    private void setFace(FaceViewHolder holder, H_MessageBean bean) {
        if (bean.chatroomFace.id.equals("15")) {
            holder.tvFaceContent.setText("获得骰子");
        } else if (bean.chatroomFace.id.equals("14")) {
            holder.tvFaceContent.setText("获得麦序");
        } else {
            holder.tvFaceContent.setText("发出了一个" + bean.chatroomFace.name);
        }
        // This holder may have been recycled from another dice or bomb message still waiting for
        // its result. Removing every map entry that points at this ImageView stops a late result
        // for that old message from being drawn onto this row.
        mapFaceView.values().removeAll(Collections.singleton(holder.imFaceIcon));
        if (bean.chatroomFace.id.equals("15")) {
            // With no time there is no key to wait under, so the result is drawn straight away
            // from randomNum.
            if (bean.chatroomFace.time == null || bean.chatroomFace.time.equals("")) {
                setShaiZhi(bean, holder.imFaceIcon);
            } else {
                // Registered even when the result is already drawn. The entry stays until
                // setFace(bean) is called with the same time or this view is bound again.
                mapFaceView.put(bean.chatroomFace.time, holder.imFaceIcon);
                //骰子
                if (bean.chatroomFace.isSelect) {
                    setShaiZhi(bean, holder.imFaceIcon);
                } else {
                    H_ImageLoadUtils.setThisPhoto(context,R.drawable.h_face_shaizi_2, holder.imFaceIcon);
                }

            }
        } else if (bean.chatroomFace.id.equals("14")) {
            // Same flow as the dice branch, with the bomb images and setMaixu.
            if (bean.chatroomFace.time == null || bean.chatroomFace.time.equals("")) {
                setMaixu(bean, holder.imFaceIcon);
            } else {
                mapFaceView.put(bean.chatroomFace.time, holder.imFaceIcon);
                //炸弹
                if (bean.chatroomFace.isSelect) {
                    setMaixu(bean, holder.imFaceIcon);
                } else {
                    H_ImageLoadUtils.setThisPhoto(context,R.drawable.h_face_zhadan_2, holder.imFaceIcon);
                }
            }
        } else {
            // Ids other than "14" and "15" are never registered, so setFace(bean) does nothing for
            // them.
            H_ChatRoomTools.setFaceImageView(context, holder.imFaceIcon, bean.chatroomFace.id);
        }
    }

    /**
     * Shows exactly one of three sub-layouts and hides the other two, because a recycled holder
     * may still show a different one. The car layout wins whenever driver_info has a non-empty
     * driver_name, even for the user's own entry; otherwise the self layout is used when the
     * entrant's user_id equals the stored id, and the other layout in all remaining cases.
     * bean.userinfo and its user_id must be non-null.
     */
    private void setInputView(final InRoomViewHolder holder, final H_MessageBean bean) {
        // Reads the logged-in user's id from SharedPreferences on every bind; it decides the self
        // layout and hides the car welcome button for one's own entry.
        String sp_user_id = H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id");
        //车主
        if (bean.driver_info != null && !bean.driver_info.driver_name.equals("")) {
            holder.msg_input_self.setVisibility(View.GONE);
            holder.msg_input_other.setVisibility(View.GONE);
            holder.msg_input_car.setVisibility(View.VISIBLE);
            holder.tvInputCarSend.setText("" + bean.userinfo.nickname);
            holder.tvCarName.setText("" + bean.driver_info.driver_name);
            // Builds the entry line in three ways. With an inviter whose user_id is set and not
            // "0", it uses the "following" wording; with an inviter nickname but a user_id that is
            // null, empty or "0", it uses the "via" wording; without an inviter nickname it shows
            // only the plain entry text. The same rule repeats in the self and other branches.
            if (bean.give_userinfo != null && bean.give_userinfo.nickname != null && !bean.give_userinfo.nickname.equals("")) {
                if (bean.give_userinfo.user_id != null && !bean.give_userinfo.user_id.equals("") && !bean.give_userinfo.user_id.equals("0")) {
                    // Html.fromHtml turns the font tag into a colored span around the inviter's
                    // nickname.
                    holder.tvCarText.setText(Html.fromHtml("跟随 <font color='#F5AE33'>" + bean.give_userinfo.nickname + "</font> 进入房间"));
                } else {
                    holder.tvCarText.setText(Html.fromHtml("通过 <font color='#F5AE33'>" + bean.give_userinfo.nickname + "</font> 进入房间"));
                }
            } else {
                holder.tvCarText.setText("进入房间");
            }
            H_ImageLoadUtils.setNoErrorPhoto(context, "" + bean.driver_info.image, holder.imCarIcon);
            setLocation(holder.tvInputCarLocation, bean);
            setNewPIMG(holder.imInputCarNew, bean);
            setTag(holder.tvInputCarNaming, holder.imInputCarManage, holder.imInputCarSVIP, holder.imInputCarConsumeLevel, holder.imInputCarExpenseLevel, bean);

            //车主欢迎按钮
            if (bean.userinfo.user_id.equals(sp_user_id)) {
                //如果用户id与sp_user_id相等就隐藏欢迎按钮
                holder.imInputCarWelcome.setVisibility(View.GONE);
            } else {
                // isWelcome lives on the bean, so once a welcome is sent the button stays hidden
                // on every later bind of this message.
                if (bean.isWelcome) {
                    holder.imInputCarWelcome.setVisibility(View.GONE);
                } else {
                    holder.imInputCarWelcome.setVisibility(View.VISIBLE);
                    holder.imInputCarWelcome.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When H_Check.isFastClick() returns false the click is dropped before
                            // the listener is called or the bean changed.
                            if (!H_Check.isFastClick()) return;
                            onSendMsgClickListener.onSendMsgClick(bean);
                            // Marking the bean before hiding the view keeps the button hidden if
                            // the row is rebound, since the view state alone would be reset on the
                            // next bind.
                            bean.isWelcome = true;
                            holder.imInputCarWelcome.setVisibility(View.GONE);
                        }
                    });
                }
            }
        } else if (bean.userinfo.user_id.equals(sp_user_id)) {
            //自己
            holder.msg_input_self.setVisibility(View.VISIBLE);
            holder.msg_input_other.setVisibility(View.GONE);
            holder.msg_input_car.setVisibility(View.GONE);
            holder.tvInputSelfSend.setText("" + bean.userinfo.nickname);

            setLocation(holder.tvInputSelfLocation, bean);
            setNewPIMG(holder.imInputSelfNew, bean);
            setTag(holder.tvInputSelfNaming, holder.imInputSelfManage, holder.imInputSelfSVIP, holder.imInputSelfConsumeLevel, holder.imInputSelfExpenseLevel, bean);

            if (bean.give_userinfo != null && bean.give_userinfo.nickname != null && !bean.give_userinfo.nickname.equals("")) {
                if (bean.give_userinfo.user_id != null && !bean.give_userinfo.user_id.equals("") && !bean.give_userinfo.user_id.equals("0")) {
                    holder.tvInputSelfText.setText(Html.fromHtml("跟随 <font color='#F5AE33'>" + bean.give_userinfo.nickname + "</font> 进入房间"));
                } else {
                    holder.tvInputSelfText.setText(Html.fromHtml("通过 <font color='#F5AE33'>" + bean.give_userinfo.nickname + "</font> 进入房间"));
                }
            } else {
                holder.tvInputSelfText.setText("进入房间");
            }

        } else {
            //其他人
            holder.msg_input_self.setVisibility(View.GONE);
            holder.msg_input_other.setVisibility(View.VISIBLE);
            holder.msg_input_car.setVisibility(View.GONE);
            holder.tvInputOtherSend.setText("" + bean.userinfo.nickname);

            // The nickname color depends on whether the user has an official icon; it is set in
            // both cases because the holder may be recycled.
            if (bean.userinfo.official_icon != null && !bean.userinfo.official_icon.equals("")) {
                //有官方标志
                holder.tvInputOtherSend.setTextColor(Color.parseColor("#FBBD00"));
            } else {
                //没有官方标志
                holder.tvInputOtherSend.setTextColor(Color.parseColor("#FF8B27"));
            }

            setLocation(holder.tvInputOtherLocation, bean);
            setNewPIMG(holder.imInputOtherNew, bean);
            setTag(holder.tvInputOtherNaming, holder.imInputOtherManage, holder.imInputOtherSVIP, holder.imInputOtherConsumeLevel, holder.imInputOtherExpenseLevel, bean);
            // Made visible first because a recycled holder may have hidden it; the else branch
            // below hides it again for beans already welcomed.
            holder.imInputOtherWelcome.setVisibility(View.VISIBLE);
            if (!bean.isWelcome) {
                holder.imInputOtherWelcome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Calls the send listener, then marks the bean and hides the clicked view,
                        // as in the car branch.
                        onSendMsgClickListener.onSendMsgClick(bean);
                        bean.isWelcome = true;
                        v.setVisibility(View.GONE);
                    }
                });
            } else {
                holder.imInputOtherWelcome.setVisibility(View.GONE);
            }

            if (bean.give_userinfo != null && bean.give_userinfo.nickname != null && !bean.give_userinfo.nickname.equals("")) {
                if (bean.give_userinfo.user_id != null && !bean.give_userinfo.user_id.equals("") && !bean.give_userinfo.user_id.equals("0")) {
                    holder.tvInputOtherText.setText(Html.fromHtml("跟随 <font color='#F5AE33'>" + bean.give_userinfo.nickname + "</font> 进入房间"));
                } else {
                    holder.tvInputOtherText.setText(Html.fromHtml("通过 <font color='#F5AE33'>" + bean.give_userinfo.nickname + "</font> 进入房间"));
                }
            } else {
                holder.tvInputOtherText.setText("进入房间");
            }

        }
    }

    /**
     * Shows the new-user icon only when its URL is non-empty; otherwise hides the view so a
     * recycled row drops an icon left from another user.
     */
    private void setNewPIMG(ImageView imNew, H_MessageBean bean) {
        if (bean.userinfo.new_user_icon != null && !bean.userinfo.new_user_icon.equals("")) {
            imNew.setVisibility(View.VISIBLE);
            H_ImageLoadUtils.setNoErrorPhoto(context, "" + bean.userinfo.new_user_icon, imNew);
        } else {
            imNew.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the city with a GPS icon on the left, or hides the view and clears its drawable when
     * there is no city.
     */
    private void setLocation(TextView tvLocation, H_MessageBean bean) {
        if (bean.userinfo.city != null && !bean.userinfo.city.equals("")) {
            tvLocation.setVisibility(View.VISIBLE);
            tvLocation.setText("" + bean.userinfo.city);
            tvLocation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.h_room_icon_gps, 0, 0, 0);
        } else {
            tvLocation.setVisibility(View.GONE);
            tvLocation.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Fills the shared badge set used by entry, face, text and red-packet rows: crown label,
     * official icon, nobility image and level image, each shown only when its value is non-empty
     * and hidden otherwise. The expense-level view is hidden on every call.
     */
    private void setTag(TextView tvNaming, ImageView imManage, ImageView imSVIP, ImageView imConsumeLevel, ImageView imExpenseLevel, H_MessageBean bean) {
        setCrownNameStyle(tvNaming, bean.userinfo.crown_name);
        String official_icon = bean.userinfo.official_icon;
        if (official_icon != null && !official_icon.equals("")) {
            imManage.setVisibility(View.VISIBLE);
            H_ImageLoadUtils.setNoErrorPhoto(context, "" + official_icon, imManage);
        } else {
            imManage.setVisibility(View.GONE);
        }
        String nobility_img = bean.userinfo.nobility_img;
        if (nobility_img != null && !nobility_img.equals("")) {
            imSVIP.setVisibility(View.VISIBLE);
            H_ImageLoadUtils.setNoErrorPhoto(context, "" + nobility_img, imSVIP);
        } else {
            imSVIP.setVisibility(View.GONE);
        }
        // The level image comes from userinfo.level_url and goes into the consume-level view.
        String consume_Level = bean.userinfo.level_url;
        if (consume_Level != null && !consume_Level.equals("")) {

            imConsumeLevel.setVisibility(View.VISIBLE);
            H_ImageLoadUtils.setNoErrorPhoto(context, "" + consume_Level, imConsumeLevel);
        } else {
            imConsumeLevel.setVisibility(View.GONE);
        }
        imExpenseLevel.setVisibility(View.GONE);
    }

    //设置冠名的样式
    private void setCrownNameStyle(TextView tvNaming, String crownName) {
        if (crownName != null && !crownName.equals("")) {
            tvNaming.setVisibility(View.VISIBLE);
            tvNaming.setBackground(null);
            tvNaming.setText(crownName);
            if (crownName.length() <= 3) {
                //短的加短背景
                tvNaming.setBackgroundResource(R.drawable.h_guanming_sm);
            } else {
                //背景
                tvNaming.setBackgroundResource(R.drawable.h_guanming_bg);
            }
        } else {
            tvNaming.setVisibility(View.GONE);
        }
    }

    /**
     * Each holder finds its child views once, at creation, so binds reuse the cached references
     * instead of searching the view tree.
     */
    static class GiftViewHolder extends RecyclerView.ViewHolder {
        FlexboxLayout msg_gift;
        TextView tvGiftSend;
        TextView tvGiftCont;
        TextView tvGiftGit;
        ImageView imGiftIcon;
        TextView tvGiftName;
        TextView tvGiftNum;

        GiftViewHolder(View itemView) {
            super(itemView);
            msg_gift = itemView.findViewById(R.id.msg_gift);
            tvGiftSend = itemView.findViewById(R.id.tvGiftSend);
            tvGiftCont = itemView.findViewById(R.id.tvGiftCont);
            tvGiftGit = itemView.findViewById(R.id.tvGiftGit);
            imGiftIcon = itemView.findViewById(R.id.imGiftIcon);
            tvGiftName = itemView.findViewById(R.id.tvGiftName);
            tvGiftNum = itemView.findViewById(R.id.tvGiftNum);
        }
    }

    /**
     * Holder for the generic layout; it keeps no views because types without a branch are never
     * filled.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Holds three alternative sub-layouts in one row, self, other and car, each with its own copy
     * of the name, location, new-user icon and badge views; setInputView shows one and hides the
     * rest.
     */
    static class InRoomViewHolder extends RecyclerView.ViewHolder {
        FrameLayout msg_input;
        FlexboxLayout msg_input_self;
        TextView tvInputSelfSend;
        TextView tvInputSelfLocation;
        ImageView imInputSelfNew;
        TextView tvInputSelfNaming;
        ImageView imInputSelfManage;
        ImageView imInputSelfSVIP;
        ImageView imInputSelfConsumeLevel;
        ImageView imInputSelfExpenseLevel;
        TextView tvInputSelfText;
        FlexboxLayout msg_input_other;
        TextView tvInputOtherSend;
        TextView tvInputOtherLocation;
        ImageView imInputOtherNew;
        TextView tvInputOtherNaming;
        ImageView imInputOtherManage;
        ImageView imInputOtherSVIP;
        ImageView imInputOtherConsumeLevel;
        ImageView imInputOtherExpenseLevel;
        ImageView imInputOtherWelcome;
        TextView tvInputOtherText;
        FlexboxLayout msg_input_car;
        TextView tvInputCarSend;
        TextView tvInputCarLocation;
        ImageView imInputCarNew;
        TextView tvInputCarNaming;
        ImageView imInputCarManage;
        ImageView imInputCarSVIP;
        ImageView imInputCarConsumeLevel;
        ImageView imInputCarExpenseLevel;
        TextView tvCarName;
        ImageView imCarIcon;
        ImageView imInputCarWelcome;
        TextView tvCarText;

        InRoomViewHolder(View itemView) {
            super(itemView);
            msg_input = itemView.findViewById(R.id.msg_input);
            msg_input_self = itemView.findViewById(R.id.msg_input_self);
            tvInputSelfSend = itemView.findViewById(R.id.tvInputSelfSend);
            tvInputSelfLocation = itemView.findViewById(R.id.tvInputSelfLocation);
            imInputSelfNew = itemView.findViewById(R.id.imInputSelfNew);
            tvInputSelfNaming = itemView.findViewById(R.id.tvInputSelfNaming);
            imInputSelfManage = itemView.findViewById(R.id.imInputSelfManage);
            imInputSelfSVIP = itemView.findViewById(R.id.imInputSelfSVIP);
            imInputSelfConsumeLevel = itemView.findViewById(R.id.imInputSelfConsumeLevel);
            imInputSelfExpenseLevel = itemView.findViewById(R.id.imInputSelfExpenseLevel);
            tvInputSelfText = itemView.findViewById(R.id.tvInputSelfText);
            msg_input_other = itemView.findViewById(R.id.msg_input_other);
            tvInputOtherSend = itemView.findViewById(R.id.tvInputOtherSend);
            tvInputOtherLocation = itemView.findViewById(R.id.tvInputOtherLocation);
            imInputOtherNew = itemView.findViewById(R.id.imInputOtherNew);
            tvInputOtherNaming = itemView.findViewById(R.id.tvInputOtherNaming);
            imInputOtherManage = itemView.findViewById(R.id.imInputOtherManage);
            imInputOtherSVIP = itemView.findViewById(R.id.imInputOtherSVIP);
            imInputOtherConsumeLevel = itemView.findViewById(R.id.imInputOtherConsumeLevel);
            imInputOtherExpenseLevel = itemView.findViewById(R.id.imInputOtherExpenseLevel);
            imInputOtherWelcome = itemView.findViewById(R.id.imInputOtherWelcome);
            tvInputOtherText = itemView.findViewById(R.id.tvInputOtherText);
            msg_input_car = itemView.findViewById(R.id.msg_input_car);
            tvInputCarSend = itemView.findViewById(R.id.tvInputCarSend);
            tvInputCarLocation = itemView.findViewById(R.id.tvInputCarLocation);
            imInputCarNew = itemView.findViewById(R.id.imInputCarNew);
            tvInputCarNaming = itemView.findViewById(R.id.tvInputCarNaming);
            imInputCarManage = itemView.findViewById(R.id.imInputCarManage);
            imInputCarSVIP = itemView.findViewById(R.id.imInputCarSVIP);
            imInputCarConsumeLevel = itemView.findViewById(R.id.imInputCarConsumeLevel);
            imInputCarExpenseLevel = itemView.findViewById(R.id.imInputCarExpenseLevel);
            tvCarName = itemView.findViewById(R.id.tvCarName);
            imCarIcon = itemView.findViewById(R.id.imCarIcon);
            imInputCarWelcome = itemView.findViewById(R.id.imInputCarWelcome);
            tvCarText = itemView.findViewById(R.id.tvCarText);
        }
    }

    /**
     * Moved-out row: one name, filled from give_userinfo.
     */
    static class RemoveViewHolder extends RecyclerView.ViewHolder {
        LinearLayout msg_remove;
        TextView tvRemoveName;

        public RemoveViewHolder(View itemView) {
            super(itemView);
            msg_remove = itemView.findViewById(R.id.msg_remove);
            tvRemoveName = itemView.findViewById(R.id.tvRemoveName);
        }
    }

    /**
     * Muted row: the acting user's name and the muted user's name.
     */
    static class SilentViewHolder extends RecyclerView.ViewHolder {
        LinearLayout msg_silent;
        TextView tvSilentSend;
        TextView tvSilentName;

        public SilentViewHolder(View itemView) {
            super(itemView);
            msg_silent = itemView.findViewById(R.id.msg_silent);
            tvSilentSend = itemView.findViewById(R.id.tvSilentSend);
            tvSilentName = itemView.findViewById(R.id.tvSilentName);
        }
    }

    /**
     * Shared by notice and inform rows; only the text color differs between them.
     */
    static class NotifyViewHolder extends RecyclerView.ViewHolder {
        FrameLayout msg_notify;
        TextView tvNotifyContent;

        public NotifyViewHolder(View itemView) {
            super(itemView);
            msg_notify = itemView.findViewById(R.id.msg_notify);
            tvNotifyContent = itemView.findViewById(R.id.tvNotifyContent);
        }
    }

    /**
     * Award row: three text pieces around the winner's name, plus the prize icon, name and count.
     */
    static class AwardViewHolder extends RecyclerView.ViewHolder {
        FlexboxLayout msg_award;
        TextView tvAwardSend;
        TextView tvAwardText1;
        TextView tvAwardText2;
        TextView tvAwardText3;
        ImageView imAwardIcon;
        TextView tvAwardName;
        TextView tvAwarNum;

        public AwardViewHolder(View itemView) {
            super(itemView);
            msg_award = itemView.findViewById(R.id.msg_award);
            tvAwardSend = itemView.findViewById(R.id.tvAwardSend);
            tvAwardText1 = itemView.findViewById(R.id.tvAwardText1);
            tvAwardText2 = itemView.findViewById(R.id.tvAwardText2);
            tvAwardText3 = itemView.findViewById(R.id.tvAwardText3);
            imAwardIcon = itemView.findViewById(R.id.imAwardIcon);
            tvAwardName = itemView.findViewById(R.id.tvAwardName);
            tvAwarNum = itemView.findViewById(R.id.tvAwarNum);
        }
    }

    /**
     * Face row: user header and badges, a caption and the face image that setFace may register in
     * mapFaceView.
     */
    static class FaceViewHolder extends RecyclerView.ViewHolder {
        LinearLayout msg_face;
        ImageView imFacetHead;
        TextView tvFaceName;
        TextView tvFaceNaming;
        ImageView imFaceManage;
        ImageView imFaceSVIP;
        ImageView imFaceConsumeLevel;
        ImageView imFaceExpenseLevel;
        TextView tvFaceContent;
        ImageView imFaceIcon;

        public FaceViewHolder(View itemView) {
            super(itemView);
            msg_face = itemView.findViewById(R.id.msg_face);
            imFacetHead = itemView.findViewById(R.id.imFacetHead);
            tvFaceName = itemView.findViewById(R.id.tvFaceName);
            tvFaceNaming = itemView.findViewById(R.id.tvFaceNaming);
            imFaceManage = itemView.findViewById(R.id.imFaceManage);
            imFaceSVIP = itemView.findViewById(R.id.imFaceSVIP);
            imFaceConsumeLevel = itemView.findViewById(R.id.imFaceConsumeLevel);
            imFaceExpenseLevel = itemView.findViewById(R.id.imFaceExpenseLevel);
            tvFaceContent = itemView.findViewById(R.id.tvFaceContent);
            imFaceIcon = itemView.findViewById(R.id.imFaceIcon);
        }
    }

    /**
     * Text row: user header and badges, and the message text in the user's welcome color.
     */
    static class TextViewHolder extends RecyclerView.ViewHolder {
        LinearLayout msg_text;
        ImageView imTextHead;
        TextView tvTextName;
        TextView tvTextNaming;
        ImageView imTextManage;
        ImageView imTextSVIP;
        ImageView imTextConsumeLevel;
        ImageView imTextExpenseLevel;
        TextView tvTextContent;

        public TextViewHolder(View itemView) {
            super(itemView);
            msg_text = itemView.findViewById(R.id.msg_text);
            imTextHead = itemView.findViewById(R.id.imTextHead);
            tvTextName = itemView.findViewById(R.id.tvTextName);
            tvTextNaming = itemView.findViewById(R.id.tvTextNaming);
            imTextManage = itemView.findViewById(R.id.imTextManage);
            imTextSVIP = itemView.findViewById(R.id.imTextSVIP);
            imTextConsumeLevel = itemView.findViewById(R.id.imTextConsumeLevel);
            imTextExpenseLevel = itemView.findViewById(R.id.imTextExpenseLevel);
            tvTextContent = itemView.findViewById(R.id.tvTextContent);
        }
    }

    /**
     * Shared by boss-seat and MQTT rows; background and text size are set per type on each bind.
     */
    static class BossViewHolder extends RecyclerView.ViewHolder {
        LinearLayout msg_boss;
        TextView tvBossSend;

        public BossViewHolder(View itemView) {
            super(itemView);
            msg_boss = itemView.findViewById(R.id.msg_boss);
            tvBossSend = itemView.findViewById(R.id.tvBossSend);
        }
    }

    /**
     * Red-packet row: user header and badges, plus the packet image that opens the packet when
     * tapped.
     */
    static class RedViewHolder extends RecyclerView.ViewHolder {
        LinearLayout msg_red;
        ImageView imRedHead;
        TextView tvRedName;
        TextView tvRedNaming;
        ImageView imRedManage;
        ImageView imRedSVIP;
        ImageView imRedConsumeLevel;
        ImageView imRedExpenseLevel;
        ImageView imRedIcon;

        public RedViewHolder(View itemView) {
            super(itemView);
            msg_red = itemView.findViewById(R.id.msg_red);
            imRedHead = itemView.findViewById(R.id.imRedHead);
            tvRedName = itemView.findViewById(R.id.tvRedName);
            tvRedNaming = itemView.findViewById(R.id.tvRedNaming);
            imRedManage = itemView.findViewById(R.id.imRedManage);
            imRedSVIP = itemView.findViewById(R.id.imRedSVIP);
            imRedConsumeLevel = itemView.findViewById(R.id.imRedConsumeLevel);
            imRedExpenseLevel = itemView.findViewById(R.id.imRedExpenseLevel);
            imRedIcon = itemView.findViewById(R.id.imRedIcon);
        }
    }

    /**
     * Rows waiting for a dice or bomb result, keyed by chatroomFace.time. setFace(FaceViewHolder,
     * bean) adds an entry and setFace(bean) removes it once the result is drawn; binding a view
     * again drops the entry that held it. Two messages with the same time share one key, and the
     * later bind replaces the earlier view.
     */
    public HashMap<String, ImageView> mapFaceView = new HashMap<>();

    /**
     * Called when a dice or bomb result arrives for a row that may already be on screen. The key
     * has to match the time stored at bind. Id "15" draws the dice face, id "14" draws the bomb
     * face, and any other id only drops the entry. If the key is null, nothing happens; if it is
     * unknown, a dice or bomb bean is only marked as drawn (isSelect).
     */
    public void setFace(H_MessageBean bean) {
        // The time set on the face message acts as the key that links a result to the row
        // registered at bind time.
        String timeKey = bean.chatroomFace.time;
        // A null time means the row never registered, so there is nothing to update.
        if (timeKey != null) {
            ImageView imageView = mapFaceView.get(timeKey);
            if (imageView != null) {
                // Draws the result into the registered view; setShaiZhi and setMaixu also set
                // isSelect, so the row shows the result if it is bound again.
                if (bean.chatroomFace.id.equals("15")) {
                    //骰子
                    setShaiZhi(bean, imageView);
                } else if (bean.chatroomFace.id.equals("14")) {
                    //炸弹
                    setMaixu(bean, imageView);
                }
                // Removed once drawn so the key no longer points at the view, which may later be
                // recycled for another message.
                mapFaceView.remove(timeKey);
            } else if (bean.chatroomFace.id.equals("15") || bean.chatroomFace.id.equals("14")) {
                // The row's view was bound to another message meanwhile; the row draws the
                // result when it is bound again.
                bean.chatroomFace.isSelect = true;
            }
        }
    }

    /**
     * Maps a dice result from "1" to "6" onto the matching image; any other value leaves the image
     * as it was. isSelect is set either way, so a rebind takes the result path. randomNum must be
     * non-null.
     */
    private void setShaiZhi(H_MessageBean bean, ImageView imageView) {
        if (bean.chatroomFace.randomNum.equals("1")) {
            H_ImageLoadUtils.setThisPhoto(context,R.drawable.shaizi_select_1, imageView);
        } else if (bean.chatroomFace.randomNum.equals("2")) {
            H_ImageLoadUtils.setThisPhoto(context,R.drawable.shaizi_select_2, imageView);
        } else if (bean.chatroomFace.randomNum.equals("3")) {
            H_ImageLoadUtils.setThisPhoto(context,R.drawable.shaizi_select_3, imageView);
        } else if (bean.chatroomFace.randomNum.equals("4")) {
            H_ImageLoadUtils.setThisPhoto(context,R.drawable.shaizi_select_4, imageView);
        } else if (bean.chatroomFace.randomNum.equals("5")) {
            H_ImageLoadUtils.setThisPhoto(context,R.drawable.shaizi_select_5, imageView);
        } else if (bean.chatroomFace.randomNum.equals("6")) {
            H_ImageLoadUtils.setThisPhoto(context,R.drawable.shaizi_select_6, imageView);
        }
        // Marks the bean as drawn; setFace(FaceViewHolder, bean) checks this to choose the result
        // over the waiting image.
        bean.chatroomFace.isSelect = true;
    }

    /**
     * Same as setShaiZhi for bombs, with nine results from "0" to "8". randomNum must be non-null.
     */
    private void setMaixu(H_MessageBean bean, ImageView imageView) {
        if (bean.chatroomFace.randomNum.equals("0")) {
            H_ImageLoadUtils.setThisPhoto(context,R.drawable.zhadan_select_0, imageView);
        } else if (bean.chatroomFace.randomNum.equals("1")) {
            H_ImageLoadUtils.setThisPhoto(context,R.drawable.zhadan_select_1, imageView);
        } else if (bean.chatroomFace.randomNum.equals("2")) {
            H_ImageLoadUtils.setThisPhoto(context,R.drawable.zhadan_select_2, imageView);
        } else if (bean.chatroomFace.randomNum.equals("3")) {
            H_ImageLoadUtils.setThisPhoto(context,R.drawable.zhadan_select_3, imageView);
        } else if (bean.chatroomFace.randomNum.equals("4")) {
            H_ImageLoadUtils.setThisPhoto(context,R.drawable.zhadan_select_4, imageView);
        } else if (bean.chatroomFace.randomNum.equals("5")) {
            H_ImageLoadUtils.setThisPhoto(context,R.drawable.zhadan_select_5, imageView);
        } else if (bean.chatroomFace.randomNum.equals("6")) {
            H_ImageLoadUtils.setThisPhoto(context,R.drawable.zhadan_select_6, imageView);
        } else if (bean.chatroomFace.randomNum.equals("7")) {
            H_ImageLoadUtils.setThisPhoto(context,R.drawable.zhadan_select_7, imageView);
        } else if (bean.chatroomFace.randomNum.equals("8")) {
            H_ImageLoadUtils.setThisPhoto(context,R.drawable.zhadan_select_8, imageView);
        }
        // Marks the bean as drawn, as in setShaiZhi.
        bean.chatroomFace.isSelect = true;
    }

    //实现获取数字的图片
    private void setNumIcon(ImageView imageView, String numstr){
        // Matches one digit from "0" to "9" to its image; any other text leaves the image
        // unchanged.
        switch (numstr){
            case "0":
                imageView.setImageResource(R.drawable.h_sp_0);
                break;
            case "1":
                imageView.setImageResource(R.drawable.h_sp_1);
                break;
            case "2":
                imageView.setImageResource(R.drawable.h_sp_2);
                break;
            case "3":
                imageView.setImageResource(R.drawable.h_sp_3);
                break;
            case "4":
                imageView.setImageResource(R.drawable.h_sp_4);
                break;
            case "5":
                imageView.setImageResource(R.drawable.h_sp_5);
                break;
            case "6":
                imageView.setImageResource(R.drawable.sp_6);
                break;
            case "7":
                imageView.setImageResource(R.drawable.sp_7);
                break;
            case "8":
                imageView.setImageResource(R.drawable.sp_8);
                break;
            case "9":
                imageView.setImageResource(R.drawable.sp_9);
                break;
        }
    }

    //实现速配的视图
    private  void setSuPeiView(SuPeiViewHodler holder,H_MessageBean messageBean){
        //设置用户昵称
        holder.user_name_tv.setText(messageBean.userinfo.nickname);

        // A null or empty msg means the match has only started, so the three placeholder images
        // are shown; otherwise msg holds the result digits.
        if(!"".equals(messageBean.msg) && messageBean.msg != null){
            holder.status_tv.setText("速配结果");
            String numstr = messageBean.msg;
            // msg is read one character per image. For example, "57" sets the first image to 5 and
            // the second to 7. Images past the end of msg are cleared. Only the first
            // three characters are used.
            holder.two_num_iv.setImageDrawable(null);
            // The first image is not cleared because msg is non-empty in this branch, so the check
            // below always sets it.
            holder.three_num_iv.setImageDrawable(null);
            // A character that is not a digit leaves its image as it was after the clear above, so
            // it shows blank or, for the first slot, the image from an earlier bind.
            if(numstr.length() > 0){
                setNumIcon(holder.one_num_iv,String.valueOf(numstr.charAt(0)));
            }
            if(numstr.length() > 1){
                setNumIcon(holder.two_num_iv,String.valueOf(numstr.charAt(1)));
            }
            if(numstr.length() > 2){
                setNumIcon(holder.three_num_iv,String.valueOf(numstr.charAt(2)));
            }
        }else {
            // Every slot gets the placeholder image, which also overwrites digits left from an
            // earlier bind of this holder.
            holder.status_tv.setText("开启了速配");
            holder.one_num_iv.setImageResource(R.drawable.sp_y);
            holder.two_num_iv.setImageResource(R.drawable.sp_y);
            holder.three_num_iv.setImageResource(R.drawable.sp_y);
        }
    }

    /**
     * Speed-match row: the user's name, a status line and three digit slots.
     */
    static class SuPeiViewHodler extends RecyclerView.ViewHolder{
        TextView user_name_tv;
        TextView status_tv;
        ImageView one_num_iv;
        ImageView two_num_iv;
        ImageView three_num_iv;
        public SuPeiViewHodler(View itemView) {
            super(itemView);
            user_name_tv = itemView.findViewById(R.id.user_name_tv);
            status_tv = itemView.findViewById(R.id.status_tv);
            one_num_iv = itemView.findViewById(R.id.one_num_iv);
            two_num_iv = itemView.findViewById(R.id.two_num_iv);
            three_num_iv = itemView.findViewById(R.id.three_num_iv);
        }
    }

    //其他类型不做处理
    private void setupView(RecyclerView.ViewHolder viewHolder, int position) {

    }

    /**
     * The view argument tells the receiver which part was tapped, such as a name, a head or the
     * whole row.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, H_MessageBean bean);
    }

    /**
     * Fired when a room-entry welcome button is tapped; the bean is then marked welcomed and the
     * button hidden.
     */
    public interface OnSendMsgClickListener {
        void onSendMsgClick(H_MessageBean bean);
    }
}
