/*
 * Shows a paged, pull-to-refresh list of service orders, filtered by order status 2 and by the
 * orderType taken from the fragment arguments. Requests go through MyGoodsModel with this fragment
 * as the listener, and the results return to onBusinessResponse, where the callID selects the
 * handling: 10 fills the list, while 1 and 2 handle the results of cancel and remind actions. A
 * successful action posts a GoodsOrderNotify through EventBus, which comes back to updateData and
 * reloads the first page. pageIndex is shared state: refresh, visibility and reload events set it
 * to 1, load-more increments it, and the list handler clears the rows only when it is 1.
 */
package com.alnorex.manji.ui.service;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.ServiceAccountPaidAdapter;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.GoodsOrderNotify;
import com.alnorex.manji.entity.MyserviceData;
import com.alnorex.manji.entity.MyserviceJson;
import com.alnorex.manji.entity.OrderGoodsListSerializable;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.ui.business.BusinessDetailsActivity;
import com.alnorex.manji.ui.main.MainActivity;
import com.alnorex.manji.xlistview.XListView;
import com.kotlin.base.utils.ActivityTaskManager;
import com.kotlin.base.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务订单--已付款
 */
public class ServiceAccountPaidFragment extends Fragment implements IBusinessResponseListener<String>, XListView.IXListViewListener, ServiceAccountPaidAdapter.OnServiceChangeListener {
    private XListView list;//布局文件中的ListView
    private ServiceAccountPaidAdapter adapter;//自定义的adapter
    private MyGoodsModel model;
    private List<MyserviceData> data;
    private int orderTypes = 0;
    /**
     * When a page returns exactly this many rows, load-more stays enabled. A shorter page is taken
     * as the last page.
     */
    private int pageSize = 15;// 每页的记录数
    /**
     * Page numbers start at 1. The response handler reads this value when results arrive, so it
     * must already hold the requested page by then.
     */
    private int pageIndex = 1;// 当前页
    /**
     * Holds the row whose adapter button was pressed last. onAdapterOnclick sets it before acting
     * on that row.
     */
    private MyserviceData shareData;
    /**
     * Passed to every list request as the order status filter.
     */
    private int state = 2;// 订单状态
    /**
     * Progress dialog that is handed to each model call and dismissed when a list result arrives.
     */
    private AlertDialog dialog;
    private boolean isviewShow = false;
    private Button guang;
    private AlertDialog numdialog;
    private String num;
    private String orderType;

    /**
     * The system uses this constructor when it rebuilds the fragment, and orderType is then read
     * from the arguments in onCreateView.
     */
    public ServiceAccountPaidFragment() {
    }

    /**
     * The argument lives in a field and also in the arguments Bundle, from which it is read back
     * when the system rebuilds the fragment through the public constructor.
     */
    @SuppressLint("ValidFragment")
    private ServiceAccountPaidFragment(int type) {
        this.orderType = type + "";

    }

