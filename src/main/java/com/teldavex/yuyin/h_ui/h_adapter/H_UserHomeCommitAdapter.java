/*
 * Shows each comment on a post as one line of clickable, colored text in a RecyclerView row.
 * onBindViewHolder clears the row's TextView and picks one of four builders: a plain comment or a
 * reply (when reply_name is set), each with or without "[face:" markup in the content. Every
 * builder appends a SpannableString whose name spans report "dashenORuser" with a user id, and
 * whose content part either reports "delete_comment" when the logged-in user id from
 * SharedPreferences matches the commenter, or calls H_FindUtils.DongTaiXinagQing. Face content is
 * handed to H_FaceUtils instead of being spanned here. A listener must be set through
 * setmOnItemClickListerer before any name or own comment is tapped, because the spans call it
 * directly.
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
import com.teldavex.yuyin.h_entity.H_HomeindexInfo;
import com.teldavex.yuyin.h_interfaces.H_FaceListener;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.face.H_FaceUtils;
import com.teldavex.yuyin.h_tools.find.dongtai.H_FindUtils;

import java.util.List;

public class H_UserHomeCommitAdapter extends RecyclerView.Adapter<H_UserHomeCommitAdapter.MyViewHolder> {


    /**
     * Backing list for the rows; it is kept by reference, and click handlers read
     * data.get(position) when tapped, so they see whatever the list holds at that index then.
     */
    private List<H_HomeindexInfo.RecordCommentBean> data;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Post id passed as recordId in every listener call and to DongTaiXinagQing.
     */
    private String record_id;
    /**
     * Not used for layout; only forwarded as a string to DongTaiXinagQing.
     */
    private int deletePosition;
    private String userID;
    public OnItemClickListener mOnItemClickListerer;

    private String fragment = ""; // 判断 在那个页面删除动态
    /**
     * One instance shared by all rows for rendering face markup.
     */
    private H_FaceUtils faceUtils = new H_FaceUtils();



    public H_UserHomeCommitAdapter(Context context, List<H_HomeindexInfo.RecordCommentBean> data, String record_id, String userID, int deletePosition, String fragment) {
        this.data = data;
        this.context = context;
        this.record_id = record_id;
        this.userID = userID;
        this.deletePosition = deletePosition;
        this.fragment = fragment;
        inflater = LayoutInflater.from(context);
    }


    /**
     * action is "dashenORuser" with a user id as targetId, or "delete_comment" with the comment
     * id; view is null when the delete comes from face-rendered content.
     */
    public interface OnItemClickListener {

        void onItemClick(View view, int position, String action, String recordId, String targetId);
    }

    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }


    @Override
    public H_UserHomeCommitAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.h_adapter_find_comment, parent, false);
        H_UserHomeCommitAdapter.MyViewHolder viewHolder = new H_UserHomeCommitAdapter.MyViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final H_UserHomeCommitAdapter.MyViewHolder holder, final int position) {

        // 复用的条目先清空，避免追加到旧内容后面
        holder.tv_name1.setText("");

        // A null or empty reply name means a plain comment; any other value means a reply. With a
        // null nickname neither builder runs and the row stays empty after the clear above.
        if (data.get(position).getReply_name() == null || data.get(position).getReply_name().equals("")) {
                if (data.get(position).getNickname() != null) {
                    setHuiFuUser(position, holder);
                }
        } else {
                if (data.get(position).getNickname() != null) {
                    setHuiFuDongtai(position, holder);
                }
            }


        // Returning true consumes the long press so it goes no further.
        holder.tv_name1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

    }


    private void setHuiFuDongtai(final int position, final H_UserHomeCommitAdapter.MyViewHolder holder) {

        // Both markers only need to appear somewhere in the content, in any order, for the face
        // path to be taken.
        if (data.get(position).getContent().contains("[face:") && data.get(position).getContent().contains("]")) {
            setHuiFuDongtaiFace(position, holder);
        } else {
            setHuiFuDongtaiNoFace(position, holder);
        }

    }

    private void setHuiFuDongtaiNoFace(final int position, H_UserHomeCommitAdapter.MyViewHolder holder) {

        int start = 0;
        // The two name lengths are the only offsets needed, because the prefix layout is fixed:
        // nickname, the two characters 回复, reply name, then the full-width colon.
        int user_name_length = data.get(position).getNickname().toString().length();
        int reply_name_length = data.get(position).getReply_name().toString().length();

        // Example: nickname "Ann" and reply name "Bo" with content "hi" give "Ann回复Bo：hi"; the
        // spans below cover 0–3 (Ann), 3–5 (回复), 5–7 (Bo) and 7–end (colon plus content).
        SpannableString spannableString = new SpannableString(data.get(position).getNickname() + "回复" + data.get(position).getReply_name() + "：" + data.get(position).getContent());
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.comment_author_color));    //设置文字颜色
                ds.setUnderlineText(false);      //去掉下划线
            }


            @Override
            public void onClick(View widget) {
                // Opens the commenter, identified by user_id.
                mOnItemClickListerer.onItemClick(widget, position, "dashenORuser", record_id, data.get(position).getUser_id());
            }
        }, start, start + user_name_length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Gives 回复 its own color; tapping it does nothing.
        ClickableSpan clickableSpanhuifu = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.commend_tv_color));    //设置文字颜色
                ds.setUnderlineText(false);      //去掉下划线
            }


            @Override
            public void onClick(View widget) {


            }
        };

        // The +2 is the length of 回复.
        spannableString.setSpan(clickableSpanhuifu, start + user_name_length, start + user_name_length + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.comment_author_color));    //设置文字颜色
                ds.setUnderlineText(false);      //去掉下划线
            }


            @Override
            public void onClick(View widget) {
                // Opens the reply target, identified by to_user_id rather than user_id.
                mOnItemClickListerer.onItemClick(widget, position, "dashenORuser", record_id, data.get(position).getTo_user_id());
            }
        }, start + user_name_length + 2, start + user_name_length + 2 + reply_name_length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.commend_tv_color));    //设置文字颜色
                ds.setUnderlineText(false);      //去掉下划线
            }

            @Override
            public void onClick(View widget) {
                // A tap on your own comment asks the listener to delete it by comment id; anyone
                // else's comment goes to DongTaiXinagQing with the post, comment and commenter
                // details.
                if (H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id").equals(data.get(position).getUser_id())) {
                    mOnItemClickListerer.onItemClick(widget, position, "delete_comment", record_id, data.get(position).getId());
                } else {
                    H_FindUtils.getInstance().DongTaiXinagQing(context, userID, record_id, data.get(position).getNickname(), data.get(position).getId(), data.get(position).getUser_id(), String.valueOf(deletePosition), fragment);
                }


            }
        };


        // Starts right after the reply name, so the colon is part of the content span.
        spannableString.setSpan(clickableSpan, start + user_name_length + 2 + reply_name_length, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置点击后的颜色为透明，否则会一直出现高亮
        holder.tv_name1.setHighlightColor(Color.TRANSPARENT);
        //开始响应点击事件
        holder.tv_name1.append(spannableString);
        // Without LinkMovementMethod, ClickableSpan.onClick never fires on a TextView.
        holder.tv_name1.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Same as the non-face reply layout, except the spanned prefix stops at the colon and the
     * content is handed to H_FaceUtils, so the content has no ClickableSpan from this class.
     */
    private void setHuiFuDongtaiFace(final int position, H_UserHomeCommitAdapter.MyViewHolder holder) {

        int start = 0;
        int user_name_length = data.get(position).getNickname().toString().length();
        int reply_name_length = data.get(position).getReply_name().toString().length();

        // Example: "Ann" replying to "Bo" gives just "Ann回复Bo：", with spans 0–3, 3–5 and 5–7; the
        // colon is unspanned.
        SpannableString spannableString = new SpannableString(data.get(position).getNickname() + "回复" + data.get(position).getReply_name() + "：");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.comment_author_color));    //设置文字颜色
                ds.setUnderlineText(false);      //去掉下划线
            }


            @Override
            public void onClick(View widget) {
                mOnItemClickListerer.onItemClick(widget, position, "dashenORuser", record_id, data.get(position).getUser_id());
            }
        }, start, start + user_name_length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpanhuifu = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.commend_tv_color));    //设置文字颜色
                ds.setUnderlineText(false);      //去掉下划线
            }


            @Override
            public void onClick(View widget) {

            }
        };

        spannableString.setSpan(clickableSpanhuifu, start + user_name_length, start + user_name_length + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.comment_author_color));    //设置文字颜色
                ds.setUnderlineText(false);      //去掉下划线
            }


            @Override
            public void onClick(View widget) {
                mOnItemClickListerer.onItemClick(widget, position, "dashenORuser", record_id, data.get(position).getTo_user_id());
            }
        }, start + user_name_length + 2, start + user_name_length + 2 + reply_name_length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置点击后的颜色为透明，否则会一直出现高亮
        holder.tv_name1.setHighlightColor(Color.TRANSPARENT);
        //开始响应点击事件
        holder.tv_name1.append(spannableString);
        holder.tv_name1.setMovementMethod(LinkMovementMethod.getInstance());

        // The listener repeats the own-comment check but passes a null view to onItemClick and
        // ignores position1, using the bound position instead; "comment" is passed through to
        // H_FaceUtils unchanged.
        faceUtils.addFacesToTextView(context, holder.tv_name1, data.get(position).getContent(), new H_FaceListener() {
            @Override
            public void Listener(int position1) {
                if (H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id").equals(data.get(position).getUser_id())) {
                    mOnItemClickListerer.onItemClick(null, position, "delete_comment", record_id, data.get(position).getId());
                } else {
                    H_FindUtils.getInstance().DongTaiXinagQing(context, userID, record_id, data.get(position).getNickname(), data.get(position).getId(), data.get(position).getUser_id(), String.valueOf(deletePosition), fragment);
                }
            }
        }, "comment");
    }


    private void setHuiFuUser(final int position, H_UserHomeCommitAdapter.MyViewHolder holder) {
        // Repeats the caller's nickname check, so this method can also be called without it.
        if (data.get(position).getNickname() != null) {
            // Same marker test as for replies: both substrings anywhere in the content.
            if (data.get(position).getContent().contains("[face:") && data.get(position).getContent().contains("]")) {
                setHuiFuUserFace(position, holder);
            } else {
                setHuiFuUserNoFace(position, holder);
            }
        }
    }

    private void setHuiFuUserFace(final int position, H_UserHomeCommitAdapter.MyViewHolder holder) {
        int start = 0;
        // Only the nickname is spanned; the trailing colon is left plain, and face content follows
        // through H_FaceUtils.
        int user_name_length = data.get(position).getNickname().length();

        SpannableString spannableString = new SpannableString(data.get(position).getNickname() + "：");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.comment_author_color));    //设置文字颜色
                ds.setUnderlineText(false);      //去掉下划线
            }


            @Override
            public void onClick(View widget) {
                mOnItemClickListerer.onItemClick(widget, position, "dashenORuser", record_id, data.get(position).getUser_id());
            }
        };

        spannableString.setSpan(clickableSpan, start, start + user_name_length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置点击后的颜色为透明，否则会一直出现高亮
        holder.tv_name1.setHighlightColor(Color.TRANSPARENT);
        //开始响应点击事件
        holder.tv_name1.append(spannableString);
        holder.tv_name1.setMovementMethod(LinkMovementMethod.getInstance());

        // As in the reply face path: a null view, position1 unused, and the same delete-or-open
        // choice.
        faceUtils.addFacesToTextView(context, holder.tv_name1, data.get(position).getContent(), new H_FaceListener() {
            @Override
            public void Listener(int position1) {
                if (H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id").equals(data.get(position).getUser_id())) {
                    mOnItemClickListerer.onItemClick(null, position, "delete_comment", record_id, data.get(position).getId());
                } else {
                    H_FindUtils.getInstance().DongTaiXinagQing(context, userID, record_id, data.get(position).getNickname(), data.get(position).getId(), data.get(position).getUser_id(), String.valueOf(deletePosition), fragment);
                }
            }
        }, "comment");

    }

    private void setHuiFuUserNoFace(final int position, H_UserHomeCommitAdapter.MyViewHolder holder) {
        int start = 0;
        // Example: "Ann" with content "hi" gives "Ann：hi"; the name span covers 0–3 and the
        // content span covers 3–end, colon included.
        int user_name_length = data.get(position).getNickname().toString().length();

        SpannableString spannableString = new SpannableString(data.get(position).getNickname() + "：" + data.get(position).getContent());
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.comment_author_color));    //设置文字颜色
                ds.setUnderlineText(false);      //去掉下划线
            }


            @Override
            public void onClick(View widget) {
                mOnItemClickListerer.onItemClick(widget, position, "dashenORuser", record_id, data.get(position).getUser_id());
            }
        }, start, start + user_name_length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.commend_tv_color));    //设置文字颜色
                ds.setUnderlineText(false);      //去掉下划线
            }

            @Override
            public void onClick(View widget) {

                // The same ownership rule as the other builders: compare the stored "user_id" with
                // the commenter's user_id.
                if (H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id").equals(data.get(position).getUser_id())) {
                    mOnItemClickListerer.onItemClick(widget, position, "delete_comment", record_id, data.get(position).getId());
                } else {
                    H_FindUtils.getInstance().DongTaiXinagQing(context, userID, record_id, data.get(position).getNickname(), data.get(position).getId(), data.get(position).getUser_id(), String.valueOf(deletePosition), fragment);
                }

            }
        };
        // Runs to spannableString.length(), so the span covers the colon and all the content
        // whatever its length; empty content still leaves the colon clickable.
        spannableString.setSpan(clickableSpan, start + user_name_length, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置点击后的颜色为透明，否则会一直出现高亮
        holder.tv_name1.setHighlightColor(Color.TRANSPARENT);
        //开始响应点击事件
        holder.tv_name1.append(spannableString);
        holder.tv_name1.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public int getItemCount() {
        // One row per comment; nothing is filtered, and rows whose nickname is null are still
        // counted.
        return data.size();
    }


    /**
     * Holds the single TextView so each bind skips findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name1;


        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name1 = (TextView) itemView.findViewById(R.id.tv_name1);

        }
    }
}
