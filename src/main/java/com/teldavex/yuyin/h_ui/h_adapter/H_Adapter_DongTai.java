/*
 * Binds a list of feed records to RecyclerView rows. Each row shows the poster's profile, the post
 * text (with face markers), one picture layout or a video cover, an optional shared room or game
 * card, likes and a comment preview. onBindViewHolder runs setUser, setRecord and setListener in
 * that order, and setRecord seeds the per-position like state that the like click later flips.
 * Clicks either open screens directly through H_FindUtils or H_Activity_Photo_Look, or go to the
 * host through two listener interfaces carrying a type string or comment details. The record list
 * belongs to the caller and is read at bind time and at click time; setComment removes from it and
 * refreshes the most recently created comment adapter.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_DynamicInfo;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.face.H_FaceUtils;
import com.teldavex.yuyin.h_tools.find.dongtai.H_FindUtils;
import com.teldavex.yuyin.h_tools.find.dongtai.H_FlowLayout;
import com.teldavex.yuyin.h_ui.h_module.find.H_Activity_Photo_Look;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each row is one record from recordList. Because holders are recycled, every optional view is
 * explicitly set to shown or hidden on each bind, so nothing leaks over from an earlier row.
 */
public class H_Adapter_DongTai extends RecyclerView.Adapter<H_Adapter_DongTai.MyViewHolder> {
    /**
     * Keyed by adapter position. True means the row is currently shown as not liked, so the next
     * click likes it; false means it is shown as liked. setRecord fills it from if_like, and the
     * ll_zan click flips it.
     */
    private Map<Integer, Boolean> map = new HashMap<>();  //点赞判断
    private Context context;
    private List<H_DynamicInfo.ResultBean.RecordListBean> recordList;
    /**
     * Replaced on every bind, so it always holds the adapter of the row bound most recently, not
     * of any particular row; setComment notifies this instance.
     */
    private H_FindCommentAdapter commentAdapter;
    /**
     * The click handlers call this with no null check, so it must be set before any delete, share,
     * video, home or room tap happens.
     */
    public OnItemClickListener mOnItemClickListerer;
    /**
     * The wrapped comment callback in setRecord calls this directly, so it must be set before any
     * comment row can be tapped.
     */
    public OnItemClickListenerCommit mOnItemClickListererCommit;
    /**
     * Compared with "nearbyFragment" to decide whether distance is shown, and also passed on to
     * H_FindUtils and the comment adapter. It must not be null, since equals is called on it.
     */
    private String enterType;


    /**
     * The list is kept by reference, not copied, so the caller's later edits show up once the
     * caller notifies the adapter.
     */
    public H_Adapter_DongTai(Context context, List<H_DynamicInfo.ResultBean.RecordListBean> recordList, String enterType) {
        this.context = context;
        this.recordList = recordList;
        this.enterType = enterType;
    }

    /**
     * Overloaded by parameter type: a plain OnItemClickListener goes here, and the comment
     * callback goes to the overload below.
     */
    public void setmOnItemClickListerer(OnItemClickListener listener) {
        this.mOnItemClickListerer = listener;
    }

    /**
     * Same setter name, but this one stores the comment callback used by the rows' comment lists.
     */
    public void setmOnItemClickListerer(OnItemClickListenerCommit listener) {
        this.mOnItemClickListererCommit = listener;
    }

    @Override
    public int getItemCount() {
        // Equals the number of records, so the list must be non-null before the RecyclerView first
        // asks.
        return recordList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so that the RecyclerView can attach and measure the
        // row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.h_adapter_dongtai_item, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The order matters: setRecord writes the like state into map before setListener installs
        // the click that reads it.
        setUser(holder, position);
        setRecord(holder, position);
        setListener(holder, position);
    }

