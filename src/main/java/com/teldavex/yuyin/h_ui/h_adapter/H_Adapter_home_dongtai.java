/*
 * Binds a list of feed posts (H_HomeindexInfo.RecordListBean) to RecyclerView rows. Each row shows
 * an author header, text that may contain face markers, a one-image, four-image or grid image
 * block or a video cover, an optional shared room or game card, and a nested comment list.
 * onBindViewHolder calls setUser, setRecord and setListener in that order. setRecord writes each
 * row's like state into map, and the like button handler in setListener later reads and flips it.
 * Delete, room and comment actions go out through the two listener interfaces, so those listeners
 * must be set before such a tap.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.content.Intent;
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
import com.teldavex.yuyin.h_entity.H_HomeindexInfo;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.face.H_FaceUtils;
import com.teldavex.yuyin.h_tools.find.dongtai.H_DialogUtil;
import com.teldavex.yuyin.h_tools.find.dongtai.H_FindUtils;
import com.teldavex.yuyin.h_tools.find.dongtai.H_FlowLayout;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_UserHome;
import com.teldavex.yuyin.h_ui.h_module.find.H_Activity_Photo_Look;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One row per entry of recordList, with no view types. Every view in a holder is reused across
 * records, so each bind sets visibility explicitly and re-attaches click listeners.
 */
public class H_Adapter_home_dongtai extends RecyclerView.Adapter<H_Adapter_home_dongtai.MyViewHolder> {

    /**
     * Used for inflating rows, loading images, reading shared preferences and starting the photo
     * viewer and user home screens.
     */
    private Context context;
    /**
     * Stored by reference from the constructor, so changes made by the caller or by setComment act
     * on the same records the rows read.
     */
    private List<H_HomeindexInfo.RecordListBean> recordList;
    private LayoutInflater inflater;
    /**
     * Adapter position mapped to like state. True means the row shows the not-liked icon
     * (assist_h) and false means the liked icon (assist_select_h). Keys are positions rather than
     * record ids, so after items move an entry describes whatever record is now bound at that
     * position.
     */
    private Map<Integer,Boolean> map=new HashMap<>();
    /**
     * Reassigned in setRecord on every bind of any row, so it always holds the comment adapter
     * created in the most recent bind.
     */
    private H_UserHomeCommitAdapter commentAdapter;

    /**
     * Receives "goRoom" from the lobby card and "delete" from the delete text; it is called
     * without a null check.
     */
    public OnItemClickListener mOnItemClickListerer;

    /**
     * One of two overloads with the same name; the compiler picks between them by the listener's
     * interface type.
     */
    public void setmOnItemClickListerer(OnItemClickListener onItemClickListerer) {
        this.mOnItemClickListerer = onItemClickListerer;
    }
    /**
     * Receives events from the nested comment adapters, with this adapter's row position appended;
     * it is called without a null check.
     */
    public OnItemClickListenerCommit mOnItemClickListererCommit;

