/*
 * Shows one state's takeaway orders (state 1) as a paged, pull-to-refresh list loaded through
 * MyGoodsModel, with replies coming back to onBusinessResponse keyed by request code. onLoadMore
 * raises pageIndex and sets isLoadMore so the code-10 reply appends rows; refresh, resume and
 * visibility changes ask for page 1, and that reply replaces the rows. Row actions reach
 * onAdapterOnclick as action strings, and a confirmed cancel sends a code-2 status edit whose
 * success reloads page 1. Each successful reply calls the host TakeAwayOrderActivity's notifAll so
 * its tab badges are refetched. The select flags on TakeAwayData back both the select-all box and
 * the id string built by the sum-pay button.
 */
package com.alnorex.manji.ui.takeaway;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.alnorex.manji.adapter.TakeAwayAllAdapter;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.OrderGoodsListSerializable;
import com.alnorex.manji.entity.TakeAwayData;
import com.alnorex.manji.entity.TakeAwayJson;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.ui.business.BusinessDetailsActivity;
import com.alnorex.manji.ui.main.MainActivity;
import com.alnorex.manji.xlistview.XListView;
import com.kotlin.base.utils.ActivityTaskManager;
import com.kotlin.base.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TakeAwayObligationsFragment extends Fragment implements
		IBusinessResponseListener<String>, XListView.IXListViewListener ,TakeAwayAllAdapter.OnServiceChangeListener {
	/**
	 * Set by casting getActivity() in initView, so the host must be a TakeAwayOrderActivity or the
	 * cast throws ClassCastException.
	 */
	private TakeAwayOrderActivity context;
	private MyGoodsModel model;
	/**
	 * Sent with every list request and compared with the reply size to decide whether another page
	 * may exist.
	 */
	private int pageSize = 15;
	private int pageIndex = 1;
	/**
	 * Stays 1 and is used for every reload, while pageIndex tracks the last page fetched by
	 * load-more.
	 */
	private int refreshIndex = 1;
	private TakeAwayAllAdapter adapter;
	private List<TakeAwayData> data;
	private XListView list;
	private AlertDialog dialog;
	private boolean isviewShow = false;
	private CheckBox selectAll;
	private RelativeLayout showAllPay;
	private Button guang;
	
	public static TakeAwayObligationsFragment newInstance() {
		TakeAwayObligationsFragment newFragment = new TakeAwayObligationsFragment();
		return newFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_takeaway_obligations,
				container, false);

			// initView builds the adapter and list state. isviewShow is cleared in onDestroyView,
			// so a recreated view gets its listeners and adapter again.
			if (!isviewShow) {
				initView(view);
			}

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		isviewShow = false;
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if(getView()!=null) {
			isviewShow = true;
			// Reloads page 1 each time the tab's visibility changes once the view exists. The
			// isviewShow flag set here lasts until onDestroyView.
			initData(pageSize, refreshIndex, state, 1);
		}else {
			isviewShow = false;
		}
	}
	

	/**
	 * The order state sent with every list request; case 2 declares a local with the same name, so
	 * that branch reaches this field as this.state.
	 */
	private int state = 1;

	/**
	 * Creates model, list, data, adapter and dialog, which initData and onBusinessResponse rely
	 * on, so it has to run before any request is made.
	 */
	private void initView(View view) {
		context = (TakeAwayOrderActivity) getActivity();
		model = new MyGoodsModel(context);
		list = (XListView) view.findViewById(R.id.lv_list);
		// 设置刷新模式
		list.setPullLoadEnable(true);
		list.setOnItemClickListener(itemClickListener);
		list.setPullRefreshEnable(true);
		list.setXListViewListener(this);
		
		//添加的提示
		list.setEmptyView(view.findViewById(R.id.rl_guangguang));
		
		// The adapter renders this same list; later code clears it, fills it and then notifies in
		// place, so the field must not be replaced with another list.
		data = new ArrayList<>();
		adapter = new TakeAwayAllAdapter(data, context);
		list.setAdapter(adapter);
		adapter.isShow = true;
		adapter.setonAdapterOnclick(this);

		dialog = new SpotsDialog(context);

		sumPay = view.findViewById(R.id.bt_sumPay);
		sumPay.setOnClickListener(listener);
		selectAll = view.findViewById(R.id.cb_select);
		selectAll.setOnCheckedChangeListener(checkedChangeListener);
		showAllPay = view.findViewById(R.id.rl_bottom);
		guang = view.findViewById(R.id.tvGoSee);
		guang.setOnClickListener(listener);

		// The last argument is 0 here and after a cancel, and 1 on resume, refresh, load-more and
		// visibility change.
		initData(pageSize, refreshIndex, state, 0);
	}
	private String payId;
	public void pay(String ids){
		ToastUtil.INSTANCE.toast("完善代码");
		getActivity().finish();

	}
	/**
	 * Uses request code 10, so every reply to a list request arrives in case 10; the model also
	 * receives the progress dialog and the list view.
	 */
	private void initData(int pageSize,int pageIndex, int state,int type) {
		model.OrderDistributionList(10, this, pageSize, pageIndex, state,type,dialog, list);
	}

	@Override
	public void onBusinessResponse(String result, int type) {
		switch (type) {
            case 1:
				try {
					JSONObject jsonObject = new JSONObject(result);
					int stateA = jsonObject.getInt("State");
					if (stateA == 1) {
						JSONObject datas = jsonObject.getJSONObject("Datas");
						String ids = datas.getString("String");
						if(!TextUtils.isEmpty(ids)){
							ToastUtil.INSTANCE.toast("完善代码");
							getActivity().finish();
						}
					} else {
						ToastUtil.INSTANCE.toast(jsonObject.getString("Message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
            // Reply to the cancel request from onAdapterOnclick.
            case 2:
				try {
					JSONObject jsonObject = new JSONObject(result);
					int state = jsonObject.getInt("State");
					if (state == 1) {
						context.notifAll();
						ToastUtil.INSTANCE.toast(jsonObject.getString("Message"));
						initData(pageSize, refreshIndex, this.state, 0);
					} else {
						ToastUtil.INSTANCE.toast(jsonObject.getString("Message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			// Reply to a list request; the progress dialog is dismissed before parsing.
			case 10:
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				Gson gson = new Gson();
				TakeAwayJson owner = gson.fromJson(result, TakeAwayJson.class);
				if (owner.getState() == 1) {
					context.notifAll();
					onLoad();
					if (owner.getDatas() != null && owner.getDatas().size() != 0) {
						showAllPay.setVisibility(View.VISIBLE);
						// A full page of 15 leaves pull-to-load enabled, because more orders may
						// follow; a shorter page, such as 7 rows, turns it off.
						if (owner.getDatas().size() == pageSize) {
							list.setPullLoadEnable(true);
						} else {
							if (isLoadMore) {
								pageIndex--;
							}
							list.setPullLoadEnable(false);
						}
						// A load-more reply appends to the existing rows; any other reply replaces
						// them.
						if (isLoadMore) {
							isLoadMore = false;
							adapter.addData(owner.getDatas());

						} else {
							// Resets to page 1 so the next load-more asks for page 2.
							pageIndex=1;
							data.clear();
							data.addAll(owner.getDatas());
							adapter.notifyDataSetChanged();
							list.setSelection(1);
						}
					} else {
						// Empty page: a load-more keeps the rows it already has and rolls back the
						// page it just asked for, while a refresh clears the list and hides the
						// bottom pay bar.
						if (isLoadMore) {
							isLoadMore = false;
							if (data != null && data.size() > 0) {
								showAllPay.setVisibility(View.VISIBLE);
							}
							ToastUtil.INSTANCE.toast("没有更多了");
							list.setPullLoadEnable(false);
							pageIndex--;
						} else {
							data.clear();
							showAllPay.setVisibility(View.GONE);
							adapter.notifyDataSetChanged();
						}
					}
				} else {
					// A State other than 1 still stops the list animations, and a failed load-more
					// steps pageIndex back; for example 3 becomes 2, so the next pull asks for
					// page 3 again.
					onLoad();
					if (isLoadMore) {
						isLoadMore = false;
						pageIndex--;
					}
				}
				break;

		}
	}
	
	private Button sumPay;
	/**
	 * Checking sets the flag on every loaded row and unchecking clears it on every row, including
	 * rows the user selected one by one.
	 */
	CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				for (int i = 0; i < data.size(); i++) {
					data.get(i).setSelect(true);
				}
				adapter.notifyDataSetChanged();
			} else {
				for (int i = 0; i < data.size(); i++) {
					data.get(i).setSelect(false);
				}
				adapter.notifyDataSetChanged();
			}

		}
	};

	/**
	 * Shared by the go-see button and the sum-pay button, and it dispatches on the view id.
	 */
	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.tvGoSee:
					// Closes all tracked activities before it starts MainActivity.
					ActivityTaskManager.INSTANCE.closeAllActivity();
					Intent intent = new Intent(getActivity(), MainActivity.class);
					startActivity(intent);
					getActivity().finish();
					break;
				case R.id.bt_sumPay:
					// Joins the selected ids with commas, then trims the trailing one; ids 12 and
					// 15 give "12,15," and then "12,15". If nothing is selected, the string stays
					// empty.
					ids = "";
					for (int i = 0; i < data.size(); i++) {
						if (data.get(i).isSelect()) {
							ids += data.get(i).getID() + ",";
						}
					}
					if (!TextUtils.isEmpty(ids)) {
						ids = ids.substring(0, ids.length()-1);
						ToastUtil.INSTANCE.toast("完善代码");
					} else {
						ToastUtil.INSTANCE.toast("请选择要付款订单!");
					}
					break;

				default:
					break;
			}
		}
	};
	private String ids = "";

	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
								final int position, long id) {
			Intent intent = new Intent(getActivity(),
					TakeAwayDetailObligations.class);
			OrderGoodsListSerializable s = new OrderGoodsListSerializable();
			// Subtracts one from the list position to index data, so list position 1 maps to
			// data.get(0).
			s.setOrderno(String.valueOf(data.get(position - 1).getID()));
			s.setSellerName(data.get(position - 1).getSellerName());
			s.setRealAmount(data.get(position - 1).getRealAmount());
			s.setAddTime(data.get(position - 1).getAddTime());
			intent.putExtra("orderType", data.get(position - 1).getType());
			intent.putExtra("data", s);
			intent.putExtra("shopId", data.get(position - 1).getSellerID());
			startActivity(intent);
		}
	};
	
 

	@Override
	public void onRefresh() {
		// Leaves isLoadMore false, so the reply replaces the rows instead of appending.
		initData(pageSize, refreshIndex, state,1);
	}

	private boolean isLoadMore = false;

	@Override
	public void onLoadMore() {
		// The flag must be set before the request so the reply appends; pageIndex goes from 1 to 2
		// on the first pull.
		isLoadMore = true;
		pageIndex++;
		initData(pageSize, pageIndex, state,1);
	}

	/**
	 * Ends both the refresh and load-more animations, because either may be running. The time is
	 * stamped as month-day hour:min:sec with a space between day and hour.
	 */
	private void onLoad() {
		list.stopRefresh();
		list.stopLoadMore();
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		list.setRefreshTime(format.format(curDate));
	}

	private TakeAwayData shareData;
	@Override
	public void onAdapterOnclick(TakeAwayData shareData, String type, int position) {
        this.shareData = shareData;
		if (type.equals("付款")) {
			payId = String.valueOf(shareData.getID());
			ToastUtil.INSTANCE.toast("完善代码");
		} else if (type.equals("取消订单")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("取消订单");
			builder.setMessage("是否取消订单!");
			builder.setPositiveButton("是", new Dialog.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// The callback's own dialog parameter hides the SpotsDialog field, so the
					// field is reached through the outer instance.
					model.OrderStatusEdit(2,TakeAwayObligationsFragment.this,String.valueOf(shareData.getID()),3,shareData.getType(),TakeAwayObligationsFragment.this.dialog);
				}
			});
			builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			Dialog noticeDialog = builder.create();
			noticeDialog.show();
		} else if (type.equals("选中")) {
			// Here position indexes data directly, without the one-row offset used by the item
			// click handler.
			data.get(position).setSelect(true);
			adapter.notifyDataSetChanged();
		}else if (type.equals("没选中")) {
			data.get(position).setSelect(false);
			adapter.notifyDataSetChanged();
		} else if (type.equals("3")) {
			Intent intent = new Intent(getActivity(), BusinessDetailsActivity.class);
			intent.putExtra("id",shareData.getSellerID());
			intent.putExtra("name",shareData.getSellerName());
			startActivity(intent);
		}

	}


	@Override
	public void onResume()
	{
		super.onResume();
		// Reloads page 1 on every resume, then takes focus so the back key reaches the view's
		// listener.
		initData(pageSize, refreshIndex, state,1);
		getFocus();
	}

	private void getFocus()
	{
		// The root view has to be focusable in touch mode and hold focus to receive key events.
		// Back on ACTION_UP finishes the activity, and returning true consumes the event.
		getView().setFocusableInTouchMode(true);
		getView().requestFocus();
		getView().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
					getActivity().finish();
					isviewShow = false;
					return true;
				}
				return false;
			}
		});
	}
}
