/*
 * Shows one page of emoji images in a grid and reports taps with a 1-based index. newInstance
 * stores the image resource list in the arguments under "faces". onCreateView reads it back, or
 * uses an empty list, and binds it to the gvFace grid through an inline adapter. A listener set
 * with setClickListerer gets the tapped cell's position plus one; with no listener, taps are
 * ignored.
 */
package com.teldavex.yuyin.h_tools.common.face;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.teldavex.yuyin.R;

import java.util.ArrayList;

/**
 * 表情面板的一页：7 列表格显示传入的表情图片。
 * 点击回调的 position 从 1 开始（本页第一个表情为 1），H_FaceUtils 再加上前面各页的表情数得到表情编号
 */
public class H_FaceFragment extends Fragment {
    /**
     * Drawable resource ids, one per cell, in display order; only onCreateView fills this.
     */
    private ArrayList<Integer> faces;
    private OnClickListener clickListener;

    public interface OnClickListener {
        void onItemClick(int position);
    }

    /**
     * The list goes through the arguments Bundle, not a field, so onCreateView can read it back
     * after the fragment is recreated.
     */
    public static H_FaceFragment newInstance(ArrayList<Integer> faces) {
        H_FaceFragment fragment = new H_FaceFragment();
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("faces", faces);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * This can be called before or after the view exists, because the click handler reads the
     * field at tap time.
     */
    public void setClickListerer(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.h_fragment_face_page, container, false);
        if (getArguments() != null) {
            faces = getArguments().getIntegerArrayList("faces");
        }
        // Covers both missing arguments and a Bundle without the "faces" key, so getCount returns
        // 0 instead of throwing.
        if (faces == null) {
            faces = new ArrayList<>();
        }
        GridView gvFace = (GridView) view.findViewById(R.id.gvFace);
        gvFace.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return faces.size();
            }

            @Override
            public Object getItem(int i) {
                return faces.get(i);
            }

            @Override
            public long getItemId(int i) {
                // The index doubles as the id, since the list has no other stable key.
                return i;
            }

            @Override
            public View getView(int i, View convertView, ViewGroup parent) {
                // A recycled cell keeps its inflated layout, and only its image is reset for the
                // new index.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.h_item_face_page, parent, false);
                }
                ((ImageView) convertView.findViewById(R.id.imFace)).setImageResource(faces.get(i));
                return convertView;
            }
        });
        gvFace.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (clickListener != null) {
                    // Shifts to 1-based: the third cell on this page (position 2) is reported as
                    // 3.
                    clickListener.onItemClick(position + 1);
                }
            }
        });
        return view;
    }
}
