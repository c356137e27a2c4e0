/*
 * Shows a channel's shop list under an ad banner and a menu grid, with three drop-down filters for
 * category, area or distance, and sort order. initView turns the intent extras into category ids
 * and starts the area lookup, menu and ad requests. Every reply comes back through
 * onBusinessResponse, switched on the request code sent with it. The filters write the shared
 * fields categoryId, areaStr and filedOrder, then call initData(0), which restarts at page 1;
 * onLoadMore raises pageIndex and calls initData(1), so the code-10 reply appends. isShow records
 * whether a filter hid the header, so back restores it before finishing.
 */
package com.alnorex.manji.ui.business;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.Myapplication;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.DefaultAdapter;
import com.alnorex.manji.adapter.FoodDrinkAdapter;
import com.alnorex.manji.adapter.IndexClassAdapter;
import com.alnorex.manji.adapter.NearlyLeftAdapter;
import com.alnorex.manji.adapter.NearlyRightAdapter;
import com.alnorex.manji.adapter.SelectAreaAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.cache.ACache;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.AdvertBannerList;
import com.alnorex.manji.entity.AdvertisementBean;
import com.alnorex.manji.entity.Children;
import com.alnorex.manji.entity.IndexDatas;
import com.alnorex.manji.entity.NewMableLikeData;
import com.alnorex.manji.entity.ShopOrGoodsClassData;
import com.alnorex.manji.entity.WaimaiData;
import com.alnorex.manji.entity.WaimaiJson;
import com.alnorex.manji.model.IndexModel;
import com.alnorex.manji.model.SubpagesModel;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.views.Rollviewpager;
import com.alnorex.manji.xlistview.XListView;
import com.kotlin.base.utils.RouteUtils;
import com.kotlin.base.utils.SPUtil;
import com.kotlin.base.utils.ScreenUtils;
import com.kotlin.base.utils.ToastUtil;
import com.quavivel.map.entity.NearlyDataEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @类说明 外卖专区  外卖也当综合的那种
 */
