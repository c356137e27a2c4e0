/*
 * Shows one product's reviews in a single XRecyclerView, filtered by tags that the server sends
 * back with the text reviews. MyGoodsModel runs each request: code 10 asks for text reviews and
 * code 1 for photo reviews. Both replies come back to onBusinessResponse, which parses them with
 * Gson and fills either the comment adapter or the picture grid adapter. Tag clicks,
 * pull-to-refresh, load-more and setCurrentTag all set the shared paging state (pageIndex,
 * warePageIndex, textTag) before they send a request. update switches the one list between linear
 * and grid modes, and the first load waits until the fragment is visible and has a view.
 */
package com.alnorex.manji.ui.goods.goodsfragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.NewGoodsEvaluationAdapter;
import com.alnorex.manji.adapter.WareCommentPicsAdapter;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.DataBean;
import com.alnorex.manji.entity.TagBean;
import com.alnorex.manji.entity.WareCommentBean;
import com.alnorex.manji.entity.WareCommentPicsInfo;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.ui.listener.OnRecycleViewClickListener;
import com.alnorex.manji.utils.DensityUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kotlin.base.utils.EmptyUtils;
import com.kotlin.base.utils.RouteUtils;
import com.kotlin.base.utils.ToastUtil;
import com.kotlin.base.widgets.androidtagview.TagContainerLayout;
import com.kotlin.base.widgets.androidtagview.TagView;

import java.util.ArrayList;
import java.util.List;

