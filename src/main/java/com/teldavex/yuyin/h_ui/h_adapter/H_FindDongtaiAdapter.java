/*
 * Binds each picture URL of one feed item to an image cell. A tap starts H_Activity_Photo_Look
 * with the full URL list and the tapped index. The adapter keeps no selection state.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_ui.h_module.find.H_Activity_Photo_Look;

import java.util.ArrayList;

/**
 * Picture grid of one feed item. Tapping a picture opens the viewer with all the item's pictures
 * and the tapped index, as the single-picture and four-picture layouts of the feed do.
 */
public class H_FindDongtaiAdapter extends RecyclerView.Adapter<H_FindDongtaiAdapter.MyViewHolder> {
    private Context context;
    /**
     * Passed as-is into the viewer intent, so its order decides the viewer's page order.
     */
    private ArrayList<String> picUrls;
    private LayoutInflater inflater;

    public H_FindDongtaiAdapter(Context context, ArrayList<String> picUrls) {
        this.context = context;
        this.picUrls = picUrls;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.h_item_find_dongtai_image, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Loads the URL at this position; the cell count comes from the same list.
        H_ImageLoadUtils.setPhoto(context, picUrls.get(position), holder.iv_image);
        holder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Extras: "url" is the whole list and "position" the index as a String, e.g. the
                // third picture sends "2", so the viewer has to read a string extra.
                context.startActivity(new Intent(context, H_Activity_Photo_Look.class).putStringArrayListExtra("url", picUrls).putExtra("position", "" + position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no cells.
        return picUrls != null ? picUrls.size() : 0;
    }

    /**
     * Caches the single image view.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_image = itemView.findViewById(R.id.iv_image);
        }
    }
}
