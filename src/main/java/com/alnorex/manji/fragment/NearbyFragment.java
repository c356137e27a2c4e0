package com.alnorex.manji.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.adapter.NearbysHotShopAdapter;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.config.Constant;
import com.alnorex.manji.entity.NearbysBean;
import com.alnorex.manji.entity.UpdateNearbyEven;
import com.alnorex.manji.model.IndexModel;
import com.alnorex.manji.ui.listener.OnRecycleViewClickListener;
import com.google.gson.Gson;
import com.kotlin.base.router.RouteShopUtils;
import com.kotlin.base.ui.fragment.BaseFragment;
import com.kotlin.base.utils.SPUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 附近：当前位置（或选定位置）附近的优选商家
 */
public class NearbyFragment extends BaseFragment implements IBusinessResponseListener<String> {

    private RecyclerView rvNearby;
    private TextView tvAddress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nearby, container, false);
        rvNearby = view.findViewById(R.id.rv_nearby);
        tvAddress = view.findViewById(R.id.tv_address);
        rvNearby.setLayoutManager(new LinearLayoutManager(getActivity()));
        loadData();
        return view;
    }

    private void loadData() {
        String select = SPUtil.INSTANCE.getString(Constant.NEARBYS_SELECT_ADDRSTR, "");
        tvAddress.setText(TextUtils.isEmpty(select) ? SPUtil.INSTANCE.getString(Constant.NEARBYS_ADDRSTR, "") : select);
        new IndexModel(getActivity()).Nearby(0, this, SPUtil.INSTANCE.getString(Constant.NEARBYS_AREA_CODE, ""),
                SPUtil.INSTANCE.getString(Constant.NEARBYS_COOD, ""), 20, 1,
                SPUtil.INSTANCE.getString(Constant.NEARBYS_SELECT_AREA_CODE, ""),
                SPUtil.INSTANCE.getString(Constant.NEARBYS_SELECT_COOD, ""), null);
    }

    @Override
    public void onBusinessResponse(String response, int flag) {
        final NearbysBean bean = new Gson().fromJson(response, NearbysBean.class);
        if (bean == null || bean.getDatas() == null) return;
        NearbysHotShopAdapter adapter = new NearbysHotShopAdapter(getActivity(), bean.getDatas());
        adapter.setOnRecycleViewClickListener(new OnRecycleViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                NearbysBean.DatasBean.HotShopListBean shop = bean.getDatas().getHotShopList().get(position);
                RouteShopUtils.INSTANCE.shopHomeActivity(shop.getShopId(), shop.getName(), shop.getLogo(), 0).navigation();
            }
        });
        rvNearby.setAdapter(adapter);
    }

    /** 选择了新的位置，重新加载 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateNearby(UpdateNearbyEven event) {
        if (rvNearby != null) loadData();
    }
}