    /**
     * For example, newInstance(3) stores orderType "3" both in the field and under the "orderType"
     * key of the arguments.
     */
    public static ServiceAccountPaidFragment newInstance(int type) {
        ServiceAccountPaidFragment newFragment = new ServiceAccountPaidFragment(type);
        Bundle args = new Bundle();
        args.putString("orderType", newFragment.orderType);
        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_accountpaid, container,
                false);
        // The arguments override the field, so the value survives when the fragment is rebuilt
        // through the no-argument constructor.
        if (getArguments() != null) {
            orderType = getArguments().getString("orderType");
        }
        initView(view);
        return view;
    }

    private void initView(View v) {
        model = new MyGoodsModel(getActivity());
        list = (XListView) v.findViewById(R.id.lv_list);
        list.setPullRefreshEnable(true);// 设置让它能刷新
        list.setPullLoadEnable(true);
        list.setOnItemClickListener(listener2);
        list.setXListViewListener(this);
        // The rl_guangguang view is shown in place of the list while the adapter has no rows.
        list.setEmptyView(v.findViewById(R.id.rl_guangguang));
        data = new ArrayList<>();
        adapter = new ServiceAccountPaidAdapter(data, getActivity());
        list.setAdapter(adapter);
        // Button presses inside rows are delivered to onAdapterOnclick with an action id.
        adapter.setonAdapterOnclick(this);
        dialog = new SpotsDialog(getActivity());
        guang = (Button) v.findViewById(R.id.tvGoSee);
        guang.setOnClickListener(listener);
        // The button is hidden at start. Its listener closes the tracked activities and restarts
        // MainActivity.
        guang.setVisibility(View.GONE);
        // Registered here and unregistered in onDestroy; initView runs on every onCreateView, so
        // registration is skipped when this instance is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            ActivityTaskManager.INSTANCE.closeAllActivity();
            Intent i = new Intent(getActivity(), MainActivity.class);
            startActivity(i);
            getActivity().finish();
        }
    };

    /**
     * The leading 10 is the callID that onBusinessResponse handles as a list result. Every caller
     * in this fragment passes 1 for typemodel.
     */
    private void initData(int pageSize, int pageIndex, int typemodel) {
        model.OrderBookList(10, this, pageSize, pageIndex, state, typemodel, orderType, dialog, list);
    }

    AdapterView.OnItemClickListener listener2 = new AdapterView.OnItemClickListener() {
        public void onItemClick(android.widget.AdapterView<?> arg0, View arg1,
                                int arg2, long arg3) {
            // The clicked position is shifted down by one before indexing data, so position 1
            // reads data row 0. setSelection(1) uses the same offset.
            Intent i = new Intent(getActivity(), ServiceAccountPaidDetailActivity.class);
            OrderGoodsListSerializable in = new OrderGoodsListSerializable();
            in.setDatalist(data.get(arg2 - 1).getOrderGoodsList());
            in.setOrderno(Long.toString(data.get(arg2 - 1).getID()));
            in.setSellerName(data.get(arg2 - 1).getSellerName());
            in.setInTime(data.get(arg2 - 1).getInTime());
            in.setOutTime(data.get(arg2 - 1).getOutTime());
            in.setTotal(data.get(arg2 - 1).getTotal());
            in.setOrderType(data.get(arg2 - 1).getOrderType());
            // The order summary travels as one serializable extra. Type, seller id and
            // IsBackStatus are sent as separate extras.
            i.putExtra("data", in);
            i.putExtra("type", data.get(arg2 - 1).getType());
            i.putExtra("shopId", data.get(arg2 - 1).getSellerID());
            i.putExtra("IsBackStatus", data.get(arg2 - 1).getIsBackStatus());
            startActivity(i);
        }
    };

    @Override
    public void onBusinessResponse(String result, int callID) {

        switch (callID) {
            // Result of a cancel action. On State 1 a reload event is posted, which reaches
            // updateData. Otherwise the server Message is shown.
            case 1:
                try {
                    JSONObject o = new JSONObject(result);
                    int state1 = o.getInt("State");
                    if (state1 == 1) {
                        GoodsOrderNotify goodsOrderNotify = new GoodsOrderNotify();
                        goodsOrderNotify.setSeviceReload(true);
                        EventBus.getDefault().post(goodsOrderNotify);
                    } else {
                        ToastUtil.INSTANCE.toast(o.getString("Message"));
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged, so the user sees no message.
                    e.printStackTrace();
                }
                break;

            // Result of a remind action. Message is shown in both branches, and a success also
            // posts a reload.
            case 2:
                try {
                    JSONObject o = new JSONObject(result);
                    int state1 = o.getInt("State");
                    if (state1 == 1) {
                        GoodsOrderNotify goodsOrderNotify = new GoodsOrderNotify();
                        goodsOrderNotify.setSeviceReload(true);
                        EventBus.getDefault().post(goodsOrderNotify);
                        ToastUtil.INSTANCE.toast(o.getString("Message"));
                    } else {
                        ToastUtil.INSTANCE.toast(o.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 10:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Gson gson = new Gson();
                MyserviceJson json = gson.fromJson(result, MyserviceJson.class);
                // Rows are only touched when State is 1; refresh and load-more indicators are
                // stopped in either case.
                onLoad();
                if (json.getState() == 1) {
                    // A first-page result replaces the rows, while any later page is appended to
                    // the existing rows.
                    if (pageIndex == 1) {
                        data.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (json.getDatas() != null && json.getDatas().size() != 0) {
                        // With pageSize 15, a page of 15 rows keeps load-more enabled and a page
                        // of 9 rows disables it. A null or empty page disables it too.
                        if (json.getDatas().size() == pageSize) {
                            list.setPullLoadEnable(true);// 开始加载刷新
                        } else {
                            list.setPullLoadEnable(false);// 关闭加载刷新
                        }
                        data.addAll(json.getDatas());
                        adapter.notifyDataSetChanged();
                        if (pageIndex == 1) {
                            list.setSelection(1);
                        }
                    } else {
                        list.setPullLoadEnable(false);// 关闭加载刷新
                    }
                }
                break;
            default:
                break;
        }
    }

    // 各个按钮的监听
    @Override
    public void onAdapterOnclick(final MyserviceData shareData, int id) {
        this.shareData = shareData;
        switch (id) {
            case 2:// 取消订单
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("取消订单");
                builder.setMessage("是否取消订单!");
                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                        // The result comes back under callID 1. The progress dialog is the same
                        // one the list requests use.
                        model.OrderStatusEdit(1, ServiceAccountPaidFragment.this, Long.toString(shareData.getID()), 3, shareData.getType(), dialog);
                    }
                });
                builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                    }
                });
                Dialog noticeDialog = builder.create();
                noticeDialog.show();
                break;

            case 1://催单
                // The result comes back under callID 2.
                model.OrderConfirmRemind(getActivity(), 2, this, Long.toString(shareData.getID()), dialog);
                break;

            case 3:
                Intent i = new Intent(getActivity(), BusinessDetailsActivity.class);
                i.putExtra("id", shareData.getSellerID());
                i.putExtra("name", shareData.getSellerName());
                this.startActivity(i);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts at the first page, so the handler clears the old rows before
        // adding new ones.
        pageIndex = 1;
        initData(pageSize, pageIndex, 1);
    }

    private void onLoad() {
        list.stopRefresh();
        list.stopLoadMore();
        // A space separates the day and the hour, so a refresh at 14:05:09 on 03-07 shows as
        // "03-07 14:05:09".
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String time = formatter.format(curDate);
        list.setRefreshTime(time);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before onCreateView. The getView check makes sure initView has
        // already created data and model. The first page is loaded only when the list is still
        // empty, so switching back to a filled tab does not reload it.
        if (getUserVisibleHint() && getView() != null) {
            if (data.size() == 0) {
                pageIndex = 1;
                initData(pageSize, pageIndex, 1);
            }
        }
    }

    /**
     * Makes the root view take focus so that it receives key events. Releasing the back key
     * finishes the host activity and consumes the event, and other keys pass through.
     */
    private void getFocus() {
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // 处理返回键
                    getActivity().finish();
                    isviewShow = false;
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Runs on the main thread, as do initData, the request it starts and the reset of pageIndex.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(GoodsOrderNotify event) {
        // Only events with the reload flag set trigger a refresh. Other GoodsOrderNotify events
        // are ignored.
        if (event.isSeviceReload()) {
            pageIndex = 1;
            initData(pageSize, pageIndex, 1);
        }
    }

    @Override
    public void onLoadMore() {
        // The counter is incremented before the request, so the page after the first one is
        // requested as page 2.
        pageIndex++;
        initData(pageSize, pageIndex, 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This unregister pairs with the guarded register in initView, so a destroyed fragment no
        // longer receives reload events.
        EventBus.getDefault().unregister(this);
    }

}
