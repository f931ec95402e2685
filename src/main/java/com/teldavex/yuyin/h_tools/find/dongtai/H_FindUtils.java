/*
 * Builds the row of liker names under a post, sends like requests, and opens the post detail or
 * user home screens from that row. The row builders inflate one TextView per liker into an
 * H_FlowLayout. Long lists are cut to eight names plus a count marker whose user id is "-1". Each
 * name opens the liker's home page, and the marker opens the post detail through DongTaiXinagQing.
 * On status "1", each sendHttp overload hands the returned likers to one of the builders to redraw
 * the row. Two small helpers hide or toggle the soft keyboard.
 */
package com.teldavex.yuyin.h_tools.find.dongtai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_DynamicInfo;
import com.teldavex.yuyin.h_entity.H_HomeindexInfo;
import com.teldavex.yuyin.h_entity.H_RecordLikeRecord;
import com.teldavex.yuyin.h_entity.H_RecordRecordInfo;
import com.teldavex.yuyin.h_interfaces.H_DianZanListener;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_UserHome;
import com.teldavex.yuyin.h_ui.h_module.find.H_Activity_DongTaiXiangQing;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.ApiService;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_FindUtils {
    private static H_FindUtils findUtils = null;

    /**
     * Creates the single instance on the first call and returns it afterwards. The class keeps no
     * other state, so every caller shares one stateless object.
     */
    public static H_FindUtils getInstance() {
        if (findUtils == null)
            findUtils = new H_FindUtils();
        return findUtils;
    }

    /**
     * 去动态详情
     */
    public void DongTaiXinagQing(Context context, String dongtairenID, String dongtaiID, String type, String pingLunID,
                                 String pingLunRenID, String position, String whereEnter) {
        // Every argument is copied into the intent as a String extra, so the detail screen
        // receives empty strings, not missing keys, for the fields the callers fill with "".
        Intent intent = new Intent(context, H_Activity_DongTaiXiangQing.class);
        intent.putExtra("dongtairenID", dongtairenID);
        intent.putExtra("dongtaiID", dongtaiID);
        intent.putExtra("type", type);
        intent.putExtra("pingLunID", pingLunID);
        intent.putExtra("pingLunRenID", pingLunRenID);
        intent.putExtra("position", position);
        // whereEnter is stored under the key "skip", not under its own name, so the detail screen
        // must read "skip".
        intent.putExtra("skip", whereEnter);
        context.startActivity(intent);
    }

    /**
     * 动态--首页
     */
    public void setLikeHomeDongtai(Context context, H_FlowLayout flowLayout, List<H_HomeindexInfo.RecordListBean> list, int position) {
        // A null list returns before the layout is touched. Otherwise position must be a valid
        // index into list, or list.get throws.
        if (list == null)
            return;
        List<H_HomeindexInfo.LikeUserBean> users = list.get(position).getLike_user();
        // The row is made visible and cleared before the likers are checked. A null or empty liker
        // list therefore leaves an empty but visible row.
        flowLayout.setVisibility(View.VISIBLE);
        flowLayout.removeAllViews();
        if (users == null)
            return;
        // Example: 12 likers gives size "12". The list is cut to its first 8 entries, and a marker
        // with nickname "12" and user id "-1" is appended, so 9 chips are drawn. With exactly 8
        // likers no marker is added.
        if (users.size() > 8) {
            String size = "" + users.size();
            // The removal works on the list returned by getLike_user, so the record's own liker
            // list is cut to eight entries plus the marker.
            while (8 < users.size()) {
                users.remove(8);
            }
            H_HomeindexInfo.LikeUserBean userBean = new H_HomeindexInfo.LikeUserBean();
            userBean.setNickname(size);
            userBean.setUser_id("-1");
            users.add(userBean);
        }
        for (int j = 0; j < users.size(); j++) {
            TextView likeTv = (TextView) LayoutInflater.from(context).inflate(R.layout.h_item_like_user, flowLayout, false);
            // Only the first chip carries the like icon, drawn left of the text with 10 px
            // padding. It gets a trailing full-width comma unless it is the only chip.
            if (j == 0) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.assist_icon_h);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                likeTv.setCompoundDrawables(drawable, null, null, null);
                likeTv.setCompoundDrawablePadding(10);
                if (users.size() > 1) {
                    likeTv.setText(users.get(j).getNickname() + "，");
                } else {
                    likeTv.setText(users.get(j).getNickname());
                }
            } else if (j == users.size() - 1) {
                // The last chip never gets a comma. When it is the marker, it reads "等N人点赞" in
                // grey with N taken from the marker's nickname; otherwise it shows the plain name.
                if (users.get(j).getUser_id().equals("-1")) {
                    likeTv.setText(Html.fromHtml("等" + users.get(j).getNickname() + "人点赞"));
                    likeTv.setTextColor(Color.parseColor("#666666"));
                } else {
                    likeTv.setText(users.get(j).getNickname());
                }
            } else {
                likeTv.setText(users.get(j).getNickname() + "，");
            }
            // The id is captured per chip, so each click listener knows which liker it belongs to.
            String seller_id = users.get(j).getUser_id();
            likeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The marker opens the post detail. It passes the post's author and record
                    // ids, the row index as a string, and the fixed entry point "GameHomePage".
                    // list.get(position) is read when the click happens, not when the row is
                    // built.
                    if (seller_id.equals("-1")) {
                        H_FindUtils.getInstance().DongTaiXinagQing(context, list.get(position).getUser_id(), list.get(position).getRecord_id(), "", "", "", String.valueOf(position), "GameHomePage");
                    } else {
                        Intent intent = new Intent(context, H_Activity_UserHome.class);
                        intent.putExtra("seller_id", seller_id);
                        context.startActivity(intent);
                    }
                }
            });
            flowLayout.addView(likeTv);
        }
    }

    /**
     * 动态--个人主页
     */
    public void setLikeUserHome(Context context, H_FlowLayout flowLayout, List<H_DynamicInfo.ResultBean.RecordListBean> list, int position, String whereEnter) {
        // Uses the same capping, marker and chip rules as setLikeHomeDongtai, but for
        // personal-page records. The only difference is that a marker click forwards the caller's
        // whereEnter instead of "GameHomePage".
        if (list == null)
            return;
        List<H_DynamicInfo.ResultBean.RecordListBean.LikeUserBean> users = list.get(position).getLike_user();
        flowLayout.setVisibility(View.VISIBLE);
        flowLayout.removeAllViews();
        if (users == null)
            return;
        if (users.size() > 8) {
            String size = "" + users.size();
            while (8 < users.size()) {
                users.remove(8);
            }
            H_DynamicInfo.ResultBean.RecordListBean.LikeUserBean userBean = new H_DynamicInfo.ResultBean.RecordListBean.LikeUserBean();
            userBean.setNickname(size);
            userBean.setUser_id("-1");
            users.add(userBean);
        }
        for (int j = 0; j < users.size(); j++) {
            TextView likeTv = (TextView) LayoutInflater.from(context).inflate(R.layout.h_item_like_user, flowLayout, false);
            if (j == 0) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.assist_icon_h);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                likeTv.setCompoundDrawables(drawable, null, null, null);
                likeTv.setCompoundDrawablePadding(10);
                if (users.size() > 1) {
                    likeTv.setText(users.get(j).getNickname() + "，");
                } else {
                    likeTv.setText(users.get(j).getNickname());
                }
            } else if (j == users.size() - 1) {
                if (users.get(j).getUser_id().equals("-1")) {
                    likeTv.setText(Html.fromHtml("等" + users.get(j).getNickname() + "人点赞"));
                    likeTv.setTextColor(Color.parseColor("#666666"));
                } else {
                    likeTv.setText(users.get(j).getNickname());
                }
            } else {
                likeTv.setText(users.get(j).getNickname() + "，");
            }
            String seller_id = users.get(j).getUser_id();
            likeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (seller_id.equals("-1")) {
                        H_FindUtils.getInstance().DongTaiXinagQing(context, list.get(position).getUser_id(), list.get(position).getRecord_id(), "", "", "", String.valueOf(position), whereEnter);
                    } else {
                        Intent intent = new Intent(context, H_Activity_UserHome.class);
                        intent.putExtra("seller_id", seller_id);
                        context.startActivity(intent);
                    }
                }
            });
            flowLayout.addView(likeTv);
        }
    }

    /**
     * 动态--详情
     */
    public void setLikeUserXiangQing(Context context, H_FlowLayout flowLayout, List<H_RecordRecordInfo.ResultBean.LikeUser> users) {
        // Shows every liker, with no cap or marker. An empty list returns early and leaves the
        // layout's existing views and visibility as they were. users must be non-null.
        if (users.size() == 0)
            return;
        flowLayout.setVisibility(View.VISIBLE);
        flowLayout.removeAllViews();
        for (int j = 0; j < users.size(); j++) {
            TextView likeTv = (TextView) LayoutInflater.from(context).inflate(R.layout.h_item_like_user, flowLayout, false);
            if (j == 0) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.assist_icon_h);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                likeTv.setCompoundDrawables(drawable, null, null, null);
                likeTv.setCompoundDrawablePadding(10);
                if (users.size() > 1) {
                    likeTv.setText(users.get(j).getNickname() + "，");
                } else {
                    likeTv.setText(users.get(j).getNickname());
                }
            } else if (j == users.size() - 1) {
                // No marker is ever added in this method, so the last chip is always a plain name.
                likeTv.setText(users.get(j).getNickname());
            } else {
                likeTv.setText(users.get(j).getNickname() + "，");
            }
            String seller_id = users.get(j).getUser_id();
            likeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every chip here opens the liker's home page, since there is no count marker
                    // to route to the detail screen.
                    Intent intent = new Intent(context, H_Activity_UserHome.class);
                    intent.putExtra("seller_id", seller_id);
                    context.startActivity(intent);
                }
            });
            flowLayout.addView(likeTv);
        }
    }

    /*===============================================点赞===========================================*/

    /**
     * 去点赞
     */
    public void sendHttp(final Context context, final String record_id, final H_FlowLayout flowLayout, final ApiService service, final H_DianZanListener listener) {
        // The request carries two fields: the signed-in user's id, read from the "sp_userinfo"
        // preferences, and the liked record's id.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id"));
        map.put("record_id", record_id);

        // HttpEncrypt turns the field map into the multipart body expected by the service call.
        MultipartBody sign = HttpEncrypt.sendArgumentString(map, context);
        Call<H_RecordLikeRecord> call = service.getRecordLikeRecord(sign);
        call.enqueue(new Callback<H_RecordLikeRecord>() {
            @Override
            public void onResponse(Call<H_RecordLikeRecord> call, Response<H_RecordLikeRecord> response) {
                // A null body or any status other than "1" changes nothing on screen, and no event
                // is posted.
                if (response.body() != null && response.body().getStatus().equals("1")) {
                    List<H_RecordLikeRecord.ResultBean> list = response.body().getResult();
                    // The detail-style builder is used, so every returned liker is shown without
                    // the eight-name cap. An empty result hides the row.
                    setLikeUserZanHouXiangQing(context, flowLayout, list);
                    H_ToastUtil.show(response.body().getText());
                    if (listener != null) {
                        // The listener is optional. It receives an empty string and the same liker
                        // list that was just drawn.
                        listener.Listener("", list);
                    }
                    // Event 1048841 is posted only after a successful like in this overload.
                    H_EventBusUtil.sendEvent(new H_Event(1048841));
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_RecordLikeRecord> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /**
     * 去点赞
     */
    public void sendHttp(final Context context, final String record_id, final H_FlowLayout flowLayout, final int position, final boolean whereEnter) {
        // user_id is kept so that setLikeUserZanHou can pass it on for the marker's detail link.
        final String user_id = H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id");
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("record_id", record_id);

        MultipartBody sign = HttpEncrypt.sendArgumentString(map, context);
        // This overload builds its own service from Api and calls likeTheRecord, instead of using
        // a service from the caller.
        Call<H_RecordLikeRecord> call = Api.getApiService().likeTheRecord(sign);
        call.enqueue(new Callback<H_RecordLikeRecord>() {
            @Override
            public void onResponse(Call<H_RecordLikeRecord> call, Response<H_RecordLikeRecord> response) {
                if (response.body() != null && response.body().getStatus().equals("1")) {
                    List<H_RecordLikeRecord.ResultBean> list = response.body().getResult();
                    // Redraws with the capped builder, so more than eight likers collapse into a
                    // count marker.
                    setLikeUserZanHou(context, flowLayout, list, record_id, user_id, position);
                    H_ToastUtil.show(response.body().getText());
                }
                // Event 1048841 is posted whenever whereEnter is false, even for a null body or a
                // non-"1" status. It is not posted when the request fails outright.
                if (!whereEnter)
                    H_EventBusUtil.sendEvent(new H_Event(1048841));
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_RecordLikeRecord> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /**
     * 点赞之后动态
     */
    public void setLikeUserZanHou(final Context context, H_FlowLayout flowLayout, final List<H_RecordLikeRecord.ResultBean> list, final String record_id, final String user_id, final int position) {
        // An empty result hides the row completely, unlike the home-page builders, which leave an
        // empty visible row. list must be non-null.
        if (list.size() == 0) {
            flowLayout.setVisibility(View.GONE);
            return;
        }
        flowLayout.setVisibility(View.VISIBLE);
        flowLayout.removeAllViews();
        // Applies the same eight-plus-marker cap as setLikeHomeDongtai, directly on the list
        // returned by the server.
        if (list.size() > 8) {
            String size = "" + list.size();
            while (8 < list.size()) {
                list.remove(8);
            }
            H_RecordLikeRecord.ResultBean userBean = new H_RecordLikeRecord.ResultBean();
            userBean.setNickname(size);
            userBean.setUser_id("-1");
            list.add(userBean);
        }
        for (int j = 0; j < list.size(); j++) {
            TextView likeTv = (TextView) LayoutInflater.from(context).inflate(R.layout.h_item_like_user, flowLayout, false);
            if (j == 0) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.assist_icon_h);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                likeTv.setCompoundDrawables(drawable, null, null, null);
                likeTv.setCompoundDrawablePadding(10);
                if (list.size() > 1) {
                    likeTv.setText(list.get(j).getNickname() + "，");
                } else {
                    likeTv.setText(list.get(j).getNickname());
                }
            } else if (j == list.size() - 1) {
                if (list.get(j).getUser_id().equals("-1")) {
                    likeTv.setText(Html.fromHtml("等" + list.get(j).getNickname() + "人点赞"));
                    likeTv.setTextColor(Color.parseColor("#666666"));
                } else {
                    likeTv.setText(list.get(j).getNickname());
                }
            } else {
                likeTv.setText(list.get(j).getNickname() + "，");
            }
            String seller_id = list.get(j).getUser_id();
            likeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (seller_id.equals("-1")) {
                        // The marker opens the detail page using the user_id, record_id and
                        // position passed to this method, with "GameHomePage" as the entry point.
                        H_FindUtils.getInstance().DongTaiXinagQing(context, user_id, record_id, "", "", "", String.valueOf(position), "GameHomePage");
                    } else {
                        Intent intent = new Intent(context, H_Activity_UserHome.class);
                        intent.putExtra("seller_id", seller_id);
                        context.startActivity(intent);
                    }
                }
            });
            flowLayout.addView(likeTv);
        }
    }

    /**
     * 点赞之后动态--详情
     */
    public void setLikeUserZanHouXiangQing(Context context, H_FlowLayout flowLayout, List<H_RecordLikeRecord.ResultBean> list) {
        // The detail variant hides the row when it is empty, but otherwise draws every liker
        // uncapped, with plain names only.
        if (list.size() == 0) {
            flowLayout.setVisibility(View.GONE);
            return;
        }
        flowLayout.setVisibility(View.VISIBLE);
        flowLayout.removeAllViews();
        for (int j = 0; j < list.size(); j++) {
            TextView likeTv = (TextView) LayoutInflater.from(context).inflate(R.layout.h_item_like_user, flowLayout, false);
            if (j == 0) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.assist_icon_h);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                likeTv.setCompoundDrawables(drawable, null, null, null);
                likeTv.setCompoundDrawablePadding(10);
                if (list.size() > 1) {
                    likeTv.setText(list.get(j).getNickname() + "，");
                } else {
                    likeTv.setText(list.get(j).getNickname());
                }
            } else if (j == list.size() - 1) {
                likeTv.setText(list.get(j).getNickname());
            } else {
                likeTv.setText(list.get(j).getNickname() + "，");
            }
            String seller_id = list.get(j).getUser_id();
            likeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, H_Activity_UserHome.class);
                    intent.putExtra("seller_id", seller_id);
                    context.startActivity(intent);
                }
            });
            flowLayout.addView(likeTv);
        }
    }

    public void hideKeyboard(BaseActivity context) {
        // Does nothing if the window's soft input mode is already SOFT_INPUT_STATE_HIDDEN, or if
        // no view has focus to supply the window token.
        if (context.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (context.getCurrentFocus() != null)
                ((InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    /**
     * 隐藏/显示软键盘
     */
    public void HideShowSoftKey(Context context) {
        // Toggles the keyboard rather than forcing a state. The same call hides a shown keyboard
        // and shows a hidden one.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
