/*
 * Renders a record's comments as RecyclerView rows, each row one TextView filled from a
 * SpannableString whose parts carry their own colors and tap actions. onBindViewHolder clears the
 * reused text and picks one of four builders: a reply form "nickname回复reply name：content" when
 * reply_name is non-empty, otherwise a plain "nickname：content". Each form has a variant that
 * hands content holding "[face:" and "]" to H_FaceUtils instead of appending it as text. Name taps
 * report "dashenORuser" through OnItemClickListener, while a content tap reports "delete_comment"
 * when the stored user id matches the comment's author and otherwise calls
 * H_FindUtils.DongTaiXinagQing.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_DynamicInfo;
import com.teldavex.yuyin.h_interfaces.H_FaceListener;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.face.H_FaceUtils;
import com.teldavex.yuyin.h_tools.find.dongtai.H_FindUtils;

import java.util.List;

public class H_FindCommentAdapter extends RecyclerView.Adapter<H_FindCommentAdapter.MyViewHolder> {
    /**
     * Comments shown in order, one row each; getItemCount treats a null list as empty, and every
     * span re-reads its entry from here by the bind-time position when tapped.
     */
    private List<H_DynamicInfo.ResultBean.RecordListBean.RecordCommentBean> data;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Passed as the recordId argument of every callback and to DongTaiXinagQing.
     */
    private String record_id;
    /**
     * Only forwarded to DongTaiXinagQing when someone else's comment is tapped.
     */
    private String userID;
    /**
     * Stored as an int but forwarded to DongTaiXinagQing as a String via String.valueOf, e.g. 3
     * becomes "3".
     */
    private int deletePosition;
    private String fragment = "";
    /**
     * One instance per adapter, shared by the two face builders to turn "[face:" tokens into
     * images in the row.
     */
    private H_FaceUtils faceUtils;

    /**
     * All arguments are kept as given; the inflater is taken from the same context that the spans
     * later use for colors and preferences.
     */
    public H_FindCommentAdapter(Context context, List<H_DynamicInfo.ResultBean.RecordListBean.RecordCommentBean> data, String mRecord_id, String userID, int deletePosition, String fragment) {
        faceUtils = new H_FaceUtils();
        this.data = data;
        this.context = context;
        this.record_id = mRecord_id;
        this.userID = userID;
        this.deletePosition = deletePosition;
        this.fragment = fragment;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The action is "dashenORuser" with a user id when a name is tapped, or "delete_comment" with
     * the comment id when the user taps their own comment. recordId carries record_id.
     */
    public interface OnItemClickListener {
        //回调方法
        void onItemClick(View v, int position, String action, String recordId, String targetId);

    }

    /**
     * Must be set through the setter before a name or own-comment span is tapped, because the
     * spans call it directly at tap time.
     */
    public OnItemClickListener mOnItemClickListerer;

    //向外暴露的方法
    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    /**
     * Holds only the single TextView that every builder appends into.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name1;

        public MyViewHolder(View view) {
            super(view);
            tv_name1 = (TextView) view.findViewById(R.id.tv_name1);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.h_adapter_find_comment, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        //复用的条目先清空旧文字，下面用append拼接
        holder.tv_name1.setText("");
        // A non-null, non-empty reply_name selects the reply form; a null nickname in either
        // branch leaves the row empty after the clear above.
        if (data.get(position).getReply_name() != null && !data.get(position).getReply_name().equals("")) {
            if (data.get(position).getNickname() != null) {
                //回复动态
                setHuiFuDongtai(position, holder);
            }
        } else {
            if (data.get(position).getNickname() != null) {
                //回复用户
                setHuiFuUser(position, holder);
            }
        }

        //长按事件直接消费，不弹出复制粘贴
        holder.tv_name1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true marks the long press as handled, so the TextView's own long-press
                // handling does not run.
                return true;
            }
        });

    }

    /**
     * @param position
     * @param holder   回复动态的评论
     */
    private void setHuiFuDongtai(int position, MyViewHolder holder) {
        //1.先判断是否包含表情，如有表情则进行表情点击处理  负责处理文字点击
        if (data.get(position).getContent().contains("[face:") && data.get(position).getContent().contains("]")) {
            //包含表情
            setHuiFuDongtaiFace(position, holder);
        } else {
            //不包含表情
            setHuiFuDongtaiNoFace(position, holder);
        }
    }

    /**
     * Builds the whole reply row as text in one SpannableString with four spans covering it end to
     * end: author, "回复", reply target, and the "：" plus content.
     */
    private void setHuiFuDongtaiNoFace(final int position, MyViewHolder holder) {
        //计算各段文字长度
        int user_name_length = data.get(position).getNickname().toString().length();
        // Used with user_name_length to place the reply-target span and the start of the content
        // span.
        int reply_name_length = data.get(position).getReply_name().toString().length();
        // The literal "回复" must stay two characters, because the span offsets below are built on
        // user_name_length + 2. For example, nickname "Tom" and reply name "Ann" give
        // "Tom回复Ann：hi": 0-3 author, 3-5 回复, 5-8 reply name, 8 to the end "：hi".
        SpannableString spanString = new SpannableString(data.get(position).getNickname() + "回复" + data.get(position).getReply_name() + "：" + data.get(position).getContent());
        //设置点击
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.comment_author_color));
                ds.setUnderlineText(false);
            }

            //设置文字的点击事件
            @Override
            public void onClick(View widget) {
                // Reports the comment author's user_id, while the reply-target span below reports
                // to_user_id.
                mOnItemClickListerer.onItemClick(widget, position, "dashenORuser", record_id, data.get(position).getUser_id());
            }
        };
        spanString.setSpan(clickSpan, 0, user_name_length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置这段文字的颜色和点击事件


        // Only colors "回复" with commend_tv_color; its empty onClick makes a tap on those two
        // characters do nothing.
        ClickableSpan clickSpan_3 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.commend_tv_color));
                ds.setUnderlineText(false);
            }

            //设置文字的点击事件
            @Override
            public void onClick(View widget) {

            }
        };
        // Covers exactly the two characters after the author, from user_name_length to
        // user_name_length + 2.
        spanString.setSpan(clickSpan_3, user_name_length, user_name_length + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置这段文字的颜色和点击事件

        ClickableSpan clickSpan_2 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.comment_author_color));
                ds.setUnderlineText(false);
            }

            //设置文字的点击事件
            @Override
            public void onClick(View widget) {
                mOnItemClickListerer.onItemClick(widget, position, "dashenORuser", record_id, data.get(position).getTo_user_id());
            }
        };
        // With "Tom" and "Ann" this is 5 to 8, so the span ends where the "：" begins.
        spanString.setSpan(clickSpan_2, user_name_length + 2, user_name_length + reply_name_length + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置这段文字的颜色和点击事件


        //设置评论的点击事件
        ClickableSpan clickSpan_1 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.commend_tv_color));
                ds.setUnderlineText(false);
            }

            //设置文字的点击事件
            @Override
            public void onClick(View widget) {
                // The logged-in id comes from the "sp_userinfo" preferences under "user_id"; a
                // match means the tapper wrote this comment, so deletion is offered instead of a
                // reply.
                if (H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id").equals(data.get(position).getUser_id())) {
                    //自己评论，删除
                    mOnItemClickListerer.onItemClick(widget, position, "delete_comment", record_id, data.get(position).getId());
                } else {
                    //别人评论，回复
                    H_FindUtils.getInstance().DongTaiXinagQing(context, userID, record_id, data.get(position).getNickname(), data.get(position).getId(), data.get(position).getUser_id(), String.valueOf(deletePosition), fragment);
                }
            }
        };
        // Runs to spanString.length(), so the "：" and the whole content share one tap target.
        spanString.setSpan(clickSpan_1, user_name_length + reply_name_length + 2, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置这段文字的颜色和点击事件


        // Transparent highlight keeps a tapped span from being tinted by the TextView's highlight
        // color.
        holder.tv_name1.setHighlightColor(Color.TRANSPARENT);
        // append rather than setText, since onBindViewHolder cleared the text first and the face
        // builders add more after this prefix.
        holder.tv_name1.append(spanString);
        // LinkMovementMethod is what routes touches to the ClickableSpans; without it onClick
        // never fires.
        holder.tv_name1.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Same reply layout as the text-only builder, but the SpannableString stops at "：" and the
     * content is given to faceUtils, so the colon has no span and content taps arrive through
     * H_FaceListener.
     */
    private void setHuiFuDongtaiFace(final int position, MyViewHolder holder) {
        //计算各段文字长度
        int user_name_length = data.get(position).getNickname().toString().length();
        int reply_name_length = data.get(position).getReply_name().toString().length();
        // The prefix ends with "："; with "Tom" and "Ann" it is "Tom回复Ann：", length 9, and the last
        // character is left unstyled.
        SpannableString spanString = new SpannableString(data.get(position).getNickname() + "回复" + data.get(position).getReply_name() + "：");
        //设置点击
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.comment_author_color));
                ds.setUnderlineText(false);
            }

            //设置文字的点击事件
            @Override
            public void onClick(View widget) {
                mOnItemClickListerer.onItemClick(widget, position, "dashenORuser", record_id, data.get(position).getUser_id());
            }
        };
        spanString.setSpan(clickSpan, 0, user_name_length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置这段文字的颜色和点击事件


        ClickableSpan clickSpan_3 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.commend_tv_color));
                ds.setUnderlineText(false);
            }

            //设置文字的点击事件
            @Override
            public void onClick(View widget) {

            }
        };
        spanString.setSpan(clickSpan_3, user_name_length, user_name_length + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置这段文字的颜色和点击事件

        ClickableSpan clickSpan_2 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.comment_author_color));
                ds.setUnderlineText(false);
            }

            //设置文字的点击事件
            @Override
            public void onClick(View widget) {
                mOnItemClickListerer.onItemClick(widget, position, "dashenORuser", record_id, data.get(position).getTo_user_id());
            }
        };
        // Ends at user_name_length + reply_name_length + 2, leaving the trailing "：" outside every
        // span.
        spanString.setSpan(clickSpan_2, user_name_length + 2, user_name_length + reply_name_length + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置这段文字的颜色和点击事件


        holder.tv_name1.setHighlightColor(Color.TRANSPARENT);
        // The prefix is placed in the TextView before addFacesToTextView is called on the same
        // view.
        holder.tv_name1.append(spanString);
        holder.tv_name1.setMovementMethod(LinkMovementMethod.getInstance());


        // The "comment" argument and the H_FaceListener go to H_FaceUtils; the listener's own
        // position1 is ignored and the bind-time position picks the comment.
        faceUtils.addFacesToTextView(context, holder.tv_name1, data.get(position).getContent(), new H_FaceListener() {
            @Override
            public void Listener(int position1) {
                if (H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id").equals(data.get(position).getUser_id())) {
                    //自己评论，删除
                    mOnItemClickListerer.onItemClick(null, position, "delete_comment", record_id, data.get(position).getId());
                } else {
                    //别人评论，回复
                    H_FindUtils.getInstance().DongTaiXinagQing(context, userID, record_id, data.get(position).getNickname(), data.get(position).getId(), data.get(position).getUser_id(), String.valueOf(deletePosition), fragment);
                }
            }
        }, "comment");

    }


    /**
     * @param position
     * @param holder   回复用户的评论
     */
    private void setHuiFuUser(int position, MyViewHolder holder) {
        // Repeats the caller's nickname check, so this builder is also skipped when nickname is
        // null.
        if (data.get(position).getNickname() != null) {
            //回复用户
            if (data.get(position).getContent().contains("[face:") && data.get(position).getContent().contains("]")) {
                //包含表情
                setHuiFuUserFace(position, holder);
            } else {
                setHuiFuUserNoFace(position, holder);
            }
        }
    }

    /**
     * Plain comment with faces: only "nickname：" is built as spanned text, with the name span
     * covering the nickname and the colon left unstyled.
     */
    private void setHuiFuUserFace(final int position, MyViewHolder holder) {
        //计算昵称长度
        int user_name_length = data.get(position).getNickname().length();
        // For nickname "Tom" this is "Tom：", with the name span over 0 to 3.
        SpannableString spanString = new SpannableString(data.get(position).getNickname() + "：");
        //设置点击
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.comment_author_color));
                ds.setUnderlineText(false);
            }

            //设置文字的点击事件
            @Override
            public void onClick(View widget) {
                mOnItemClickListerer.onItemClick(widget, position, "dashenORuser", record_id, data.get(position).getUser_id());
            }
        };
        spanString.setSpan(clickSpan, 0, user_name_length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置这段文字的颜色和点击事件
        holder.tv_name1.setHighlightColor(Color.TRANSPARENT);
        holder.tv_name1.append(spanString);
        holder.tv_name1.setMovementMethod(LinkMovementMethod.getInstance());

        //添加表情
        faceUtils.addFacesToTextView(context, holder.tv_name1, data.get(position).getContent(), new H_FaceListener() {
            @Override
            public void Listener(int position1) {
                if (H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id").equals(data.get(position).getUser_id())) {
                    //自己评论，删除
                    mOnItemClickListerer.onItemClick(null, position, "delete_comment", record_id, data.get(position).getId());
                } else {
                    //别人评论，回复
                    H_FindUtils.getInstance().DongTaiXinagQing(context, userID, record_id, data.get(position).getNickname(), data.get(position).getId(), data.get(position).getUser_id(), String.valueOf(deletePosition), fragment);
                }
            }
        }, "comment");
    }

    /**
     * Plain comment without faces: two spans split "nickname：content" at the end of the nickname.
     */
    private void setHuiFuUserNoFace(final int position, MyViewHolder holder) {
        //计算昵称长度
        int user_name_length = data.get(position).getNickname().toString().length();
        // For nickname "Tom" and content "hi" this is "Tom：hi", length 6: 0 to 3 is the author, 3
        // to 6 is "：hi".
        SpannableString spanString = new SpannableString(data.get(position).getNickname() + "：" + data.get(position).getContent());
        //设置点击
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.comment_author_color));
                ds.setUnderlineText(false);
            }

            //设置文字的点击事件
            @Override
            public void onClick(View widget) {
                mOnItemClickListerer.onItemClick(widget, position, "dashenORuser", record_id, data.get(position).getUser_id());
            }
        };
        spanString.setSpan(clickSpan, 0, user_name_length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置这段文字的颜色和点击事件

        //设置点击
        ClickableSpan clickSpan_2 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.commend_tv_color));
                ds.setUnderlineText(false);
            }


            //设置文字的点击事件
            @Override
            public void onClick(View widget) {
                if (H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id").equals(data.get(position).getUser_id())) {
                    //自己评论，删除
                    mOnItemClickListerer.onItemClick(widget, position, "delete_comment", record_id, data.get(position).getId());
                } else {
                    //别人评论，回复
                    H_FindUtils.getInstance().DongTaiXinagQing(context, userID, record_id, data.get(position).getNickname(), data.get(position).getId(), data.get(position).getUser_id(), String.valueOf(deletePosition), fragment);
                }
            }
        };
        // Starts right at user_name_length, so the colon belongs to the content tap target, as in
        // the reply form.
        spanString.setSpan(clickSpan_2, user_name_length, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置这段文字的颜色和点击事件

        holder.tv_name1.setHighlightColor(Color.TRANSPARENT);
        holder.tv_name1.append(spanString);
        // Set on every bind because each builder, not onCreateViewHolder, is where the spans are
        // attached.
        holder.tv_name1.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public int getItemCount() {
        // Null-safe count; an empty or null list shows no rows.
        return data == null ? 0 : data.size();
    }
}
