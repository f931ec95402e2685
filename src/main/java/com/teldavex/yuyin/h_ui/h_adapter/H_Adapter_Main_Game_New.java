/*
 * Uses a BaseRecyclerAdapter from the refresh-view library to show one item that hosts two nested
 * vertical lists. One list holds the online entries and the other holds the rest, each with its
 * own child adapter. Every bind builds fresh child adapters over the two shared lists. It shows
 * the empty-state view only when both lists are empty on page 1. It also wires both children so a
 * tap opens H_Activity_SellerGameHome with the tapped entry's seller_id and goods_id. To refresh,
 * the owner changes the shared lists and notifies this adapter, which rebinds the single item.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_NewGoodsListInfo;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_SellerGameHome;

import java.util.ArrayList;
import java.util.List;

public class H_Adapter_Main_Game_New extends BaseRecyclerAdapter<H_Adapter_Main_Game_New.MyViewHolder> {
    /**
     * The constructor overwrites both initial lists with the caller's own list objects, so the
     * adapter reads whatever the caller later puts into them.
     */
    private List<H_NewGoodsListInfo.Online> onlines = new ArrayList<>();
    private List<H_NewGoodsListInfo.Online> others = new ArrayList<>();
    private Context context;
    /**
     * Set once at construction. Its only use is deciding whether the empty-state view may appear.
     */
    private int page;
    private LayoutInflater inflater;
    private H_NewGoodsListInfo.Result result;
    private _Adapter_online adapter_online;
    private H_Adapter_other adapter_other;
    private String rank;
    private String sex;
    private boolean setColor;

    public H_Adapter_Main_Game_New(Context context, H_NewGoodsListInfo.Result result,
                                   List<H_NewGoodsListInfo.Online> onlines,
                                   List<H_NewGoodsListInfo.Online> others,
                                   int page, String rank, String sex, String otherpage, boolean setColor) {
        this.context = context;
        this.result = result;
        this.page = page;
        this.onlines = onlines;
        this.others = others;
        this.rank = rank;
        this.sex = sex;
        this.setColor = setColor;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View item_online = inflater.inflate(R.layout.h_item_new_online, parent, false);
        return new MyViewHolder(item_online);
    }

    @Override
    public MyViewHolder getViewHolder(View view) {
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position, boolean isItem) {
        // New child adapters are made on each bind, so they read the current contents of onlines
        // and others. The adapters from the previous bind are replaced and dropped.
        adapter_online = new _Adapter_online(context, onlines);
        adapter_other = new H_Adapter_other(context, others);
        holder.recyclerViewOnline.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        holder.recyclerViewOther.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Example: page 1 with both lists empty shows no_dashen. Page 2 with both empty, or page 1
        // with one online entry, hides it.
        if (onlines.size() == 0 && others.size() == 0 && page == 1) {
            holder.no_dashen.setVisibility(View.VISIBLE);
        } else {
            holder.no_dashen.setVisibility(View.GONE);
        }
        holder.recyclerViewOnline.setAdapter(adapter_online);
        holder.recyclerViewOther.setAdapter(adapter_other);

        // The child passes its position and a goods id. This handler ignores that goods id and
        // reads both ids from the shared list at the given position, so the list must not change
        // between bind and tap.
        adapter_online.setmOnItemClickListerer(new _Adapter_online.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String goodsId) {
                startGameHome(onlines.get(position).seller_id, onlines.get(position).goods_id);
            }
        });

        adapter_other.setmOnItemClickListerer(new H_Adapter_other.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String goodsId) {
                startGameHome(others.get(position).seller_id, others.get(position).goods_id);
            }
        });

    }

    /**
     * The extras are sent under the keys seller_id and goods_id, and the activity is started from
     * the context given to the constructor.
     */
    private void startGameHome(String seller_id, String goodsId) {
        Intent intent = new Intent(context, H_Activity_SellerGameHome.class);
        intent.putExtra("seller_id", seller_id);
        intent.putExtra("goods_id", goodsId);
        context.startActivity(intent);
    }

    @Override
    public int getAdapterItemCount() {
        // a single item holds both the online and the other list
        return 1;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerViewOnline;
        RecyclerView recyclerViewOther;
        View no_dashen;

        public MyViewHolder(View itemView) {
            super(itemView);
            recyclerViewOnline = itemView.findViewById(R.id.recyclerViewOnline);
            recyclerViewOther = itemView.findViewById(R.id.recyclerViewOther);
            no_dashen = itemView.findViewById(R.id.no_dashen);
        }
    }

}
