/*
 * Binds a conversation list, held in one H_NewsListInfo.resultData, into swipeable rows whose root
 * is an H_SwipeMenuLayout. onBindViewHolder branches on each entry's id. The fixed ids -10 to -15
 * get rows with swiping turned off; tapping one opens a page from msg_url through
 * H_SetEncrypt.setH5Page or, for -14, starts H_Activity_new_recommend. Any other id gets a normal
 * chat row with delete and pin buttons. Badges go through setRedView, fed either by count fields
 * on the result object or by the IM SDK's unread count for the row's perfect_number. Delete and
 * pin go to onSwipeListener and row taps to OnItemClickListener, and once closeAdapter sets
 * iscloseAdapter the handlers stop acting.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_NewsListInfo;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_SetEncrypt;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_module.news.H_Activity_new_recommend;
import com.teldavex.yuyin.h_ui.h_myview.H_SwipeMenuLayout;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.ext.message.TIMConversationExt;

/**
 * 消息列表
 */

public class H_FullDelDemoAdapter extends RecyclerView.Adapter<H_FullDelDemoAdapter.FullDelDemoVH> {
    private LayoutInflater mInfalter;
    private Context mContext;
    private onSwipeListener mOnSwipeListener;

    /**
     * Shared by every bind and every click. Its list must line up with the positions RecyclerView
     * reports, and its sys_count, order_count and record_count fields feed the badges of the -10,
     * -11 and -12 rows.
     */
    private H_NewsListInfo.resultData mDatas;

    /**
     * Only closeAdapter sets this, and nothing sets it back to false, so a closed adapter stays
     * inert for as long as it lives.
     */
    private boolean iscloseAdapter = false;  //为true时禁止点击删除之类的操作


    /**
     * datas may be null: getItemCount then reports zero, so no bind ever reads it.
     */
    public H_FullDelDemoAdapter(Context context, H_NewsListInfo.resultData datas) {
        this.mContext = context;
        this.mInfalter = LayoutInflater.from(context);
        this.mDatas = datas;
    }


    //  通过接口向外传点击的对象
    public interface OnItemClickListener {
        /**
         * position is the position captured when the row was bound; perfect_number and seller_id
         * come from that row's entry.
         */
        void onItemClick(int position, String perfect_number, String seller_id);
    }

