/*
 * Loads the discover page for the user id stored in shared preferences and builds three parts from
 * one response: an ad banner, an optional animated image, and a two-column ranking grid. Both the
 * first load and pull-to-refresh go through sendHttp; only the type passed to the dialog helpers
 * differs. The result field holds the latest successful response, and setView and the click
 * handler both read it. Pull-up loading is off, so pulling down is the only way to refresh.
 */
package com.teldavex.yuyin.h_ui.h_module.find;

import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_entity.H_findIndexInfo;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_SetEncrypt;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.home.H_ImageCycleViewAppAdsFindSellerNew;
import com.teldavex.yuyin.h_ui.h_adapter.H_Adapter_find;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.teldavex.yuyin.http.HttpTools;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述：发现页面
 */
public class H_Fragment_find extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @BindView(R.id.mRv)
    RecyclerView mRv;
    @BindView(R.id.imGif)
    ImageView imGif;
    @BindView(R.id.imageSeller)
    H_ImageCycleViewAppAdsFindSellerNew imageSeller;
    /**
     * Reread on every request, so a user id saved after the first load is picked up on the next
     * refresh.
     */
    private String userid;
    /**
     * Null until the first response with status 1 arrives. A click on the image before then throws
     * inside the try, and the catch turns that into a toast.
     */
    private H_findIndexInfo.ResultBean result;


    @Override
    protected int initLayout() {
        return R.layout.h_fragment_find;
    }

    /**
     * The first load passes type 0 and pull-to-refresh passes type 2. The same value reaches both
     * the show and close dialog calls.
     */
    @Override
    protected void initData() {
        //发请求
        sendHttp(0);
        //设置监听
        setListener();
    }


    /**
     * 请求发现页数据
     */
    private void sendHttp(int type) {
        // With no network the method returns before the dialog opens, after a toast and stopping
        // the pull-refresh indicator.
        if (!H_Check.isNetworkConnected(getActivity())) {
            H_ToastUtil.show("请检查网络");
            xRefreshView.stopRefresh();
            return;
        }
        userid = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id");
        // A missing user id ends the request here, before any dialog is opened, so only the
        // pull-refresh indicator is stopped.
        if (userid.equals("")) {
            xRefreshView.stopRefresh();
            return;
        }
        //开启圈圈,防止下拉刷新开启两个
        HttpTools.isShowDialog(type, null, this, xRefreshView);
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", userid);
        MultipartBody body = HttpEncrypt.sendArgumentString(map, getContext());
        // apiService comes from BaseFragment. The only argument is user_id, wrapped into a
        // multipart body by HttpEncrypt.
        Call<H_findIndexInfo> call = apiService.findIndex(body);

        // enqueue runs the call off the main thread. On Android, Retrofit's default executor
        // delivers these callbacks on the main thread, so they can touch views directly.
        call.enqueue(new Callback<H_findIndexInfo>() {
            @Override
            public void onResponse(Call<H_findIndexInfo> call, Response<H_findIndexInfo> response) {
                if (response.isSuccessful()) {
                    // Only status 1 replaces result and redraws. Any other status shows the
                    // server's text and leaves the old result and views in place.
                    if (response.body().getStatus() == 1) {
                        result = response.body().getResult();
                        //设置界面
                        setView();
                    } else {
                        H_ToastUtil.show("" + response.body().getText());
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                // The dialog or refresh indicator is closed in every path: with true after any
                // HTTP response, including an error status, and with false on a transport failure.
                call.cancel();
                HttpTools.isCloseDialog(type, true, null, H_Fragment_find.this, xRefreshView);
            }

            @Override
            public void onFailure(Call<H_findIndexInfo> call, Throwable t) {
                call.cancel();
                HttpTools.isCloseDialog(type, false, null, H_Fragment_find.this, xRefreshView);
            }
        });
    }


    /**
     * Runs after every successful load, so it redraws the whole page. The banner comes first and
     * can hide itself without stopping the image and grid steps.
     */
    private void setView() {
        setBanner();
        //点击跳转到排行榜
        if (result.getImg_info() != null && result.getImg_info().getImg_url() != null && !result.getImg_info().getImg_url().equals("")) {
            imGif.setVisibility(View.VISIBLE);
            H_ImageLoadUtils.setGifPhoto(mContext, "" + result.getImg_info().getImg_url(), imGif);
        } else {
            imGif.setVisibility(View.GONE);
        }
        List<H_findIndexInfo.ResultBean.RankListBean> rank_list = result.getRank_list();
        // A new adapter replaces the old one on each refresh. If the new list is null or empty,
        // the grid keeps showing the previous ranking.
        if (rank_list != null && rank_list.size() > 0) {
            H_Adapter_find adapter = new H_Adapter_find(mContext, rank_list);
            mRv.setLayoutManager(new GridLayoutManager(mContext, 2));
            mRv.setAdapter(adapter);
        }
    }

    private void setBanner() {
        // Declared final so the click listener can read it. A banner position indexes this same
        // list, because the URL list below is built from it in the same order.
        final List<H_findIndexInfo.ResultBean.AdListBean> ad_list = result.getAd_list();
        if (ad_list == null || ad_list.size() == 0) {
            imageSeller.setVisibility(View.GONE);
            return;
        }
        imageSeller.setVisibility(View.VISIBLE);
        List<String> imageResources = new ArrayList<String>();
        imageResources.clear();
        for (int i = 0; i < ad_list.size(); i++) {
            // ad_code serves as the image URL. For example, three ads give three URLs at positions
            // 0 to 2.
            imageResources.add(ad_list.get(i).getAd_code());
        }

        imageSeller.setImageResources(imageResources, new H_ImageCycleViewAppAdsFindSellerNew.ImageCycleViewListener() {
            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                try {
                    // If the load fails, the fallback drawable is shown. Exceptions thrown while
                    // setting up the load are ignored.
                    Picasso.with(mContext)
                            .load(imageURL)
                            .error(R.drawable.drawable_face_beauty)
                            .into(imageView);
                } catch (Exception e) {

                }
            }

            @Override
            public void onImageClick(int position, View view) {
                // Ads with a null or empty link do nothing when tapped.
                if (ad_list.get(position).getAd_link() != null && !ad_list.get(position).getAd_link().equals("")) {
                    //跳转到内部H5链接
                    H_SetEncrypt.setH5Page(mContext, ad_list.get(position).getAd_link(), "0");
                }


            }
        });
    }

    private void setListener() {
        imGif.setOnClickListener(this);
        //设置刷新
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(final boolean isPullDown) {
                // The request starts 500 ms after the pull. The Handler posts to the looper of the
                // thread running onRefresh.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendHttp(2);
                    }
                }, 500);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imGif://跳转到榜单展示
                // isFastClick returning false drops the tap, so rapid repeat taps open the page at
                // most once.
                if (!H_Check.isFastClick()) {
                    return;
                }
                try {
                    H_SetEncrypt.setH5Page(mContext, "" + result.getImg_info().getUrl(), "0");
                } catch (Exception e) {
                    H_ToastUtil.show("数据错误，数组下标越界");
                    e.printStackTrace();
                }
                break;
        }
    }
}
