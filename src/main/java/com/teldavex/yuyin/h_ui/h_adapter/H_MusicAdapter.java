/*
 * Shows a list of H_Music items as RecyclerView rows in one of two modes fixed at construction: a
 * checkbox mode for picking songs and a close-button mode for reporting a row's close tap. In
 * checkbox mode a tap flips the song's isCheck flag on the H_Music object itself, so the caller
 * reads selections back from the list it passed in. Before a song is checked, the "sp_music"
 * shared preferences are looked up by the song's URL to refuse a song already stored there. Row
 * taps and close taps are passed to the two listener interfaces along with the bound position.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_Music;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;

import java.util.List;

public class H_MusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private LayoutInflater inflater;
    /**
     * True selects checkbox mode, where the checkbox shows and the close area is hidden; false
     * selects the reverse.
     */
    private boolean isShowCb;
    /**
     * The adapter keeps this list rather than a copy, and writes check state into its elements.
     */
    private List<H_Music> list;
    public OnItemClickListener onItemClickListerer;
    public OnCloseClickListener onCloseClickListerer;
    public interface OnItemClickListener {
        void onItemClick(View view, int position);//这个view是返回点击的item对象
    }

    public interface OnCloseClickListener {
        void onItemClick(View view,int postion);
    }

    /**
     * The inflater is built once from the context and reused for every row.
     */
    public H_MusicAdapter(List<H_Music> list, Context context,boolean isShowCb) {
        this.list = list;
        this.isShowCb=isShowCb;
        this.context=context;
        inflater=LayoutInflater.from(context);
    }

    public void setOnItemClickListener(H_MusicAdapter.OnItemClickListener onAddressItemClickListerer) {
        this.onItemClickListerer = onAddressItemClickListerer;
    }

    public void setOnCloseClickListener(H_MusicAdapter.OnCloseClickListener onCloseClickListerer) {
        this.onCloseClickListerer = onCloseClickListerer;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.h_item_music,parent,false);
        MisicViewHolder holder=new MisicViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final  H_Music music=list.get(position);
        // Both branches set the checkbox and the close area's visibility, so a recycled holder
        // never keeps the other mode's state.
        if (isShowCb){
            ((MisicViewHolder)holder).cb.setVisibility(View.VISIBLE);
            ((MisicViewHolder)holder).rlClose.setVisibility(View.GONE);
            ((MisicViewHolder)holder).cb.setChecked(music.getIsCheck());
        }else {
            ((MisicViewHolder)holder).cb.setVisibility(View.GONE);
            ((MisicViewHolder)holder).rlClose.setVisibility(View.VISIBLE);
            ((MisicViewHolder)holder).rlClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the close view and the position captured when this row was bound.
                    onCloseClickListerer.onItemClick(((MisicViewHolder)holder).rlClose,position);
                }
            });
        }

        ((MisicViewHolder)holder).tvName.setText(music.getName());
        ((MisicViewHolder)holder).tvAuthor.setText(music.getSingerName());
        ((MisicViewHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                  if (isShowCb){
                      // Unchecking is always allowed; only checking goes through the stored-song
                      // test below.
                      if (music.getIsCheck()){
                          music.setIsCheck(false);
                          ((MisicViewHolder)holder).cb.setChecked(false);
                          onItemClickListerer.onItemClick(((MisicViewHolder)holder).itemView,position);
                      }else {
                          String url=music.getUrl();
                          String name=music.getName();
                          // Looks up the value stored under this song's URL in the "sp_music"
                          // preferences.
                          Object object = H_SharedPreferencesTools.getSP(context,"sp_music",url);
                          // Concatenating with "" turns a null result into the text "null" instead
                          // of throwing, so only a stored value equal to the song's name blocks
                          // it. Example: if the URL maps to this same name, a toast is shown and
                          // the song stays unchecked; any other stored value lets it be checked.
                          if ((object+"").equals(name)){
                              H_ToastUtil.show("该音乐已被添加");
                          }else {
                              music.setIsCheck(true);
                              ((MisicViewHolder)holder).cb.setChecked(true);
                              onItemClickListerer.onItemClick(((MisicViewHolder)holder).itemView,position);
                          }
                      }
                  }else {
                      // In close-button mode a row tap only forwards the row view and position.
                      onItemClickListerer.onItemClick(((MisicViewHolder)holder).itemView,position);
                  }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return list==null?0:list.size();
    }


    class MisicViewHolder extends RecyclerView.ViewHolder{
         TextView tvName;
        RelativeLayout rlClose;
        TextView tvAuthor;
        CheckBox cb;
        public MisicViewHolder(View view) {
            super(view);
            tvName= (TextView) view.findViewById(R.id.tvName);
            rlClose= (RelativeLayout) view.findViewById(R.id.rlClose);
            tvAuthor= (TextView) view.findViewById(R.id.tvAuthor);
            cb= (CheckBox) view.findViewById(R.id.cb);
        }
    }


}
