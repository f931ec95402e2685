/*
 * Renders publish media slots from H_PublishInfo entries, choosing placeholder icons, loaded
 * images, a close button and a play badge per entry. Type "0" entries are placeholders. Type "1"
 * entries are either an add tile or a loaded image with a close button. Any other type shows a
 * loaded image with a close button, plus a play icon when isPlay is "1". Row taps and close taps
 * go to two separate listeners, each given the entry and its bound position. Progress labels of
 * loaded type "1" rows are gathered in a public static list that each constructor empties.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_PublishInfo;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class H_PublishAdapter extends RecyclerView.Adapter<H_PublishAdapter.MyViewHolder> {
    private List<H_PublishInfo> data;
    private Context context;
    private LayoutInflater inflater;
    public OnItemClickListener mOnItemClickListerer;
    /**
     * Shared by every instance. Cleared in the constructor and appended on each bind of a loaded
     * type "1" row, so it holds only labels bound since the latest adapter was built.
     */
    public static List<TextView> ListTv = new ArrayList<>();
    public OnCloseClickListener mOnCloseClickListerer;

    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    public void setmOnCloseClickListerer(OnCloseClickListener mOnCloseClickListerer) {
        this.mOnCloseClickListerer = mOnCloseClickListerer;
    }

    public H_PublishAdapter(Context context, List<H_PublishInfo> data) {
        if (ListTv != null) {
            ListTv.clear();
        }
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.h_item_public_im, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final H_PublishInfo item = data.get(position);
        // type is compared without a null check, so every entry needs a type.
        if (item.type.equals("0")) {
            // Inside type "0", model "video" always shows the video icon. Otherwise position 0
            // gets the upload icon and later positions get the video icon.
            if (item.model!=null && item.model.equals("video")) {
                holder.imClose.setVisibility(View.GONE);
                holder.startVideo.setVisibility(View.GONE);
                holder.image.setImageResource(R.drawable.h_publish_vidoe);
            } else {
                holder.imClose.setVisibility(View.GONE);
                holder.startVideo.setVisibility(View.GONE);
                //显示添加图标
                if (position==0){
                    holder.image.setImageResource(R.drawable.h_publish_up_im);
                }else{
                    holder.image.setImageResource(R.drawable.h_publish_vidoe);
                }
            }

        } else if (item.type.equals("1")) {
            // isAdd "1" marks the add tile, which shows no close button and a fixed add icon.
            // Otherwise the image at url is loaded and its progress label is recorded in ListTv.
            if (item.isAdd!=null && item.isAdd.equals("1")) {
                holder.imClose.setVisibility(View.GONE);
                holder.startVideo.setVisibility(View.GONE);
                holder.image.setImageResource(R.drawable.h_publish_add);
            } else {
                holder.imClose.setVisibility(View.VISIBLE);
                holder.startVideo.setVisibility(View.GONE);
                H_ImageLoadUtils.setNoErrorPhoto(context, item.url, holder.image);
                ListTv.add(holder.tvProgress);
            }
        } else {
            // Every row type other than "0" and "1" lands here: the play icon shows only when
            // isPlay is "1", and close is always visible.
            if (item.isPlay!=null && item.isPlay.equals("1")) {
                holder.startVideo.setVisibility(View.VISIBLE);
            } else {
                holder.startVideo.setVisibility(View.GONE);
            }

            holder.imClose.setVisibility(View.VISIBLE);
            H_ImageLoadUtils.setNoErrorPhoto(context, item.url, holder.image);

        }
        // Both handlers capture the entry and position at bind time and call their listeners
        // without null checks, so both setters must run before the user can tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListerer.onItemClick(item, position);
            }
        });
        holder.imClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //添加一个回调用于删除数据
                mOnCloseClickListerer.onCloseClick(item, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imClose;
        ImageView image, startVideo;
        TextView tvProgress;

        public MyViewHolder(View itemView) {
            super(itemView);
            imClose = (ImageView) itemView.findViewById(R.id.imClose);
            image = (ImageView) itemView.findViewById(R.id.image);
            startVideo = (ImageView) itemView.findViewById(R.id.startVideo);
            tvProgress = (TextView) itemView.findViewById(R.id.tvProgress);

        }
    }

    /**
     * Receives the bound entry and position for a tap anywhere on the row.
     */
    public interface OnItemClickListener {
        void onItemClick(H_PublishInfo item, int position);
    }

    public interface OnCloseClickListener {
        void onCloseClick(H_PublishInfo item, int position);
    }
}
