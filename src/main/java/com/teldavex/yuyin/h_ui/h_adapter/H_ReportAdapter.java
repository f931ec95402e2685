/*
 * Shows report reasons as a single-choice text list, with selection drawn through text color and
 * size. The chosen row uses #FF333333 at 13sp and the others #FF999999 at 12sp. Each bind records
 * its TextView by position in a map. A tap repaints every mapped view as unselected, highlights
 * the tapped one, stores its position in selectedPosition, and passes the position and the entry's
 * id to the listener. Each bind reapplies the style from selectedPosition, so recycled rows show
 * the current choice.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_FastCategoryListInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//举报
public class H_ReportAdapter extends RecyclerView.Adapter<H_ReportAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    public OnItemClickListener mOnItemClickListerer;
    /**
     * Keyed by adapter position. A later bind of the same position replaces the earlier view, so
     * the map keeps one view per position.
     */
    private HashMap<Integer, TextView> textHashMap = new HashMap<>();
    private List<H_FastCategoryListInfo.Result> resultList;
    private int selectedPosition = 0;

    public H_ReportAdapter(Context context, List<H_FastCategoryListInfo.Result> resultList) {
        this.resultList = resultList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.h_adapter_report, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        H_FastCategoryListInfo.Result r = resultList.get(position);
        holder.tvReportContext.setText(r.content);
        textHashMap.put(position, holder.tvReportContext);

        holder.rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every recorded view first leaves the tapped row as the only highlighted
                // one among them.
                for (Map.Entry<Integer, TextView> integerTextViewEntry : textHashMap.entrySet()) {
                    integerTextViewEntry.getValue().setTextColor(Color.parseColor("#FF999999"));
                    integerTextViewEntry.getValue().setTextSize(12f);
                }
                holder.tvReportContext.setTextColor(Color.parseColor("#FF333333"));
                holder.tvReportContext.setTextSize(13f);
                // Stored so that later binds, including rows scrolled back into view, redraw the
                // tapped row as selected.
                selectedPosition = position;
                // The listener is called without a null check, so setOnItemClickListerer must run
                // before the first tap; id comes from the tapped entry.
                mOnItemClickListerer.onItemClick(position, resultList.get(position).id);
            }
        });
        // The last tapped row (row 0 until one is tapped) is drawn selected on every bind.
        if (position == selectedPosition) {
            holder.tvReportContext.setTextColor(Color.parseColor("#FF333333"));
            holder.tvReportContext.setTextSize(13f);
        } else {
            holder.tvReportContext.setTextColor(Color.parseColor("#FF999999"));
            holder.tvReportContext.setTextSize(12f);
        }
    }

    @Override
    public int getItemCount() {
        return resultList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvReportContext;
        RelativeLayout rl_all;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvReportContext = (TextView) itemView.findViewById(R.id.tvReportContext);
            rl_all = (RelativeLayout) itemView.findViewById(R.id.rl_all);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String id);
    }
}
