/*
 * A sign-in panel for new users that asks the server for its gift list, lets the user claim the
 * day's gift, and then offers entry to a chat room. `show` stores the user id and requests the
 * gift list, and its reply fills the day count and a four-column gift grid through the first
 * `updateView`. The button then runs `signImmediately`, whose reply goes to the other `updateView`
 * overload. That overload swaps the grid for up to two gift details and turns the button into a
 * chat room link. The child views are looked up in `onAttachedToWindow`, so the layout must be
 * attached before either reply arrives.
 */
package com.teldavex.yuyin.h_ui.h_myview.newcustomsign;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_NewSignGiftBean;
import com.teldavex.yuyin.h_entity._NewSignedBean;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.home.H_DateUtils;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomTools;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_NewCustomerSignFrameLayout extends FrameLayout {

    ImageView im_exit;
    ImageView im_bt;

    TextView tv_new_customer_signed_days;
    RecyclerView ry_gift;


    ImageView im_first_gift_detail;
    TextView  tv_first_gift_detail;

    ImageView im_second_gift_detail;
    TextView  tv_second_gift_detail;

    LinearLayout layout_first_gift_detail;
    LinearLayout layout_second_gift_detail;

    LinearLayout layout_sign_detail;
    FrameLayout layout_gift_list;


    /**
     * Set only by `show`, then sent as `user_id` by `signImmediately`; if it is still null,
     * `HttpEncrypt.sendArgumentString` fills `user_id` from shared preferences instead.
     */
    private String userId;
    /**
     * Called with this view after the exit button has already hidden the panel; it may stay null,
     * and then exit only hides.
     */
    private OnClickListener listener;

    public H_NewCustomerSignFrameLayout(@NonNull Context context) {
        super(context);
    }

    public H_NewCustomerSignFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public H_NewCustomerSignFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        im_bt = findViewById(R.id.im_bt);
        im_bt.setOnClickListener(view -> signImmediately());

        im_exit = findViewById(R.id.im_exit);
        im_exit.setOnClickListener(view -> {
            setVisibility(GONE);
            if(listener!=null) {
                listener.onClick(this);
            }
        });

        tv_new_customer_signed_days = findViewById(R.id.tv_new_customer_signed_days);
        // Placeholder shown until the gift list reply overwrites it with the server's day count.
        tv_new_customer_signed_days.setText("7");

        ry_gift = findViewById(R.id.ry_gift);

        layout_gift_list = findViewById(R.id.layout_gift_list);
        layout_sign_detail = findViewById(R.id.layout_sign_detail);
        im_first_gift_detail = findViewById(R.id.im_first_gift_detail);
        tv_first_gift_detail = findViewById(R.id.tv_first_gift_detail);
        im_second_gift_detail = findViewById(R.id.im_second_gift_detail);
        tv_second_gift_detail = findViewById(R.id.tv_second_gift_detail);
        layout_first_gift_detail = findViewById(R.id.layout_first_gift_detail);
        layout_second_gift_detail = findViewById(R.id.layout_second_gift_detail);
    }

    /**
     * Sends `user_id` plus the common signed fields from `HttpEncrypt`. Status 1 shows the claimed
     * gifts, status 2 toasts the server's own text, and anything else, including an empty body,
     * shows a generic error toast.
     */
    private void signImmediately() {
        HashMap<String,String> parmas = new HashMap<String,String>();
        parmas.put("user_id",userId);
        Api.
                getApiService().
                signForNewCustomers(
                        HttpEncrypt.sendArgumentString(parmas, getContext())).
                enqueue(new Callback<_NewSignedBean>() {
                    @Override
                    public void onResponse(Call<_NewSignedBean> call, Response<_NewSignedBean> response) {
                        if (response.body() != null && response.body().getStatus() == 1) {
                            updateView(response.body().getResult());
                        } else if(response.body()!=null && response.body().getStatus()==2){
                            H_ToastUtil.show(response.body().getText());
                        } else{
                            H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                        }
                    }

                    @Override
                    public void onFailure(Call<_NewSignedBean> call, Throwable t) {
                        // A network failure is only logged, so the panel and its button stay as
                        // they were and the user can tap again.
                        Log.e("new_customer_signed", "onFailure: "+t.toString());
                    }
                });
    }

    /**
     * Handles the sign reply and returns early, changing nothing, when the result or its gift list
     * is missing or empty.
     */
    private void updateView(_NewSignedBean.ResultBean resultBean) {
        if(resultBean==null || resultBean.getGift_list()==null || resultBean.getGift_list().size()==0){
            Log.e("new_customer_signed", "updateView: error gift-list returned");
            return;
        }
        List<_NewSignedBean.ResultBean.GiftListBean> gift_list = resultBean.getGift_list();
        // The gift grid is hidden and the detail area shown in its place; only after this do the
        // per-gift rows become visible.
        layout_gift_list.setVisibility(GONE);
        layout_sign_detail.setVisibility(VISIBLE);
        // At most two gifts are shown. A third or later entry is ignored, and with one gift the
        // second row keeps whatever visibility the layout gave it.
        if(gift_list.size()>0) {
            setGiftDetailView(layout_first_gift_detail,tv_first_gift_detail,im_first_gift_detail,
                    gift_list.get(0));
        }
        if(gift_list.size()>1) {
            setGiftDetailView(layout_second_gift_detail,tv_second_gift_detail,im_second_gift_detail,
                    gift_list.get(1));
        }
        im_bt.setImageResource(R.drawable.h_go_to_chatroom);
        // This listener replaces the sign listener, so a second tap opens the room instead of
        // signing again.
        im_bt.setOnClickListener(view -> {
            // The room id is turned into a string by concatenation. `getActivityFromView` returns
            // null when no Activity wraps this view's context.
            H_ChatRoomTools.startChatRoomActivity(getActivityFromView(this),""+resultBean.getRoom_id());
            setVisibility(GONE);
        });
    }
    /**
     * Makes the row visible, then sets the text and loads the image URL into the given
     * `ImageView`.
     */
    private void setGiftDetailView(@NonNull ViewGroup viewGroup, @NonNull TextView textView,@NonNull ImageView imageView,
                                   @NonNull _NewSignedBean.ResultBean.GiftListBean bean){
        viewGroup.setVisibility(VISIBLE);
        if(bean.getName().equals("钻石")) {
            SpannableStringBuilder builder = new SpannableStringBuilder(
                    bean.getName()+"x"+bean.getNum());
            // The coloured span starts right after the name and spans the "x" plus the digits. For
            // a two-character name and num 50, the text is five characters long and the span runs
            // from 2 to 5, covering "x50".
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#F86355")),
                    bean.getName().length(),bean.getName().length()+String.valueOf(bean.getNum()).length()+1,
                    Spannable. SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(builder);
        } else{
            textView.setText(bean.getName());
            // A count of 1 shows only the name, while 3 gives "namex3"; a count of 0 or less also
            // shows only the name.
            if(bean.getNum()>1){
                textView.append("x"+bean.getNum());
            }
        }
        H_ImageLoadUtils.setNoErrorPhoto(getContext(),
                bean.getImage_url(),imageView);
    }

    /**
     * Fills the panel from the gift list reply and makes the panel visible, even if it was hidden
     * by exit.
     */
    private void updateView(H_NewSignGiftBean.ResultBean resultBean) {
        int days = resultBean.getDay_num();
        tv_new_customer_signed_days.setText(""+days);
        // Four columns, so for example eight gifts lay out as two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),4);
        H_GiftAdapter giftAdapter = new H_GiftAdapter(resultBean);
        ry_gift.setLayoutManager(gridLayoutManager);
        ry_gift.setAdapter(giftAdapter);

        setVisibility(VISIBLE);
        // Status 1 swaps the button to a toast-only action; any other status leaves the sign
        // listener from `onAttachedToWindow` in place.
        if(resultBean.getNewSignStatus()==1){
            im_bt.setImageResource(R.drawable.h_has_gotten_gift);
            im_bt.setOnClickListener(view -> H_ToastUtil.show("今天已经领取过了~"));
        }

        H_DateUtils.updateTime(getContext());
    }

    /**
     * Only the gift list request is made here. Signing waits for the button, and a non-1 status or
     * empty body gives the generic error toast.
     */
    public void show(@NonNull String userId){
        setUserId(userId);
        HashMap<String,String> parmas = new HashMap<String,String>();
        parmas.put("user_id",userId);
        MultipartBody requestBody = HttpEncrypt.sendArgumentString(parmas,getContext());
        Api.getApiService().getNewSignGift(requestBody).enqueue(new Callback<H_NewSignGiftBean>() {
            @Override
            public void onResponse(Call<H_NewSignGiftBean> call, Response<H_NewSignGiftBean> response) {
                if(response.body()!=null && response.body().getStatus()==1){
                    // `getResult()` is dereferenced here, so a status 1 reply without a result
                    // would throw before reaching `updateView`.
                    Log.i("new_sign", "onResponse: "+response.body().getResult().toString());
                    updateView(response.body().getResult());
                } else{
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
            }

            @Override
            public void onFailure(Call<H_NewSignGiftBean> call, Throwable t) {
                Log.e("new_sign", "onFailure: "+t.toString());
            }
        });
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }



    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExitListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Walks the context wrapper chain from the view to the first Activity, returning null for a
     * null view or when the chain ends without one.
     */
    private Activity getActivityFromView(View view) {
        Activity activity = null;
        if (view != null) {
            Context context = view.getContext();
            while (true) {
                // The Activity test must come first because an Activity is itself a
                // `ContextWrapper`; otherwise the loop would unwrap past it to its base context.
                if (context instanceof Activity) {
                    activity = ((Activity) context);
                    break;
                } else if (context instanceof ContextWrapper) {
                    context = ((ContextWrapper) context).getBaseContext();
                } else {
                    break;
                }
            }
        }
        return activity;
    }
}
