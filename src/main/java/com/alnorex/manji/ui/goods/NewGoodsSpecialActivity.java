/*
 * Shows a goods listing for one menu category: an XRecyclerView of goods whose header holds a
 * rotating ad banner and a swipeable pager of navigation fragments with dot indicators, plus
 * search, share, back-to-top and an overflow popup menu. initView starts two request chains
 * through the models, and every answer comes back to onBusinessResponse keyed by an integer type:
 * 10 carries a goods page, 3 carries an area lookup that then triggers 2, which carries the ads.
 * Paging state (pageIndex, isLoadMore) is shared between the XRecyclerView loading listener and
 * the type 10 handler. Share info is requested from an ARouter-injected ShareService and its
 * result arrives as EventBus events, so the activity registers in onCreate and unregisters in
 * onDestroy.
 */
package com.alnorex.manji.ui.goods;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.IndexClassAdapter;
import com.alnorex.manji.adapter.MyFragmentPagerAdapter;
import com.alnorex.manji.adapter.NewGoodsListAdapter;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.config.Constant;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.AdvertisementBean;
import com.alnorex.manji.entity.IndexDatas;
import com.alnorex.manji.entity.IndexGoodListJson;
import com.alnorex.manji.entity.WareInfo;
import com.alnorex.manji.logic.collect.CollectActivity;
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity;
import com.alnorex.manji.model.IndexModel;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.ui.goods.goodsfragment.NewGoodsNavigationFragemnt;
import com.alnorex.manji.ui.listener.OnRecycleViewClickListener;
import com.alnorex.manji.ui.main.MainActivity;
import com.alnorex.manji.ui.seach.ShopOrGoodsSearchActivity;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.utils.DensityUtil;
import com.alnorex.manji.utils.PageHelper;
import com.alnorex.manji.views.MyViewParger;
import com.alnorex.manji.views.Rollviewpager;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kotlin.base.bussiness.share.ShareOutInfoFail;
import com.kotlin.base.bussiness.share.ShareOutInfoSuccess;
import com.kotlin.base.bussiness.share.ShareRouterUtils;
import com.kotlin.base.bussiness.share.ShareService;
import com.kotlin.base.bussiness.user.UserRouteUtils;
import com.kotlin.base.router.RouteShoppingCartUtils;
import com.kotlin.base.utils.ActivityTaskManager;
import com.kotlin.base.utils.RouteUtils;
import com.kotlin.base.utils.SPUtil;
import com.kotlin.base.utils.ScreenUtils;
import com.kotlin.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmField;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for model responses, view clicks, grid items and navigation-fragment
 * items; the grid callback is left empty, so only the navigation fragments' item clicks lead
 * anywhere.
 */
public class NewGoodsSpecialActivity extends FragmentActivity implements IndexClassAdapter.OnIndexGridviewListener, IBusinessResponseListener<String>, View.OnClickListener, NewGoodsNavigationFragemnt.NavigationItemClickListener {
    private ArrayList<String> mImageUrl = null;
    private AlertDialog dialog;
    private XRecyclerView lv_list;
    private View inflate;
    private Rollviewpager add_view;
    private ViewGroup view_dian;
    private RelativeLayout to_lay;
    private View top_line;
    private MyViewParger num_cycle;
    private MyGoodsModel model;
    private IndexModel indexModel;
    /**
     * Holds "-1" until a type 3 response replaces it with the Code of the first matching area.
     */
    private String areaId = "-1";
    private int pageSize = 15;
    /**
     * Page number of the latest load-more request; the type 10 handler sets it back to 1 when a
     * fresh list replaces the data, and steps it back by one when a load-more page comes back
     * empty.
     */
    private int pageIndex = 1;
    private Integer menuId = 0;
    private String name = "";
    /**
     * Set by onLoadMore and cleared by the type 10 handler; it decides whether a returned page is
     * appended or replaces the list.
     */
    private boolean isLoadMore = false;
    /**
     * Page used for the first load and for pull-to-refresh; the shown code never changes it from
     * 1.
     */
    private int refreshIndex = 1;
    private boolean refreshState = true;
    private List<WareInfo> data;
    private NewGoodsListAdapter adapter;
    private int height;
    private PopupWindow popwindow;
    private RelativeLayout rl_indexseach;
    private TextView et_seach;
    private ImageView back_top, iv_back, iv_share;
    private TextView tv_back;
    private String hotSearch;
    /**
     * Running sum of vertical scroll deltas since the last back-to-top tap, compared with the
     * screen height to toggle back_top.
     */
    private int scrollHeight = 0;
    private String goodsChannel;
    private ImageView iv_more;

