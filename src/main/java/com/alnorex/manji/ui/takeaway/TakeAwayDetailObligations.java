/*
 * Shows a takeaway order that is still awaiting payment and drives its pay, cancel and
 * contact-seller actions. initView binds the views, reads the order summary from the intent and
 * asks the model for the full detail under request code 10. Every network reply comes back through
 * onBusinessResponse, where the integer request code chooses the parser: 10 fills the page, 2
 * handles cancellation, 3 handles seller contact, and 4 then 5 form the payment chain. Button
 * clicks reach AddListener, which starts those requests. Calling the seller may need CALL_PHONE,
 * which is granted asynchronously through AndPermission under request code 100 and dials the
 * Mobile number stored by the contact reply.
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
import com.kotlin.base.bussiness.user.UserRouteUtils;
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
 * 外卖详情待支付状态界面
 */
public class TakeAwayDetailObligations extends BaseActivity {

    private ListView list;
    private RelativeLayout shifu;
    private TextView Bname, Sname, Sphone, Saddress, Sliuyan, fapiao, state, zhekou, yingfu, tv_yingfu_qian;
    private Button
            pay, cancle, chat;
    private ImageView imgState;
    private TextView tvstate;
    private ImageView stateicon, back;
    private TextView title;
    private MenuListAdapter adapter2;
    /**
     * Goods rows taken from the detail reply and handed to the list adapter.
     */
    private List<OrderGoodsList> da;
    private TextView dingdanNo, xiadanTime;
    private Context context;
    /**
     * Read from the intent with default 0 and forwarded unchanged to OrderStatusEdit when the
     * order is cancelled.
     */
    private int orderType = 0;
    /**
     * Order summary passed in the intent extra "data"; initView and the cancel action read it
     * directly, so the caller must always supply it.
     */
    private OrderGoodsListSerializable sendData;
    /**
     * Set by the contact reply (request code 3) before any permission request, so the grant
     * callback can dial the same number after the user answers.
     */
    private String Mobile;
    /**
     * Loading indicator shared by several requests; the detail reply dismisses it.
     */
    private AlertDialog dialog;
    private TakeawayDetailData data;
    private RelativeLayout lay_daijinquan;
    private MyGoodsModel model;

    private TextView tv_songda;
    private LinearLayout lay_fee, lay_discount_money;
    private TextView tv_fee, tv_discount_money, tv_meals_number, tv_amount;
    /**
     * The scroll area and bottom bar are set visible only in the successful branch of the detail
     * reply.
     */
    private ScrollView sc_view;
    private RelativeLayout rl_bottom;
    private TextView tv_yingfu_title;
    private LinearLayout lay_liuyan;

    @Override
    public int getLayoutId() {
        return R.layout.activity_take_away_detail_obligations;
    }

