/*
 * Shows one takeaway topic screen: a header with a rotating banner and a grid of menu entries sits
 * above a paged list of shops, which the user can narrow by category, sort order and distance.
 * initView reads the intent extras and asks ShopFoodModel for header data (reply type 10) and
 * adverts (type 7), both of which come back through onBusinessResponse. It also loads the first
 * shop page through DistributionShop. The three filter bars open popups; taps in them, like grid
 * taps, update the shared query fields (categoryId, filedOrder, distance, pageIndex) and start a
 * fresh first-page request. data2, isFrist and pageIndex together decide whether a reply replaces
 * the list, appends to it or ends paging. isShow records whether the header is hidden, so back can
 * restore it before the screen closes.
 */
package com.alnorex.manji.ui.takeaway;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.DefaultAdapter;
import com.alnorex.manji.adapter.IndexClassAdapter;
import com.alnorex.manji.adapter.NearlyLeftAdapter;
import com.alnorex.manji.adapter.NearlyRightAdapter;
import com.alnorex.manji.adapter.WaimaiShangjiaAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.config.Constant;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.AdvertBannerList;
import com.alnorex.manji.entity.AdvertisementBean;
import com.alnorex.manji.entity.Children;
import com.alnorex.manji.entity.IndexDatas;
import com.alnorex.manji.entity.ShopOrGoodsClassData;
import com.alnorex.manji.entity.WaimaiData;
import com.alnorex.manji.entity.WaimaiJson;
import com.alnorex.manji.entity.WaimaiShangjiaData;
import com.alnorex.manji.entity.WaimaiShangjiaJson;
import com.alnorex.manji.model.ShopFoodModel;
import com.alnorex.manji.protocol.Protocol;
import com.alnorex.manji.ui.subpages.fooddrink.NewTakeawayActivity;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.views.Rollviewpager;
import com.alnorex.manji.xlistview.XListView;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.SPUtil;
import com.kotlin.base.utils.ScreenUtils;
import com.kotlin.base.utils.ToastUtil;
import com.quavivel.map.entity.NearlyDataEntity;

import java.net.SocketTimeoutException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 外卖 专题商家
 *
 */
@Deprecated
public class TakeAwaySpecialActivity extends BaseActivity implements XListView.IXListViewListener, IndexClassAdapter.OnIndexGridviewListener{


    private RelativeLayout all;
    private RelativeLayout nearly;
    private RelativeLayout defalut;
    private ImageView iv_all;
    private ImageView iv_nearly;
    private ImageView iv_defalut;
    private TextView tvAll;
    private TextView Tvdefalut;
    private TextView Tvnearly;
    private ImageView back;
    private Context context;
    private Rollviewpager mAdView;
    /**
     * Banner image URLs shared by two writers: the type 10 branch appends menu banners it has not
     * seen, and setAdvertisement clears the list and refills it with advert pictures. Each writer
     * then rebuilds the Rollviewpager from this list.
     */
    private ArrayList<String> mImageUrl = null;
    private String[] urls;
    XListView listview;
    private IndexClassAdapter adapter;
    private TextView title;
    private GridView fenlei;
    private ShopFoodModel model;
    /**
     * Shops shown in the list. Null means the next successful non-empty reply installs a new
     * adapter instead of appending, so every first-page request sets it to null first. Row taps
     * read shop details from it.
     */
    List<WaimaiShangjiaData> data2;
    WaimaiShangjiaAdapter adapter2;


    private AlertDialog dialog;
    NearlyLeftAdapter leftAdapter;
    NearlyRightAdapter rightAdapter;
    ListView leftlist,rightlist;
    /**
     * Category popup, created on first use and reused afterwards; leftdata holds its parent
     * entries and rightdata the children shown on its right side.
     */
    PopupWindow allpopupWindow;
    View allView;
    List<ShopOrGoodsClassData> leftdata;
    List<Children> rightdata;
    /**
     * Parent and child category IDs used to preselect entries in the category popup, where 0 means
     * none was given. They come from the value extra and grid taps; ChildId is also set by child
     * taps in the popup.
     */
    private int FatherId = 0;
    private int ChildId = 0;
    private String valueStr="";
    /**
     * Title of the parent last tapped in the popup, or of the parent matched to FatherId while
     * parsing; the category bar shows it when the 全部 child is picked.
     */
    private String cacheTitle = "";
    /**
     * Category sent with every shop query. It stays 0 unless the value extra, a grid tap or a
     * child tap sets it.
     */
    private int categoryId = 0;
    /**
     * Distance sent with every shop query. It starts at 1000 and is replaced by 1, 2, 5 or 10 when
     * a choice is made in the distance popup.
     */
    private int distance = 1000;
    private String search = "";
    /**
     * Coordinates sent with every shop query; first read from the cood preference, later replaced
     * by the location returned through request 1001.
     */
    private String coord = "";
    /**
     * Sort code sent as filedOrder: 1 to 5 from the sort popup, starting at 1.
     */
    private int filedOrder = 1;
    private int pageSize = 20;
    /**
     * Page size is fixed at 20. pageIndex starts at 1, onLoadMore raises it by one, and every
     * filter change sets it back to 1 before requesting.
     */
    private int pageIndex = 1;