    /**
     * Overload that accepts the comment listener; a lambda or anonymous class must be typed as
     * OnItemClickListenerCommit to reach it.
     */
    public void setmOnItemClickListerer(OnItemClickListenerCommit onItemClickListerer) {
        this.mOnItemClickListererCommit = onItemClickListerer;
    }
    /**
     * The LayoutInflater is obtained once here and reused for every row created in
     * onCreateViewHolder.
     */
    public H_Adapter_home_dongtai(Context context, List<H_HomeindexInfo.RecordListBean> recordList) {
        this.context = context;
        this.recordList = recordList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets the parent supply layout params while leaving the attach step to
        // RecyclerView.
        View view = inflater.inflate(R.layout.h_adapter_home_dongtai, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Removes comment number index from the record at position, then refreshes commentAdapter. For
     * example, setComment(2, 0) drops the first comment of row 2's record. The refresh goes to
     * whichever comment adapter was built in the most recent bind.
     */
    public void setComment(int position,int index){
        recordList.get(position).getRecord_comment().remove(index);
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * setRecord must run before setListener, because the like handler reads the map entry that
     * setRecord writes. The final position is captured by every click handler, so they act on the
     * position this row had when it was bound.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        setUser(holder, position);

        setRecord(holder, position);

        setListener(holder,position);

    }

    /**
     * Fills the header from the record. Each optional badge is shown or hidden according to its
     * field.
     */
    private void setUser(MyViewHolder holder, int position) {
        H_ImageLoadUtils.setCirclePhoto(context,recordList.get(position).getHead_pic(),holder.iv_icon);
        holder.tv_name.setText(""+recordList.get(position).getNickname());
        holder.tv_distance.setText(recordList.get(position).getJuli());
        holder.tv_time.setText(recordList.get(position).getAdd_time());
        // Only "2" selects the woman badge; any other value, including an empty string, shows the
        // man badge.
        if (recordList.get(position).getSex().equals("2")){
            H_ImageLoadUtils.setThisPhoto(context,R.drawable.icon_woman_circle,holder.iv_sex);
        }else {
            H_ImageLoadUtils.setThisPhoto(context,R.drawable.icon_man_circle,holder.iv_sex);
        }

        // The crown label appears only for a non-null, non-empty name. Otherwise it is set to GONE
        // so a recycled row does not keep the previous record's label.
        if (recordList.get(position).getCrown_name()!=null && !recordList.get(position).getCrown_name().equals("")){
            holder.tv_naming.setText(""+recordList.get(position).getCrown_name());
            holder.tv_naming.setVisibility(View.VISIBLE);
        }else holder.tv_naming.setVisibility(View.GONE);

        // The delete action is shown only when the user_id saved under "sp_userinfo" equals the
        // post author's id. The comparison is plain string equality, so "12" and "012" count as
        // different users.
        if (H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id").equals(recordList.get(position).getUser_id())){
            holder.tv_delete.setVisibility(View.VISIBLE);
        }else {
            holder.tv_delete.setVisibility(View.GONE);
        }


        // TextUtils.isEmpty treats both null and "" as absent, so either hides the nobility badge.
        if (!TextUtils.isEmpty(recordList.get(position).getIm_nobility())) {
            H_ImageLoadUtils.setNoErrorPhoto(context,recordList.get(position).getIm_nobility(),holder.iv_nobility);
            holder.iv_nobility.setVisibility(View.VISIBLE);
        }else{
            holder.iv_nobility.setVisibility(View.GONE);
        }

        if (recordList.get(position).getLevel()!=null) {
            //用户等级
            H_ImageLoadUtils.setNoErrorPhoto(context,recordList.get(position).getLevel(),holder.iv_level);
            holder.iv_level.setVisibility(View.VISIBLE);
        }

        // Only null hides the official icon here, so an empty string still makes it visible,
        // unlike the nobility check above.
        if (recordList.get(position).getOfficial_icon()!=null) {
            H_ImageLoadUtils.setNoErrorPhoto(context,recordList.get(position).getOfficial_icon(),holder.ivIcon);
            holder.ivIcon.setVisibility(View.VISIBLE);
        }else {
            holder.ivIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 朋友圈
     */
    private void setRecord(MyViewHolder holder, int position) {

        // Hands the like area, the full list and the position to H_FindUtils, which decides what
        // is drawn in flowLayout.
        H_FindUtils.getInstance().setLikeHomeDongtai(context,holder.flowLayout,recordList,position);

        // if_like "0" stores true and shows the not-liked icon; any other non-null value stores
        // false and shows the liked icon. For example, "0" gives map[pos]=true, and one tap then
        // flips it to false with the selected icon.
        if (recordList.get(position).getIf_like()!=null) {
            if (recordList.get(position).getIf_like().equals("0")) {
                map.put(position,true);
                holder.iv_zan.setImageResource(R.drawable.assist_h);
            }else {
                map.put(position,false);
                holder.iv_zan.setImageResource(R.drawable.assist_select_h);
            }
        }

        // Text is shown only when content is non-null and non-empty; otherwise the view is hidden.
        if (recordList.get(position).getContent()!=null && !recordList.get(position).getContent().equals("")) {
            holder.tv_context.setText("");
            holder.tv_context.setVisibility(View.VISIBLE);
            // Content goes through H_FaceUtils only if it contains both "[face:" and "]"
            // somewhere; all other text is set as is.
            if (recordList.get(position).getContent().contains("[face:") && recordList.get(position).getContent().contains("]")) {
                H_FaceUtils.getInstance()
                        .addFacesToTextView(context, holder.tv_context,
                                recordList.get(position).getContent(), null,
                                "title");
            }else holder.tv_context.setText(recordList.get(position).getContent());
        }else {
            holder.tv_context.setVisibility(View.GONE);
        }

        // All four media containers start hidden so a recycled row shows nothing from its previous
        // record. The image branch below then shows one of them, and the video check further down
        // can replace it.
        holder.iv_only_one.setVisibility(View.GONE);
        holder.rl_only_fore.setVisibility(View.GONE);
        holder.rv_image.setVisibility(View.GONE);
        holder.rl_playVideo.setVisibility(View.GONE);

        //图片设置
        if (recordList.get(position).getPic_url()!=null&&recordList.get(position).getPic_url().size()!=0){
            if (recordList.get(position).getPic_url().size()==1) {
                H_ImageLoadUtils.setPhotoError(context,recordList.get(position).getPic_url().get(0),R.drawable.h_cat_error_circle,holder.iv_only_one);
                // Opens H_Activity_Photo_Look with the URL list and start index "0" as a string.
                // The cast requires getPic_url to return an ArrayList; in this branch any
                // exception from the cast or the start is caught and printed.
                holder.iv_only_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            context.startActivity(new Intent(context, H_Activity_Photo_Look.class)
                                    .putStringArrayListExtra("url", (ArrayList<String>) recordList.get(position).getPic_url())
                                    .putExtra("position","0"));
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });

                holder.iv_only_one.setVisibility(View.VISIBLE);
                holder.rv_image.setVisibility(View.GONE);
                holder.rl_only_fore.setVisibility(View.GONE);
                holder.rl_playVideo.setVisibility(View.GONE);
            }else if (recordList.get(position).getPic_url().size()==4){
                H_ImageLoadUtils.setPhotoError(context,recordList.get(position).getPic_url().get(0),R.drawable.h_cat_error_circle,holder.iv_one);
                H_ImageLoadUtils.setPhotoError(context,recordList.get(position).getPic_url().get(1),R.drawable.h_cat_error_circle,holder.iv_two);
                H_ImageLoadUtils.setPhotoError(context,recordList.get(position).getPic_url().get(2),R.drawable.h_cat_error_circle,holder.iv_three);
                H_ImageLoadUtils.setPhotoError(context,recordList.get(position).getPic_url().get(3),R.drawable.h_cat_error_circle,holder.iv_fore);
                holder.iv_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, H_Activity_Photo_Look.class)
                                .putStringArrayListExtra("url", (ArrayList<String>) recordList.get(position).getPic_url())
                                .putExtra("position","0"));
                    }
                });
                holder.iv_two.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, H_Activity_Photo_Look.class)
                                .putStringArrayListExtra("url", (ArrayList<String>) recordList.get(position).getPic_url())
                                .putExtra("position","1"));
                    }
                });
                holder.iv_three.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, H_Activity_Photo_Look.class)
                                .putStringArrayListExtra("url", (ArrayList<String>) recordList.get(position).getPic_url())
                                .putExtra("position","2"));
                    }
                });
                holder.iv_fore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, H_Activity_Photo_Look.class)
                                .putStringArrayListExtra("url", (ArrayList<String>) recordList.get(position).getPic_url())
                                .putExtra("position","3"));
                    }
                });

                holder.rl_only_fore.setVisibility(View.VISIBLE);
                holder.iv_only_one.setVisibility(View.GONE);
                holder.rv_image.setVisibility(View.GONE);
                holder.rl_playVideo.setVisibility(View.GONE);

            }else {
                // A new grid adapter is built on every bind. With 3 columns, five images fill one
                // row of 3 and one of 2. Nested scrolling is off so the grid moves with the outer
                // list.
                H_FindDongtaiAdapter dongtaiAdapter=new H_FindDongtaiAdapter(context, recordList.get(position).getPic_url());
                holder.rv_image.setLayoutManager(new GridLayoutManager(context,3));
                holder.rv_image.setNestedScrollingEnabled(false);
                holder.rv_image.setAdapter(dongtaiAdapter);

                holder.rv_image.setVisibility(View.VISIBLE);
                holder.rl_only_fore.setVisibility(View.GONE);
                holder.iv_only_one.setVisibility(View.GONE);
                holder.rl_playVideo.setVisibility(View.GONE);
            }

        }
        //评论设置
        commentAdapter=new H_UserHomeCommitAdapter(context, recordList.get(position).getRecord_comment(),
                recordList.get(position).getRecord_id(),recordList.get(position).getUser_id(),
                position,"GameHomePage");
        // The comment adapter is rebuilt on every bind from the record's comments, record id,
        // author id, this position and the tag "GameHomePage", and laid out vertically.
        holder.rv_comment.setLayoutManager(new LinearLayoutManager(context));
        holder.rv_comment.setNestedScrollingEnabled(false);
        // A zero change duration stops the default item animator from cross-fading a comment item
        // when it is refreshed.
        holder.rv_comment.getItemAnimator().setChangeDuration(0);
        holder.rv_comment.setAdapter(commentAdapter);
        commentAdapter.setmOnItemClickListerer(new H_UserHomeCommitAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int commentPosition, String action, String recordId, String targetId) {
                // Forwards the comment event and appends this row's position, so the receiver
                // knows both the comment and the post.
                mOnItemClickListererCommit.onItemClick(view,commentPosition,action,recordId,targetId,position);
            }
        });

        // comment_count is parsed with Integer.valueOf, so non-numeric text throws
        // NumberFormatException. The "more" bar appears only for a count above 0; for example, "5"
        // puts 5 into the label.
        if (recordList.get(position).getComment_count()!=null && Integer.valueOf(recordList.get(position).getComment_count())>0){
            holder.rl_comment_count.setVisibility(View.VISIBLE);
            holder.tv_comment_count.setText("展示更多"+recordList.get(position).getComment_count()+"条");
        }else holder.rl_comment_count.setVisibility(View.GONE);

        //视频设置
        if (!recordList.get(position).getVideo_url().equals("")){
            holder.rl_playVideo.setVisibility(View.VISIBLE);
            holder.rv_image.setVisibility(View.GONE);
            holder.rl_only_fore.setVisibility(View.GONE);
            holder.iv_only_one.setVisibility(View.GONE);
            H_ImageLoadUtils.setPhoto(context,recordList.get(position).getVideo_image(),holder.iv_video);
        }else{
            holder.rl_playVideo.setVisibility(View.GONE);
        }

        // A missing share bean or a null type hides both cards.
        if(recordList.get(position).getShareBean()==null||recordList.get(position).getShareBean().getType()==null){
            holder.rl_lobby.setVisibility(View.GONE);
            holder.rl_game.setVisibility(View.GONE);
        }else{
            final H_HomeindexInfo.ShareBean shareBean = recordList.get(position).getShareBean();
            // Type "1" fills the lobby card and makes a tap report "goRoom". Any other type shows
            // the game card with only an image and text, and no tap handler is attached to it.
            if(shareBean.getType().equals("1")){
                holder.rl_lobby.setVisibility(View.VISIBLE);
                holder.rl_game.setVisibility(View.GONE);
                //大厅
                holder.tv_lobby_title.setText(shareBean.getShare_text());
                holder.tv_lobby_name.setText(shareBean.getChat_name());
                holder.tv_lobby_type.setText(shareBean.getCat_name());
                holder.tv_lobby_online.setText(shareBean.getMember_count()+"人在玩");
                H_ImageLoadUtils.setCirclePhoto(context,shareBean.getImage(),holder.iv_lobby_icon);
                holder.rl_lobby.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListerer.onItemClick(position,"goRoom");
                    }
                });

            }else{
                holder.rl_game.setVisibility(View.VISIBLE);
                holder.rl_lobby.setVisibility(View.GONE);
                H_ImageLoadUtils.setCirclePhoto(context,shareBean.getImage(),holder.iv_game_icon);
                holder.tv_game_title.setText(shareBean.getShare_text());
            }
        }
    }

    /**
     * 点击事件设置
     */
    private void setListener(final MyViewHolder holder, final int position) {


        // Every handler is attached again on each bind, replacing the one left by the previous
        // record in this recycled holder.
        holder.ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the like state that setRecord stored for this position, so setRecord must
                // run first. True means the record is shown as not liked and the tap turns it to
                // liked; a record without a like flag has no entry and counts as not liked.
                if (!Boolean.FALSE.equals(map.get(position))){
                    map.put(position,false);
                    holder.iv_zan.setImageResource(R.drawable.assist_select_h);
                }else {
                    map.put(position,true);
                    holder.iv_zan.setImageResource(R.drawable.assist_h);
                }
                // The animation plays in both directions of the toggle. The icon and map change
                // before sendHttp is called, so the row updates without waiting for the request.
                holder.iv_zan.startAnimation(AnimationUtils.loadAnimation(context,R.anim.h_dianzan_anim));
                H_FindUtils.getInstance().sendHttp(context,recordList.get(position).getRecord_id(),holder.flowLayout,position,false);
            }
        });
        // Only reports "delete" with the row position; removing the record and notifying the
        // adapter are left to the listener.
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListerer.onItemClick(position,"delete");
            }
        });
        // Tapping the body, the comment button or the video cover all call DongTaiXinagQing with
        // the same arguments except the fourth: "", "comment" or "xiaoshipin".
        holder.ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H_FindUtils.getInstance().DongTaiXinagQing(context,recordList.get(position).getUser_id(),recordList.get(position).getRecord_id(),"","","",String.valueOf(position),"GameHomePage");
            }
        });
        holder.ll_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H_FindUtils.getInstance().DongTaiXinagQing(context,recordList.get(position).getUser_id(),recordList.get(position).getRecord_id(),"comment","","",String.valueOf(position),"GameHomePage");
            }
        });
        holder.rl_playVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H_FindUtils.getInstance().DongTaiXinagQing(context,recordList.get(position).getUser_id(),recordList.get(position).getRecord_id(),"xiaoshipin","","",String.valueOf(position),"GameHomePage");
            }
        });
        // Opens the author's home screen, passing the author's user id as the "seller_id" extra in
        // string form.
        holder.ll_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, H_Activity_UserHome.class).putExtra("seller_id",""+recordList.get(position).getUser_id()));

            }
        });
        // The share dialog gets the view's own context rather than the adapter's field, along with
        // the record's share image, title, content and URL and an empty final argument.
        holder.ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H_DialogUtil.getInstance().showShareDialog(holder.itemView.getContext(),
                        recordList.get(position).getShare_image(),
                        recordList.get(position).getShare_title(),
                        recordList.get(position).getShare_content(),
                        recordList.get(position).getShare_url(),"");
            }
        });

    }

    /**
     * A null list counts as zero rows, so the list may be supplied later without a crash during
     * layout.
     */
    @Override
    public int getItemCount() {
        return recordList == null ? 0 : recordList.size();
    }

    /**
     * Looks up every view in the row once per holder. Binds reuse these references, which is why
     * each bind must reset visibility and listeners.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_naming;
        private final TextView tv_distance;
        private final SuperTextView tv_lobby_go;
        private final ImageView iv_lobby_icon;
        private final TextView tv_lobby_online;
        private final TextView tv_lobby_type;
        private final TextView tv_lobby_name;
        private final TextView tv_lobby_title;
        private final TextView tv_game_title;
        private final ImageView iv_icon;
        private final ImageView iv_game_icon;
        private final RelativeLayout rl_lobby;
        private final RelativeLayout rl_game;
        private final TextView tv_name;
        private final ImageView iv_sex;
        private final TextView tv_sex;
        private final TextView tv_delete;
        private final ImageView iv_level;
        private final ImageView iv_nobility;
        private final TextView tv_context;
        private final H_FlowLayout flowLayout;
        private final ImageView iv_zan;
        private final LinearLayout ll_zan;
        private final LinearLayout ll_comment;
        private final LinearLayout ll_share;
        private final LinearLayout ll_name_tag;
        private final LinearLayout ll_more;
        private final RelativeLayout rl_playVideo;
        private final LinearLayout ll_all;
        private final ImageView iv_only_one,iv_video;
        private final RecyclerView rv_image;
        private final RelativeLayout rl_only_fore;
        private final RecyclerView rv_comment;
        private final RelativeLayout rl_comment_count;
        private final TextView tv_comment_count;
        private final LinearLayout ll_home;
        private final ImageView iv_one;
        private final ImageView iv_two;
        private final ImageView iv_three;
        private final ImageView iv_fore;
        private final TextView tv_time;
        private final ImageView ivIcon;

        /**
         * Every id must exist in h_adapter_home_dongtai; a missing id leaves the field null, and
         * the bind throws as soon as it uses that view.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_naming=itemView.findViewById(R.id.tv_naming);
            tv_distance=itemView.findViewById(R.id.tv_distance);
            tv_lobby_go=itemView.findViewById(R.id.tv_lobby_go);
            iv_lobby_icon=itemView.findViewById(R.id.iv_lobby_icon);
            tv_lobby_online=itemView.findViewById(R.id.tv_lobby_online);
            tv_lobby_type=itemView.findViewById(R.id.tv_lobby_type);
            tv_lobby_name=itemView.findViewById(R.id.tv_lobby_name);
            tv_lobby_title=itemView.findViewById(R.id.tv_lobby_title);
            tv_game_title=itemView.findViewById(R.id.tv_game_title);
            iv_icon=itemView.findViewById(R.id.iv_icon);
            iv_game_icon=itemView.findViewById(R.id.iv_game_icon);
            rl_lobby=itemView.findViewById(R.id.rl_lobby);
            rl_game=itemView.findViewById(R.id.rl_game);
            tv_name=itemView.findViewById(R.id.tv_name);
            iv_sex=itemView.findViewById(R.id.iv_sex);
            tv_sex =  itemView.findViewById(R.id.tv_sex);
            tv_delete =  itemView.findViewById(R.id.tv_delete);

            iv_level=(ImageView) itemView.findViewById(R.id.iv_level);
            iv_nobility=(ImageView) itemView.findViewById(R.id.iv_nobility);

            tv_context = (TextView) itemView.findViewById(R.id.tv_context);

            flowLayout = (H_FlowLayout) itemView.findViewById(R.id.flowLayout);

            iv_zan=itemView.findViewById(R.id.iv_zan);
            ll_zan=itemView.findViewById(R.id.ll_zan);
            ll_comment=itemView.findViewById(R.id.ll_comment);
            ll_share=itemView.findViewById(R.id.ll_share);
            ll_name_tag=itemView.findViewById(R.id.ll_name_tag);
            ll_more=itemView.findViewById(R.id.ll_more);

            rl_playVideo=(RelativeLayout) itemView.findViewById(R.id.rl_playVideo);
            ll_all=itemView.findViewById(R.id.ll_all);
            iv_only_one=(ImageView) itemView.findViewById(R.id.iv_only_one);
            iv_video=(ImageView) itemView.findViewById(R.id.iv_video);
            rv_image=(RecyclerView) itemView.findViewById(R.id.rv_image);
            rl_only_fore=(RelativeLayout) itemView.findViewById(R.id.rl_only_fore);
            rv_comment=(RecyclerView) itemView.findViewById(R.id.rv_comment);

            rl_comment_count=(RelativeLayout) itemView.findViewById(R.id.rl_comment_count);
            tv_comment_count=(TextView) itemView.findViewById(R.id.tv_comment_count);

            ll_home=itemView.findViewById(R.id.ll_home);

            iv_one=(ImageView) itemView.findViewById(R.id.iv_one);
            iv_two=(ImageView) itemView.findViewById(R.id.iv_two);
            iv_three=(ImageView) itemView.findViewById(R.id.iv_three);
            iv_fore=(ImageView) itemView.findViewById(R.id.iv_fore);

            tv_time=itemView.findViewById(R.id.tv_time);
            ivIcon=itemView.findViewById(R.id.ivIcon);
        }
    }

    /**
     * kind is "goRoom" or "delete". position receives the adapter position of the row.
     */
    public interface OnItemClickListener {
        /**
         * position is the value captured when the row was bound, not looked up at the moment of
         * the tap.
         */
        void onItemClick(int position,String kind);
    }

    /**
     * commentPosition is passed on from the comment adapter. position is the row in this adapter.
     */
    public interface OnItemClickListenerCommit {
        /**
         * recordId and targetId come unchanged from the comment adapter; only position is added by
         * this adapter.
         */
        void onItemClick(View view, int commentPosition,  String action, String recordId, String targetId,int position);
    }
}
