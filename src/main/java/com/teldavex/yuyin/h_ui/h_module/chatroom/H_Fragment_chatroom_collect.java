/*
 * Fragment that posts the stored user id to the collection-list endpoint and keeps a successful
 * reply in body. The request is sent once from initData and again on every Observer notification.
 * A reply with status "1" is stored and handed to setView; any other reply, an HTTP error or a
 * transport failure shows a toast instead.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom;

import android.os.Bundle;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_entity.H_CollectionList;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_Fragment_chatroom_collect extends BaseFragment implements Observer {

    /**
     * Filled from the "cat_id" argument in initData; stays null when the fragment has no
     * arguments.
     */
    private String cat_id;
    /**
     * Last reply whose status was "1"; each later successful request replaces it.
     */
    private H_CollectionList body;

    /**
     * Stores cat_id under the same "cat_id" key that initData reads back.
     */
    public static H_Fragment_chatroom_collect newInstance(String cat_id) {
        Bundle args = new Bundle();
        args.putString("cat_id", cat_id);
        H_Fragment_chatroom_collect fragment = new H_Fragment_chatroom_collect();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            cat_id = arguments.getString("cat_id");
        }
        sendHttp();
    }

    private void sendHttp() {
        HashMap<String, String> params = new HashMap<>();
        // The user id comes from the "sp_userinfo" preferences file, the same source the activity
        // screens use.
        String user_id = H_SharedPreferencesTools.getSP(mContext, "sp_userinfo", "user_id");
        params.put("user_id", user_id);
        MultipartBody body = HttpEncrypt.sendArgumentString(params, mContext);
        apiService.collectionList(body).enqueue(new Callback<H_CollectionList>() {
            @Override
            public void onResponse(Call<H_CollectionList> call, Response<H_CollectionList> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals("1")) {
                        // The local MultipartBody also named body shadows this field, so the reply
                        // must be stored through the qualified outer reference.
                        H_Fragment_chatroom_collect.this.body = response.body();
                        setView();
                    } else {
                        H_ToastUtil.show(response.body().getText());
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_CollectionList> call, Throwable t) {
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.h_fragment_chatroom_collect;
    }

    private void setView() {
    }

    @Override
    public void update(Observable o, Object arg) {
        sendHttp();
    }
}
