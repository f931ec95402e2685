/*
 * Binds a list of seller entries to rows of the h_item_choose_master layout in a RecyclerView.
 * Each row gets a Glide-loaded avatar, name, price, order count, rating stars and a sex icon.
 * Per-row checked state lives in map, keyed by adapter position and seeded false for every entry
 * at construction. Row taps toggle that state through setSelectItem, check box changes write it
 * directly, and getMap hands it to the caller. Voice, video, avatar and nickname taps go to the
 * matching listener set through the setters, with the position and the entry's URL or the entry
 * itself.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_WebSocketWaiting;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class H_TrainerAdapter extends RecyclerView.Adapter<H_TrainerAdapter.WebSocketWaitingHolder> {
    private List<H_WebSocketWaiting.sellerListInfo> sellerListInfo;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Checked flag per row position. initMap fills keys 0 to size-1, and onBindViewHolder adds
     * false for any bound position that has no key yet.
     */
    private Map<Integer, Boolean> map = new HashMap<>();

    public H_TrainerAdapter(Context context, List<H_WebSocketWaiting.sellerListInfo> sellerListInfo) {
        this.sellerListInfo = sellerListInfo;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Runs after the list is stored because initMap sizes itself from it. For example, a list
        // of 3 yields keys 0, 1 and 2, all false.
        initMap();
    }

    private void initMap() {
        for(int i = 0;i<sellerListInfo.size();i++){
            map.put(i,false);
        }
    }

    /**
     * Receives row taps with the tapped row's tag, which is its position, and that entry's
     * shop_price.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int tag, String shopPrice);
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
        View view = inflater.inflate(R.layout.h_item_choose_master, parent, false);
        WebSocketWaitingHolder webSocketWaitingHolder = new WebSocketWaitingHolder(view);
        return webSocketWaitingHolder;
    }

    /**
     * Flips the stored flag for position, false to true or true to false, then schedules a full
     * rebind.
     */
    public void setSelectItem(int position) {
        if (map.get(position) != false) {
            map.put(position, false);
        } else {
            map.put(position, true);
        }
        // The no-argument Handler binds to the calling thread's Looper. notifyDataSetChanged
        // therefore runs later on that thread, after the current click callback has returned,
        // rather than inline.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns the live map, not a copy, so the caller sees later toggles and any change it makes
     * affects binding.
     */
    public Map<Integer, Boolean> getMap() {
        return this.map;
    }

    @Override
    public void onBindViewHolder(final WebSocketWaitingHolder holder, final int position) {

        // A non-null URL is loaded circle-cropped with a 1000 ms cross-fade, with avatar_cat_h
        // shown while loading and on error. Otherwise the recycled view's pending load is cleared
        // first, so it cannot later overwrite the default avatar set next.
        if (sellerListInfo.get(position).head_pic != null) {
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
        holder.tv_item_chooseMaster_shopPrice.setText(sellerListInfo.get(position).shop_price);
        holder.tv_item_chooseMaster_name.setText(sellerListInfo.get(position).name);
        // order_count is placed between the two fixed literals. For example, "12" is shown between
        // the prefix and the suffix.
        holder.tv_item_chooseMaster_orderCount.setText("接单" + sellerListInfo.get(position).order_count + "次");
        // comment_count is parsed as a decimal int and used as the star count, so "4" shows four
        // stars. A non-numeric value makes parseInt throw NumberFormatException.
        holder.rb_item_chooseMaster_commentCount.setNumStars(Integer.parseInt(sellerListInfo.get(position).comment_count));
        // Only "1" and "2" set an icon. Any other value clears the image.
        if (sellerListInfo.get(position).sex.equals("1")) {
            holder.iv_item_chooseMaster_sex.setImageResource(R.drawable.h_nan);
        } else if (sellerListInfo.get(position).sex.equals("2")) {
            holder.iv_item_chooseMaster_sex.setImageResource(R.drawable.h_nv);
        } else {
            holder.iv_item_chooseMaster_sex.setImageDrawable(null);
        }
        // The voice button shows only for a non-null, non-empty speech. Setting GONE otherwise
        // keeps a recycled row from showing an earlier row's button.
        if (sellerListInfo.get(position).speech != null && !sellerListInfo.get(position).speech.equals("")) {
            holder.bt_item_chooseMaster_speech.setVisibility(View.VISIBLE);
        } else {
            holder.bt_item_chooseMaster_speech.setVisibility(View.GONE);
        }

        // The video button is hidden for every row, whatever the entry's video value.
        holder.bt_item_chooseMaster_video.setVisibility(View.GONE);

        // Listeners are replaced on every bind and capture this bind's position, so a recycled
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
        // Avatar and nickname taps both go to the avatar listener with the full entry.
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

        // A row tap does nothing unless onItemClickListener is set. When it is set, the tap first
        // toggles the row's flag and then reports the tag stored below, which equals the bound
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    setSelectItem(position);
                    onItemClickListener.onItemClick(v, (int) v.getTag(), sellerListInfo.get(position).shop_price);
                }
            }
        });
        // This tag is read back by the row click listener above.
        holder.itemView.setTag(position);

        // Attached before setChecked below, so the new listener replaces the previous row's
        // listener before the state is applied. If setChecked changes the box, this listener fires
        // and writes the same value back to map for this position.
        holder.cb_item_chooseMaster.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                map.put(position, isChecked);
            }
        });
        // Fills in false for a position with no key, so setChecked always receives a boolean to
        // unbox.
        if (map.get(position) == null) {
            map.put(position, false);
        }
        holder.cb_item_chooseMaster.setChecked(map.get(position));
        // addTextView shows only under the last row, for example at position 4 of 5 entries. Every
        // other row hides it, which also resets recycled views.
        if (position==sellerListInfo.size()-1){
            holder.addTextView.setVisibility(View.VISIBLE);
        }else {
            holder.addTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return sellerListInfo.size();
    }

    /**
     * Caches the row's child views, found once per inflated layout, so binding does no view
     * lookups.
     */
    class WebSocketWaitingHolder extends RecyclerView.ViewHolder {
        CheckBox cb_item_chooseMaster;
        ImageView iv_item_chooseMaster_avatar;
        TextView tv_item_chooseMaster_nickname;
        TextView tv_item_chooseMaster_shopPrice;
        TextView tv_item_chooseMaster_orderCount;
        Button bt_item_chooseMaster_speech;
        Button bt_item_chooseMaster_video;
        RatingBar rb_item_chooseMaster_commentCount;
        ImageView iv_item_chooseMaster_sex;
        TextView tv_item_chooseMaster_name;
        TextView addTextView;

        public WebSocketWaitingHolder(View view) {
            super(view);
            cb_item_chooseMaster = (CheckBox) view.findViewById(R.id.cb_item_chooseMaster);
            iv_item_chooseMaster_avatar = (ImageView) view.findViewById(R.id.iv_item_chooseMaster_avatar);
            tv_item_chooseMaster_nickname = (TextView) view.findViewById(R.id.tv_item_chooseMaster_nickname);
            tv_item_chooseMaster_shopPrice = (TextView) view.findViewById(R.id.tv_item_chooseMaster_shopPrice);
            tv_item_chooseMaster_orderCount = (TextView) view.findViewById(R.id.tv_item_chooseMaster_orderCount);
            bt_item_chooseMaster_speech = (Button) view.findViewById(R.id.bt_item_chooseMaster_speech);
            bt_item_chooseMaster_video = (Button) view.findViewById(R.id.bt_item_chooseMaster_video);
            rb_item_chooseMaster_commentCount = (RatingBar) view.findViewById(R.id.rb_item_chooseMaster_commentCount);
            iv_item_chooseMaster_sex = (ImageView) view.findViewById(R.id.iv_item_chooseMaster_sex);
            tv_item_chooseMaster_name = (TextView) view.findViewById(R.id.tv_item_chooseMaster_name);
            addTextView = (TextView) view.findViewById(R.id.addTextView);
        }
    }
}
