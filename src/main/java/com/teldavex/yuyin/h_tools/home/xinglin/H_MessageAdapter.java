/*
 * Renders a chat-room message list in a RecyclerView, where every row inflates one layout that
 * holds a section for each message kind. Binding hides all sections, shows the one matching the
 * bean's chartype, and fills it. setupView sends each kind to its helpers: setInputView picks one
 * of three room-entry variants (driver, own user, other user), and setTag, setLocation, setNewPIMG
 * and setCrownNameStyle show or hide badge views from userinfo fields. Dice and mic-order rows can
 * show a placeholder until their result arrives. Their image view is kept in mapFaceView under the
 * face time, and the public setFace(bean) later draws the result and drops the entry, with the
 * bean's isSelect recording that the result was drawn. Clicks go to two listeners set by the
 * caller: one for the row or the entry nickname, and one for the welcome image, which also marks
 * the bean isWelcome.
 */
package com.teldavex.yuyin.h_tools.home.xinglin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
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
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomTools;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter over a list of H_MessageBean owned by the caller. There is only one view type, so any
 * holder can show any message kind, and every bind must reset whatever an earlier message left on
 * the holder's views.
 */
public class H_MessageAdapter extends RecyclerView.Adapter<H_MessageAdapter.MyViewHolder> {

    /**
     * Used for resources, image loading and reading the current user id from shared preferences.
     */
    private Context context;
    /**
     * Taken from the Activity in the constructor, so the adapter must be built with an Activity
     * context or the cast throws.
     */
    protected final LayoutInflater inflater;
    /**
     * Held by reference, not copied. getItemCount and setupView read it on each call, so the
     * caller's changes show once RecyclerView is notified.
     */
    private List<H_MessageBean> messageBeanList;//消息集合
    private final int px;
    private final BitmapLruCache bitmapLruCache;//图片缓存
    /**
     * Dice and mic-order result views waiting for their result, keyed by chatroomFace.time. An
     * entry is added at bind time and removed by the public setFace(bean) once the result image is
     * drawn. Binding the same time key again replaces the stored view, and binding a holder to any
     * row drops the entry that held its view.
     */
    public HashMap<String,ImageView> mapFaceView = new HashMap<>();