    //-----------------------------------------------------------------设置消息发布者
    private void setUser(MyViewHolder holder, final int position) {
        // The avatar is loaded as a circle into iv_icon.
        H_ImageLoadUtils.setCirclePhoto(context, recordList.get(position).getHead_pic(), holder.iv_icon);
        // The live badge shows whenever room_id is anything other than "0", and that includes
        // null, because "0".equals(null) is false.
        if (!"0".equals(recordList.get(position).getRoom_id())) {
            holder.in_live_iv.setVisibility(View.VISIBLE);
            H_ImageLoadUtils.setGifThisPhoto(context, R.drawable.liveing_gif, holder.in_live_iv);
        } else {
            holder.in_live_iv.setVisibility(View.GONE);
        }
        // Adding "" turns a null nickname into the text "null" instead of passing null to setText.
        holder.tv_name.setText(recordList.get(position).getNickname() + "");

        // Distance is shown only when the list was opened from the nearby screen. Every other path
        // sets empty text so that a recycled row does not keep an old distance; a null juli and an
        // empty juli both end up as "".
        if (enterType.equals("nearbyFragment")) {
            recordList.get(position).getJuli();
            if (recordList.get(position).getJuli() != null) {
                if (!recordList.get(position).getJuli().equals("")) {
                    holder.tv_distance.setText(recordList.get(position).getJuli());
                } else {
                    holder.tv_distance.setText("");
                }
            } else {
                holder.tv_distance.setText("");
            }

        } else {
            holder.tv_distance.setText("");
        }

        // The add time is shown exactly as the record holds it; no formatting is done here.
        holder.tv_time.setText(recordList.get(position).getAdd_time());

        // Only "1" picks the boy icon and background. Any other value falls to the girl branch.
        if (recordList.get(position).getSex().equals("1")) {
            H_ImageLoadUtils.setThisPhoto(context, R.drawable.boy_ic, holder.iv_sex);
            holder.sex_background_ll.setBackgroundResource(R.drawable.boy_background_ic);
        } else {
            H_ImageLoadUtils.setThisPhoto(context, R.drawable.girl_ic, holder.iv_sex);
            holder.sex_background_ll.setBackgroundResource(R.drawable.girl_background_ic);
        }

        // Age and constellation are joined with one space; for example age "22" and constellation
        // "X" give "22 X". A null part appears as "null".
        String sex_age_constellation = recordList.get(position).getAge() + " " + recordList.get(position).getConstellation();
        holder.sex_age_constellation_tv.setText(sex_age_constellation);

        // The crown tag is visible only for a non-null, non-empty crown name; otherwise it is
        // hidden.
        if (recordList.get(position).getCrown_name() != null) {
            if (!recordList.get(position).getCrown_name().equals("")) {
                holder.tv_naming.setText(recordList.get(position).getCrown_name() + "");
                holder.tv_naming.setVisibility(View.VISIBLE);
            } else {
                holder.tv_naming.setVisibility(View.GONE);
            }
        } else {
            holder.tv_naming.setVisibility(View.GONE);
        }
        //删除动态
        if (H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id").equals(recordList.get(position).getUser_id())) {
            holder.tv_delete.setVisibility(View.VISIBLE);
        } else {
            holder.tv_delete.setVisibility(View.GONE);
        }

        // Only null hides the level badge. An empty string still makes it visible and is handed to
        // the loader.
        if (recordList.get(position).getLevel() != null) {
            H_ImageLoadUtils.setNoErrorPhoto(context, recordList.get(position).getLevel(),
                    holder.iv_level);
            holder.iv_level.setVisibility(View.VISIBLE);
        } else {
            holder.iv_level.setVisibility(View.GONE);
        }
        //官方身份
        if (recordList.get(position).getOfficial_icon() != null) {
            if (!recordList.get(position).getOfficial_icon().equals("")) {
                // The official badge needs a non-null, non-empty icon url, the same rule as the
                // crown tag.
                H_ImageLoadUtils.setNoErrorPhoto(context, recordList.get(position).getOfficial_icon(), holder.ivIcon);
                holder.ivIcon.setVisibility(View.VISIBLE);
            } else {
                holder.ivIcon.setVisibility(View.GONE);
            }
        } else {
            holder.ivIcon.setVisibility(View.GONE);
        }
        //贵族
        if (!TextUtils.isEmpty(recordList.get(position).getNobility_img())) {
            H_ImageLoadUtils.setNoErrorPhoto(context, recordList.get(position).getNobility_img(),
                    holder.iv_nobility);
            holder.iv_nobility.setVisibility(View.VISIBLE);
        } else {
            holder.iv_nobility.setVisibility(View.GONE);
        }
    }

