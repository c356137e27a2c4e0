/*
 * Shows shop search results with sort tabs and a side filter dialog. On creation it reads
 * category, keyword, brand, tag, menu and search type from the arguments. It then asks
 * MyGoodsModel for the filter options (reply id 1) and for the shop list (reply id 10); both
 * replies come back through onBusinessResponse as JSON strings parsed with Gson. The sort tabs set
 * order and fetch again. The filter dialog is built on first open and reused after that, and it
 * turns its selections into the JSON string in screen, which the next fetch sends.
 */
package com.alnorex.manji.ui.seach;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.FilterAdapter;
import com.alnorex.manji.adapter.FilterAreaAdapter;
import com.alnorex.manji.adapter.FilterquyuAdapter;
import com.alnorex.manji.adapter.SeachShopAdapter;
import com.alnorex.manji.adapter.ShopHomeMyAdapter;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.FilterInfo;
import com.alnorex.manji.entity.ScreenInfo;
import com.alnorex.manji.entity.SeachShopBean;
import com.alnorex.manji.entity.WareScreenInfo;
import com.alnorex.manji.entity.search.SearchScreenData;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.ui.listener.OnRecycleViewClickListener;
import com.alnorex.manji.utils.AppJumpUtil;
import com.alnorex.manji.views.InScrollListView;
import com.alnorex.manji.views.MyGridView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kotlin.base.utils.EmptyUtils;
import com.kotlin.base.utils.SPUtil;
import com.kotlin.base.utils.ScreenUtils;
import com.kotlin.base.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own reply listener, as the click listener for the three tabs and as the callback for
 * the receipt-area and send-area adapters, so replies and dialog choices all land in the fields of
 * this one object.
 */
