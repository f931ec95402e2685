/*
 * Loads each URL of the list into an image cell and reports a tap to the listener given in the
 * constructor, identified by the cell's position. A null list shows no cells, and a null listener
 * makes taps do nothing.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;

import java.util.ArrayList;

/**
 * Photo album grid of a user's home page; a tap reports the photo's index.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.MyViewHolder> {
    private ArrayList<String> urls;
    private OnItemClickListener mOnItemClickListener;

    public PhotoAdapter(ArrayList<String> urls, OnItemClickListener listener) {
        this.urls = urls;
        this.mOnItemClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.h_item_photo_album, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The image is loaded with the row view's own context, so the adapter needs no Context of
        // its own.
        H_ImageLoadUtils.setPhoto(holder.itemView.getContext(), urls.get(position), holder.iv_photo);
        // position is fixed when the row is bound, so the tap reports that index.
        holder.iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null is treated as an empty list.
        return urls != null ? urls.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_photo;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_photo = itemView.findViewById(R.id.iv_photo);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