    /**
     * Filled by ARouter.inject in onCreate; onClick checks it for null before requesting share
     * info.
     */
    @Autowired(name = "/share/info")
    @JvmField
    ShareService shareService;
    /**
     * Blocks repeat share requests: cleared when a request is sent and set again by either the
     * success or the failure event.
     */
    boolean shareCanClick = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_special);
        initView();
        // Runs after initView; nothing in initView reads shareService, which is only used later
        // from onClick.
        ARouter.getInstance().inject(this);
        // Registration is what lets the @Subscribe share handlers receive ShareOutInfoSuccess and
        // ShareOutInfoFail; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onGridviewItemClick(IndexDatas.DataBean.NavigationListBean info) {
    }

    public void initView() {
        model = new MyGoodsModel(this);
        indexModel = new IndexModel(this);
        dialog = new SpotsDialog(this);
        tv_back = (TextView) findViewById(R.id.tv_back);
        mImageUrl = new ArrayList<>();
        lv_list = (XRecyclerView) findViewById(R.id.lv_list);
        // The header is inflated without a parent and added to the list, so the banner, navigation
        // pager and dots scroll away with the goods.
        inflate = LayoutInflater.from(this).inflate(R.layout.goods_special_head, null);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        lv_list.addHeaderView(inflate);
        lv_list.setLayoutManager(new LinearLayoutManager(this));
        add_view = (Rollviewpager) inflate.findViewById(R.id.add_view);
        // Banner height is 11/25 of the screen width; multiplying first keeps integer precision,
        // e.g. width 1080 gives 11880 / 25 = 475 px.
        add_view.setHeight(ScreenUtils.INSTANCE.getScreenWidth(this) * 11 / 25);
        et_seach = (TextView) findViewById(R.id.et_seach);
        back_top = (ImageView) findViewById(R.id.back_top);
        back_top.setOnClickListener(this);
        num_cycle = (MyViewParger) inflate.findViewById(R.id.num_cycle);
        view_dian = (ViewGroup) inflate.findViewById(R.id.view_dian);
        to_lay = (RelativeLayout) findViewById(R.id.to_lay);
        top_line = findViewById(R.id.top_line);
        rl_indexseach = (RelativeLayout) findViewById(R.id.rl_indexseach);
        rl_indexseach.setOnClickListener(this);

        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_share.setOnClickListener(this);

        data = new ArrayList<WareInfo>();
        adapter = new NewGoodsListAdapter(data, this);
        // Item taps go to the listener field below, which reads the tapped goods from the same
        // data list the adapter shows.
        adapter.setOnRecycleViewClickListener(listener);
        lv_list.setAdapter(adapter);
        //监听滚动
        lv_list.setOnScrollListener(onscrollListener);
        menuId = getIntent().getIntExtra("menuId", 0);
        name = getIntent().getStringExtra("name");
        goodsChannel = getIntent().getStringExtra("goodsChannel");
        hotSearch = SPUtil.INSTANCE.getString("hotSearch");
        et_seach.setHint(hotSearch);
        tv_back.setText(name);
        // Starts the goods chain (answered as type 10) and then the ad chain (answered as type 3
        // and/or 2); both run asynchronously.
        getData(menuId, pageSize, refreshIndex);
        getAdvertisement();

        iv_more = (ImageView) findViewById(R.id.iv_more);
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRightTool(v);
            }
        });

        lv_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh leaves isLoadMore false, so the type 10 handler replaces the whole
                // list with page refreshIndex.
                getData(menuId, pageSize, refreshIndex);
            }

            @Override
            public void onLoadMore() {
                // The flag is set before the request so the response is appended; e.g. with
                // pageIndex 1 this asks for page 2.
                isLoadMore = true;
                pageIndex++;
                getData(menuId, pageSize, pageIndex);
            }
        });
    }

    /**
     * Builds a fresh popup on every tap of iv_more; every row forwards its click to onClick, which
     * dismisses the popup and drops the reference. The search and report rows are hidden and the
     * cart row is forced visible.
     */
    private void showRightTool(final View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_new_goodsorshop, null);
        RelativeLayout rl_message = (RelativeLayout) contentView.findViewById(R.id.rl_message);
        rl_message.setOnClickListener(this);
        RelativeLayout rl_sheach = (RelativeLayout) contentView.findViewById(R.id.rl_sheach);
        rl_sheach.setOnClickListener(this);
        rl_sheach.setVisibility(View.GONE);
        RelativeLayout rl_home = (RelativeLayout) contentView.findViewById(R.id.rl_home);
        rl_home.setOnClickListener(this);
        RelativeLayout rl_shopping_cart = (RelativeLayout) contentView.findViewById(R.id.rl_shopping_cart);
        rl_shopping_cart.setOnClickListener(this);
        rl_shopping_cart.setVisibility(View.VISIBLE);
        RelativeLayout rl_liulan = (RelativeLayout) contentView.findViewById(R.id.rl_liulan);
        rl_liulan.setOnClickListener(this);
        RelativeLayout rl_report = (RelativeLayout) contentView.findViewById(R.id.rl_report);
        rl_report.setOnClickListener(this);
        rl_report.setVisibility(View.GONE);
        RelativeLayout rl_shoucang = (RelativeLayout) contentView.findViewById(R.id.rl_shoucang);
        rl_shoucang.setOnClickListener(this);

        // The fourth argument makes the popup focusable, so it takes input while shown.
        popwindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popwindow.setTouchable(true);
        // Returning false lets every touch continue to normal dispatch instead of being consumed
        // here.
        popwindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // A tap on the popup's root outside any row closes it.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popwindow.dismiss();
            }
        });
        // A fully transparent background keeps only the inflated layout visible.
        popwindow.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        popwindow.showAsDropDown(view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareInfoSuccess(ShareOutInfoSuccess bean) {
        ShareRouterUtils.INSTANCE.getShareDialog(bean.getShareJsonData()).show(getSupportFragmentManager(), "goodstype");
        shareCanClick = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareInfoFailed(ShareOutInfoFail bean) {
        // Failure only re-enables the share button; nothing is shown to the user.
        shareCanClick = true;
    }

    //页面滚动改变时
    RecyclerView.OnScrollListener onscrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // The screen height is read on every scroll event rather than cached.
            WindowManager wm = NewGoodsSpecialActivity.this.getWindowManager();
            int height_screen = wm.getDefaultDisplay().getHeight();
            // dy is positive when scrolling down and negative when scrolling up, so the sum tracks
            // net distance; e.g. on a 1920 px screen, scrolling 2000 px down shows back_top and
            // scrolling 100 px back up hides it again.
            scrollHeight += dy;
            if (scrollHeight < height_screen) {
                back_top.setVisibility(View.GONE);
            } else {
                back_top.setVisibility(View.VISIBLE);
            }
        }
    };

    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {

        @Override
        public void onItemClick(View view, int postion) {
            // Passes the tapped goods' id, image, title and price with isCarryBaseData true, so
            // the detail screen gets basic data without another lookup here.
            Intent i = new Intent(NewGoodsSpecialActivity.this,
                    NewGoodsDetailActivity.class);
            i.putExtra("isCarryBaseData", true);

            i.putExtra("id", data.get(postion).getID());
            i.putExtra("img", data.get(postion).getImg());
            i.putExtra("title", data.get(postion).getTitle());
            i.putExtra("price", data.get(postion).getPrice());
            startActivity(i);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the banner rotation each time the screen becomes visible; onPause and onDestroy
        // call pushImageCycle on the same view.
        add_view.startImageCycle();
    }

    @Override
    protected void onPause() {
        super.onPause();
        add_view.pushImageCycle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        add_view.pushImageCycle();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBusinessResponse(String result, int type) {
        switch (type) {
            // Ad response: a non-empty body goes to setAdvertisement, whose own parsing errors are
            // caught there; an empty body only shows a toast.
            case 2:
                try {
                    if (!TextUtils.isEmpty(result)) {
                        setAdvertisement(result);
                    } else {
                        ToastUtil.INSTANCE.toast("广告获取失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Area lookup: on Code 1 the first entry's Code is stored under both "areaId" and
            // Constant.AD_AREAID, then ads are requested for that area, so this response is what
            // triggers case 2; on any other Code the server's Desc is toasted.
            case 3:
                JSONObject jObject = null;
                try {
                    jObject = new JSONObject(result);
                    if (jObject.getInt("Code") == 1) {
                        JSONArray Data = jObject.getJSONArray("Data");
                        if (Data != null && Data.length() != 0) {
                            JSONObject mCodeInfo = Data.getJSONObject(0);
                            areaId = mCodeInfo.getString("Code");
                            SPUtil.INSTANCE.putString("areaId", areaId);
                            SPUtil.INSTANCE.putString(Constant.AD_AREAID, areaId);
                            model.GetAdvertisement(2, this, areaId, goodsChannel);
                        } else {
                            ToastUtil.INSTANCE.toast("暂未查询到此地区数据!");
                        }
                    } else {
                        ToastUtil.INSTANCE.toast(jObject.getString("Desc"));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            // Goods page response; the loading dialog shown in getData is dismissed whatever the
            // outcome.
            case 10:
                if (result == null) {
                    if (isLoadMore) {
                        pageIndex--;
                    }
                    isLoadMore = false;
                    notifyRecycler();
                    dialog.dismiss();
                    return;
                }
                dialog.dismiss();
                Gson gson = new Gson();
                // If the server returns a Code other than 1, only the indicators, the load-more
                // flag and its page are reset, so the list stays as it was.
                IndexGoodListJson indexGoodListJson = gson.fromJson(result, IndexGoodListJson.class);
                if (indexGoodListJson.getCode() == 1) {
                    // Ends both the refresh and load-more indicators before the list is changed.
                    notifyRecycler();
                    // The navigation pager is built only from the first successful response; later
                    // refreshes and pages never rebuild it.
                    if (navigationList == null) {
                        navigationList = indexGoodListJson.getData().getNavigationList();
                        setNavigation(navigationList);
                    }

                    List<WareInfo> wareList = indexGoodListJson.getData().getWareList();
                    if (wareList != null && wareList.size() != 0) {
                        // Append path: e.g. page 2 with 15 items is added after the existing items
                        // through the adapter.
                        if (isLoadMore) {
                            isLoadMore = false;
                            adapter.addData(wareList);
                        } else {
                            // Replace path: a fresh first page resets paging to 1, swaps in the
                            // new items and scrolls back to the top.
                            pageIndex = 1;
                            data.clear();
                            data.addAll(wareList);
                            adapter.notifyDataSetChanged();
                            lv_list.scrollToPosition(0);
                        }
                    } else {
                        // An empty page during load-more marks the end of the list and steps
                        // pageIndex back, e.g. a request for page 4 that comes back empty leaves
                        // pageIndex at 3.
                        if (isLoadMore) {
                            isLoadMore = false;
                            lv_list.setNoMore(true);
                            pageIndex--;
                        } else {
                            // An empty fresh page clears the list so stale goods are not left on
                            // screen.
                            data.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    if (isLoadMore) {
                        pageIndex--;
                    }
                    isLoadMore = false;
                    notifyRecycler();
                }
                break;
        }
    }

    /**
     * Stays null until the first successful goods response, which is what limits setNavigation to
     * one call.
     */
    private List<IndexDatas.DataBean.NavigationListBean> navigationList;

    /**
     * Turns the navigation entries into one NewGoodsNavigationFragemnt per PageHelper page, each
     * reporting item clicks back here, then puts them in num_cycle and builds the dots; an empty
     * or null list leaves the pager untouched.
     */
    public void setNavigation(List<IndexDatas.DataBean.NavigationListBean> navigationList) {
        PageHelper<IndexDatas.DataBean.NavigationListBean> navigationListBeanPageHelper = null;
        if (navigationList == null || navigationList.size() < 1) return;
        // PageHelper receives the full list and 8; the loop runs getPageNum() times, taking the
        // first fragment's items from headPage and each later fragment's from nextPage.
        navigationListBeanPageHelper = new PageHelper<>(navigationList, 8);
        mlist = new ArrayList<>();
        for (int i = 0; i < navigationListBeanPageHelper.getPageNum(); i++) {
            if (i == 0) {
                navigationListBeanPageHelper.headPage();
                List<IndexDatas.DataBean.NavigationListBean> navigationListBeen1 = navigationListBeanPageHelper.currentList();
                Fragment newGoodsNavigationFragemnt = new NewGoodsNavigationFragemnt(navigationListBeen1);
                ((NewGoodsNavigationFragemnt) newGoodsNavigationFragemnt).setNavigationItemClickListener(this);
                mlist.add(newGoodsNavigationFragemnt);
            } else {
                if (navigationListBeanPageHelper.getCurrentPage() <= navigationListBeanPageHelper.getPageNum()) {
                    navigationListBeanPageHelper.nextPage();
                    List<IndexDatas.DataBean.NavigationListBean> navigationListBeen1 = navigationListBeanPageHelper.currentList();
                    Fragment newGoodsNavigationFragemnt = new NewGoodsNavigationFragemnt(navigationListBeen1);
                    ((NewGoodsNavigationFragemnt) newGoodsNavigationFragemnt).setNavigationItemClickListener(this);
                    mlist.add(newGoodsNavigationFragemnt);
                } else {
                    if (navigationListBeanPageHelper.getCurrentPage() == navigationListBeanPageHelper.getPageNum()) {
                        continue;
                    } else {
                        navigationListBeanPageHelper.lastPage();
                        navigationListBeanPageHelper.getCurrentPage();
                        List<IndexDatas.DataBean.NavigationListBean> navigationListBeen1 = navigationListBeanPageHelper.currentList();
                        Fragment newGoodsNavigationFragemnt = new NewGoodsNavigationFragemnt(navigationListBeen1);
                        ((NewGoodsNavigationFragemnt) newGoodsNavigationFragemnt).setNavigationItemClickListener(this);
                        mlist.add(newGoodsNavigationFragemnt);
                    }
                }
            }
        }

        // The adapter, page listener and dots are attached only when at least one fragment was
        // built.
        if (mlist.size() >= 1) {
            num_cycle.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), mlist));
            num_cycle.addOnPageChangeListener(listener1);
            setView(mlist);
        }
    }


    private ImageView[] mImageViews = null;

    /**
     * Fragments backing num_cycle; built in setNavigation and handed to MyFragmentPagerAdapter.
     */
    ArrayList<Fragment> mlist;

    /**
     * Keeps the dots in step with the pager: the selected index gets the focus image and every
     * other dot gets the plain one.
     */
    public ViewPager.OnPageChangeListener listener1 = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            mImageViews[position].setImageResource(R.mipmap.banner_dian_focus);
            for (int i = 0; i < mImageViews.length; i++) {
                if (position == i) {
                    continue;
                } else {
                    mImageViews[i].setImageResource(R.mipmap.im_yuan);

                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * The dots are built only when there is more than one page; with a single page the container
     * is hidden instead.
     */
    public void setView(List<Fragment> fragments) {//设置下面的圆点
        if (fragments.size() > 1) {
            mImageViews = new ImageView[fragments.size()];
            for (int i = 0; i < fragments.size(); i++) {
                ImageView mImageView = new ImageView(this);
                // Each dot is a 6 dp square, converted to pixels for the current screen density,
                // with a 5 dp left margin so neighbouring dots do not touch.
                LinearLayout.LayoutParams layoutParams02 = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 6f), DensityUtil.dip2px(this, 6f));
                mImageView.setLayoutParams(layoutParams02);
                mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                CommUtil.setMargins(mImageView, DensityUtil.dip2px(this, 5f), 0, 0, 0);
                mImageViews[i] = mImageView;
                if (i == 0) {
                    //默认选中第一张图片
                    mImageViews[i].setImageResource(R.mipmap.banner_dian_focus);
                } else {
                    mImageViews[i].setImageResource(R.mipmap.im_yuan);
                }
                view_dian.addView(mImageViews[i]);
            }
        } else {
            view_dian.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the loading dialog, which the type 10 branch dismisses, and sends the stored "AdCode"
     * (empty if never saved) with the menu id and page values.
     */
    private void getData(int navId, int paSize, int paIndex) {
        dialog.show();
        String adCode = SPUtil.INSTANCE.getString("AdCode", "");
        model.HomeNavGoods(10, this, navId, paSize, paIndex, adCode);
    }

    private AdvertisementBean adData;

    /**
     * Picks the area source for the ad request: the saved "addressName1" first, then the saved
     * "Area"; either one goes through an area lookup (answered as type 3). With neither stored,
     * ads are requested at once (answered as type 2) with the area "00".
     */
    private void getAdvertisement() {

        if (TextUtils.isEmpty(SPUtil.INSTANCE.getString("addressName1", ""))) {
            String Locaddress = SPUtil.INSTANCE.getString("Area", "");
            if (!TextUtils.isEmpty(Locaddress)) {
                indexModel.GetAreaByArea(3, this, Locaddress, 2);
            } else {
                model.GetAdvertisement(2, this, "00", goodsChannel);
            }
        } else {
            indexModel.GetAreaByArea(3, this, SPUtil.INSTANCE.getString("addressName1", ""), 2);
        }
    }

    /**
     * Only the first place in the response is used; its ad images replace mImageUrl and the banner
     * is restarted. Any parsing or shape error is caught and printed, leaving the previous banner
     * in place.
     */
    private void setAdvertisement(String json) {
        try {
            Gson gson = new Gson();
            adData = gson.fromJson(json, AdvertisementBean.class);
            mImageUrl.clear();
            for (int i = 0; i < adData.getData().getPlaces().get(0).getAdvertises().size(); i++) {
                mImageUrl.add(adData.getData().getPlaces().get(0).getAdvertises().get(i).getAd_pic());
            }

            add_view.setImageResources(mImageUrl, mAdCycleViewListener, "", 0, 0);
            add_view.startImageCycle();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Banner taps open the tapped ad through CommUtil.AdIntent when it has a picture URL;
     * otherwise a toast is shown. It reads adData, which setAdvertisement fills.
     */
    private Rollviewpager.OnRollviewClickListener mAdCycleViewListener = new Rollviewpager.OnRollviewClickListener() {
        @Override
        public void onRollviewClickListener(int position) {
            if (!TextUtils.isEmpty(adData.getData().getPlaces().get(0).getAdvertises().get(position).getAd_pic())) {
                CommUtil.AdIntent(NewGoodsSpecialActivity.this, adData.getData().getPlaces().get(0).getAdvertises().get(position));
            } else {
                ToastUtil.INSTANCE.toast("暂时没有活动地址哦!");
            }
        }
    };

    /**
     * Handles the header buttons and the popup rows; each popup row dismisses the popup and clears
     * popwindow whether or not the user is logged in.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {// 返回
            finish();
        } else if (id == R.id.rl_indexseach) {// 搜索栏
            // Opens search with the hot search hint and this screen's menuId.
            RouteUtils.INSTANCE.searchActivity("", hotSearch, menuId, 1, 1).navigation();
        } else if (id == R.id.back_top) {// 返回顶部
            // Jumping to the top also resets the scroll sum, because the scroll listener only
            // accumulates deltas and would otherwise keep the stale total.
            lv_list.scrollToPosition(0);//滚动到头
            scrollHeight = 0;
            back_top.setVisibility(View.GONE);
        } else if (id == R.id.rl_shopping_cart) {//我的购物车
            // CommUtil.isLogon is called with true before each popup action that needs an account;
            // the action itself runs only when it returns true.
            if (CommUtil.isLogon(this, true))
                RouteShoppingCartUtils.INSTANCE.shoppingCartActivity().navigation();
            popwindow.dismiss();
            popwindow = null;
        } else if (id == R.id.rl_message) {//消息列表
            if (CommUtil.isLogon(this, true)) {
                UserRouteUtils.INSTANCE.messageListActivity().navigation();
            }
            popwindow.dismiss();
            popwindow = null;
        } else if (id == R.id.rl_liulan) {//浏览记录
            if (CommUtil.isLogon(this, true)) {
                startActivity(new Intent(this, CollectActivity.class).putExtra("type", 2));
            }
            popwindow.dismiss();
            popwindow = null;
        } else if (id == R.id.rl_shoucang) {//收藏
            if (CommUtil.isLogon(this, true)) {
                startActivity(new Intent(this, CollectActivity.class).putExtra("type", 0));
            }
            popwindow.dismiss();
            popwindow = null;
        } else if (id == R.id.rl_home) {
            // If MainActivity is already in the task list, every other activity is closed and 0 is
            // posted on EventBus; otherwise all activities are closed and a new MainActivity is
            // started with index 0 before this one finishes.
            boolean b = ActivityTaskManager.INSTANCE.containsName(MainActivity.class.getCanonicalName());
            if(b){
                ActivityTaskManager.INSTANCE.closeAllActivityExceptOne(MainActivity.class.getCanonicalName());
                EventBus.getDefault().post(0);
            }else{
                ActivityTaskManager.INSTANCE.closeAllActivity();
                startActivity(new Intent(this,MainActivity.class).putExtra("index",0));
                finish();
            }
            popwindow.dismiss();
            popwindow = null;
        } else if (id == R.id.iv_share) {
            // Sends the request only when no other share request is pending; the reply comes back
            // through onShareInfoSuccess or onShareInfoFailed.
            if(shareCanClick && shareService!=null){
                shareCanClick = false;
                shareService.getShareInfo("special_one_level", menuId.toString());
            }
        }
    }


    /**
     * 数据更新
     */
    public void notifyRecycler() {
        // Ends both the pull-to-refresh and load-more spinners so the XRecyclerView accepts the
        // next gesture.
        lv_list.refreshComplete();
        lv_list.loadMoreComplete();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNavigationItemClickListener(IndexDatas.DataBean.NavigationListBean info) {
        Intent good = new Intent(this, ShopOrGoodsSearchActivity.class);
        good.putExtra("type", 0);
        good.putExtra("seach", info.getType());
        good.putExtra("menuId", String.valueOf(info.getId()));
        good.putExtra("from", "good");
        good.putExtra("tag", "2");
        startActivity(good);
    }
}
