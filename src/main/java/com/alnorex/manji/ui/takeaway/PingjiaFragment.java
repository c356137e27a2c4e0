/*
 * Shows a paged list of takeaway reviews with four filter tabs (all, good, middle, bad) and the
 * vote count for each. Every load, whether from lazy loading, a tab click, pull-to-refresh or
 * load-more, goes through initdata, which shows a progress dialog and asks MyGoodsModel for one
 * page. The reply comes back as JSON in onBusinessResponse, which fills in the counts and either
 * builds a new adapter or appends to the current one. The fields pageIndex, goodsComment, data and
 * isfrist hold the paging state these paths share. Setting data to null is what makes the next
 * successful reply start a fresh adapter rather than append.
 */
package com.alnorex.manji.ui.takeaway;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.MoreEvaluationAdapter;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.ArticleComment;
import com.alnorex.manji.entity.ArticleCommentData;
import com.alnorex.manji.entity.ArticleCommentJson;
import com.alnorex.manji.fragment.LazyFragment;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.xlistview.XListView;
import com.kotlin.base.utils.RouteUtils;
import com.kotlin.base.utils.SPUtil;
import com.kotlin.base.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own response listener, pull-list listener and image-click listener, so model
 * replies, list gestures and adapter taps all arrive in this class.
 */
