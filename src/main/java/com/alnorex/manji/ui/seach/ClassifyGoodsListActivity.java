/*
 * Shows a paged product list for one goods category, which the user narrows by sub-category, sort
 * order, spec filters and keyword. initView reads the category from the "value" extra and starts
 * four requests: an area lookup, the category tree through the model (answered as state 1), the
 * spec filter groups through xUtils, and the first product page (answered as state 10). The three
 * pop-up windows and the search box change shared fields such as categoryId, orderType, order,
 * specIds and map. Each then resets pageIndex and isLoadmore before calling initData. When the
 * state 10 response arrives, isLoadmore decides whether it replaces the adapter's data or is
 * appended to it.
 */
package com.alnorex.manji.ui.seach;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.DefaultAdapter;
import com.alnorex.manji.adapter.GoodsClassLeftAdapter;
import com.alnorex.manji.adapter.GoodsClassRightAdapter;
import com.alnorex.manji.adapter.GoodsListAdapter;
import com.alnorex.manji.adapter.NearlyLeftAdapter;
import com.alnorex.manji.adapter.NearlyRightAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.Children;
import com.alnorex.manji.entity.GoodListData;
import com.alnorex.manji.entity.GoodListJson;
import com.alnorex.manji.entity.GoodsClassData;
import com.alnorex.manji.entity.GoodsClassEr;
import com.alnorex.manji.entity.GoodsClassJson;
import com.alnorex.manji.entity.GoodsClassSanji;
import com.alnorex.manji.entity.ShopOrGoodsClassData;
import com.alnorex.manji.entity.ShopOrGoodsClassJson;
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.protocol.Protocol;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.xlistview.XListView;
import com.alnorex.manji.xlistview.XListView.IXListViewListener;
import com.alnorex.manji.xlistview.XListView.OnXScrollListener;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.SPUtil;
import com.kotlin.base.utils.ScreenUtils;
import com.kotlin.base.utils.ToastUtil;
import com.kotlin.base.utils.XLog;
import com.quavivel.map.entity.NearlyDataEntity;

