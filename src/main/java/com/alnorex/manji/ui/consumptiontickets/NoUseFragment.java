/*
 * Shows a paged, pull-to-refresh list of the user's coupons, fetched through
 * UserInfoModel.OrderVirtualList with request type 10, page size 15 and state 0. onCreateView
 * builds the list and loads page 1. onResume, pull-refresh and setUserVisibleHint (when a view
 * exists) all reload page 1, while load-more asks for the next page. onBusinessResponse parses a
 * MycouponJson, replaces the rows for page 1 or appends them for later pages, and enables
 * load-more only when a full page arrived. The empty-state button clears the activity stack and
 * opens the main screen, and a row action with code 5 passes that coupon's seller details to
 * CommUtil.skipActivity.
 */
package com.alnorex.manji.ui.consumptiontickets;

import android.app.AlertDialog;
import android.content.Context;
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

public class NoUseFragment extends Fragment implements IBusinessResponseListener<String>, XListView.IXListViewListener, CouponAdapter.OnMoreStateChangeListener {

    Context context;
    XListView list;
    CouponAdapter adapter;
    UserInfoModel model;
    List<MyCoupon> data;
    private Button guang;
    /**
     * Used both as the request size and as the full-page test that enables load-more.
     */
    private int pageSize = 15;
    /**
     * One-based page number, reset to 1 by refresh, resume and visibility changes.
     */
    private int pageIndex = 1;
    /**
     * Passed unchanged as the state argument of every list request.
     */
    private int state = 0;
    AlertDialog dialog;

    /**
     * Set when setUserVisibleHint runs with a view attached and cleared by the back key or by a
     * hint that arrives before any view exists; while it is true, onCreateView skips initView.
     */
    private boolean isviewShow = false;

    public static NoUseFragment newInstance() {
        NoUseFragment newFragment = new NoUseFragment();
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ticket_nouse, container, false);
        if (!isviewShow)
            initView(view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Before the view exists, only the flag is cleared and no request is sent, because
        // initData needs the model that initView creates.
        if (getView() != null) {
            isviewShow = true;
            pageIndex = 1;
            initData(pageSize, pageIndex);
        } else {
            isviewShow = false;
        }
    }

    private void initView(View view) {
        context = getActivity();
        model = new UserInfoModel(context);
        list = (XListView) view.findViewById(R.id.lv_list);
        list.setXListViewListener(this);
        list.setPullLoadEnable(false);
        list.setPullRefreshEnable(true);
        list.setEmptyView(view.findViewById(R.id.rl_guangguang));
        data = new ArrayList<>();
        adapter = new CouponAdapter(data, getActivity());
        list.setAdapter(adapter);
        adapter.setonAdapterOnclick(this);
        dialog= new SpotsDialog(getActivity());
        guang = (Button) view.findViewById(R.id.tvGoSee);
        guang.setOnClickListener(goSeeListener);
        guang.setVisibility(View.GONE);
        // First load of page 1 right after the list and adapter are built.
        initData(pageSize, pageIndex);
    }

    private void initData(int pageSize, int pageIndex) {
        model.OrderVirtualList(10, this, pageSize, pageIndex, state, list);
    }

    @Override
    public void onBusinessResponse(String result, int type) {
        if (type == 10) {
            Gson gson = new Gson();
            MycouponJson json = gson.fromJson(result, MycouponJson.class);
            // Any answer stops the refresh and load-more indicators.
            onLoad();
            if (json.getState() == 1) {
                if (json.getDatas() == null || json.getDatas().size() == 0) {
                    // An empty page disables load-more; on page 1 it also clears the rows.
                    list.setPullLoadEnable(false);
                    if (pageIndex == 1) {
                        data.clear();
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Example: with pageSize 15, a page of 15 rows enables load-more and a page of
                    // 9 disables it.
                    if (json.getDatas().size() == pageSize) {
                        list.setPullLoadEnable(true);
                    } else {
                        list.setPullLoadEnable(false);
                    }
                    // Page 1 clears data and refills it through adapter.addData; later pages are
                    // appended to data directly.
                    if (pageIndex == 1) {
                        data.clear();
                        adapter.addData(json.getDatas());
                    } else {
                        data.addAll(json.getDatas());
                    }
                    adapter.notifyDataSetChanged();
                    if (pageIndex == 1) {
                        // After a fresh first page the list scrolls back to the top.
                        list.setSelection(0);
                    }
                }
            } else if (pageIndex > 1) {
                pageIndex--;
            }
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        initData(pageSize, pageIndex);
    }

    @Override
    public void onLoadMore() {
        // The index moves before the request; a failed response rolls it back.
        pageIndex++;
        initData(pageSize, pageIndex);
    }

    View.OnClickListener goSeeListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {

            // Clears every activity, starts MainActivity, then finishes the host activity.
            ActivityTaskManager.INSTANCE.closeAllActivity();
            Intent i = new Intent(getActivity(), MainActivity.class);
            startActivity(i);
            getActivity().finish();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 each time the fragment resumes.
        pageIndex = 1;
        initData(pageSize, pageIndex);
        getFocus();
    }

    /**
     * The back key is caught on the fragment's root view, so it only fires while that view holds
     * focus; on key release it finishes the host activity.
     */
    private void getFocus() {
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().finish();
                    isviewShow = false;
                    return true;
                }
                return false;
            }
        });
    }

    private void onLoad() {
        // Runs on every type-10 response, so a pending refresh or load-more spinner stops whether
        // the request succeeded or not.
        list.stopRefresh();
        list.stopLoadMore();
// 实例化Date对象
        Date dt = new Date();
// 实例化SimpleDateFormat对象，并设置时间格式
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
// 按照上面设置的时间格式输出刷新时间
        list.setRefreshTime("刷新时间:" + dateFormat.format(dt));
    }

    @Override
    public void onAdapterOnclick(MyCoupon info, int i) {
        // Only action code 5 is handled; the coupon's shop type, seller ID and seller name are
        // passed to CommUtil.skipActivity.
        if (i == 5) {
            CommUtil.skipActivity(getActivity(), info.getShopType(), info.getSellerID(), info.getSellerName());
        }
    }
}
