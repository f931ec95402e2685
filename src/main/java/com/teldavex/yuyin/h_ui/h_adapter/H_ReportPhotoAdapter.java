/*
 * Shows up to four report photo slots. An entry of type "-1" is the add-photo tile, and other
 * entries show the image at url with a close button. Taps go to one listener with a type code:
 * "-1" when the add tile's image is tapped and "-2" when a close button is tapped. Image taps on
 * loaded photos report nothing.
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
import com.teldavex.yuyin.h_entity.H_ReportPhotoInfo;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;

import java.util.List;

//主要是照片添加
public class H_ReportPhotoAdapter extends RecyclerView.Adapter<H_ReportPhotoAdapter.MyViewHolder> {
    private List<H_ReportPhotoInfo> photoData;
    private Context context;
    private LayoutInflater inflater;
    public OnItemClickListener mOnItemClickListerer;

    public H_ReportPhotoAdapter(Context context, List<H_ReportPhotoInfo> photoData) {
        this.context = context;
        this.photoData = photoData;
        inflater = LayoutInflater.from(context);
    }

    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.h_adapter_report_photo, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final H_ReportPhotoInfo photoInfoItem = photoData.get(position);
        // type is compared without a null check, so every entry needs a type.
        if (photoInfoItem.type.equals("-1")) {
            H_ImageLoadUtils.setThisPhoto(context, R.drawable.icon_add_photo, holder.image);
            holder.imClose.setVisibility(View.GONE);
        } else {
            // With a null url nothing is loaded, and the image and close visibility stay as the
            // recycled holder left them.
            if (photoInfoItem.url != null) {
                H_ImageLoadUtils.setPhoto(context, photoInfoItem.url, holder.image);
                holder.imClose.setVisibility(View.VISIBLE);
            }
        }

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the add tile reacts to image taps, and it reports "-1" with its bound
                // position.
                if (photoInfoItem.type.equals("-1")) {
                    mOnItemClickListerer.onItemClick(view,position, "-1");
                }
            }
        });
        holder.imClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports "-2" with the bound position. The close button is hidden on the add
                // tile, so this comes from photo rows.
                mOnItemClickListerer.onItemClick(view,position, "-2");
            }
        });

    }

    @Override
    public int getItemCount() {
        // Caps the rows at four: with six entries only positions 0 to 3 are bound, and the rest
        // are never shown.
        if (photoData.size() > 4) {
            return 4;
        }
        return photoData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imClose;
        ImageView image;
        TextView tvProgress;

        public MyViewHolder(View itemView) {
            super(itemView);
            imClose = (ImageView) itemView.findViewById(R.id.imClose);
            image = (ImageView) itemView.findViewById(R.id.image);
            tvProgress = (TextView) itemView.findViewById(R.id.tvProgress);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view,int position, String type);
    }

}
