/*
 * Shows a paged list of takeaway orders, always requested with the order-state filter 2, and lets
 * the user open, cancel or chase an order. Every list fetch goes through
 * MyGoodsModel.OrderDistributionList with flag 10 and comes back in onBusinessResponse. That
 * callback either replaces the list on a refresh or appends to it on a load-more, which isLoadMore
 * marks. Cancel and remind requests come back through the same callback with flags 1 and 2, and on
 * success they trigger a page-1 reload. initView must run before any fetch because it creates the
 * model, list, adapter and dialog that every request and reply uses.
 */
package com.alnorex.manji.ui.takeaway;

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
import com.alnorex.manji.adapter.TakeAwayAllAdapter;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.OrderGoodsListSerializable;
import com.alnorex.manji.entity.TakeAwayData;
import com.alnorex.manji.entity.TakeAwayJson;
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

import org.json.JSONException;
import org.json.JSONObject;

public class TakeAwayAccountPaidFragment  extends Fragment  implements IBusinessResponseListener<String>, XListView.IXListViewListener, TakeAwayAllAdapter.OnServiceChangeListener{
    private  MyGoodsModel model;
    private  TakeAwayAllAdapter adapter;
    private  AlertDialog dialog;
    private  List<TakeAwayData> data;
    private  XListView list;
    private  TakeAwayOrderActivity context;
    /**
     * Expected page length. A reply with exactly this many rows (15) counts as a full page and
     * keeps load-more on; any shorter reply turns it off.
     */
    private  int pageSize=15;
    /**
     * Page last requested by load-more. It is reset to 1 after a successful refresh, and stepped
     * back by one when a load-more page comes back empty, short or failed.
     */
    private  int pageIndex=1;
    private Button guang;
    /**
     * Order-state filter sent with every list request; this field is never reassigned.
     */
    private  int state=2;
    private  boolean isLoadMore = false;
    /**
     * Page number used for refreshes. It stays 1, so every refresh, resume and post-action reload
     * fetches the first page.
     */
    private  int refreshIndex = 1;
    private  TakeAwayData shareData;
    private boolean isviewShow = false;

