/*
 * Shows the details of one complaint, whose id comes from the launching intent. A header with
 * status, handling and order fields sits above a paged list of content items. initView binds the
 * views, adds the header and adapter, and sends the first request; getPost sends request 0 with
 * Id, page and pagesize. onBusinessResponse fills the header through top_date and fills or extends
 * list, while onResume, pull-to-refresh and load-more each set page before calling getPost. Clicks
 * reach AddListener, which closes the screen, opens the order detail by order number, or starts
 * ComplainReplenishActivity with the same id.
 */
package com.alnorex.manji.ui.feedback;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.ComplainDtailAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.ComplainDetailBean;
import com.alnorex.manji.model.UserInfoModel;
import com.alnorex.manji.xlistview.XListView;
import com.kotlin.base.router.RouteOrderUtils;
import com.kotlin.base.utils.ToastUtil;
import com.kotlin.base.utils.XLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ComplainDetailActivity extends BaseActivity implements XListView.IXListViewListener {
    List<ComplainDetailBean.DatasBean.ContentBean> list = new ArrayList<>();
    private ImageView back;
    private TextView title;
    private XListView xl_list;
    private UserInfoModel model;
    private AlertDialog dialog;
    LinearLayout top_layout;
    private TextView tv_statusTitle;
    private TextView tv_CLTime;
    private TextView tv_CLsay;
    private TextView tv_orderNo;
    private TextView tv_price;
    private TextView tv_shopName;
    private TextView tv_addTime;
    private TextView tv_state;
    private TextView tv_remark;
    private LinearLayout lay_shengsu;
    private ImageView im_top;
    ComplainDetailBean complainDetailBean;
    ComplainDtailAdapter adapter;
    /**
     * Read from the "id" extra and 0 when absent; the same value is passed to
     * ComplainReplenishActivity under "Id".
     */
    int Id;
    int page = 1;
    /**
     * Used both as the request size and as the test for more pages: only a reply of exactly 12
     * items leaves load-more on.
     */
    int pagesize = 12;
    private TextView tv_orderdetail;
    private TextView tv_sub_state;
    private Button bt_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listeners are set on views assigned in initView, so this call depends on those views
        // having been found already.
        setclicklistener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complaint_details;
    }

    @Override
    public void onBusinessResponse(String result, int type) {
        XLog.e("投诉详情", result);
        // The dialog is closed before parsing, so it goes away whatever State the reply carries.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        Gson gson = new Gson();
        complainDetailBean = gson.fromJson(result, ComplainDetailBean.class);
        // onLoad stops both pull indicators and stamps the refresh time on every reply.
        onLoad();
        // Any State other than 1 only shows Message; the header and list keep what they had.
        if (complainDetailBean.getState() == 1) {
            if (complainDetailBean.getDatas() != null && complainDetailBean.getDatas().getBase() != null) {
                top_date(complainDetailBean.getDatas().getBase());
            }
            // A null Datas or an empty content list turns load-more off and leaves list and the
            // adapter untouched.
            if (complainDetailBean.getDatas() == null || complainDetailBean.getDatas().getContent().size() == 0) {
                xl_list.setPullLoadEnable(false);
            } else {
                // Example: with pagesize 12, a reply of 12 items keeps load-more on, and a reply
                // of 7 turns it off.
                if (complainDetailBean.getDatas().getContent().size() == pagesize) {
                    xl_list.setPullLoadEnable(true);
                } else {
                    xl_list.setPullLoadEnable(false);
                }
                // Page 1 clears list and passes the items to adapter.addData. Later pages add
                // straight to list, which is the same list object the adapter was built with in
                // initView.
                if (page == 1) {
                    list.clear();
                    adapter.addData(complainDetailBean.getDatas().getContent());
                } else {
                    list.addAll(complainDetailBean.getDatas().getContent());
                }
                adapter.notifyDataSetChanged();
                if (pagesize == 1) {
                    xl_list.setSelection(0);
                }
            }
        } else {
            ToastUtil.INSTANCE.toast(complainDetailBean.getMessage());
        }
    }


    @Override
    public void initView() {
        back = findViewById(R.id.iv_back);
        title = findViewById(R.id.tv_title);
        xl_list = findViewById(R.id.xl_list);
        // The header is inflated on its own and then added through addHeaderView, so its fields
        // are looked up on top_layout and scroll along with the content.
        top_layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_top_complaint_detail, null);
        tv_statusTitle = top_layout.findViewById(R.id.tv_statusTitle);
        tv_CLTime = top_layout.findViewById(R.id.tv_CLTime);
        tv_CLsay = top_layout.findViewById(R.id.tv_CLsay);
        tv_orderNo = top_layout.findViewById(R.id.tv_orderNo);
        tv_price = top_layout.findViewById(R.id.tv_price);
        tv_shopName = top_layout.findViewById(R.id.tv_shopName);
        tv_addTime = top_layout.findViewById(R.id.tv_addTime);
        tv_state = top_layout.findViewById(R.id.tv_state);
        tv_remark = top_layout.findViewById(R.id.tv_remark);
        lay_shengsu = top_layout.findViewById(R.id.lay_shengsu);
        im_top = top_layout.findViewById(R.id.im_top);
        tv_orderdetail = top_layout.findViewById(R.id.tv_orderdetail);
        tv_sub_state = top_layout.findViewById(R.id.tv_sub_state);
        // bt_btn is looked up in the activity layout, not in the header.
        bt_btn = findViewById(R.id.bt_btn);
        tv_orderNo = top_layout.findViewById(R.id.tv_orderNo);
        title.setText("投诉详情");
        xl_list.addHeaderView(top_layout);
        adapter = new ComplainDtailAdapter(this, list);
        xl_list.setAdapter(adapter);
        Id = getIntent().getIntExtra("id", 0);
        model = new UserInfoModel(this);
        dialog = new SpotsDialog(this);
        // The first page is requested here, and onResume requests page 1 again.
        getPost();

    }

    public void top_date(ComplainDetailBean.DatasBean.BaseBean b) {
        if (!TextUtils.isEmpty(String.valueOf(b.getStatus()))) {
            // Statuses other than 1, 2, 3, 4 and 999 leave the image, button and lay_shengsu as
            // they were.
            switch (b.getStatus()) {
                // Only status 1 shows bt_btn, which opens the replenish screen; the other listed
                // statuses hide it.
                case 1:
                    lay_shengsu.setVisibility(View.GONE);
                    im_top.setImageResource(R.mipmap.icon_tsxq_clz);
                    bt_btn.setVisibility(View.VISIBLE);
                    tv_sub_state.setText("" + b.getStatusDescribe());
                    break;
                case 2:
                    lay_shengsu.setVisibility(View.VISIBLE);
                    tv_statusTitle.setTextColor(0xFFFF1919);
                    im_top.setImageResource(R.mipmap.icon_tsxq_bsl);
                    bt_btn.setVisibility(View.GONE);
                    tv_sub_state.setText("" + b.getStatusDescribe());
                    break;
                case 3:

                    // Status 3 is the only case that sets tv_remark.
                    lay_shengsu.setVisibility(View.VISIBLE);
                    tv_statusTitle.setTextColor(0xFF00B683);
                    im_top.setImageResource(R.mipmap.icon_tsxq_ss);
                    bt_btn.setVisibility(View.GONE);
                    tv_sub_state.setText("" + b.getStatusDescribe());
                    tv_remark.setText("(已全额退款，请注意查收)");
                    break;
                case 4:
                    lay_shengsu.setVisibility(View.VISIBLE);
                    tv_statusTitle.setTextColor(0xFFFF1919);
                    im_top.setImageResource(R.mipmap.icon_tsxq_bs);
                    bt_btn.setVisibility(View.GONE);
                    tv_sub_state.setText("" + b.getStatusDescribe());
                    break;
                // Status 999 hides lay_shengsu like status 1, but it also hides the button.
                case 999:
                    lay_shengsu.setVisibility(View.GONE);
                    im_top.setImageResource(R.mipmap.icon_tsxq_dcl);
                    tv_sub_state.setText("" + b.getStatusDescribe());
                    bt_btn.setVisibility(View.GONE);
                    break;
            }
        }
        // Each field below is written only when its value is non-empty, so a blank value keeps the
        // text the view already shows.
        if (!TextUtils.isEmpty(b.getStatusTitle())) {
            tv_statusTitle.setText("" + b.getStatusTitle());
            tv_state.setText("" + b.getStatusTitle());
        }
        if (!TextUtils.isEmpty(b.getHandleTime())) {
            tv_CLTime.setText(b.getHandleTime());
        }
        if (!TextUtils.isEmpty(b.getHandleRemark())) {
            tv_CLsay.setText(b.getHandleRemark());
        }
        if (!TextUtils.isEmpty(b.getOrderNo())) {
            tv_orderNo.setText(b.getOrderNo());
        }
        if (!TextUtils.isEmpty(String.valueOf(b.getAmount()))) {
            tv_price.setText("" + b.getAmount());
        }
        if (!TextUtils.isEmpty(b.getSellerName())) {
            tv_shopName.setText(b.getSellerName());
        }
        if (!TextUtils.isEmpty(b.getAddTime())) {
            tv_addTime.setText(b.getAddTime());
        }
    }

    public void setclicklistener() {
        back.setOnClickListener(this);
        tv_orderdetail.setOnClickListener(this);
        bt_btn.setOnClickListener(this);
        xl_list.setPullLoadEnable(true);
        xl_list.setPullRefreshEnable(true);
        xl_list.setXListViewListener(this);
    }

    public void getPost() {
        // Request code 0 is sent, but onBusinessResponse does not check the code and parses every
        // reply as a ComplainDetailBean.
        model.ComplaintBaseDetail(0, this, Id, pagesize, page, dialog);
    }

    @Override
    public void AddListener(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            animFinish();
        } else if (id == R.id.tv_orderdetail) {
            // The order number comes from the last parsed reply, so a click here does nothing
            // unless that reply carried a Base.
            if (complainDetailBean != null && complainDetailBean.getDatas() != null && complainDetailBean.getDatas().getBase() != null) {
                RouteOrderUtils.INSTANCE.orderDetailActivity(complainDetailBean.getDatas().getBase().getOrderNo(), "").navigation();
            }
        } else if (id == R.id.bt_btn) {
            startActivity(new Intent(this, ComplainReplenishActivity.class).putExtra("Id", Id));
        }
    }

    @Override
    public void onKeydown() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the reply replace list instead of appending to it.
        page = 1;
        getPost();
    }

    @Override
    public void onLoadMore() {
        // page is advanced before the request, and the reply appends whenever page is not 1.
        page++;
        getPost();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen comes back to the front, paging restarts and the first page is
        // fetched again.
        page = 1;
        getPost();
    }

    private void onLoad() {
        xl_list.stopRefresh();
        xl_list.stopLoadMore();
        // The pattern holds month, day and time with no year, and a space between day and hour.
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String time = formatter.format(curDate);
        xl_list.setRefreshTime(time);
    }
}
