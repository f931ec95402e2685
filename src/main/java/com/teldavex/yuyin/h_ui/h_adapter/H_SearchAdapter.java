/*
 * Shows search results as a mixed list of section titles, chat-room rows and user rows, where each
 * character of the shown name that also occurs in the keyword is drawn in a highlight colour.
 * getItemViewType sorts each item into one of three types from which of its fields are set,
 * onCreateViewHolder picks a layout for that type, and onBindViewHolder fills the row and attaches
 * a click handler. Room and user rows share one layout and holder; they differ only in which
 * fields fill the row and which listener gets the click. A click handler is attached only if its
 * listener is already set when the row is bound, so listeners should be set before the list is
 * shown.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_SearchListInfo;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;

import java.util.List;

public class H_SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes: 1 for title rows, 2 for room rows, 3 for user rows; getItemViewType returns
     * them and both onCreateViewHolder and onBindViewHolder switch on them.
     */
    private final int type_one = 1;
    private final int type_two = 2;
    private final int type_three = 3;
    private LayoutInflater  mInflater;
    private Context context;
    private List<H_SearchListInfo.item> list;
    /**
     * Must be non-null, because binding calls contains on it once for every character of a name.
     */
    private final String keyword;    //搜索关键字，匹配的字符高亮显示


    public H_SearchAdapter(Context context , List<H_SearchListInfo.item> list, String keyword){
        this.context=context;
        this.list=list;
        this.keyword = keyword;
        this.mInflater = LayoutInflater.from(context);
    }

    public OnRoomClickListener mOnRoomClickListerer;
    public void setmOnRoomClickListerer(OnRoomClickListener mOnRoomClickListerer){
        this.mOnRoomClickListerer = mOnRoomClickListerer;
    }
    public interface OnRoomClickListener{
        void onRoomClick(View view,int position,String roomId);
    }

    public OnUserClickListener mOnUserClickListerer;

    public void setmOnUserClickListerer(OnUserClickListener mOnUserClickListerer){
        this.mOnUserClickListerer = mOnUserClickListerer;
    }
    public interface OnUserClickListener{
        void onUserClick(View view,int position,String sellerId);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only title rows get the title layout; room rows and every other type share the
        // search-row layout and SearchViewHolder.
        if (viewType ==type_one) {//列表是标题
            View itemView = mInflater.inflate(R.layout.h_item_search_title, parent, false);
            TitleViewHolder holder = new TitleViewHolder(itemView);
            return holder;
        }else if(viewType == type_two){//列表是信息
            View itemView = mInflater.inflate(R.layout.h_item_recyclerview_search, parent, false);
            SearchViewHolder holder = new SearchViewHolder(itemView);
            return holder;
        }
        // Any type other than 1 or 2 reaches here, so user rows (type 3) use the same layout and
        // holder as room rows.
        View itemView = mInflater.inflate(R.layout.h_item_recyclerview_search, parent, false);
        SearchViewHolder holder = new SearchViewHolder(itemView);
        return holder;

    }

    @Override
    public  int getItemViewType(int position) {

        // The checks run in order. A "title" type wins first; a row is a room only if id is
        // non-empty, name is set, and both nickname and seller_id are null; everything else is a
        // user. Example: id "12", name "abc", nickname and seller_id null gives 2, and the same
        // item with seller_id "5" gives 3.
        if (list.get(position).type!=null&&list.get(position).type.equals("title")) {
            return type_one;
        } else if (list.get(position).id!=null&&!list.get(position).id.equals("")&&list.get(position).name!=null&&list.get(position).nickname==null&&list.get(position).seller_id==null) {
            return type_two;
        }else {
            return type_three;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        switch (holder.getItemViewType()) {
            case type_one:
                ((TitleViewHolder) holder).titleName.setText(list.get(position).titleName);
                break;
            case type_two:

                SearchViewHolder mTwoViewHolder = (SearchViewHolder)holder;

                // Loads head_pic into the round avatar view.
                H_ImageLoadUtils.setCirclePerchPhoto(context,list.get(position).head_pic,mTwoViewHolder.avatar);

                // Each character of name is coloured on its own: if it occurs anywhere in
                // keyword it gets the highlight colour, otherwise the dark text colour. With
                // keyword "ab" and name "bca", b and a are highlighted and c is not.
                String sSearch = "";
                for (int i =0;i<list.get(position).name.length();i++){
                    if (keyword.contains(String.valueOf(list.get(position).name.charAt(i)))){
                        // Each character gets its own font tag, so matching is per character, not
                        // per substring: keyword "ab" highlights every a and b in the name, even
                        // apart.
                        sSearch+="  <font color='#673AB7'>"+String.valueOf(list.get(position).name.charAt(i))+"</font> ";
                    }else{
                        sSearch+="  <font color='#151515'>"+String.valueOf(list.get(position).name.charAt(i))+"</font> ";
                    }
                }
                // Html.fromHtml turns the font tags into coloured spans for the TextView.
                mTwoViewHolder.nickname.setText(Html.fromHtml(sSearch));

                // Only room rows store their item as the view tag.
                mTwoViewHolder.itemView.setTag(list.get(position));
                mTwoViewHolder.tvId.setText("聊天室ID:" + list.get(position).roomNum);

                //创建房间监听点击事件
                if(mOnRoomClickListerer != null){
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reports the position captured at bind time together with the room
                            // id.
                            mOnRoomClickListerer.onRoomClick(holder.itemView,position,list.get(position).id);

                        }
                    });
                }
                break;
            case type_three:
                SearchViewHolder mThreeViewHolder = (SearchViewHolder)holder;
                H_ImageLoadUtils.setCirclePerchPhoto(context,list.get(position).head_pic,mThreeViewHolder.avatar);

                String sSearch2 = "";
                // User rows use the same per-character highlighting, applied to nickname instead
                // of name.
                for (int i =0;i<list.get(position).nickname.length();i++){
                    if (keyword.contains(String.valueOf(list.get(position).nickname.charAt(i)))){
                        sSearch2+="  <font color='#673AB7'>"+String.valueOf(list.get(position).nickname.charAt(i))+"</font> ";
                    }else{
                        sSearch2+="  <font color='#151515'>"+String.valueOf(list.get(position).nickname.charAt(i))+"</font> ";
                    }
                }

                mThreeViewHolder.nickname.setText(Html.fromHtml(sSearch2));

                // User rows show perfect_number as the UID line, while room rows show roomNum.
                mThreeViewHolder.tvId.setText("UID:" + list.get(position).perfect_number);

                //创建用户监听点击事件
                if(mOnUserClickListerer != null){
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // User clicks report seller_id, while room clicks report id.
                            mOnUserClickListerer.onUserClick(holder.itemView,position,list.get(position).seller_id);

                        }
                    });
                }
                break;
        }


    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list.
        return list == null ? 0 : list.size();
    }


    class TitleViewHolder extends RecyclerView.ViewHolder {

        TextView titleName;

        public TitleViewHolder(View view) {
            super(view);
            titleName= (TextView) view.findViewById(R.id.titleName);

        }
    }

    /**
     * Shared by room and user rows: avatar, highlighted name and one ID line.
     */
    class SearchViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar;
        TextView nickname,tvId;


        public SearchViewHolder(View itemView) {

            super(itemView);

            avatar = (ImageView) itemView.findViewById(R.id.iv_item_search_avatar);
            nickname= (TextView) itemView.findViewById(R.id.tv_item_search_nickname);
            tvId = (TextView) itemView.findViewById(R.id.tvId);
        }
    }




}
