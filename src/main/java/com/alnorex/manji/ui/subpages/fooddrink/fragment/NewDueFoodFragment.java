/*
 * Shows a shop's ordering menu as two linked lists: a narrow category list on the left and a
 * sectioned product list on the right. onCreateView sizes both lists from the screen height,
 * requests the menu with request type 10 and registers a receiver for cart broadcasts.
 * onBusinessResponse parses the JSON, rebroadcasts it and builds both adapters over the category
 * list. flagArray holds one flag per category and marks the highlighted one; left clicks and
 * right-list scrolling both rewrite it. Cart broadcasts change product quantities in rightStr in
 * place and push the list back into the right adapter.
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
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.NewOrderedDinnerLeftAdapter;
import com.alnorex.manji.adapter.NewOrderedDinnerRightAdapter;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.NewOrderTakeEntity;
import com.alnorex.manji.entity.NewShopFoodData;
import com.alnorex.manji.model.SubpagesModel;
import com.alnorex.manji.ui.subpages.fooddrink.NewOrderBookingActivity;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.utils.GoodsAnimUtil;
import com.alnorex.manji.utils.ImageCompress;
import com.alnorex.manji.views.FloatListView;
import com.alnorex.manji.views.PinnedHeaderListView;
import com.kotlin.base.utils.XLog;

import java.util.List;

/**
 * 新的点餐 fragment
 */
public class NewDueFoodFragment extends Fragment implements IBusinessResponseListener<String>, NewOrderedDinnerLeftAdapter.OnOrderedDinnerLeftClickListener, NewOrderedDinnerRightAdapter.OnOrderedDinnerRightClickListener {

    private NewOrderedDinnerRightAdapter adapterRight;
    private NewOrderedDinnerLeftAdapter adapterLeft;
    private SubpagesModel model;
    private List<NewOrderTakeEntity.DatasBean.CategoryProductListBean> leftStr;
    private List<NewOrderTakeEntity.DatasBean.CategoryProductListBean> rightStr;
    private PinnedHeaderListView pinnedListView;
    private FloatListView leftListview;
    private Context context;
    private TextView buyNumView;
    private AlertDialog dialog;
    private NewOrderBookingActivity act;
    /**
     * One flag per category, with the selected index as the only true entry; the left adapter is
     * given this same array and reads it to draw the highlight.
     */
    private boolean[] flagArray;
    private LinearLayout container;
    /**
     * Static so the host activity's pager can use the same height; init sets it and also passes it
     * through NewOrderBookingActivity.setViewPageParams.
     */
    public static LinearLayout.LayoutParams viewpage_params_lay;
    /**
     * A left-list item click clears this so that the onScroll fired by its setSelection call does
     * not overwrite the clicked highlight; that onScroll call sets it back to true.
     */
    private boolean isScroll = true;
    /**
     * Stays -1 when the hosting Intent carries no shopId extra, and is passed unchanged to the
     * menu request.
     */
    private int shopId = -1;

    public NewDueFoodFragment() {
        // Required empty public constructor
    }

