/*
 * Gathers helpers for the seller-application screen: four static methods send the stored user_id
 * plus goods fields, encrypted through HttpEncrypt, to ApiService and report the outcome to a
 * listener. The other helpers join selected items into id and name strings, show a video
 * thumbnail, count characters, open a sample image and show selection popups. Each network method
 * shows the server's text or a generic retry toast when a request fails, and cancels the call once
 * it has been handled. Single selection uses the static sapw popup. Multiple selection is instance
 * state: addOrRemove caps positionSet at two indices, which the submit button turns into strings
 * through getJointId and getJointLocation.
 */
package com.teldavex.yuyin.h_tools.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_GameRegionInfo;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_interfaces.H_ApplySelleManySelectListener;
import com.teldavex.yuyin.h_interfaces.H_ApplySellerOnaleListener;
import com.teldavex.yuyin.h_interfaces.H_ApplySellerSingleSelectListener;
import com.teldavex.yuyin.h_interfaces.H_ApplySellerUpdatePriceListener;
import com.teldavex.yuyin.h_interfaces.H_CheckUserDataCompleteListener;
import com.teldavex.yuyin.h_interfaces.H_GetGameRegionListener;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.my.select_smoth.H_SelectOrderTypePopWindow;
import com.teldavex.yuyin.h_ui.h_adapter.H_ApplySellerSelectItemAdapter;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_BigImage;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.ApiService;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_ApplySellerTools {

    /**
     * Static, so every caller shares one single-select popup; each showSingleSelect call replaces
     * it, and the dismiss override reads this field.
     */
    private static H_SelectOrderTypePopWindow sapw;//游戏区
    /**
     * Assigned by showManySelect and used by its button listeners to close the full-screen popup.
     */
    private PopupWindow rob_PopWindow;//操作位置

    /**
     * Target view of the latest showImVideo call, read on the handler's thread when the frame
     * arrives.
     */
    private ImageView imVideo;
    /**
     * Worker that extracts the thumbnail; mHandler sets it back to null once a frame has been
     * applied.
     */
    private Thread thread;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that creates this object. Instances must be made on a thread with a Looper, normally the
     * main thread, where the bitmap is set on the ImageView.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Bitmap bitmap = (Bitmap) msg.obj;
                imVideo.setImageBitmap(bitmap);
                thread = null;
            }
        }
    };
    /**
     * Holds the list indices clicked in the current showManySelect grid; addOrRemove toggles them
     * and refuses a third one.
     */
    private HashSet<Integer> positionSet = new HashSet<>();//如果是两个位置，保存位置

    /**
     * Asks the server whether the stored user's profile is complete and reports true only for a
     * successful reply with status "1". Every other branch, including no network, reports false,
     * with a toast except on transport failure.
     */
    public static void checkUserDataComplete(Context context, final H_CheckUserDataCompleteListener listener) {
        ApiService apiService = Api.getApiService();
        if (H_Check.isNetworkConnected(context)) {
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("user_id", H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id"));
            apiService.getPerfectUserInfo(HttpEncrypt.sendArgumentString(hm, context))
                    .enqueue(new Callback<H_PublicInfo>() {
                        @Override
                        public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                            if (response.isSuccessful()) {
                                if (response.body().status.equals("1")) {
                                    listener.Complete(true);
                                } else {
                                    H_ToastUtil.show(response.body().text);
                                    listener.Complete(false);
                                }
                            } else {
                                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                                listener.Complete(false);
                            }
                            call.cancel();
                        }

                        @Override
                        public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                            listener.Complete(false);
                            call.cancel();
                        }
                    });
        } else {
            listener.Complete(false);
            H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
        }
    }

    /**
     * 获取游戏大区
     */
    public static void getGameRegion(Context context, String cat_id, String goods_id, final H_GetGameRegionListener listener) {
        ApiService apiService = Api.getApiService();
        if (H_Check.isNetworkConnected(context)) {
            // Fetches region and item data for a category and goods item. The listener gets the
            // parsed H_GameRegionInfo, or null on a non-"1" status, an HTTP error, a failure or no
            // network, so it must handle null.
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("cat_id", cat_id);
            // Concatenating with "" turns a null goods_id into the text "null" rather than leaving
            // the value out.
            hm.put("goods_id", goods_id + "");
            hm.put("user_id", H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id"));
            apiService.applyGoodsInfo(HttpEncrypt.sendArgumentString(hm, context))
                    .enqueue(new Callback<H_GameRegionInfo>() {
                        @Override
                        public void onResponse(Call<H_GameRegionInfo> call, Response<H_GameRegionInfo> response) {
                            if (response.isSuccessful()) {
                                if (response.body().status.equals("1")) {
                                    listener.Complete(response.body());
                                } else {
                                    H_ToastUtil.show(response.body().text);
                                    listener.Complete(null);
                                }
                            } else {
                                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                                listener.Complete(null);
                            }
                            call.cancel();
                        }

                        @Override
                        public void onFailure(Call<H_GameRegionInfo> call, Throwable t) {
                            call.cancel();
                            listener.Complete(null);
                        }
                    });
        } else {
            H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
            listener.Complete(null);
        }
    }

    /**
     * Switches a goods item on or off sale. No connectivity check is made here, so an offline
     * device reaches onFailure, which reports false with no toast.
     */
    public static void updateOnSale(Context context, String goods_id, String is_on_sale, final H_ApplySellerOnaleListener listener) {
        ApiService apiService = Api.getApiService();
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("user_id", H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id"));
        hm.put("goods_id", goods_id);
        hm.put("is_on_sale", is_on_sale);
        apiService.updateOnSale(HttpEncrypt.sendArgumentString(hm, context))
                .enqueue(new Callback<H_PublicInfo>() {
                    @Override
                    public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                        if (response.isSuccessful()) {
                            if (response.body().status.equals("1")) {
                                listener.Complete(true);
                            } else {
                                listener.Complete(false);
                                H_ToastUtil.show(response.body().text);
                            }
                        } else {
                            listener.Complete(false);
                            H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                        }
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                        listener.Complete(false);
                        call.cancel();
                    }
                });
    }

    /**
     * Sends a new shop price and discount flag; the server's text is toasted on both success and
     * rejection, and a transport failure reports false with the generic retry toast.
     */
    public static void updateprice(Context context, String goods_id, String shop_price, String is_discount, final H_ApplySellerUpdatePriceListener listener) {
        ApiService apiService = Api.getApiService();
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("user_id", H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id"));
        hm.put("goods_id", goods_id);
        hm.put("shop_price", shop_price);
        hm.put("is_discount", is_discount);
        apiService.updateprice(HttpEncrypt.sendArgumentString(hm, context))
                .enqueue(new Callback<H_PublicInfo>() {
                    @Override
                    public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                        if (response.isSuccessful()) {
                            if (response.body().status.equals("1")) {
                                listener.Complete(true);
                                H_ToastUtil.show(response.body().text);
                            } else {
                                listener.Complete(false);
                                H_ToastUtil.show(response.body().text);
                            }
                        } else {
                            listener.Complete(false);
                            H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                        }
                        call.cancel();
                    }

                    @Override
                    public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                        listener.Complete(false);
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                        call.cancel();
                    }
                });
    }


    /**
     * Returns true only when cat_id exactly equals one of the five listed strings; a null cat_id
     * throws NullPointerException.
     */
    public static Boolean isLoadLayout(String cat_id) {
        Boolean isShow = false;
        if (cat_id.equals("963") ||
                cat_id.equals("956") ||
                cat_id.equals("959") ||
                cat_id.equals("962") ||
                cat_id.equals("958")) {
            isShow = true;
        }
        return isShow;
    }

    /**
     * Joins item ids with commas in list order, so ids "3" and "7" give "3,7"; a null or empty
     * list gives "".
     */
    public static String getJointId(List<H_GameRegionInfo.Item> jointList) {
        String joint_id = "";
        if (jointList == null || jointList.size() == 0) {
            return joint_id;
        }
        for (int i = 0; i < jointList.size(); i++) {
            // An empty result so far means no separator is needed yet, so the first id is taken
            // alone.
            if (joint_id.equals("")) {
                joint_id = jointList.get(i).id;
            } else {
                joint_id = joint_id + "," + jointList.get(i).id;
            }
        }
        return joint_id;
    }

    /**
     * Uses the same joining as getJointId but over names, with the "、" separator, so names A and B
     * give "A、B".
     */
    public static String getJointLocation(List<H_GameRegionInfo.Item> jointList) {
        String location = "";
        if (jointList == null || jointList.size() == 0) {
            return location;
        }
        for (int i = 0; i < jointList.size(); i++) {
            if (location.equals("")) {
                location = jointList.get(i).name;
            } else {
                location = location + "、" + jointList.get(i).name;
            }
        }
        return location;
    }


    /**
     * Grabs a frame of the video at url on a new thread and hands it to mHandler, so the ImageView
     * is updated on the handler's thread. An empty url starts the thread but does nothing.
     */
    public void showImVideo(String url, ImageView imVideo) {
        this.imVideo = imVideo;
        thread = new Thread(new Runnable() {
            public void run() {
                try {
                    if (!url.equals("")) {
                        Bitmap bitmap = null;
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        try {
                            // The header-map overload of setDataSource lets the retriever open a
                            // network URL; the map here carries no headers.
                            retriever.setDataSource(url, new HashMap());
                            bitmap = retriever.getFrameAtTime();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } finally {
                            // Released in finally, so the retriever is freed even when
                            // setDataSource rejects the URL.
                            retriever.release();
                        }
                        // A null frame sends no message and leaves the ImageView unchanged;
                        // exceptions other than IllegalArgumentException fall to the outer catch
                        // and end the thread silently.
                        if (bitmap != null) {
                            Message message = new Message();
                            message.obj = bitmap;
                            message.what = 0;
                            mHandler.sendMessage(message);
                        }
                    }
                } catch (Exception ex) {
                }
            }
        });
        thread.start();

    }


    /**
     * Shows the character count of ed in tvName as "n/50", so typing 12 characters shows "12/50".
     * It only displays the count and does not limit input.
     */
    public static void setEdListener(final EditText ed, final TextView tvName) {
        try {
            ed.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    // charSequence is the whole new text, so its length is the total count, not
                    // the size of this edit.
                    tvName.setText(charSequence.length() + "/50");
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the network first, then the url, and opens H_Activity_BigImage with the url as the
     * "url" extra. A null or empty url shows a toast instead, and any exception while starting the
     * activity is caught and printed.
     */
    public static void showBigImg(Context context, String url) {
        try {
            if (H_Check.isNetworkConnected(context)) {
                if (url != null && !url.equals("")) {
                    context.startActivity(new Intent(context, H_Activity_BigImage.class).putExtra("url", url));
                } else {
                    H_ToastUtil.show("服务器没有示例图");
                }
            } else {
                H_ToastUtil.show("网络连接异常");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹出单选控件
     */
    public static void showSingleSelect(Context context, RelativeLayout view, final List<H_GameRegionInfo.Item> singleSelectList, final H_ApplySellerSingleSelectListener listener) {
        // Names are collected in the same order as singleSelectList, so the clicked popup position
        // is also the index of the chosen item.
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < singleSelectList.size(); i++) {
            list.add(singleSelectList.get(i).name);
        }
        // The dismiss override sets the exit animation before closing, so every way of dismissing
        // the popup uses it.
        sapw = new H_SelectOrderTypePopWindow(context, list, "", null) {
            @Override
            public void dismiss() {
                sapw.setAnimationStyle(R.anim.h_push_bottom_out);
                super.dismiss();
            }
        };
        sapw.setmOnItemClickListerer(new H_SelectOrderTypePopWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String str, int location) {
                // location indexes singleSelectList directly, so the listener receives the whole
                // Item, not just its name.
                listener.Complete(singleSelectList.get(location));
            }
        });

        sapw.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    // 弹出多选控件= 操作位置
    public void showManySelect(final Context context, List<H_GameRegionInfo.Item> list, final H_ApplySelleManySelectListener listener) {
        // Builds a full-screen, focusable popup with a three-column grid, where the user must pick
        // exactly two items. The listener then gets their ids joined by commas and their names
        // joined by "、". context must be an Activity, because its decor view is the anchor.
        View popView = LayoutInflater.from(context).inflate(R.layout.h_fastordergamelayoutitem_pop, null);
        rob_PopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true) {
            @Override
            public void dismiss() {
                rob_PopWindow.setAnimationStyle(R.anim.h_push_bottom_out);
                super.dismiss();
            }
        };
        RecyclerView rv = popView.findViewById(R.id.itemRv);
        TextView tvName = popView.findViewById(R.id.tvTitle);
        tvName.setText("");

        // The outside area and the cancel button both close the popup without calling the
        // listener, and leave positionSet as it is.
        RelativeLayout rlOther = popView.findViewById(R.id.rlOther);
        rlOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rob_PopWindow.setAnimationStyle(R.anim.h_push_bottom_out);
                rob_PopWindow.dismiss();
            }
        });

        TextView tvQuXiao = popView.findViewById(R.id.tvQuXiao);
        tvQuXiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rob_PopWindow.setAnimationStyle(R.anim.h_push_bottom_out);
                rob_PopWindow.dismiss();
            }
        });

        TextView tvTiJiao = popView.findViewById(R.id.tvTiJiao);
        tvTiJiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because addOrRemove caps the set at two, it holds one or two indices here: one
                // shows the "choose two" toast, and two completes the selection.
                if (positionSet.isEmpty()) {
                    H_ToastUtil.show("请选择擅长位置");
                } else {
                    List<H_GameRegionInfo.Item> jointList = new ArrayList<>();
                    // The joined strings follow the HashSet's iteration order, not the order in
                    // which the boxes were clicked.
                    for (Integer position : positionSet) {
                        jointList.add(list.get(position));
                    }
                    if (jointList.size() < 1) {
                        H_ToastUtil.show("请选择擅长位置");
                    } else if (jointList.size() != 2) {
                        H_ToastUtil.show("请选择两个擅长位置");
                    } else {
                        listener.Complete(H_ApplySellerTools.getJointId(jointList), H_ApplySellerTools.getJointLocation(jointList));
                        rob_PopWindow.setAnimationStyle(R.anim.h_push_bottom_out);
                        rob_PopWindow.dismiss();
                    }
                }
            }
        });


        H_ApplySellerSelectItemAdapter adapter = new H_ApplySellerSelectItemAdapter(context, list);
        rv.setLayoutManager(new GridLayoutManager(context, 3));
        rv.setAdapter(adapter);
        adapter.setOnItemListener(new H_ApplySellerSelectItemAdapter.OnItemListener() {
            @Override
            public void checkBoxClick(int position, CheckBox checkBox) {
                // Every checkbox click goes through addOrRemove, which keeps positionSet and the
                // item's isCheck flag in step when a third choice is refused.
                addOrRemove(context, position, checkBox, list);
            }
        });

        rob_PopWindow.setContentView(popView);
        // Casting to Activity throws ClassCastException for any other kind of Context.
        View rootview = ((Activity) context).getWindow().getDecorView();
        rob_PopWindow.setAnimationStyle(R.anim.h_push_bottom_in);
        rob_PopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);


    }

    /**
     * Toggles position: a selected index is removed, and a new one is added while fewer than two
     * are held. A third is refused by unchecking the box, clearing the item's isCheck and showing
     * a toast. For example, with 0 and 4 selected, clicking 7 leaves {0, 4} and unchecks box 7.
     */
    private void addOrRemove(Context context, int position, CheckBox checkBox, List<H_GameRegionInfo.Item> allList) {
        if (positionSet.contains(position)) {
            // HashSet has only remove(Object), so the int is boxed and that element is removed.
            positionSet.remove(position);
        } else {
            if (positionSet.size() >= 2) {
                checkBox.setChecked(false);
                allList.get(position).isCheck = false;
                H_ToastUtil.show("请选择两个擅长位置");
            } else {
                positionSet.add(position);
            }
        }
    }
}
