/*
 * Shows the takeaway order confirmation screen and submits the order: it lists the cart items
 * copied from NewTakeawayActivity.cacheData, the delivery address and fee, activity discounts,
 * arrival time, head count and payment type. initView binds the views and fires two requests
 * through SubpagesModel; each reply comes back into onBusinessResponse keyed by a type number (1
 * default address, 2 order preview, 3 delivery fee, 4 submission, 10 payment list). The shared
 * fields pric and fee hold the goods price and delivery fee. Each handler that changes either one
 * redraws the totals as pric + fee, so the screen is right whichever reply lands last. Results for
 * request codes 1 (invoice title) and 1001 (address) come back through onActivityResult, and a
 * picked address triggers a fresh fee request.
 */
package com.alnorex.manji.ui.subpages.fooddrink;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.NewMenuListAdapter;
import com.alnorex.manji.adapter.PayTypeAdapter;
import com.alnorex.manji.adapter.VirtualSureOrderAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.config.Constant;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.BookList;
import com.alnorex.manji.entity.CommonBean;
import com.alnorex.manji.entity.PayListBean;
import com.alnorex.manji.entity.PayType;
import com.alnorex.manji.entity.SendTakeAwayInfo;
import com.alnorex.manji.entity.VirtualSureOrderBean;
import com.alnorex.manji.model.ShopFoodModel;
import com.alnorex.manji.model.SubpagesModel;
import com.alnorex.manji.ui.takeaway.TakeAwayAddressActivity;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.views.InScrollListView;
import com.alnorex.manji.views.widget.UIDataPickView;
import com.kotlin.base.data.protocol.response.order.OrderGoodsList;
import com.kotlin.base.utils.SPUtil;
import com.kotlin.base.utils.ScreenUtils;
import com.kotlin.base.utils.ToastUtil;
import com.kotlin.base.utils.XLog;
import com.kotlin.base.widgets.CustomShapeImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新外卖确认订单界面
 */
public class NewTakeawayBalanceActivity extends BaseActivity implements UIDataPickView.OnDataPickListener {
    private ListView payList;                               //支付方式列表
    private RelativeLayout rl_pay;                          //选择支付方式
    private LinearLayout have_adrss_layout;

    /**
     * Cart lines copied from NewTakeawayActivity.cacheData by initCaidan; submission refuses to
     * proceed when this is null or empty.
     */
    private List<OrderGoodsList> orderlist;
    private TextView shopName, receiver_name, tv_iphone,
            tv_adress, tv_payType, et_liuyan;
    private EditText tv_fapiap;
    private RelativeLayout rl_add;                                  //添加地址
    /**
     * Payment entries shown in the picker dialog; taken from pay_data each time slectePayType runs
     * and indexed by the clicked row in listener.
     */
    private List<PayType> payData;

    private InScrollListView listview;                              //商品列表


    private TextView
            act_sub_title,
            act_summary,
            tv_table_fee1,
            tv_distribution_fee, tv_amount, tv_stay_pay, tv_discount, tv_discount_money, tv_members, tv_in_time,
            tv_money, fapiap;
    private TextView tv_ok, tv_top_title;                                  //确定支付

    private PayListBean pay_data;

    private int shopId;//商家id

    /**
     * -1 means no address yet; submission stays blocked until a default address (case 1) or a
     * picked one (onActivityResult) sets a real id.
     */
    private int addrId = -1;//地址ID

    /**
     * Passed unchanged to the order preview request in initData.
     */
    private String articleJson;  //传递过来的caidan

    private ImageView iv_back;

    private ShopFoodModel shopFoodModel;

    private int money;

    private int sum2 = 0;
    private double sum = 0.0;

    /**
     * Starts at 9 and is overwritten by the first entry of the payment list (case 10) or by a
     * dialog pick; submission rejects only -1.
     */
    private int paymentId = 9; //支付方式id

    private TextView act_title;   //活动

    /**
     * Arrival time strings from the order preview; a raw List, so getDataTime casts each element
     * to String.
     */
    private List listTime;

    private LinearLayout more_business_discount_btn, lay_discount_money, quantity_layout, in_time_layout;

    private LinearLayout popupWindow_all_lay;  //根布局

    private Context context;

    private PopupWindow popupWindow;       //popuView 弹出框

    private View contentView;

