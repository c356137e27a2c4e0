/*
 * Shows the user's followed shops in a paged pull-to-refresh list and, when that list is empty, a
 * two-column grid of recommended goods as its empty view. Every network call goes through
 * UserInfoModel with this fragment as the listener, and onBusinessResponse routes each result by
 * its type code: 10 for a page of followed shops, 1 for an unfollow and 2 for recommendations. The
 * hosting CollectActivity drives multi-select deletion through setType, allSelectOnClick and
 * onDelete, and this fragment reports selection changes back to it. An EventBus event reloads the
 * first page.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.FollowShopAdapter;
import com.alnorex.manji.adapter.FollowShopYouLikeAdapter;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.EvenbusShoPattention;
import com.alnorex.manji.entity.product.WareRecommendInfo;
import com.alnorex.manji.logic.collect.entity.UserFavoritesShopListInfo;
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity;
import com.alnorex.manji.model.UserInfoModel;
import com.alnorex.manji.ui.main.MainActivity;
import com.alnorex.manji.utils.AppJumpUtil;
import com.alnorex.manji.utils.CommUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kotlin.base.data.protocol.BaseResponse;
import com.kotlin.base.utils.ActivityTaskManager;
import com.kotlin.base.utils.EmptyUtils;
import com.kotlin.base.utils.SPUtil;
import com.kotlin.base.utils.ScreenUtils;
import com.kotlin.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectShopFragment extends Fragment implements IBusinessResponseListener<String>, FollowShopYouLikeAdapter.OnItemonclicklistener {

    private FollowShopAdapter adapter;
    private XRecyclerView lvList;
    /**
     * Page size; a reply of exactly this many rows is taken to mean more pages may follow.
     */
    private int pageSize = 10;
    /**
     * One-based page number shared by refresh, load-more and the reply handler, which rolls it
     * back on failure.
     */
    private int pageIndex = 1;
    private List<UserFavoritesShopListInfo.DatasBean> data = new ArrayList<>();//关注数据集
    private UserInfoModel model;
    private SpotsDialog dialog;
    private LinearLayout layYouLike;
    FollowShopYouLikeAdapter adapterLike;
    /**
     * Read once from shared preferences in initView and passed with every shop-list request.
     */
    private String cood = "";
    private XRecyclerView listYouLike;
    List<WareRecommendInfo> list;
    private int null_type = 1;

    /**
     * When the tab becomes visible with a view, reuses loaded recommendations or fetches them if
     * no shops are followed, then hides the activity's right-hand text when the list is empty.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && getView() != null) {
            if (EmptyUtils.INSTANCE.isNotEmpty(list)){
                adapterLike.notifyDataSetChanged();
            }else {
                // Recommendations are only requested while the followed list is empty, since that
                // is the only time their grid is shown.
                if (data != null && data.size() <= 0) {
                    model.WareRecommendListGet(2, this, null_type);
                }

            }

            if (data.size() > 0) {
                ((CollectActivity) getActivity()).setHideRightText(false);
            } else {
                ((CollectActivity) getActivity()).setHideRightText(true);
            }

        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must finish before registering for events, because updateList calls initDta, which
        // touches the views created here.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.activity_collect_shop, null);
        initView(inflate);
        EventBus.getDefault().register(this);
        return inflate;
    }


    public void initView(View view) {
        lvList = (XRecyclerView) view.findViewById(R.id.lv_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        lvList.setLayoutManager(linearLayoutManager);
        // The model and dialog must exist before the initDta call at the end of this method.
        model = new UserInfoModel(getActivity());
        dialog = new SpotsDialog(getActivity());
        adapter = new FollowShopAdapter(data, 0);
        cood = SPUtil.INSTANCE.getString("cood", "");
        adapter.setOnItemClickListener(new FollowShopAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A non-empty detail URL takes priority; otherwise the jump is built from the
                // shop's type and ID.
                if (EmptyUtils.INSTANCE.isNotEmpty(data.get(position).getDetailsUrl())) {
                    AppJumpUtil.getInstance().AppJump(data.get(position).getDetailsUrl());
                } else {
                    CommUtil.shopSkip(getActivity(), data.get(position).getType(), data.get(position).getID());
                }

            }

            @Override
            public void onItemLongClick(final int position) {
                // Type 1 is delete mode, where rows are chosen by checkbox, so the single-delete
                // dialog is suppressed.
                if (getType() == 1) {
                    return;
                }
                final Dialog alertDialog = new Dialog(getActivity(), R.style.GoodsSpecDialog);
                Window window = alertDialog.getWindow();
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_long_click_delete, null);
                TextView tvDelete = (TextView) view.findViewById(R.id.tv_delete);

                window.setContentView(view);
                window.setGravity(Gravity.CENTER_VERTICAL);
                // Dialog spans the full screen width and wraps its content height.
                window.setLayout(ScreenUtils.INSTANCE.getScreenWidth(getActivity()), ViewGroup.LayoutParams.WRAP_CONTENT);

                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unfollows only this row's ID; the reply arrives as type 1 and reloads
                        // the first page.
                        model.UserFavorites(1, CollectShopFragment.this, 0, String.valueOf(data.get(position).getID()));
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

        lvList.setAdapter(adapter);
        lvList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and clears the activity's select-all state so it does
                // not carry into the reloaded rows.
                pageIndex = 1;
                initDta();
                ((CollectActivity) getActivity()).setState(false, 1);
                isAllSelects = false;
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                initDta();
            }
        });

        // The recommendation grid doubles as the shop list's empty view, with the empty-state
        // layout as its header.
        listYouLike = (XRecyclerView) view.findViewById(R.id.recl_listyoulike);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        listYouLike.setLayoutManager(gridLayoutManager);
        LinearLayout headerView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.activity_collect_shop_empty, null);
        listYouLike.addHeaderView(headerView);
        // Recommendations come in one batch, so the grid never loads more.
        listYouLike.setLoadingMoreEnabled(false);
        layYouLike = (LinearLayout) headerView.findViewById(R.id.llYouLike);
        // Kept hidden until a type 2 reply brings at least one item.
        layYouLike.setVisibility(View.GONE);
        list = new ArrayList<>();
        adapterLike = new FollowShopYouLikeAdapter(list, getActivity());
        adapterLike.setOnItemonclicklistener(this);
        listYouLike.setAdapter(adapterLike);
        // Pull-to-refresh on the grid reloads the followed-shop list, not the recommendations.
        listYouLike.setLoadingListener(listener);
        TextView guangguang = (TextView) headerView.findViewById(R.id.tvGoSee);
        guangguang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the whole activity stack before opening the main screen.
                ActivityTaskManager.INSTANCE.closeAllActivity();
                startActivity(new Intent(getActivity(), MainActivity.class));
                getActivity().finish();

            }
        });
        initDta();
    }

    /**
     * Same behaviour as the shop list's listener, attached to the recommendation grid so a refresh
     * from the empty state re-queries followed shops.
     */
    private XRecyclerView.LoadingListener listener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            pageIndex = 1;
            initDta();
            ((CollectActivity) getActivity()).setState(false, 1);
            isAllSelects = false;
        }

        @Override
        public void onLoadMore() {
            pageIndex++;
            initDta();
        }
    };

    /**
     * Requests the current pageIndex of followed shops; the first argument 10 matches the case 10
     * branch that handles the reply.
     */
    private void initDta() {
        // Re-set on every request so the grid takes the list's place whenever it ends up with no
        // rows.
        lvList.setEmptyView(listYouLike);
        model.UserFavoritesShopList(10, this, cood, "0", pageSize, pageIndex, dialog);

    }

    @Override
    public void onBusinessResponse(String result, int type) {
        // Ends refresh and load-more spinners for every reply type, including failures.
        onLoad();
        Gson gson = new Gson();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        switch (type) {
            case 1://取消关注(单个)
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") == 1) {
                        // After a successful unfollow, the list is reloaded from page 1 and delete
                        // mode is left.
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
            case 10:
                UserFavoritesShopListInfo browHistoryInfo = gson.fromJson(result, UserFavoritesShopListInfo.class);
                // Page 1 clears the old rows before the code is checked, so a failed first page
                // leaves the list empty.
                if (pageIndex == 1) {
                    data.clear();
                }
                if (browHistoryInfo.getCode() == 1) {
                    List<UserFavoritesShopListInfo.DatasBean> historyDatas = browHistoryInfo.getData();
                    if (historyDatas != null) {
                        data.addAll(historyDatas);
                        adapter.notifyDataSetChanged();
                        // A full page enables load-more; a shorter one, including zero rows,
                        // disables it.
                        if (historyDatas.size() == pageSize) {
                            lvList.setLoadingMoreEnabled(true);
                            // While select-all is active, the toggle is re-run after new rows
                            // arrive. They start unselected, so it selects everything: 10 selected
                            // plus 10 new ones gives 20 selected.
                            if (isAllSelects && pageIndex != 1) {
                                allSelectOnClick();
                            }

                        } else {
                            lvList.setLoadingMoreEnabled(false);
                            // An empty page adds no unselected rows, so the toggle would find all
                            // selected and clear them. The size check prevents that.
                            if (isAllSelects && pageIndex != 1 && historyDatas.size() > 0) {
                                allSelectOnClick();
                            }
                        }
                        // Recommendations are fetched here only on an empty first page, while
                        // visible, when the activity was opened with intent extra "type" equal to
                        // 1.
                        if (pageIndex == 1 && data.size() == 0 && getUserVisibleHint() && getActivity() != null && getActivity().getIntent().getIntExtra("type", 0) == 1) {
                            ((CollectActivity) getActivity()).setHideRightText(true);
                            model.WareRecommendListGet(2, this, null_type);
                            listYouLike.setPullRefreshEnabled(true);
                        }
                    } else {
                        adapter.notifyDataSetChanged();

                    }

                } else {
                    // A failed load-more rolls the page back, so the next pull asks for the same
                    // page again: a failure at page 3 returns to 2, and the next onLoadMore
                    // requests 3.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case 2:
                BaseResponse<List<WareRecommendInfo>> bean = gson.fromJson(result, new TypeToken<BaseResponse<List<WareRecommendInfo>>>() {
                }.getType());
                if (bean.getCode() == 1) {
                    if (bean.getData() != null) {
                        // Replaces the field, so later clicks in Onclick index the newly received
                        // list.
                        list = bean.getData();
                        // An empty list leaves the header's visibility as it was.
                        if (list.size() > 0) {

                            adapterLike.setList(list, getActivity());

                            layYouLike.setVisibility(View.VISIBLE);
                        }
                    } else {
                        layYouLike.setVisibility(View.GONE);
                    }


                } else {
                    // Any non-success reply shows the server's description as a toast.
                    ToastUtil.INSTANCE.toast("" + bean.getDesc());
                }


        }
    }

    private void onLoad() {
        // The recommendation grid is stopped too, since its pull-to-refresh also triggers
        // shop-list requests.
        lvList.refreshComplete();  //刷新控件
        lvList.loadMoreComplete();
        listYouLike.refreshComplete();
    }

    public List<UserFavoritesShopListInfo.DatasBean> getData() {
        return data;
    }

    /**
     * Values other than 0 and 1 are stored but leave the adapter unchanged.
     */
    private int type;//type为1代表是删除，其他是正常type

    public int getType() {
        return type;
    }

    public void setType(int type) {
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
     * True as soon as any row is selected; false for an empty list.
     */
    public boolean isSelect() {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()) {
                return true;
            }
        }

        return false;
    }

    boolean isAllSelects = false;

    /**
     * 控制全选框
     */
    public void allSelectOnClick() {
        // Acts as a toggle: if every row is selected it clears them all, otherwise it selects them
        // all. An empty list counts as all selected.
        boolean isAllSelect = true;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect() == false) {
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
        // Whether select-all should extend to later pages is taken from the activity's flag after
        // the toggle.
        if (((CollectActivity) getActivity()).getFlag()) {
            isAllSelects = true;
        } else {
            isAllSelects = false;
        }

    }


    /***
     * 删除选中的关注
     */
    public void onDelete() {
        String ids = "";
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()) {
                // Builds a comma-separated ID list, such as IDs 5 and 9 giving "5,9," before the
                // trailing comma is cut to "5,9".
                ids += data.get(i).getID() + ",";
            }
        }

        if (EmptyUtils.INSTANCE.isNotEmpty(ids)) {
            ids = ids.substring(0, ids.length() - 1);
        }
        // The reply comes back as type 1, which reloads page 1 and ends delete mode.
        model.UserFavorites(1, this, 0, ids);
    }


    //定义处理接收方法

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(EvenbusShoPattention evenbusShoPattention) {
        // Only events flagged as updates reload; the reload restarts at page 1.
        if (evenbusShoPattention.isUpdate()) {
            pageIndex = 1;
            initDta();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void Onclick(int position) {
        // The position is the one reported by the recommendation adapter and indexes the current
        // list field.
        startActivity(new Intent(getActivity(), NewGoodsDetailActivity.class)
                .putExtra("id", list.get(position).getId()));
    }
}
