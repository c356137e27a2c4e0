/*
 * Shows one paged list of vouchers for the type passed in (1, 2 or 3). The vouchers are fetched
 * through UserCenterModel with request code 10, and the reply arrives at onBusinessResponse.
 * initView builds the list and an adapter over the shared data list, then initData sends the first
 * request. Pull-to-refresh resets pageIndex to 1 and load-more increments it before asking again.
 * On a successful reply, page 1 replaces data and later pages are appended; for type 1 the
 * not-used count is also posted on EventBus as a SendNotUsedCoupon.
 */
package com.alnorex.manji.ui.consumptiontickets;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.ExpiredDatilAdapter;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.UserVoucherListGetBean;
import com.alnorex.manji.model.UserCenterModel;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kotlin.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class UserConponFragment extends Fragment implements XRecyclerView.LoadingListener, IBusinessResponseListener<String> {
    private LinearLayout llEmpty;
    private TextView tv1;
    private UserCenterModel model;
    private XRecyclerView mRecyclerView;
    private ExpiredDatilAdapter mAdapter;
    private List<UserVoucherListGetBean.DataBean.VoucherListBean> data;
    /**
     * Defaults to 1 when the fragment is given no type; it picks the list requested, the
     * empty-state text and whether the count event is posted.
     */
    private int type_ = 1;
    /**
     * Also marks the end of paging: a reply holding fewer items than this turns load-more off.
     */
    private int pageSize = 15;
    private int pageIndex = 1;
    private int state = 0;
    private AlertDialog dialog;

    public UserConponFragment() {
    }

    /**
     * The type is also kept in the arguments, which the system gives back when it makes the
     * fragment again through the no-arg constructor.
     */
    @SuppressLint("ValidFragment")
    public UserConponFragment(int type) {
        type_ = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            type_ = getArguments().getInt("type", type_);
        }
        return inflater.inflate(R.layout.expired_fragment, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        // model and dialog are created here, so initData must not run before initView has.
        model = new UserCenterModel(getActivity());
        dialog = new SpotsDialog(getActivity());
        mRecyclerView = view.findViewById(R.id.expired_recylerview);
        llEmpty = view.findViewById(R.id.empty);
        tv1 = view.findViewById(R.id.tv_desc);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        data = new ArrayList<>();
        mAdapter = new ExpiredDatilAdapter(data, type_, getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(this);
        initData();
    }

    private void initData() {
        // Request code 10 is the case onBusinessResponse parses as a voucher list; the current
        // pageSize and pageIndex go with it.
        model.UserVoucherListGet(10, this, type_, pageSize, pageIndex, dialog);
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the reply replace data instead of appending to it.
        pageIndex = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        // The page number moves forward before the request, and the reply handler appends whenever
        // pageIndex is not 1.
        pageIndex++;
        initData();
    }

    @Override
    public void onBusinessResponse(String result, int type) {
        // Both indicators are stopped on every reply, of any type, so neither stays shown after a
        // failed parse.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        switch (type) {
            // Type 1 replies only show Desc as a toast, whichever Code came back.
            case 1:
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") == 1) {
                        ToastUtil.INSTANCE.toast(object.getString("Desc"));
                    } else {
                        ToastUtil.INSTANCE.toast(object.getString("Desc"));
                    }

                } catch (Exception e) {
                }
                break;
            case 10:
                try {
                    Gson gson = new Gson();
                    UserVoucherListGetBean json = gson.fromJson(result, UserVoucherListGetBean.class);
                    // Only Code 1 replies touch the list or the count; any other reply just shows
                    // Desc.
                    if (json.getCode() == 1) {
                        if (type_ == 1) {
                            // Only the type 1 fragment posts the count, so the first tab title is
                            // the only one the activity changes.
                            SendNotUsedCoupon coupon = new SendNotUsedCoupon();
                            coupon.setSum(json.getData().getNotUsedCount());
                            EventBus.getDefault().post(coupon);
                        }

                        if (json.getData().getVoucherList() != null && json.getData().getVoucherList().size() > 0) {
                            llEmpty.setVisibility(View.GONE);
                            // Example: with pageSize 15, a page of 9 items turns load-more off,
                            // while a page of 15 turns it back on and clears the no-more flag.
                            if (json.getData().getVoucherList().size() < pageSize) {
                                mRecyclerView.setLoadingMoreEnabled(false);
                            } else {
                                mRecyclerView.setLoadingMoreEnabled(true);
                                mRecyclerView.setNoMore(false);
                            }
                            // data is cleared only on page 1, so later pages are appended.
                            if (pageIndex == 1) {
                                data.clear();
                            }

                            for (int i = 0; i < json.getData().getVoucherList().size(); i++) {
                                data.add(json.getData().getVoucherList().get(i));
                            }
                        } else {
                            // A missing or empty list also stops load-more, on page 1 clears the
                            // earlier items, and shows the empty view, with one text for type 1
                            // and another for types 2 and 3.
                            mRecyclerView.setLoadingMoreEnabled(false);
                            if (pageIndex == 1) {
                                data.clear();
                            }
                            if (type_ == 1) {
                                llEmpty.setVisibility(View.VISIBLE);
                                tv1.setText("您没有可用的优惠券哦~");
                            } else if (type_ == 2 || type_ == 3) {
                                llEmpty.setVisibility(View.VISIBLE);
                                tv1.setText("暂无优惠券~");
                            }
                        }
                        // data is the same list object the adapter was given, so this shows
                        // whatever was cleared or added above.
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.INSTANCE.toast(json.getDesc());
                    }

                } catch (Exception e) {
                }
                break;
        }
    }
}
