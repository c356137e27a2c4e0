/*
 * Shows a paged, pull-to-refresh list of service orders of one order type, where the user can tick
 * orders, cancel one after confirming, or open its seller. onRefresh, onLoadMore,
 * setUserVisibleHint and updateData set pageIndex and call initData, which asks MyGoodsModel for a
 * page tagged with code 10. The answer arrives in onBusinessResponse, which parses it with Gson
 * into the shared data list that the adapter displays. A confirmed cancel sends a request tagged
 * 2; on success it posts a GoodsOrderNotify that this fragment also receives through EventBus,
 * which reloads from page 1. Selection lives on the first OrderGoodsList entry of each order,
 * shared by the select-all box, the adapter callbacks and the merge-pay button.
 */
package com.alnorex.manji.ui.service;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.ServiceObligationsAdapter;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.config.Constant;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.GoodsOrderNotify;
import com.alnorex.manji.entity.MyserviceData;
import com.alnorex.manji.entity.MyserviceJson;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.ui.business.BusinessDetailsActivity;
import com.alnorex.manji.ui.main.MainActivity;
import com.alnorex.manji.xlistview.XListView;
import com.kotlin.base.data.protocol.response.order.OrderGoodsList;
import com.kotlin.base.utils.ActivityTaskManager;
import com.kotlin.base.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceObligationFragment extends Fragment implements IBusinessResponseListener<String>, XListView.IXListViewListener, ServiceObligationsAdapter.OnServiceChangeListener {
	/** 结果集条数 */
	private int pageSize = 15;
	/** 页码 */
	private int pageIndex = 1;
	/**
	 * Sent unchanged with every list request; only a local variable in onBusinessResponse shadows
	 * the name.
	 */
	private int state = 1;
	private MyGoodsModel model;
	private List<MyserviceData> data;
	private XListView list;
	private ServiceObligationsAdapter adapter;
	private boolean isviewShow = false;
	private AlertDialog dialog;
	private CheckBox selectAll;
	private RelativeLayout showAllPay;
	/**
	 * Rebuilt on each merge-pay click as a comma-separated list of ticked order IDs.
	 */
	private String ids = "";
	private Button guang, sumPay;
	private String payId;
	private String orderType;
	/**
	 * Ticks or unticks every loaded order through its first goods entry, so each order needs at
	 * least one entry, then redraws the whole list.
	 */
	CompoundButton.OnCheckedChangeListener listener3 = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				for (int i = 0; i < data.size(); i++) {
					data.get(i).getOrderGoodsList().get(0).setIsselect(true);
				}
				adapter.notifyDataSetChanged();
			} else {
				for (int i = 0; i < data.size(); i++) {
					data.get(i).getOrderGoodsList().get(0).setIsselect(false);
				}
				adapter.notifyDataSetChanged();
			}
		}
	};
	public ServiceObligationFragment() {
	}

	/**
	 * This constructor is private, so any other creation goes through newInstance. orderType lives
	 * in a field and in the arguments bundle, from which a fragment the system re-creates through
	 * the no-arg constructor reads it back.
	 */
	@SuppressLint("ValidFragment")
	private ServiceObligationFragment(int type) {
		// Kept as a decimal string, so type 2 becomes "2", the form the list request takes.
		orderType = type + "";
	}

	public static ServiceObligationFragment newInstance(int type) {
		ServiceObligationFragment newFragment = new ServiceObligationFragment(type);
		Bundle args = new Bundle();
		args.putString("orderType", newFragment.orderType);
		newFragment.setArguments(args);
		return newFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_service_obligations, container, false);
		if (getArguments() != null) {
			// Read back from the arguments, which a system re-created fragment still carries while
			// the field starts out null.
			orderType = getArguments().getString("orderType");
		}
		initView(view);
		return view;

	}

	private void initView(View view) {
		model = new MyGoodsModel(getActivity());
		list = (XListView) view.findViewById(R.id.lv_list);
		list.setPullLoadEnable(true);
		list.setOnItemClickListener(listener2);
		list.setPullRefreshEnable(true);
		list.setXListViewListener(this);
		// Shown in place of the list whenever the adapter has no rows.
		list.setEmptyView(view.findViewById(R.id.rl_guangguang));
		data = new ArrayList<MyserviceData>();
		adapter = new ServiceObligationsAdapter(data, getActivity());
		list.setAdapter(adapter);
		adapter.setonAdapterOnclick(this);
		dialog = new SpotsDialog(getActivity());
		sumPay = (Button) view.findViewById(R.id.bt_sumPay); //合并付款
		sumPay.setOnClickListener(listener);
		selectAll = (CheckBox) view.findViewById(R.id.cb_select);
		selectAll.setOnCheckedChangeListener(listener3);
		selectAll.setChecked(false);
		showAllPay = (RelativeLayout) view.findViewById(R.id.rl_bottom);
		guang = (Button) view.findViewById(R.id.tvGoSee);
		guang.setOnClickListener(listener);
		guang.setVisibility(View.GONE);
		// initView runs on every onCreateView, so a view made again for the same instance skips the
		// registration it already holds.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	private void initData(int pageSize, int pageIndex, int typemodel) {
		// Code 10 routes the answer to the first case of onBusinessResponse; the list and dialog
		// are passed so the model can act on them.
		model.OrderBookList(10, this, pageSize, pageIndex, state, typemodel, orderType, dialog, list);
	}

	@Override
	public void onBusinessResponse(String result, int type) {
		JSONObject object2 = null;
		int Msg;
		switch (type) {
			case 10:
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				Gson gson = new Gson();
				MyserviceJson json = gson.fromJson(result, MyserviceJson.class);
				// A State of 1 means the page arrived; anything else stops the indicators and
				// keeps the current rows.
				if (json.getState() == 1) {
					// Page 1 is a fresh load, so old rows go before the new ones are appended.
					if (pageIndex == 1) {
						data.clear();
						adapter.notifyDataSetChanged();
					}
					onLoad();
					if (json.getDatas() != null && json.getDatas().size() != 0) {
						showAllPay.setVisibility(View.VISIBLE);
						// A full page means more may follow: with pageSize 15, 15 rows keep
						// load-more on and 7 rows turn it off.
						if (json.getDatas().size() == pageSize) {
							list.setPullLoadEnable(true);
						} else {
							list.setPullLoadEnable(false);
						}
						data.addAll(json.getDatas());
						adapter.notifyDataSetChanged();
						if (pageIndex == 1) {
							// Position 1, because the click handler's position - 1 shows that row
							// 0 is a header.
							list.setSelection(1);
						}
					} else {
						if (pageIndex == 1) {
							showAllPay.setVisibility(View.GONE);
						}
						list.setPullLoadEnable(false);
					}
				} else {
					onLoad();
					// Rolls back the page a failed load-more asked for, so if page 3 fails,
					// pageIndex returns to 2 and the next load-more asks for page 3 again.
					if (pageIndex > 1) {
						pageIndex--;
					}
				}
				break;

			case 1:
				try {
					JSONObject object = new JSONObject(result);
					// On State 1, the host activity closes only when Datas.String is non-empty;
					// otherwise the server Message is toasted. A parse failure is only printed.
					Msg = object.getInt("State");
					if (Msg == 1) {
						if (!TextUtils.isEmpty(object.getJSONObject("Datas").getString("String"))) {
							getActivity().finish();
						}
					} else {
						ToastUtil.INSTANCE.toast(object.getString("Message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;
			case 2:
				// 取消订单
				try {
					object2 = new JSONObject(result);
					int state = object2.getInt("State");
					// On success, a reload event is posted instead of editing the list in place,
					// so updateData refetches page 1.
					if (state == 1) {
						GoodsOrderNotify goodsOrderNotify = new GoodsOrderNotify();
						goodsOrderNotify.setSeviceReload(true);
						EventBus.getDefault().post(goodsOrderNotify);
					} else {
						ToastUtil.INSTANCE.toast(object2.getString("Message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			default:
				break;
		}
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		initData(pageSize, pageIndex, 1);
	}

	@Override
	public void onLoadMore() {
		pageIndex++;
		initData(pageSize, pageIndex, 1);
	}

	/**
	 * Ends both pull indicators and stamps the header with the current time, such as "03-07
	 * 14:05:09".
	 */
	private void onLoad() {
		list.stopRefresh();
		list.stopLoadMore();
		SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		String time = formatter.format(curDate);
		list.setRefreshTime(time);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The hint can come before the view exists, so the check on getView() guards the model
		// call, and a tab that already holds rows is not reloaded.
		if (this.getUserVisibleHint() && getView() != null) {
			if (data.size() == 0) {
				pageIndex = 1;
				initData(pageSize, pageIndex, 1);
			}
		}
	}

	AdapterView.OnItemClickListener listener2 = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Subtracts 1 for the list header, then stores the order's table fee and order type in
			// the shared Constant fields.
			Constant.TABLEAMOUNT = data.get(position - 1).getTableAmount();  //桌位费
			Constant.ORDERTYPE = data.get(position - 1).getOrderType(); //订单类型
		}

	};

	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int viewId = v.getId();
			if (viewId == R.id.tvGoSee) {
				// 去逛逛
				ActivityTaskManager.INSTANCE.closeAllActivity();
				Intent intent = new Intent(getActivity(), MainActivity.class);
				startActivity(intent);
				getActivity().finish();
			} else if (viewId == R.id.bt_sumPay) {
				// 收集已勾选订单的 ID
				ids = "";
				// With orders 12 and 40 ticked, the loop builds "12,40," and the trailing comma is
				// cut to give "12,40".
				for (int i = 0; i < data.size(); i++) {
					if (data.get(i).getOrderGoodsList().get(0).isIsselect()) {
						ids = ids + Long.toString(data.get(i).getID()) + ",";
					}
				}
				if (!TextUtils.isEmpty(ids)) {
					ids = ids.substring(0, ids.length() - 1);
				} else {
					ToastUtil.INSTANCE.toast("请选择要付款订单!");
				}
			}
		}
	};

	/**
	 * The last order passed in from the adapter.
	 */
	MyserviceData info;
	@Override
	public void onAdapterOnclick(MyserviceData info, int position, int action) {
		this.info = info;
		switch (action) {
			case 1: {
				payId = Long.toString(info.getID());
				break;
			}
			case 2:
				// 取消
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setMessage("取消订单");
				builder.setTitle("是否确认取消?");
				builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Qualified with the class name because the click parameter named dialog
						// hides the progress-dialog field. The model call asks for status 3 on
						// this order's ID and type.
						ServiceObligationFragment.this.dialog.show();
						model.OrderStatusEdit(2, ServiceObligationFragment.this, Long.toString(info.getID()), 3, info.getType(),
								ServiceObligationFragment.this.dialog);
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// This dialog is the confirmation popup from the parameter, not the
						// progress field.
						dialog.dismiss();
					}
				});
				builder.create().show();
				break;
				case 3: {
					// 勾中
					data.get(position).getOrderGoodsList().get(0).setIsselect(true);
					adapter.notifyDataSetChanged();
					break;
				}
				case 4: {
					// 取消勾选
					data.get(position).getOrderGoodsList().get(0).setIsselect(false);
					adapter.notifyDataSetChanged();
					break;
				}
			case 5: {
				// 打开商家详情
				Intent intent = new Intent(getActivity(), BusinessDetailsActivity.class);
				// BusinessDetailsActivity receives the seller's ID and name as the extras "id" and
				// "name".
				intent.putExtra("id", info.getSellerID());
				intent.putExtra("name", info.getSellerName());
				startActivity(intent);
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Delivered on the main thread, so the model call starts from it.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void updateData(GoodsOrderNotify goodsOrderNotify) {
		// Only events flagged for a service reload restart the list at page 1.
		if (goodsOrderNotify.isSeviceReload()) {
			pageIndex = 1;
			initData(pageSize, pageIndex, 1);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initView, so a destroyed fragment gets no more reload
		// events.
		EventBus.getDefault().unregister(this);
	}

}
