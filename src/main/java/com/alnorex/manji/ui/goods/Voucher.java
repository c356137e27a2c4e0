/*
 * Lists the credential entries that the launching Intent passes as the serializable extra "Date",
 * one row per entry, in a vertical RecyclerView. The layout manager is attached in initview before
 * getdate builds the adapter. The back icon closes the screen.
 */
package com.alnorex.manji.ui.goods;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.adapter.VoucherAdapter;
import com.alnorex.manji.entity.ShopGoodsBaseBean;
import com.kotlin.base.ui.activity.BaseTaskManagerActivity;

import java.util.ArrayList;
import java.util.List;

public class Voucher extends BaseTaskManagerActivity implements View.OnClickListener {
    private TextView tv_title;
    private ImageView iv_back;
    private RecyclerView listView;
    private List<ShopGoodsBaseBean.DatasBean.CredentialListBean> date;
    VoucherAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher);
        initview();
        getdate();
        setview();
        setOnclicklistener();
    }

    public void initview() {
        tv_title = findViewById(R.id.tv_title);
        iv_back = findViewById(R.id.iv_back);
        listView = findViewById(R.id.lv_listview);
        listView.setLayoutManager(new LinearLayoutManager(this));
    }

    public void getdate() {
        // The empty list is replaced on the next line; if the extra is absent the cast yields null
        // and the adapter receives null.
        date = new ArrayList<>();
        // Unchecked cast: the sender must put a List of CredentialListBean under "Date", or a
        // ClassCastException is thrown here.
        date = (List<ShopGoodsBaseBean.DatasBean.CredentialListBean>) getIntent().getSerializableExtra("Date");
        setAdapter();
    }

    public void setview() {
        tv_title.setText("资质证件");
    }

    public void setOnclicklistener() {
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Needs listView from initview, which is why onCreate calls initview before getdate.
     */
    public void setAdapter() {
        adapter = new VoucherAdapter(this, date);
        listView.setAdapter(adapter);
    }
}
