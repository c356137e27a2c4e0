/*
 * Shows a paged, pull-to-refresh list of refund records for one state value and handles the
 * actions offered on each row. Requests go through MyGoodsModel, which answers in
 * onBusinessResponse with a request code: 10 for a list page, 1 for cancel, 2 for delete and 3 for
 * the customer-service lookup. pageIndex is shared by paging, reloads and the reply handler. Every
 * reload sets it to 1 before calling initData, and the reply clears the rows only when it is 1, so
 * the reset must come before the request. onResume, setUserVisibleHint, pull-to-refresh and a
 * successful cancel or delete each reload from the first page.
 */
package com.alnorex.manji.ui.goods;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.GoodsTuiKuanAdapter;
import com.alnorex.manji.adapter.HotelTuiKuanAdapter;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.GoodsTuikuanData;
import com.alnorex.manji.entity.GoodsTuikuanJson;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.ui.main.MainActivity;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.xlistview.XListView;
import com.kotlin.base.utils.ActivityTaskManager;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.ToastUtil;
import com.permission.AndPermission;
import com.permission.PermissionNo;
import com.permission.PermissionYes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint suppression covers the private constructor that takes state; the system re-creates
 * fragments only through the public no-argument one.
 */
@SuppressLint("ValidFragment")
public class GoodsChargebacklFragment extends Fragment implements IBusinessResponseListener<String>, XListView.IXListViewListener, GoodsTuiKuanAdapter.OnMoreStateChangeListener {
    private XListView list;
    /**
     * Backs the list with the shared data list, and its row-action callback reaches
     * onAdapterOnclick.
     */
    HotelTuiKuanAdapter adapter2;
    private MyGoodsModel model;

    /**
     * Sent with each request and compared with the reply size: a full page of 15 keeps load-more
     * on, and anything shorter turns it off.
     */
    private int pageSize = 15;
    /**
     * 1-based page number; onLoadMore increments it, and every other reload resets it to 1.
     */
    private int pageIndex = 1;

    private AlertDialog dialog;
    private List<GoodsTuikuanData> data;
    private Button guang;
    /**
     * Refund-state filter sent with every list request; it starts at 1 and is overwritten from the
     * arguments in onCreateView.
     */
    private int state = 1;
    /**
     * Row most recently acted on through onAdapterOnclick.
     */
    private GoodsTuikuanData shareData;

    /**
     * onCreateView calls initView only while this is false; setUserVisibleHint sets it while a
     * view exists, and the back-key handler clears it.
     */
    private boolean isviewShow = false;

    /**
     * Only reached through newInstance, which also keeps state in the arguments; a fragment the
     * system re-creates through the public constructor reads it back from them in onCreateView.
     */
    private GoodsChargebacklFragment(int state) {
        this.state = state;
    }

    public GoodsChargebacklFragment() {
    }


