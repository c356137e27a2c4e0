/*
 * Shows the detail screen for a takeaway order that is waiting for confirmation, and lets the user
 * send a reminder, cancel the order or contact the seller. initView binds the views and reads the
 * serialized order from the intent. It fills in the seller name and order time, sets a fixed
 * status, then requests the full detail with request code 10. Every server reply comes back to
 * onBusinessResponse, which branches on the request code given to each MyGoodsModel call: 10 for
 * detail, 1 for cancel, 2 for reminder and 3 for seller contact. The contact flow stores the phone
 * number in Mobile, so the CALL_PHONE grant callback under AndPermission code 100 can dial it
 * later.
 */
package com.alnorex.manji.ui.takeaway;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.alnorex.manji.adapter.MenuListAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.OrderGoodsListSerializable;
import com.alnorex.manji.entity.TakeawayDetailData;
import com.alnorex.manji.entity.TakeawayDetailJson;
import com.alnorex.manji.model.MyGoodsModel;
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
 * 待接单
 */

public class TakeAwayDetailAccountPaid extends BaseActivity {
    /**
     * 上一页
     */
    private ImageView back;
    /**
     * 配送状态图标
     */
    private ImageView stateicon;
    /**
     * 配送状态
     */
    private TextView state;
    /**
     * 收货人姓名
     */
    private TextView Sname;
    /**
     * 商家名
     */
    private TextView Bname;
    /**
     * 联系方式
     */
    private TextView Sphone;
    /**
     * 派送地址
     */
    private TextView Saddress;
    /**
     * 留言
     */
    private TextView Sliuyan;
    /**
     * 抬头
     */
    private TextView fapiao;
    /**
     * 代金券
     */
    private TextView zhekou;
    /**
     * 应付
     */
    private TextView yingfu;
    /**
     * 实付
     */
    private TextView shifu;
    /**
     * 底部布局
     */
    private RelativeLayout rl_bottom;
    /**
     * 标题
     */
    private TextView title;

    /**
     * Set to this in initView before model and dialog are built, and later handed to the list
     * adapter and the installed-app check.
     */
    private Context context;
    /**
     * Loading dialog passed into every model request; the detail branch dismisses it when its
     * reply arrives.
     */
    private AlertDialog dialog;
    private MyGoodsModel model;
    /**
     * 订单编号
     */
    private TextView dingdanNo;
    /**
     * 下单时间
     */
    private TextView xiadanTime;
    /**
     * 支付方式
     */
    private TextView payType;
    /**
     * 支付时间
     */
    private TextView payTime;
    /**
     * 提醒按钮
     */
    private Button tixing;
    /**
     * 取消订单按钮
     */
    private Button cancle;
    /**
     * 联系商家按钮
     */
    private Button chat;
    /**
     * 确认按钮
     */
    private LinearLayout queren;
    /**
     * 完成按钮
     */
    private LinearLayout wancheng;
    /**
     * 订单状态
     */
    private TextView tvstate;
    /**
     * 订单状态的图标
     */
    private ImageView imgState;
    /**
     * 送达
     */
    private TextView tv_songda;
    /**
     * 用餐人数
     */
    private TextView tv_meals_number;
    /**
     * 商品金额
     */
    private TextView tv_amount;
    /**
     * 配送费
     */
    private TextView tv_fee;
    /**
     * 配送费
     */
    private LinearLayout lay_fee;
    /**
     * 优惠金额
     */
    private LinearLayout lay_discount_money;
    /**
     * 优惠金额
     */
    private TextView tv_discount_money;
    /**
     * 代金券
     */
    private RelativeLayout lay_daijinquan;
    /**
     * 留言布局
     */
    private LinearLayout lay_liuyan;
    /**
     * 上一页传入的订单数据
     */
    private OrderGoodsListSerializable sendData;

    /**
     * Detail payload from the code-10 reply; filled only when that reply reports State 1.
     */
    private TakeawayDetailData data;

    private ScrollView sc_view;

    private ListView list;

    /**
     * Goods rows of the loaded order, handed to adapter2 for the ListView.
     */
    private List<OrderGoodsList> da;

