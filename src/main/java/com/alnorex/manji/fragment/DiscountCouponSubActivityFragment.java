/*
 * Coupon page in a shop's discount activities: it hands a voucher list to
 * DiscountCouponSubActivityAdatper inside a RecyclerView built in code, with no layout file. The
 * list given to the constructor is also stored in the arguments, and onCreateView reads it back
 * from there.
 */
package com.alnorex.manji.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnorex.manji.adapter.DiscountCouponSubActivityAdatper;
import com.alnorex.manji.entity.ShopGoodsActivityListGetBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 店铺优惠活动中的优惠券页：列出活动带的优惠券
 */
public class DiscountCouponSubActivityFragment extends Fragment {
    private List<ShopGoodsActivityListGetBean.DatasBean.VoucherListBean> voucherList = new ArrayList<>();

    /**
     * When the system recreates the fragment it uses this constructor, so the list then comes only
     * from the saved arguments.
     */
    public DiscountCouponSubActivityFragment() {
    }

    @SuppressLint("ValidFragment")
    public DiscountCouponSubActivityFragment(List<ShopGoodsActivityListGetBean.DatasBean.VoucherListBean> voucherList) {
        // A null list keeps the empty ArrayList, so the adapter is never handed null from here.
        if (voucherList != null)
            this.voucherList = voucherList;
        // kept in the arguments, which the system gives back when it makes the fragment again
        Bundle args = new Bundle();
        // The cast requires the list passed in to be a Serializable implementation such as
        // ArrayList; any other list makes this throw ClassCastException.
        args.putSerializable("voucherList", (Serializable) this.voucherList);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Arguments win over the field, so the same list is used on first creation and after
            // recreation.
            voucherList = (List<ShopGoodsActivityListGetBean.DatasBean.VoucherListBean>) getArguments().getSerializable("voucherList");
        }
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(new DiscountCouponSubActivityAdatper(voucherList));
        return recyclerView;
    }
}
