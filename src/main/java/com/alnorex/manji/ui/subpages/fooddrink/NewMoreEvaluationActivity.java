/*
 * Shows a shop's comments in a pull-to-refresh list, paged through SubpagesModel with request code
 * 10, with two tabs that switch between all comments and comments with pictures. initView reads
 * shopId, type and Score from the starting intent and builds the views, model and adapter;
 * initData sends the first request using what initView prepared. Each reply arrives in
 * onBusinessResponse, which appends the page to data. Refresh, load-more and tab clicks change
 * pageIndex, isOnlyShowPic or type and send the same request again, so those fields and data form
 * the shared paging state. Tapping a comment picture opens its images through RouteUtils.
 */
package com.alnorex.manji.ui.subpages.fooddrink;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.FoodCommentAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.FoodCommentBean;
import com.alnorex.manji.model.SubpagesModel;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.xlistview.XListView;
import com.kotlin.base.utils.RouteUtils;
import com.kotlin.base.utils.ToastUtil;
import com.kotlin.base.utils.XLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewMoreEvaluationActivity extends BaseActivity implements FoodCommentAdapter.OnImageviewOncliclkListener, XListView.IXListViewListener, View.OnClickListener {

    private XListView listView;
    private SubpagesModel sub_model;
    private FoodCommentAdapter adapter;
    private List<FoodCommentBean.DatasBean> data;//用来接收加载更多的数据

    private int pageSize = 10;//页码大小
    private int pageIndex = 1;//页数

    private Context context;//上下文
    private int shopId = -1;//商家id
    private String[] imgimgs;//图片数组
    private int isOnlyShowPic = 0;//0是全部评论，1是有图晒图
    private AlertDialog dialog;

    private TextView tv_btn1;
    private TextView tv_btn2;
    private ImageView iv_back;
    private TextView tv_title;
    private TextView rb_starts_textview;

    /**
     * Taken from the intent's "type" extra and sent with every request; both tabs reset it to 0.
     */
    private int type = 0;
    /**
     * The intent's "Score" extra, shown as plain text in rb_starts_textview; 0 when the extra is
     * absent.
     */
    private int score = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sends the first page request; setListener then uses tv_btn1, tv_btn2, iv_back and
        // adapter, so both calls need initView to have set those fields.
        initData();
        setListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_more_evaluation;
    }

    @Override
    public void initView() {
        context = this;
        dialog = new SpotsDialog(this);
        sub_model = new SubpagesModel(context);
        // -1 when the extra is missing; the value is passed unchanged to every request.
        shopId = getIntent().getIntExtra("shopId", -1);
        type = getIntent().getIntExtra("type", 0);
        score = getIntent().getIntExtra("Score", 0);
        listView = (XListView) findViewById(R.id.xl_list);
        tv_btn1 = (TextView) findViewById(R.id.tv_btn1);
        tv_btn2 = (TextView) findViewById(R.id.tv_btn2);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        rb_starts_textview = (TextView) findViewById(R.id.rb_starts_textview);

        tv_btn1.setText("全部");
        tv_btn2.setText("晒图");

        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setOnItemClickListener(listener);


        rb_starts_textview.setText(score + "");
        // The adapter is built over this list, and onBusinessResponse appends into it before
        // calling adapter.setList.
        data = new ArrayList<>();
        adapter = new FoodCommentAdapter(data, this);
        listView.setAdapter(adapter);
        tv_title.setText("更多评价");
    }

    /**
     * Requests the current pageIndex with the current filters; the reply comes back through
     * onBusinessResponse with type 10.
     */
    private void initData() {
        // 请求评论列表
        sub_model.ArticleCommentListCommon(10, this, shopId, pageSize, pageIndex, isOnlyShowPic, type, dialog);
    }


    private void setListener() {
        tv_btn1.setOnClickListener(this);
        tv_btn2.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        adapter.setonAdapterOnclick(this);
    }

    @Override
    public void AddListener(View v) {

    }

    @Override
    public void onKeydown() {

    }

    @Override
    public void onBusinessResponse(String result, int type) {
        // Only code 10 is handled, which is the code every request in this class passes.
        switch (type) {
            case 10:
                // 获取到的评论
                dialog.dismiss();
                XLog.d("TEST", "评论列表数据" + result);
                Gson gson = new Gson();
                FoodCommentBean json = gson.fromJson(result, FoodCommentBean.class);
                // State 1 means success; any other state toasts the reply's message and leaves
                // data as it was.
                if (json.getState() == 1) {
                    XLog.d("TEST", "列表长度 = " + (json.getDatas() == null ? 0 : json.getDatas().size()));
                    // A non-empty page is appended after the rows already held, so pages
                    // accumulate: two pages of 10 give 20 rows. An empty or missing page turns
                    // pull-to-load off, since nothing follows it.
                    if (json.getDatas() != null && json.getDatas().size() != 0) {
                        listView.setPullLoadEnable(true);
                        int len = json.getDatas().size();
                        for (int i = 0; i < len; i++) {
                            data.add(json.getDatas().get(i));
                        }
                        adapter.setList(data);
                    } else {
                        listView.setPullLoadEnable(false);
                        adapter.setList(data);
                        ToastUtil.INSTANCE.toast("没有更多数据啦！");
                    }
                } else {
                    ToastUtil.INSTANCE.toast(json.getMessage());
                }

                // Runs for every type-10 reply, success or not, after the list has been updated.
                CommUtil.onLoad(listView);
                break;
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        XLog.d("TEST", "刷新");
        // Back to page 1 with an emptied list, so the reply replaces the rows instead of extending
        // them.
        pageIndex = 1;
        data.clear();
        sub_model.ArticleCommentListCommon(10, this, shopId, pageSize, pageIndex, isOnlyShowPic, type, dialog);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        XLog.d("TEST", "加载更多");
        // Advances before the request, so after three load-mores from page 1 the request asks for
        // page 4.
        pageIndex++;
        sub_model.ArticleCommentListCommon(10, this, shopId, pageSize, pageIndex, isOnlyShowPic, type, dialog);
    }

    @Override
    public void onImageviewOnclick(FoodCommentBean.DatasBean in, int tag) {
        // Comments without pictures ignore the tap. pics is a comma-separated string, so
        // "a.jpg,b.jpg" becomes two entries, passed with tag to RouteUtils.lookBigImages.
        if (!TextUtils.isEmpty(in.getPics())) {
            imgimgs = in.getPics().split(",");
            RouteUtils.INSTANCE.lookBigImages(tag, new ArrayList<String>(Arrays.asList(imgimgs)));
        }


    }

    /**
     * listview点击事件
     */
    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                long arg3) {

        }
    };

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_btn1) {
            // Both tabs restart from page 1, clear the rows and scroll to the top before
            // requesting, so results of the other filter do not mix in; type is reset to 0 here,
            // dropping the value taken from the intent.
            pageIndex = 1;
            isOnlyShowPic = 0;
            type = 0;
            data.clear();
            listView.setSelection(0);
            sub_model.ArticleCommentListCommon(10, this, shopId, pageSize, pageIndex, isOnlyShowPic, type, dialog);
            setPageText(0);
        } else if (i == R.id.tv_btn2) {
            pageIndex = 1;
            // Same reset as the first tab, with isOnlyShowPic set to 1 to ask for comments with
            // pictures only.
            isOnlyShowPic = 1;
            type = 0;
            data.clear();
            listView.setSelection(0);
            sub_model.ArticleCommentListCommon(10, this, shopId, pageSize, pageIndex, isOnlyShowPic, type, dialog);
            setPageText(1);
        } else if (i == R.id.iv_back) {
            animFinish();
        }
    }

    /**
     * Colours the chosen tab huadong and the other black; tag 0 picks tv_btn1, tag 1 picks
     * tv_btn2, and any other value changes nothing.
     */
    public void setPageText(int tag) {
        switch (tag) {
            case 0:
                tv_btn2.setTextColor(getResources().getColor(R.color.black));
                tv_btn1.setTextColor(getResources().getColor(R.color.huadong));
                break;
            case 1:
                tv_btn1.setTextColor(getResources().getColor(R.color.black));
                tv_btn2.setTextColor(getResources().getColor(R.color.huadong));
                break;
        }
    }
}
