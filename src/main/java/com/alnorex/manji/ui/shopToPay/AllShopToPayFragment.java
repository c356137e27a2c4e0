/*
 * Lists the user's orders with a search header, pull-to-refresh, paged load-more and per-item pay,
 * cancel, delete and shop actions. Every list request goes through MyGoodsModel.OrderPayList with
 * request code 10, and onBusinessResponse branches on the code it gets back: 10 rebuilds or
 * appends the list, 1 and 2 handle delete and cancel results, and 3 may close the activity.
 * onLoadMore and the code-10 branch share pageIndex, isLoadMore and keyword. onLoadMore advances
 * the page before asking, and the reply rolls it back on an empty, short or failed page. A
 * successful delete or cancel calls the OnOrderChange callback, so setOnOrderChange must run
 * first.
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
 * 全部
 */
public class AllShopToPayFragment extends Fragment implements IBusinessResponseListener<String>, XListView.IXListViewListener, ActivityShopToPayAdapter.OnShopItemListener, ActivityShopToPayAdapter.OnMoreStateChangeListener {
    /**
     * getInstance creates this once and then keeps returning it, so its fields outlive any single
     * caller.
     */
    private static AllShopToPayFragment fragment = null;
    private Context context;
    private XListView list;
    private ImageView im_search;
    private List<MyOrderPayListBian.DatasBean> data;
    /**
     * Never reassigned here, so refresh and reload requests always ask for page 1.
     */
    private int refreshIndex = 1;
    private boolean isRefresh = false;
    /**
     * True from onLoadMore until its code-10 reply, and tells that reply to append rather than
     * replace.
     */
    private boolean isLoadMore = false;
    /**
     * A reply with exactly this many items (15) keeps load-more enabled. Fewer items turn it off.
     */
    private int pageSize = 15;
    /**
     * Reset to 1 by every replacing reply, so the next load-more asks for page 2.
     */
    private int pageIndex = 1;
    /**
     * Passed unchanged as the state argument of every OrderPayList call.
     */
    private int state = 0;
    private MyGoodsModel model;
    private AlertDialog dialog;
    private ActivityShopToPayAdapter adapter;
    private EditText head_tv_search;
    private View headVeiw;
    /**
     * Set when setUserVisibleHint finds a view and cleared in onDestroyView. onCreateView only
     * runs initView while it is false.
     */
    private boolean isViewShown = false;
    /**
     * Holds the last search text so that load-more pages stay filtered. getData clears it, so any
     * plain reload drops the search.
     */
    private String keyword = "";
    private Button guang;
    /**
     * The order last acted on in onAdapterOnclick. Delete and cancel replies pass its type to
     * onOrderChange.
     */
    private MyOrderPayListBian.DatasBean info;
    OnOrderChange onOrderChange;

