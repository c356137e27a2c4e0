/*
 * Shows a grid of shops taking part in nearby discounts and opens a shop when its tile is tapped.
 * The shop list comes through the constructor and the fragment arguments, onCreateView reads it
 * back, and initView hands it to the adapter, which calls onGridviewItemClick on taps.
 */
package com.alnorex.manji.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnorex.manji.R;
import com.alnorex.manji.adapter.NearbysDiscountAdapter;
import com.alnorex.manji.entity.NearbysBean;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.views.MyGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NearbysDiscountFragemnt extends Fragment implements NearbysDiscountAdapter.OnNearbysDiscountListener {
	/**
	 * Starts empty, so the no-argument constructor with no arguments gives an empty grid.
	 */
	private List<NearbysBean.DatasBean.ActivityShopListBean> data = new ArrayList<>();
	private MyGridView myGrid;
	private NearbysDiscountAdapter adapter;
	private View view = null;

	public NearbysDiscountFragemnt() {
	}

	@SuppressLint("ValidFragment")
	public NearbysDiscountFragemnt(List<NearbysBean.DatasBean.ActivityShopListBean> data) {
		this.data = data;
		// kept in the arguments, which the system gives back when it makes the fragment again
		Bundle args = new Bundle();
		args.putSerializable("data", (Serializable) data);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The list from the arguments replaces the field, so a fragment the system recreates shows
		// the same shops.
		if (getArguments() != null) {
			data = (List<NearbysBean.DatasBean.ActivityShopListBean>) getArguments().getSerializable("data");
		}
		view = inflater.inflate(R.layout.fragment_nearbys_discount_fragemnt, null);
		initView(view);
		return view;
	}

	public void initView(View view) {
		myGrid = (MyGridView) view.findViewById(R.id.myGrid);
		adapter = new NearbysDiscountAdapter(data, getActivity());
		adapter.setonAdapterOnclick(this);
		myGrid.setAdapter(adapter);
	}

	// 店铺点击
	@Override
	public void onGridviewItemClick(NearbysBean.DatasBean.ActivityShopListBean info) {
		// The tapped shop's type and id go to CommUtil.shopSkip together with the hosting
		// activity.
		CommUtil.shopSkip(getActivity(), info.getType(), info.getShopId());
	}
}