    /**
     * Needs an Activity context for the inflater cast, and MyApplication.getContext() must return
     * the MyApplication instance whose bitmapLruCache is read.
     */
    public H_MessageAdapter(Context context, List<H_MessageBean> messageBeanList) {
        this.context = context;
        this.inflater = ((Activity) context).getLayoutInflater();
        this.messageBeanList = messageBeanList;
        mapFaceView.clear();
        px = (int) (16 * context.getResources().getDisplayMetrics().density + 0.5f);
        //获取图片缓存
        MyApplication application = (MyApplication)MyApplication.getContext();
        bitmapLruCache = application.bitmapLruCache;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout containing all message sections. The parent is passed
        // so layout params resolve, and attach is false because RecyclerView attaches the row
        // itself.
        View view = inflater.inflate(R.layout.h_msg_item_layout,parent,false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // All binding goes through setupView, and position indexes messageBeanList directly.
        setupView(holder,position);
    }

    @Override
    public int getItemCount() {
        return messageBeanList.size();
    }


    /**
     * Holds references to every section and child view, found once when the holder is created, so
     * binding does no lookups. setVisibleView decides which sections show.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        //===============================礼物===============================
        FlexboxLayout msg_gift;       //礼物
        TextView tvGiftSend;          //赠送者
        TextView tvGiftCont;          //赠送文字
        TextView tvGiftGit;           //礼物
        ImageView imGiftIcon;         //icon
        TextView tvGiftName;          //礼物名称
        TextView tvGiftNum;           //数量

        //===============================进入房间===========================
        FrameLayout msg_input;        //提示布局

        //自己进入房间
        FlexboxLayout msg_input_self;
        TextView tvInputSelfSend;
        TextView tvInputSelfLocation; //定位
        ImageView imInputSelfNew;     //新人图标
        TextView tvInputSelfNaming;
        ImageView imInputSelfManage;
        ImageView imInputSelfSVIP;
        ImageView imInputSelfConsumeLevel;
        ImageView imInputSelfExpenseLevel;
        TextView tvInputSelfText;

        //其他人进入房间
        FlexboxLayout msg_input_other;
        TextView tvInputOtherSend;
        TextView tvInputOtherLocation;  //定位
        ImageView imInputOtherNew;    //新人图标
        TextView tvInputOtherNaming;
        ImageView imInputOtherManage;
        ImageView imInputOtherSVIP;
        ImageView imInputOtherConsumeLevel;
        ImageView imInputOtherExpenseLevel;
        ImageView imInputOtherWelcome;
        TextView tvInputOtherText;

        //司机进入房间
        FlexboxLayout msg_input_car;
        TextView tvInputCarSend;
        TextView tvInputCarLocation; //定位
        ImageView imInputCarNew;      //新人图标
        TextView tvInputCarNaming;
        ImageView imInputCarManage;
        ImageView imInputCarSVIP;
        ImageView imInputCarConsumeLevel;
        ImageView imInputCarExpenseLevel;
        TextView tvCarName;           //车名
        ImageView imCarIcon;          //车icon
        ImageView imInputCarWelcome;  //欢迎
        TextView tvCarText;

        //===============================移出房间===========================
        LinearLayout msg_remove;
        TextView tvRemoveName;

        //===============================禁言===============================
        LinearLayout msg_silent;
        TextView tvSilentSend;
        TextView tvSilentName;

        //===============================通知===============================
        FrameLayout msg_notify;
        TextView tvNotifyContent;

        //===============================一键起航中大奖通知===================
        FlexboxLayout msg_award;
        TextView tvAwardSend;
        TextView tvAwardText1;
        TextView tvAwardText2;
        TextView tvAwardText3;
        ImageView imAwardIcon;        //礼物icon
        TextView tvAwardName;         //礼物名称
        TextView tvAwarNum;           //礼物数量

        //===============================骰子/麦序===================
        LinearLayout msg_face;
        ImageView imFacetHead;        //头像
        TextView tvFaceName;          //发送者
        TextView tvFaceNaming;        //冕名
        ImageView imFaceManage;       //管理
        ImageView imFaceSVIP;         //SVIP
        ImageView imFaceConsumeLevel; //消费
        ImageView imFaceExpenseLevel; //造币
        TextView tvFaceContent;       //骰子/麦序
        ImageView imFaceIcon;         //图片

        //===============================文字===================
        LinearLayout msg_text;
        ImageView imTextHead;        //头像
        TextView tvTextName;          //发送者
        TextView tvTextNaming;        //冕名
        ImageView imTextManage;       //管理
        ImageView imTextSVIP;         //SVIP
        ImageView imTextConsumeLevel; //消费
        ImageView imTextExpenseLevel; //造币
        TextView tvTextContent;       //文字

        //===============================老板位===================
        LinearLayout msg_boss;
        TextView tvBossSend;


        /**
         * Each id must exist in h_msg_item_layout with the cast type. findViewById returns null
         * for a missing id, and the first bind that touches that field then throws.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            //===============================礼物===============================
            msg_gift = (FlexboxLayout) itemView.findViewById(R.id.msg_gift);
            tvGiftSend = (TextView) itemView.findViewById(R.id.tvGiftSend);
            tvGiftCont = (TextView) itemView.findViewById(R.id.tvGiftCont);
            tvGiftGit = (TextView) itemView.findViewById(R.id.tvGiftGit);
            imGiftIcon = (ImageView) itemView.findViewById(R.id.imGiftIcon);
            tvGiftName = (TextView) itemView.findViewById(R.id.tvGiftName);
            tvGiftNum = (TextView) itemView.findViewById(R.id.tvGiftNum);

            //===============================进入房间===============================
            msg_input = (FrameLayout) itemView.findViewById(R.id.msg_input);

            //自己进入房间
            msg_input_self = (FlexboxLayout) itemView.findViewById(R.id.msg_input_self);
            tvInputSelfSend = (TextView) itemView.findViewById(R.id.tvInputSelfSend);
            tvInputSelfLocation = (TextView) itemView.findViewById(R.id.tvInputSelfLocation);
            imInputSelfNew = (ImageView) itemView.findViewById(R.id.imInputSelfNew);
            tvInputSelfNaming = (TextView) itemView.findViewById(R.id.tvInputSelfNaming);
            imInputSelfManage = (ImageView) itemView.findViewById(R.id.imInputSelfManage);
            imInputSelfSVIP = (ImageView) itemView.findViewById(R.id.imInputSelfSVIP);
            imInputSelfConsumeLevel = (ImageView) itemView.findViewById(R.id.imInputSelfConsumeLevel);
            imInputSelfExpenseLevel = (ImageView) itemView.findViewById(R.id.imInputSelfExpenseLevel);
            tvInputSelfText = (TextView) itemView.findViewById(R.id.tvInputSelfText);

            //其他人进入房间
            msg_input_other = (FlexboxLayout) itemView.findViewById(R.id.msg_input_other);
            tvInputOtherSend = (TextView) itemView.findViewById(R.id.tvInputOtherSend);
            tvInputOtherLocation = (TextView) itemView.findViewById(R.id.tvInputOtherLocation);
            imInputOtherNew = (ImageView) itemView.findViewById(R.id.imInputOtherNew);
            tvInputOtherNaming = (TextView) itemView.findViewById(R.id.tvInputOtherNaming);
            imInputOtherManage = (ImageView) itemView.findViewById(R.id.imInputOtherManage);
            imInputOtherSVIP = (ImageView) itemView.findViewById(R.id.imInputOtherSVIP);
            imInputOtherConsumeLevel = (ImageView) itemView.findViewById(R.id.imInputOtherConsumeLevel);
            imInputOtherExpenseLevel = (ImageView) itemView.findViewById(R.id.imInputOtherExpenseLevel);
            imInputOtherWelcome = (ImageView) itemView.findViewById(R.id.imInputOtherWelcome);
            tvInputOtherText = (TextView) itemView.findViewById(R.id.tvInputOtherText);

            //司机进入房间
            msg_input_car = (FlexboxLayout) itemView.findViewById(R.id.msg_input_car);
            tvInputCarSend = (TextView) itemView.findViewById(R.id.tvInputCarSend);
            tvInputCarLocation = (TextView) itemView.findViewById(R.id.tvInputCarLocation);
            imInputCarNew = (ImageView) itemView.findViewById(R.id.imInputCarNew);
            tvInputCarNaming = (TextView) itemView.findViewById(R.id.tvInputCarNaming);
            imInputCarManage = (ImageView) itemView.findViewById(R.id.imInputCarManage);
            imInputCarSVIP = (ImageView) itemView.findViewById(R.id.imInputCarSVIP);
            imInputCarConsumeLevel = (ImageView) itemView.findViewById(R.id.imInputCarConsumeLevel);
            imInputCarExpenseLevel = (ImageView) itemView.findViewById(R.id.imInputCarExpenseLevel);
            tvCarName = (TextView) itemView.findViewById(R.id.tvCarName);
            imCarIcon = (ImageView) itemView.findViewById(R.id.imCarIcon);
            imInputCarWelcome = (ImageView) itemView.findViewById(R.id.imInputCarWelcome);
            tvCarText = (TextView) itemView.findViewById(R.id.tvCarText);

            //===============================移出房间===========================
            msg_remove = (LinearLayout) itemView.findViewById(R.id.msg_remove);
            tvRemoveName = (TextView) itemView.findViewById(R.id.tvRemoveName);

            //===============================禁言===============================
            msg_silent = (LinearLayout) itemView.findViewById(R.id.msg_silent);
            tvSilentSend = (TextView) itemView.findViewById(R.id.tvSilentSend);
            tvSilentName = (TextView) itemView.findViewById(R.id.tvSilentName);

            //===============================通知===============================
            msg_notify = (FrameLayout) itemView.findViewById(R.id.msg_notify);
            tvNotifyContent = (TextView) itemView.findViewById(R.id.tvNotifyContent);

            //===============================一键起航中大奖通知============================
            msg_award = (FlexboxLayout) itemView.findViewById(R.id.msg_award);
            tvAwardSend = (TextView) itemView.findViewById(R.id.tvAwardSend);
            tvAwardText1 = (TextView) itemView.findViewById(R.id.tvAwardText1);
            tvAwardText2 = (TextView) itemView.findViewById(R.id.tvAwardText2);
            tvAwardText3 = (TextView) itemView.findViewById(R.id.tvAwardText3);
            imAwardIcon = (ImageView) itemView.findViewById(R.id.imAwardIcon);
            tvAwardName = (TextView) itemView.findViewById(R.id.tvAwardName);
            tvAwarNum = (TextView) itemView.findViewById(R.id.tvAwarNum);

            //===============================骰子/麦序===================
            msg_face = (LinearLayout) itemView.findViewById(R.id.msg_face);
            imFacetHead = (ImageView) itemView.findViewById(R.id.imFacetHead);
            tvFaceName = (TextView) itemView.findViewById(R.id.tvFaceName);
            tvFaceNaming = (TextView) itemView.findViewById(R.id.tvFaceNaming);
            imFaceManage = (ImageView) itemView.findViewById(R.id.imFaceManage);
            imFaceSVIP = (ImageView) itemView.findViewById(R.id.imFaceSVIP);
            imFaceConsumeLevel = (ImageView) itemView.findViewById(R.id.imFaceConsumeLevel);
            imFaceExpenseLevel = (ImageView) itemView.findViewById(R.id.imFaceExpenseLevel);
            tvFaceContent = (TextView) itemView.findViewById(R.id.tvFaceContent);
            imFaceIcon = (ImageView) itemView.findViewById(R.id.imFaceIcon);

            //===============================文字=======================
            msg_text = (LinearLayout) itemView.findViewById(R.id.msg_text);
            imTextHead = (ImageView) itemView.findViewById(R.id.imTextHead);
            tvTextName = (TextView) itemView.findViewById(R.id.tvTextName);
            tvTextNaming = (TextView) itemView.findViewById(R.id.tvTextNaming);
            imTextManage = (ImageView) itemView.findViewById(R.id.imTextManage);
            imTextSVIP = (ImageView) itemView.findViewById(R.id.imTextSVIP);
            imTextConsumeLevel = (ImageView) itemView.findViewById(R.id.imTextConsumeLevel);
            imTextExpenseLevel = (ImageView) itemView.findViewById(R.id.imTextExpenseLevel);
            tvTextContent = (TextView) itemView.findViewById(R.id.tvTextContent);

            //===============================老板位=======================
            msg_boss = (LinearLayout) itemView.findViewById(R.id.msg_boss);
            tvBossSend = (TextView) itemView.findViewById(R.id.tvBossSend);
        }
    }


    //===============================================接口===============================================

    public interface OnItemClickListener{
        /**
         * For entry rows, view is the clicked nickname TextView. For every other kind it is the
         * whole row view. bean is the message shown in that row.
         */
        void onItemClick(View view,H_MessageBean bean);
    }
    /**
     * Called with no null check from the row and nickname click handlers, so it must be set before
     * the user can tap a row.
     */
    public OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnSendMsgClickListener{
        void onSendMsgClick(H_MessageBean bean);
    }
    /**
     * Called with no null check from the welcome image on driver and other-user entry rows, so it
     * must be set before such a row is shown.
     */
    public OnSendMsgClickListener onSendMsgClickListener;
    public void setOnSendMsgClickListener(OnSendMsgClickListener listener){
        this.onSendMsgClickListener = listener;
    }

