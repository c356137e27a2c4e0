/*
 * Shows a paged, pull-to-refresh list of service orders for one order type, loaded through
 * MyGoodsModel and drawn by ServiceEvaluatedAdapter. Replies come back through onBusinessResponse,
 * and the request code picks the branch: 10 is a page load and 1 is an order delete. onRefresh,
 * onLoadMore, setUserVisibleHint and the EventBus handler all change pageIndex and then call
 * initData, which sends it with the fixed pageSize and state. A successful delete posts a
 * GoodsOrderNotify, which this fragment also receives, so page 1 is reloaded. initView must run
 * first, because model, list, data and the progress dialog are only created there.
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
import com.alnorex.manji.adapter.ServiceEvaluatedAdapter;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.GoodsOrderNotify;
import com.alnorex.manji.entity.MyserviceData;
import com.alnorex.manji.entity.MyserviceJson;
import com.alnorex.manji.entity.OrderGoodsListSerializable;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.ui.business.BusinessDetailsActivity;
import com.alnorex.manji.ui.main.MainActivity;
import com.alnorex.manji.ui.orderprocessing.AdditionalEvaluationActivity;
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

public class ServiceEvaluatedFragment extends Fragment implements IBusinessResponseListener<String>, XListView.IXListViewListener, ServiceEvaluatedAdapter.OnServiceChangeListener {
    private XListView list;

    private ServiceEvaluatedAdapter adapter;
    private String num;
    private AlertDialog numdialog;
    /**
     * Shared progress dialog: it is handed to every model call and dismissed here when a page
     * reply arrives.
     */
    private AlertDialog dialog;
    public ServiceEvaluatedFragment() {
    }
    @SuppressLint("ValidFragment")
    private ServiceEvaluatedFragment(int type) {
        this.orderType = type+"";
        orderTypes=type;
    }
    public static ServiceEvaluatedFragment newInstance(int orderType) {
        ServiceEvaluatedFragment newFragment = new ServiceEvaluatedFragment(orderType);
        Bundle args = new Bundle();
        // The key "orderType" must match the one initView reads back.
        args.putInt("orderType", orderType);
        newFragment.setArguments(args);
        return newFragment;
    }

    private MyGoodsModel model ;
    private List<MyserviceData> data ;
    /**
     * Also the test for more pages: a reply holding exactly this many rows keeps load-more
     * enabled.
     */
    private int pageSize = 15 ;
    /**
     * One-based page number; it is reset to 1 on every refresh.
     */
    private int pageIndex = 1 ;
    private Button guang;
    /**
     * Sent unchanged with every list request.
     */
    private int state = 4;
    private boolean isviewShow=false;
    /**
     * Last order passed in by an adapter callback; OrderAllBackAdd reads its type, so it must be
     * set before that runs.
     */
    private MyserviceData shareData;
    private String orderType;
    private int orderTypes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_evaluated, container, false);
        // isviewShow is false unless changed elsewhere, so each created view is set up again;
        // the EventBus registration is made only once.
        if(!isviewShow){
            this.initView(view);
        }
        return view ;
    }

    private void initView(View view) {
        model = new MyGoodsModel(getActivity()) ;
        if(getArguments()!=null){
            // Arguments take priority over the constructor values.
            orderTypes = getArguments().getInt("orderType");
            orderType = orderTypes+"";
        }
        list = (XListView) view.findViewById(R.id.lv_list);
        list.setPullRefreshEnable(true);
        list.setPullLoadEnable(true);
        list.setOnItemClickListener(listener2);
        list.setXListViewListener(this);
        // The list shows this layout whenever the adapter holds no rows.
        list.setEmptyView(view.findViewById(R.id.rl_guangguang));
        data = new ArrayList<>();
        adapter = new ServiceEvaluatedAdapter(data,getActivity());
        list.setAdapter(adapter);
        adapter.setonAdapterOnclick(this);
        dialog = new SpotsDialog(getActivity());
        guang= (Button) view.findViewById(R.id.tvGoSee);
        guang.setOnClickListener(listener);
        // The button is wired up but starts hidden.
        guang.setVisibility(View.GONE);
        // The guard keeps a second onCreateView from registering this fragment twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }
    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Closes every tracked activity, then opens a fresh MainActivity and finishes the
            // host.
            ActivityTaskManager.INSTANCE.closeAllActivity();
            Intent intent = new Intent(getActivity(),
                    MainActivity.class);
            startActivity(intent);
            getActivity().finish();
        }
    };
    private void initData(int pageSize,int pageIndex, int typemodel) {
        // Request code 10 routes the reply to the page-load branch of onBusinessResponse.
        model.OrderBookList(10, this, pageSize, pageIndex ,state,typemodel , orderType, dialog, list);
    }

    @Override
    public void onBusinessResponse(String result, int typemodel) {
        switch (typemodel) {

            case 1:// 删除订单回调
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    // A State of 1 means success; any other value shows the server's Message text
                    // instead. If the JSON can't be parsed, it is only logged.
                    int i =jsonObject.getInt("State");
                    if(i==1){
                        GoodsOrderNotify goodsOrderNotify=new GoodsOrderNotify();
                        goodsOrderNotify.setSeviceReload(true);
                        // Every registered subscriber gets this event, including updateData here,
                        // which reloads page 1.
                        EventBus.getDefault().post(goodsOrderNotify);
                    }else{
                        ToastUtil.INSTANCE.toast(jsonObject.getString("Message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 10:

                if(dialog.isShowing()){
                    dialog.dismiss();
                }
                Gson gson = new Gson();
                // Gson maps the whole reply into MyserviceJson; State, Datas and the rows come
                // from its fields.
                MyserviceJson json = gson.fromJson(result,MyserviceJson.class);
                // When State is not 1, nothing is cleared; the indicators are stopped and the page
                // number is restored.
                if(json.getState()==1){
                    onLoad();
                    if (pageIndex == 1) {// 如果是第一页
                        data.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (json.getDatas()!=null && json.getDatas().size()!=0) {
                        // For example, 15 rows with pageSize 15 leaves load-more on, while 9 rows
                        // turns it off because the last page has been reached.
                        if (json.getDatas().size() == pageSize) {// 如果后台给的是一页数量的内容则就有下一页
                            list.setPullLoadEnable(true);
                        }else {
                            list.setPullLoadEnable(false);
                        }
                        data.addAll(json.getDatas());
                        adapter.notifyDataSetChanged();
                        // Position 0 is the XListView header, so selecting 1 scrolls to the first
                        // data row.
                        if(pageIndex==1)
                            list.setSelection(1);
                    }else{
                        list.setPullLoadEnable(false);
                    }
                }else{
                    onLoad();
                    // This undoes the increment made by onLoadMore. For example, if page 3 fails,
                    // pageIndex goes back to 2, so the next pull asks for page 3 again.
                    if(pageIndex>1)
                        pageIndex--;
                }
                break;
        }

    }

    AdapterView.OnItemClickListener listener2 = new AdapterView.OnItemClickListener(){

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int _position, long id) {
            Intent intent = new Intent(getActivity() , ServiceEvaluatedDeatilActivity.class) ;
            OrderGoodsListSerializable gsSerializable = new OrderGoodsListSerializable();
            // Positions count the header row, so tapping position 1 reads data.get(0).
            gsSerializable.setDatalist(data.get(_position - 1).getOrderGoodsList());
            gsSerializable.setOrderno(data.get(_position - 1).getID() + "");
            gsSerializable.setSellerid(data.get(_position-1).getSellerID());
            gsSerializable.setSellerName(data.get(_position-1).getSellerName());
            gsSerializable.setInTime(data.get(_position-1).getInTime());
            gsSerializable.setOutTime(data.get(_position-1).getOutTime());
            gsSerializable.setTotal(data.get(_position-1).getTotal());
            gsSerializable.setOrderType(data.get(_position-1).getOrderType());
            // The detail screen gets both the serialized order summary and separate extras for
            // type, shop id, order id and IsBackStatus.
            intent.putExtra("data", gsSerializable);
            // 订单类型
            intent.putExtra("type", data.get(_position-1).getType());
            //店铺id
            intent.putExtra("shopId",data.get(_position-1).getSellerID());
            //订单id
            intent.putExtra("id",data.get(_position-1).getID());
            intent.putExtra("IsBackStatus",data.get(_position-1).getIsBackStatus());
            startActivity(intent);
        }
    } ;


    @Override
    public void onAdapterOnclick(MyserviceData data, final String type) {

        // Keeps the tapped order for later requests that are not given it directly.
        shareData =data;

        // The adapter passes a text label, and the exact string chooses the action.
        if(type.equals("评分")){
            Intent intent = new Intent(getActivity() , ServicePingfenActivity.class);
            OrderGoodsListSerializable gsSerializable = new OrderGoodsListSerializable();
            gsSerializable.setDatalist(data.getOrderGoodsList());
            gsSerializable.setOrderno(data.getID()+ "");
            gsSerializable.setSellerid(data.getSellerID());
            intent.putExtra("id",data.getID());
            intent.putExtra("OrderGoodsList",gsSerializable);
            startActivity(intent);
        } else if(type.equals("晒单")){
            Intent intent = new Intent(getActivity(), AdditionalEvaluationActivity.class);
            // Only the first goods entry is used, so the order's goods list must not be empty.
            intent.putExtra("orderGoodsId",data.getOrderGoodsList().get(0).getOrderGoodsId());
            startActivity(intent);
        }else if(type.equals("删除订单")){
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.GoodsSpecDialog);
            builder.setTitle("删除订单");
            builder.setMessage("是否删除订单!");
            builder.setPositiveButton("是",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();

                            // The outer class name is needed because the click parameter named
                            // dialog hides the progress-dialog field. Request code 1 sends the
                            // reply to the delete branch.
                            model.delectOrder(1, ServiceEvaluatedFragment.this, data.getID()+"", ServiceEvaluatedFragment.this.dialog);
                        }
                    });
            builder.setNegativeButton("否",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            // A custom style is used for the confirmation dialog, and the delete request is sent
            // only if the positive button is pressed.
            Dialog noticeDialog = builder.create();
            noticeDialog.show();
        }else if(type.equals("3")){
            Intent intent=new Intent(getActivity(), BusinessDetailsActivity.class);
            intent.putExtra("id",data.getSellerID());
            intent.putExtra("name",data.getSellerName());
            startActivity(intent);
        }
    }

    /**
     * Asks for confirmation and only then sends the status change for the given order id.
     */
    protected void dialog(final int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("是否确认完成?");

        builder.setTitle("提示");

        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
                OrderStatusEdit(id , 2);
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

    private void OrderStatusEdit(int id , int typeid) {
        // Sends status 2 under request code 3, together with the order type read in initView.
        model.OrderStatusEdit(3, this, id+"", 2, orderTypes, dialog);

    }
    /**
     * Asks for confirmation before sending the refund request for the given order.
     */
    protected void dialogTuikuan(final MyserviceData data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("是否确认申请退款?");

        builder.setTitle("提示");

        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
                if ( data.getOrderType().equals("book_food")){
                    OrderAllBackAdd(data.getID());//餐饮
                }else{
                    OrderAllBackAdd(data.getID());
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

    private void OrderAllBackAdd(long orderNO) {
        // Request code 2; the type comes from shareData, not from the id that was passed in.
        model.OrderAllBackAdd(2, this, orderNO+"", shareData.getType(),dialog);
    }



    @Override
    public void onRefresh() {
        // Restarting at page 1 makes the page-load branch clear the old rows before adding new
        // ones.
        pageIndex = 1 ;
        initData(pageSize,pageIndex,1);
    }

    /**
     * Called on every page reply; it stops both pull indicators and stamps the refresh
     * time.
     */
    private void onLoad() {
        list.stopRefresh();
        list.stopLoadMore();
        // The pattern has a space between the day and the hour.
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String time = formatter.format(curDate);
        list.setRefreshTime(time);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the view exists, so the getView check stops initData from
        // touching list and model before initView has run.
        if(getUserVisibleHint()){
            if(getView()!=null){
                // Data is loaded only when the list is empty, so coming back to a tab that already
                // has data does not fetch it again.
                if(data.size()==0){
                    pageIndex = 1 ;
                    initData(pageSize,pageIndex,1);
                }
            }
        }
    }



    private void getFocus(){
        // The view must hold focus to receive key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Acting only on ACTION_UP handles each back press once rather than on both key
                // down and key up.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK){
                    //监听到返回按钮点击事件
                    getActivity().finish();
                    isviewShow = false;
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * EventBus delivers this on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(GoodsOrderNotify goodsOrderNotify){
        // Events without the reload flag are ignored.
        if(goodsOrderNotify.isSeviceReload()){
            pageIndex = 1 ;
            initData(pageSize,pageIndex,1);
        }
    }

    @Override
    public void onLoadMore() {
        // The page number goes up before the request is sent; the page-load branch lowers it again
        // if the request fails.
        pageIndex++;
        initData(pageSize, pageIndex,1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in initView, so the bus holds no reference to this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
