/*
 * Lists nearby shops under a title taken from the intent's "name" extra, fetched through
 * IndexModel.NearShop with request code 10 and fixed category, area, keyword and coordinate
 * fields. initView builds the views and sends the first request at once. The reply lands in
 * onBusinessResponse, which on the first non-empty page creates a FoodDrinkAdapter over nearlyData
 * and on later pages adds to that adapter. Tapping a row opens BusinessDetailsActivity with the
 * shop's id and title as extras.
 */
package com.alnorex.manji.ui.subpages.fooddrink;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.FoodDrinkAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.NewMableLikeData;
import com.alnorex.manji.model.IndexModel;
import com.alnorex.manji.ui.business.BusinessDetailsActivity;
import com.alnorex.manji.xlistview.XListView;
import com.kotlin.base.utils.ToastUtil;

import java.util.List;

public class NewOtherBusinessListActivity extends BaseActivity implements XListView.IXListViewListener {

    /**
     * Rows of the first non-empty reply; null until then, and the item click listener ignores taps
     * while it is null or empty.
     */
    private List<NewMableLikeData.DatasBean> nearlyData;
    private FoodDrinkAdapter adapter;
    private XListView xlist;
    private IndexModel model;
    private Context context;
    private AlertDialog dialog;
    private ImageView iv_back;
    private TextView tv_title;
    private String name;

    private int categoryId = 0;//选择的公用类id
    private String areaStr = "0,500102";//选择的公用地址编码
    private String search = "";//关键字搜索
    private String coord = "106.539252,29.5789550101";//当前位置信息经纬度
    private int filedOrder = 0;
    private int pageSize = 20;//页大小
    private int pageIndex = 1;//页码
    private boolean isLoadMore = false;//是否是加载更多

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_other_business_list;
    }

    @Override
    public void initView() {
        context = this;
        dialog = new SpotsDialog(context);
        model = new IndexModel(context);
        name = getIntent().getStringExtra("name");
        xlist = (XListView) findViewById(R.id.xl_list);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        xlist.setDivider(null);
        xlist.setAdapter(adapter);
        xlist.setXListViewListener(this);
        xlist.setPullRefreshEnable(true);
        // Loading more stays off until a first page with at least 10 rows arrives.
        xlist.setPullLoadEnable(false);
        xlist.setOnItemClickListener(listener);
        iv_back.setOnClickListener(this);
        // Type 0 shows the progress dialog before this first request.
        initData(0);
        tv_title.setText(name);
    }

    @Override
    public void AddListener(View v) {
        // The back view finishes the activity with its exit animation; other ids are ignored.
        int i = v.getId();
        if (i == R.id.iv_back) {
            animFinish();
        }
    }

    @Override
    public void onKeydown() {

    }

    @Override
    public void onBusinessResponse(String result, int type) {
        if (type == 10) {
            Gson gson = new Gson();
            NewMableLikeData json = gson.fromJson(result, NewMableLikeData.class);
            // Code 1 is success; any other code toasts the reply's description.
            if (json.getCode() == 1) {
                if (json.getDatas() == null || json.getDatas().size() == 0) {
                    // An empty reply hides the list on a first load, but keeps it visible with a
                    // toast while more was being loaded; either way loading more is turned off.
                    if (isLoadMore) {
                        xlist.setVisibility(View.VISIBLE);
                        ToastUtil.INSTANCE.toast("加载完毕!");
                    } else {
                        xlist.setVisibility(View.GONE);
                    }

                    xlist.setPullLoadEnable(false);
                } else {
                    // With nothing shown yet this page becomes nearlyData and gets a new adapter;
                    // the 10-row threshold decides further paging, so a first page of 12 rows
                    // enables load-more and one of 7 does not.
                    if (nearlyData == null || nearlyData.size() == 0) {
                        xlist.setVisibility(View.VISIBLE);
                        if (json.getDatas().size() >= 10) {
                            xlist.setPullLoadEnable(true);
                        } else {
                            xlist.setPullLoadEnable(false);
                        }
                        nearlyData = json.getDatas();
                        adapter = new FoodDrinkAdapter(nearlyData, context);
                        xlist.setAdapter(adapter);
                    } else {
                        // Later pages go through the existing adapter's addData.
                        adapter.addData(json.getDatas());
                        adapter.notifyDataSetChanged();
                    }

                }
            } else {
                ToastUtil.INSTANCE.toast(json.getDesc());
            }
        }
    }

    /**
     * type is also forwarded as NearShop's last argument; only 0 shows the dialog here.
     */
    private void initData(int type) {
        if (type == 0) {
            dialog.show();
        }

        model.NearShop(10, this, Integer.toString(categoryId), areaStr, search, coord, filedOrder, pageSize, pageIndex, 0, xlist, dialog, type);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            if (nearlyData == null || nearlyData.size() == 0) {

            } else {
                Intent intent = new Intent(context, BusinessDetailsActivity.class);
                // The position is reduced by one before indexing nearlyData, so list position 1
                // opens nearlyData[0].
                intent.putExtra("id", nearlyData.get(arg2 - 1).getID());
                intent.putExtra("name", nearlyData.get(arg2 - 1).getTitle());
                animStart(intent);
            }
        }
    };
}
