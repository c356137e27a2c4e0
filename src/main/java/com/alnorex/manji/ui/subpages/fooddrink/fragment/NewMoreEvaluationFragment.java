/*
 * Lists a shop's food comments in a list that supports refresh and load-more, fetched 20 per page.
 * onCreateView sizes the list from the screen height, attaches an adapter over food_comment_data,
 * sends the first page request (type 10) and wires the refresh, load-more and image-click
 * callbacks. Each successful response appends its comments to that shared list. A refresh first
 * clears the list and resets pageIndex to 1, while load-more increments pageIndex. When a
 * successful response has no comments and none are held, an empty-state header is added once.
 */
package com.alnorex.manji.ui.subpages.fooddrink.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.FoodCommentAdapter;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.config.Constant;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.FoodCommentBean;
import com.alnorex.manji.model.SubpagesModel;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.views.DynamicListView;
import com.alnorex.manji.views.widget.tagview.CommentTagListView;
import com.alnorex.manji.views.widget.tagview.Tag;
import com.kotlin.base.utils.RouteUtils;
import com.kotlin.base.utils.ScreenUtils;
import com.kotlin.base.utils.ToastUtil;
import com.kotlin.base.utils.XLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 更多评价
 */
public class NewMoreEvaluationFragment extends Fragment implements IBusinessResponseListener<String>, FoodCommentAdapter.OnImageviewOncliclkListener, DynamicListView.DynamicListViewListener {

    private CommentTagListView mCommentTagListView;
    private DynamicListView floatListView;
    private List<Tag> mTags = null;
    private AlertDialog dialog;
    private SubpagesModel sub_model;
    private FoodCommentAdapter food_comment_adapter;
    /**
     * Owned here and shared with the adapter; responses append to it, and a refresh clears it.
     */
    private List<FoodCommentBean.DatasBean> food_comment_data;
    private String[] imgimgs;    // 大图图片  --> 字符串数组拆分
    private int pageSize = 20;
    /**
     * 1-based page number sent with each request; only onRefreshOrMore changes it.
     */
    private int pageIndex = 1;
    private int shopId = -1;
    private LinearLayout container;
    public static LinearLayout.LayoutParams viewpage_params_lay;
    private View bottom_bar;
    //是否是0评论   来控制 背景图
    private boolean isFirst;
    /**
     * Sent as 0 with every request; nothing here changes it.
     */
    private int isOnlyShowPic = 0;

    public NewMoreEvaluationFragment() {
        // Required empty public constructor
    }

