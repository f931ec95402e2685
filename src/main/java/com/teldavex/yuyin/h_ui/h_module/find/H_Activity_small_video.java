/*
 * Loads a paged list of short videos from the server and shows it in a two-column staggered grid.
 * Pull-down refresh and tag changes reload from page 1, and scrolling to the bottom requests the
 * next page. The shared fields page, isLoading, listCount and videoList tie these paths together.
 * Each request captures the page it asked for, and any reply that no longer matches the current
 * page is ignored. Every page-1 load and every later page writes the video items to the "sp_video"
 * store. When the user has no saved tag_id, the tag list is fetched into a picker, and the picks
 * are sent to the server before the list reloads.
 */
package com.teldavex.yuyin.h_ui.h_module.find;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_entity.H_VideoTagListInfo;
import com.teldavex.yuyin.h_entity.H_videoListInfo;
import com.teldavex.yuyin.h_tools.common.H_RefreshTools;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_adapter.H_Adapter_VideoTagList;
import com.teldavex.yuyin.h_ui.h_adapter.H_Adapter_find_video;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>小视频</p>
 */
public class H_Activity_small_video extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.ivCommit)
    ImageView ivCommit;
    @BindView(R.id.llCommit)
    LinearLayout llCommit;
    /**
     * Tag picker overlay, made visible by setPop and hidden once the server accepts the chosen
     * tags.
     */
    @BindView(R.id.rlPop)
    RelativeLayout rlPop;
    @BindView(R.id.mPopRv)
    RecyclerView mPopRv;
    @BindView(R.id.btPopSend)
    Button btPopSend;

    //数据请求用
    private int page = 1;
    /**
     * Set by the scroll listener before it asks for the next page and cleared by the current
     * page's reply, so only one scroll-triggered request is in flight.
     */
    private boolean isLoading = false;
    /**
     * Kept so that setAdapter can remove this screen's own listener before it adds a new one.
     */
    private RecyclerView.OnScrollListener scrollListener;
    private H_Adapter_find_video adapterFind;
    /**
     * Server total as text. It is set from a page-1 reply before setAdapter first runs, so it
     * holds a number by the time the scroll listener parses it.
     */
    private String listCount = "";
    /**
     * Backing list of the grid adapter. Its first item is kept even without a video address.
     */
    private List<H_videoListInfo.ResultBean.VideoListBean.ListBean> videoList;
    /**
     * All items loaded so far across pages. Later pages persist this list.
     */
    private List<H_videoListInfo.ResultBean.VideoListBean.ListBean> videoListSave;
    /**
     * Stays null until the tag list arrives. After that, sendHttp stops fetching tags.
     */
    private List<H_VideoTagListInfo.ResultBean> tagResult;
    /**
     * Indices into tagResult that the user picked in the tag grid. It is recreated each time
     * setPop builds the picker.
     */
    private HashSet<Integer> positionSet;

    @Override
    protected int initLayout() {
        return R.layout.h_fragment_small_video;
    }


    @Override
    protected void initData() {
        tvTitle.setText("发现");

        // Both lists must exist before the first reply arrives, because the callbacks fill them in
        // place.
        videoList = new ArrayList<>();
        videoListSave = new ArrayList<>();
        // The first load passes isLoadAll=true, so its page-1 reply builds the adapter and scroll
        // listener.
        sendHttp(0, true);
        setListener();
    }

    private void setListener() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Resetting page makes the reply take the page-1 branch and replace the list. With
                // isLoadAll false, the existing adapter is only notified, unless none has been
                // built yet.
                page = 1;
                sendHttp(2, false);
            }

        });

        //跳转到发布页面
        llCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, H_Activity_FindPublish.class).putExtra("type", "video"));
            }
        });

    }

    /**
     * 获取小视频列表
     *
     * @param type
     */
    private void sendHttp(final int type, final boolean isLoadAll) {
        // The same type is passed when the indicator is opened and when it is closed, so both
        // calls act on the same kind of indicator.
        H_RefreshTools.isShowDialog(type, this, null, xRefreshView);
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id"));
        // The page is captured at send time so the callbacks can tell whether a reload has
        // happened since.
        final int requestPage = page;
        map.put("page", requestPage + "");
        // The saved tag filter is sent as stored. Once setTagHttp saves the picks, it holds their
        // comma-joined ids.
        map.put("tag_id", H_SharedPreferencesTools.getSP(this, "sp_userinfo", "tag_id"));
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        apiService.videoList(body).enqueue(new Callback<H_videoListInfo>() {
            @Override
            public void onResponse(Call<H_videoListInfo> call, Response<H_videoListInfo> response) {
                // A reload has reset page since this request was sent: its reply is dropped and
                // only its indicator closed.
                if (requestPage != page) {
                    H_RefreshTools.isCloseDialog(type, true, H_Activity_small_video.this, null, xRefreshView);
                    return;
                }
                if (response.isSuccessful()) {
                    // Only status 1 counts as success. Any other status shows the server's text as
                    // a toast.
                    if (response.body().getStatus() == 1) {

                        //判断是否选中过标签
                        // The tags are fetched only until they have arrived, so a later page or a
                        // refresh does not rebuild the picker and drop the user's picks. rlPop is
                        // visible from the layout on, so its visibility cannot tell this.
                        if (H_SharedPreferencesTools.getSP(H_Activity_small_video.this, "sp_userinfo", "tag_id").equals("") && tagResult == null) {
                            getTagData();
                        }

                        if (response.body().getResult() != null) {

                            // A page-1 reply replaces the list, and any other page is appended.
                            if (page == 1) {
                                videoList.clear();
                                videoList.addAll(response.body().getResult().getVideo_list().getList());

                                //第一项之后，去除没有视频地址的条目
                                for (int i = 1; i < videoList.size(); i++) {
                                    if (videoList.get(i).getVideo() == null || videoList.get(i).getVideo().equals("")) {
                                        videoList.remove(i);
                                        i--;
                                    }
                                }

                                listCount = response.body().getResult().getVideo_list().getCount() + "";

                                //保存
                                videoListSave.clear();
                                // The copy is taken before saveVideo runs, and saveVideo prunes
                                // the response list itself in place.
                                videoListSave.addAll(response.body().getResult().getVideo_list().getList());

                                saveVideo(response.body().getResult().getVideo_list().getList());

                                // The grid is rebuilt for a full load or when no adapter exists
                                // yet. An existing adapter is otherwise just notified of the new
                                // contents.
                                if (isLoadAll == true || adapterFind == null) {
                                    setAdapter();
                                } else {
                                    adapterFind.notifyDataSetChanged();
                                }

                            } else {
                                // Appended pages are not filtered for a missing video address the
                                // way page 1 is.
                                videoList.addAll(response.body().getResult().getVideo_list().getList());

                                //保存
                                videoListSave.addAll(response.body().getResult().getVideo_list().getList());

                                // The whole accumulated list is stored, so the store covers every
                                // page loaded so far. saveVideo also removes video-less items from
                                // videoListSave itself.
                                saveVideo(videoListSave);
                                adapterFind.notifyDataSetChanged();
                            }
                        }
                    } else {
                        H_ToastUtil.show(response.body().getText());
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
                // This runs after every current reply, including errors, so a later scroll can
                // send another page request.
                isLoading = false;
                H_RefreshTools.isCloseDialog(type, true, H_Activity_small_video.this, null, xRefreshView);
            }

            @Override
            public void onFailure(Call<H_videoListInfo> call, Throwable t) {
                call.cancel();
                // A stale failure only closes its indicator and leaves isLoading to the newer
                // request.
                if (requestPage != page) {
                    H_RefreshTools.isCloseDialog(type, false, H_Activity_small_video.this, null, xRefreshView);
                    return;
                }
                isLoading = false;
                H_RefreshTools.isCloseDialog(type, false, H_Activity_small_video.this, null, xRefreshView);
            }
        });
    }

    /**
     * 存储视频
     *
     * @param list
     */
    private void saveVideo(List<H_videoListInfo.ResultBean.VideoListBean.ListBean> list) {
        // Items without a video address are removed from the caller's list in place. The i-- keeps
        // the following item from being skipped.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getVideo() == null || list.get(i).getVideo().equals("")) {
                list.remove(i);
                i--;
            }
        }
        // The store is cleared first, so after the save it holds only this list.
        H_SharedPreferencesTools.setClearSP(mContext, "sp_video");
        H_SharedPreferencesTools.saveVideoSP(mContext, "sp_video", "videoList", list);
    }

    private void setAdapter() {
        // The grid has two columns and scrolls vertically. GAP_HANDLING_NONE stops the manager
        // from moving items between columns on its own.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        adapterFind = new H_Adapter_find_video(mContext, videoList);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are off and their duration is zero, so notifyDataSetChanged redraws
        // items without a fade.
        recyclerView.getItemAnimator().setChangeDuration(0);
        // Only this screen's own paging listener is replaced, so a reload does not add a second
        // one; listeners that other views put on the list stay.
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Each scroll makes the layout manager recompute which column each item sits in.
                layoutManager.invalidateSpanAssignments();
                if (isSlideToBottom(recyclerView)) {
                    // More pages load only while the server count differs from size minus one. For
                    // example, a count of 20 with 21 items loaded stops paging. Only one page
                    // request is sent at a time.
                    if (!isLoading && Integer.valueOf(listCount) != (videoList.size() - 1)) {
                        isLoading = true;
                        page++;
                        // page is incremented before the call, so the request and its reply use
                        // the next page and the reply is appended.
                        sendHttp(0, false);
                    }
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setAdapter(adapterFind);
    }

    /**
     * 计算是否到底
     *
     * @param recyclerView
     * @return
     */
    private boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // The bottom is reached when the visible height plus the scrolled distance covers the full
        // content height. For example, with an extent of 800, an offset of 1200 and a range of
        // 2000, 800 + 1200 >= 2000 gives true.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }


    /**
     * 获取所有的标签
     */
    private void getTagData() {
        // The request is sent only when showProgress() returns true. Both callbacks then call
        // hideProgress().
        if (showProgress()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
            MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
            apiService.tagList(body).enqueue(new Callback<H_VideoTagListInfo>() {
                @Override
                public void onResponse(Call<H_VideoTagListInfo> call, Response<H_VideoTagListInfo> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 1) {
                            // The result is stored before setPop, which reads tagResult to build
                            // the grid and to map picks back to tag ids.
                            tagResult = response.body().getResult();
                            setPop();
                        } else {
                            H_ToastUtil.show(response.body().getText());
                        }
                    } else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    call.cancel();
                    hideProgress();
                }

                @Override
                public void onFailure(Call<H_VideoTagListInfo> call, Throwable t) {
                    call.cancel();
                    hideProgress();
                }
            });
        }
    }

    /**
     * 设置pop
     */
    private void setPop() {
        // A null or empty tag list leaves the picker as it is.
        if (tagResult != null && tagResult.size() != 0) {
            positionSet = new HashSet<>();
            rlPop.setVisibility(View.VISIBLE);
            H_Adapter_VideoTagList adapter = new H_Adapter_VideoTagList(mContext, tagResult);
            // The tags are laid out in three columns.
            mPopRv.setLayoutManager(new GridLayoutManager(mContext, 3));
            mPopRv.setAdapter(adapter);
            adapter.setOnClickListerer(new H_Adapter_VideoTagList.OnClickListener() {
                @Override
                public void onClick(int position) {
                    addOrRemove(position);
                }
            });

            btPopSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // At least one tag must be picked before anything is sent.
                    if (positionSet.isEmpty()) {
                        H_ToastUtil.show("请选择标签");
                    } else {
                        setTag();
                    }
                }
            });
        }
    }

    /**
     * 当存在index，就从集合中删除，否咋添加
     *
     * @param position
     */
    private void addOrRemove(int position) {
        // Each tap toggles the tapped position, so tapping a tag twice clears the pick.
        if (positionSet.contains(position)) {
            // 移除
            positionSet.remove(position);
        } else {
            // 添加
            positionSet.add(position);
        }
    }

    /**
     * 拼接string
     */
    private void setTag() {
        String tag_id = "";
        // Ids are joined with commas in HashSet iteration order, not tap order. For example, if
        // positions 0 and 2 hold tag ids 5 and 9, the result is "5,9" or "9,5".
        for (Integer i : positionSet) {
            H_VideoTagListInfo.ResultBean bean = tagResult.get(i);
            if (tag_id.equals("")) {
                tag_id += bean.getTag_id();
            } else {
                tag_id += "," + bean.getTag_id();
            }
        }
        // Nothing is sent when no id was built.
        if (tag_id != null && !tag_id.equals("")) {
            setTagHttp(tag_id);
        }
    }


    /**
     * 设置标签
     *
     * @param tag_id
     */
    private void setTagHttp(final String tag_id) {
        if (showProgress()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
            map.put("tag_id", tag_id);
            MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
            apiService.addtag(body).enqueue(new Callback<H_PublicInfo>() {
                @Override
                public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                    if (response.isSuccessful()) {
                        // The status here is compared as the string "1".
                        if (response.body().status.equals("1")) {
                            rlPop.setVisibility(View.GONE);//隐藏
                            // Saving tag_id means later list requests send this filter, and
                            // sendHttp no longer fetches the tag list.
                            H_SharedPreferencesTools.saveSignUserSP(mContext, "sp_userinfo", "tag_id", tag_id);
                            // The reload starts at page 1, so the chosen tags' videos replace the list.
                            page = 1;
                            sendHttp(0, true);
                        } else {
                            H_ToastUtil.show(response.body().text);
                        }
                    } else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    call.cancel();
                    hideProgress();
                }

                @Override
                public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                    call.cancel();
                    hideProgress();
                }
            });
        }
    }

}
