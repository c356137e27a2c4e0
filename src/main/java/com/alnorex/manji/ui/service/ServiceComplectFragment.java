/*
 * Shows a paged, pull-to-refresh list of service orders and lets the user act on each one. Pages
 * are requested through MyGoodsModel with request code 10 and come back in onBusinessResponse,
 * which replaces the list on page 1 and appends on later pages. Status edits use code 3 and refund
 * requests use code 2; on success each posts a GoodsOrderNotify on EventBus. This fragment
 * subscribes to that event and reloads from page 1, so every registered instance refreshes after
 * any order change. initView must run before any loading, because it creates the model, list,
 * adapter and data list that every other method shares.
 */
package com.alnorex.manji.ui.service;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.ServiceComplectAdapter;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.GoodsOrderNotify;
import com.alnorex.manji.entity.MyserviceData;
import com.alnorex.manji.entity.MyserviceJson;
import com.alnorex.manji.entity.OrderGoodsListSerializable;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.ui.business.BusinessDetailsActivity;
import com.alnorex.manji.ui.main.MainActivity;
import com.alnorex.manji.webview.WebviewActivity;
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

public class ServiceComplectFragment extends Fragment implements IBusinessResponseListener<String>, XListView.IXListViewListener, ServiceComplectAdapter.OnServiceChangeListener {
    /**
     * Used both as the page size requested and as the test for more pages: a reply of exactly 15
     * items keeps load-more on, and any fewer turns it off.
     */
    private int pageSize = 15;
    /**
     * One-based page counter. onRefresh, the visibility hint and reload events reset it to 1, and
     * onLoadMore increments it. onBusinessResponse reads it to choose between replacing and
     * appending.
     */
    private int pageIndex = 1;
    /**
     * Sent unchanged with every list request. The local variables named state in
     * onBusinessResponse shadow it and hold the reply's State field instead.
     */
    private int state = 3;
    private boolean isviewShow = false;
    private AlertDialog dialog;
    private XListView list;
    private String num;
    private AlertDialog numdialog;
    private MyGoodsModel model;
    private List<MyserviceData> data;
    private ServiceComplectAdapter adapter;
    private Button guang;
    private String orderType;
    /**
     * The item the last adapter action was fired for. The confirm and refund dialogs read its type
     * only when the user presses confirm, so it must be set before they are shown.
     */
    private MyserviceData shareData;
    private int orderTypes;

    public ServiceComplectFragment() {
    }

    /**
     * Stores the type twice: the string form goes with list requests, and the int form goes with
     * cancel requests.
     */
    @SuppressLint("ValidFragment")
    private ServiceComplectFragment(int type) {
        orderType = "" + type;
        this.orderTypes = type;
    }

