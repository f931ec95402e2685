package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.view.View;

import com.teldavex.yuyin.h_entity.H_NewGoodsListInfo;

import java.util.List;

/**
 * Online sellers of a game category. Same rows, listener and click as H_Adapter_other (the
 * offline list below it), without the divider title that H_Adapter_other shows above its first
 * row.
 */
public class _Adapter_online extends H_Adapter_other {

    public _Adapter_online() {
    }

    public _Adapter_online(Context context, List<H_NewGoodsListInfo.Online> online) {
        super(context, online);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.ll_divide.setVisibility(View.GONE);
    }
}
