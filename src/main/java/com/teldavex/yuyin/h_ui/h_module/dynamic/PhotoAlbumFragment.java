/*
 * Shows a list of photo URLs in a three-column grid with 8dp spacing around each item. newInstance
 * puts the list in the argument bundle, and initData copies it into picList before setView builds
 * the grid. Tapping a photo opens a viewer with the full list and the tapped index.
 */
package com.teldavex.yuyin.h_ui.h_module.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.RecyclerItemDecoration;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_ui.h_adapter.PhotoAdapter;
import com.teldavex.yuyin.h_ui.h_module.find.H_Activity_Photo_Look;
import com.teldavex.yuyin.h_ui.h_myview.VerticalSeekBar.H_DisplayUtils;

import java.util.ArrayList;

public class PhotoAlbumFragment extends BaseFragment {
    @BindView(R.id.photo_list_rv)
    RecyclerView photo_list_rv;
    private static final String ARG_PARAM1 = "param1";

    private ArrayList<String> picList;

    /**
     * The list should be non-null, because initData passes it straight to addAll.
     */
    public static PhotoAlbumFragment newInstance(ArrayList<String> photoList) {
        PhotoAlbumFragment fragment = new PhotoAlbumFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_PARAM1, photoList);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * picList starts empty, so a fragment without arguments shows an empty grid.
     */
    public PhotoAlbumFragment() {
        // Required empty public constructor
        picList = new ArrayList<>();
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_photo_album;
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            // The list is cleared first so that a repeated initData does not duplicate the photos.
            picList.clear();
            picList.addAll(getArguments().getStringArrayList(ARG_PARAM1));
        }

        setView();

    }

    private void setView() {
        photo_list_rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        PhotoAdapter adapter = new PhotoAdapter(picList, position -> {
            // The viewer gets the whole URL list plus the tapped index as a string, so it can
            // start at that photo.
            startActivity(new Intent(getActivity(), H_Activity_Photo_Look.class)
                    .putStringArrayListExtra("url", picList)
                    .putExtra("position", position + ""));
        });
        photo_list_rv.setAdapter(adapter);
        // The 8dp spacing is converted to pixels with the activity, so it is added only while the
        // fragment is attached.
        if (getActivity() != null) {
            photo_list_rv.addItemDecoration(new RecyclerItemDecoration(H_DisplayUtils.dp2px(getActivity(), 8),
                    H_DisplayUtils.dp2px(getActivity(), 8),
                    H_DisplayUtils.dp2px(getActivity(), 8),
                    H_DisplayUtils.dp2px(getActivity(), 8)));
        }
    }
}