    // 活动券列表
    public List<VirtualSureOrderBean.DatasBean.ActivityListBean> act_data;

    private VirtualSureOrderAdapter act_adapter;

    private InScrollListView act_listview;

    private String payStr = "";
    private PayTypeAdapter payadapter;  //支付列表adapter
    private AlertDialog typeDialog;

    /**
     * Text colours for the activity label, paired by index with tv_bg; both arrays hold five
     * entries, so one modulo serves both.
     */
    private String[] color_2 = {"#e60012", "#9966cc", "#f62e2e", "#ff9900", "#4bbfe5"};

    private int[] tv_bg = {R.drawable.business_activity_item_tv_bg0, R.drawable.business_activity_item_tv_bg1, R.drawable.business_activity_item_tv_bg2, R.drawable.business_activity_item_tv_bg3, R.drawable.business_activity_item_tv_bg4};

    private CustomShapeImageView img;

    /**
     * Last order preview reply; adapter_call reads its amount and activity list, so it must have
     * arrived before an activity is picked.
     */
    private VirtualSureOrderBean data;

    private SendTakeAwayInfo info;
    private AlertDialog dialog;

    private NewMenuListAdapter adapter;

    /**
     * Both feed every displayed total as pric + fee; pric is the activity money when an activity
     * exists, else the plain goods amount.
     */
    private double pric = 0.0, fee = 0.0;   //pric商品价格 fee配送费

    private UIDataPickView mDataPickTimeView = null;

    /**
     * Id preselected in the arrival-time picker; 1 matches the first entry that getDataTime
     * builds.
     */
    private int tagTime = 1;

    private UIDataPickView mDataPickView = null;

    /**
     * Id preselected in the head-count picker, kept in step with members by onDataPick.
     */
    private int tag = 1;

    /**
     * Head count sent with the order; starts at 1.
     */
    private int members = 1;

