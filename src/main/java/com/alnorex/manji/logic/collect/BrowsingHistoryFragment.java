/*
 * Shows the user's browsing history as a pull-to-refresh list loaded ten rows per page. When that
 * list is empty, a second list is shown in its place, with an empty-state header and recommended
 * goods. Every request goes through UserInfoModel, and every reply comes back to
 * onBusinessResponse, where the integer tag picks the handling: 10 for a history page, 1 for a
 * delete and 2 for recommendations. The fragment shares its row list with the adapter and keeps
 * the edit mode, the page index and the select-all state in fields. It casts its host activity to
 * CollectActivity, tells it about selection and delete results, and posts a CollectionEvent saying
 * whether any history exists.
 */
package com.alnorex.manji.logic.collect;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.BrowsingHistoryAdapter;
import com.alnorex.manji.adapter.FollowShopYouLikeAdapter;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.product.WareRecommendInfo;
import com.alnorex.manji.event.CollectionEvent;
import com.alnorex.manji.logic.collect.entity.BrowHistoryInfo;
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity;
import com.alnorex.manji.model.UserInfoModel;
import com.alnorex.manji.ui.main.MainActivity;
import com.alnorex.manji.utils.AppJumpUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kotlin.base.data.protocol.BaseResponse;
import com.kotlin.base.utils.ActivityTaskManager;
import com.kotlin.base.utils.EmptyUtils;
import com.kotlin.base.utils.ScreenUtils;
import com.kotlin.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BrowsingHistoryFragment extends Fragment implements IBusinessResponseListener<String>, FollowShopYouLikeAdapter.OnItemonclicklistener {

    private BrowsingHistoryAdapter adapter;
    private UserInfoModel model;
    private XRecyclerView lvList;

    /**
     * The page index starts at 1 and goes up by one on load-more; refresh and a successful delete
     * set it back to 1, and a failed reply sets it back by one.
     */
    private int pageSize = 10;
    private int pageIndex = 1;
    private SpotsDialog dialog;
    /**
     * The adapter is given this same list, so the rows are changed here and then shown by calling
     * notifyDataSetChanged.
     */
    private List<BrowHistoryInfo.DataBean> data = new ArrayList<>();
    /**
     * Edit mode: 1 means editing and 0 means not editing; a long click does nothing while editing.
     */
    private int type;


    private XRecyclerView listYouLike;
    private LinearLayout layYouLike;
    /**
     * Holds the recommended goods; the recommendation reply replaces it, and Onclick reads it by
     * position.
     */
    List<WareRecommendInfo> list;
    FollowShopYouLikeAdapter adapterLike;
    private int null_type = 1;
    /**
     * Remembers that select-all is on, so rows from later pages are selected as they arrive; it is
     * set from the host's flag and cleared on refresh.
     */
    boolean isAllSelects = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The getView check stops this from running before onCreateView has created model and
        // adapterLike.
        if (getUserVisibleHint() && getView() != null){
            if (EmptyUtils.INSTANCE.isNotEmpty(list)){
                adapterLike.notifyDataSetChanged();
            }else{
                // Recommendations are requested only when there is no history to show, since they
                // appear only in the empty view.
                if (data != null && data.size() <= 0){
                    model.WareRecommendListGet(2,this,null_type);
                }
            }

            if (data.size() > 0){
                ((CollectActivity)getActivity()).setHideRightText(false);
                EventBus.getDefault().post(new CollectionEvent(true));
            }else {
                ((CollectActivity)getActivity()).setHideRightText(true);
                EventBus.getDefault().post(new CollectionEvent(false));
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.activity_browsing_history, null);
        initView(inflate);
        return inflate;
    }

    /**
     * The order matters: model, the dialog and listYouLike must exist before the initDta call at
     * the end, which uses model and sets listYouLike as the empty view.
     */
    public void initView(View view) {
        lvList = (XRecyclerView) view.findViewById(R.id.lv_list);

        model = new UserInfoModel(getActivity());

        dialog = new SpotsDialog(getActivity());

        adapter = new BrowsingHistoryAdapter(data,0);
        adapter.setOnItemClickListener(new BrowsingHistoryAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A row with a details URL is opened through AppJumpUtil; otherwise the goods
                // detail screen opens with the row id passed as a long.
                if (EmptyUtils.INSTANCE.isNotEmpty(data.get(position).getDetailsUrl())){
                    AppJumpUtil.getInstance().AppJump(data.get(position).getDetailsUrl());
                }else {
                    Intent business = new Intent(getActivity(),
                            NewGoodsDetailActivity.class);
                    business.putExtra("id",(long) data.get(position).getId());
                    startActivity(business);
                }
            }

            @Override
            public void onItemLongClick(int position) {
                if (getType() == 1) {
                    return;
                }

                // A dialog as wide as the screen and centred vertically, offering to delete this
                // single row.
                Dialog alertDialog = new Dialog(getActivity(), R.style.GoodsSpecDialog);
                Window window = alertDialog.getWindow();
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_long_click_delete, null);

                TextView tvDelete = (TextView) view.findViewById(R.id.tv_delete);

                window.setContentView(view);

                window.setGravity(Gravity.CENTER_VERTICAL);
                window.setLayout(ScreenUtils.INSTANCE.getScreenWidth(getActivity()), FrameLayout.LayoutParams.WRAP_CONTENT);

                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The reply arrives in onBusinessResponse with tag 1, which reloads the
                        // list.
                        model.UserBrowsingHistoryDeletes(1,
                                BrowsingHistoryFragment.this,
                                data.get(position).getId() + "",
                                dialog);

                        alertDialog.dismiss();
                    }
                });

                alertDialog.show();
            }

            @Override
            public void isSelect(int position) {
                ((CollectActivity) getActivity()).setDeleteState(1);
            }

            @Override
            public void isAllSelect() {
                ((CollectActivity) getActivity()).setState(true, 0);
            }

            @Override
            public void isNotSelect() {
                ((CollectActivity) getActivity()).setState(false, 0);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        lvList.setLayoutManager(linearLayoutManager);

        lvList.setAdapter(adapter);

        lvList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh loads page 1 again and turns off both the host's select-all state and
                // the local one.
                pageIndex = 1;
                initDta();
                ((CollectActivity) getActivity()).setState(false, 1);
                isAllSelects = false;
            }

            @Override
            public void onLoadMore() {
                // The page index goes up before the request; if the reply reports a failure, it is
                // set back.
                pageIndex++;
                initDta();
            }
        });

        listYouLike = view.findViewById(R.id.recl_listyoulike);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity() , 2);

        listYouLike.setLayoutManager(gridLayoutManager);

        // The empty-state header sits above the recommendations; its "you may like" section stays
        // hidden until recommendations arrive.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.activity_collect_shop_empty, null);
        listYouLike.addHeaderView(layout);

        listYouLike.setLoadingMoreEnabled(false);

        layYouLike = layout.findViewById(R.id.llYouLike);
        layYouLike.setVisibility(View.GONE);

        ImageView iv_emptyimg = layout.findViewById(R.id.ivEmptyIcon);
        iv_emptyimg.setImageResource(R.mipmap.icon_browsing);//浏览足迹

        TextView tv_content = layout.findViewById(R.id.tvEmptyContent);
        tv_content.setText("还没有浏览过我们的商品吗？");
        list = new ArrayList<>();
        adapterLike = new FollowShopYouLikeAdapter(list,getActivity());
        adapterLike.setOnItemonclicklistener(this);
        listYouLike.setAdapter(adapterLike);

        // This shares the history paging logic, so pulling to refresh on the empty view reloads
        // history page 1, not the recommendations.
        listYouLike.setLoadingListener(listener);

        TextView guangguang =  layout.findViewById(R.id.tvGoSee);
        guangguang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空所有的Activity
                ActivityTaskManager.INSTANCE.closeAllActivity();
                startActivity(new Intent(getActivity(),MainActivity.class));
                getActivity().finish();
            }
        });


        initDta();
    }

    /**
     * The empty view is set again on each request, and the page request is sent with tag 10 using
     * the current pageSize and pageIndex.
     */
    public void initDta() {
        lvList.setEmptyView(listYouLike);

        model.UserBrowsingHistoryListGet(10, this,
                pageSize,
                pageIndex
        );
    }

    @Override
    public void onBusinessResponse(String result, int tag) {

        // Stops the refresh and load-more spinners for every reply, whatever its tag.
        onLoad();

        Gson gson = new Gson();
        // The loading dialog is passed to delete requests, so it is dismissed here once the reply
        // arrives.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        switch (tag) {
            case 1: //删除
                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    // A code of 1 means success: the list reloads from page 1, edit mode is turned
                    // off in both the adapter and the fragment, and the host is told the delete
                    // finished.
                    if (code == 1) {
                        pageIndex = 1;
                        initDta();

                        adapter.setType(0);
                        if (getActivity() != null) {
                            setType(0);
                            ((CollectActivity) getActivity()).deleteComplete();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 2://猜你喜欢
                // With a code of 1, a non-empty list shows the section, null data hides it, and an
                // empty list leaves its visibility unchanged; any other code shows the reply's
                // desc as a toast.
                BaseResponse<List<WareRecommendInfo>>bean = gson.fromJson(result,
                        new TypeToken<BaseResponse<List<WareRecommendInfo>>>(){}.getType());
                if (bean.getCode() == 1){

                    if (bean.getData() != null){
                        list = bean.getData();
                        if (list.size() > 0){
                            adapterLike.setList(list,getActivity());
                            layYouLike.setVisibility(View.VISIBLE);
                        }
                    }else {
                        layYouLike.setVisibility(View.GONE);
                    }
                }else {
                    ToastUtil.INSTANCE.toast(""+bean.getDesc());
                }
                break;
            case 10:
                lvList.refreshComplete();
                lvList.loadMoreComplete();
                BrowHistoryInfo browHistoryInfo = gson.fromJson(result, BrowHistoryInfo.class);
                // Page 1 clears the old rows before anything is checked, so a failed first page
                // leaves the list empty.
                if (pageIndex == 1) {
                    data.clear();
                }
                if (browHistoryInfo.getCode() == 1) {
                    // A null data field ends the handler early, so the change event is not posted.
                    if (browHistoryInfo.getData() == null) {
                        adapter.notifyDataSetChanged();
                        lvList.setEmptyView(listYouLike);
                        return;
                    }
                    List<BrowHistoryInfo.DataBean> historyDatas = browHistoryInfo.getData();
                    data.addAll(historyDatas);
                    adapter.notifyDataSetChanged();
                    // A full page of ten rows means more may exist; a shorter page turns off
                    // load-more. For example, 23 rows arrive as pages of 10, 10 and 3, and the
                    // third page turns it off.
                    if (historyDatas.size() == pageSize) {
                        lvList.setLoadingMoreEnabled(true);
                        // allSelectOnClick finds the new rows unselected, so it selects every row.
                        // Page 1 is skipped because it replaces the list rather than adding to it.
                        if (isAllSelects) {
                            if (pageIndex != 1) {
                                allSelectOnClick();
                            }
                        }
                    } else {
                        lvList.setLoadingMoreEnabled(false);
                        if (isAllSelects) {
                            // An empty extra page is skipped: every existing row would still be
                            // selected, and allSelectOnClick would then deselect them all.
                            if (pageIndex != 1 && historyDatas.size() > 0) {
                                allSelectOnClick();
                            }
                        }
                    }
                    if (data.size() > 0){
                        EventBus.getDefault().post(new CollectionEvent(true));
                    }else {
                        EventBus.getDefault().post(new CollectionEvent(false));
                    }

                    // An empty first page while the fragment is visible, in a host started with a
                    // type extra of 2, hides the host's right-hand text and fetches
                    // recommendations.
                    if (pageIndex == 1 && data.size() == 0
                            && getUserVisibleHint()
                            && getActivity() != null
                            && getActivity().getIntent().getIntExtra("type", 0) == 2) {
                        ((CollectActivity) getActivity()).setHideRightText(true);
                        model.WareRecommendListGet(2,this,null_type);
                        listYouLike.setPullRefreshEnabled(true);
                    }


                }else {
                    // Setting the page back means the next load-more asks for the same page again;
                    // page 1 is never set lower.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    adapter.notifyDataSetChanged();
                }
                break;

        }
    }

    /**
     * Ends the loading state on both lists.
     */
    private void onLoad() {
        lvList.refreshComplete();
        lvList.loadMoreComplete();
        listYouLike.refreshComplete();
    }

    public List<BrowHistoryInfo.DataBean> getData() {
        return data;
    }

    /**
     * @return 当前是否是编辑状态，1 表示是编辑状态，0 表示不是编辑状态
     */
    public int getType() {
        return type;
    }

    /**
     * 设置当前是否是编辑状态
     */
    public void setType(int type) {
        // Only the values 0 and 1 reach the adapter; any other value is stored but leaves the
        // adapter unchanged.
        this.type = type;
        if (adapter != null) {
            if (type == 0) {
                adapter.setType(0);
            } else if (type == 1) {
                adapter.setType(1);
            }
        }
    }

    /**
     * @return 是否有勾选 true ,表示有勾选 false，未勾选
     */
    public boolean isSelect() {
        // Returns true at the first selected row; an empty list gives false.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 全选或取消全选
     */
    public void allSelectOnClick() {
        // Works as a toggle: if every row is selected, all are deselected; otherwise all are
        // selected. An empty list counts as all selected, so it calls setState(false, 0).
        boolean isAllSelect = true;
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).isSelect()) {
                isAllSelect = false;
            }
        }
        if (isAllSelect) {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setSelect(false);
            }
            ((CollectActivity) getActivity()).setState(false, 0);
        } else {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setSelect(true);
            }
            ((CollectActivity) getActivity()).setState(true, 0);
        }

        adapter.notifyDataSetChanged();
        // The local select-all state follows the host's flag, not the toggle result above.
        boolean flag = ((CollectActivity) getActivity()).getFlag();
        if (flag){
            isAllSelects = true;
        }else {
            isAllSelects = false;
        }
    }

    /**
     * Joins the selected ids with commas and removes the last comma, so ids 5 and 9 become "5,9".
     * With nothing selected, an empty string is still sent with tag 1.
     */
    public void onDelete() {
        String ids = "";
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()) {
                ids += data.get(i).getId() + ",";
            }
        }
        if (EmptyUtils.INSTANCE.isNotEmpty(ids)) {
            ids = ids.substring(0, ids.length() - 1);
        }

        model.UserBrowsingHistoryDeletes(1,
                this,
                ids,
                dialog);
    }

    /**
     * Same paging behaviour as the history list's own listener, used for the empty view.
     */
    private XRecyclerView.LoadingListener listener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            pageIndex = 1;
            initDta();
            ((CollectActivity)getActivity()).setState(false, 1);
            isAllSelects = false;
        }

        @Override
        public void onLoadMore() {
            pageIndex++;
            initDta();
        }
    };

    @Override
    public void Onclick(int position) {
        // Opens the goods detail screen for the recommended item at this position in list.
        startActivity(new Intent(getActivity(), NewGoodsDetailActivity.class)
                .putExtra("id",list.get(position).getId()));
    }
}
