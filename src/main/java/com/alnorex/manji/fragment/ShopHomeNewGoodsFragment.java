/*
 * Shows a shop's new-goods list, loaded page by page for the "shopId" extra of the hosting
 * activity's intent (0 when absent). onCreate stores the activity as mContext, and initView needs
 * it to build the model, the layout manager and the adapter. initView then wires the XRecyclerView
 * and the refresh/load-more callbacks and asks MyGoodsModel for page 1. The reply comes back in
 * onBusinessResponse under request tag 10, which fills the shared datas list and switches between
 * the list and the empty view. Each entry in datas is a group that holds its own ware list, and
 * tapping a ware opens the detail screen with that ware's basic fields.
 */
package com.alnorex.manji.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.ShopHomeNewGoodsAdapter;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.entity.ShopWareNewListGetBean;
import com.alnorex.manji.entity.WareInfo;
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity;
import com.alnorex.manji.model.MyGoodsModel;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kotlin.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 新品上市
 * A simple {@link Fragment} subclass.
 * Use the {@link ShopHomeNewGoodsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ShopHomeNewGoodsFragment extends Fragment implements IBusinessResponseListener<String>, View.OnClickListener {
    private Context mContext;
    private View view;
    private XRecyclerView mRecyclerView;
    private ShopHomeNewGoodsAdapter mAdapter;
    private MyGoodsModel model;
    /**
     * The adapter gets this same list instance when it is built and again through setList, so
     * replies change it in place by clearing and appending rather than assigning a new list.
     */
    private List<ShopWareNewListGetBean.DataBean> datas;
    private ImageView toTop;
    private LinearLayout empty_layout;
    private long shopId;

    public static ShopHomeNewGoodsFragment newInstance() {
        ShopHomeNewGoodsFragment fragment = new ShopHomeNewGoodsFragment();
        return fragment;
    }

    public ShopHomeNewGoodsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_shop_home_new_goods, container, false);
        initView();
        return view;
    }

    private void initView() {
        model = new MyGoodsModel(mContext);
        datas = new ArrayList<>();
        // The shop id comes from the activity's intent, not from fragment arguments; newInstance
        // sets no arguments.
        shopId = getActivity().getIntent().getLongExtra("shopId", 0);
        mRecyclerView = (XRecyclerView) view.findViewById(R.id.recycler_view);
        toTop = (ImageView) view.findViewById(R.id.iv_to_top);
        empty_layout = (LinearLayout) view.findViewById(R.id.empty_layout);
        //线性假布局的使用
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(0);

        //2、设置item增加、移除动画
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new ShopHomeNewGoodsAdapter(getActivity(), datas, 1);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setAdapterCall(listener);
        setListener();
        initData();
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh goes back to page 1 and turns load-more on again, because the reply
                // handler turns it off when a later page comes back empty.
                pageIndex = 1;
                pageSize = 16;
                mRecyclerView.setLoadingMoreEnabled(true);
                initData();
            }

            @Override
            public void onLoadMore() {
                // The page number is raised before the request goes out, so the reply handler sees
                // a value above 1 and appends instead of replacing.
                pageIndex++;
                initData();
            }
        });
    }

    ShopHomeNewGoodsAdapter.AdapterCall listener = new ShopHomeNewGoodsAdapter.AdapterCall() {
        @Override
        public void onAdapterCall(int positionTag, int position) {
            // positionTag picks the group in datas and position picks the ware inside that group's
            // list, so both indices must be in range for the data the adapter is showing.
            WareInfo bean = datas.get(positionTag).getWareList().get(position);
            if (bean != null) {
                Intent intent = new Intent(mContext, NewGoodsDetailActivity.class);
                intent.putExtra("isCarryBaseData", true);
                intent.putExtra("id", bean.getID());
                intent.putExtra("img", bean.getImg());
                intent.putExtra("title", bean.getTitle());
                intent.putExtra("price", bean.getPrice());
                startActivity(intent);
            }
        }
    };

    public void setListener() {
        toTop.setOnClickListener(this);
    }

    //设置默认初始化数据
    private int userCategoryId = 0;// 商家用户所属类目id
    private int pageSize = 16;      // 每页显示条数
    private int pageIndex = 1;      // 页号数
    private int order = 5;          // 排序类型
    private int orderType = 2;      // 排序方式
    private String key = "";        //搜索关键字

    protected void initData() {
        // Tag 10 is checked in onBusinessResponse to match this reply; the request uses whatever
        // pageSize and pageIndex hold at call time.
        model.ShopWareNewListGet(10, this, shopId, pageSize, pageIndex);
    }


    @Override
    public void onBusinessResponse(String result, int type) {
        if (10 == type) {
            // The reply can arrive after the screen has gone away, so it returns before any view
            // is touched.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            Gson gson = new Gson();
            ShopWareNewListGetBean json = gson.fromJson(result, ShopWareNewListGetBean.class);
            // Code 1 means success; any other code shows the server's description, and the empty
            // view when nothing is loaded.
            if (json.getCode() == 1) {
                empty_layout.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                if (json.getData() != null && json.getData().size() != 0 && !json.getData().toString().equals("")) {
                    // Page 1 replaces the content instead of adding to it. For example, after
                    // three pages of 16 groups, a refresh clears all 48 and keeps only the new 16.
                    if (pageIndex == 1) {
                        mRecyclerView.scrollToPosition(0);
                        datas.clear();
                    }
                    int len = json.getData().size();
                    for (int i = 0; i < len; i++) {
                        datas.add(json.getData().get(i));
                    }
                } else {
                    // An empty later page with data already shown means the end was reached, so
                    // load-more is turned off; with no data at all the empty view shows instead.
                    if (pageIndex == 1) {
                        datas.clear();
                    }
                    if (null != datas && datas.size() > 0) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                    } else {
                        empty_layout.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                }
                // notifyRecycler also stops both the refresh and load-more indicators, so each
                // path for tag 10 except the early return above calls it.
                mAdapter.setList(datas);
                notifyRecycler();
            } else {
                ToastUtil.INSTANCE.toast(json.getDesc());
                if (datas.isEmpty()) {
                    empty_layout.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
                notifyRecycler();
            }

            // The back-to-top button appears once 8 or more groups are loaded; nothing in this
            // class hides it again.
            if (datas.size() >= 8) {
                toTop.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_to_top:
                mRecyclerView.scrollToPosition(0);
                break;
        }
    }

    /**
     * 描  述：刷新RecycleView
     */
    public void notifyRecycler() {
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        mAdapter.notifyDataSetChanged();
    }
}