    /**
     * Read while a normal row is being bound, so it has to be set before binding for those rows to
     * get a tap handler.
     */
    public OnItemClickListener mOnItemClickListerer;

    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }


    @Override
    public FullDelDemoVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false so RecyclerView can attach it itself. The
        // layout's root must be an H_SwipeMenuLayout, because the bind and swipe helpers cast
        // itemView to it.
        FullDelDemoVH vh = new FullDelDemoVH(mInfalter.inflate(R.layout.h_item_cst_swipe, parent, false));
        return vh;
    }


    @Override
    public void onBindViewHolder(final FullDelDemoVH holder, final int position) {

        ((H_SwipeMenuLayout) holder.itemView).setIos(false).setLeftSwipe(true);

        // Holders are recycled between rows of every type, so the text fields are set again on
        // each bind.
        holder.tvContent.setText(mDatas.list.get(position).content);
        holder.tvName.setText(mDatas.list.get(position).nickname);
        holder.tvTime.setText(mDatas.list.get(position).created);
        // btnUnRead is hidden for every kind of row.
        holder.btnUnRead.setVisibility(View.GONE);

        // Only the last row hides its divider. With 5 entries, position 4 gives 4 + 1 == 5 and
        // hides it, while positions 0 to 3 show it.
        if (position + 1 == mDatas.list.size()) {
            holder.fenjiexian.setVisibility(View.GONE);
        } else {
            holder.fenjiexian.setVisibility(View.VISIBLE);
        }


        // Each branch sets every view it uses, because a recycled holder may carry state from a
        // different kind of row. The ids are compared as strings, and id must be non-null or
        // equals throws.
        if (mDatas.list.get(position).id.equals("-10")) {            //  -10 官方通知之类的
            // Turning swipe off also hides the delete and pin buttons.
            setCloseSwipe(holder);

            // sys_count is passed as text; null, empty or "0" hides the badge.
            setRedView(mDatas.sys_count, holder.tv_red);

            H_ImageLoadUtils.setCirclePerchPhoto(mContext, mDatas.list.get(position).head_pic, holder.imLoge);
            holder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When H_Check.isFastShortClick() returns false, the tap is dropped before
                    // anything else runs.
                    if (!H_Check.isFastShortClick()) return;
                    if (!iscloseAdapter) {
                        try {
                            // Uses the bind-time position rather than the holder's current one.
                            // Any exception from building or opening the page is caught and only
                            // logged.
                            H_SetEncrypt.setH5Page(mContext, mDatas.list.get(position).msg_url, "1");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            // Returning true consumes the long press, so no click follows it and nothing else
            // happens.
            holder.rlItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    return true;
                }
            });

            // The background is reset to white in every branch, so a recycled row never keeps
            // another row's colour.
            holder.mSwipeMenuLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else if (mDatas.list.get(position).id.equals("-11")) {     //  -11 订单通知之类的
            setCloseSwipe(holder);

            // order_count drives this row's badge in the same way sys_count drives the -10 row.
            setRedView(mDatas.order_count, holder.tv_red);

            H_ImageLoadUtils.setCirclePerchPhoto(mContext, mDatas.list.get(position).head_pic, holder.imLoge);
            holder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!H_Check.isFastShortClick()) return;
                    if (!iscloseAdapter) {
                        // There is no try block around this call, so an exception from setH5Page
                        // leaves this handler uncaught.
                        H_SetEncrypt.setH5Page(mContext, mDatas.list.get(position).msg_url,"1");
                    }
                }
            });

            holder.rlItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    return true;
                }
            });

            holder.mSwipeMenuLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else if (mDatas.list.get(position).id.equals("-12")) {    //  -12 交易记录之类的
            setCloseSwipe(holder);

            // record_count drives this row's badge.
            setRedView(mDatas.record_count, holder.tv_red);

            H_ImageLoadUtils.setCirclePerchPhoto(mContext, mDatas.list.get(position).head_pic, holder.imLoge);
            holder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!H_Check.isFastShortClick()) return;
                    if (!iscloseAdapter) {
                        try {
                            H_SetEncrypt.setH5Page(mContext, mDatas.list.get(position).msg_url, "1");
                        } catch (Exception e) {
                            // A failure here shows a toast about bad data before the stack trace
                            // is logged.
                            H_ToastUtil.show("数据错误，数组下标越界");
                            e.printStackTrace();
                        }
                    }
                }
            });

            holder.rlItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    return true;
                }
            });


            holder.mSwipeMenuLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else if (mDatas.list.get(position).id.equals("-13")) {
            setCloseSwipe(holder);
            // The -13 row has no badge: tv_red is hidden directly instead of going through
            // setRedView.
            holder.btnTop.setVisibility(View.GONE);
            holder.tv_red.setVisibility(View.GONE);

            H_ImageLoadUtils.setCirclePerchPhoto(mContext, mDatas.list.get(position).head_pic, holder.imLoge);
            holder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!H_Check.isFastShortClick()) return;
                    if (!iscloseAdapter) {
                        H_SetEncrypt.setH5Page(mContext, mDatas.list.get(position).msg_url, "1");
                    }
                }
            });

            holder.rlItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    return true;
                }
            });

            holder.mSwipeMenuLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else if (mDatas.list.get(position).id.equals("-14")) {    //  -14 每日推荐

            setCloseSwipe(holder);
            holder.btnTop.setVisibility(View.GONE);
            holder.tv_red.setVisibility(View.GONE);

            H_ImageLoadUtils.setCirclePerchPhoto(mContext, mDatas.list.get(position).head_pic, holder.imLoge);
            holder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!H_Check.isFastShortClick()) return;
                    if (!iscloseAdapter) {
                        // -14 opens a native screen; its msg_url is not read.
                        mContext.startActivity(new Intent(mContext, H_Activity_new_recommend.class));
                    }
                }
            });

            holder.rlItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    return true;
                }
            });

            holder.mSwipeMenuLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else if (mDatas.list.get(position).id.equals("-15")) {
            // The unread count comes from the IM SDK's C2C conversation keyed by this row's
            // perfect_number, so it reflects the SDK's local state rather than anything in mDatas.
            TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, mDatas.list.get(position).perfect_number);

            TIMConversationExt conversationExt = new TIMConversationExt(conversation);
            // Appending an empty string turns the number into text for setRedView. For example, 0
            // becomes "0", which hides the badge, and 12 becomes "12".
            String unreadCount = conversationExt.getUnreadMessageNum() + "";

            setRedView(unreadCount, holder.tv_red);

            // This row keeps swiping off even though its badge is computed like a normal chat
            // row's.
            setCloseSwipe(holder);
            holder.btnTop.setVisibility(View.GONE);


            H_ImageLoadUtils.setCirclePerchPhoto(mContext, mDatas.list.get(position).head_pic, holder.imLoge);
            holder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!H_Check.isFastShortClick()) return;
                    if (!iscloseAdapter) {
                        H_SetEncrypt.setH5Page(mContext, mDatas.list.get(position).msg_url, "1");
                    }
                }
            });

            holder.rlItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    return true;
                }
            });

            holder.mSwipeMenuLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            //  下面是正常消息设置
            setOpenSwipe(holder);

            // Normal rows reset both action buttons to visible, since the holder may last have
            // been used for a special row that hid them.
            H_ImageLoadUtils.setCirclePerchPhoto(mContext, mDatas.list.get(position).head_pic, holder.imLoge);
            holder.btnDelete.setVisibility(View.VISIBLE);
            holder.btnTop.setVisibility(View.VISIBLE);


            // An is_stick of "1" marks a pinned conversation: the pin button turns grey and offers
            // to unpin. Any other value, including null, shows the blue pin button.
            String is_stick = mDatas.list.get(position).is_stick;
            if (is_stick != null && is_stick.equals("1")) {
                holder.btnTop.setBackgroundColor(Color.parseColor("#FFBBBBBB"));
                holder.btnTop.setText("取消\n置顶");
                holder.mSwipeMenuLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                holder.btnTop.setBackgroundColor(Color.parseColor("#FF1D9AFF"));
                holder.btnTop.setText("置顶");
                holder.mSwipeMenuLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }


            // This is the same per-conversation unread lookup as the -15 row, keyed by
            // perfect_number.
            TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, mDatas.list.get(position).perfect_number);

            TIMConversationExt conversationExt = new TIMConversationExt(conversation);
            String unreadCount = conversationExt.getUnreadMessageNum() + "";

            setRedView(unreadCount, holder.tv_red);


            // Delete reports holder.getAdapterPosition(), the row's current position, so the index
            // stays right after earlier rows are removed. That value can be
            // RecyclerView.NO_POSITION (-1) while the adapter is updating. This adapter changes
            // neither mDatas nor the display itself.
            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        if (!H_Check.isFastShortClick()) return;

                                                        if (!iscloseAdapter) {
                                                            if (mOnSwipeListener != null) {
                                                                mOnSwipeListener.onDel(holder.getAdapterPosition());
                                                            }
                                                        }
                                                    }
                                                }

            );

            // Pin has no fast-click check, unlike delete, and it also reports the current adapter
            // position.
            holder.btnTop.setOnClickListener(new View.OnClickListener()

                                             {
                                                 @Override
                                                 public void onClick(View view) {

                                                     if (!iscloseAdapter) {
                                                         if (mOnSwipeListener != null) {
                                                             mOnSwipeListener.onTop(holder.getAdapterPosition());

                                                         }
                                                     }

                                                 }
                                             }

            );


            // A long press on a normal row only shows a toast telling the user to swipe to delete,
            // and it is always consumed.
            holder.rlItem.setOnLongClickListener(new View.OnLongClickListener()

                                                 {
                                                     @Override
                                                     public boolean onLongClick(View view) {
                                                         if (!iscloseAdapter) {

                                                             H_ToastUtil.show("请侧滑点击删除");

                                                         }
                                                         return true;
                                                     }
                                                 }

            );


            // The tap handler is attached only when a listener was set before this bind; without
            // one, this bind leaves rlItem's click handler as it was.
            if (mOnItemClickListerer != null) holder.rlItem.setOnClickListener(new View.OnClickListener()

                                                                               {
                                                                                   @Override
                                                                                   public void onClick(View view) {
                                                                                       if (!iscloseAdapter) {
                                                                                           try {
                                                                                               // Passes the bind-time position. Any exception from
                                                                                               // the lookup or the listener is caught and shown as
                                                                                               // a toast.
                                                                                               mOnItemClickListerer.onItemClick(position, mDatas.list.get(position).perfect_number, mDatas.list.get(position).seller_id);
                                                                                           } catch (Exception e) {
                                                                                               H_ToastUtil.show("选择异常");
                                                                                               e.printStackTrace();

                                                                                           }

                                                                                       }
                                                                                   }

                                                                               }

            );


        }

    }


    //禁用侧滑
    public void setCloseSwipe(FullDelDemoVH holder) {

        // Hides both action buttons, then stops the row root from swiping so the hidden menu
        // cannot be dragged out.
        holder.btnDelete.setVisibility(View.GONE);
        holder.btnTop.setVisibility(View.GONE);
        ((H_SwipeMenuLayout) holder.itemView).setSwipeEnable(false);


    }
    //开启侧滑

    public void setOpenSwipe(FullDelDemoVH holder) {

        // Shows both action buttons and lets the row root swipe again; normal rows need this
        // because holders are shared with special rows.
        holder.btnDelete.setVisibility(View.VISIBLE);
        holder.btnTop.setVisibility(View.VISIBLE);
        ((H_SwipeMenuLayout) holder.itemView).setSwipeEnable(true);
    }


