/*
 * Lets the user rate a finished order. The seller's name and avatar and the order, goods and
 * seller ids arrive as intent extras, and the seller's tag list is fetched and shown as a
 * three-column grid. Two rating bars, a tag tap, a comment box and a show-my-name toggle fill the
 * string fields star1, star2, tag and name_status. doClick checks those fields before sendHttpPost
 * reads them. A successful post sends a bus event and closes the screen.
 */
package com.teldavex.yuyin.h_ui.h_module.my.order;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_TagListInfo;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_adapter.H_Adapter_Comment;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_Activity_Comment extends BaseActivity{

    @BindView(R.id.iv_icon)
    ImageView iv_icon; //头像

    @BindView(R.id.tv_name)
    TextView tv_name; //名称

    @BindView(R.id.ratingBar1)
    RatingBar ratingBar1;

    @BindView(R.id.ratingBar2)
    RatingBar ratingBar2;

    @BindView(R.id.tv_ratingBar1)
    TextView tv_ratingBar1; //打分等级

    @BindView(R.id.tv_ratingBar2)
    TextView tv_ratingBar2; //打分等级

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView; //标签评价

    @BindView(R.id.et_comment)
    EditText et_comment; //评价

    @BindView(R.id.ll_FTP)
    LinearLayout ll_FTP; //公开我的名称

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tv_rate1)
    TextView tv_rate1;

    @BindView(R.id.tv_rate2)
    TextView tv_rate2;

    @BindView(R.id.radioButton)
    RadioButton radioButton;

    private String seller_id;

    private String name;

    private String icon;

    private String order_id;

    private String goods_id;

    private String star1="";

    private String star2="";

    private String tag = "";

    private String name_status = "1";


    private List<H_TagListInfo.Lists> lists;

    private H_Adapter_Comment adapter;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_comment1;
    }

    @Override
    protected void initData() {
        // setDatas must run first because sendHttpGet reads seller_id, which is only set from the
        // intent there.
        setDatas();
        sendHttpGet();
        setRatingBar();
    }

    private void setDatas() {
        tvTitle.setText("发表评价");
        seller_id = getIntent().getStringExtra("seller_id");
        name = getIntent().getStringExtra("name");
        icon  = getIntent().getStringExtra("icon");
        order_id = getIntent().getStringExtra("order_id");
        goods_id = getIntent().getStringExtra("goods_id");

        tv_name.setText(name);
        H_ImageLoadUtils.setCirclePhoto(mContext,icon,iv_icon);
        // The list stays empty until the tag request succeeds, and the grid gets no adapter before
        // then.
        lists = new ArrayList<>();
    }


    /**
     * The request is async, and Retrofit on Android runs these callbacks on the main thread, so
     * they may touch views. Only a body with status 1 replaces lists and builds the grid. Any
     * other status shows the server's text, and an HTTP error or failure shows a fixed toast. The
     * request is not retried.
     */
    private void sendHttpGet() {
        HashMap<String, String> map = new HashMap<>();
        map.put("seller_id", seller_id);
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        Call<H_TagListInfo> call = apiService.getTagList(body);
        call.enqueue(new Callback<H_TagListInfo>() {
            @Override
            public void onResponse(Call<H_TagListInfo> call, Response<H_TagListInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().status == 1) {
                        lists = response.body().result.list;
                        setAdapter();
                    }else {
                        H_ToastUtil.show(response.body().text);
                    }
                }else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_TagListInfo> call, Throwable t) {
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });
    }

    /**
     * Each bar's listener hides its placeholder, shows the score label and stores the score as
     * text. For example, a rating of 4.5 shows "4.5分" and sets star1 to "4.5". Until a bar fires
     * once, its star field stays empty and submit is refused.
     */
    private void setRatingBar() {
        ratingBar1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                tv_rate1.setVisibility(View.INVISIBLE);
                tv_ratingBar1.setVisibility(View.VISIBLE);
                tv_ratingBar1.setText(rating+"分");
                star1 = rating+"";
            }
        });

        ratingBar2.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                tv_rate2.setVisibility(View.INVISIBLE);
                tv_ratingBar2.setVisibility(View.VISIBLE);
                tv_ratingBar2.setText(rating+"分");
                star2 = rating+"";
            }
        });

        // The filter applies to all later typing and pasting in the comment box.
        et_comment.setFilters(new InputFilter[]{inputFilter});
    }

    /**
     * Returning "" drops the whole inserted chunk when any character in it matches the pattern,
     * even if the rest would be allowed. Returning null accepts the insertion unchanged.
     */
    InputFilter inputFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = pattern.matcher(source);
            if (emojiMatcher.find()) {
                H_ToastUtil.show("暂不支持输入表情");
                return "";
            }
            return null;
        }
    };

    /**
     * This runs once per successful tag fetch. Each tap overwrites tag with that item's value, so
     * only the last tapped tag is sent, not a set of tags.
     */
    private void setAdapter(){
        adapter = new H_Adapter_Comment(mContext,lists);
        GridLayoutManager manager = new GridLayoutManager(mContext,3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setmOnItemClickListerer(new H_Adapter_Comment.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, String value) {
                tag = value;
            }
        });
    }

    /**
     * Handles the back button, the show-name row and the submit button by view id; any other id
     * does nothing.
     */
    public void doClick(View view){
        switch (view.getId()){
            case R.id.rlBack:
                finish();
                break;

            // The row flips the radio button by hand and keeps name_status in step: checked means
            // "1" and unchecked means "0". name_status starts at "1" before any tap.
            case R.id.ll_FTP:
                if (radioButton.isChecked()){
                    radioButton.setChecked(false);
                    name_status = "0";

                }else {
                    radioButton.setChecked(true);
                    name_status = "1";
                }

                break;

            // The checks stop at the first missing item, in this order: the first score (star1),
            // the second score (star2), then a tag. The post is sent only when all three are set.
            case R.id.tv_comment:
                if (star1.equals("") || star1==null) {
                    H_ToastUtil.show("请对服务进行打分");
                }else if (star2.equals("") || star2==null){
                    H_ToastUtil.show("请对实力进行打分");
                }else if (tag==null || tag.equals("")){
                    H_ToastUtil.show("请至少选择一个评价标签");
                }else {
                    sendHttpPost();
                }
                break;
        }
    }

    /**
     * rank carries star1 and fight_rank carries star2, both as rating text such as "4.5". The
     * comment text may be empty, since only the scores and the tag are checked. user_id is read
     * from the "sp_userinfo" preferences.
     */
    private void sendHttpPost() {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id",order_id);
        map.put("content",et_comment.getText().toString());
        map.put("tag",tag);
        map.put("rank",String.valueOf(star1));
        map.put("user_id", H_SharedPreferencesTools.getSP(mContext, "sp_userinfo","user_id"));
        map.put("goods_id",goods_id);
        map.put("seller_id",seller_id);
        map.put("name_status",name_status);
        map.put("fight_rank",String.valueOf(star2));
        MultipartBody body =HttpEncrypt.sendArgumentString(map,mContext);
        Call<H_TagListInfo> call = apiService.getOrderComment(body);
        call.enqueue(new Callback<H_TagListInfo>() {
            @Override
            public void onResponse(Call<H_TagListInfo> call, Response<H_TagListInfo> response) {
                if (response.isSuccessful()){
                        if (response.body().status==1){
                            H_ToastUtil.show(response.body().text);
                            // On status 1 the server text is shown, an event with code 1048582 is
                            // sent through H_EventBusUtil, and the activity closes. Any other
                            // outcome leaves the form open, so the user can submit again.
                            H_EventBusUtil.sendEvent(new H_Event<>(1048582));
                            H_Activity_Comment.this.finish();
                        }else {
                            H_ToastUtil.show(response.body().text);
                        }
                }else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_TagListInfo> call, Throwable t) {
                H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                call.cancel();
            }
        });

    }
}
