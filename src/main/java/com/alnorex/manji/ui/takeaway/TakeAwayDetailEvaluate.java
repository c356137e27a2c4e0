/*
 * Shows the details of a finished takeaway order and lets the user rate it or show it off, delete
 * it, or contact the shop. initView reads the order summary passed in the intent, then initData
 * asks MyGoodsModel for the full details with request id 10. Each server reply comes back to
 * onBusinessResponse, which branches on the same ids: 10 fills the views, 2 handles the delete
 * reply and 1 handles the contact reply. The contact path may need the CALL_PHONE permission. Its
 * grant comes back through AndPermission to the handlers for code 100, which read the phone number
 * kept in Mobile.
 */
package com.alnorex.manji.ui.takeaway;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.TakeawaySelectActivity;
import com.alnorex.manji.adapter.MenuListAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.OrderGoodsListSerializable;
import com.alnorex.manji.entity.TakeawayDetailData;
import com.alnorex.manji.entity.TakeawayDetailJson;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.ui.orderprocessing.GoodsEvaluationActivity;
import com.alnorex.manji.utils.CommUtil;
import com.kotlin.base.data.protocol.response.order.OrderGoodsList;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.DateUtils;
import com.kotlin.base.utils.EmptyUtils;
import com.kotlin.base.utils.ToastUtil;
import com.permission.AndPermission;
import com.permission.PermissionNo;
import com.permission.PermissionYes;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 外卖评价后订单详情
 */