    public static ServiceComplectFragment newInstance(int type) {
        ServiceComplectFragment newFragment = new ServiceComplectFragment(type);
        Bundle args = new Bundle();
        args.putInt("orderType", type);
        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_service_complect, container,
                false);
        if (getArguments() != null) {
            orderTypes = getArguments().getInt("orderType");
            orderType = "" + orderTypes;
        }
        initView(view);
        return view;
    }

    /**
     * Builds the shared state in dependency order: the model, then the list and its listeners,
     * then the backing data list and the adapter that wraps that same list. The data list must not
     * be replaced later, or the adapter would show stale rows.
     */
    private void initView(View view) {
        model = new MyGoodsModel(getActivity());
        list = (XListView) view.findViewById(R.id.lv_list);
        list.setPullRefreshEnable(true);
        list.setPullLoadEnable(true);
        list.setOnItemClickListener(listener2);
        list.setXListViewListener(this);
        // When the adapter has no rows, the list shows this layout in its place.
        list.setEmptyView(view.findViewById(R.id.rl_guangguang));
        data = new ArrayList<MyserviceData>();
        adapter = new ServiceComplectAdapter(data, getActivity());
        list.setAdapter(adapter);
        adapter.setonAdapterOnclick(this);

        dialog = new SpotsDialog(getActivity());
        guang = (Button) view.findViewById(R.id.tvGoSee);
        guang.setOnClickListener(listener);
        // The go-see button is hidden from the start, so its listener only runs if other code
        // makes the button visible.
        guang.setVisibility(View.GONE);
        // Registration here is paired with unregister in onDestroy; without it, updateData would
        // never receive reload events. initView runs on every onCreateView, so a view made again
        // for the same instance skips the registration it already holds.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Request code 10 routes the reply to the first case of onBusinessResponse. Every shown caller
     * passes 1 for typemodel.
     */
    private void initData(int pageSize, int pageIndex, int typemodel) {
        model.OrderBookList(10, this, pageSize, pageIndex, state, typemodel, orderType, dialog, list);
    }

    @Override
    public void onBusinessResponse(String result, int type) {

        // The type argument is the request code passed to the model call that produced this reply.
        switch (type) {
            case 10:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Gson gson = new Gson();
                MyserviceJson json = gson.fromJson(result, MyserviceJson.class);
                // Only a reply with State 1 changes the list contents.
                if (json.getState() == 1) {
                    // On page 1 the old rows are cleared first, so a refresh or reload replaces
                    // the list rather than appending to it.
                    if (pageIndex == 1) {
                        data.clear();
                        adapter.notifyDataSetChanged();
                    }
                    onLoad();
                    // For example, a reply of 15 items keeps load-more on and the next pull asks
                    // for page 2. A reply of 7 items or none turns load-more off.
                    if (json.getDatas() == null || json.getDatas().size() == 0) {
                        list.setPullLoadEnable(false);
                    } else {
                        if (json.getDatas().size() == pageSize) {
                            list.setPullLoadEnable(true);
                        } else {
                            list.setPullLoadEnable(false);
                        }
                        data.addAll(json.getDatas());
                        adapter.notifyDataSetChanged();
                        if (pageIndex == 1) {
                            // Position 1 is the first data row, which matches the one-position
                            // shift used in listener2.
                            list.setSelection(1);
                        }
                    }
                } else {
                    onLoad();
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                }

                break;

            // A State of 1 opens WebviewActivity, using Datas.String as the url when it is
            // non-empty. Any other state toasts Message. Malformed JSON is only printed.
            case 1:
                JSONObject object;
                try {
                    object = new JSONObject(result);
                    int state = object.getInt("State");
                    if (state == 1) {
                        JSONObject datas = object.getJSONObject("Datas");
                        if (!TextUtils.isEmpty(datas.getString("String"))) {
                            Intent i = new Intent(getActivity(), WebviewActivity.class);
                            i.putExtra("url", datas.getString("String"));
                            startActivity(i);
                        }
                    } else {
                        ToastUtil.INSTANCE.toast(object.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Reply to a refund request. Success posts a reload event, which this fragment also
            // receives, so its own list is refreshed from page 1.
            case 2:
                try {
                    object = new JSONObject(result);
                    int state = object.getInt("State");
                    if (state == 1) {
                        GoodsOrderNotify goodsOrderNotify = new GoodsOrderNotify();
                        goodsOrderNotify.setSeviceReload(true);
                        EventBus.getDefault().post(goodsOrderNotify);
                    } else {
                        ToastUtil.INSTANCE.toast(object.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;


            // Reply to a status edit, either confirm or cancel. It is handled exactly like a
            // refund reply.
            case 3:
                try {
                    object = new JSONObject(result);
                    int state = object.getInt("State");
                    if (state == 1) {
                        GoodsOrderNotify goodsOrderNotify = new GoodsOrderNotify();
                        goodsOrderNotify.setSeviceReload(true);
                        EventBus.getDefault().post(goodsOrderNotify);
                    } else {
                        ToastUtil.INSTANCE.toast(object.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Clears the activity stack through ActivityTaskManager, starts MainActivity, then finishes
     * the host activity.
     */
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
     * List positions are shifted by one relative to data, so position 1 maps to data index 0. The
     * order's fields are copied into OrderGoodsListSerializable and also sent as separate extras
     * for the detail screen.
     */
    AdapterView.OnItemClickListener listener2 = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                long arg3) {

            Intent i = new Intent(getActivity(), ServiceComplectDetailActivity.class);
            String type = data.get(arg2 - 1).getOrderType();
            OrderGoodsListSerializable in = new OrderGoodsListSerializable();
            in.setSellerid(data.get(arg2 - 1).getSellerID());
            in.setDatalist(data.get(arg2 - 1).getOrderGoodsList());
            in.setOrderno(Long.toString(data.get(arg2 - 1).getID()));
            in.setSellerName(data.get(arg2 - 1).getSellerName());
            in.setInTime(data.get(arg2 - 1).getInTime());
            in.setOutTime(data.get(arg2 - 1).getOutTime());
            in.setTotal(data.get(arg2 - 1).getTotal());
            in.setOrderType(data.get(arg2 - 1).getOrderType());

            i.putExtra("data", in);
            i.putExtra("shopId", data.get(arg2 - 1).getSellerID());
            i.putExtra("id", data.get(arg2 - 1).getID());
            i.putExtra("type", type);
            i.putExtra("IsBackStatus", data.get(arg2 - 1).getIsBackStatus());
            startActivity(i);
        }
    };

    @Override
    public void onAdapterOnclick(final MyserviceData shareData, String action) {
        this.shareData = shareData;

        if (action.equals("确认完成")) {
            dialog(shareData.getID());
        } else if (action.equals("申请退款")) {
            dialogTuikuan(shareData);
        } else if (action.equals("取消订单")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("取消订单");
            builder.setMessage("是否取消订单!");
            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface d, int which) {
                    d.dismiss();
                    // Cancel sends status 3 with the fragment's own orderTypes, whereas confirm
                    // sends status 2 with the item's getType. Both replies come back under code 3.
                    model.OrderStatusEdit(3, ServiceComplectFragment.this, Long.toString(shareData.getID()), 3, orderTypes, dialog);
                }
            });
            builder.setNegativeButton("否", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface d, int which) {
                    d.dismiss();

                }
            });
            Dialog noticeDialog = builder.create();
            noticeDialog.show();
        } else if (action.equals("付款")) {

            // The pay action only finishes the host activity and sends no request.
            getActivity().finish();

        } else if (action.equals("3")) {
            Intent businessIntent = new Intent(getActivity(), BusinessDetailsActivity.class);
            businessIntent.putExtra("id", shareData.getSellerID());
            businessIntent.putExtra("name", shareData.getSellerName());
            startActivity(businessIntent);
        }
    }

    /**
     * The order id is captured when the dialog is built, but the type is read from the shareData
     * field at click time.
     */
    protected void dialog(final long id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("是否确认完成?");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
                OrderStatusEdit(id, shareData.getType());
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Request code 3, status 2. The reply is handled by the third case of onBusinessResponse.
     */
    private void OrderStatusEdit(long id, int orlderId) {
        model.OrderStatusEdit(3, this, Long.toString(id),
                2, orlderId, dialog);
    }


    /**
     * A confirmed refund goes through OrderAllBackAdd for every order type.
     */
    protected void dialogTuikuan(final MyserviceData shareData) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("是否确认申请退款?");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
                if (shareData.getOrderType().equals("book_food")) {
                    OrderAllBackAdd(shareData.getID());
                } else {
                    OrderAllBackAdd(shareData.getID());
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Request code 2. The type comes from the shareData field rather than from a parameter.
     */
    private void OrderAllBackAdd(long orderNo) {

        model.OrderAllBackAdd(2, this, Long.toString(orderNo), shareData.getType(), dialog);

    }


    @Override
    public void onRefresh() {
        pageIndex = 1;
        initData(pageSize, pageIndex, 1);
    }

    /**
     * Must run after every list reply; otherwise the pull header and footer keep their
     * loading state. A space separates day and hour, so 15 March at 14:05:09 shows as
     * "03-15 14:05:09".
     */
    private void onLoad() {
        list.stopRefresh();
        list.stopLoadMore();

        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String timeText = formatter.format(curDate);
        list.setRefreshTime(timeText);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            if (getView() != null) {
                if (data.size() == 0) {
                    pageIndex = 1;
                    initData(pageSize, pageIndex, 1);
                }
            }
        }
    }

    /**
     * Makes the root view focusable and takes focus so it receives key events. The back key
     * finishes the host activity on key release only; key-down and other keys return false and
     * pass through.
     */
    private void getFocus() {
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();

        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().finish();
                    isviewShow = false;
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Receives every GoodsOrderNotify with the service-reload flag, including those this fragment
     * posts after a successful edit or refund, and restarts from page 1, on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(GoodsOrderNotify goodsNotifyEvent) {

        if (goodsNotifyEvent.isSeviceReload()) {
            pageIndex = 1;
            initData(pageSize, pageIndex, 1);

        }

    }

    @Override
    public void onLoadMore() {
        // The counter is advanced before the request, and the reply appends because pageIndex is
        // no longer 1.
        pageIndex++;
        initData(pageSize, pageIndex, 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in initView, so events stop reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

}
