/*
 * Shows all evaluation tags inside one RecyclerView row that holds a flow layout, with one
 * TextView per tag labelled with the tag and its count. getItemCount is fixed at one, so each bind
 * of that single row rebuilds the flow layout from the whole tag list through setFlowLayout. The
 * click listener type and setter are declared here for callers.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_NewHomePageInfo;
import com.teldavex.yuyin.h_tools.find.dongtai.H_FlowLayout;

import java.util.List;

/*标签筛选评论列表（只展示标签）*/
public class H_SellerGameTagsCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<H_NewHomePageInfo.Tag> listTag;
    private LayoutInflater  mInflater;

    public H_SellerGameTagsCommentAdapter(Context context, List<H_NewHomePageInfo.Tag> listTag){
        this.context=context;
        this.listTag=listTag;
        this.mInflater = LayoutInflater.from(context);
    }
    public OnItemClickListener mOnItemClickListerer;

    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer){
        this.mOnItemClickListerer = mOnItemClickListerer;
    }
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = mInflater.inflate(R.layout.h_item_game_homepage_allevaluation_tag, parent, false);
        AllEvaluationTagHolder holder = new AllEvaluationTagHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            H_FlowLayout flowLayout = ((AllEvaluationTagHolder) holder).flowL_homepage_evaluation_tag;
                // Every bind of the single row passes the full tag list.
                setFlowLayout(listTag, flowLayout);
    }


    @Override
    public int getItemCount() {
        // Always exactly one row, even when the tag list is empty; an empty list gives an empty
        // flow layout.
        return 1;
    }

    private void setFlowLayout(List<H_NewHomePageInfo.Tag> tag, H_FlowLayout flowLayout) {

        // Clearing old children first means a rebind replaces the tags rather than adding a second
        // copy of them.
        flowLayout.removeAllViews();
        // The tag list must be non-null, since its size is read directly.
        for (int i = 0; i < tag.size(); i++) {
            // Inflated against flowLayout so it gets that parent's layout params, but not
            // attached; addView attaches it below.
            TextView itembtn = (TextView) mInflater.inflate(R.layout.h_item_game_homepage_allevaluation_tag_content, flowLayout, false);
            // Label format is tag followed by the count in parentheses, e.g. tag "friendly" with
            // num 3 shows "friendly(3)".
            itembtn.setText(tag.get(i).tag+"("+tag.get(i).num+")");
            flowLayout.addView(itembtn);
        }
    }


    public class AllEvaluationTagHolder extends RecyclerView.ViewHolder {


        H_FlowLayout flowL_homepage_evaluation_tag;
        public AllEvaluationTagHolder(View view) {
            super(view);
            flowL_homepage_evaluation_tag= (H_FlowLayout) view.findViewById(R.id.flowL_homepage_evaluation_tag);

        }
    }









}
