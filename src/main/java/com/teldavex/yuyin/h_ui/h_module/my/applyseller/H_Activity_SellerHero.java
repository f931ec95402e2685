/*
 * Lets the user pick exactly three heroes for a game category and hands them back through the
 * event bus. initData reads the region model from the intent, prefills up to three selection slots
 * from its hero list, then requests the category's positions; each position becomes one tab and
 * one H_Fragment_SellerHero page. A tap inside a page arrives through SendMessageValue, which
 * fills the first free slot. The slots are the selection state: each keeps a name, id and icon URL
 * in TextViews, and its visibility marks whether it is in use. The delete buttons shift later
 * slots forward, and the commit button rebuilds the hero list from the slots.
 */
package com.teldavex.yuyin.h_ui.h_module.my.applyseller;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_GameRegionInfo;
import com.teldavex.yuyin.h_entity.H_SellerTitleEntity;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_adapter.H_SellerHeroAdapter;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * 选择擅长英雄的界面
 *
 * 此处网络请求获取的标题为：位置
 * */
public class H_Activity_SellerHero extends BaseActivity implements H_Fragment_SellerHero.CallBackValue {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llCommit)
    LinearLayout ll_commit;
    @BindView(R.id.ll_heroSelected)
    LinearLayout ll_heroSelected;
    @BindView(R.id.ll_selected1)
    LinearLayout ll_selected1;
    @BindView(R.id.ll_selected2)
    LinearLayout ll_selected2;
    @BindView(R.id.ll_selected3)
    LinearLayout ll_selected3;
    @BindView(R.id.tvCommit)
    TextView tv_commit;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    //选中的英雄icon
    @BindView(R.id.iv_icon1)
    ImageView iv_icon1;
    @BindView(R.id.iv_icon2)
    ImageView iv_icon2;
    @BindView(R.id.iv_icon3)
    ImageView iv_icon3;
    //选中的英雄名称
    @BindView(R.id.tv_name1)
    TextView tv_name1;
    @BindView(R.id.tv_name2)
    TextView tv_name2;
    @BindView(R.id.tv_name3)
    TextView tv_name3;
    //选中英雄的id
    @BindView(R.id.tv_id1)
    TextView tv_id1;
    @BindView(R.id.tv_id2)
    TextView tv_id2;
    @BindView(R.id.tv_id3)
    TextView tv_id3;
    //选中英雄图标的url
    @BindView(R.id.tv_url1)
    TextView tv_url1;
    @BindView(R.id.tv_url2)
    TextView tv_url2;
    @BindView(R.id.tv_url3)
    TextView tv_url3;
    @BindView(R.id.iv_delete1)
    ImageView iv_delete1;
    @BindView(R.id.iv_delete2)
    ImageView iv_delete2;
    @BindView(R.id.iv_delete3)
    ImageView iv_delete3;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;


    /**
     * Category id copied from the model; it is the only request parameter, and sendHttp runs only
     * when it is non-null and non-empty.
     */
    private String cat_id;
    /**
     * One page per position, in response order, so page i lines up with titleList entry i.
     */
    private H_SellerHeroAdapter sellerHeroAdapter;
    private List<Fragment> fragments;
    private List<String> titleList;//title列表
    /**
     * Starts as an empty list in initData and is replaced wholesale by the response's result list.
     */
    private List<H_SellerTitleEntity.ResultBean> resultBean;//接受的结果
    /**
     * Reassigned on every loop pass in setAdapter, so afterwards it holds only the last position's
     * heroes.
     */
    private List<H_SellerTitleEntity.ResultBean.HeroBean> heroBeans;//擅长英雄
    /**
     * The intent's model; its hero_list is overwritten on commit and this same object is posted
     * back.
     */
    private H_GameRegionInfo.Result modle;
    /**
     * Set only when the incoming model has a non-empty hero list; setView reads it to prefill the
     * slots.
     */
    private List<H_GameRegionInfo.Item> hero_list;//已经选中的英雄列表
    /**
     * Layout whose views the ViewBinding class looks up by id, so every id bound there must exist
     * in it.
     */
    @Override
    protected int initLayout() {
        return R.layout.h_activity_seller_hero;
    }

    @Override
    protected void initData() {
        // The "herolist" extra must carry a serialized H_GameRegionInfo.Result.
        modle=(H_GameRegionInfo.Result)getIntent().getSerializableExtra("herolist");
        cat_id = modle.cat_id;
        // Both lists exist before the request goes out, so the response callback can append titles
        // to them.
        resultBean = new ArrayList<>();
        titleList = new ArrayList<>();
        initView();
        // Prefill only from a non-empty list; otherwise the selection strip stays hidden until the
        // first pick comes in through SendMessageValue.
        if (modle != null && modle.hero_list != null && modle.hero_list.size() > 0) {
            //展示已经选中了的英雄
            ll_heroSelected.setVisibility(View.VISIBLE);
            hero_list = modle.hero_list;
            setView();
        }else{
            ll_heroSelected.setVisibility(View.GONE);
        }
        if (cat_id != null && !cat_id.equals("")) {
            //请求网络获取英雄列表
            sendHttp();
        }
        // Listeners are attached after the prefill, so the delete and commit handlers see the
        // prefilled slots.
        setOnLinstener();
    }
    private void initView() {
        tvTitle.setText("选择擅长英雄");
        ll_commit.setVisibility(View.VISIBLE);
        tv_commit.setText("确定");
    }
    //展示已选中的英雄
    private void setView() {
        // Slot 1 is shown unconditionally because initData calls this only with at least one hero.
        // Slots 2 and 3 use INVISIBLE, not GONE, because every other method looks for INVISIBLE to
        // find a free slot. Example: a list of two shows slots 1 and 2 and leaves slot 3 free for
        // a pick.
        ll_heroSelected.setVisibility(View.VISIBLE);
        ll_selected1.setVisibility(View.VISIBLE);
        ll_selected2.setVisibility(hero_list.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        ll_selected3.setVisibility(hero_list.size() > 2 ? View.VISIBLE : View.INVISIBLE);
        // Slot views are filled for up to three given heroes, in list order: index 0
        // goes to slot 1, and so on.
        if(hero_list!=null){
            H_ImageLoadUtils.setFilletErrorPhoto(mContext,hero_list.get(0).hero_icon,iv_icon1, R.drawable.h_default_cover,10,0);
            tv_name1.setText(hero_list.get(0).name);
            tv_id1.setText(hero_list.get(0).id);
            tv_url1.setText(hero_list.get(0).hero_icon);
            if(hero_list.size()>1){
                H_ImageLoadUtils.setFilletErrorPhoto(mContext,hero_list.get(1).hero_icon,iv_icon2, R.drawable.h_default_cover,10,0);
                tv_name2.setText(hero_list.get(1).name);
                tv_id2.setText(hero_list.get(1).id);
                tv_url2.setText(hero_list.get(1).hero_icon);
            }
            if(hero_list.size()>2){
                H_ImageLoadUtils.setFilletErrorPhoto(mContext,hero_list.get(2).hero_icon,iv_icon3, R.drawable.h_default_cover,10,0);
                tv_name3.setText(hero_list.get(2).name);
                tv_id3.setText(hero_list.get(2).id);
                tv_url3.setText(hero_list.get(2).hero_icon);
            }
        }
    }

    /**
     * Fetches the positions and hero lists for cat_id, then builds the tabs and pages from the
     * answer.
     */
    private void sendHttp() {
        HashMap<String, String> map = new HashMap<>();
        map.put("cat_id", cat_id);
        // The parameter map is packed into a multipart body by HttpEncrypt before the call.
        MultipartBody body = HttpEncrypt.sendArgumentString(map, mContext);
        apiService.getSellerTitleEntity(body).enqueue(new Callback<H_SellerTitleEntity>() {
            @Override
            public void onResponse(Call<H_SellerTitleEntity> call, Response<H_SellerTitleEntity> response) {
                if (response.isSuccessful()) {
                    // Status "1" counts as success; any other status shows the server's text as a
                    // toast and builds no pages.
                    if (response.body().getStatus().equals("1")) {

                        //获取擅长英雄数据源
                        resultBean = response.body().getResult();
                        // One title per position, in response order, added before setAdapter so
                        // the tab count matches the page count.
                        for (int i = 0; i < resultBean.size(); i++) {
                            titleList.add(resultBean.get(i).getLocation());
                        }
                        setAdapter();
                    } else {
                        H_ToastUtil.show(response.body().getText());
                    }
                } else {
                    // Non-2xx HTTP response: a generic toast is shown and the pager stays empty.
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<H_SellerTitleEntity> call, Throwable t) {
                // A network failure shows nothing, so the screen keeps an empty pager.
                call.cancel();
            }
        });
    }

    /**
     * The delete handlers keep the occupied slots contiguous from slot 1, which SendMessageValue's
     * first-free-slot search and the commit check both depend on.
     */
    private void setOnLinstener() {
        //手动撤掉英雄
        iv_delete1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting slot 1 moves slot 2, and slot 3 if shown, forward one place and frees
                // the last occupied slot. Example: A, B, C becomes B, C with slot 3 freed.
                if (ll_selected2.getVisibility() == View.VISIBLE) {
                    tv_name1.setText(tv_name2.getText());
                    tv_id1.setText(tv_id2.getText());
                    tv_url1.setText(tv_url2.getText());
                    H_ImageLoadUtils.setFilletErrorPhoto(mContext,tv_url2.getText().toString(),iv_icon1, R.drawable.h_default_cover,10,0);

                    if(ll_selected3.getVisibility() == View.VISIBLE){
                        tv_name2.setText(tv_name3.getText().toString());
                        tv_id2.setText(tv_id3.getText().toString());
                        tv_url2.setText(tv_url3.getText());
                        H_ImageLoadUtils.setFilletErrorPhoto(mContext,tv_url3.getText().toString(),iv_icon2, R.drawable.h_default_cover,10,0);

                        ll_selected3.setVisibility(View.INVISIBLE);
                        // The freed slot's name is cleared because SendMessageValue rejects
                        // duplicates by name, even in invisible slots; a stale name would block
                        // picking that hero again. Id and URL are overwritten on the next fill.
                        tv_name3.setText("");
                    }else{
                        ll_selected2.setVisibility(View.INVISIBLE);
                        tv_name2.setText("");
                    }
                } else {
                    // Slot 1 was the only occupied slot, so the whole strip is hidden.
                    tv_name1.setText("");
                    ll_selected1.setVisibility(View.INVISIBLE);
                    //全部删除时，便隐藏起来
                    ll_heroSelected.setVisibility(View.GONE);
                }
            }
        });
        iv_delete2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same shift as for slot 1: slot 3 moves into slot 2 if shown, otherwise slot 2
                // itself is freed.
                if(ll_selected3.getVisibility() == View.VISIBLE){
                    tv_name2.setText(tv_name3.getText().toString());
                    tv_id2.setText(tv_id3.getText().toString());
                    tv_url2.setText(tv_url3.getText());
                    H_ImageLoadUtils.setFilletErrorPhoto(mContext,tv_url3.getText().toString(),iv_icon2, R.drawable.h_default_cover,10,0);

                    ll_selected3.setVisibility(View.INVISIBLE);
                    tv_name3.setText("");
                }else{
                    ll_selected2.setVisibility(View.INVISIBLE);
                    tv_name2.setText("");
                }
            }
        });
        iv_delete3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slot 3 has no later slot to shift, so it is simply freed and its name cleared.
                ll_selected3.setVisibility(View.INVISIBLE);
                tv_name3.setText("");
            }
        });

        //最后的提交事件
        ll_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //必须选满三位擅长英雄
                if (ll_selected1.getVisibility() == View.VISIBLE && ll_selected2.getVisibility() == View.VISIBLE && ll_selected3.getVisibility() == View.VISIBLE) {
                    //通过事件返回选中的英雄
                    List<H_GameRegionInfo.Item> list = new ArrayList<>();
                    // Items are rebuilt from the slot TextViews, not from hero_list, so deletions
                    // and new picks made on this screen are what gets returned.
                    H_GameRegionInfo.Item item = new H_GameRegionInfo.Item();
                    item.id = tv_id1.getText().toString();
                    item.name = tv_name1.getText().toString();
                    item.hero_icon = tv_url1.getText().toString();
                    list.add(item);

                    H_GameRegionInfo.Item item2 = new H_GameRegionInfo.Item();
                    item2.id = tv_id2.getText().toString();
                    item2.name = tv_name2.getText().toString();
                    item2.hero_icon = tv_url2.getText().toString();
                    list.add(item2);

                    H_GameRegionInfo.Item item3 = new H_GameRegionInfo.Item();
                    item3.id = tv_id3.getText().toString();
                    item3.name = tv_name3.getText().toString();
                    item3.hero_icon = tv_url3.getText().toString();
                    list.add(item3);

                    // The model's list is replaced in place, and the same model object is posted
                    // with event code 1048627 before the screen closes.
                    modle.hero_list = list;

                    H_EventBusUtil.sendEvent(new H_Event<>(1048627, modle));
                    finish();
                } else {
                    H_ToastUtil.show("请选择三位擅长英雄");
                }
            }
        });


        // Back closes the screen without posting an event, and modle.hero_list is left as it came
        // in.
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //根据接口数据创建页面
    private void setAdapter() {
        // Runs only after a successful response has filled resultBean and titleList.
        fragments = new ArrayList<>();
        heroBeans = new ArrayList<>();
        //循环添加界面容器,顺便获取英雄列表填充fragment
        for (int i = 0; i < resultBean.size(); i++) {
            //此处获取擅长英雄填充
            heroBeans = resultBean.get(i).getHero();
            // Each page gets the hero list of its own position.
            fragments.add(new H_Fragment_SellerHero(heroBeans));
        }

        // The pager gets its pages before setTitleList, so the indicator binds to a pager that
        // already has content.
        sellerHeroAdapter = new H_SellerHeroAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(sellerHeroAdapter);
        //标题栏
        setTitleList();
    }

    @Override
    public void SendMessageValue(String iconUrl,String name,String heroId) {
        // The strip is shown on every pick, even when the pick is then rejected as a duplicate or
        // ignored because all slots are full.
        ll_heroSelected.setVisibility(View.VISIBLE);
        //首先判断是否已经选中了这位英雄。
        if (tv_name1.getText().toString().equals(name) || tv_name2.getText().toString().equals(name) || tv_name3.getText().toString().equals(name)) {
            H_ToastUtil.show("不能重复选择同一位英雄");
        } else {
            // Fills the first INVISIBLE slot. Example: with slots 1 and 2 in use, a tap fills slot
            // 3; with all three in use, the tap changes nothing.
            if (ll_selected1.getVisibility() == View.INVISIBLE) {
                ll_selected1.setVisibility(View.VISIBLE);
                tv_name1.setText(name);
                tv_id1.setText(heroId);
                tv_url1.setText(iconUrl);
                H_ImageLoadUtils.setFilletErrorPhoto(mContext,iconUrl,iv_icon1, R.drawable.h_default_cover,10,0);

            } else if (ll_selected2.getVisibility() == View.INVISIBLE) {
                ll_selected2.setVisibility(View.VISIBLE);
                tv_name2.setText(name);
                tv_id2.setText(heroId);
                tv_url2.setText(iconUrl);
                H_ImageLoadUtils.setFilletErrorPhoto(mContext,iconUrl,iv_icon2, R.drawable.h_default_cover,10,0);

            } else if (ll_selected3.getVisibility() == View.INVISIBLE) {
                ll_selected3.setVisibility(View.VISIBLE);
                tv_name3.setText(name);
                tv_id3.setText(heroId);
                tv_url3.setText(iconUrl);
                H_ImageLoadUtils.setFilletErrorPhoto(mContext,iconUrl,iv_icon3, R.drawable.h_default_cover,10,0);

            }
        }
    }

    //设置标题栏
    private void setTitleList() {
        // The navigator reads its count and labels from titleList, so that list must already be
        // filled.
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();//标题栏
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title blends between the normal and selected colours while the pager
                // scrolls.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#FF666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF333333"));
                simplePagerTitleView.setText(titleList.get(index));
                // Tapping a title jumps the pager to the matching page.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline matches the width of the title text and is 3dp tall with 3dp
                // rounded ends.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);//显示模式
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // With an accelerating start edge and a decelerating end edge, the line stretches
                // ahead and then catches up during a swipe.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(3f));
                indicator.setColors(Color.parseColor("#FF333333"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // This ColorDrawable only supplies a 12dp width, so the dividers act as transparent
        // spacing between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(mContext, 12);
            }
        });
        // Keeps the indicator's selection and scroll offset in step with the pager.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }


}
