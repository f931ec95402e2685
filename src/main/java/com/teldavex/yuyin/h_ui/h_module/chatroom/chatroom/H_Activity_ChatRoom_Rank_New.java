/*
 * Shows two ranking pages for a chat room in a ViewPager with a MagicIndicator tab strip, over an
 * optional background. setTitles reads room_id and bg_img from the Intent and builds two
 * H_Fragment_ChatRoom_Rank pages with keys "1" and "2", both for the same room. It then passes the
 * titles and the pager to H_TitleListTools. setChatRoomBack loads bg_img: an address containing
 * ".svga" is parsed and played as an SVGA animation, and any other address goes to
 * H_ImageLoadUtils with a fallback drawable.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.find.dongtai.H_TitleListTools;
import com.teldavex.yuyin.h_ui.h_adapter.H_ExamplePagerAdapter;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class H_Activity_ChatRoom_Rank_New extends BaseActivity {


    private SVGAParser parser;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.imChatRoomBack)
    SVGAImageView imChatRoomBack;
    private List<Fragment> fragments;
    private H_ExamplePagerAdapter mExamplePagerAdapter;
    private List<String> mDataList;
    private H_TitleListTools titleListTools;
    private String room_id;
    private String bg_img;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_chat_room_rank_new;
    }


    @Override
    protected void initData() {
        setTitles();
    }

    private void setTitles() {
        room_id = getIntent().getStringExtra("room_id");
        // bg_img stays null when the extra is absent, and setChatRoomBack then leaves the
        // background view untouched.
        if (getIntent().getStringExtra("bg_img") != null) {
            bg_img = getIntent().getStringExtra("bg_img");
        }
        fragments = new ArrayList<>();
        mDataList = new ArrayList<>();
        mDataList.add("贡献榜");
        mDataList.add("魅力榜");
        // Titles and fragments are added in the same order, so page 0 pairs with the first title
        // and page 1 with the second.
        fragments.add(H_Fragment_ChatRoom_Rank.newInstance("1", room_id));
        fragments.add(H_Fragment_ChatRoom_Rank.newInstance("2", room_id));

        mExamplePagerAdapter = new H_ExamplePagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mExamplePagerAdapter);
        titleListTools = new H_TitleListTools(mContext, magicIndicator, "1");
        titleListTools.setTitleRoomRank(mDataList, mViewPager);
        setChatRoomBack();
    }

    /*
     * 主播背景
     * */
    private void setChatRoomBack() {
        if (null != bg_img) {
            // A substring test, so any address with ".svga" anywhere in it, including its query
            // part, takes the animation path.
            if (bg_img.contains(".svga")) {
                parser = new SVGAParser(H_Activity_ChatRoom_Rank_New.this);
                try {
                    // new URL throws MalformedURLException for a bad address, which is only
                    // printed, so no background is set. On success, onComplete wraps the parsed
                    // entity in an SVGADrawable and starts playback; onError is empty, so a failed
                    // parse also leaves the view as it was.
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
                // Non-SVGA addresses are loaded as a still image, with R.drawable.h_chatroomback
                // passed along as the error drawable.
                H_ImageLoadUtils.setPhotoError(mContext, bg_img, R.drawable.h_chatroomback, imChatRoomBack);
            }
        }
    }

    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;

        }
    }
}