    //排序
    PopupWindow paixupopupWindow;
    View paixuView;
    private LinearLayout ll;
    ListView paixulist;
    DefaultAdapter paixuadapter;
    List<NearlyDataEntity> paixudata;


    //距离
    PopupWindow shaixuanpopupWindow;
    View shaixuanView;
    ListView shaixuanlist;
    DefaultAdapter shaixuanadapter;
    List<NearlyDataEntity> shaixuandata;
    /**
     * True while the banner and menu grid are visible. Filter taps and grid taps set it to false,
     * and the back key or back icon then shows the header again instead of finishing.
     */
    private boolean isShow = true;
    private List<IndexDatas.DataBean.NavigationListBean> data;
    /**
     * Last shop reply that carried at least one shop.
     */
    private WaimaiShangjiaJson bean;
    private List<AdvertBannerList> banerlist;
    private WaimaiData da;
    private ImageView rightImg;


    /**
     * Menu ID from the intent extra, 0 when absent; it is passed to every header data request,
     * both here and on pull-to-refresh.
     */
    private int menuId = 0;


    //是否是第一次加载
    private boolean isFrist = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_take_away_special;
    }

    @Override
    public void initView() {
        // context is set first because the dialog and model built below, and the adapters created
        // later in callbacks, all use it.
        context = this;
        dialog = new SpotsDialog(context);
        model = new ShopFoodModel(context);
        listview=(XListView)findViewById(R.id.lv_list);//下拉，上拉，清空适配器
        // This inflated header, together with the list's own pull header, is why shop rows start
        // at list position 2 in the row click listener.
        listview.addHeaderView(LayoutInflater.from(context).inflate(R.layout.takeaway_special_head, null));
        listview.setXListViewListener(this);
        listview.setPullLoadEnable(true);
        listview.setPullRefreshEnable(true);
        menuId = getIntent().getIntExtra("menuId", 0);
        coord = SPUtil.INSTANCE.getString("cood", "");
        back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.tv_title);
        title.setOnClickListener(this);
       /*广告图*/
        mImageUrl = new ArrayList<>();
        mAdView = (Rollviewpager) findViewById(R.id.add_view);
        //获取首页数据
        model.DistributionIndex(10, this, listview, menuId);
        fenlei=(GridView)findViewById(R.id.gv_list);
        listview.setDivider(null);
        listview.setOnItemClickListener(listener);
        ll = (LinearLayout)findViewById(R.id.ll);
        all = (RelativeLayout) findViewById(R.id.rl_all);
        all.setOnClickListener(this);
        nearly = (RelativeLayout) findViewById(R.id.rl_nearly);
        nearly.setOnClickListener(this);
        defalut = (RelativeLayout) findViewById(R.id.rl_defalut);
        defalut.setOnClickListener(this);
        iv_all = (ImageView) findViewById(R.id.iv_all);
        iv_nearly = (ImageView) findViewById(R.id.iv_nearly);
        iv_defalut = (ImageView) findViewById(R.id.iv_defalut);
        tvAll = (TextView) findViewById(R.id.tv_all);
        Tvdefalut = (TextView) findViewById(R.id.tv_defalut);
        Tvnearly = (TextView) findViewById(R.id.tv_nearly);
        valueStr = getIntent().getStringExtra("value");
        // The value extra needs at least three colon-separated parts, the last two of them
        // integers. The second part becomes FatherId and the third becomes both ChildId and
        // categoryId, so x:3:7 gives FatherId 3 and ChildId and categoryId 7. Without the extra
        // all three stay 0.
        if(!TextUtils.isEmpty(valueStr)){
            FatherId = Integer.parseInt(valueStr.split(":")[1]);
            ChildId = Integer.parseInt(valueStr.split(":")[2]);
            categoryId = Integer.parseInt(valueStr.split(":")[2]);
        }
        // A non-empty title extra replaces the category bar text.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("title"))){
            tvAll.setText(getIntent().getStringExtra("title"));
        }
        // initData runs after the extras are read, so the first shop request already carries the
        // categoryId taken from them.
        initData();
        // Advert request, answered as type 7. setAdvertisement clears mImageUrl while the type 10
        // branch only appends, so the banner shows adverts alone if this reply comes last, and
        // adverts plus menu banners if it comes first.
        model.GetAdvertisement(7,this, CommUtil.GetAdAreaId(context),"外卖");

    }

    private void initData() {

        // Clearing data2 and setting isFrist makes the reply replace the list, or report no shops
        // when empty, instead of appending. pageIndex is not touched here, and every caller has it
        // at 1 beforehand.
        data2 = null;
        isFrist = true;
        DistributionShop(categoryId, distance, search, coord, filedOrder, pageSize, pageIndex);

    }

    @Override
    public void onBusinessResponse(String result, int type) {
        // Dispatches model replies by the type passed with each request: 7 for adverts, 10 for
        // header data. Any other type is ignored.
        switch (type) {
            case 7://获取广告
                try {
                    // An empty advert reply only shows a toast; parse failures are caught and
                    // printed, leaving the banner as it was.
                    if (!TextUtils.isEmpty(result)) {
                        setAdvertisement(result);
                    } else {
                        ToastUtil.INSTANCE.toast("广告获取失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 10:
                /**
                 *  获取首页数据
                 */
                Gson gson = new Gson();
                // result is expected to be JSON that maps to WaimaiJson. Code 1 means success, and
                // any other code shows the reply's desc text.
                WaimaiJson json = gson.fromJson(result, WaimaiJson.class);
                int code = json.getCode();
                if (code == 1) {
                    da = json.getDatas();
                    banerlist = da.getAdvertBannerList();
                    // Each refresh adds only the banner URLs not yet in mImageUrl, so repeated pulls
                    // do not repeat them, and the advert banners from setAdvertisement stay.
                    for(int i=0;i<banerlist.size();i++){
                        if (!mImageUrl.contains(banerlist.get(i).getImageUrl())) {
                            mImageUrl.add(banerlist.get(i).getImageUrl());
                        }
                    }

                    mAdView.setImageResources(mImageUrl, mAdCycleViewListener, "", 0, 0);

                    data = da.getMenuList();
                    // A new IndexClassAdapter is built for each reply, with this activity as its
                    // click callback, so grid taps reach onGridviewItemClick.
                    adapter=new IndexClassAdapter(data,this);
                    adapter.setonAdapterOnclick(this);
                    fenlei.setAdapter(adapter);
                    CommUtil.setGridViewHeightBasedOnChildren(fenlei);
                    adapter.notifyDataSetChanged();


                } else {
                    ToastUtil.INSTANCE.toast(json.getDesc());
                }
                break;
        }
    }

    @Override
    public void AddListener(View v) {
        // Handles the back icon and the three filter bars. Each bar hides the header, highlights
        // its own label in black versus huadong and turns its arrow icon; that popup's dismiss
        // listener turns the arrow back.
        int id = v.getId();
        if (id == R.id.iv_back) {//如果显示商超逻辑处理
            if (isShow){
                finish();
            }else{
                isShow=true;
                mAdView.setVisibility(View.VISIBLE);
                fenlei.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.tv_title) {

        } else if (id == R.id.rl_all) {
            isShow=false;
            mAdView.setVisibility(View.GONE);
            fenlei.setVisibility(View.GONE);

            // The category tree text is stored under takeawayClassData once a State 1 reply is
            // parsed. Later taps parse the stored text and skip the network; only while nothing is
            // stored does a tap show the spinner and fetch.
            if (!TextUtils.isEmpty(SPUtil.INSTANCE.getString("takeawayClassData",""))){
                setClassData(SPUtil.INSTANCE.getString("takeawayClassData",""));
            }else{
                dialog.show();
                NavigationDisCategoryList();
            }
            tvAll.setTextColor(getResources().getColor(R.color.huadong));
            Tvdefalut.setTextColor(getResources().getColor(R.color.black));
            Tvnearly.setTextColor(getResources().getColor(R.color.black));
            iv_all.setImageDrawable(getResources().getDrawable(R.drawable.daosanjiao));
        } else if (id == R.id.rl_nearly) {
            isShow=false;
            mAdView.setVisibility(View.GONE);
            fenlei.setVisibility(View.GONE);
            showPopupWindpaixu(ll);
            tvAll.setTextColor(getResources().getColor(R.color.black));
            Tvdefalut.setTextColor(getResources().getColor(R.color.black));
            Tvnearly.setTextColor(getResources().getColor(R.color.huadong));
            iv_nearly.setImageDrawable(getResources().getDrawable(R.drawable.daosanjiao));
        } else if (id == R.id.rl_defalut) {
            isShow=false;
            mAdView.setVisibility(View.GONE);
            fenlei.setVisibility(View.GONE);
            showPopupWindshaixuan(ll);
            tvAll.setTextColor(getResources().getColor(R.color.black));
            Tvdefalut.setTextColor(getResources().getColor(R.color.huadong));
            Tvnearly.setTextColor(getResources().getColor(R.color.black));
            iv_defalut.setImageDrawable(getResources().getDrawable(R.drawable.daosanjiao));
        }
    }

    @Override
    public void onKeydown() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 returns a picked location. The list is emptied and the first page is
        // fetched again with the new coordinates; pageIndex is reset to 1.
        if(requestCode == 1001 && resultCode == RESULT_OK ){//获取选择的位置
            if(data2 != null && data2.size() != 0){
                data2.clear();
            }
            coord = data.getStringExtra("coord");
            title.setText(data.getStringExtra("address"));
            pageIndex = 1;
            isFrist = true;
            data2 = null;
            DistributionShop(categoryId, distance, search, coord, filedOrder, pageSize, pageIndex);
        }
    }

    @Override
    public void onBackPressed() {
        Log.d("CDA", "onBackPressed Called" + isShow);
        // Follows the same rule as the back icon: with the header hidden, the first press only
        // shows it again, and the next press finishes.
        if (isShow) {
            finish();
        }else {
            isShow = true;
            mAdView.setVisibility(View.VISIBLE);
            fenlei.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner cycles only while the screen is in the foreground: it starts here, and
        // pushImageCycle is called on pause and again on destroy.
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

    //所有分类右边边切换
    private void initRight(List<Children> shuju){

        // Replaces the right list's adapter with one over the given children; rightdata is kept so
        // child taps can look up the tapped entry by position.
        rightdata=shuju;
        rightAdapter=new NearlyRightAdapter(rightdata,context);
        rightlist.setAdapter(rightAdapter);
        rightAdapter.notifyDataSetChanged();
    }
    //所有分类选择
    private void showPopupWindDefalut(View view) {

        // The popup content is inflated once and reused; later calls only rebuild adapters and
        // listeners on the same views.
        if (allView == null) {
            allView = LayoutInflater.from(context).inflate(R.layout.listview_item_nearby_class_pop, null);
            leftlist = (ListView) allView.findViewById(R.id.lv_left);
            rightlist = (ListView) allView.findViewById(R.id.lv_right);
            leftlist.setDivider(null);
            rightlist.setDivider(null);
        }

        // leftdata must be set and non-empty here, which setClassData checks before calling. The
        // left adapter is rebuilt from it on every open, so selection flags changed elsewhere show
        // up.
        leftAdapter = new NearlyLeftAdapter(leftdata,context);
        leftlist.setAdapter(leftAdapter);
        leftAdapter.notifyDataSetChanged();
        // With a FatherId, the right side shows that parent's children, and if no parent matches,
        // the right list keeps its previous adapter. With FatherId 0, it shows the first parent's
        // children.
        if(FatherId != 0){
            for(int i=0;i<leftdata.size();i++){
                if(leftdata.get(i).getID() == FatherId){
                    initRight(leftdata.get(i).getChildren());
                }
            }
        }else{
            initRight(leftdata.get(0).getChildren());
        }

        // Taps on the popup's root view, outside the two lists, close the popup.
        allView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(allpopupWindow.isShowing()){
                    allpopupWindow.dismiss();
                }
            }
        });
        leftlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Remembers the parent title for the 全部 child, selects only the tapped parent and
                // clears the child flags under every other parent, so a selected child can remain
                // only under the current parent.
                cacheTitle = leftdata.get(position).getTitle();
                for(int i=0;i<leftdata.size();i++){
                    if(i == position){
                        leftdata.get(i).setSelect(true);
                    }else{
                        leftdata.get(i).setSelect(false);
                        for(int j=0;j<leftdata.get(i).getChildren().size();j++){
                            leftdata.get(i).getChildren().get(j).setSelect(false);
                        }
                    }
                }
                initRight(leftdata.get(position).getChildren());
                leftAdapter.notifyDataSetChanged();
            }
        });
        rightlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A child tap sets the category query and starts a fresh first page: pageIndex is
                // set to 1 here, and initData then clears data2 and sets isFrist.
                pageIndex = 1;
                categoryId = rightdata.get(position).getID();
                // The 全部 child puts the parent title on the bar instead of its own title; its ID
                // is still used as categoryId.
                if(rightdata.get(position).getTitle().equals("全部")){
                    tvAll.setText(cacheTitle);
                }else{
                    tvAll.setText(rightdata.get(position).getTitle());
                }

                ChildId=rightdata.get(position).getID();
                for(int i=0;i<rightdata.size();i++){
                    if(i == position){
                        rightdata.get(i).setSelect(true);
                    }else{
                        rightdata.get(i).setSelect(false);
                    }
                }
                rightAdapter.notifyDataSetChanged();
                allpopupWindow.dismiss();
                initData();
            }
        });
        // The window is built once at full screen width, focusable through the last constructor
        // argument, and given a translucent dark background. Its dismiss listener turns the
        // category arrow back.
        if (allpopupWindow == null) {
            allpopupWindow = new PopupWindow(allView, ScreenUtils.INSTANCE.getScreenWidth(context), ViewGroup.LayoutParams.MATCH_PARENT, true);
            allpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    iv_all.setImageDrawable(getResources().getDrawable(R.drawable.zhengsanjiao));
                }
            });
            //设置PopupWindow的背景
            allpopupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
        }
        // Drops down below the view passed in; every call passes the filter bar layout ll.
        allpopupWindow.showAsDropDown(view);
    }

    //附近商家排序
    private void showPopupWindpaixu(View view) {
        // Inflated once like the category popup, but initPaixu rebuilds the sort entries on each
        // open, so they are new objects each time.
        if (paixuView == null) {
            paixuView = LayoutInflater.from(context).inflate(R.layout.listview_item_defalut_pop, null);
            paixulist = (ListView) paixuView.findViewById(R.id.lv_left);
        }
        paixulist.setDivider(null);
        initPaixu();
        paixuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(paixupopupWindow.isShowing()){
                    paixupopupWindow.dismiss();
                }
            }
        });
        paixulist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NearlyDataEntity in=paixudata.get(position);
                // The sort field is the IsGoods value (1 to 5) that initPaixu sets. pageIndex is
                // reset here, so the new sort starts from the first page.
                filedOrder=in.getIsGoods();
                Tvnearly.setText(in.getName());
                for(int i=0;i<paixudata.size();i++){
                    if(i==position){
                        in.setSelect(true);
                    }else{
                        paixudata.get(i).setSelect(false);
                    }
                }
                paixupopupWindow.dismiss();
                pageIndex = 1;
                isFrist = true;
                data2 = null;
                DistributionShop(categoryId, distance, search, coord, filedOrder, pageSize, pageIndex);
            }
        });
        // Built on the first open only; the dismiss listener turns the sort arrow back whichever
        // way the popup closes.
        if (paixupopupWindow == null) {
            paixupopupWindow = new PopupWindow(paixuView, ScreenUtils.INSTANCE.getScreenWidth(context), ViewGroup.LayoutParams.MATCH_PARENT, true);
            paixupopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    iv_nearly.setImageDrawable(getResources().getDrawable(R.drawable.zhengsanjiao));
                }
            });
            //设置PopupWindow的背景
            paixupopupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
        }
        paixupopupWindow.showAsDropDown(view);
    }
    /**
     * Builds the five sort choices. Each IsGoods value is the code sent as filedOrder, and the
     * insertion order is the display order.
     */
    private void initPaixu(){
        paixudata=new ArrayList<>();
        NearlyDataEntity yue=new NearlyDataEntity();
        yue.setName("月销量");
        yue.setIsGoods(1);
        paixudata.add(yue);

        NearlyDataEntity juli=new NearlyDataEntity();
        juli.setName("距离");
        juli.setIsGoods(2);
        paixudata.add(juli);

        NearlyDataEntity pingfen=new NearlyDataEntity();
        pingfen.setName("评分");
        pingfen.setIsGoods(3);
        paixudata.add(pingfen);

        NearlyDataEntity qijia=new NearlyDataEntity();
        qijia.setName("起送价");
        qijia.setIsGoods(4);
        paixudata.add(qijia);

        NearlyDataEntity pinghsigntime=new NearlyDataEntity();
        pinghsigntime.setName("平均时长");
        pinghsigntime.setIsGoods(5);
        paixudata.add(pinghsigntime);

        paixuadapter=new DefaultAdapter(paixudata,context,2);
        paixulist.setAdapter(paixuadapter);
    }

    //全部距离
    private void showPopupWindshaixuan(View view) {
        // Reuses the sort popup's layout but has its own view, list and window, so the two popups
        // keep separate state.
        if (shaixuanView == null) {
            shaixuanView = LayoutInflater.from(context).inflate(R.layout.listview_item_defalut_pop, null);
            shaixuanlist = (ListView) shaixuanView.findViewById(R.id.lv_left);
        }
        shaixuanlist.setDivider(null);
        initshaixuan();
        shaixuanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(shaixuanpopupWindow.isShowing()){
                    shaixuanpopupWindow.dismiss();
                }
            }
        });
        shaixuanlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NearlyDataEntity in=shaixuandata.get(position);
                // The distance filter is the kilometre count stored as IsGoods (1, 2, 5 or 10),
                // which replaces the initial value of 1000. As with sorting, pageIndex is
                // reset to 1.
                distance = in.getIsGoods();
                Tvdefalut.setText(in.getName());
                for(int i=0;i<shaixuandata.size();i++){
                    if(i==position){
                        in.setSelect(true);
                    }else{
                        shaixuandata.get(i).setSelect(false);
                    }
                }
                shaixuanpopupWindow.dismiss();
                pageIndex = 1;
                isFrist = true;
                data2 = null;
                DistributionShop(categoryId, distance, search, coord, filedOrder, pageSize, pageIndex);
            }
        });
        if (shaixuanpopupWindow == null) {
            shaixuanpopupWindow = new PopupWindow(shaixuanView, ScreenUtils.INSTANCE.getScreenWidth(context), ViewGroup.LayoutParams.MATCH_PARENT, true);
            shaixuanpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    iv_defalut.setImageDrawable(getResources().getDrawable(R.drawable.zhengsanjiao));
                }
            });
            //设置PopupWindow的背景
            shaixuanpopupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
        }
        shaixuanpopupWindow.showAsDropDown(view);
    }
    /**
     * Builds the four distance choices. IsGoods holds the number sent as distance and matches the
     * km in each name; like the sort list, this list is rebuilt on each open.
     */
    private void initshaixuan(){
        shaixuandata=new ArrayList<>();

        NearlyDataEntity km1=new NearlyDataEntity();
        km1.setName("1km");
        km1.setIsGoods(1);
        shaixuandata.add(km1);

        NearlyDataEntity km2=new NearlyDataEntity();
        km2.setName("2km");
        km2.setIsGoods(2);
        shaixuandata.add(km2);

        NearlyDataEntity km5=new NearlyDataEntity();
        km5.setName("5km");
        km5.setIsGoods(5);
        shaixuandata.add(km5);

        NearlyDataEntity km10=new NearlyDataEntity();
        km10.setName("10km");
        km10.setIsGoods(10);
        shaixuandata.add(km10);

        shaixuanadapter=new DefaultAdapter(shaixuandata,context,2);
        shaixuanlist.setAdapter(shaixuanadapter);
    }

    /**
     * Row click listener for the shop list; the ID check ignores clicks from any other
     * AdapterView.
     */
    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            int pId = parent.getId();
            if(pId == R.id.lv_list){
                // A tap on a header row gives index -1 or -2, and data2 may still be null. The
                // exceptions these raise are caught and printed, so no screen opens.
                try {
                    // Sets the comment type to 4 before the shop screen opens; the two preference
                    // writes below store takeaway type 3 and this shop's ID.
                    Constant.FOOD_DRINK_COMMENT_TYPE=4;
                    Intent intent=new Intent(context, NewTakeawayActivity.class);

                    // The list has two header rows (the XListView's own pull header plus
                    // takeaway_special_head), so the tapped row maps to shop index position-2; row
                    // 2 is the first shop. The shop fields and the ID below both come from the
                    // accumulated data2 list.
                    intent.putExtra("shopId",data2.get(position-2).getID());
                    intent.putExtra("shopName",data2.get(position-2).getTitle());
                    intent.putExtra("Logo",data2.get(position-2).getImg());
                    intent.putExtra("Score",data2.get(position-2).getScore());
                    intent.putExtra("OrderCount",data2.get(position-2).getMonthlySales());
                    // ReviewTimes is sent as 0 for every shop.
                    intent.putExtra("ReviewTimes",0);
                    SPUtil.INSTANCE.putInt("takeawayType",3);
                    SPUtil.INSTANCE.putInt("takeawaytypeValue",data2.get(position-2).getID());

                    animStart(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    };


    /**
     * 获取外卖商家数据
     */
    public void DistributionShop(int categoryId, int distance, String search, String coord, int filedOrder, int pageSize, int pageIndex){
        // Posts one page of the shop query. The arguments go as body parameters alongside the
        // date, response format and login type. roundNumber is derived from the date followed by
        // the same values, concatenated in the order listed.
        RequestParams params = new RequestParams(Protocol.getDistributionShop());
        params.addBodyParameter("currentDate", CommUtil.getCurrentDate());
        params.addBodyParameter("isResponseJson",Integer.toString(1));
        params.addBodyParameter("loginType","App_Android");
        params.addBodyParameter("categoryId", Integer.toString(categoryId));
        params.addBodyParameter("distance",Integer.toString(distance));
        params.addBodyParameter("search",search);
        params.addBodyParameter("coord",coord);
        params.addBodyParameter("filedOrder", Integer.toString(filedOrder));
        params.addBodyParameter("pageSize", Integer.toString(pageSize));
        params.addBodyParameter("pageIndex", Integer.toString(pageIndex));
        try {
            // getRandom can throw NoSuchAlgorithmException, which is caught at the end of the
            // method; in that case no request is sent.
            params.addBodyParameter("roundNumber", CommonUtil.INSTANCE.getRandom(CommUtil.getCurrentDate() + Integer.toString(categoryId) + Integer.toString(distance) + search + coord + Integer.toString(filedOrder) + Integer.toString(pageSize) + Integer.toString(pageIndex)));

            x.http().post(params,new org.xutils.common.Callback.CommonCallback<String>() {
                        @Override
                        public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                        }

                        @Override
                        public void onFinished() {
                            // xUtils calls onFinished after success, error or cancel, so the pull
                            // indicators stop once any outcome arrives.
                            onLoad();
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            if (ex instanceof HttpException) { // 网络错误
                                onLoad();
                                HttpException httpEx = (HttpException) ex;
                                int responseCode = httpEx.getCode();
                                String responseMsg = httpEx.getMessage();
                                ToastUtil.INSTANCE.toast(((HttpException) ex).getMessage());
                            } else if(ex instanceof SocketTimeoutException){
                                Toast.makeText(context, "连接超时,请重新刷新!", Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onSuccess(String result) {
                            Gson gson = new Gson();
                            WaimaiShangjiaJson bean=gson.fromJson(result, WaimaiShangjiaJson.class);
                            // State 1 means success. Any other state shows the reply's message and
                            // leaves the list and isFrist unchanged.
                            if(bean.getState() == 1){
                                if(bean.getDatas() != null && bean.getDatas().size() != 0){
                                    TakeAwaySpecialActivity.this.bean = bean;
                                    isFrist = false;
                                    // data2 is null after every filter change, so this branch
                                    // installs a new adapter and re-enables pull-to-load. When
                                    // data2 is set, the page is handed to the adapter to append.
                                    if(data2 == null){
                                        data2 = bean.getDatas();
                                        adapter2=new WaimaiShangjiaAdapter(data2,context);
                                        listview.setAdapter(adapter2);
                                        listview.setPullLoadEnable(true);
                                        adapter2.notifyDataSetChanged();
                                    }else {
                                        adapter2.addData(bean.getDatas());
                                    }
                                }else{
                                    // isFrist stays true until a non-empty page arrives, so an
                                    // empty first page clears the list and reports no shops, while
                                    // an empty later page only ends loading more. Both branches
                                    // turn pull-to-load off, and the next query's first non-empty
                                    // page turns it back on.
                                    if(isFrist){
                                        listview.setAdapter(null);
                                        listview.setPullLoadEnable(false);
                                        ToastUtil.INSTANCE.toast("暂未查询到商家!");
                                    }else {
                                        ToastUtil.INSTANCE.toast("加载完毕!");
                                        listview.setPullLoadEnable(false);
                                    }

                                }
                            }else{
                                ToastUtil.INSTANCE.toast(bean.getMessage());
                            }

                        }
                    });
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

    }


    /**
     * Stops both pull indicators and stamps the refresh time label with the current time in
     * yyyy-MM-dd HH:mm:ss form.
     */
    private  void onLoad(){
        listview.stopRefresh();
        listview.stopLoadMore();
        Date dt = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        listview.setRefreshTime("刷新时间:"+format.format(dt));
    }

    //商家搜索分类的所有
    private void NavigationDisCategoryList() {
        // Fetches the category tree with a GET. currentDate and roundNumber go in the query string
        // and the other two as body parameters, and roundNumber here depends on the date alone.
        // The caller has shown the spinner, and both error branches and success dismiss it.
        RequestParams params = new RequestParams(Protocol.getNavigationDisCategoryList());
        params.addQueryStringParameter("currentDate", CommUtil.getCurrentDate());
        params.addBodyParameter("isResponseJson",Integer.toString(1));
        params.addBodyParameter("loginType","App_Android");

        try {
            params.addQueryStringParameter("roundNumber", CommonUtil.INSTANCE.getRandom(CommUtil.getCurrentDate()));
            x.http().get(params,new org.xutils.common.Callback.CommonCallback<String>() {
                        @Override
                        public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                        }

                        @Override
                        public void onFinished() {
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            if (ex instanceof HttpException) { // 网络错误
                                HttpException httpEx = (HttpException) ex;
                                int responseCode = httpEx.getCode();
                                String responseMsg = httpEx.getMessage();
                                ToastUtil.INSTANCE.toast(((HttpException) ex).getMessage());
                                dialog.dismiss();

                            }else {
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onSuccess(String result) {
                            // setClassData already opens the popup when the data is valid, so the
                            // call below opens it a second time, and is skipped while leftdata is
                            // still null.
                            setClassData(result);
                            dialog.dismiss();
                            //左侧列表
                            if (leftdata != null) {
                                showPopupWindDefalut(ll);
                            }
                        }
                    });
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

    }



    /**
     * 获取分类信息
     */
    private void setClassData(String result) {
        // Parses category tree JSON, from the network or the stored text, into leftdata and opens
        // the popup. Only a State 1 reply is stored, so a failed reply is never reused; other
        // states show the reply's Message.
        try {
            JSONObject object = new JSONObject(result);
            int state = object.getInt("State");
            if(state == 1){
                SPUtil.INSTANCE.putString("takeawayClassData", result);
                JSONArray jsonArray = object.getJSONArray("Datas");
                if(jsonArray != null && jsonArray.length() != 0){
                    // leftdata is replaced only when Datas has entries; an empty array keeps the
                    // previous tree and opens no popup.
                    leftdata = new ArrayList<ShopOrGoodsClassData>();
                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject jb = jsonArray.getJSONObject(i);
                        ShopOrGoodsClassData da = new ShopOrGoodsClassData();
                        // Preselection happens while parsing: the parent matching FatherId is
                        // selected and its title saved as cacheTitle, and any child matching
                        // ChildId is selected and its title put on the category bar.
                        if(jb.getInt("ID") == FatherId){
                            cacheTitle = jb.getString("Title");
                            da.setSelect(true);
                        }else{
                            da.setSelect(false);
                        }
                        da.setID(jb.getInt("ID"));
                        da.setTitle(jb.getString("Title"));
                        da.setCount(jb.getInt("Count"));
                        List<Children> shuju = new ArrayList<Children>();
                        JSONArray array2 = jb.getJSONArray("Children");
                        if(array2 != null && array2.length() != 0){
                            for(int j=0;j<array2.length();j++){
                                JSONObject childJson = array2.getJSONObject(j);
                                Children in = new Children();
                                in.setID(childJson.getInt("ID"));
                                in.setTitle(childJson.getString("Title"));
                                in.setCount(childJson.getInt("Count"));
                                if(childJson.getInt("ID") == ChildId){
                                    in.setSelect(true);
                                    tvAll.setText(childJson.getString("Title"));
                                }else{
                                    in.setSelect(false);
                                }
                                shuju.add(in);
                            }
                        }

                        da.setChildren(shuju);
                        leftdata.add(da);
                    }
                    showPopupWindDefalut(ll);
                }
            }else {
                ToastUtil.INSTANCE.toast(object.getString("Message"));
            }

        } catch (JSONException e) {
            // A missing key or wrong type throws JSONException, which is printed; the popup does
            // not open then.
            e.printStackTrace();
        }
    }

    @Override
    public void onGridviewItemClick(IndexDatas.DataBean.NavigationListBean info) {
        //跳转到 商家列表
      isShow = false;
        mAdView.setVisibility(View.GONE);
        fenlei.setVisibility(View.GONE);
        tvAll.setText(info.getTitle());
        // For a url of the form category,a:b, a non-zero b selects child b under parent a; for
        // example, category,12:34 gives categoryId and ChildId 34 and FatherId 12. A b of 0
        // queries parent a itself with ChildId 0. Other urls keep the previous IDs.
        if(info.getUrl().split(",")[0].equals("category")){
            String value = info.getUrl().split(",")[1];
            if( Integer.parseInt(value.split(":")[1]) != 0){
                categoryId =  Integer.parseInt(value.split(":")[1]);
                ChildId =  Integer.parseInt(value.split(":")[1]);
                FatherId = Integer.parseInt(value.split(":")[0]);

            }else{
                categoryId = Integer.parseInt(value.split(":")[0]);
                ChildId = 0;
                FatherId = Integer.parseInt(value.split(":")[0]);
            }
        }
        // If the tree is already loaded, its flags are brought in line with the new IDs so the
        // next popup open matches. leftAdapter exists here because each fill of leftdata is
        // followed by showPopupWindDefalut.
        if(leftdata != null && leftdata.size() != 0){
            for(int i=0;i<leftdata.size();i++){
                if(FatherId != 0){
                    if(leftdata.get(i).getID() == FatherId){
                        leftdata.get(i).setSelect(true);
                        for(int j=0;j<leftdata.get(i).getChildren().size();j++){
                            if(ChildId ==  leftdata.get(i).getChildren().get(j).getID()){
                                leftdata.get(i).getChildren().get(j).setSelect(true);
                            }else{
                                leftdata.get(i).getChildren().get(j).setSelect(false);
                            }
                        }
                    }else{
                        leftdata.get(i).setSelect(false);
                    }
                }else{
                    // With no parent chosen, only the first parent is marked and the others are
                    // cleared.
                    leftdata.get(i).setSelect(i == 0);
                }
            }
            leftAdapter.notifyDataSetChanged();
        }

        pageIndex = 1;
        initData();
    }

    /*广告在点击方法*/
    private AdvertisementBean adData;
    private Rollviewpager.OnRollviewClickListener mAdCycleViewListener = new Rollviewpager.OnRollviewClickListener() {
        @Override
        public void onRollviewClickListener(final int position) {
            // The position indexes the first place's advert list directly, which lines up with the
            // banner while mImageUrl holds only those adverts. A null adData or an empty picture
            // shows a toast instead.
            if (adData != null && !TextUtils.isEmpty(adData.getData().getPlaces().get(0).getAdvertises().get(position).getAd_pic())) {
                CommUtil.AdIntent(context,adData.getData().getPlaces().get(0).getAdvertises().get(position));
            } else {
                ToastUtil.INSTANCE.toast("暂时没有活动地址哦!");
            }
        }
    };
    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads only the header data; the shop list is not requested again and
        // pageIndex is unchanged.
        model.DistributionIndex(10, this, listview, menuId);
    }

    @Override
    public void onLoadMore() {
        // Each pull-up asks for the next page with unchanged filters. isFrist false means an empty
        // reply reports the end of data rather than no shops.
        pageIndex++;
        isFrist = false;
        DistributionShop(categoryId, distance, search, coord, filedOrder, pageSize, pageIndex);
    }
    /**
     * Rebuilds the banner from the first place's adverts, which replaces any menu banners added by
     * the type 10 branch, then restarts the cycle. Errors are caught and printed, and by then
     * mImageUrl may already have been cleared.
     */
    private void setAdvertisement(String result) {
        try {
            Gson gson = new Gson();
            adData = gson.fromJson(result, AdvertisementBean.class);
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
}