    /**
     * Puts state both in the new instance's field and in its arguments under "state", so the value
     * survives re-creation.
     */
    public static GoodsChargebacklFragment newInstance(int state) {
        GoodsChargebacklFragment newFragment = new GoodsChargebacklFragment(state);
        Bundle args = new Bundle();
        args.putInt("state", state);
        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_evaluated, container, false);
        // The arguments take precedence over the field, so a fragment re-created without the
        // private constructor still gets the same filter.
        if (getArguments() != null) {
            state = getArguments().getInt("state");
        }
        if (!isviewShow) {
            initView(view);
        }

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Runs on every visibility change, including becoming hidden, and reloads from page 1
        // whenever a view exists.
        if (getView() != null) {
            isviewShow = true;
            pageIndex = 1;
            initData(pageSize, pageIndex, 1);
        } else {
            isviewShow = false;
        }
    }

    /**
     * Wires the list to the shared data list, the adapter, the loading dialog and the empty-view
     * button, then requests page 1 with ModelType 0. Later reloads pass ModelType 1.
     */
    private void initView(View view) {
        model = new MyGoodsModel(getActivity());
        list = view.findViewById(R.id.lv_list_Evaluated);
        list.setPullRefreshEnable(true);
        list.setPullLoadEnable(true);
        list.setXListViewListener(this);
        // The rl_guangguang view is shown in place of the list while the adapter is empty.
        list.setEmptyView(view.findViewById(R.id.rl_guangguang));
        data = new ArrayList<>();
        adapter2 = new HotelTuiKuanAdapter(data, getActivity());
        list.setAdapter(adapter2);
        adapter2.setonAdapterOnclick(this);
        dialog = new SpotsDialog(getActivity());
        guang = view.findViewById(R.id.tvGoSee);
        guang.setOnClickListener(listener);
        // The button keeps its click listener but starts hidden.
        guang.setVisibility(View.GONE);
        initData(pageSize, pageIndex, 0);
    }

    /**
     * Sends request code 10, so the reply lands in the first case of onBusinessResponse; the list
     * and dialog are passed through to the model.
     */
    private void initData(int pageSize, int pageIndex, int ModelType) {

        model.OrderBackList(10, this, pageSize, pageIndex, state, list, ModelType, dialog);
    }

    @Override
    public void onBusinessResponse(String result, int which) {
        switch (which) {
            case 10://退款
                // The dialog is dismissed before parsing, on both success and error replies.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Gson gson = new Gson();
                GoodsTuikuanJson json = gson.fromJson(result, GoodsTuikuanJson.class);
                if (json.getState() == 1) {
                    onLoad();
                    // Page 1 replaces the list, so old rows are cleared before the new ones are
                    // appended.
                    if (pageIndex == 1) {
                        data.clear();
                        adapter2.notifyDataSetChanged();
                    }
                    if (json.getDatas() != null && json.getDatas().size() != 0) {
                        // Example: with pageSize 15, a reply of 15 rows keeps load-more on, while
                        // 7 rows marks the last page and turns it off.
                        if (json.getDatas().size() == pageSize) {
                            list.setPullLoadEnable(true);
                        } else {
                            list.setPullLoadEnable(false);
                        }
                        data.addAll(json.getDatas());
                        adapter2.notifyDataSetChanged();
                        // Only a reload scrolls back to the top; an appended page keeps the scroll
                        // position.
                        if (pageIndex == 1) {
                            list.setSelection(0);
                        }
                    } else {
                        // An empty page also ends paging; on page 1 the rows were already cleared,
                        // so the empty view appears.
                        list.setPullLoadEnable(false);
                    }
                } else {
                    // On a failed reply only the server message is shown; the rows and pageIndex
                    // stay as they were.
                    ToastUtil.INSTANCE.toast(json.getMessage());
                }
                break;
            case 1://取消退款
                try {
                    JSONObject object = new JSONObject(result);
                    // This local shadows the state field and holds the reply's State, where 1
                    // means success.
                    int state = object.getInt("State");
                    if (state == 1) {

                        ToastUtil.INSTANCE.toast(object.getString("Message"));
                        // A successful cancel reloads from page 1 so the row's new status is
                        // shown.
                        pageIndex = 1;
                        initData(pageSize, pageIndex, 1);
                    } else {
                        ToastUtil.INSTANCE.toast(object.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2://删除退款订单
                try {
                    JSONObject object = new JSONObject(result);
                    int state = object.getInt("State");
                    if (state == 1) {
                        ToastUtil.INSTANCE.toast(object.getString("Message"));
                        // A successful delete reloads from page 1 so the removed row disappears.
                        pageIndex = 1;
                        initData(pageSize, pageIndex, 1);
                    } else {
                        ToastUtil.INSTANCE.toast(object.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3://连接客服
                try {
                    JSONObject object = new JSONObject(result);
                    int state = object.getInt("State");
                    if (state == 1) {
                        // Datas holds a URI that is opened with a VIEW intent when the app package
                        // checked below is installed; otherwise the phone dialer is opened.
                        String url = object.getString("Datas");
                        if (CommonUtil.INSTANCE.isAvilible(getActivity(), "com.tencent.mobileqq")) {
                            startActivity(new Intent(
                                    "android.intent.action.VIEW",
                                    Uri.parse(url)
                            ));
                        } else {
                            // Without CALL_PHONE, the permission is requested with code 100; the
                            // answer reaches getLocationYes or getLocationNo through
                            // onRequestPermissionsResult.
                            if (AndPermission.hasPermission(getActivity(), Manifest.permission.CALL_PHONE)) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } else {
                                AndPermission.with(this)
                                        .requestCode(100)
                                        .permission(Manifest.permission.CALL_PHONE)
                                        .send();
                            }
                        }
                    } else {
                        ToastUtil.INSTANCE.toast(object.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onAdapterOnclick(GoodsTuikuanData shareData, String s) {
        this.shareData = shareData;
        if (s.equals("联系客服")) {
            model.OnlineService(3, this);
        } else if (s.equals("删除订单")) {
            model.OrderBackDelete(2, this, String.valueOf(shareData.getID()), dialog);
        } else if (s.equals("取消退款")) {
            model.OrderBackCancel(1, this, String.valueOf(shareData.getID()), dialog);
        } else if (s.equals("3")) {
            CommUtil.skipActivity(getActivity(), shareData.getShopType(), shareData.getSellerID(), shareData.getSellerName());
        }
    }


    @Override
    public void onRefresh() {
        pageIndex = 1;
        initData(pageSize, pageIndex, 1);
    }

    /**
     * Stops both list indicators and stamps the refresh time as month-day followed by the time,
     * e.g. "03-15 14:05:09".
     */
    private void onLoad() {
        list.stopRefresh();
        list.stopLoadMore();
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String time = formatter.format(curDate);
        list.setRefreshTime(time);
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        initData(pageSize, pageIndex, 1);

    }

    /**
     * Makes the root view focusable and gives it focus so its key listener receives the back key.
     * It relies on getView being non-null, which holds when it is called from onResume.
     */
    private void getFocus() {
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Acting only on ACTION_UP and returning true consumes the back press once; all
                // other key events return false and pass on.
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

    @Override
    public void onResume() {
        super.onResume();
        pageIndex = 1;
        initData(pageSize, pageIndex, 1);
        getFocus();
    }

    /**
     * Closes every activity tracked by ActivityTaskManager, starts MainActivity and finishes the
     * host activity.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ActivityTaskManager.INSTANCE.closeAllActivity();
            Intent i = new Intent(
                    getActivity(),
                    MainActivity.class);
            startActivity(i);
            getActivity().finish();
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to AndPermission so that request code 100 reaches the annotated methods
        // below.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Called through AndPermission when CALL_PHONE is granted; it opens the same dial screen as
     * the direct path in onBusinessResponse.
     */
    @PermissionYes(100)
    private void getLocationYes(List<String> grantedPermissions) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);


    }

    @PermissionNo(100)
    private void getLocationNo(List<String> deniedPermissions) {
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1).show();
        }
    }
}
