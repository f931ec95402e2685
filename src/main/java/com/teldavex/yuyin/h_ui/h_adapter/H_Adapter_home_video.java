/*
 * Binds a list of video posts into a refreshable RecyclerView grid. Each cell shows the cover, a
 * round avatar, the name, the like count and the post text, and is sized to keep the video's
 * aspect ratio at half the screen width. Text that holds face tags is drawn through H_FaceUtils;
 * other text is set as it is. Taps on the cover or the delete icon go to the listener set through
 * setmOnItemClickListerer, with the bound position and an action tag, so that listener must be set
 * before any tap. The delete icon shows only when the adapter's u_id matches the user id saved in
 * shared preferences.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.andview.refreshview.utils.Utils;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_HomeindexInfo;
import com.teldavex.yuyin.h_interfaces.H_FaceListener;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.face.H_FaceUtils;

import java.util.List;

public class H_Adapter_home_video extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Scratch values that every bind reuses; videoHeight is set on both branches before it is
     * applied, so no row depends on what an earlier row left here.
     */
    private int height, videoHeight, width;
    public OnItemClickListener mOnItemClickListerer;
    /**
     * The id passed in at construction; each bind compares it with the stored user id to decide
     * whether delete is offered.
     */
    private String u_id;
    /**
     * One H_FaceUtils shared by all rows to turn face tags in post text into rendered text.
     */
    private H_FaceUtils faceUtils = new H_FaceUtils();
    private List<H_HomeindexInfo.list> videoList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_context, tv_like;
        ImageView iv_photo, iv_icon, iv_delete;
        RelativeLayout rl_all;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            iv_photo = itemView.findViewById(R.id.iv_photo);
            rl_all = itemView.findViewById(R.id.rl_all);
            tv_context = itemView.findViewById(R.id.tv_context);
            tv_like = itemView.findViewById(R.id.tv_like);
            iv_delete = itemView.findViewById(R.id.iv_delete);
        }

    }

    public H_Adapter_home_video(Context context, List<H_HomeindexInfo.list> videoList, String u_id) {
        this.context = context;
        this.videoList = videoList;
        this.u_id = u_id;
    }

    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    @Override
    public int getAdapterItemCount() {
        // Counts only the data rows and has no null check, so videoList must be non-null.
        return videoList.size();
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {

        return new MyViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflates the cell without attaching it; the parent is passed only so that its layout
        // params apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.h_adapter_find_item, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        MyViewHolder h = (MyViewHolder) holder;
        H_ImageLoadUtils.setPhoto(context, videoList.get(position).img_url, h.iv_photo);
        H_ImageLoadUtils.setCirclePhoto(context, videoList.get(position).head_pic, h.iv_icon);
        // Concatenating with "" turns the value into a String, so a null nickname shows as the
        // text "null" instead of throwing.
        h.tv_name.setText(videoList.get(position).nickname + "");
        h.tv_like.setText(videoList.get(position).like_count + "");
        // A null content still clears the text, because a recycled holder would otherwise keep the
        // last row's text.
        if (videoList.get(position).content != null) {
            // Only text that contains both "[face:" and "]" goes through face rendering; any other
            // text is set as it is.
            if (videoList.get(position).content.contains("[face:") && videoList.get(position).content.contains("]")) {
                faceUtils.addFacesToTextViewCommit(context, h.tv_context, videoList.get(position).content, faceListener, "comment");
            } else {
                h.tv_context.setText(videoList.get(position).content);
            }
        } else {
            h.tv_context.setText("");
        }
        // A missing, empty or "0" height falls back to a fixed cell height of 500.
        if (videoList.get(position).height != null && !videoList.get(position).height.equals("") && !videoList.get(position).height.equals("0")) {
            height = Integer.valueOf(videoList.get(position).height);
            width = Integer.valueOf(videoList.get(position).width);
            // Example: a 720x1280 video on a 1080-wide screen gives 1280 * 540 / 720 = 960. All of
            // this is integer math, and multiplying before dividing by width stops the result from
            // being cut short early.
            videoHeight = height * (Utils.getScreenWidth(context) / 2) / width;
        } else {
            videoHeight = 500;
        }
        // Applies the computed height to the cell container; the width comes from the layout.
        ViewGroup.LayoutParams lp = h.rl_all.getLayoutParams();
        lp.height = videoHeight;
        h.rl_all.setLayoutParams(lp);
        h.iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time goes out with the "playVideo" tag.
                mOnItemClickListerer.onItemClick(position, "playVideo");
            }
        });
        h.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListerer.onItemClick(position, "delete");
            }
        });
        // Reads the stored user id on every bind; when the ids differ the icon is GONE, so it
        // takes up no space.
        if (u_id.equals(H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id"))) {
            h.iv_delete.setVisibility(View.VISIBLE);
        } else {
            h.iv_delete.setVisibility(View.GONE);
        }
    }

    /**
     * No-op callback that addFacesToTextViewCommit needs; the vipLevl it receives is ignored.
     */
    private H_FaceListener faceListener = new H_FaceListener() {
        @Override
        public void Listener(int vipLevl) {
        }
    };

    /**
     * The action argument is the action tag passed from onBindViewHolder.
     */
    public interface OnItemClickListener {
        /**
         * Receives "playVideo" for cover taps and "delete" for delete-icon taps.
         */
        void onItemClick(int position, String action);
    }

}
