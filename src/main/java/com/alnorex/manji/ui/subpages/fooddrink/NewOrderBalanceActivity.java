/*
 * Shows the order confirmation for a dining booking and submits it. initData turns the dishes in
 * NewOrderBookingActivity.cacheData into list rows and a JSON-like item string, then asks the
 * model for a price summary. Every server reply comes back through onBusinessResponse, keyed by
 * the request type passed with the call: 10 summary, 1 payment methods, 2 identity check, 3
 * pay-password check, 4 order submit. Pressing confirm chains 2, then 3, then submitOrder, then 4,
 * each step issued only when the previous reply succeeds. The guest picker, discount popup and
 * payment dialog update shared fields (members, act_data, paymentId) that submitOrder later reads
 * into the order.
 */
package com.alnorex.manji.ui.subpages.fooddrink;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.alnorex.manji.adapter.FoodSureOrderAdapter;
import com.alnorex.manji.adapter.NewMenuListAdapter;
import com.alnorex.manji.adapter.PayTypeAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.config.Constant;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.BookList;
import com.alnorex.manji.entity.CommonBean;
import com.alnorex.manji.entity.FoodSureOrderBean;
import com.alnorex.manji.entity.NewShopFoodData;
import com.alnorex.manji.entity.PayListBean;
import com.alnorex.manji.entity.PayType;
import com.alnorex.manji.entity.SendHouseInfo;
import com.alnorex.manji.model.SubpagesModel;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.views.DataChoose.DateChooseWheelViewDialog;
import com.alnorex.manji.views.InScrollListView;
import com.alnorex.manji.views.widget.UIDataPickView;
import com.kotlin.base.bussiness.user.UserRouteUtils;
import com.kotlin.base.data.protocol.response.order.OrderGoodsList;
import com.kotlin.base.utils.ScreenUtils;
import com.kotlin.base.utils.ToastUtil;
import com.kotlin.base.utils.XLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 餐饮场景 预约预定-订单结算界面
 */
public class NewOrderBalanceActivity extends BaseActivity implements UIDataPickView.OnDataPickListener {


    private TextView act_sub_title, act_summary,
            shop_name, tv_table_fee, tv_amount, tv_table_fee1, tv_discount_money, tv_stay_pay, tv_table_fee_a;


    private TextView tv_payType, tv_in_time, tv_members, tv_top_title;
    private RelativeLayout rpaytype;

    private TextView tv_money;

    private TextView tv_distribution_fee;

    private TextView tv_discount, act_title;

    private TextView tv_ok;
    private TextView new_order_balance;
    private EditText et_name, et_mobile, et_message;
    private InScrollListView listview;
    private ListView payList;
    private Context context;
    private NewMenuListAdapter adapter;
    private PayTypeAdapter payadapter;
    private SubpagesModel model;
    /**
     * Display rows for the dish list, one per cached dish, filled by initData and bound to
     * NewMenuListAdapter; isShowFee scans their type.
     */
    private List<OrderGoodsList> datas;
    /**
     * Raw list of maps whose keys already carry quotation marks, so that its toString can be
     * turned into JSON text for articleJson.
     */
    private List balance_list = new ArrayList<>();
    private List<NewShopFoodData> data;
    private LinearLayout in_time_layout, quantity_layout, lay_fee, lay_fee1s, lay_discount_money;
    private int type = 0;
    private String name = "";
    private int shopId = -1;
    /**
     * Item string sent with every price-summary request; built only in initData and reused when
     * the guest count changes.
     */
    private String articleJson = "";
    private long articleId;
    /**
     * Guest count sent with the summary request and used as the divisor for the per-person table
     * fee; starts at 1 and is set from the picker in the range 1 to 50.
     */
    private int members = 1;
    private UIDataPickView mDataPickView = null;
    /**
     * Id of the currently chosen picker entry, fed back into the picker so it opens on the current
     * guest count.
     */
    private int tag = 1;

    private List<PayType> payData;
    private String payStr = "";
    /**
     * Payment method id placed in the order; keeps this initial value until a type 1 reply or a
     * dialog choice replaces it.
     */
    private int paymentId = 9;


    private Calendar c;

    private AlertDialog dialog;
    private AlertDialog typeDialog;
    private TimeSelector timeSelector;

