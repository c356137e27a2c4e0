/*
 * Shows a list of navigation entries as a grid and passes each tapped entry on to a registered
 * NavigationItemClickListener. The constructor copies the entries into the fragment's own list,
 * and that copy feeds IndexClassAdapter. A tap goes from the adapter to onGridviewItemClick and
 * then on to the listener.
 */
package com.alnorex.manji.ui.goods.goodsfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnorex.manji.R;
import com.alnorex.manji.adapter.IndexClassAdapter;
import com.alnorex.manji.entity.IndexDatas;
import com.alnorex.manji.views.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航入口网格页面
 */
public class NewGoodsNavigationFragemnt extends Fragment implements IndexClassAdapter.OnIndexGridviewListener {

    private MyGridView myGrid;

    private IndexClassAdapter indexClassAdapter;

    private ArrayList<IndexDatas.DataBean.NavigationListBean> data = new ArrayList<>();

    public NewGoodsNavigationFragemnt() {
    }

    /**
     * Copies the entries one by one, so later changes to the caller's list do not reach the grid.
     * An instance made with the no-argument constructor shows an empty grid.
     */
    @SuppressLint("ValidFragment")
    public NewGoodsNavigationFragemnt(List<IndexDatas.DataBean.NavigationListBean> data) {
        for (int i = 0; i < data.size(); i++) {
            this.data.add(data.get(i));
        }
    }

    View view = null;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragent_navigation, null);
        initView(view);
        return view;
    }

    public void initView(View view) {
        myGrid = view.findViewById(R.id.myGrid);
        indexClassAdapter = new IndexClassAdapter(data, getActivity());
        indexClassAdapter.setonAdapterOnclick(this);
        myGrid.setAdapter(indexClassAdapter);
    }

    @Override
    public void onGridviewItemClick(IndexDatas.DataBean.NavigationListBean info) {
        // setNavigationItemClickListener has to be called before any tap, because listener is used
        // here without a null check.
        listener.onNavigationItemClickListener(info);
    }

    public interface NavigationItemClickListener {
        void onNavigationItemClickListener(IndexDatas.DataBean.NavigationListBean info);
    }

    public void setNavigationItemClickListener(NavigationItemClickListener listener) {
        this.listener = listener;
    }

    private NavigationItemClickListener listener;

}
