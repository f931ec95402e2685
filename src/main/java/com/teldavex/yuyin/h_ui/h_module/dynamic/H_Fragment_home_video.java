/*
 * Shows one user's videos in a two-column staggered grid and loads further pages when the grid is
 * scrolled to its end. The first page comes in through the constructor; initData builds the
 * adapter, the scroll listener and the item click handler around that same list. Scrolling to the
 * bottom calls sendHttp, which appends each new page to the list, saves it to shared preferences
 * again and refreshes the adapter. A delete click asks for confirmation, and sendHttpDeleteVideo
 * removes the entry only after the server reports success. The fields page, isLoading and
 * isLastPage are shared between the scroll listener and the request callbacks to keep paging to
 * one request at a time.
 */
package com.teldavex.yuyin.h_ui.h_module.dynamic;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_entity.H_HomeindexInfo;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_interfaces.H_DialogListener;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.find.dongtai.H_DialogUtil;
import com.teldavex.yuyin.h_ui.h_adapter.H_Adapter_home_video;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("ValidFragment")
public class H_Fragment_home_video extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llNull)
    LinearLayout llNull;
    /**
     * One list object is shared by the adapter, paging and deletion; each change to it is followed
     * by notifyDataSetChanged.
     */
    private List<H_HomeindexInfo.list> video_list;
    /**
     * page_size is parsed with Integer.valueOf each time it is used, so it must hold a number.
     */
    private String page_size, u_id;
    private H_Adapter_home_video adapterHomeVideo;
    /**
     * The list passed in counts as page 1, so the first request asks for page 2.
     */
    private int page = 1;
    private boolean isLoading = false;
    private boolean isLastPage = false;

    public H_Fragment_home_video() {

    }

    /**
     * Only this constructor fills the fields; a fragment built through the empty constructor keeps
     * video_list null and ends in the toast branch of setAdapter.
     */
    public H_Fragment_home_video(List<H_HomeindexInfo.list> video_list, String page_size, String u_id) {
        this.video_list = video_list;
        this.page_size = page_size;
        this.u_id = u_id;
    }

    @Override
    protected int initLayout() {
        return R.layout.h_fragment_home_video;
    }

    @Override
    protected void initData() {
        setAdapter();
    }

    private void setAdapter() {
        // A null list only shows a toast: no adapter, scroll listener or click handler is set.
        if (video_list == null) {
            H_ToastUtil.show("\u6570\u636e\u5f02\u5e38");
        } else {
            // An empty list shows the empty view and returns, so nothing is installed and paging
            // never starts.
            if (video_list.size() == 0) {
                llNull.setVisibility(View.VISIBLE);
            } else {
                llNull.setVisibility(View.GONE);
                saveVideo(video_list);
                adapterHomeVideo = new H_Adapter_home_video(mContext, video_list, u_id);
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                        super.onScrolled(recyclerView, dx, dy);
                        // onScrolled fires for every scroll step, so the flags below keep the
                        // bottom position from sending repeated requests.
                        if (isSlideToBottom(recyclerView)) {
                            // The size check uses the whole list. With page_size "10", a first
                            // page of 10 items allows page 2, but a first page of 7 never requests
                            // more.
                            if (!isLoading && !isLastPage && video_list.size() >= Integer.valueOf(page_size)) {
                                isLoading = true;
                                // page is raised before the request, and onFailure lowers it again
                                // so the same page is asked for next time.
                                page++;
                                sendHttp();
                            }


                        }


                    }
                });
                recyclerView.setAdapter(adapterHomeVideo);
                adapterHomeVideo.setmOnItemClickListerer(new H_Adapter_home_video.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, String type) {
                        if (type.equals("delete")) {
                            H_DialogUtil.getInstance().showOneTextDialog(mContext, "\u662f\u5426\u786e\u5b9a\u5220\u9664\u89c6\u9891", "\u53d6\u6d88", "\u786e\u5b9a", new H_DialogListener() {
                                @Override
                                public void Listener(Dialog dialog, String id) {
                                    // An id of "1" only closes the dialog; any other id closes it
                                    // and then sends the delete request.
                                    if (id.equals("1")) {
                                        dialog.dismiss();
                                    } else {
                                        dialog.dismiss();
                                        sendHttpDeleteVideo(position);
                                    }
                                }
                            });
                        } else if (type.equals("playVideo")) {
                            Intent intent = new Intent(mContext, H_Activity_play_video_home.class);
                            // Both extras are sent as strings.
                            intent.putExtra("position", "" + position);
                            intent.putExtra("u_id", "" + u_id);
                            startActivity(intent);
                        }
                    }
                });


            }
        }

    }

    private void saveVideo(List<H_HomeindexInfo.list> video_list) {
        // The stored entry is cleared before saving, so the saved list replaces the old one
        // instead of adding to it.
        H_SharedPreferencesTools.setClearSP(mContext, "sp_home_video");
        H_SharedPreferencesTools.saveHomeVideoSP(mContext, "sp_home_video", "homeVideoList", video_list);
    }

    private void sendHttp() {
        Map<String, String> map = new HashMap<>();
        // The request carries the logged-in user's id from preferences, the profile's u_id and the
        // page number.
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        map.put("u_id", u_id);
        map.put("page", "" + page);
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        apiService.getHomeindex(body).enqueue(new Callback<H_HomeindexInfo>() {
            @Override
            public void onResponse(Call<H_HomeindexInfo> call, Response<H_HomeindexInfo> response) {
                // isLoading is cleared for every response, including errors. A non-success status
                // keeps the raised page, so the next scroll asks for the page after it.
                isLoading = false;
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        List<H_HomeindexInfo.list> more = response.body().result.video_list.list;
                        // A short page ends paging. With page_size 10 and 4 items returned,
                        // isLastPage becomes true and the list grows by 4.
                        if (more.size() < Integer.valueOf(page_size)) {
                            isLastPage = true;
                        }
                        video_list.addAll(more);
                        saveVideo(video_list);
                        adapterHomeVideo.notifyDataSetChanged();
                    } else {
                        H_ToastUtil.show(response.body().text);
                    }
                } else {
                    H_ToastUtil.show("\u670d\u52a1\u5668\u5f00\u5c0f\u5dee\u4e86\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\u5427~");
                }
                call.cancel();
                hideProgress();
            }

            @Override
            public void onFailure(Call<H_HomeindexInfo> call, Throwable t) {
                // A transport failure restores page and clears isLoading, so scrolling to the
                // bottom again retries the same page.
                page--;
                isLoading = false;
                H_ToastUtil.show("\u670d\u52a1\u5668\u5f00\u5c0f\u5dee\u4e86\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\u5427~");
                call.cancel();
                hideProgress();
            }
        });
    }

    // True once the list has been scrolled to its end
    private boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // Visible height plus scrolled offset reaching the total height means the end is shown.
        // For example, extent 1000 + offset 2000 >= range 3000.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
            return true;
        }
        return false;
    }

    private void sendHttpDeleteVideo(int position) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        // position is an index into video_list taken when the item was clicked, and the same index
        // is removed on success.
        map.put("video_id", video_list.get(position).id);
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        apiService.getDelvideo(body).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        H_ToastUtil.show(response.body().text);
                        // The entry is removed only after the server confirms, then the empty view
                        // is shown again if no items remain.
                        video_list.remove(position);
                        adapterHomeVideo.notifyDataSetChanged();
                        if (video_list.size() == 0) {
                            llNull.setVisibility(View.VISIBLE);
                        } else {
                            llNull.setVisibility(View.GONE);
                        }

                    } else {
                        H_ToastUtil.show(response.body().text);
                    }
                } else {
                    H_ToastUtil.show("\u670d\u52a1\u5668\u5f00\u5c0f\u5dee\u4e86\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\u5427~");
                }
                call.cancel();
                hideProgress();
            }

            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                // On a transport failure no message is shown and the list is left unchanged.
                call.cancel();
                hideProgress();

            }
        });
    }
}
