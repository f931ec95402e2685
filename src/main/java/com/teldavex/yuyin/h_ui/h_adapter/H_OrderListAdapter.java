/*
 * Binds a list of orders to rows of a refreshable list built on BaseRecyclerAdapter. For each row,
 * onBindViewHolder reads the order's string status fields to choose which of the two action
 * buttons show and what they say. It then fills in the avatar, name, time, status text, category,
 * count, service type, win/loss counts and commission. The pay button's label is kept as payType
 * and passed, with the row position, to whichever button listener fires. Listeners are attached to
 * views only during binding, so a listener set later reaches a row only when that row is bound
 * again.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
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
 * 我的订单
 */
public class H_OrderListAdapter extends BaseRecyclerAdapter<H_OrderListAdapter.OrderListHolder> {

    /**
     * Only the reference is stored, so the caller and the adapter share one list. It must not be
     * null, because the item count and every bind read it without a check.
     */
    private List<H_OrderListInfo.Order_list> list;
    private Context context;
    private LayoutInflater mInflater;

    public H_OrderListAdapter(Context context, List<H_OrderListInfo.Order_list> stringList) {
        super();
        this.context = context;
        this.list = stringList;
        // Built once from the constructor's context and reused for every row inflated in
        // onCreateViewHolder.
        mInflater = LayoutInflater.from(context);

    }

    // 点击监听
    public OnItemClickListener mOnItemClickListerer;
    /**
     * These listeners are public and also have setters. onBindViewHolder reads them, and a null
     * listener leaves that button with no click handler from this bind.
     */
    public OnItemCancelOderButtonClickListener mOnItemCancelOderButtonClickListerer;
    public OnItemPayButtonClickListener mOnItemPayButtonClickListerer;

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * payType gets the action label of the row's payButton, so the receiver can tell which state
     * the row was in.
     */
    public interface OnItemCancelOderButtonClickListener {
        public void onItemClick(View view, int position, String payType);
    }

    /**
     * Gets the same payType as the cancel listener. For example, an accepted order that has not
     * started passes "开始服务".
     */
    public interface OnItemPayButtonClickListener {
        public void onItemClick(View view, int position, String payType);
    }


    public void setmOnItemClickListerer(OnItemClickListener onItemClickListerer) {
        this.mOnItemClickListerer = onItemClickListerer;
    }

    public void setmOnItemCancelOderButtonClickListerer(OnItemCancelOderButtonClickListener onItemCancelOderButtonClickListerer) {
        this.mOnItemCancelOderButtonClickListerer = onItemCancelOderButtonClickListerer;
    }

    public void setmOnItemPayButtonClickListerer(OnItemPayButtonClickListener onItemPayButtonClickListerer) {
        this.mOnItemPayButtonClickListerer = onItemPayButtonClickListerer;
    }


    @Override
    public int getAdapterItemCount() {
        return list.size();
    }

    @Override
    public OrderListHolder getViewHolder(View view) {
        return new OrderListHolder(view);
    }

