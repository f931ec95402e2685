/*
 * Renders each comment of a record into one TextView as colored, tappable text and reports taps
 * through OnItemClickListener. onBindViewHolder clears the view and then picks a layout. It uses a
 * reply layout ("nickname回复reply_name：content") when reply_name is non-empty, and a plain layout
 * ("nickname：content") otherwise. Each layout has a face branch, chosen when content holds
 * "[face:" and "]". That branch appends only the spanned header and passes content to H_FaceUtils.
 * Name taps report "dashenORuser". Content taps report "delete_comment" when the comment's user_id
 * matches the one saved under "sp_userinfo", and "huifu_comment" otherwise.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_RecordRecordInfo;
import com.teldavex.yuyin.h_interfaces.H_FaceListener;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.face.H_FaceUtils;

import java.util.List;

public class H_FindDongTaiXiangQingCommentAdapter extends RecyclerView.Adapter<H_FindDongTaiXiangQingCommentAdapter.MyViewHolder> {
    private Context context;
    /**
     * Held by reference as passed in, so caller changes show up on the next bind and in
     * getItemCount. Every click handler calls data.get(position) at tap time, so it reads whatever
     * the list holds at that index then.
     */
    private List<H_RecordRecordInfo.ResultBean.RecordCommentBean> data;
    private LayoutInflater inflater;

    /**
     * The name and content handlers call this without a null check, so it has to be set through
     * setmOnItemClickListerer before rows can be tapped.
     */
    public OnItemClickListener mOnItemClickListerer;

    private String record_id;
    /**
     * One H_FaceUtils instance serves every row this adapter binds.
     */
    private H_FaceUtils faceUtils = new H_FaceUtils();

    public interface OnItemClickListener {
        /**
         * action is "dashenORuser", "delete_comment" or "huifu_comment". record_id is the
         * comment's own getId(), not the adapter's record_id field. view is null when the call
         * comes from a face listener.
         */
        void onItemClick(View view, int position, String action, String record_id, String user_id, String nickName);
    }

    public H_FindDongTaiXiangQingCommentAdapter(Context context, List<H_RecordRecordInfo.ResultBean.RecordCommentBean> data, String record_id) {
        this.data = data;
        this.context = context;
        this.record_id = record_id;
        inflater = LayoutInflater.from(this.context);
    }

    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name1;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The holder exposes only this TextView; names, the "回复" word and content are all
            // drawn into it.
            tv_name1 = itemView.findViewById(R.id.tv_name1);
        }
    }

    @Override
    public H_FindDongTaiXiangQingCommentAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates h_adapter_find_comment; viewType is not used.
        View view = inflater.inflate(R.layout.h_adapter_find_comment, parent, false);
        H_FindDongTaiXiangQingCommentAdapter.MyViewHolder holder = new H_FindDongTaiXiangQingCommentAdapter.MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(H_FindDongTaiXiangQingCommentAdapter.MyViewHolder holder, final int position) {
        // Cleared first because every layout method uses append; a recycled holder would otherwise
        // keep the previous row's text ahead of the new one.
        holder.tv_name1.setText("");

        // A null or empty reply_name both count as a comment with no reply target.
        if (data.get(position).getReply_name() != null && !data.get(position).getReply_name().equals("")) {
            setHuiFuDongtai(position, holder);
        } else {
            setHuiFuUser(position, holder);
        }

        // Returning true marks the long press as consumed, so the TextView takes no further action
        // for it.
        holder.tv_name1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
    }

    /**
     * 回复他人的评论
     */
    private void setHuiFuDongtai(final int position, H_FindDongTaiXiangQingCommentAdapter.MyViewHolder holder) {

        // Only checks that both markers occur somewhere in content, not their order or pairing;
        // any match sends the whole content through H_FaceUtils instead of into a content span.
        if (data.get(position).getContent().contains("[face:") && data.get(position).getContent().contains("]")) {
            setHuiFuDongtaiFace(position, holder);
        } else {
            setHuiFuDongtaiNoFace(position, holder);
        }
    }

    private void setHuiFuDongtaiFace(final int position, H_FindDongTaiXiangQingCommentAdapter.MyViewHolder holder) {
        int user_name_length = data.get(position).getNickname().toString().length();
        int reply_name_length = data.get(position).getReply_name().toString().length();

        // Content is not part of this string; H_FaceUtils adds it after the header. With nickname
        // "Ann" and reply_name "Bob" this is "Ann回复Bob：", 9 characters.
        SpannableString spanableInfo = new SpannableString(data.get(position).getNickname() + "回复" + data.get(position).getReply_name()+ "：");
        /******昵称*****/
        ClickableSpan cs0 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mOnItemClickListerer.onItemClick(widget, position, "dashenORuser",
                        data.get(position).getId(), data.get(position).getUser_id(), data.get(position).getNickname());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the default link color and underline; the next two lines replace
                // both, so the name reads as colored plain text.
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.comment_author_color));
                ds.setUnderlineText(false);
            }
        };
        /******回复*****/
        ClickableSpan cs1 = new ClickableSpan() {
            // Tapping "回复" does nothing; this span only gives the word commend_tv_color without an
            // underline.
            @Override
            public void onClick(View widget) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.commend_tv_color));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan cs2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The replied-to name reports getTo_user_id as the user, together with the
                // replied-to name.
                mOnItemClickListerer.onItemClick(widget, position, "dashenORuser",
                        data.get(position).getId(), data.get(position).getTo_user_id(), data.get(position).getReply_name());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.comment_author_color));
                ds.setUnderlineText(false);
            }
        };
        // The +2 is the length of "回复". For "Ann回复Bob：" the three spans cover 0..3, 3..5 and 5..8,
        // leaving the "：" at index 8 without a span.
        spanableInfo.setSpan(cs0, 0, user_name_length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 应用点击事件前景色
        spanableInfo.setSpan(cs1, user_name_length, user_name_length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 应用点击事件前景色
        spanableInfo.setSpan(cs2, user_name_length + 2, user_name_length + 2 + reply_name_length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 应用点击事件前景色
        holder.tv_name1.setHighlightColor(Color.TRANSPARENT); // 设置点击后的颜色为透明色
        holder.tv_name1.append(spanableInfo);
        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan onClick
        // methods.
        holder.tv_name1.setMovementMethod(LinkMovementMethod.getInstance());

        // Gets the full content, face markers included, plus a listener that H_FaceUtils may call.
        // That listener passes null as the view, unlike the span handlers.
        faceUtils.addFacesToTextView(context, holder.tv_name1, data.get(position).getContent(), new H_FaceListener() {
            @Override
            public void Listener(int num) {

                if (H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id").equals(data.get(position).getUser_id())) {
                    mOnItemClickListerer.onItemClick(null, position, "delete_comment",
                            data.get(position).getId(), data.get(position).getUser_id(), data.get(position).getNickname());
                } else {
                    mOnItemClickListerer.onItemClick(null, position, "huifu_comment",
                            data.get(position).getId(), data.get(position).getUser_id(), data.get(position).getNickname());
                }
            }
        }, "comment");

    }

    private void setHuiFuDongtaiNoFace(final int position, H_FindDongTaiXiangQingCommentAdapter.MyViewHolder holder) {
        int user_name_length = data.get(position).getNickname().length();
        int reply_name_length = data.get(position).getReply_name().toString().length();
        // Content is part of this string, so cs3 can cover it. For "Ann回复Bob：hi" the spans are cs0
        // 0..3, cs1 3..5, cs2 5..8 and cs3 8..11, with the "：" inside cs3.
        SpannableString spanableInfo = new SpannableString(data.get(position).getNickname() + "回复" + data.get(position).getReply_name() + "：" + data.get(position).getContent());
        /******昵称*****/
        ClickableSpan cs0 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mOnItemClickListerer.onItemClick(widget, position, "dashenORuser",
                        data.get(position).getId(), data.get(position).getUser_id(), data.get(position).getNickname());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.comment_author_color));
                ds.setUnderlineText(false);
            }
        };
        /******回复*****/
        ClickableSpan cs1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.commend_tv_color));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan cs2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mOnItemClickListerer.onItemClick(widget, position, "dashenORuser",
                        data.get(position).getId(), data.get(position).getTo_user_id(), data.get(position).getReply_name());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.comment_author_color));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan cs3 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Compares the user_id saved under "sp_userinfo" with the comment author's
                // user_id. A match offers deletion; anything else, including a missing saved id
                // that differs, offers a reply.
                if (H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id").equals(data.get(position).getUser_id())) {
                    mOnItemClickListerer.onItemClick(widget, position, "delete_comment",
                            data.get(position).getId(), data.get(position).getUser_id(), data.get(position).getNickname());
                } else {
                    mOnItemClickListerer.onItemClick(widget, position, "huifu_comment",
                            data.get(position).getId(), data.get(position).getUser_id(), data.get(position).getNickname());
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Content shares commend_tv_color with "回复", so only the two names stand out in
                // comment_author_color.
                ds.setColor(context.getResources().getColor(R.color.commend_tv_color));
                ds.setUnderlineText(false);
            }
        };
        spanableInfo.setSpan(cs0, 0, user_name_length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 应用点击事件前景色
        spanableInfo.setSpan(cs1, user_name_length, user_name_length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 应用点击事件前景色
        spanableInfo.setSpan(cs2, user_name_length + 2, user_name_length + reply_name_length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 应用点击事件前景色
        spanableInfo.setSpan(cs3, user_name_length + reply_name_length + 2, spanableInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 应用点击事件前景色
        holder.tv_name1.setHighlightColor(Color.TRANSPARENT); // 设置点击后的颜色为透明色
        holder.tv_name1.append(spanableInfo);
        holder.tv_name1.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 没有回复对象的评论
     */
    private void setHuiFuUser(final int position, H_FindDongTaiXiangQingCommentAdapter.MyViewHolder holder) {

        // A null nickname skips both branches, leaving the row blank because onBindViewHolder
        // already cleared it.
        if (data.get(position).getNickname() != null) {

            if (data.get(position).getContent().contains("[face:") && data.get(position).getContent().contains("]")) {
                setHuiFuUserFace(position, holder);
            } else {
                setHuiFuUserNoFace(position, holder);
            }
        }

    }

    private void setHuiFuUserFace(final int position, H_FindDongTaiXiangQingCommentAdapter.MyViewHolder holder) {

        int user_name_length = data.get(position).getNickname().toString().length();
        // Only "nickname：" is built here, and only the nickname is spanned. The colon gets no
        // span, and content follows from H_FaceUtils.
        SpannableString spanableInfo = new SpannableString(data.get(position).getNickname() + "：");

        /******昵称*****/
        ClickableSpan cs0 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mOnItemClickListerer.onItemClick(widget, position, "dashenORuser",
                        data.get(position).getId(), data.get(position).getUser_id(), data.get(position).getNickname());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.comment_author_color));
                ds.setUnderlineText(false);
            }
        };


        spanableInfo.setSpan(cs0, 0, user_name_length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 应用点击事件前景色
        holder.tv_name1.setHighlightColor(Color.TRANSPARENT); // 设置点击后的颜色为透明色
        holder.tv_name1.append(spanableInfo);
        holder.tv_name1.setMovementMethod(LinkMovementMethod.getInstance());

        // Same author check as the content span of the plain layout, but the listener is called
        // with a null view.
        faceUtils.addFacesToTextView(context, holder.tv_name1, data.get(position).getContent(), new H_FaceListener() {
            @Override
            public void Listener(int num) {
                if (H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id").equals(data.get(position).getUser_id())) {
                    mOnItemClickListerer.onItemClick(null, position, "delete_comment",
                            data.get(position).getId(), data.get(position).getUser_id(), data.get(position).getNickname());
                } else {
                    mOnItemClickListerer.onItemClick(null, position, "huifu_comment",
                            data.get(position).getId(), data.get(position).getUser_id(), data.get(position).getNickname());
                }
            }
        }, "comment");

    }

    private void setHuiFuUserNoFace(final int position, H_FindDongTaiXiangQingCommentAdapter.MyViewHolder holder) {

        int user_name_length = data.get(position).getNickname().toString().length();
        SpannableString spanableInfo = new SpannableString(data.get(position).getNickname() + "：" + data.get(position).getContent());

        /******昵称*****/
        ClickableSpan cs0 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mOnItemClickListerer.onItemClick(widget, position, "dashenORuser",
                        data.get(position).getId(), data.get(position).getUser_id(), data.get(position).getNickname());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.comment_author_color));
                ds.setUnderlineText(false);
            }
        };
        /******评论内容*****/
        ClickableSpan cs2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id").equals(data.get(position).getUser_id())) {
                    mOnItemClickListerer.onItemClick(widget, position, "delete_comment",
                            data.get(position).getId(), data.get(position).getUser_id(), data.get(position).getNickname());
                } else {
                    mOnItemClickListerer.onItemClick(widget, position, "huifu_comment",
                            data.get(position).getId(), data.get(position).getUser_id(), data.get(position).getNickname());
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.commend_tv_color));
                ds.setUnderlineText(false);
            }
        };

        spanableInfo.setSpan(cs0, 0, user_name_length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 应用点击事件前景色
        // Starts at user_name_length, so the colon belongs to the content span. With "Ann：hi",
        // cs0 is 0..3 and cs2 is 3..6.
        spanableInfo.setSpan(cs2, user_name_length, spanableInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 应用点击事件前景色


        holder.tv_name1.setHighlightColor(Color.TRANSPARENT); // 设置点击后的颜色为透明色
        holder.tv_name1.append(spanableInfo);
        holder.tv_name1.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        return data == null ? 0 : data.size();
    }
}
