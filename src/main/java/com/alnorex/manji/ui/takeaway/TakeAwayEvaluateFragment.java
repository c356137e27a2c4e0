/*
 * Shows a paged, pull-to-refresh list of takeaway orders requested with state 4, with row buttons
 * to rate an order, delete it, share it or open the seller's page. List fetching and paging follow
 * the same path as the other order fragments: initData calls MyGoodsModel.OrderDistributionList
 * with code 10, and onBusinessResponse appends or replaces depending on isLoadMore while undoing
 * pageIndex steps that found no full page. Deleting bypasses the model: delectOrder sends its own
 * xUtils GET request and, on success, resets paging and reloads page 1. isviewShow decides whether
 * onCreateView runs initView, and onDestroyView clears it.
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
import com.alnorex.manji.TakeawaySelectActivity;
import com.alnorex.manji.adapter.TakeAwayAllAdapter;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.OrderGoodsListSerializable;
import com.alnorex.manji.entity.TakeAwayData;
import com.alnorex.manji.entity.TakeAwayJson;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.protocol.Protocol;
import com.alnorex.manji.ui.business.BusinessDetailsActivity;
import com.alnorex.manji.ui.main.MainActivity;
import com.alnorex.manji.ui.orderprocessing.GoodsEvaluationActivity;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.xlistview.XListView;
import com.kotlin.base.utils.ActivityTaskManager;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.ToastUtil;

import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TakeAwayEvaluateFragment extends Fragment implements IBusinessResponseListener<String>, XListView.IXListViewListener, TakeAwayAllAdapter.OnServiceChangeListener {
    private List<TakeAwayData> data;
    private TakeAwayAllAdapter adapter;
    private XListView list;
    private MyGoodsModel model;
    private Button guang;
    private TakeAwayOrderActivity context;
    /**
     * Request size and also the full-page test that keeps pull-to-load enabled.
     */
    private int pageSize = 15;
    private int pageIndex = 1;
    /**
     * Sent as the type of every list request from this fragment, including the reload after a
     * delete.
     */
    private int state = 4;
    private AlertDialog dialog;
    private TakeAwayData shareData;
    /**
     * Set by onLoadMore and cleared in the code-10 handler; true means the next page is appended
     * instead of replacing the list.
     */
    private boolean isLoadMore = false;
    private int refreshIndex = 1;
    private boolean isviewShow = false; //fragment可见状态

    public TakeAwayEvaluateFragment() {
    }

    public static TakeAwayEvaluateFragment newInstance() {
        TakeAwayEvaluateFragment newFragment = new TakeAwayEvaluateFragment();
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_takeaway_evaluate, container, false);
        // isviewShow is cleared in onDestroyView, so every new view goes through initView and the
        // fields always belong to the current view.
        if (!isviewShow) {
            initView(view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isviewShow = false;
    }


    /**
     * Unlike a plain visibility check, any hint that arrives after the view exists reloads page 1,
     * whether the fragment is becoming visible or hidden. Before the view exists nothing is
     * fetched.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null) {
            isviewShow = true;

            initData(pageSize, refreshIndex, state, 1);
        } else {
            isviewShow = false;
        }
    }

    /**
     * The dialog is created after the adapter but still before the closing initData, which the
     * model call and the code-10 handler both need. The first load passes typemodel 0, while later
     * loads pass 1.
     */
    private void initView(View view) {
        context = (TakeAwayOrderActivity) getActivity();
        model = new MyGoodsModel(context);
        list = (XListView) view.findViewById(R.id.lv_list);
        list.setPullRefreshEnable(true);
        list.setPullLoadEnable(true);
        list.setOnItemClickListener(itemClickListener);
        list.setXListViewListener(this);
        list.setEmptyView(view.findViewById(R.id.rl_guangguang));
        data = new ArrayList<>();
        adapter = new TakeAwayAllAdapter(data, context);
        list.setAdapter(adapter);
        adapter.setonAdapterOnclick(this);
        dialog = new SpotsDialog(getActivity());
        guang = (Button) view.findViewById(R.id.tvGoSee);
        guang.setOnClickListener(listener);
        initData(pageSize, refreshIndex, state, 0);

    }

    /**
     * Request code 10 sends the reply to the only case onBusinessResponse handles; the parameters
     * shadow the fields.
     */
    private void initData(int pageSize, int pageIndex, int type, int typemodel) {
        model.OrderDistributionList(10, this, pageSize, pageIndex, type, typemodel, dialog, list);
    }

    @Override
    public void onBusinessResponse(String result, int type) {
        // Only list pages come back through the model here; delete results arrive in delectOrder's
        // own callback.
        switch (type) {
            case 10:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                Gson gson = new Gson();
                TakeAwayJson json = gson.fromJson(result, TakeAwayJson.class);
                // On a non-1 State, the loading indicators are stopped and a pending load-more is
                // undone, so the next response is not treated as a page append.
                if (json.getState() == 1) {
                    onLoad();
                    context.notifAll();
                    if (json.getDatas() != null && json.getDatas().size() != 0) {
                        // Exactly 15 orders keeps load-more on. A short page, for example 4 orders
                        // on page 3 during load-more, turns it off and moves pageIndex back to 2.
                        if (json.getDatas().size() == pageSize) {
                            list.setPullLoadEnable(true);
                        } else {
                            if (isLoadMore) {
                                pageIndex--;
                            }
                            list.setPullLoadEnable(false);
                        }
                        // Append for load-more; otherwise replace and restart paging at page 1,
                        // then scroll to row 1, the first order after the header.
                        if (isLoadMore) {
                            isLoadMore = false;
                            adapter.addData(json.getDatas());
                        } else {
                            pageIndex = 1;
                            data.clear();
                            data.addAll(json.getDatas());
                            adapter.notifyDataSetChanged();
                            list.setSelection(1);
                        }
                    } else {
                        // An empty reply to load-more shows the no-more toast and undoes the
                        // increment. An empty refresh clears the list so the empty view shows.
                        if (isLoadMore) {
                            isLoadMore = false;
                            ToastUtil.INSTANCE.toast("没有更多了");
                            list.setPullLoadEnable(false);
                            pageIndex--;
                        } else {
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
        }
    }

    /**
     * The adapter passes a label. Rating opens GoodsEvaluationActivity with goods, order number
     * and seller id. Delete asks for confirmation first. Sharing opens TakeawaySelectActivity with
     * only the goods list. "3" opens the seller's page without finishing the host. Other labels do
     * nothing. The parameter is final so the delete dialog's listener can capture it.
     */
    @Override
    public void onAdapterOnclick(final TakeAwayData shareData, String type, int postion) {
        this.shareData = shareData;
        if (type.equals("评分")) {

            Intent in = new Intent(getActivity(), GoodsEvaluationActivity.class);
            OrderGoodsListSerializable goodsList = new OrderGoodsListSerializable();
            goodsList.setDatalist(shareData.getOrderGoodsList());
            goodsList.setOrderno(String.valueOf(shareData.getID()));
            goodsList.setSellerid(shareData.getSellerID());
            in.putExtra("OrderGoodsList", goodsList);
            startActivity(in);

        } else if (type.equals("删除订单")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.GoodsSpecDialog);
            builder.setTitle("删除订单");
            builder.setMessage("是否删除订单!");
            // Only the yes button sends the delete, using the order captured from the parameter.
            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface d, int which) {
                    d.dismiss();
                    delectOrder(String.valueOf(shareData.getID()));

                }
            });
            builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface d, int which) {
                    d.dismiss();
                }
            });
            Dialog noticeDialog = builder.create();
            noticeDialog.show();
        } else if (type.equals("晒单")) {
            OrderGoodsListSerializable orderData = new OrderGoodsListSerializable();
            Intent shaidan = new Intent(getActivity(), TakeawaySelectActivity.class);
            orderData.setDatalist(shareData.getOrderGoodsList());
            shaidan.putExtra("data", orderData);
            startActivity(shaidan);
        }else if (type.equals("3")) {
            Intent businessIntent = new Intent(getActivity(), BusinessDetailsActivity.class);
            businessIntent.putExtra("id", shareData.getSellerID());
            businessIntent.putExtra("name", shareData.getSellerName());
            startActivity(businessIntent);
        }
    }

    /**
     * Always requests page 1; pageIndex is reset only when the reply arrives.
     */
    @Override
    public void onRefresh() {
        initData(pageSize, refreshIndex, state, 1);
    }

    /**
     * 停止刷新XListView
     */
    private void onLoad() {
        list.stopRefresh();
        list.stopLoadMore();
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        list.setRefreshTime(formatter.format(curDate));
    }

    /**
     * The flag and increment come before the request so its reply is appended; pageIndex 1 asks
     * for page 2.
     */
    @Override
    public void onLoadMore() {
        isLoadMore = true;
        pageIndex++;
        initData(pageSize, pageIndex, state, 1);
    }


    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ActivityTaskManager.INSTANCE.closeAllActivity();
            Intent intent = new Intent(getActivity(), MainActivity.class);
            startActivity(intent);
            getActivity().finish();
        }
    };

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position 0 is the XListView header
            Intent intent = new Intent(getActivity(), TakeAwayDetailEvaluate.class);
            OrderGoodsListSerializable orderData = new OrderGoodsListSerializable();
            orderData.setOrderno(String.valueOf(data.get(position - 1).getID()));
            orderData.setSellerName((data.get(position - 1).getSellerName()));
            orderData.setDatalist(data.get(position - 1).getOrderGoodsList());
            orderData.setRealAmount(data.get(position - 1).getRealAmount());
            orderData.setSellerid(data.get(position - 1).getSellerID());
            orderData.setAddTime(data.get(position - 1).getAddTime());
            intent.putExtra("orderType", data.get(position - 1).getType());
            intent.putExtra("data", orderData);
            intent.putExtra("shopId", data.get(position - 1).getSellerID());
            // The order type is sent under both "orderType" and "type".
            intent.putExtra("type", data.get(position - 1).getType());
            intent.putExtra("id", data.get(position - 1).getID());
            startActivity(intent);
        }
    };

    /**
     * 获取焦点，监听返回键
     */
    private void getFocus() {
        // Requires the fragment view, present by onResume; it must be focusable and focused to
        // receive key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of the back key finishes the activity and is consumed; any
                // other key returns false.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // 监听到返回按钮点击事件
                    getActivity().finish();
                    isviewShow = false;
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, so results of rating or deleting from other screens show
        // on return.
        initData(pageSize, refreshIndex, state, 1);
        getFocus();
    }


    private void delectOrder(String id) {

        // The query carries the current date and the roundNumber; the body carries the response
        // format, login type, session id and order id.
        RequestParams params = new RequestParams(Protocol.getOrderDelete());
        String sessionID = CommonUtil.INSTANCE.getSessionId();
        params.addQueryStringParameter("currentDate",
                CommUtil.getCurrentDate());
        params.addBodyParameter("isResponseJson", Integer.toString(1));
        params.addBodyParameter("loginType", "App_Android");
        params.addBodyParameter("sessionID", sessionID);
        params.addBodyParameter("id", id);
        try {
            // The roundNumber is derived from date, session id and order id together. If getRandom
            // throws NoSuchAlgorithmException, the catch below only prints it and no request is
            // sent.
            params.addQueryStringParameter("roundNumber",
                    CommonUtil.INSTANCE.getRandom(CommUtil.getCurrentDate() + sessionID + id));
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // Only an HttpException shows its message; other failures and cancellation
                    // give the user no feedback.
                    if (throwable instanceof HttpException) {
                        HttpException e = (HttpException) throwable;
                        e.getCode();
                        e.getMessage();
                        ToastUtil.INSTANCE.toast(e.getMessage());
                    }
                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int State = object.getInt("State");
                        // On State 1 the activity is notified, paging restarts at 1 and the list
                        // is fetched again with state 4 and typemodel 0; on any other State only
                        // the message is shown.
                        if (State == 1) {
                            context.notifAll();
                            ToastUtil.INSTANCE.toast(object.getString("Message"));
                            pageIndex = 1;
                            initData(pageSize, pageIndex, 4, 0);
                        } else {
                            ToastUtil.INSTANCE.toast(object.getString("Message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        }
    }


}
