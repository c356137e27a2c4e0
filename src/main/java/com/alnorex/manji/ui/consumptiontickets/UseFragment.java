/*
 * Lists the user's coupons for order state 1 in a paged pull-to-refresh list, loaded through
 * UserInfoModel.OrderVirtualList with request id 10, and can open a coupon's shop. Loads start at
 * page 1 from initView, onResume, setUserVisibleHint once the view exists, and pull-to-refresh.
 * Load-more advances pageIndex instead. onBusinessResponse replaces the list for page 1 and
 * appends for later pages. The host must be MyConsumptionTicketsActivity: initView casts to it,
 * and every successful reply calls its nityfiAll.
 */
package com.alnorex.manji.ui.consumptiontickets;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.CouponAdapter;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.MyCoupon;
import com.alnorex.manji.entity.MycouponJson;
import com.alnorex.manji.model.UserInfoModel;
import com.alnorex.manji.ui.main.MainActivity;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.xlistview.XListView;
import com.kotlin.base.utils.ActivityTaskManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UseFragment extends Fragment implements IBusinessResponseListener<String>, XListView.IXListViewListener, CouponAdapter.OnMoreStateChangeListener {

    XListView list;
    CouponAdapter adapter;
    /**
     * Page-1 replies clear this list and refill it through adapter.addData. Later pages are added
     * to it directly before the adapter is notified.
     */
    List<MyCoupon> data;
    MyConsumptionTicketsActivity context;
    AlertDialog dialog;
    UserInfoModel model;
    private Button guang;
    /**
     * state 1 is sent with every request. pageSize 15 also sets when load-more stays enabled.
     */
    private int pageSize = 15, pageIndex = 1,state=1;
    private boolean isviewShow = false;
    public static UseFragment newInstance() {
        UseFragment newFragment = new UseFragment();
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view2 = inflater.inflate(R.layout.fragment_ticket_use, container, false);
        // initView is skipped when setUserVisibleHint last found an existing view. The back-key
        // handler sets the flag to false again.
        if (!isviewShow) {
            initView(view2);
        }
        return view2;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visible-hint change reloads from page 1, but only after the view exists. Before
        // that, initView does the first load.
        if (getView() != null) {
            isviewShow = true;
            pageIndex = 1;
            initData(pageSize, pageIndex);

        } else {
            isviewShow = false;
        }
    }

    /**
     * 控件初始化
     *
     */
    private void initView(View view) {
        // Throws ClassCastException if the fragment is attached to any other activity.
        context = (MyConsumptionTicketsActivity) getActivity();
        model = new UserInfoModel(context);
        list = (XListView) view.findViewById(R.id.lv_list);
        list.setXListViewListener(this);
        list.setPullLoadEnable(true);
        list.setPullRefreshEnable(true);
        // The empty view appears while the adapter has no rows. Its tvGoSee button is hidden just
        // below.
        list.setEmptyView(view.findViewById(R.id.rl_guangguang));
        data = new ArrayList<>();
        adapter = new CouponAdapter(data, getActivity());
        list.setAdapter(adapter);
        adapter.setonAdapterOnclick(this);
        dialog = new SpotsDialog(getActivity());
        guang = (Button) view.findViewById(R.id.tvGoSee);
        guang.setOnClickListener(listener1);
        guang.setVisibility(View.GONE);
        initData(pageSize, pageIndex);
    }
    /**
     * 请求网络数据
     *
     * @param pageSize  每页条数
     * @param pageIndex 第几页
     */
    private void initData(int pageSize, int pageIndex) {
        model.OrderVirtualList(10, this, pageSize, pageIndex,state, list);
    }

    @Override
    public void onBusinessResponse(String result, int id) {
        if (id == 10) {

            try {
                Gson gson = new Gson();
                MycouponJson json = gson.fromJson(result, MycouponJson.class);
                if (json.getState() == 1) {
                    onLoad();
                    // Called on every State-1 reply, whether or not the reply has items.
                    context.nityfiAll();
                    if (json.getDatas() != null && json.getDatas().size() != 0) {
                        // Load-more stays on only when a full page came back. For example, 15
                        // items keep it on and 9 turn it off.
                        if (json.getDatas().size() == pageSize) {
                            list.setPullLoadEnable(true);
                        } else {
                            list.setPullLoadEnable(false);
                        }
                        if (pageIndex == 1) {
                            data.clear();
                            adapter.addData(json.getDatas());
                        } else {
                            data.addAll(json.getDatas());
                        }
                        adapter.notifyDataSetChanged();
                        // Page 1 also scrolls back to the top, so a refresh shows the new first
                        // row.
                        if (pageIndex == 1) {
                            list.setSelection(0);
                        }
                    } else {
                        // An empty page turns off load-more but keeps the rows already shown.
                        list.setPullLoadEnable(false);

                    }
                } else {
                    onLoad();
                }
            } catch (Exception e) {
                e.printStackTrace();
                onLoad();
            }
        }
    }
    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        initData(pageSize, pageIndex);
    }
    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        pageIndex = pageIndex + 1;
        initData(pageSize, pageIndex);
    }
    @Override
    public void onResume() {
        super.onResume();
        // This reloads from page 1, so the list is replaced rather than the current page being
        // appended again.
        pageIndex = 1;
        initData(pageSize, pageIndex);
        getFocus();
    }
    /**
     * 拦截返回键，关闭页面
     */
    private void getFocus() {
        // The root view must be focusable and focused to receive key events. The listener then
        // finishes the host activity when the back key is released.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        getActivity().finish();
                        isviewShow = false;
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void onLoad() {
        list.stopRefresh();
        list.stopLoadMore();
        Date dt = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        list.setRefreshTime("刷新时间:" + dateFormat.format(dt));
    }

    View.OnClickListener listener1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Closes every activity tracked by ActivityTaskManager, then opens MainActivity and
            // finishes this host.
            ActivityTaskManager.INSTANCE.closeAllActivity();
            Intent i = new Intent(getActivity(), MainActivity.class);
            startActivity(i);
            getActivity().finish();
        }
    };
    /**
     * 立即使用
     * @param info
     * @param i
     */
    @Override
    public void onAdapterOnclick(MyCoupon info, int i) {
        // Only action code 5 from the adapter opens the shop, passing its shop type, seller ID and
        // seller name to CommUtil.skipActivity. Other codes are ignored.
        if (5==i){
            CommUtil.skipActivity(getActivity(),info.getShopType(),info.getSellerID(),info.getSellerName());
        }
    }
}
