/*
 * Shows a paged list of entries for one category, filtered by rank order, sex, sub-category, tag
 * and video flag. launch passes the category id and name as extras, and initData reads them, wires
 * the refresh, scroll and filter controls, then starts both the list request and the
 * sub-category/tag request. sendHttp reads every filter field and page at call time and posts them
 * as an encrypted multipart body. A page-1 reply replaces the online and other lists and rebuilds
 * the adapter, while a later page appends to them. Picks in the screen panel only update fields;
 * the tv_true button is what applies them.
 */
package com.teldavex.yuyin.h_ui.h_module.dynamic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.bumptech.glide.Glide;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_LocationListInfo;
import com.teldavex.yuyin.h_entity.H_NewGoodsListInfo;
import com.teldavex.yuyin.h_interfaces.H_RankListener;
import com.teldavex.yuyin.h_interfaces.H_SexListener;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.home.H_FragmentMainDialogUtils;
import com.teldavex.yuyin.h_ui.h_adapter.H_Adapter_Main_Game_New;
import com.teldavex.yuyin.h_ui.h_adapter.H_Adapter_other;
import com.teldavex.yuyin.h_ui.h_adapter.H_TagAdapter;
import com.teldavex.yuyin.h_ui.h_adapter._Adapter_online;
import com.teldavex.yuyin.h_ui.h_module.my.H_GoodsListAdapter;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.teldavex.yuyin.http.HttpTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_Activity_Main_Game extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;

    /**
     * Category id taken from the launch intent; sent as cat_id by both sendHttp and sendHttpClass.
     */
    private String catId;
    /**
     * Sub-category id, set by class item clicks; "0" matches the id of the "全部" entry that
     * sendHttpClass inserts, so the default means all sub-categories.
     */
    private String cat_id2 = "0";
    /**
     * Tag filter, set by tag item clicks; the "不限" entry is turned back into "" when tv_true is
     * pressed.
     */
    private String tag_name = "";

    private H_Adapter_Main_Game_New adapter;
    /**
     * Accumulated across pages: cleared and refilled on page 1, appended to on later pages; the
     * adapter is built with these list objects, so notifyDataSetChanged shows appended rows.
     */
    private List<H_NewGoodsListInfo.Online> onlines = new ArrayList<>();
    private List<H_NewGoodsListInfo.Online> others = new ArrayList<>();

    protected View rootView;
    private String catName = "";
    /**
     * Sent as "order"; replaced by the value returned from the rank dialog.
     */
    private String order = "all";
    /**
     * Sent as "sex"; replaced by the value returned from the sex dialog.
     */
    private String sex = "3";
    /**
     * Sent as "is_video": "2" is set by the no-limit button, "1" by the has-video button.
     */
    private String haveVoice = "2";
    /**
     * 1-based page number. Every reload resets it to 1 and load-more increments it; sendHttp
     * snapshots it so late replies can be recognised.
     */
    private int page = 1;

    /**
     * Result of the latest accepted list reply; a new adapter is built from it on each page-1
     * reply.
     */
    private H_NewGoodsListInfo.Result result;

    private _Adapter_online adapter_online = new _Adapter_online();
    private H_Adapter_other adapter_other = new H_Adapter_other();


    @BindView(R.id.include)
    View include;
    @BindView(R.id.rank_include)
    View rank_include;
    @BindView(R.id.sex_include)
    View sex_include;
    @BindView(R.id.screen_include)
    View screen_include;
    @BindView(R.id.shade_include)
    View shade_include;
    //当前用户id
    private String user_id;


    @BindView(R.id.rl_sex)
    RelativeLayout rl_sex;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.rl_rank)
    RelativeLayout rl_rank;

    @BindView(R.id.tv_rank)
    TextView tv_rank;
    @BindView(R.id.rl_screen)
    RelativeLayout rl_screen;
    @BindView(R.id.tv_screen)
    TextView tv_screen;
    @BindView(R.id.tv_true)
    TextView tv_true;
    @BindView(R.id.iv_screening)
    ImageView iv_screening;

    @BindView(R.id.recyclerView_class)
    RecyclerView recyclerView_class;
    @BindView(R.id.recyclerView_tag)
    RecyclerView recyclerView_tag;
    @BindView(R.id.rl_no_limit)
    LinearLayout rl_no_limit;
    @BindView(R.id.iv_no_limit)
    ImageView iv_no_limit;
    @BindView(R.id.ll_has_video)
    LinearLayout ll_has_video;
    @BindView(R.id.iv_has_video)
    ImageView iv_has_video;


    /**
     * Raw tag and sub-category lists from the LocationList reply.
     */
    private List<H_LocationListInfo.Taglist> taglists;
    private List<H_LocationListInfo.Goodslist> goodslist;

    /**
     * Tag labels shown in the tag grid, with "不限" always at index 0 followed by the server tags.
     */
    private List<String> tagListNew = new ArrayList<>();
    private List<H_LocationListInfo.Goodslist> goodslistNew = new ArrayList<>();

    /**
     * Index 0 of both grids is the default entry; together with the no-limit video choice these
     * decide whether the screen button shows grey (no filter) or yellow.
     */
    private int classPosition = 0;
    private int tagPosition = 0;
    private boolean setColor = false;
    /**
     * Kept so setAdapter can remove the previous listener before adding a new one; without this,
     * each page-1 reply would stack another listener on mRv.
     */
    private RecyclerView.OnScrollListener glideScrollListener;


    public static void launch(Context context, String catId, String catName) {
        Intent intent = new Intent(context, H_Activity_Main_Game.class);
        intent.putExtra("catId", catId);
        intent.putExtra("catName", catName);
        context.startActivity(intent);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int initLayout() {
        return R.layout.h_fragment_main_game;
    }

    @Override
    protected void receiveEvent(H_Event event) {
        // Any event with this code reloads the list from page 1 using indicator type 0.
        if (event.getCode() == 1048600) {
            page = 1;
            sendHttp(0, false, false);
        }
    }

    @Override
    public void initData() {

        // Extras are read first because catId is needed by both requests below.
        Intent intent = getIntent();
        catId = intent.getStringExtra("catId");
        catName = intent.getStringExtra("catName");
        tvTitle.setText(catName);

        H_FragmentMainDialogUtils.setGoneInclude(rank_include, sex_include, screen_include, shade_include);
        setXRefreshView();
        setRecyclerViewUp();
        setRank();
        // The type argument (0 to 3) is handed to HttpTools to pick the loading indicator: 1 here
        // and for filter actions, 2 for pull-to-refresh, 3 for load-more, 0 for the event reload.
        sendHttp(1, false, false);
        sendHttpClass();
    }

    /**
     * Builds the request from the current filter fields and page, then applies the reply to the
     * lists. showCountDown is not read; setColor is forwarded to the adapter on page-1 replies.
     */
    private void sendHttp(int type, boolean showCountDown, boolean setColor) {
        HttpTools.isShowDialog(type, this, null, xRefreshView);
        // user_id is re-read from preferences on every request rather than cached.
        user_id = H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id");
        HashMap<String, String> params = new HashMap<>();
        params.put("cat_id", catId);
        params.put("cat_id2", cat_id2);
        final int requestPage = page;
        params.put("page", String.valueOf(requestPage));
        params.put("order", order);
        params.put("sex", sex);
        params.put("user_id", user_id);
        params.put("is_video", haveVoice);
        params.put("tag_name", tag_name);
        MultipartBody multipartBody = HttpEncrypt.sendArgumentString(params, this);
        apiService.newGoodsList(multipartBody).enqueue(new Callback<H_NewGoodsListInfo>() {
            @Override
            public void onResponse(Call<H_NewGoodsListInfo> call, Response<H_NewGoodsListInfo> response) {
                // A reload has reset page since this request was sent: its reply is dropped and
                // only its indicator closed.
                if (requestPage != page) {
                    HttpTools.isCloseDialog(type, true, H_Activity_Main_Game.this, null, xRefreshView);
                    return;
                }
                if (response.isSuccessful()) {
                    result = response.body().result;

                    if (result != null) {
                        // Page 1 means the first load, a pull refresh or a filter change, so the
                        // adapter is rebuilt to carry the new result, page and filter labels.
                        if (page == 1) {
                            //代表刷新了 或者第一次加载
                            onlines.clear();
                            onlines.addAll(result.goodsList.online);

                            others.clear();
                            others.addAll(result.goodsList.other);

                            setAdapter(setColor);
                            HttpTools.isCloseDialog(type, true, H_Activity_Main_Game.this, null, xRefreshView);
                        } else {
                            //代表加载更多
                            onlines.addAll(result.goodsList.online);
                            others.addAll(result.goodsList.other);

                            adapter_online.notifyDataSetChanged();
                            adapter_other.notifyDataSetChanged();
                            adapter.notifyDataSetChanged();
                        }

                        // page_count arrives as a string and is compared with the page as text.
                        // For example, page 3 with page_count "3" disables load-more, page 2 with
                        // "5" enables it, and "0" (no pages) disables it.
                        if (result.page_count.equals(String.valueOf(page))) {
                            xRefreshView.setPullLoadEnable(false);
                        } else if (result.page_count.equals("0")) {
                            xRefreshView.setPullLoadEnable(false);
                        } else {
                            xRefreshView.setPullLoadEnable(true);
                        }

                    }
                    // Hides any open rank, sex or screen panel and the shade once a successful
                    // reply arrives.
                    H_FragmentMainDialogUtils.setGoneInclude(rank_include, sex_include, screen_include, shade_include);
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    // A failed load-more rolls page back so the next pull asks for the same page
                    // again: if page 3 fails, page becomes 2 and the next load-more requests 3.
                    if (type == 3 && page > 1) {
                        page--;
                    }
                }
                call.cancel();
                HttpTools.isCloseDialog(type, response.isSuccessful(), H_Activity_Main_Game.this, null, xRefreshView);
            }

            @Override
            public void onFailure(Call<H_NewGoodsListInfo> call, Throwable t) {
                call.cancel();
                // The page == requestPage check keeps a late failure from undoing a reload that
                // has already reset page to 1.
                if (type == 3 && page > 1 && page == requestPage) {
                    page--;
                }
                HttpTools.isCloseDialog(type, false, H_Activity_Main_Game.this, null, xRefreshView);
            }
        });

    }

    /**
     * Fetches the sub-categories and tags for catId to fill the two grids in the screen panel. The
     * lists are replaced only when the reply is successful and its status is "1".
     */
    private void sendHttpClass() {
        taglists = new ArrayList<>();
        goodslist = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("cat_id", catId);
        MultipartBody multipartBody = HttpEncrypt.sendArgumentString(params, this);
        apiService.LocationList(multipartBody).enqueue(new Callback<H_LocationListInfo>() {
            @Override
            public void onResponse(Call<H_LocationListInfo> call, Response<H_LocationListInfo> response) {
                if (response.isSuccessful() && response.body().status.equals("1")) {
                    goodslistNew.clear();

                    // Synthetic "全部" entry with id "0", so choosing it sends the same cat_id2 as
                    // the default.
                    H_LocationListInfo.Goodslist defaultClass = new H_LocationListInfo.Goodslist();
                    defaultClass.id = "0";
                    defaultClass.name = "全部";

                    goodslist = response.body().result.goodslist;
                    // goodslist and goodslistNew both point at the reply's list, so the class grid
                    // also shows the inserted "全部" entry at index 0.
                    goodslist.add(0, defaultClass);
                    goodslistNew = response.body().result.goodslist;

                    taglists = response.body().result.taglist;
                    tagListNew.clear();
                    tagListNew.add("不限");
                    for (int i = 0; i < taglists.size(); i++) {
                        tagListNew.add(taglists.get(i).name);
                    }

                    setClassTagAdapter();
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_LocationListInfo> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /**
     * Builds a fresh adapter from the current lists, page and the rank and sex label texts, and
     * reattaches the scroll and confirm listeners. It runs on every page-1 reply.
     */
    private void setAdapter(boolean setColor) {
        adapter = new H_Adapter_Main_Game_New(this, result, onlines, others, page, tv_rank.getText().toString(), tv_sex.getText().toString(), catId, setColor);
        mRv.setLayoutManager(new LinearLayoutManager(this));

        mRv.removeOnScrollListener(glideScrollListener);
        glideScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Glide requests are paused while the list moves and resumed when it stops, so
                // images load only once scrolling settles.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(mContext).resumeRequests();

                } else {
                    Glide.with(mContext).pauseRequests();
                }
            }
        };
        mRv.addOnScrollListener(glideScrollListener);

        XRefreshViewFooter xRefreshViewFooter = new XRefreshViewFooter(this);
        adapter.setCustomLoadMoreView(xRefreshViewFooter);
        mRv.setAdapter(adapter);


        // The confirm listener is set again on each rebuild, replacing the previous one; it
        // applies the class, tag and video choices in one page-1 request.
        tv_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tag_name.equals("不限")) {
                    tag_name = "";
                }
                page = 1;
                // Grey means no filter: no-limit video is chosen and both grids are on their
                // default entry at index 0. Any other choice turns the screen button yellow and
                // passes setColor = true to the adapter.
                if (iv_no_limit.getVisibility() == View.VISIBLE && classPosition == 0 && tagPosition == 0) {
                    tv_screen.setTextColor(Color.parseColor("#FF999999"));
                    H_ImageLoadUtils.setThisPhoto(mContext, R.drawable.screening_close, iv_screening);
                    H_Activity_Main_Game.this.setColor = false;
                } else {
                    tv_screen.setTextColor(Color.parseColor("#FFAA00"));
                    H_ImageLoadUtils.setThisPhoto(mContext, R.drawable.screening_close_yellow, iv_screening);
                    H_Activity_Main_Game.this.setColor = true;
                }
                sendHttp(1, true, H_Activity_Main_Game.this.setColor);
                H_FragmentMainDialogUtils.setGoneInclude(rank_include, sex_include, screen_include, shade_include);
            }
        });
    }

    /**
     * The page change happens inside the delayed runnable, so page is reset or incremented only
     * when the request is actually sent: after 500 ms for refresh and 1000 ms for load-more.
     */
    private void setXRefreshView() {
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                new Handler().postDelayed(() -> {
                    page = 1;
                    sendHttp(2, false, false);
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(() -> {
                    page++;
                    sendHttp(3, false, false);
                }, 1000);
            }
        });


    }

    /**
     * Drives the pinned header: on each scroll it reads the typeName label of the row just under
     * the top edge and shows or hides include.
     */
    private void setRecyclerViewUp() {

        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private String str;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 找到不同view的分界线y值
                View stikyInfoView = recyclerView.findChildViewUnder(recyclerView.getMeasuredWidth() / 2, 2);


                if (stikyInfoView != null) {
                    TextView tv = stikyInfoView.findViewById(R.id.typeName);
                    if (tv != null) {
                        // str is a field of this listener, so when the top row has no typeName
                        // view the last label seen is reused.
                        str = tv.getText().toString();
                    }
                    // A "筛选" or "内容" row at the top shows the pinned bar; a "标题" row hides it.
                    if (str.equals("筛选")) {
                        include.setVisibility(View.VISIBLE);
                    } else if (str.equals("标题")) {
                        include.setVisibility(View.GONE);
                    } else if (str.equals("内容")) {
                        include.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }

    /**
     * Attaches the three filter buttons. The rank and sex dialogs return a label and a value. The
     * label goes into the TextView, which setAdapter later reads, and the value goes into the
     * request field, followed by a page-1 reload. The screen button only opens its panel.
     */
    private void setRank() {
        rl_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H_FragmentMainDialogUtils.rankDialog(H_Activity_Main_Game.this, rank_include, sex_include, screen_include, shade_include, tv_rank.getText().toString(), new H_RankListener() {
                    @Override
                    public void RankType(String rank, String order2) {
                        tv_rank.setText(rank);
                        order = order2;
                        page = 1;
                        sendHttp(1, true, false);
                    }
                });
            }
        });

        rl_sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H_FragmentMainDialogUtils.sexDialog(H_Activity_Main_Game.this, rank_include, sex_include, screen_include, shade_include, tv_sex.getText().toString(), new H_SexListener() {
                    @Override
                    public void RankType(String sexLabel, String sexValue) {
                        tv_sex.setText(sexLabel);
                        sex = sexValue;
                        page = 1;
                        sendHttp(1, true, false);
                    }
                });
            }
        });

        rl_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H_FragmentMainDialogUtils.screenDialog(H_Activity_Main_Game.this, rank_include, sex_include, screen_include, shade_include);
            }
        });
    }

    /**
     * Both grids use three columns. Item clicks only record the choice and its position; nothing
     * is sent until tv_true is pressed.
     */
    private void setClassTagAdapter() {
        H_GoodsListAdapter classAdapter = new H_GoodsListAdapter(this, goodslistNew);
        recyclerView_class.setAdapter(classAdapter);
        recyclerView_class.setLayoutManager(new GridLayoutManager(this, 3));

        H_TagAdapter tagAdapter = new H_TagAdapter(this, tagListNew);
        recyclerView_tag.setAdapter(tagAdapter);
        recyclerView_tag.setLayoutManager(new GridLayoutManager(this, 3));

        classAdapter.setmOnItemClickListerer(new H_GoodsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String catId) {
                cat_id2 = catId;
                classPosition = position;
            }
        });

        tagAdapter.setOnItemClickListerer(new H_TagAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String tag) {
                tag_name = tag;
                tagPosition = position;
            }
        });

        // The two video buttons act as a pair: each sets haveVoice, shows its own check icon,
        // hides the other, and swaps the backgrounds so one is shown as selected.
        rl_no_limit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                haveVoice = "2";
                iv_no_limit.setVisibility(View.VISIBLE);
                iv_has_video.setVisibility(View.GONE);
                rl_no_limit.setBackgroundResource(R.drawable.daoyuanjiao_mian_item_touming_shape_black);
                ll_has_video.setBackgroundResource(R.drawable.daoyuanjiao_shape_button_backgroud_gray);
            }
        });

        ll_has_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                haveVoice = "1";
                iv_no_limit.setVisibility(View.GONE);
                iv_has_video.setVisibility(View.VISIBLE);
                rl_no_limit.setBackgroundResource(R.drawable.daoyuanjiao_shape_button_backgroud_gray);
                ll_has_video.setBackgroundResource(R.drawable.daoyuanjiao_mian_item_touming_shape_black);
            }
        });


        // Tapping the shade closes whichever panel is open without applying changes.
        shade_include.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H_FragmentMainDialogUtils.setGoneInclude(rank_include, sex_include, screen_include, shade_include);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes both the Glide listener and the sticky-header listener from mRv.
        if (mRv != null) {
            mRv.clearOnScrollListeners();
        }
    }

    /**
     * Click handler for the back button, which closes the screen.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
        }
    }


}
