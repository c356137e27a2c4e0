/*
 * Shows one shop's product search results in a paged, pull-to-refresh list that can switch between
 * a single-column list and a two-column grid. initView reads the shop, category, search text and
 * category label from the launching intent and fires the first request. Every request goes through
 * initData to MyGoodsModel with type 10, and the reply comes back in onBusinessResponse. That
 * method fills the shared datas list, which both adapters render. Sort taps, tag removal, refresh
 * and load-more only change order, key, categoryId or pageIndex before calling initData again, so
 * pageIndex decides whether a reply replaces or extends the list.
 */
package com.alnorex.manji.ui.seach;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.ShopHomeGoodsGridAdapter;
import com.alnorex.manji.adapter.ShopHomePageAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.ShopHomePageBean;
import com.alnorex.manji.entity.WareInfo;
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.ui.listener.OnRecycleViewClickListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kotlin.base.utils.SPUtil;
import com.kotlin.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class StoreSearchListActivity extends BaseActivity {
    private HorizontalScrollView horizontal_scrollView;
    private LinearLayout tag_layout,priceLayout;
    private TextView tv_classify,tvDefault,tvVolume,tvNew,tvPrice;
    private TextView tv_key;
    private ImageView iv_back, iv_classify,iv_change;
    private RelativeLayout rl_seach;
    /**
     * Single backing list handed to whichever adapter is active, so switching layouts keeps the
     * loaded items and item clicks index into it directly.
     */
    private List<WareInfo> datas;
    private XRecyclerView mRecyclerView;
    private ShopHomePageAdapter mAdapter;
    private ShopHomeGoodsGridAdapter mAdapters;
    /**
     * pageIndex is 1-based, and a reply for page 1 replaces the list. order holds the sort code
     * sent to the server: 1 default, 2 volume, 3 and 4 the two price directions, 5 newest;
     * orderType is only ever 1 here.
     */
    private int categoryId = 0, pageSize = 16, pageIndex = 1,order=1,orderType=1;
    private String key = "",classify = "";
    private MyGoodsModel model;
    private AlertDialog dialog;
    private long shopId;
    /**
     * True while the linear list adapter mAdapter is shown and false while the grid adapter
     * mAdapters is shown; mAdapters is only read when this is false, which first happens after
     * setRecyclerViewItemType has created it.
     */
    private boolean ItemTypeState = true;
    /**
     * positionTag keeps the scroll position computed at the previous layout switch.
     * priceValueScreen is the price sort code the next price tap will send.
     */
    private int positionTag = 0,priceValueScreen = 3;
    /**
     * Flips together with ItemTypeState on each layout toggle, so it is always the opposite of it
     * and only chooses the toggle icon.
     */
    private boolean change_state = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_search_list;
    }

    @Override
    public void initView() {
        model = new MyGoodsModel(context);
        dialog = new SpotsDialog(context);
        datas = new ArrayList<>();
        // Missing extras leave shopId and categoryId at -1; key and classify may be null, which
        // setTitleView treats as empty through TextUtils.isEmpty.
        shopId = getIntent().getLongExtra("shopId", -1);
        categoryId = getIntent().getIntExtra("categoryId", -1);
        key = getIntent().getStringExtra("seach");
        classify = getIntent().getStringExtra("classify");
        iv_back = findViewById(R.id.iv_back);
        iv_classify = findViewById(R.id.iv_classify);
        rl_seach = findViewById(R.id.rl_seach);
        tvDefault = findViewById(R.id.tv_default);
        tvVolume = findViewById(R.id.tv_volume);
        tvNew = findViewById(R.id.tv_new);
        tvPrice = findViewById(R.id.tv_price);
        priceLayout = findViewById(R.id.price_layout);
        iv_change = findViewById(R.id.iv_change);
        horizontal_scrollView = findViewById(R.id.horizontal_scrollView);
        tag_layout = findViewById(R.id.tag_layout);
        tv_classify = findViewById(R.id.tv_classify);
        tv_key = findViewById(R.id.tv_key);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(0);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new ShopHomePageAdapter(context, datas);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnRecycleViewClickListener(listener);
        setListener();
        initData();
        setScreenView(1);
        setTitleView();
        // Refresh restarts at page 1, while load-more bumps pageIndex before requesting, so the
        // reply is appended instead of replacing the list.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                RefreshData();
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                initData();
            }
        });
    }
    public void setListener() {
        rl_seach.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_classify.setOnClickListener(this);
        iv_change.setOnClickListener(this);
        tvDefault.setOnClickListener(this);
        tvVolume.setOnClickListener(this);
        tvNew.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        tv_classify.setOnClickListener(this);
        tv_key.setOnClickListener(this);
        tag_layout.setOnClickListener(this);
    }

    /**
     * Sends the current shop, category, search text, sort and page as request type 10, together
     * with the stored AdCode; the result arrives asynchronously in onBusinessResponse.
     */
    protected void initData() {
        String adCode = SPUtil.INSTANCE.getString("AdCode", "");
        model.ShopWareList(10, this, shopId, categoryId, key, order, orderType, pageSize, pageIndex, adCode, dialog);
    }

    @Override
    public void AddListener(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_change) {
            // Icon state and layout are flipped in the same tap so the icon keeps matching the
            // layout being shown.
            change_state=!change_state;
            if(change_state){
                iv_change.setImageResource(R.mipmap.screen_list);
            }else {
                iv_change.setImageResource(R.mipmap.screen_waterfall);
            }
            setRecyclerViewItemType();
        } else if (id == R.id.tv_default) {
            setSearchCriteria(1);
            setScreenView(1);
        } else if (id == R.id.tv_volume) {
            setSearchCriteria(2);
            setScreenView(2);
        } else if (id == R.id.tv_new) {
            setSearchCriteria(5);
            setScreenView(5);
        } else if (id == R.id.price_layout) {
            // Each price tap sends the current code and then alternates it, so taps go 3, 4, 3, 4.
            // The other sort buttons don't reset it, so after them the next price tap continues
            // where the alternation stopped.
            setSearchCriteria(priceValueScreen);
            setScreenView(priceValueScreen);
            if(priceValueScreen>=4){
                priceValueScreen=3;
            }else {
                priceValueScreen++;
            }
        } else if (id == R.id.rl_seach) {
            // The search bar, tag strip and category icon all return result code 102 with the
            // current search text and category to the caller and close this screen.
            setResult(102, new Intent(context, StoreSearchActivity.class).putExtra("seach", key).putExtra("categoryId", categoryId));
            finish();
        } else if (id == R.id.tag_layout) {
            setResult(102, new Intent(context, StoreSearchActivity.class).putExtra("seach", key).putExtra("categoryId", categoryId));
            finish();
        } else if (id == R.id.iv_classify) {
            setResult(102, new Intent(context, StoreSearchActivity.class).putExtra("seach", key).putExtra("categoryId", categoryId));
            finish();
        } else if (id == R.id.tv_classify) {
            // Clearing the category sets categoryId to 0 rather than the -1 intent default, then
            // redraws the tag chips and reloads from page 1.
            classify = "";
            categoryId = 0;
            setTitleView();
            RefreshData();
        } else if (id == R.id.tv_key) {
            key = "";
            setTitleView();
            RefreshData();
        }
    }
    @Override
    public void onKeydown() {

    }

    @Override
    public void onBusinessResponse(String result, int type) {
        // Only replies for request type 10 are handled; the loading dialog passed to the model is
        // dismissed here whatever the result code.
        if (type == 10) {
            dialog.dismiss();
            Gson gson = new Gson();
            ShopHomePageBean json = gson.fromJson(result, ShopHomePageBean.class);
            // Any code other than 1 only shows the server's message and leaves the list and page
            // index as they were.
            if (json.getCode() == 1) {
                // An empty later page leaves datas unchanged, so a load-more past the end keeps
                // the list; an empty first page (a new query that matches nothing) empties it.
                // pageIndex is not rolled back, and notifyRecycler below still ends the refresh
                // and load-more spinners.
                if (json.getDatas() != null && json.getDatas().size() != 0 && !json.getDatas().toString().equals("")) {
                    // Page 1 means a new query, refresh or sort, so the view jumps to the top and
                    // the old items are dropped before the new page is appended.
                    if (pageIndex == 1) {
                        mRecyclerView.scrollToPosition(0);
                        datas.clear();
                    }
                    int len = json.getDatas().size();
                    for (int i = 0; i < len; i++) {
                        datas.add(json.getDatas().get(i));
                    }
                    // The list is handed to whichever adapter is currently attached, because the
                    // other one may not exist yet.
                    if (ItemTypeState) {
                        mAdapter.setList(datas);
                    } else {
                        mAdapters.setList(datas);
                    }
                } else if (pageIndex == 1) {
                    datas.clear();
                }
                notifyRecycler();
            } else {
                ToastUtil.INSTANCE.toast(json.getDesc());
            }
        }
    }

    /**
     * Stops both the refresh and load-more indicators and redraws the adapter that ItemTypeState
     * marks as attached.
     */
    public void notifyRecycler() {
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        if (ItemTypeState) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapters.notifyDataSetChanged();
        }
    }

    /**
     * Shared by both adapters, so the position always indexes datas; it opens the product detail
     * with the id, image, title and price already known so that screen can show them at once.
     */
    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View view, int postion) {
            WareInfo bean = datas.get(postion);
            if (bean != null) {
                Intent i = new Intent(context, NewGoodsDetailActivity.class);
                i.putExtra("isCarryBaseData", true);
                i.putExtra("id", bean.getID());
                i.putExtra("img", bean.getImg());
                i.putExtra("title", bean.getTitle());
                i.putExtra("price", bean.getPrice());
                startActivity(i);
            }
        }
    };
    /**
     * Any sort change restarts paging at page 1 with 16 items so the reply replaces the list, and
     * keeps the current search text and category.
     */
    public void setSearchCriteria(int type){
        pageIndex = 1;
        pageSize = 16;
        order=type;
        initData();
    }
    /**
     * Swaps between list and grid by building a fresh layout manager and adapter over the same
     * datas, then scrolling to a position derived from the outgoing adapter's current position.
     */
    public void setRecyclerViewItemType() {
        ItemTypeState = !ItemTypeState;
        int position;
        if (ItemTypeState) {
            position = mAdapters.getCurrentPosition();
            // When the reported position is not below the last stored one it moves 2 back,
            // otherwise 2 forward; positions 0 and 1 are kept. Example: positionTag 0 and the list
            // reports 7, so the grid opens at 5 and 5 is stored; if the grid then reports 3, 3 is
            // below 5, so the list opens at 5.
            if(positionTag<=position){
                if (position >=2) {
                    position-=2;
                }
            }else{
                if (position >=2) {
                    position+=2;
                }
            }
            // A new adapter means the listener must be attached again; without it, item taps in
            // the new layout would do nothing.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            mAdapter = new ShopHomePageAdapter(context, datas);
            mAdapter.setOnRecycleViewClickListener(listener);
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.scrollToPosition(position);
        } else {
            // First toggle lands here, reading from mAdapter, which initView always creates, so
            // this branch never depends on the grid adapter existing.
            position = mAdapter.getCurrentPosition();
            if(positionTag<=position){
                if (position >=2) {
                    position-=2;
                }
            }else{
                if (position >=2) {
                    position+=2;
                }
            }
            mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            mAdapters = new ShopHomeGoodsGridAdapter(context, datas, 0);
            mAdapters.setOnRecycleViewClickListener(listener);
            mRecyclerView.setAdapter(mAdapters);
            mRecyclerView.scrollToPosition(position);
        }
        // Saved for the next switch, whose direction of adjustment depends on how the new position
        // compares with this one.
        positionTag = position;
    }


    /**
     * 改变排序条件变换颜色
     * @param value
     */
    private void setScreenView(int value) {
        // Highlights the chosen sort option in text_10 and greys the rest in text_11. The price
        // arrow shows price_reverse for 3, price_order for 4 and the neutral icon otherwise; a
        // value outside 1 to 5 changes nothing.
        switch (value) {
            case 1:
                tvDefault.setTextColor(ContextCompat.getColor(context,R.color.text_10));
                tvVolume.setTextColor(ContextCompat.getColor(context,R.color.text_11));
                tvNew.setTextColor(ContextCompat.getColor(context,R.color.text_11));
                tvPrice.setTextColor(ContextCompat.getColor(context,R.color.text_11));
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.mipmap.price_default_state), null);
                break;
            case 2:
                tvDefault.setTextColor(ContextCompat.getColor(context,R.color.text_11));
                tvVolume.setTextColor(ContextCompat.getColor(context,R.color.text_10));
                tvNew.setTextColor(ContextCompat.getColor(context,R.color.text_11));
                tvPrice.setTextColor(ContextCompat.getColor(context,R.color.text_11));
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.mipmap.price_default_state), null);
                break;
            case 3:
                tvDefault.setTextColor(ContextCompat.getColor(context,R.color.text_11));
                tvVolume.setTextColor(ContextCompat.getColor(context,R.color.text_11));
                tvNew.setTextColor(ContextCompat.getColor(context,R.color.text_11));
                tvPrice.setTextColor(ContextCompat.getColor(context,R.color.text_10));
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.mipmap.price_reverse), null);
                break;
            case 4:
                tvDefault.setTextColor(ContextCompat.getColor(context,R.color.text_11));
                tvVolume.setTextColor(ContextCompat.getColor(context,R.color.text_11));
                tvNew.setTextColor(ContextCompat.getColor(context,R.color.text_11));
                tvPrice.setTextColor(ContextCompat.getColor(context,R.color.text_10));
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.mipmap.price_order), null);
                break;
            case 5:
                tvDefault.setTextColor(ContextCompat.getColor(context,R.color.text_11));
                tvVolume.setTextColor(ContextCompat.getColor(context,R.color.text_11));
                tvNew.setTextColor(ContextCompat.getColor(context,R.color.text_10));
                tvPrice.setTextColor(ContextCompat.getColor(context,R.color.text_11));
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.mipmap.price_default_state), null);
                break;
        }
    }
    /**
     * Reloads page 1 with the current sort, search text and category; used by pull-to-refresh and
     * after a tag chip is cleared.
     */
    private void RefreshData(){
        pageIndex = 1;
        pageSize = 16;
        initData();
    }
    /**
     * Each non-empty search text or category label appears as a chip holding its text; an empty
     * one is hidden.
     */
    private void setTitleView(){
        if (!TextUtils.isEmpty(key)) {
            tv_key.setVisibility(View.VISIBLE);
            tv_key.setText(key);
        } else {
            tv_key.setVisibility(View.GONE);
            tv_key.setText(key);
        }
        if (!TextUtils.isEmpty(classify)) {
            tv_classify.setVisibility(View.VISIBLE);
            tv_classify.setText(classify);
        } else {
            tv_classify.setVisibility(View.GONE);
            tv_classify.setText(classify);
        }
        // With neither filter set, the plain search bar replaces the empty chip strip; otherwise
        // the strip is shown and the bar hidden, so exactly one of them is visible.
        if (TextUtils.isEmpty(key) && TextUtils.isEmpty(classify)) {
            rl_seach.setVisibility(View.VISIBLE);
            horizontal_scrollView.setVisibility(View.GONE);
            tv_classify.setVisibility(View.GONE);
            tv_key.setVisibility(View.GONE);
            tv_key.setText("");
            tv_classify.setText("");
        } else {
            rl_seach.setVisibility(View.GONE);
            horizontal_scrollView.setVisibility(View.VISIBLE);
        }
    }
}
