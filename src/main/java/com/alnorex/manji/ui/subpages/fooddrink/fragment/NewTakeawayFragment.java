/*
 * Shows a shop's takeaway menu in two linked lists: categories on the left and a pinned-header
 * list of each category's products on the right. When the view is created, the fragment sizes the
 * lists from the screen, shows a loading dialog and asks SubpagesModel for the shop data as
 * request type 10. The JSON reply is parsed with Gson, broadcast to the rest of the app, and bound
 * to both adapters. The shared flagArray marks the highlighted category: a left click jumps the
 * right list to that section, and scrolling the right list moves the highlight. A broadcast
 * receiver, registered with the view and unregistered in onDestroyView, keeps product counts in
 * step with cart actions.
 */
package com.alnorex.manji.ui.subpages.fooddrink.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.NewOrderedDinnerRightAdapter;
import com.alnorex.manji.adapter.NewTakeawayLeftAdapter;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.NewOrderTakeEntity;
import com.alnorex.manji.entity.NewShopFoodData;
import com.alnorex.manji.model.SubpagesModel;
import com.alnorex.manji.ui.subpages.fooddrink.NewTakeawayActivity;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.utils.GoodsAnimUtil;
import com.alnorex.manji.utils.ImageCompress;
import com.alnorex.manji.views.FloatListView;
import com.alnorex.manji.views.PinnedHeaderListView;
import com.kotlin.base.utils.XLog;

import java.util.List;

/**
 * Acts as the model's response listener and as the click listener for both list adapters, so every
 * callback lands back in this one fragment.
 */
public class NewTakeawayFragment extends Fragment implements IBusinessResponseListener<String>, NewOrderedDinnerRightAdapter.OnOrderedDinnerRightClickListener, NewTakeawayLeftAdapter.OnNewTakeawayLeftClickListener {

    /**
     * Holds the fragment itself; it is assigned in init.
     */
    private NewTakeawayFragment context;
    private FloatListView leftListview;
    /**
     * leftStr and rightStr are both assigned from getCategoryProductList() of the same parsed
     * response, one entry per category.
     */
    private List<NewOrderTakeEntity.DatasBean.CategoryProductListBean> leftStr;
    private List<NewOrderTakeEntity.DatasBean.CategoryProductListBean> rightStr;
    /**
     * Set false just before a left-item jump so that the next onScroll call only resets it instead
     * of recomputing the highlight.
     */
    private boolean isScroll = true;
    private PinnedHeaderListView pinnedListView;
    private SubpagesModel model;
    private AlertDialog dialog;
    /**
     * One flag per category, with exactly one set true to mark the highlighted left row; the same
     * array is handed to the left adapter, which reads it after notifyDataSetChanged.
     */
    private boolean[] flagArray;
    /**
     * Stays -1 when the host activity's intent carries no "shopId" extra.
     */
    private int shopId = -1;
    private NewTakeawayActivity activity;
    private NewOrderedDinnerRightAdapter adapterRight;
    private NewTakeawayLeftAdapter adapterLeft;
    private TextView buyNumView;
    private TextView rightBar;
    /**
     * Static, so the list-area size from the latest init is visible without an instance; init also
     * hands it to the host activity.
     */
    public static LinearLayout.LayoutParams viewpage_params_lay;
    private LinearLayout container;

    /**
     * Takes no arguments; the shop id is read from the host activity's intent instead.
     */
    public static NewTakeawayFragment newInstance() {
        final NewTakeawayFragment fragment = new NewTakeawayFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init must run before initData, because initData relies on model and shopId set there;
        // the receiver registered last is removed in onDestroyView.
        View view = inflater.inflate(R.layout.fragment_new_takeaway, container, false);
        init(view);
        initData();
        setListener();
        registerBoradcastReceiver();
        return view;
    }

