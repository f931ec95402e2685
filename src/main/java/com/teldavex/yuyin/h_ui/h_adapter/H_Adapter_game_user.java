/*
 * Lists game players by uid and drives a green speaking indicator on each row. Every bind records
 * the row's indicator view in mapView under the row's uid, keeping at most one uid per view.
 * Voice-engine volume reports show indicators through setImLvseView, mute changes hide one after a
 * delay through setUserChangeImLvseView, and closeAllImLvseView hides every recorded one. All
 * three reach only uids whose rows have been bound, because binding is the only place here that
 * fills the map.
 */
package com.teldavex.yuyin.h_ui.h_adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class H_Adapter_game_user extends BaseRecyclerAdapter<H_Adapter_game_user.ViewHolder> {
    private final LayoutInflater mInflater;
    private final List<String> list;
    private Context mContext;
    /**
     * Maps a uid string to its row's indicator view, keyed by the same strings as the list; it is
     * public, so callers can read it.
     */
    public HashMap<String, ImageView> mapView = new HashMap<>();

    public H_Adapter_game_user(Context context, List<String> list) {
        this.mContext = context;
        this.list = list;
        mInflater = LayoutInflater.from(mContext);
    }

    public OnItemClickListener mOnItemClickListerer;

    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }


    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean footerView) {
        return new ViewHolder(mInflater.inflate(R.layout.h_item_game_user, parent, false));
    }

    @Override
    public int getAdapterItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return list == null ? 0 : list.size();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean footerView) {
        // Recycled holders are re-registered under their new uid. Any old uid key that points to
        // the same view is dropped first.
        while (mapView.values().remove(holder.im_lvse)) {
        }
        // list.get(position) is the uid key; addHashMap replaces any earlier view for it, so after
        // this each uid has one view and each view one uid.
        addHashMap(mapView, list.get(position), holder.im_lvse);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imHead;
        TextView tvName;
        ImageView imHeadBack;
        TextView tvStatus;
        TextView tvGrade;
        ImageView im_lvse;

        public ViewHolder(View itemView) {
            super(itemView);
            imHead = itemView.findViewById(R.id.imHead);
            tvName = itemView.findViewById(R.id.tvName);
            imHeadBack = itemView.findViewById(R.id.imHeadBack);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvGrade = itemView.findViewById(R.id.tvGrade);
            im_lvse = itemView.findViewById(R.id.im_lvse);
        }
    }

    /**
     * Removing and then putting leaves exactly one entry for uid. Each step catches its own
     * exception, so a failing remove still lets the put run.
     */
    public void addHashMap(HashMap map, String uid, ImageView view) {
        try {
            map.remove(uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            map.put(uid, view);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*=================绿色===============================*/
    public void setImLvseView(IRtcEngineEventHandler.AudioVolumeInfo[] infos) {
        if (infos != null) {
            try {
                for (int a = 0; a < infos.length; a++) {
                    // Only volumes above 20 light an indicator; quieter entries are skipped, and
                    // this method never hides one, so an indicator stays on until another method
                    // hides it.
                    if (infos[a].volume > 20) {
                        // A reported uid of 0 is looked up under the user id stored in the
                        // sp_userinfo preferences, so that user's row must use the same string as
                        // its uid.
                        if (infos[a].uid == 0) {
                            if (mapView.get(H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id")) != null) {
                                mapView.get(H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id")).setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Other uids become decimal strings, for example 12345 becomes
                            // "12345", and must match the list entries exactly to be found.
                            if (mapView.get(infos[a].uid + "") != null) {
                                mapView.get(infos[a].uid + "").setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }


    public void setUserChangeImLvseView(Bundle data) {
        if (data != null) {
            try {
                String uid = data.getString("uid");
                // muted must be the string "true" and any other value does nothing; a missing key
                // makes getString return null, so equals throws and the catch swallows it.
                if (data.getString("muted").equals("true")) {
                    // The view is checked now as well as when the task runs, so a uid with no view
                    // at call time schedules nothing.
                    if (mapView.get(uid) != null) {
                        // Hiding is delayed by 1500 ms. The map is read again when the task runs,
                        // so it sees the uid's view at that moment; a uid whose row was rebound
                        // to another uid meanwhile has no view left and is skipped.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ImageView view = mapView.get(uid);
                                if (view != null) {
                                    view.setVisibility(View.INVISIBLE);
                                }
                            }
                        }, 1500);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void closeAllImLvseView(boolean isDelayed) {
        if (mapView != null && !mapView.isEmpty()) {
            for (Map.Entry<String, ImageView> ent : mapView.entrySet()) {
                ent.getValue().setVisibility(View.INVISIBLE);
            }

            // With isDelayed the hide pass runs twice more, at 300 ms and at 1300 ms, each over
            // the map as it is at that moment.
            if (isDelayed) {
                //延时再关闭几次，隐藏之后又出现的绿色图标
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            for (Map.Entry<String, ImageView> ent : mapView.entrySet()) {
                                ent.getValue().setVisibility(View.INVISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 300);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            for (Map.Entry<String, ImageView> ent : mapView.entrySet()) {
                                ent.getValue().setVisibility(View.INVISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1300);
            }
        }
    }


}
