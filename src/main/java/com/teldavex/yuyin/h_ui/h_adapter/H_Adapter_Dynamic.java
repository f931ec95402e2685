/*
 * Adapter for a feed of dynamic posts that fills only each post's header: round avatar, sex icon,
 * nickname and level image. onCreateViewHolder inflates h_adapter_dynamic_item. Its MyViewHolder
 * looks up many more of the layout's views, such as media areas, like and comment buttons and the
 * comment list. onBindViewHolder sets the four header views from the RecordListBean at that
 * position.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_DynamicInfo;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.find.dongtai.H_FlowLayout;

import java.util.List;

public class H_Adapter_Dynamic extends RecyclerView.Adapter<H_Adapter_Dynamic.MyViewHolder> {

    private Context context;
    private List<H_DynamicInfo.ResultBean.RecordListBean> datas;
    private LayoutInflater inflater;

    public H_Adapter_Dynamic(Context context, List<H_DynamicInfo.ResultBean.RecordListBean> datas) {
        this.context = context;
        this.datas = datas;

        inflater = LayoutInflater.from(context);

    }

    //设置Item样式
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflater引用这个布局
        View view = inflater.inflate(R.layout.h_adapter_dynamic_item, parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;

    }

    //对view进行初始化绑定
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        //绑定数据
        H_DynamicInfo.ResultBean.RecordListBean bean = datas.get(position);

        // Appending "" turns a null head_pic into the text "null" before it reaches the image
        // loader.
        H_ImageLoadUtils.setCirclePhoto(context, bean.getHead_pic() + "", holder.imHead);

        // getSex() must be non-null. "1" shows the man icon and "2" the woman icon; any other
        // value hides the icon.
        holder.imSex.setVisibility(View.VISIBLE);
        if (bean.getSex().equals("1")) {
            H_ImageLoadUtils.setThisPhoto(context, R.drawable.icon_man_circle, holder.imSex);
        } else if (bean.getSex().equals("2")) {
            H_ImageLoadUtils.setThisPhoto(context, R.drawable.icon_woman_circle, holder.imSex);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the nickname does not shift
            // for rows without a known sex value. The VISIBLE set before the checks undoes this
            // when the holder is reused.
            holder.imSex.setVisibility(View.INVISIBLE);
        }

        // A null nickname shows as "null" because of the "" concatenation.
        holder.tvName.setText(bean.getNickname()+"");
        // The level value goes through the same circular image loader as the avatar, so it is
        // loaded as an image source rather than shown as text.
        H_ImageLoadUtils.setCirclePhoto(context, bean.getLevel() + "", holder.imLevel);

    }

    //在RecyclerView中有多少条数据
    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never runs against it.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Caches each view once per inflated row, so rebinding a recycled row needs no further
     * lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imHead;
        private ImageView imSex;
        private TextView tvName;
        private ImageView imLevel;
        private RelativeLayout rlBannerArea;
        private RelativeLayout rlVideoArea;
        private ImageView imVideo;
        private RelativeLayout rlImageViewArea;
        private ImageView imOne;
        private ImageView imForeOne;
        private ImageView imForeTwo;
        private ImageView imForeThree;
        private ImageView imForeFore;
        private TextView tvTime;
        private TextView tvDele;
        private ImageView imLike;
        private ImageView imComt;
        private ImageView imShared;
        private RelativeLayout rlImMore;
        private RecyclerView rvImage;
        private TextView tvContArea;
        private LinearLayout llComt;
        private H_FlowLayout flLike;
        private RecyclerView rvComt;
        private TextView tvComtMore;
        private RelativeLayout rlImFore;

        /**
         * A view id missing from the layout leaves its field null, since findViewById returns null
         * in that case.
         */
        public MyViewHolder(View view) {
            super(view);
            imHead = view.findViewById(R.id.imHead);
            imSex = view.findViewById(R.id.imSex);
            tvName = view.findViewById(R.id.tvName);
            imLevel = view.findViewById(R.id.imLevel);
            rlBannerArea = view.findViewById(R.id.rlBannerArea);
            rlVideoArea = view.findViewById(R.id.rlVideoArea);
            imVideo = view.findViewById(R.id.imVideo);
            rlImageViewArea = view.findViewById(R.id.rlImageViewArea);
            imOne = view.findViewById(R.id.imOne);
            imForeOne = view.findViewById(R.id.imForeOne);
            imForeTwo = view.findViewById(R.id.imForeTwo);
            imForeThree = view.findViewById(R.id.imForeThree);
            imForeFore = view.findViewById(R.id.imForeFore);
            tvTime = view.findViewById(R.id.tvTime);
            tvDele = view.findViewById(R.id.tvDele);
            imLike = view.findViewById(R.id.imLike);
            imComt = view.findViewById(R.id.imComt);
            imShared = view.findViewById(R.id.imShared);
            rlImMore = view.findViewById(R.id.rlImMore);
            rvImage = view.findViewById(R.id.rvImage);
            llComt = view.findViewById(R.id.llComt);
            flLike = view.findViewById(R.id.flLike);
            rvComt = view.findViewById(R.id.rvComt);
            tvComtMore = view.findViewById(R.id.tvComtMore);
        }
    }

}