public class NewGoodsEvaluationFragment extends Fragment implements XRecyclerView.LoadingListener,
        IBusinessResponseListener<String>, View.OnClickListener, NewGoodsEvaluationAdapter.OnImageClickListener {
    private AlertDialog dialog;
    private AlertDialog pingjiadialog;
    private XRecyclerView pingjia;
    private MyGoodsModel model;
    private LinearLayoutManager manager;
    private GridLayoutManager gridLayoutManager;
    private TagContainerLayout tagsView;
    private NewGoodsEvaluationAdapter adapter;
    private WareCommentPicsAdapter mAdapter;
    private ArrayList<WareCommentPicsInfo.DataBean> dataPices;
    private ImageView back_top, imag_expanse;
    private AppBarLayout appbar;
    private Context context;
    private List<DataBean> data;
    private View view;
    private View emptyview;
    private CoordinatorLayout coordin;
    private boolean isTagExpance;
    /**
     * Set true on each code-10 response so that the tag layout listener clamps the tags to three
     * lines only once per response.
     */
    private boolean isTagFirst;
    /**
     * Full line count of the tag view from the last layout pass; the expand button restores this
     * many lines.
     */
    private int lines = 0;
    private ViewTreeObserver.OnGlobalLayoutListener tagLayoutListener;
    /**
     * Position of the last handled tag click; -1 lets the very first click through.
     */
    private int currentClick = -1;
    /**
     * Selection state for each tag, built once from the first successful review response and kept
     * after that.
     */
    private List<TagBean> tagLists = new ArrayList<>();
    /**
     * Photo reviews are fetched 30 per page; text reviews use pageSize.
     */
    private int wareSize = 30;
    private int warePageIndex = 1;
    private long articleId = -1;
    private int loadType = 0;
    private int pageSize = 10;
    private int pageIndex = 1;
    /**
     * Tag text sent with every text-review request; an empty value selects no tag by name, so the
     * first tag is highlighted by default.
     */
    private String textTag = "";
    private String currentTextTag;

    public NewGoodsEvaluationFragment() {
    }

    /**
     * articleId is held only in a field, so an instance made through the no-argument constructor
     * requests reviews for -1.
     */
    @SuppressLint("ValidFragment")
    public NewGoodsEvaluationFragment(long articleId) {
        this.articleId = articleId;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 使用缓存后需要加上getView() != null，否则会有空指针
        if (this.getUserVisibleHint() && tagLists.size() == 0 && getView() != null) {
            //进行数据加载操作
            loadType = 0;
            // Loads only while tagLists is still empty, that is before any successful review
            // response, so showing the fragment again does not reload it.
            initdata();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching, as the fragment manager adds the returned view itself.
        view = inflater.inflate(R.layout.new_goods_evaluation_fragment, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Needs getActivity() to be non-null, since the model, both dialogs and both adapters are
     * built on that context.
     */
    public void initView(View view) {
        context = getActivity();
        model = new MyGoodsModel(context);
        dialog = new SpotsDialog(context);
        // Two progress dialogs: pingjiadialog goes with refresh and paging loads, and dialog goes
        // with tag clicks, setCurrentTag and photo requests; a review response dismisses both.
        pingjiadialog = new SpotsDialog(context);
        dataPices = new ArrayList<>();
        data = new ArrayList<>();
        back_top = view.findViewById(R.id.back_top);
        imag_expanse = view.findViewById(R.id.imag_expanse);
        imag_expanse.setOnClickListener(this);
        appbar = view.findViewById(R.id.appbar);
        tagsView = view.findViewById(R.id.tags);
        tagsView.setTagBorderRadius(2);
        coordin = view.findViewById(R.id.coordin);
        back_top.setOnClickListener(this);
        mAdapter = new WareCommentPicsAdapter(context, dataPices);
        //评价
        pingjia = view.findViewById(R.id.ll_pingjia);
        pingjia.setLoadingListener(this);
        pingjia.setPullRefreshEnabled(true);
        // Load-more stays off until a response brings a full page.
        pingjia.setLoadingMoreEnabled(false);
        adapter = new NewGoodsEvaluationAdapter(data);
        adapter.setOnImageClickListener(this);
        manager = new LinearLayoutManager(getActivity());
        // Three-column grid, used only in photo mode through update(1).
        gridLayoutManager = new GridLayoutManager(context, 3);
        pingjia.setLayoutManager(manager);
        pingjia.setAdapter(adapter);
        // The bottom bar is set as the list's empty view each time page 1 of reviews is loaded.
        emptyview = view.findViewById(R.id.bottom_bar);
    }

    //初始化数据
    private void initdata() {
        pingjia.setVisibility(View.VISIBLE);
        // Request code 10 sends the reply to the text-review branch, using the current pageSize,
        // pageIndex and textTag, so callers set these first.
        model.WareComment(10, this, articleId, pageSize, pageIndex, textTag, pingjiadialog);
    }

    private void getWareCommentPics() {
        // Request code 1 sends the reply to the photo branch.
        model.WareCommentPics(1, this, articleId, wareSize, warePageIndex, dialog);
    }

    @Override
    public void onBusinessResponse(String result, int requestCode) {
        if (pingjia == null) return;
        Gson gson = new Gson();
        switch (requestCode) {
            case 10:
                try {
                    // Parsing runs before the dialogs are dismissed, so a JsonSyntaxException
                    // skips the whole rest of this branch.
                    final WareCommentBean commentBean = gson.fromJson(result, WareCommentBean.class);
                    pingjiadialog.dismiss();
                    dialog.dismiss();
                    // Page 1 replaces the list and later pages are appended.
                    if (pageIndex == 1) {
                        data.clear();
                        pingjia.setEmptyView(emptyview);
                    }
                    List<DataBean> datas;
                    if (commentBean.getCode() == 1) {
                        datas = commentBean.getData().getList();
                        if (EmptyUtils.INSTANCE.isNotEmpty(datas)) {
                            // A full page suggests that more may follow. For example, 10 items
                            // turn load-more on and 7 items turn it off.
                            if (datas.size() >= 10) {
                                pingjia.setLoadingMoreEnabled(true);
                            } else {
                                pingjia.setLoadingMoreEnabled(false);
                            }
                            adapter.addDataAndNotify(datas);
                        } else {
                            // An empty page still notifies the adapter, so a list cleared before
                            // the request is redrawn as empty.
                            adapter.notifyDataSetChanged();
                            pingjia.setLoadingMoreEnabled(false);
                        }
                        final List<String> tags = commentBean.getData().getTags();
                        // Tags from later responses are ignored, which keeps the selection flags
                        // in tagLists.
                        if (tagLists.size() == 0) {
                            for (int i = 0; i < tags.size(); i++) {
                                TagBean bean = new TagBean();
                                bean.setTag(tags.get(i));
                                tagLists.add(bean);
                            }
                        }
                        tagsView.removeAllTags();
                        for (int i = 0; i < tagLists.size(); i++) {
                            // Only marks the tag matching textTag and clears none; setTagSelect
                            // and setCurrentTag do the clearing.
                            if (textTag.equals(tagLists.get(i).getTag())) {
                                tagLists.get(i).setIsSelect(1);
                            }
                        }
                        // If no tag is selected, the first one is. For example, with textTag "" on
                        // the first load, tag 0 ends up selected.
                        boolean unClick = false;
                        for (int i = 0; i < tagLists.size(); i++) {
                            if (tagLists.get(i).getIsSelect() == 1) {
                                unClick = true;
                            }
                        }
                        if (!unClick && tagLists.size() > 0) {
                            tagLists.get(0).setIsSelect(1);
                        }
                        // The tag colours are switched before every addTag call: selected tags get
                        // huadong on white text, and the others get color_ffe5e5 with read text.
                        for (int i = 0; i < tagLists.size(); i++) {
                            if (tagLists.get(i).getIsSelect() == 0) {
                                tagsView.setTagBackgroundColor(ContextCompat.getColor(context, R.color.color_ffe5e5));
                                tagsView.setTagTextColor(ContextCompat.getColor(context, R.color.read));
                            } else {
                                tagsView.setTagBackgroundColor(ContextCompat.getColor(context, R.color.huadong));
                                tagsView.setTagTextColor(ContextCompat.getColor(context, R.color.white));
                            }
                            tagsView.addTag(tagLists.get(i).getTag());
                        }
                        // The click listener is replaced on every successful review response.
                        tagsView.setOnTagClickListener(new TagView.OnTagClickListener() {
                            @Override
                            public void onTagClick(int childPosition, String text) {
                                // setCurrentTag also sets currentClick, so tapping the tag it
                                // picked does nothing.
                                if (currentClick == childPosition) {//避免重复进入请求
                                    return;
                                } else {
                                    currentClick = childPosition;
                                }
                                back_top.setVisibility(View.VISIBLE);
                                // Checks the tag text for substrings in a fixed order (全部, 好评, 中评,
                                // 差评, 晒图), so a tag containing more than one of them takes the
                                // first branch that matches.
                                if (text.contains("全部")) {
                                    setTagSelect(text);
                                    loadType = 0;
                                    // For the rating tags, textTag also keeps the tag text, so
                                    // refresh and paging send the same tag and it can be
                                    // re-selected after the next response.
                                    textTag = text;
                                    pageIndex = 1;
                                    // Returns the list to linear comment mode, in case the photo
                                    // tag had switched it to the grid.
                                    update(0);
                                    data.clear();
                                    // Passes text, which now equals textTag, and starts again from
                                    // page 1.
                                    model.WareComment(10, NewGoodsEvaluationFragment.this, articleId, pageSize, pageIndex, text, dialog);
                                } else if (text.contains("好评")) {
                                    setTagSelect(text);
                                    loadType = 1;
                                    textTag = text;
                                    pageIndex = 1;
                                    update(0);
                                    data.clear();
                                    model.WareComment(10, NewGoodsEvaluationFragment.this, articleId, pageSize, pageIndex, text, dialog);
                                } else if (text.contains("中评")) {
                                    loadType = 2;
                                    textTag = text;
                                    pageIndex = 1;
                                    setTagSelect(text);
                                    update(0);
                                    data.clear();
                                    model.WareComment(10, NewGoodsEvaluationFragment.this, articleId, pageSize, pageIndex, text, dialog);
                                } else if (text.contains("差评")) {
                                    loadType = 3;
                                    textTag = text;
                                    pageIndex = 1;
                                    setTagSelect(text);
                                    update(0);
                                    data.clear();
                                    model.WareComment(10, NewGoodsEvaluationFragment.this, articleId, pageSize, pageIndex, text, dialog);
                                } else if (text.contains("晒图")) {
                                    // Photo mode clears no text reviews. It resets warePageIndex,
                                    // asks for page 1 of pictures and switches the list to the
                                    // grid.
                                    loadType = 0;
                                    textTag = text;
                                    pageIndex = 1;
                                    setTagSelect(text);
                                    warePageIndex = 1;
                                    getWareCommentPics();
                                    update(1);
                                } else {
                                    loadType = 0;
                                    textTag = text;
                                    pageIndex = 1;
                                    setTagSelect(text);
                                    update(0);
                                    data.clear();
                                    model.WareComment(10, NewGoodsEvaluationFragment.this, articleId, pageSize, pageIndex, text, dialog);
                                }
                            }

                            @Override
                            public void onTagLongClick(int position, String text) {

                            }

                            @Override
                            public void onTagCrossClick(int position) {

                            }
                        });
                        // Collapsing to three lines happens once per response. After the first
                        // pass, isTagFirst stays false, so later layout passes leave the state the
                        // user chose alone. The listener from the previous response is removed
                        // before a new one is added.
                        isTagFirst = true;
                        if (tagLayoutListener != null) {
                            tagsView.getViewTreeObserver().removeOnGlobalLayoutListener(tagLayoutListener);
                        }
                        tagLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // For example, tags that need 5 lines are clamped to 3, and the
                                // expand button later sets maxLines back to 5.
                                lines = tagsView.getLines();
                                // If the user has expanded the tags, they stay expanded when a new
                                // response arrives.
                                if (lines > 3 && !isTagExpance && isTagFirst) {
                                    isTagFirst = false;
                                    tagsView.setMaxLines(3);
                                    tagsView.requestLayout();
                                    imag_expanse.setVisibility(View.VISIBLE);
                                    imag_expanse.setImageResource(R.mipmap.icon_comments_started);
                                }
                            }
                        };
                        tagsView.getViewTreeObserver().addOnGlobalLayoutListener(tagLayoutListener);
                    } else {
                        // On a code other than 1 the list is redrawn and the server's desc is
                        // shown as a toast.
                        adapter.notifyDataSetChanged();
                        ToastUtil.INSTANCE.toast(commentBean.getDesc());
                        // Page 1 is never stepped below 1; for example, a failed page 3 leaves
                        // pageIndex at 2.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    // The dialog and the refresh and load-more indicators are closed before
                    // parsing, so they close even if parsing fails.
                    dialog.dismiss();
                    onLoad();
                    final WareCommentPicsInfo datas = gson.fromJson(result, WareCommentPicsInfo.class);
                    if (datas.getCode() == 1) {
                        // Rebuilds the tag view from tagLists, where setTagSelect has already
                        // marked the photo tag.
                        tagsView.removeAllTags();
                        for (int i = 0; i < tagLists.size(); i++) {
                            if (tagLists.get(i).getIsSelect() == 0) {
                                tagsView.setTagBackgroundColor(ContextCompat.getColor(context, R.color.color_ffe5e5));
                                tagsView.setTagTextColor(ContextCompat.getColor(context, R.color.read));
                            } else {
                                tagsView.setTagBackgroundColor(ContextCompat.getColor(context, R.color.huadong));
                                tagsView.setTagTextColor(ContextCompat.getColor(context, R.color.white));
                            }
                            tagsView.addTag(tagLists.get(i).getTag());
                        }
                        if (EmptyUtils.INSTANCE.isNotEmpty(datas.getData())) {
                            // Page 1 of pictures replaces the grid and later pages are appended.
                            if (warePageIndex == 1) {
                                dataPices.clear();
                            }
                            int size = datas.getData().size();
                            for (int i = 0; i < size; i++) {
                                dataPices.add(datas.getData().get(i));
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // An empty first page shows the empty view. An empty later page turns
                            // load-more off.
                            if (warePageIndex == 1) {
                                dataPices.clear();
                                pingjia.setEmptyView(emptyview);
                            } else {
                                pingjia.setLoadingMoreEnabled(false);
                            }
                        }
                    } else {
                        ToastUtil.INSTANCE.toast(datas.getDesc());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Selects every tag whose text equals tag and clears all the others, so only the selection
     * flags change and the view is not redrawn here.
     */
    public void setTagSelect(String tag) {
        for (int i = 0; i < tagLists.size(); i++) {
            if (tag.equals(tagLists.get(i).getTag())) {
                tagLists.get(i).setIsSelect(1);
            } else {
                tagLists.get(i).setIsSelect(0);
            }
        }
    }

    /**
     * back_top scrolls everything back to the top, and imag_expanse toggles the tags between 3
     * lines and the full count held in lines.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_top) {
            setListViewPos();
        } else if (id == R.id.imag_expanse) {
            if (isTagExpance) {
                isTagExpance = false;
                imag_expanse.setImageResource(R.mipmap.icon_comments_started);
                tagsView.setMaxLines(3);
                tagsView.requestLayout();
            } else {
                isTagExpance = true;
                imag_expanse.setImageResource(R.mipmap.icon_comments_packup);
                tagsView.setMaxLines(lines);
                tagsView.requestLayout();
            }
        }
    }

    /**
     * Resets to page 1 and asks for it again. onLoad ends the refresh indicator right away instead
     * of waiting for the reply.
     */
    @Override
    public void onRefresh() {
        this.pageIndex = 1;
        initdata();
        onLoad();
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page before the request, and the response appends to the list. A reply
        // with another code steps pageIndex back.
        this.pageIndex++;
        initdata();
        onLoad();
    }

    /**
     * Ends both the load-more and the refresh indicators.
     */
    private void onLoad() {
        pingjia.loadMoreComplete();
        pingjia.refreshComplete();
    }

    /**
     * Photo-grid click handler, attached in update(1). It opens the carousel with the whole
     * picture list and the tapped position, which needs WareCommentPicsInfo.DataBean to be
     * Parcelable.
     */
    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View v, int postion) {
            WareCommentPicsInfo.DataBean dataBean = dataPices.get(postion);
            if (dataBean != null) {
                Bundle mBundle = new Bundle();
                mBundle.putParcelableArrayList("dataBean", dataPices);
                startActivity(new Intent(context, ActivityCommentCarousel.class)
                        .putExtra("position", postion)
                        .putExtras(mBundle));
            }
        }

    };
    /**
     * Refresh and paging handler for photo mode, set by update(1) in place of this fragment's own
     * handler.
     */
    private XRecyclerView.LoadingListener Lodinglistener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            // Clears the pictures before asking for page 1 again.
            dataPices.clear();
            warePageIndex = 1;
            getWareCommentPics();
        }

        @Override
        public void onLoadMore() {
            // warePageIndex is not stepped back when a reply fails.
            warePageIndex++;
            getWareCommentPics();
        }
    };

    /*
     * 重置列表
     */
    private void setListViewPos() {
        pingjia.scrollToPosition(0);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
        // Assumes that appbar sits in a CoordinatorLayout with an AppBarLayout.Behavior.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();

        int[] consumed = new int[2];

        behavior.onNestedPreScroll(coordin, appbar, null, 0, -1000, consumed);
        back_top.setVisibility(View.GONE);
        tagsView.setVisibility(View.VISIBLE);
    }

    /**
     * Flag 0 picks linear comment mode, with this fragment as the loading handler. Any other value
     * picks grid photo mode with Lodinglistener.
     */
    public void update(int flag) {
        if (flag == 0) {
            pingjia.setPadding(0, 0, 0, 0);
            pingjia.setLayoutManager(manager);
            // An adapter that has observers is still attached, so it only needs a notify;
            // otherwise it is set on the list again.
            if (!adapter.hasObservers()) {
                pingjia.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            pingjia.setLoadingListener(this);
        } else {
            // Adds 10 dp of right padding in grid mode only.
            pingjia.setPadding(0, 0, DensityUtil.dip2px(context, 10), 0);
            pingjia.setLayoutManager(gridLayoutManager);
            if (!mAdapter.hasObservers()) {
                pingjia.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
            pingjia.setLoadingListener(Lodinglistener);
            mAdapter.setOnRecycleViewClickListener(listener);
        }
    }

    /**
     * Selects a tag from outside the fragment and reloads its reviews, and it returns early when
     * the tag is already current.
     */
    public void setCurrentTag(String textTag) {
        if (this.textTag.equals(textTag)) return;
        loadType = 0;
        this.textTag = textTag;
        // Before the tags exist, only textTag is stored; the first review request sends it, and
        // the response then marks the matching tag.
        if (tagLists.size() == 0) return;
        for (int i = 0; i < tagLists.size(); i++) {
            if (textTag.equals(tagLists.get(i).getTag())) {
                currentClick = i;
                tagLists.get(i).setIsSelect(1);
            } else {
                tagLists.get(i).setIsSelect(0);
            }
        }
        data.clear();
        // Starts again from page 1, so the response replaces data.
        pageIndex = 1;
        // Does not call update(0), so the list keeps whatever mode it is in.
        model.WareComment(10, this, articleId, pageSize, pageIndex, textTag, dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list reference is dropped on destroy. Pending responses that arrive after this
        // point are ignored.
        if (pingjia != null) {
            //清除列表的绘制缓存
            pingjia.destroyDrawingCache();
            pingjia = null;
        }
    }

    /**
     * Thumbnail taps on a review and on its follow-up review both open the same large-image
     * browser at the tapped index.
     */
    @Override
    public void imageClick(int index, ArrayList<String> thumbnails) {
        imageBrowse(index, thumbnails);
    }

    @Override
    public void chaseImageClick(int index, ArrayList<String> thumbnails) {
        imageBrowse(index, thumbnails);
    }

    private void imageBrowse(int index, ArrayList<String> thumbnails) {
        RouteUtils.INSTANCE.lookBigImages(index, thumbnails);
    }
}