    /**
     * 到处逛逛
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v){
            // Closes the activities held by ActivityTaskManager, then opens MainActivity and
            // finishes this host.
            ActivityTaskManager.INSTANCE.closeAllActivity();
            Intent i = new Intent(getActivity(), MainActivity.class);
            startActivity(i);
            getActivity().finish();
        }
    };

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id){
            Intent i = new Intent(getActivity(), TakeAwayDetailAccountPaid.class);
            OrderGoodsListSerializable in = new OrderGoodsListSerializable();
            // List positions run one ahead of the data indices, so position 1 reads data.get(0).
            // The same offset is why setSelection(1) is used after a refresh.
            in.setOrderno(String.valueOf(data.get(position - 1).getID()));
            in.setSellerName(data.get(position - 1).getSellerName());
            in.setRealAmount(data.get(position - 1).getRealAmount());
            in.setAddTime(data.get(position - 1).getAddTime());
            i.putExtra("orderType", data.get(position - 1).getType());
            i.putExtra("data", in);
            i.putExtra("shopId", data.get(position - 1).getSellerID());
            startActivity(i);
        }
    };
    /**
     * 得到fragment的实例
     */
    public static TakeAwayAccountPaidFragment newInstance()
    {
        TakeAwayAccountPaidFragment newFragment = new TakeAwayAccountPaidFragment();
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){


        View view = inflater.inflate(R.layout.fragment_takeaway_accountpaid, container, false);
        // isviewShow is set when setUserVisibleHint ran while a view already existed and already
        // started a fetch. It is cleared in onDestroyView, so a recreated view goes through initView.
        if (!isviewShow) {
            initView(view);
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches only when a view already exists. Before onCreateView there is no model or list
        // yet, so the first load is left to initView.
        if (getView() != null) {
            isviewShow = true;
            initData(pageSize, refreshIndex, state, 1);
        } else {
            isviewShow = false;
        }
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        isviewShow = false;
    }

    /**
     * 初始化控件
     *
     * @param view 视图
     */
    private void initView(View view){
        // The host must be a TakeAwayOrderActivity, or this cast throws ClassCastException. Its
        // notifAll is called after every successful fetch and action.
        context = (TakeAwayOrderActivity) getActivity();
        model = new MyGoodsModel(context);
        list = (XListView) view.findViewById(R.id.lv_list);
        list.setPullRefreshEnable(true);
        list.setPullLoadEnable(true);
        list.setOnItemClickListener(itemClickListener);
        list.setPullLoadEnable(true);
        list.setXListViewListener(this);
        // The rl_guangguang view replaces the list whenever the adapter holds no rows.
        list.setEmptyView(view.findViewById(R.id.rl_guangguang));
        data = new ArrayList<>();
        // The adapter wraps the same data list. Clearing or filling data and then calling
        // notifyDataSetChanged in onBusinessResponse changes what is shown.
        adapter = new TakeAwayAllAdapter(data, context);
        list.setAdapter(adapter);
        adapter.setonAdapterOnclick(this);
        dialog = new SpotsDialog(context);
        guang = (Button) view.findViewById(R.id.tvGoSee);
        guang.setOnClickListener(listener);
        // The first fetch passes 0 as the last argument; every later fetch passes 1.
        initData(pageSize, refreshIndex, state, 0);
    }

    /**
     * 初始化数据
     *
     * @param pageSize  一个分页显示条数
     * @param pageIndex 页数
     * @param Status    类型
     */
    private void initData(int pageSize, int pageIndex, int Status,int type){
        // Flag 10 tags the reply so that onBusinessResponse routes it to the list branch.
        model.OrderDistributionList(10, this, pageSize, pageIndex, Status, type, dialog, list);
    }

    /**
     * 回调函数
     *
     * @param result 返回数据
     * @param flag   1 取消订单  2 提醒确认  10 订单列表
     */
    @Override
    public void onBusinessResponse(String result, int flag){
        switch (flag) {
            case 10:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Gson gson = new Gson();
                TakeAwayJson json = gson.fromJson(result, TakeAwayJson.class);
                // When State is not 1, the spinners are stopped and a pending load-more is undone.
                if (json.getState() == 1) {
                    onLoad();
                    context.notifAll();
                    // An empty or missing page is handled by mode. During load-more there is
                    // nothing further, so the page counter steps back and load-more turns off. On
                    // a refresh the shown list is emptied.
                    if (json.getDatas() == null || (json.getDatas() != null && json.getDatas().size() == 0)) {
                        if (isLoadMore) {
                            isLoadMore = false;
                            ToastUtil.INSTANCE.toast("没有更多了");
                            list.setPullLoadEnable(false);
                            // For example, with pageIndex 2, onLoadMore makes it 3, and an empty
                            // reply puts it back to 2, the last page that had rows.
                            pageIndex--;
                        } else {
                            data.clear();
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // For example, with 15 per page, a reply of 15 rows keeps load-more on. A
                        // reply of 9 rows turns it off and, during load-more, sets pageIndex back
                        // to the last full page.
                        if (json.getDatas().size() == pageSize) {
                            list.setPullLoadEnable(true);
                        } else {
                            if (isLoadMore) {
                                pageIndex--;
                            }
                            list.setPullLoadEnable(false);
                        }
                        if (isLoadMore) {
                            isLoadMore = false;
                            adapter.addData(json.getDatas());
                        } else {
                            // A refresh always fetches page 1, so pageIndex is reset to match
                            // before any later load-more increments it.
                            pageIndex = 1;
                            data.clear();
                            data.addAll(json.getDatas());
                            adapter.notifyDataSetChanged();
                            list.setSelection(1);
                        }
                    }
                } else {
                    list.stopRefresh();
                    list.stopLoadMore();
                    if (isLoadMore) {
                        isLoadMore = false;
                        pageIndex--;
                    }
                }
                break;
            case 1:
                try {
                    JSONObject object = new JSONObject(result);
                    // On State 1 the server message is shown and page 1 is reloaded so the list
                    // reflects the cancel. Otherwise only the message is shown.
                    int states = object.getInt("State");
                    if (states == 1) {
                        context.notifAll();
                        ToastUtil.INSTANCE.toast(object.getString("Message"));
                        initData(pageSize, refreshIndex, state, 1);
                    } else {
                        ToastUtil.INSTANCE.toast(object.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    JSONObject object = new JSONObject(result);
                    // This local state shadows the field, which is why the reload below passes
                    // this.state as the filter.
                    int state = object.getInt("State");
                    if (state == 1) {
                        context.notifAll();
                        ToastUtil.INSTANCE.toast(object.getString("Message"));
                        initData(pageSize, refreshIndex, this.state, 1);
                    } else {
                        ToastUtil.INSTANCE.toast(object.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAdapterOnclick(final TakeAwayData shareData,String type,int postion){
        // The field keeps the last tapped order. The confirm button's listener uses the final
        // parameter of the same name instead.
        this.shareData = shareData;
        if (type.equals("取消订单")  ) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.GoodsSpecDialog);
            builder.setTitle("取消订单");
            builder.setMessage("是否取消订单!");
            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which){
                    dialogInterface.dismiss();
                    // Flag 1 routes the reply to the cancel branch of onBusinessResponse.
                    model.OrderStatusEdit(1, TakeAwayAccountPaidFragment.this, String.valueOf(shareData.getID()), 3, shareData.getType(), dialog);
                }
            });
            builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which){
                    dialogInterface.dismiss();
                }
            });
            Dialog noticeDialog = builder.create();
            noticeDialog.show();
        } else if (type.equals("提醒确认")) {
            // Sent without a confirmation dialog. Flag 2 routes the reply to the remind branch.
            model.OrderConfirmRemind(getActivity(), 2, this, String.valueOf(shareData.getID()), dialog);
        }else  if (type.equals("3")){
            Intent intent = new Intent(getActivity(),BusinessDetailsActivity.class);
            intent.putExtra("id",shareData.getSellerID());
            intent.putExtra("name",shareData.getSellerName());
            getActivity().finish();
            startActivity(intent);
        }
    }

    /**
     * XListView刷新方法
     */
    @Override
    public void onRefresh(){
        // Refresh always requests page 1 and leaves isLoadMore false, so the reply replaces the
        // list rather than appending.
        initData(pageSize, refreshIndex, state, 1);
    }

    /**
     * 停止刷新或加载更多
     */
    private void onLoad(){
        list.stopRefresh();
        list.stopLoadMore();
        // A space separates day and hour. For example, 5 March 14:07:09 shows
        // as "03-05 14:07:09".
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        list.setRefreshTime(formatter.format(curDate));
    }

    /**
     * XListView加载更多方法
     */
    @Override
    public void onLoadMore(){
        // isLoadMore is set before the request so that the reply appends. If the reply is empty,
        // short or failed, onBusinessResponse undoes the increment.
        isLoadMore = true;
        pageIndex++;
        initData(pageSize, pageIndex, state, 1);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Every resume reloads page 1, so returning from the detail screen shows the current list.
        initData(pageSize, refreshIndex, state, 1);
        getFocus();
    }

    private void getFocus(){
        // getView is non-null here because onResume runs after onCreateView has returned the view.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event){
                // Only ACTION_UP is handled, so one back press finishes the host once. Returning
                // true consumes the event.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().finish();
                    isviewShow = false;
                    return true;
                }
                return false;
            }
        });
    }
}