    private void init(View v) {
        context = this;
        shopId = getActivity().getIntent().getIntExtra("shopId", -1);
        Log.e("test", "shopId " + shopId);
        model = new SubpagesModel(getActivity());
        leftListview = new FloatListView(getActivity());
        container = (LinearLayout) v.findViewById(R.id.container);
        leftListview = (FloatListView) v.findViewById(R.id.float_listview_left);
        pinnedListView = (PinnedHeaderListView) v.findViewById(R.id.float_listview_right);

        //动态计算列表在窗口中的高度
        WindowManager wm = getActivity().getWindowManager();
        int height = wm.getDefaultDisplay().getHeight();
        int width = wm.getDefaultDisplay().getWidth();
        int butsContainerHeight = (int) getResources().getDimension(R.dimen.buts_container_height);
        int title_barHeight = (int) getResources().getDimension(R.dimen.buts_container_height);
        int i = (int) getResources().getDimension(R.dimen.shopping_cart_height);
        // Each list gets the screen height minus the button bar, the status bar and twice
        // title_barHeight. For example, height 1920, bar 100, status 60 and title 100 give 1560;
        // width 1080 splits into 216 on the left and 864 on the right.
        LinearLayout.LayoutParams paramsLeft = new LinearLayout.LayoutParams(width / 5, height - butsContainerHeight - CommUtil.getStatusBarHeight(getActivity()) - title_barHeight - title_barHeight);
        LinearLayout.LayoutParams paramsReight = new LinearLayout.LayoutParams(width * 4 / 5, height - butsContainerHeight - CommUtil.getStatusBarHeight(getActivity()) - title_barHeight - title_barHeight);
        // The container subtracts title_barHeight only once, so in the same example it gets 1660.
        LinearLayout.LayoutParams params_lay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height - butsContainerHeight - CommUtil.getStatusBarHeight(getActivity()) - title_barHeight);
        viewpage_params_lay = params_lay;
        leftListview.setLayoutParams(paramsLeft);
        pinnedListView.setLayoutParams(paramsReight);
        container.setLayoutParams(params_lay);
        // The cast requires the host to be a NewTakeawayActivity; any other host throws
        // ClassCastException here.
        activity = (NewTakeawayActivity) getActivity();
        activity.setViewPageParams(viewpage_params_lay);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        getActivity().unregisterReceiver(mBroadcastReceiver);
        super.onDestroyView();
    }

    private void initData() {
        // The dialog is created once and reused, and it is only shown if it is not already
        // visible.
        if (dialog == null) {
            dialog = new SpotsDialog(getActivity());
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // Type 10 tags this request; onBusinessResponse matches on it, and the dialog is passed
        // along to the model as well.
        model.ShopDetailDistribution(10, this, shopId,dialog);
    }

    private void setListener() {
    }


    @Override
    public void onBusinessResponse(String result, int type) {
        // Replies with any other type are ignored and leave the dialog as it is.
        if (type == 10) {
            dialog.dismiss();
            setListviewData(result);

        }
    }

    /**
     * Sends the whole parsed entity under "data", with type 0, to any receiver of this action; any
     * exception is printed and swallowed.
     */
    public void sendMessage(NewOrderTakeEntity in){
        try {
            Intent mIntent = new Intent("com.alnorex.manji.DATA_REQUEST_SUCCESS");
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", in);
            mIntent.putExtras(bundle);
            mIntent.putExtra("type",0);
            getActivity().sendBroadcast(mIntent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setListviewData(String json) {
        Gson gson = new Gson();
        NewOrderTakeEntity in = gson.fromJson(json, NewOrderTakeEntity.class);
        // When state is not 1, leftStr, rightStr and flagArray keep their earlier values, and the
        // adapters below are built from those.
        if (in.getState() == 1) {
            sendMessage(in);
            leftStr = in.getDatas().getCategoryProductList();
            rightStr = in.getDatas().getCategoryProductList();

            // The first category starts highlighted; three categories give [true, false, false].
            flagArray = new boolean[in.getDatas().getCategoryProductList().size()];
            for (int i = 0; i < in.getDatas().getCategoryProductList().size(); i++) {
                if (i == 0) {
                    flagArray[i] = true;
                } else {
                    flagArray[i] = false;
                }
            }

        }

        adapterRight = new NewOrderedDinnerRightAdapter(rightStr, getActivity());
        pinnedListView.setAdapter(adapterRight);
        adapterRight.setAdapterRightClickListener(this);

        adapterLeft = new NewTakeawayLeftAdapter(leftStr, getActivity(), flagArray);
        leftListview.setAdapter(adapterLeft);
        adapterLeft.setAdapterLeftClickListener(this);


        leftListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view,
                                    int position, long arg3) {
                // Suppresses the highlight recomputation in the scroll callback triggered by the
                // setSelection below.
                isScroll = false;

                for (int i = 0; i < leftStr.size(); i++) {
                    if (i == position) {
                        flagArray[i] = true;
                    } else {
                        flagArray[i] = false;
                    }
                }
                adapterLeft.notifyDataSetChanged();
                int rightSection = 0;
                // Each right section takes its item count plus one header row. With sections of 3
                // and 5 items, a click on position 2 gives (3+1)+(5+1)=10, the third section's
                // header.
                for (int i = 0; i < position; i++) {
                    rightSection += adapterRight.getCountForSection(i) + 1;
                }
                pinnedListView.setSelection(rightSection);

            }
        });
        pinnedListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            // y is the last highlighted section and x the current one; z is never reassigned, so
            // setSelection(z) moves the left list to its first row.
            int y = 0;
            int x = 0;
            int z = 0;

            @Override
            public void onScrollStateChanged(AbsListView arg0, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Once scrolling stops, reaching the last right row or returning to the first
                    // right row moves the left list's selection.
                    if (pinnedListView.getLastVisiblePosition() == (pinnedListView.getCount() - 1)) {
                        leftListview.setSelection(130);
                    }
                    if (pinnedListView.getFirstVisiblePosition() == 0) {
                        leftListview.setSelection(0);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (isScroll) {
                    if (rightStr != null && rightStr.size() >= 1) {
                        for (int i = 0; i < rightStr.size(); i++) {
                            // The highlighted category is the section that holds the first visible
                            // right row; every other flag is cleared.
                            if (i == adapterRight.getSectionForPosition(pinnedListView.getFirstVisiblePosition())) {

                                flagArray[i] = true;
                                x = i;
                            } else {
                                flagArray[i] = false;
                            }

                        }
                        // The left adapter is redrawn only when the section changes, not on every
                        // scroll frame.
                        if (x != y) {
                            adapterLeft.notifyDataSetChanged();
                            y = x;
                            // When the new highlight sits at either edge of the visible left rows,
                            // the left list is moved back with setSelection(z).
                            if (y == leftListview.getLastVisiblePosition()) {
                                leftListview.setSelection(z);
                            }
                            if (x == leftListview.getFirstVisiblePosition()) {
                                leftListview.setSelection(z);
                            }

                            if (firstVisibleItem + visibleItemCount == totalItemCount - 1) {
                                leftListview.setSelection(130);
                            }
                        }
                    }
                } else {
                    // Consumes the one skipped callback, so later user scrolls update the
                    // highlight again.
                    isScroll = true;

                }

            }
    });
    }

    /**
     * Passed to GoodsAnimUtil after an add animation; its callback does nothing.
     */
    GoodsAnimUtil.OnEndAnimListener listener = new GoodsAnimUtil.OnEndAnimListener() {
        @Override
        public void onEndAnim() {
        }
    };

    @Override
    public void onRightAdapterClick(NewOrderTakeEntity.DatasBean.CategoryProductListBean.ProductListBean info, int i, View vi) {
        // Code 1 animates from the tapped view to the host's tv_num counter, code 2 does nothing,
        // and code 3 opens the food dialog for info.
        switch (i) {
            case 1:
                if (activity != null) {
                    GoodsAnimUtil.setAnim(getActivity(), vi, activity.tv_num);
                }
                GoodsAnimUtil.setOnEndAnimListener(listener);
                break;
            case 2:

                break;
            case 3:
                if (activity != null) {
                    ImageCompress.ShowDialogWithfood(getActivity(), info, activity.tv_num);
                }
                break;
        }

    }

    @Override
    public void onLeftAdapterClick(List<NewOrderTakeEntity.DatasBean.CategoryProductListBean> data, int position) {

        // Unlike the item-click path, this leaves isScroll true, so the scroll caused by
        // setSelection also recomputes the highlight from the first visible row.
        for (int i = 0; i < leftStr.size(); i++) {
            if (i == position) {
                flagArray[i] = true;
            } else {
                flagArray[i] = false;
            }
        }
        adapterLeft.notifyDataSetChanged();
        int rightSection = 0;

        // Same offset sum as in onItemClick: item count plus one header row for each earlier
        // section.
        for (int i = 0; i < position; i++) {
            rightSection += adapterRight.getCountForSection(i) + 1;
            //+1 header
        }
        pinnedListView.setSelection(rightSection);

    }

    private void registerBoradcastReceiver() {
        // Five cart actions are received; on API 33 and above the receiver is registered with an
        // explicit flag argument.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.alnorex.manji.SHOPPING_CAR_ADD");
        myIntentFilter.addAction("com.alnorex.manji.SHOPPING_CAR_RMOVE");
        myIntentFilter.addAction("com.alnorex.manji.CLEAN_SHOPPING_CAR");
        myIntentFilter.addAction("com.alnorex.manji.ADD_DETAIL_SHOPPING_CAR");
        myIntentFilter.addAction("com.alnorex.manji.RMOVE_DETAIL_SHOPPING_CAR");
        // 注册广播
        if (Build.VERSION.SDK_INT >= 33) {
            // Context.RECEIVER_NOT_EXPORTED
            getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter, 0x4);
        } else {
            getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);
        }
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The checks are independent ifs, but each action string matches at most one of them.
            String action = intent.getAction();
            if (action.equals("com.alnorex.manji.CLEAN_SHOPPING_CAR")) {
                cleanData();
            }
            if (action.equals("com.alnorex.manji.SHOPPING_CAR_ADD")) {
                // The cart count in the broadcast is taken before the change, so it is incremented
                // here; a carCount of 2 is written back as 3.
                NewShopFoodData data = (NewShopFoodData) intent.getSerializableExtra("data");
                int sum = data.getCarCount();
                sum++;
                updateData(sum, data.getID());
            }
            if (action.equals("com.alnorex.manji.SHOPPING_CAR_RMOVE")) {
                NewShopFoodData data = (NewShopFoodData) intent.getSerializableExtra("data");
                // Same as the add path, but the count is decremented; a carCount of 2 becomes 1.
                int sum = data.getCarCount();
                sum--;
                updateData(sum, data.getID());
            }

            if (action.equals("com.alnorex.manji.ADD_DETAIL_SHOPPING_CAR")) {
                NewOrderTakeEntity.DatasBean.CategoryProductListBean.ProductListBean dataBooking = (NewOrderTakeEntity.DatasBean.CategoryProductListBean.ProductListBean) intent.getSerializableExtra("data");
                // Detail broadcasts carry the final number, which is written back unchanged.
                int sum = dataBooking.getNumber();
                updateData(sum, dataBooking.getID());
            }

            if (action.equals("com.alnorex.manji.RMOVE_DETAIL_SHOPPING_CAR")) {
                NewOrderTakeEntity.DatasBean.CategoryProductListBean.ProductListBean dataBooking = (NewOrderTakeEntity.DatasBean.CategoryProductListBean.ProductListBean) intent.getSerializableExtra("data");
                int sum = dataBooking.getNumber();
                updateData(sum, dataBooking.getID());
            }
    }
};

    /**
     * 更新详情列表中的数据
     *
     * @param sum
     * @param id
     */
    public void updateData(int sum, int id) {
        // Scans every category's product list and sets sum on each product whose ID matches,
        // including the same ID listed under several categories, then pushes rightStr back to the
        // right adapter.
        int len = rightStr.size();
        for (int i = 0; i < len; i++) {
            for (int k = 0; k < rightStr.get(i).getProductList().size(); k++) {
                if (rightStr.get(i).getProductList().get(k).getID() == id) {
                    rightStr.get(i).getProductList().get(k).setNumber(sum);
                }
            }
        }
        adapterRight.setList(rightStr);
    }

    public static double tayMsg = 0;


    /**
     * 清除详情列表中的数据
     */
    public void cleanData() {
        // Resets the number of every product in every category to 0, then refreshes the right
        // adapter.
        XLog.e("test", "点餐清除广播");
        int len = rightStr.size();
        for (int i = 0; i < len; i++) {
            for (int k = 0; k < rightStr.get(i).getProductList().size(); k++) {
                rightStr.get(i).getProductList().get(k).setNumber(0);
            }
        }
        adapterRight.setList(rightStr);
    }




}
