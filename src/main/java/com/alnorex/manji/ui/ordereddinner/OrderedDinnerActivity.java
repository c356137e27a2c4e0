/*
 * Runs a shop's ordering screen, for dishes or seat booking. It loads the shop's categories into
 * the left list, then loads the items of the chosen category into the right list, and keeps a
 * server-side cart in step with the user's taps. There are two request paths. Category and cart
 * calls are posted here with xUtils, while item lists go through ShopFoodModel and come back in
 * onBusinessResponse. Mode state (type, dataType, categoryId) is shared by all of them, as are
 * serviceData (the items shown) and cacheData (the cart). Every cart change is followed by
 * FoodCartList, which rebuilds cacheData and updates the badge and total.
 */
package com.alnorex.manji.ui.ordereddinner;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.OrderedDinnerAdapter;
import com.alnorex.manji.adapter.ShopFoodCareAdapter;
import com.alnorex.manji.adapter.ShopFoodClassAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.ShopFoodData;
import com.alnorex.manji.entity.ShopFoodJson;
import com.alnorex.manji.logic.user.activity.UserLoginActivity;
import com.alnorex.manji.model.ShopFoodModel;
import com.alnorex.manji.protocol.Protocol;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.utils.DensityUtil;
import com.alnorex.manji.utils.GoodsAnimUtil;
import com.alnorex.manji.views.InScrollListView;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.ScreenUtils;
import com.kotlin.base.utils.ToastUtil;
import com.quavivel.map.entity.NearlyDataEntity;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 订餐
 */

