/*
 * Shows one shop's dishes as a category list on the left and a dish list on the right, with a cart
 * bar at the bottom and a popup cart above it. Every server call goes through ShopFoodModel or
 * MyGoodsModel with this fragment as listener, and each reply comes back to onBusinessResponse
 * tagged with its request code: 1 cart list, 2 categories, 3 cart cleared, 4 quantity edit, 5 add,
 * 10 dish list. initView asks for the cart (only when logged in) and the categories. The category
 * reply selects the first category and loads its dishes. Add and edit taps from either adapter
 * send a request whose success reply fetches the cart again, which rebuilds cacheData, the count
 * badge and the total. The dish list (serviceData), the cart rows (cacheData) and the pending add
 * (shopFoodData, CurrentView) are shared by these callbacks.
 */
package com.alnorex.manji.ui.takeaway;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.ShopFoodData;
import com.alnorex.manji.entity.ShopFoodJson;
import com.alnorex.manji.logic.user.activity.UserLoginActivity;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.model.ShopFoodModel;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.utils.DensityUtil;
import com.alnorex.manji.utils.GoodsAnimUtil;
import com.alnorex.manji.views.InScrollListView;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.SPUtil;
import com.kotlin.base.utils.ScreenUtils;
import com.kotlin.base.utils.ToastUtil;
import com.quavivel.map.entity.NearlyDataEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc 外卖模块-到店吃饭的菜single fragment
 */
public class DueFoodFragment extends Fragment implements IBusinessResponseListener<String>, View.OnClickListener, OrderedDinnerAdapter.OnMoreStateChangeListener,ShopFoodCareAdapter.OnShopFoodListener{
    /**
     * Set from getActivity() at the start of initView, before the models and dialog that need it
     * are built.
     */
    private Context context;
    private ShopFoodModel model;
    private MyGoodsModel myGoodsModel;
    /**
     * Row view of the dish whose add request is pending; case 5 starts the fly-to-cart animation
     * from it.
     */
    private View CurrentView;
    /**
     * List inside the cart popup; stays null until selectShopCare first builds the popup, so
     * setShopCare checks it before use.
     */
    private InScrollListView cacheShopcare;
    private ListView leftlist, rightlist;//左右侧feed名称
    private ShopFoodClassAdapter leftadapter;//左侧adapter
    OrderedDinnerAdapter adapter;//右侧adapter
    private ShopFoodCareAdapter foodadapter;
    private List<NearlyDataEntity> data;
    private TextView rightBar;
    private Button next;
    private TextView price;
    private ImageView shopCart;
    private TextView buyNumView;
    private RelativeLayout bottomBar;
    /**
     * Running cart total; written into the price TextView, whose text onClick later parses back to
     * check the start price.
     */
    private double sumPrice = 0.00;
    private AlertDialog dialog;
    /**
     * ID of the selected category, taken from the server's "ID" field and sent with each dish-list
     * request.
     */
    private int categoryId=0;
    private String seachStr="";
    /**
     * Sum of Quantity over all cart rows, shown in the badge; reset at the start of each
     * setShopCare.
     */
    private int careNum=0;
    /**
     * Dish passed to the pending FoodCartAdd call; case 5 bumps its count once the server
     * confirms.
     */
    private ShopFoodData shopFoodData;
    /**
     * Dish-list kind sent to ShopFoodList: 3 when the first category has IsGoods == 1, otherwise
     * 2.
     */
    private int type=1;
    /**
     * Page size 1000 with page index 1, so each category loads as a single page.
     */
    private int pagesize=1000;
    private int pageindex=1;
    /**
     * Read from the "waimaishopId" preference; -1 is the default when none is stored.
     */
    private int shopId=-1;
    /**
     * Cart popup; null until selectShopCare runs, and rebuilt on each call to it.
     */
    PopupWindow popupWindow;
    private String shopName= "";

