/*
 * Shows a two-column, paged list of promoted products below a banner image, and swaps in a
 * separate empty-state list when there is nothing to show. initView wires both lists and calls
 * initData, which sends two model requests whose answers come back through onBusinessResponse
 * keyed by tag: 2 fills the banner and 1 delivers a product page. The paging fields pageIndex and
 * pageSize are shared by both lists' refresh and load-more listeners and by the tag 1 handler,
 * which clears Data on page 1 and appends on later pages. Tapping a product opens the goods detail
 * screen with that product's fields.
 */
package com.alnorex.manji.ui.platformactivity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.PreferentialProductAdapter;
import com.alnorex.manji.adapter.ShopHomeMyAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.AdvertisementBean;
import com.alnorex.manji.entity.ShopHomePageBean;
import com.alnorex.manji.entity.WareInfo;
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.ui.listener.OnRecycleViewClickListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kotlin.base.utils.EmptyUtils;
import com.kotlin.base.utils.SPUtil;
import com.kotlin.base.utils.ToastUtil;
import com.kotlin.base.widgets.CornersTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * APP专享特惠  商品列表界面
 */
@Route(path = "/goods/PreferentialProductActivity" )
public class PreferentialProductActivity extends BaseActivity {

    private ImageView ivBack;
    private TextView tvTitle;
    private XRecyclerView xRecyclerView;
    private View view;
    private ImageView ivImage;
    private MyGoodsModel model;
    private XRecyclerView rvEmpty;
    private View empty;
    /**
     * Rows asked for per page, and also the threshold the tag 1 handler uses to decide whether
     * another page may exist.
     */
    private int pageSize = 20;
    /**
     * One-based page number; refresh resets it to 1 and load more increments it before the request
     * is sent.
     */
    private int pageIndex = 1;
    private SpotsDialog dialog;
    /**
     * The same list instance is handed to the adapter, so the adapter sees changes to it only
     * after notifyDataSetChanged.
     */
    private List<WareInfo> Data;
    private PreferentialProductAdapter adapter;
    private ShopHomePageBean bean;
    /**
     * Read from shared preferences under "AdCode" and sent, together with channel, with every
     * banner request.
     */
    private String code;
    private String channel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_preferential_product;
    }

    @Override
    public void initView() {
        model = new MyGoodsModel(this);
        dialog = new SpotsDialog(this);
         channel = getIntent().getStringExtra("channel");
        // A missing or empty "channel" extra falls back to "flashsales".
        if (EmptyUtils.INSTANCE.isEmpty(channel)){
            channel= "flashsales";
        }
        code = SPUtil.INSTANCE.getString("AdCode", "");
        Data = new ArrayList<>();
        initData();

        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("APP专享特惠商品");

        xRecyclerView = findViewById(R.id.xrv);
        view = View.inflate(this, R.layout.item_hearder, null);
        ivImage = view.findViewById(R.id.iv_image);
        empty = LayoutInflater.from(this).inflate(R.layout.item_preferential_empty, null);
        rvEmpty = findViewById(R.id.rv_empty);
        // rvEmpty gets the empty-state layout as its header and an adapter over an empty list, so
        // only that header shows, while pull-to-refresh still works on it.
        rvEmpty.addHeaderView(empty);
        rvEmpty.setLayoutManager(new GridLayoutManager(this, 1));
        rvEmpty.setAdapter(new ShopHomeMyAdapter(this, new ArrayList<ShopHomePageBean.ClassBean>()));
        xRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(0);
        xRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new PreferentialProductAdapter(this, Data);
        xRecyclerView.setAdapter(adapter);
        // This header holds ivImage, which the tag 2 response fills with the banner picture.
        xRecyclerView.addHeaderView(view);
        adapter.setOnRecycleViewClickListener(listener);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over at page 1; the tag 1 handler then scrolls to the top and
                // clears Data before adding the new rows.
                pageIndex = 1;
                pageSize = 20;
                initData();
            }

            @Override
            public void onLoadMore() {
                // The next request fetches the following page, and its rows are appended to Data.
                pageIndex++;
                initData();
            }
        });
        // The empty-state list repeats the same paging, so pulling on it reloads both the banner
        // and the products.
        rvEmpty.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                pageSize = 20;
                initData();
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                initData();
            }
        });
    }

    private void initData() {
        // Tags 2 and 1 route the two responses to the matching cases in onBusinessResponse.
        model.getAdvertisement(2, this, code,channel );
        model.GetSpecialAppArticleList(1, this, pageSize, pageIndex, "", dialog);
    }

    @Override
    public void onBusinessResponse(String result, int tag) {
        Gson gson = new Gson();
        switch (tag) {
            case 1:
                // Spinners on both lists stop before parsing, so they also stop when the body is
                // null or the code is not 1.
                onLoad();
                bean = gson.fromJson(result, ShopHomePageBean.class);
                if (bean == null)
                    return;
                if (bean.getCode() == 1) {
                    if (bean.getDatas() != null) {
                        if (bean.getDatas().size() > 0) {
                            xRecyclerView.setVisibility(View.VISIBLE);
                            rvEmpty.setVisibility(View.GONE);
                            // A short page means it was the last. With pageSize 20, a page of 12
                            // rows turns load more off, and a page of 20 turns it on again and
                            // clears the no-more state.
                            if (bean.getDatas().size() < pageSize)
                                xRecyclerView.setLoadingMoreEnabled(false);
                            else {
                                xRecyclerView.setLoadingMoreEnabled(true);
                                xRecyclerView.setNoMore(false);
                            }
                            if (pageIndex == 1) {
                                xRecyclerView.scrollToPosition(0);
                                Data.clear();
                            }
                            for (int i = 0; i < bean.getDatas().size(); i++) {
                                Data.add(bean.getDatas().get(i));
                            }
                        } else if (pageIndex > 1 && !Data.isEmpty()) {
                            xRecyclerView.setLoadingMoreEnabled(false);
                        } else {
                            // An empty first page, or an empty page when Data holds nothing, hides
                            // the product list and shows the empty state.
                            xRecyclerView.setVisibility(View.GONE);
                            rvEmpty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        xRecyclerView.setVisibility(View.GONE);
                        rvEmpty.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Any code other than 1 shows the server's description as a toast and leaves
                    // the list as it was.
                    ToastUtil.INSTANCE.toast(bean.getDesc());
                }
                break;
            case 2:
                // Only the first advert of the first place is used, and the banner is loaded only
                // when that advert has a non-empty picture.
                try {
                    AdvertisementBean advertisementBean = gson.fromJson(result, AdvertisementBean.class);
                    if (advertisementBean == null)
                        return;
                    if (EmptyUtils.INSTANCE.isNotEmpty(advertisementBean.getData().getPlaces())) {
                        if (EmptyUtils.INSTANCE.isNotEmpty(advertisementBean.getData().getPlaces().get(0).getAdvertises())) {
                            if (EmptyUtils.INSTANCE.isNotEmpty(advertisementBean.getData().getPlaces().get(0).getAdvertises().get(0).getAd_pic())) {
                                try {
                                    // Failed image loads fall back to icon_preferential, and
                                    // exceptions thrown while the load is built are ignored.
                                    requests.load(advertisementBean.getData().getPlaces().get(0).getAdvertises().get(0).getAd_pic()).centerCrop()
                                            .diskCacheStrategy( DiskCacheStrategy.ALL).transform(new CornersTransform(this, 0))
                                            .error(R.mipmap.icon_preferential).into(ivImage);
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Ends the refresh and load-more state of both lists, because either list can start a request.
     */
    private void onLoad() {
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
        rvEmpty.refreshComplete();
        rvEmpty.loadMoreComplete();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void AddListener(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
        public void onItemClick(View view, int position) {
            Intent intent = new Intent(PreferentialProductActivity.this, NewGoodsDetailActivity.class);
            // Extras are added only when Data has rows, but the detail screen is started either
            // way. position is used as an index into Data as given.
            if (EmptyUtils.INSTANCE.isNotEmpty(Data) && Data.size() > 0) {
                intent.putExtra("id", Data.get(position).getID());
                // Sent with the id so that price, image and title go to the detail screen along
                // with it.
                intent.putExtra("isCarryBaseData", true);
                intent.putExtra("price", Data.get(position).getPrice());
                intent.putExtra("img", Data.get(position).getImg());
                intent.putExtra("title", Data.get(position).getTitle());
            }
            startActivity(intent);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onKeydown() {
    }
}