import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ClassifyGoodsListActivity extends BaseActivity implements IXListViewListener
{
	private ImageView back;
	private Context context;
	private RelativeLayout all;
	private RelativeLayout xiaoliang;
	private RelativeLayout defalut;
	private RelativeLayout saixuan;
	private TextView Sall;
	private TextView Sxiaoliang;
	private TextView Sdefalut;
	private TextView Ssaixuan;
	/**
	 * Toggle for the "all" tab: 0 means the next tap sorts with order 1, and 1 means the next tap
	 * sorts with order 2.
	 */
	private int Sort = 0;
	private ImageView Ttriangle;
	private ImageView Btriangle;
	private ImageView Idefalut;
	private ImageView Ivall;
	private XListView list;
	/**
	 * The page size sent with every product request; pageIndex is 1-based and is reset to 1
	 * whenever a filter, sort or search changes.
	 */
	private int pageSize = 20;
	private int pageIndex = 1;
	/**
	 * Direction sent with the "all" sort; only the rl_all branch of AddListener changes it, to 1
	 * or 2.
	 */
	private int order = 0;
	private int fatherId = 0; //分类ID.父分类
	private int chiledId = 0; //子分类ID
	/**
	 * The category that product and spec requests are sent for; it comes from the intent and later
	 * from taps on third-level items in the category pop-up.
	 */
	private int categoryId = 0;
	private String fatherStr = "";
	private EditText seach;
	private Button bSeach;
	private MyGoodsModel model;
	private int orderType = 0; //排序类型 1：销量 2：最新 3:综合
	/**
	 * Comma-joined spec values sent with the product request; the Sure button in the filter pop-up
	 * rebuilds it from map.
	 */
	private String specIds = ""; //规格ID
	private String saixuanFatherId = ""; //筛选父类ID
	private int fatherIndex = 0; //筛选父布局position
	private String saixuanChildId = ""; //筛选子类ID
	private List<GoodsClassData> leftdata;
	private List<GoodsClassEr> rightdata;
	private String seachStr = ""; //搜索关键字
	private String areaCode = ""; //当前定位地区ID
	private GoodsListAdapter adapter3;
	List<GoodListData> data;  //商品列表数据
	/**
	 * Read by the state 10 handler: false replaces the list with a fresh adapter, true appends the
	 * page to adapter3.
	 */
	private boolean isLoadmore = false; //是否加载
	private GoodsClassLeftAdapter leftadapter;
	private GoodsClassRightAdapter rightadapter;
	private ListView allList;
	ListView defalutlist;
	DefaultAdapter defaultadapter;
	List<NearlyDataEntity> defalutdata;
	ListView Sleft;
	ListView Sright;
	NearlyLeftAdapter SleftAdapter;
	NearlyRightAdapter SrightAdapter;
	private GridView grid;
	private View AllView;
	private View defalutView;
	private View SContentView;
	private PopupWindow AllPopwindow;
	private PopupWindow defalutpopupWindow;
	private PopupWindow SpopupWindow;
	private List<ShopOrGoodsClassData> Sleftdata;
	private List<Children> Srightdata;
	/**
	 * Selected spec per filter group, keyed by the group's title, with the chosen child's full
	 * type string as the value; it survives reloads of Sleftdata so selections can be re-applied.
	 */
	private HashMap<String, String> map;
	ShopOrGoodsSearchActivity seachactivity;
	private AlertDialog dialog;
	private RelativeLayout Rcancle;
	private RelativeLayout Rsure;
	private LinearLayout rightClass;
	/**
	 * Category path from the intent, colon separated as "first:second" or "first:second:third";
	 * parsed in initView.
	 */
	private String sendData = "";
	private String sendTitle = "";

	@Override
	public int getLayoutId()
	{
		return R.layout.activity_classify_goods_list;
	}

	/**
	 * Receives the responses for the model requests started in this activity; the first arguments
	 * passed there (1 for the category tree, 10 for the product list) select the case here.
	 */
	@Override
	public void onBusinessResponse(String result, int state)
	{
		switch (state)
		{
			case 1:
                Gson gson = new Gson();
                GoodsClassJson json = gson.fromJson(result,GoodsClassJson.class);
                // Only a state of 1 is treated as success; the raw JSON of the category tree is
                // stored under "classdata" in SPUtil before it is used.
                if(json.getState() == 1)
                {
                  SPUtil.INSTANCE.putString("classdata",result);
                  if(json.getDatas() != null && json.getDatas().size() != 0){
                      leftdata = json.getDatas();
                      //未指定一级分类时默认选中第一个
                      if(fatherId == 0)
                      {
                          // Selects the first top-level entry and clears every third-level
                          // selection, so the pop-up opens on the first entry with nothing
                          // highlighted; this loop reads each entry's second-level list without a
                          // null check, while the third level is checked.
                          for(int i = 0;i<leftdata.size();i++)
                          {
                              if(i == 0){
                                  leftdata.get(i).setSelect(true);
                              }else{
                                  leftdata.get(i).setSelect(false);
                              }
                              for(int j = 0;j<leftdata.get(i).getChildren().size();j++)
                              {
                                  if(leftdata.get(i).getChildren().get(j).getChildren() != null && leftdata.get(i).getChildren().get(j).getChildren().size() != 0)
                                  {
                                      for(int k = 0;k<leftdata.get(i).getChildren().get(j).getChildren().size();k++)
                                      {
                                          leftdata.get(i).getChildren().get(j).getChildren().get(k).setSelect(false);
                                      }
                                  }
                              }
                          }
                      }else{//选中一级id
                          // Marks the entry whose ID equals fatherId and, inside it, selects only
                          // the third-level item whose ID equals chiledId; with "12:34:0" from the
                          // intent, entry 12 is selected and item 34 is highlighted if it is a
                          // third-level child. Third-level selections in the other entries are
                          // left as the server sent them.
                          for(int i = 0;i<leftdata.size();i++)
                          {
                              if(fatherId == leftdata.get(i).getID())
                              {
                                  leftdata.get(i).setSelect(true);
                                  for(int j = 0;j<leftdata.get(i).getChildren().size();j++)
                                  {

                                      for(int k = 0;k<leftdata.get(i).getChildren().get(j).getChildren().size();k++)
                                      {
                                          if(leftdata.get(i).getChildren().get(j).getChildren().get(k).getID() == chiledId)
                                          {
                                              leftdata.get(i).getChildren().get(j).getChildren().get(k).setSelect(true);
                                          }else{
                                              leftdata.get(i).getChildren().get(j).getChildren().get(k).setSelect(false);
                                          }
                                      }
                                  }
                              }else{
                                  leftdata.get(i).setSelect(false);
                              }
                          }
                      }
                  }else{
                      ToastUtil.INSTANCE.toast("糟糕,导航数据丢失了！");
                  }
                }else{
                    ToastUtil.INSTANCE.toast(json.getMessage());
                }
				break;
			case 10:
                // The dialog exists here because a state 10 response only follows initData, which
                // creates it.
                dialog.dismiss();
                Gson gson1 = new Gson();
                GoodListJson goodListJson = gson1.fromJson(result,GoodListJson.class);
                if(goodListJson.getState() == 1)
                {
                  if(goodListJson.getDatas() != null && goodListJson.getDatas().size() != 0){
                      // The threshold for pull-to-load is 10 while pageSize is 20, so a page of 15
                      // items still enables loading more, and the next request asks for pageIndex
                      // 2.
                      if(goodListJson.getDatas().size()>=10)
                      {
                          list.setPullLoadEnable(true);
                      }else{
                          list.setPullLoadEnable(false);
                      }
                      // A first page, refresh or new filter builds a new GoodsListAdapter over the
                      // returned list; a load-more call appends through addData and keeps the
                      // existing adapter and the scroll position.
                      if(isLoadmore == false)
                      {
                          data = goodListJson.getDatas();
                          adapter3 = new GoodsListAdapter(data,context);
                          list.setAdapter(adapter3);
                          adapter3.notifyDataSetChanged();
                      }else{
                          adapter3.addData(goodListJson.getDatas());
                      }
                  }else{
                      // An empty page ends paging: after load-more it only reports the end, and
                      // otherwise it also removes the adapter so old results disappear.
                      if(isLoadmore == true)
                      {
                          ToastUtil.INSTANCE.toast("加载完毕!");
                      }else{
                          list.setAdapter(null);
                          ToastUtil.INSTANCE.toast("暂未查询到商品!");
                      }
                      list.setPullLoadEnable(false);
                  }
                }else{
                    ToastUtil.INSTANCE.toast(goodListJson.getMessage());
                }
				break;
			default:
				break;
		}
	}

	@Override
	public void initView()
	{
		// context is used by the adapters, dialogs and inflaters below, so it must be set before
		// any of them.
		context = this;
		model = new MyGoodsModel(context);
        sendData = getIntent().getStringExtra("value");
        sendTitle = getIntent().getStringExtra("name");
		all = (RelativeLayout) findViewById(R.id.rl_all);
		all.setOnClickListener(this);
		Ivall = (ImageView) findViewById(R.id.iv_all);
		xiaoliang = (RelativeLayout) findViewById(R.id.rl_xiaoliang);
		xiaoliang.setOnClickListener(this);
		defalut = (RelativeLayout) findViewById(R.id.rl_defalut);
		defalut.setOnClickListener(this);
		saixuan = (RelativeLayout) findViewById(R.id.rl_saixuan);
		saixuan.setOnClickListener(this);
		Sall = (TextView) findViewById(R.id.tv_all);
		Sxiaoliang = (TextView) findViewById(R.id.tv_xiaoliang);
		Sdefalut = (TextView) findViewById(R.id.tv_defalut);
		Ssaixuan = (TextView) findViewById(R.id.tv_saixuan);
		Ttriangle = (ImageView) findViewById(R.id.iv_top);
		Btriangle = (ImageView) findViewById(R.id.iv_bottom);
		Idefalut = (ImageView) findViewById(R.id.iv_defalut);
		seach = (EditText) findViewById(R.id.et_seach);
		seach.setOnEditorActionListener(et_listener);
		bSeach = (Button) findViewById(R.id.bt_seach);
		bSeach.setOnClickListener(this);
		back = (ImageView) findViewById(R.id.iv_back);
		back.setOnClickListener(this);
		map = new HashMap<String, String>();
		// When no "addressName1" is saved, a "province,city,district" string is built from the
		// saved location with fixed fallbacks; the lookup result is only written to areaCode.
		if(TextUtils.isEmpty(SPUtil.INSTANCE.getString("addressName1","")))
		{
            String Locaddress = SPUtil.INSTANCE.getString("Province","重庆")+","+SPUtil.INSTANCE.getString("City","重庆市")+","+SPUtil.INSTANCE.getString("Dritrict","江北区");
            GetAreaByArea(Locaddress,1);
		}else{
            GetAreaByArea(SPUtil.INSTANCE.getString("addressName1",""),1);
		}
        // Worked cases: "12:34:56" gives categoryId 56, fatherId 12, chiledId 56; "12:34:0" gives
        // categoryId 34, fatherId 12, chiledId 34; "12:0:0" gives categoryId 12, fatherId 12,
        // chiledId 0; "12:0" gives categoryId 12, fatherId 12. Any other number of parts leaves
        // all three at 0, and a non-numeric part makes Integer.valueOf throw
        // NumberFormatException.
        if(!TextUtils.isEmpty(sendData)){
            if(sendData.split(":").length == 3)
            {
                if(Integer.valueOf(sendData.split(":")[2]) == 0)
                {
                    if(Integer.valueOf(sendData.split(":")[1]) == 0)
                    {
                        categoryId = Integer.valueOf(sendData.split(":")[0]);
                    }else{
                        categoryId = Integer.valueOf(sendData.split(":")[1]);
                    }
                    fatherId = Integer.valueOf(sendData.split(":")[0]);
                    chiledId = Integer.valueOf(sendData.split(":")[1]);
                }else{
                    categoryId = Integer.valueOf(sendData.split(":")[2]);
                    fatherId = Integer.valueOf(sendData.split(":")[0]);
                    chiledId = Integer.valueOf(sendData.split(":")[2]);
                }
            }else if(sendData.split(":").length == 2)
            {
            if(Integer.valueOf(sendData.split(":")[1]) == 0)
            {
                categoryId = Integer.valueOf(sendData.split(":")[0]);
            }else{
                categoryId = Integer.valueOf(sendData.split(":")[1]);
            }
            fatherId = Integer.valueOf(sendData.split(":")[0]);
            }
        }
		// The category tab's label starts as the title from the intent; later it is replaced by
		// the name of the tapped sub-category.
		Sxiaoliang.setText(sendTitle);
		list = (XListView) findViewById(R.id.lv_list);
		list.setDivider(null);
		list.setPullRefreshEnable(true);
		// Pull-to-load stays off until a product page with at least 10 items arrives.
		list.setPullLoadEnable(false);
		list.setXListViewListener(this);
        list.setPullLoadEnable(false);
		list.setOnItemClickListener(listener);
        // Runs after the intent is parsed so that the first page is requested for the parsed
        // categoryId, with the loading dialog shown.
        initData(0);
		model.GoodsCategoryList(1,this); //获取一级二级三级商品分类列表
		// This also depends on categoryId having been parsed above; with no intent value it asks
		// for category 0.
		CategorySpecList(categoryId);//获取分类筛选规格列表


		// Only the scroll-state callback does work: it calls CommUtil.changeKeybroad whenever the
		// list starts or stops scrolling.
		list.setOnScrollListener(new OnXScrollListener()
		{

			@Override
			public void onXScrolling(View view)
			{
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
				CommUtil.changeKeybroad(context, ClassifyGoodsListActivity.this);
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount)
			{
			}

		});

	}

	/**
	 * Handles the clicks of the views that registered this activity as their listener in initView;
	 * each tab branch highlights its own label with the huadong colour and resets the others to
	 * black.
	 */
	@Override
	public void AddListener(View v)
	{
        int id = v.getId();
        // Each tap flips the direction: the first tap sends order 1 with the top arrow coloured,
        // the second sends order 2, and so on, always with orderType 3 and page 1.
        if (id == R.id.rl_all) //综合排序
        {
                isLoadmore = false;
                pageIndex = 1;
                orderType = 3;
                if(data != null && data.size() != 0)
                {
                    data.clear();
                }
                if (Sort == 0)
                {
                    Sort = 1;
                    Ttriangle.setImageResource(R.drawable.chensesanjiao);
                    Btriangle.setImageResource(R.drawable.huisesanjiao);
                    order = 1;
                } else
                {
                    Sort = 0;
                    Ttriangle.setImageResource(R.drawable.huisexia);
                    Btriangle.setImageResource(R.drawable.chengseshang);
                    order = 2;
                }
                initData(0);
                Idefalut.setImageResource(R.drawable.daosanjiaoblack);
                Ivall.setImageResource(R.drawable.daosanjiaoblack);
                Sall.setTextColor(getResources().getColor(R.color.huadong));
                Sxiaoliang.setTextColor(getResources().getColor(R.color.black));
                Sdefalut.setTextColor(getResources().getColor(R.color.black));
                Ssaixuan.setTextColor(getResources().getColor(R.color.black));
        }
        else if (id == R.id.rl_xiaoliang) //分类
        {
                isLoadmore = false;
                Ttriangle.setImageResource(R.drawable.huisexia);
                Btriangle.setImageResource(R.drawable.huisesanjiao);
                Idefalut.setImageResource(R.drawable.daosanjiaoblack);
                // The category pop-up opens only after the category tree (state 1) has arrived;
                // before that, the tap only resets the arrow icons.
                if(leftdata != null && leftdata.size() != 0)
                {
                    showPopupWindowAll(all);
                    Ivall.setImageResource(R.drawable.zhengsanjiao);
                    Sall.setTextColor(getResources().getColor(R.color.black));
                    Sxiaoliang.setTextColor(getResources().getColor(R.color.huadong));
                    Sdefalut.setTextColor(getResources().getColor(R.color.black));
                    Ssaixuan.setTextColor(getResources().getColor(R.color.black));
                }
        }
        else if (id == R.id.rl_defalut) //默认
        {
                Ivall.setImageResource(R.drawable.daosanjiaoblack);
                Ttriangle.setImageResource(R.drawable.huisexia);
                Btriangle.setImageResource(R.drawable.huisesanjiao);
                Idefalut.setImageResource(R.drawable.zhengsanjiao);
                Sall.setTextColor(getResources().getColor(R.color.black));
                Sxiaoliang.setTextColor(getResources().getColor(R.color.black));
                Sdefalut.setTextColor(getResources().getColor(R.color.huadong));
                Ssaixuan.setTextColor(getResources().getColor(R.color.black));

                showPopupWindowDefalut(defalut);
        }
        else if (id == R.id.rl_saixuan) //筛选
        {
                // Until the spec groups have loaded, a tap only requests them again, so the user
                // has to tap once more after they arrive to see the pop-up.
                if(Sleftdata != null && Sleftdata.size() != 0)
                {
                    Ttriangle.setImageResource(R.drawable.huisexia);
                    Btriangle.setImageResource(R.drawable.huisesanjiao);
                    Idefalut.setImageResource(R.drawable.daosanjiaoblack);
                    Ivall.setImageResource(R.drawable.daosanjiaoblack);
                    Sall.setTextColor(getResources().getColor(R.color.black));
                    Sxiaoliang.setTextColor(getResources().getColor(R.color.black));
                    Sdefalut.setTextColor(getResources().getColor(R.color.black));
                    Ssaixuan.setTextColor(getResources().getColor(R.color.huadong));
                    showPopupWindowSaixuan(saixuan);
                }else{
                    CategorySpecList(categoryId);
                }
        }
        else if (id == R.id.iv_back) //返回
        {
                finish();
        }
        else if (id == R.id.bt_seach) //搜索
        {
                // A button search reloads page 1 with the loading dialog (state 0) and the current
                // text of the search box.
                CommUtil.changeKeybroad(context, ClassifyGoodsListActivity.this);
                isLoadmore = false;
                if(data != null && data.size() != 0)
                {
                    data = null;
                }
                pageIndex = 1;
                initData(0);
                // onLoad ends the pull header and footer at once; it does not wait for the
                // response.
                onLoad();
        }
    }
	/**
	 * state 0 shows the loading dialog when it is not already showing, while state 1
	 * (pull-refresh, load-more and the keyboard search action) loads without it. The keyword is
	 * read from the search box on every call, so sort, filter and paging requests all carry the
	 * text currently typed, even if it was never submitted.
	 */
	private void initData(int state)
	{
		if(dialog == null)
		{
			dialog = new SpotsDialog(context);
		}
		if(!dialog.isShowing() && state == 0)
		{
			dialog.show();
		}
		seachStr = seach.getText().toString();
		model.GoodsList(10, this, categoryId, specIds, seachStr, pageSize, pageIndex, orderType, order, 0, dialog, state, list);
	}

	/**
	 * Opens the detail screen for a product row, passing its ID as a long under "id".
	 */
	AdapterView.OnItemClickListener listener = new OnItemClickListener()
	{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id)
		{
            // data is set to null by refresh and search until the next page arrives, so taps in
            // that window are ignored.
            if (data == null) return;
            Intent i = new Intent(context,NewGoodsDetailActivity.class);
            // The row position is reduced by one before indexing data: position 1 opens data[0].
            i.putExtra("id",(long) data.get(position-1).getID());
            startActivity(i);
		}
	};

	TextView.OnEditorActionListener et_listener = new TextView.OnEditorActionListener()
	{

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
		{
			// 3 is EditorInfo.IME_ACTION_SEARCH, the search key of the soft keyboard; other
			// actions return false and keep their default handling.
			if(actionId == 3)
			{

				// 先隐藏键盘
				InputMethodManager imm = (InputMethodManager) v.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm.isActive())
				{
					imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
				}
				CommUtil.changeKeybroad(context, ClassifyGoodsListActivity.this);
                isLoadmore = false;
                if(data != null && data.size() != 0)
                {
                    data = null;
                }
                pageIndex = 1;
                // Unlike the search button, this path uses state 1, so no loading dialog is shown.
                initData(1);
                onLoad();
				return true;
			}
			return false;
		}
	};

	@Override
	public void onKeydown()
	{
		CommUtil.changeKeybroad(context, ClassifyGoodsListActivity.this);
	}

	/**
	 * Pull-to-refresh restarts at page 1 without the dialog; the response replaces the adapter
	 * because isLoadmore is false.
	 */
	@Override
	public void onRefresh()
	{
        isLoadmore = false;
        if(data != null && data.size() != 0)
        {
            data = null;
        }
        pageIndex = 1;
        initData(1);
        onLoad();
	}

	/**
	 * pageIndex is increased before the request, so after page 1 this asks for page 2. adapter3
	 * exists here because load-more is only enabled after a non-empty page has built it.
	 */
	@Override
	public void onLoadMore()
	{
        isLoadmore = true;
        pageIndex++;
        initData(1);
        adapter3.notifyDataSetChanged();
        onLoad();
	}

	/**
	 * Stops both the refresh header and the load-more footer and stamps the current time in the
	 * header.
	 */
	private void onLoad()
	{
		list.stopRefresh();
		list.stopLoadMore();
		Date dt = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		list.setRefreshTime("刷新时间:" + dateFormat.format(dt));
	}
	/**
	 * 默认popwindow
	 */
	@SuppressWarnings("deprecation")
	private void showPopupWindowDefalut(View view)
	{
		if (defalutView == null)
		{
			defalutView = LayoutInflater.from(context).inflate(R.layout.listview_item_defalut_pop, null);
			defalutlist = (ListView) defalutView.findViewById(R.id.lv_left);
		}
		defalutlist.setDivider(null);
		initdefalut();
		defaultadapter = new DefaultAdapter(initdefalut(), context,2);
		defalutlist.setAdapter(defaultadapter);
		// A tap on the dimmed area outside the list closes the pop-up.
		defalutView.setOnClickListener(new OnClickListener()
		{

			@SuppressWarnings("deprecation")
			public void onClick(View v)
			{

				if (defalutpopupWindow.isShowing())
				{
					defalutpopupWindow.dismiss();
				}
			}

		});

		defalutlist.setOnItemClickListener(new OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
                // Marks only the tapped option, shows its name on the tab, and sends its num as
                // orderType (2 for new items, 1 for sales) for a reload of page 1 with the dialog.
                isLoadmore = false;
                NearlyDataEntity in = defalutdata.get(position);
                Sdefalut.setText(in.getName());
                for (int i = 0; i < defalutdata.size(); i++)
                {
                    if (i == position)
                    {
                        in.setSelect(true);
                    } else
                    {
                        NearlyDataEntity info = defalutdata.get(i);
                        info.setSelect(false);
                    }
                }

                orderType = defalutdata.get(position).getNum();
                isLoadmore = false;
                pageIndex = 1;
                initData(0);
                defaultadapter.notifyDataSetChanged();
                defalutpopupWindow.dismiss();
			}

		});
		if (defalutpopupWindow == null)
		{
			// Full screen width, MATCH_PARENT height, and focusable, so taps outside go to the
			// pop-up; the background is black at alpha 0x55, which dims the list below.
			defalutpopupWindow = new PopupWindow(defalutView, ScreenUtils.INSTANCE.getScreenWidth(context), LayoutParams.MATCH_PARENT, true);
			defalutpopupWindow.setOnDismissListener(new OnDismissListener()
			{
				@SuppressWarnings("deprecation")
				public void onDismiss()
				{
                    // Closing the pop-up in any way restores the tab's downward arrow.
                    Idefalut.setImageDrawable(getResources().getDrawable(R.drawable.daosanjiao));
				}
			});

			defalutpopupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
		}

		defalutpopupWindow.showAsDropDown(view);
	}
    /**
     * Rebuilds the right pane of the category pop-up: for each second-level group it inflates a
     * row with the group title and a GridView of its third-level items, with the height set from
     * its children so the grids stack in the LinearLayout. Inside this method, list means the
     * group list from the parameter, not the XListView field. rightClass is only set by
     * showPopupWindowAll, so this can only run after that pop-up has been inflated.
     */
    private void setRightClass(List<GoodsClassEr> list){
        rightClass.removeAllViews();
        if(list != null && list.size() != 0){
            for(int i = 0;i<list.size();i++)
            {
                View v = LayoutInflater.from(context).inflate(R.layout.ll_classright_item,null);
                // The row stores its group index as a tag so the grid click handler below can find
                // the group it belongs to.
                v.setTag(i);
                TextView title = (TextView) v.findViewById(R.id.tv_rightname);
                // grid and rightadapter are replaced on every loop pass, so after the loop they
                // refer to the last group only.
                grid = (GridView) v.findViewById(R.id.gv_classfy);
                rightadapter = new GoodsClassRightAdapter(list.get(i).getChildren(),context);
                grid.setAdapter(rightadapter);
                CommUtil.setGridViewHeightBasedOnChildren(grid);
                rightadapter.notifyDataSetChanged();
                title.setText(list.get(i).getTitle());
                rightClass.addView(v);
                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Tapping a third-level item makes its ID the new categoryId. Within the
                        // selected top-level entry, only the tapped item stays selected, across
                        // all groups. In every other top-level entry, all third-level selections
                        // are cleared. The tab shows the item's title, or the group title when the
                        // item is titled "全部". Then the pop-up closes and page 1 is reloaded with
                        // the dialog.
                        int index = (int) v.getTag();
                        GoodsClassSanji in = list.get(index).getChildren().get(position);
                        categoryId = in.getID();
                        for (int k = 0; k < leftdata.size(); k++)
                        {
                            if(leftdata.get(k).isSelect()) {
                                for (int i = 0; i < list.size(); i++) {
                                    if (i == index) {
                                        for (int j = 0; j < list.get(index).getChildren().size(); j++) {
                                            if (j == position) {
                                                list.get(index).getChildren().get(j).setSelect(true);
                                                if (list.get(index).getChildren().get(j).getTitle().equals("全部")) {
                                                    Sxiaoliang.setText(list.get(index).getTitle());
                                                } else {
                                                    Sxiaoliang.setText(list.get(index).getChildren().get(j).getTitle());
                                                }
                                            } else {
                                                list.get(index).getChildren().get(j).setSelect(false);
                                            }
                                        }
                                    } else {
                                        if (list.get(i).getChildren() != null && list.get(i).getChildren().size() != 0) {
                                            for (int j = 0; j < list.get(i).getChildren().size(); j++) {
                                                list.get(i).getChildren().get(j).setSelect(false);
                                            }
                                        }
                                    }
                                }
                            }else{
                                for(int x = 0;x<leftdata.get(k).getChildren().size();x++)
                                {
                                    if(leftdata.get(k).getChildren().get(x).getChildren() != null && leftdata.get(k).getChildren().get(x).getChildren().size() != 0)
                                    {
                                        for(int z = 0;z<leftdata.get(k).getChildren().get(x).getChildren().size();z++)
                                        {
                                            leftdata.get(k).getChildren().get(x).getChildren().get(z).setSelect(false);
                                        }
                                    }
                                }
                            }
                        }
                        AllPopwindow.dismiss();
                        isLoadmore = false;
                        pageIndex = 1;
                        initData(0);
                    }
                });
            }
        }else{
            // An empty or null group list leaves the pane empty and shows a toast.
            ToastUtil.INSTANCE.toast("么么哒！没有查询到分类哦!");
        }
    }

	/**
	 * Builds the two sort options once, "新品" with num 2 and "销量" with num 1, and returns the same
	 * list on every later call.
	 */
	private List<NearlyDataEntity> initdefalut()
	{
		if (defalutdata == null)
		{
			defalutdata = new ArrayList<NearlyDataEntity>();
			NearlyDataEntity newOption = new NearlyDataEntity();
			newOption.setSelect(false);
			newOption.setName("新品");
			newOption.setNum(2);
			defalutdata.add(newOption);
			NearlyDataEntity salesOption = new NearlyDataEntity();
            salesOption.setSelect(false);
            salesOption.setName("销量");
            salesOption.setNum(1);
            defalutdata.add(salesOption);
		}
		return defalutdata;
	}



	/**
	 * 全部分类弹窗
	 */
	@SuppressWarnings("deprecation")
	private void showPopupWindowAll(View view)
	{
		if (AllView == null)
		{
			AllView = LayoutInflater.from(context).inflate(R.layout.pop_goods_class_item, null);
			allList = (ListView) AllView.findViewById(R.id.lv_classfy);
			allList.setDivider(null);
            rightClass = (LinearLayout) AllView.findViewById(R.id.ll_right);
		}
        if(leftdata != null && leftdata.size() != 0)
        {
            leftadapter = new GoodsClassLeftAdapter(leftdata,context);
            allList.setAdapter(leftadapter);
            if(fatherId == 0)
            {
                setRightClass(leftdata.get(0).getChildren());
            }else{
                for(int i = 0;i<leftdata.size();i++)
                {
                    if(leftdata.get(i).getID() == fatherId){
                        setRightClass(leftdata.get(i).getChildren());
                    }
                }
            }
        }
		allList.setOnItemClickListener(new OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
                // Tapping a top-level entry only switches the highlighted entry and redraws its
                // groups; categoryId and the product list change only when a third-level item is
                // tapped.
                for(int i = 0;i<leftdata.size();i++){
                    if(i == position){
                        leftdata.get(i).setSelect(true);
                    }else{
                        leftdata.get(i).setSelect(false);
                    }
                }
                fatherId = leftdata.get(position).getID();
                fatherStr = leftdata.get(position).getTitle();
                leftadapter.notifyDataSetChanged();
                setRightClass(leftdata.get(position).getChildren());

			}
		});

		AllView.setOnClickListener(new OnClickListener()
		{

			@SuppressWarnings("deprecation")
			public void onClick(View v)
			{

				if (AllPopwindow.isShowing())
				{
					AllPopwindow.dismiss();
				}
			}

		});
		if (AllPopwindow == null)
		{
			AllPopwindow = new PopupWindow(AllView, ScreenUtils.INSTANCE.getScreenWidth(context), LayoutParams.MATCH_PARENT,true);
			AllPopwindow.setOnDismissListener(new OnDismissListener()
			{
				@SuppressWarnings("deprecation")
				public void onDismiss()
				{
                    // Closing the pop-up in any way puts back the downward arrow on the "all" tab.
                    Ivall.setImageDrawable(getResources().getDrawable(R.drawable.daosanjiao));
				}
			});

			AllPopwindow.setBackgroundDrawable(new ColorDrawable(
					0x55000000));
		}
		AllPopwindow.showAsDropDown(view);
	}

	/**
	 * 筛选弹窗
	 */
	@SuppressWarnings("deprecation")
	private void showPopupWindowSaixuan(View view)
	{
		if (SContentView == null)
		{
			SContentView = LayoutInflater.from(context).inflate(R.layout.listview_item_other_pop, null);
			Sleft = (ListView) SContentView.findViewById(R.id.lv_left);
			Sright = (ListView) SContentView.findViewById(R.id.lv_right);
			Rcancle = (RelativeLayout) SContentView.findViewById(R.id.rl_cancle);
			Rsure = (RelativeLayout) SContentView.findViewById(R.id.rl_sure);
			Sleft.setDivider(null);
			Sright.setDivider(null);
		}
		SleftAdapter = new NearlyLeftAdapter(Sleftdata, context);
		Sleft.setAdapter(SleftAdapter);
		Rcancle.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Cancel clears map and every child selection. Each group's subtitle is first set
				// to null and then set to "0" once for each child, so groups without children end
				// with null. specIds is left as it is and nothing is reloaded.
				map.clear();
				for (int i = 0; i < Sleftdata.size(); i++)
				{
					Sleftdata.get(i).setSubTitle(null);
					for (int j = 0; j < Sleftdata.get(i).getChildren().size(); j++)
					{
						Sleftdata.get(i).getChildren().get(j).setSelect(false);
						Sleftdata.get(i).setSubTitle("0");
					}
				}
				SleftAdapter.notifyDataSetChanged();
				if (SrightAdapter != null) SrightAdapter.notifyDataSetChanged();
				Sright.setAdapter(null);
				SpopupWindow.dismiss();
			}
		});
		Rsure.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
                isLoadmore = false;
                // Sure rebuilds specIds from the map values, joined by commas with the trailing
                // comma removed. For example, values "3:12" and "5:40" give "3:12,5:40". The order
                // of the values follows the HashMap and is not guaranteed. Both branches reload
                // page 1 with the dialog; when the spec groups are empty, only the pop-up closes.
                if (Sleftdata != null && Sleftdata.size() != 0)
                {
                    specIds = "";
                    pageIndex = 1;
                    Collection c = map.values();
                    Iterator it = c.iterator();
                    for (; it.hasNext(); )
                    {
                        Object value = it.next();
                        specIds = specIds + value + ",";
                    }
                    if(!TextUtils.isEmpty(specIds))
                    {
                        specIds = specIds.substring(0, specIds.length() - 1);
                       XLog.e("devlog","规格id"+specIds);
                        if(data != null && data.size() != 0)
                        {
                            data.clear();
                            data = null;
                        }
                        initData(0);
                    }else{
                        initData(0);
                    }
                }
                SpopupWindow.dismiss();
            }

		});
		SContentView.setOnClickListener(new OnClickListener()
		{

			@SuppressWarnings("deprecation")
			public void onClick(View v)
			{

				if (SpopupWindow.isShowing())
				{
					SpopupWindow.dismiss();
				}
			}
		});

		Sleft.setOnItemClickListener(new OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									final int position, long id)
			{
                // Remembers the tapped group by index and by title. The title is the key in map,
                // and a put with an empty value registers the group before any child is chosen.
                // The group's children are then shown in the right list.
                fatherIndex = position;
                saixuanFatherId = Sleftdata.get(position).getTitle();
                map.put(Sleftdata.get(position).getTitle(), "");
                for (int i = 0; i < Sleftdata.size(); i++)
                {
                    if (i == position)
                    {
                        Sleftdata.get(i).setSelect(true);
                    } else
                    {
                        Sleftdata.get(i).setSelect(false);
                    }
                }
                initSRight(Sleftdata.get(position)
                        .getChildren());
                	SleftAdapter.notifyDataSetChanged();
                // Logs the selection flag of every group on each tap.
                for (int j = 0; j < Sleftdata.size(); j++)
                {
                    XLog.e("devlog","当前是否选中"+Sleftdata.get(j).isSelect());
                }
            }
        });

		Sright.setOnItemClickListener(new OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									final int position, long id)
			{

			    // Each child's type is a colon-separated string. Its second part is appended to
			    // specIds and kept in saixuanChildId, while the full string is stored in map under
			    // the current group title. Sure later rebuilds specIds from map alone.
			    specIds = specIds + Srightdata.get(position).getType().split(":")[1];
                saixuanChildId = Srightdata.get(position).getType().split(":")[1];
                map.put(saixuanFatherId,
                        Srightdata.get(position).getType());//拿到筛选数据
                for (int i = 0; i < Sleftdata.size(); i++)
                {
                    if(i == fatherIndex)
                    {
                        Sleftdata.get(fatherIndex).setSubTitle(Srightdata.get(position).getTitle());
                    }
                    SleftAdapter.notifyDataSetChanged();
                }
                // The tapped child toggles, so tapping it again deselects it, and every other
                // child in the group is cleared, which allows at most one choice per group.
                for (int i = 0; i < Srightdata.size(); i++)
                {
                    if (i == position)
                    {
                        if (Srightdata.get(i).isSelect())
                        {
                            Srightdata.get(i).setSelect(false);
                        } else
                        {
                            Srightdata.get(i).setSelect(true);
                        }
                    } else
                    {
                        Srightdata.get(i).setSelect(false);
                    }
                }
                SrightAdapter.notifyDataSetChanged();
                // When the toggle left nothing selected in the group, its subtitle is cleared and
                // its map entry removed, so a child tapped twice does not add a filter.
                if (isCheck(Sleftdata.get(fatherIndex).getChildren()))
                {
                    Sleftdata.get(fatherIndex).setSubTitle("");
                    map.remove(Sleftdata.get(fatherIndex).getTitle());
                }
                SleftAdapter.notifyDataSetChanged();
            }
        });

		// Created once with the same full-width, focusable, dimmed setup as the other pop-ups; its
		// dismiss listener does nothing.
		if (SpopupWindow == null)
		{
			SpopupWindow = new PopupWindow(SContentView, ScreenUtils.INSTANCE.getScreenWidth(context), LayoutParams.MATCH_PARENT,
					true);
			SpopupWindow.setOnDismissListener(new OnDismissListener()
			{

				@SuppressWarnings("deprecation")
				public void onDismiss()
				{
				}
			});

			SpopupWindow.setBackgroundDrawable(new ColorDrawable(
					0x55000000));
		}
		SpopupWindow.showAsDropDown(view);
	}

	/**
	 * Returns true when no child is selected, which includes an empty list, and returns false at
	 * the first selected child.
	 */
	private boolean isCheck(List<Children> da)
	{
		for (int i = 0; i < da.size(); i++)
		{
			if (da.get(i).isSelect())
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Points the right list at the tapped group's own child list, so selection changes are written
	 * straight into the Sleftdata entries.
	 */
	private void initSRight(List<Children> shuju)
	{
		Srightdata = shuju;
		SrightAdapter = new NearlyRightAdapter(Srightdata, context);
		Sright.setAdapter(SrightAdapter);
		SrightAdapter.notifyDataSetChanged();
	}
    /**
     * 获取分类筛选规格列表
     */
    public void CategorySpecList(int categoryId){
        RequestParams params = new RequestParams(Protocol.getCategorySpecList());
        params.addQueryStringParameter("currentDate", CommUtil.getCurrentDate());
        params.addBodyParameter("isResponseJson", Integer.toString(1));
        params.addBodyParameter("loginType","App_Android");
        params.addQueryStringParameter("categoryId",Integer.toString(categoryId));
        try {
            params.addQueryStringParameter("roundNumber",CommonUtil.INSTANCE.getRandom(CommUtil.getCurrentDate() + Integer.toString(categoryId)));

        x.http().get(params,
                new Callback.CommonCallback<String>()
                {

                    @Override
                    public void onCancelled(
                            CancelledException cex)
                    {
                    }

                    @Override
                    public void onError(
                            Throwable ex,
                            boolean isOnCallback)
                    {
                        // Only HttpException errors are shown to the user; any other failure is
                        // silent.
                        if (ex instanceof HttpException)
                        { // 网络错误
                            HttpException httpEx = (HttpException) ex;
                            int responseCode = httpEx.getCode();
                            String responseMsg = httpEx.getMessage();
                            ToastUtil.INSTANCE.toast(httpEx.getMessage());
                        }
                    }

                    @Override
                    public void onFinished()
                    {
                    }

                    @Override
                    public void onSuccess(String result)
                    {
                        Gson gson = new Gson();
                        ShopOrGoodsClassJson json = gson.fromJson(result,ShopOrGoodsClassJson.class);
                        if(json.getState() == 1)
                        {
                            if(json.getDatas() != null && json.getDatas().size() != 0)
                            {
                                // The new groups replace Sleftdata entirely, and then the choices
                                // saved in map are applied again. In each group whose title is a
                                // key in map, the child whose type equals the stored value is
                                // selected and its title becomes the group subtitle, so filters
                                // survive a reload.
                                Sleftdata = json.getDatas();
                                if (map.size() > 0)
                                {
                                    Set<String> keySet = map.keySet();
                                    for (int i = 0; i < Sleftdata.size(); i++)
                                    {
                                        for (String keyName : keySet)
                                        {
                                            if (Sleftdata.get(i).getTitle().equals(keyName))
                                            {
                                                for (int j = 0; j < Sleftdata.get(i)
                                                        .getChildren().size(); j++)
                                                {
                                                    if (map.get(keyName).equals(Sleftdata.get(i)
                                                            .getChildren().get(j).getType()))
                                                    {
                                                        Sleftdata.get(i)
                                                                .getChildren().get(j).setSelect(true);
                                                        Sleftdata.get(i).setSubTitle(Sleftdata.get(i)
                                                                .getChildren().get(j).getTitle());
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }else{
                                ToastUtil.INSTANCE.toast("暂无分类信息!");
                            }
                        }else{
                            ToastUtil.INSTANCE.toast(json.getMessage());
                        }
                    }
                });
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }
    /**
     * 根据地区名称获取地区信息
     */
    public void GetAreaByArea(String areas,int levelType){
        RequestParams params = new RequestParams(Protocol.getGetAreaByArea());
        params.addBodyParameter("currentDate", CommUtil.getCurrentDate());
        params.addBodyParameter("isResponseJson", Integer.toString(1));
        params.addBodyParameter("loginType","App_Android");
        params.addBodyParameter("areas",areas);
        params.addBodyParameter("levelType",Integer.toString(levelType));
        try {
        params.addBodyParameter("roundNumber",CommonUtil.INSTANCE.getRandom(CommUtil.getCurrentDate() + areas + Integer.toString(levelType)));
        x.http().post(params,
                new Callback.CommonCallback<String>()
                {

                    @Override
                    public void onCancelled(
                            CancelledException cex)
                    {
                    }

                    @Override
                    public void onError(
                            Throwable ex,
                            boolean isOnCallback)
                    {
                        if (ex instanceof HttpException)
                        { // 网络错误
                            HttpException httpEx = (HttpException) ex;
                            int responseCode = httpEx.getCode();
                            String responseMsg = httpEx.getMessage();
                            ToastUtil.INSTANCE.toast(httpEx.getMessage());
                        }
                    }

                    @Override
                    public void onFinished()
                    {
                    }

                    @Override
                    public void onSuccess(String result)
                    {
                        try
                        {
                            JSONObject object = new JSONObject(result);
                            // State 1 is success; any other value shows the server's "Message"
                            // text.
                            if(object.getInt("State") == 1)
                            {
                                JSONArray array = object.getJSONArray("Datas");
                                if(array != null && array.length() != 0)
                                {
                                    JSONObject object2 = array.getJSONObject(0);
                                    areaCode = object2.getString("ID");
                                }else{
                                    ToastUtil.INSTANCE.toast("暂未查询到此地区!");
                                }
                            }else{
                                ToastUtil.INSTANCE.toast(object.getString("Message"));
                            }
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }
}