    //------------------------------------------------------------------------设置总监动态
    private void setRecord(MyViewHolder holder, final int position) {
        //设置标题样式
        if (recordList.get(position).getContent() != null) {
            // Null content and empty content both hide the text view.
            if (!recordList.get(position).getContent().equals("")) {
                // Clearing the text first means a recycled row never shows the previous record's
                // text, whichever branch fills the view afterwards.
                holder.tv_context.setText("");
                holder.tv_context.setVisibility(View.VISIBLE);
                // Face rendering is chosen when both "[face:" and "]" appear anywhere in the text,
                // even if they do not form a pair; otherwise the text is set plainly.
                if (recordList.get(position).getContent().contains("[face:")
                        && recordList.get(position).getContent().contains("]")) {
                    H_FaceUtils.getInstance().addFacesToTextView(context, holder.tv_context, recordList.get(position).getContent(), null, "title");
                } else {
                    holder.tv_context.setText(recordList.get(position).getContent());
                }
            } else {
                holder.tv_context.setVisibility(View.GONE);
            }
        } else {
            holder.tv_context.setVisibility(View.GONE);
        }
        //默认不显示
        holder.iv_only_one.setVisibility(View.GONE);
        // Together with the line above, these reset all four media areas to hidden, so that only
        // the branch taken below, or the video check, makes one of them visible again.
        holder.rl_only_fore.setVisibility(View.GONE);
        holder.rv_image.setVisibility(View.GONE);
        holder.rl_playVideo.setVisibility(View.GONE);
        //显示图片区域
        if (recordList.get(position).getPic_url() != null && recordList.get(position).getPic_url().size() != 0) {
            if (recordList.get(position).getPic_url().size() == 1) {
                H_ImageLoadUtils.setPhoto(context, recordList.get(position).getPic_url().get(0), holder.iv_only_one);
                holder.iv_only_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the viewer with the whole url list and the tapped index as a
                        // string. The cast requires getPic_url to return an ArrayList.
                        context.startActivity(new Intent(context, H_Activity_Photo_Look.class).putStringArrayListExtra("url", (ArrayList<String>) recordList.get(position).getPic_url()).putExtra("position", "0"));
                    }
                });
                holder.iv_only_one.setVisibility(View.VISIBLE);
                holder.rv_image.setVisibility(View.GONE);
                holder.rl_only_fore.setVisibility(View.GONE);
                holder.rl_playVideo.setVisibility(View.GONE);
            } else if (recordList.get(position).getPic_url().size() == 4) {
                // The four fixed views get urls 0 to 3 in order, and each tap passes its own
                // index, from "0" to "3", to the viewer.
                H_ImageLoadUtils.setPhoto(context, recordList.get(position).getPic_url().get(0), holder.iv_one);
                H_ImageLoadUtils.setPhoto(context, recordList.get(position).getPic_url().get(1), holder.iv_two);
                H_ImageLoadUtils.setPhoto(context, recordList.get(position).getPic_url().get(2), holder.iv_three);
                H_ImageLoadUtils.setPhoto(context, recordList.get(position).getPic_url().get(3), holder.iv_fore);
                holder.iv_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, H_Activity_Photo_Look.class).putStringArrayListExtra("url", (ArrayList<String>) recordList.get(position).getPic_url()).putExtra("position", "0"));
                    }
                });
                holder.iv_two.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, H_Activity_Photo_Look.class).putStringArrayListExtra("url", (ArrayList<String>) recordList.get(position).getPic_url()).putExtra("position", "1"));
                    }
                });
                holder.iv_three.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, H_Activity_Photo_Look.class).putStringArrayListExtra("url", (ArrayList<String>) recordList.get(position).getPic_url()).putExtra("position", "2"));
                    }
                });
                holder.iv_fore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, H_Activity_Photo_Look.class).putStringArrayListExtra("url", (ArrayList<String>) recordList.get(position).getPic_url()).putExtra("position", "3"));

                    }
                });
                holder.rl_only_fore.setVisibility(View.VISIBLE);
                holder.iv_only_one.setVisibility(View.GONE);
                holder.rv_image.setVisibility(View.GONE);
                holder.rl_playVideo.setVisibility(View.GONE);
            } else {

                // A new grid adapter is made on every bind from this record's url list. Any tap
                // handling for grid pictures lives in H_FindDongtaiAdapter.
                H_FindDongtaiAdapter adapter1 = new H_FindDongtaiAdapter(context, recordList.get(position).getPic_url());
                holder.rv_image.setLayoutManager(new GridLayoutManager(context, 3));
                holder.rv_image.setNestedScrollingEnabled(false);

                // A change duration of 0 turns off the cross-fade when grid items change.
                holder.rv_image.getItemAnimator().setChangeDuration(0);
                holder.rv_image.setAdapter(adapter1);
                holder.rv_image.setVisibility(View.VISIBLE);
                holder.rl_only_fore.setVisibility(View.GONE);
                holder.iv_only_one.setVisibility(View.GONE);
                holder.rl_playVideo.setVisibility(View.GONE);
            }
        }

        //显示视频区域
        if (!recordList.get(position).getVideo_url().equals("")) {
            holder.rl_playVideo.setVisibility(View.VISIBLE);
            holder.rv_image.setVisibility(View.GONE);
            holder.rl_only_fore.setVisibility(View.GONE);
            holder.iv_only_one.setVisibility(View.GONE);
            H_ImageLoadUtils.setPhoto(context, recordList.get(position).getVideo_image(), holder.iv_video);
        } else {
            holder.rl_playVideo.setVisibility(View.GONE);
        }
        //-----------------------------------------------房间/游戏区域
        if (recordList.get(position).getShare() == null || recordList.get(position).getShare().getType() == null) {
            holder.rl_lobby.setVisibility(View.GONE);
            holder.rl_game.setVisibility(View.GONE);
        } else {
            // A type of "1" is a room card; any other non-null type is treated as a game card.
            H_DynamicInfo.ResultBean.RecordListBean.ShareBean share = recordList.get(position).getShare();
            //type 1是房间，其他是游戏
            if (share.getType().equals("1")) {
                //房间信息
                holder.rl_lobby.setVisibility(View.VISIBLE);
                holder.rl_game.setVisibility(View.GONE);   //隐藏游戏
                holder.tv_lobby_title.setText(share.getShare_text());
                holder.tv_lobby_name.setText(share.getChat_name());
                holder.tv_lobby_type.setText(share.getCat_name());
                // The member count is followed by a fixed suffix.
                holder.tv_lobby_online.setText(share.getMember_count() + "人在玩");
                H_ImageLoadUtils.setCirclePhoto(context, share.getImage(), holder.iv_lobby_icon);
                // Only the room card reports a tap, as "goRoom"; this method installs no click
                // handler on the game card.
                holder.rl_lobby.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListerer.onItemClick(position, "goRoom");
                    }
                });
            } else {
                //游戏信息
                holder.rl_game.setVisibility(View.VISIBLE);
                holder.rl_lobby.setVisibility(View.GONE);   //隐藏房间
                H_ImageLoadUtils.setCirclePhoto(context, share.getImage(), holder.iv_game_icon);
                holder.tv_game_title.setText(share.getShare_text());
            }
        }


        //总监是否点赞
        if (recordList.get(position).getIf_like() != null) {
            // "0" stores true (not liked) and sets the plain icon; any other value stores false
            // and sets the selected icon. A null if_like leaves both the map entry for this
            // position and the icon as they already were.
            if (recordList.get(position).getIf_like().equals("0")) {
                //0是未点赞
                map.put(position, true);
                holder.iv_zan.setImageResource(R.drawable.assist_h);
            } else {
                //其他为已点赞
                map.put(position, false);
                holder.iv_zan.setImageResource(R.drawable.assist_select_h);
            }
        }
        //点赞
        H_FindUtils.getInstance().setLikeUserHome(context, holder.flowLayout, recordList, position, enterType);
        //评论
        commentAdapter = new H_FindCommentAdapter(context, recordList.get(position).getRecord_comment(), recordList.get(position).getRecord_id(), recordList.get(position).getUser_id(), position, enterType);
        // The comment list is a vertical list inside the row. Nested scrolling is off so that the
        // outer feed handles scrolling, and change animation is off, as for the picture grid.
        holder.rv_comment.setLayoutManager(new LinearLayoutManager(context));
        holder.rv_comment.setNestedScrollingEnabled(false);
        holder.rv_comment.getItemAnimator().setChangeDuration(0);
        holder.rv_comment.setAdapter(commentAdapter);
        // The comment adapter's callback is forwarded with this row's position appended as the
        // last argument, so the host knows which record the comment belongs to.
        commentAdapter.setmOnItemClickListerer(new H_FindCommentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position1, String action, String recordId, String targetId) {
                mOnItemClickListererCommit.onItemClick(view, position1, action, recordId, targetId, position);
            }
        });

        //点赞 和回复 是否显示
        List<H_DynamicInfo.ResultBean.RecordListBean.LikeUserBean> user_bean;
        // Any exception from these getters is caught and treated as null. The area is then shown
        // when there is at least one liker or at least one comment, and hidden when both are null
        // or empty.
        List<H_DynamicInfo.ResultBean.RecordListBean.RecordCommentBean> comment_bean;
        try {
            user_bean = recordList.get(position).getLike_user();
        } catch (Exception e) {
            user_bean = null;
            e.printStackTrace();
        }
        try {
            comment_bean = recordList.get(position).getRecord_comment();
        } catch (Exception e) {
            comment_bean = null;
            e.printStackTrace();
        }
        if ((user_bean != null && user_bean.size() != 0) || (comment_bean != null && comment_bean.size() != 0)) {
            holder.llCommentArea.setVisibility(View.VISIBLE);
        } else {
            holder.llCommentArea.setVisibility(View.GONE);
        }


        //评论是否显示总条数
        String comment_count = recordList.get(position).getComment_count();
        // A null or non-numeric comment_count fails parsing and counts as 0. For example "12"
        // shows the footer and "0" or "abc" hide it.
        int count = 0;
        try {
            count = Integer.valueOf(comment_count);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            count = 0;
        }
        if (count > 0) {
            holder.rl_comment_count.setVisibility(View.VISIBLE);
            // The footer uses the original string, not the parsed value, so the text shows the
            // count exactly as the record gives it.
            holder.tv_comment_count.setText("展示更多" + comment_count + "条");
        } else {
            holder.rl_comment_count.setVisibility(View.GONE);
        }
    }

    //若点赞自己则隐藏
    public void checkOnlyMyLike(MyViewHolder holder, int position) {
        //点赞 和回复 是否显示
        List<H_DynamicInfo.ResultBean.RecordListBean.LikeUserBean> user_bean;
        // Called after an unlike, to decide whether the like and comment area should stay visible.
        // Exceptions from the getters are turned into null, as in setRecord.
        List<H_DynamicInfo.ResultBean.RecordListBean.RecordCommentBean> comment_bean;
        try {
            user_bean = recordList.get(position).getLike_user();
        } catch (Exception e) {
            user_bean = null;
            e.printStackTrace();
        }
        try {
            comment_bean = recordList.get(position).getRecord_comment();
        } catch (Exception e) {
            comment_bean = null;
            e.printStackTrace();
        }
        // Any comment keeps the area visible, no matter what the like list holds.
        if (comment_bean != null && comment_bean.size() != 0) {
            holder.llCommentArea.setVisibility(View.VISIBLE);
            return;
        }
        // With no comments and no likers, nothing is left to show.
        if (user_bean == null || user_bean.size() == 0) {
            holder.llCommentArea.setVisibility(View.GONE);
        } else {
            // With exactly one liker, the area stays visible only if that liker is someone other
            // than the stored current user. A null liker id hides the area too, so a lone like by
            // the current user is hidden.
            if (user_bean.size() == 1) {
                H_DynamicInfo.ResultBean.RecordListBean.LikeUserBean likeUserBean = user_bean.get(0);
                if (likeUserBean.getUser_id() != null && !likeUserBean.getUser_id().equals(H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id"))) {
                    holder.llCommentArea.setVisibility(View.VISIBLE);
                } else {
                    holder.llCommentArea.setVisibility(View.GONE);
                }
            } else {
                // Two or more likers always keep the area visible.
                holder.llCommentArea.setVisibility(View.VISIBLE);
            }
        }
    }

    //---------------------------------------------------------设置监听事件-----------------------
    private void setListener(final MyViewHolder holder, final int position) {
        //点赞
        holder.ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The like click flips the UI right away. True (not liked) becomes liked: the area
                // is shown and the liked icon set. False becomes unliked: the icon is reset and
                // checkOnlyMyLike decides whether the area stays visible. A record without an
                // if_like has no entry and counts as not liked.
                if (!Boolean.FALSE.equals(map.get(position))) {
                    map.put(position, false);
                    holder.iv_zan.setImageResource(R.drawable.assist_select_h);
                    holder.llCommentArea.setVisibility(View.VISIBLE);
                } else {
                    map.put(position, true);
                    holder.iv_zan.setImageResource(R.drawable.assist_h);
                    checkOnlyMyLike(holder, position);
                }
                // The animation plays on both like and unlike.
                holder.iv_zan.startAnimation(AnimationUtils.loadAnimation(context, R.anim.h_dianzan_anim));
                // The request goes out on every click, after the local toggle, whichever way it
                // went. This record's id, the row's flow layout and its position are passed along.
                H_FindUtils.getInstance().sendHttp(context, recordList.get(position).getRecord_id(), holder.flowLayout, position, true);
            }
        });
        //删除动态
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reported as "delete". setUser shows this control only on the current user's own
                // posts.
                mOnItemClickListerer.onItemClick(position, "delete");
            }
        });
        //跳转详情
        holder.ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the detail screen with empty extra arguments and the position passed as a
                // string.
                H_FindUtils.getInstance().DongTaiXinagQing(context, recordList.get(position).getUser_id(),
                        recordList.get(position).getRecord_id(), "", "", "", String.valueOf(position), enterType);
            }
        });
        //评论点击
        holder.ll_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the row tap, except that "comment" is passed in the third argument.
                H_FindUtils.getInstance().DongTaiXinagQing(context, recordList.get(position).getUser_id(),
                        recordList.get(position).getRecord_id(), "comment", "", "", String.valueOf(position), enterType);
            }
        });
        //点击分享
        holder.ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing is left to the host and is reported as "share".
                mOnItemClickListerer.onItemClick(position, "share");
            }
        });
        //播放视频
        holder.rl_playVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Video playback is left to the host and is reported as "videoPlay".
                mOnItemClickListerer.onItemClick(position, "videoPlay");
            }
        });

        //点击进入个人主页
        holder.user_head_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the poster header is reported as "goHome".
                mOnItemClickListerer.onItemClick(position, "goHome");
            }
        });

    }


    //##################################Holder
    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * The views of one row, looked up once when the holder is made, so that binding never
         * searches the row's views again.
         */
        private TextView tv_naming, tv_distance;
        private SuperTextView tv_lobby_go;
        private ImageView iv_lobby_icon;
        private TextView tv_lobby_online, tv_lobby_type, tv_lobby_name, tv_lobby_title, tv_game_title;
        private ImageView iv_icon, iv_game_icon;
        private RelativeLayout rl_lobby, rl_game;
        private TextView tv_name;
        private ImageView iv_sex;
        private TextView tv_sex, tv_delete;
        private ImageView iv_nobility, iv_level, ivIcon;
        private TextView tv_context;
        private H_FlowLayout flowLayout;
        private ImageView iv_zan;
        private LinearLayout ll_zan, ll_comment, ll_name_tag, ll_share;
        private RelativeLayout rl_playVideo;
        private LinearLayout ll_all;
        private ImageView iv_only_one, iv_video;
        private RecyclerView rv_image;
        private RelativeLayout rl_only_fore;
        private RecyclerView rv_comment;
        private RelativeLayout rl_comment_count;
        private TextView tv_comment_count;
        private LinearLayout ll_home;
        private ImageView iv_one, iv_two, iv_three, iv_fore;
        private TextView tv_time;
        //点赞和评论区域
        private LinearLayout llCommentArea;

        //直播view
        private ImageView in_live_iv;

        //性别年龄星座view
        private LinearLayout sex_background_ll;
        private TextView sex_age_constellation_tv;
        private ConstraintLayout user_head_cl;


        /**
         * Every id must exist in h_adapter_dongtai_item. The click wiring and the bind code use
         * these views without null checks.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            tv_naming = itemView.findViewById(R.id.tv_naming);
            tv_distance = itemView.findViewById(R.id.tv_distance);
            tv_lobby_go = itemView.findViewById(R.id.tv_lobby_go);
            iv_lobby_icon = itemView.findViewById(R.id.iv_lobby_icon);
            tv_lobby_online = itemView.findViewById(R.id.tv_lobby_online);
            tv_lobby_type = itemView.findViewById(R.id.tv_lobby_type);
            tv_lobby_name = itemView.findViewById(R.id.tv_lobby_name);
            tv_lobby_title = itemView.findViewById(R.id.tv_lobby_title);
            tv_game_title = itemView.findViewById(R.id.tv_game_title);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            iv_game_icon = itemView.findViewById(R.id.iv_game_icon);
            rl_lobby = itemView.findViewById(R.id.rl_lobby);
            rl_game = itemView.findViewById(R.id.rl_game);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_sex = itemView.findViewById(R.id.iv_sex);
            tv_sex = itemView.findViewById(R.id.tv_sex);
            tv_delete = itemView.findViewById(R.id.tv_delete);
            iv_nobility = itemView.findViewById(R.id.iv_nobility);
            iv_level = itemView.findViewById(R.id.iv_level);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            tv_context = itemView.findViewById(R.id.tv_context);
            flowLayout = itemView.findViewById(R.id.flowLayout);
            iv_zan = itemView.findViewById(R.id.iv_zan);
            ll_zan = itemView.findViewById(R.id.ll_zan);
            ll_comment = itemView.findViewById(R.id.ll_comment);
            ll_name_tag = itemView.findViewById(R.id.ll_name_tag);
            ll_share = itemView.findViewById(R.id.ll_share);
            rl_playVideo = itemView.findViewById(R.id.rl_playVideo);
            ll_all = itemView.findViewById(R.id.ll_all);
            iv_only_one = itemView.findViewById(R.id.iv_only_one);
            iv_video = itemView.findViewById(R.id.iv_video);
            rv_image = itemView.findViewById(R.id.rv_image);
            rl_only_fore = itemView.findViewById(R.id.rl_only_fore);
            rv_comment = itemView.findViewById(R.id.rv_comment);
            rl_comment_count = itemView.findViewById(R.id.rl_comment_count);
            tv_comment_count = itemView.findViewById(R.id.tv_comment_count);
            ll_home = itemView.findViewById(R.id.ll_home);
            iv_one = itemView.findViewById(R.id.iv_one);
            iv_two = itemView.findViewById(R.id.iv_two);
            iv_three = itemView.findViewById(R.id.iv_three);
            iv_fore = itemView.findViewById(R.id.iv_fore);
            tv_time = itemView.findViewById(R.id.tv_time);
            llCommentArea = itemView.findViewById(R.id.llCommentArea);
            in_live_iv = itemView.findViewById(R.id.in_live_iv);
            sex_background_ll = itemView.findViewById(R.id.sex_background_ll);
            sex_age_constellation_tv = itemView.findViewById(R.id.sex_age_constellation_tv);
            user_head_cl = itemView.findViewById(R.id.user_head_cl);
        }
    }

    /**
     * The type strings this adapter sends are "goRoom", "delete", "share", "videoPlay" and
     * "goHome".
     */
    public interface OnItemClickListener {
        void onItemClick(int position, String type);
    }

    /**
     * position, action, recordId and targetId come from the comment adapter; index is the
     * recordList row the comment belongs to.
     */
    public interface OnItemClickListenerCommit {
        void onItemClick(View view, int position, String action, String recordId, String targetId, int index);
    }


    /**
     * The first argument selects the record in recordList, and the second selects the comment
     * inside it, which is removed. That record must have a non-null comment list, and the index
     * must be in range. The refresh is sent to commentAdapter, the adapter created by the most
     * recent setRecord call.
     */
    public void setComment(int position, int index) {
        recordList.get(position).getRecord_comment().remove(index);
        commentAdapter.notifyDataSetChanged();
    }


}
