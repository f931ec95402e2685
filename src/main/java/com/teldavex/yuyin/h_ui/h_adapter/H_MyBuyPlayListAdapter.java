/*
 * Binds order records into rows of an order list built on the refreshview library's
 * BaseRecyclerAdapter, which calls getAdapterItemCount, onCreateViewHolder and onBindViewHolder.
 * Each bind reads the order's string status fields in three passes: whether the cancel button
 * shows, then an if/else chain that picks the pay button's label and the refund and contact views,
 * then the cancel button's style. The label chosen in the chain is captured and handed to the pay
 * listener, so the caller can tell pay, review, confirm and renew apart without reading the order
 * again. Four optional listener interfaces get row, cancel, pay and refund taps. Each receives the
 * row view and the position captured at bind time.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_OrderListInfo;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;

import java.util.List;

/**
 * The holder type is the inner MyBuyPlayListHolder, made both by getViewHolder and by
 * onCreateViewHolder.
 */
public class H_MyBuyPlayListAdapter extends BaseRecyclerAdapter<H_MyBuyPlayListAdapter.MyBuyPlayListHolder> {
    private Context context;
    /**
     * Must be non-null, since getAdapterItemCount and every bind call it directly.
     */
    private List<H_OrderListInfo.Order_list> list;
    private LayoutInflater mInflater;
    /**
     * Each listener is used only if it was set before the row is bound, because onBindViewHolder
     * attaches click handlers only for non-null listeners.
     */
    public H_MyBuyPlayListAdapter.OnItemClickListener mOnItemClickListerer;
    public H_MyBuyPlayListAdapter.OnItemCancelOderButtonClickListener mOnItemCancelOderButtonClickListerer;
    public H_MyBuyPlayListAdapter.OnItemPayButtonClickListener mOnItemPayButtonClickListerer;
    public H_MyBuyPlayListAdapter.OnItemReimburseButtonClickListener mOnItemReimburseButtonClickListerer;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);//这个view是返回点击的item对象
    }

    /**
     * Called for taps on the cancel button.
     */
    public interface OnItemCancelOderButtonClickListener {
        void onItemClick(View view, int position);//这个view是返回点击的item对象
    }

    /**
     * The type argument is the pay button label chosen in onBindViewHolder, or an empty string
     * when no label applies.
     */
    public interface OnItemPayButtonClickListener {
        void onItemClick(View view, int position,String type);//这个view是返回点击的item对象
    }

    public interface OnItemReimburseButtonClickListener {
        void onItemClick(View view, int position);//这个view是返回点击的item对象
    }

    public H_MyBuyPlayListAdapter(Context context, List<H_OrderListInfo.Order_list> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    public void setmOnItemClickListerer(H_MyBuyPlayListAdapter.OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    public void setmOnItemCancelOderButtonClickListerer(H_MyBuyPlayListAdapter.OnItemCancelOderButtonClickListener
                                                                mOnItemCancelOderButtonClickListerer) {
        this.mOnItemCancelOderButtonClickListerer = mOnItemCancelOderButtonClickListerer;
    }

    public void setmOnItemPayButtonClickListerer(H_MyBuyPlayListAdapter.OnItemPayButtonClickListener
                                                         mOnItemPayButtonClickListerer) {
        this.mOnItemPayButtonClickListerer = mOnItemPayButtonClickListerer;
    }

    public void setmOnItemReimburseButtonClickListerer(H_MyBuyPlayListAdapter.OnItemReimburseButtonClickListener
                                                               mOnItemReimburseButtonClickListerer) {
        this.mOnItemReimburseButtonClickListerer = mOnItemReimburseButtonClickListerer;
    }

    @Override
    public int getAdapterItemCount() {
        // The count the base class uses for real data rows, read straight from the list size.
        return list.size();
    }

    @Override
    public H_MyBuyPlayListAdapter.MyBuyPlayListHolder getViewHolder(View view) {
        return new MyBuyPlayListHolder(view);
    }

    @Override
    public H_MyBuyPlayListAdapter.MyBuyPlayListHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean
            isItem) {
        // Every row uses the same layout, whatever viewType and isItem say.
        View view = mInflater.inflate(R.layout.h_item_my_buy_order_list, parent, false);
        return new H_MyBuyPlayListAdapter.MyBuyPlayListHolder(view);
    }

    @Override
    public void onBindViewHolder(H_MyBuyPlayListAdapter.MyBuyPlayListHolder holder, final int position, boolean
            isItem) {
        // is_cancel "1" shows both the cancel and pay buttons, and "0" hides the cancel button.
        // Any other value shows both.
        if (list.get(position).is_cancel.equals("1")) {
            holder.cancelOderButton.setVisibility(View.VISIBLE);
            holder.tvStates.setText(list.get(position).order_status);
            holder.payButton.setVisibility(View.VISIBLE);
        } else if (list.get(position).is_cancel.equals("0")) {
            holder.cancelOderButton.setVisibility(View.GONE);
            if (list.get(position).status.equals(3)) {
                holder.payButton.setVisibility(View.GONE);
            } else {
                holder.payButton.setVisibility(View.VISIBLE);
            }
        } else {
            holder.cancelOderButton.setVisibility(View.VISIBLE);
            holder.payButton.setVisibility(View.VISIBLE);
        }
        // type is the pay button's text, passed on to the pay button listener
        String type="";
        // The first branch that matches wins. Every branch sets the pay button's visibility and
        // the status text, so this chain decides them whatever the is_cancel block set above.
        if (list.get(position).pay_status.equals("1") && list.get(position).status.equals("2")) {
            holder.payButton.setVisibility(View.VISIBLE);
            type="去评价";
            holder.payButton.setText("去评价");
            holder.reimburseButton.setVisibility(View.GONE);
            holder.tvQuery.setVisibility(View.GONE);
            holder.tvStates.setText(list.get(position).order_status);
        } else if (!list.get(position).status.equals("3") && Double.parseDouble(list.get(position).order_amount) > 0
                && list.get(position).pay_status.equals("0")){
            holder.payButton.setVisibility(View.VISIBLE);
            type="去支付";
            holder.payButton.setText("去支付");
            holder.tvQuery.setVisibility(View.GONE);
            holder.reimburseButton.setVisibility(View.GONE);
            holder.tvStates.setText(list.get(position).order_status);
        } else if (list.get(position).pay_status.equals("1") && list.get(position).status.equals("4")) {
            // Paid orders with status "4" show no action buttons at all.
            holder.payButton.setVisibility(View.GONE);
            holder.tvQuery.setVisibility(View.GONE);
            type="";
            holder.reimburseButton.setVisibility(View.GONE);
            holder.tvStates.setText(list.get(position).order_status);
        } else if (list.get(position).pay_status.equals("1") && list.get(position).status.equals("5")) {
            holder.payButton.setVisibility(View.GONE);
            holder.tvQuery.setVisibility(View.GONE);
            type="";
            holder.reimburseButton.setVisibility(View.GONE);
            // Status "5" shows returnStatus in place of order_status, the only branch that does.
            holder.tvStates.setText(list.get(position).returnStatus);
        } else if (list.get(position).pay_status.equals("1") && list.get(position).status.equals("6")) {
            // Example: pay_status "1", status "6" and order_type "3" show the confirm label, hide
            // the refund button and show the underlined contact link. order_type "1" or "2" shows
            // the refund button instead.
            holder.tvStates.setText(list.get(position).order_status);
            holder.payButton.setVisibility(View.VISIBLE);
            type="确认订单";
            holder.payButton.setText("确认订单");
            if (list.get(position).order_type.equals("1") || list.get(position).order_type.equals("2")) {
                holder.reimburseButton.setVisibility(View.VISIBLE);
                holder.reimburseButton.setText("申请退款");
                holder.tvQuery.setVisibility(View.GONE);
            } else if (list.get(position).order_type.equals("3")) {
                holder.reimburseButton.setVisibility(View.GONE);
                holder.tvQuery.setVisibility(View.VISIBLE);
                // Adds the underline flag to the existing paint flags, so other flags stay set.
                holder.tvQuery.getPaint().setFlags(holder.tvQuery.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
            } else {
                holder.tvQuery.setVisibility(View.GONE);
            }
        } else if (list.get(position).status.equals("1") && Integer.parseInt(list.get(position).begin_time) > 0) {
            holder.payButton.setVisibility(View.VISIBLE);
            type="续单";
            holder.payButton.setText("续单");
            holder.tvQuery.setVisibility(View.GONE);
            holder.tvStates.setText(list.get(position).order_status);
            holder.reimburseButton.setVisibility(View.GONE);
        } else {
            // The fallback hides every action view and leaves type empty.
            holder.tvQuery.setVisibility(View.GONE);
            holder.payButton.setVisibility(View.GONE);
            holder.reimburseButton.setVisibility(View.GONE);
            holder.tvStates.setText(list.get(position).order_status);
            type="";
        }

        // Repeats the unpaid test from the chain to style the cancel button. An unpaid order with
        // is_cancel "1" gets the grey outlined style, and any non-unpaid order gets the theme
        // background with white text. An unpaid order with another is_cancel value keeps whatever
        // style the view already had.
        if (!list.get(position).status.equals("3") && Double.parseDouble(list.get(position).order_amount) > 0
                && list.get(position).pay_status.equals("0")){
            if (list.get(position).is_cancel.equals("1")) {
                holder.cancelOderButton.setBackgroundResource(R.drawable.daoyuanjiao_touming_hui_shape);
                holder.cancelOderButton.setTextColor(context.getResources().getColor(R.color.theme_tv_color));
            }
        }else {
            holder.cancelOderButton.setBackgroundResource(R.drawable.button_shape_theme);
            holder.cancelOderButton.setTextColor(Color.WHITE);
        }
        // Loads the avatar as a circle from head_pic into the row's image view.
        H_ImageLoadUtils.setCirclePerchPhoto(context, list.get(position).head_pic, holder.imLoge);
        holder.tvName.setText(list.get(position).nickname);
        holder.tvTime.setText(list.get(position).add_time);
        holder.imTitleName.setText("类别：" + list.get(position).name);
        holder.tvCont.setText("数量：" + list.get(position).goods_num);
        holder.tvAmount.setText(list.get(position).order_amount);

        // Only order types "1", "2" and "3" set this text. Any other type leaves the text the view
        // already had.
        if (list.get(position).order_type.equals("1") || list.get(position).order_type.equals("2")) {
            holder.tvGameType.setText("服务类型：技能服务");
        } else if (list.get(position).order_type.equals("3")) {
            holder.tvGameType.setText("服务类型：上分服务");
        }

        // The win/loss counts show only for order type "3" in status "2", "4" or "6"; every other
        // row hides that row.
        if (list.get(position).order_type.equals("3")) {
            if (list.get(position).status.equals("2") || list.get(position).status.equals("4") || list.get(position).status.equals("6")) {
                holder.llVictoryOrDefeat.setVisibility(View.VISIBLE);
                holder.tvSheng.setText(list.get(position).victory_num);
                holder.tvFu.setText(list.get(position).defeat_num);
            } else {
                holder.llVictoryOrDefeat.setVisibility(View.GONE);
            }
        } else {
            holder.llVictoryOrDefeat.setVisibility(View.GONE);
        }
        // The contact link starts an ACTION_VIEW intent for a fixed web address, using the
        // adapter's context.
        holder.tvQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent s = new Intent();
                s.setAction("android.intent.action.VIEW");
                Uri u = Uri.parse("http://contact.example/s/wpa?_type=wpa");
                s.setData(u);
                context.startActivity(s);
            }
        });

        if (null != mOnItemClickListerer) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Each tap handler passes the row view, not the tapped button. It also
                        // passes the position captured at bind time, and prints any exception from
                        // the listener instead of letting it reach the click dispatch.
                        mOnItemClickListerer.onItemClick(holder.itemView, position);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }

        if (null != mOnItemCancelOderButtonClickListerer) {
            holder.cancelOderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        mOnItemCancelOderButtonClickListerer.onItemClick(holder.itemView, position);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }

        if (null != mOnItemPayButtonClickListerer) {
            // Copied into a final local so the click handler can capture the label chosen for this
            // bind.
            final String finalPayType = type;
            holder.payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        mOnItemPayButtonClickListerer.onItemClick(holder.itemView, position, finalPayType);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }

        if (null != mOnItemReimburseButtonClickListerer) {
            holder.reimburseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        mOnItemReimburseButtonClickListerer.onItemClick(holder.itemView, position);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * Looks up each view by id once, when the holder is created, so binds reuse the references.
     */
    class MyBuyPlayListHolder extends RecyclerView.ViewHolder {
        ImageView imLoge;
        TextView tvName;
        TextView tvTime;
        TextView imTitleName;
        TextView tvCont;
        TextView tvAmount;
        TextView tvGameType;
        TextView tvSheng;
        TextView tvFu;
        LinearLayout llVictoryOrDefeat;
        TextView tvQuery;
        TextView cancelOderButton;
        TextView payButton;
        TextView tvStates;
        TextView reimburseButton;

        public MyBuyPlayListHolder(View itemView) {
            super(itemView);
            imLoge = itemView.findViewById(R.id.iv_order_list_avatar);
            tvName = itemView.findViewById(R.id.tv_order_list_nickname);
            tvTime = itemView.findViewById(R.id.tv_order_list_add_time);
            tvGameType = itemView.findViewById(R.id.tvGameType);
            tvSheng = itemView.findViewById(R.id.tvSheng);
            tvFu = itemView.findViewById(R.id.tvFu);
            tvQuery = itemView.findViewById(R.id.tvQuery);
            tvStates = itemView.findViewById(R.id.tv_order_order_status);
            imTitleName = itemView.findViewById(R.id.tv_order_list_name);
            tvCont = itemView.findViewById(R.id.tv_order_list_goods_num);
            tvAmount = itemView.findViewById(R.id.tv_order_list_total_amount);
            cancelOderButton = itemView.findViewById(R.id.tv_order_list_dele_status);
            payButton = itemView.findViewById(R.id.tv_order_list_pay_status);
            reimburseButton = itemView.findViewById(R.id.tv_order_list_pay_reimburse);
            llVictoryOrDefeat = itemView.findViewById(R.id.llVictoryOrDefeat);
        }
    }
}
