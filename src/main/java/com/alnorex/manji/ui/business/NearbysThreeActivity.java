/*
 * Shows a paged list of shops and lets the user narrow it by category, by area or distance, by
 * sort order and by search text. Each filter popup updates a state field, resets paging to page 1
 * with size 20, and calls initData. initData reads the location from SharedPreferences and sends
 * request type 10 through IndexModel. The reply arrives in onBusinessResponse, which replaces the
 * list on page 1 and appends on later pages. The area list comes from a separate type 0 request
 * whose reply fills both lists of the distance popup. Tapping a shop or its phone action starts
 * navigation or the dialer; when a runtime permission is missing, the pending action is saved in
 * PERSIOM and mPosition so the annotated permission callbacks can finish it.
 */
package com.alnorex.manji.ui.business;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.NearbysSubAdapter;
import com.alnorex.manji.adapter.NearlysAllCategoryAdapter;
import com.alnorex.manji.adapter.NearlysSortAdapter;
import com.alnorex.manji.adapter.SelectAreaAdapter;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.config.Constant;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.NearlysSortBean;
import com.alnorex.manji.entity.ShowShopInfoBean;
import com.alnorex.manji.entity.ShowShopListGetBean;
import com.alnorex.manji.model.IndexModel;
import com.alnorex.manji.ui.listener.OnRecycleViewClickListener;
import com.alnorex.manji.ui.main.MainActivity;
import com.alnorex.manji.utils.CommUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kotlin.base.ui.activity.BaseTaskManagerActivity;
import com.kotlin.base.utils.ActivityTaskManager;
import com.kotlin.base.utils.EmptyUtils;
import com.kotlin.base.utils.SPUtil;
import com.kotlin.base.utils.ToastUtil;
import com.kotlin.base.utils.XLog;
import com.quavivel.map.NavigationActivity;
import com.permission.AndPermission;
import com.permission.PermissionNo;
import com.permission.PermissionYes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附近三级页面
 */
