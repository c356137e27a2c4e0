/*
 * Shows a paged, pull-to-refresh list of takeaway orders requested with state 3, and lets the user
 * open an order's detail screen, confirm an order as completed, or open the seller's page. Every
 * fetch goes from initData to MyGoodsModel.OrderDistributionList with request code 10. The answer
 * comes back into onBusinessResponse, which either replaces the shared data list or appends a page
 * to it, depending on isLoadMore. Refresh, resume and becoming visible always ask for page
 * refreshIndex (1); only onLoadMore advances pageIndex, and the response handler steps it back
 * when that page is short, empty or failed. Confirming completion sends request code 2, and a
 * successful reply reloads the first page.
 */
package com.alnorex.manji.ui.takeaway;

import android.app.AlertDialog;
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

public class TakeAwayDistributionFragment extends Fragment implements IBusinessResponseListener<String>, XListView.IXListViewListener, TakeAwayAllAdapter.OnServiceChangeListener {
    /**
     * Backing list handed to the adapter in initView; a refresh changes it in place with clear and
     * addAll so the adapter keeps seeing the same list.
     */
    private List<TakeAwayData> data;
    private TakeAwayAllAdapter adapter;
    private XListView list;
    private MyGoodsModel model;
    private Button guang;
    /**
     * Set by onLoadMore and cleared when the code-10 response is handled; it decides whether the
     * returned page is appended or replaces the list.
     */
    private boolean isLoadMore = false;
    private int refreshIndex = 1;
    private boolean isviewShow = false; //fragment可见状态
    /**
     * Page size sent with every request and also the full-page test: a reply of exactly 15 orders
     * keeps pull-to-load enabled.
     */
    private int pageSize = 15;
    private int pageIndex = 1;
    /**
     * Passed as the type argument of every list request; this fragment always asks with 3.
     */
    private int state = 3;
    /**
     * The host activity cast in initView, so the fragment must sit in a TakeAwayOrderActivity; its
     * notifAll is called after each successful response.
     */
    private TakeAwayOrderActivity context;
    private AlertDialog dialog;
    /**
     * Order last acted on through the adapter; OrderStatusEdit reads its type when the completion
     * request is sent.
     */
    private TakeAwayData shareData;


    public TakeAwayDistributionFragment() {
    }