    /**
     * Takes no arguments; the shop comes from stored preferences in initView.
     */
    public static  DueFoodFragment newInstance(){
        DueFoodFragment dueFoodFragment = new DueFoodFragment();
        return dueFoodFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.fragment_takeaway_duefood,container,false);
        initView(view);
        return view;
    }

    /**
     * Binds the views, reads the shop from preferences and starts the first two requests; replies
     * arrive later in onBusinessResponse.
     */
    private void initView(View v){
        context=getActivity();
        model = new ShopFoodModel(context);
        myGoodsModel = new MyGoodsModel(context);
        dialog = new SpotsDialog(context);
        shopId= SPUtil.INSTANCE.getInt("waimaishopId",-1);
        shopName= SPUtil.INSTANCE.getString("waimaishopName","");
        // Created empty here so the cacheData.size() checks in onClick work before any cart reply
        // has arrived.
        cacheData=new ArrayList<>();
        leftlist = (ListView) v.findViewById(R.id.lv_left);
        rightlist = (ListView) v.findViewById(R.id.lv_right);
        rightBar = (TextView) v.findViewById(R.id.right_bar);
        rightlist.setDivider(null);

        next = (Button) v.findViewById(R.id.bt_next);
        next.setOnClickListener(this);
        price = (TextView) v.findViewById(R.id.tv_price);

        shopCart = (ImageView) v.findViewById(R.id.iv_shopcare);

        buyNumView = (TextView) v.findViewById(R.id.tv_num);

        bottomBar = (RelativeLayout) v.findViewById(R.id.rl_bottom);
        bottomBar.setOnClickListener(this);

        leftlist.setDivider(null);
        leftlist.setOnItemClickListener(listener);
        // Cart request (code 1) only for a logged-in user; without it the badge and total keep
        // their layout defaults.
        if(CommonUtil.INSTANCE.isLogin()){
            model.FoodCartList(1,this,2,shopId);
        }
        // Category request with code 2; the dialog is handed to the model along with it.
        myGoodsModel.ShopArticleCategoryList(2,this,shopId,2,pagesize,pageindex,dialog);
    }


    /**
     * Dispatches each server reply by the request code given when the call was made; any other
     * code is ignored.
     */
    @Override
    public void onBusinessResponse(String result, int type) {
        switch (type){
            case 1:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int state = jsonObject.getInt("State");
                    if (state == 1) {
                        JSONArray jsonArr = jsonObject.getJSONArray("Datas");
                        // An empty Datas array means the cart is empty, so the badge is hidden,
                        // the total is zeroed and local cart rows are dropped.
                        if (jsonArr != null && jsonArr.length() != 0) {
                            setShopCare(result);
                        } else {
                            buyNumView.setVisibility(View.GONE);
                            sumPrice=0.00;
                            price.setText(""+sumPrice);
                            if (cacheData!=null&&cacheData.size()!=0){
                                cacheData.clear();
                            }
                        }
                    } else {
                        // Any State other than 1 is handed to CommUtil.OtherError with the
                        // server's message.
                        CommUtil.OtherError(context, jsonObject.getInt("State"), jsonObject.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                setLeftData(result);
                break;
            case 3:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int state = jsonObject.getInt("State");
                    if (state == 1) {
                        ToastUtil.INSTANCE.toast( jsonObject.getString("Message"));
                        // Builds and shows the popup when it has never been opened, so
                        // cacheShopcare exists before setShopCare fills it.
                        if (popupWindow==null){
                            selectShopCare(bottomBar);
                        }
                        setShopCare(result);
                        // Runs after setShopCare, so the hidden badge and the 0.0 total override
                        // whatever that call just displayed.
                        buyNumView.setVisibility(View.GONE);
                        sumPrice=0.00;
                        price.setText(""+sumPrice);
                    } else {
                        ToastUtil.INSTANCE.toast( jsonObject.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int state = jsonObject.getInt("State");
                    if (state == 1) {
                        ToastUtil.INSTANCE.toast( jsonObject.getString("Message"));
                        // After a successful quantity edit the cart is fetched again, so the
                        // badge, total and popup rows match the server.
                        model.FoodCartList(1,this,2,shopId);

                    } else {
                        ToastUtil.INSTANCE.toast( jsonObject.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 5:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int state = jsonObject.getInt("State");
                    if (state == 1) {
                        // Relies on shopFoodData and CurrentView set in onAdapterOnclick before
                        // the add request; the local count is raised by one to match the server.
                        int sum = shopFoodData.getCarCount();
                        sum++;
                        shopFoodData.setCarCount(sum);
                        GoodsAnimUtil.setAnim(DueFoodFragment.this.getActivity(), CurrentView, buyNumView);
                        GoodsAnimUtil.setOnEndAnimListener(endAnimListener);
                        adapter.notifyDataSetChanged();
                        setPrice(serviceData);
                        model.FoodCartList(1,this,2,shopId);
                    } else {
                        ToastUtil.INSTANCE.toast( jsonObject.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 10:
                // Cleared first so an empty or failed dish reply leaves no stale list for setPrice
                // or the cart callbacks.
                serviceData=null;
                dialog.dismiss();
                Gson gson=new Gson();
                ShopFoodJson shopFoodJson=gson.fromJson(result,ShopFoodJson.class);
                if (shopFoodJson.getState()==1){
                    if (shopFoodJson.getDatas()!=null&&shopFoodJson.getDatas().size()!=0){
                        serviceData = shopFoodJson.getDatas();
                        // The adapter gets the same list object, so later setCarCount calls on
                        // serviceData items show after notifyDataSetChanged.
                        adapter=new OrderedDinnerAdapter(serviceData,context);
                        rightlist.setAdapter(adapter);
                        adapter.setonAdapterOnclick(this);
                    }else {
                        rightlist.setAdapter(null);
                        ToastUtil.INSTANCE.toast( "主人还没上菜呢!");

                    }

                }else {
                    ToastUtil.INSTANCE.toast(shopFoodJson.getMessage());
                }

                break;

        }
    }
    /**
     * Parses the category reply into data, marks only index 0 selected, copies its title, ID and
     * IsGoods into rightBar, categoryId and type, then loads its dishes. For example, if the first
     * item has IsGoods 1, type becomes 3 and the dish request uses 3.
     */
    private void setLeftData(String  result){
        try {
            JSONObject jsonObject=new JSONObject(result);
            if (jsonObject.getInt("State")==1){
                JSONArray jsonArray=jsonObject.getJSONArray("Datas");
                if (jsonArray!=null&&jsonArray.length()!=0){
                    // A new list on each successful reply, so earlier selections are discarded.
                    data = new ArrayList<>();
                    for (int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject1=jsonArray.getJSONObject(i);
                        NearlyDataEntity category = new NearlyDataEntity();
                        category.setName(jsonObject1.getString("Title"));
                        category.setNum(jsonObject1.getInt("ID"));
                        category.setIsGoods(jsonObject1.getInt("IsGoods"));
                        if (i==0){
                            category.setSelect(true);
                            rightBar.setText(jsonObject1.getString("Title")+"");
                            categoryId=jsonObject1.getInt("ID");

                            if (jsonObject1.getInt("IsGoods")==1){
                                type=3;
                            }else {
                                type=2;
                            }
                        }else {
                            category.setSelect(false);
                        }
                        data.add(category);
                    }
                    leftadapter = new ShopFoodClassAdapter(data, context);
                    leftlist.setAdapter(leftadapter);
                    initData(shopId,categoryId,seachStr,type,pagesize,pageindex);
                }else {
                    ToastUtil.INSTANCE.toast( "么么哒！暂时还木有分类哦!");
                }
            }else {
                ToastUtil.INSTANCE.toast(jsonObject.getString("Message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows the progress dialog unless it is already showing, then requests the dishes with code
     * 10; the case 10 branch dismisses the dialog.
     */
    private void initData(int shopId,int ArticleCategoryID,String SearchKey,int type,int PageSize,int PageIndex){
        if (!dialog.isShowing()){
            dialog.show();
        }
        model.ShopFoodList(10,this,shopId,ArticleCategoryID,SearchKey,type,PageSize,PageIndex,dialog,getActivity());
    }
    /**
     * Dishes in the right-hand list; null until the first dish reply and reset to null at the
     * start of each one.
     */
    List<ShopFoodData > serviceData;
    /**
     * Attached to the left list only; picks a category and reloads the right list for it.
     */
    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            int id = adapterView.getId();
            if (id == R.id.lv_left) {
                rightBar.setText(data.get(position).getName());
                // Keeps exactly one category selected: the tapped position is set and all others
                // are cleared.
                for (int i = 0; i < data.size(); i++) {

                    if (i == position) {
                        data.get(i).setSelect(true);
                    } else {
                        data.get(i).setSelect(false);
                    }
                }
                leftadapter.notifyDataSetChanged();
                categoryId=data.get(position).getNum();
                // Empties the current dishes and detaches the adapter so the old category is not
                // shown while the new one loads.
                if (serviceData!=null&&serviceData.size()!=0){
                    serviceData.clear();
                    rightlist.setAdapter(null);
                }
                // Same IsGoods rule as setLeftData: 1 requests kind 3, anything else kind 2.
                if (data.get(position).getIsGoods()==1){
                    initData(shopId,categoryId,seachStr,3,pagesize,pageindex);
                }else {
                    initData(shopId,categoryId,seachStr,2,pagesize,pageindex);
                }
            }
        }
    };


    /**
     * Completion callback for the add animation; it does nothing.
     */
    GoodsAnimUtil.OnEndAnimListener endAnimListener = new GoodsAnimUtil.OnEndAnimListener() {
        @Override
        public void onEndAnim() {
        }
    };


    /**
     * Recomputes the total from the dish list as price times cart count. For example, dishes at
     * 12.5 x 2 and 8 x 1 give 33.0; unlike setShopCare, the result is shown without two-decimal
     * formatting.
     */
    private void setPrice(List<ShopFoodData> li) {
        sumPrice = 0.00;
        for (int i = 0; i < li.size(); i++) {
            sumPrice = sumPrice + li.get(i).getPrice() * li.get(i).getCarCount();
        }
        price.setText("" + sumPrice);
    }


    @Override
    public void onClick(View v) {
        // Handles the checkout button and the cart bar; both send a logged-out user to
        // UserLoginActivity.
        int id = v.getId();
        if (id == R.id.bt_next) {
            if (CommonUtil.INSTANCE.isLogin()){
                if (cacheData.size()>0){
                    // Compares the displayed total, parsed back from text, with the stored
                    // "StartPrice" string. For example, a shown "33.0" against a StartPrice of
                    // "20" opens the order form.
                    if (Double.parseDouble(price.getText().toString())>=Double.parseDouble(SPUtil.INSTANCE.getString("StartPrice",""))){
                        Intent i = new Intent(context, TakeAwayDataFillActivity.class);
                        i.putExtra("shopId",shopId);
                        i.putExtra("shopName",shopName);
                        // Extra passed to TakeAwayDataFillActivity with the shop ID and name.
                        i.putExtra("type",1);
                        startActivity(i);
                    }else {
                        ToastUtil.INSTANCE.toast("还不到起送价哦!在加点吧!");
                    }

                }else {
                    ToastUtil.INSTANCE.toast("购物车空空如也，先加点东西吧!");
                }

            }else {
                Intent login=new Intent(context, UserLoginActivity.class);
                startActivity(login);
            }
        } else if (id == R.id.rl_bottom) {
            if (CommonUtil.INSTANCE.isLogin()){

                // Opens the popup only when local cart rows exist, then refreshes the cart from
                // the server in either case.
                if (cacheData.size() > 0) {
                    selectShopCare(bottomBar);

                } else {
                    ToastUtil.INSTANCE.toast("购物车空空如也，快去添加吧!");

                }
                model.FoodCartList(1,this,2,shopId);
            }else {
                Intent login=new Intent(context, UserLoginActivity.class);
                startActivity(login);
            }
        }
    }


    List<ShopFoodData> cacheData;
    /**
     * Rebuilds cacheData from a cart reply and sums quantities and prices. For example, rows
     * (Quantity 2, SellPrice 3.5) and (Quantity 1, SellPrice 10) give careNum 3 and sumPrice 17.0,
     * shown as "17.00". The returned list is the same object now held in cacheData.
     */
    private List<ShopFoodData> setShopCare(final String goodsStr) {

        careNum=0;
        sumPrice=0.00;
        // Replaced rather than cleared, so each new popup adapter gets its own fresh list.
        cacheData = new ArrayList<>();
        try {
            JSONObject jsonObject1 = new JSONObject(goodsStr);
            if (jsonObject1.getInt("State") == 1) {
                JSONArray jsonArray = jsonObject1.getJSONArray("Datas");
                if (jsonArray != null && jsonArray.length() != 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        ShopFoodData catech = new ShopFoodData();
                        catech.setID(jsonObject2.getInt("ArticleID"));
                        catech.setTitle(jsonObject2.getString("Title") );
                        catech.setCarCount(jsonObject2.getInt("Quantity"));
                        catech.setPrice(jsonObject2.getDouble("SellPrice"));
                        careNum+=jsonObject2.getInt("Quantity");
                        sumPrice = sumPrice + jsonObject2.getDouble("SellPrice") * jsonObject2.getInt("Quantity");
                        cacheData.add(catech);
                    }
                    buyNumView.setVisibility(View.VISIBLE);
                    buyNumView.setText(""+careNum);
                    // Uses %.2f with the default locale, so the decimal separator follows the
                    // device setting.
                    String sumPriceText = String.format("%.2f", sumPrice);
                    price.setText(""+sumPriceText);
                    // A new adapter on each reply; it is attached only if the popup list already
                    // exists, and the fragment is registered for its plus and minus taps.
                    foodadapter = new ShopFoodCareAdapter(cacheData,context);
                    foodadapter.notifyDataSetChanged();
                    // the cart list only exists once the popup has been opened
                    if (cacheShopcare != null) {
                        cacheShopcare.setAdapter(foodadapter);
                    }
                    foodadapter.setonAdapterOnclick(this);

                } else {
                    buyNumView.setVisibility(View.GONE);
                    ToastUtil.INSTANCE.toast("购物车空空如也，快去逛逛吧555!");
                }
            } else {
                ToastUtil.INSTANCE.toast( jsonObject1.getString("Message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cacheData;
    }
    /**
     * Inflates the cart popup, wires its clear-all and background taps, and shows it just above
     * the view v; each call replaces cacheShopcare and popupWindow.
     */
    private void selectShopCare(final View v) {
        //利用layoutInflater获得View
        View contentView = LayoutInflater.from(context).
                inflate(R.layout.ll_select_diancai_shopcare, null);
        cacheShopcare = (InScrollListView) contentView.findViewById(R.id.ll_shopcare_cache);
        LinearLayout claerAll= (LinearLayout) contentView.findViewById(R.id.rl_clearshopcare);
        claerAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Clear-all zeroes every dish count locally, then asks the server to clear the
                // cart (code 3) and closes the popup.
                for (int j=0;serviceData!=null&&j<serviceData.size();j++){
                    serviceData.get(j).setCarCount(0);
                    adapter.notifyDataSetChanged();
                }
                model.FoodCartCleared(3,DueFoodFragment.this,2,shopId);
                popupWindow.dismiss();
            }
        });
        // Tapping the popup's background area closes it.
        contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        //调用popupwindow方法所需的参数，宽，高，以及外部是否可点
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, (ScreenUtils.INSTANCE.getScreenHeight(context)*6/7- DensityUtil.dip2px(context,7)), true);
        //使其聚集
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });
        // A background drawable is set because, on older Android versions, a PopupWindow only
        // closes on an outside touch when it has a background.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
        popupWindow.setAnimationStyle(R.style.mystyle);
        // Places the popup at the bar's x position, with its top at the bar's screen y minus the
        // popup height, so it sits right above the bar.
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0],
                location[1] - popupWindow.getHeight());
    }
    @Override
    public void onAdapterOnclick(ShopFoodData info, int type, final View currentView) {
        switch (type){
            case 1:
                if (CommonUtil.INSTANCE.isLogin()){
                    // Stored for the case 5 reply, which updates this dish and animates from this
                    // view.
                    shopFoodData = info;
                    CurrentView=currentView;
                    // Add request with code 5 and quantity 1.
                    model.FoodCartAdd(5,this,info.getID(),1,2);
                }else {
                    Intent login=new Intent(context, UserLoginActivity.class);
                    startActivity(login);
                }
                break;
            case 2:
                // Only counts of at least 1 are lowered. The new count is sent and applied locally
                // at once, without waiting for the reply. For example, 3 sends 2 and shows 2, and
                // the case 4 reply then refreshes the cart.
                int filish= info.getCarCount();
                if (filish>=1){
                    model.FoodCartEditQty(4,this,info.getID(),--filish,2);
                    info.setCarCount(filish);
                    adapter.notifyDataSetChanged();
                    setPrice(serviceData);
                }

                break;
        }
    }
    //购物车内加减回调
    @Override
    public void onAdapterButtonOnclick(ShopFoodData shareData, int type) {
        switch (type){
            case 1:
                // For example, a cart count of 2 sends 3 and sets the matching dish to 3.
                int addNum=shareData.getCarCount();
                addNum+=1;
                model.FoodCartEditQty(4,this,shareData.getID(),addNum,2);
                for(int i=0;serviceData!=null&&i<serviceData.size();i++){
                    if (serviceData.get(i).getID()==shareData.getID()){
                        serviceData.get(i).setCarCount(addNum);
                        adapter.notifyDataSetChanged();
                    }
                }
                foodadapter.notifyDataSetChanged();
                break;
            case 2:
                int lessNum=shareData.getCarCount();
                // Removing the last unit of the only cart row empties the cart, so the popup is
                // closed first.
                if (cacheData.size()==1&&lessNum==1){
                    popupWindow.dismiss();
                }

                // The pre-decrement sends the lowered count and leaves lessNum holding it for the
                // dish-list update below.
                model.FoodCartEditQty(4,this,shareData.getID(),--lessNum,2);
                for(int i=0;serviceData!=null&&i<serviceData.size();i++){
                    if (serviceData.get(i).getID()==shareData.getID()){
                        serviceData.get(i).setCarCount(lessNum);
                        adapter.notifyDataSetChanged();
                    }
                }
                foodadapter.notifyDataSetChanged();
                break;
        }
    }
}