public class NearbysThreeActivity extends BaseTaskManagerActivity implements View.OnClickListener, IBusinessResponseListener<String> {
    private ImageView back, search;
    private Context mContext;
    /**
     * Starts as an empty bean so setRecyclerView and initPopWindow can build their adapters before
     * any reply. Each successful page-1 reply replaces it with the reply's bean, which is why the
     * reply handler re-points both adapters with setList.
     */
    private ShowShopListGetBean.DatasBean datas = new ShowShopListGetBean.DatasBean();
    private XRecyclerView mRecyclerView;
    private NearbysSubAdapter adapter;
    /**
     * Every filter change, search and pull-to-refresh sets pageSize back to 20 and pageIndex back
     * to 1. onLoadMore only increments pageIndex. A failed reply steps pageIndex back down, but
     * never below 1.
     */
    private int pageSize = 20;
    private int pageIndex = 1;
    private TextView title;
    private String strTitle = "";
    private TextView tvRight;
    private EditText etSeach;
    private IndexModel model;
    /**
     * searchAreaCode and searchKm are kept mutually exclusive. Picking an area sets searchKm to 0,
     * and picking a distance sets searchAreaCode to "". The request therefore carries only one of
     * them meaningfully.
     */
    private String searchAreaCode = "";
    private double searchKm = 0;
    private RelativeLayout rlSeach;
    private RelativeLayout emptyLayout;
    private ImageView ivEmptyImg;
    private TextView tvEmptyTitle;
    private TextView tvEmptySubTitle;
    private Button btEmptyAllBack;
    private  NearlysSortAdapter sortAdapter;
    private  SelectAreaAdapter areaLeftadapter;
    private  SelectAreaAdapter areaRightadapter;
    private  NearlysAllCategoryAdapter allCategoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_nearbys);
        // initView must run first, because the popup, recycler and listener setup all use the
        // views, the model and the intent extras it reads, including isSearch checked just below.
        initView();
        initPopWindow();
        setRecyclerView();
        setListener();
        if (isSearch) {
            title.setVisibility(View.GONE);
            rlSeach.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
            search.setVisibility(View.GONE);
            // The keyboard is shown 100 ms later from the Timer's own thread rather than right
            // away. Unlike OpenSearchState, this path does not request focus on the field first.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                public void run() {
                    InputMethodManager inputManager =
                            (InputMethodManager) etSeach.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(etSeach, 0);
                }
            }, 100);
        }
        // The first request is sent only after all listeners are attached, using the categoryId
        // and search flag taken from the intent.
        initData();
    }


    private List<NearlysSortBean> sortData = new ArrayList<>();
    private List<HashMap<String, String>> areaLeftdata = new ArrayList<>();
    private List<HashMap<String, String>> arearightdata = new ArrayList<>();
    /**
     * nearbysId and nearbys are parallel arrays that setAreaData reads by the same index. Each id
     * is a kilometre value as text that the right-list click parses with Double.valueOf, so index
     * 0 ("0") yields searchKm 0.
     */
    private String[] nearbysId = {"0", "0.5", "1", "2", "5", "10"};
    private String[] nearbys = {"附近", "0.5km", "1km", "2km", "5km", "10km"};
    private AlertDialog dialog;
    /**
     * This stays -1 when the intent has no "categoryId" extra. The page-1 reply handler marks a
     * category as selected only when its ID equals this value.
     */
    private int categoryId = -1;

    public void initView() {
        mContext = this;
        dialog = new SpotsDialog(mContext);
        model = new IndexModel(mContext);
        // All three extras are optional. A missing "title" leaves strTitle null, and a missing
        // "isSearch" opens the page in normal title mode.
        categoryId = getIntent().getIntExtra("categoryId", -1);
        strTitle = getIntent().getStringExtra("title");
        isSearch = getIntent().getBooleanExtra("isSearch", false);
        back = findViewById(R.id.iv_back);
        title = findViewById(R.id.tv_title);
        search = findViewById(R.id.im_search);
        etSeach = findViewById(R.id.et_seach);
        rlSeach = findViewById(R.id.rl_seach);
        tvRight = findViewById(R.id.tv_right);
        mRecyclerView = findViewById(R.id.recyclerview);
        emptyLayout = findViewById(R.id.mLlEmptyContainer);
        ivEmptyImg = findViewById(R.id.iv_guang);
        tvEmptyTitle = findViewById(R.id.tv1);
        tvEmptySubTitle = findViewById(R.id.tv2);
        btEmptyAllBack = findViewById(R.id.tvGoSee);


        title.setText(strTitle);
        ivEmptyImg.setImageResource(R.drawable.icon_shop_null);
        tvEmptyTitle.setText("没有相关商家");
        tvEmptySubTitle.setText("换个筛选条件试试");
        back_top = findViewById(R.id.back_top);
        // The listener adds up dy into scrollHeight to decide whether the back-to-top button is
        // visible.
        mRecyclerView.setOnScrollListener(onscrollListener);
    }

    private void setRecyclerView() {
        mRecyclerView.setEmptyView(emptyLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(0);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts on the empty bean's list. onBusinessResponse later hands it each new
        // list through setList.
        adapter = new NearbysSubAdapter(mContext, datas.getShowShopList());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnRecycleViewClickListener(listener);
        adapter.setAdapterCallBackListener(callBackListener);
    }

    private PopupWindow allCategoryWindow;
    private PopupWindow nearbyWindow;
    private PopupWindow sortWindow;

    private View allCategoryView;
    private View nearbyView;
    private View sortView;
    private LinearLayout layAll;
    private RelativeLayout all;
    private RelativeLayout nearly;
    private RelativeLayout defalut;
    private ListView acListview;
    private ListView leftListview;
    private ListView rightListview;
    private ListView sortListview;


    private ImageView ivAll;
    private ImageView ivNearly;
    private ImageView ivDefalut;
    private TextView tvAll;
    private TextView tvDefalut;
    private TextView tvNearly;

    private void initPopWindow() {
        layAll = (LinearLayout) findViewById(R.id.lay_all);
        all = (RelativeLayout) findViewById(R.id.rl_all);
        nearly = (RelativeLayout) findViewById(R.id.rl_nearly);
        defalut = (RelativeLayout) findViewById(R.id.rl_defalut);

        ivAll = findViewById(R.id.iv_all);
        ivNearly = findViewById(R.id.iv_nearly);
        ivDefalut = findViewById(R.id.iv_defalut);
        tvAll = findViewById(R.id.tv_all);
        tvDefalut = findViewById(R.id.tv_defalut);
        tvNearly = findViewById(R.id.tv_nearly);

        // The category and sort popups each inflate their own copy of the same list layout, so
        // each has its own ListView and adapter.
        allCategoryView = LayoutInflater.from(mContext).inflate(
                R.layout.layout_three_nearbys_class_pop, null);
        acListview = (ListView) allCategoryView.findViewById(R.id.listview);
        allCategoryAdapter = new NearlysAllCategoryAdapter(mContext, datas.getCategoryList());
        acListview.setAdapter(allCategoryAdapter);
        // The fourth constructor argument makes the popup focusable, so it takes touches and key
        // events while shown.
        allCategoryWindow = new PopupWindow(allCategoryView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        allCategoryWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
        //附近
        nearbyView = LayoutInflater.from(mContext).inflate(
                R.layout.layout_three_nearbys_km_pop, null);
        leftListview = (ListView) nearbyView.findViewById(R.id.lv_left);
        rightListview = (ListView) nearbyView.findViewById(R.id.lv_right);
        areaLeftadapter = new SelectAreaAdapter(areaLeftdata, mContext);
        leftListview.setAdapter(areaLeftadapter);
        areaRightadapter = new SelectAreaAdapter(arearightdata, mContext);
        rightListview.setAdapter(areaRightadapter);

        // This only sends the area request. The left and right lists stay empty until the type 0
        // reply reaches setAreaData, which is why their adapters must exist before this call.
        initNearlyData();
        nearbyWindow = new PopupWindow(nearbyView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        nearbyWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
        //默认
        setSortData();
        sortView = LayoutInflater.from(mContext).inflate(
                R.layout.layout_three_nearbys_class_pop, null);
        sortListview = (ListView) sortView.findViewById(R.id.listview);
        sortAdapter = new NearlysSortAdapter(mContext, sortData);
        sortListview.setAdapter(sortAdapter);
        sortWindow = new PopupWindow(sortView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        sortWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));


    }

    public void setListener() {
        back.setOnClickListener(this);
        search.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        all.setOnClickListener(this);
        nearly.setOnClickListener(this);
        defalut.setOnClickListener(this);
        btEmptyAllBack.setOnClickListener(this);
        back_top.setOnClickListener(this);
        allCategoryWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Each popup's dismiss listener puts its header arrow back to the downward icon,
                // whether the popup closed by a selection or by a tap outside.
                ivAll.setImageResource(R.drawable.daosanjiao);
            }
        });
        acListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The same single-selection pattern is used in every popup list: the tapped row is
                // marked selected and every other row is cleared, then the adapter is notified.
                for (int i = 0; i < datas.getCategoryList().size(); i++) {
                    if (i == arg2) {
                        datas.getCategoryList().get(i).setSelect(true);
                    } else {
                        datas.getCategoryList().get(i).setSelect(false);
                    }
                }
                allCategoryAdapter.notifyDataSetChanged();
                tvAll.setText(datas.getCategoryList().get(arg2).getTitle());
                // The new categoryId is sent with the next request. The page-1 reply then
                // reselects the category with this ID in the refreshed category list.
                categoryId = datas.getCategoryList().get(arg2).getID();
                pageIndex = 1;
                pageSize = 20;
                initData();
                allCategoryWindow.dismiss();
            }
        });
        //附近
        nearbyWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivNearly.setImageResource(R.drawable.daosanjiao);
            }
        });
        leftListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                for (int i = 0; i < areaLeftdata.size(); i++) {
                    if (i == arg2) {
                        areaLeftdata.get(i).put("select", "1");
                    } else {
                        areaLeftdata.get(i).put("select", "0");
                    }
                }
                areaLeftadapter.notifyDataSetChanged();

                // Index 0 is the synthetic "id 0" entry that setAreaData always adds first.
                // Choosing it only reveals the distance list and sends no request. Any other row
                // selects an area by its "id", for example a row with id "X" sets searchAreaCode
                // to "X" and resets searchKm to 0.
                if (arg2 == 0) {
                    rightListview.setVisibility(View.VISIBLE);
                } else {
                    searchKm = 0;
                    tvNearly.setText(areaLeftdata.get(arg2).get("name"));
                    searchAreaCode = areaLeftdata.get(arg2).get("id");
                    pageIndex = 1;
                    pageSize = 20;
                    initData();
                    nearbyWindow.dismiss();
                }
            }

        });
        rightListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                for (int i = 0; i < arearightdata.size(); i++) {
                    if (i == arg2) {
                        arearightdata.get(i).put("select", "1");
                    } else {
                        arearightdata.get(i).put("select", "0");
                    }
                }
                areaRightadapter.notifyDataSetChanged();
                searchAreaCode = "";
                tvNearly.setText("附近");
                // For example, tapping the "0.5km" row parses "0.5" into searchKm 0.5, and tapping
                // the first row gives 0. The header label is reset to the same text as nearbys[0].
                searchKm = Double.valueOf(arearightdata.get(arg2).get("id"));
                nearbyWindow.dismiss();
                pageIndex = 1;
                pageSize = 20;
                initData();
            }
        });
        //默认
        sortWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivDefalut.setImageResource(R.drawable.daosanjiao);
            }
        });
        sortListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                for (int i = 0; i < sortData.size(); i++) {
                    if (i == arg2) {
                        sortData.get(i).setSelect(true);
                    } else {
                        sortData.get(i).setSelect(false);
                    }
                }
                sortAdapter.notifyDataSetChanged();
                tvDefalut.setText(sortData.get(arg2).getTitle());
                // filedOrder receives the ID of the chosen sort entry, which is 0 or 6 as set in
                // setSortData.
                filedOrder = sortData.get(arg2).getID();
                pageIndex = 1;
                pageSize = 20;
                initData();
                sortWindow.dismiss();
            }
        });

        etSeach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads. The current text is read inside
                // initData, and returning false leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CommUtil.changeKeybroad(mContext, NearbysThreeActivity.this);
                    pageIndex = 1;
                    pageSize = 20;
                    initData();
                }
                return false;
            }
        });
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                // Pull-to-refresh reloads page 1 with the current filters. Load-more requests the
                // next page, which the reply handler appends to the list.
                pageIndex = 1;
                pageSize = 20;
                initData();
            }

            @Override
            public void onLoadMore() {

                pageIndex = pageIndex + 1;
                initData();

            }
        });
    }

    public void initData() {
        // When the "areas" preference is set, the location comes from the "code" and "coord" keys.
        // Both branches read the search box text; only the other branch reads the NEARBYS_* keys.
        if (!TextUtils.isEmpty(SPUtil.INSTANCE.getString("areas", ""))) {
            searchKey = etSeach.getText().toString();
            areaCode = SPUtil.INSTANCE.getString("code", "");
            coord = SPUtil.INSTANCE.getString("coord", "");

        } else {
            searchKey = etSeach.getText().toString();
            areaCode = SPUtil.INSTANCE.getString(Constant.NEARBYS_AREA_CODE, "");
            coord = SPUtil.INSTANCE.getString(Constant.NEARBYS_COOD, "");
        }
        XLog.i("areaCode---", areaCode + "---" + coord);
        // The two calls differ only in the fifth argument. Whenever EmptyUtils treats
        // searchAreaCode as empty, the first call sends a literal empty string in its place.
        if (EmptyUtils.INSTANCE.isEmpty(searchAreaCode)) {
            // Request type 10 is the value that onBusinessResponse routes to its shop-list branch.
            // The progress dialog is passed to the model along with the request.
            model.ShowShopListGet(10, this, categoryId, searchKey,
                    "", searchKm, areaCode, coord, pageSize, pageIndex, filedOrder, dialog);
        } else {
            model.ShowShopListGet(10, this, categoryId, searchKey, searchAreaCode, searchKm,
                    areaCode, coord, pageSize, pageIndex, filedOrder, dialog);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            // While the search bar is showing, the back icon leaves search mode instead of closing
            // the screen. onKeyDown applies the same rule to the hardware back key.
            if (rlSeach.getVisibility() == View.VISIBLE) {
                CloseSearchState();
            } else {
                finish();
            }
        } else if (id == R.id.im_search) {
            OpenSearchState();
        } else if (id == R.id.tvGoSee) {
            // This stores the "flag" preference as true and closes every activity tracked by
            // ActivityTaskManager. It then starts MainActivity and finishes this screen.
            SPUtil.INSTANCE.putBoolean("flag", true);
            ActivityTaskManager.INSTANCE.closeAllActivity();
            Intent mIntent = new Intent(this, MainActivity.class);
            startActivity(mIntent);
            finish();
        } else if (id == R.id.tv_right) {
            CloseSearchState();
        } else if (id == R.id.rl_all) {
            Drawable drawable = getResources().getDrawable(R.drawable.zhengsanjiao);
            ivAll.setImageDrawable(drawable);
            // The category popup opens only when the last page-1 reply supplied categories. Until
            // then, the tap only swaps the arrow icon.
            if (EmptyUtils.INSTANCE.isNotEmpty(datas.getCategoryList())) {
                allCategoryWindow.showAsDropDown(layAll);
                tvAll.setTextColor(getResources().getColor(R.color.huadong));
                tvDefalut.setTextColor(getResources().getColor(R.color.text_10));
                tvNearly.setTextColor(getResources().getColor(R.color.text_10));
                ivNearly.setImageDrawable(getResources().getDrawable(R.drawable.daosanjiaoblack));
                ivDefalut.setImageDrawable(getResources().getDrawable(R.drawable.daosanjiaoblack));
            }
        } else if (id == R.id.rl_nearly) {
            Drawable drawable1 = getResources().getDrawable(R.drawable.zhengsanjiao);
            if (EmptyUtils.INSTANCE.isNotEmpty(areaLeftdata)) {
                // The distance column is shown only while the header still shows the default
                // label, meaning distance mode or no area chosen yet. After an area has been
                // picked, the column stays hidden until the first left row is chosen again.
                if (tvNearly.getText().equals("附近")) {
                    rightListview.setVisibility(View.VISIBLE);
                } else {
                    rightListview.setVisibility(View.INVISIBLE);
                }
                nearbyWindow.showAsDropDown(layAll);
                tvAll.setTextColor(getResources().getColor(R.color.text_10));
                tvDefalut.setTextColor(getResources().getColor(R.color.text_10));
                tvNearly.setTextColor(getResources().getColor(R.color.huadong));
                ivAll.setImageDrawable(getResources().getDrawable(R.drawable.daosanjiaoblack));
                ivNearly.setImageDrawable(drawable1);
                ivDefalut.setImageDrawable(getResources().getDrawable(R.drawable.daosanjiaoblack));
            }
        } else if (id == R.id.rl_defalut) {
            Drawable drawable3 = getResources().getDrawable(R.drawable.zhengsanjiao);
            // sortData is filled in onCreate through setSortData, so this popup can always open.
            if (EmptyUtils.INSTANCE.isNotEmpty(sortData)) {
                sortWindow.showAsDropDown(layAll);

                tvAll.setTextColor(getResources().getColor(R.color.text_10));
                tvDefalut.setTextColor(getResources().getColor(R.color.huadong));
                tvNearly.setTextColor(getResources().getColor(R.color.text_10));
                ivAll.setImageDrawable(getResources().getDrawable(R.drawable.daosanjiaoblack));
                ivNearly.setImageDrawable(getResources().getDrawable(R.drawable.daosanjiaoblack));
                ivDefalut.setImageDrawable(drawable3);
            }
        } else if (id == R.id.back_top) {//返回顶部
            // scrollHeight is reset together with the jump, because the scroll listener only
            // accumulates dy and would otherwise keep the old total.
            mRecyclerView.scrollToPosition(0);
            scrollHeight = 0;
            back_top.setVisibility(View.GONE);
        }
    }

    private ImageView back_top;
    private int scrollHeight = 0;
    private boolean isSearch = false;

    /**
     * scrollHeight is a running total of vertical scrolling. For example, on a 1920 px display,
     * scrolling down 2000 px shows the button, and scrolling back up 200 px (total 1800) hides it
     * again.
     */
    RecyclerView.OnScrollListener onscrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            WindowManager wm = NearbysThreeActivity.this.getWindowManager();
            int height_screen = wm.getDefaultDisplay().getHeight();
            scrollHeight = scrollHeight + dy;
            if (scrollHeight < height_screen) {
                back_top.setVisibility(View.GONE);
            } else {
                back_top.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * The search field is made focusable and focused before showSoftInput, so the keyboard
     * attaches to that field.
     */
    public void OpenSearchState() {
        title.setVisibility(View.GONE);
        rlSeach.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        search.setVisibility(View.GONE);
        etSeach.setFocusable(true);
        etSeach.setFocusableInTouchMode(true);
        etSeach.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(etSeach, 0);
    }

    /**
     * Leaving search mode only hides the keyboard and restores the title bar. The entered text is
     * not cleared and no reload is done, so later requests still send that text as searchKey.
     */
    public void CloseSearchState() {
        CommUtil.changeKeybroad(mContext, this);
        title.setVisibility(View.VISIBLE);
        rlSeach.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        search.setVisibility(View.VISIBLE);
    }

    /**
     * The two sort entries have IDs 0 and 6, and the first starts selected. This matches
     * filedOrder's default int value of 0 before any choice is made.
     */
    public void setSortData() {
        NearlysSortBean sortBean = new NearlysSortBean();
        sortBean.setSelect(true);
        sortBean.setID(0);
        sortBean.setTitle("离我最近");
        sortData.add(sortBean);
        NearlysSortBean sortBeans = new NearlysSortBean();
        sortBeans.setSelect(false);
        sortBeans.setID(6);
        sortBeans.setTitle("人气最高");
        sortData.add(sortBeans);
    }

    /**
     * The area source follows the same "areas" preference test as initData. When that preference
     * is empty, the "Area" preference is sent instead. Request type 0 routes the reply to
     * setAreaData.
     */
    public void initNearlyData() {
        if (TextUtils.isEmpty(SPUtil.INSTANCE.getString("areas", ""))) {
            String Locaddress = SPUtil.INSTANCE.getString("Area", "");
            model.GetAreaByArea(0, this, Locaddress, 2);
        } else {
            model.GetAreaByArea(0, this, SPUtil.INSTANCE.getString("areas", ""), 2);
        }
    }

    /**
     * Neither list is cleared first, so each call appends to them. The synthetic entry is added
     * before parsing, so it is present even when the reply is not valid JSON.
     */
    private void setAreaData(String da) {
        try {
            HashMap<String, String> eneity0 = new HashMap<String, String>();
            eneity0.put("id", "0");
            eneity0.put("name", "推荐范围");
            eneity0.put("select", "1");
            areaLeftdata.add(eneity0);
            JSONObject object = new JSONObject(da);
            int code = object.getInt("Code");
            if (code == 1) {
                JSONArray datas = object.getJSONArray("Data");
                // A reply with Code 1 and an empty array shows the toast and adds no area rows. A
                // missing "Data" key makes getJSONArray throw, which leads to the catch below.
                if (datas == null || datas.length() == 0) {
                    ToastUtil.INSTANCE.toast("还没有地址哦!");
                } else {
                    for (int i = 0; i < datas.length(); i++) {
                        HashMap<String, String> eneity = new HashMap<String, String>();
                        JSONObject object2 = datas.optJSONObject(i);
                        // getString throws when "Code" or "Name" is missing. Rows added before
                        // that point stay in the list, but the left adapter is not notified in
                        // that case.
                        eneity.put("id", object2.getString("Code"));
                        eneity.put("name", object2.getString("Name"));
                        eneity.put("select", "0");
                        areaLeftdata.add(eneity);
                    }
                    areaLeftadapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The distance options are built after the try block, so they are added whether parsing
        // succeeded, failed or returned another Code.
        for (int i = 0; i < nearbys.length; i++) {
            HashMap<String, String> eneity1 = new HashMap<String, String>();
            eneity1.put("id", nearbysId[i]);
            eneity1.put("name", nearbys[i]);
            if (i == 0) {
                eneity1.put("select", "1");
            } else {
                eneity1.put("select", "0");
            }
            arearightdata.add(eneity1);
        }
        areaRightadapter.notifyDataSetChanged();
    }

    private String searchKey = "";
    private String areaCode = "";
    private String coord = "";
    private int filedOrder;

    @Override
    public void onBusinessResponse(String result, int type) {
        Gson gson = new Gson();
        switch (type) {
            case 0:
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.getInt("Code");
                    if (code == 1) {
                        // Code is checked here and again inside setAreaData. A reply that is not
                        // JSON or has another Code still fills the distance list there.
                        setAreaData(result);
                    } else {
                        setAreaData(result);
                    }
                } catch (JSONException e) {
                    setAreaData(result);
                }
                break;
            case 10:
                // Both refreshComplete and loadMoreComplete are called on every reply, so
                // whichever gesture started the request stops its indicator.
                ShowShopListGetBean data = gson.fromJson(result, ShowShopListGetBean.class);
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                if (data.getCode() == 1) {
                    if (EmptyUtils.INSTANCE.isNotEmpty(datas)) {
                        // On page 1 the whole bean is replaced, so the category list is refreshed
                        // and its selection rebuilt from categoryId. For example, if categoryId is
                        // 5, the entry with ID 5 is marked selected and its title goes into the
                        // header.
                        if (pageIndex == 1) {
                            datas = data.getDatas();
                            for (int i = 0; i < datas.getCategoryList().size(); i++) {
                                if (datas.getCategoryList().get(i).getID() == categoryId) {
                                    datas.getCategoryList().get(i).setSelect(true);
                                    tvAll.setText(datas.getCategoryList().get(i).getTitle());
                                } else {
                                    datas.getCategoryList().get(i).setSelect(false);
                                }
                            }
                            allCategoryAdapter.setList(datas.getCategoryList());
                            allCategoryAdapter.notifyDataSetChanged();
                        } else {
                            // On later pages the new shops are appended to the current list. An
                            // empty page marks the end of the list, but only if shops are already
                            // showing.
                            if (EmptyUtils.INSTANCE.isNotEmpty(data.getDatas().getShowShopList())) {
                                datas.getShowShopList().addAll(data.getDatas().getShowShopList());
                            } else {
                                if (datas.getShowShopList().size() > 0) {
                                    mRecyclerView.setNoMore(true);
                                }
                            }
                        }
                    } else {
                        if (pageIndex == 1) {
                            datas = data.getDatas();
                        }
                    }
                    // The adapter is re-pointed every time because a page-1 reply replaces the
                    // list object it was holding.
                    adapter.setList(datas.getShowShopList());
                    notifyRecycler();
                } else {
                    ToastUtil.INSTANCE.toast(data.getDesc());
                    // Rolling the page back keeps the next load-more on the same page. For
                    // example, a load-more that moved from page 3 to 4 and failed returns
                    // pageIndex to 3.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                }
                break;
        }
    }

    public void notifyRecycler() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // AndPermission dispatches the result to the methods annotated with the matching request
        // code. Here both requests use 100, so they land in getLocationYes or getLocationNo.
        AndPermission.onRequestPermissionsResult(NearbysThreeActivity.this, requestCode,
                permissions, grantResults);
    }

    /**
     * These two tags are stored in PERSIOM to tell the shared code-100 callbacks which action was
     * waiting for permission.
     */
    private final String PERSIOM_FINE_LOCATION = "PERSIOM_FINE_LOCATION";
    private final String PERSIOM_CALL_PHONE = "PERSIOM_CALL_PHONE";


    // 成功回调的方法，用注解即可，里面的数字是请求时的requestCode
    @PermissionYes(100)
    private void getLocationYes(List<String> grantedPermissions) {
        // This depends on PERSIOM and mPosition having been set just before the request. mPosition
        // indexes the shop list as it is at the moment permission is granted.
        switch (PERSIOM) {
            case PERSIOM_FINE_LOCATION:
                if (datas != null) {
                    if (!TextUtils.isEmpty(datas.getShowShopList().get(mPosition).getCoord())) {
                        Intent i = new Intent(NearbysThreeActivity.this, NavigationActivity.class);
                        i.putExtra("cood", datas.getShowShopList().get(mPosition).getCoord());
                        i.putExtra("shopName", datas.getShowShopList().get(mPosition).getName());
                        startActivity(i);
                    }
                }
                break;
            case PERSIOM_CALL_PHONE:
                if (datas != null) {
                    if (!TextUtils.isEmpty(datas.getShowShopList().get(mPosition).getMobile())) {
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + datas.getShowShopList().get(mPosition).getMobile()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
                break;
        }

    }

    // 失败回调的方法，用注解即可，里面的数字是请求时的requestCode
    @PermissionNo(100)
    private void getLocationNo(List<String> deniedPermissions) {
        // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            // This runs only when the denied permission is marked as permanently denied. In that
            // case a dialog pointing to the system settings is shown, with request code 1.
            AndPermission.defaultSettingDialog(NearbysThreeActivity.this, 1).show();
        }
    }

    /**
     * PERSIOM is null and mPosition is -1 until an item action has to ask for permission. Both are
     * overwritten by each new request.
     */
    private String PERSIOM;
    private int mPosition = -1;
    NearbysSubAdapter.AdapterCallBackListener callBackListener = new NearbysSubAdapter.AdapterCallBackListener() {
        @Override
        public void OnAdapterCallBackListener(int type, int position) {
            // Only callback type 0, the phone action, is handled here. Any other type from the
            // adapter is ignored.
            if (type == 0) {
                // The dialer opens directly only when CALL_PHONE is already granted. Otherwise the
                // position and action are saved and the permission request is sent, and dialing
                // resumes in getLocationYes.
                if (datas != null && !TextUtils.isEmpty(datas.getShowShopList().get(position).getMobile())) {
                    if (AndPermission.hasPermission(NearbysThreeActivity.this, Manifest.permission.CALL_PHONE)) {
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + datas.getShowShopList().get(position).getMobile()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        mPosition = position;
                        PERSIOM = PERSIOM_CALL_PHONE;
                        AndPermission.with(NearbysThreeActivity.this)
                                .requestCode(100)
                                .permission(Manifest.permission.CALL_PHONE)
                                .send();
                    }
                } else {
                    ToastUtil.INSTANCE.toast("暂无此商家联系方式!");
                }
            }
        }
    };
    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View view, int postion) {
            // Only shops with a coordinate react to a tap. Navigation receives the coordinate
            // under the "cood" extra and the shop name under "shopName", and the location
            // permission is requested first when it is missing.
            ShowShopInfoBean bean = datas.getShowShopList().get(postion);
            if (bean != null) {
                if (!TextUtils.isEmpty(bean.getCoord())) {
                    if (AndPermission.hasPermission(NearbysThreeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        Intent i = new Intent(NearbysThreeActivity.this, NavigationActivity.class);
                        i.putExtra("cood", bean.getCoord());
                        i.putExtra("shopName", bean.getName());
                        startActivity(i);
                    } else {
                        mPosition = postion;
                        PERSIOM = PERSIOM_FINE_LOCATION;
                        AndPermission.with(NearbysThreeActivity.this)
                                .requestCode(100)
                                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                                .send();
                    }

                }
            }

        }

    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rule as the back icon. super is not called for this key,
        // so the default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (rlSeach.getVisibility() == View.VISIBLE) {
                CloseSearchState();
            } else {
                finish();

            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
