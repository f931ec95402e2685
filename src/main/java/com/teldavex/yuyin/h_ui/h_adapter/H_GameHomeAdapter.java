/*
 * Shows a game's attributes as rows, each using one of three layouts. The first entry is a label
 * with its first value. A later entry whose first value has a non-empty hero_icon gets a nested
 * five-column grid run by H_GameHomeHeroAdapter, and any other entry joins all its value names
 * into one line. Each bind hides the three containers and then shows exactly one.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_NewHomePageInfo;

import java.util.List;

/**
 * 游戏首页游戏属性适配器
 */

public class H_GameHomeAdapter extends RecyclerView.Adapter<H_GameHomeAdapter.MyHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * May be null, in which case getItemCount reports no rows.
     */
    private List<H_NewHomePageInfo.Attrs> attrs;

    public H_GameHomeAdapter(Context context, List<H_NewHomePageInfo.Attrs> attrs) {
        this.context = context;
        this.attrs = attrs;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.h_adapter_game_home, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int postion) {

        // All three containers start hidden because holders are recycled; each branch below turns
        // exactly one back on.
        holder.ll_one.setVisibility(View.GONE);
        holder.ll_two.setVisibility(View.GONE);
        holder.ll_three.setVisibility(View.GONE);


        //判断那个展示什么
        if (postion == 0) {
            //第一个
            holder.ll_one.setVisibility(View.VISIBLE);
            // Position 0 shows the first value's name only when name_value is non-empty and that
            // name is non-empty; otherwise tv_grade2 keeps whatever text it already had.
            holder.tv_grade1.setText(attrs.get(postion).name);
            if (!attrs.get(postion).name_value.isEmpty() && attrs.get(postion).name_value.get(0).name != null && !attrs.get(postion).name_value.get(0).name.equals("")) {
                holder.tv_grade2.setText(attrs.get(postion).name_value.get(0).name);
            }

        } else {
            //不是第一个
            if (!attrs.get(postion).name_value.isEmpty() && attrs.get(postion).name_value.get(0).hero_icon != null && !attrs.get(postion).name_value.get(0).hero_icon.equals("")){
                //如果有头像就显示GridLayoutManager
                holder.ll_two.setVisibility(View.VISIBLE);
                holder.tv_hero.setText(attrs.get(postion).name);
                // Only the first value's hero_icon decides the grid layout. A new child adapter is
                // built on each bind over the whole name_value list.
                H_GameHomeHeroAdapter adapter = new H_GameHomeHeroAdapter(context,attrs.get(postion).name_value);
                holder.recyclerView.setNestedScrollingEnabled(false);//禁止嵌套滑动
                // Five columns per row, so 7 heroes fill one row of 5 and a second row of 2.
                holder.recyclerView.setLayoutManager(new GridLayoutManager(context,5));
                holder.recyclerView.setAdapter(adapter);
            }else {
                //如果没有头像就显示属性
                holder.ll_three.setVisibility(View.VISIBLE);
                //取出标签
                String tag = "";
                // Every name is followed by the 、 separator, and the last separator is then cut
                // off. For example, ["A","B"] gives "A、B、" and then "A、B". An empty list leaves
                // the tag empty and skips the cut, and a null name is appended as the text null.
                for (int i = 0; i < attrs.get(postion).name_value.size(); i++){
                    tag = tag + attrs.get(postion).name_value.get(i).name + "、";
                }
                if (tag.length() > 0) {
                    tag = tag.substring(0,tag.length()-1);
                }

                holder.tv_context1.setText(attrs.get(postion).name);
                holder.tv_context2.setText(tag);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return attrs == null ? 0 : attrs.size();
    }

    /**
     * The inflated layout must contain all three containers and their child views, since every
     * bind looks at all of them.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        private TextView tv_context1;
        private TextView tv_context2;
        private LinearLayout ll_one;//只展示一个属性 带类型
        private TextView tv_grade1;
        private TextView tv_grade2;
        private LinearLayout ll_two;//只展示一个属性 带图片
        private TextView tv_hero;
        private RecyclerView recyclerView;
        private LinearLayout ll_three;//多个属性展示的条目


        public MyHolder(View itemView) {
            super(itemView);
            tv_context1 = itemView.findViewById(R.id.tv_context1);
            tv_context2 = itemView.findViewById(R.id.tv_context2);

            tv_grade1 = itemView.findViewById(R.id.tv_grade1);
            tv_grade2 = itemView.findViewById(R.id.tv_grade2);
            ll_one = itemView.findViewById(R.id.ll_one);

            ll_two = itemView.findViewById(R.id.ll_two);
            tv_hero = itemView.findViewById(R.id.tv_hero);
            recyclerView = itemView.findViewById(R.id.recyclerView);

            ll_three = itemView.findViewById(R.id.ll_three);

        }
    }
}
