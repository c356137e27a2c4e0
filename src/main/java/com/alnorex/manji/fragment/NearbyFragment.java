/*
 * Nearby page. onCreateView binds the views and calls loadData, which shows the saved address and
 * asks IndexModel for nearby data, using location strings kept in SPUtil and passing this fragment
 * as the listener. onBusinessResponse parses the reply with Gson and fills the category pager, a
 * discount child fragment, and the hot and recommended shop lists. Picking a place in
 * HotelAreaChooseActivity saves it to SPUtil and posts an UpdateNearbyEven. onUpdateNearby then
 * reloads from the saved values, so SPUtil is the state both paths share.
 */
package com.alnorex.manji.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorex.manji.HotelAreaChooseActivity;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.MyFragmentPagerAdapter;
import com.alnorex.manji.adapter.NearbysHotShopAdapter;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.config.Constant;
import com.alnorex.manji.entity.IndexDatas;
import com.alnorex.manji.entity.NearbysBean;
import com.alnorex.manji.entity.UpdateNearbyEven;
import com.alnorex.manji.model.IndexModel;
import com.alnorex.manji.ui.goods.goodsfragment.NewGoodsNavigationFragemnt;
import com.alnorex.manji.ui.listener.OnRecycleViewClickListener;
import com.alnorex.manji.utils.AppJumpUtil;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.utils.PageHelper;
import com.alnorex.manji.views.MyViewParger;
import com.google.gson.Gson;
import com.kotlin.base.ui.fragment.BaseFragment;
import com.kotlin.base.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近：当前位置（或选定位置）的生活服务分类、优惠商家、热门商家和推荐商家
 */
public class NearbyFragment extends BaseFragment implements IBusinessResponseListener<String>, NewGoodsNavigationFragemnt.NavigationItemClickListener {

    /**
     * Request code for the area chooser; onActivityResult ignores every other code.
     */
    private static final int CHOOSE_AREA = 1002;
    private MyViewParger vpNavigation;
    private RecyclerView rvNearby;
    private RecyclerView rvRecommend;
    private TextView tvAddress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nearby, container, false);
        vpNavigation = view.findViewById(R.id.vp_navigation);
        rvNearby = view.findViewById(R.id.rv_nearby);
        rvRecommend = view.findViewById(R.id.rv_recommend);
        tvAddress = view.findViewById(R.id.tv_address);
        rvNearby.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRecommend.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 选择位置
        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getActivity(), HotelAreaChooseActivity.class), CHOOSE_AREA);
            }
        });
        // This runs after the views are bound, because loadData writes to tvAddress.
        loadData();
        return view;
    }

    private void loadData() {
        // A chosen address takes priority; when none is saved, the empty default makes the located
        // address show instead.
        String select = SPUtil.INSTANCE.getString(Constant.NEARBYS_SELECT_ADDRSTR, "");
        tvAddress.setText(TextUtils.isEmpty(select) ? SPUtil.INSTANCE.getString(Constant.NEARBYS_ADDRSTR, "") : select);
        // Sends the located area code and coordinate plus the chosen area code and coordinate,
        // each empty when never saved; the reply arrives in onBusinessResponse.
        new IndexModel(getActivity()).Nearby(0, this, SPUtil.INSTANCE.getString(Constant.NEARBYS_AREA_CODE, ""),
                SPUtil.INSTANCE.getString(Constant.NEARBYS_COOD, ""), 20, 1,
                SPUtil.INSTANCE.getString(Constant.NEARBYS_SELECT_AREA_CODE, ""),
                SPUtil.INSTANCE.getString(Constant.NEARBYS_SELECT_COOD, ""), null);
    }

    @Override
    public void onBusinessResponse(String response, int flag) {
        NearbysBean bean = new Gson().fromJson(response, NearbysBean.class);
        // If nothing was parsed or there is no payload, the screen is left as it was.
        if (bean == null || bean.getDatas() == null) return;
        setNavigation(bean.getDatas().getNavigationList());
        // replace rather than add, so a reload swaps the discount fragment instead of stacking
        // another; commitAllowingStateLoss avoids an exception if the reply lands after the state
        // is saved.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_discount, new NearbysDiscountFragemnt(bean.getDatas().getActivityShopList())).commitAllowingStateLoss();
        rvNearby.setAdapter(shopAdapter(bean.getDatas().getHotShopList()));
        rvRecommend.setAdapter(shopAdapter(bean.getDatas().getRecommendShopList()));
    }

    /** 分类导航：每页 8 个 */
    private void setNavigation(List<IndexDatas.DataBean.NavigationListBean> navigationList) {
        // Splits the items eight per page. The first pass calls headPage and later passes call
        // nextPage, so currentList supplies the items for each pager page in turn.
        PageHelper<IndexDatas.DataBean.NavigationListBean> pages = new PageHelper<>(navigationList, 8);
        ArrayList<Fragment> list = new ArrayList<>();
        for (int i = 0; i < pages.getPageNum(); i++) {
            if (i == 0) pages.headPage();
            else pages.nextPage();
            NewGoodsNavigationFragemnt page = new NewGoodsNavigationFragemnt(pages.currentList());
            page.setNavigationItemClickListener(this);
            list.add(page);
        }
        vpNavigation.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), list));
    }

    /** 热门和推荐商家共用一个适配器，点击按商家类型打开 */
    private NearbysHotShopAdapter shopAdapter(final List<NearbysBean.DatasBean.HotShopListBean> shops) {
        // The adapter takes a whole DatasBean, so the list is wrapped in a fresh one under
        // HotShopList, even when it holds the recommended shops.
        NearbysBean.DatasBean datas = new NearbysBean.DatasBean();
        datas.setHotShopList(shops);
        NearbysHotShopAdapter adapter = new NearbysHotShopAdapter(getActivity(), datas);
        adapter.setOnRecycleViewClickListener(new OnRecycleViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the same list given to the adapter, and each shop's type
                // decides where shopSkip opens.
                CommUtil.shopSkip(getActivity(), shops.get(position).getType(), shops.get(position).getShopId());
            }
        });
        return adapter;
    }

    @Override
    public void onNavigationItemClickListener(IndexDatas.DataBean.NavigationListBean info) {
        AppJumpUtil.getInstance().AppJump(info.getUrl());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CHOOSE_AREA || resultCode != Activity.RESULT_OK) return;
        // 选了“当前位置”时没有区域 id：回到定位的位置
        int areaId = data.getIntExtra("areaId", 0);
        String addressName = data.getStringExtra("addressName");
        // When areaId is 0 (the default), both keys are written as empty strings, which is what
        // makes loadData fall back; an areaId of 15 would store "15" and the address name.
        SPUtil.INSTANCE.putString(Constant.NEARBYS_SELECT_ADDRSTR, areaId > 0 ? addressName : "");
        SPUtil.INSTANCE.putString(Constant.NEARBYS_SELECT_AREA_CODE, areaId > 0 ? Integer.toString(areaId) : "");
        // The reload happens through this event rather than a direct call, and addressName is sent
        // even when the choice was cleared.
        EventBus.getDefault().post(new UpdateNearbyEven(addressName));
    }

    /** 选择了新的位置，重新加载 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateNearby(UpdateNearbyEven event) {
        // Skips the reload until onCreateView has bound the views, since loadData writes to
        // tvAddress.
        if (rvNearby != null) loadData();
    }
}