    //===============================================数据===============================================

    private void setGiftGitName(MyViewHolder holder,String giveName) {
        // give_name arrives through ""+, so a null becomes the four-letter text "null". Names
        // longer than nine characters get the tilde label: a ten-character name such as
        // "abcdefghij" gives " 赠送给~", while a nine-character name gives " 赠送给 ". The name view is
        // set the same way in both branches.
        if (giveName.length()>9){
            holder.tvGiftCont.setText(" 赠送给~");
            holder.tvGiftGit.setText(""+giveName  );
        }else{
            holder.tvGiftCont.setText(" 赠送给 ");
            holder.tvGiftGit.setText(""+giveName  );
        }
    }

    /**
     * Shows the section for bean.chartype, fills it, then sets click handling. Branches match
     * chartype exactly and are case-sensitive. A chartype that matches no branch leaves every
     * section hidden and only sets the row click listener. Each branch reads the nested objects of
     * its kind (userinfo, extro, give_userinfo, gift_info, chatroomFace) without null checks, so
     * those must be present for the matching chartype.
     */
    private void setupView(MyViewHolder holder, int position) {
        final H_MessageBean bean = messageBeanList.get(position);

        // Runs before any filling so that the previous message's section is hidden before this
        // message's section is written.
        setVisibleView(holder,bean.chartype);//设置item布局显示
        // A recycled holder no longer waits for the result of the message it showed before.
        mapFaceView.values().removeAll(Collections.singleton(holder.imFaceIcon));
        // The gift row reads the sender from userinfo and the receiver, icon, gift name and count
        // from extro.
        if (bean!=null && bean.chartype!=null && bean.chartype.equals("gift")){
            // Concatenating with "" turns a null field into the text "null" instead of throwing.
            holder.tvGiftSend.setText(""+bean.userinfo.nickname);//赠送者
            setGiftGitName(holder,""+bean.extro.give_name);
            H_ImageLoadUtils.setNoErrorPhoto(context, bean.extro.gift_url, holder.imGiftIcon);//礼物icon
            holder.tvGiftName.setText(""+bean.extro.gift_name);//礼物名
            holder.tvGiftNum.setText("x"+bean.extro.num);//礼物数量

        }else if (bean!=null && bean.chartype!=null && bean.chartype.equals("inroom")){
            //进入房间
            setInputView(holder,bean);

        }else if (bean!=null && bean.chartype!=null && bean.chartype.equals("inboss")){
            //老板位问候
            holder.msg_boss.setBackgroundResource(R.drawable.h_catroom_msg_loayout_back);
            // The boss section is shared with "mqttmsg" rows, which clear the background and use
            // the text13 size. Both branches therefore set background and size on every bind, or a
            // recycled holder would keep the other kind's style.
            int fontSize = context.getResources().getDimensionPixelSize(R.dimen.text14);
            holder.tvBossSend.setTextSize(TypedValue.COMPLEX_UNIT_PX,fontSize);
            // The nickname is followed by the fixed suffix 进入老板位 in the same text view.
            holder.tvBossSend.setText(""+ bean.userinfo.nickname + "进入老板位");

        }else if (bean!=null && bean.chartype!=null && bean.chartype.equals("chatroomMoveout")){
            // Removal rows take their only name from give_userinfo, not from userinfo.
            holder.tvRemoveName.setText(""+bean.give_userinfo.nickname);

        }else if (bean!=null && bean.chartype!=null && bean.chartype.equals("chatroomExcuse")){
            // Mute rows show two names: userinfo in the sender view and give_userinfo in the name
            // view.
            holder.tvSilentSend.setText(""+bean.userinfo.nickname);
            holder.tvSilentName.setText(""+bean.give_userinfo.nickname);

        }else if (bean!=null && bean.chartype!=null && bean.chartype.equals("notice")){
            //通知文字信息
            holder.tvNotifyContent.setTextColor(Color.parseColor("#F4B13C"));
            // "notice" and "inform" share the notify section and differ only in text colour. Each
            // branch sets its colour to overwrite the one left by an earlier bind.
            holder.tvNotifyContent.setText(""+bean.msg);

        }else if (bean!=null && bean.chartype!=null && bean.chartype.equals("inform")){
            holder.tvNotifyContent.setTextColor(Color.parseColor("#FF8B27"));
            holder.tvNotifyContent.setText(""+bean.msg);

        }else if (bean!=null && bean.chartype!=null && bean.chartype.equals("mqttmsg")){
            //Mqtt通知消息
            holder.msg_boss.setBackgroundResource(0);
            int fontSize = context.getResources().getDimensionPixelSize(R.dimen.text13);
            holder.tvBossSend.setTextSize(TypedValue.COMPLEX_UNIT_PX,fontSize);
            // mqttmsg rows show the raw msg field in the boss section, without the 进入老板位 suffix.
            holder.tvBossSend.setText(""+bean.msg);

        }else if (bean!=null && bean.chartype!=null && bean.chartype.equals("drawaward")){
            //一键起航中大奖通知
            holder.tvAwardText1.setText(""+bean.gift_info.test1);
            // Award rows take all their text from gift_info. test1, test2 and test3 fill the three
            // fixed text views placed around the sender, icon, gift name and count.
            holder.tvAwardSend.setText(""+bean.gift_info.nickname);
            holder.tvAwardText2.setText(""+bean.gift_info.test2);

            // Concatenating with "" means a null icon URL is passed to the loader as the text
            // "null".
            H_ImageLoadUtils.setNoErrorPhoto(context, ""+bean.gift_info.icon, holder.imAwardIcon);//礼物icon
            holder.tvAwardName.setText(""+bean.gift_info.name);//礼物名
            holder.tvAwarNum.setText("x"+bean.gift_info.num);//礼物数量
            holder.tvAwardText3.setText(""+bean.gift_info.test3);//文字

        }else if (bean!=null && bean.chartype!=null && bean.chartype.equals("chatroomFace")){

            //头像
            H_ImageLoadUtils.setCirclePhoto(context,bean.userinfo.avatar_url,holder.imFacetHead);
            // Face rows carry the same header as text rows: a round avatar, the nickname and the
            // tag badges.
            holder.tvFaceName.setText(""+bean.userinfo.nickname);
            //标签图标
            setTag(holder.tvFaceNaming,holder.imFaceManage,holder.imFaceSVIP,holder.imFaceConsumeLevel,holder.imFaceExpenseLevel,bean);
            //设置扎弹/麦序图片
            setFace(holder,bean);

        }else if (bean!=null && bean.chartype!=null &&  bean.chartype.equals("text")){
            //头像
            H_ImageLoadUtils.setCirclePhoto(context,bean.userinfo.avatar_url,holder.imTextHead);
            // Text rows fill the same kind of header as face rows, then show msg as the body.
            holder.tvTextName.setText(""+bean.userinfo.nickname);
            //标签图标
            setTag(holder.tvTextNaming,holder.imTextManage,holder.imTextSVIP,holder.imTextConsumeLevel,holder.imTextExpenseLevel,bean);
            holder.tvTextContent.setText(""+bean.msg);
        }

        // Entry rows take clicks only on the nickname of whichever entry variant is visible. The
        // empty row listener set here replaces any row listener a previous bind left on this
        // holder, so a tap elsewhere on an entry row does nothing.
        if (bean!=null && bean.chartype!=null && bean.chartype.equals("inroom")){
            //进入房间
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //整行点击不做处理，只响应昵称点击
                }
            });
            // All three nickname views get a listener on each entry bind, although setInputView
            // shows only one variant at a time.
            holder.tvInputOtherSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // bean is the final local captured at bind time, so the click reports the
                    // message shown when the listener was set.
                    onItemClickListener.onItemClick(view,bean);
                }
            });
            holder.tvInputCarSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(view,bean);
                }
            });
            holder.tvInputSelfSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(view,bean);
                }
            });
        }else{
            //除进入房间之外
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                // For every non-entry kind the whole row reports clicks. Nickname listeners left
                // from an earlier entry bind stay on views inside the hidden entry section.
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(view,bean);
                }
            });
        }
    }

    /**
     * Sets the caption from chatroomFace.id, then the image. Id "15" gets 获得骰子, id "14" gets 获得麦序,
     * and any other id shows 发出了一个 followed by chatroomFace.name. The id must be non-null because
     * equals is called on it.
     */
    private void setFace(MyViewHolder holder,H_MessageBean bean) {
        if (bean.chatroomFace.id.equals("15")){
            holder.tvFaceContent.setText("获得骰子");
        }else if (bean.chatroomFace.id.equals("14")){
            holder.tvFaceContent.setText("获得麦序");
        }else{
            holder.tvFaceContent.setText("发出了一个"+bean.chatroomFace.name);
        }

        // 骰子
        if (bean.chatroomFace.id.equals("15")){

            //记录图片控件，等待结果后再显示
            if (bean.chatroomFace.time!=null && !bean.chatroomFace.time.equals("")){

                // The view is registered only when time is non-empty, because the public setFace
                // matches results back by time alone.
                mapFaceView.put(bean.chatroomFace.time,holder.imFaceIcon);
                // Worked case: a first bind with time "T" and isSelect false registers T for this
                // icon and shows the placeholder. setFace(bean) with randomNum "3" then draws
                // shaizi_select_3, sets isSelect and removes T. A later rebind registers T again
                // and, because isSelect is now true, draws the result at once.
                if (bean.chatroomFace.isSelect)
                    setShaiZhi(bean,holder.imFaceIcon);
                else
                    H_ImageLoadUtils.setThisPhoto(context, R.drawable.h_face_shaizi_2, holder.imFaceIcon);
            }else{
                // With no time there is nothing to match a later result against, so the result is
                // drawn now from whatever randomNum the bean holds.
                setShaiZhi(bean,holder.imFaceIcon);
            }

            //麦序
        }else if (bean.chatroomFace.id.equals("14")){
            if (bean.chatroomFace.time!=null && !bean.chatroomFace.time.equals("")){
                // Same registration and placeholder rule as the dice branch, using setMaixu and
                // the h_face_zhadan_2 placeholder.
                mapFaceView.put(bean.chatroomFace.time,holder.imFaceIcon);
                if (bean.chatroomFace.isSelect)
                    setMaixu(bean,holder.imFaceIcon);
                else
                    H_ImageLoadUtils.setThisPhoto(context, R.drawable.h_face_zhadan_2, holder.imFaceIcon);
            }else{
                setMaixu(bean,holder.imFaceIcon);
            }
        }else{
            // Any other id is drawn by H_ChatRoomTools from the id alone. Nothing is registered
            // for this row, so the public setFace does not touch it.
            H_ChatRoomTools.setFaceImageView(context,holder.imFaceIcon,bean.chatroomFace.id);
        }
    }

    /**
     * Chooses one entry variant. The driver variant is used when driver_info has a non-empty
     * driver_name; otherwise the own-user variant when userinfo.user_id equals the stored user id;
     * otherwise the other-user variant. Each branch sets the visibility of all three variants,
     * since a recycled holder may still show any of them.
     */
    private void setInputView(MyViewHolder holder,H_MessageBean bean) {
        // Read from the "sp_userinfo" preferences on every bind. userinfo.user_id must be non-null
        // because equals is called on it below.
        String userID = H_SharedPreferencesTools.getSP(context,"sp_userinfo","user_id");
        // driver_name must be non-null whenever driver_info is present, because equals is called
        // on it directly.
        if (bean.driver_info!=null && !bean.driver_info.driver_name.equals("")){
            holder.msg_input_self.setVisibility(View.GONE);
            holder.msg_input_other.setVisibility(View.GONE);
            holder.msg_input_car.setVisibility(View.VISIBLE);
            //司机进入房间
            holder.tvInputCarSend.setText(""+bean.userinfo.nickname);
            // The driver variant shows the user's nickname, the driver name and the driver image
            // loaded from driver_info.image.
            holder.tvCarName.setText(""+bean.driver_info.driver_name);//司机名称
            // With a non-empty give_userinfo nickname, a user_id that is non-empty and not "0"
            // selects 跟随 and any other user_id selects 通过, so "0" counts as no user. With no
            // nickname, only 进入房间 is shown.
            if (bean.give_userinfo!=null && bean.give_userinfo.nickname!=null && !bean.give_userinfo.nickname.equals("")){
                // htmlEncode escapes the nickname before it goes inside the font tag, so markup in
                // a name shows as plain text. For example, "A&B" becomes "A&amp;B", and
                // Html.fromHtml displays "A&B" in the highlight colour.
                if (bean.give_userinfo.user_id!=null && !bean.give_userinfo.user_id.equals("")&& !bean.give_userinfo.user_id.equals("0"))
                    holder.tvCarText.setText(Html.fromHtml("跟随 <font color='#F5AE33'>"+TextUtils.htmlEncode(bean.give_userinfo.nickname) +"</font> 进入房间"));
                else
                    holder.tvCarText.setText(Html.fromHtml("通过 <font color='#F5AE33'>"+TextUtils.htmlEncode(bean.give_userinfo.nickname) +"</font> 进入房间"));
            }else{
                holder.tvCarText.setText("进入房间");
            }
            H_ImageLoadUtils.setNoErrorPhoto(context, ""+bean.driver_info.image, holder.imCarIcon);//司机icon
            setLocation(holder.tvInputCarLocation,bean);
            setNewPIMG(holder.imInputCarNew,bean);
            setTag(holder.tvInputCarNaming,holder.imInputCarManage,holder.imInputCarSVIP,holder.imInputCarConsumeLevel,holder.imInputCarExpenseLevel,bean);
            // The welcome image is hidden on the user's own driver entry.
            if (bean.userinfo.user_id.equals(userID)){
                holder.imInputCarWelcome.setVisibility(View.GONE);
            }else{
                // isWelcome lives on the bean, so once this entry has been welcomed, rebinding the
                // row keeps the image hidden.
                if (!bean.isWelcome){
                    holder.imInputCarWelcome.setVisibility(View.VISIBLE);
                    holder.imInputCarWelcome.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The click is dropped whenever H_Check.isFastClick() returns false.
                            // Of the two welcome images, only the driver variant has this check.
                            if (!H_Check.isFastClick())
                                return;
                            onSendMsgClickListener.onSendMsgClick(bean);
                            // Marks the bean so later binds take the hidden branch. Hiding the
                            // view only affects the holder that currently shows the bean.
                            bean.isWelcome = true;
                            holder.imInputCarWelcome.setVisibility(View.GONE);
                        }
                    });
                }else{
                    holder.imInputCarWelcome.setVisibility(View.GONE);
                }
            }
        }else{
            if (bean.userinfo.user_id.equals(userID)){
                // The own-user variant has no welcome image, and its nickname colour is not
                // changed here.
                holder.msg_input_self.setVisibility(View.VISIBLE);
                holder.msg_input_other.setVisibility(View.GONE);
                holder.msg_input_car.setVisibility(View.GONE);
                holder.tvInputSelfSend.setText(""+bean.userinfo.nickname);
                setLocation(holder.tvInputSelfLocation,bean);
                setNewPIMG(holder.imInputSelfNew,bean);
                setTag(holder.tvInputSelfNaming,holder.imInputSelfManage,holder.imInputSelfSVIP,holder.imInputSelfConsumeLevel,holder.imInputSelfExpenseLevel,bean);
                if (bean.give_userinfo!=null && bean.give_userinfo.nickname!=null && !bean.give_userinfo.nickname.equals("")){
                    if (bean.give_userinfo.user_id!=null && !bean.give_userinfo.user_id.equals("")&& !bean.give_userinfo.user_id.equals("0"))
                        holder.tvInputSelfText.setText(Html.fromHtml("跟随 <font color='#F5AE33'>"+TextUtils.htmlEncode(bean.give_userinfo.nickname) +"</font> 进入房间"));
                    else
                        holder.tvInputSelfText.setText(Html.fromHtml("通过 <font color='#F5AE33'>"+TextUtils.htmlEncode(bean.give_userinfo.nickname) +"</font> 进入房间"));
                }else{
                    holder.tvInputSelfText.setText("进入房间");
                }
            }else{
                //其他人进入房间
                holder.msg_input_self.setVisibility(View.GONE);
                // Other users' entries show a welcome image unless the bean is already welcomed.
                holder.msg_input_other.setVisibility(View.VISIBLE);
                holder.msg_input_car.setVisibility(View.GONE);
                holder.tvInputOtherSend.setText(""+bean.userinfo.nickname);
                //校验官方角标
                String official_icon = bean.userinfo.official_icon;
                // The nickname colour depends on whether the user has an official icon: #FBBD00
                // with one, #FF8B27 without. It is set on each bind so a recycled holder does not
                // keep the previous colour.
                if (official_icon!=null && !official_icon.equals("")){
                    holder.tvInputOtherSend.setTextColor(Color.parseColor("#FBBD00"));
                }else{
                    holder.tvInputOtherSend.setTextColor(Color.parseColor("#FF8B27"));
                }
                setLocation(holder.tvInputOtherLocation,bean);
                setNewPIMG(holder.imInputOtherNew,bean);
                setTag(holder.tvInputOtherNaming,holder.imInputOtherManage,holder.imInputOtherSVIP,holder.imInputOtherConsumeLevel,holder.imInputOtherExpenseLevel,bean);
                if (!bean.isWelcome){
                    holder.imInputOtherWelcome.setVisibility(View.VISIBLE);
                    // This handler does not check H_Check.isFastClick(). It notifies the listener,
                    // marks the bean and hides the image.
                    holder.imInputOtherWelcome.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onSendMsgClickListener.onSendMsgClick(bean);
                            bean.isWelcome = true;
                            holder.imInputOtherWelcome.setVisibility(View.GONE);
                        }
                    });
                }else{
                    holder.imInputOtherWelcome.setVisibility(View.GONE);
                }
                if (bean.give_userinfo!=null && bean.give_userinfo.nickname!=null && !bean.give_userinfo.nickname.equals("")){
                    if (bean.give_userinfo.user_id!=null && !bean.give_userinfo.user_id.equals("")&& !bean.give_userinfo.user_id.equals("0"))
                        holder.tvInputOtherText.setText(Html.fromHtml("跟随 <font color='#F5AE33'>"+TextUtils.htmlEncode(bean.give_userinfo.nickname) +"</font> 进入房间"));
                    else
                        holder.tvInputOtherText.setText(Html.fromHtml("通过 <font color='#F5AE33'>"+TextUtils.htmlEncode(bean.give_userinfo.nickname) +"</font> 进入房间"));
                }else{
                    holder.tvInputOtherText.setText("进入房间");
                }
            }
        }
    }

    /**
     * Shows the new-user badge only for a non-empty new_user_icon URL.
     */
    private void setNewPIMG(ImageView ivNew,H_MessageBean bean) {
        if (bean.userinfo.new_user_icon!=null && !bean.userinfo.new_user_icon.equals("")){
            ivNew.setVisibility(View.VISIBLE);
            H_ImageLoadUtils.setNoErrorPhoto(context, ""+bean.userinfo.new_user_icon, ivNew);//新人icon
        }else{
            // Hiding is needed because a recycled holder may still show the previous user's badge.
            ivNew.setVisibility(View.GONE);
        }
    };

    /**
     * A non-empty city shows the text with the GPS icon on its left. Otherwise the view is hidden
     * and its icon cleared. Only the left drawable is ever set.
     */
    private void setLocation(TextView tvLocation,H_MessageBean bean) {
        //定位城市
        if (bean.userinfo.city!=null && !bean.userinfo.city.equals("")) {
            tvLocation.setVisibility(View.VISIBLE);
            tvLocation.setText(""+bean.userinfo.city );//定位
            tvLocation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.h_room_icon_gps, 0, 0, 0);
        }else{
            tvLocation.setVisibility(View.GONE);
            tvLocation.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    //设置标签
    private void setTag(TextView tvNaming,ImageView imManage, ImageView imSVIP,ImageView imConsumeLevel,ImageView imExpenseLevel,H_MessageBean bean) {
        //冕名
        setCrownNameStyle(tvNaming,bean.userinfo.crown_name);//冕名

        //管理员
        String official_icon = bean.userinfo.official_icon;//官方角标icon
        // The official, SVIP and level icons follow the same rule: shown and loaded when the URL
        // is non-empty, GONE otherwise. Each bind therefore resets all three.
        if (official_icon!=null && !official_icon.equals("")){
            imManage.setVisibility(View.VISIBLE);
            //设置图片
            H_ImageLoadUtils.setNoErrorPhoto(context, ""+official_icon, imManage);

        }else{
            imManage.setVisibility(View.GONE);
        }
        //SVIP
        String svip_icon = bean.userinfo.svip_icon;
        if (svip_icon!=null && !svip_icon.equals("")){
            imSVIP.setVisibility(View.VISIBLE);
            //设置图片
            H_ImageLoadUtils.setNoErrorPhoto(context, ""+svip_icon, imSVIP);

        }else{
            imSVIP.setVisibility(View.GONE);
        }

        //新消费等级
        String level_url = bean.userinfo.level_url;
        // Consumption level shows only when level_url is non-empty. The last image argument
        // (imExpenseLevel) is always hidden, whatever the bean holds.
        if (level_url!=null && !level_url.equals("")){
            imConsumeLevel.setVisibility(View.VISIBLE);
            H_ImageLoadUtils.setNoErrorPhoto(context, ""+level_url, imConsumeLevel);
        }else{
            imConsumeLevel.setVisibility(View.GONE);
        }

        //新造币等级
        imExpenseLevel.setVisibility(View.GONE);
    }

    /**
     * 冕名
     * @param crownName
     */
    private void setCrownNameStyle(TextView tvCrownName, String crownName) {

        //显示冕名
        if (crownName!=null && !crownName.equals("")) {
            // Only a non-null, non-empty crown name is shown.
            tvCrownName.setVisibility(View.VISIBLE);
            tvCrownName.setBackground(null);
            tvCrownName.setText(crownName );

            // Names shorter than four characters get the small background: "abc" uses
            // h_guanming_sm, while "abcd" uses h_guanming_bg.
            if (crownName.length()<4){
                tvCrownName.setBackgroundResource(R.drawable.h_guanming_sm);
            }else{
                tvCrownName.setBackgroundResource(R.drawable.h_guanming_bg);
            }
        }else{
            // An empty or null crown name hides the view, so an earlier bind's text is not
            // visible.
            tvCrownName.setVisibility(View.GONE);
        }
    }


    //显示item布局显示
    private void setVisibleView(MyViewHolder holder,String chartype){
        //初始化
        holder.msg_gift.setVisibility(View.GONE);
        // All nine sections are hidden first, so at most one shows after this call.
        holder.msg_input.setVisibility(View.GONE);
        holder.msg_remove.setVisibility(View.GONE);
        holder.msg_silent.setVisibility(View.GONE);
        holder.msg_notify.setVisibility(View.GONE);
        holder.msg_award.setVisibility(View.GONE);
        holder.msg_face.setVisibility(View.GONE);
        holder.msg_boss.setVisibility(View.GONE);
        holder.msg_text.setVisibility(View.GONE);

        // A null chartype leaves the row blank.
        if (chartype == null)
            return;

        // Chartypes not listed here leave the row empty. The three inner variants of the entry
        // section are chosen later in setInputView.
        if (chartype.equals("gift")) {//礼物
            holder.msg_gift.setVisibility(View.VISIBLE);

        }else if (chartype.equals("inroom")) {//进入房间
            holder.msg_input.setVisibility(View.VISIBLE);

        }else if (chartype.equals("chatroomMoveout")) {//移出房间
            holder.msg_remove.setVisibility(View.VISIBLE);

        }else if (chartype.equals("chatroomExcuse")) {//禁言
            holder.msg_silent.setVisibility(View.VISIBLE);

        }else if (chartype.equals("notice")) {//通知
            holder.msg_notify.setVisibility(View.VISIBLE);

        }else if (chartype.equals("drawaward")) {//一键起航
            holder.msg_award.setVisibility(View.VISIBLE);

        }else if (chartype.equals("chatroomFace")) {//表情
            holder.msg_face.setVisibility(View.VISIBLE);

        }else if (chartype.equals("inboss")) {//老板位进入房间
            holder.msg_boss.setVisibility(View.VISIBLE);

        }else if (chartype.equals("text")) {//文字
            holder.msg_text.setVisibility(View.VISIBLE);
        }else if (chartype.equals("inform")) {//通知
            // "inform" reuses the notify section of "notice".
            holder.msg_notify.setVisibility(View.VISIBLE);
        }else if (chartype.equals("mqttmsg")) {//Mqtt消息
            // "mqttmsg" reuses the boss section of "inboss", and setupView restyles that section
            // for each kind.
            holder.msg_boss.setVisibility(View.VISIBLE);
        }
    }

    //设置骰子或麦序的结果图片
    public void setFace(H_MessageBean bean){
        // Called when a dice or mic-order result arrives. It does nothing if the bean has no time.
        // With no view registered under that time, a dice or mic-order bean is only marked as
        // drawn. Ids other than "15" and "14" still drop the entry.
        String strTime = bean.chatroomFace.time;
        // The lookup uses the time alone; the id is checked afterwards to choose which result to
        // draw.
        if (strTime!=null){
            ImageView im = mapFaceView.get(strTime);
            // A null view means no bind is waiting under this time.
            if (im!=null){
                //骰子
                if (bean.chatroomFace.id.equals("15")){
                    setShaiZhi(bean,im);
                }else if (bean.chatroomFace.id.equals("14")){
                    setMaixu(bean,im);
                }
                // Once drawn, the entry is removed, so a second result for the same time finds no
                // view and only marks the bean.
                mapFaceView.remove(strTime);
            } else if (bean.chatroomFace.id.equals("15") || bean.chatroomFace.id.equals("14")) {
                // The row's holder was rebound to another message; the row draws the result
                // when it is bound again.
                bean.chatroomFace.isSelect = true;
            }
        }
    }

    //播放骰子
    private void setShaiZhi(H_MessageBean bean,ImageView im){
        // Values "1" to "6" each pick one result image. Any other value leaves the image as it was
        // but still marks the bean as drawn. randomNum must be non-null.
        if (bean.chatroomFace.randomNum.equals("1")){
            H_ImageLoadUtils.setThisPhoto(context, R.drawable.shaizi_select_1, im);
        }else if (bean.chatroomFace.randomNum.equals("2")){
            H_ImageLoadUtils.setThisPhoto(context, R.drawable.shaizi_select_2, im);
        }else if (bean.chatroomFace.randomNum.equals("3")){
            H_ImageLoadUtils.setThisPhoto(context, R.drawable.shaizi_select_3, im);
        }else if (bean.chatroomFace.randomNum.equals("4")){
            H_ImageLoadUtils.setThisPhoto(context, R.drawable.shaizi_select_4, im);
        }else if (bean.chatroomFace.randomNum.equals("5")){
            H_ImageLoadUtils.setThisPhoto(context, R.drawable.shaizi_select_5, im);
        }else if (bean.chatroomFace.randomNum.equals("6")){
            H_ImageLoadUtils.setThisPhoto(context, R.drawable.shaizi_select_6, im);
        }
        // Setting isSelect makes later binds of this bean draw the result instead of the
        // h_face_shaizi_2 placeholder.
        bean.chatroomFace.isSelect = true;
    }

    //播放麦序
    private void setMaixu(H_MessageBean bean, ImageView im){
        // Values "0" to "8" each pick one result image. Any other value leaves the image
        // unchanged. randomNum must be non-null.
        if (bean.chatroomFace.randomNum.equals("0")){
            H_ImageLoadUtils.setThisPhoto(context, R.drawable.zhadan_select_0, im);
        }else if (bean.chatroomFace.randomNum.equals("1")){
            H_ImageLoadUtils.setThisPhoto(context, R.drawable.zhadan_select_1, im);
        }else if (bean.chatroomFace.randomNum.equals("2")){
            H_ImageLoadUtils.setThisPhoto(context, R.drawable.zhadan_select_2, im);
        }else if (bean.chatroomFace.randomNum.equals("3")){
            H_ImageLoadUtils.setThisPhoto(context, R.drawable.zhadan_select_3, im);
        }else if (bean.chatroomFace.randomNum.equals("4")){
            H_ImageLoadUtils.setThisPhoto(context, R.drawable.zhadan_select_4, im);
        }else if (bean.chatroomFace.randomNum.equals("5")){
            H_ImageLoadUtils.setThisPhoto(context, R.drawable.zhadan_select_5, im);
        }else if (bean.chatroomFace.randomNum.equals("6")){
            H_ImageLoadUtils.setThisPhoto(context, R.drawable.zhadan_select_6, im);
        }
        else if (bean.chatroomFace.randomNum.equals("7")){
            H_ImageLoadUtils.setThisPhoto(context, R.drawable.zhadan_select_7, im);
        }
        else if (bean.chatroomFace.randomNum.equals("8")){
            H_ImageLoadUtils.setThisPhoto(context, R.drawable.zhadan_select_8, im);
        }
        // As in setShaiZhi, this marks the bean so a rebind draws the result rather than the
        // h_face_zhadan_2 placeholder.
        bean.chatroomFace.isSelect = true;
    }
}