public class BusinessSpecialActivity extends BaseActivity implements
        XListView.IXListViewListener, IndexClassAdapter.OnIndexGridviewListener {


    private View contentView;
    ListView left, right;
    private PopupWindow popupWindow;
    private Button Bseach;
    private ImageView Iseach;
    private ImageView back;
    /**
     * Holds the intent "url" extra; initView reduces it to its second comma-separated segment and
     * then parses the ids out of it.
     */
    private String indexValue = "";
    private String name = "";
    //分类ID
    private int menuId = 0;
    /**
     * Shops shown in the list. When it is null, the next successful code-10 reply builds a new
     * FoodDrinkAdapter; otherwise that reply appends to the current adapter.
     */
    List<NewMableLikeData.DatasBean> nearlyData;
    XListView xlist;
    /**
     * Name of the district last picked in the left area list; setAreaData marks the district with
     * this name as selected.
     */
    private String qu = "";
    /**
     * Name of the row last picked in the right area list; the code-4 reply marks the sub-area with
     * this name as selected.
     */
    private String zheng = "";
    /**
     * Distance choices for the right list while the left "附近" row is selected. A picked name
     * becomes the first part of areaStr, and "默认" is sent as "0".
     */
    private String[] fujin = new String[]{"默认", "0.5km", "1km", "2km", "5km", "10km"};
    //地址缓存
    private String cacheAddress = "";
    //判断是否是第一次加载
    private boolean isFristLoad = true;
    /**
     * Label of the category filter; it shows the chosen child title, or the parent title when no
     * child or the child "全部" is chosen.
     */
    TextView tvAll;
    private RelativeLayout all, nearly, defalut;
    private ImageView iv_all, iv_nearly, iv_defalut;
    TextView Tvnearly;
    TextView Tvdefalut;
    /**
     * Each popup is built on its first use and reused afterwards; its dismiss listener resets the
     * arrow of its filter.
     */
    private PopupWindow otherpopupWindow, defalutpopupWindow;
    private View otherContentView, defalutView;
    ListView otherleft, otherright, defalutlist;
    //左侧二级分类
    List<ShopOrGoodsClassData> leftdata;
    //右侧三级分类数据
    List<Children> rightdata;
    /**
     * Adapters for the left and right lists of the category popup; they are rebuilt whenever the
     * popup or a parent changes.
     */
    NearlyLeftAdapter leftAdapter;
    NearlyRightAdapter rightAdapter;
    //附近左侧一级菜单数据
    private List<HashMap<String, String>> areaLeftdata;
    //区域右侧数据
    private List<HashMap<String, String>> arearightdata;
    //区域左侧adapter
    private SelectAreaAdapter areaLeftadapter;
    //区域右侧adapter
    private SelectAreaAdapter areaRightadapter;
    //判断是否是融安或者是代表其他区域
    private String nearlyStr = "";
    //父级id 融安
    private String nearlyFather = "";
    //头部广告
    private Rollviewpager mAdView;
    //按钮组
    private GridView fenlei;
    //判断是否是附近左侧是数据库的数据还是数据源的数据
    private boolean isFrist = true;
    //是否展示附近区域列表
    private int showArea = 99;
    //小组列表ID
    private int FatherId = -1;
    /**
     * Id of the chosen child category, or -1 for none; setClassData selects the child with this
     * id.
     */
    private int ChildId = -1;
    //筛选条件的第一个文字
    private String allStr = "";
    /**
     * Title of the chosen parent category, shown on tvAll when the child picked is "全部".
     */
    private String fatherStr = "";
    /**
     * Position of the parent whose id matches FatherId, recorded by setClassData.
     */
    private int index = 0;
    /**
     * Sort options, built once by initdefalut and reused so the selection survives reopening the
     * popup.
     */
    List<NearlyDataEntity> defalutdata;
    DefaultAdapter defaultadapter;
    /**
     * Category sent to NearShop: the child id when one is known, otherwise the parent id; 0 until
     * the url or a pick sets it.
     */
    private int categoryId = 0;
    //区域id
    private String areaStr = "";
    //关键词搜索
    private String search = "";
    /**
     * Cache handle obtained in initView from ACache.get.
     */
    ACache mCache;
    private IndexModel model;
    private Context context;
    /**
     * Coordinates sent with each shop request; initView replaces this default with the stored
     * "cood" value or with an empty string.
     */
    private String coord = ",";
    /**
     * Sort code sent to NearShop. It starts at 2, and the sort popup sets it to an option's Num (0
     * or 1).
     */
    private int filedOrder = 2;
    //    每页多少条数据
    private int pageSize = 20;
    //页码
    private int pageIndex = 1;
    private SubpagesModel sub_model;
    FoodDrinkAdapter adapter;
    /**
     * Tells the code-10 handler whether an empty reply ends paging (true) or means the filters
     * matched nothing (false).
     */
    private boolean isLoadMore = false;
    private boolean isCooseAddress = false;
    private String Sall = "";
    private TextView title;
    private LinearLayout ll;
    /**
     * Sub-area code appended after the distance in areaStr when a distance row is picked.
     */
    private String areaCode = "";
    private String cacheArea = "";
    private boolean isClickSelectArea = false;
    private AlertDialog dialog;
    private String shopChannel;
    /**
     * Menu grid entries taken from the code-6 reply.
     */
    private List<IndexDatas.DataBean.NavigationListBean> data;
    private IndexClassAdapter spceadapter;
    /**
     * Panel shown in place of the list when the site-status check (code 3) returns a status other
     * than 1.
     */
    private LinearLayout showTishi;
    /**
     * Picture urls of the ads in the first ad place, refilled by setAdvertisement.
     */
    private ArrayList<String> mImageUrl = null;
    private AdvertisementBean adData;
    private Myapplication application;
    private List<AdvertBannerList> banerlist;
    private WaimaiData da;
    private String[] urls;
    private ImageView back_top;
    /**
     * True while the banner and grid are visible; the filters set it false, and back restores the
     * header before it finishes the screen.
     */
    private boolean isShow = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_special;
    }

    /**
     * Each request passes its own code as its first argument, and the reply arrives here with that
     * code. The cases parse different envelopes: codes 3 and 2 read "State"/"Datas", codes 1, 4
     * and 5 read "Code"/"Data".
     */
    @Override
    public void onBusinessResponse(String json, int code) {
        switch (code) {//综合分类
            case 1:
                setClassData(json);
                break;
            case 2://区域数据
                setAreaData(json);
                break;
            case 3://验证站点状态
                // Status 1 shows the list and reloads page 1 for the newly chosen area; any other
                // status hides the list behind showTishi.
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.getInt("State") == 1) {
                        JSONObject data = object.getJSONObject("Datas");
                        int status = data.getInt("Status");
                        if (status == 1) {
                            initData(0);
                            showTishi.setVisibility(View.GONE);
                            xlist.setVisibility(View.VISIBLE);
                        } else {
                            showTishi.setVisibility(View.VISIBLE);
                            xlist.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtil.INSTANCE.toast(object.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 4://获取区域右侧数据
                // The right list is rebuilt from scratch. Its first row has id "-2", which the
                // right-list click handler treats as "the whole district".
                arearightdata = new ArrayList<HashMap<String, String>>();//及时清空后
                HashMap<String, String> maps = new HashMap<>();

                try {

                    JSONObject object = new JSONObject(json);

                    HashMap<String, String> eneity1 = new HashMap<String, String>();
                    eneity1.put("id", "-2");
                    eneity1.put("name", "全部");
                    eneity1.put("select", "0");
                    arearightdata.add(eneity1);

                    if (object.getInt("Code") == 1) {
                        JSONArray array = object.getJSONArray("Data");
                        if (array == null || array.length() == 0) {
                            ToastUtil.INSTANCE.toast("还木有地址哦!");
                        } else {
                            for (int i = 0; i < array.length(); i++) {
                                HashMap<String, String> eneity = new HashMap<String, String>();
                                JSONObject object1 = array.optJSONObject(i);
                                // A row keeps the area "Code" as its id, and "ID" goes to the
                                // "areaId" preference. Each row overwrites that preference, so the
                                // last row's ID is what remains.
                                eneity.put("id", object1.getString("Code"));
                                SPUtil.INSTANCE.putString("areaId", object1.getString("ID"));
                                eneity.put("name", object1.getString("Name"));
                                if (object1.getString("Name").equals(zheng)) {
                                    eneity.put("select", "1");
                                } else {
                                    eneity.put("select", "0");
                                }
                                arearightdata.add(eneity);
                            }

                            // The adapter is replaced only when the array has rows; on an empty
                            // array the right list keeps its previous adapter and a toast is
                            // shown.
                            areaRightadapter = new SelectAreaAdapter(arearightdata, context);
                            right.setAdapter(areaRightadapter);
                            areaRightadapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtil.INSTANCE.toast(object.getString("Desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                break;
            // Appends the first area's code to areaStr. If areaStr already holds "0," (as initView
            // sets it in the "Area" branch), code "123" gives "0,123", the default-distance form
            // built by the right-list handler.
            case 5://获取当前所在区域
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.getInt("Code") == 1) {
                        JSONArray array = object.getJSONArray("Data");
                        if (array == null || array.length() == 0) {
                            ToastUtil.INSTANCE.toast("暂未查询到此地区!");
                        } else {
                            JSONObject object1 = array.getJSONObject(0);
                            //当前所在地区一级
                            areaStr += object1.getString("Code");
                            // The first page of shops is requested here, so the list fills only
                            // after the current area is known.
                            initData(0);
                        }
                    } else {
                        ToastUtil.INSTANCE.toast(object.getString("Desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Builds the menu grid from the code-6 reply. CommUtil sizes the grid from its
            // children because the grid sits inside the list header.
            case 6:
                Gson gson1 = new Gson();
                WaimaiJson wai_Json = gson1.fromJson(json, WaimaiJson.class);
                if (wai_Json.getCode() == 1) {
                    da = wai_Json.getDatas();
                    banerlist = da.getAdvertBannerList();
                    data = da.getMenuList();
                    spceadapter = new IndexClassAdapter(data, BusinessSpecialActivity.this);
                    // Clicks on grid items come back to onGridviewItemClick.
                    spceadapter.setonAdapterOnclick(BusinessSpecialActivity.this);
                    fenlei.setAdapter(spceadapter);
                    CommUtil.setGridViewHeightBasedOnChildren(fenlei);
                    spceadapter.notifyDataSetChanged();
                } else ToastUtil.INSTANCE.toast(wai_Json.getDesc());

                break;
            case 7://广告解析
                try {
                    if (!TextUtils.isEmpty(json)) {
                        setAdvertisement(json);
                    } else
                        ToastUtil.INSTANCE.toast("广告获取失败");


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Empty page: during load-more it ends paging; otherwise it clears the list and sets
            // nearlyData to null, so the next success starts a new adapter.
            case 10:
                Gson gson = new Gson();
                NewMableLikeData bean = gson.fromJson(json, NewMableLikeData.class);
                if (bean.getCode() == 1) {
                    if (bean.getDatas() == null || bean.getDatas().size() == 0) {//附近没有店铺啦
                        if (isLoadMore) {
                            ToastUtil.INSTANCE.toast("加载完毕!");
                            xlist.setPullLoadEnable(false);
                        } else {
                            xlist.setAdapter(null);
                            nearlyData = null;
                            xlist.setPullLoadEnable(false);
                            ToastUtil.INSTANCE.toast("糟糕！没查询到附近商家，换个查询条件试试!");
                        }
                    } else {
                        // nearlyData is null for a first page, because every filter pick and the
                        // empty-result branch set it so; a new adapter then replaces the one set
                        // in initView.
                        if (nearlyData == null) {
                            nearlyData = bean.getDatas();
                            adapter = new FoodDrinkAdapter(nearlyData, context);
                            adapter.notifyDataSetChanged();
                            xlist.setAdapter(adapter);
                        } else {
                            adapter.addData(bean.getDatas());
                            adapter.notifyDataSetChanged();
                        }
                    }

                } else {
                    ToastUtil.INSTANCE.toast(bean.getDesc());
                    // A failed page rolls pageIndex back, so the next load-more asks for the same
                    // page again. Example: page 3 fails, pageIndex returns to 2, and the next
                    // onLoadMore requests 3.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                }
                break;
        }
    }

    @Override
    public void initView() {
        context = this;
        dialog = new SpotsDialog(this);
        back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(BusinessSpecialActivity.this);
        xlist = (XListView) findViewById(R.id.lv_list);
        showTishi = (LinearLayout) findViewById(R.id.show_tishi);
        // ListView needs header views added before setAdapter, which happens further down.
        xlist.addHeaderView(LayoutInflater.from(context).inflate(R.layout.business_special_head, null));
        //侧拉刷新
        xlist.setXListViewListener(this);
        xlist.setPullLoadEnable(true);
        xlist.setPullRefreshEnable(true);

        xlist.setOnScrollListener(onScrollListener);

        title = (TextView) findViewById(R.id.tv_title);
        //内容配置渠道
        shopChannel = getIntent().getStringExtra("shopChannel");
        name = getIntent().getStringExtra("name");
        title.setText(name);
        menuId = getIntent().getIntExtra("menuId", 0);
        // The "url" extra carries the category ids in the form parsed below.
        indexValue = getIntent().getStringExtra("url");

        Bseach = (Button) findViewById(R.id.bt_seach);
        Bseach.setOnClickListener(BusinessSpecialActivity.this);
        back_top = (ImageView) findViewById(R.id.back_top);
        back_top.setOnClickListener(BusinessSpecialActivity.this);
        mImageUrl = new ArrayList<>();
        mAdView = (Rollviewpager) findViewById(R.id.add_view);
        int j = ScreenUtils.INSTANCE.getScreenWidth(this);
        // The banner keeps an 11:25 height-to-width ratio; a 1080 px wide screen gives 1080 * 11 /
        // 25 = 475 px (integer division).
        mAdView.setHeight(j * 11 / 25);
        fenlei = (GridView) findViewById(R.id.gv_list);
        mCache = ACache.get(context);

        model = new IndexModel(context);

        sub_model = new SubpagesModel(context);
        //经纬度数据
        if (!TextUtils.isEmpty(SPUtil.INSTANCE.getString("cood", ""))) {
            // A stored coordinate is used as is; with none stored, coord becomes empty instead of
            // keeping its "," default.
            coord = SPUtil.INSTANCE.getString("cood", "");
        } else {
            coord = "";
        }
        ll = (LinearLayout) findViewById(R.id.ll);
        all = (RelativeLayout) findViewById(R.id.rl_all);
        all.setOnClickListener(BusinessSpecialActivity.this);
        nearly = (RelativeLayout) findViewById(R.id.rl_nearly);
        nearly.setOnClickListener(BusinessSpecialActivity.this);
        defalut = (RelativeLayout) findViewById(R.id.rl_defalut);
        defalut.setOnClickListener(BusinessSpecialActivity.this);
        iv_all = (ImageView) findViewById(R.id.iv_all);
        iv_nearly = (ImageView) findViewById(R.id.iv_nearly);
        iv_defalut = (ImageView) findViewById(R.id.iv_defalut);
/****************************第一次加载的展示*****************************************/
        if (!TextUtils.isEmpty(indexValue)) {
            // Only the second comma-separated segment is kept, so the url must contain a comma.
            String menu[] = indexValue.split(",");
            indexValue = menu[1];
        }
        if (!TextUtils.isEmpty(indexValue)) {
            // Examples: "12:34:0" gives categoryId 34, FatherId 12, ChildId 34. "12:0:0" gives
            // categoryId 12 and FatherId 12, with ChildId left at -1. "12:34:5" takes the outer
            // else and gives the same result as the first example.
            if (indexValue.split(":").length == 3) {//大类id:小类id:第三段
                if (Integer.valueOf(indexValue.split(":")[2]) == 0) {
                    if (Integer.valueOf(indexValue.split(":")[1]) == 0) {//只有大类的那种
                        categoryId = Integer.valueOf(indexValue.split(":")[0]);
                        FatherId = Integer.valueOf(indexValue.split(":")[0]);
                    } else {
                        categoryId = Integer.valueOf(indexValue.split(":")[1]);//categoryId放小id
                        FatherId = Integer.valueOf(indexValue.split(":")[0]);
                        ChildId = Integer.valueOf(indexValue.split(":")[1]);
                    }
                } else {//即有大分类也有小分类的
                    categoryId = Integer.valueOf(indexValue.split(":")[1]);//categoryId放小id
                    FatherId = Integer.valueOf(indexValue.split(":")[0]);
                    ChildId = Integer.valueOf(indexValue.split(":")[1]);
                }
            } else if (indexValue.split(":").length == 2) {//大类id:小类id
                if (Integer.valueOf(indexValue.split(":")[1]) == 0) {//只有大类的那种
                    categoryId = Integer.valueOf(indexValue.split(":")[0]);
                    FatherId = Integer.valueOf(indexValue.split(":")[0]);
                } else {
                    categoryId = Integer.valueOf(indexValue.split(":")[1]);//categoryId放小id
                    FatherId = Integer.valueOf(indexValue.split(":")[0]);
                    ChildId = Integer.valueOf(indexValue.split(":")[1]);
                }
            }
        }

        // nearlyData is still null here, so this adapter starts empty until the first code-10
        // reply replaces it.
        adapter = new FoodDrinkAdapter(nearlyData, context);
        xlist.setDivider(null);
        xlist.setAdapter(adapter);
        //item单机事件
        xlist.setOnItemClickListener(itemClickListener);
        tvAll = (TextView) findViewById(R.id.tv_all);
        tvAll.setText("" + getIntent().getStringExtra("name"));

        Tvdefalut = (TextView) findViewById(R.id.tv_defalut);
        Tvnearly = (TextView) findViewById(R.id.tv_nearly);
/***********************没用缓存的方法******************************************/
        if (TextUtils.isEmpty(SPUtil.INSTANCE.getString("addressName1", ""))) {
            String Locaddress = SPUtil.INSTANCE.getString("Area", "");
            if (!TextUtils.isEmpty(Locaddress)) {
                model.GetAreaByArea(5, this, Locaddress, 1);// 获取列表显示的地区要传当前城市编码
                areaStr = "0,";
            } else {
                ToastUtil.INSTANCE.toast("暂无地址信息!");
            }
        } else {
            model.GetAreaByArea(5, this, SPUtil.INSTANCE.getString("addressName1", ""), 1);// 获取列表显示的地区要传当前城市编码
        }
        //获取分类菜单数据
        model.DistributionIndex(6, this, xlist, menuId);
        // The grid (code 6) and ad (code 7) requests are issued alongside the area lookup; each
        // reply is handled on its own.
        model.GetAdvertisement(7, this, CommUtil.GetAdAreaId(context), shopChannel);


    }

    /**
     * 获取ScrollView滚动的Y值获取第一个Item，如果为空，则是没有滚动，直接返回0即可。
     *
     * @return 滚动的Y值
     */
    public int getScrollY() {
        // The offset is estimated by assuming every row is as tall as the first visible one.
        // Example: position 3, height 200, top -50 gives 50 + 600 = 650.
        View c = xlist.getChildAt(0);
        if (c == null) {
            return 0;
        }

        int firstVisiblePosition = xlist.getFirstVisiblePosition();
        int top = c.getTop();

        return -top + firstVisiblePosition * c.getHeight();
    }


    //综合分类数据处理
    private void setClassData(String json) {
        // Parses the category tree (parents with "childen"), marks the selection from FatherId and
        // ChildId, updates tvAll, then opens the category popup. It is called with the code-1
        // reply or with the cached copy.
        try {
            JSONObject object = new JSONObject(json);
            if (object.getInt("Code") == 1) {
                // The raw reply is cached, so later taps on the category filter parse it locally
                // instead of requesting it again.
                SPUtil.INSTANCE.putString("nearlyClassData", json);
                JSONArray array = object.getJSONArray("Data");
                if (array != null && array.length() != 0) {
                    leftdata = new ArrayList<ShopOrGoodsClassData>();
                    //                一级分类
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object3 = array.getJSONObject(i);
                        ShopOrGoodsClassData da = new ShopOrGoodsClassData();
                        da.setID(object3.getInt("Id"));
                        da.setTitle(object3.getString("title"));
                        da.setCount(object3.getInt("count"));
//                        二级分类
                        List<Children> shuju = new ArrayList<Children>();
                        JSONArray array2 = object3.getJSONArray("childen");
                        // A parent without children is kept with an empty child list after a
                        // toast.
                        if (array2 == null || array2.length() == 0) {
                            ToastUtil.INSTANCE.toast("暂无分类信息!");
                        } else {
                            for (int j = 0; j < array2.length(); j++) {
                                JSONObject object4 = array2.getJSONObject(j);
                                Children in = new Children();
                                in.setID(object4.getInt("Id"));
                                in.setTitle(object4.getString("title"));
                                in.setCount(object4.getInt("count"));
                                // The child matching ChildId is preselected, and its title becomes
                                // the filter label unless it is "全部".
                                if (object4.getInt("Id") == ChildId) {//右侧第一个
                                    in.setSelect(true);
                                    if (!object4.getString("title").equals("全部")) {
                                        tvAll.setText(object4.getString("title"));
                                    }
                                } else {
                                    in.setSelect(false);
                                }
                                shuju.add(in);
                            }
                        }

                        da.setChildren(shuju);
                        // The parent matching FatherId is selected and its title stored; its title
                        // goes on tvAll only when no child was chosen.
                        if (object3.getInt("Id") == FatherId) {
                            index = i;
                            da.setSelect(true);

                            allStr = object3.getString("title");
                            fatherStr = object3.getString("title");
                            if (ChildId == -1) {
                                tvAll.setText(object3.getString("title"));
                            }
                        } else if (FatherId == -1) {
                            if (i == 0) {
                                da.setSelect(true);
                                fatherStr = array.getJSONObject(i).getString("title");
                            } else {
                                da.setSelect(false);
                            }
                        } else {
                            da.setSelect(false);
                        }
                        leftdata.add(da);
                    }
                    // The popup opens on every parse, so the cached path shows it at once and the
                    // code-1 path shows it when the reply arrives.
                    showPopupWindowOther(ll, leftdata);
                }
            } else {
                ToastUtil.INSTANCE.toast(object.getString("Desc"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void AddListener(View v) {
        int id = v.getId();
        // The back icon works like the hardware back key: first it brings the hidden header back,
        // and only then does it finish.
        if (id == R.id.iv_back) {
            if (isShow) {
                finish();
            } else {

                isShow = true;
                mAdView.setVisibility(View.VISIBLE);
                fenlei.setVisibility(View.VISIBLE);

            }
//            综合分类
        } else if (id == R.id.rl_all) {
            isShow = false;
            mAdView.setVisibility(View.GONE);
            fenlei.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(SPUtil.INSTANCE.getString("nearlyClassData", ""))) {
                setClassData(SPUtil.INSTANCE.getString("nearlyClassData", ""));
            } else {
                dialog.show();
                model.ShopCategoryList(1, this, dialog, 1);
            }
            // The highlight is applied only when a category tree is already loaded, so a first tap
            // that waits on the request leaves the colors unchanged.
            if (leftdata == null || leftdata.size() == 0) {

            } else {
                tvAll.setTextColor(getResources().getColor(R.color.huadong));
                Tvdefalut.setTextColor(getResources().getColor(R.color.black));
                Tvnearly.setTextColor(getResources().getColor(R.color.black));
                iv_all.setImageDrawable(getResources().getDrawable(R.drawable.zhengsanjiao));
                iv_defalut.setImageDrawable(getResources().getDrawable(R.drawable.daosanjiaoblack));
                iv_nearly.setImageDrawable(getResources().getDrawable(R.drawable.daosanjiaoblack));
            }
//            区域数据加载
        } else if (id == R.id.rl_nearly) {
            // The districts come only from a code-2 reply (setAreaData), which no request of
            // this screen asks for; with none, say so as setAreaData does for an empty list.
            if (areaLeftdata == null || areaLeftdata.size() == 0) {
                ToastUtil.INSTANCE.toast("还木有地址哦!");
                return;
            }
            isClickSelectArea = true;
            isShow = false;
            mAdView.setVisibility(View.GONE);
            fenlei.setVisibility(View.GONE);
            String arr2[] = SPUtil.INSTANCE.getString("addressName", "").split(",");
            if (isFristLoad) {
                cacheAddress = SPUtil.INSTANCE.getString("addressName", "");
            } else {
                cacheAddress.equals(SPUtil.INSTANCE.getString("addressName", "").split(","));
            }
            // The area popup is built from areaLeftdata, which the check above guarantees is
            // non-empty.
            showPopupWindow(ll);
            tvAll.setTextColor(getResources().getColor(R.color.black));
            Tvdefalut.setTextColor(getResources().getColor(R.color.black));
            Tvnearly.setTextColor(getResources().getColor(R.color.huadong));
            iv_nearly.setImageDrawable(getResources().getDrawable(R.drawable.zhengsanjiao));
            iv_all.setImageDrawable(getResources().getDrawable(R.drawable.daosanjiaoblack));
            iv_defalut.setImageDrawable(getResources().getDrawable(R.drawable.daosanjiaoblack));
//            排序
        } else if (id == R.id.rl_defalut) {
            isShow = false;
            mAdView.setVisibility(View.GONE);
            fenlei.setVisibility(View.GONE);
            showPopupWindDefalut(ll);
            tvAll.setTextColor(getResources().getColor(R.color.black));
            Tvdefalut.setTextColor(getResources().getColor(R.color.huadong));
            Tvnearly.setTextColor(getResources().getColor(R.color.black));
            iv_defalut.setImageDrawable(getResources().getDrawable(R.drawable.zhengsanjiao));
            iv_nearly.setImageDrawable(getResources().getDrawable(R.drawable.daosanjiaoblack));
            iv_all.setImageDrawable(getResources().getDrawable(R.drawable.daosanjiaoblack));

//            搜索
        } else if (id == R.id.bt_seach) {
            RouteUtils.INSTANCE.searchActivity("", "", 0, 1).navigation();
        } else if (id == R.id.back_top) {
            back_top.setVisibility(View.GONE);
            xlist.setSelection(0);
        }
    }

    /**
     * 请求附近店铺数据
     */
    private void initData(int type) {
        // Type 0 starts a new result set at page 1 and re-enables pull-load, which an empty reply
        // turns off. Type 1 keeps the pageIndex that onLoadMore has already raised.
        if (type == 0) {
            pageIndex = 1;
            xlist.setPullLoadEnable(true);
        }
        // The reply comes back as code 10. Each current filter is sent with it: categoryId as
        // text, areaStr, search, coord, filedOrder, and pageSize 20.
        sub_model.NearShop(10, this, Integer.toString(categoryId),
                areaStr, search, coord, filedOrder,
                pageSize, pageIndex, 1, xlist, dialog, type);
    }

    /**
     * 附近外卖模块  选择分类 区域  按钮分类   的那种点击的框
     *
     * @param shuju 右侧列表数据
     */
    private void initRight(List<Children> shuju) {
        // rightdata is the list the right-click handler reads by position, so it must match the
        // adapter set here.
        rightdata = shuju;
        rightAdapter = new NearlyRightAdapter(rightdata, context);
        otherright.setAdapter(rightAdapter);
        rightAdapter.notifyDataSetChanged();
    }


    /**
     * 附近区域筛选后的PopupWindow
     *
     * @param view 弹框依附的控件
     */
    private void showPopupWindow(View view) {
        // The content view and the two lists are inflated only once. The adapters and click
        // listeners are attached again on every call, and the popup object is created only once.
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.listview_item_nearly_pop, null);
            left = (ListView) contentView.findViewById(R.id.lv_left);
            right = (ListView) contentView.findViewById(R.id.lv_right);
            left.setDivider(null);
            right.setDivider(null);

        }
        areaLeftadapter = new SelectAreaAdapter(areaLeftdata, context);
        left.setAdapter(areaLeftadapter);
        areaLeftadapter.notifyDataSetChanged();
        // While "附近" is selected, the right list shows the distance choices and marks the one
        // matching the current label; the label then resets to "附近".
        if (areaLeftdata.get(0).get("select").equals("1")) {
            //判断右侧是否要修改
            arearightdata = new ArrayList<HashMap<String, String>>();//及时清空后
            HashMap<String, String> eneity = new HashMap<String, String>();
            for (int i = 0; i < fujin.length; i++) {
                HashMap<String, String> eneity2 = new HashMap<String, String>();
                // Id "-1" tells the right-click handler that the row is a distance.
                eneity2.put("id", "-1");
                eneity2.put("name", fujin[i]);
                if (fujin[i].equals(Tvnearly.getText().toString())) {
                    eneity2.put("select", "1");
                } else {
                    eneity2.put("select", "0");
                }
                arearightdata.add(eneity2);
            }
            areaRightadapter = new SelectAreaAdapter(arearightdata, context);
            right.setAdapter(areaRightadapter);
            areaRightadapter.notifyDataSetChanged();
            Tvnearly.setText("附近");
        }

        // A tap on the dimmed area outside the lists closes the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                for (int i = 0; i < areaLeftdata.size(); i++) {
                    if (i == arg2) {
                        areaLeftdata.get(i).put("select", "1");
                    } else {
                        areaLeftdata.get(i).put("select", "0");
                    }
                    areaLeftadapter.notifyDataSetChanged();
                }
                // Row 0 ("附近") switches the right list to distances. Any other row stores the
                // district as areaStr and in the related fields without loading anything; shops
                // load after a right-list pick.
                if (arg2 == 0) {
                    // 判断右侧是否区域(全部)
                    qu = areaLeftdata.get(arg2).get("name");
                    //判断右侧是否要修改
                    arearightdata = new ArrayList<HashMap<String, String>>();//及时清空后
                    HashMap<String, String> eneity = new HashMap<String, String>();
                    for (int i = 0; i < fujin.length; i++) {
                        HashMap<String, String> eneity1 = new HashMap<String, String>();
                        eneity1.put("id", "-1");
                        eneity1.put("name", fujin[i]);
                        if (fujin[i].equals(Tvnearly.getText().toString())) {
                            eneity1.put("select", "1");
                        } else {
                            eneity1.put("select", "0");
                        }
                        arearightdata.add(eneity1);
                    }
                    areaRightadapter = new SelectAreaAdapter(arearightdata, context);
                    right.setAdapter(areaRightadapter);
                    areaRightadapter.notifyDataSetChanged();
                    Tvnearly.setText("附近");
                } else {
                    qu = areaLeftdata.get(arg2).get("name");
                    nearlyStr = areaLeftdata.get(arg2).get("name");
                    areaStr = areaLeftdata.get(arg2).get("id");
                    nearlyFather = areaLeftdata.get(arg2).get("id");
                    cacheArea = areaLeftdata.get(arg2).get("id");
                }
            }
        });
        right.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // A pick always starts a fresh result set: load-more is off, the old rows are
                // cleared, and the picked row is marked.
                isLoadMore = false;
                if (nearlyData != null && nearlyData.size() != 0) {
                    nearlyData.clear();
                }

                for (int i = 0; i < arearightdata.size(); i++) {
                    if (i == arg2) {
                        arearightdata.get(i).put("select", "1");
                    } else {
                        arearightdata.get(i).put("select", "0");
                    }
                }
                // Rows are told apart by id. "-1" is a distance and loads directly, "-2" is the
                // whole district, and any other id is a sub-area code; the last two load after the
                // code-3 site check.
                if (arearightdata.get(arg2).get("id").equals("-1")) {
                    //距离

                    if (arearightdata.get(arg2).get("name").equals("默认")) {
                        // Example: "2km" with areaCode "123" gives "2km,123", "默认" gives "0,123",
                        // and "2km" with no areaCode gives "2km,".
                        areaStr = "0," + areaCode;
                    } else if (!TextUtils.isEmpty(areaCode)) {
                        areaStr = arearightdata.get(arg2).get("name") + "," + areaCode;
                    } else {
                        areaStr = arearightdata.get(arg2).get("name") + ",";

                    }
                    showTishi.setVisibility(View.GONE);
                    xlist.setVisibility(View.VISIBLE);
                    Tvnearly.setText(arearightdata.get(arg2).get("name"));
                    initData(0);
                } else if (arearightdata.get(arg2).get("id").equals("-2")) {
                    //全部-
                    areaCode = nearlyFather;
                    areaStr = nearlyFather;
                    Tvnearly.setText(nearlyStr);
                    VerifySiteShopStatus(areaCode);

                } else {
                    Tvnearly.setText(arearightdata.get(arg2).get("name"));

                    areaStr = arearightdata.get(arg2).get("id");
                    areaCode = arearightdata.get(arg2).get("id");
                    VerifySiteShopStatus(areaCode);
                }
                // The picked name is kept so a later code-4 reply can mark it as selected.
                zheng = arearightdata.get(arg2).get("name");
                popupWindow.dismiss();
            }
        });
        if (popupWindow == null) {
            // Full screen width and remaining height, focusable, so a touch outside or back
            // dismisses it; the translucent black background dims the list behind it.
            popupWindow = new PopupWindow(contentView, ScreenUtils.INSTANCE.getScreenWidth(context), ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    iv_nearly.setImageDrawable(getResources().getDrawable(R.drawable.daosanjiao));
                }
            });
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
        }

        popupWindow.showAsDropDown(view);
    }

    //验证站点收否关停
    private void VerifySiteShopStatus(String areacode) {
        // Requests the site status for the area; the reply is handled as code 3.
        model.VerifySiteShopStatus(3, this, areacode);
    }

    /**
     * 设置区域左侧数据
     *
     * @param json 区域数据
     */
    private void setAreaData(String json) {
        // Builds the left area list: a "附近" row first, selected while the label shows a distance
        // option, followed by the districts from the reply.
        areaLeftdata = new ArrayList<>();
        HashMap<String, String> eneity1 = new HashMap<String, String>();
        eneity1.put("name", "附近");

        if (Tvnearly.getText().toString().equals("0.5km")
                || Tvnearly.getText().toString().equals("1km")
                || Tvnearly.getText().toString().equals("2km")
                || Tvnearly.getText().toString().equals("5km")
                || Tvnearly.getText().toString().equals("10km")
                || Tvnearly.getText().toString().equals("默认")) {
            eneity1.put("select", "1");
            //判断右侧是否要修改
            arearightdata = new ArrayList<HashMap<String, String>>();//及时清空后
            // When "附近" is selected, the right list is refilled here with the distance choices,
            // marking the current one.
            HashMap<String, String> eneity = new HashMap<String, String>();
            for (int i = 0; i < fujin.length; i++) {
                HashMap<String, String> eneity2 = new HashMap<String, String>();
                eneity2.put("id", "数据");
                eneity2.put("name", fujin[i]);
                if (fujin[i].equals(Tvnearly.getText().toString())) {
                    eneity2.put("select", "1");
                } else {
                    eneity2.put("select", "0");
                }
                arearightdata.add(eneity2);
            }
            areaRightadapter = new SelectAreaAdapter(arearightdata, context);
            right.setAdapter(areaRightadapter);
            areaRightadapter.notifyDataSetChanged();

        } else {
            eneity1.put("select", "0");
        }
        areaLeftdata.add(eneity1);

        try {

            JSONObject object = new JSONObject(json);
            if (object.getInt("State") == 1) {
                // A successful reply is stored under "addressLeft".
                SPUtil.INSTANCE.putString("addressLeft", json);
                JSONArray array = object.getJSONArray("Datas");
                if (array == null || array.length() == 0) {
                    ToastUtil.INSTANCE.toast("还木有地址哦!");
                } else {
                    for (int i = 0; i < array.length(); i++) {
                        HashMap<String, String> eneity = new HashMap<String, String>();
                        JSONObject object1 = array.optJSONObject(i);
                        eneity.put("id", object1.getString("ID"));
                        SPUtil.INSTANCE.putString("areaId", object1.getString("ID"));
                        eneity.put("name", object1.getString("Name"));
                        // The district matching qu becomes the current area, and its sub-areas are
                        // requested as code 4 so the right list can show them.
                        if (object1.getString("Name").equals(qu)) {
                            areaStr = Integer.toString(object1.getInt("ID"));
                            Tvnearly.setText(object1.getString("Name"));
                            cacheArea = Integer.toString(object1.getInt("ID"));
                            nearlyStr = object1.getString("Name");
                            nearlyFather = Integer.toString(object1.getInt("ID"));
                            eneity.put("select", "1");
                            Tvnearly.setText(object1.getString("Name"));

                            model.GetArea(4, this, 4, Integer.toString(object1.getInt("ID")), "");
                        } else {
                            eneity.put("select", "0");
                        }
                        areaLeftdata.add(eneity);
                    }

                    // showPopupWindow builds its own left adapter from areaLeftdata, so this list
                    // is what the popup displays.
                    areaLeftadapter = new SelectAreaAdapter(areaLeftdata, context);
                    areaLeftadapter.notifyDataSetChanged();
//判断有选择地址
                    if (TextUtils.isEmpty(qu)) {
                        areaLeftdata.get(0).put("select", "1");
                    }
                }
            } else {
                ToastUtil.INSTANCE.toast(object.getString("Message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 综合 其他分类的点击框
     */
    private void showPopupWindowOther(View view, final List<ShopOrGoodsClassData> leftdata) {
        // Inflated once; later calls reuse the view and lists and reattach the adapters and
        // listeners.
        if (otherContentView == null) {
            otherContentView = LayoutInflater.from(context).inflate(R.layout.listview_item_nearby_class_pop, null);
            otherleft = (ListView) otherContentView.findViewById(R.id.lv_left);
            otherright = (ListView) otherContentView.findViewById(R.id.lv_right);
        }


        leftAdapter = new NearlyLeftAdapter(leftdata, context);
        otherleft.setAdapter(leftAdapter);
        leftAdapter.notifyDataSetChanged();

        // The right list opens on the children of the selected parent, or on the first parent's
        // when none is chosen; the caller only gets here with a non-empty list.
        if (FatherId != -1) {
            for (int i = 0; i < leftdata.size(); i++) {
                if (leftdata.get(i).getID() == FatherId) {
                    initRight(leftdata.get(i).getChildren());
                }
            }

        } else {
            initRight(leftdata.get(0).getChildren());
        }


        otherContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (otherpopupWindow.isShowing()) {
                    otherpopupWindow.dismiss();
                }
            }
        });

        otherleft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // Picking a parent selects it, clears child selections under every other parent,
                // and shows its children. Nothing loads until a child is picked.
                for (int i = 0; i < leftdata.size(); i++) {
                    if (i == arg2) {
                        leftdata.get(i).setSelect(true);
                    } else {
                        leftdata.get(i).setSelect(false);
                        for (int j = 0; j < leftdata.get(i).getChildren().size(); j++) {
                            leftdata.get(i).getChildren().get(j).setSelect(false);
                        }
                    }
                }
                leftAdapter.notifyDataSetChanged();
//                拿点击左侧的名字跟全部比较
                Sall = leftdata.get(arg2).getTitle();
                fatherStr = Sall;
                allStr = leftdata.get(arg2).getTitle();
//                子级全部的categoryId
                FatherId = leftdata.get(arg2).getID();
                initRight(leftdata.get(arg2).getChildren());
            }
        });
        otherright.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // A child pick sets categoryId to its id and shows the parent title when the child
                // is "全部". It sets nearlyData to null so a new adapter is built, then loads page
                // 1.
                isLoadMore = false;
                Sall = rightdata.get(arg2).getTitle();
                //                        点击加载数据
                //清空数据
                if (nearlyData != null && nearlyData.size() != 0) {
                    nearlyData.clear();
                }
                categoryId = rightdata.get(arg2).getID();
                if (Sall.equals("全部")) {
                    tvAll.setText(fatherStr);
                } else {
                    tvAll.setText(Sall);
                }
                nearlyData = null;

                initData(0);

                ChildId = rightdata.get(arg2).getID();
                for (int i = 0; i < rightdata.size(); i++) {
                    if (i == arg2) {
                        rightdata.get(i).setSelect(true);
                    } else {
                        rightdata.get(i).setSelect(false);
                    }
                }
                rightAdapter.notifyDataSetChanged();
                otherpopupWindow.dismiss();
            }
        });

        // Built once with the same size and backdrop as the area popup; dismissing it resets the
        // category arrow.
        if (otherpopupWindow == null) {
            otherpopupWindow = new PopupWindow(otherContentView, ScreenUtils.INSTANCE.getScreenWidth(context), ViewGroup.LayoutParams.MATCH_PARENT, true);
            otherpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    iv_all.setImageDrawable(getResources().getDrawable(R.drawable.daosanjiao));
                }
            });
            otherpopupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
        }

        otherpopupWindow.showAsDropDown(view);
    }


    //popuwindow 综合 附近 这里的默认┗
    private void showPopupWindDefalut(View view) {
        // The option list comes from initdefalut, so the selection made last time is still marked.
        if (defalutView == null) {
            defalutView = LayoutInflater.from(context).inflate(R.layout.listview_item_defalut_pop, null);
            defalutlist = (ListView) defalutView.findViewById(R.id.lv_left);
        }

        defalutlist.setDivider(null);
        //制造数据源
        final List<NearlyDataEntity> da = initdefalut();
        defaultadapter = new DefaultAdapter(da, context, 2);
        defalutlist.setAdapter(defaultadapter);
        defalutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (defalutpopupWindow.isShowing()) {
                    defalutpopupWindow.dismiss();
                }
            }
        });
        defalutlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // The picked option's name becomes the label and its Num becomes filedOrder. A
                // fresh result set is then loaded before the popup closes.
                NearlyDataEntity df = defalutdata.get(arg2);

                Tvdefalut.setText(df.getName());
                for (int i = 0; i < defalutdata.size(); i++) {
                    if (i == arg2) {
                        df.setSelect(true);
                    } else {
                        NearlyDataEntity info = defalutdata.get(i);
                        info.setSelect(false);
                    }
                }

                filedOrder = defalutdata.get(arg2).getNum();
                isLoadMore = false;
                nearlyData = null;
                initData(0);
                defaultadapter.notifyDataSetChanged();
                defalutpopupWindow.dismiss();

            }
        });
        if (defalutpopupWindow == null) {
            defalutpopupWindow = new PopupWindow(defalutView, ScreenUtils.INSTANCE.getScreenWidth(context), ViewGroup.LayoutParams.MATCH_PARENT, true);
            defalutpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    iv_defalut.setImageDrawable(getResources().getDrawable(R.drawable.daosanjiao));
                }
            });
            defalutpopupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
        }
        defalutpopupWindow.showAsDropDown(view);
    }

    /**
     * 默认 默认 显示
     *
     * @return 获取左侧menu数据
     */
    private List<NearlyDataEntity> initdefalut() {
        // Built on the first call only: "距离" with Num 0 is preselected, and "评分" has Num 1.
        if (defalutdata == null) {
            defalutdata = new ArrayList<NearlyDataEntity>();
            NearlyDataEntity distanceOption = new NearlyDataEntity();
            distanceOption.setSelect(true);
            distanceOption.setName("距离");
            distanceOption.setNum(0);
            defalutdata.add(distanceOption);

            NearlyDataEntity scoreOption = new NearlyDataEntity();
            scoreOption.setSelect(false);
            scoreOption.setName("评分");
            scoreOption.setNum(1);
            defalutdata.add(scoreOption);
        }
        return defalutdata;
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int pos,
                                long arg3) {

            // Handles only clicks on the shop list. Example: position 2 opens nearlyData[0].
            if (adapterView.getId() == R.id.lv_list && nearlyData != null && pos >= 2) {
                // 列表带两个头部，位置需减2
                CommUtil.shopSkip(context, nearlyData.get(pos - 2).getType(), nearlyData.get(pos - 2).getID());
            }
        }

    };


    /**
     * onScrollListener
     * 处理超过一屏的数据条数进行listview的显示判断
     */
    AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

            // When scrolling stops, the back-to-top arrow is shown once the estimated offset
            // reaches one screen height. Example: offset 650 on a 1920 px screen keeps it hidden.
            WindowManager wm = getWindowManager();
            int height_screen = wm.getDefaultDisplay().getHeight();
            int height = getScrollY();
            if (height < height_screen) {
                back_top.setVisibility(View.GONE);
            } else {
                back_top.setVisibility(View.VISIBLE);
            }


        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }

    };

    @Override
    public void onKeydown() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here: first it restores the header hidden by a filter, and once the
        // header is shown it finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isShow) {
                finish();
            } else {
                isShow = true;
                mAdView.setVisibility(View.VISIBLE);
                fenlei.setVisibility(View.VISIBLE);

            }
            //拦截物理按钮返回键，处理自己的业务逻辑

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pull-to-refresh asks only for the menu grid again (code 6); the shop list is not reloaded.
     */
    @Override
    public void onRefresh() {
        //获取顶部的数据
        model.DistributionIndex(6, this, xlist, menuId);

    }

    @Override
    public void onLoadMore() {
        // Raises the page number and requests the next page without resetting. A failed reply
        // steps pageIndex back.
        isLoadMore = true;
        pageIndex = pageIndex + 1;
        initData(1);
    }

    @Override
    public void onGridviewItemClick(IndexDatas.DataBean.NavigationListBean info) {
        // The second comma-separated segment of the item's url is passed to BusinessListActivity;
        // the "所有分类" item passes this screen's name as its title.
        String url = info.getUrl();
        String value = url.split(",")[1];
            Intent intent = new Intent(context, BusinessListActivity.class);
            intent.putExtra("senddata", value);
            if (info.getTitle().equals("所有分类")){
                intent.putExtra("classTitle",name);
            }else intent.putExtra("classTitle", info.getTitle());
            animStart(intent);
    }

    /**
     * 广告轮播
     *
     * @param json 广告数据
     */
    private void setAdvertisement(String json) {
        // Reads the ads of the first ad place only. The url list is cleared first so repeated
        // replies don't pile up, and any parse or lookup error is printed and leaves the banner as
        // it was.
        try {
            Gson gson = new Gson();
            adData = gson.fromJson(json, AdvertisementBean.class);
            mImageUrl.clear();
            for (int i = 0; i < adData.getData().getPlaces().get(0).getAdvertises().size(); i++) {
                mImageUrl.add(adData.getData().getPlaces().get(0).getAdvertises().get(i).getAd_pic());
            }
            mAdView.setImageResources(mImageUrl, mAdCycleViewListener, "", 0, 0);
            mAdView.startImageCycle();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private Rollviewpager.OnRollviewClickListener mAdCycleViewListener = new Rollviewpager.OnRollviewClickListener() {
        @Override
        public void onRollviewClickListener(int position) {
            // The click opens the ad through CommUtil.AdIntent only when that ad has a picture
            // url; otherwise a toast is shown.
            if (!TextUtils.isEmpty(adData.getData().getPlaces().get(0).getAdvertises().get(position).getAd_pic())) {
                CommUtil.AdIntent(context, adData.getData().getPlaces().get(0).getAdvertises().get(position));
            } else ToastUtil.INSTANCE.toast("暂时没有活动地址哦!");
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The banner rotation starts on every resume and is paused through pushImageCycle on pause
        // and on destroy.
        mAdView.startImageCycle();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAdView.pushImageCycle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAdView.pushImageCycle();
    }


}
