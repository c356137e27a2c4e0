/*
 * Shows the user's takeaway orders in a paged, pull-to-refresh XListView and handles the action
 * buttons on each order row. Every request goes through MyGoodsModel with a request code, and the
 * answer comes back to onBusinessResponse carrying that same code. Code 10 fills or extends the
 * list. Codes 2, 3 and 4 answer a status edit, a confirm reminder and a delete; on success each
 * calls context.notifAll() and reloads page one. The data list is shared with the adapter, and
 * pageIndex and isLoadMore link onLoadMore to the list response. initView must run before
 * initData, because it creates model and dialog.
 */
package com.alnorex.manji.ui.takeaway;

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
import com.alnorex.manji.TakeawaySelectActivity;
import com.alnorex.manji.adapter.TakeAwayAllAdapter;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.OrderGoodsListSerializable;
import com.alnorex.manji.entity.TakeAwayData;
import com.alnorex.manji.entity.TakeAwayJson;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.ui.business.BusinessDetailsActivity;
import com.alnorex.manji.ui.main.MainActivity;
import com.alnorex.manji.ui.orderprocessing.GoodsEvaluationActivity;
import com.alnorex.manji.xlistview.XListView;
import com.kotlin.base.utils.ActivityTaskManager;
import com.kotlin.base.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TakeAwayAllFragment extends Fragment implements IBusinessResponseListener<String>, XListView.IXListViewListener, TakeAwayAllAdapter.OnServiceChangeListener {
    private MyGoodsModel model;
    /**
     * The host activity, cast in initView. Any other host activity would throw ClassCastException
     * there, and notifAll() is called on it after every successful order action.
     */
    private TakeAwayOrderActivity context;
    private XListView list;
    /**
     * The same list instance is handed to the adapter, so it is only mutated in place and then
     * followed by notifyDataSetChanged. Reassigning it would detach it from the adapter.
     */
    private List<TakeAwayData> data;
    private TakeAwayAllAdapter adapter;
    /**
     * The spinner handed to every model call. The list branch of onBusinessResponse dismisses it
     * only if it is still showing.
     */
    private AlertDialog dialog;
    /**
     * The order last passed in by the adapter callback. OrderStatusEdit reads its type later,
     * after the confirm dialog closes.
     */
    private TakeAwayData shareData;
    /**
     * A response with exactly this many orders keeps load-more enabled. Anything shorter is
     * treated as the last page.
     */
    private int pageSize = 15;
    /**
     * Only onLoadMore advances this. A fresh list response resets it to 1, and short or empty
     * load-more responses step it back by one.
     */
    private int pageIndex = 1;
    /**
     * Passed as the type argument of every list request. Nothing in this class changes it, so
     * every request sends 0.
     */
    private int state = 0;
    private boolean isLoadMore = false;
    /**
     * Never changed, so refreshes, resumes and post-action reloads always ask for page 1.
     */
    private int refreshIndex = 1;
    private Button guang;
    /**
     * Set by setUserVisibleHint and cleared by the back key handler. onCreateView calls initView
     * only while it is false.
     */
    private boolean isviewShow = false;

    public static TakeAwayAllFragment newInstance() {
        TakeAwayAllFragment newFragment = new TakeAwayAllFragment();
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must contain lv_list, rl_guangguang and tvGoSee, because initView looks them
        // up by id.
        View view = inflater
                .inflate(R.layout.fragment_takeaway_all, container, false);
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager calls this both when the page becomes visible and when it becomes hidden. Once
        // the view exists, page 1 is reloaded either way, regardless of isVisibleToUser.
        if (getView() != null) {
            isviewShow = true;
            initData(pageSize, refreshIndex, state, 1);
        } else {
            isviewShow = false;
        }
    }

    /**
     * Used by the empty-view button. It clears the activity stack through ActivityTaskManager,
     * starts MainActivity and then finishes the host. The finish comes last, so getActivity() is
     * still non-null when the Intent is built.
     */
    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {//返回广广
            ActivityTaskManager.INSTANCE.closeAllActivity();
            Intent intent = new Intent(getActivity(), MainActivity.class);
            startActivity(intent);
            getActivity().finish();
        }
    };

    private void initView(View view) {
        // Runs before model is built, because the model receives this context.
        context = (TakeAwayOrderActivity) getActivity();
        model = new MyGoodsModel(context);
        list = (XListView) view.findViewById(R.id.lv_list);
        list.setPullRefreshEnable(true);
        list.setPullLoadEnable(true);
        list.setOnItemClickListener(itemClickListener);
        // This fragment receives the pull-to-refresh and load-more callbacks, onRefresh and
        // onLoadMore.
        list.setXListViewListener(this);
        // The XListView shows this layout whenever the adapter holds no orders, for example after
        // an empty fresh response clears data.
        list.setEmptyView(view.findViewById(R.id.rl_guangguang));
        data = new ArrayList<TakeAwayData>();
        adapter = new TakeAwayAllAdapter(data, context);
        list.setAdapter(adapter);
        // Routes the row buttons to onAdapterOnclick.
        adapter.setonAdapterOnclick(this);

        dialog = new SpotsDialog(context);

        guang = (Button) view.findViewById(R.id.tvGoSee);
        guang.setOnClickListener(listener);//返回广广按钮绑定监听
        // The first load passes typemodel 0. Every later load from this class passes 1.
        initData(pageSize, refreshIndex, state, 0);
    }

    /**
     * Always uses request code 10, so every list result lands in the code 10 branch of
     * onBusinessResponse. The list and the spinner are passed along for the model to use.
     */
    private void initData(int pageSize, int pageIndex, int type, int typemodel) {
        model.OrderDistributionList(10, this, pageSize, pageIndex, type, typemodel, dialog, list);
    }

    /**
     * Opens a detail screen chosen by the order's type. Every branch packs the order ID as a
     * string, the seller name, the amount and the add time into an OrderGoodsListSerializable,
     * plus the orderType and shopId extras. Type 3 also sends the goods list and the raw id. Types
     * 4 and 5 open the same screen with sellerid and type; type 5 also sends the id. Any other
     * type opens OtherTakeAwayDetailActivity.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // position - 1 skips the list header
            switch (data.get(position - 1).getType()) {
                case 1:
                    Intent obligationsIntent = new Intent(getActivity(),
                            TakeAwayDetailObligations.class);
                    OrderGoodsListSerializable obligationsGoods = new OrderGoodsListSerializable();
                    obligationsGoods.setOrderno(String.valueOf(data.get(position - 1).getID()));
                    obligationsGoods.setSellerName(data.get(position - 1).getSellerName());
                    obligationsGoods.setRealAmount(data.get(position - 1).getRealAmount());
                    obligationsGoods.setAddTime(data.get(position - 1).getAddTime());
                    obligationsIntent.putExtra("orderType", data.get(position - 1).getType());
                    obligationsIntent.putExtra("data", obligationsGoods);
                    obligationsIntent.putExtra("shopId", data.get(position - 1).getSellerID());
                    startActivity(obligationsIntent);
                    break;
                case 2:
                    Intent accountPaidIntent = new Intent(getActivity(),
                            TakeAwayDetailAccountPaid.class);
                    OrderGoodsListSerializable accountPaidGoods = new OrderGoodsListSerializable();
                    accountPaidGoods.setOrderno(String.valueOf(data.get(position - 1).getID()));
                    accountPaidGoods.setSellerName(data.get(position - 1).getSellerName());
                    accountPaidGoods.setRealAmount(data.get(position - 1).getRealAmount());
                    accountPaidGoods.setAddTime(data.get(position - 1).getAddTime());
                    accountPaidIntent.putExtra("orderType", data.get(position - 1).getType());
                    accountPaidIntent.putExtra("data", accountPaidGoods);
                    accountPaidIntent.putExtra("shopId", data.get(position - 1).getSellerID());
                    startActivity(accountPaidIntent);
                    break;
                case 3:
                    Intent distributionIntent = new Intent(getActivity(),
                            TakeAwayDetailDistribution.class);
                    OrderGoodsListSerializable distributionGoods = new OrderGoodsListSerializable();
                    distributionGoods.setOrderno(String.valueOf(data.get(position - 1).getID()));
                    distributionGoods.setDatalist(data.get(position - 1).getOrderGoodsList());
                    distributionGoods.setSellerName(data.get(position - 1).getSellerName());
                    distributionGoods.setRealAmount(data.get(position - 1).getRealAmount());
                    distributionGoods.setAddTime(data.get(position - 1).getAddTime());
                    distributionIntent.putExtra("orderType", data.get(position - 1).getType());
                    distributionIntent.putExtra("data", distributionGoods);
                    distributionIntent.putExtra("shopId", data.get(position - 1).getSellerID());
                    distributionIntent.putExtra("id", data.get(position - 1).getID());
                    startActivity(distributionIntent);
                    break;
                case 4:
                    Intent evaluateIntent = new Intent(getActivity(),
                            TakeAwayDetailEvaluate.class);
                    OrderGoodsListSerializable evaluateGoods = new OrderGoodsListSerializable();
                    evaluateGoods.setOrderno(String.valueOf(data.get(position - 1).getID()));
                    evaluateGoods.setSellerName(data.get(position - 1).getSellerName());
                    evaluateGoods.setRealAmount(data.get(position - 1).getRealAmount());
                    evaluateGoods.setSellerid(data.get(position - 1).getSellerID());
                    evaluateGoods.setAddTime(data.get(position - 1).getAddTime());
                    evaluateIntent.putExtra("orderType", data.get(position - 1).getType());
                    evaluateIntent.putExtra("data", evaluateGoods);
                    evaluateIntent.putExtra("shopId", data.get(position - 1).getSellerID());
                    evaluateIntent.putExtra("type", data.get(position - 1).getType());
                    startActivity(evaluateIntent);
                    break;
                case 5:
                    Intent evaluateDetailIntent = new Intent(getActivity(),
                            TakeAwayDetailEvaluate.class);
                    OrderGoodsListSerializable evaluateDetailGoods = new OrderGoodsListSerializable();
                    evaluateDetailGoods.setOrderno(String.valueOf(data.get(position - 1).getID()));
                    evaluateDetailGoods.setSellerName(data.get(position - 1).getSellerName());
                    evaluateDetailGoods.setRealAmount(data.get(position - 1).getRealAmount());
                    evaluateDetailGoods.setAddTime(data.get(position - 1).getAddTime());
                    evaluateDetailGoods.setSellerid(data.get(position - 1).getSellerID());
                    evaluateDetailIntent.putExtra("orderType", data.get(position - 1).getType());
                    evaluateDetailIntent.putExtra("data", evaluateDetailGoods);
                    evaluateDetailIntent.putExtra("shopId", data.get(position - 1).getSellerID());
                    evaluateDetailIntent.putExtra("type", data.get(position - 1).getType());
                    evaluateDetailIntent.putExtra("id", data.get(position - 1).getID());
                    startActivity(evaluateDetailIntent);
                    break;
                default:
                    Intent otherDetailIntent = new Intent(getActivity(),
                            OtherTakeAwayDetailActivity.class);
                    OrderGoodsListSerializable otherDetailGoods = new OrderGoodsListSerializable();
                    otherDetailGoods.setOrderno(String.valueOf(data.get(position - 1).getID()));
                    otherDetailGoods.setSellerName(data.get(position - 1).getSellerName());
                    otherDetailGoods.setRealAmount(data.get(position - 1).getRealAmount());
                    otherDetailGoods.setAddTime(data.get(position - 1).getAddTime());
                    otherDetailIntent.putExtra("orderType", data.get(position - 1).getType());
                    otherDetailIntent.putExtra("data", otherDetailGoods);
                    otherDetailIntent.putExtra("shopId", data.get(position - 1).getSellerID());
                    otherDetailIntent.putExtra("type", data.get(position - 1).getType());
                    startActivity(otherDetailIntent);
                    break;
            }
        }

    };

    /**
     * Dispatches on the request code that was given to the model call. In codes 1 to 4 a
     * JSONException is only printed, so the screen stays unchanged.
     */
    @Override
    public void onBusinessResponse(String result, int type) {
        JSONObject object;
        switch (type) {
            case 1:
                try {
                    object = new JSONObject(result);
                    // This local state is the response status and shadows the field. That is why
                    // the reloads below pass this.state.
                    int state = object.getInt("State");
                    if (state == 1) {
                        JSONObject o = object.getJSONObject("Datas");
                        if (!TextUtils.isEmpty(o.getString("String"))) {
                            ToastUtil.INSTANCE.toast("完善代码");
                            getActivity().finish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2://修改订单状态
                try {
                    object = new JSONObject(result);
                    int state = object.getInt("State");
                    if (state == 1) {
                        //刷新界面
                        context.notifAll();
                        ToastUtil.INSTANCE.toast(object.getString("Message"));
                        // Reloads page 1 so the changed order shows its new status. pageIndex is
                        // not touched here; the list branch resets it because isLoadMore is false.
                        initData(pageSize, refreshIndex, this.state, 1);
                    } else {
                        ToastUtil.INSTANCE.toast(object.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3://提醒确认
                try {
                    object = new JSONObject(result);
                    int state = object.getInt("State");
                    if (state == 1) {
                        //刷新界面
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
            case 4://删除订单
                try {
                    object = new JSONObject(result);
                    int state = object.getInt("State");
                    if (state == 1) {
                        //刷新界面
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
            case 10://订单列表
                // Dismissed before parsing, so the spinner closes even when State is not 1.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Gson gson = new Gson();
                // Gson runs without a try, unlike the JSONObject branches. A malformed body throws
                // JsonSyntaxException out of this callback.
                TakeAwayJson json = gson.fromJson(result, TakeAwayJson.class);
                if (json.getState() == 1) {
                    // The refresh and load-more indicators are stopped only for a successful
                    // State.
                    onLoad();
                    if (json.getDatas() != null && json.getDatas().size() != 0) {
                        // Example: with pageSize 15, a page of 15 orders leaves load-more on. A
                        // page of 9 turns it off as the last page.
                        if (json.getDatas().size() == pageSize) {
                            list.setPullLoadEnable(true);
                        } else {
                            if (isLoadMore) {
                                // Example: a load-more for page 3 that returns 9 orders leaves
                                // pageIndex at 2.
                                pageIndex--;
                            }
                            list.setPullLoadEnable(false);
                        }
                        // Load-more pages are appended through the adapter. Any other response
                        // replaces the whole list.
                        if (isLoadMore) {
                            isLoadMore = false;
                            adapter.addData(json.getDatas());
                        } else {
                            // A fresh load resets paging, so the next onLoadMore asks for page 2.
                            pageIndex = 1;
                            data.clear();
                            data.addAll(json.getDatas());
                            adapter.notifyDataSetChanged();
                            // Position 0 is the list header, so 1 scrolls to the first order.
                            list.setSelection(1);
                        }
                    } else {

                        // An empty load-more page undoes the increment from onLoadMore (for
                        // example 4 back to 3) and turns load-more off.
                        if (isLoadMore) {
                            isLoadMore = false;
                            ToastUtil.INSTANCE.toast("没有更多了");
                            list.setPullLoadEnable(false);
                            pageIndex--;
                        } else {
                            // An empty fresh load empties the list, which brings up the empty
                            // view.
                            data.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else if (isLoadMore) {
                    isLoadMore = false;
                    pageIndex--;
                }
                break;
        }
    }

    /**
     * The adapter passes the order, the tapped button's label and the row position; postion is not
     * used. Labels are matched with exact equals, so a label that matches no branch does nothing.
     */
    @Override
    public void onAdapterOnclick(TakeAwayData shareData, String type, int postion) {
        this.shareData = shareData;
        if (type.equals("付款")) {
            ToastUtil.INSTANCE.toast("完善代码");
            getActivity().finish();
        } else if (type.equals("取消订单")) {
            // Asks before cancelling. Only the positive button sends a request.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("取消订单");
            builder.setMessage("是否取消订单!");
            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Sends request code 2 with status value 3 and the order's own type, so the
                    // reply is handled by case 2. The listener's dialog parameter shadows the
                    // spinner field, which is why the spinner is reached through
                    // TakeAwayAllFragment.this.dialog.
                    model.OrderStatusEdit(2, TakeAwayAllFragment.this, String.valueOf(shareData.getID()), 3, shareData.getType(), TakeAwayAllFragment.this.dialog);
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

        } else if (type.equals("提醒确认")) {
            // Request code 3 routes the reply to the confirm-reminder branch.
            model.OrderConfirmRemind(getActivity(), 3, this, String.valueOf(shareData.getID()), dialog);
        } else if (type.equals("晒单")) {

            // Sends only the order's goods list to TakeawaySelectActivity. This host stays open.
            OrderGoodsListSerializable goods = new OrderGoodsListSerializable();
            Intent shaidan = new Intent(getActivity(), TakeawaySelectActivity.class);
            goods.setDatalist(shareData.getOrderGoodsList());
            shaidan.putExtra("data", goods);
            startActivity(shaidan);

        } else if (type.equals("删除订单")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("删除订单");
            builder.setMessage("是否删除订单!");
            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Request code 4, so a successful delete reloads page 1 through case 4.
                    model.delectOrder(4, TakeAwayAllFragment.this, String.valueOf(shareData.getID()), TakeAwayAllFragment.this.dialog);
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
        } else if (type.equals("评分")) {

            // Packs the goods list, order number and seller id under the OrderGoodsList key. The
            // host is finished first, so going back from the rating screen does not return to this
            // list.
            Intent goodsIntent = new Intent(getActivity(),
                    GoodsEvaluationActivity.class);
            OrderGoodsListSerializable orderGoods = new OrderGoodsListSerializable();
            orderGoods.setDatalist(shareData.getOrderGoodsList());
            orderGoods.setOrderno(String.valueOf(shareData.getID()));
            orderGoods.setSellerid(shareData.getSellerID());
            goodsIntent.putExtra("OrderGoodsList", orderGoods);
            getActivity().finish();
            startActivity(goodsIntent);
        } else if (type.equals("确认完成")) {
            // 确认完成
            dialog(shareData.getID());
        } else if (type.equals("3")) {
            // 直接到店铺
            Intent businessIntent = new Intent(getActivity(), BusinessDetailsActivity.class);
            // Opens the shop page with the seller id and name and finishes the host.
            businessIntent.putExtra("id", shareData.getSellerID());
            businessIntent.putExtra("name", shareData.getSellerName());
            getActivity().finish();
            startActivity(businessIntent);
        }
    }

    /**
     * Pull-to-refresh always asks for page 1. isLoadMore stays false, so the response replaces the
     * list instead of appending to it.
     */
    @Override
    public void onRefresh() {
        initData(pageSize, refreshIndex, state, 1);
    }

    /**
     * Called only after a successful list response. It stops both indicators and stamps the
     * refresh time. A space separates the day and the hour.
     */
    private void onLoad() {
        list.stopRefresh();
        list.stopLoadMore();
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        list.setRefreshTime(formatter.format(curDate));
    }

    /**
     * Confirm prompt for completing an order. Only the positive button calls OrderStatusEdit with
     * the captured id.
     */
    protected void dialog(final long id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                getActivity());
        builder.setMessage("是否确认完成?");
        builder.setTitle("提示");
        builder.setPositiveButton("确认",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        OrderStatusEdit(id);
                    }
                });

        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Sends request code 2 with status value 2. It reads the type from shareData, so shareData
     * must already have been set by onAdapterOnclick; otherwise this throws a
     * NullPointerException.
     */
    public void OrderStatusEdit(long id) {
        model.OrderStatusEdit(2, this, String.valueOf(id), 2, shareData.getType(), dialog);
    }

    /**
     * Reloads page 1 on every resume, so statuses changed on a detail screen are shown after
     * returning. The view exists by now, which getFocus relies on.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData(pageSize, refreshIndex, state, 1);
        getFocus();
    }

    /**
     * The root view has to be focusable in touch mode and focused, or it would not receive key
     * events.
     */
    private void getFocus() {
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP handles one back press once, not once for the down
                // event and again for the up event.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        getActivity().finish();
                        isviewShow = false;
                        // Consumes the back key after finishing the host. Other keys return false
                        // and pass through.
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * The flag is set before the request, so the code 10 branch appends instead of replacing.
     * Example: pageIndex 1 becomes 2, and page 2 is requested.
     */
    @Override
    public void onLoadMore() {
        isLoadMore = true;
        pageIndex++;
        initData(pageSize, pageIndex, state, 1);
    }

}
