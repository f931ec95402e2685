/*
 * Lets the user pick songs from the music files returned by H_ScanMusic, shown over the room's
 * background, and save the picks. initData loads the background from the bg_img extra, scans the
 * music and builds the list. Taps toggle positions in positionSet, and the add button turns the
 * chosen positions into a url-to-name map, stores it under "sp_music", posts event 1048721 and
 * closes the screen.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_Music;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ScanMusic;
import com.teldavex.yuyin.h_ui.h_adapter.H_MusicAdapter;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class H_Activity_ChatRoom_MyMusicList extends BaseActivity {

    @BindView(R.id.mRv)
    RecyclerView mRv;
    @BindView(R.id.rlNo)
    RelativeLayout rlNo;

    @BindView(R.id.imChatRoomBack)
    SVGAImageView imChatRoomBack;

    private List<H_Music> musicFile;
    /**
     * One per instance. initData replaces it and setAdapter clears it,
     * which keeps stale positions out.
     */
    private HashSet<Integer> positionSet;
    /**
     * Room background source from the intent; when it is null, no background is loaded.
     */
    private String bg_img;
    private SVGAParser parser;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_chat_room_my_music_list;
    }

    @Override
    protected void initData() {

        bg_img = getIntent().getStringExtra("bg_img");
        setChatRoomBack();


        musicFile = H_ScanMusic.getMusicFile(this);
        positionSet = new HashSet<>();
        setAdapter();

    }

    /**
     * 房间背景
     */
    private void setChatRoomBack() {
        if (null != bg_img) {
            // Any value containing ".svga" is parsed as an SVGA animation, and on completion the
            // drawable is set and started; a parse error or a malformed URL leaves the view as it
            // was.
            if (bg_img.contains(".svga")) {
                parser = new SVGAParser(this);
                try {
                    parser.parse(new URL(bg_img), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                            SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                            imChatRoomBack.setImageDrawable(drawable);
                            imChatRoomBack.startAnimation();
                        }

                        @Override
                        public void onError() {

                        }
                    });
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }


            } else {
                // Other values are loaded as an image, with R.drawable.h_chatroomback passed for
                // the error case.
                H_ImageLoadUtils.setPhotoError(mContext, bg_img, R.drawable.h_chatroomback, imChatRoomBack);

            }
        }
    }

    /**
     * 音乐列表适配器
     */
    private void setAdapter() {
        positionSet.clear();
        H_MusicAdapter adapter = new H_MusicAdapter(musicFile, mContext, true);
        // A null or empty list shows rlNo and hides the list; the adapter is attached either way.
        if (musicFile == null || musicFile.size() < 1) {
            rlNo.setVisibility(View.VISIBLE);
            mRv.setVisibility(View.GONE);
        } else {
            rlNo.setVisibility(View.GONE);
            mRv.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(manager);
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new H_MusicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                addOrRemove(position);

            }
        });
    }

    /**
     * 添加或移除音乐
     */
    private void addOrRemove(int position) {
        // Tapping a row twice deselects it. The int position is boxed to Integer, so remove drops
        // that element rather than acting on an index.
        if (positionSet.contains(position)) {
            positionSet.remove(position);
        } else {
            positionSet.add(position);
        }
    }

    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvAdd:
                // With nothing selected, only a toast appears and the screen stays open.
                if (positionSet.isEmpty()) {
                    H_ToastUtil.show("你还没有选择音乐");
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    // HashSet order is unspecified, and the map is keyed by url, so two picks with
                    // the same url keep only one name.
                    for (Integer integer : positionSet) {
                        H_Music music = musicFile.get(integer);
                        map.put(music.getUrl(), music.getName());
                    }
                    // The map is stored before the event is posted and the screen closes.
                    H_SharedPreferencesTools.saveSP(mContext, "sp_music", map);
                    H_EventBusUtil.sendEvent(new H_Event<>(1048721));
                    finish();
                }
                break;
        }
    }
}
