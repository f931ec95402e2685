/*
 * Feeds chat messages into a list view, one row per Message. Each row is inflated from a single
 * layout that contains every message style for both sides, including text, gift, gang-up, game,
 * tribe and system parts. The row's sub-views are cached in a ViewHolder kept in the row's tag.
 * The Message then fills that holder through showMessage, together with the peer data. Avatars for
 * the local user (read from preferences) and for the chat peer are loaded when a row is first
 * inflated. Taps on the avatars are forwarded to a single OnItemClickListener as "1" or "2".
 */
package com.teldavex.yuyin.h_msg.h_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_ChatStateInfo;
import com.teldavex.yuyin.h_msg.h_model.Message;
import com.teldavex.yuyin.h_msg.h_ui.CircleImageView;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;

import java.util.List;

public class ChatAdapter extends ArrayAdapter<Message> {
    private final Context mContext;
    private int resourceId;
    /**
     * view and viewHolder are fields rather than locals. They hold the row of the most recent
     * getView call and are overwritten on every call.
     */
    private View view;
    private ViewHolder viewHolder;
    //聊天对象
    private H_ChatStateInfo.infoData otherUserData;
     /**
      * Can be set at any time, even after rows exist. The avatar click handlers read it and
      * null-check it at tap time, not when the row is built.
      */
     public  OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Returns the position as the item id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * textViewResourceId is used as the layout of the whole row, not as a text view id. getView
     * inflates it for each new row.
     */
    public ChatAdapter(Context context, int textViewResourceId, List<Message> objects, H_ChatStateInfo.infoData otherUserData) {
        super(context, textViewResourceId, objects);
        mContext = context;
        resourceId = textViewResourceId;
        this.otherUserData = otherUserData;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row keeps the holder stored in its tag. With it come the avatars and click
        // listeners that were set when the row was first inflated.
        if (convertView != null) {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        } else {
            // Inflating with a null parent means the layout params declared on the XML root are
            // not applied to the row.
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.leftMessage = (RelativeLayout) view.findViewById(R.id.leftMessage);//文 消息体
            viewHolder.rightMessage = (RelativeLayout) view.findViewById(R.id.rightMessage);
            viewHolder.leftPanel = (RelativeLayout) view.findViewById(R.id.leftPanel);//左 消息体
            viewHolder.rightPanel = (RelativeLayout) view.findViewById(R.id.rightPanel);
            viewHolder.sending = (ProgressBar) view.findViewById(R.id.sending);
            viewHolder.error = (ImageView) view.findViewById(R.id.sendError);
            viewHolder.sender = (TextView) view.findViewById(R.id.sender);
            viewHolder.rightDesc = (TextView) view.findViewById(R.id.rightDesc);
            viewHolder.systemMessage = (TextView) view.findViewById(R.id.systemMessage);
            viewHolder.leftGift = (RelativeLayout) view.findViewById(R.id.leftGift);//礼物
            viewHolder.rightGift = (RelativeLayout) view.findViewById(R.id.rightGift);
            viewHolder.leftAvatar = (CircleImageView) view.findViewById(R.id.leftAvatar);//头像
            viewHolder.rightAvatar = (CircleImageView) view.findViewById(R.id.rightAvatar);
            viewHolder.tvGiftName_left = (TextView) view.findViewById(R.id.tvGiftName_left);
            viewHolder.tvGiftCont_left = (TextView) view.findViewById(R.id.tvGiftCont_left);
            viewHolder.imGift_left = (ImageView) view.findViewById(R.id.imGift_left);
            viewHolder.tvGiftNum_left = (TextView) view.findViewById(R.id.tvGiftNum_left);
            viewHolder.tvGiftName_right = (TextView) view.findViewById(R.id.tvGiftName_right);
            viewHolder.tvGiftCont_right = (TextView) view.findViewById(R.id.tvGiftCont_right);
            viewHolder.imGift_right = (ImageView) view.findViewById(R.id.imGift_right);
            viewHolder.tvGiftNum_right = (TextView) view.findViewById(R.id.tvGiftNum_right);
            viewHolder.tvToMiaoMiao = (TextView) view.findViewById(R.id.tvToMiaoMiao);
            viewHolder.tvReadStatus = (TextView) view.findViewById(R.id.tvReadStatus);
            viewHolder.rlGangUp_R = (RelativeLayout) view.findViewById(R.id.rlGangUp_R);
            viewHolder.imGangupLoge_R = (ImageView) view.findViewById(R.id.imGangupLoge_R);
            viewHolder.tvGangupId_R = (TextView) view.findViewById(R.id.tvGangupId_R);
            viewHolder.tvGangupName_R = (TextView) view.findViewById(R.id.tvGangupName_R);
            viewHolder.tvGangupId_L = (TextView) view.findViewById(R.id.tvGangupId_L);
            viewHolder.rlGangUp_L = (RelativeLayout) view.findViewById(R.id.rlGangUp_L);
            viewHolder.imGangupLoge_L = (ImageView) view.findViewById(R.id.imGangupLoge_L);
            viewHolder.tvGangupName_L = (TextView) view.findViewById(R.id.tvGangupName_L);
            //游戏
            viewHolder.rlGame_R = (RelativeLayout) view.findViewById(R.id.rlGame_R);
            viewHolder.imGameLoge_R = (ImageView) view.findViewById(R.id.imGameLoge_R);
            viewHolder.tvGameId_R = (TextView) view.findViewById(R.id.tvGameId_R);
            viewHolder.tvGameTitle_R = (TextView) view.findViewById(R.id.tvGameTitle_R);
            viewHolder.rlGame_L = (RelativeLayout) view.findViewById(R.id.rlGame_L);
            viewHolder.tvGameId_L = (TextView) view.findViewById(R.id.tvGameId_L);
            viewHolder.imGameLoge_L = (ImageView) view.findViewById(R.id.imGameLoge_L);
            viewHolder.tvGameTitle_L = (TextView) view.findViewById(R.id.tvGameTitle_L);
            //部落
            viewHolder.rlTribe_R= (RelativeLayout) view.findViewById(R.id.rlTribe_R);
            viewHolder.rlTribe_L = (RelativeLayout) view.findViewById(R.id.rlTribe_L);
            viewHolder.tv_TitleRight = (TextView) view.findViewById(R.id.tv_TitleRight);
            viewHolder.tv_ContextRight = (TextView) view.findViewById(R.id.tv_ContextRight);
            viewHolder.tv_TitleLeft = (TextView) view.findViewById(R.id.tv_TitleLeft);
            viewHolder.tv_ContextLeft = (TextView) view.findViewById(R.id.tv_ContextLeft);
            viewHolder.iv_iconLeft = (ImageView) view.findViewById(R.id.iv_iconLeft);
            viewHolder.iv_iconRight= (ImageView) view.findViewById(R.id.iv_iconRight);
            //头像
            String myHeadPic = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "head_pic");
            H_ImageLoadUtils.setNoErrorPhoto(mContext, myHeadPic, viewHolder.rightAvatar);
            H_ImageLoadUtils.setNoErrorPhoto(mContext, otherUserData.head_pic, viewHolder.leftAvatar);
            // Listeners are attached once per inflated row. The right (local user) avatar reports
            // "1", and the left (peer) avatar reports "2".
            viewHolder.rightAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onItemClickListener!=null) {
                        onItemClickListener.onItemClick("1");
                    }
                }
            });
            viewHolder.leftAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onItemClickListener!=null) {
                        onItemClickListener.onItemClick("2");
                    }
                }
            });
            // This tag is what the recycled branch above reads back. Without it, getTag would
            // return null and viewHolder would end up null.
            view.setTag(viewHolder);
        }

        // Skips binding when position is not below the current item count.
        if (position < getCount()) {
            Message data = getItem(position);
            try {
                // Any exception thrown while rendering is printed and swallowed. A message that
                // fails to render therefore does not crash the list, but its row may still show
                // whatever a recycled row held before.
                data.showMessage(viewHolder, getContext(), otherUserData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return view;
    }

    /**
     * Holds every sub-view of the row layout in public fields, so that Message.showMessage in
     * another package can fill them directly.
     */
    public class ViewHolder {
        public RelativeLayout leftMessage;
        public RelativeLayout rightMessage;
        public RelativeLayout leftPanel;
        public RelativeLayout rightPanel;
        public ProgressBar sending;
        public ImageView error;
        public TextView sender;
        public TextView systemMessage;
        public TextView rightDesc;
        public RelativeLayout leftGift;
        public RelativeLayout rightGift;
        public CircleImageView leftAvatar;//左 头像
        public CircleImageView rightAvatar;
        public TextView tvGiftName_left;
        public TextView tvGiftCont_left;
        public ImageView imGift_left;
        public TextView tvGiftNum_left;
        public TextView tvGiftName_right;
        public TextView tvGiftCont_right;
        public ImageView imGift_right;
        public TextView tvGiftNum_right;
        public TextView tvToMiaoMiao;
        public TextView tvReadStatus;
        public RelativeLayout rlGangUp_R;
        public ImageView imGangupLoge_R;
        public TextView tvGangupId_R;
        public TextView tvGangupName_R;

        public TextView tvGangupId_L;
        public RelativeLayout rlGangUp_L;
        public ImageView imGangupLoge_L;
        public TextView tvGangupName_L;
        public RelativeLayout rlGame_R;
        public ImageView imGameLoge_R;
        public TextView tvGameId_R;
        public TextView tvGameTitle_R;
        public RelativeLayout rlGame_L;
        public TextView tvGameId_L;
        public ImageView imGameLoge_L;
        public TextView tvGameTitle_L;
        //部落
        public TextView tv_TitleRight;
        public TextView tv_ContextRight;
        public TextView tv_TitleLeft;
        public TextView tv_ContextLeft;
        public RelativeLayout  rlTribe_R;
        public RelativeLayout  rlTribe_L;
        public ImageView iv_iconLeft;
        public ImageView iv_iconRight;//IM部落

    }
    /**
     * Reports which avatar was tapped: "1" for the local user's avatar on the right and "2" for
     * the peer's avatar on the left.
     */
    public interface OnItemClickListener {
        void onItemClick(String id);
    }
}
