/*
 * Lists user comments on a seller's game page. Each row shows avatar, nickname, the first ten
 * characters of the add time, the comment text, and two read-only rating bars filled from the
 * overall and fight ranks. The comment list comes from the constructor, and the row count is zero
 * when it is null.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_NewHomePageInfo;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;

import java.util.List;

/*用户评论*/
public class H_SellerGameUserCommentAdapter extends RecyclerView.Adapter<H_SellerGameUserCommentAdapter.MyHolder> {
    private Context context;
    private LayoutInflater  inflater;
    private List<H_NewHomePageInfo.Comments> commentResult;
    private String commentSize="";

    public H_SellerGameUserCommentAdapter(Context context, List<H_NewHomePageInfo.Comments> commentResult) {
        this.commentResult=commentResult;
        this.context=context;
        inflater = LayoutInflater.from(context);;
    }

    public OnItemClickListener mOnItemClickListerer;
    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer){
        this.mOnItemClickListerer = mOnItemClickListerer;
    }
    public interface OnItemClickListener{
        /**
         * Callback contract for a row click that carries a comment-size string and the row's
         * load-more TextView.
         */
        void onItemClick(View view, int position, String comment_size,TextView tv_load_more);
    }
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.h_item_game_homepage_user_evaluation,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int i) {
        // getItemCount is already zero for a null list, so this guard only matters if the list
        // field is read some other way.
        if (commentResult!=null){
            H_ImageLoadUtils.setCirclePhoto(context,commentResult.get(i).head_pic,holder.iv_icon);
            holder.tv_name.setText(commentResult.get(i).nickname);
            // Keeps only the first ten characters of add_time; a shorter value throws
            // StringIndexOutOfBoundsException.
            String time=commentResult.get(i).add_time.substring(0,10);
            holder.tv_time.setText(time);
            holder.tv_context.setText(commentResult.get(i).content);
            // Ranks arrive as strings and are parsed as floats. A non-numeric value throws
            // NumberFormatException. A null rank shows the bar empty.
            if (commentResult.get(i).all_rank!=null){
                holder.ratingBar_serve.setRating(Float.parseFloat(commentResult.get(i).all_rank));
            } else {
                // Explicit reset is needed because holders are recycled; without it a row with no
                // rank would keep the stars of the row bound before it.
                holder.ratingBar_serve.setRating(0f);
            }
            if (commentResult.get(i).fight_rank!=null){
                holder.ratingBar_strength.setRating(Float.parseFloat(commentResult.get(i).fight_rank));
            } else {
                holder.ratingBar_strength.setRating(0f);
            }

        }

        // Set on every bind so both bars only display values and cannot be changed by touch.
        holder.ratingBar_serve.setIsIndicator(true);
        holder.ratingBar_strength.setIsIndicator(true);
    }

    @Override
    public int getItemCount() {
        return commentResult == null ? 0 : commentResult.size();
    }


    public class MyHolder extends RecyclerView.ViewHolder{

        ImageView iv_icon;
        TextView tv_name,tv_time;
        RatingBar ratingBar_serve,ratingBar_strength;
        TextView tv_context,tv_load_more;
        public MyHolder(View itemView) {
            super(itemView);
            iv_icon= (ImageView) itemView.findViewById(R.id.iv_icon);
            tv_name= (TextView) itemView.findViewById(R.id.tv_name);
            ratingBar_serve= (RatingBar) itemView.findViewById(R.id.ratingBar_serve);
            ratingBar_strength= (RatingBar) itemView.findViewById(R.id.ratingBar_strength);
            tv_time= (TextView) itemView.findViewById(R.id.tv_time);
            tv_context= (TextView) itemView.findViewById(R.id.tv_context);
            // The load-more view is looked up for every row, matching the TextView parameter of
            // the click callback.
            tv_load_more=(TextView)itemView.findViewById(R.id.tv_load_more);

        }
    }




}