    @Override
    public OrderListHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean hasFooter) {
        // attachToRoot is false: parent only supplies layout params, and the RecyclerView adds the
        // view itself.
        View view = mInflater.inflate(R.layout.h_item_order_list, parent, false);
        OrderListHolder holder = new OrderListHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final OrderListHolder holder, final int position, boolean isHeader) {
        // Stays empty unless a branch below sets it. The listeners get the value it holds when
        // binding ends, so an order that can only be cancelled passes this empty value.
        String payType = "";
        // is_cancel is compared as text, and only "1" shows the cancel button. The label is set
        // again here because a recycled holder may still show "拒绝" from a refund-request row.
        if (list.get(position).is_cancel.equals("1")) {
            //可以取消
            holder.cancelOderButton.setVisibility(View.VISIBLE);
            holder.cancelOderButton.setText("取消订单");
        } else {
            //不能取消
            holder.cancelOderButton.setVisibility(View.GONE);
        }
        // At most one branch runs, tested in order. Status "0" with pay_status "1" waits for
        // acceptance. Status "1" splits on begin_time: "0" means not started, a positive number
        // means started. Status "5" with reStatus "0" is a pending request (退单).
        if (list.get(position).status.equals("0") && list.get(position).pay_status.equals("1")) {
            //等待接单
            holder.payButton.setVisibility(View.VISIBLE);
            holder.payButton.setText("接受订单");
            payType = "接受订单";
        } else if (list.get(position).status.equals("1") && list.get(position).begin_time.equals("0")) {
            //已接单
            holder.payButton.setVisibility(View.VISIBLE);
            holder.payButton.setText("开始服务");
            payType = "开始服务";
            // When the cancel button shows next to "开始服务", it is restyled with the outlined grey
            // shape and the theme text colour.
            if (list.get(position).is_cancel.equals("1")) {
                holder.cancelOderButton.setBackgroundResource(R.drawable.daoyuanjiao_touming_hui_shape);
                holder.cancelOderButton.setTextColor(context.getResources().getColor(R.color.theme_tv_color));
            }
        } else if (list.get(position).status.equals("1") && Integer.parseInt(list.get(position).begin_time) > 0) {
            //开始服务
            holder.payButton.setVisibility(View.VISIBLE);
            // Reached only when begin_time is not "0" and parses to a value above zero. parseInt
            // runs in this condition, so begin_time must be integer text whenever status is "1".
            holder.payButton.setText("结束服务");
            payType = "结束服务";
        } else if (list.get(position).status.equals("5") && list.get(position).reStatus.equals("0")) {
            //退单
            holder.cancelOderButton.setVisibility(View.VISIBLE);
            holder.payButton.setVisibility(View.VISIBLE);
            // Both buttons show here whatever is_cancel holds, relabelled as reject and agree.
            // Both listeners get the same "同意与拒绝", so a handler knows which button was tapped only
            // by which listener fired.
            holder.cancelOderButton.setText("拒绝");
            holder.payButton.setText("同意");
            holder.cancelOderButton.setBackgroundResource(R.drawable.daoyuanjiao_touming_hui_shape);
            holder.cancelOderButton.setTextColor(context.getResources().getColor(R.color.theme_tv_color));
            payType = "同意与拒绝";
        } else {
            //隐藏操作按钮
            holder.payButton.setVisibility(View.GONE);
        }


        // The avatar is drawn as a circle by the shared image helper.
        H_ImageLoadUtils.setCirclePerchPhoto(context, list.get(position).head_pic, holder.imLoge);

        holder.tvName.setText(list.get(position).nickname);
        holder.tvTime.setText(list.get(position).add_time);
        // Status "5" rows show returnStatus; every other status shows order_status.
        if (list.get(position).status.equals("5")) {
            holder.tvStates.setText(list.get(position).returnStatus);
        } else {
            holder.tvStates.setText(list.get(position).order_status);
        }


        // A null category still shows the "类别：" prefix, followed by blanks.
        if (list.get(position).name != null) {
            holder.imTitleName.setText("类别：" + list.get(position).name);
        } else {
            holder.imTitleName.setText("类别：  ");
        }

        holder.tvCont.setText("数量：" + list.get(position).goods_num);

        // order_type "1" and "2" both map to skill service and "3" to rank-up service. Any other
        // value sets no text in this step.
        if (list.get(position).order_type.equalsIgnoreCase("1") || list.get(position).order_type.equalsIgnoreCase("2")) {
            holder.tvGameType.setText("服务类型：技能服务");
        } else if (list.get(position).order_type.equalsIgnoreCase("3")) {
            holder.tvGameType.setText("服务类型：上分服务");
        }

        // Win and loss counts show only for type "3" orders whose status is "2", "4" or "6". Every
        // other combination hides that row section.
        if (list.get(position).order_type.equalsIgnoreCase("3")) {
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
        // Commission is shown as the raw text from the order, with no formatting.
        holder.tvAmount.setText(list.get(position).seller_commission);


        // position is captured at bind time, so a click reports the index the row had when it was
        // last bound.
        if (mOnItemClickListerer != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Anything the handler throws is caught and printed, so it does not propagate
                    // out of the click callback.
                    try {
                        mOnItemClickListerer.onItemClick(holder.itemView, position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        if (mOnItemCancelOderButtonClickListerer != null) {
            // Copied to a final local so the anonymous listener can capture it. Both buttons of a
            // row see the same value.
            final String finalPayType = payType;
            holder.cancelOderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        mOnItemCancelOderButtonClickListerer.onItemClick(holder.itemView, position, finalPayType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        if (mOnItemPayButtonClickListerer != null) {
            final String finalPayType = payType;
            holder.payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        mOnItemPayButtonClickListerer.onItemClick(holder.itemView, position, finalPayType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }


    }

    /**
     * Looks up every row view once at creation, so binding only sets values on the cached
     * references.
     */
    class OrderListHolder extends RecyclerView.ViewHolder {
        ImageView imLoge;
        TextView imTitleName;
        TextView tvName;
        TextView tvTime;
        TextView tvCont;
        TextView tvAmount;
        TextView tvStates;
        TextView cancelOderButton;
        TextView payButton;

        LinearLayout llVictoryOrDefeat;
        TextView tvGameType;
        TextView tvSheng;
        TextView tvFu;

        public OrderListHolder(View view) {
            super(view);
            imLoge = (ImageView) view.findViewById(R.id.iv_order_list_avatar);
            tvName = (TextView) view.findViewById(R.id.tv_order_list_nickname);
            tvTime = (TextView) view.findViewById(R.id.tv_order_list_add_time);
            tvStates = (TextView) view.findViewById(R.id.tv_order_order_status);

            imTitleName = (TextView) view.findViewById(R.id.tv_order_list_name);
            tvCont = (TextView) view.findViewById(R.id.tv_order_list_goods_num);
            tvAmount = (TextView) view.findViewById(R.id.tv_order_list_total_amount);
            //取消订单按钮
            cancelOderButton = (TextView) view.findViewById(R.id.tv_order_list_dele_status);
            //接受订单按钮  开始服务按钮 结束服务按钮 同意与拒绝
            payButton = (TextView) view.findViewById(R.id.tv_order_list_pay_status);
            llVictoryOrDefeat = view.findViewById(R.id.llVictoryOrDefeat);
            tvGameType = view.findViewById(R.id.tvGameType);
            tvSheng = view.findViewById(R.id.tvSheng);
            tvFu = view.findViewById(R.id.tvFu);
        }
    }
}