public class OrderedDinnerActivity extends BaseActivity implements OrderedDinnerAdapter.OnMoreStateChangeListener, ShopFoodCareAdapter.OnShopFoodListener {
    private Button next, dingcan, dingzuo;
    private Context context;
    private AlertDialog dialog;
    private TextView title, price, buyNumView, rightBar;
    private ImageView back, seach, shopCart, buyImg;
    /**
     * Running total shown in the price view. setPrice recomputes it from the shown items and
     * setShopCare from the cart response, and both write the same TextView, so whichever runs last
     * sets what the user sees.
     */
    private double sumPrice = 0;
    private List<NearlyDataEntity> data;
    private ListView leftlist, rightlist;
    private ShopFoodClassAdapter leftadapter;
    private ShopFoodCareAdapter foodadapter;
    /**
     * categoryId is the category whose items are requested. setLeftData sets it from the first
     * category and a left-list tap sets it from the tapped one.
     */
    private int categoryId = 0, Type = 1;
    private String seachStr = "";
    private RelativeLayout bottomBar;
    /**
     * Sum of the Quantity values over all cart lines. setShopCare resets it before each rebuild
     * and shows it on the badge.
     */
    private int careNum = 0;
    /**
     * type is sent to the category request: 1 for dishes, 6 for seats. pagesize 1000 with
     * pageindex 1 asks for everything in a single page. No other page is ever requested.
     */
    private int type = 1, pagesize = 1000, pageindex = 1;
    private ShopFoodModel model;
    /**
     * Stays -1 when the launching intent carries no "id" extra, and -1 is then sent as the shop
     * id.
     */
    private int shopId = -1;
    private String shopName = "";
    /**
     * Raw JSON of the last category response. setLeftData parses it.
     */
    private String classStr = "";
    private boolean isFirst = true;
    private LinearLayout showType;
    /**
     * businessType comes from the intent. The default 0 matches no case in initView, so type and
     * dataType keep their initial 1 and the toggle is left as laid out. dataType is the item type
     * passed to initData: 1 for dishes, 4 for seats.
     */
    private int businessType = 0, dataType = 1;
    private static int stateIN = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ordered_dinner;
    }

    /**
     * serviceData holds the items of the selected category, as shown in the right list. cacheData
     * holds the cart lines from the last cart response. initView creates cacheData empty so size
     * checks work before any cart reply arrives.
     */
    List<ShopFoodData> serviceData, cacheData;


    /**
     * Rebuilt on every non-empty item response. Until then it is null, which is why the sync loops
     * below only touch it when serviceData is non-null.
     */
    OrderedDinnerAdapter adapter;

    /**
     * Receives the item list requested by initData, which passes this activity to ShopFoodModel.
     * serviceData is nulled first, so an empty or failed reply leaves no stale items for the cart
     * buttons to sync into. The spinner is dismissed before parsing.
     */
    @Override
    public void onBusinessResponse(String result, int type) {
        serviceData = null;
        dialog.dismiss();
        Gson gson = new Gson();
        ShopFoodJson json = gson.fromJson(result,
                ShopFoodJson.class);
        // State 1 means success. An empty Datas clears the right list, and dataType picks which
        // empty message to show.
        if (json.getState() == 1) {
            if (json.getDatas() == null || json.getDatas().size() == 0) {
                rightlist.setAdapter(null);
                if (dataType == 1) {
                    ToastUtil.INSTANCE.toast("暂未发布菜品信息!");
                } else {
                    ToastUtil.INSTANCE.toast("暂未发布订座信息!");
                }
            } else {
                serviceData = json.getDatas();
                // A fresh adapter is built per response. Registering this activity routes its item
                // actions to onAdapterOnclick.
                adapter = new OrderedDinnerAdapter(serviceData, context);
                rightlist.setAdapter(adapter);
                adapter.setonAdapterOnclick(this);
            }
        } else {
            ToastUtil.INSTANCE.toast(json.getMessage());
        }
    }

    /**
     * Reads the intent extras and binds the views. The shared spinner is shown before the first
     * request and is dismissed by the category callback.
     */
    @Override
    public void initView() {
        context = this;
        model = new ShopFoodModel(context);
        shopId = getIntent().getIntExtra("id", -1);
        businessType = getIntent().getIntExtra("businessType", 0);
        shopName = getIntent().getStringExtra("shopName");
        title = (TextView) findViewById(R.id.tv_title);
        dingcan = (Button) findViewById(R.id.bt_dingcan);
        dingcan.setOnClickListener(this);
        dingzuo = (Button) findViewById(R.id.bt_dingzuo);
        dingzuo.setOnClickListener(this);
        back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        seach = (ImageView) findViewById(R.id.iv_rightImg);
        seach.setOnClickListener(this);
        seach.setVisibility(View.GONE);
        showType = (LinearLayout) findViewById(R.id.ll_type);
        cacheData = new ArrayList<ShopFoodData>();
        leftlist = (ListView) findViewById(R.id.lv_left);
        rightlist = (ListView) findViewById(R.id.lv_right);
        rightBar = (TextView) findViewById(R.id.right_bar);
        rightlist.setDivider(null);
        next = (Button) findViewById(R.id.bt_next);
        next.setOnClickListener(this);
        price = (TextView) findViewById(R.id.tv_price);
        shopCart = (ImageView) findViewById(R.id.iv_shopcare);
        buyNumView = (TextView) findViewById(R.id.tv_num);
        bottomBar = (RelativeLayout) findViewById(R.id.rl_bottom);
        bottomBar.setOnClickListener(this);
        dialog = new SpotsDialog(this);
        dialog.show();
        // Maps businessType to a mode. 1 is dishes only (toggle hidden). 2 is dishes with the
        // toggle. 3 is seats only (toggle hidden). 4 is seats with the toggle. For example, 4
        // gives type 6 and dataType 4, with the seat button highlighted.
        switch (businessType) {
            case 1:
                type = 1;
                dataType = 1;
                showType.setVisibility(View.GONE);
                title.setText("点餐");
                break;
            case 2:
                type = 1;
                dataType = 1;
                dingcan.setTextColor(getResources().getColor(R.color.login_top_bar));
                dingzuo.setTextColor(getResources().getColor(R.color.white));
                showType.setBackgroundResource(R.drawable.table_dingcan);
                break;
            case 3:
                type = 6;
                dataType = 4;
                title.setText("订座");
                showType.setVisibility(View.GONE);
                break;
            case 4:
                type = 6;
                dataType = 4;
                dingzuo.setTextColor(getResources().getColor(R.color.login_top_bar));
                dingcan.setTextColor(getResources().getColor(R.color.white));
                showType.setBackgroundResource(R.drawable.table_dingzuo);
                break;
        }
        // Starts the loading chain: categories, then setLeftData, then initData for the first
        // category, then onBusinessResponse.
        ShopArticleCategoryList(shopId, type, pagesize, pageindex);
        leftlist.setDivider(null);
        leftlist.setOnItemClickListener(listener);
        // The cart is queried only for a logged-in user, because every cart request sends the
        // session id.
        if (CommonUtil.INSTANCE.isLogin()) {
//        查看购物车
            FoodCartList(1, shopId);
        }
    }

    /**
     * Only the left list uses this listener. A tap marks just that category as selected, shows its
     * name in the header and stores its ID. It then clears the right list and requests that
     * category's items with the current dataType.
     */
    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, final View view,
                                int position, long id) {
            switch (parent.getId()) {
                case R.id.lv_left:
                    String str = data.get(position).getName();
                    rightBar.setText(str);
                    for (int i = 0; i < data.size(); i++) {
                        if (i == position) {
                            data.get(i).setSelect(true);
                        } else {
                            data.get(i).setSelect(false);
                        }
                    }
                    leftadapter.notifyDataSetChanged();
                    categoryId = data.get(position).getNum();
                    // Clearing first means the old items vanish at once instead of staying visible
                    // until the new reply arrives.
                    if (serviceData != null && serviceData.size() != 0) {
                        serviceData.clear();
                        rightlist.setAdapter(null);
                    }
                    initData(shopId, categoryId, seachStr, dataType, pagesize, pageindex);
                    break;
                case R.id.lv_right:
                    break;
                default:
                    break;
            }
        }
    };

    GoodsAnimUtil.OnEndAnimListener listener2 = new GoodsAnimUtil.OnEndAnimListener() {

        @Override
        public void onEndAnim() {
        }
    };

    /**
     * Parses classStr into NearlyDataEntity rows, taking Title, ID and IsGoods from each element
     * of Datas. The first row is preselected and its items are requested at once. For example,
     * Datas [{ID 5}, {ID 8}] gives categoryId 5 and an item request for 5. The left adapter is
     * rebuilt in every case, with a null list after an empty reply, an error state or a
     * JSONException.
     */
    private void setLeftData() {
        data = null;
        String leftStr = classStr;
        if (data == null) {
            try {
                JSONObject obj = new JSONObject(leftStr);
                if (obj.getInt("State") == 1) {
                    JSONArray array = obj.getJSONArray("Datas");
                    if (array != null && array.length() != 0) {
                        data = new ArrayList<NearlyDataEntity>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            NearlyDataEntity s = new NearlyDataEntity();
                            s.setName(object.getString("Title"));
                            s.setNum(object.getInt("ID"));
                            s.setIsGoods(object.getInt("IsGoods"));
                            if (i == 0) {
                                s.setSelect(true);
                                rightBar.setText("" + object.getString("Title"));
                                categoryId = object.getInt("ID");
                                // The item request is fired while the loop is still building the
                                // list. The reply is asynchronous and is handled later in
                                // onBusinessResponse.
                                initData(shopId, categoryId, seachStr, dataType, pagesize, pageindex);
                            } else {
                                s.setSelect(false);
                            }
                            data.add(s);
                        }
                    } else {
                        ToastUtil.INSTANCE.toast("暂无分类!");
                        leftlist.setAdapter(null);
                    }
                } else {
                    ToastUtil.INSTANCE.toast(obj.getString("Message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        leftadapter = new ShopFoodClassAdapter(data, context);
        leftlist.setAdapter(leftadapter);
        leftadapter.notifyDataSetChanged();
    }

    // 获取店铺商品列表用于点餐
    private void initData(int shopid, int categoryId, String seachStr, int type, int pagesize, int pageindex) {
        if (!dialog.isShowing()) {
            dialog.show();
        }
        model.ShopFoodList(10, this, shopid, categoryId, seachStr, type,
                pagesize, pageindex, dialog, context);
    }

    /**
     * Sums price × cart count over the given list. For example, 12.5×2 + 8×1 gives 33.0. The text
     * is not formatted, unlike the two-decimal value written by setShopCare. The list must be
     * non-null, and callers pass serviceData only from item actions, which exist only after
     * serviceData is filled.
     */
    private void setPrice(List<ShopFoodData> li) {
        sumPrice = 0;
        for (int i = 0; i < li.size(); i++) {
            sumPrice += li.get(i).getPrice() * li.get(i).getCarCount();
        }
        price.setText("" + sumPrice);
    }

    /**
     * Handles clicks on the views that initView registered with this activity as their listener.
     */
    @Override
    public void AddListener(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                animFinish();
                break;
            case R.id.iv_rightImg:
//                搜索
                Intent intent = new Intent(context,
                        OrderDinnerSearchActivity.class);
                intent.putExtra("id", shopId);
                intent.putExtra("shopName", shopName);
                animStart(intent);
                break;
            // Switches to dishes mode with the same steps as selectOtherDialog: set type and
            // dataType, restyle the toggle, show the spinner, clear the items and reload the
            // categories. setLeftData then chooses the new categoryId.
            case R.id.bt_dingcan:
                dataType = 1;
                type = 1;
                dingcan.setTextColor(getResources().getColor(R.color.login_top_bar));
                dingzuo.setTextColor(getResources().getColor(R.color.white));
                showType.setBackgroundResource(R.drawable.table_dingcan);
                dialog.show();
                rightlist.setAdapter(null);
                ShopArticleCategoryList(shopId, type, pagesize, pageindex);
                break;
            case R.id.bt_dingzuo:
                type = 6;
                dataType = 4;
                dialog.show();
                rightlist.setAdapter(null);
                dingzuo.setTextColor(getResources().getColor(R.color.login_top_bar));
                dingcan.setTextColor(getResources().getColor(R.color.white));
                showType.setBackgroundResource(R.drawable.table_dingzuo);
                ShopArticleCategoryList(shopId, type, pagesize, pageindex);
                break;
            // Checkout needs a login and a non-empty cacheData. Business type 2 also needs a cart
            // line of Type 1, and type 4 a line of Type 2. Otherwise selectOtherDialog offers to
            // switch mode or to proceed anyway. Every path that proceeds starts DataFillActivity
            // with the same extras, including type 1.
            case R.id.bt_next:
                if (CommonUtil.INSTANCE.isLogin()) {
                    if (cacheData.size() > 0) {
                        if (businessType == 2 || businessType == 4) {
                            if (businessType == 2) {
                                if (isHaveTable(cacheData)) {
                                    intent = new Intent(context,
                                            DataFillActivity.class);
                                    intent.putExtra("shopId", shopId);
                                    intent.putExtra("shopName", shopName);
                                    intent.putExtra("type", 1);
                                    animStart(intent);
                                } else {
                                    selectOtherDialog("订位");
                                }
                            } else {
                                if (isHaveOrder(cacheData)) {
                                    intent = new Intent(context,
                                            DataFillActivity.class);
                                    intent.putExtra("shopId", shopId);
                                    intent.putExtra("shopName", shopName);
                                    intent.putExtra("type", 1);
                                    animStart(intent);
                                } else {
                                    selectOtherDialog("点餐");
                                }
                            }
                        } else {
                            intent = new Intent(context,
                                    DataFillActivity.class);
                            intent.putExtra("shopId", shopId);
                            intent.putExtra("shopName", shopName);
                            intent.putExtra("type", 1);
                            animStart(intent);
                        }
                    } else {
                        ToastUtil.INSTANCE.toast("购物车空空如也，先加点东西吧!");
                    }
                } else {
                    intent = new Intent(context, UserLoginActivity.class);
                    startActivity(intent);
                }
                break;
            // The cart popup opens only if the cart is non-empty, but the cart is refreshed in
            // either case. That refresh is what fills the list of a newly opened popup.
            case R.id.rl_bottom:
                if (CommonUtil.INSTANCE.isLogin()) {
                    if (cacheData.size() > 0) {
                        selectShopCare(bottomBar);
                    } else {
                        ToastUtil.INSTANCE.toast("购物车空空如也，快去添加吧!");
                    }
//                  查询购物车
                    FoodCartList(1, shopId);
                } else {
                    intent = new Intent(context, UserLoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Returns true at the first line whose getType() is 1, and false for an empty list.
     */
    private boolean isHaveTable(List<ShopFoodData> da) {
        for (int i = 0; i < da.size(); i++) {
            if (da.get(i).getType() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as isHaveTable but for getType() 2. An empty list gives false.
     */
    private boolean isHaveOrder(List<ShopFoodData> da) {
        for (int i = 0; i < da.size(); i++) {
            if (da.get(i).getType() == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * The positive button switches mode by comparing typeName with the dishes label. Any other
     * value takes the seats branch. The negative button goes to DataFillActivity with the same
     * extras the next button uses.
     */
    private void selectOtherDialog(final String typeName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("您还没有" + typeName + ",请先前往" + typeName + "!");
        builder.setPositiveButton("去" + typeName, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
                if (typeName.equals("点餐")) {
                    dataType = 1;
                    type = 1;
                    dingcan.setTextColor(getResources().getColor(R.color.login_top_bar));
                    dingzuo.setTextColor(getResources().getColor(R.color.white));
                    showType.setBackgroundResource(R.drawable.table_dingcan);
                    dialog.show();
                    rightlist.setAdapter(null);
                    ShopArticleCategoryList(shopId, type, pagesize, pageindex);
                } else {
                    type = 6;
                    dataType = 4;
                    dialog.show();
                    dingzuo.setTextColor(getResources().getColor(R.color.login_top_bar));
                    dingcan.setTextColor(getResources().getColor(R.color.white));
                    showType.setBackgroundResource(R.drawable.table_dingzuo);
                    rightlist.setAdapter(null);
                    ShopArticleCategoryList(shopId, type, pagesize, pageindex);
                }
            }
        });
        builder.setNegativeButton("不了，去结算", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
                Intent intent = new Intent(context,
                        DataFillActivity.class);
                intent.putExtra("shopId", shopId);
                intent.putExtra("shopName", shopName);
                intent.putExtra("type", 1);
                animStart(intent);
            }
        });
        builder.create().show();
    }

    /**
     * Rebuilds cacheData from the cart JSON as a new list and resets careNum and sumPrice, so
     * totals never pile up across calls. For example, lines (Quantity 2, SellPrice 10.0) and
     * (Quantity 1, SellPrice 5.5) give careNum 3, sumPrice 25.5, badge "3" and price "25.50". On a
     * JSONException the empty new list is kept and returned.
     */
    private List<ShopFoodData> setShopCare(String careStr) {
        careNum = 0;
        sumPrice = 0;
        cacheData = new ArrayList<ShopFoodData>();
        try {
            JSONObject object = new JSONObject(careStr);
            if (object.getInt("State") == 1) {
                JSONArray array = object.getJSONArray("Datas");
                // An empty Datas hides the badge and leaves cacheData empty. Later checkout and
                // popup taps then show the empty-cart message.
                if (array == null || array.length() == 0) {
                    buyNumView.setVisibility(View.GONE);
                    ToastUtil.INSTANCE.toast("购物车空空如也，快去逛逛吧!");
                } else {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object2 = array.getJSONObject(i);
                        ShopFoodData food = new ShopFoodData();
                        food.setID(object2.getInt("ArticleID"));
                        food.setTitle(object2.getString("Title"));
                        food.setCarCount(object2.getInt("Quantity"));
                        food.setPrice(object2.getDouble("SellPrice"));
                        food.setType(object2.getInt("Type"));
                        careNum += object2.getInt("Quantity");
                        sumPrice += (object2.getDouble("SellPrice") * object2.getInt("Quantity"));
                        cacheData.add(food);
                    }
                    buyNumView.setVisibility(View.VISIBLE);
                    buyNumView.setText("" + careNum);
                    price.setText("" + String.format("%.2f", sumPrice));
                    // A new cart adapter is built on every refresh. Registering this activity
                    // sends the popup's plus and minus buttons to onAdapterButtonOnclick.
                    foodadapter = new ShopFoodCareAdapter(cacheData, context);
                    foodadapter.notifyDataSetChanged();
                    // 购物车弹窗尚未打开时列表还不存在
                    if (cacheShopcare != null) {
                        cacheShopcare.setAdapter(foodadapter);
                    }
                    foodadapter.setonAdapterOnclick(this);
                }
            } else {
                ToastUtil.INSTANCE.toast(object.getString("Message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cacheData;
    }

    //购物车view
    private InScrollListView cacheShopcare;

    /**
     * Null until the first selectShopCare. GoodsCartCleared checks this before it builds the popup
     * itself.
     */
    PopupWindow popupWindow;

    PopupWindow imgPopupWindow;

    /**
     * Inflates a new popup on every call, replacing cacheShopcare and popupWindow, so the new list
     * stays empty until the next setShopCare. Clear-all first zeroes the counts on the shown items
     * so the right list matches at once. It then asks the server to clear the cart and closes the
     * popup. A tap on the content area also closes it.
     */
    private void selectShopCare(View view) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.ll_select_diancai_shopcare, null);
        cacheShopcare = (InScrollListView) contentView.findViewById(R.id.ll_shopcare_cache);
        LinearLayout claerAll = (LinearLayout) contentView.findViewById(R.id.rl_clearshopcare);
        claerAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (serviceData != null) {
                    for (int j = 0; j < serviceData.size(); j++) {
                        serviceData.get(j).setCarCount(0);
                        adapter.notifyDataSetChanged();//清空后把数字也清空
                    }//先把本地的数字处理好,在执行清空操作
                }
                GoodsCartCleared(1, shopId);
                popupWindow.dismiss();
            }
        });
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        // The height is 6/7 of the screen height minus 7dp, using integer math. For example, a
        // 1920px screen gives 11520/7 = 1645, minus the pixel value of 7dp.
        popupWindow = new PopupWindow(contentView,
                WindowManager.LayoutParams.MATCH_PARENT, (ScreenUtils.INSTANCE.getScreenHeight(this) * 6 / 7) - DensityUtil.dip2px(context, 7), true);
        //设置点击外部消失
        popupWindow.setTouchable(true);// 设置PopupWindow可触摸
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));// 设置背景颜色
        popupWindow.setAnimationStyle(R.style.mystyle);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // 显示在底部栏上方
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow.getHeight());
    }

    @Override
    public void onKeydown() {
        animFinish();
    }

    /**
     * Handles the item actions from the right list: 2 lowers the count, 1 adds one, 3 opens the
     * image dialog.
     */
    @Override
    public void onAdapterOnclick(ShopFoodData info, int action, View itemView) {
        switch (action) {
            case 2:
                // Lowering needs a count of at least 1, so the count never goes below zero. The
                // local count and total change before the server replies. FoodCartEditQty is sent
                // the new total, not a step.
                int sum = info.getCarCount();
                if (sum >= 1) {
                    sum--;
                    FoodCartEditQty(info.getID(), sum, 1);
                    info.setCarCount(sum);
                    adapter.notifyDataSetChanged();
                    setPrice(serviceData);
                }
                break;
            case 1:
                // Adding needs a login and raises the local count only after the server returns
                // State 1, unlike lowering. roundNumber is built from date + session + articleId +
                // quantity + type in the same order as the body fields, so any change to those
                // fields must change this string too.
                if (CommonUtil.INSTANCE.isLogin()) {
//                    加入购物车并播放动画
                    RequestParams params = new RequestParams(Protocol.getFoodCartAdd());
                    params.addBodyParameter("currentDate", CommUtil.getCurrentDate());
                    params.addBodyParameter("isResponseJson", Integer.toString(1));
                    params.addBodyParameter("loginType", "App_Android");
                    String sessionID = CommonUtil.INSTANCE.getSessionId();
                    params.addBodyParameter("sessionID", sessionID);
                    params.addBodyParameter("articleId", Integer.toString(info.getID()));
                    params.addBodyParameter("quantity", Integer.toString(1));
                    params.addBodyParameter("type", Integer.toString(1));
                    try {
                        params.addBodyParameter("roundNumber", CommonUtil.INSTANCE.getRandom(CommUtil.getCurrentDate() + sessionID + Integer.toString(info.getID()) + Integer.toString(1) + Integer.toString(1)));
                        x.http().post(params, new Callback.CommonCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                try {
                                    JSONObject object = new JSONObject(result);
                                    if (object.getInt("State") == 1) {
                                        int sum = info.getCarCount();
                                        sum = sum + 1;
                                        info.setCarCount(sum);
                                        int[] location = new int[2];
                                        buyNumView.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
                                        int endX = location[0];
                                        int endY = location[1];
                                        // Animates the item view toward the cart badge.
                                        GoodsAnimUtil.setAnim(OrderedDinnerActivity.this, (View) itemView, buyNumView);
                                        GoodsAnimUtil.setOnEndAnimListener(listener2);
                                        adapter.notifyDataSetChanged();
                                        setPrice(serviceData);
//去查购物车并显示
                                        FoodCartList(1, shopId);
                                    } else {
                                        CommUtil.OtherError(context, object.getInt("State"), object.getString("Message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                if (ex instanceof HttpException) { // 网络错误
                                    HttpException httpEx = (HttpException) ex;
                                    int responseCode = httpEx.getCode();
                                    String responseMsg = httpEx.getMessage();
                                    ToastUtil.INSTANCE.toast(httpEx.getMessage());
                                }
                            }

                            @Override
                            public void onCancelled(CancelledException cex) {
                            }

                            @Override
                            public void onFinished() {
                            }
                        });
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                } else {
                    Intent intent = new Intent(context, UserLoginActivity.class);
                    startActivity(intent);
                }
                break;
            case 3:
                ShowDialogWithfood();
                break;
        }
    }

    /**
     * Posts the category request for the given mode. On success it dismisses the spinner, stores
     * the raw reply and parses it. roundNumber joins date + shopid + type + pagesize + pageindex.
     * For example, shop 12 in seat mode adds "12" + "6" + "1000" + "1". Any error also dismisses
     * the spinner; an HttpException shows its message, other errors a network-error toast.
     */
    public void ShopArticleCategoryList(int shopid, int type, int pagesize, int pageindex) {
        RequestParams params = new RequestParams(Protocol.getShopArticleCategoryList());
        params.addBodyParameter("currentDate", CommUtil.getCurrentDate());
        params.addBodyParameter("isResponseJson", Integer.toString(1));
        params.addBodyParameter("loginType", "App_Android");
        params.addBodyParameter("shopId", Integer.toString(shopid));
        params.addBodyParameter("type", Integer.toString(type));
        params.addBodyParameter("pageSize", Integer.toString(pagesize));
        params.addBodyParameter("pageIndex", Integer.toString(pageindex));
        try {
            params.addBodyParameter("roundNumber", CommonUtil.INSTANCE.getRandom(CommUtil.getCurrentDate() + Integer.toString(shopid) + Integer.toString(type) + Integer.toString(pagesize) + Integer.toString(pageindex)));
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    dialog.dismiss();
                    classStr = result;
                    setLeftData();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    dialog.dismiss();
                    if (ex instanceof HttpException) { // 网络错误
                        HttpException httpEx = (HttpException) ex;
                        int responseCode = httpEx.getCode();
                        String responseMsg = httpEx.getMessage();
                        ToastUtil.INSTANCE.toast(httpEx.getMessage());
                    } else {
                        ToastUtil.INSTANCE.toast("网络错误");
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 增加商品到购物车
     */
    public void FoodCartAdd(long articleId, int quantity, int type) {
        RequestParams params = new RequestParams(Protocol.getFoodCartAdd());
        params.addBodyParameter("currentDate", CommUtil.getCurrentDate());
        params.addBodyParameter("isResponseJson", Integer.toString(1));
        params.addBodyParameter("loginType", "App_Android");
        String sessionID = CommonUtil.INSTANCE.getSessionId();
        params.addBodyParameter("sessionID", sessionID);
        params.addBodyParameter("articleId", Long.toString(articleId));
        params.addBodyParameter("quantity", Integer.toString(quantity));
        params.addBodyParameter("type", Integer.toString(type));
        try {
            params.addBodyParameter("roundNumber", CommonUtil.INSTANCE.getRandom(CommUtil.getCurrentDate() + sessionID + Long.toString(articleId) + Integer.toString(quantity) + Integer.toString(type)));
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        if (object.getInt("State") == 1) {
                            stateIN = 1;
                            FoodCartList(1, shopId);
                        } else {
                            stateIN = 0;
                            ToastUtil.INSTANCE.toast(object.getString("Message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (ex instanceof HttpException) { // 网络错误
                        HttpException httpEx = (HttpException) ex;
                        int responseCode = httpEx.getCode();
                        String responseMsg = httpEx.getMessage();
                        ToastUtil.INSTANCE.toast(httpEx.getMessage());
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查看购物车
     */
    public void FoodCartList(int type, int shopId) {
        RequestParams params = new RequestParams(Protocol.getFoodCartList());
        params.addBodyParameter("currentDate", CommUtil.getCurrentDate());
        params.addBodyParameter("isResponseJson", Integer.toString(1));
        params.addBodyParameter("loginType", "App_Android");
        String sessionID = CommonUtil.INSTANCE.getSessionId();
        params.addBodyParameter("sessionID", sessionID);
        params.addBodyParameter("type", Integer.toString(type));
        params.addBodyParameter("shopId", Integer.toString(shopId));
        try {
            params.addBodyParameter("roundNumber", CommonUtil.INSTANCE.getRandom(CommUtil.getCurrentDate() + sessionID + Integer.toString(type) + Integer.toString(shopId)));
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        if (object.getInt("State") == 1) {
                            JSONArray array = object.getJSONArray("Datas");
                            if (array != null && array.length() != 0) {
                                setShopCare(result);
                            } else {
                                buyNumView.setVisibility(View.GONE);
                                cacheData = new ArrayList<ShopFoodData>();
                                sumPrice = 0;
                                price.setText("" + sumPrice);
                            }
                        } else {
                            CommUtil.OtherError(context, object.getInt("State"), object.getString("Message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (ex instanceof HttpException) { // 网络错误
                        HttpException httpEx = (HttpException) ex;
                        int responseCode = httpEx.getCode();
                        String responseMsg = httpEx.getMessage();
                        ToastUtil.INSTANCE.toast(httpEx.getMessage());
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空购物车
     */
    public void GoodsCartCleared(int type, int shopId) {
        RequestParams params = new RequestParams(Protocol.getFoodCartCleared());
        params.addBodyParameter("currentDate", CommUtil.getCurrentDate());
        params.addBodyParameter("isResponseJson", Integer.toString(1));
        params.addBodyParameter("loginType", "App_Android");
        String sessionID = CommonUtil.INSTANCE.getSessionId();
        params.addBodyParameter("sessionID", sessionID);
        params.addBodyParameter("type", Integer.toString(type));
        params.addBodyParameter("shopId", Integer.toString(shopId));
        try {
            params.addBodyParameter("roundNumber", CommonUtil.INSTANCE.getRandom(CommUtil.getCurrentDate() + sessionID + Integer.toString(type) + Integer.toString(shopId)));
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        if (object.getInt("State") == 1) {
                            ToastUtil.INSTANCE.toast(object.getString("Message"));
                            if (popupWindow == null) {
                                selectShopCare(bottomBar);
                            }
                            setShopCare(result);
                            buyNumView.setVisibility(View.GONE);
                            sumPrice = 0;
                            price.setText("" + sumPrice);
                        } else {
                            ToastUtil.INSTANCE.toast(object.getString("Message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (ex instanceof HttpException) { // 网络错误
                        HttpException httpEx = (HttpException) ex;
                        int responseCode = httpEx.getCode();
                        String responseMsg = httpEx.getMessage();
                        ToastUtil.INSTANCE.toast(httpEx.getMessage());
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改购物车数量
     */
    public void FoodCartEditQty(long articleId, int quantity, int type) {
        RequestParams params = new RequestParams(Protocol.getFoodCartEditQty());
        params.addBodyParameter("currentDate", CommUtil.getCurrentDate());
        params.addBodyParameter("isResponseJson", Integer.toString(1));
        params.addBodyParameter("loginType", "App_Android");
        String sessionID = CommonUtil.INSTANCE.getSessionId();
        params.addBodyParameter("sessionID", sessionID);
        params.addBodyParameter("articleId", Long.toString(articleId));
        params.addBodyParameter("quantity", Integer.toString(quantity));
        params.addBodyParameter("type", Integer.toString(type));
        try {
            params.addBodyParameter("roundNumber", CommonUtil.INSTANCE.getRandom(CommUtil.getCurrentDate() + sessionID + Long.toString(articleId) + Integer.toString(quantity) + Integer.toString(type)));
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        if (object.getInt("State") == 1) {
                            ToastUtil.INSTANCE.toast(object.getString("Message"));
                            FoodCartList(1, shopId);
                        } else {
                            ToastUtil.INSTANCE.toast(object.getString("Message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (ex instanceof HttpException) { // 网络错误
                        HttpException httpEx = (HttpException) ex;
                        int responseCode = httpEx.getCode();
                        String responseMsg = httpEx.getMessage();
                        ToastUtil.INSTANCE.toast(httpEx.getMessage());
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the popup's buttons: action 1 adds one, 2 removes one. It sends the new quantity and
     * copies it onto the shown item with the same ID. shareData's own count is not changed here,
     * so the popup line updates when FoodCartList rebuilds the cart adapter.
     */
    @Override
    public void onAdapterButtonOnclick(ShopFoodData shareData, int action) {
        switch (action) {
            case 1:
                int sum = shareData.getCarCount();
                sum++;
                FoodCartEditQty(shareData.getID(), sum, 1);
                // 同步菜品列表中的数量
                for (int k = 0; serviceData != null && k < serviceData.size(); k++) {
                    if (serviceData.get(k).getID() == shareData.getID()) {
                        serviceData.get(k).setCarCount(sum);
                        adapter.notifyDataSetChanged();
                    }
                }
                foodadapter.notifyDataSetChanged();
//                每执行一个操作，就要更新下跟随变化的状态
                break;
            case 2:
                int sum2 = shareData.getCarCount();
                // For example, a cart with one line at count 1 closes the popup, then sends
                // quantity 0 and zeroes the matching shown item.
                if (cacheData.size() == 1) {
                    if (sum2 == 1) {
                        popupWindow.dismiss();
                    }
                }
                sum2--;
                FoodCartEditQty(shareData.getID(), sum2, 1);
                // 同步菜品列表中的数量
                for (int k = 0; serviceData != null && k < serviceData.size(); k++) {
                    if (serviceData.get(k).getID() == shareData.getID()) {
                        serviceData.get(k).setCarCount(sum2);
                        adapter.notifyDataSetChanged();
                    }
                }
                foodadapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Shows the item-image layout in a full-screen dialog that closes on an outside tap. The local
     * dialog shadows the spinner field, so the spinner is left untouched.
     */
    private void ShowDialogWithfood() {
        View view = getLayoutInflater().inflate(R.layout.dialog_food_click_imageview, null);

        final Dialog dialog = new Dialog(this, R.style.Dialog_Fullscreen);
        dialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.mystyle);
        // 点击屏幕外Dialog消失
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }
}
