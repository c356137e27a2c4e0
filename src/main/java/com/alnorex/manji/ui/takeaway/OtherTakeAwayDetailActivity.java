/*
 * Shows the detail screen of one takeaway order. initView reads an order summary and a numeric
 * type from the launching Intent, sets the status header and the two bottom buttons from that
 * type, then asks MyGoodsModel for the full detail under request flag 10. Every reply comes back
 * through onBusinessResponse, which branches on the same flag: 10 fills the recipient, amounts,
 * times and goods list; 1 handles the delete reply; 2 handles the shop-contact reply. Button
 * clicks reach AddListener, which issues flags 1 and 2. The Mobile field carries the shop phone
 * from a flag-2 reply to the permission callback tagged 100, which dials it once CALL_PHONE is
 * granted.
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
import com.kotlin.base.utils.StringUtil;
import com.kotlin.base.utils.ToastUtil;
import com.permission.AndPermission;
import com.permission.PermissionNo;
import com.permission.PermissionYes;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherTakeAwayDetailActivity extends BaseActivity {


    private Context context;
    private MyGoodsModel model;
    private TextView title;
    private ImageView back;

    private TextView Sname;// 收件人 名称

    private TextView Sphone;//收件人电话

    private TextView Saddress;//收件人地址

    private TextView Sliuyan;//收件人留言

    private TextView fapiao;//发票

    private TextView zhekou;//折扣-优惠券

    private TextView yingfu, shifu;

    private TextView dingdanNo, xiadanTime, payType, payTime, sureTime;

    private ListView list;
    private MenuListAdapter adapter2;
    private List<OrderGoodsList> da;

    private Button chat, delect;

    /**
     * Order summary passed as the "data" extra. initView dereferences it at once, so the launching
     * Intent must supply it. Its order number keys both the detail request and the delete request.
     */
    private OrderGoodsListSerializable sendData;

    private TextView Bname, state;

    private ScrollView sc_view;
    private RelativeLayout rl_bottom;

    /**
     * Progress dialog created in initData and shown while the detail loads. The flag-10 branch
     * dismisses it, and the same instance is handed to the delete and contact requests.
     */
    private AlertDialog dialog;

    private TextView tvstate;
    private ImageView iState;

    private TextView tv_songda, tv_fee;//亲送达时间
    private LinearLayout lin_sure, lin_paytime;

    private LinearLayout lay_liuyan, lay_fee;
    private RelativeLayout lay_daijinquan;
    private LinearLayout lay_discount_money;
    private TextView tv_discount_money;
    private LinearLayout lay_order_refuse;
    private TextView tv_order_refuse;
    private TextView tv_meals_number;
    private TextView tv_amount;
    /**
     * Parsed order detail, assigned only when a flag-10 reply reports State 1.
     */
    private TakeawayDetailData data;
    private ImageView stateicon;
    /**
     * Shop phone taken from the latest flag-2 reply. It is kept in a field because the permission
     * grant arrives later, in getLocationYes, which dials this stored value.
     */
    private String Mobile;
    private int orderType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_other_take_away_detail;
    }

    /**
     * Single callback for every MyGoodsModel request made here. flag is the request code passed as
     * the first argument of each model call, so a new kind of request needs its own case. Parse
     * failures are only logged, and the screen stays as it was.
     */
    @Override
    public void onBusinessResponse(String result, int flag) {
        switch (flag) {
            // Delete reply. State 1 means success: the Message text is toasted and the screen
            // closes. Any other State only toasts the Message.
            case 1:
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getInt("State") == 1) {
                        ToastUtil.INSTANCE.toast(json.getString("Message"));
                        finish();
                    } else {
                        ToastUtil.INSTANCE.toast(json.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Shop-contact reply. Unlike the other replies, it reports success in Code, and Desc
            // carries the failure text.
            case 2:
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getInt("Code") == 1) {
                        JSONObject data = json.getJSONObject("Data");
                        String OnlineContent = data.getString("OnlineContent");

                        Mobile = data.getString("Mobile");
                        // When OnlineContent is non-empty and the package checked by isAvilible is
                        // installed, a chat URL is opened with OnlineContent as the uin. In every
                        // other case the code falls back to dialing Mobile, the same path taken
                        // when OnlineContent is empty.
                        if (EmptyUtils.INSTANCE.isNotEmpty(OnlineContent)) {
                            if (CommonUtil.INSTANCE.isAvilible(context, "com.tencent.mobileqq")) {
                                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + data.getString("OnlineContent");
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } else {
                                if (!TextUtils.isEmpty(Mobile)) {
                                    // The dialer opens directly only if CALL_PHONE is already
                                    // granted. Otherwise the permission is requested with code
                                    // 100, and getLocationYes dials the stored Mobile after the
                                    // user agrees.
                                    if (AndPermission.hasPermission(this, Manifest.permission.CALL_PHONE)) {
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getString("Mobile")));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    } else {
                                        // 申请权限。
                                        AndPermission.with(this)
                                                .requestCode(100)
                                                .permission(Manifest.permission.CALL_PHONE)
                                                .send();
                                    }
                                } else {
                                    ToastUtil.INSTANCE.toast("暂无此商家联系方式!");
                                }

                            }
                        } else {
                            if (!TextUtils.isEmpty(Mobile)) {
                                if (AndPermission.hasPermission(this, Manifest.permission.CALL_PHONE)) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getString("Mobile")));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else {
                                    // 申请权限。
                                    AndPermission.with(this)
                                            .requestCode(100)
                                            .permission(Manifest.permission.CALL_PHONE)
                                            .send();
                                }
                            } else {
                                ToastUtil.INSTANCE.toast("暂无此商家联系方式!");
                            }

                        }
                    } else {
                        ToastUtil.INSTANCE.toast(json.getString("Desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Detail reply, parsed with Gson into TakeawayDetailJson. The dialog is dismissed
            // before the State check, so it also closes when the server reports a failure.
            case 10:
                dialog.dismiss();
                Gson gson = new Gson();
                TakeawayDetailJson orderDetailJson = gson.fromJson(result, TakeawayDetailJson.class);
                if (orderDetailJson.getState() == 1) {
                    data = orderDetailJson.getDatas();
                    Sname.setText("收货人：" + data.getAcceptName());//收货人
                    Sphone.setText(data.getAcceptMobile());//收货人电话
                    Saddress.setText(data.getAcceptArea() + " " + data.getAcceptAddress());//收货人地址

                    // Each optional amount row is hidden when its value is zero and filled
                    // otherwise. For example, an ExpressFee of 0 hides lay_fee, while a fee of 5
                    // shows "¥" followed by 5.
                    if (data.getExpressFee() == 0) {
                        lay_fee.setVisibility(View.GONE);
                    } else {
                        tv_fee.setText("¥" + data.getExpressFee());
                    }

                    if (data.getVoucherAmount() == 0) {
                        lay_daijinquan.setVisibility(View.GONE);
                    } else {
                        zhekou.setText("" + data.getVoucherAmount());//优惠券
                    }

                    if (data.getActivityAmount() == 0) {
                        lay_discount_money.setVisibility(View.GONE);
                    } else {
                        tv_discount_money.setText("-¥" + data.getActivityAmount());
                    }
                    // An empty buyer message hides the whole message row. A missing invoice title
                    // still shows the invoice line, with 无 in place of the title.
                    if (TextUtils.isEmpty(data.getMessage())) {
                        lay_liuyan.setVisibility(View.GONE);
                    } else {
                        Sliuyan.setText(data.getMessage());
                    }
                    if (TextUtils.isEmpty(data.getInvoiceTitle())) {
                        fapiao.setText("发票抬头:无");//发票抬头
                    } else {
                        fapiao.setText("发票抬头:" + data.getInvoiceTitle());
                    }

                    // Slashes in the hoped arrival time are turned into dashes before DateUtils
                    // formats it. An empty value hides the line instead.
                    if (TextUtils.isEmpty(data.getHopArriveTime())) {
                        tv_songda.setVisibility(View.GONE);
                    } else {
                        tv_songda.setVisibility(View.VISIBLE);
                        tv_songda.setText("预计送达时间:" + DateUtils.INSTANCE.getCurrentTime(data.getHopArriveTime().replace("/", "-")));//送达时间
                    }

                    tv_meals_number.setText(data.getMembers() + "人");
                    tv_amount.setText("¥" + data.getGoodsAmount());

                    // The refusal reason appears only when the screen was opened with type 13 and
                    // the server supplied a non-empty RejectRemark.
                    if (getIntent().getIntExtra("type", -1) == 13 && !TextUtils.isEmpty(data.getRejectRemark())) {
                        lay_order_refuse.setVisibility(View.VISIBLE);
                        tv_order_refuse.setText("拒单理由：" + data.getRejectRemark());
                    }
                    dingdanNo.setText(data.getOrderNo());//订单编号
                    payType.setText(data.getPaymentTitle());//支付方式
                    payTime.setText(data.getPaymentTime());//支付时间
                    sureTime.setText(data.getConfirmTime());//确认时间
                    shifu.setText("" + data.getOrderAmount());

                    yingfu.setText("" + data.getRealAmount());//应付金额
                    zhekou.setText("" + data.getVoucherAmount());//优惠券

                    // When IsPayTime returns an empty string, the whole pay-time row is hidden.
                    // Otherwise payTime is set again with the raw value. The confirm-time row
                    // below follows the same rule.
                    String time = StringUtil.INSTANCE.IsPayTime(data.getPaymentTime());
                    if (!time.equals("")) {
                        payTime.setText(data.getPaymentTime());//支付时间
                    } else {
                        lin_paytime.setVisibility(View.GONE);
                    }


                    String configtime = StringUtil.INSTANCE.IsPayTime(data.getConfirmTime());
                    if (!configtime.equals("")) {
                        sureTime.setText(data.getConfirmTime());//确认时间
                    } else {
                        lin_sure.setVisibility(View.GONE);
                    }

                    // The goods list is bound to a fresh MenuListAdapter. The height helper runs
                    // after setAdapter because it works from the adapter's rows.
                    da = data.getOrderGoodsList();

                    adapter2 = new MenuListAdapter(da, context);

                    list.setAdapter(adapter2);
                    CommUtil.setListViewHeightBasedOnChildren(list);


                    // The scroll content and bottom bar become visible only after a successful
                    // detail reply. A failed reply leaves them as the layout defines them and
                    // shows the server's Message.
                    sc_view.setVisibility(View.VISIBLE);
                    rl_bottom.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.INSTANCE.toast(orderDetailJson.getMessage());
                }
                break;
        }
    }

    @Override
    public void initView() {
        // context and model are set first because every request and the adapter built later depend
        // on them.
        context = this;
        model = new MyGoodsModel(context);
        title = (TextView) findViewById(R.id.tv_title);
        title.setText("订单详情");
        orderType = getIntent().getIntExtra("orderType", 0);

        back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        stateicon = (ImageView) findViewById(R.id.iv_1);
        state = (TextView) findViewById(R.id.tv_state);
        Sname = (TextView) findViewById(R.id.tv_Sname);// 收件人 名称

        Sphone = (TextView) findViewById(R.id.tv_phone);//收件人电话

        Saddress = (TextView) findViewById(R.id.tv_address);//收件人地址

        Sliuyan = (TextView) findViewById(R.id.tv_liuyan);//收件人留言

        fapiao = (TextView) findViewById(R.id.tv_fapiaotaitou);//发票

        zhekou = (TextView) findViewById(R.id.tv_daijinquan);//折扣


        yingfu = (TextView) findViewById(R.id.tv_yingfu);
        shifu = (TextView) findViewById(R.id.tv_shifu);

        dingdanNo = (TextView) findViewById(R.id.tv_number);
        xiadanTime = (TextView) findViewById(R.id.tv_xiadanTime);
        payType = (TextView) findViewById(R.id.tv_payType);
        payTime = (TextView) findViewById(R.id.tv_payTime);
        sureTime = (TextView) findViewById(R.id.tv_sureTime);

        tv_songda = (TextView) findViewById(R.id.tv_songda);//亲送达时间
        lay_liuyan = (LinearLayout) findViewById(R.id.lay_liuyan);
        tv_meals_number = (TextView) findViewById(R.id.tv_meals_number);
        tv_amount = (TextView) findViewById(R.id.tv_amount);

        lay_fee = (LinearLayout) findViewById(R.id.lay_fee);
        tv_fee = (TextView) findViewById(R.id.tv_fee);

        lay_discount_money = (LinearLayout) findViewById(R.id.lay_discount_money);
        tv_discount_money = (TextView) findViewById(R.id.tv_discount_money);

        lay_daijinquan = (RelativeLayout) findViewById(R.id.lay_daijinquan);
        tv_meals_number = (TextView) findViewById(R.id.tv_meals_number);

        lay_order_refuse = (LinearLayout) findViewById(R.id.lay_order_refuse);


        lin_sure = (LinearLayout) findViewById(R.id.lin_sure);
        lin_paytime = (LinearLayout) findViewById(R.id.lin_paytime);
        tv_order_refuse = (TextView) findViewById(R.id.tv_order_refuse);
        delect = (Button) findViewById(R.id.bt_but1);
        delect.setOnClickListener(this);
        chat = (Button) findViewById(R.id.bt_but2);
        chat.setOnClickListener(this);

        sendData = (OrderGoodsListSerializable) getIntent().getSerializableExtra("data");

        Bname = (TextView) findViewById(R.id.tv_name);
        Bname.setText(sendData.getSellerName());
        xiadanTime.setText(sendData.getAddTime());
        list = (ListView) findViewById(R.id.lv_list);


        sc_view = (ScrollView) findViewById(R.id.sc_view);
        rl_bottom = (RelativeLayout) findViewById(R.id.rl_bottom);

        iState = (ImageView) findViewById(R.id.iv_1);
        tvstate = (TextView) findViewById(R.id.tv_state);

        // The "type" extra selects the status text, icon and button visibility. When the extra is
        // absent it is -1, which falls to the default: 其它, with both buttons hidden. For example,
        // type 13 shows the rejection status with both buttons visible and also lets the flag-10
        // branch show the refusal reason.
        switch (getIntent().getIntExtra("type", -1)) {
            case 9:
                state.setText("已取消");
                iState.setImageResource(R.mipmap.order_quxiao);
                delect.setVisibility(View.VISIBLE);
                chat.setVisibility(View.VISIBLE);
                delect.setText("删除订单");
                chat.setText("联系商家");
                break;

            case 10:
                state.setText("已锁定");
                iState.setImageResource(R.mipmap.order_quxiao);
                delect.setVisibility(View.GONE);
                chat.setVisibility(View.GONE);
                break;

            // Type 11 sets the success icon and shows only the contact button, leaving the status
            // text from the layout.
            case 11:
                iState.setImageResource(R.mipmap.order_chenggong);
                delect.setVisibility(View.GONE);
                chat.setVisibility(View.VISIBLE);
                chat.setText("联系商家");
                break;

            case 12:
                state.setText("退款成功");
                iState.setImageResource(R.mipmap.order_chenggong);
                delect.setVisibility(View.VISIBLE);
                chat.setVisibility(View.VISIBLE);
                delect.setText("删除订单");
                chat.setText("联系商家");
                break;
            case 13:
                state.setText("商家已拒单");
                iState.setImageResource(R.mipmap.order_quxiao);
                delect.setVisibility(View.VISIBLE);
                chat.setVisibility(View.VISIBLE);
                delect.setText("删除订单");
                chat.setText("联系商家");
                break;
            default:
                state.setText("其它");
                iState.setImageResource(R.mipmap.order_quxiao);
                delect.setVisibility(View.GONE);
                chat.setVisibility(View.GONE);
                break;
        }
        // The detail request is sent last, so every view the flag-10 branch writes to has already
        // been looked up.
        initData(sendData.getOrderno());
    }

    /**
     * Shows a SpotsDialog and requests the order detail with flag 10. The dialog stays up until
     * onBusinessResponse handles that flag.
     */
    private void initData(String orderNo) {
        dialog = new SpotsDialog(this);
        dialog.show();
        model.OrderDistributionDetail(10, this, orderNo, dialog);
    }

    /**
     * bt_but1 sends a delete request (flag 1) for the order number from sendData. bt_but2 sends a
     * shop-contact request (flag 2) using the "shopId" extra, which is -1 when absent.
     */
    @Override
    public void AddListener(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.bt_but1) {
            model.delectOrder(1, this, sendData.getOrderno(), dialog);
        } else if (id == R.id.bt_but2) {
            model.ShopContact(2, this, getIntent().getIntExtra("shopId", -1), dialog);
        }
    }

    @Override
    public void onKeydown() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //系统调用Activity的回调函数将返回给用户的选择结果，转发。
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Runs after CALL_PHONE is granted for request 100. It dials the Mobile stored by the last
     * flag-2 reply, so it relies on that reply having arrived first.
     */
    @PermissionYes(100)
    private void getLocationYes(List<String> grantedPermissions) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Mobile));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Runs when request 100 is refused. The settings dialog appears only if the refusal is
     * permanent. Otherwise nothing happens, and tapping the contact button again repeats the
     * request.
     */
    @PermissionNo(100)
    private void getLocationNo(List<String> deniedPermissions) {
        // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1).show();
        }
    }

}
