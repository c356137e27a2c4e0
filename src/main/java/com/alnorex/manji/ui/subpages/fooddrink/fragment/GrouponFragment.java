/*
 * Shows one shop's group-buy products in a vertical RecyclerView and opens
 * NewGrouponDetailActivity for a tapped product. onCreateView restores shopId and state from the
 * arguments, inflates the layout and runs initView, which builds the model, dialog and adapter and
 * sends SubpagesModel.ShopDetailVirtual with request code 10. The reply comes to
 * onBusinessResponse as a JSON string, which refills data and notes the first activity's ID;
 * onItemClick reads that same data list by position.
 */
package com.alnorex.manji.ui.subpages.fooddrink.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.NewGrouponAdapter;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.NewGrouponBean;
import com.alnorex.manji.model.SubpagesModel;
import com.alnorex.manji.ui.subpages.fooddrink.NewGrouponDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class GrouponFragment extends Fragment implements IBusinessResponseListener<String>, NewGrouponAdapter.ItemClickListener {

    private View view;
    private LinearLayout container;
    private RecyclerView lv_list;
    private NewGrouponAdapter adapter;
    private SpotsDialog dialog;
    private SubpagesModel model;
    private int shopId;
    /**
     * The list handed to the adapter's constructor; replies refill this same object instead of
     * replacing it.
     */
    private List<NewGrouponBean.DatasBean.ProductListBean> data;
    /**
     * Passed unchanged to ShopDetailVirtual together with shopId.
     */
    private int state;
    /**
     * ID of the first entry in the reply's activity list; stays 0 while that list is missing or
     * empty.
     */
    private int activitID = 0;

    /**
     * The fragment manager recreates the fragment through this constructor, and shopId and state
     * are then read back from the arguments.
     */
    public GrouponFragment() {
    }

    /**
     * Called by newInstance, which also copies both values into the arguments.
     */
    @SuppressLint("ValidFragment")
    private GrouponFragment(int shopId, int state) {
        this.shopId = shopId;
        this.state = state;
    }

    /**
     * The arguments are kept in a Bundle as well, so they survive if the fragment is
     * recreated.
     */
    public static GrouponFragment newInstance(int shopId, int state) {
        GrouponFragment newFragment = new GrouponFragment(shopId, state);
        Bundle args = new Bundle();
        args.putInt("shopId", shopId);
        args.putInt("state", state);
        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The current field values serve as defaults, so a key missing from the bundle keeps
            // what the constructor set, or 0 after the no-argument constructor.
            shopId = getArguments().getInt("shopId", shopId);
            state = getArguments().getInt("state", state);
        }
        view = inflater.inflate(R.layout.fragment_groupon, container, false);
        initView();
        return view;
    }

    private void initView() {
        model = new SubpagesModel(getActivity());
        dialog = new SpotsDialog(getActivity());
        container = (LinearLayout) view.findViewById(R.id.container);
        lv_list = (RecyclerView) view.findViewById(R.id.lv_list);
        lv_list.setEnabled(true);
        data = new ArrayList<>();
        adapter = new NewGrouponAdapter(getActivity(), data);
        adapter.setOnItemClickListener(this);
        lv_list.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lv_list.setLayoutManager(layoutManager);
        lv_list.setAdapter(adapter);
        // The request goes out only after the list and adapter are ready, since the reply writes
        // into data.
        getData();
    }

    private void getData() {
        model.ShopDetailVirtual(10, this, shopId, state, dialog);
    }

    @Override
    public void onBusinessResponse(String result, int type) {
        if (type == 10) {
            Gson gson = new Gson();
            NewGrouponBean newGrouponBean = gson.fromJson(result, NewGrouponBean.class);
            // State 1 is success; other states are ignored without any message.
            if (newGrouponBean.getState() == 1) {
                List<NewGrouponBean.DatasBean.ShopActivityBusinessInfo> activityList = newGrouponBean.getDatas().getActivityList();
                if (activityList != null && activityList.size() >= 1) {
                    activitID=activityList.get(0).getActivitID();
                }

                // An empty or missing product list leaves the previous rows in place; otherwise
                // data is cleared before refilling, so a repeated reply does not duplicate rows.
                if (newGrouponBean.getDatas().getProductList() != null && newGrouponBean.getDatas().getProductList().size() != 0) {
                    data.clear();
                    data.addAll(newGrouponBean.getDatas().getProductList());
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(getActivity(), NewGrouponDetailActivity.class);
        intent.putExtra("shopId", shopId);
        // position indexes data directly, so it has to be one of the adapter's current positions.
        intent.putExtra("articleId", data.get(position).getID());
        intent.putExtra("CouponsType",data.get(position).getCouponsType());
        intent.putExtra("Praise", data.get(position).getPraise());
        intent.putExtra("SalesCount", data.get(position).getSalesCount());
        intent.putExtra("from_type", "detail");
        startActivity(intent);
    }
}
