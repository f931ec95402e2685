/*
 * Binds seller entries to rows of the h_item_choose_master_zidingyi layout, showing a
 * circle-cropped avatar, the nickname and a voice button, with no selection state. Voice and video
 * taps pass the position and the entry's URL to their listeners. Avatar and nickname taps pass the
 * whole entry. A tap on ll_sendMessage passes the entry's perfect_number to onItemClickListener.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_WebSocketWaiting;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class H_TrainerCustomAdapter extends RecyclerView.Adapter<H_TrainerCustomAdapter.WebSocketWaitingHolder> {
    private List<H_WebSocketWaiting.sellerListInfo> sellerListInfo;
    private LayoutInflater inflater;
    private Context context;

    /**
     * Stores the caller's list reference without copying, and getItemCount and binding read it
     * directly.
     */
    public H_TrainerCustomAdapter(Context context, List<H_WebSocketWaiting.sellerListInfo> sellerListInfo) {
        this.sellerListInfo = sellerListInfo;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Receives taps on ll_sendMessage with that entry's perfect_number rather than a position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, String perfect_number);
    }

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemVideoClickListener {
        void onItemClick(View view, int tag, String url);
    }

    public OnItemVideoClickListener onItemVideoClickListener;

    public void setOnItemVideoClickListener(OnItemVideoClickListener onItemVideoClickListener) {
        this.onItemVideoClickListener = onItemVideoClickListener;
    }

    public interface OnItemVoiceClickListener {
        void onItemClick(View view, int tag, String url);
    }

    public OnItemVoiceClickListener onItemVoiceClickListener;

    public void setOnItemVoiceClickListener(OnItemVoiceClickListener onItemVoiceClickListener) {
        this.onItemVoiceClickListener = onItemVoiceClickListener;
    }

    public interface OnItemAvaterClickListener {
        void onItemClick(View view, H_WebSocketWaiting.sellerListInfo sellerListInfo);
    }

    public OnItemAvaterClickListener onItemAvaterClickListener;

    public void setOnItemAvaterClickListener(OnItemAvaterClickListener onItemAvaterClickListener) {
        this.onItemAvaterClickListener = onItemAvaterClickListener;
    }

    @Override
    public WebSocketWaitingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.h_item_choose_master_zidingyi, parent, false);
        WebSocketWaitingHolder webSocketWaitingHolder = new WebSocketWaitingHolder(view);
        return webSocketWaitingHolder;
    }

    @Override
    public void onBindViewHolder(final WebSocketWaitingHolder holder, final int position) {
        if (sellerListInfo.get(position).head_pic != null) {
            // The placeholder shows while loading and the error image on failure. The image is
            // circle-cropped with a 1000 ms fade. With a null head_pic no load is started; any
            // earlier load is cleared and the default avatar shown.
            Glide.with(context).load(sellerListInfo.get(position).head_pic)
                    .error(R.drawable.avatar_cat_h)
                    .placeholder(R.drawable.avatar_cat_h)
                    .bitmapTransform(new CropCircleTransformation(context))
                    .crossFade(1000)
                    .into(holder.iv_item_chooseMaster_avatar);
        } else {
            Glide.clear(holder.iv_item_chooseMaster_avatar);
            holder.iv_item_chooseMaster_avatar.setImageResource(R.drawable.avatar_cat_h);
        }
        holder.tv_item_chooseMaster_nickname.setText(sellerListInfo.get(position).nickname);
        // The voice button is visible only for a non-null, non-empty speech. It is set GONE
        // otherwise, so a recycled row does not keep an earlier row's button.
        if (sellerListInfo.get(position).speech != null && !sellerListInfo.get(position).speech.equals("")) {
            holder.bt_item_chooseMaster_speech.setVisibility(View.VISIBLE);
        } else {
            holder.bt_item_chooseMaster_speech.setVisibility(View.GONE);
        }

        // The video button is hidden for every row, whatever the entry's video value.
        holder.bt_item_chooseMaster_video.setVisibility(View.GONE);

        // Listeners are rebuilt on each bind and capture this bind's position, so a recycled
        // holder reports the row it now shows.
        holder.bt_item_chooseMaster_speech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemVoiceClickListener.onItemClick(holder.bt_item_chooseMaster_speech, position, sellerListInfo.get(position).speech);
            }
        });
        holder.bt_item_chooseMaster_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemVideoClickListener.onItemClick(holder.bt_item_chooseMaster_video, position, sellerListInfo.get(position).video);
            }
        });
        // Avatar and nickname taps both go to the avatar listener, carrying the full entry.
        holder.iv_item_chooseMaster_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemAvaterClickListener.onItemClick(holder.iv_item_chooseMaster_avatar, sellerListInfo.get(position));
            }
        });
        holder.tv_item_chooseMaster_nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemAvaterClickListener.onItemClick(holder.tv_item_chooseMaster_nickname, sellerListInfo.get(position));
            }
        });

        // Only ll_sendMessage, not the whole row, triggers onItemClickListener. A tap is dropped
        // when no listener is set.
        holder.ll_sendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, sellerListInfo.get(position).perfect_number);
                }
            }
        });
        // Tags the row with its bound position for code that reads the tag.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return sellerListInfo.size();
    }

    /**
     * Holds the five child views, looked up once per inflated row.
     */
    class WebSocketWaitingHolder extends RecyclerView.ViewHolder {
        ImageView iv_item_chooseMaster_avatar;
        TextView tv_item_chooseMaster_nickname;
        Button bt_item_chooseMaster_speech;
        Button bt_item_chooseMaster_video;
        LinearLayout ll_sendMessage;

        public WebSocketWaitingHolder(View view) {
            super(view);
            iv_item_chooseMaster_avatar = (ImageView) view.findViewById(R.id.iv_item_chooseMaster_avatar);
            tv_item_chooseMaster_nickname = (TextView) view.findViewById(R.id.tv_item_chooseMaster_nickname);
            bt_item_chooseMaster_speech = (Button) view.findViewById(R.id.bt_item_chooseMaster_speech);
            bt_item_chooseMaster_video = (Button) view.findViewById(R.id.bt_item_chooseMaster_video);
            ll_sendMessage = (LinearLayout) view.findViewById(R.id.ll_sendMessage);
        }
    }
}