// 设置红点

    public void setRedView(String unreadCount, TextView tv_red) {
        // Counts arrive as text, and null, empty and "0" all clear the badge. The shape is chosen
        // by length: "7" uses the _a shape, "42" the _aa shape, and three or more characters, such
        // as "150", show "99+" on the _aaa shape.
        if (unreadCount != null && !unreadCount.equals("") && !unreadCount.equals("0")) {
            if (unreadCount.length() > 2) {
                tv_red.setVisibility(View.VISIBLE);
                tv_red.setText("99+");
                tv_red.setBackgroundResource(R.drawable.xiaoyuandian_hong_shape_aaa);
            } else if (unreadCount.length() == 2) {
                tv_red.setVisibility(View.VISIBLE);
                tv_red.setText(unreadCount);
                tv_red.setBackgroundResource(R.drawable.xiaoyuandian_hong_shape_aa);
            } else {
                tv_red.setVisibility(View.VISIBLE);
                tv_red.setText(unreadCount);
                tv_red.setBackgroundResource(R.drawable.xiaoyuandian_hong_shape_a);
            }
        } else {
            // The text and background are cleared as well, so a recycled badge shows nothing.
            tv_red.setVisibility(View.GONE);
            tv_red.setText("");
            tv_red.setBackgroundResource(R.drawable.transparent);
        }


    }


    @Override
    public int getItemCount() {
        // Returns zero when either the result object or its list is null.
        if (mDatas != null && mDatas.list != null) {
            return mDatas.list.size();

        } else return 0;

    }


    /**
     * Holds the row's views, looked up once per inflated row; the layout must contain every id
     * used here.
     */
    class FullDelDemoVH extends RecyclerView.ViewHolder {
        Button btnDelete;
        TextView tvName, tvTime, tvContent, tv_red;
        ImageView imLoge;
        Button btnUnRead, btnTop;
        RelativeLayout rlItem;
        H_SwipeMenuLayout mSwipeMenuLayout;
        View fenjiexian;

        public FullDelDemoVH(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.name);
            tvTime = (TextView) itemView.findViewById(R.id.textView37);
            tv_red = (TextView) itemView.findViewById(R.id.tvUnReader);
            imLoge = (ImageView) itemView.findViewById(R.id.imloge);
            rlItem = itemView.findViewById(R.id.rlItem);
            tvContent = (TextView) itemView.findViewById(R.id.content);
            btnDelete = (Button) itemView.findViewById(R.id.btnDelete);
            btnUnRead = (Button) itemView.findViewById(R.id.btnUnRead);
            btnTop = (Button) itemView.findViewById(R.id.btnTop);
            fenjiexian = itemView.findViewById(R.id.fenjiexian);
            mSwipeMenuLayout = (H_SwipeMenuLayout) itemView.findViewById(R.id.mSwipeMenuLayout);
        }
    }


    /**
     * Returns the same listener that receives both delete and pin events.
     */
    public onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    /**
     * Both methods receive holder.getAdapterPosition() at the moment of the tap, not the bind-time
     * position.
     */
    public interface onSwipeListener {
        void onDel(int pos);

        void onTop(int pos);
    }

    /**
     * A one-way switch: after this, row taps, delete, pin and the long-press toast do nothing,
     * while rows already bound keep their look.
     */
    public void closeAdapter() {
        iscloseAdapter = true;

    }
}
