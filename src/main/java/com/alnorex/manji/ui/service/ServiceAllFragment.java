/*
 * Shows the user's service orders as a paged, pull-to-refresh list and runs the order actions
 * offered on each row. List pages and every order action go through MyGoodsModel, which reports
 * back to onBusinessResponse with the request code the fragment passed in: 10 for a list page, 1
 * to 5 for actions. When cancel, delete, remind or refund succeeds, a GoodsOrderNotify with the
 * reload flag is posted on EventBus. This fragment is itself subscribed, so the post brings it
 * back to page 1. The paging fields pageIndex and pageSize are shared by the refresh, load-more,
 * resume and event handlers and by the code 10 reply. EventBus registration in initView is paired
 * with unregistration in onDestroy.
 */
package com.alnorex.manji.ui.service;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.ServiceAllAdapter;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.config.Constant;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.GoodsOrderNotify;
import com.alnorex.manji.entity.MyserviceData;
import com.alnorex.manji.entity.MyserviceJson;
import com.alnorex.manji.entity.OrderGoodsListSerializable;
import com.alnorex.manji.entity.TuiKuanSend;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.ui.business.BusinessDetailsActivity;
import com.alnorex.manji.ui.main.MainActivity;
import com.alnorex.manji.ui.orderprocessing.AdditionalEvaluationActivity;
import com.alnorex.manji.xlistview.XListView;
import com.kotlin.base.data.protocol.response.order.OrderGoodsList;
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

