/*
 * Shows the goods of one shop promotion as a two-column list under a header whose content depends
 * on the promotion type, and pages through those goods from the server. The promotion arrives
 * through the constructor and the fragment arguments. initView builds the header and the adapter,
 * fills the header by type, then initData asks MyGoodsModel for a page with request code 10.
 * onBusinessResponse parses the reply and either replaces or extends mDatas, while onRefresh and
 * onLoadMore move pageIndex before each new request. Tapping a tile opens the goods detail screen
 * for that entry.
 */
package com.alnorex.manji.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.DiscountSubActivityAdapter;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.entity.ShopGoodsActivityListGetBean;
import com.alnorex.manji.entity.ShopGoodsActivityWareListGetBean;
import com.alnorex.manji.entity.WareInfo;
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.ui.listener.OnRecycleViewClickListener;
import com.alnorex.manji.views.RushBuyCountDownTimerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kotlin.base.utils.DateUtils;
import com.kotlin.base.utils.ToastUtil;

public class DiscountSubActivityFragment extends Fragment implements XRecyclerView.LoadingListener, IBusinessResponseListener<String> {
	private XRecyclerView mRecyclerView;
	private DiscountSubActivityAdapter mAdapter;
	private Context mContext;
	private MyGoodsModel model;
	private ShopGoodsActivityWareListGetBean mDatas;
	private View viewHead;
	/**
	 * Promotion type read from the promotion; it picks the header content in initView and is sent
	 * with every list request.
	 */
	private int type = 1;
	// 头部textview
	private TextView tvTime, tvContent;
	private RushBuyCountDownTimerView rtTimerView;
	private long shopId = -1;
	/**
	 * Items per request; a reply holding at least this many items means more pages may follow.
	 */
	private int pageSize = 15;
	/**
	 * One-based number of the next page to request; reset to 1 on refresh and raised by 1 on load
	 * more.
	 */
	private int pageIndex = 1;

	public DiscountSubActivityFragment() {

	}

	/**
	 * 构造方法返回部分活动信息
	 *
	 * @param data
	 */
	@SuppressLint("ValidFragment")
	public DiscountSubActivityFragment(ShopGoodsActivityListGetBean.DatasBean data) {
		this.data = data;
		// Type is taken from the activity passed in. The activity is kept in the arguments, which the
		// system gives back when it makes the fragment again; onCreateView reads both back from them.
		type = data.getType();
		Bundle args = new Bundle();
		args.putSerializable("data", data);
		setArguments(args);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Reads the promotion back from the arguments, so both constructor paths end with data and
		// type set; without arguments they stay null and 1.
		if (getArguments() != null) {
			data = (ShopGoodsActivityListGetBean.DatasBean) getArguments().getSerializable("data");
			type = data.getType();
		}
		return inflater.inflate(R.layout.fragment_discount_sub_activity, null);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
	}

	private void initView(View view) {
		mContext = getActivity();
		model = new MyGoodsModel(mContext);
		mDatas = new ShopGoodsActivityWareListGetBean();
		// The shop id comes from the hosting activity's intent, 0 when absent, and scopes every
		// list request.
		shopId = getActivity().getIntent().getLongExtra("shopId", 0L);
		// 添加头部布局
		viewHead = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_discount_sub_layout, null);
		tvTime = viewHead.findViewById(R.id.tv_time);
		tvContent = viewHead.findViewById(R.id.tv_content);
		rtTimerView = viewHead.findViewById(R.id.rt_timer_view);
		mRecyclerView = view.findViewById(R.id.expired_recylerview);
		mRecyclerView.addHeaderView(viewHead);
		mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