public class PingjiaFragment extends LazyFragment implements IBusinessResponseListener<String>,
        XListView.IXListViewListener, MoreEvaluationAdapter.OnImageviewOncliclkListener {

    MoreEvaluationAdapter adapter;
    List<ArticleComment> data;

    private Context context;

    // 评价标签
    private RelativeLayout rlAll, rlGood, rlZhong, rlCha;
    XListView pingjia;
    private RelativeLayout bottom;
    private String[] imgs;
    private TextView allStr, allNum, goodStr, goodNum, zhongStr, zhongNum, chaStr, chaNum;


    private MyGoodsModel model;
    private AlertDialog dialog;

    /**
     * Filled from SPUtil in init (defaults 3 and 0) and passed unchanged with every request.
     */
    private int type = -1;
    private int typeValue = -1;
    private int pageSize = 20;
    /**
     * One-based page number; onLoadMore raises it, the tabs and refresh reset it to 1, and a
     * failed reply lowers it again.
     */
    private int pageIndex = 1;
    private int goodsComment = 0;           //评价的分类：0全部，1好评，2中评，3差评
    /**
     * True until a non-empty page arrives, so an empty reply can tell "no reviews at all" from "no
     * more pages".
     */
    private boolean isfrist = true;

    /**
     * Set only once the views are bound, so lazyLoad cannot reach the list or the labels before
     * they exist.
     */
    private boolean isPrepared;



    public static PingjiaFragment newInstance() {
        PingjiaFragment newFragment = new PingjiaFragment();
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_takeaway_pingjia, container, false);
        init(view);
        // Must be set before lazyLoad is called, otherwise the first visible load would return
        // early.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    private void init(View v) {
        context = getActivity();
        model = new MyGoodsModel(context);
        pingjia = (XListView) v.findViewById(R.id.ll_pingjia);
        pingjia.setXListViewListener(this);
        pingjia.setPullLoadEnable(true);
        pingjia.setPullRefreshEnable(true);

        bottom = (RelativeLayout) v.findViewById(R.id.rl_bottom);

        // Read on every view creation, so the request parameters follow whatever was last stored
        // under these keys.
        type = SPUtil.INSTANCE.getInt("takeawayType", 3);
        typeValue = SPUtil.INSTANCE.getInt("takeawaytypeValue", 0);
        // With type 1 the bottom bar is hidden; other values leave it as the layout defines it.
        if (type == 1) {
            bottom.setVisibility(View.GONE);
        }
        pingjia.setDivider(null);

        // 评价标签
        rlAll = (RelativeLayout) v.findViewById(R.id.rl_all);
        rlAll.setOnClickListener(listener);
        rlGood = (RelativeLayout) v.findViewById(R.id.rl_good);
        rlGood.setOnClickListener(listener);
        rlZhong = (RelativeLayout) v.findViewById(R.id.rl_zhong);
        rlZhong.setOnClickListener(listener);
        rlCha = (RelativeLayout) v.findViewById(R.id.rl_cha);
        rlCha.setOnClickListener(listener);

        allStr = (TextView) v.findViewById(R.id.tv_all);
        allNum = (TextView) v.findViewById(R.id.tv_allNum);
        goodStr = (TextView) v.findViewById(R.id.tv_good);
        goodNum = (TextView) v.findViewById(R.id.tv_goodNum);
        zhongStr = (TextView) v.findViewById(R.id.tv_zhong);
        zhongNum = (TextView) v.findViewById(R.id.tv_zhongNum);
        chaStr = (TextView) v.findViewById(R.id.tv_cha);
        chaNum = (TextView) v.findViewById(R.id.tv_chaNum);

    }

    /**
     * Creates the SpotsDialog once and reuses it, showing it only if it is not already up. The
     * model call passes 10 as the request code and this fragment as the listener, so the result
     * lands in onBusinessResponse.
     */
    private void initdata(int type,int typeValue, int pageSize, int pageIndex, int goodsComment) {
        if (dialog == null) {
            dialog = new SpotsDialog(getActivity());
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        model.ArticleCommentList(10, this, type,typeValue,pageSize,pageIndex,goodsComment);
    }

    /**
     * 评论列表
     * @param result
     * @param type
     */
    @Override
    public void onBusinessResponse(String result, int type) {
        // The dialog is dismissed before parsing, so it closes on both success and error states.
        dialog.dismiss();
        Gson gson = new Gson();
        ArticleCommentJson json = gson.fromJson(result, ArticleCommentJson.class);
        // A state of 1 means success; any other state shows the server message instead.
        if (json.getState() == 1) {
            ArticleCommentData da = json.getDatas();
            // The four counts are refreshed on every successful page, whichever tab is selected.
            allNum.setText(da.getAllVoteTimes() + "");
            goodNum.setText(da.getGoodsVoteTimes() + "");
            zhongNum.setText(da.getMidVoteTimes() + "");
            chaNum.setText(da.getBadVoteTimes() + "");
            if (da.getArticleCommentList() != null && da.getArticleCommentList().size() != 0) {
                // Load-more stays on while a page holds at least 10 items. For example, 12 items
                // keep it on and 7 turn it off.
                if (da.getArticleCommentList().size() >= 10) {
                    pingjia.setPullLoadEnable(true);
                } else {
                    pingjia.setPullLoadEnable(false);
                }
                isfrist = false;
                // A null list means paging was reset, so a new adapter is bound and its
                // image-click callback set; otherwise the page is appended to the existing
                // adapter.
                if (data == null) {
                    data = da.getArticleCommentList();
                    adapter = new MoreEvaluationAdapter(data, getActivity());
                    pingjia.setAdapter(adapter);
                    adapter.setonAdapterOnclick(this);
                    adapter.notifyDataSetChanged();

                } else {
                    adapter.addData(da.getArticleCommentList());
                }
            } else {
                // After a reset, an empty page clears the adapter and reports that there are no
                // reviews. Later in paging it only reports that loading is finished. Both cases
                // stop load-more.
                if (isfrist) {
                    pingjia.setAdapter(null);
                    pingjia.setPullLoadEnable(false);
                    ToastUtil.INSTANCE.toast("还没有收到评价哦!");
                } else {
                    ToastUtil.INSTANCE.toast("加载完毕!");
                    pingjia.setPullLoadEnable(false);
                }
            }
        } else {
            // Undoes the increment from onLoadMore so the same page is asked for again. For
            // example, a failed page 3 sets pageIndex back to 2, and the next pull requests 3
            // again. Page 1 is never lowered.
            if (pageIndex > 1) {
                pageIndex--;
            }
            ToastUtil.INSTANCE.toast(json.getMessage());
        }
    }

    /**
     * Each tab colors its own label and count with the highlight color and the other three black.
     * It then stores its filter code, clears data, sets isfrist and pageIndex 1, and reloads, so
     * the new filter always starts a fresh list.
     */
    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.rl_all) {
                allStr.setTextColor(getResources().getColor(R.color.huadong));
                allNum.setTextColor(getResources().getColor(R.color.huadong));
                goodStr.setTextColor(getResources().getColor(R.color.black));
                goodNum.setTextColor(getResources().getColor(R.color.black));
                zhongStr.setTextColor(getResources().getColor(R.color.black));
                zhongNum.setTextColor(getResources().getColor(R.color.black));
                chaStr.setTextColor(getResources().getColor(R.color.black));
                chaNum.setTextColor(getResources().getColor(R.color.black));
                goodsComment = 0;
                data = null;
                isfrist = true;
                pageIndex = 1;
                initdata(type, typeValue, pageSize, pageIndex, goodsComment);
            } else if (id == R.id.rl_good) {
                allStr.setTextColor(getResources().getColor(R.color.black));
                allNum.setTextColor(getResources().getColor(R.color.black));
                goodStr.setTextColor(getResources().getColor(R.color.huadong));
                goodNum.setTextColor(getResources().getColor(R.color.huadong));
                zhongStr.setTextColor(getResources().getColor(R.color.black));
                zhongNum.setTextColor(getResources().getColor(R.color.black));
                chaStr.setTextColor(getResources().getColor(R.color.black));
                chaNum.setTextColor(getResources().getColor(R.color.black));
                goodsComment = 1;
                data = null;
                isfrist = true;
                pageIndex = 1;
                initdata(type, typeValue, pageSize, pageIndex, goodsComment);
            } else if (id == R.id.rl_zhong) {
                allStr.setTextColor(getResources().getColor(R.color.black));
                allNum.setTextColor(getResources().getColor(R.color.black));
                goodStr.setTextColor(getResources().getColor(R.color.black));
                goodNum.setTextColor(getResources().getColor(R.color.black));
                zhongStr.setTextColor(getResources().getColor(R.color.huadong));
                zhongNum.setTextColor(getResources().getColor(R.color.huadong));
                chaStr.setTextColor(getResources().getColor(R.color.black));
                chaNum.setTextColor(getResources().getColor(R.color.black));
                goodsComment = 2;
                data = null;
                isfrist = true;
                pageIndex = 1;
                initdata(type, typeValue, pageSize, pageIndex, goodsComment);
            } else if (id == R.id.rl_cha) {
                allStr.setTextColor(getResources().getColor(R.color.black));
                allNum.setTextColor(getResources().getColor(R.color.black));
                goodStr.setTextColor(getResources().getColor(R.color.black));
                goodNum.setTextColor(getResources().getColor(R.color.black));
                zhongStr.setTextColor(getResources().getColor(R.color.black));
                zhongNum.setTextColor(getResources().getColor(R.color.black));
                chaStr.setTextColor(getResources().getColor(R.color.huadong));
                chaNum.setTextColor(getResources().getColor(R.color.huadong));
                goodsComment = 3;
                data = null;
                isfrist = true;
                pageIndex = 1;
                initdata(type, typeValue, pageSize, pageIndex, goodsComment);
            }
        }
    };


    /**
     * A full reset, like a tab click, but it keeps the current filter.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        data = null;
        isfrist = true;
        initdata(type, typeValue, pageSize, pageIndex, goodsComment);
        onLoad();

    }

    /**
     * Marks paging as started so an empty reply shows the finished message rather than the
     * no-reviews one.
     */
    @Override
    public void onLoadMore() {
        pageIndex++;
        isfrist = false;
        initdata(type, typeValue, pageSize, pageIndex, goodsComment);
        onLoad();
    }

    /**
     * Stops both the refresh and load-more indicators and stamps the current time as the refresh
     * time. It is called right after the request is sent, not when the reply arrives.
     */
    private void onLoad() {
        pingjia.stopRefresh();
        pingjia.stopLoadMore();
        Date dt = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        pingjia.setRefreshTime("刷新时间:" + dateFormat.format(dt));
    }

    /**
     * Opens the full-screen image viewer on the given list, starting at position.
     */
    private void imageBrower(int position, ArrayList<String> urls) {
        RouteUtils.INSTANCE.lookBigImages(position, urls);
    }

    @Override
    protected void lazyLoad() {
        // Loads only when the views are bound and the fragment is visible; lazyLoad is called from
        // onCreateView here and may also be called when visibility changes.
        if (!isPrepared || !isVisible) {
            return;
        }
        data = null;
        isfrist = true;
        pageIndex = 1;
        initdata(type, typeValue, pageSize, pageIndex, goodsComment);

    }

    @Override
    public void onImageviewOnclick(ArticleComment in, int tag) {
        // The pictures arrive as one comma-separated string, and tag is the index to open at. For
        // example, "a.jpg,b.jpg" with tag 1 opens the viewer on b.jpg.
        imgs = in.getPics().split(",");
        imageBrower(tag, new ArrayList<String>(Arrays.asList(imgs)));
    }
}