    public static NewDueFoodFragment newInstance() {
        NewDueFoodFragment fragment = new NewDueFoodFragment();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_new_due_food, container, false);
        // init must run before initData, because initData uses the model and shopId that init
        // sets.
        init(view);
        initData();
        setListener();
        // A receiver is registered on every view creation, and onDestroyView unregisters it, so
        // the two calls stay paired across view recreation.
        registerBoradcastReceiver();
        return view;
    }

    private void init(View v) {
        //点餐 商家id
        shopId = getActivity().getIntent().getIntExtra("shopId", -1);
        Log.e("test", "shopId " + shopId);
        model = new SubpagesModel(getActivity());
        leftListview = new FloatListView(getActivity());
        container = v.findViewById(R.id.container);
        leftListview = v.findViewById(R.id.float_listview_left);
        pinnedListView = v.findViewById(R.id.float_listview_right);

        //动态适配高度
        //获取分辨率
        WindowManager wm = this.getActivity().getWindowManager();
        int height = wm.getDefaultDisplay().getHeight();
        int width = wm.getDefaultDisplay().getWidth();
        //获取 底部按钮 的高度
        int butsContainerHeight = (int) getResources().getDimension(R.dimen.buts_container_height);
        int title_barHeight = (int) getResources().getDimension(R.dimen.buts_container_height);
        int shopping_cart_height = (int) getResources().getDimension(R.dimen.shopping_cart_height);
        //数字为屏幕的高度 - 标题栏 -  按钮的
        LinearLayout.LayoutParams paramsLeft = new LinearLayout.LayoutParams(width / 5, (height - butsContainerHeight - CommUtil.getStatusBarHeight(getActivity()) - title_barHeight - title_barHeight));
        LinearLayout.LayoutParams paramsReight = new LinearLayout.LayoutParams(width * 4 / 5, (height - butsContainerHeight - CommUtil.getStatusBarHeight(getActivity()) - title_barHeight - title_barHeight));
        // The container subtracts the title height once, so it is one title height taller than the
        // lists (1660 in the example above).
        LinearLayout.LayoutParams params_lay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (height - butsContainerHeight - CommUtil.getStatusBarHeight(getActivity()) - title_barHeight));
        viewpage_params_lay = params_lay;
        leftListview.setLayoutParams(paramsLeft);
        pinnedListView.setLayoutParams(paramsReight);
        container.setLayoutParams(params_lay);
        NewOrderBookingActivity.setViewPageParams(viewpage_params_lay);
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
        // The dialog is created once and reused; it stays visible until onBusinessResponse
        // dismisses it for a type 10 reply.
        if (dialog == null) {
            dialog = new SpotsDialog(getActivity());
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // 10 is the request type that onBusinessResponse matches to route the reply into
        // setListviewData.
        model.ShopDetailFood(10, this, shopId, dialog);
    }

    private void setListener() {

    }

    /**
     * 发送数据 包括 右边的数据  左边的分类数据
     */
    public void sendMessage(NewOrderTakeEntity in) {
        try {
            // Listeners for this action receive the parsed entity under "data" and type 0; any
            // exception is printed and swallowed, so the list setup after this call still runs.
            Intent mIntent = new Intent("com.alnorex.manji.DATA_REQUEST_SUCCESS");
            //传递的值
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", in);
            mIntent.putExtras(bundle);
            mIntent.putExtra("type", 0);
            //发送广播
            getActivity().sendBroadcast(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 左侧分类点击
     *
     * @param data
     * @param position
     */
    @Override
    public void onLeftAdapterClick(NewOrderTakeEntity.DatasBean.CategoryProductListBean data, int position) {
        // Same steps as the left list's item click listener, except that isScroll is left
        // unchanged.
        for (int i = 0; i < leftStr.size(); i++) {
            if (i == position) {
                flagArray[i] = true;
            } else {
                flagArray[i] = false;
            }
        }
        adapterLeft.notifyDataSetChanged();

        // Each earlier section takes its item count plus one header row; e.g. sections of 3 and 2
        // items with position 2 give (3+1)+(2+1) = 7, the first row of the third section.
        int rightSection = 0;
        for (int i = 0; i < position; i++) {
            rightSection += adapterRight.getCountForSection(i) + 1;
        }
        pinnedListView.setSelection(rightSection);
    }

    /**
     * 右侧添加 删除按钮 点击事件
     *
     * @param info
     * @param i    0代表点击项  1代表加入购物车按钮  2代表减  3 添加
     */
    @Override
    public void onRightAdapterClick(NewOrderTakeEntity.DatasBean.CategoryProductListBean.ProductListBean info, int i, View vi) {
        // Cases 0 and 2 do nothing here; quantity changes reach this fragment through the cart
        // broadcasts instead.
        switch (i) {
            case 0:

                break;
            case 1:
                //体验 动画 效果
                GoodsAnimUtil.setAnim(getActivity(), vi, NewOrderBookingActivity.tv_num);
                GoodsAnimUtil.setOnEndAnimListener(listener);
                break;
            case 2:

                break;
            case 3:
                //看是否弹出 弹窗
                ImageCompress.ShowDialogWithfood(getActivity(), info, NewOrderBookingActivity.tv_num);
                break;
        }
    }

    /**
     * 动画 结束
     */
    GoodsAnimUtil.OnEndAnimListener listener = new GoodsAnimUtil.OnEndAnimListener() {
        @Override
        public void onEndAnim() {

        }
    };

    /**
     * 网络请求 的 回调
     *
     * @param result
     * @param type
     */
    @Override
    public void onBusinessResponse(String result, int type) {
        // Only type 10 is handled; a reply of any other type is ignored and leaves the dialog
        // showing.
        if (type == 10) {
            dialog.dismiss();
            this.setListviewData(result);
        }
    }

    /**
     * leftListView：商城一级目录
     * pinnedListView：商品名称
     * right_adapter：商品名称适配器
     * left_adapter：商城一级目录适配器
     */

    public void setListviewData(String json) {
        Log.d("test", " 点餐 " + json);
        Gson gson = new Gson();
        // Lists and flags are replaced only when state is 1; otherwise the adapters below are
        // built from whatever lists are already held, and skipped if none are held yet.
        NewOrderTakeEntity in = gson.fromJson(json, NewOrderTakeEntity.class);
        if (in.getState() == 1) {
            sendMessage(in);
            // Both lists come from getCategoryProductList, so both adapters show the same
            // categories in the same order, and section indexes match left rows.
            leftStr = in.getDatas().getCategoryProductList();
            rightStr = in.getDatas().getCategoryProductList();
            // 默认初始选中第一个
            flagArray = new boolean[in.getDatas().getCategoryProductList().size()];
            for (int i = 0; i < in.getDatas().getCategoryProductList().size(); i++) {
                if (i == 0) {
                    flagArray[i] = true;
                } else {
                    flagArray[i] = false;
                }
            }
        }
        if (rightStr == null || leftStr == null) {
            return;
        }

        // Both adapters and all listeners are rebuilt on every handled response, so a later reply
        // replaces the whole menu view.
        adapterRight = new NewOrderedDinnerRightAdapter(rightStr, getActivity());
        pinnedListView.setAdapter(adapterRight);
        adapterRight.setAdapterRightClickListener(this);

        adapterLeft = new NewOrderedDinnerLeftAdapter(leftStr, getActivity(), flagArray);
        leftListview.setAdapter(adapterLeft);
        adapterLeft.setAdapterLeftClickListener(this);

        leftListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position,
                                    long arg3) {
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
                for (int i = 0; i < position; i++) {
                    rightSection += adapterRight.getCountForSection(i) + 1;
                }
                pinnedListView.setSelection(rightSection);
            }
        });
        // 右侧列表滑动时联动左侧列表
        pinnedListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // y remembers the last highlighted section and x the current one; z is never changed
            // here and stays 0.
            int y = 0;
            int x = 0;
            int z = 0;

            @Override
            public void onScrollStateChanged(AbsListView arg0, int scrollState) {
                switch (scrollState) {
                    // Only the idle state is handled: resting at the right list's last row moves
                    // the left list to position 130, and resting at its first row returns the left
                    // list to the top.
                    case OnScrollListener.SCROLL_STATE_IDLE:
                        // 控制左侧列表最后一个child的时候
                        if (pinnedListView.getLastVisiblePosition() == (pinnedListView
                                .getCount() - 1)) {
                            leftListview.setSelection(130);
                        }
                        // 控制左侧列表第一个child的时候
                        if (pinnedListView.getFirstVisiblePosition() == 0) {
                            leftListview.setSelection(0);
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Maps the first visible right row to its section and highlights that category;
                // notifyDataSetChanged runs only when the section differs from y, so scrolling
                // within a section does not redraw the left list.
                if (isScroll) {
                    for (int i = 0; i < rightStr.size(); i++) {
                        if (i == adapterRight
                                .getSectionForPosition(pinnedListView
                                        .getFirstVisiblePosition())) {
                            flagArray[i] = true;
                            x = i;
                        } else {
                            flagArray[i] = false;
                        }
                    }
                    if (x != y) {
                        adapterLeft.notifyDataSetChanged();
                        y = x;
                        // Because z is 0, these calls return the left list to its first row when
                        // the new section equals the first or last visible left row.
                        if (y == leftListview.getLastVisiblePosition()) {
                            leftListview.setSelection(z);
                        }
                        if (x == leftListview.getFirstVisiblePosition()) {
                            leftListview.setSelection(z);
                        }
                        //当滑动到最底部的时候 设置listview为最下方
                        if (firstVisibleItem + visibleItemCount == totalItemCount - 1) {
                            leftListview.setSelection(130);
                        }
                    }
                } else {
                    isScroll = true;
                }
            }
        });
    }

    /**
     * 动态注册：添加购物车 广播 ==> 主要针对 右侧列表 点击加减按钮 增加 删除商品 or 清除购物车
     */
    private void registerBoradcastReceiver() {
        // Each of these five actions is handled in mBroadcastReceiver below; actions outside this
        // filter never reach it.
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
            String action = intent.getAction();
            // The actions are tested with separate ifs, and an intent has one action, so at most
            // one branch runs.
            if (action.equals("com.alnorex.manji.CLEAN_SHOPPING_CAR")) { // 来了广播
                cleanData();
            }
            //添加 底部动画
            if (action.equals("com.alnorex.manji.SHOPPING_CAR_ADD")) {  //  来了广播

                NewShopFoodData data = (NewShopFoodData) intent.getSerializableExtra("data");
                // The new quantity is the sender's cart count plus one, e.g. carCount 2 becomes 3;
                // the remove branch below subtracts one instead.
                int sum = data.getCarCount() + 1;
                updateData(sum, data.getID());
            }
            if (action.equals("com.alnorex.manji.SHOPPING_CAR_RMOVE")) {  //  来了广播
                NewShopFoodData data = (NewShopFoodData) intent.getSerializableExtra("data");
                int sum = data.getCarCount() - 1;
                updateData(sum, data.getID());
            }
            if (action.equals("com.alnorex.manji.ADD_DETAIL_SHOPPING_CAR")) { // 来了广播
                NewOrderTakeEntity.DatasBean.CategoryProductListBean.ProductListBean dataBooking = (NewOrderTakeEntity.DatasBean.CategoryProductListBean.ProductListBean) intent.getSerializableExtra("data");
                // The detail actions send a ProductListBean whose getNumber is used as the new
                // quantity as-is, for both adding and removing.
                int sum = dataBooking.getNumber();
                updateData(sum, dataBooking.getID());
            }
            if (action.equals("com.alnorex.manji.RMOVE_DETAIL_SHOPPING_CAR")) { // 来了广播
                NewOrderTakeEntity.DatasBean.CategoryProductListBean.ProductListBean dataBooking = (NewOrderTakeEntity.DatasBean.CategoryProductListBean.ProductListBean) intent.getSerializableExtra("data");
                int sum = dataBooking.getNumber();
                updateData(sum, dataBooking.getID());
            }
        }
    };

    /**
     * 改变订单的数量
     *
     * @param sum
     */
    public void updateData(int sum, int id) {
        // Sets the quantity on every product whose ID matches, in every category, so a product
        // listed under two categories is updated in both; rightStr and adapterRight must already
        // be set by setListviewData.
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

    public void cleanData() {
        XLog.e("test", "点餐清除广播");
        // Sets every product's quantity to 0 across all categories, then refreshes the right list
        // once.
        int len = rightStr.size();
        for (int i = 0; i < len; i++) {
            for (int k = 0; k < rightStr.get(i).getProductList().size(); k++) {
                rightStr.get(i).getProductList().get(k).setNumber(0);
            }
        }
        adapterRight.setList(rightStr);
    }


}