		int type = this.type;
		// The adapter starts with the list held by mDatas; later pages reach it through setList.
		mAdapter = new DiscountSubActivityAdapter(mContext, mDatas.getDatas());
		mAdapter.setOnRecycleViewClickListener(listener);
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.setLoadingListener(this);
		// Type 1 shows a countdown to the end time, 3 the end time and the rule, 4 switches the
		// adapter to gift display, and 6 shows only the rule; any other type leaves the header as
		// inflated.
		switch (type) {
			case 1:
				mAdapter.setType(1);
				boolean returnfalg = showData();
				// With no promotion, showData returns true and initView stops here, so no list is
				// requested.
				if (returnfalg) return;
				break;
			case 3:
				if (data == null) return;
				tvTime.setText("结束时间:" + data.getEndTime());
				tvContent.setText(data.getRule());
				tvTime.setVisibility(View.VISIBLE);
				tvContent.setVisibility(View.VISIBLE);
				break;
			case 4:
				mAdapter.setGiftState(true);
				break;
			case 6:
				tvContent.setText(data.getRule());
				tvContent.setVisibility(View.VISIBLE);
				break;
		}
		initData();

	}

	/**
	 * 显示数据
	 */
	private boolean showData() {
		// Returns true only when there is no promotion; otherwise it fills the header and returns
		// false.
		if (data == null) return true;
		String systemNow = data.getSystemNow();
		String endTime = data.getEndTime();
		int divdays;
		int divhours;
		int divminutes;
		int divseconds;
		// The gap between the server's current time and the end time comes back as four numeric
		// strings: days, hours, minutes, seconds.
		String[] split = DateUtils.INSTANCE.getTimeDeviation(systemNow, endTime);
		divdays = Integer.valueOf(split[0]);
		divhours = Integer.valueOf(split[1]);
		divminutes = Integer.valueOf(split[2]);
		divseconds = Integer.valueOf(split[3]);
		if(TextUtils.isEmpty(data.getEndTime())){
			tvTime.setText("活动时间已结束");
		}else {
			try {
				rtTimerView.setTime(divdays, divhours, divminutes, divseconds);
			} catch (Exception e) {
				e.printStackTrace();
			}
			tvTime.setText("剩余时间:");
			rtTimerView.start();
			rtTimerView.setVisibility(View.VISIBLE);
		}
		tvTime.setVisibility(View.VISIBLE);
		return false;
	}

	/**
	 * 初始化shoptype 数据
	 */
	private void initData() {
		// Request code 10 comes back as the type argument of onBusinessResponse, which ignores
		// every other code.
		model.ShopGoodsActivityWareListGet(10, this, shopId, type, pageSize, pageIndex);
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		initData();
	}

	@Override
	public void onLoadMore() {
		pageIndex++;
		initData();
	}

	@Override
	public void onBusinessResponse(String result, int type) {
		// Here type is the request code, not the promotion type field it shadows.
		if (type == 10) {
			Gson gson = new Gson();
			ShopGoodsActivityWareListGetBean json = gson.fromJson(result, ShopGoodsActivityWareListGetBean.class);
			if (json.getCode() == 1) {
				// An empty or missing page changes neither the list nor the load-more setting.
				if (json.getDatas() != null && json.getDatas().size() != 0) {
					//刷新
					if (pageIndex == 1) {
						mDatas.getDatas().clear();
					}
					mDatas.getDatas().addAll(json.getDatas());
					// With pageSize 15, a page of 15 items keeps load more on, while a page of 9
					// turns it off as the last page.
					if (json.getDatas().size() >= pageSize) {
						mRecyclerView.setLoadingMoreEnabled(true);
					} else {
						mRecyclerView.setLoadingMoreEnabled(false);
					}
					mAdapter.setList(mDatas.getDatas());
				}

			} else {
				ToastUtil.INSTANCE.toast(json.getDesc());
			}
			// Both loading states end after any code-10 reply, success or error, so neither
			// indicator stays on.
			mRecyclerView.refreshComplete();
			mRecyclerView.loadMoreComplete();

		}
	}

	private ShopGoodsActivityListGetBean.DatasBean data;
	OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
		@Override
		public void onItemClick(View view, int postion) {
			WareInfo bean = mDatas.getDatas().get(postion);
			if (bean != null) {
				Intent intent = new Intent(mContext, NewGoodsDetailActivity.class);
				// The detail screen gets the tile's id, image, title and price, with
				// isCarryBaseData set to true.
				intent.putExtra("isCarryBaseData", true);
				intent.putExtra("id", bean.getID());
				intent.putExtra("img", bean.getImg());
				intent.putExtra("title", bean.getTitle());
				intent.putExtra("price", bean.getPrice());
				startActivity(intent);
			}
		}
	};

}
