/*
 * Shows one page of a shared gift list in a grid, where page mIndex covers mPagerSize items
 * starting at index mIndex*mPagerSize. Each cell shows the gift's name, icon, popularity, a price
 * label, an optional title and an owned-count badge. A tap reports the gift's absolute index, name
 * and id, plus the cell's select and count views, to OnItemClickListener. The listener must be set
 * before any cell is drawn, because drawing can fire it for the first gift.
 */
package com.teldavex.yuyin.h_tools.common.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_GiftBean;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;

import java.util.List;

public class H_MyGridViewAdapter extends BaseAdapter {


    private Context context;
    private List<H_GiftBean.giftListData> listData;

    /**
     * mIndex is the zero-based page number and mPagerSize the number of gifts per page. Together
     * they turn a page-relative position into an index in listData.
     */
    private int mIndex;
    private int mPagerSize;
    private int selectpos;
    /**
     * Makes the automatic first selection fire once per adapter, even though getView runs again
     * for the same cell.
     */
    private boolean isFirstOpen = true;
    private LayoutInflater inflater;

    public H_MyGridViewAdapter(Context context, List<H_GiftBean.giftListData> listData, int mIndex, int mPagerSize, int selectpos) {
        this.context = context;
        this.listData = listData;
        this.mIndex = mIndex;
        this.mPagerSize = mPagerSize;
        this.selectpos = selectpos;
        inflater = LayoutInflater.from(context);

    }

    public H_MyGridViewAdapter.OnItemClickListener mOnItemClickListerer;

    public void setmOnItemClickListerer(H_MyGridViewAdapter.OnItemClickListener onItemClickListerer) {
        this.mOnItemClickListerer = onItemClickListerer;
    }


    @Override
    public int getCount() {
        // Full pages hold mPagerSize items and the last page holds the rest. With 10 gifts and
        // mPagerSize 8, page 0 gives 8 and page 1 gives 10 - 8 = 2.
        return listData.size() <= (mIndex + 1) * mPagerSize ? listData.size() - (mIndex * mPagerSize) : mPagerSize;
    }

    @Override
    public Object getItem(int i) {
        // Positions are page-relative, so the page offset is added; getItemId returns the same
        // absolute index.
        return listData.get(i + mIndex * mPagerSize);
    }

    @Override
    public long getItemId(int i) {
        return i + mIndex * mPagerSize;
    }

    class ViewHolder {
        private TextView proName;
        private TextView proCount;
        private TextView tvUnit;
        private LinearLayout llDiamond;
        private ImageView imgUrl;
        private TextView tvMyNum;
        private LinearLayout llSelect;
        private TextView tvFMZ;
        private TextView tvJW;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.h_item_gridview, viewGroup, false);
            holder = new H_MyGridViewAdapter.ViewHolder();

            holder.proName = (TextView) convertView.findViewById(R.id.proName);
            holder.proCount = (TextView) convertView.findViewById(R.id.proCount);
            holder.tvUnit = (TextView) convertView.findViewById(R.id.tvUnit);
            holder.llDiamond = (LinearLayout) convertView.findViewById(R.id.llDiamond);
            holder.imgUrl = (ImageView) convertView.findViewById(R.id.imgUrl);
            holder.tvMyNum = (TextView) convertView.findViewById(R.id.myNum);
            holder.llSelect = (LinearLayout) convertView.findViewById(R.id.llSelect);
            holder.tvFMZ = (TextView) convertView.findViewById(R.id.tvFMZ);
            holder.tvJW = (TextView) convertView.findViewById(R.id.tvJW);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // pos is the gift's index in the full list; the click callback and the auto-selection
        // check both use it.
        final int pos = i + (mIndex * mPagerSize);
        final H_GiftBean.giftListData gift = listData.get(pos);
        holder.proName.setText(gift.name);
        // The price label shows diamonds when money is positive, otherwise gold when gold is
        // positive, and is hidden when both are zero. A NumberFormatException or a negative value
        // leaves the label as the recycled view last set it.
        try {
            Double diamond = Double.parseDouble(gift.money);
            Double jinbi = Double.parseDouble(gift.gold);

            if (diamond > 0) {
                holder.llDiamond.setVisibility(View.VISIBLE);
                holder.tvUnit.setText("钻石");
                holder.proCount.setText(gift.money + "");

            } else if (diamond == 0 && jinbi > 0) {
                holder.llDiamond.setVisibility(View.VISIBLE);
                holder.tvUnit.setText("金币");
                holder.proCount.setText(gift.gold + "");
            } else if (diamond == 0 && jinbi == 0) {
                holder.llDiamond.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // The badge appears only when my_num parses to a positive integer, so "3" shows x3. Empty,
        // zero, negative or non-numeric counts hide it.
        if (gift.my_num == null || gift.my_num.equals("")) {
            holder.tvMyNum.setVisibility(View.GONE);
        } else {
            try {
                int num = Integer.parseInt(gift.my_num);
                if (num > 0) {
                    holder.tvMyNum.setVisibility(View.VISIBLE);
                    holder.tvMyNum.setText("x" + gift.my_num);
                } else {
                    holder.tvMyNum.setVisibility(View.GONE);
                }
            } catch (NumberFormatException e) {
                holder.tvMyNum.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }


        H_ImageLoadUtils.setPhoto(context, gift.icon, holder.imgUrl);
        holder.tvFMZ.setText(gift.popularity + "");
        try {
            String jw = gift.title;
            // The title view is hidden and cleared when the title is null or empty, so a recycled
            // cell does not keep another gift's title.
            if (jw == null || jw.equals("")) {
                holder.tvJW.setVisibility(View.GONE);
                holder.tvJW.setText("");
            } else {
                holder.tvJW.setVisibility(View.VISIBLE);
                holder.tvJW.setText(jw);
            }
        } catch (Exception e) {
            holder.tvJW.setVisibility(View.GONE);
            holder.tvJW.setText("");
            e.printStackTrace();
        }

        // The click reports this cell's views and absolute pos; the holder is copied into a final
        // variable so the listener can capture it.
        final ViewHolder finalHolder = holder;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListerer.onItemClick(pos, listData.get(pos).name, finalHolder.llSelect, finalHolder.tvMyNum, listData.get(pos).id);
            }
        });
        //第一次不会执行onclick
        if (selectpos == 0 && pos == 0 && isFirstOpen) {
            mOnItemClickListerer.onItemClick(pos, listData.get(pos).name, holder.llSelect, holder.tvMyNum, listData.get(pos).id);
            isFirstOpen = false;
        }
        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String name, LinearLayout llSelect, TextView tvMyNum, String id);
    }


}
