/*
 * Fills a grid of hero tiles from the name_value list handed over by H_GameHomeAdapter, showing
 * each entry's name and loading its hero_icon through H_ImageLoadUtils.setFilletErrorPhoto.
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
import com.teldavex.yuyin.h_entity.H_NewHomePageInfo;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;

import java.util.List;

/**
 * 游戏首页英雄（游戏属性）适配器
 */

public class H_GameHomeHeroAdapter extends RecyclerView.Adapter<H_GameHomeHeroAdapter.MyHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Stored as given, with no copy; the parent adapter creates a new instance over its list on
     * each bind.
     */
    private List<H_NewHomePageInfo.Name_value> attrs;

    public H_GameHomeHeroAdapter(Context context, List<H_NewHomePageInfo.Name_value> attrs) {
        this.context = context;
        this.attrs = attrs;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.h_adapter_game_home_hero, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int postion) {
        holder.tv_hero.setText(attrs.get(postion).name);
        // h_default_cover is the error drawable given to the loader; the other arguments are
        // passed through unchanged.
        H_ImageLoadUtils.setFilletErrorPhoto(context,attrs.get(postion).hero_icon,holder.iv_hero,R.drawable.h_default_cover,10,0);
    }

    @Override
    public int getItemCount() {
        // Unlike the parent adapter there is no null check, so attrs must not be null when
        // RecyclerView asks for the count.
        return attrs.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private TextView tv_hero;
        private ImageView iv_hero;

        public MyHolder(View itemView) {
            super(itemView);
            tv_hero = itemView.findViewById(R.id.tv_hero);
            iv_hero = itemView.findViewById(R.id.iv_hero);
        }
    }
}