    private MenuListAdapter adapter2;

    /**
     * Read from the "orderType" intent extra, defaulting to 0, and passed through unchanged to the
     * cancel request.
     */
    private int orderType = 0;//orderType跳转的区分

    /**
     * Kept as a field because the permission-granted callback runs later and has no access to the
     * contact reply.
     */
    private String Mobile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_take_away_detail_account_paid;
    }

    /**
     * Dispatches each reply by the request code the matching model call was given; a code with no
     * case is ignored.
     */
    @Override
    public void onBusinessResponse(String json, int requestCode) {
        switch (requestCode) {
            case 10:
                dialog.dismiss();
                Gson gson = new Gson();
                // This local shadows the field; this.data below refers to the field, which
                // receives the inner payload.
                TakeawayDetailJson data = gson.fromJson(json, TakeawayDetailJson.class);
                // State 1 means success; on any other value the server message is toasted and the
                // content area is not made visible here.
                if (data.getState() == 1) {
                    this.data = data.getDatas();

                    Sname.setText(this.data.getAcceptName());
                    Sphone.setText(this.data.getAcceptMobile());
                    Saddress.setText(this.data.getAcceptArea() + " " + this.data.getAcceptAddress());
                    // A fee of 0 hides the whole row instead of showing a zero charge; any other
                    // amount is shown with the ¥ sign.
                    if (this.data.getExpressFee() == 0) {
                        lay_fee.setVisibility(View.GONE);
                    } else {
                        tv_fee.setText("¥" + this.data.getExpressFee());
                    }
                    if (this.data.getVoucherAmount() == 0) {
                        lay_daijinquan.setVisibility(View.GONE);
                    } else {
                        // Shown without a currency sign; the same text is written again
                        // unconditionally further down.
                        zhekou.setText(this.data.getVoucherAmount() + "");
                    }
                    // The activity discount is shown as a negative amount, and its row is hidden
                    // when the discount is 0.
                    if (this.data.getActivityAmount() == 0) {
                        lay_discount_money.setVisibility(View.GONE);
                    } else {
                        tv_discount_money.setText("-¥" + this.data.getActivityAmount());
                    }
                    // A null or empty message hides the whole message block.
                    if (TextUtils.isEmpty(this.data.getMessage())) {
                        lay_liuyan.setVisibility(View.GONE);
                    } else {
                        Sliuyan.setText(this.data.getMessage());
                    }
                    // An empty title still shows the label, with "无" as its value, so the row
                    // never disappears.
                    if (TextUtils.isEmpty(this.data.getInvoiceTitle())) {
                        fapiao.setText("发票抬头:无");
                    } else {
                        fapiao.setText("发票抬头:" + this.data.getInvoiceTitle());
                    }

                    // Without a hoped-for arrival time the line is hidden; otherwise slashes in
                    // the value are turned into hyphens before it goes to DateUtils.
                    if (TextUtils.isEmpty(this.data.getHopArriveTime())) {
                        tv_songda.setVisibility(View.GONE);
                    } else {
                        tv_songda.setVisibility(View.VISIBLE);
                        tv_songda.setText("预计送达时间:" + DateUtils.INSTANCE.getCurrentTime(this.data.getHopArriveTime().replace("/", "-")));
                    }
                    tv_meals_number.setText(this.data.getMembers() + "人");
                    tv_amount.setText("¥" + this.data.getGoodsAmount());
                    // The adapter must be attached before the CommUtil height helper runs on the
                    // list, because that helper works on the list's rows.
                    da = this.data.getOrderGoodsList();
                    adapter2 = new MenuListAdapter(da, context);
                    list.setAdapter(adapter2);
                    CommUtil.setListViewHeightBasedOnChildren(list);

                    dingdanNo.setText(this.data.getOrderNo() + "");
                    payType.setText(this.data.getPaymentTitle() + "");
                    payTime.setText(this.data.getPaymentTime() + "");
                    // This line sets the voucher text even when its row was hidden above.
                    zhekou.setText(this.data.getVoucherAmount() + "");
                    shifu.setText(this.data.getRealAmount() + "");
                    yingfu.setText(this.data.getOrderAmount() + "");
                    // The scroll content and bottom bar are only made visible after a successful
                    // detail load.
                    sc_view.setVisibility(View.VISIBLE);
                    rl_bottom.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.INSTANCE.toast(data.getMessage());
                }
                break;
            // Reply to the cancel request: State 1 closes the screen, and any other value shows
            // the server message; a malformed reply is only printed and the screen stays open.
            case 1:
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int state = jsonObject.getInt("State");
                    if (state == 1) {
                        finish();
                    } else {
                        ToastUtil.INSTANCE.toast(jsonObject.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Reply to the reminder request, handled the same way as a cancel reply: success
            // closes the screen.
            case 2:
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int state = jsonObject.getInt("State");
                    if (state == 1) {
                        finish();
                    } else {
                        ToastUtil.INSTANCE.toast(jsonObject.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // This reply uses different keys: success is Code 1, not State 1, and the failure text
            // is under "Desc" instead of "Message".
            case 3: //联系商家接口
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("Code");
                    if (code == 1) {
                        JSONObject jo_data = jsonObject.getJSONObject("Data");
                        String OnlineContent = jo_data.getString("OnlineContent");  //在线客服
                        Mobile = jo_data.getString("Mobile");  //联系电话
                        // An online chat id is used only when the chat app's package is installed;
                        // otherwise this falls back to the phone flow.
                        if (EmptyUtils.INSTANCE.isNotEmpty(OnlineContent)) {
                            if (CommonUtil.INSTANCE.isAvilible(context, "com.tencent.mobileqq")) {
                                // The online content value is placed into the chat deep link as
                                // the target id and opened with ACTION_VIEW.
                                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + jo_data.getString("OnlineContent");//uin是发消息对方的QQ号
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } else {
                                if (!TextUtils.isEmpty(Mobile)) {
                                    // If CALL_PHONE is already granted, the dialer opens at once;
                                    // otherwise a request with code 100 is sent and getLocationYes
                                    // dials later, using the stored Mobile.
                                    if (AndPermission.hasPermission(this, android.Manifest.permission.CALL_PHONE)) {
                                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                                Uri.parse("tel:" + jo_data.getString("Mobile")));
                                        // The new-task flag starts the dialer as its own task
                                        // rather than on top of this screen's stack.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    } else {
                                        AndPermission.with(this)
                                                .requestCode(100)
                                                .permission(android.Manifest.permission.CALL_PHONE)
                                                .send();
                                    }
                                } else {
                                    // Reached when there is no online contact and no phone number,
                                    // so the user is told the seller has no contact details.
                                    ToastUtil.INSTANCE.toast("暂无此商家联系方式!");
                                }
                            }
                        } else {
                            // Same phone flow as above, used when the reply has no online contact
                            // at all.
                            if (!TextUtils.isEmpty(Mobile)) {
                                if (AndPermission.hasPermission(this, android.Manifest.permission.CALL_PHONE)) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL,
                                            Uri.parse("tel:" + jo_data.getString("Mobile")));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else {
                                    AndPermission.with(this)
                                            .requestCode(100)
                                            .permission(android.Manifest.permission.CALL_PHONE)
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
        }

    }

    @Override
    public void initView() {
        // The context must be assigned first, because the model and the loading dialog are both
        // built from it.
        context = this;
        model = new MyGoodsModel(context);
        dialog = new SpotsDialog(this);
        title = (TextView) findViewById(R.id.tv_title);
        title.setText("订单详情");
        orderType = getIntent().getIntExtra("orderType", 0);
        back = (ImageView) findViewById(R.id.iv_back);
        // Each clickable view registers this activity, and AddListener branches on these view ids.
        back.setOnClickListener(this);
        stateicon = (ImageView) findViewById(R.id.iv_1);
        state = (TextView) findViewById(R.id.tv_state);
        Sname = (TextView) findViewById(R.id.tv_Sname);
        Sphone = (TextView) findViewById(R.id.tv_phone);
        Saddress = (TextView) findViewById(R.id.tv_address);
        Sliuyan = (TextView) findViewById(R.id.tv_liuyan);
        fapiao = (TextView) findViewById(R.id.tv_fapiaotaitou);
        zhekou = (TextView) findViewById(R.id.tv_daijinquan);
        yingfu = (TextView) findViewById(R.id.tv_yingfu);
        shifu = (TextView) findViewById(R.id.tv_shifu);
        sc_view = (ScrollView) findViewById(R.id.sc_view);
        rl_bottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        dingdanNo = (TextView) findViewById(R.id.tv_number);
        xiadanTime = (TextView) findViewById(R.id.tv_xiadanTime);
        payType = (TextView) findViewById(R.id.tv_payType);
        payTime = (TextView) findViewById(R.id.tv_payTime);
        queren = (LinearLayout) findViewById(R.id.ll_queren);
        wancheng = (LinearLayout) findViewById(R.id.ll_wancheng);

        // The confirm and finish sections never appear on this waiting-for-confirmation screen.
        queren.setVisibility(View.GONE);
        wancheng.setVisibility(View.GONE);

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
        tixing = (Button) findViewById(R.id.bt_but1);
        cancle = (Button) findViewById(R.id.bt_but2);
        chat = (Button) findViewById(R.id.bt_but3);
        tixing.setOnClickListener(this);
        cancle.setOnClickListener(this);
        chat.setOnClickListener(this);
        // The "data" extra must be present: it is read right away for the seller name, order time
        // and order number.
        sendData = (OrderGoodsListSerializable) getIntent().getSerializableExtra("data");
        Bname = (TextView) findViewById(R.id.tv_name);
        Bname.setText(sendData.getSellerName());
        xiadanTime.setText(sendData.getAddTime());
        list = (ListView) findViewById(R.id.lv_list);
        // These look up the same ids as stateicon and state, so both pairs of fields refer to the
        // same two views.
        imgState = (ImageView) findViewById(R.id.iv_1);
        tvstate = (TextView) findViewById(R.id.tv_state);
        // The status icon and text are fixed here and are not taken from the server reply.
        imgState.setImageResource(R.mipmap.order_daifukuan);
        tvstate.setText("等待确认");
        // Only the order number is sent; the result arrives in onBusinessResponse under code 10.
        initData(sendData.getOrderno());
    }

    private void initData(String id) {
        model.OrderDistributionDetail(10, this, id, dialog);

    }

    @Override
    public void onKeydown() {

    }

    @Override
    public void AddListener(View v) {
        // Dispatch is by view id, matching the listeners set in initView.
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.bt_but1) {
            //提醒
            model.OrderConfirmRemind(context, 2, this, sendData.getOrderno(), dialog);
        } else if (id == R.id.bt_but2) {
            //取消
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("取消订单");
            builder.setMessage("是否取消订单!");
            // The cancel call is made only after the user confirms in the dialog; "否" just closes
            // the dialog.
            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                    // Request code 1 routes the reply to the cancel branch, and the status value 3
                    // and orderType are passed exactly as given.
                    model.OrderStatusEdit(1, TakeAwayDetailAccountPaid.this, sendData.getOrderno(), 3, orderType, dialog);
                }
            });
            builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                }
            });
            Dialog noticeDialog = builder.create();
            noticeDialog.show();
        } else if (id == R.id.bt_but3) {
            //联系商家
            model.ShopContact(3, this, getIntent().getIntExtra("shopId", -1), dialog);
        }
    }

    /**
     * Runs when the CALL_PHONE request with code 100 is granted, and dials the number stored by
     * the contact reply.
     */
    @PermissionYes(100)
    private void getLocationYes(List<String> grantPermissions) {
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + Mobile));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 失败回调，用户拒绝权限，并勾选了不再提示。
     */
    @PermissionNo(100)
    private void getLocationNo(List<String> deniedPermissions) {
        // If the user denies without choosing not to be asked again, nothing happens, so tapping
        // contact again repeats the request.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1).show();
        }
    }

    /**
     * Passes the system result to AndPermission, which calls the annotated methods for code 100.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
