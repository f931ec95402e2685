/*
 * Shows tags as toggleable chips and keeps the selected positions in one set shared by all rows.
 * The first bind after construction marks index 0 as selected. Each click flips the tapped
 * position and redraws only that row's background. It then rebuilds a comma-separated string of
 * the ids of all selected tags, in list order, and passes it to the listener.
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
import com.teldavex.yuyin.h_entity.H_TagListInfo;

import java.util.HashSet;
import java.util.List;

/**
 * 标签列表
 */
public class H_PopCommentAdapter extends RecyclerView.Adapter<H_PopCommentAdapter.PopCommentHolder> {

    private Context context;
    private List<H_TagListInfo.Lists> list;
    private LayoutInflater mInflater;
    /**
     * Stores positions, not tag ids. If the list is reordered or replaced, the selections stay on
     * the same indexes.
     */
    private HashSet<Integer> map = new HashSet<>();
    /**
     * Makes the automatic selection of index 0 happen once per adapter. Tapping index 0 off later
     * does not bring it back on a rebind.
     */
    private boolean firstSelected = false;

    public H_PopCommentAdapter(Context context, List<H_TagListInfo.Lists> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
        if (map != null) {
            map.clear();
        }
    }

    /**
     * 点击事件监听
     */
    public OnItemClickListener mOnItemClickListerer;

    public interface OnItemClickListener {
        public void onItemClick(View view, int position, String text);
    }


    public void setmOnItemClickListerer(OnItemClickListener onItemClickListerer) {
        this.mOnItemClickListerer = onItemClickListerer;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows. Binding itself still assumes a non-null list.
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(final PopCommentHolder holder, final int position) {
        holder.tv_comment.setText(list.get(position).tag);


        // Index 0 is added once, on the first bind with a non-empty list, so the first tag starts
        // selected.
        if (list.size() > 0 && !firstSelected) {
            map.add(0);
            firstSelected = true;
        }
        if (map.contains(position)) {
            holder.iv_comment_background.setBackgroundResource(R.drawable.daoyuanjiao_shape_button_backgroud);
        } else {
            holder.iv_comment_background.setBackgroundResource(R.drawable.daoyuanjiao_shape_button_backgroud_gray);
        }

        if (mOnItemClickListerer != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                // A per-listener field, reset at the start of every click, so earlier taps leave
                // nothing behind in it.
                private String str_tag = "";

                @Override
                public void onClick(View v) {
                    //切换选中状态
                    if (map.contains(position)) {
                        // HashSet has only remove(Object), so the int is boxed and removed by
                        // value, not by index.
                        map.remove(position);
                    } else {
                        map.add(position);
                    }

                    // Example: with ids 7, 9 and 12 and positions 0 and 2 selected, the loop
                    // builds ",7,12", and the strip below makes it "7,12". With nothing selected
                    // the string stays empty.
                    str_tag = "";
                    for (int i = 0; i < list.size(); i++) {
                        if (map.contains(i)) {
                            str_tag += "," + list.get(i).id;
                        }
                    }

                    // Only the tapped holder is redrawn; no notify call is made, so other rows
                    // keep their backgrounds until rebound.
                    if (map.contains(position)) {
                        holder.iv_comment_background.setBackgroundResource(R.drawable.daoyuanjiao_shape_button_backgroud);
                    } else {
                        holder.iv_comment_background.setBackgroundResource(R.drawable.daoyuanjiao_shape_button_backgroud_gray);
                    }
                    // Drops one leading comma, whether an ASCII or a full-width one.
                    if (str_tag != null && (str_tag.startsWith(",") || str_tag.startsWith("，"))) {
                        str_tag = str_tag.substring(1, str_tag.length());
                    }
                    // Fires on both selecting and deselecting, always with the full current
                    // selection.
                    mOnItemClickListerer.onItemClick(holder.itemView, position, str_tag);
                }
            });
        }


    }

    @Override
    public PopCommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.h_item_comment, parent, false);
        PopCommentHolder holder = new PopCommentHolder(view);
        return holder;
    }

    class PopCommentHolder extends RecyclerView.ViewHolder {
        ImageView iv_comment_background;
        TextView tv_comment;

        public PopCommentHolder(View view) {
            super(view);
            iv_comment_background = (ImageView) view.findViewById(R.id.iv_comment_background);
            tv_comment = (TextView) view.findViewById(R.id.tv_comment);
        }
    }
}
