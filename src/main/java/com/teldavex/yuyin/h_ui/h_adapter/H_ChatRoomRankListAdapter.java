/*
 * Binds a ranking list in which row index 0 is displayed as place 4. Each row shows the nickname,
 * a score whose suffix depends on type, an optional identity medal and an optional worn medal, and
 * a round avatar. A bottom spacer appears only on the last row. Every bind hides the place image,
 * head icon and large avatar, shows the small avatar, and resets colours and text sizes, so
 * recycled rows look identical. Taps pass through H_Check.isFastClick before they reach the
 * listener.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_GetRankListInfo;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;

import java.util.List;

public class H_ChatRoomRankListAdapter extends RecyclerView.Adapter<H_ChatRoomRankListAdapter.HolderRank> {


    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<H_GetRankListInfo.Result> rankListInfos;

    /**
     * Chooses the score suffix: "1" gives 贡献值 and any other value gives 魅力值. equals is called on
     * it, so it must not be null.
     */
    private String type;

    public H_ChatRoomRankListAdapter(Context mContext, List<H_GetRankListInfo.Result> rankListInfos, String type) {
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.type = type;
        this.rankListInfos = rankListInfos;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Invoked directly on tap, so it must be set before any row is clicked.
     */
    public OnItemClickListener mOnItemClickListerer;

    public void setmOnItemClickListerer(H_ChatRoomRankListAdapter.OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    @Override
    public int getItemCount() {
        return rankListInfos != null ? rankListInfos.size() : 0;
    }

    @Override
    public void onBindViewHolder(HolderRank rank, final int position) {
        rank.tv_item_rank_nickname.setText(rankListInfos.get(position).nickname);
        //贡献值
        if (type.equals("1")) {
            rank.tv_item_rank_rankmoney.setText(rankListInfos.get(position).rank_money + "贡献值");
        } else {
            rank.tv_item_rank_rankmoney.setText(rankListInfos.get(position).rank_money + "魅力值");
        }

        // The displayed place is the index plus 4, so index 0 shows "4" and index 5 shows "9".
        rank.tv_item_rank_place.setText(String.valueOf(position + 4));
        rank.tv_item_rank_place.setVisibility(View.VISIBLE);
        //身份勋章
        if (rankListInfos.get(position).icon == null || rankListInfos.get(position).icon.equals("")) {
            rank.iv_class.setVisibility(View.GONE);
        } else {
            rank.iv_class.setVisibility(View.VISIBLE);
            H_ImageLoadUtils.setPhotoError(mContext, rankListInfos.get(position).icon, R.drawable.h_cat_error_circle, rank.iv_class);
        }
        //佩戴勋章
        if (rankListInfos.get(position).ex_icon == null || rankListInfos.get(position).ex_icon.equals("")) {
            rank.iv_ex.setVisibility(View.GONE);
        } else {
            rank.iv_ex.setVisibility(View.VISIBLE);
            H_ImageLoadUtils.setPhotoError(mContext, rankListInfos.get(position).ex_icon, R.drawable.h_cat_error_circle, rank.iv_ex);
        }
        //加载头像
        H_ImageLoadUtils.setCirclePerchPhoto(mContext, rankListInfos.get(position).head_pic, rank.iv_item_rank_avatar);

        // The narrow bottom view shows only on the last row. With 6 entries, only position 5 shows
        // it.
        if (position + 1 == rankListInfos.size()) {
            rank.view_narrow_bottom.setVisibility(View.VISIBLE);
        } else {
            rank.view_narrow_bottom.setVisibility(View.GONE);
        }

        // These settings are applied on every bind, regardless of layout defaults or earlier
        // binds. #00000000 is a fully transparent background, and TextView.setTextSize(float)
        // takes sp units, giving 14sp for the place and 11sp for the nickname.
        rank.iv_item_rank_place.setVisibility(View.GONE);
        rank.iv_item_rank_head_icon.setVisibility(View.GONE);
        rank.iv_item_rank_avatar_big.setVisibility(View.GONE);
        rank.iv_item_rank_avatar.setVisibility(View.VISIBLE);
        rank.ll_item_rank_fans_root.setBackgroundColor(Color.parseColor("#00000000"));
        rank.tv_item_rank_place.setTextColor(Color.parseColor("#FFFFFFFF"));
        rank.tv_item_rank_place.setTextSize(14);
        rank.tv_item_rank_nickname.setTextColor(Color.parseColor("#FFFFFFFF"));
        rank.tv_item_rank_nickname.setTextSize(11);


        rank.ll_item_rank_fans_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tap reaches the listener only when H_Check.isFastClick() returns true;
                // otherwise it is dropped.
                if (!H_Check.isFastClick()) {
                    return;
                }
                // The position passed is the one captured when this row was bound.
                mOnItemClickListerer.onItemClick(position);
            }
        });
    }

    @Override
    public HolderRank onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new HolderRank(
                mLayoutInflater.inflate(R.layout.h_item_rank, viewGroup, false));
    }

    class HolderRank extends RecyclerView.ViewHolder {

        LinearLayout ll_item_rank;
        // 排行视图
        TextView tv_item_rank_place;
        TextView tv_item_rank_rankmoney;
        ImageView iv_item_rank_place;
        ImageView iv_item_rank_avatar;
        ImageView iv_item_rank_head_icon;
        LinearLayout ll_item_rank_fans_root;
        ImageView iv_class;
        ImageView iv_ex;
        View view_narrow;
        TextView tv_item_rank_nickname;
        ImageView iv_item_rank_avatar_big;
        View view_narrow_bottom;

        public HolderRank(View view) {
            super(view);
            ll_item_rank = (LinearLayout) view.findViewById(R.id.ll_item_rank);
            ll_item_rank_fans_root = (LinearLayout) view.findViewById(R.id.ll_item_rank_fans_root);

            tv_item_rank_place = (TextView) view.findViewById(R.id.tv_item_rank_place);
            tv_item_rank_rankmoney = (TextView) view.findViewById(R.id.tv_item_rank_rankmoney);
            iv_item_rank_place = (ImageView) view.findViewById(R.id.iv_item_rank_place);
            iv_item_rank_avatar = (ImageView) view.findViewById(R.id.iv_item_rank_avatar);
            iv_item_rank_head_icon = (ImageView) view.findViewById(R.id.iv_item_rank_head_icon);
            iv_class = (ImageView) view.findViewById(R.id.iv_class);
            iv_ex = (ImageView) view.findViewById(R.id.iv_ex);
            view_narrow = (View) view.findViewById(R.id.view_narrow);

            tv_item_rank_nickname = (TextView) view.findViewById(R.id.tv_item_rank_nickname);
            iv_item_rank_avatar_big = (ImageView) view.findViewById(R.id.iv_item_rank_avatar_big);

            view_narrow_bottom = view.findViewById(R.id.view_narrow_bottom);
        }
    }
}
