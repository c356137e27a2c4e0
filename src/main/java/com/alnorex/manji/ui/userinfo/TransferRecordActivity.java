/*
 * Shows the user's transfer records as a paged list with pull-to-refresh and load-more. onCreate
 * runs initView and then initData, which requests page 1. onRefresh resets to page 1 and flags the
 * next reply to replace the list; onLoadMore asks for the next page and appends it. Every request
 * uses method 0, and onBusinessResponse parses the reply into the shared list. It then stops the
 * spinners, switches between the list and the empty layout, and hands the list to the adapter.
 */
package com.alnorex.manji.ui.userinfo;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.TransferRecordAdapter;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.TransferRecordBean;
import com.alnorex.manji.model.PayModel;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kotlin.base.ui.activity.BaseTaskManagerActivity;
import com.kotlin.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TransferRecordActivity extends BaseTaskManagerActivity implements View.OnClickListener, IBusinessResponseListener<String>, XRecyclerView.LoadingListener {
    private TextView title;
    private ImageView back;
    private XRecyclerView transferConfirmation;
    private PayModel model;
    private List<TransferRecordBean.DataBean> list;
    private TransferRecordAdapter adapter;
    private AlertDialog dialog;
    private LinearLayout empty_layout;
    /**
     * Rows asked per page, also the size a page must reach for load-more to stay enabled.
     */
    private int pageSize = 20;
    private int pageIndex = 1;
    /**
     * Set by onRefresh so the next reply clears the list before adding rows; onLoadMore resets it
     * so pages accumulate.
     */
    private boolean refresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transferrecord);
        initView();
        initData();
    }

    @Override
    public void onBusinessResponse(String data, int method) {
        Gson gson = new Gson();
        switch (method) {
            case 0:
                TransferRecordBean transferRecordBean = gson.fromJson(data, TransferRecordBean.class);
                // Clearing waits for the reply, so old rows stay visible while a refresh is in
                // flight.
                if (refresh) {
                    list.clear();
                }
                // Both the refresh and the load-more indicators are stopped whatever the outcome.
                onLond();
                if (transferRecordBean.getCode() == 1) {
                    if (transferRecordBean.getData() != null && transferRecordBean.getData().size() > 0) {
                        list.addAll(transferRecordBean.getData());
                    } else {
                        // An empty page after earlier rows marks the end of the list; with no rows
                        // at all the empty layout is shown.
                        if (list != null && list.size() > 0) {
                            transferConfirmation.setNoMore(true);
                        } else {
                            empty_layout.setVisibility(View.VISIBLE);
                            transferConfirmation.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ToastUtil.INSTANCE.toast(transferRecordBean.getDesc());
                }
                // Visibility is settled here from the final list size. For example, a refresh that
                // fails after clearing leaves 0 rows and shows the empty layout.
                if (list.size() <= 0) {
                    empty_layout.setVisibility(View.VISIBLE);
                    transferConfirmation.setVisibility(View.GONE);
                } else {
                    empty_layout.setVisibility(View.GONE);
                    transferConfirmation.setVisibility(View.VISIBLE);
                }
                // Load-more stays on only while a successful page comes back full (pageSize rows),
                // so a later full page, such as one after a refresh, switches it back on. An empty
                // page leaves it as it is, so the end-of-list row set above stays shown.
                int pageCount = transferRecordBean.getData() == null ? 0 : transferRecordBean.getData().size();
                if (transferRecordBean.getCode() == 1 && pageCount > 0) {
                    // With pageSize 20, a page of 20 rows keeps load-more on and a page of 7 turns
                    // it off.
                    transferConfirmation.setLoadingMoreEnabled(pageCount >= pageSize);
                }
                // The adapter is handed the same list object each time, now holding the merged
                // rows.
                adapter.setList(list);
                break;
        }
    }

    public void initView() {
        title = findViewById(R.id.tv_title);
        back = findViewById(R.id.iv_back);
        transferConfirmation = findViewById(R.id.recl_transferconfirmation);
        transferConfirmation.setLayoutManager(new LinearLayoutManager(this));
        // Enabled at start; each successful non-empty reply may switch it off.
        transferConfirmation.setLoadingMoreEnabled(true);
        transferConfirmation.setPullRefreshEnabled(true);
        transferConfirmation.setLoadingListener(this);
        empty_layout = findViewById(R.id.empty_layout);
        empty_layout.setVisibility(View.GONE);
        back.setOnClickListener(this);
    }

    public void initData() {
        title.setText("转账记录");
        model = new PayModel(this);
        dialog = new SpotsDialog(this);
        list = new ArrayList<>();
        adapter = new TransferRecordAdapter(list);
        transferConfirmation.setAdapter(adapter);
        // The first page is fetched with pageIndex 1, and the shared dialog is passed along with
        // the request.
        model.UsersTransfeAccountsRecord(0, this, pageSize, pageIndex, dialog);
    }

    @Override
    public void onClick(View v) {
        int ids = v.getId();
        if (ids == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        refresh = true;
        model.UsersTransfeAccountsRecord(0, this, pageSize, pageIndex, dialog);
    }

    @Override
    public void onLoadMore() {
        pageIndex += 1;
        refresh = false;
        model.UsersTransfeAccountsRecord(0, this, pageSize, pageIndex, dialog);
    }

    private void onLond() {
        transferConfirmation.refreshComplete();
        transferConfirmation.loadMoreComplete();
    }
}
