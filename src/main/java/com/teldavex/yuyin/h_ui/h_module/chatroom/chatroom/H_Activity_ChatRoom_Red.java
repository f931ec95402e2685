/*
 * Shows the details of a red packet passed as a serialized H_RedInfoXQ.Result in the
 * "redInfoXQ_result" extra: the sender, the gift, the packet count and total, and a list built
 * from result.data. initData shows a toast and stops if the extra is missing; otherwise setView
 * fills the header, then setAdapter fills the list. The background is chosen from red_type_id "1",
 * "2" or "3", and other values keep the layout's background. Both methods catch and print any
 * exception, so a missing field leaves the screen partly filled rather than closing it.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom;

import android.annotation.SuppressLint;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_RedInfoXQ;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_adapter.H_Adapter_At_Red;

public class H_Activity_ChatRoom_Red extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.mRv)
    RecyclerView mRv;
    @BindView(R.id.llback)
    ConstraintLayout llback;
    @BindView(R.id.imHead)
    ImageView imHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.imGift)
    ImageView imGift;
    @BindView(R.id.tvGiftCont)
    TextView tvGiftCont;
    @BindView(R.id.tvNum)
    TextView tvNum;

    private H_RedInfoXQ.Result result;
    private H_Adapter_At_Red adapter;
    private String red_type_id;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_chat_room_red;
    }


    @Override
    protected void initData() {
        try {
            tvTitle.setText("麦位红包");
            result = (H_RedInfoXQ.Result) getIntent().getSerializableExtra("redInfoXQ_result");
            if (result == null) {
                H_ToastUtil.show("数据异常");
                return;
            }
            // Concatenating with "" turns red_type_id into a string whatever its type, and a null
            // becomes "null", which matches none of the branches below.
            red_type_id = "" + result.red_info.red_type_id;
            setView();
            if (red_type_id.equals("1")) {
                llback.setBackgroundResource(R.drawable.h_open_red_bag1);
            } else if (red_type_id.equals("2")) {
                llback.setBackgroundResource(R.drawable.h_open_red_bag2);
            } else if (red_type_id.equals("3")) {
                llback.setBackgroundResource(R.drawable.h_open_red_bag3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @SuppressLint("SetTextI18n")
    private void setView() {
        try {
            H_RedInfoXQ.RedInfo red_info = result.red_info;
            H_RedInfoXQ.GiftInfo gift_info = result.gift_info;
            // If red_type_id is null, no branch matches and the layout's background stays.
            if ("1".equals(red_info.red_type_id)) {
                llback.setBackgroundResource(R.drawable.h_open_red_bag1);
            } else if ("2".equals(red_info.red_type_id)) {
                llback.setBackgroundResource(R.drawable.h_open_red_bag2);
            } else if ("3".equals(red_info.red_type_id)) {
                llback.setBackgroundResource(R.drawable.h_open_red_bag3);
            }
            H_ImageLoadUtils.setCirclePhoto(mContext, red_info.head_pic, imHead);
            tvName.setText(red_info.nickname);

            H_ImageLoadUtils.setNoErrorPhoto(mContext, gift_info.gift_image, imGift);
            // Money, a space, then the gift name; for example money 10 and name "玫瑰" show "10 玫瑰".
            tvGiftCont.setText(gift_info.money + " " + gift_info.gift_name);
            // Packet count followed by the total in diamonds; for example red_num 5 and money 100
            // show "5个红包共100钻石".
            tvNum.setText(red_info.red_num + "个红包共" + red_info.money + "钻石");
            setAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAdapter() {
        // A vertical list, one row per entry of result.data.
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new H_Adapter_At_Red(mContext, result.data);
        mRv.setAdapter(adapter);
    }


    /**
     * Only rlBack is handled, and it closes the screen.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
        }
    }
}
