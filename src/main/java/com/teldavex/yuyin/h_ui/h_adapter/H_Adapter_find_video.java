/*
 * Feeds a video list where each row shows a cover sized to half the screen width, the poster's
 * round avatar, nickname, like count and caption, and tapping the cover opens the player activity
 * with the row's index. Rows are inflated in onCreateViewHolder, or wrapped by getViewHolder when
 * the base adapter supplies a view, and filled in onBindViewHolder from the list given to the
 * constructor. The cover height is worked out on each bind in the videoHeight, width and height
 * fields, so those fields only ever hold the last bound row's values.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.content.Intent;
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
import com.teldavex.yuyin.h_entity.H_videoListInfo;
import com.teldavex.yuyin.h_interfaces.H_FaceListener;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.face.H_FaceUtils;
import com.teldavex.yuyin.h_ui.h_module.find.H_Activity_play_video;

import java.util.List;

public class H_Adapter_find_video extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied, and the item count reads its current size, so the owner must
     * notify the adapter after changing the list.
     */
    private List<H_videoListInfo.ResultBean.VideoListBean.ListBean> videoList;
    /**
     * Scratch values for the row being bound; every bind overwrites them and they carry no meaning
     * between binds.
     */
    private int videoHeight;
    private int width;
    private int height;
    private H_FaceUtils faceUtils = new H_FaceUtils();

    public H_Adapter_find_video(Context context, List<H_videoListInfo.ResultBean.VideoListBean.ListBean> videoList) {
        this.context = context;
        this.videoList = videoList;
    }

    @Override
    public int getAdapterItemCount() {
        // The list must be non-null before the adapter is attached, since size() is called on it
        // directly.
        return videoList.size();
    }


    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        // Wraps a view handed over by the base adapter in the same holder type, so the cast to
        // MyViewHolder in onBindViewHolder holds for it too.
        return new MyViewHolder(view);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean footerView) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.h_adapter_find_item, parent, false);
        RecyclerView.ViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean footerView) {
        MyViewHolder viewHolder = (MyViewHolder) holder;

        // A missing, empty or "0" height or width falls back to a fixed 500 px cover height.
        // Otherwise the height is scaled to half the screen width with integer math. Example:
        // 1280x720 on a 1080 px screen gives 1280 * 540 / 720 = 960.
        if (videoList.get(position).getHeight() == null || videoList.get(position).getHeight().equals("") || videoList.get(position).getHeight().equals("0")
                || videoList.get(position).getWidth() == null || videoList.get(position).getWidth().equals("") || videoList.get(position).getWidth().equals("0")) {
            videoHeight = 500;
        } else {
            // Only null, empty and "0" are screened above, so any other non-numeric string makes
            // Integer.valueOf throw NumberFormatException during the bind.
            height = Integer.valueOf(videoList.get(position).getHeight());
            width = Integer.valueOf(videoList.get(position).getWidth());
            videoHeight = (height * (Utils.getScreenWidth(context) / 2)) / width;
        }

        //动态修改item高度
        ViewGroup.LayoutParams linearParams = viewHolder.iv_photo.getLayoutParams();
        linearParams.height = videoHeight;
        // Width is always half the screen width, the same base used for the scaled height, so a
        // sized cover keeps the video's aspect ratio; the 500 px fallback does not.
        linearParams.width = Utils.getScreenWidth(context) / 2;
        viewHolder.iv_photo.setLayoutParams(linearParams);

        //封面图
        H_ImageLoadUtils.setFilletPhotoFind(context, videoList.get(position).getImg_url(), viewHolder.iv_photo, 0, Utils.getScreenWidth(context) / 2);

        //头像
        H_ImageLoadUtils.setCirclePhoto(context, videoList.get(position).getHead_pic(), viewHolder.iv_icon);

        //昵称
        viewHolder.tv_name.setText("" + videoList.get(position).getNickname());

        //喜欢数量
        viewHolder.tv_like.setText("" + videoList.get(position).getLike_count());

        // Null content clears the text view, so a reused row does not keep the previous caption.
        if (videoList.get(position).getContent() != null) {
            //有表情的处理
            if (videoList.get(position).getContent().contains("[face:") && videoList.get(position).getContent().contains("]")) {
                // Text holding both "[face:" and "]" is handed to the face helper together with
                // tv_context instead of being set here, and the listener ignores the face count it
                // reports.
                faceUtils.addFacesToTextViewCommit(context, viewHolder.tv_context,
                        videoList.get(position).getContent(), new H_FaceListener() {
                            @Override
                            public void Listener(int faceNum) {
                            }
                        }, "comment");
            } else {
                //纯文本的情况
                viewHolder.tv_context.setText(videoList.get(position).getContent());
            }
        } else {
            viewHolder.tv_context.setText("");
        }

        //点击视频播放
        viewHolder.iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the row index travels, as a string under the key "position"; no video data
                // is put in the intent.
                Intent intent = new Intent(context, H_Activity_play_video.class);
                intent.putExtra("position", position + "");
                context.startActivity(intent);
            }
        });

    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_context;
        TextView tv_like;
        ImageView iv_photo;
        ImageView iv_icon;
        RelativeLayout rl_all;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            iv_photo = (ImageView) itemView.findViewById(R.id.iv_photo);
            rl_all = (RelativeLayout) itemView.findViewById(R.id.rl_all);
            tv_context = (TextView) itemView.findViewById(R.id.tv_context);
            tv_like = (TextView) itemView.findViewById(R.id.tv_like);
        }
    }


}
