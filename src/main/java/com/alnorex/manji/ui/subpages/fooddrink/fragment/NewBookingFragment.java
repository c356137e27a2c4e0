/*
 * Lists a shop's table-booking products in a FloatListView and lets each row toggle between booked
 * and not booked. shopId comes from the host activity's intent; onCreateView sizes the list and
 * container from the screen height, sends SubpagesModel.ShopDetailTable and registers a receiver
 * that onDestroyView unregisters. A successful reply replaces datas and the adapter and
 * rebroadcasts the whole reply within the app. Broadcasts from the cart flip one row by ID or
 * clear every selection, changing datas and passing it back through adapter.setList.
 */
package com.alnorex.manji.ui.subpages.fooddrink.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.NewBookingAdapter;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.NewBookingBean;
import com.alnorex.manji.entity.NewShopFoodData;
import com.alnorex.manji.model.SubpagesModel;
import com.alnorex.manji.ui.subpages.fooddrink.NewOrderBookingActivity;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.utils.GoodsAnimUtil;
import com.alnorex.manji.views.FloatListView;
import com.kotlin.base.utils.ToastUtil;
import com.kotlin.base.utils.XLog;

import java.util.List;

public class NewBookingFragment extends Fragment implements IBusinessResponseListener, NewBookingAdapter.OnAdapterClickListener {

    private LinearLayout container;
    private FloatListView floatListView;
    private NewBookingAdapter adapter;
    private SubpagesModel model;
    private AlertDialog dialog;
    /**
     * -1 until init reads the host activity's "shopId" extra, and -1 if that extra is missing.
     */
    private int shopId = -1;
    private TextView buyNumView;
    private LinearLayout.LayoutParams viewpage_params_lay;
    private OnLayoutParamsListener paramsListener;//加载控件布局的监听接口
    /**
     * Null until the first non-empty reply; updateData needs it set, while cleanData checks for
     * null.
     */
    private List<NewBookingBean.DatasBean.ProductListBean> datas;

    public NewBookingFragment() {
        // Required empty public constructor
    }