    public static NewMoreEvaluationFragment newInstance() {
        NewMoreEvaluationFragment fragment = new NewMoreEvaluationFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_new_more_evaluation, container, false);
        init(view);
        initData();
        setListener();
        return view;
    }


    private void init(View v) {
        dialog = new SpotsDialog(getActivity());
        sub_model = new SubpagesModel(getActivity());
        //布局
        container = v.findViewById(R.id.container);
        //评论列表
        floatListView = v.findViewById(R.id.float_listview);
        //获取初始化时候的shop_id
        shopId = getActivity().getIntent().getIntExtra("shopId", -1);
        //动态适配高度
        //获取分辨率
        WindowManager wm = getActivity().getWindowManager();
        int height = wm.getDefaultDisplay().getHeight();
        int width = wm.getDefaultDisplay().getWidth();
        //获取 底部按钮 的高度
        int butsContainerHeight = (int) getResources().getDimension(R.dimen.buts_container_height);
        int title_barHeight = (int) getResources().getDimension(R.dimen.buts_container_height);
        int shopping_cart_height = (int) getResources().getDimension(R.dimen.shopping_cart_height);
        //数字为屏幕的高度 - 标题栏 -  按钮的
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (height - butsContainerHeight - CommUtil.getStatusBarHeight(getActivity()) - title_barHeight));
        LinearLayout.LayoutParams params_lay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (height - butsContainerHeight - CommUtil.getStatusBarHeight(getActivity())));
        floatListView.setLayoutParams(params);
        viewpage_params_lay = params_lay;
        container.setLayoutParams(params_lay);
        //初始化评论适配器
        food_comment_data = new ArrayList<>();
        // The adapter is built over the same list object that onBusinessResponse appends to, and
        // setList is then called with that list.
        food_comment_adapter = new FoodCommentAdapter(food_comment_data, getActivity());
        floatListView.setAdapter(food_comment_adapter);
    }

    /**
     * 网络请求回调
     *
     * @param result
     * @param type
     */
    @Override
    public void onBusinessResponse(String result, int type) {
        if (type == 10) {
            dialog.dismiss();
            // Both loading indicators are stopped before parsing, whatever the result, so a failed
            // or empty page still ends the spinner.
            endLoad();
            XLog.d("TEST", "评论列表数据" + result);
            Gson gson = new Gson();
            FoodCommentBean json = gson.fromJson(result, FoodCommentBean.class);
            if (json.getState() == 1) {
                XLog.d("TEST", "列表长度 = " + (json.getDatas() == null ? 0 : json.getDatas().size()));
                // New comments are appended after those already held, so load-more pages stack in
                // request order.
                if (json.getDatas() != null && json.getDatas().size() != 0) {
                    int len = json.getDatas().size();
                    for (int i = 0; i < len; i++) {
                        food_comment_data.add(json.getDatas().get(i));
                    }
                    //刷新列表
                    food_comment_adapter.setList(food_comment_data);
                } else {
                    if (food_comment_data == null || food_comment_data.size() == 0) {
                        // isFirst makes the empty-state header be added at most once; nothing here
                        // removes it once added.
                        if (!isFirst) {  // 保证只加载一次
                            isFirst = true;
                            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.activity_null_shop_comment, null);
                            // The header takes the full screen width and the screen height minus
                            // 300 pixels.
                            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ScreenUtils.INSTANCE.getScreenWidth(getActivity()), ScreenUtils.INSTANCE.getScreenHeight(getActivity()) - 300);
                            inflate.setLayoutParams(layoutParams);
                            floatListView.addHeaderView(inflate);
                            food_comment_adapter.notifyDataSetChanged();
                        }
                    }
                }
            } else {
                // On a state other than 1 the server's message is shown and the list is left
                // unchanged.
                ToastUtil.INSTANCE.toast(json.getMessage());
            }
        }
    }

    /**
     * 网络请求
     */
    private void initData() {
        //下载评论列表数据
        sub_model.ArticleCommentListCommon(10, this, shopId, pageSize, pageIndex, isOnlyShowPic, Constant.FOOD_DRINK_COMMENT_TYPE, dialog);
        food_comment_adapter.setonAdapterOnclick(this);
    }

    /**
     * 标签评论栏数据
     */
    public void setTagData() {
        LayoutInflater lif = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View headerView = lif.inflate(R.layout.listview_head_pingjia_layout, null);
        mCommentTagListView = headerView.findViewById(R.id.listview_head_tagview);
        //给适配器加上标头
        floatListView.addHeaderView(headerView);
        mTags = new ArrayList<>();
        int len = 5;
        for (int i = 0; i < len; i++) {
            Tag tag = new Tag();
            tag.setId(0);
            tag.setChecked(true);
            tag.setTitle("味道好" + i);
            mTags.add(tag);
        }
        mCommentTagListView.setTags(mTags);
    }

    private void setListener() {
        food_comment_adapter.setonAdapterOnclick(this);
        floatListView.setDoMoreWhenBottom(true);
        floatListView.setOnRefreshListener(this);
        floatListView.setOnMoreListener(this);
    }

    /**
     * 图片点击
     *
     * @param in
     * @param tag
     */
    @Override
    public void onImageviewOnclick(FoodCommentBean.DatasBean in, int tag) {
        // Pictures arrive as one comma-separated string; e.g. "a.jpg,b.jpg" becomes two entries,
        // handed over with the tapped tag.
        if (!TextUtils.isEmpty(in.getPics())) {
            //这里是字符串切割 用逗号分开
            imgimgs = in.getPics().split(",");
            RouteUtils.INSTANCE.lookBigImages(tag, new ArrayList<String>(Arrays.asList(imgimgs)));
        }
    }


    @Override
    public boolean onRefreshOrMore(DynamicListView dynamicListView, boolean isRefresh) {
        if (isRefresh) {
            XLog.d("TEST", "刷新");
            // Clearing before the request means the reply rebuilds the list from page 1 and does
            // not append to old comments.
            pageIndex = 1;
            food_comment_data.clear();
            sub_model.ArticleCommentListCommon(10, this, shopId, pageSize, pageIndex, isOnlyShowPic, Constant.FOOD_DRINK_COMMENT_TYPE, dialog);
        } else {
            XLog.d("TEST", "加载更多");
            // The page number advances before the request, e.g. from 1 to 2 on the first
            // load-more.
            pageIndex++;
            sub_model.ArticleCommentListCommon(10, this, shopId, pageSize, pageIndex, isOnlyShowPic, Constant.FOOD_DRINK_COMMENT_TYPE, dialog);
        }
        // Both branches return false after starting the request.
        return false;
    }

    public void endLoad() {
        // Both the refresh and the load-more indicator are stopped on every call, and any
        // exception from either is silently dropped.
        try {
            floatListView.doneRefresh();
            floatListView.doneMore();
        } catch (Exception e) {
        }
    }

}