public class SeachShopFragment extends Fragment implements IBusinessResponseListener<String>,View.OnClickListener,
        FilterAreaAdapter.FilterAreaAdapterListener,FilterquyuAdapter.QuyuSelectListener {
	/**
	 * Set by a cast in onAttach, so the fragment must be hosted by ShopOrGoodsSearchActivity; its
	 * ivBackTop is hidden when a search returns nothing.
	 */
	private ShopOrGoodsSearchActivity activity;

	private Context mContext;
	private TextView tvDefault;
	private TextView tvVolume;
	private TextView tvScreen;
	private  XRecyclerView mRecyclerView;
	private SeachShopAdapter mAdapter;
	/**
	 * The one list shared with mAdapter: replies clear and refill it in place rather than
	 * replacing it, and both click callbacks index into it by position.
	 */
	private List<SeachShopBean.DatasBean> datas;
	private AlertDialog dialog;
	private Dialog alertDialog;
	private MyGoodsModel model;
	/**
	 * Sort order sent with each shop request: 1 for the default tab, 2 for the volume tab;
	 * confirming the filter sets it back to 1.
	 */
	private int order = 1;
	private String key = "";//关键字
	/**
	 * JSON filter sent with each shop request; filled from the "screen" argument or by
	 * sendJsonData, and emptied by the reset button.
	 */
	private String screen = "";//筛选
	private FilterAdapter filterAdapter;
	private String brandId = "";//品牌ID
	private String categoryIds = "";//分类
	/**
	 * Stays null until a code-1 reply to request 1 arrives, and showPopupwindow does nothing while
	 * it is null.
	 */
	private WareScreenInfo.DatasBean screenDatas;
	/**
	 * Read once from preferences under "AdCode" and passed unchanged with every shop request.
	 */
	private String code;
	private LinearLayout rl_right;
	private List< FilterInfo > typeList;
	private List< FilterInfo > ReceiptAreaList;
	private XRecyclerView mRecyclerView1;

	private TextView tv_address;
	private EditText floor_price;
	private EditText highest_price;
	private TextView tv_quyu;
	private FilterquyuAdapter filterquyuAdapter;
	private FilterAdapter filterFenleiAdapter;
	private FilterAreaAdapter filterAreaAdapter;
	/**
	 * Whether the receipt-area list in the dialog is expanded; flipped by taps on rl_address.
	 */
	private boolean isOpen;
	private LinearLayout layout_2;
	private int tag;
	private int menuId;
	private RelativeLayout rl_guangguang;
	private String mSearchType;

	/**
	 * Opens the shop URL of the tapped row; the position is used directly as an index into datas.
	 */
	OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
		@Override
		public void onItemClick(View view, int postion) {
			SeachShopBean.DatasBean datasBean = datas.get(postion);
			if(datasBean!=null){
				AppJumpUtil.getInstance().AppJump(datasBean.getShopUrl());

			}
		}
	};

	/**
	 * The cast throws ClassCastException if the host is any other activity type.
	 */
	public void onAttach(Context context) {
		super.onAttach(context);
		activity= (ShopOrGoodsSearchActivity) getActivity();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_seach_shop, container, false);
		initView(view);
		return view;
	}

	/**
	 * Reads the arguments, wires both lists, then fires the shop request (initData) and the
	 * filter-options request; both run on every view creation.
	 */
	private void initView(View view) {
		mContext = getActivity();
		datas = new ArrayList<>();
		//获取数据
		Bundle arguments = getArguments();
		if (arguments != null) {
			// Read with no default, unlike key and brandId, so it is null when the argument is
			// absent.
			categoryIds = arguments.getString("categoryIds");
			key = arguments.getString("key","");
			brandId = arguments.getString("brandId","");
			tag =arguments.getInt("tag");
			menuId = arguments.getInt("menuId");
			mSearchType = arguments.getString("searchType");
			// The screen argument is turned back into JSON so the first fetch uses the same format
			// that sendJsonData produces.
			Serializable screenData = arguments.getSerializable("screen");
			if(screenData!=null){
				SearchScreenData searchScreenData= (SearchScreenData) screenData;
				screen=new Gson().toJson(searchScreenData);
			}
		}

		dialog = new SpotsDialog(mContext);
		model = new MyGoodsModel(mContext);
		code = SPUtil.INSTANCE.getString("AdCode","");
		tvDefault = (TextView) view.findViewById(R.id.tv_default);
		tvVolume = (TextView) view.findViewById(R.id.tv_volume);
		tvScreen = (TextView)view.findViewById(R.id.tv_screen);
		mRecyclerView = (XRecyclerView)view.findViewById(R.id.recycler_view);
		mRecyclerView1 = (XRecyclerView)view.findViewById(R.id.recycler_view1);
		// The second list only carries the "no shops" header and an empty adapter, so paging and
		// pull-to-refresh are off.
		mRecyclerView1.setLoadingMoreEnabled(false);
		mRecyclerView1.setPullRefreshEnabled(false);
		// Inflated with no parent and kept GONE until a reply with no rows makes it visible.
		layout_2 = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.shop_empty_layout,null);
		layout_2.setVisibility(View.GONE);
		TextView tvDesc = (TextView) layout_2.findViewById(R.id.tvDesc);
		tvDesc.setText("没有找到相关商家");
		mRecyclerView1.addHeaderView(layout_2);
		// A grid with a span of 1 lays out as a single column.
		mRecyclerView1.setLayoutManager(new GridLayoutManager(mContext,1));
		ShopHomeMyAdapter adapter = new ShopHomeMyAdapter(mContext,new ArrayList<>());
		mRecyclerView1.setAdapter(adapter);
		rl_guangguang = (RelativeLayout) view.findViewById(R.id.rl_guangguang);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		mRecyclerView.setRefreshProgressStyle(22);
		mRecyclerView.setLoadingMoreProgressStyle(0);
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		// Load-more is off and onLoadMore below is empty, so results arrive as one page;
		// pull-to-refresh reruns initData with the current order and screen.
		mRecyclerView.setLoadingMoreEnabled(false);
		mAdapter = new SeachShopAdapter(mContext,datas);
		mRecyclerView.setAdapter(mAdapter);
		mAdapter.setOnRecycleViewClickListener(listener);
		mAdapter.setTwoLevelCallListener(twoLevelCall);
		setListener();
		initData();
		setScreenView(1);
		// Sends the same category, brand, keyword, search type and menu as the shop request, so
		// the filter options match the search; the leading 1 matches the case 1 branch that
		// handles the reply.
		model.ShopGoodsWareScreen(1,this,categoryIds,brandId,key,mSearchType,menuId);
		mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				initData();
			}

			@Override
			public void onLoadMore() {

			}
		});
	}

	public void setListener(){
		tvDefault.setOnClickListener(this);
		tvVolume.setOnClickListener(this);
		tvScreen.setOnClickListener(this);
	}

	/**
	 * The leading 10 matches the case 10 branch that parses the reply, and the dialog passed in is
	 * the spinner that branch dismisses.
	 */
	public void initData() {
		model.ShopGoodsWare(10,this,categoryIds,brandId,key,order,screen,code,menuId,mSearchType,dialog);
	}

	@Override
	public void onBusinessResponse(String result, int id) {
		// Replies are told apart only by the id passed with each request; any other id is ignored.
		switch (id){
			case 1:
				Gson gson = new Gson();
				WareScreenInfo wareScreenInfo = gson.fromJson(result, WareScreenInfo.class);
				// Filter options are built only when the response code is 1. typeList is built
				// when it has at least one entry, and ReceiptAreaList is built on its own from the
				// returned areas.
				if(wareScreenInfo.getCode()==1){
					screenDatas = wareScreenInfo.getDatas();
					// typeList is replaced only when types come back, so an empty or missing list
					// keeps the earlier value (null before the first reply). Each string becomes a
					// FilterInfo with only its title set.
					if(screenDatas.getTypeList()!=null&&screenDatas.getTypeList().size() >= 1){
						typeList = new ArrayList< FilterInfo >();
						for (int i = 0; i < screenDatas.getTypeList().size(); i++) {
							FilterInfo chrildType = new FilterInfo();
							chrildType.setTitle(screenDatas.getTypeList().get(i));
							typeList.add(chrildType);
						}
					}
					// Always replaced, so it ends up empty when no areas are returned, and the
					// dialog then hides the receipt-area section.
					ReceiptAreaList = new ArrayList< FilterInfo >();
					if(screenDatas.getReceiptAreaList()!=null){
						for (int i = 0; i < screenDatas.getReceiptAreaList().size(); i++) {
							FilterInfo chrildType = new FilterInfo();
							chrildType.setTitle(screenDatas.getReceiptAreaList().get(i));
							ReceiptAreaList.add(chrildType);
						}
					}
				}
				break;
			case 10:
				// Dismissed before the code check, so the spinner closes on failure replies too.
				dialog.dismiss();
				Gson gson1 = new Gson();
				SeachShopBean seachShopBean = gson1.fromJson(result, SeachShopBean.class);
				if(seachShopBean.getCode()==1){
					// An empty or missing list clears the previous rows in datas and shows the "no
					// shops" header in the second list instead.
					if(seachShopBean.getDatas()==null||seachShopBean.getDatas().size()==0||seachShopBean.getDatas().toString().equals("")){
						datas.clear();
						activity.ivBackTop.setVisibility(View.INVISIBLE);
						layout_2.setVisibility(View.VISIBLE);
						mRecyclerView1.setVisibility(View.VISIBLE);
						int size = seachShopBean.getDatas() == null ? 0 : seachShopBean.getDatas().size();
						if(size > 0){
							mRecyclerView.setNoMore(true);
						}
					}else{
						// Scrolls to the top first so the replacement results are shown from their
						// first row.
						mRecyclerView.scrollToPosition(0);
						datas.clear();
						int len = seachShopBean.getDatas().size();
						for (int i = 0; i < len; i++) {
							datas.add(seachShopBean.getDatas().get(i));
						}
						// Hands the adapter the same datas instance it already holds;
						// notifyRecycler then redraws it.
						mAdapter.setList(datas);
						// Hides the empty-result list so only the real results show.
						mRecyclerView1.setVisibility(View.INVISIBLE);
					}
					// Runs on both branches, so the refresh indicator stops and the adapter
					// redraws whether rows came back or not.
					notifyRecycler();
				}else{
					// A non-1 code shows the server's desc and stops the spinner of a
					// pull-to-refresh.
					mRecyclerView.refreshComplete();
					ToastUtil.INSTANCE.toast(seachShopBean.getDesc());
				}
				break;
		}
	}

	@Override
	public void onClick(View v) {
		// The two sort tabs refetch at once; the filter tab only highlights itself and opens the
		// dialog, and nothing is fetched until the dialog is confirmed.
		int viewId = v.getId();
		if (viewId == R.id.tv_default) {
			order = 1;
			setScreenView(1);
			initData();
		} else if (viewId == R.id.tv_volume) {
			order = 2;
			setScreenView(2);
			initData();
		} else if (viewId == R.id.tv_screen) {
			setScreenView(3);
			showPopupwindow();
		}
	}

	private void showPopupwindow(){
		// Does nothing until the filter options have arrived, so tapping the filter tab before the
		// first reply only changes the highlight.
		if (screenDatas == null) {
			return;
		}
		// Built once; later taps just show the same dialog, so grid selections, prices and areas
		// stay as they were left.
		if (alertDialog == null) {
			alertDialog = new Dialog(mContext, R.style.GoodsSpecDialog);
			Window window = alertDialog.getWindow();
			window.setContentView(R.layout.filter_popupwindow);
			window.setWindowAnimations(R.style.AnimationRightFade);
			window.setGravity(Gravity.RIGHT);
			// Sized to the screen width minus 100 pixels at full height, and anchored right so it
			// slides in from that side.
			window.setLayout(ScreenUtils.INSTANCE.getScreenWidth(mContext)-100, ViewGroup.LayoutParams.MATCH_PARENT);
			RelativeLayout rl_quyu = (RelativeLayout) window.findViewById(R.id.rl_quyu);
			rl_right = (LinearLayout)window.findViewById(R.id.rl_right);
			tv_address = (TextView)window.findViewById(R.id.tv_address);
			floor_price = (EditText)window.findViewById(R.id.floor_price);
			floor_price.setSelection(0);
			// Both price fields share ed_listener, which only hides the keyboard on the search
			// action.
			floor_price.setOnEditorActionListener(ed_listener);
			highest_price = (EditText)window.findViewById(R.id.highest_price);
			highest_price.setSelection(0);
			highest_price.setOnEditorActionListener(ed_listener);
			tv_quyu = (TextView)window.findViewById(R.id.tv_2);
			/*商品类型*/
			TextView tv_goodtype = (TextView) window.findViewById(R.id.tv_goodtype);
			MyGridView grid_zhekou = (MyGridView)window.findViewById(R.id.grid_zhekou);
			// With no types the type header is hidden and grid_zhekou gets no adapter.
			if (typeList != null && typeList.size() >= 1) {
				filterAdapter = new FilterAdapter(typeList,
						mContext, typeList.size(), true);
				grid_zhekou.setAdapter(filterAdapter);
			} else {
				tv_goodtype.setVisibility(View.GONE);
			}

			/*商品分类选择是否有值*/
			if(EmptyUtils.INSTANCE.isNotEmpty(categoryIds)){
				// Pre-selects categories that match categoryIds from the arguments, comparing each
				// ID as a string. For example "3,7" is split and marks the entries with IDs 3 and
				// 7, while "3" marks only the entry with ID 3.
				if(categoryIds.contains(",")){
					String[] s = categoryIds.split(",");
					for (String value : s) {
						for (int i = 0; i < screenDatas.getCategoryList().size(); i++) {
							if (value.equals(String.valueOf(screenDatas.getCategoryList().get(i).getID()))) {
								screenDatas.getCategoryList().get(i).setSelect(true);
							}
						}
					}
				}else{
					for (int i = 0; i < screenDatas.getCategoryList().size(); i++) {
						if (categoryIds.equals(String.valueOf(screenDatas.getCategoryList().get(i).getID()))) {
							screenDatas.getCategoryList().get(i).setSelect(true);
						}
					}
				}
			}

			MyGridView grid_fenlei = (MyGridView)window.findViewById(R.id.grid_fenlei);
			if (screenDatas.getCategoryList() != null && screenDatas.getCategoryList().size() >= 1) {
				filterFenleiAdapter = new FilterAdapter(screenDatas.getCategoryList(), mContext, 3, false);
				grid_fenlei.setAdapter(filterFenleiAdapter);
			}
			/*商品配送到哪个地点*/

			RelativeLayout rl_address = (RelativeLayout) window.findViewById(R.id.rl_address);

			ImageView tv_6 = (ImageView) window.findViewById(R.id.tv_6);
			InScrollListView list_shouhuo = (InScrollListView) window.findViewById(R.id.list_shouhuo);
			// The receipt-area section only shows when request 1 returned at least one area.
			if (ReceiptAreaList != null && ReceiptAreaList.size() >= 1){
				rl_address.setVisibility(View.VISIBLE);
				filterAreaAdapter = new FilterAreaAdapter(ReceiptAreaList,
						mContext);
				filterAreaAdapter.setFilterAreaLister(this);
				list_shouhuo.setAdapter(filterAreaAdapter);
			}else{
				rl_address.setVisibility(View.GONE);
			}

			// Toggles the area list and its arrow icon; it does nothing when there are no areas.
			rl_address.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(ReceiptAreaList==null||ReceiptAreaList.size() ==0){
						return;
					}
					if(isOpen){
						list_shouhuo.setVisibility(View.GONE);
						tv_6.setImageResource(R.drawable.xiaosanjiao);
						isOpen = false;
					}else{
						list_shouhuo.setVisibility(View.VISIBLE);
						tv_6.setImageResource(R.mipmap.zhankai);
						isOpen = true;
					}

				}
			});



			/*关闭弹窗*/
			TextView bt_close = (TextView) window.findViewById(R.id.bt_close);
			bt_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					alertDialog.dismiss();

				}
			});

			/*重置按钮*/
			TextView bt_chongzhi = (TextView) window
					.findViewById(R.id.bt_chongzhi);
			// Reset clears the selections, prices, addresses, SendArea and screen and sets the
			// region label back to its default text, but it sends no request; the list only
			// changes after confirm.
			bt_chongzhi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(filterAdapter!=null){
						filterAdapter.clean();
					}
					if(filterFenleiAdapter!=null){
						filterFenleiAdapter.clean();
					}
					if(filterAreaAdapter!=null){
						filterAreaAdapter.clean();
						list_shouhuo.setVisibility(View.GONE);
						tv_6.setImageResource(R.drawable.xiaosanjiao);
					}
					if(filterquyuAdapter!=null){
						filterquyuAdapter.clean();
					}
					screen="";
					tv_address.setText("");
					SendArea="";
					floor_price.setText("");
					highest_price.setText("");
					tv_quyu.setText("全国");
				}
			});

			/*确认按钮*/
			TextView bt_queren = (TextView) window.findViewById(R.id.bt_queren);
			bt_queren.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// sendJsonData must run before initData so the request carries the freshly
					// built screen; order is also forced back to the default sort.
					order = 1;
					sendJsonData();
					initData();
					alertDialog.dismiss();
				}
			});

			/*点击地区*/
			rl_quyu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Slides in the send-area panel and stops outside taps from closing the dialog
					// while a region is being chosen.
					rl_right.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.in_righttoleft));
					rl_right.setVisibility(View.VISIBLE);
					alertDialog.setCanceledOnTouchOutside(false);
				}
			});

			final ListView list_quyu = (ListView) window.findViewById(R.id.list_quyu);
			// A region tapped in this list comes back through quyuOnClick, which closes the panel
			// and stores the region's code.
			filterquyuAdapter = new FilterquyuAdapter(screenDatas.getSendAreaList(), mContext);
			filterquyuAdapter.setQuyuSelectListener(this);
			list_quyu.setAdapter(filterquyuAdapter);

			ImageView back = (ImageView)window.findViewById(R.id.back);
			// Closes the panel without choosing and lets outside taps dismiss the dialog again.
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					rl_right.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.out_lefttoright));
					rl_right.setVisibility(View.GONE);
					alertDialog.setCanceledOnTouchOutside(true);
				}
			});

			/*分类布局*/
			final RelativeLayout rl_fenlei = (RelativeLayout)window.findViewById(R.id.rl_fenlei);
			// Hides the category header when no categories were returned.
			if(EmptyUtils.INSTANCE.isEmpty(screenDatas.getCategoryList())){
				rl_fenlei.setVisibility(View.GONE);
			}
			final ImageView im_fenlei = (ImageView)window.findViewById(R.id.im_fenlei);
			// Each tap flips fenleiState and expands or collapses every row of the category grid,
			// swapping the arrow icon to match.
			rl_fenlei.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(fenleiState){
						fenleiState = false;
						if(filterFenleiAdapter!=null){
							filterFenleiAdapter.allExpand(false);
							im_fenlei.setImageResource(R.mipmap.zhankai);
						}
					}else{
						fenleiState = true;
						if(filterFenleiAdapter!=null){
							im_fenlei.setImageResource(R.mipmap.im_shouqi);
							filterFenleiAdapter.allExpand(true);
						}
					}
				}
			});

			/*品牌布局*/
			final RelativeLayout rl_pinpai = (RelativeLayout)window.findViewById(R.id.rl_pinpai);
			// The brand section is always hidden.
			rl_pinpai.setVisibility(View.GONE);
			alertDialog.show();
		} else {
			alertDialog.show();
		}
	}

	/**
	 * False while the category grid is collapsed; it starts false because the dialog opens
	 * collapsed.
	 */
	private boolean fenleiState = false;
	private boolean pinpaiState = false;
	/**
	 * Code of the chosen send area; it stays empty until quyuOnClick sets it and is cleared again
	 * by reset.
	 */
	private String SendArea="";
	/**
	 * 根据选择条件生成筛选参数
	 */
	private void sendJsonData(){
		// Builds a new ScreenInfo from the dialog each time, so the filter sent is only what the
		// dialog currently shows.
		ScreenInfo screenInfo = new ScreenInfo();
		List<String> categoryList=screenInfo.getCategoryList();
		List<String> type=screenInfo.getTypeList();
		screenInfo.setSendArea(SendArea);
		screenInfo.setReceiptArea(tv_address.getText().toString());

		String minPriceText = floor_price.getText().toString().trim();
		String maxPriceText = highest_price.getText().toString().trim();
		//保证最低价格 小于最高价格
		if(!minPriceText.equals("")&&!maxPriceText.equals("")){
			// Swaps the two fields when the maximum is below the minimum, e.g. min 500 and max 100
			// become min 100 and max 500; the fields are read again below, so the swapped values
			// go into screenInfo.
			if(Long.valueOf(maxPriceText)<Long.valueOf(minPriceText)){
				highest_price.setText(minPriceText);
				floor_price.setText(maxPriceText);
			}
		}

		// An empty price field leaves that bound unset in screenInfo.
		if(!floor_price.getText().toString().trim().equals("")){
			screenInfo.setMinPrice(Long.valueOf(floor_price.getText().toString().trim()));
		}

		if(!highest_price.getText().toString().trim().equals("")){
			screenInfo.setMaxPrice(Long.valueOf(highest_price.getText().toString().trim()));
		}

		// Adds the ID of every selected category and, below, the title of every selected type.
		if (screenDatas.getCategoryList() != null) {
			for (int j = 0; j < screenDatas.getCategoryList().size(); j++) {
				if (screenDatas.getCategoryList().get(j).isSelect()) {
					categoryList.add(screenDatas.getCategoryList().get(j).getID());
				}
			}
		}

		if (typeList != null) {
			for (int j = 0; j < typeList.size(); j++) {
				if (typeList.get(j).isSelect()) {
					type.add(typeList.get(j).getTitle());
				}
			}
		}
		Gson gson = new Gson();
		String json = gson.toJson(screenInfo);
		// Replaces the previous filter; it takes effect on the next initData call.
		screen = json;
	}

	/**
	 * Highlights tab 1, 2 or 3 with text_10 and greys the others with text_11; any other value
	 * leaves the colours as they are.
	 */
	private void setScreenView(int i){
		switch (i){
			case 1:
				tvDefault.setTextColor(ContextCompat.getColor(mContext,R.color.text_10));
				tvVolume.setTextColor(ContextCompat.getColor(mContext,R.color.text_11));
				tvScreen.setTextColor(ContextCompat.getColor(mContext,R.color.text_11));
				break;
			case 2:
				tvDefault.setTextColor(ContextCompat.getColor(mContext,R.color.text_11));
				tvVolume.setTextColor(ContextCompat.getColor(mContext,R.color.text_10));
				tvScreen.setTextColor(ContextCompat.getColor(mContext,R.color.text_11));
				break;
			case 3:
				tvDefault.setTextColor(ContextCompat.getColor(mContext,R.color.text_11));
				tvVolume.setTextColor(ContextCompat.getColor(mContext,R.color.text_11));
				tvScreen.setTextColor(ContextCompat.getColor(mContext,R.color.text_10));
				break;
		}
	}

	/**
	 * Stops both the refresh and the load-more indicators before redrawing the rows.
	 */
	public void notifyRecycler(){
		mRecyclerView.refreshComplete();
		mRecyclerView.loadMoreComplete();
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * 回调收货地址选择
	 */
	@Override
	public void onAddressClick(String name, boolean isclicl) {
		// The text of tv_address is what sendJsonData sends as the receipt area, so deselecting
		// must empty it as well as hide it.
		if(isclicl){
			tv_address.setText(name);
			tv_address.setVisibility(View.VISIBLE);
		}else{
			tv_address.setText("");
			tv_address.setVisibility(View.GONE);
		}
	}

	/**
	 * 回调二级地址选择
	 */
	@Override
	public void quyuOnClick(WareScreenInfo.DatasBean.SendAreaListBean.ContentListBean contentListBean) {
		// Closes the region panel, allows outside taps again, shows the region title and keeps its
		// code in SendArea for the next sendJsonData.
		rl_right.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.out_lefttoright));
		rl_right.setVisibility(View.GONE);
		alertDialog.setCanceledOnTouchOutside(true);
		tv_quyu.setText(contentListBean.getTitle());
		SendArea = contentListBean.getCode();
	}

	TextView.OnEditorActionListener ed_listener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Only the search action is consumed (returns true) after hiding the keyboard; other
			// actions return false so the default handling runs.
			switch (actionId){
				case EditorInfo.IME_ACTION_SEARCH:
					InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm.isActive()) {
						imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
					}
					return true;
			}
			return false;
		}
	};

	/**
	 * Lets the host scroll the results, e.g. to position 0 to return to the top.
	 */
	public void scrollToPosition(int position){
		mRecyclerView.scrollToPosition(position);
	}


	SeachShopAdapter.TwoLevelCall twoLevelCall =  new SeachShopAdapter.TwoLevelCall() {
		@Override
		public void setTwoLevelCall(int position,int positionTag) {
			// positionTag picks the shop in datas and position picks an item in that shop's ware
			// list, whose article URL is then opened.
			SeachShopBean.DatasBean datasBean = datas.get(positionTag);
			AppJumpUtil.getInstance().AppJump(datasBean.getWare().get(position).getArticleUrl());
		}
	};
}
