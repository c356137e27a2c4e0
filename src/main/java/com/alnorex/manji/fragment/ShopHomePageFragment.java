/*
 * Shows a shop's goods as either a vertical list or a two-column grid, loaded a page at a time
 * through MyGoodsModel.ShopWareList under request tag 10. onAttach requires the hosting activity
 * to implement OnDataLoadListener, and the first non-empty reply passes it the images of up to
 * three leading items. setSearchCriteria changes the sort order and reloads page 1.
 * setRecyclerViewItemType swaps in a new linear or grid adapter over the same datas list.
 * ItemTypeState decides which of the two adapter fields the reply handler and notifyRecycler use.
 */
package com.alnorex.manji.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.ShopHomeGoodsGridAdapter;
import com.alnorex.manji.adapter.ShopHomePageAdapter;
import com.alnorex.manji.base.model.IBusinessResponseListener;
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

public class ShopHomePageFragment extends Fragment implements IBusinessResponseListener<String>, View.OnClickListener {
    private Context mContext;
    /**
     * Set in onAttach and cleared in onDetach, which is why the image callback checks it for null.
     */
    private OnDataLoadListener mListener;
    private View view;
    private XRecyclerView mRecyclerView;
    private ShopHomePageAdapter mAdapter;
    /**
     * The grid adapter stays null until the first switch to grid; ItemTypeState starts as true, so
     * the linear adapter is used until then.
     */
    private ShopHomeGoodsGridAdapter mAdapters;
    private MyGoodsModel model;
    private List<WareInfo> datas;
    private ImageView toTop;
    private long shopId;

    public static ShopHomePageFragment newInstance() {
        ShopHomePageFragment fragment = new ShopHomePageFragment();
        return fragment;
    }