    private ImageView iv_back;
    /**
     * Discount activities from the latest summary reply; may become null when the reply has no
     * list. The applied entry is always read at index Constant.DATABSAE_ACTIVITY_TAG.
     */
    public List<FoodSureOrderBean.DatasBean.ActivityListBean> act_data;
    private FoodSureOrderAdapter act_adapter;
    private PopupWindow popupWindow;

    private View contentView;
    private LinearLayout popupWindow_all_lay, more_business_discount_btn;
    private InScrollListView act_listview;

    /**
     * Whole latest summary reply; adapter_call reloads act_data from it.
     */
    private FoodSureOrderBean myData;
    /**
     * Latest payment-method reply; null until a type 1 reply arrives, which the pay-type click
     * checks.
     */
    private PayListBean pay_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData needs datas, listview, model and dialog, which are created in initView, so
        // initView must already have run when this executes.
        initData();

        // Listeners are attached last, so no click reaches AddListener before the first summary
        // request is out.
        setListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_order_balance;
    }

    @Override
    public void initView() {
        context = this;
        model = new SubpagesModel(this);
        dialog = new SpotsDialog(this);
        act_data = new ArrayList<>();

        // Missing extras fall back to -1, and getStringExtra gives null for a missing shop name.
        type = getIntent().getIntExtra("type", -1);
        shopId = getIntent().getIntExtra("shopId", -1);
        name = getIntent().getStringExtra("shopName");
        datas = new ArrayList<>();
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_top_title = (TextView) findViewById(R.id.tv_title);
        tv_top_title.setText("确认订单");
        in_time_layout = (LinearLayout) findViewById(R.id.in_time_layout);
        quantity_layout = (LinearLayout) findViewById(R.id.quantity_layout);

        tv_in_time = (TextView) findViewById(R.id.tv_in_time);
        shop_name = (TextView) findViewById(R.id.shop_name);
        tv_members = (TextView) findViewById(R.id.tv_members);
        tv_table_fee = (TextView) findViewById(R.id.tv_table_fee);
        tv_table_fee_a = (TextView) findViewById(R.id.tv_table_fee_a);
        et_name = (EditText) findViewById(R.id.et_name);
        new_order_balance = (TextView) findViewById(R.id.new_order_balance);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        et_message = (EditText) findViewById(R.id.et_message);

        more_business_discount_btn = (LinearLayout) findViewById(R.id.more_business_discount_btn);


        shop_name.setText(name);

        act_title = (TextView) findViewById(R.id.act_title);
        act_sub_title = (TextView) findViewById(R.id.act_sub_title);
        act_summary = (TextView) findViewById(R.id.act_summary);

        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_distribution_fee = (TextView) findViewById(R.id.tv_distribution_fee);
        tv_discount = (TextView) findViewById(R.id.tv_discount);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_distribution_fee.setVisibility(View.GONE);
        listview = (InScrollListView) findViewById(R.id.listview);
        tv_amount = (TextView) findViewById(R.id.tv_amount);
        tv_table_fee1 = (TextView) findViewById(R.id.tv_table_fee1);
        tv_discount_money = (TextView) findViewById(R.id.tv_discount_money);
        tv_stay_pay = (TextView) findViewById(R.id.tv_stay_pay);

        lay_discount_money = (LinearLayout) findViewById(R.id.lay_discount_money);


        lay_fee = (LinearLayout) findViewById(R.id.lay_fee);
        lay_fee1s = (LinearLayout) findViewById(R.id.lay_fee1s);

        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm");
        sDateFormat.format(new Date());


        // Picks a default arrival time from the current hour: before 11 it is 12:00 today, 11 to
        // 14 the next full hour, 15 to 17 it is 18:00, after 17 the next full hour, rolling into
        // the next day at 23. The month is made 1-based; month and day are not zero-padded.
        Calendar nowCalendar = Calendar.getInstance();
        int nowyear = nowCalendar.get(Calendar.YEAR);
        int nowMonth = nowCalendar.get(Calendar.MONTH);
        nowMonth++;
        int nowDay = nowCalendar.get(Calendar.DAY_OF_MONTH);
        int nowhour = nowCalendar.get(Calendar.HOUR_OF_DAY);
        nowCalendar.get(Calendar.MINUTE);

        if (nowhour < 11) {
            tv_in_time.setText(nowyear + "-" + nowMonth + "-" + nowDay + "  12:" + "00");
        }
        if (nowhour >= 11 && nowhour <= 14) {
            tv_in_time.setText(nowyear + "-" + nowMonth + "-" + nowDay + "  " + (nowhour + 1) + ":00");
        }
        if (nowhour > 14 && nowhour <= 17) {
            tv_in_time.setText(nowyear + "-" + nowMonth + "-" + nowDay + "  " + "18:00");
        }

        if (nowhour > 17) {


            // Hour 23 becomes 00:00 of the next day. Example: at 23:40 on the last day of month 12
            // the day overflows and resets to 1, the month wraps from 13 to 1 and the year goes up
            // by one.
            if (nowhour + 1 == 24) {
                nowDay++;
                // 超过当月最后一天时进入下个月
                if (nowDay > getDaysByYearMonth(nowyear, nowMonth)) {
                    nowDay = 1;
                    nowMonth++;
                    if (nowMonth == 13) {
                        nowMonth = 1;
                        nowyear++;
                    }
                }
                tv_in_time.setText(nowyear + "-" + nowMonth + "-" + nowDay + "  " + "00:00");
            } else {
                tv_in_time.setText(nowyear + "-" + nowMonth + "-" + nowDay + "  " + (nowhour + 1) + ":00");
            }
        }

        // Guest-count picker over the 50 entries of getData; choices arrive in onDataPick.
        mDataPickView = new UIDataPickView(this);
        mDataPickView.setDatasource(getData());// 放在show前面
        mDataPickView.setOnDataPickListener(this);
        rpaytype = (RelativeLayout) findViewById(R.id.rl_payType);
        tv_payType = (TextView) findViewById(R.id.tv_payType);


        // The discount popup's content view and list are built once here and reused by every popup
        // selectMoreActivity creates; the popup area is capped at half the screen height.
        LayoutInflater layoutInflater = LayoutInflater.from(NewOrderBalanceActivity.this);
        contentView = layoutInflater.inflate(R.layout.business_activity_layout, null);
        act_listview = (InScrollListView) contentView.findViewById(R.id.business_activity_cache);
        popupWindow_all_lay = (LinearLayout) contentView.findViewById(R.id.all_lay);
        act_adapter = new FoodSureOrderAdapter(context, act_data);
        act_listview.setAdapter(act_adapter);
        ViewGroup.LayoutParams para = popupWindow_all_lay.getLayoutParams();
        para.height = (ScreenUtils.INSTANCE.getScreenHeight(context)) / 2;
        popupWindow_all_lay.setLayoutParams(para);
    }

    /**
     * Returns the number of days in a month given as 1 to 12. roll moves the day from 1 back to
     * the month's last day without changing the month, so month 2 of a leap year yields 29 and
     * month 4 yields 30.
     */
    private int getDaysByYearMonth(int year, int month) {

        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1);//把日期设置为当月第一天
        a.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }


    private void setListener() {
        iv_back.setOnClickListener(this);
        in_time_layout.setOnClickListener(this);
        quantity_layout.setOnClickListener(this);
        rpaytype.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        more_business_discount_btn.setOnClickListener(this);
    }

    @Override
    public void onDataPick(CommonBean bean) {
        XLog.d("TEST", "选择了ID = : " + bean.getId());
        tag = bean.getId();
        members = tag;
        tv_members.setText(bean.getName());
        model.FoodSureOrder(10, this, Constant.SHOPID, articleJson, members, dialog);
    }


    @Override
    public void AddListener(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {
            animFinish();
        } else if (i == R.id.rl_payType) {
            // The dialog opens only for two or more methods; with one, it is already preselected
            // by the type 1 reply.
            if (pay_data == null || pay_data.getDatas() == null || pay_data.getDatas().size() == 0) {
                ToastUtil.INSTANCE.toast("暂无支付方式!");
            } else {
                if (pay_data.getDatas().size() > 1) {
                    slectePayType();
                } else {
                    ToastUtil.INSTANCE.toast("暂无更多支付方式!");
                }
            }

        } else if (i == R.id.in_time_layout) {

            // The chosen text is written straight into tv_in_time, which submitOrder later sends
            // as the arrival time without parsing it.
            DateChooseWheelViewDialog startDateChooseDialog = new DateChooseWheelViewDialog(this,
                    new DateChooseWheelViewDialog.DateChooseInterface() {

                        @Override
                        public void getDateTime(String time, boolean longTimeChecked) {
                            tv_in_time.setText(time);
                        }

                    });

            startDateChooseDialog.setDateDialogTitle("开始时间");
            startDateChooseDialog.showDateChooseDialog();
            CommUtil.changeKeybroad(context, this);
        } else if (i == R.id.quantity_layout) {
            // Preselects the current guest count before showing, and ignores the click while the
            // picker is already open.
            if (!mDataPickView.isShowing()) {
                CommonBean bean = new CommonBean();
                bean.setId(tag);
                mDataPickView.setSelectedData(bean);
                mDataPickView.showAtBottom(v);
            }

            CommUtil.changeKeybroad(context, this);
        } else if (i == R.id.more_business_discount_btn) {
            // The popup opens only for two or more activities; with one there is nothing else to
            // choose.
            if (act_data.size() > 1) {
                selectMoreActivity(more_business_discount_btn);
            } else {
                ToastUtil.INSTANCE.toast("暂无更多优惠活动！!");
            }
            CommUtil.changeKeybroad(context, this);
        } else if (i == R.id.tv_ok) {
            model.VerifyPersonInfo(2, this, dialog);

        }

    }

    @Override
    public void onKeydown() {
    }

    /**
     * Builds picker entries 1 to 50, each with id and name equal to the guest count, which
     * onDataPick and submitOrder rely on.
     */
    private ArrayList<CommonBean> getData() {
        ArrayList<CommonBean> list = new ArrayList<CommonBean>();
        for (int i = 1; i < 51; i++) {
            CommonBean bean = new CommonBean();
            bean.setName(i + "");
            bean.setId(i);
            list.add(bean);
        }
        return list;
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // For each cached dish, builds a quoted-key map for the request string and a display row
        // for the list.
        for (int i = 0, len = NewOrderBookingActivity.cacheData.size(); i < len; i++) {
            Map map = new HashMap();
            map.put("\"Key\"", NewOrderBookingActivity.cacheData.get(i).getID());
            map.put("\"Value\"", NewOrderBookingActivity.cacheData.get(i).getCarCount());
            balance_list.add(map);

            OrderGoodsList in = new OrderGoodsList();
            in.setOrderGoodsId(NewOrderBookingActivity.cacheData.get(i).getID());
            in.setGoodsTitle(NewOrderBookingActivity.cacheData.get(i).getTitle());
            in.setQuantity(NewOrderBookingActivity.cacheData.get(i).getCarCount());
            in.setRealPrice(NewOrderBookingActivity.cacheData.get(i).getPrice());
            in.setType(NewOrderBookingActivity.cacheData.get(i).getType());
            datas.add(in);
            // Called on every pass; the call after the last dish decides the rows' visibility.
            isShowFee();
        }
        // The maps' toString gives text such as [{"Key"=5, "Value"=2}]; replacing every = with :
        // turns it into [{"Key":5, "Value":2}], a JSON array of id and count pairs.
        articleJson = balance_list.toString();
        articleJson = articleJson.replaceAll("=", ":");
        // First summary request, with members still 1; the reply arrives as type 10.
        model.FoodSureOrder(10, this, Constant.SHOPID, articleJson, members, dialog);

        adapter = new NewMenuListAdapter(datas, context);
        listview.setAdapter(adapter);
    }

    @Override
    public void onBusinessResponse(String result, int type) {

        Gson gson = new Gson();
        switch (type) {
            case 10:
                // The loading dialog is dismissed before parsing, so it closes on a failed summary
                // too.
                dialog.dismiss();
                FoodSureOrderBean bean = gson.fromJson(result, FoodSureOrderBean.class);
                myData = bean;
                if (bean.getState() == 1) {
                    // act_data is replaced before the null check, so it can become null; the
                    // discount button is then hidden and submitOrder sends activity id 0.
                    act_data = bean.getDatas().getActivityList();

                    if (bean.getDatas().getActivityList() == null || bean.getDatas().getActivityList().size() == 0) {
                        more_business_discount_btn.setVisibility(View.GONE);
                        lay_discount_money.setVisibility(View.GONE);
                        tv_discount.setVisibility(View.GONE);
                        // Without activities the amount to pay is the server total; the per-person
                        // table fee is the table fee divided by members, e.g. 40 over 4 guests
                        // gives 10 per person before formatting.
                        tv_amount.setText("¥" + CommUtil.doubleCount(myData.getDatas().getGoodsAmount()));
                        tv_stay_pay.setText("¥" + CommUtil.doubleCount(myData.getDatas().getAmount()));
                        tv_table_fee_a.setText("¥" + CommUtil.doubleCount((myData.getDatas().getTableFee() / members)) + "/人");
                        tv_table_fee.setText("餐位费¥" + CommUtil.doubleCount(bean.getDatas().getTableFee()));
                        tv_table_fee1.setText("¥" + CommUtil.doubleCount(myData.getDatas().getTableFee()));
                        tv_money.setText("¥" + CommUtil.doubleCount(bean.getDatas().getAmount()));
                    } else {
                        // With activities, the amount to pay and the discount come from the entry
                        // at Constant.DATABSAE_ACTIVITY_TAG rather than from the server total;
                        // subtitle and summary rows show only when their text is non-empty.
                        more_business_discount_btn.setVisibility(View.VISIBLE);
                        lay_discount_money.setVisibility(View.VISIBLE);
                        tv_discount.setVisibility(View.VISIBLE);
                        tv_amount.setText("¥" + CommUtil.doubleCount(myData.getDatas().getGoodsAmount()));
                        tv_table_fee1.setText("¥" + CommUtil.doubleCount(myData.getDatas().getTableFee()));
                        tv_discount_money.setText("-¥" + CommUtil.doubleCount(act_data.get(Constant.DATABSAE_ACTIVITY_TAG).getDiscount_money()));
                        tv_stay_pay.setText("¥" + CommUtil.doubleCount(act_data.get(Constant.DATABSAE_ACTIVITY_TAG).getMoney()));
                        tv_money.setText("¥" + CommUtil.doubleCount(act_data.get(Constant.DATABSAE_ACTIVITY_TAG).getMoney()));
                        tv_discount.setText("优惠:¥" + CommUtil.doubleCount(act_data.get(Constant.DATABSAE_ACTIVITY_TAG).getDiscount_money()));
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
                        tv_table_fee.setText("餐位费¥" + CommUtil.doubleCount(bean.getDatas().getTableFee()));
                        tv_table_fee_a.setText("¥" + CommUtil.doubleCount((myData.getDatas().getTableFee() / members)) + "/人");
                    }
                } else {
                    // A failed summary closes the screen and shows the server message.
                    animFinish();
                    ToastUtil.INSTANCE.toast(bean.getMessage());
                }
                break;
            case 1:
                XLog.d("TEST", "支付数据" + result);
                pay_data = gson.fromJson(result, PayListBean.class);


                if (pay_data.getState() == 1) {


                    if (pay_data.getDatas() == null || pay_data.getDatas().size() == 0) {
                        ToastUtil.INSTANCE.toast("暂无支付方式!");
                    } else {
                        // The first method becomes the default payment, so an order can be placed
                        // without opening the dialog.
                        tv_payType.setText(pay_data.getDatas().get(0).getTitle());
                        paymentId = (pay_data.getDatas().get(0).getID());
                        payStr = pay_data.getDatas().get(0).getTitle();
                        tv_payType.setTextColor(getResources().getColor(R.color.shouhuo));
                    }

                }
                break;

            case 2:
                XLog.e("devlog", "实名认证结果" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // Code 1 means the check passed and the pay-password check follows as type 3;
                    // any other code opens the real-name screen. A malformed reply is ignored and
                    // nothing further happens.
                    int state = object.getInt("Code");
                    if (state == 1) {
                        model.ValidatePayPassword(3, this, dialog);
                    } else {
                        UserRouteUtils.INSTANCE.realNameActivity(false).navigation();
                    }
                } catch (JSONException e) {
                }
                break;
            case 3:

                XLog.e("devlog", "安全密码是否设置结果" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // Only Code 1 with Data.Status 1 submits the order; another Status opens the
                    // verification screen, and a Code other than 1 goes to CommUtil.OtherError
                    // with the reply's Code and Desc.
                    if (object.getInt("Code") == 1) {
                        if (object.getJSONObject("Data").getInt("Status") == 1) {
                            //安全密码已设置

                            submitOrder();
                        } else {

                            UserRouteUtils.INSTANCE.idCardOrPayPwdVerifyActivity().navigation();
                        }
                    } else {
                        CommUtil.OtherError(context, object.getInt("Code"), object.getString("Desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 4:
                try {
                    JSONObject object = new JSONObject(result);
                    // Reply to BookOrderAdd; the server Message is shown either way, and State 1
                    // adds a second notice.
                    if (object.getInt("State") == 1) {
                        ToastUtil.INSTANCE.toast(object.getString("Message"));
                        ToastUtil.INSTANCE.toast("改功能暂不能使用");
                    } else {
                        ToastUtil.INSTANCE.toast(object.getString("Message"));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /****
     * 选择支付方式
     */
    private void slectePayType() {
        //加载需要展示的布局
        LayoutInflater inflater = LayoutInflater.from(this);
        // Binds the current payment list to a fresh list view on each call; the dialog itself is
        // created on the first call and only re-shown afterwards.
        View view = inflater.inflate(R.layout.dialog_paytype, null);

        payList = (ListView) view.findViewById(R.id.lv_paytype);

        payList.setOnItemClickListener(listener);
        // payData holds the same entries as pay_data, so the select flags set by listener stay on
        // the reply data.
        payData = pay_data.getDatas();
        payadapter = new PayTypeAdapter(payData, context);
        payList.setAdapter(payadapter);
        payadapter.notifyDataSetChanged();
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.GoodsSpecDialog);

        builder.setView(view);
        if (null == typeDialog) {

            typeDialog = builder.create();
        }

        if (!typeDialog.isShowing()) {
            typeDialog.show();
        }


    }

    /**
     * 活动标签的文字颜色和背景
     */
    private String[] color_2 = {"#e60012", "#9966cc",
            "#f62e2e", "#ff9900", "#4bbfe5"};
    /**
     * Paired with color_2 by index: both have five entries and adapter_call takes position modulo
     * five, so position 7 uses the third color and business_activity_item_tv_bg2.
     */
    private int[] tv_bg = {R.drawable.business_activity_item_tv_bg0,
            R.drawable.business_activity_item_tv_bg1, R.drawable.business_activity_item_tv_bg2,
            R.drawable.business_activity_item_tv_bg3, R.drawable.business_activity_item_tv_bg4};

    /****
     * 展示更多活动
     */
    private void selectMoreActivity(View v) {

        // Hands the adapter the current act_data, since the list it was built with in initView is
        // replaced by each summary reply.
        act_adapter.steList(act_data);
        act_adapter.setAdapterOnclick(adapter_call);
        // Tapping the backdrop outside the list closes the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

            }
        });
        // A new full-screen, focusable popup is made on each call around the shared contentView,
        // with a translucent black backdrop.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
        popupWindow.setAnimationStyle(R.style.mystyle);
        int[] location = new int[2];
        v.getLocationOnScreen(location);

        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, ScreenUtils.INSTANCE.getScreenWidth(context), ScreenUtils.INSTANCE.getScreenHeight(context));
    }

    /**
     * Runs when an activity in the popup is chosen. The amounts and texts come from the entry at
     * Constant.DATABSAE_ACTIVITY_TAG, not from position; position only picks the label color and
     * background. act_data is reloaded from myData before the title rows are read.
     */
    FoodSureOrderAdapter.OnAdapterOnclick adapter_call = new FoodSureOrderAdapter.OnAdapterOnclick() {
        @Override
        public void adapterOnclick(int position) {
            tv_discount_money.setText("-¥" + CommUtil.doubleCount(act_data.get(
                    Constant.DATABSAE_ACTIVITY_TAG)
                    .getDiscount_money()));

            tv_stay_pay.setText("¥" + CommUtil.doubleCount(act_data.get(
                    Constant.DATABSAE_ACTIVITY_TAG)
                    .getMoney()));
            tv_money.setText("¥" + CommUtil.doubleCount(act_data.get(
                    Constant.DATABSAE_ACTIVITY_TAG)
                    .getMoney()));

            tv_discount.setText("优惠:¥" + CommUtil.doubleCount(act_data.get(
                    Constant.DATABSAE_ACTIVITY_TAG)
                    .getDiscount_money()));

            act_data = myData.getDatas().getActivityList();
            if (!TextUtils.isEmpty(act_data.get(
                    Constant.DATABSAE_ACTIVITY_TAG).getSub_title())) {
                act_title.setText(act_data.get(
                        Constant.DATABSAE_ACTIVITY_TAG).getSub_title());
                act_title.setVisibility(View.VISIBLE);
            } else {
                act_title.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(act_data.get(
                    Constant.DATABSAE_ACTIVITY_TAG).getSummary())) {
                act_summary.setText("【" + act_data.get(
                        Constant.DATABSAE_ACTIVITY_TAG).getSummary() + "】");
                act_summary.setVisibility(View.VISIBLE);
            } else {
                act_summary.setVisibility(View.GONE);
            }

            act_sub_title.setText(act_data.get(
                    Constant.DATABSAE_ACTIVITY_TAG).getTitle());

            act_title.setTextColor(Color.parseColor(color_2[position % color_2.length]));
            act_title.setBackgroundResource(tv_bg[position % color_2.length]);


            // Closing the popup is the last step, after the summary rows show the chosen activity.
            popupWindow.dismiss();
        }
    };
    /*****
     * 选择支付方式
     ***/
    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Stores the clicked method's id and title for the order, then marks it selected,
            // refreshes the list and closes the dialog.
            paymentId = payData.get(position).getID();
            payStr = payData.get(position).getTitle();
            tv_payType.setText(payData.get(position).getTitle());


            // Exactly one entry keeps the flag; clicking position 1 of three clears 0 and 2.
            for (int i = 0; i < payData.size(); i++) {
                if (i == position) {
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
     * 提交订单
     */

    public void submitOrder() {
        // Called from the type 3 reply once a pay password is confirmed. Fields are checked in
        // screen order and the first failure shows a message and returns without sending; the
        // order then goes out as Gson JSON through BookOrderAdd with reply type 4.
        SendHouseInfo info = new SendHouseInfo();
        boolean state = true;
        info.setInTime(tv_in_time.getText().toString());
        info.setOutTime("");

        if (tv_in_time.getText().toString().equals("")) {
            ToastUtil.INSTANCE.toast("请选择到店时间!");
            return;
        }
        if (tv_members.getText().toString().equals("")) {
            ToastUtil.INSTANCE.toast("预定人数不能为空!");
            return;
        }

        // The guest text is set from picker names, which are whole numbers 1 to 50.
        int member = Integer.valueOf(tv_members.getText().toString());
        info.setMembers(member);
        if (et_name.getText().toString().equals("")) {
            ToastUtil.INSTANCE.toast("联系人姓名不能为空!");
            return;
        }
        info.setName(et_name.getText().toString());
        if (et_mobile.getText().toString().equals("")) {
            ToastUtil.INSTANCE.toast("联系人号码不能为空!");
            return;
        }
        // Beyond being non-empty, the number must pass CommUtil.isMobileNO.
        if (!CommUtil.isMobileNO(et_mobile.getText().toString())) {
            ToastUtil.INSTANCE.toast(getResources().getString(R.string.shoujigeshi));
            return;
        }

        if (state) {
            info.setMobile(et_mobile.getText().toString());

            info.setShopId(Constant.SHOPID);
            info.setPaymentId(paymentId);
            info.setMessage(et_message.getText().toString());

            // Dishes come straight from the shared cache, not from datas, each as article id and
            // quantity.
            List<BookList> bookList = new ArrayList<>();
            for (int i = 0, len = NewOrderBookingActivity.cacheData.size(); i < len; i++) {
                BookList book = new BookList();
                book.setArticleId(NewOrderBookingActivity.cacheData.get(i).getID());
                book.setQuantity(NewOrderBookingActivity.cacheData.get(i).getCarCount());
                bookList.add(book);
            }
            info.setBookList(bookList);
            // 0 stands for no activity, used when the summary reply had none.
            int activityId = 0;
            if (act_data != null && act_data.size() != 0) {
                activityId = act_data.get(Constant.DATABSAE_ACTIVITY_TAG).getId();
            }
            info.setActivityId(activityId);


            Gson gson = new Gson();
            XLog.e("TEST", "提交的json数据" + gson.toJson(info));

            model.BookOrderAdd(4, this, gson.toJson(info), 1, dialog);
        } else {
            ToastUtil.INSTANCE.toast("请填写完整后再试！");
        }
    }

    /**
     * Shows both table-fee rows when any dish has type 0 and hides them otherwise; types 1 and 0
     * show them, types 1 and 1 hide them.
     */
    private void isShowFee() {
        boolean state = false;


        for (int i = 0, len = datas.size(); i < len; i++) {
            if (datas.get(i).getType() == 0) {
                state = true;
            }
        }
        if (state) {
            lay_fee.setVisibility(View.VISIBLE);
            lay_fee1s.setVisibility(View.VISIBLE);
        } else {
            lay_fee.setVisibility(View.GONE);
            lay_fee1s.setVisibility(View.GONE);
        }
    }

}
