/*
 * Shows a paged, pull-to-refresh list of in-store pay orders filtered by status 2, with a keyword
 * search header, order deletion and a jump to each order's detail screen. Every list request goes
 * through MyGoodsModel.OrderPayList with request code 10, and the reply comes back to
 * onBusinessResponse case 10. Deletion goes through delectOrder with request code 1 and comes back
 * to case 1. pageIndex, isLoadMore and searchKey are shared between onLoadMore and that reply
 * handler and must stay in step. initView has to run before any request, because it creates the
 * model, the waiting dialog and the list.
 */
package com.alnorex.manji.ui.shopToPay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.ActivityShopToPayAdapter;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.MyOrderPayListBian;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.ui.main.MainActivity;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.xlistview.XListView;
import com.kotlin.base.utils.ActivityTaskManager;
import com.kotlin.base.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 即时到店已完成订单
 */
public class CompleteShopToPayFragment extends Fragment implements IBusinessResponseListener<String>,
        XListView.IXListViewListener, ActivityShopToPayAdapter.OnShopItemListener , ActivityShopToPayAdapter.OnMoreStateChangeListener{

    private Context context;

    private XListView list; // 列表
    private EditText head_tv_search;
    private View headVeiw;
    private ImageView im_search;
    private Button guang;
    /**
     * Cleared and refilled in place on refresh and deletion, and indexed by OnShopItemListener to
     * build the detail Intent; load-more pages go through adapter.addData instead.
     */
    private List<MyOrderPayListBian.DatasBean> data;
    private ActivityShopToPayAdapter adapter;

    /** 刷新时请求的页码 */
    private int refreshIndex = 1;

    /** 是否是刷新 */
    private boolean isRefresh = false;

    /** 是否是加载更多 */
    private boolean isLoadMore = false;

    // 定义对应查询条件
    private int pageSize = 15; // 记录每页数量

    /**
     * Last page asked for by load-more. onLoadMore raises it before sending, and failed or empty
     * replies lower it again, e.g. 1 becomes 2 on scroll and returns to 1 when page 2 comes back
     * empty.
     */
    private int pageIndex = 1; // 当前页码

    private MyGoodsModel model;

    /**
     * Waiting dialog shared by the list, search and delete requests; list replies dismiss it only
     * if it is showing.
     */
    private AlertDialog dialog;
    /**
     * One shared instance per process: every getInstance() call returns the same fragment until it
     * is destroyed, and its fields (data, pageIndex, isViewShown) carry over between uses meanwhile.
     */
    private static CompleteShopToPayFragment fragment = null;

    public static CompleteShopToPayFragment getInstance() {
        if (fragment == null) {
            fragment = new CompleteShopToPayFragment();
        }
        return fragment;
    }

    /**
     * Receives the status filter and an order count after list replies. It is called without a
     * null check, so setOnSubscript must run before the first successful reply.
     */
    private OnSubscript onSubscript;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_shop_to_pay_all, container, false);
        // initView runs only while isViewShown is false. onDestroyView clears the flag, so a
        // recreated view gets its listener and adapter setup again.
        if(!isViewShown){
            initView(view);
        }
        return view;
    }

    /**
     * Order status sent as the filter in every OrderPayList request and echoed to
     * onSubscript.stateChange.
     */
    private int state = 2;

    /**
     * Set once setUserVisibleHint runs with a created view. onCreateView skips initView while it
     * is true, and onDestroyView and the back-key handler clear it.
     */
    private boolean isViewShown = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView() is null before onCreateView, so this fetch only happens after initView has
        // created model, dialog and list.
        if (getView() != null) {
            // 标识fragment视图已经初始化完毕
            isViewShown = true;
            getData(pageSize, refreshIndex, 1);
        } else
            isViewShown = false;
    }

    private String searchKey = "";

    /**
     * Always sends an unfiltered query, because searchKey is cleared first. A pull refresh, a
     * resume or a visibility change therefore drops any active search.
     */
    private void getData(int paSize, int paIndex,int tyep) {
        // 加载订单列表
        searchKey = "";
        model.OrderPayList(10, this,paSize, paIndex, state, "", tyep, dialog, list);
    }




    private void initView(View view) {
        context = getActivity();
        // 订单
        model = new MyGoodsModel(context);
        // 等待框
        dialog = new SpotsDialog(getActivity());
        // The search header is inflated from its own layout and added to the list as a header view
        // below, so it scrolls with the orders.
        headVeiw = LayoutInflater.from(context).inflate(R.layout.rl_head_seach, null);
        head_tv_search = (EditText) headVeiw.findViewById(R.id.head_tv_search);
        im_search = (ImageView) headVeiw.findViewById(R.id.im_search);
        im_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String searchText = head_tv_search.getText().toString();
                if (searchText != null && !searchText.equals("")) {
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                    // 搜索
                    searchKey = searchText;
                    // A search starts at page 1 and stores the text in searchKey so onLoadMore
                    // pages through the same results; pageIndex itself is reset only when the
                    // reply arrives with data.
                    model.OrderPayList(10, CompleteShopToPayFragment.this, pageSize, 1, state, searchText, 1, dialog, list);
                } else {
                    ToastUtil.INSTANCE.toast("字符不能为空");
                }
            }
        });

        list =  view.findViewById(R.id.lv_list_all);
        list.setXListViewListener(this);
        list.setPullRefreshEnable(true);
        list.setEnabled(true);
        list.setPullLoadEnable(true);
        list.addHeaderView(headVeiw, null, true);
        // Shown by the list when the adapter has no orders; its tvGoSee button is wired to
        // listener2 below.
        list.setEmptyView(view.findViewById(R.id.rl_guangguang));

        data = new ArrayList<MyOrderPayListBian.DatasBean>();
        adapter = new ActivityShopToPayAdapter(data, getActivity());
        list.setAdapter(adapter);
        adapter.setOnItemListener(this);
        adapter.setonAdapterOnclick(this);

        // 加载已完成订单
        getData(pageSize, pageIndex, 0);

        guang =  view.findViewById(R.id.tvGoSee);
        guang.setOnClickListener(listener2);
    }

    /**
     * Clears the activity stack through ActivityTaskManager, opens MainActivity, then finishes the
     * host activity.
     */
    View.OnClickListener listener2 = new View.OnClickListener() {

        public void onClick(View v) {
            ActivityTaskManager.INSTANCE.closeAllActivity();
            Intent intent = new Intent(getActivity(), MainActivity.class);
            startActivity(intent);
            getActivity().finish();

        }
    };

    @Override
    public void onBusinessResponse(String result, int type) {
        switch (type) {
            case 10:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Gson gson = new Gson();
                // Malformed or empty bodies are handled like a non-success reply.
                MyOrderPayListBian bian = null;
                try {
                    bian = gson.fromJson(result, MyOrderPayListBian.class);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
                // State 1 marks success. Any other reply, including an unparsable body, only stops
                // the list animations and undoes a pending load-more page step.
                if (bian != null && bian.getState() == 1) {
                    onLoad();
                    // 代表是查询返回的列表消息
                    List<MyOrderPayListBian.DatasBean> json = bian.getDatas();
                    if (json != null && json.size() >= 1) {
                        onSubscript.stateChange(state,json.size());
                        // 返回满一页时才可以加载更多
                        if (json.size() == pageSize) {
                            list.setPullLoadEnable(true);
                        } else {

                            if (isLoadMore) {
                                pageIndex = pageIndex -1;
                            }
                            list.setPullLoadEnable(false);
                        }

                        // Load-more appends through the adapter. Any other reply replaces the list
                        // and resets pageIndex to 1, so the next load-more asks for page 2.
                        if (isLoadMore) {
                            isLoadMore = false;
                            adapter.addData(json);
                        } else {

                            pageIndex = 1;
                            data.clear();
                            data.addAll(json);
                            adapter.notifyDataSetChanged();
                            // 如果不是加载更多，就回到顶部
                            list.setSelection(1);
                        }

                    } else {
                        // An empty load-more page undoes the increment from onLoadMore and stops
                        // further paging, e.g. pageIndex 3 goes back to 2, and the count reported
                        // is the rows already held.
                        if (isLoadMore) {
                            isLoadMore = false;
                            if(null != data){
                                onSubscript.stateChange(state,data.size());
                            }
                            ToastUtil.INSTANCE.toast("没有更多了");
                            list.setPullLoadEnable(false);
                            pageIndex = pageIndex - 1;
                        } else {
                            // 及时到店的数量状态的
                            data.clear();
                            onSubscript.stateChange(state,0);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    onLoad();
                    if (isLoadMore) {
                        isLoadMore = false;
                        pageIndex = pageIndex - 1;
                    }
                }
                break;
            // Reply to delectOrder, sent with request code 1 from onAdapterOnclick.
            case 1:
                // 删除订单
                try {
                    JSONObject json = new JSONObject(result);
                    // This local state shadows the field: it is the reply's status, not the order
                    // filter.
                    int state = json.getInt("State");
                    if (state == 1) {
                        // 成功
                        // 清空数据
                        data.clear();
                        adapter.notifyDataSetChanged();
                        ToastUtil.INSTANCE.toast(json.getString("Message"));
                        // 重新加载数据
                        getData(pageSize, refreshIndex, 1);
                    } else {
                        ToastUtil.INSTANCE.toast(json.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }




    /**
     * 顶部刷新
     */
    @Override
    public void onRefresh() {
        isRefresh = true;
        // Reloads page 1 without the search key; pageIndex is reset only when that reply succeeds
        // with data.
        getData(pageSize, refreshIndex, 1);
    }

    /**
     * 底部加载更多
     */
    @Override
    public void onLoadMore() {
        isLoadMore = true;
        // The page is raised before the reply comes in; onBusinessResponse lowers it again when
        // the page fails or comes back empty.
        pageIndex = pageIndex + 1;
        // Unlike getData, this keeps searchKey, so paging follows an active search.
        model.OrderPayList(10, this, pageSize, pageIndex, state, searchKey, 1, dialog, list);
    }

    /**
     * 停止刷新和加载并更新刷新时间
     */
    private void onLoad() {
        // Both animations are stopped on every request-10 reply path, whichever one is running.
        list.stopRefresh();
        list.stopLoadMore();
        // Month-day and the time are separated by a space, e.g. 03-07 14:05:09.
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String time = formatter.format(curDate);
        list.setRefreshTime(time);
    }

    @Override
    public void onAdapterOnclick(final MyOrderPayListBian.DatasBean info, String type) {

        // 删除订单
        if (type.equals("删除订单")) {
            // 提示是否删除
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("删除订单");
            builder.setTitle("是否确认删除?");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Request code 1 routes the reply to case 1 of onBusinessResponse. The outer
                    // class name is needed because the click parameter named dialog hides the
                    // waiting-dialog field.
                    model.delectOrder(1, CompleteShopToPayFragment.this, String.valueOf(info.getID()),CompleteShopToPayFragment.this.dialog);
                }
            });

            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.create().show();

        } else if (type.equals("3")) {
            //进入店铺
            CommUtil.skipActivity(getActivity(),info.getShopType(),info.getShopID(),info.getShopName());
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Each resume reloads the first page, so the list reflects orders deleted on the detail
        // screen after returning to it.
        getData(pageSize,refreshIndex,1);
        // getFocus uses getView(), which is set by now because onResume follows onCreateView.
        getFocus();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewShown = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared instance only while it still refers to this fragment, so a newer one
        // from getInstance is kept.
        if (fragment == this) {
            fragment = null;
        }
    }


    private void getFocus() {
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes only the release of the back key, finishing the host activity. The
                // press and all other keys return false and pass on.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().finish();
                    isViewShown = false;
                    return true;
                } else {
                    return false;
                }
            }
        });
    }


    @Override
    public void OnShopItemListener(int postion) {
        //点击订单回调
        Intent intent = new Intent(getActivity(), MyShopToPayDitailsActivity.class);
        // Keys must match what MyShopToPayDitailsActivity reads. It reads ID with getLongExtra and
        // type with getIntExtra, so values stored under other types there come back as 0.
        intent.putExtra("ID", data.get(postion).getID());
        intent.putExtra("type", data.get(postion).getType());
        intent.putExtra("ShopLogo", data.get(postion).getShopLogo());
        intent.putExtra("ShopName", data.get(postion).getShopName());
        intent.putExtra("OrderNo", data.get(postion).getOrderNo());
        intent.putExtra("OrderAddTime", data.get(postion).getOrderAddTime());
        startActivity(intent);
    }

    /**
     * 通知刷新
     */
    public void notifyData(){
        // The same unfiltered first-page reload used by refresh, for callers outside this
        // fragment.
        getData(pageSize, refreshIndex, 1);
    }
    public void setOnSubscript(OnSubscript onSubscript) {
        this.onSubscript = onSubscript;
    }
}