    /**
     * Lazy creation with no locking, which relies on being called on the main thread.
     */
    public static AllShopToPayFragment getInstance() {
        if (fragment == null) {
            fragment = new AllShopToPayFragment();

        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_shop_to_pay_all, container, false);
        if (!isViewShown) {
            initView(view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewShown = false;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null) {
            this.isViewShown = true;
            getData(pageSize, refreshIndex, 1);

        } else {
            this.isViewShown = false;
        }
    }


    /**
     * tyep is passed through as the type argument: the first load in initView sends 0 and every
     * later reload sends 1. pageIndex is not touched here; the code-10 reply resets it.
     */
    private void getData(int paSize, int paIndex, int tyep) {
        keyword = "";
        model.OrderPayList(10, this, paSize, paIndex, state, "", tyep, dialog, list);
    }


    private void initView(View view) {
        context = getActivity();
        model = new MyGoodsModel(context);
        dialog = new SpotsDialog(getActivity());
        headVeiw = LayoutInflater.from(context).inflate(R.layout.rl_head_seach, null);
        head_tv_search = headVeiw.findViewById(R.id.head_tv_search);
        im_search = (ImageView) headVeiw.findViewById(R.id.im_search);
        im_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String searchText = head_tv_search.getText().toString();
                // Empty text shows a toast and sends no request.
                if (searchText != null && !searchText.equals("")) {
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                    keyword = searchText;
                    // Search always starts at page 1. The stored keyword lets onLoadMore fetch
                    // further filtered pages.
                    model.OrderPayList(10, AllShopToPayFragment.this, pageSize, 1, state, searchText, 1, dialog, list);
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
        // The search bar becomes the list's first row, which is why the reply scrolls to position
        // 1 to show the first order.
        list.addHeaderView(headVeiw, null, true);
        // Shown whenever the adapter is empty. Its tvGoSee button is wired to listener2 below.
        list.setEmptyView(view.findViewById(R.id.rl_guangguang));
        data = new ArrayList<>();
        adapter = new ActivityShopToPayAdapter(data, getActivity());
        list.setAdapter(adapter);
        adapter.setOnItemListener(this);
        adapter.setonAdapterOnclick(this);
        getData(pageSize, pageIndex, 0);

        guang = (Button) view.findViewById(R.id.tvGoSee);
        guang.setOnClickListener(listener2);

    }

    /**
     * Closes every tracked activity, starts MainActivity, then finishes this fragment's host.
     */
    View.OnClickListener listener2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ActivityTaskManager.INSTANCE.closeAllActivity();
            Intent i = new Intent(getActivity(), MainActivity.class);
            startActivity(i);
            getActivity().finish();
        }
    };