    @Override
    public void initView() {
        // Kept as a field because the adapter and the installed-app check need a Context.
        context = this;
        model = new MyGoodsModel(context);
        dialog = new SpotsDialog(TakeAwayDetailObligations.this);

        title = (TextView) findViewById(R.id.tv_title);
        title.setText("订单详情");

        orderType = getIntent().getIntExtra("orderType", 0);
        back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        // The same view ids, iv_1 and tv_state, are looked up again below as imgState and tvstate,
        // so both pairs of fields point at the same views.
        stateicon = (ImageView) findViewById(R.id.iv_1);
        state = (TextView) findViewById(R.id.tv_state);
        Sname = (TextView) findViewById(R.id.tv_Sname);
        Sphone = (TextView) findViewById(R.id.tv_phone);
        Saddress = (TextView) findViewById(R.id.tv_address);
        Sliuyan = (TextView) findViewById(R.id.tv_liuyan);
        fapiao = (TextView) findViewById(R.id.tv_fapiaotaitou);
        zhekou = (TextView) findViewById(R.id.tv_daijinquan);
        yingfu = (TextView) findViewById(R.id.tv_yingfu);
        tv_yingfu_qian = (TextView) findViewById(R.id.tv_yingfu_qian);
        shifu = (RelativeLayout) findViewById(R.id.rl_shifu);
        lay_daijinquan = (RelativeLayout) findViewById(R.id.lay_daijinquan);

        tv_fee = (TextView) findViewById(R.id.tv_fee);
        tv_amount = (TextView) findViewById(R.id.tv_amount);
        tv_discount_money = (TextView) findViewById(R.id.tv_discount_money);
        tv_meals_number = (TextView) findViewById(R.id.tv_meals_number);
        lay_fee = (LinearLayout) findViewById(R.id.lay_fee);
        lay_discount_money = (LinearLayout) findViewById(R.id.lay_discount_money);
        // The paid-amount row is hidden because an unpaid order shows only the amount due.
        shifu.setVisibility(View.GONE);
        sc_view = (ScrollView) findViewById(R.id.sc_view);
        rl_bottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        tv_yingfu_title = (TextView) findViewById(R.id.tv_yingfu_title);
        tv_songda = (TextView) findViewById(R.id.tv_songda);

        dingdanNo = (TextView) findViewById(R.id.tv_number);
        xiadanTime = (TextView) findViewById(R.id.tv_xiadanTime);
        lay_liuyan = (LinearLayout) findViewById(R.id.lay_liuyan);
        pay = (Button) findViewById(R.id.bt_but1);
        cancle = (Button) findViewById(R.id.bt_but2);
        chat = (Button) findViewById(R.id.bt_but3);

        pay.setOnClickListener(this);
        cancle.setOnClickListener(this);
        chat.setOnClickListener(this);

        // The seller name and order time come from this summary right away, while all other fields
        // wait for the detail reply.
        sendData = (OrderGoodsListSerializable) getIntent().getSerializableExtra("data");
        Bname = (TextView) findViewById(R.id.tv_name);
        Bname.setText(sendData.getSellerName());
        xiadanTime.setText(sendData.getAddTime());

        list = (ListView) findViewById(R.id.lv_list);

        imgState = (ImageView) findViewById(R.id.iv_1);
        tvstate = (TextView) findViewById(R.id.tv_state);

        imgState.setImageResource(R.mipmap.order_daifukuan);
        tvstate.setText("等待付款");

        // The amount-due title and figures share one colour to mark the pending-payment state.
        tv_yingfu_title.setTextColor(getResources().getColor(R.color.shouhuo));

        yingfu.setTextColor(getResources().getColor(R.color.shouhuo));
        tv_yingfu_qian.setTextColor(getResources().getColor(R.color.shouhuo));

        // Runs last so that every view the reply writes to is already bound.
        initData(sendData.getOrderno());
    }

