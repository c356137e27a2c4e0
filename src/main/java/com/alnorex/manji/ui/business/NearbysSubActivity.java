/*
 * Shows the shops for one nearby category in a paged pull-to-refresh list, under a header of paged
 * navigation icons, and switches to a second paged list of recommended nearby shops when the
 * category has none. onCreate builds the views, wires the listeners and then calls initData, which
 * requests the category page with type 10; initEmptyData requests the fallback list with type 0,
 * and onBusinessResponse routes each reply by that type. The page counters, the shop data and the
 * region and coordinate strings are fields shared by the requests, the loading listeners and the
 * reply handler. Tapping a shop opens map navigation and its phone action opens the dialer, each
 * behind a runtime permission; while a permission is requested, the shop index and action are
 * stored so the grant callback can finish the step.
 */
package com.alnorex.manji.ui.business;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.MyFragmentPagerAdapter;
import com.alnorex.manji.adapter.NearbySubHotShopListAdapter;
import com.alnorex.manji.adapter.NearbysSubAdapter;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.config.Constant;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.IndexDatas;
import com.alnorex.manji.entity.NearbyHotShopListGetBean;
import com.alnorex.manji.entity.NearbysSubBean;
import com.alnorex.manji.entity.ShowShopInfoBean;
import com.alnorex.manji.model.IndexModel;
import com.alnorex.manji.ui.goods.goodsfragment.NewGoodsNavigationFragemnt;
import com.alnorex.manji.ui.listener.OnRecycleViewClickListener;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.utils.DensityUtil;
import com.alnorex.manji.utils.PageHelper;
import com.alnorex.manji.views.MyViewParger;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kotlin.base.ui.activity.BaseTaskManagerFragmentAct;
import com.kotlin.base.utils.EmptyUtils;
import com.kotlin.base.utils.SPUtil;
import com.kotlin.base.utils.ToastUtil;
import com.quavivel.map.NavigationActivity;
import com.permission.AndPermission;
import com.permission.PermissionNo;
import com.permission.PermissionYes;

import java.util.ArrayList;
import java.util.List;

public class NearbysSubActivity extends BaseTaskManagerFragmentAct implements View.OnClickListener, IBusinessResponseListener<String>, NewGoodsNavigationFragemnt.NavigationItemClickListener{
    private Context mContext;
    private ImageView back;
    private TextView title;
    private ImageView search;
    private XRecyclerView mRecyclerView;
    private XRecyclerView emptyRecyclerview;
    private NearbysSubAdapter adapter;
    private NearbySubHotShopListAdapter eAdapter;
    private AlertDialog dialog;
    private IndexModel model;
    private NearbysSubBean.DatasBean datas = new NearbysSubBean.DatasBean();
    private View viewHead;
    private View eViewHead;
    /**
     * Paging state for the category list: refresh sets it back to page 1 of 20, load-more raises
     * the index, and a failed reply lowers it again.
     */
    private int pageSize = 20;
    private int pageIndex = 1;
    private String strTitle = "";
    private int navId = -1;
    private String areaCode = "";
    private String coord = "";
    private TextView btnGuangGuang;
    private TextView emptyText;
    private ImageView back_top;
    private TextView listTitle;
    private LinearLayout layYouLike;
    private int typeValue = -1;

    /**
     * Both permission requests use request code 100, so these tags are stored in PERSIOM to tell
     * the shared grant callback which action to resume.
     */
    private final String PERSIOM_FINE_LOCATION = "PERSIOM_FINE_LOCATION";
    private final String PERSIOM_CALL_PHONE = "PERSIOM_CALL_PHONE";
    private String PERSIOM;
    private List<NearbyHotShopListGetBean.DatasBean> eDatas = new ArrayList<>();
    private int ePageSize = 20;
    private int ePageIndex = 1;
    private MyViewParger numCycle;
    private ViewGroup viewDian;
    /**
     * Total vertical distance scrolled in the main list, summed from each scroll delta and reset
     * to 0 when the back-to-top button is used.
     */
    private int scrollHeight = 0;
    private View fill;