    private SubpagesModel model;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_takeaway_balance;
    }

    @Override
    public void initView() {
        // Stored first because the popup inflation, the adapters and the ScreenUtils calls below
        // all use it.
        context = this;

        // model and the loading dialog must exist before initData, which passes both into every
        // request.
        model = new SubpagesModel(this);

        dialog = new SpotsDialog(this);

        shopName = (TextView) findViewById(R.id.shop_name);

        more_business_discount_btn = (LinearLayout) findViewById(R.id.more_business_discount_btn);

        iv_back = (ImageView) findViewById(R.id.iv_back);

        receiver_name = (TextView) findViewById(R.id.receiver_name);

        rl_pay = (RelativeLayout) findViewById(R.id.rl_pay);

        tv_iphone = (TextView) findViewById(R.id.tv_iphone);

        tv_adress = (TextView) findViewById(R.id.tv_adress);

        rl_add = (RelativeLayout) findViewById(R.id.rl_add);

        tv_money = (TextView) findViewById(R.id.tv_money);

        tv_discount = (TextView) findViewById(R.id.tv_discount);

        tv_ok = (TextView) findViewById(R.id.tv_ok);

        et_liuyan = (TextView) findViewById(R.id.et_liuyan);

        act_title = (TextView) findViewById(R.id.act_title);

        act_sub_title = (TextView) findViewById(R.id.act_sub_title);

        act_summary = (TextView) findViewById(R.id.act_summary);

        have_adrss_layout = (LinearLayout) findViewById(R.id.have_adrss_layout);

        tv_top_title = (TextView) findViewById(R.id.tv_title);

        fapiap = (EditText) findViewById(R.id.tv_fapiap);

        tv_payType = (TextView) findViewById(R.id.confirm_order_payType);

        // Created empty here so the popup adapter and the size checks in AddListener never see
        // null before the preview arrives.
        act_data = new ArrayList<>();

        // Must be non-null before getDataTime runs further down; an empty list yields an empty
        // time picker until case 2 replaces it.
        listTime = new ArrayList<>();

        tv_top_title.setText
                ("确认订单");

        // The popup content is inflated once here and reused by every selectMoreActivity call.
        contentView = LayoutInflater.from(context).inflate(R.layout.business_activity_layout, null);

        act_listview = (InScrollListView) contentView.findViewById(R.id.business_activity_cache);

        popupWindow_all_lay = (LinearLayout) contentView.findViewById(R.id.all_lay);

        act_adapter = new VirtualSureOrderAdapter(context, act_data);

        act_listview.setAdapter(act_adapter);

        listview = (InScrollListView) findViewById(R.id.confirm_order_listView);

        tv_distribution_fee = (TextView) findViewById(R.id.tv_distribution_fee);

        tv_amount = (TextView) findViewById(R.id.tv_amount);

        tv_table_fee1 = (TextView) findViewById(R.id.tv_table_fee1);

        tv_discount_money = (TextView) findViewById(R.id.tv_discount_money);

        tv_stay_pay = (TextView) findViewById(R.id.tv_stay_pay);

        lay_discount_money = (LinearLayout) findViewById(R.id.lay_discount_money);

        quantity_layout = (LinearLayout) findViewById(R.id.quantity_layout);

        in_time_layout = (LinearLayout) findViewById(R.id.in_time_layout);

        tv_in_time = (TextView) findViewById(R.id.tv_in_time);

        tv_members = (TextView) findViewById(R.id.tv_members);

        shopFoodModel = new ShopFoodModel(this);

        //获取购物车中传递过来的的 商家id

        Intent i = getIntent();

        String getshopName = i.getStringExtra("shopName");

        articleJson = i.getStringExtra("articleJson");

        shopName.setText(getshopName);

        // -1 when the caller gave no shopId; the value is still sent with the address, preview and
        // fee requests.
        shopId = i.getIntExtra("shopId", -1);

        setListener();

        // Requests started here answer later in onBusinessResponse with types 1 and 2.
        initData();

        initCaidan();

        // 修改popuwindow的高度

        ViewGroup.LayoutParams para;

        para = popupWindow_all_lay.getLayoutParams();

        // The activity list panel takes half the screen height, e.g. 1920 px gives 960 px.
        para.height = ScreenUtils.INSTANCE.getScreenHeight(context) / 2;

        popupWindow_all_lay.setLayoutParams(para);

        // 人数列表

        mDataPickView = new UIDataPickView(this); //自定义选择类作为数据单元

        // Head-count choices 1 to 50 come from getData.
        mDataPickView.setDatasource(getData());

        mDataPickView.setOnDataPickListener(this);

        // 送达时间列表

        mDataPickTimeView = new UIDataPickView(this); //自定义选择类作为数据单元

        // listTime is still empty at this point, so this picker starts empty and case 2 sets its
        // data again.
        mDataPickTimeView.setDatasource(getDataTime());

        mDataPickTimeView.setOnDataPickListener(listenerTime);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent arg2) {

        super.onActivityResult(requestCode, resultCode, arg2);

        // Request code 1 carries an invoice title in the "fapiao" extra into the invoice field.
        if (requestCode == 1) {//发票抬头
            if (resultCode == RESULT_OK) {
                String fapiao = arg2.getStringExtra("fapiao");
                fapiap.setText(fapiao);
            }
        } else if (requestCode == 1001) {  //选择收货地址
            if (resultCode == RESULT_OK) {
                // A picked address swaps the add-address row for the filled address block, the
                // same switch case 1 makes for a default address.
                have_adrss_layout.setVisibility(View.VISIBLE);
                rl_add.setVisibility(View.GONE);
                String name = arg2.getStringExtra("name");
                String phone = arg2.getStringExtra("phone");
                String address = arg2.getStringExtra("address"); //具体地址

                receiver_name.setText("收货人：" + name);//收货人
                tv_iphone.setText(phone);//收货人手机号
                tv_adress.setText(address);//收货人地址

                // The address screen returns its id as "distributionId"; -1 when the extra is
                // missing, which keeps submission blocked.
                addrId = arg2.getIntExtra("distributionId", -1); //地址id
                //获取配送费
                if (addrId != -1) {
                    // The fee reply arrives as type 3 and recomputes the totals with the new fee.
                    model.DistributionOrderFee(3, this, addrId, shopId, dialog);
                } else {
                    ToastUtil.INSTANCE.toast("请重新选择地址!");
                }
            }
        }

    }

    /**
     * Registers this activity as the click listener for the back, discount, address, payment,
     * submit, arrival-time and head-count views.
     */
    private void setListener() { //点击事件注册

        iv_back.setOnClickListener(this); //返回

        more_business_discount_btn.setOnClickListener(this); //进入更多优惠选择界面

        rl_add.setOnClickListener(this);  //添加地址

        have_adrss_layout.setOnClickListener(this); //更换地址

        rl_pay.setOnClickListener(this);  //选择支付方式

        tv_ok.setOnClickListener(this); //提交

        in_time_layout.setOnClickListener(this);

        quantity_layout.setOnClickListener(this);
    }

    @Override
    public void AddListener(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            animFinish();

        } else if (id == R.id.in_time_layout) {

            if (!mDataPickTimeView.isShowing()) {
                CommonBean bean = new CommonBean();

                // Preselects the last chosen time id so the picker reopens on it.
                bean.setId(tagTime);

                mDataPickTimeView.setSelectedData(bean); //默认时间选择
                mDataPickTimeView.showAtBottom(v);
            }

            CommUtil.changeKeybroad(context, this);

        } else if (id == R.id.quantity_layout) {

            if (!mDataPickView.isShowing()) {
                CommonBean bean = new CommonBean();

                bean.setId(tag);

                mDataPickView.setSelectedData(bean); //默认点餐人数
                mDataPickView.showAtBottom(v);
            }

            CommUtil.changeKeybroad(context, this);

        } else if (id == R.id.tv_ok) {//提交订单！

            // Three checks run in order before anything is built: cart, address, payment; the
            // first failure shows a toast and stops.
            if (orderlist == null || orderlist.size() == 0) {
                ToastUtil.INSTANCE.toast("暂未点餐!");

                return;
            }

            if (addrId == -1) {
                ToastUtil.INSTANCE.toast("请选择地址!");

                return;
            }

            if (paymentId == -1) {
                ToastUtil.INSTANCE.toast("请选择支付方式!");

                return;
            }

            info = new SendTakeAwayInfo();

            List<BookList> da = new ArrayList<BookList>();
            // Each cart line becomes a BookList of goods id and quantity; the id is cast from the
            // OrderGoodsList value to int.
            for (int j = 0; j < orderlist.size(); j++) {
                BookList in = new BookList();
                in.setArticleId((int) orderlist.get(j).getOrderGoodsId());
                in.setQuantity(orderlist.get(j).getQuantity());
                da.add(in);
            }

            info.setBookList(da);
            info.setAddrId(addrId);
            // The empty-string prefix turns each text into a plain String; the arrival time is
            // whatever tv_in_time shows, set by case 2 or by the time picker.
            info.setInvoiceTitle("" + fapiap.getText().toString());
            info.setMessage("" + et_liuyan.getText().toString());
            info.setPaymentId(paymentId);
            info.setShopId(shopId);
            info.setHopArriveTime("" + tv_in_time.getText().toString());
            info.setMembers(members);

            // 0 is sent when the preview listed no activities; otherwise it is the id of the entry
            // at Constant.DATABSAE_ACTIVITY_TAG, the same entry used for the shown prices.
            int activityId = 0;

            if (act_data.size() != 0) { //判断是否有活动代金券
                activityId = act_data.get(Constant.DATABSAE_ACTIVITY_TAG).getId();
            }

            info.setActivityId(activityId);

            Gson g = new Gson();

            // A fresh dialog replaces the shared one before it is shown, and case 4 dismisses it.
            dialog = new SpotsDialog(this);

            dialog.show();

            // The order goes out as the Gson JSON of SendTakeAwayInfo; the reply returns as type
            // 4.
            model.DistributionOrderAdd(4, this, g.toJson(info), "true", dialog);

        } else if (id == R.id.rl_pay) {

            // With a single method there is nothing to switch to, so the dialog opens only for two
            // or more.
            if (pay_data == null || pay_data.getDatas().size() == 0) {

                ToastUtil.INSTANCE.toast("暂无支付方式!");

            } else if (pay_data.getDatas().size() > 1) {
                slectePayType();

            } else {
                ToastUtil.INSTANCE.toast("暂无更多支付方式!");
            }

            CommUtil.changeKeybroad(context, this);

        } else if (id == R.id.more_business_discount_btn) {//更多优惠

            //需要判断是否有活动券

            if (act_data.size() > 1) {
                // The popup opens only with two or more activities, since one is already shown on
                // the page after case 2.
                selectMoreActivity(more_business_discount_btn);
            } else {
                ToastUtil.INSTANCE.toast("暂无更多优惠活动！!");
            }

            CommUtil.changeKeybroad(context, this);

        } else if (id == R.id.rl_add) {
            // Both the add row and the address block open the same address screen with request
            // code 1001, answered in onActivityResult.
            Intent i = new Intent(this, TakeAwayAddressActivity.class);

            i.putExtra("shopId", shopId);

            startActivityForResult(i, 1001);

            CommUtil.changeKeybroad(context, this);

        } else if (id == R.id.have_adrss_layout) {
            Intent k = new Intent(this, TakeAwayAddressActivity.class);
            k.putExtra("shopId", shopId);
            startActivityForResult(k, 1001);

            CommUtil.changeKeybroad(context, this);
        }
    }

    /**
     * Payment dialog row click: stores the chosen id and title, marks only that row selected, and
     * closes the dialog.
     */
    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            paymentId = payData.get(arg2).getID();
            payStr = payData.get(arg2).getTitle();
            tv_payType.setText(payData.get(arg2).getTitle());

            // Exactly one entry stays selected, e.g. clicking index 2 of three entries leaves the
            // flags false, false, true.
            for (int i = 0; i < payData.size(); i++) {
                if (i == arg2) {
                    payData.get(i).setSelect(true);
                } else {
                    payData.get(i).setSelect(false);
                }
            }

            payadapter.notifyDataSetChanged();
            typeDialog.dismiss();
        }
    };


    /**
     * Builds a fresh list and adapter from pay_data on each call, but the AlertDialog is built
     * only the first time and then reused.
     */
    private void slectePayType() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_paytype, null);
        payList = (ListView) view.findViewById(R.id.lv_paytype);
        payList.setOnItemClickListener(listener);
        payData = pay_data.getDatas();
        payadapter = new PayTypeAdapter(payData, context);
        payList.setAdapter(payadapter);
        payadapter.notifyDataSetChanged();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        if (typeDialog == null) {
            typeDialog = builder.create();

        }
        if (!typeDialog.isShowing()) {
            typeDialog.show();
        }
    }


    /**
     * Fires the default-address request (type 1) and the order preview (type 2); their replies may
     * come back in either order.
     */
    public void initData() {
        // 获取默认收货地址
        if (!TextUtils.isEmpty(SPUtil.INSTANCE.getString("cood", ""))) {
            // Sends the stored "cood" value, or an empty string when none is saved.
            model.UserDistributionAddressDefault(1, this, shopId, SPUtil.INSTANCE.getString("cood", ""), dialog);
        } else {
            model.UserDistributionAddressDefault(1, this, shopId, "", dialog);
        }

        //        获取购物车中数据

        model.DistributionSureOrder(2, this, shopId, articleJson, dialog);
    }

    @Override
    public void onKeydown() {
    }


    @Override
    public void onBusinessResponse(String result, int type) {
        // One Gson instance serves the two replies mapped to beans (types 2 and 10); the others
        // are read with JSONObject, and a JSONException there is only printed.
        Gson gson = new Gson();

        switch (type) {
            case 1:
                dialog.dismiss();

                JSONObject object_default = null;

                try {
                    object_default = new JSONObject(result);

                    int state1 = object_default.getInt("State");

                    // State 1 with null Datas means no saved address, so the add row shows; with
                    // Datas present the address fills in and the fee request follows.
                    if (state1 == 1) {

                        //判断数据库中是否有地址,有地址就直接请求配送费

                        if (object_default.isNull("Datas")) {
                            have_adrss_layout.setVisibility(View.GONE);
                            rl_add.setVisibility(View.VISIBLE);
                        } else {
                            JSONObject objects1 = object_default.getJSONObject("Datas");

                            have_adrss_layout.setVisibility(View.VISIBLE);
                            rl_add.setVisibility(View.GONE);
                            receiver_name.setText("收货人：" + objects1.getString("AcceptName"));//收货人
                            tv_iphone.setText(objects1.getString("Mobile"));//收货人手机号
                            tv_adress.setText(objects1.getString("Address"));//收货人地址
                            // This id both unblocks submission and keys the fee request below.
                            addrId = objects1.getInt("ID"); //地址id

                            //获取配送费

                            model.DistributionOrderFee(3, this, addrId, shopId, dialog);

                        }
                    } else {
                        ToastUtil.INSTANCE.toast(object_default.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 2://确认订单

                dialog.dismiss();

                VirtualSureOrderBean json = gson.fromJson(result, VirtualSureOrderBean.class);

                data = json;

                // A failed preview closes the screen and shows the server message.
                if (data.getState() == 1) {
                    //赋值到页面上！
                    // 赋值优惠

                    this.listTime = data.getDatas().getHopArriveTime();

                    // A null activity list becomes an empty one, so later size checks and the
                    // popup adapter work.
                    act_data = json.getDatas().getActivityList();

                    if (act_data == null) {
                        act_data = new ArrayList<>();
                    }

                    // The first arrival time becomes the default shown, and the picker is rebuilt
                    // from the same list.
                    if (listTime != null && listTime.size() != 0) {
                        tv_in_time.setText(listTime.get(0).toString());
                        mDataPickTimeView.setDatasource(getDataTime()); //更新送达时间列表
                    }
                    // Without any activity the goods amount is the price as it is. With
                    // activities, the shown price is the selected activity's money plus the delivery fee
                    // fetched so far. For example, money 20.0 and fee 3.5 give 23.5.
                    if (json.getDatas().getActivityList() == null || json.getDatas().getActivityList().size() == 0) {
                        tv_amount.setText("¥" + CommUtil.doubleCount(data.getDatas().getAmount()));
                        pric = CommUtil.doubleCount(data.getDatas().getAmount());
                        tv_stay_pay.setText("¥" + CommUtil.doubleCount(pric + fee));
                        tv_money.setText("¥" + CommUtil.doubleCount(pric + fee));

                        more_business_discount_btn.setVisibility(View.GONE);

                        lay_discount_money.setVisibility(View.GONE);

                        tv_discount.setVisibility(View.GONE);

                    } else {

                        // The discount rows and the more-discount button show only when activities
                        // exist; every value here comes from the entry at
                        // Constant.DATABSAE_ACTIVITY_TAG.
                        lay_discount_money.setVisibility(View.VISIBLE);

                        more_business_discount_btn.setVisibility(View.VISIBLE);

                        tv_discount.setVisibility(View.VISIBLE);

                        pric = CommUtil.doubleCount(act_data.get(Constant.DATABSAE_ACTIVITY_TAG).getMoney());

                        tv_money.setText("¥" + CommUtil.doubleCount(pric + fee));

                        tv_discount.setText("优惠:¥" + CommUtil.doubleCount(act_data.get(Constant.DATABSAE_ACTIVITY_TAG).getDiscount_money()));

                        // An empty subtitle or summary hides its label instead of showing blank
                        // text.
                        if (!TextUtils.isEmpty(act_data.get(Constant.DATABSAE_ACTIVITY_TAG).getSub_title())) {
                            act_title.setText(act_data.get(Constant.DATABSAE_ACTIVITY_TAG).getSub_title());

                            act_title.setVisibility(View.VISIBLE);
                        } else {
                            act_title.setVisibility(View.GONE);
                        }


                        if (!TextUtils.isEmpty(act_data.get(Constant.DATABSAE_ACTIVITY_TAG).getSummary())) {
                            act_summary.setText(
                                    "【" + act_data.get(Constant.DATABSAE_ACTIVITY_TAG).getSummary() + "】"
                            );

                            act_summary.setVisibility(View.VISIBLE);
                        } else {
                            act_summary.setVisibility(View.GONE);
                        }


                        act_sub_title.setText(act_data.get(Constant.DATABSAE_ACTIVITY_TAG).getTitle());

                        tv_stay_pay.setText("¥" + CommUtil.doubleCount(pric + fee));

                        // tv_amount always shows the undiscounted amount, while tv_money and
                        // tv_stay_pay show pric + fee.
                        tv_amount.setText("¥" + CommUtil.doubleCount(data.getDatas().getAmount()));

                        tv_discount_money.setText("-¥" + CommUtil.doubleCount(act_data.get(Constant.DATABSAE_ACTIVITY_TAG).getDiscount_money()));
                    }
                } else {
                    animFinish();
                    ToastUtil.INSTANCE.toast(json.getMessage());
                }
                break;

            case 3:
                try {
                    JSONObject object = new JSONObject(result);

                    // The fee is in Datas; a State other than 1 leaves fee unchanged and shows the
                    // Message.
                    int State = object.getInt("State");

                    if (State == 1) {
                        tv_distribution_fee.setVisibility(View.GONE);
                        // The fee is shown with two decimals, e.g. 3.5 as "¥3.50", while fee keeps
                        // the CommUtil.doubleCount value for the sums.
                        tv_table_fee1.setText("¥" + String.format("%.2f", object.getDouble("Datas")));
                        fee = CommUtil.doubleCount(object.getDouble("Datas"));

                        // The totals use the current pric, which is still 0.0 if the preview has
                        // not arrived, so only the fee shows until case 2 adds the price.
                        tv_money.setText("¥" + CommUtil.doubleCount(pric + fee));

                        tv_stay_pay.setText("¥" + CommUtil.doubleCount(pric + fee));

                        // The discount line is refreshed only when an activity exists; with an
                        // empty act_data the get throws and the catch skips the update.
                        try {
                            tv_discount.setText("优惠:¥" + CommUtil.doubleCount(act_data.get(Constant.DATABSAE_ACTIVITY_TAG).getDiscount_money()));
                        } catch (Exception e) {
                        }
                    } else {
                        ToastUtil.INSTANCE.toast(object.getString("Message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;


            case 4: //提交订单

                dialog.dismiss();

                try {
                    JSONObject object = new JSONObject(result);

                    int count = object.getInt("State");

                    // State 1 shows a fixed toast; any other State shows the server Message.
                    if (count == 1) {
                        ToastUtil.INSTANCE.toast("改功能在不能使用");
                    } else {
                        ToastUtil.INSTANCE.toast(object.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            case 10:
                XLog.d("TEST", "支付数据" + result);

                // Payment list reply; on success with entries, the first one becomes the default
                // payment id and label.
                pay_data = gson.fromJson(result, PayListBean.class);

                if (pay_data.getState() == 1) {
                    if (pay_data.getDatas() != null && pay_data.getDatas().size() != 0) {
                        tv_payType.setText(pay_data.getDatas().get(0).getTitle());

                        paymentId = pay_data.getDatas().get(0).getID();

                        payStr = pay_data.getDatas().get(0).getTitle();

                        tv_payType.setTextColor(ContextCompat.getColor(context, R.color.shouhuo));

                    } else {
                        ToastUtil.INSTANCE.toast("暂无支付方式!");
                    }
                }

                break;
        }
    }

    private void selectMoreActivity(View v) {
        // Hands the current activity list to the adapter and routes row clicks to adapter_call.
        act_adapter.steList(act_data);

        act_adapter.setAdapterOnclick(adapter_call);

        // A click on the popup's root view closes the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        // A new focusable, full-size PopupWindow is built on every call around the same
        // contentView.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //设置setTouchable生效,设为true响应点击事件,false为点击事件穿透

        popupWindow.setTouchable(true);

        popupWindow.setFocusable(true);

        popupWindow.setOutsideTouchable(true);

        popupWindow.setTouchable(true);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        // A background drawable is set together with outside-touchable so that touches outside the
        // content can close the window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));

        popupWindow.setAnimationStyle(R.style.mystyle);

        //设置显示位置

        int[] location = new int[2];

        v.getLocationOnScreen(location);

        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, ScreenUtils.INSTANCE.getScreenWidth(context), ScreenUtils.INSTANCE.getScreenHeight(context));
    }

    /**
     * Copies the static NewTakeawayActivity.cacheData cart into OrderGoodsList rows: title, cart
     * count as quantity, price and ID. A null or empty cache leaves orderlist empty, which later
     * blocks submission.
     */
    private void initCaidan() {
        orderlist = new ArrayList<OrderGoodsList>();

        if (NewTakeawayActivity.cacheData != null && NewTakeawayActivity.cacheData.size() >= 1) {
            for (int i = 0; i < NewTakeawayActivity.cacheData.size(); i++) {
                OrderGoodsList in = new OrderGoodsList();
                in.setGoodsTitle(NewTakeawayActivity.cacheData.get(i).getTitle());
                in.setQuantity(NewTakeawayActivity.cacheData.get(i).getCarCount());
                in.setRealPrice(NewTakeawayActivity.cacheData.get(i).getPrice());
                in.setOrderGoodsId(NewTakeawayActivity.cacheData.get(i).getID());
                orderlist.add(in);
            }
        }

        adapter = new NewMenuListAdapter(orderlist, context);

        listview.setAdapter(adapter);

        adapter.notifyDataSetChanged();

    }


    /**
     * 确定活动券
     */

    VirtualSureOrderAdapter.OnAdapterOnclick adapter_call = new VirtualSureOrderAdapter.OnAdapterOnclick() {

        // Applies the activity entry at Constant.DATABSAE_ACTIVITY_TAG to the prices and labels;
        // position only picks the label colour and background.
        @Override
        public void adapterOnclick(int position) {
            pric = CommUtil.doubleCount(act_data.get(Constant.DATABSAE_ACTIVITY_TAG).getMoney());

            tv_money.setText("¥" + CommUtil.doubleCount(pric + fee));

            tv_amount.setText("¥" + CommUtil.doubleCount(data.getDatas().getAmount()));

            tv_discount_money.setText("-¥" + CommUtil.doubleCount(act_data.get(Constant.DATABSAE_ACTIVITY_TAG).getDiscount_money()));

            tv_stay_pay.setText("¥" + CommUtil.doubleCount(pric + fee));

            tv_discount.setText("优惠:¥" + CommUtil.doubleCount(act_data.get(Constant.DATABSAE_ACTIVITY_TAG).getDiscount_money()));

            // act_data is reread from the last preview only after the prices above have been
            // computed from the current list.
            act_data = data.getDatas().getActivityList();

            if (!TextUtils.isEmpty(act_data.get(Constant.DATABSAE_ACTIVITY_TAG).getSub_title())) {
                act_title.setText(act_data.get(Constant.DATABSAE_ACTIVITY_TAG).getSub_title());

                act_title.setVisibility(View.VISIBLE);
            } else {
                act_title.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(act_data.get(Constant.DATABSAE_ACTIVITY_TAG).getSummary())) {
                act_summary.setText("【" + act_data.get(Constant.DATABSAE_ACTIVITY_TAG).getSummary() + "】");

                act_summary.setVisibility(View.VISIBLE);
            } else {
                act_summary.setVisibility(View.GONE);
            }

            act_sub_title.setText(act_data.get(Constant.DATABSAE_ACTIVITY_TAG).getTitle());

            // Colour and background cycle every five rows, e.g. position 7 uses index 2, giving
            // "#f62e2e" with business_activity_item_tv_bg2.
            act_title.setTextColor(Color.parseColor(color_2[position % color_2.length]));

            act_title.setBackgroundResource(tv_bg[position % color_2.length]);

            popupWindow.dismiss();
        }
    };

    /**
     * Head-count choices are names "1" to "50" with matching ids, since the loop runs i from 1
     * while it stays below 51.
     */
    private ArrayList<CommonBean> getData() {
        ArrayList<CommonBean> list = new ArrayList<CommonBean>();

        int len = 51;

        for (int i = 1; i < len; i++) {
            CommonBean bean = new CommonBean();

            bean.setName(i + "");
            bean.setId(i);
            list.add(bean);
        }

        return list;
    }

    @Override
    public void onDataPick(CommonBean bean) {
        XLog.d("TEST", "选择了ID = : " + bean.getId());

        tag = bean.getId();

        members = bean.getId();

        tv_members.setText(bean.getName());
    }

    /**
     * Arrival-time choices are built from listTime starting at index 1, each id equal to its
     * index; index 0 is the default that case 2 already writes into tv_in_time. A list of three
     * times yields ids 1 and 2.
     */
    private ArrayList<CommonBean> getDataTime() {
        ArrayList<CommonBean> list = new ArrayList<CommonBean>();

        int len = this.listTime.size();

        for (int i = 1; i < len; i++) {
            CommonBean bean = new CommonBean();

            bean.setName((String) this.listTime.get(i));
            bean.setId(i);
            list.add(bean);
        }
        return list;
    }

    /**
     * Time pick: remembers the id for preselection and puts the time text into tv_in_time, which
     * the submission reads.
     */
    UIDataPickView.OnDataPickListener listenerTime = new UIDataPickView.OnDataPickListener() {
        @Override
        public void onDataPick(CommonBean bean) {
            tagTime = bean.getId();
            tv_in_time.setText(bean.getName());
        }
    };

}