@SuppressLint("ValidFragment")
public class ServiceAllFragment extends Fragment implements IBusinessResponseListener<String>,
        XListView.IXListViewListener, ServiceAllAdapter.OnServiceChangeListener {

    /**
     * Created in initView. Every request passes this fragment as the listener, so all replies
     * arrive in onBusinessResponse.
     */
    private MyGoodsModel model;
    private XListView list;
    private AlertDialog dialog;
    /**
     * Backing list that the adapter was built with. It is only cleared and appended in place, so
     * the adapter keeps seeing the same list after notifyDataSetChanged.
     */
    private List<MyserviceData> data;
    private ServiceAllAdapter adapter;
    /**
     * Page size sent with each list request. A reply holding exactly this many rows keeps
     * load-more enabled, and a shorter one turns it off.
     */
    private int pageSize = 15;
    /**
     * Page number, counted from 1. Refresh, resume and reload events set it back to 1, and
     * load-more increments it before requesting.
     */
    private int pageIndex = 1;
    /**
     * Never changed in this class, so every list request sends 0 here.
     */
    private int state = 0;
    private boolean isviewShow = false;
    private Button guang;
    /**
     * Clears the activity stack through ActivityTaskManager, starts MainActivity and finishes the
     * host. It is attached to the button that initView hides.
     */
    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0){
            ActivityTaskManager.INSTANCE.closeAllActivity();
            Intent intent = new Intent(getActivity(), MainActivity.class);
            startActivity(intent);
            getActivity().finish();
        }
    };
    /**
     * Text form of the int given to newInstance. It stays null when the public no-argument
     * constructor is used without arguments, and it is passed as-is to every list request.
     */
    private String orderType;
    /**
     * Opens a detail screen chosen by the tapped order's type, copying the order fields into an
     * OrderGoodsListSerializable passed as the "data" extra.
     */
    AdapterView.OnItemClickListener listener2 = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View view, int postion, long arg3){
            // Positions are shifted by one, so a tap on position 1 reads data index 0. Position 0
            // is never treated as an order.
            if (data != null && postion > 0) {
                switch (data.get(postion - 1).getType()) {
                    // Type 1 opens nothing.
                    case 1:
                        break;
                    case 2:
                        // The global TABLEAMOUNT and ORDERTYPE values are overwritten from the
                        // tapped order before each screen starts. The same is done in every branch
                        // that opens a screen.
                        Constant.TABLEAMOUNT = data.get(postion - 1).getTableAmount();
                        Constant.ORDERTYPE = data.get(postion - 1).getOrderType();
                        Intent intent = new Intent(getActivity(),
                                ServiceAccountPaidDetailActivity.class);
                        OrderGoodsListSerializable da = new OrderGoodsListSerializable();
                        da.setDatalist(data.get(postion - 1).getOrderGoodsList());
                        da.setOrderno(String.valueOf(data.get(postion - 1).getID()));
                        da.setSellerName(data.get(postion - 1).getSellerName());
                        da.setInTime(data.get(postion - 1).getInTime());
                        da.setOutTime(data.get(postion - 1).getOutTime());
                        da.setTotal(data.get(postion - 1).getTotal());
                        da.setOrderType(data.get(postion - 1).getOrderType());
                        intent.putExtra("data", da);
                        intent.putExtra("type", data.get(postion - 1).getType());
                        intent.putExtra("shopId", data.get(postion - 1).getSellerID());
                        intent.putExtra("IsBackStatus", data.get(postion - 1).getIsBackStatus());
                        startActivity(intent);
                        break;
                    // Unlike type 2, this payload also carries the seller id, and the order id is
                    // added as a separate "id" extra.
                    case 3://完成订单
                        Constant.TABLEAMOUNT = data.get(postion - 1).getTableAmount();
                        Constant.ORDERTYPE = data.get(postion - 1).getOrderType();
                        Intent intents = new Intent(getActivity(),
                                ServiceComplectDetailActivity.class);
                        String type = data.get(postion - 1).getOrderType();
                        OrderGoodsListSerializable das = new OrderGoodsListSerializable();
                        das.setSellerid(data.get(postion - 1).getSellerID());
                        das.setDatalist(data.get(postion - 1).getOrderGoodsList());
                        das.setOrderno(String.valueOf(data.get(postion - 1).getID()));
                        das.setSellerName(data.get(postion - 1).getSellerName());
                        das.setInTime(data.get(postion - 1).getInTime());
                        das.setOutTime(data.get(postion - 1).getOutTime());
                        das.setTotal(data.get(postion - 1).getTotal());
                        das.setOrderType(data.get(postion - 1).getOrderType());
                        intents.putExtra("data", das);
                        intents.putExtra("type", data.get(postion - 1).getType());
                        intents.putExtra("shopId", data.get(postion - 1).getSellerID());
                        intents.putExtra("id", data.get(postion - 1).getID());
                        intents.putExtra("IsBackStatus", data.get(postion - 1).getIsBackStatus());
                        startActivity(intents);

                        break;
                    // Types 4 and 5 build identical payloads and open the same evaluated-order
                    // screen.
                    case 4:
                        Constant.TABLEAMOUNT = data.get(postion - 1).getTableAmount();
                        Constant.ORDERTYPE = data.get(postion - 1).getOrderType();
                        Intent intento = new Intent(getActivity(),
                                ServiceEvaluatedDeatilActivity.class);
                        OrderGoodsListSerializable datay = new OrderGoodsListSerializable();
                        datay.setDatalist(data.get(postion - 1).getOrderGoodsList());
                        datay.setOrderno(String.valueOf(data.get(postion - 1).getID()));
                        datay.setSellerid(data.get(postion - 1).getSellerID());
                        datay.setSellerName(data.get(postion - 1).getSellerName());
                        datay.setInTime(data.get(postion - 1).getInTime());
                        datay.setOutTime(data.get(postion - 1).getOutTime());
                        datay.setTotal(data.get(postion - 1).getTotal());
                        datay.setOrderType(data.get(postion - 1).getOrderType());
                        intento.putExtra("data", datay);
                        intento.putExtra("type", data.get(postion - 1).getType());
                        intento.putExtra("shopId", data.get(postion - 1).getSellerID());
                        intento.putExtra("id", data.get(postion - 1).getID());
                        intento.putExtra("IsBackStatus", data.get(postion - 1).getIsBackStatus());
                        startActivity(intento);
                        break;
                    case 5:
                        Constant.TABLEAMOUNT = data.get(postion - 1).getTableAmount();
                        Constant.ORDERTYPE = data.get(postion - 1).getOrderType();
                        Intent intentoy = new Intent(getActivity(),
                                ServiceEvaluatedDeatilActivity.class);
                        OrderGoodsListSerializable datayy = new OrderGoodsListSerializable();
                        datayy.setDatalist(data.get(postion - 1).getOrderGoodsList());
                        datayy.setOrderno(String.valueOf(data.get(postion - 1).getID()));
                        datayy.setSellerid(data.get(postion - 1).getSellerID());
                        datayy.setSellerName(data.get(postion - 1).getSellerName());
                        datayy.setInTime(data.get(postion - 1).getInTime());
                        datayy.setOutTime(data.get(postion - 1).getOutTime());
                        datayy.setTotal(data.get(postion - 1).getTotal());
                        datayy.setOrderType(data.get(postion - 1).getOrderType());
                        intentoy.putExtra("data", datayy);
                        intentoy.putExtra("type", data.get(postion - 1).getType());
                        intentoy.putExtra("shopId", data.get(postion - 1).getSellerID());
                        intentoy.putExtra("id", data.get(postion - 1).getID());
                        intentoy.putExtra("IsBackStatus", data.get(postion - 1).getIsBackStatus());
                        startActivity(intentoy);
                        break;
                    // Any type other than 1 to 5 opens the generic detail screen, without seller
                    // id in the payload and without an "id" extra.
                    default:
                        Constant.TABLEAMOUNT = data.get(postion - 1).getTableAmount();
                        Constant.ORDERTYPE = data.get(postion - 1).getOrderType();
                        Intent inten = new Intent(getActivity(),
                                OtherServiceDetailActivity.class);
                        OrderGoodsListSerializable da2 = new OrderGoodsListSerializable();
                        da2.setDatalist(data.get(postion - 1).getOrderGoodsList());
                        da2.setOrderno(String.valueOf(data.get(postion - 1).getID()));
                        da2.setSellerName(data.get(postion - 1).getSellerName());
                        da2.setInTime(data.get(postion - 1).getInTime());
                        da2.setOutTime(data.get(postion - 1).getOutTime());
                        da2.setTotal(data.get(postion - 1).getTotal());
                        da2.setOrderType(data.get(postion - 1).getOrderType());
                        inten.putExtra("data", da2);
                        inten.putExtra("type", data.get(postion - 1).getType());
                        inten.putExtra("shopId", data.get(postion - 1).getSellerID());
                        inten.putExtra("type", data.get(postion - 1).getType());
                        inten.putExtra("IsBackStatus", data.get(postion - 1).getIsBackStatus());
                        startActivity(inten);
                        break;

                }

            }
        }
    };
    /**
     * Kept in a field so that the quantity dialog's own cancel button can dismiss it.
     */
    private AlertDialog numdialog;
    /**
     * Raw text last entered in the refund quantity dialog.
     */
    private String num;
    /**
     * The order that the adapter last reported an action on. OrderStatusEdit reads its type, so
     * the confirm-complete path depends on onAdapterOnclick having stored it first.
     */
    private MyserviceData shareData;

    /**
     * Leaves orderType null.
     */
    public ServiceAllFragment(){
        super();
    }

    /**
     * Stores the order type as a string; for example, 2 becomes "2".
     */
    private ServiceAllFragment(int orderType){
        super();
        this.orderType = orderType + "";
    }

    /**
     * The order type is kept in a field of the new instance and also in the fragment's arguments
     * Bundle, so a recreated fragment can read it back.
     */
    public static ServiceAllFragment newInstance(int orderType){
        ServiceAllFragment newFragment = new ServiceAllFragment(orderType);
        Bundle args = new Bundle();
        args.putString("orderType", newFragment.orderType);
        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated without attaching it to the container, and the fragment
        // manager adds it.
        View view = inflater.inflate(R.layout.fragment_takeaway_all, container, false);
        if (orderType == null && getArguments() != null) {
            orderType = getArguments().getString("orderType");
        }
        initView(view);
        return view;
    }

    /**
     * Wires the list, adapter, progress dialog and event subscription. The data list must exist
     * before the adapter is built on it, because the adapter and the reply handler share that one
     * list.
     */
    private void initView(View view) {
        model = new MyGoodsModel(getActivity());
        list = (XListView) view.findViewById(R.id.lv_list);
        list.setPullRefreshEnable(true);
        list.setPullLoadEnable(true);
        list.setOnItemClickListener(listener2);
        list.setXListViewListener(this);
        // The empty-state layout is shown while the adapter holds no rows.
        list.setEmptyView(view.findViewById(R.id.rl_guangguang));
        data = new ArrayList<MyserviceData>();
        adapter = new ServiceAllAdapter(data, getActivity());
        list.setAdapter(adapter);
        // Row buttons call back into onAdapterOnclick.
        adapter.setonAdapterOnclick(this);
        dialog = new SpotsDialog(getActivity());
        guang = (Button) view.findViewById(R.id.tvGoSee);
        guang.setVisibility(View.GONE);
        guang.setOnClickListener(listener);
        // Must be paired with the unregister in onDestroy. updateData only receives reload events
        // while the fragment is registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Request code 10 routes the reply to the list branch of onBusinessResponse. The progress
     * dialog and list are handed to the model along with the paging values.
     */
    private void initData(int pagesize, int pageindex, int typemodel) {
        model.OrderBookList(10, this, pagesize, pageindex, state, typemodel, orderType, dialog, list);
    }

    /**
     * Dispatches on the request code that was given to the model. Codes 1 to 5 share one pattern:
     * a State of 1 means success, and any other State shows the server's Message as a toast. A
     * JSON parse failure is only printed.
     */
    @Override
    public void onBusinessResponse(String result, int type) {
        JSONObject obj;
        switch (type) {
            // On success the fragment does not patch its own list. It posts a reload event, and
            // updateData receives it and fetches page 1 again.
            case 1://取消订单
                try {
                    obj = new JSONObject(result);
                    int state = obj.getInt("State");
                    if (state == 1) {
                        GoodsOrderNotify goodsOrderNotify = new GoodsOrderNotify();
                        goodsOrderNotify.setSeviceReload(true);
                        EventBus.getDefault().post(goodsOrderNotify);
                    } else {
                        ToastUtil.INSTANCE.toast(obj.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Success finishes the host activity only when Datas.String is non-empty. No reload
            // event is posted here.
            case 2://完成订单
                try {
                    obj = new JSONObject(result);
                    int state = obj.getInt("State");
                    String string;
                    if (state == 1) {
                        obj = obj.getJSONObject("Datas");
                        string = obj.getString("String");
                        if (!TextUtils.isEmpty(string)) {
                            getActivity().finish();
                        }
                    } else {
                        ToastUtil.INSTANCE.toast(obj.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3://删除订单
                try {
                    obj = new JSONObject(result);
                    int state = obj.getInt("State");
                    if (state == 1) {

                        GoodsOrderNotify goodsOrderNotify = new GoodsOrderNotify();
                        goodsOrderNotify.setSeviceReload(true);
                        EventBus.getDefault().post(goodsOrderNotify);
                    } else {
                        ToastUtil.INSTANCE.toast(obj.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Reply to the remind-seller request. It is handled the same way as cancel and delete.
            case 4:
                try {
                    obj = new JSONObject(result);
                    int state = obj.getInt("State");
                    if (state == 1) {
                        GoodsOrderNotify goodsOrderNotify = new GoodsOrderNotify();
                        goodsOrderNotify.setSeviceReload(true);
                        EventBus.getDefault().post(goodsOrderNotify);
                    } else {
                        ToastUtil.INSTANCE.toast(obj.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            // Reply to the refund request sent through OrderBackAdd.
            case 5://申请退单
                try {
                    obj = new JSONObject(result);
                    int state = obj.getInt("State");
                    if (state == 1) {
                        GoodsOrderNotify goodsOrderNotify = new GoodsOrderNotify();
                        goodsOrderNotify.setSeviceReload(true);
                        EventBus.getDefault().post(goodsOrderNotify);
                    } else {
                        ToastUtil.INSTANCE.toast(obj.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Parsed with Gson into MyserviceJson. A reply on page 1 replaces the list, and later
            // pages append to it. Traced: page 1 with 15 rows leaves load-more on; a later page
            // with 7 rows appends them and turns load-more off; an empty or null Datas turns it
            // off without changing the rows. The refresh and load-more indicators are stopped for
            // any State, and a failed later page steps pageIndex back.
            case 10:
                if (dialog.isShowing())
                    dialog.dismiss();
                Gson gson = new Gson();
                MyserviceJson bjson = gson.fromJson(result, MyserviceJson.class);

                if (bjson.getState() == 1) {
                    onLoad();
                    // The old rows are dropped before appending, so a refresh does not duplicate
                    // orders.
                    if (pageIndex == 1) {
                        data.clear();
                        adapter.notifyDataSetChanged();
                    }

                    if (bjson.getDatas() != null
                            && bjson.getDatas().size() != 0) {
                        if (bjson.getDatas().size() == pageSize) {
                            list.setPullLoadEnable(true);
                        } else {
                            list.setPullLoadEnable(false);
                        }
                        data.addAll(bjson.getDatas());
                        adapter.notifyDataSetChanged();

                        if (pageIndex == 1) {
                            // Scrolls back to the top of a freshly loaded first page.
                            list.setSelection(1);
                        }
                    } else {
                        list.setPullLoadEnable(false);
                    }

                } else {
                    onLoad();
                    if (pageIndex > 1) {
                        pageIndex -= 1;
                    }
                }
                break;

            default:
                break;
        }

    }

    /**
     * Dispatches on the button label text the adapter reports. The "3" label opens the seller's
     * shop page instead of acting on the order. Labels that match no branch do nothing apart from
     * storing the order.
     */
    @Override
    public void onAdapterOnclick(MyserviceData da, String type) {
        this.shareData = da;
        // The pay label simply finishes the host activity.
        if (type.equals("付款")) {
            getActivity().finish();
        } else if (type.equals("取消订单"))
        {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("取消订单");
            builder.setMessage("是否取消订单!");
            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Request code 1 with status value 3 and the order's type. The progress dialog
                    // passed is the fragment's field, not the DialogInterface given to this
                    // listener.
                    model.OrderStatusEdit(1, ServiceAllFragment.this, Long.toString(da.getID()), 3, da.getType(), ServiceAllFragment.this.dialog);
                }
            });
            builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            Dialog noticeDialog = builder.create();
            noticeDialog.show();
        } else if (type.equals("提醒卖家"))
        {
            // Request code 4; its reply is handled like cancel.
            model.OrderConfirmRemind(getActivity(), 4, this, Long.toString(da.getID()));
        } else if (type.equals("确认完成"))
        {
            // Confirm-complete is sent only after the user agrees in the dialog.
            dialog(da.getID());
        } else if (type.equals("申请退款"))
        {
            dialogTuikuan(da);
        } else if (type.equals("评分"))
        {
            // Opens the rating screen with the order id and a payload carrying the goods list,
            // order number and seller id.
            Intent in = new Intent(getActivity(), ServicePingfenActivity.class);
            OrderGoodsListSerializable da2 = new OrderGoodsListSerializable();
            da2.setDatalist(da.getOrderGoodsList());
            da2.setOrderno(Long.toString(da.getID()));
            da2.setSellerid(da.getSellerID());
            in.putExtra("id", da.getID());
            in.putExtra("OrderGoodsList", da2);
            startActivity(in);
        } else if (type.equals("删除订单"))
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("删除订单");
            builder.setMessage("是否删除订单!");
            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Request code 3, sent only after confirmation; the reply posts a reload on
                    // success.
                    model.delectOrder(3, ServiceAllFragment.this, Long.toString(da.getID()), ServiceAllFragment.this.dialog);
                }
            });
            builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            Dialog noticeDialog = builder.create();
            noticeDialog.show();
        } else if (type.equals("晒单")) {
            Intent evaluationIntent = new Intent(getActivity(), AdditionalEvaluationActivity.class);
            // Only the first goods item of the order is used for the follow-up review.
            evaluationIntent.putExtra("orderGoodsId", da.getOrderGoodsList().get(0).getOrderGoodsId());
            startActivity(evaluationIntent);
        } else if (type.equals("3")) {
            Intent shopIntent = new Intent(getActivity(), BusinessDetailsActivity.class);
            shopIntent.putExtra("id", da.getSellerID());
            shopIntent.putExtra("name", da.getSellerName());
            startActivity(shopIntent);
        }
    }

    /**
     * Starts again from page 1. The code 10 reply then clears the old rows.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        initData(pageSize, pageIndex, 1);

    }

    /**
     * Stops both list indicators and stamps the refresh time with month, day and time, with a
     * space between day and hour.
     */
    private void onLoad() {
        list.stopRefresh();
        list.stopLoadMore();
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat formatter = new SimpleDateFormat(
                "MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String time = formatter.format(curDate);
        list.setRefreshTime(time);
    }

    /**
     * Asks for confirmation before marking the order complete.
     */
    protected void dialog(final long id) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("是否确认完成?");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                OrderStatusEdit(id);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Request code 2 with status value 2. The order type comes from shareData, which is set in
     * onAdapterOnclick.
     */
    public void OrderStatusEdit(long id) {
        model.OrderStatusEdit(2, this, Long.toString(id), 2, shareData.getType(), dialog);
    }

    /**
     * Builds a JSON array holding one TuiKuanSend for the first goods item. book_food orders
     * always refund quantity 1. For other types, a first item with quantity above 1 asks for a
     * number first, and otherwise quantity 1 is sent.
     */
    protected void dialogTuikuan(final MyserviceData da) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("是否确认申请退款?");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (da.getOrderType().equals("book_food")) {
                    List<TuiKuanSend> da2 = new ArrayList<TuiKuanSend>();
                    TuiKuanSend send = new TuiKuanSend();
                    send.setOrderGoodsId((int) da.getOrderGoodsList().get(0).getOrderGoodsId());
                    send.setQuantity("1");
                    da2.add(send);
                    Gson gson = new Gson();
                    // Gson turns the one-element list into a JSON array string for the refund
                    // request.
                    OrderBackAdd(gson.toJson(da2).toString());
                } else {
                    if (da.getOrderGoodsList().get(0).getQuantity() > 1) {
                        EditPhone(da);
                    } else {
                        List<TuiKuanSend> da2 = new ArrayList<TuiKuanSend>();
                        TuiKuanSend send = new TuiKuanSend();
                        send.setOrderGoodsId((int) da.getOrderGoodsList().get(0).getOrderGoodsId());
                        send.setQuantity("1");
                        da2.add(send);
                        Gson gson = new Gson();
                        OrderBackAdd(gson.toJson(da2).toString());
                    }
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Asks for the refund quantity with a numeric-only field. Traced: with 3 ordered, entering 2
     * sends a refund for 2 and entering 3 sends a refund for 3, while entering 0 shows the toast
     * and sends nothing.
     */
    private void EditPhone(final MyserviceData da) {
        final EditText phone = new EditText(getActivity());
        phone.setInputType(InputType.TYPE_CLASS_NUMBER);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("请输入退订数量");
        builder.setView(phone);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                num = phone.getText().toString();
                // an empty entry is treated as an invalid quantity
                if (!TextUtils.isEmpty(num) && Integer.valueOf(num) > 0 && Integer.valueOf(num) <= da.getOrderGoodsList().get(0).getQuantity()) {
                    List<TuiKuanSend> da2 = new ArrayList<TuiKuanSend>();
                    TuiKuanSend send = new TuiKuanSend();
                    send.setOrderGoodsId((int) da.getOrderGoodsList().get(0).getOrderGoodsId());
                    send.setQuantity(num);
                    da2.add(send);
                    Gson gson = new Gson();
                    OrderBackAdd(gson.toJson(da2).toString());
                } else {
                    ToastUtil.INSTANCE.toast("退订数量小于等于预定数量!");
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismisses the dialog held in numdialog, which is this same dialog.
                numdialog.dismiss();
            }
        });
        numdialog = builder.create();
        numdialog.show();
    }

    /**
     * Request code 5 routes the reply to the refund branch of onBusinessResponse.
     */
    private void OrderBackAdd(String string) {
        model.OrderBackAdd(5, this, string);

    }

    /**
     * Loads only when the fragment is marked visible to the user and has no rows yet, so a resume
     * with rows already shown makes no request. The back-key handler is installed only on that
     * first load.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!getUserVisibleHint())
            return;
        if (data.size() == 0) {
            pageIndex = 1;
            initData(pageSize, pageIndex, 1);
            getFocus();


        }
    }

    /**
     * Makes the root view focusable so it receives key events. Releasing the back key finishes the
     * whole host activity, and the key is consumed.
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
                }
                return false;
            }
        });
    }

    /**
     * Requests the next page. The reply appends to the rows already loaded.
     */
    @Override
    public void onLoadMore() {
        pageIndex += 1;
        initData(pageSize, pageIndex, 1);

    }

    /**
     * EventBus calls this on the main thread. Events posted by this
     * fragment's own action replies, and by any other poster of GoodsOrderNotify, trigger a page-1
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(final GoodsOrderNotify goodsOrderNotify) {
        if (goodsOrderNotify.isSeviceReload()) {
            pageIndex = 1;
            initData(pageSize, pageIndex, 1);
        }
    }

    /**
     * Stops reload events once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
