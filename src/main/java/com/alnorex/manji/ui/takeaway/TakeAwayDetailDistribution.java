/*
 * Shows a takeaway order that is being delivered, and lets the user contact the shop or the
 * courier and confirm the order as finished. initView binds the views, reads the intent extras and
 * calls initData, which shows a progress dialog and asks MyGoodsModel for the order detail. Every
 * model call passes this activity and a request code, and the response comes back to
 * onBusinessResponse. There, code 10 fills the screen, code 1 handles the shop contact and code 2
 * handles the completion result. Dialing first checks CALL_PHONE; if it is missing, the persiom
 * tag records which number to dial, and the grant callback places the call.
 */
package com.alnorex.manji.ui.takeaway;

import android.Manifest;
import android.app.AlertDialog;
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

public class TakeAwayDetailDistribution extends BaseActivity {

    /**
     * Set to this in initView and used as the Context for the model, the adapter, the dialog
     * builder and the app-installed check.
     */
    private Context context;
    /**
     * Network layer; each call's result returns through onBusinessResponse with the request code
     * the caller passed.
     */
    private MyGoodsModel model;

    private TextView title;
    private ImageView back;
    private ImageView stateicon;
    private TextView Bname, Sname, state, Sphone, Saddress, Sliuyan, fapiao, zhekou, yingfu, shifu;
    private ListView list;
    private TextView tv_songda;
    private RelativeLayout rl_bottom;
    private LinearLayout lay_courier;
    private TextView tv_courier;
    private View v_courier;
    /**
     * Read from the "data" extra; initView reads its seller name, add time and order number
     * without a null check, so the extra must be present.
     */
    private OrderGoodsListSerializable sendData;
    /**
     * Stays null until a code-10 response succeeds; both the courier click and the "CALL_PHONE1"
     * permission path read it.
     */
    private TakeawayDetailData data;
    private TextView peiName, dingdanNo, xiadanTime, payType, payTime, sureTime;
    private Button quren, tousu, chat;
    private List<OrderGoodsList> da;
    private MenuListAdapter adapter2;
    private ImageView imgState;
    private TextView tvstate;
    private LinearLayout lay_liuyan;
    private TextView tv_meals_number;
    private TextView tv_amount;
    private LinearLayout lay_fee;
    private LinearLayout lay_discount_money;
    private RelativeLayout lay_daijinquan;
    private TextView tv_fee, tv_discount_money;
    private ScrollView mScrollView;
    /**
     * Created in initData, dismissed by the code-10 branch, and passed again to the later model
     * calls.
     */
    private AlertDialog dialog;
    /**
     * Records which number getLocationYes should dial once CALL_PHONE is granted: "CALL_PHONE"
     * means the shop Mobile, "CALL_PHONE1" means the courier's number.
     */
    private String persiom;
    /**
     * Comes from the "orderType" extra (0 if absent) and is only forwarded to OrderStatusEdit.
     */
    private int orderType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_take_away_detail_distribution;
    }

    /**
     * The request codes match the callers: 10 from initData, 1 from the contact button, 2 from the
     * confirm dialog. Each response has its own shape, so each branch parses it differently.
     */
    @Override
    public void onBusinessResponse(String info, int RequestCode) {
        JSONObject obj = null;
        switch (RequestCode) {
            case 1:
                try {
                    obj = new JSONObject(info);
                    // The shop-contact reply uses "Code", "Data" and "Desc", unlike the "State"
                    // and "Message" fields of the other two replies.
                    if (obj.getInt("Code") == 1) {
                        JSONObject dataObj = obj.getJSONObject("Data");
                        String OnlineContent = dataObj.getString("OnlineContent");
                        // Kept in a field because the permission grant callback runs later and
                        // needs this number.
                        Mobile = dataObj.getString("Mobile");
                        // Preference order: open the chat URL if OnlineContent is non-empty and
                        // the given app package is installed, otherwise dial Mobile, otherwise
                        // show a toast.
                        if (EmptyUtils.INSTANCE.isNotEmpty(OnlineContent)) {
                            if (CommonUtil.INSTANCE.isAvilible(context, "com.tencent.mobileqq")) {
                                String url = ("mqqwpa://im/chat?chat_type=wpa&uin=" + dataObj.getString("OnlineContent"));
                                Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(it);
                            } else if (!TextUtils.isEmpty(Mobile)) {
                                // If the permission is already held, the dialer opens now. If not,
                                // a request is sent with code 100, and getLocationYes finishes the
                                // dial using the stored Mobile.
                                if (AndPermission.hasPermission(this, Manifest.permission.CALL_PHONE)) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dataObj.getString("Mobile")));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else {
                                    persiom = "CALL_PHONE";
                                    AndPermission.with(this)
                                            .requestCode(100)
                                            .permission(Manifest.permission.CALL_PHONE)
                                            .send();
                                }
                            } else {
                                ToastUtil.INSTANCE.toast("暂无此商家联系方式!");
                            }
                        } else {
                            // With no online content, dialing is the only option, so this repeats
                            // the dial path above.
                            if (!TextUtils.isEmpty(Mobile)) {
                                if (AndPermission.hasPermission(this, Manifest.permission.CALL_PHONE)) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dataObj.getString("Mobile")));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else {
                                    persiom = "CALL_PHONE";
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
                        ToastUtil.INSTANCE.toast(obj.getString("Desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    obj = new JSONObject(info);
                    // On success the toast is shown and the screen closes. On failure the screen
                    // stays open and the server message is shown.
                    if (obj.getInt("State") == 1) {
                        ToastUtil.INSTANCE.toast(obj.getString("Message"));
                        finish();
                    } else {
                        ToastUtil.INSTANCE.toast(obj.getString("Message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 10:
                // Dismissed before the state check, so the progress dialog goes away even when
                // loading fails.
                dialog.dismiss();
                Gson gson = new Gson();
                TakeawayDetailJson detailJson = gson.fromJson(info, TakeawayDetailJson.class);
                if (detailJson.getState() == 1) {
                    mScrollView.setVisibility(View.VISIBLE);
                    data = detailJson.getDatas();
                    Sname.setText(data.getAcceptName());
                    Sphone.setText(data.getAcceptMobile());
                    Saddress.setText(data.getAcceptArea() + " " + data.getAcceptAddress());

                    // A zero amount hides its whole row instead of showing zero. For example,
                    // ExpressFee 0 hides lay_fee, and 6 shows "¥6". The voucher and activity rows
                    // work the same way, and the activity amount is shown with a "-¥" prefix.
                    if (data.getExpressFee() == 0) {
                        lay_fee.setVisibility(View.GONE);
                    } else {
                        tv_fee.setText("¥" + data.getExpressFee());//配送费
                    }

                    if (data.getVoucherAmount() == 0) {
                        lay_daijinquan.setVisibility(View.GONE);
                    } else {
                        zhekou.setText("" + data.getVoucherAmount());//代金券
                    }

                    if (data.getActivityAmount() == 0) {
                        lay_discount_money.setVisibility(View.GONE);
                    } else {
                        tv_discount_money.setText("-¥" + data.getActivityAmount());//商家活动优惠
                    }
                    // An empty message hides the message row; the invoice line instead always
                    // shows, with a fixed text when no title is set.
                    if (TextUtils.isEmpty(data.getMessage())) {
                        lay_liuyan.setVisibility(View.GONE);
                    } else {
                        Sliuyan.setText(data.getMessage());//留言
                    }
                    if (TextUtils.isEmpty(data.getInvoiceTitle())) {
                        fapiao.setText("发票抬头:无");
                    } else {
                        fapiao.setText("发票抬头:" + data.getInvoiceTitle());// 发票
                    }

                    // Slashes in the arrival time are replaced with dashes before it goes to
                    // DateUtils. An empty value hides the line.
                    if (TextUtils.isEmpty(data.getHopArriveTime())) {
                        tv_songda.setVisibility(View.GONE);
                    } else {
                        tv_songda.setVisibility(View.VISIBLE);
                        tv_songda.setText("预计送达时间:" + DateUtils.INSTANCE.getCurrentTime(data.getHopArriveTime().replace("/", "-")));//送达时间
                    }
                    // Shows the headcount with a suffix, so Members 2 gives "2人".
                    tv_meals_number.setText(data.getMembers() + "人");
                    tv_amount.setText("¥" + data.getGoodsAmount());

                    // The courier row is shown only when both name and mobile are non-empty;
                    // otherwise it keeps whatever visibility the layout gives it.
                    if (!TextUtils.isEmpty(data.getSendUserName()) && !TextUtils.isEmpty(data.getSendUserMobile())) {
                        lay_courier.setVisibility(View.VISIBLE);
                        v_courier.setVisibility(View.VISIBLE);
                        tv_courier.setText(data.getSendUserName() + " " + data.getSendUserMobile());
                    }
                    dingdanNo.setText(data.getOrderNo());
                    payType.setText(data.getPaymentTitle());
                    payTime.setText(data.getPaymentTime());
                    sureTime.setText(data.getConfirmTime());
                    shifu.setText("" + data.getOrderAmount());//实付
                    yingfu.setText("" + data.getRealAmount());//应付
                    // Written whether or not the voucher row was hidden above.
                    zhekou.setText("" + data.getVoucherAmount());//折扣或代金券
                    da = data.getOrderGoodsList();
                    adapter2 = new MenuListAdapter(da, context);
                    list.setAdapter(adapter2);
                    // Called after setAdapter so the helper works on the adapter just set.
                    CommUtil.setListViewHeightBasedOnChildren(list);
                    // The bottom buttons become visible only after a successful load.
                    rl_bottom.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.INSTANCE.toast(detailJson.getMessage());
                }
                break;
        }

    }

    @Override
    public void initView() {
        // All views are bound before initData runs, because the response handler writes to them.
        context = this;
        model = new MyGoodsModel(context);
        title = findViewById(R.id.tv_title);
        title.setText("订单详情");
        orderType = getIntent().getIntExtra("orderType", 0);
        back = findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        stateicon = findViewById(R.id.iv_1);
        state = findViewById(R.id.tv_state);
        Sname = findViewById(R.id.tv_Sname);
        Sphone = findViewById(R.id.tv_phone);
        Saddress = findViewById(R.id.tv_address);
        Sliuyan = findViewById(R.id.tv_liuyan);
        fapiao = findViewById(R.id.tv_fapiaotaitou);
        zhekou = findViewById(R.id.tv_daijinquan);
        yingfu = findViewById(R.id.tv_yingfu);
        shifu = findViewById(R.id.tv_shifu);
        rl_bottom = findViewById(R.id.rl_bottom);
        lay_courier = findViewById(R.id.lay_courier);
        tv_courier = findViewById(R.id.tv_courier);
        v_courier = findViewById(R.id.v_courier);
        lay_courier.setOnClickListener(this);
        peiName = findViewById(R.id.tv_pName);
        mScrollView = findViewById(R.id.take_away_detail_scroll);
        dingdanNo = findViewById(R.id.tv_number);
        xiadanTime = findViewById(R.id.tv_xiadanTime);
        payType = findViewById(R.id.tv_payType);
        payTime = findViewById(R.id.tv_payTime);
        sureTime = findViewById(R.id.tv_sureTime);
        quren = findViewById(R.id.bt_but1);
        quren.setOnClickListener(this);
        tousu = findViewById(R.id.bt_but2);
        tousu.setOnClickListener(this);
        chat = findViewById(R.id.bt_but3);
        chat.setOnClickListener(this);
        tv_songda = findViewById(R.id.tv_songda);
        lay_liuyan = findViewById(R.id.lay_liuyan);
        tv_meals_number = findViewById(R.id.tv_meals_number);
        tv_amount = findViewById(R.id.tv_amount);
        lay_fee = findViewById(R.id.lay_fee);
        tv_fee = findViewById(R.id.tv_fee);
        lay_discount_money = findViewById(R.id.lay_discount_money);
        tv_discount_money = findViewById(R.id.tv_discount_money);
        lay_daijinquan = findViewById(R.id.lay_daijinquan);
        tv_meals_number = findViewById(R.id.tv_meals_number);
        // Seller name and order time come from the passed order, not from the detail response.
        sendData = (OrderGoodsListSerializable) getIntent().getSerializableExtra("data");
        Bname = findViewById(R.id.tv_name);
        Bname.setText(sendData.getSellerName());
        xiadanTime.setText(sendData.getAddTime());
        list = findViewById(R.id.lv_list);
        imgState = findViewById(R.id.iv_1);
        tvstate = findViewById(R.id.tv_state);
        // The state icon and label are fixed to the in-delivery state and are not taken from the
        // response.
        imgState.setImageResource(R.mipmap.order_peisong);
        tvstate.setText("配送中");
        // The detail request uses the order number carried in the passed order.
        initData(sendData.getOrderno());
    }

    /**
     * Shows a new progress dialog and requests the order detail with request code 10; the result
     * arrives in onBusinessResponse.
     */
    private void initData(String number) {
        dialog = new SpotsDialog(this);
        dialog.show();
        model.OrderDistributionDetail(10, this, number, dialog);
    }

    @Override
    public void AddListener(View view) {
        // Click routing for the views registered in initView; ids with no branch here do nothing.
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.lay_courier) {
            //骑手信息点击事件
            if (!TextUtils.isEmpty(data.getSendUserMobile())) {
                if (AndPermission.hasPermission(this, Manifest.permission.CALL_PHONE)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getSendUserMobile()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    persiom = "CALL_PHONE1";
                    AndPermission.with(this)
                            .requestCode(100)
                            .permission(Manifest.permission.CALL_PHONE)
                            .send();
                }
            } else {
                ToastUtil.INSTANCE.toast("请尝试手动拨号!");
            }
        } else if (id == R.id.bt_but1) {
            dialog();
        } else if (id == R.id.bt_but3) {
            // The shop id comes from the "shopId" extra, or -1 if missing. The reply is handled in
            // case 1.
            model.ShopContact(1, this, getIntent().getIntExtra("shopId", -1), dialog);
        }

    }

    /**
     * Asks for confirmation. Only the positive button sends OrderStatusEdit with request code 2
     * and status value 2, for the order from sendData; cancel just closes the dialog.
     */
    protected void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("是否确认完成?");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
                model.OrderStatusEdit(2, TakeAwayDetailDistribution.this, sendData.getOrderno(), 2, orderType, dialog);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
            }
        });
        builder.create().show();
    }

    private String Mobile;

    /**
     * Left empty, so this hook does nothing.
     */
    @Override
    public void onKeydown() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the result to AndPermission, which then calls the @PermissionYes or @PermissionNo
        // method for request code 100.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    //权限成功回调
    @PermissionYes(100)
    private void getLocationYes(List<String> grantedPermissions) {
        // Builds the dial intent from the persiom tag: the shop Mobile for "CALL_PHONE", the
        // courier's number for "CALL_PHONE1".
        Intent intent = null;
        switch (persiom) {
            case "CALL_PHONE":
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Mobile));
                break;
            case "CALL_PHONE1":
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getSendUserMobile()));
                break;
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    //权限失败回调
    @PermissionNo(100)
    private void getLocationNo(List<String> deniedPermissions) {
        // Opens the settings dialog only when the permission was denied for good; an ordinary
        // denial does nothing.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1).show();
        }
    }
}
