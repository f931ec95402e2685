/*
 * Drives the red-packet overlay on the chat-room screen, in two flows. In the send flow the user
 * picks a type from a three-column grid, confirms, and a send request is posted. In the grab flow
 * a fetched red-packet detail is shown, and opening it posts a request and launches
 * H_Activity_ChatRoom_Red with the result. View references come from the host activity once, in
 * the constructor, and the panels under rlHB act as steps switched by visibility. red_type_id
 * carries the grid choice to sendFHB, and redInfoXQ carries the fetched detail to setRedXQ and
 * sendHttpOpenRed.
 */
package com.teldavex.yuyin.h_tools.home.chatroom;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_CalculateIndentPriceInfoChatRoomInfo;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_entity.H_RedInfoXQ;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_adapter.H_Adapter_Cr_Red;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom_Red;
import com.teldavex.yuyin.h_ui.h_module.my.account.H_Activity_My_ZuanShi;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_ChatRoomRed {

    private final H_Activity_ChatRoom activity;
    /**
     * Read once at construction, so activity.RoomInfo must already be set; a null value leaves the
     * grid without an adapter.
     */
    private final H_CalculateIndentPriceInfoChatRoomInfo.RedActivity red_activity;
    public H_ChatRoomRed(H_Activity_ChatRoom activity) {
        this.activity = activity;
        this.red_activity = activity.RoomInfo.red_activity;

        // initView has to run first, because setAdapter uses mRedMaiRv, which is looked up there.
        initView();

        setAdapter();

    }

    /**
     * Opens the send flow at its first step: the grid panel is the only inner panel left visible.
     */
    public void setShow() {
        rlHB.setVisibility(View.VISIBLE);
        ct_red_mai.setVisibility(View.VISIBLE);
        ct_red_ok.setVisibility(View.GONE);
        ct_red_wen.setVisibility(View.GONE);
        ct_red_chong.setVisibility(View.GONE);
    }

    /**
     * Hides the container and every inner panel, so the next setShow starts from the grid; the
     * grab panel is not touched.
     */
    public void setHide() {
        rlHB.setVisibility(View.GONE);
        ct_red_mai.setVisibility(View.GONE);
        ct_red_ok.setVisibility(View.GONE);
        ct_red_wen.setVisibility(View.GONE);
        ct_red_chong.setVisibility(View.GONE);
    }


    @SuppressLint("SetTextI18n")
    private void setAdapter() {
        // With a missing or empty type list no adapter is installed, so the grid shows nothing and
        // no type can be chosen.
        if(red_activity != null && red_activity.red_type_list != null && red_activity.red_type_list.size() > 0){
            //红包类型列表
            H_Adapter_Cr_Red adapter = new H_Adapter_Cr_Red(activity,red_activity.red_type_list);
            GridLayoutManager manager2 = new GridLayoutManager(activity, 3);
            mRedMaiRv.setLayoutManager(manager2);
            mRedMaiRv.setAdapter(adapter);
            // The click position indexes red_type_list directly, so the adapter must show items in
            // list order; the tapped id is kept for sendFHB.
            adapter.setmOnItemClickListerer((view, i) -> {
                H_CalculateIndentPriceInfoChatRoomInfo.RedTypeList redTypeList = red_activity.red_type_list.get(i);
                red_type_id = redTypeList.red_type_id;
                if(red_type_id.equals("1")){
                    setTvRedTextText(redTypeList.money,redTypeList.unit);
                }else if(red_type_id.equals("2")){
                    setTvRedTextText(redTypeList.money,redTypeList.unit);
                }else if(red_type_id.equals("3")){
                    setTvRedTextText(redTypeList.money,redTypeList.unit);
                }
                // Swaps the grid for the confirmation panel, whose imRedOK button calls sendFHB.
                ct_red_ok.setVisibility(View.VISIBLE);
                ct_red_mai.setVisibility(View.GONE);
            });
        }
    }

    private void setTvRedTextText(String money, String unit) {
        // Money and unit are joined with no separator; for example, money "100" puts 100 directly
        // followed by the unit text into the prompt.
        tvRedOKText.setText("是否花费" + money + unit + "为8位麦上用户发放红包？");
    }

    /**
     * Stays null until a grid item is tapped; sendFHB refuses null or empty and only shows a
     * toast.
     */
    private String red_type_id;
    private void sendFHB() {
        if(red_type_id == null || red_type_id.equals("")){
            H_ToastUtil.show("选择红包数据异常");
            return;
        }
        activity.showProgress();
        // Parameters are the user id from the "sp_userinfo" preferences, the current room id and
        // the chosen type id; HttpEncrypt turns them into the multipart body.
        HashMap<String, String> sendarg = new HashMap<>();
        sendarg.put("user_id", H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "user_id"));
        sendarg.put("room_id", activity.RoomInfo.list.room_info.room_id);
        sendarg.put("red_type_id", red_type_id);
        MultipartBody body = HttpEncrypt.sendArgumentString(sendarg, activity);
        Api.getApiService().sendred(body).enqueue(new Callback<H_PublicInfo>() {
            @Override
            public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                if (response.isSuccessful()) {
                    // Status "1" closes the whole overlay; status "3" replaces the confirmation
                    // with ct_red_chong, whose button opens H_Activity_My_ZuanShi; any other
                    // status shows the server's text.
                    if (response.body() != null && response.body().status.equals("1")) {
                        setHide();
                    } else if (response.body() != null && response.body().status.equals("3")) {

                        ct_red_chong.setVisibility(View.VISIBLE);
                        ct_red_ok.setVisibility(View.GONE);

                    } else {
                        H_ToastUtil.show(response.body().text);
                    }
                } else {
                    // Reached on a non-2xx HTTP code; transport failures go to onFailure instead.
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                // Runs after every branch above, so the progress indicator shown before the
                // request is always cleared on a response.
                activity.hideProgress();
            }

            @Override
            public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                activity.hideProgress();
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
            }
        });


    }




    /**
     * Views of the send flow; rlHB is the container and the four RelativeLayouts inside it are its
     * steps.
     */
    private RelativeLayout rlHB,ct_red_mai,ct_red_ok,ct_red_wen,ct_red_chong;
    private ImageView imRedMaiInquiry,imMaiClose,imRedOKClose,imRedWenClose,imRedChongClose,imRedChong;
    private ImageView imRedOK;
    private TextView tvRedOKText;
    private RecyclerView mRedMaiRv;

    /**
     * Views of the grab flow; this panel has its own visibility and is not affected by setShow or
     * setHide.
     */
    private RelativeLayout chatroom_hongbao_qiang;
    private ImageView imRedQiang,imRedQiangOpen,imRedQiangClose,imRedXQiangHead;
    private TextView tvRedQiangName;


    private void initView() {

        rlHB = activity.findViewById(R.id.rlHongBao);
        ct_red_mai = activity.findViewById(R.id.ct_red_mai);
        imRedMaiInquiry = activity.findViewById(R.id.imRedMaiInquiry);
        mRedMaiRv = activity.findViewById(R.id.mRedMaiRv);
        imMaiClose = activity.findViewById(R.id.imMaiClose);

        ct_red_ok = activity.findViewById(R.id.ct_red_ok);
        tvRedOKText = activity.findViewById(R.id.tvRedOKText);
        imRedOK = activity.findViewById(R.id.imRedOK);
        imRedOKClose = activity.findViewById(R.id.imRedOKClose);
        ct_red_wen = activity.findViewById(R.id.ct_red_wen);

        imRedWenClose = activity.findViewById(R.id.imRedWenClose);

        ct_red_chong = activity.findViewById(R.id.ct_red_chong);
        imRedChong = activity.findViewById(R.id.imRedChong);
        imRedChongClose = activity.findViewById(R.id.imRedChongClose);

//抢红包
        chatroom_hongbao_qiang= activity.findViewById(R.id.chatroom_hongbao_qiang);
        imRedQiang = activity.findViewById(R.id.imRedQiang);
        imRedQiangOpen = activity.findViewById(R.id.imRedQiangOpen);
        imRedQiangClose = activity.findViewById(R.id.imRedQiangClose);
        imRedXQiangHead = activity.findViewById(R.id.imRedXQiangHead);
        tvRedQiangName = activity.findViewById(R.id.tvRedQiangName);




        // Closing the grid closes the whole overlay, whereas the close buttons below step back to
        // the grid.
        imMaiClose.setOnClickListener(v -> setHide());

        // Closing the confirmation, ct_red_wen or ct_red_chong panel returns to the grid, so a
        // type can be chosen again.
        imRedOKClose.setOnClickListener(v -> {
            ct_red_ok.setVisibility(View.GONE);
            ct_red_mai.setVisibility(View.VISIBLE);
        });

        imRedWenClose.setOnClickListener(v -> {
            ct_red_wen.setVisibility(View.GONE);
            ct_red_mai.setVisibility(View.VISIBLE);
        });

        imRedChongClose.setOnClickListener(v -> {
            ct_red_chong.setVisibility(View.GONE);
            ct_red_mai.setVisibility(View.VISIBLE);
        });

        //发红包
        imRedOK.setOnClickListener(v -> sendFHB());


        // Opens H_Activity_My_ZuanShi and resets the overlay to the grid, so after coming back the
        // user confirms a type again.
        imRedChong.setOnClickListener(v -> {
            activity.startActivity(new Intent(activity,H_Activity_My_ZuanShi.class));
            ct_red_chong.setVisibility(View.GONE);
            ct_red_mai.setVisibility(View.VISIBLE);
        });


        // Shows the ct_red_wen panel in place of the grid; its close button brings the grid back.
        imRedMaiInquiry.setOnClickListener(v -> {

            ct_red_wen.setVisibility(View.VISIBLE);
            ct_red_mai.setVisibility(View.GONE);

        });

        //抢红包

        imRedQiang.setOnClickListener(v -> {

        });
        // Sets the module flag before hiding the grab panel and posting the open request that uses
        // the stored redInfoXQ.
        imRedQiangOpen.setOnClickListener(v -> {
            activity.chatRoomModle.module.isRestSendhttp = true;
            chatroom_hongbao_qiang.setVisibility(View.GONE);
            sendHttpOpenRed();
        });
        imRedQiangClose.setOnClickListener(v -> chatroom_hongbao_qiang.setVisibility(View.GONE));

    }


    /**
     * Public entry point that fetches one red packet by id. Status "1" stores the detail and shows
     * the grab panel through setRedXQ. Status "3" stores it, hides the grab panel and opens
     * H_Activity_ChatRoom_Red directly.
     */
    public void sendRedXQ(String red_id) {
        activity.showProgress();
        HashMap<String, String> sendarg = new HashMap<>();
        sendarg.put("user_id", H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "user_id"));
        sendarg.put("room_id", activity.RoomInfo.list.room_info.room_id);
        sendarg.put("red_id", red_id);
        MultipartBody body = HttpEncrypt.sendArgumentString(sendarg, activity);
        Api.getApiService().redInfo(body).enqueue(new Callback<H_RedInfoXQ>() {
            @Override
            public void onResponse(Call<H_RedInfoXQ> call, Response<H_RedInfoXQ> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().status.equals("1")) {
                        redInfoXQ = response.body();
                        // The current room id is written into the result because sendHttpOpenRed
                        // reads room_id from redInfoXQ.result and not from the activity.
                        redInfoXQ.result.room_id = activity.RoomInfo.list.room_info.room_id;
                        setRedXQ();
                    } else if (response.body() != null && response.body().status.equals("3")) {//直接跳转到详情页面
                        redInfoXQ = response.body();
                        chatroom_hongbao_qiang.setVisibility(View.GONE);

                        Intent intent = new Intent(activity, H_Activity_ChatRoom_Red.class);
                        intent.putExtra("redInfoXQ_result", redInfoXQ.result);
                        activity.startActivity(intent);
                    } else {
                        H_ToastUtil.show(response.body().text);
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                activity.hideProgress();
            }

            @Override
            public void onFailure(Call<H_RedInfoXQ> call, Throwable t) {
                activity.hideProgress();
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
            }
        });


    }

    /**
     * Latest detail response, replaced on each status "1" or "3" reply; sendHttpOpenRed reads its
     * result, so a detail must have been fetched first.
     */
    private H_RedInfoXQ redInfoXQ;

    @SuppressLint("SetTextI18n")
    private void setRedXQ() {

        // Without a result there is nothing to display, so the grab panel stays hidden.
        if(redInfoXQ.result == null){
            H_ToastUtil.show("数据异常");
            return;
        }

        String red_type_id = redInfoXQ.result.red_type_id;
        // Chooses the large artwork by type id; ids other than "1", "2" and "3" keep whatever
        // image imRedQiang already had.
        if(red_type_id.equals("1")){
            imRedQiang.setImageResource(R.drawable.h_red_packet_big1);
        }else if(red_type_id.equals("2")){
            imRedQiang.setImageResource(R.drawable.h_red_packet_big2);
        }else if(red_type_id.equals("3")){
            imRedQiang.setImageResource(R.drawable.h_red_packet_big3);
        }


        // The panel is shown only after the artwork is set; the sender's picture is loaded as a
        // circle and the name gets a fixed suffix.
        chatroom_hongbao_qiang.setVisibility(View.VISIBLE);
        H_ImageLoadUtils.setCirclePhoto(activity, redInfoXQ.result.head_pic, imRedXQiangHead);
        tvRedQiangName.setText(redInfoXQ.result.nickname + "的红包");

    }



    /**
     * Posts user, room, red and red_log ids taken from redInfoXQ.result; the "" + prefix turns
     * each value into a String, so a null id is sent as the text "null".
     */
    private void sendHttpOpenRed() {
        activity.showProgress();
        HashMap<String, String> sendarg = new HashMap<>();
        sendarg.put("user_id", H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "user_id"));
        sendarg.put("room_id", "" + redInfoXQ.result.room_id);
        sendarg.put("red_id", "" + redInfoXQ.result.red_id);
        sendarg.put("red_log_id", "" + redInfoXQ.result.red_log_id);
        MultipartBody body = HttpEncrypt.sendArgumentString(sendarg, activity);
        Api.getApiService().openred(body).enqueue(new Callback<H_RedInfoXQ>() {
            @Override
            public void onResponse(Call<H_RedInfoXQ> call, Response<H_RedInfoXQ> response) {
                // The progress indicator is cleared before the status is checked here, so every
                // response path hides it.
                activity.hideProgress();
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().status.equals("1")) {
                        // The open response's own result is passed under the same
                        // "redInfoXQ_result" key that sendRedXQ uses, so H_Activity_ChatRoom_Red
                        // reads one extra in both paths.
                        H_RedInfoXQ.Result result = response.body().result;
                        Intent intent = new Intent(activity, H_Activity_ChatRoom_Red.class);
                        intent.putExtra("redInfoXQ_result", result);
                        activity.startActivity(intent);
                    } else {
                        H_ToastUtil.show(response.body().text);
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
            }

            @Override
            public void onFailure(Call<H_RedInfoXQ> call, Throwable t) {
                activity.hideProgress();
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
            }
        });
    }

}
