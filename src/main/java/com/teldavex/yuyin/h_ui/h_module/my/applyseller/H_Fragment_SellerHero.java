package com.teldavex.yuyin.h_ui.h_module.my.applyseller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseFragment;
import com.teldavex.yuyin.h_entity.H_SellerTitleEntity;
import com.teldavex.yuyin.h_ui.h_adapter.H_Adapter_SellerContext;

import java.io.Serializable;
import java.util.List;

/**
 * The hero list reaches this fragment through this constructor, which keeps it in the fragment's
 * arguments, so a fragment the system restores through the empty constructor has it too.
 */
@SuppressLint("ValidFragment")
public class H_Fragment_SellerHero  extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    CallBackValue callBackValue;
    private List<H_SellerTitleEntity.ResultBean.HeroBean>  heroBeans;
    private H_Adapter_SellerContext adapterSellerContext;


    public H_Fragment_SellerHero() {
    }

    @SuppressLint("ValidFragment")
    public H_Fragment_SellerHero(List<H_SellerTitleEntity.ResultBean.HeroBean> heroBeans) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("heroBeans", (Serializable) heroBeans);
        setArguments(arguments);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        //当初次打开Fragment的时候，将上下文转为接口的实例，从而实现接口的方法
        callBackValue= (CallBackValue) getActivity();
    }

    @Override
    protected void initData() {

        heroBeans = (List<H_SellerTitleEntity.ResultBean.HeroBean>) getArguments().getSerializable("heroBeans");
        adapterSellerContext = new H_Adapter_SellerContext(mContext,heroBeans);
        // Heroes are shown four per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setAdapter(adapterSellerContext);
        // Each tap forwards the hero's icon url, name and id to the host activity; the position is
        // not passed on.
        adapterSellerContext.setmOnItemClickListerer(new H_Adapter_SellerContext.OnItemClickListener() {
            @Override
            public void onItemClick(int postion, String iconUrl, String name, String heroId) {
                callBackValue.SendMessageValue(iconUrl,name,heroId);
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.h_fragment_seller_hero;
    }


    //定义一个回调接口
    public interface CallBackValue{
        public void SendMessageValue(String iconUrl,String name,String heroId);
    }

}
