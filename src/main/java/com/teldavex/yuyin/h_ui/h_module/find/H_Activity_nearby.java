/*
 * Shows a paged, two-column grid of nearby users and lets the user filter it by sex and by a hide
 * flag. initData reads the saved coordinates and hide flag, wires up pull-to-refresh and the
 * filter button, then requests page 1. sendHttp posts the current page, sex, hide flag and
 * coordinates, and its callback either replaces the list and rebuilds the adapter (page 1) or
 * appends to it (later pages). The scroll listener added in setAdapter asks for the next page when
 * the list reaches the bottom, guarded by isLoading and noMoreData. The filter dialog only edits
 * the shared sex, is_hide and page fields, and a request goes out only when its confirm button is
 * pressed.
 */
package com.teldavex.yuyin.h_ui.h_module.find;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_NearLis;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_adapter.H_Adapter_Nearby;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.teldavex.yuyin.http.HttpTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_Activity_nearby extends BaseActivity {

    /**
     * One-based page number sent with every request. Refresh, confirm and each filter option set
     * it back to 1, and onResponse picks replace or append from its value at the time the response
     * arrives.
     */
    private int page = 1;
    /**
     * Set only by the scroll listener just before it asks for the next page, and cleared in both
     * callbacks. A burst of onScrolled events at the bottom therefore sends one request instead of
     * one per event.
     */
    private boolean isLoading = false;
    /**
     * Becomes true when an appended page comes back empty and false on any page-1 response; while
     * it is true the scroll listener stops paging.
     */
    private boolean noMoreData = false;


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.llCommit)
    LinearLayout llCommit;
    @BindView(R.id.ivCommit)
    ImageView ivCommit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;
    private H_Adapter_Nearby adapterNearby;
    /**
     * Backing list handed to the adapter. A page-1 response swaps in the server's list, and later
     * pages are added to it with addAll.
     */
    private List<H_NearLis.ResultBean.ListBean> resultList;

    //过滤
    private Dialog dialog;
    private View inflate;
    private TextView tvTrue, tvCancel;

    private TextView tv_women, tv_man, tv_other;
    private LinearLayout ll_other, ll_man, ll_women;
    private ImageView iv_lookMe;
    private ImageView iv_other, iv_women, iv_man;

    /**
     * Sex filter sent to the server, set by the dialog options: "0" for the third option, "1" for
     * men, "2" for women. setScreen numbers the same options differently (0 third, 1 women, 2
     * men).
     */
    private String sex = "0";
    /**
     * Coordinates default to "0" when none were saved. is_hide holds "0" or "1" from the dialog
     * toggle, or whatever the server returns on page 1.
     */
    private String longitude = "0", latitude = "0", is_hide = "0";


    @Override
    protected int initLayout() {
        return R.layout.h_activity_nearby;
    }

    @Override
    protected void initData() {
        // Order matters: setView must fill the coordinates and is_hide before sendHttp reads them.
        setView();
        setListener();
        sendHttp(0);
    }

    private void setView() {
        tvTitle.setText("附近的人");
        // Concatenating with "" turns the stored value into a String; a null becomes "null", which
        // the dialog treats like any value other than "0".
        is_hide = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "is_hide") + "";
        resultList = new ArrayList<>();

        //读取保存的定位
        if (H_SharedPreferencesTools.getSignSP(mContext, "gd_longitude") != null) {
            // The saved value is stringified the same way; without a saved value the request sends
            // "0".
            longitude = H_SharedPreferencesTools.getSignSP(mContext, "gd_longitude") + "";
        } else {
            longitude = "0";
        }
        if (H_SharedPreferencesTools.getSignSP(mContext, "gd_latitude") != null) {
            latitude = H_SharedPreferencesTools.getSignSP(mContext, "gd_latitude") + "";
        } else {
            latitude = "0";
        }

    }

    private void setListener() {
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Pull-down refresh goes back to the first page and sends type 2.
                page = 1;
                sendHttp(2);
            }
        });

        llCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built on the first click and reused afterwards, so its views and
                // the chosen options persist between openings.
                if (dialog == null) {
                    showDialog();
                } else {
                    // show() throws BadTokenException when the activity's window token is no
                    // longer valid; the exception is logged and the dialog dismissed instead of
                    // crashing.
                    try {
                        dialog.show();
                    } catch (WindowManager.BadTokenException e) {
                        e.printStackTrace();
                        dialog.dismiss();
                    }
                }
            }
        });

    }

    /**
     * 网络请求
     */
    private void sendHttp(int type) {
        // type (0 for the initial or next page, 1 for filter confirm, 2 for pull refresh) is
        // passed unchanged here and to isCloseDialog in both callbacks, so each request opens and
        // closes with the same mode.
        HttpTools.isShowDialog(type, this, null, xRefreshView);

        // Every value goes in as a string: page through + "", and is_hide is already a String.
        HashMap map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id"));
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("page", page + "");
        map.put("sex", sex);
        map.put("is_hide", is_hide + "");
        // HttpEncrypt packs the parameter map into the multipart body that the call sends.
        MultipartBody multipartBody = HttpEncrypt.sendArgumentString(map, mContext);
        // enqueue runs the call asynchronously. Retrofit on Android delivers the callbacks on the
        // main thread, which lets them touch views and fields directly.
        Api.getApiService().getNearList(multipartBody).enqueue(new Callback<H_NearLis>() {
            @Override
            public void onResponse(Call<H_NearLis> call, Response<H_NearLis> response) {
                if (response.isSuccessful()) {
                    // Status "1" marks success; any other status shows the server's text as a
                    // toast and leaves the list untouched.
                    if (response.body().getStatus().equals("1")) {
                        // A null result changes nothing, but the cleanup below still runs.
                        if (response.body().getResult() != null) {
                            if (page == 1) {
                                // Page 1 replaces the list wholesale and re-enables paging. It
                                // also stores the server's is_hide both in the field and in shared
                                // preferences, so the dialog and the next launch show the server's
                                // value.
                                resultList = response.body().getResult().getList();
                                noMoreData = false;
                                is_hide = response.body().getResult().getIs_hide();

                                H_SharedPreferencesTools.saveSignUserSP(mContext, "sp_userinfo", "is_hide", is_hide);

                                // Rebuilds the adapter around the new list; setAdapter explains
                                // why the scroll listener is not added twice.
                                setAdapter();

                            } else {
                                resultList.addAll(response.body().getResult().getList());
                                // An empty page marks the end. For example, if page 4 returns an
                                // empty list, noMoreData stops further scroll requests until a
                                // page-1 response resets it.
                                if (response.body().getResult().getList().isEmpty()) noMoreData = true;
                                adapterNearby.notifyDataSetChanged();
                            }
                        }
                    } else {
                        H_ToastUtil.show(response.body().getText());
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                // This cleanup runs after every branch above, so isLoading is cleared and the
                // progress indicator closed whether or not the status was success.
                call.cancel();
                isLoading = false;
                hideProgress();
                HttpTools.isCloseDialog(type, true, H_Activity_nearby.this, null, xRefreshView);
            }

            @Override
            public void onFailure(Call<H_NearLis> call, Throwable t) {
                // On failure the same cleanup runs with false as the success flag, and the list
                // keeps its current contents.
                call.cancel();
                isLoading = false;
                hideProgress();
                HttpTools.isCloseDialog(type, false, H_Activity_nearby.this, null, xRefreshView);
            }

        });
    }

    private void setAdapter() {
        // A fresh adapter is made for every page-1 response; appended pages reuse it through
        // notifyDataSetChanged.
        adapterNearby = new H_Adapter_Nearby(mContext, resultList);

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // The scroll listener is added only while the RecyclerView has no adapter, which is true
        // only on the first call. Later refreshes replace the adapter but keep that single
        // listener, which reads the fields live.
        if (recyclerView.getAdapter() == null) recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // isLoading is set before sendHttp so further onScrolled calls during the request
                // are ignored. page is increased first so the request carries the next page
                // number.
                if (!isLoading && !noMoreData && isSlideToBottom(recyclerView)) {
                    isLoading = true;
                    page = page + 1;
                    sendHttp(0);
                }
            }
        });
        recyclerView.setAdapter(adapterNearby);
    }

    /**
     * 是否到底
     */
    private boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // The list is at the bottom when the visible extent plus the scroll offset reaches the
        // total range. For example, range 2000, extent 800 and offset 1200 give 2000 >= 2000,
        // which is true; at offset 1199 it is false.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }


    /**
     * 过滤
     */
    public void showDialog() {
        // The layout is inflated without a parent; the window is then centred and sized to wrap
        // its content before showing.
        inflate = LayoutInflater.from(mContext).inflate(R.layout.h_dialog_type3, null);//popView
        dialog = new Dialog(mContext, R.style.dialogstyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        p.gravity = Gravity.CENTER;
        p.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
            dialog.dismiss();
        }


        // Views are looked up through the dialog after setContentView and kept in fields so
        // setScreen and the click handlers can restyle them later.
        tvTrue = dialog.findViewById(R.id.tvTrue);
        tvCancel = dialog.findViewById(R.id.tvCancel);

        tv_women = dialog.findViewById(R.id.tv_women);
        tv_man = dialog.findViewById(R.id.tv_man);
        tv_other = dialog.findViewById(R.id.tv_other);

        ll_other = dialog.findViewById(R.id.ll_other);
        ll_man = dialog.findViewById(R.id.ll_man);
        ll_women = dialog.findViewById(R.id.ll_women);

        iv_lookMe = dialog.findViewById(R.id.iv_lookMe);
        iv_other = dialog.findViewById(R.id.iv_other);
        iv_women = dialog.findViewById(R.id.iv_women);
        iv_man = dialog.findViewById(R.id.iv_man);

        //是否不让我看
        if (is_hide.equals("0")) {
            // The icon mirrors is_hide: icon_close for "0", icon_open for any other value.
            H_ImageLoadUtils.setThisPhoto(mContext, R.drawable.icon_close, iv_lookMe);
        } else {
            H_ImageLoadUtils.setThisPhoto(mContext, R.drawable.icon_open, iv_lookMe);
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog. Any option already tapped stays in sex and
                // is_hide and is used by the next request of any kind.
                dialog.dismiss();
            }
        });

        tvTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm is the only dialog control that sends a request. It resets to page 1 and
                // sends type 1, so the page-1 branch replaces the list with the filtered results.
                dialog.dismiss();
                page = 1;
                sendHttp(1);
            }
        });


        iv_lookMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles is_hide between "0" and "1" and swaps the icon; nothing is sent until
                // confirm.
                if (is_hide.equals("0")) {
                    is_hide = "1";
                    H_ImageLoadUtils.setThisPhoto(mContext, R.drawable.icon_open, iv_lookMe);
                } else {
                    is_hide = "0";
                    H_ImageLoadUtils.setThisPhoto(mContext, R.drawable.icon_close, iv_lookMe);
                }
                page = 1;
            }
        });


        ll_women.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setScreen(1) highlights this option, while the value sent is sex "2".
                setScreen(1);
                sex = "2";
                page = 1;
            }
        });

        ll_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setScreen(2) highlights this option, while the value sent is sex "1".
                setScreen(2);
                sex = "1";
                page = 1;
            }
        });

        ll_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both numberings use 0 for this option.
                setScreen(0);
                sex = "0";
                page = 1;
            }
        });


    }


    private void setScreen(int sexint) {
        // All three options are first reset to the unselected background, hidden tick and grey
        // text, and only then is the chosen one restyled. Exactly one ends up highlighted for 0, 1
        // or 2, and none for any other value.
        ll_women.setBackgroundResource(R.drawable.shape_black_rec_fillet2);
        ll_man.setBackgroundResource(R.drawable.shape_black_rec_fillet2);
        ll_other.setBackgroundResource(R.drawable.shape_black_rec_fillet2);

        iv_women.setVisibility(View.GONE);
        iv_man.setVisibility(View.GONE);
        iv_other.setVisibility(View.GONE);

        tv_women.setTextColor(Color.parseColor("#FF666666"));
        tv_man.setTextColor(Color.parseColor("#FF666666"));
        tv_other.setTextColor(Color.parseColor("#FF666666"));

        if (sexint == 0) {
            tv_other.setTextColor(Color.parseColor("#FF333333"));
            iv_other.setVisibility(View.VISIBLE);
            ll_other.setBackgroundResource(R.drawable.shape_black_rec_fillet3);
        } else if (sexint == 1) {
            tv_women.setTextColor(Color.parseColor("#FF333333"));
            iv_women.setVisibility(View.VISIBLE);
            ll_women.setBackgroundResource(R.drawable.shape_black_rec_fillet3);
        } else if (sexint == 2) {
            tv_man.setTextColor(Color.parseColor("#FF333333"));
            iv_man.setVisibility(View.VISIBLE);
            ll_man.setBackgroundResource(R.drawable.shape_black_rec_fillet3);
        }
    }

    public void doClick(View view) {
        // Only the back area is handled; other view ids are ignored.
        if (view.getId() == R.id.rlBack) {
            finish();
        }
    }

}
