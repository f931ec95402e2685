/*
 * Shows rank banners, each row a single image loaded from the item's image URL. The image size
 * comes from the screen width, is computed once in the constructor and is applied to every row at
 * bind time. Tapping an image opens the item's URL as an in-app H5 page through H_SetEncrypt. The
 * list is held by reference and counted without a null check.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_findIndexInfo;
import com.teldavex.yuyin.h_tools.common.H_GetPar;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_SetEncrypt;

import java.util.List;

public class H_Adapter_find extends RecyclerView.Adapter<H_Adapter_find.MyViewHolder> {

    private LayoutInflater inflater;
    private List<H_findIndexInfo.ResultBean.RankListBean> list;
    private Context context;
    private double itemWidth;
    private double itemHeight;
    private final Gson mGson;

    public H_Adapter_find(Context context, List<H_findIndexInfo.ResultBean.RankListBean> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);

        try {
            // Half the phone width minus 8, so a width of 720 gives 352. The height keeps a fixed
            // ratio to the width, and both values are cast to int when bound.
            itemWidth = H_GetPar.getPhoneW() / 2 - 8;
            itemHeight = itemWidth * 0.47513812154696133;
        } catch (Exception e) {
            e.printStackTrace();
            itemWidth = 0;
            itemHeight = 0;
        }
        mGson = new Gson();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.h_item_find, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        /**
         * 规定比例图片大小
         */
        if (itemHeight != 0 && itemWidth != 0) {
            // Changes the existing LayoutParams and sets them back, so the view requests a new
            // layout with the fixed size.
            ViewGroup.LayoutParams layoutParams = holder.im
                    .getLayoutParams();
            layoutParams.height = (int) itemHeight;
            layoutParams.width = (int) itemWidth;
            holder.im.setLayoutParams(layoutParams);
        }

        final H_findIndexInfo.ResultBean.RankListBean rankListBean = list.get(position);

        // Appending "" turns a null image URL into the string "null" instead of passing null to
        // the loader.
        H_ImageLoadUtils.setNoErrorPhoto(context, rankListBean.getImg_url() + "", holder.im);
        holder.im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null URL becomes "null" here as well; the string goes to setH5Page with the
                // flag "0" as given.
                String replace=rankListBean.getUrl()+"";
                H_SetEncrypt.setH5Page(context, replace, "0");
            }
        });
    }

    @Override
    public int getItemCount() {
        // Calls size() directly, so the list must be non-null.
        return list.size();
    }

    /**
     * Holds the single banner image view, looked up once per inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView im;

        public MyViewHolder(View view) {
            super(view);
            im = (ImageView) view.findViewById(R.id.im);
        }
    }
}