    @Override
    public void onBusinessResponse(String paramObject, int flag) {
        switch (flag) {
            // On State 1 it notifies the callback, empties the list and reloads page 1. Any other
            // State only shows the server's Message.
            case 1://删除订单
                try {
                    JSONObject jsonObject = new JSONObject(paramObject);
                    int state1 = jsonObject.getInt("State");
                    if (state1 == 1) {
                        onOrderChange.onChange(info.getType());
                        data.clear();
                        adapter.notifyDataSetChanged();
                        ToastUtil.INSTANCE.toast(jsonObject.getString("Message"));
                        getData(pageSize, refreshIndex, 1);
                    } else {
                        ToastUtil.INSTANCE.toast(jsonObject.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Result of the cancel request sent with code 2. It follows the same flow as delete,
            // but toasts before clearing.
            case 2:
                try {
                    JSONObject jsonObject = new JSONObject(paramObject);
                    int state1 = jsonObject.getInt("State");
                    if (state1 == 1) {
                        onOrderChange.onChange(info.getType());
                        ToastUtil.INSTANCE.toast(jsonObject.getString("Message"));
                        data.clear();
                        adapter.notifyDataSetChanged();
                        getData(pageSize, refreshIndex, 1);
                    } else {
                        ToastUtil.INSTANCE.toast(jsonObject.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Closes the host activity only when Datas contains a non-empty "String" value.
            case 3:
                try {
                    JSONObject jsonObject = new JSONObject(paramObject);
                    int state1 = jsonObject.getInt("State");
                    if (state1 == 1) {

                        JSONObject dataObj = jsonObject.getJSONObject("Datas");
                        if (dataObj.getString("String") != null && !TextUtils.isEmpty(dataObj.getString("String"))) {
                            getActivity().finish();


                        }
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
                MyOrderPayListBian orderListBian = gson.fromJson(paramObject, MyOrderPayListBian.class);
                // Replies with a State other than 1 leave the list as it is, but stop the refresh
                // header and undo a pending load-more.
                if (orderListBian.getState() == 1) {
                    onLoad();
                    List<MyOrderPayListBian.DatasBean> json = orderListBian.getDatas();
                    // An empty page during load-more undoes the page bump, disables load-more and
                    // returns with the list untouched. An empty reply to a refresh or search
                    // clears the list.
                    if (json == null || json.size() < 1) {
                        if (isLoadMore) {
                            isLoadMore = false;
                            ToastUtil.INSTANCE.toast("没有更多了");
                            list.setPullLoadEnable(false);
                            pageIndex--;
                            return;
                        } else {
                            data.clear();
                            adapter.notifyDataSetChanged();
                        }

                    } else {
                        // Example: load-more moves pageIndex to 3 and the reply brings 7 items.
                        // Since 7 < 15, pageIndex goes back to 2, load-more is disabled, and the 7
                        // items are appended.
                        if (json.size() == pageSize) {
                            list.setPullLoadEnable(true);
                        } else {
                            if (isLoadMore) {
                                pageIndex--;
                            }
                            list.setPullLoadEnable(false);
                        }
                        if (isLoadMore) {

                            isLoadMore = false;
                            adapter.addData(json);

                        } else {
                            // In the replace path the page resets to 1 and the rows are swapped in
                            // place inside the adapter's own list.
                            pageIndex = 1;
                            data.clear();
                            data.addAll(json);
                            adapter.notifyDataSetChanged();
                            list.setSelection(1);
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

    @Override
    public void onRefresh() {
        isRefresh = true;
        getData(pageSize, refreshIndex, 1);
    }

    @Override
    public void onLoadMore() {
        isLoadMore = true;
        pageIndex++;
        model.OrderPayList(10, this, pageSize, pageIndex, state, keyword, 1, dialog, list);
    }

    private void onLoad() {
        // Stops both the refresh and the load-more indicators whichever one was running, then
        // stamps the header with the current time.
        list.stopRefresh();
        list.stopLoadMore();
        // A space separates day and hour, for example "03-15 14:05:09".
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String time = formatter.format(curDate);
        list.setRefreshTime(time);
    }

    @Override
    public void onAdapterOnclick(final MyOrderPayListBian.DatasBean info, String type) {
        this.info = info;
        if (type.equals("付款")) {
            getActivity().finish();
        } else if (type.equals("取消订单")) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.GoodsSpecDialog);
            builder.setMessage("取消订单");
            builder.setTitle("是否确认取消?");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Request code 2 routes the reply to case 2. The value 3 is passed together
                    // with the order's ID and type.
                    model.OrderStatusEdit(2, AllShopToPayFragment.this, String.valueOf(info.getID()), 3, info.getType(), dialog);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.create().show();
        } else if (type.equals("删除订单")) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.GoodsSpecDialog);
            builder.setMessage("删除订单");
            builder.setTitle("是否确认删除?");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Request code 1 routes the reply to case 1.
                    model.delectOrder(1, AllShopToPayFragment.this, String.valueOf(info.getID()), dialog);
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
            CommUtil.skipActivity(getActivity(), info.getShopType(),
                    info.getShopID(), info.getShopName());
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getData(pageSize, refreshIndex, 1);
        getFocus();

    }

    private void getFocus() {
        // The root view must be focusable and focused to receive key events. Otherwise the back
        // handler below would never be called.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Acts on key release only, so one back press finishes the host activity once.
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
        Intent in = new Intent(getActivity(), MyShopToPayDitailsActivity.class);
        in.putExtra("ID", data.get(postion).getID());
        in.putExtra("type", data.get(postion).getType());
        in.putExtra("ShopLogo", data.get(postion).getShopLogo());
        in.putExtra("ShopName", data.get(postion).getShopName());
        in.putExtra("OrderNo", data.get(postion).getOrderNo());
        in.putExtra("OrderAddTime", data.get(postion).getOrderAddTime());
        startActivity(in);
    }

    /**
     * Needed before any delete or cancel succeeds, because those replies call onOrderChange
     * without checking for null.
     */
    public void setOnOrderChange(OnOrderChange onOrderChange) {
        this.onOrderChange = onOrderChange;
    }
}