    @Override
    public void onBusinessResponse(String result, int RequestCode) {
        JSONObject jsonObject;
        // Replies use two envelopes, State/Message/Datas and Code/Desc/Data, so this variable
        // holds whichever status field the case reads.
        int State = 0;
        switch (RequestCode) {
            case 1:
                try {
                    jsonObject = new JSONObject(result);
                    State = jsonObject.getInt("State");
                    if (State == 1) {
                        // Finishes only when State is 1 and Datas.String is non-empty; State 1
                        // with an empty string leaves the page open without a message.
                        if (!TextUtils.isEmpty(jsonObject.getJSONObject("Datas").getString("String"))) {
                            ToastUtil.INSTANCE.toast("完善代码");
                            finish();
                        }
                    } else {
                        ToastUtil.INSTANCE.toast(jsonObject.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:                 //取消订单
                try {
                    jsonObject = new JSONObject(result);
                    State = jsonObject.getInt("State");
                    // Success and failure both show the server Message, but only success closes
                    // the page.
                    if (State == 1) {
                        ToastUtil.INSTANCE.toast(jsonObject.getString("Message"));
                        finish();
                    } else {
                        ToastUtil.INSTANCE.toast(jsonObject.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Contact order: an online id plus the chat app installed opens a chat link; otherwise
            // a non-empty Mobile opens the dialer, asking for CALL_PHONE first if needed;
            // otherwise a toast. Example: OnlineContent empty and Mobile "123" with permission
            // held gives ACTION_DIAL "tel:123".
            case 3:                   //联系商家
                try {
                    jsonObject = new JSONObject(result);
                    State = jsonObject.getInt("Code");
                    if (State == 1) {

                        // jsonObject now refers to the Data object, so the later
                        // getString("Mobile") calls read from Data.
                        jsonObject = jsonObject.getJSONObject("Data");
                        String OnlineContent = jsonObject.getString("OnlineContent");
                        Mobile = jsonObject.getString("Mobile");
                        if (EmptyUtils.INSTANCE.isNotEmpty(OnlineContent)) {
                            if (CommonUtil.INSTANCE.isAvilible(context, "com.tencent.mobileqq")) {
                                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + jsonObject.getString("OnlineContent");
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } else if (!TextUtils.isEmpty(Mobile)) {
                                // Request code 100 ties this request to the @PermissionYes(100)
                                // and @PermissionNo(100) methods, which resume the dial.
                                if (!AndPermission.hasPermission(TakeAwayDetailObligations.this, Manifest.permission.CALL_PHONE)) {
                                    AndPermission.with(TakeAwayDetailObligations.this)
                                            .requestCode(100)
                                            .permission(Manifest.permission.CALL_PHONE)
                                            .send();
                                } else {
                                    // ACTION_DIAL opens the dialer with the number filled in and
                                    // does not place the call.
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + jsonObject.getString("Mobile")));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            } else {
                                ToastUtil.INSTANCE.toast("暂无此商家联系方式!");
                            }
                        } else if (!TextUtils.isEmpty(Mobile)) {
                            if (!AndPermission.hasPermission(TakeAwayDetailObligations.this, Manifest.permission.CALL_PHONE)) {
                                AndPermission.with(TakeAwayDetailObligations.this)
                                        .requestCode(100)
                                        .permission(Manifest.permission.CALL_PHONE)
                                        .send();
                            } else {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + jsonObject.getString("Mobile")));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        } else {
                            ToastUtil.INSTANCE.toast("暂无此商家联系方式!");
                        }

                    } else {
                        ToastUtil.INSTANCE.toast(jsonObject.getString("Desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 4:                   //去支付
                try {
                    jsonObject = new JSONObject(result);
                    State = jsonObject.getInt("Code");
                    // Code 1 means the identity check passed, so pay-password validation is
                    // requested next under code 5; any other code opens real-name verification
                    // instead.
                    if (State == 1) {
                        model.ValidatePayPassword(5, TakeAwayDetailObligations.this);
                    } else {
                        UserRouteUtils.INSTANCE.realNameActivity(false).navigation();
                    }
                } catch (JSONException e) {
                }
                break;
            case 5:
                try {
                    jsonObject = new JSONObject(result);
                    State = jsonObject.getInt("Code");
                    if (State == 1) {
                        // Status 1 ends the flow and closes the page; any other status sends the
                        // user to ID-card or pay-password verification.
                        if (jsonObject.getJSONObject("Data").getInt("Status") == 1) {
                            ToastUtil.INSTANCE.toast("完善代码");
                            finish();
                        } else {
                            UserRouteUtils.INSTANCE.idCardOrPayPwdVerifyActivity().navigation();
                        }
                    } else {
                        // A non-1 Code is passed with its Desc to CommUtil.OtherError, which
                        // handles all other failures.
                        CommUtil.OtherError(TakeAwayDetailObligations.this, jsonObject.getInt("Code"), jsonObject.getString("Desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 10:                   //外卖订单信息
                // Dismissed before parsing, so the indicator closes whether or not State is 1.
                dialog.dismiss();
                Gson gson = new Gson();
                TakeawayDetailJson json = gson.fromJson(result, TakeawayDetailJson.class);
                if (json.getState() == 1) {
                    data = json.getDatas();

                    Sname.setText(data.getAcceptName());
                    Sphone.setText(data.getAcceptMobile());
                    Saddress.setText(data.getAcceptArea() + " " + data.getAcceptAddress());
                    // Appending "" turns the numeric amount into text.
                    yingfu.setText(data.getOrderAmount() + "");
                    if (TextUtils.isEmpty(data.getMessage())) {
                        lay_liuyan.setVisibility(View.GONE);
                    } else {
                        Sliuyan.setText(data.getMessage());
                    }

                    if (TextUtils.isEmpty(data.getInvoiceTitle())) {
                        fapiao.setText("发票抬头:无");
                    } else {
                        fapiao.setText("发票抬头:" + data.getInvoiceTitle());
                    }

                    if (TextUtils.isEmpty(data.getHopArriveTime())) {
                        tv_songda.setVisibility(View.GONE);
                    } else {
                        tv_songda.setVisibility(View.VISIBLE);
                        // Slashes become dashes before the date helper formats the value, so a
                        // "yyyy/MM/dd" style string reaches it as "yyyy-MM-dd".
                        tv_songda.setText("预计送达时间:" + DateUtils.INSTANCE.getCurrentTime(data.getHopArriveTime().replace("/", "-")));
                    }
                    //配送费  配送送达为0则不显示
                    if (data.getExpressFee() == 0d) {
                        lay_fee.setVisibility(View.GONE);
                    } else {
                        tv_fee.setText("¥" + data.getExpressFee());
                    }
                    // 代金卷  为0则不显示
                    if (data.getVoucherAmount() == 0d) {
                        lay_daijinquan.setVisibility(View.GONE);
                    } else {
                        // The voucher amount is shown without a currency sign, unlike the fee and
                        // discount rows.
                        zhekou.setText(data.getVoucherAmount() + "");
                    }

                    if (data.getActivityAmount() == 0d) {
                        lay_discount_money.setVisibility(View.GONE);
                    } else {
                        // The activity discount is prefixed with a minus sign because it lowers
                        // the total.
                        tv_discount_money.setText("-¥" + data.getActivityAmount());
                    }
                    //用餐人数
                    tv_meals_number.setText(data.getMembers() + "人");
                    //总计
                    tv_amount.setText("¥" + data.getGoodsAmount());

                    dingdanNo.setText(data.getOrderNo());

                    da = data.getOrderGoodsList();
                    adapter2 = new MenuListAdapter(da, context);

                    list.setAdapter(adapter2);
                    // Sizes the ListView to all its rows so the enclosing ScrollView scrolls the
                    // whole page.
                    CommUtil.setListViewHeightBasedOnChildren(list);

                    sc_view.setVisibility(View.VISIBLE);
                    rl_bottom.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.INSTANCE.toast(json.getMessage());
                }
                break;
        }
    }

    //网络请求订单详情
    private void initData(String orderNo) {
        // Request code 10 routes the reply to the page-filling branch, and the shared loading
        // dialog is passed along with it.
        model.OrderDistributionDetail(10, TakeAwayDetailObligations.this, orderNo, dialog);
    }

    @Override
    public void onKeydown() {

    }

    @Override
    public void AddListener(View v) {
        // Each button starts one request, and its reply arrives in onBusinessResponse under the
        // code passed here.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_but1:
                // Code 4 starts the payment chain: identity check first, then pay-password
                // validation.
                model.VerifyPersonInfo(4, TakeAwayDetailObligations.this);
                break;
            case R.id.bt_but2:
                setDialog("是否确认取消？", "取消订单", 1);
                break;
            case R.id.bt_but3:
                // shopId comes from the intent with -1 as its default when absent.
                model.ShopContact(3, TakeAwayDetailObligations.this, getIntent().getIntExtra("shopId", -1), dialog);
                break;
        }
    }

    /**
     * Shows a yes/no confirmation; only "yes" sends the cancel request, which passes the order
     * number, the literal 3 and orderType and replies under code 2.
     */
    private void setDialog(String info, final String content, final int num) {
        // This local builder is named dialog and hides the loading-dialog field, so the cancel
        // request reaches that field through TakeAwayDetailObligations.this.dialog.
        AlertDialog.Builder dialog = new AlertDialog.Builder(TakeAwayDetailObligations.this, R.style.GoodsSpecDialog);
        dialog.setTitle(info);
        dialog.setMessage(content);
        dialog.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closes the confirmation before the request so only the loading indicator stays
                // on screen.
                dialog.dismiss();
                model.OrderStatusEdit(2, TakeAwayDetailObligations.this, sendData.getOrderno(), 3, orderType, TakeAwayDetailObligations.this.dialog);
            }
        });
        dialog.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    /**
     * 回调权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the system result to AndPermission, which calls the annotated method whose
        // request code matches.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionYes(100)
    private void getLocationYes(List<String> grantedPermissions) {
        // Runs when CALL_PHONE is granted for request code 100 and dials the Mobile value saved by
        // the last contact reply.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Mobile));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @PermissionNo(100)
    private void getLocationNo(List<String> deniedPermissions) {
        // The settings prompt appears only after a permanent denial; a plain denial does nothing,
        // and the user can tap contact again.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            // 用默认的提示语。
            AndPermission.defaultSettingDialog(this, 1).show();
        }
    }
}
