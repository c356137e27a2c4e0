/*
 * Shows a paged list of orders fetched with state 3, with a search header, pull-to-refresh and
 * load-more, and hands out one shared instance through getInstance(). initView builds the list,
 * adapter and model and sends the first request. After that, refresh, load-more, resume,
 * visibility changes, notifyData, search and a successful delete all request again through
 * MyGoodsModel. Every reply comes back to onBusinessResponse, which replaces or appends rows in
 * data and reports counts to the OnSubscript, so the host has to call setOnSubscript before the
 * first reply that carries rows. pageIndex, isLoadMore and keyword are written on the request side
 * and read again when the reply arrives.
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

public class BackShopToPayFragment extends Fragment implements IBusinessResponseListener<String>,
        XListView.IXListViewListener,ActivityShopToPayAdapter.OnShopItemListener,
        ActivityShopToPayAdapter.OnMoreStateChangeListener{
    /**
     * One instance is kept until it is destroyed, so its fields (page counters, list data) persist
     * across uses of getInstance() meanwhile.
     */
    private static BackShopToPayFragment fragment = null;
    private View headVeiw;
    private EditText head_tv_search;
    private ImageView im_search;
    private XListView list;
    private Button guang;
    private Context context;
    /**
     * The adapter is given this same list object in initView, so it is only changed in place
     * (clear, addAll) and then notifyDataSetChanged is called; assigning a new list would leave
     * the adapter showing the old one.
     */
    private List<MyOrderPayListBian.DatasBean> data;
    private MyGoodsModel model;
    /**
     * Never changed here, so every refresh-style request (refresh, resume, visibility, notifyData,
     * after delete) asks for page 1.
     */
    private int refreshIndex = 1;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private int pageSize = 15;
    /**
     * onLoadMore raises this before it requests. A short, empty or failed load-more reply lowers
     * it again, and a non-load-more reply with rows resets it to 1.
     */
    private int pageIndex = 1;
    private ActivityShopToPayAdapter adapter;
    private AlertDialog dialog;
    /**
     * Sent as the state argument of every list request and passed back through
     * onSubscript.stateChange with each row count.
     */
    private int state = 3;
    /**
     * Holds the search text while paging. getData clears it whenever page 1 is asked for, so it
     * survives only into load-more pages that follow a search.
     */
    private String keyword = "";
    private boolean isViewShown = false; // Fragment的View加载完毕的标记
    private OnSubscript onSubscript;

    // 创建该Fragment的实例
    public static BackShopToPayFragment getInstance() {
        if (fragment == null) {
            fragment = new BackShopToPayFragment();
        }
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_to_pay_all, container, false);
        // initView runs only while isViewShown is false. setUserVisibleHint sets it once a view
        // exists, and the back-key handler clears it.
        if (!isViewShown) {
            initView(view);
        }
        return view;
    }
        /**
 * 在这里实现Fragment数据的缓加载.
 * @param isVisibleToUser
 */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The fetch happens on every hint change, whether the page is being shown or hidden, as
        // long as a view exists. Before onCreateView, getView() is null, so only the flag is
        // cleared.
        if (getView() != null) {
            isViewShown = true;
            getData(pageSize, refreshIndex, 1);
        } else {
            isViewShown = false;
        }
    }
    //获取当前状态的订单列表数据
    private void getData(int paSize, int paIndex,int tyep){
        if (paIndex == 1) {
            keyword = "";
        }
        // The 10 passed first comes back as titleIndex and selects case 10 in onBusinessResponse.
        // dialog and list are handed to the model as well.
        model.OrderPayList(10,BackShopToPayFragment.this,paSize,paIndex,state,keyword,tyep,dialog,list);
    }
    private void initView(View view) {
        // context, model and dialog must be set before the getData call at the end of this method,
        // because that call uses model and dialog.
        context = getActivity();
        model = new MyGoodsModel(context);
        dialog = new SpotsDialog(getActivity());
        headVeiw = LayoutInflater.from(context).inflate(R.layout.rl_head_seach, null);
        head_tv_search = headVeiw.findViewById(R.id.head_tv_search);
        im_search = headVeiw.findViewById(R.id.im_search);
        im_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String searchText = head_tv_search.getText().toString();
                if(searchText != null && !searchText.equals("")){
                    if(!dialog.isShowing()){
                        dialog.show();
                    }
                    keyword = searchText;
                    // Asks for page 1 directly instead of through getData, so keyword keeps the
                    // typed text. isLoadMore is left as it is, so the reply replaces the list.
                    model.OrderPayList(10,BackShopToPayFragment.this,pageSize,1,state,searchText,1,dialog,list);
                }else {
                    ToastUtil.INSTANCE.toast("字符不能为空");
                }
            }
        });
        list = (XListView) view.findViewById(R.id.lv_list_all);
        list.setXListViewListener(this);
        list.setPullRefreshEnable(true);
        list.setEnabled(true);
        list.setPullLoadEnable(true);
        list.addHeaderView(headVeiw, null, true);
        // This layout shows while the adapter has no rows, for example after an empty
        // non-load-more reply clears data.
        list.setEmptyView(view.findViewById(R.id.rl_guangguang));
        data = new ArrayList<MyOrderPayListBian.DatasBean>();
        adapter = new ActivityShopToPayAdapter(data,getActivity());
        list.setAdapter(adapter);
        //设置条目的点击监听
        adapter.setOnItemListener(this);
        adapter.setonAdapterOnclick(this);
        // The first load uses 0 as the last argument, unlike every other request in this class,
        // which passes 1.
        getData(pageSize, pageIndex, 0);
        //逛一逛
        guang = (Button)view.findViewById(R.id.tvGoSee);
        guang.setOnClickListener(listener2);

    }
    View.OnClickListener listener2 = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            // Closes the activities that ActivityTaskManager tracks, then opens MainActivity and
            // finishes the host.
            ActivityTaskManager.INSTANCE.closeAllActivity();
            Intent i = new Intent(getActivity(), MainActivity.class);
            startActivity(i);
            getActivity().finish();
        }
    };
    @Override
    public void onBusinessResponse(String result, int titleIndex) {
        switch (titleIndex) {

            case 10:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Gson gson = new Gson();
                // Nothing here catches a parse failure, so a reply that is not valid JSON throws
                // out of this method.
                MyOrderPayListBian myOrderPayListBian = gson.fromJson(result, MyOrderPayListBian.class);
                // A reply with any state other than 1 shows no rows; it stops the refresh and
                // load-more spinners and undoes a pending load-more page step.
                //
                if (myOrderPayListBian.getState() == 1) {
                    onLoad();
                    List<MyOrderPayListBian.DatasBean> json = myOrderPayListBian.getDatas();
                    if (json != null && json.size() >= 1) {
                        onSubscript.stateChange(state,json.size());
                        // A full page of 15 rows keeps load-more enabled. Any shorter page
                        // disables it, because no further page is expected.
                        if (json.size() == pageSize) {
                            list.setPullLoadEnable(true);//加载更多
                        } else {
                            if (isLoadMore) {
                                // For example, load-more raised pageIndex from 2 to 3 and got 6
                                // rows. The rows are still appended below, and pageIndex falls
                                // back to 2, so the next load-more asks for page 3 again.
                                pageIndex--;//如果获取更多加载时不够一页，页面重新置为上一次的数据
                            }
                            list.setPullLoadEnable(false);//没有更多
                        }
                        if (isLoadMore) {
                            isLoadMore=false;
                            adapter.addData(json);
                        } else {
                            // A refresh, search or resume reply replaces the whole list, restarts
                            // paging at 1 and jumps back to list position 1.
                            pageIndex = 1;
                            data.clear();
                            data.addAll(json);
                            adapter.notifyDataSetChanged();
                            list.setSelection(1);
                        }
                    } else {
                        if (isLoadMore) {
                            // An empty load-more page keeps the rows already shown and reports
                            // their count, not zero.
                            isLoadMore=false;
                            if(data != null){
                                onSubscript.stateChange(state,data.size());
                            }
                            ToastUtil.INSTANCE.toast("没有更多了");
                            list.setPullLoadEnable(false);//没有更多
                            pageIndex--;//如果获取更多加载时不够一页，页面重新置为上一次的数据
                        } else {
                            //当没有刷新，没有数据的时候显示逛一逛UI
                            onSubscript.stateChange(state,0);
                            data.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    onLoad();
                    if (isLoadMore) {
                        isLoadMore = false;
                        pageIndex--;
                    }
                }
                break;
            // Case 1 is the reply to delectOrder. On State 1 the list is cleared and page 1 is
            // fetched again; on any other state only the server Message is shown.
            case 1:
                try {
                    JSONObject object = new JSONObject(result);
                    if(object.getInt("State") == 1){
                        data.clear();
                        adapter.notifyDataSetChanged();
                        ToastUtil.INSTANCE.toast(object.getString("Message"));
                        getData(pageSize, refreshIndex,1);
                    }else{
                        ToastUtil.INSTANCE.toast(object.getString("Message"));
                    }
                } catch (JSONException e) {
                    // A reply without State or Message ends here with only a stack trace, and the
                    // list is left as it was.
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onRefresh() {//刷新数据
        isRefresh = true;
        // isLoadMore stays false here, so the reply goes through the replace branch and resets
        // pageIndex.
        getData(pageSize, refreshIndex,1);
    }

    @Override
    public void onLoadMore() {
        isLoadMore = true;//获取更多
        // For example, from page 1 this asks for page 2. The reply handler undoes the step if page
        // 2 comes back short, empty or failed.
        pageIndex++;
        getData(pageSize, pageIndex,1);
    }
    private void onLoad() {//获取更多或者刷新数据
        list.stopRefresh();
        // Both spinners are stopped, because onLoad cannot tell whether a refresh or a load-more
        // reply arrived.
        list.stopLoadMore();
        // Produces text like 03-07 14:05:09, with a space between date and time.
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String time = formatter.format(curDate);
        list.setRefreshTime(time);

    }

    //点击删除订单或店铺时处理
    @Override
    public void onAdapterOnclick(MyOrderPayListBian.DatasBean info, String type) {

        // The adapter reports the tapped action as a string. The delete text asks for confirmation
        // first, "3" opens the shop, and any other value is ignored.
        if(type.equals("删除订单")){
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.GoodsSpecDialog);
            builder.setMessage("删除订单");
            builder.setTitle("是否确认删除?");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Request code 1 routes the reply to case 1 of onBusinessResponse.
                    model.delectOrder(1,BackShopToPayFragment.this,String.valueOf(info.getID()),dialog);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.create().show();
        }else if(type.equals("3")){//跳转到店铺界面
            CommUtil.skipActivity(getActivity(), info.getShopType(), info.getShopID(), info.getShopName());
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Every resume fetches page 1 again, so returning from the details screen shows current
        // data. This replaces any list built by load-more or search.
        getData(pageSize, refreshIndex,1);
        // getView() is non-null here, because onResume runs only after onCreateView has returned
        // the view.
        getFocus();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static reference is cleared only if it still points at this object, so an older
        // instance being destroyed cannot drop a newer one.
        if (fragment == this) {
            fragment = null;
        }
    }
    /**
     * Fragment获取焦点并监听返回键
     */
    private void getFocus() {

        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        //监听返回键
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The handler acts only on ACTION_UP, so one back press finishes the activity
                // once. It returns true to consume the key.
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
//条目的点击监听
    @Override
    public void OnShopItemListener(int postion) {
        Intent intent = new Intent(getActivity(),MyShopToPayDitailsActivity.class);
        // postion is used directly as an index into data, so the adapter must report its own row
        // position, not a list position that counts header views.
        intent.putExtra("ID",data.get(postion).getID());
        intent.putExtra("type",data.get(postion).getType());
        intent.putExtra("ShopLogo",data.get(postion).getShopLogo());
        intent.putExtra("ShopName",data.get(postion).getShopName());
        intent.putExtra("OrderNo",data.get(postion).getOrderNo());
        intent.putExtra("OrderAddTime",data.get(postion).getOrderAddTime());
        startActivity(intent);
    }
    //供Fragement 刷新数据方法
    public void notifyData() {
        // Lets the host reload page 1 on demand, with the same arguments as a refresh.
        getData(pageSize, refreshIndex,1);
    }
    public void setOnSubscript(OnSubscript onSubscript) {
        this.onSubscript = onSubscript;
    }
}
