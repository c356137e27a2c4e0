/*
 * Shows shop payment orders with state 1 (pending payment) in a paged, pull-to-refresh XListView
 * with a search header, and reports back to the hosting activity. Every list request goes through
 * MyGoodsModel.OrderPayList with request code 10. Replies reach onBusinessResponse, which parses
 * them with Gson, replaces or appends rows, adjusts pageIndex and load-more, and sends the row
 * count for tab 1 to onSubscript. Cancelling from a row asks for confirmation, sends
 * OrderStatusEdit with code 2, and on success reports the order type to onOrderChange and reloads.
 * getInstance returns one static instance, so its fields persist for as long as that instance
 * lives.
 */
package com.alnorex.manji.ui.shopToPay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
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

/**
 * 待付款
 */

public class PendingShopToPayFragment extends Fragment implements IBusinessResponseListener<String>,
        XListView.IXListViewListener, ActivityShopToPayAdapter.OnShopItemListener, ActivityShopToPayAdapter.OnMoreStateChangeListener {

    private Context context;
    private XListView list;
    private ActivityShopToPayAdapter adapter;
    private List<MyOrderPayListBian.DatasBean> data;
    /**
     * Never changed in this class, so refresh, resume, visibility and notifyData requests always
     * ask for page 1.
     */
    private int refreshIndex = 1;//刷新页数
    private boolean isRefresh = false;

    /**
     * Set by onLoadMore and cleared when its reply arrives. The reply handler uses it to choose
     * between appending rows and replacing them.
     */
    private boolean isLoadMore = false;
    /**
     * A reply with exactly this many rows counts as a full page, so load-more stays enabled.
     */
    private int pageSize = 15;
    private int pageIndex = 1;
    /**
     * Sent to OrderPayList as the order status filter for both listing and searching.
     */
    private int state = 1;//1待付款
    private static PendingShopToPayFragment fragment = null;

    /**
     * onCreateView runs initView only while this is false. A visibility change after the view
     * exists sets it to true, and the back key resets it to false.
     */
    private boolean isViewShown = false;

    /**
     * Lazily creates the single shared instance. Every caller gets the same object, including its
     * listeners and paging state.
     */
    public static PendingShopToPayFragment getInstance() {
        if (fragment == null)
            fragment = new PendingShopToPayFragment();
        return fragment;
    }
    private Button guang;
    private MyGoodsModel model;
    private AlertDialog dialog;
    private OnSubscript onSubscript;
    private OnOrderChange onOrderChange;

    private View headVeiw;
    private EditText head_tv_search;
    private ImageView im_search;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_to_pay_all, container, false);
        if (!isViewShown){
            initView(view);
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null) {
            isViewShown = true;
            getData(pageSize, refreshIndex, 1);
        } else {
            isViewShown = false;
        }
    }

    /**
     * Every list request uses request code 10 and an empty search string. Callers pass 0 as tyep
     * for the first load in initView and after a cancel, and 1 everywhere else.
     */
    private void getData(int paSize, int paIndex, int tyep) {
        model.OrderPayList(10, this, paSize, paIndex, state, "", tyep, dialog, list);
    }

    private void initView(View view) {
        context = getActivity();
        model = new MyGoodsModel(context);
        dialog = new SpotsDialog(getActivity());

        // The header is inflated with no parent. addHeaderView makes it list row 0, so data rows
        // start at list position 1.
        headVeiw = LayoutInflater.from(context).inflate(R.layout.rl_head_seach, null);
        head_tv_search = (EditText) headVeiw.findViewById(R.id.head_tv_search);
        im_search = (ImageView) headVeiw.findViewById(R.id.im_search);
        im_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String searchText = head_tv_search.getText().toString();
                // A search always asks for page 1 and shows the progress dialog first. Its reply
                // uses the code 10 path, so it replaces the rows unless a load-more is pending.
                if (searchText != null && !searchText.equals("")) {
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                    model.OrderPayList(10, PendingShopToPayFragment.this, pageSize, 1, state, searchText, 1, dialog, list);
                } else {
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
        // When the adapter has no rows, the list shows rl_guangguang, which contains the tvGoSee
        // button wired to listener2.
        list.setEmptyView(view.findViewById(R.id.rl_guangguang));

        data = new ArrayList<>();
        adapter = new ActivityShopToPayAdapter(data, getActivity());
        list.setAdapter(adapter);
        adapter.setOnItemListener(PendingShopToPayFragment.this);
        adapter.setonAdapterOnclick(PendingShopToPayFragment.this);
        // The initial load always asks for page 1, even when earlier load-more calls on the
        // shared instance left pageIndex higher.
        getData(pageSize, refreshIndex, 0);
        guang = (Button) view.findViewById(R.id.tvGoSee);

        guang.setOnClickListener(listener2);
    }
    /**
     * Clears the activity stack, opens MainActivity, and then finishes the host activity.
     */
    View.OnClickListener listener2 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ActivityTaskManager.INSTANCE.closeAllActivity();
            Intent i = new Intent(getActivity(), MainActivity.class);
            startActivity(i);
            getActivity().finish();
        }
    };

    @Override
    public void onBusinessResponse(String result, int type) {
        switch (type) {
            case 10:
                // The dialog is dismissed before parsing, so it closes even when the reply state
                // is not 1.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Gson gson = new Gson();
                MyOrderPayListBian myOrderPayListBian = gson.fromJson(result, MyOrderPayListBian.class);
                if (myOrderPayListBian.getState() == 1) {
                    onLoad();
                    List<MyOrderPayListBian.DatasBean> json = myOrderPayListBian.getDatas();
                    if (json != null && json.size() >= 1) {
                        // Reports the total number of listed orders, counting rows already shown
                        // when this is a load-more.
                        onSubscript.stateChange(1, isLoadMore ? data.size() + json.size() : json.size());
                        // Example: a 15-row reply keeps load-more enabled. A 9-row reply disables
                        // it, and during a load-more it also moves pageIndex back, for example
                        // from 3 to 2.
                        if (json.size() == pageSize) {
                            list.setPullLoadEnable(true);
                        } else {
                            if (isLoadMore)
                                pageIndex--;
                            list.setPullLoadEnable(false);
                        }
                        if (isLoadMore) {
                            isLoadMore = false;
                            adapter.addData(json);
                        } else {
                            // A replacing reply resets pageIndex to 1 and swaps in the new rows.
                            // setSelection(1) then scrolls to the first data row, just below the
                            // search header.
                            pageIndex = 1;
                            data.clear();
                            data.addAll(json);
                            adapter.notifyDataSetChanged();
                            list.setSelection(1);
                        }
                    } else {
                        // An empty load-more reply keeps the existing rows, reports their count,
                        // disables load-more and undoes the increment made in onLoadMore. An empty
                        // replacing reply reports 0 and clears the list.
                        if (isLoadMore) {
                            isLoadMore = false;
                            if(null!=data){
                                onSubscript.stateChange(1, data.size());
                            }
                            ToastUtil.INSTANCE.toast("没有更多了");
                            list.setPullLoadEnable(false);
                            pageIndex--;
                        } else {
                            onSubscript.stateChange(1,0);
                            data.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case 2:
                // Handles the OrderStatusEdit reply. info was stored in onAdapterOnclick before
                // the request, so onChange gets the type of the order that was just cancelled. The
                // list is then cleared and reloaded from page 1.
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("State") == 1) {
                        onOrderChange.onChange(info.getType());
                        ToastUtil.INSTANCE.toast(object.getString("Message"));
                        data.clear();
                        adapter.notifyDataSetChanged();
                        getData(pageSize, refreshIndex,0);
                    } else {
                        ToastUtil.INSTANCE.toast(object.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    JSONObject object = new JSONObject(result);
                    // This local state hides the state field inside this branch.
                    int state = object.getInt("State");
                    if (state == 1) {
                        // Finishes the host activity only when State is 1 and the String field
                        // inside Datas is non-empty.
                        if (!TextUtils.isEmpty(object.getJSONObject("Datas").getString("String"))) {
                            getActivity().finish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        isLoadMore = false;
        getData(pageSize, refreshIndex, 1);
    }

    @Override
    public void onLoadMore() {
        isLoadMore = true;
        pageIndex++;
        getData(pageSize, pageIndex, 1);
    }

    private void onLoad() {
        // Stops both the refresh and load-more indicators and stamps the refresh time. Only
        // successful code 10 replies call this.
        list.stopRefresh();
        list.stopLoadMore();
        // Example: 3 March 14:05:09 renders as "03-03 14:05:09".
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String time = formatter.format(curDate);
        list.setRefreshTime(time);
    }

    /**
     * The row most recently acted on in onAdapterOnclick, which the code 2 reply reads.
     */
    private MyOrderPayListBian.DatasBean info;

    @Override
    public void onAdapterOnclick(final MyOrderPayListBian.DatasBean info, String type) {
        this.info = info;
        if (type.equals("付款")) {
//            待付款的付款
            getActivity().finish();
        } else if (type.equals("取消订单")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.GoodsSpecDialog);
            builder.setMessage("取消订单");
            builder.setTitle("是否确认取消?");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Request code 2 routes the reply to the matching branch of
                    // onBusinessResponse.
                    model.OrderStatusEdit(2, PendingShopToPayFragment.this,
                            String.valueOf(info.getID()), 3, info.getType(),dialog);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.create().show();
        } else if (type.equals("3")) {
            CommUtil.skipActivity(getActivity(), info.getShopType(), info.getShopID(),info.getShopName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getData(pageSize, refreshIndex, 1);
        getFocus();
    }

    private void getFocus() {
        // The view must be focusable in touch mode and hold focus, or its key listener receives no
        // events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to the key release. It finishes the host, resets isViewShown so the
                // next onCreateView runs initView, and consumes the event.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().finish();
                    isViewShown = false;
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void OnShopItemListener(int postion) {
        Intent intent = new Intent(getActivity(), MyShopToPayDitailsActivity.class);
        intent.putExtra("ID", data.get(postion).getID());
        intent.putExtra("type", data.get(postion).getType());
        intent.putExtra("ShopLogo", data.get(postion).getShopLogo());
        intent.putExtra("ShopName", data.get(postion).getShopName());
        intent.putExtra("OrderNo", data.get(postion).getOrderNo());
        intent.putExtra("OrderAddTime", data.get(postion).getOrderAddTime());
        startActivity(intent);
    }

    /**
     * Called by the host's onChange; reloads page 1 with tyep 1.
     */
    public void notifyData() {
        getData(pageSize, refreshIndex, 1);
    }

    /**
     * Must be set before the first reply arrives, since the code 10 branch calls it without a null
     * check.
     */
    public void setOnSubscript(OnSubscript onSubscript) {
        this.onSubscript = onSubscript;
    }

    /**
     * Needed before a cancel succeeds, since the code 2 branch calls it without a null check.
     */
    public void setOnOrderChange(OnOrderChange onOrderChange) {
        this.onOrderChange = onOrderChange;
    }
}