    public static NewBookingFragment newInstance() {
        NewBookingFragment fragment = new NewBookingFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_new_booking, container, false);
        // init has to run first, because initData uses the model and dialog it creates.
        init(view);
        initData();
        setListener();
        // Registered on the activity, so onDestroyView unregisters it to match.
        registerBoradcastReceiver();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView, so each created view registers and
        // unregisters the receiver once.
        getActivity().unregisterReceiver(mBroadcastReceiver);
        super.onDestroyView();
    }

    private void init(View v) {
        shopId = getActivity().getIntent().getIntExtra("shopId", -1);
        model = new SubpagesModel(getActivity());
        dialog = new SpotsDialog(getActivity());
        container = (LinearLayout) v.findViewById(R.id.container);
        floatListView = (FloatListView) v.findViewById(R.id.float_listview);
        WindowManager wm = getActivity().getWindowManager();
        int height = wm.getDefaultDisplay().getHeight();
        int width = wm.getDefaultDisplay().getWidth();
        int butsContainerHeight = (int) getResources().getDimension(R.dimen.buts_container_height);
        int title_barHeight = (int) getResources().getDimension(R.dimen.buts_container_height);
        int i = (int) getResources().getDimension(R.dimen.shopping_cart_height);
        // The list is one title bar shorter than the container. With a 1920 px screen, 120 px for
        // the buts_container_height dimension and a 60 px status bar: 1920 - 120 - 60 - 120 - 120
        // = 1500 px for the list and 1620 px for the container.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                height - butsContainerHeight - CommUtil.getStatusBarHeight(getActivity()) - title_barHeight
                        - title_barHeight);

        viewpage_params_lay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                height - butsContainerHeight - CommUtil.getStatusBarHeight(getActivity()) - title_barHeight);
        floatListView.setLayoutParams(params);
        container.setLayoutParams(viewpage_params_lay);
        // Hands the container's params to NewOrderBookingActivity through its static setter.
        NewOrderBookingActivity.setViewPageParams(viewpage_params_lay);

    }

    @Override
    public void onBusinessResponse(Object result, int type) {
        Gson gson = new Gson();
        NewBookingBean in = gson.fromJson((String) result, NewBookingBean.class);
        if (in.getState() == 1) {
            // An empty product list only toasts, leaving any earlier adapter and datas unchanged.
            if (in.getDatas().getProductList() == null || in.getDatas().getProductList().size() == 0) {
                ToastUtil.INSTANCE.toast("暂无订位信息");
            } else {
                datas = in.getDatas().getProductList();
                adapter = new NewBookingAdapter(in.getDatas().getProductList(), getActivity());
                floatListView.setAdapter(adapter);
                adapter.setAdapterClickListener(this);
                // The broadcast goes out only after the adapter has been set.
                sendMessage(in);
            }

        } else {
            ToastUtil.INSTANCE.toast(in.getMessage());
        }
    }

    public void sendMessage(NewBookingBean in) {
        // The whole reply travels as the Serializable extra "data" with type 0; setPackage limits
        // delivery to this app's own package.
        Intent mIntent = new Intent("com.alnorex.manji.BOOKING_DATA_REQUEST_SUCCESS");
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", in);
        mIntent.putExtras(bundle);
        mIntent.putExtra("type", 0);
        mIntent.setPackage(getActivity().getPackageName());
        getActivity().sendBroadcast(mIntent);
    }

    private void initData() {
        model.ShopDetailTable(10, this, shopId, dialog);
    }

    private void setListener() {

    }

    @Override
    public void onBtnAdapterClick(NewBookingBean.DatasBean.ProductListBean info, int position, TextView view) {
        if (info != null) {
            // select_state is read before it is flipped at the end: a selected row goes back to
            // the 预约 button, an unselected one shows 取消预约 and plays the add animation toward
            // NewOrderBookingActivity.tv_num. A null info is ignored.
            if (info.isSelect_state()) {
                view.setBackgroundResource(R.drawable.new_booking_listview_item_balance);
                view.setText("预约");
            } else {
                view.setBackgroundResource(R.drawable.listview_food_drink_item_not_balance);
                view.setText("取消预约");
                GoodsAnimUtil.setAnim(getActivity(), view, NewOrderBookingActivity.tv_num);
                GoodsAnimUtil.setOnEndAnimListener(listener);
            }
            info.setSelect_state(!info.isSelect_state());
        }
    }

    public interface OnLayoutParamsListener {
        void setLayoutParams(LinearLayout.LayoutParams params);
    }

    public void setLayoutParamsListener(OnLayoutParamsListener paramsListener) {
        this.paramsListener = paramsListener;
    }


    /**
     * 添加商品动画
     */
    GoodsAnimUtil.OnEndAnimListener listener = new GoodsAnimUtil.OnEndAnimListener() {
        @Override
        public void onEndAnim() {

        }
    };

    private void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.alnorex.manji.SHOPPING_CAR_RMOVE_BOOKING");
        myIntentFilter.addAction("com.alnorex.manji.CLEAN_SHOPPING_CAR");
        // From API 33 the overload with a flags argument is used; older versions take the
        // two-argument call.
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
            final String action = intent.getAction();
            // Intents without an action are ignored; the two actions are checked separately, and
            // only a NewShopFoodData extra leads to updateData.
            if (action == null) {
                return;
            }
            if (action.equals("com.alnorex.manji.CLEAN_SHOPPING_CAR")) {
                cleanData();
            }
            if (action.equals("com.alnorex.manji.SHOPPING_CAR_RMOVE_BOOKING")) {
                Object extra = intent.getSerializableExtra("data");
                if (extra instanceof NewShopFoodData) {
                    updateData(((NewShopFoodData) extra).getID());
                }
            }
        }
    };


    /**
     * Flips select_state of every row whose ID matches, so duplicate IDs flip each copy and the
     * same broadcast twice restores the state; datas must already be loaded when this runs.
     */
    public void updateData(int id) {
        int len = datas.size();
        for (int i = 0; i < len; i++) {
            if (datas.get(i).getID() == id) {
                datas.get(i).setSelect_state(!datas.get(i).isSelect_state());
            }
        }
        adapter.setList(datas);
    }

    /**
     * Deselects every item after the cart is cleared. Unlike updateData, it does nothing while no
     * list has been loaded.
     */
    public void cleanData() {
        XLog.e("test", "订位清除广播");
        if (datas == null) {
            return;
        }
        int len = datas.size();
        for (int i = 0; i < len; i++) {
            // Sets false instead of toggling, so repeated clears leave every row unselected.
            datas.get(i).setSelect_state(false);
        }
        adapter.setList(datas);
    }

}
