/*
 * Binds a list of ReportPhotoInfo entries to image tiles. Entries of type "-1" show a fixed add
 * icon with the close button hidden, and the rest load their url with the close button shown.
 * Clicks go to one listener, set through setmOnItemClickListerer or the public field, together
 * with the bind-time position and a type code. With no listener set, clicks do nothing. The
 * constructor keeps the caller's list itself, so the caller edits that list and then notifies the
 * adapter.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.ReportPhotoInfo;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;

import java.util.List;

/**
 * Photo grid of the user settings: the user's photos plus an add tile (type "-1"). A tap on the
 * add tile reports "-1", a tap on a photo's close button reports "-2"; at most 10 entries are
 * shown, so the add tile drops out once there are 10 photos.
 */
public class MUPAdapter extends RecyclerView.Adapter<MUPAdapter.MyViewHolder> {
    private List<ReportPhotoInfo> photoData;
    private Context context;
    private LayoutInflater inflater;
    /**
     * May be null; both click handlers check it before calling.
     */
    public OnItemClickListener mOnItemClickListerer;

    public MUPAdapter(Context context, List<ReportPhotoInfo> photoData) {
        this.context = context;
        this.photoData = photoData;
        inflater = LayoutInflater.from(context);
    }

    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row gets its layout params.
        return new MyViewHolder(inflater.inflate(R.layout.h_adapter_report_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The position is captured in the click handlers below, so they report the index this row
        // had when it was bound.
        final ReportPhotoInfo photoInfoItem = photoData.get(position);
        // type must not be null, or equals throws here.
        if (photoInfoItem.type.equals("-1")) {
            H_ImageLoadUtils.setThisPhoto(context, R.drawable.icon_add_photo, holder.image);
            holder.imClose.setVisibility(View.GONE);
        } else {
            H_ImageLoadUtils.setPhoto(context, photoInfoItem.url, holder.image);
            holder.imClose.setVisibility(View.VISIBLE);
        }
        // The handler is set on every image, but its check lets only add entries through, so a tap
        // on a photo's image is ignored.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (photoInfoItem.type.equals("-1") && mOnItemClickListerer != null) {
                    mOnItemClickListerer.onItemClick(view, position, "-1");
                }
            }
        });
        holder.imClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListerer != null) {
                    mOnItemClickListerer.onItemClick(view, position, "-2");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // For example, 12 entries give 10 rows and entries 10 and 11 are never bound, while 7
        // entries give 7 rows.
        if (photoData.size() > 10) {
            return 10;
        }
        return photoData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imClose;
        ImageView image;

        public MyViewHolder(View itemView) {
            super(itemView);
            imClose = itemView.findViewById(R.id.imClose);
            image = itemView.findViewById(R.id.image);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String type);
    }
}