    public static TakeAwayDistributionFragment newInstance() {
        TakeAwayDistributionFragment newFragment = new TakeAwayDistributionFragment();
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_takeaway_distribution, container, false);
        // isviewShow is set only by setUserVisibleHint and the back key. Every new view is
        // initialised, so list, adapter and model always belong to the current view.
        initView(view);
        //初始化控件
        return view;
    }

    /**
     * The hint can arrive before the view exists; then only the flag is cleared and nothing is
     * fetched. With a view, becoming visible reloads page 1 with typemodel 1, where initView's
     * first load uses 0.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null) {
            isviewShow = isVisibleToUser;
            if (isVisibleToUser) {
                initData(pageSize, refreshIndex, state, 1);
            }
        } else {
            isviewShow = false;
        }
    }


    /**
     * Order matters: model, dialog, list and adapter must all exist before the closing initData,
     * because the model call receives dialog and list and the response handler uses the adapter.
     */
    private void initView(View view) {
        context = (TakeAwayOrderActivity) getActivity();
        dialog = new SpotsDialog(context);
        model = new MyGoodsModel(getActivity());
        list = (XListView) view.findViewById(R.id.lv_list);
        list.setPullRefreshEnable(true);
        list.setPullLoadEnable(true);
        list.setOnItemClickListener(itemClickListener);
        list.setXListViewListener(this);
        // The empty view holding the go-see button shows while the adapter has no rows.
        list.setEmptyView(view.findViewById(R.id.rl_guangguang));
        data = new ArrayList<>();
        adapter = new TakeAwayAllAdapter(data, getActivity());
        list.setAdapter(adapter);
        // Routes the buttons inside each row to onAdapterOnclick.
        adapter.setonAdapterOnclick(this);
        guang = (Button) view.findViewById(R.id.tvGoSee);
        guang.setOnClickListener(listener);
        initData(pageSize, refreshIndex, state, 0);
    }


    /**
     * Go-see button: closes every activity tracked by ActivityTaskManager, starts MainActivity and
     * finishes the host.
     */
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
            Intent intent = new Intent(getActivity(), TakeAwayDetailDistribution.class);
            OrderGoodsListSerializable orderData = new OrderGoodsListSerializable();
            // Tapping the first order row gives position 1, which reads data.get(0).
            orderData.setOrderno(String.valueOf(data.get(position - 1).getID()));
            orderData.setDatalist(data.get(position - 1).getOrderGoodsList());
            orderData.setSellerName((data.get(position - 1).getSellerName()));
            orderData.setRealAmount(data.get(position - 1).getRealAmount());
            orderData.setSellerid(data.get(position - 1).getSellerID());
            orderData.setAddTime(data.get(position - 1).getAddTime());
            intent.putExtra("orderType", data.get(position - 1).getType());
            intent.putExtra("data", orderData);
            intent.putExtra("shopId", data.get(position - 1).getSellerID());
            intent.putExtra("id", data.get(position - 1).getID());
            startActivity(intent);
        }
    };


    /**
     * The parameters shadow the fields of the same name, so the values passed in are sent, not the
     * fields. Request code 10 routes the reply to case 10 below.
     */
    private void initData(int pageSize, int pageIndex, int type, int typemodel) {
        model.OrderDistributionList(10, this, pageSize, pageIndex, type, typemodel, dialog, list);
    }

    @Override
    public void onBusinessResponse(String result, int type) {
        // Code 2 is the completion reply and code 10 is a list page; any other code is ignored.
        switch (type) {
            case 2:
                try {
                    JSONObject object = new JSONObject(result);
                    int State = object.getInt("State");
                    // Message is shown either way; only State 1 also notifies the activity and
                    // reloads page 1.
                    if (State == 1) {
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


            // The loading dialog is closed before parsing, whatever the outcome.
            case 10:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Gson gson = new Gson();
                // Gson exceptions on malformed text are not caught here.
                TakeAwayJson json = gson.fromJson(result, TakeAwayJson.class);
                // When State is not 1, the indicators are stopped and a pending load-more is
                // undone.
                if (json.getState() == 1) {
                    onLoad();
                    context.notifAll();
                    if (json.getDatas() != null && json.getDatas().size() != 0) {
                        // A full page of 15 means more may follow. A shorter one, for example 7
                        // orders for page 2, disables pull-to-load and, during a load-more, moves
                        // pageIndex from 2 back to 1.
                        if (json.getDatas().size() == pageSize) {
                            list.setPullLoadEnable(true);
                        } else {
                            if (isLoadMore) {
                                pageIndex--;
                            }
                            list.setPullLoadEnable(false);
                        }
                        // Load-more appends through the adapter; otherwise the list is replaced.
                        if (isLoadMore) {
                            isLoadMore = false;
                            adapter.addData(json.getDatas());
                        } else {
                            // A replace always holds page 1, so the paging counter restarts there.
                            pageIndex = 1;
                            data.clear();
                            data.addAll(json.getDatas());
                            adapter.notifyDataSetChanged();
                            // Row 1 is the first order, just past the header.
                            list.setSelection(1);
                        }
                    } else {
                        // No orders: during load-more this shows the no-more toast, disables
                        // loading and undoes the increment; on a refresh it empties the list so
                        // the empty view appears.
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

                    break;
                } else {
                    onLoad();
                    if (isLoadMore) {
                        isLoadMore = false;
                        pageIndex--;
                    }
                }
        }
    }

    /**
     * The adapter sends a label string. The confirm-completion label opens the confirmation
     * dialog, "3" finishes the host and opens the seller's page, and any other label does nothing.
     * The field is set first so OrderStatusEdit can use it later.
     */
    @Override
    public void onAdapterOnclick(TakeAwayData shareData, String type, int postion) {
        this.shareData = shareData;
        if (type.equals("确认完成")) {
            dialog(shareData.getID());
        } else if (type.equals("3")) {
            Intent businessIntent = new Intent(getActivity(), BusinessDetailsActivity.class);
            businessIntent.putExtra("id", shareData.getSellerID());
            businessIntent.putExtra("name", shareData.getSellerName());
            getActivity().finish();
            startActivity(businessIntent);
        }


    }


    /**
     * The positive button dismisses the dialog and sends the completion request for id; the
     * negative button only dismisses.
     */
    protected void dialog(final long id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.GoodsSpecDialog);
        builder.setMessage("是否确认完成?");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
                OrderStatusEdit(id);

            }

        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
            }

        });
        builder.create().show();
    }


    /**
     * Request code 2 brings the reply to case 2 of onBusinessResponse. The type comes from
     * shareData, so onAdapterOnclick must have stored an order first.
     */
    public void OrderStatusEdit(long id) {
        model.OrderStatusEdit(2, this, String.valueOf(id), 2, shareData.getType(), dialog);
    }


    /**
     * Always asks for page 1; pageIndex itself is only reset when a non-empty reply arrives.
     */
    @Override
    public void onRefresh() {
        initData(pageSize, refreshIndex, state, 1);
    }

    /**
     * The flag and increment come before the request so the reply is treated as an append; for
     * example, pageIndex 1 requests page 2.
     */
    @Override
    public void onLoadMore() {
        isLoadMore = true;
        pageIndex++;
        initData(pageSize, pageIndex, state, 1);
    }

    /**
     * 停止刷新XListView
     */
    private void onLoad() {
        // Both are stopped because the same reply can end either a refresh or a load-more.
        list.stopRefresh();
        list.stopLoadMore();
        // A space separates date and hour, e.g. 03-07 14:05:09.
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        list.setRefreshTime(formatter.format(curDate));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the list is fetched again after returning from the detail,
        // confirm or seller screens.
        initData(pageSize, refreshIndex, state, 1);
        getFocus();
    }

    /**
     * 获取焦点，监听返回键
     */
    private void getFocus() {
        // Needs the fragment's view, which exists by onResume. The view must be focusable and
        // focused to receive key events at all.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of the back key finishes the activity and consumes the event;
                // every other key returns false and passes on.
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
}