    /**
     * Shows the back-to-top button once the summed scroll reaches one screen height; for example,
     * on a 1920 px tall screen, scrolling down 1000 px and then 1000 px more gives 2000 and shows
     * it, and scrolling back up below 1920 hides it.
     */
    RecyclerView.OnScrollListener onscrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // 屏幕高度
            WindowManager wm = (WindowManager) getWindowManager();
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
     * The order matters: initView creates the model, the dialog and the views that the later steps
     * use, and initData must come last because it sends the request through the model.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_nearbys);
        initView();
        setRecyclerView();
        setListener();
        initData();
    }
    public void initView() {
        mContext = this;
        dialog = new SpotsDialog(mContext);
        model = new IndexModel(mContext);

        // The category id goes into every page request, the title is shown in the bar, and
        // typevalue is passed on as the category when the search screen opens.
        navId = getIntent().getIntExtra("navId", -1);
        strTitle = getIntent().getStringExtra("title");
        typeValue = getIntent().getIntExtra("typevalue", -1);

        back = (ImageView) findViewById(R.id.iv_back);
        title = (TextView) findViewById(R.id.tv_title);
        search = (ImageView) findViewById(R.id.iv_rightImg);
        mRecyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        emptyRecyclerview = (XRecyclerView) findViewById(R.id.empty_recyclerview);
        emptyRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        emptyRecyclerview.setPullRefreshEnabled(false);
        title.setText(strTitle);
        search.setImageResource(R.mipmap.iv_complain_fangdajinghui);
        search.setVisibility(View.VISIBLE);
        // The header holds the navigation pager, its dot row and a filler view; setNavigation
        // fills these and makes them visible after the first page arrives.
        viewHead = LayoutInflater.from(mContext).inflate(R.layout.sub_nearbys_head_layout, null);
        numCycle =  viewHead.findViewById(R.id.num_cycle);
        viewDian =  viewHead.findViewById(R.id.view_dian);
        fill =  viewHead.findViewById(R.id.fill);
        mRecyclerView.addHeaderView(viewHead);

        back_top= (ImageView) findViewById(R.id.back_top);

        mRecyclerView.setOnScrollListener(onscrollListener);

        // The fallback list has its own header, which shows a "no related shops" message and a
        // "recommended nearby shops" title; its adapter starts on the eDatas list.
        eViewHead = LayoutInflater.from(mContext).inflate(R.layout.activity_collect_shop_empty,null);
        btnGuangGuang = (TextView) eViewHead.findViewById(R.id.tvGoSee);
        btnGuangGuang.setVisibility(View.GONE);
        emptyText = (TextView) eViewHead.findViewById(R.id.tvEmptyContent);
        emptyText.setTextColor(0xFF333333);
        emptyText.setText("没有相关商家");
        listTitle = (TextView) eViewHead.findViewById(R.id.tv_listtitle);
        listTitle.setText("为你推荐附近商家");
        layYouLike = (LinearLayout) eViewHead.findViewById(R.id.llYouLike);
        emptyRecyclerview.addHeaderView(eViewHead);
        eAdapter = new NearbySubHotShopListAdapter(mContext, eDatas);
        emptyRecyclerview.setAdapter(eAdapter);
    }

    /**
     * The adapter starts on the shop list of the empty DatasBean; onBusinessResponse later hands
     * it each new list through setList.
     */
    private void setRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(0);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new NearbysSubAdapter(mContext, datas.getShowShopList());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnRecycleViewClickListener(listener);
        adapter.setAdapterCallBackListener(callBackListener);
    }

    /**
     * Builds the navigation header only when the reply carries at least one navigation entry.
     */
    private void initHead() {
        if (datas.getNavigationList() != null && datas.getNavigationList().size() > 0) {
            setNavigation(datas.getNavigationList());
        }
    }

    public void setListener() {
        back.setOnClickListener(this);
        search.setOnClickListener(this);
        back_top.setOnClickListener(this);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // 刷新
                datas = new NearbysSubBean.DatasBean();
                // A refresh replaces datas with an empty bean and goes back to page 1, so the
                // page-1 branch of onBusinessResponse takes the reply in place of the old list.
                pageIndex = 1;
                pageSize = 20;
                initData();
            }

            @Override
            public void onLoadMore() {
                // 加载更多
                pageIndex++;
                // The index is raised before the request; if the reply fails, onBusinessResponse
                // lowers it again so the next load-more asks for the same page.
                initData();
            }
        });
        emptyRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Same reset pattern for the fallback list, with its own counters so the two lists
                // page independently.
                eDatas = new ArrayList<>();
                ePageIndex = 1;
                ePageSize = 20;
                initEmptyData();
            }

            @Override
            public void onLoadMore() {
                ePageIndex++;
                initEmptyData();
            }
        });
    }

    public void initData() {
        // When an "areas" preference is stored, the region code and coordinates come from the
        // "code" and "coord" preferences; otherwise they come from the nearby-specific keys.
        if (!TextUtils.isEmpty(SPUtil.INSTANCE.getString("areas", ""))) {
            areaCode = SPUtil.INSTANCE.getString("code", "");
            coord = SPUtil.INSTANCE.getString("coord", "");
        } else {
            // 运营区域code
            areaCode = SPUtil.INSTANCE.getString(Constant.NEARBYS_AREA_CODE, "");
            // 经纬度
            coord = SPUtil.INSTANCE.getString(Constant.NEARBYS_COOD, "");
        }
        // Type 10 is returned with the reply and selects the category branch of
        // onBusinessResponse.
        model.NearbyNavShowShopGet(10, this, navId, areaCode, coord, pageSize, pageIndex, dialog);
    }

    public void initEmptyData() {
        // The region and coordinates are replaced only when "addressName1" is stored; otherwise
        // the values last set by initData are used again.
        if (!TextUtils.isEmpty(SPUtil.INSTANCE.getString("addressName1", ""))) {
            areaCode = SPUtil.INSTANCE.getString("areaId", "");
            coord = SPUtil.INSTANCE.getString(Constant.NEARBYS_COOD, "");
        }
        // Type 0 selects the fallback branch of onBusinessResponse.
        model.NearbyHotShopListGet(0, this, areaCode, coord, ePageSize, ePageIndex, dialog);
    }

    ArrayList<Fragment> mlist;

    /**
     * Splits the navigation entries into pages with a per-page count of 8, wraps each page in a
     * NewGoodsNavigationFragemnt whose item clicks come back to this activity, and sets the pager
     * and its dot indicator.
     */
    public void setNavigation(List<IndexDatas.DataBean.NavigationListBean> navigationList) {
        if (navigationList != null && navigationList.size() >= 1) {
            PageHelper<IndexDatas.DataBean.NavigationListBean> navigationListBeanPageHelper = new PageHelper<IndexDatas.DataBean.NavigationListBean>(navigationList, 8);
            mlist = new ArrayList<>();
            for (int i = 0; i < navigationListBeanPageHelper.getPageNum(); i++) {
                // The first pass moves the helper to its head page; each later pass moves it one
                // page forward before taking that page's entries.
                if (i == 0) {
                    navigationListBeanPageHelper.headPage();
                    List<IndexDatas.DataBean.NavigationListBean> pageNavigationList = navigationListBeanPageHelper.currentList();
                    Fragment newGoodsNavigationFragemnt = new NewGoodsNavigationFragemnt(pageNavigationList);
                    ((NewGoodsNavigationFragemnt) newGoodsNavigationFragemnt).setNavigationItemClickListener(this);
                    mlist.add(newGoodsNavigationFragemnt);
                } else if (navigationListBeanPageHelper.getCurrentPage() <= navigationListBeanPageHelper.getPageNum()) {
                    navigationListBeanPageHelper.nextPage();
                    List<IndexDatas.DataBean.NavigationListBean> pageNavigationList = navigationListBeanPageHelper.currentList();
                    Fragment newGoodsNavigationFragemnt = new NewGoodsNavigationFragemnt(pageNavigationList);
                    ((NewGoodsNavigationFragemnt) newGoodsNavigationFragemnt).setNavigationItemClickListener(this);
                    mlist.add(newGoodsNavigationFragemnt);

                } else if (navigationListBeanPageHelper.getCurrentPage() != navigationListBeanPageHelper.getPageNum()) {
                    navigationListBeanPageHelper.lastPage();
                    navigationListBeanPageHelper.getCurrentPage();
                    List<IndexDatas.DataBean.NavigationListBean> pageNavigationList = navigationListBeanPageHelper.currentList();
                    Fragment newGoodsNavigationFragemnt = new NewGoodsNavigationFragemnt(pageNavigationList);
                    ((NewGoodsNavigationFragemnt) newGoodsNavigationFragemnt).setNavigationItemClickListener(this);
                    mlist.add(newGoodsNavigationFragemnt);
                }
            }
            // The pager adapter, the page listener and the dots are set only when at least one
            // fragment was built.
            if (mlist.size() >= 1) {
                numCycle.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), mlist));
                numCycle.addOnPageChangeListener(listener1);
                setView(mlist);
            }
            fill.setVisibility(View.VISIBLE);
            viewDian.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 判断Fragment的个数。展示多少个点。
     *
     * @param list
     */
    public void setView(List<Fragment> list) {
        // Clears the old dots first, so a page-1 reply after a refresh builds a fresh row.
        viewDian.removeAllViews();
        // Dots are drawn only for two or more pages; with a single page the dot row is hidden.
        if (list.size() > 1) {
            mImageViewss = new ImageView[list.size()];
            for (int i = 0; i < list.size(); i++) {
                ImageView mImageView = new ImageView(mContext);
                // Each dot is a 6 dp square with a 5 dp left margin; the first starts in the
                // focused image to match page 0.
                mImageView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(DensityUtil
                        .dip2px(mContext, 6), DensityUtil.dip2px(mContext,
                        6)));
                mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                CommUtil.setMargins(mImageView, DensityUtil.dip2px(mContext, 5), 0, 0, 0);
                mImageViewss[i] = mImageView;
                if (i == 0) {
                    mImageViewss[i]
                            .setImageResource(R.mipmap.banner_dian_focus);
                } else {
                    mImageViewss[i]
                            .setImageResource(R.mipmap.im_yuan);
                }

                viewDian.addView(mImageViewss[i]);
            }
        } else {
            viewDian.setVisibility(View.GONE);
        }
    }


    /**
     * Handles the title-bar back and search buttons and the back-to-top button.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {//返回
            finish();
        } else if (id == R.id.iv_rightImg) {//搜索
            // Search opens the third-level list in search mode with the category value and title
            // taken from the launching intent.
            startActivity(new Intent(this, NearbysThreeActivity.class)
                    .putExtra("categoryId", typeValue)
                    .putExtra("title",getIntent().getStringExtra("title"))
                    .putExtra("isSearch", true));
        } else if (id == R.id.back_top) {//回到顶部
            // Scrolling to position 0 does not bring back the summed scroll, so the counter and
            // the button are reset here by hand.
            mRecyclerView.scrollToPosition(0);
            scrollHeight = 0;
            back_top.setVisibility(View.GONE);
        }
    }

    /**
     * Parses each JSON reply by request type: 10 is the category page from initData and 0 is the
     * fallback page from initEmptyData.
     */
    @Override
    public void onBusinessResponse(String result, int type) {
        Gson gson = new Gson();
        switch (type) {
            case 10:
                NearbysSubBean data = gson.fromJson(result, NearbysSubBean.class);
                // Both indicators are stopped on every reply, success or failure, because the same
                // reply handles refresh and load-more.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                // A code of 1 marks success; any other code shows the server's description as a
                // toast.
                if (data.getCode() == 1) {
                    if (EmptyUtils.INSTANCE.isNotEmpty(datas)) {
                        // Page 1 replaces the whole data bean and rebuilds the navigation header;
                        // an empty shop list hides the main list, shows the fallback list and
                        // starts its first request.
                        if (pageIndex == 1) {
                            datas = data.getDatas();
                            initHead();
                            if (EmptyUtils.INSTANCE.isEmpty(datas.getShowShopList())) {
                                mRecyclerView.setVisibility(View.GONE);
                                emptyRecyclerview.setVisibility(View.VISIBLE);
                                initEmptyData();
                            }
                        } else {
                            // Later pages append their shops to the current list; an empty page
                            // while shops are already shown marks the list as having no more
                            // pages.
                            if (EmptyUtils.INSTANCE.isNotEmpty(data.getDatas().getShowShopList())) {
                                datas.getShowShopList().addAll(data.getDatas().getShowShopList());
                            } else if (datas.getShowShopList().size() > 0) {
                                mRecyclerView.setNoMore(true);
                            }
                        }
                    } else {
                        if (pageIndex == 1) {
                            datas = data.getDatas();
                            initHead();
                            initEmptyData();
                        }
                    }
                    // The adapter gets the list again because page 1 replaces datas with a new
                    // object.
                    adapter.setList(datas.getShowShopList());
                    notifyRecycler();
                } else {
                    ToastUtil.INSTANCE.toast(data.getDesc());
                    // Lowering the index after a failure keeps paging in step; for example, if
                    // page 3 fails the index goes from 3 back to 2, and the next load-more asks
                    // for page 3 again.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                }
                break;
            case 0:
                // The fallback reply follows the same rules: page 1 replaces eDatas, later pages
                // append, and an empty page with items already shown ends paging.
                NearbyHotShopListGetBean eData = gson.fromJson(result, NearbyHotShopListGetBean.class);
                emptyRecyclerview.refreshComplete();
                emptyRecyclerview.loadMoreComplete();
                if (eData.getCode() == 1) {
                    if (EmptyUtils.INSTANCE.isNotEmpty(eData.getDatas())) {
                        if (EmptyUtils.INSTANCE.isNotEmpty(eDatas)) {
                            if (ePageIndex == 1) {
                                eDatas = eData.getDatas();
                            } else {
                                eDatas.addAll(eData.getDatas());
                            }
                        } else {
                            if (ePageIndex == 1) {
                                eDatas = eData.getDatas();
                            }
                        }
                    } else {
                        if (eDatas.size() > 0) {
                            emptyRecyclerview.setNoMore(true);
                        }
                    }
                    // The adapter gets eDatas again because page 1 and refresh replace it with a
                    // new list object.
                    eAdapter.setList(eDatas);
                    notifyEmptyRecycler();
                } else if (ePageIndex > 1) {
                    // On failure only the page index is rolled back; no toast is shown for the
                    // fallback list.
                    ePageIndex--;
                }
                break;
        }

    }

    public void notifyEmptyRecycler() {
        eAdapter.notifyDataSetChanged();
    }

    public void notifyRecycler() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens map navigation for the tapped shop when it has coordinates; without location
     * permission it stores the position and the location tag, then asks for the permission under
     * code 100.
     */
    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View view, int pos) {
            // The position indexes the same shop list the adapter was last given through setList.
            ShowShopInfoBean bean = datas.getShowShopList().get(pos);
            if (bean != null) {
                if (!TextUtils.isEmpty(bean.getCoord())) {
                    if (AndPermission.hasPermission(NearbysSubActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        Intent i = new Intent(NearbysSubActivity.this, NavigationActivity.class);
                        i.putExtra("cood", bean.getCoord());
                        i.putExtra("shopName", bean.getName());
                        startActivity(i);
                    } else {
                        // 申请定位权限
                        mPosition = pos;
                        PERSIOM = PERSIOM_FINE_LOCATION;
                        AndPermission.with(NearbysSubActivity.this)
                                .requestCode(100)
                                .permission(
                                        Manifest.permission.ACCESS_FINE_LOCATION)
                                .send();
                    }
                }
            }
        }
    };

    /**
     * Moves the focused dot to the selected page and sets every other dot back to the plain image.
     */
    public ViewPager.OnPageChangeListener listener1 = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            mImageViewss[position].setImageResource(R.mipmap.banner_dian_focus);
            // 取消圆点选中
            for (int i = 0; i < mImageViewss.length; i++) {
                if (position != i) {
                    mImageViewss[i].setImageResource(R.mipmap.im_yuan);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Opens the third-level list for a tapped navigation entry; the category string is parsed as
     * an int, so a value that isn't a decimal integer throws NumberFormatException.
     */
    @Override
    public void onNavigationItemClickListener(IndexDatas.DataBean.NavigationListBean info) {
        startActivity(new Intent(this, NearbysThreeActivity.class)
                .putExtra("categoryId", Integer.valueOf(info.getCategory()).intValue())
                .putExtra("title", info.getTitle()));
    }

    /**
     * Dot images, one per navigation page, created by setView only when there are two or more
     * pages.
     */
    private ImageView[] mImageViewss = null;
    /**
     * Shop position saved while a permission request is pending, read again by getLocationYes.
     */
    private int mPosition = -1;
    /**
     * 权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 此对象设置申请权限回调
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 权限申请成功
     * {code 100}
     */
    @PermissionYes(100)
    private void getLocationYes(@NonNull List<String> grantedPermissions) {
        // Resumes the action stored before the request: navigation for the location tag or the
        // dialer for the phone tag, both for the shop at mPosition.
        switch (PERSIOM) {
            case PERSIOM_FINE_LOCATION:
                if (datas != null) {
                    if (!TextUtils.isEmpty(datas.getShowShopList().get(mPosition).getCoord())) {
                        Intent i = new Intent(NearbysSubActivity.this, NavigationActivity.class);
                        i.putExtra("cood", datas.getShowShopList().get(mPosition).getCoord());
                        i.putExtra("shopName", datas.getShowShopList().get(mPosition).getName());
                        startActivity(i);
                    }
                }
                break;
            case PERSIOM_CALL_PHONE:
                if (datas != null) {
                    if (!TextUtils.isEmpty(datas.getShowShopList().get(mPosition).getMobile())) {
                        // ACTION_DIAL only opens the dialer with the number filled in and does not
                        // place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + datas.getShowShopList().get(mPosition).getMobile()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * 权限申请失败
     * <p>code 100</p>
     */
    @PermissionNo(100)
    private void getLocationNo(@NonNull List<String> deniedPermissions) {
        // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            // 用默认的提示语。
            AndPermission.defaultSettingDialog(this, 1).show();
        }
    }

    /**
     * Handles item callbacks from the adapter; only type 0, the phone action, is acted on, and
     * other types are ignored.
     */
    NearbysSubAdapter.AdapterCallBackListener callBackListener = new NearbysSubAdapter.AdapterCallBackListener() {
        @Override
        public void OnAdapterCallBackListener(int type, int pos) {
            if (type == 0) {
                if (datas != null && !TextUtils.isEmpty(datas.getShowShopList().get(pos).getMobile())) {
                    // With phone permission the dialer opens at once; without it the position and
                    // phone tag are stored and the permission is asked for under code 100.
                    if (AndPermission.hasPermission(NearbysSubActivity.this, Manifest.permission.CALL_PHONE)) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + datas.getShowShopList().get(pos).getMobile()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        mPosition = pos;
                        PERSIOM = PERSIOM_CALL_PHONE;
                        AndPermission.with(NearbysSubActivity.this)
                                .requestCode(100)
                                .permission(
                                        Manifest.permission.CALL_PHONE)
                                .send();
                    }
                } else {
                    // Shown when the shop has no mobile number.
                    ToastUtil.INSTANCE.toast("暂无此商家联系方式!");
                }
            }
        }
    };
}