    public ShopHomePageFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnDataLoadListener) {
            mListener = (OnDataLoadListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_shop_home_page_fragment, container, false);
        initView();
        return view;
    }

    private void initView() {
        model = new MyGoodsModel(mContext);
        datas = new ArrayList<>();
        shopId = getActivity().getIntent().getLongExtra("shopId", 0);
        mRecyclerView = (XRecyclerView) view.findViewById(R.id.recycler_view);
        toTop = (ImageView) view.findViewById(R.id.iv_to_top);

        //线性假布局的使用
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(0);

        //2、设置item增加、移除动画
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new ShopHomePageAdapter(getActivity(), datas);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnRecycleViewClickListener(listener);
        setListener();
        // The loading listener is attached only further down, and the first request is sent
        // directly by the initData call that follows.
        mRecyclerView.refresh();

        // The image list starts empty here, so the first reply with items will fill it and report
        // it.
        imgs = new ArrayList<>();
        initData();
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                pageSize = 16;
                initData();
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                initData();
            }
        });
    }


    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View view, int postion) {
            // The position indexes datas directly; this works for both layouts because both
            // adapters are given this listener and the same list.
            WareInfo bean = datas.get(postion);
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
    private int order = 1;          // 排序类型
    private int orderType = 1;      // 排序方式
    private String key = "";        //搜索关键字

    protected void initData() {
        // The AdCode is read again on each request, so a stored change applies to the next page or
        // refresh; it is "" when nothing is stored.
        String adCode = SPUtil.INSTANCE.getString("AdCode", "");
        model.ShopWareList(10, this, shopId, userCategoryId, key, order, orderType, pageSize, pageIndex, adCode);
    }


    @Override
    public void onBusinessResponse(String result, int type) {
        if (10 == type) {
            Gson gson = new Gson();
            ShopHomePageBean json = gson.fromJson(result, ShopHomePageBean.class);
            // The footer state is reset before the result code is checked, so this happens on both
            // success and failure.
            mRecyclerView.reset();
            if (json.getCode() == 1) {
                if (json.getDatas() != null && json.getDatas().size() != 0 && !json.getDatas().toString().equals("")) {
                    // A full page (at least pageSize items) means more may follow, so the no-more
                    // flag is cleared; a shorter page sets it.
                    if (json.getDatas().size() >= pageSize) {
                        mRecyclerView.setNoMore(false);
                    } else {
                        mRecyclerView.setNoMore(true);
                    }
                    if (pageIndex == 1) {
                        mRecyclerView.scrollToPosition(0);
                        datas.clear();
                    }
                    int len = json.getDatas().size();
                    for (int i = 0; i < len; i++) {
                        datas.add(json.getDatas().get(i));
                    }
                    // Only the adapter for the current layout is updated, since the other one may
                    // be null or detached from the view.
                    if (ItemTypeState) {
                        mAdapter.setList(datas);
                    } else {
                        mAdapters.setList(datas);
                    }

                    // The images are collected only while the list is still empty, and it is never
                    // cleared, so they are reported once per view creation. For example, a first
                    // page of 2 items gives 2 images, and a page of 20 gives the first 3.
                    if (imgs.size() == 0) {
                        int size = 0;
                        if (datas.size() <= 3) {
                            size = datas.size();
                        } else {
                            size = 3;
                        }
                        for (int i = 0; i < size; i++) {
                            imgs.add(datas.get(i).getImg());
                        }
                        if (null != mListener)
                            mListener.onImagesLoad(imgs);
                    }
                } else {
                    mRecyclerView.setNoMore(true);
                    // An empty page 1 clears what is shown; an empty later page only sets the
                    // no-more flag and keeps the items already loaded.
                    if (pageIndex == 1) {
                        datas.clear();
                        if (ItemTypeState) {
                            mAdapter.setList(datas);
                        } else {
                            mAdapters.setList(datas);
                        }
                    }
                }
                notifyRecycler();
            } else {
                // On failure only a toast is shown; the list is not notified and the data stays as
                // it was.
                ToastUtil.INSTANCE.toast(json.getDesc());
            }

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
        // Calls notifyDataSetChanged on the adapter that matches ItemTypeState, the same rule the
        // reply handler uses.
        if (ItemTypeState) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapters.notifyDataSetChanged();
        }
    }

    /**
     * 综合，销量，价格，新品 筛选的方法
     */
    public void setSearchCriteria(int type) {
        // Any sort change starts again from page 1 with 16 items, so the reply replaces the list
        // instead of appending to it.
        pageIndex = 1;
        pageSize = 16;
        order = type;
        initData();
    }

    /**
     * Starts as true for the linear list that initView sets up; each call to
     * setRecyclerViewItemType flips it.
     */
    private boolean ItemTypeState = true;//item的状态
    /**
     * Holds the scroll index applied at the last layout switch, so the next switch can tell which
     * way the user has scrolled since then.
     */
    private int positionTag = 0;//位置

    public void setRecyclerViewItemType() {
        //状态的改变
        ItemTypeState = !ItemTypeState;
        // If the current position has not moved back past positionTag, the target is 2 rows
        // earlier; otherwise it is 2 rows later; positions below 2 are kept as they are. For
        // example, with positionTag 0 and list position 10, the grid scrolls to 8. Later, at grid
        // position 5, which is below 8, the list scrolls to 7.
        int localIndex;
        if (ItemTypeState) {
            int position = mAdapters.getCurrentPosition();
            localIndex = position;
            if (positionTag <= position) {
                if (position >= 2) {
                    localIndex = position - 2;
                }
            } else {
                if (position >= 2) {
                    localIndex = position + 2;
                }
            }

            //线性假布局的使用
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // Each switch builds a new adapter over the same datas and attaches the click listener
            // again, so the items already loaded and the click handling carry over.
            mAdapter = new ShopHomePageAdapter(getActivity(), datas);
            mAdapter.setOnRecycleViewClickListener(listener);
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.scrollToPosition(localIndex);
        } else {
            int position = mAdapter.getCurrentPosition();
            localIndex = position;
            if (positionTag <= position) {
                if (position >= 2) {
                    localIndex = position - 2;
                }
            } else {
                if (position >= 2) {
                    localIndex = position + 2;
                }
            }
            //网格假布局的使用
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            mAdapters = new ShopHomeGoodsGridAdapter(getActivity(), datas, 0);
            mAdapters.setOnRecycleViewClickListener(listener);
            mRecyclerView.setAdapter(mAdapters);
            mRecyclerView.scrollToPosition(localIndex);
        }
        // The applied target is remembered as the reference for the next switch.
        positionTag = localIndex;
    }

    private ArrayList<String> imgs = new ArrayList<>();


    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface OnDataLoadListener {
        /**
         * Receives the image URLs of the first items loaded (at most three).
         */
        void onImagesLoad(ArrayList<String> images);
    }
}