public class TakeAwayDetailEvaluate extends BaseActivity {
    private Context context;
    private MyGoodsModel model;
    private ImageView back;//返回
    private TextView Sname,Sphone,Saddress,Sliuyan,fapiao,zhekou,shifu;
    private TextView yingfu,dingdanNo,xiadanTime,payType,payTime,sureTime,endType;
    private Button pingfen,delect,chat,tousu;
    private ListView list;
    private TextView Bname;
    private TextView title;
    private List<OrderGoodsList> goodsList;
    private MenuListAdapter adapter2;
    private RelativeLayout lay_daijinquan, rl_bottom;
    private LinearLayout lay_fee, lay_discount_money, lay_liuyan;
    private TextView tv_meals_number, tv_amount, tv_fee, tv_discount_money, tv_songda;
    private AlertDialog dialog;
    private ScrollView sc_view;
    private ImageView imgState;
    private TextView tvstate;
    /**
     * Stays null until a state-1 reply to request 10 arrives; it is filled only in that branch.
     */
    private TakeawayDetailData data;//订单详情的实体类
    /**
     * Order summary read from the intent extra "data" in initView. Its goods list is replaced by
     * the server's list once the details load, and it is passed on to the rating and show-off
     * screens.
     */
    private OrderGoodsListSerializable sendData;//传输对象
    private int orderType = 0;
    private ImageView stateicon;
    private TextView state;
    /**
     * Shop phone number stored from the contact reply. getLocationYes reads it after the
     * permission is granted, because that callback has no access to the reply itself.
     */
    private String Mobile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_take_away_detail_evaluate;
    }

    @Override
    public void onBusinessResponse(String result, int id) {
        // The request ids match those given to the model: 10 from initData, 2 from the delete
        // button and 1 from the contact button.
        switch (id) {
            case 1:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The contact reply reports success as Code 1 and puts its error text in Desc,
                    // unlike the other replies.
                    if (jsonObject.getInt("Code") == 1) {
                        JSONObject data = jsonObject.getJSONObject("Data");
                        String url = "";
                        String OnlineContent = data.getString("OnlineContent");
                        Mobile = data.getString("Mobile");
                        // A non-empty OnlineContent opens a chat through a URL scheme, but only if
                        // the app whose package is checked is installed. If it is not installed,
                        // the code falls back to the same dialing logic as the empty-OnlineContent
                        // branch below.
                        if (EmptyUtils.INSTANCE.isNotEmpty(OnlineContent)) {
                            if (CommonUtil.INSTANCE.isAvilible(context, "com.tencent.mobileqq")) {
                                url = "mqqwpa://im/chat?chat_type=wpa&uin=" + data.getString("OnlineContent");
                                Intent inda = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(inda);
                            } else {
                                if (!TextUtils.isEmpty(Mobile)) {
                                    // ACTION_DIAL only opens the dialer with the number filled in.
                                    // When the permission is missing, request code 100 routes the
                                    // user's answer to getLocationYes or getLocationNo.
                                    if (AndPermission.hasPermission(this, Manifest.permission.CALL_PHONE)) {
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getString("Mobile")));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    } else {
                                        AndPermission.with(this)
                                                .requestCode(100)
                                                .permission(
                                                        Manifest.permission.CALL_PHONE
                                                )
                                                .send();
                                    }
                                } else {
                                    ToastUtil.INSTANCE.toast("暂无此商家联系方式!");
                                }
                            }
                        } else {
                            // With no OnlineContent, the phone number is the only contact route;
                            // an empty number just shows a toast.
                            if (!TextUtils.isEmpty(Mobile)) {
                                if (AndPermission.hasPermission(this, Manifest.permission.CALL_PHONE)) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getString("Mobile")));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else {
                                    AndPermission.with(this)
                                            .requestCode(100)
                                            .permission(
                                                    Manifest.permission.CALL_PHONE
                                            )
                                            .send();
                                }
                            } else {
                                ToastUtil.INSTANCE.toast("暂无此商家联系方式!");
                            }
                        }
                    } else {
                        ToastUtil.INSTANCE.toast(jsonObject.getString("Desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The delete reply uses the State and Message keys. On success the screen
                    // closes, since the order it shows is gone.
                    if (jsonObject.getInt("State") == 1) {
                        ToastUtil.INSTANCE.toast(jsonObject.getString("Message"));
                        finish();
                    } else {
                        ToastUtil.INSTANCE.toast(jsonObject.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 10: {
                // The loading dialog is dismissed before the reply is parsed, so it closes whether
                // or not the state is 1.
                dialog.dismiss();
                Gson gson = new Gson();
                TakeawayDetailJson responseJson = gson.fromJson(result, TakeawayDetailJson.class);
                if (responseJson.getState() == 1) {
                    data = responseJson.getDatas();
                    Sname.setText(data.getAcceptName());
                    Sphone.setText(data.getAcceptMobile());
                    Saddress.setText(data.getAcceptArea() + " " + data.getAcceptAddress());
                    // Each optional cost row is hidden when its amount is 0. For example, an
                    // ExpressFee of 0 hides lay_fee, while 5 shows "¥5".
                    if (data.getExpressFee() == 0) {
                        lay_fee.setVisibility(View.GONE);
                    } else {
                        tv_fee.setText("¥" + data.getExpressFee());
                    }
                    if (data.getVoucherAmount() == 0) {
                        lay_daijinquan.setVisibility(View.GONE);
                    } else {
                        // The voucher amount is written here and again further down without a
                        // condition; when it is 0 the row is hidden anyway.
                        zhekou.setText("" + data.getVoucherAmount());
                    }
                    if (data.getActivityAmount() == 0) {
                        lay_discount_money.setVisibility(View.GONE);
                    } else {
                        // The activity discount is shown with a leading minus, for example 3
                        // becomes "-¥3".
                        tv_discount_money.setText("-¥" + data.getActivityAmount());
                    }
                    if (TextUtils.isEmpty(data.getMessage())) {
                        lay_liuyan.setVisibility(View.GONE);
                    } else {
                        Sliuyan.setText(data.getMessage());
                    }
                    if (TextUtils.isEmpty(data.getInvoiceTitle())) {
                        // The invoice line is never hidden; an empty title shows the word for none
                        // instead.
                        fapiao.setText("发票抬头:" + "无");
                    } else {
                        fapiao.setText("发票抬头:" + data.getInvoiceTitle());
                    }
                    if (TextUtils.isEmpty(data.getHopArriveTime())) {
                        tv_songda.setVisibility(View.GONE);
                    } else {
                        tv_songda.setVisibility(View.VISIBLE);
                        // Each '/' in the arrival time is replaced with '-' before the string goes
                        // to DateUtils.getCurrentTime. When there is no time, the line is hidden.
                        tv_songda.setText("预计送达时间:" + DateUtils.INSTANCE.getCurrentTime(data.getHopArriveTime().replace("/","-")));
                    }
                    tv_meals_number.setText(data.getMembers() + "人");
                    tv_amount.setText("¥" + data.getGoodsAmount());
                    sureTime.setText(data.getConfirmTime());
                    dingdanNo.setText(data.getOrderNo());
                    payType.setText(data.getPaymentTitle());
                    payTime.setText(data.getPaymentTime());
                    endType.setText(data.getCompleteTime());
                    // shifu gets OrderAmount and yingfu gets RealAmount, as read from the reply.
                    shifu.setText("" + data.getOrderAmount());
                    yingfu.setText("" + data.getRealAmount());
                    zhekou.setText("" + data.getVoucherAmount());
                    goodsList = data.getOrderGoodsList();
                    // Storing the server's goods list in sendData means the rating and show-off
                    // screens started later use the full details rather than the intent's summary.
                    sendData.setDatalist(goodsList);
                    adapter2 = new MenuListAdapter(goodsList, context);
                    list.setAdapter(adapter2);
                    // The list is sized only after the adapter is attached.
                    CommUtil.setListViewHeightBasedOnChildren(list);
                    // The scroll view and the bottom button bar become visible only after a
                    // successful load.
                    sc_view.setVisibility(View.VISIBLE);
                    rl_bottom.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.INSTANCE.toast(responseJson.getMessage());
                }
                break;
            }
        }
    }

    @Override
    public void initView() {
        context = this;
        model = new MyGoodsModel(context);

        title = (TextView) findViewById(R.id.tv_title);
        title.setText("订单详情");

        // Read from the intent with a default of 0.
        orderType = getIntent().getIntExtra("orderType", 0);
        back = (ImageView) findViewById(R.id.iv_back);
        // Clicks on this and the four buttons below go to this activity as listener, and
        // AddListener switches on the view id.
        back.setOnClickListener(this);
        stateicon = (ImageView) findViewById(R.id.iv_1);
        state = (TextView) findViewById(R.id.tv_state);
        Sname = (TextView) findViewById(R.id.tv_Sname);
        Sphone = (TextView) findViewById(R.id.tv_phone);
        Saddress = (TextView) findViewById(R.id.tv_address);
        Sliuyan = (TextView) findViewById(R.id.tv_liuyan);
        fapiao = (TextView) findViewById(R.id.tv_fapiaotaitou);
        zhekou = (TextView) findViewById(R.id.tv_daijinquan);
        shifu = (TextView) findViewById(R.id.tv_shifu);
        yingfu = (TextView) findViewById(R.id.tv_yingfu);
        dingdanNo = (TextView) findViewById(R.id.tv_dingdan);
        xiadanTime = (TextView) findViewById(R.id.tv_xiadanTime);
        payType = (TextView) findViewById(R.id.tv_payType);
        payTime = (TextView) findViewById(R.id.tv_payTime);
        sureTime = (TextView) findViewById(R.id.tv_sureTime);
        endType = (TextView) findViewById(R.id.tv_endType);
        pingfen = (Button) findViewById(R.id.bt_but1);
        delect = (Button) findViewById(R.id.bt_but2);
        chat = (Button) findViewById(R.id.bt_but4);
        tousu = (Button) findViewById(R.id.bt_but3);
        pingfen.setOnClickListener(this);
        delect.setOnClickListener(this);
        chat.setOnClickListener(this);
        tousu.setOnClickListener(this);
        tv_songda = (TextView) findViewById(R.id.tv_songda);


        lay_liuyan = (LinearLayout) findViewById(R.id.lay_liuyan);
        tv_meals_number = (TextView) findViewById(R.id.tv_meals_number);
        tv_amount = (TextView) findViewById(R.id.tv_amount);
        lay_fee = (LinearLayout) findViewById(R.id.lay_fee);
        tv_fee = (TextView) findViewById(R.id.tv_fee);
        lay_discount_money = (LinearLayout) findViewById(R.id.lay_discount_money);
        tv_discount_money = (TextView) findViewById(R.id.tv_discount_money);
        lay_daijinquan = (RelativeLayout) findViewById(R.id.lay_daijinquan);
        tv_meals_number = (TextView) findViewById(R.id.tv_meals_number);

        // The caller must put an OrderGoodsListSerializable under "data". It is used right away
        // for the seller name, the add time and the order number, so a missing extra fails here.
        sendData = (OrderGoodsListSerializable) getIntent().
                getSerializableExtra("data");
        Bname = (TextView) findViewById(R.id.tv_name);
        Bname.setText(sendData.getSellerName());
        xiadanTime.setText(sendData.getAddTime());

        list = (ListView) findViewById(R.id.lv_list);
        sc_view = (ScrollView) findViewById(R.id.sc_view);
        rl_bottom = (RelativeLayout) findViewById(R.id.rl_bottom);

        imgState = (ImageView) findViewById(R.id.iv_1);
        tvstate = (TextView) findViewById(R.id.tv_state);
        // The status icon and text are fixed to the completed state and do not depend on the
        // server reply.
        imgState.setImageResource(R.mipmap.order_chenggong);
        tvstate.setText("交易完成");
        // An intent "type" of 4 labels the first button for rating, and any other value labels it
        // for showing off. AddListener later picks its action by comparing this label text.
        if (getIntent().getIntExtra("type", -1) == 4) {
            pingfen.setText("评分");
        } else {
            pingfen.setText("晒单");
        }
        // The order number comes from the intent summary, since the details have not been loaded
        // yet.
        initData(sendData.getOrderno());
    }

    private void initData(String orderNo) {
        // The dialog is created here before any other request. The delete and contact requests
        // reuse this same instance.
        dialog = new SpotsDialog(this);
        dialog.show();
        // Id 10 makes the reply land in the detail-filling case of onBusinessResponse.
        model.OrderDistributionDetail(10,this,orderNo,dialog);
    }

    @Override
    public void AddListener(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_but1:
                // The action is chosen from the label set in initView, so changing either string
                // breaks the match.
                if (pingfen.getText().toString().equals("评分")) {
                    //打分界面
                    Intent in = new Intent(context, GoodsEvaluationActivity.class);
                    in.putExtra("OrderGoodsList", sendData);
                    startActivity(in);
                    // The detail screen closes after it opens the rating screen, but it stays open
                    // for the show-off screen.
                    finish();
                } else {
                    //晒单界面
                    OrderGoodsListSerializable in = new OrderGoodsListSerializable();
                    Intent shaidan = new Intent(context, TakeawaySelectActivity.class);
                    in.setDatalist(sendData.getDatalist());
                    shaidan.putExtra("data", in);
                    startActivity(shaidan);
                }
                break;
            case R.id.bt_but2:
                // Id 2 routes the reply to the delete case, which closes the screen on success.
                model.delectOrder(2,this,sendData.getOrderno(),dialog);
                break;
            case R.id.bt_but4:
                // The shop id comes from the intent, with -1 when it is absent. Id 1 routes the
                // reply to the contact case.
                model.ShopContact(1,this,getIntent().getIntExtra("shopId",-1),dialog);
                break;
            default:
                break;
        }
    }

    @Override
    public void onKeydown() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results are handed to AndPermission, which calls the method annotated for the matching
        // request code, here 100.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
    @PermissionYes(100)
    private void getLocationYes(List<String> grantedPermissions) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Mobile));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    @PermissionNo(100)
    private void getLocationNo(List<String> deniedPermissions) {
        // The settings dialog, with request code 1, appears only when a permission is marked as
        // always denied; an ordinary denial does nothing.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1).show();
        }
    }

}
