/*
 * Shows the detail screen of a paid order and lets the user rate it, post a review, delete it or
 * contact the seller. initView reads the serialized order and a "type" from the intent, fills the
 * goods list, and asks MyGoodsModel for the full detail with request code 10. Each model call
 * passes this activity and a request code (2 delete, 3 seller contact, 10 detail), and the reply
 * comes back through onBusinessResponse, which switches on that code. Dialing the seller needs
 * CALL_PHONE: when it is missing, a request with code 100 is sent, and the annotated callbacks at
 * the end of the class finish or drop the call.
 */
package com.alnorex.manji.ui.service;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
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
import com.alnorex.manji.adapter.ServiceDetailAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.config.Constant;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.OrderGoodsListSerializable;
import com.alnorex.manji.entity.ServiceOrderDetailData;
import com.alnorex.manji.entity.ServiceOrderDetailJson;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.ui.orderprocessing.AdditionalEvaluationActivity;
import com.alnorex.manji.utils.CommUtil;
import com.kotlin.base.data.protocol.response.order.OrderGoodsList;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.EmptyUtils;
import com.kotlin.base.utils.ScreenUtils;
import com.kotlin.base.utils.ToastUtil;
import com.permission.AndPermission;
import com.permission.PermissionNo;
import com.permission.PermissionYes;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds all view references as fields so that initView can bind them once and the response handler
 * can fill them later without looking them up again.
 */
public class ServiceEvaluatedDeatilActivity extends BaseActivity {
    private TextView title;
    private ImageView back;
    private ListView list;
    private TextView sellName;
    private TextView lxPeople;
    private TextView lxPhone;
    private TextView ydNum;
    private ServiceDetailAdapter adapter;
    private MenuListAdapter adapter2;
    private TextView dgNum;
    private TextView inTime;
    private TextView outTime;
    private TextView liuyan;
    private TextView fapiao;
    private Context context;
    private Button pingfen;
    private Button shouhou;
    private Button delect;
    private Button chat;
    private MyGoodsModel model;
    private AlertDialog dialog;
    /**
     * Detail payload from the last code-10 response, assigned before its state is checked.
     */
    ServiceOrderDetailData data;
    /**
     * Order passed in under the "data" extra. initView reads it with no null check, so the
     * launching screen must always supply it.
     */
    OrderGoodsListSerializable serializableData;
    private TextView orderNum;
    private TextView yingfu;
    private TextView shifu;
    private TextView zhekou;
    private TextView paytype;
    private TextView payTime;
    private TextView sureTime;
    private TextView endTime;
    private TextView xiadanTime;
    String orderNo;
    private LinearLayout llr;
    private TextView tv_lianxidianhua;
    private TextView tv_Sdinggou_title;
    private TextView tv_Sdinggou;
    private TextView tv_Sphone;
    private TextView tv_songda;
    /**
     * Defaults to -1 when the extra is absent. Only 4 and 5 change the action button's label.
     */
    private int type = -1;
    private TextView tv_state;
    private ImageView iv_1;
    private TextView dingdan_number;
    private PercentRelativeLayout rl_shifu;
    private TextView diancan_xiaoji;
    private TextView diancan_canweifei;
    private TextView diancan_youhui;
    private TextView diancan_yingfu;
    private TextView diancan_shifu;
    private TextView tv1;
    private TextView tv2;
    private TextView diancan_manyiquan;

    private PercentRelativeLayout rl_canweifei;
    private PercentRelativeLayout rl_manyiquan;
    private PercentRelativeLayout rl_youhui;
    private ScrollView sc_view;
    private RelativeLayout rl_bottom;
    private RelativeLayout manyi_dikou;
    /**
     * Seller phone kept from the code-3 response, because the permission-granted callback dials it
     * after the permission prompt returns.
     */
    private String Mobile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_evaluated_deatil;
    }

    @Override
    public void onBusinessResponse(String result, int type) {
        // The switch value is the request code this activity passed to the model, not the view
        // type.
        switch (type) {
            case 2:
                try
                {
                    // Delete reply. State 1 shows the message and closes the screen; any other
                    // state only shows the message. A JSONException is printed and the screen
                    // stays open.
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("State") == 1) {
                        ToastUtil.INSTANCE.toast( object.getString("Message"));
                        finish();
                    } else
                        ToastUtil.INSTANCE.toast(object.getString("Message"));
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                break;
            case 3://商家联系方式
                try
                {
                    // Seller contact reply. Code 1 carries a Data object; any other code shows the
                    // Desc text instead.
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") == 1) {
                        JSONObject data = object.getJSONObject("Data");
                        String OnlineContent = data.getString("OnlineContent");
                       // Stored before any branch so the value is already set if a permission
                       // request has to be made below.
                       Mobile = data.getString("Mobile");
                        // A chat handle is preferred. If OnlineContent is non-empty and the named
                        // package is installed, an ACTION_VIEW intent opens a chat with that
                        // handle. Otherwise the code falls back to the phone path, which is
                        // repeated in the else branch for an empty handle.
                        if(EmptyUtils.INSTANCE.isNotEmpty(OnlineContent)){
                            if (CommonUtil.INSTANCE.isAvilible(context, "com.tencent.mobileqq")) {
                                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + data.getString("OnlineContent");
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } else {
                                if (!TextUtils.isEmpty(Mobile)) {
                                    // Dials at once when CALL_PHONE is already held. Otherwise it
                                    // sends a request with code 100, and getLocationYes places the
                                    // dial once the permission is granted.
                                    if (AndPermission.hasPermission(this, Manifest.permission.CALL_PHONE)) {
                                        Intent in = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                                                + data.getString("Mobile")));
                                        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(in);
                                    } else {
                                        AndPermission.with(this)
                                                .requestCode(100)
                                                .permission(Manifest.permission.CALL_PHONE)
                                                .send();
                                    }
                                } else {
                                    // No chat app and no phone number leaves nothing to contact,
                                    // so only a notice is shown.
                                    ToastUtil.INSTANCE.toast("暂无此商家联系方式!");
                                }
                            }
                        }else{
                            // Same phone fallback as above, used when the seller has no chat
                            // handle at all.
                            if (!TextUtils.isEmpty(Mobile)) {
                                if (AndPermission.hasPermission(this, Manifest.permission.CALL_PHONE)) {
                                    Intent in = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                                            + data.getString("Mobile")));
                                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(in);
                                } else {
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
                        ToastUtil.INSTANCE.toast(object.getString("Desc"));
                    }

                }
                catch (JSONException e1)
                {
                    e1.printStackTrace();
                }
                break;
            case 10:
                // The loading dialog is dismissed before parsing, so it closes even when the reply
                // state is not 1.
                dialog.dismiss();
                Gson gson = new Gson();
                ServiceOrderDetailJson json = gson.fromJson(result, ServiceOrderDetailJson.class);
                data = json.getDatas();
                if(json.getState()==1){
                    fapiao.setText("发票抬头:" + data.getInvoiceTitle());
                    ydNum.setText(data.getMembers() + "");
                    lxPeople.setText(data.getName());
                    lxPhone.setText(data.getMobile());
                    xiadanTime.setText(data.getAddTime());
                    orderNum.setText(data.getOrderNo());
                    yingfu.setText(data.getOrderAmount() + "");
                    // A real amount of 0 hides the paid row, but its text is still set on the next
                    // line.
                    if(data.getRealAmount()==0){
                        rl_shifu.setVisibility(View.GONE);
                    }
                    shifu.setText(data.getRealAmount() + "");
                    paytype.setText(data.getPaymentTitle());
                    payTime.setText(data.getPaymentTime());
                    sureTime.setText(data.getConfirmTime());
                    endTime.setText(data.getCompleteTime());
                    dingdan_number.setText(data.getMobile());
                    diancan_yingfu.setText("¥" + data.getOrderAmount() + "");
                    diancan_shifu.setText("¥" + data.getRealAmount() + "");
                    // A voucher of 0 hides the whole voucher block. For example, a voucher of 5.0
                    // puts "5.0" in zhekou and, further down, "-¥5.0" in diancan_manyiquan.
                    if(data.getVoucherAmount()!=0.0){
                        zhekou.setText(data.getVoucherAmount() + "");

                    }else{
                        manyi_dikou.setVisibility(View.GONE);
                    }
                    //餐位费
                    if (Constant.TABLEAMOUNT == 0) {
                        rl_canweifei.setVisibility(View.GONE);
                    } else {
                        diancan_canweifei.setText("¥" + Constant.TABLEAMOUNT + "");
                    }
                    //抵扣金额
                    if (data.getVoucherAmount() == 0) {
                        rl_manyiquan.setVisibility(View.GONE);
                    } else {
                        diancan_manyiquan.setText("-¥" + data.getVoucherAmount() + "");
                    }
                    //优惠金额
                    if (data.getActivityAmount() == 0) {
                        rl_youhui.setVisibility(View.GONE);
                    } else {
                        diancan_youhui.setText("-¥" + data.getActivityAmount() + "");
                    }
                    //小计
                    if (data.getGoodsAmount() != 0) {
                        diancan_xiaoji.setText("¥" + data.getGoodsAmount() + "");
                    } else {

                        diancan_xiaoji.setText("¥0.0");
                    }
                    //满意金额
                    if (data.getVoucherAmount() != 0) {
                        diancan_manyiquan.setText("-¥" + data.getVoucherAmount() + "");
                    } else {
                        rl_manyiquan.setVisibility(View.GONE);
                        manyi_dikou.setVisibility(View.GONE);
                    }
                    //发票抬头
                    if (data.getInvoiceTitle().equals("") && TextUtils.isEmpty(data.getMessage())) {
                        llr.setVisibility(View.GONE);
                    }
                    // The message line is hidden on null or empty, and otherwise shown with its
                    // label.
                    if (data.getMessage() == null || data.getMessage().equals("")) {
                        liuyan.setVisibility(View.GONE);
                    } else {
                        liuyan.setText("买家留言:" + data.getMessage());
                    }
                    // The content and the bottom buttons are shown only after a successful load. A
                    // failed load leaves them as the layout defines them.
                    sc_view.setVisibility(View.VISIBLE);
                    rl_bottom.setVisibility(View.VISIBLE);
                }else{
                    ToastUtil.INSTANCE.toast(json.getMessage());
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        // The context, model and loading dialog must exist before any model call below, since each
        // call is handed the dialog.
        context = this;
        model = new MyGoodsModel(context);
        dialog = new SpotsDialog(this);
        // The type is read before the button label is chosen further down.
        type = getIntent().getIntExtra("type", -1);
        title = (TextView) findViewById(R.id.tv_title);
        title.setText("订单详情");
        back = (ImageView) findViewById(R.id.iv_back);
        manyi_dikou = (RelativeLayout) findViewById(R.id.manyi_dikou);
        rl_shifu = (PercentRelativeLayout) findViewById(R.id.rl_shifu);
        back.setOnClickListener(this);
        list = (ListView) findViewById(R.id.lv_list);
        tv_Sdinggou = (TextView) findViewById(R.id.tv_Sdinggou);
        tv_Sdinggou_title = (TextView) findViewById(R.id.tv_Sdinggou_title);
        sellName = (TextView) findViewById(R.id.tv_name);
        lxPeople = (TextView) findViewById(R.id.tv_Slianxiname);
        lxPhone = (TextView) findViewById(R.id.tv_Sphone);
        ydNum = (TextView) findViewById(R.id.tv_Syundingnum);
        dgNum = (TextView) findViewById(R.id.tv_Sdinggou);
        inTime = (TextView) findViewById(R.id.tv_Sintime);
        outTime = (TextView) findViewById(R.id.tv_Souttime);
        liuyan = (TextView) findViewById(R.id.tv_Sliuyan);
        fapiao = (TextView) findViewById(R.id.tv_Sfapiaotaitou);
        orderNum = (TextView) findViewById(R.id.tv_number);
        dingdan_number = (TextView) findViewById(R.id.dingdan_number);
        tv_lianxidianhua = (TextView) findViewById(R.id.tv_lianxidianhua);
        // Uses the same id as lxPhone, so both fields refer to one view. Hiding it for food orders
        // also hides the phone number filled in later.
        tv_Sphone = (TextView) findViewById(R.id.tv_Sphone);
        tv_songda = (TextView) findViewById(R.id.tv_songda);
        // The delivery line is always hidden on this screen.
        tv_songda.setVisibility(View.GONE);
        llr = (LinearLayout) findViewById(R.id.llr);
        tv_state = (TextView) findViewById(R.id.tv_state);
        //点餐
        diancan_xiaoji = (TextView) findViewById(R.id.diancan_xiaoji);
        diancan_canweifei = (TextView) findViewById(R.id.diancan_canweifei);
        diancan_youhui = (TextView) findViewById(R.id.diancan_youhui);
        diancan_yingfu = (TextView) findViewById(R.id.diancan_yingfu);
        diancan_shifu = (TextView) findViewById(R.id.diancan_shifu);
        diancan_manyiquan = (TextView) findViewById(R.id.diancan_manyiquan);
        rl_canweifei = (PercentRelativeLayout) findViewById(R.id.rl_canweifei);
        rl_youhui = (PercentRelativeLayout) findViewById(R.id.rl_youhui);
        rl_manyiquan = (PercentRelativeLayout) findViewById(R.id.rl_manyiquan);
        // Status text and icon are fixed to the paid state whatever the order holds.
        tv_state.setText("已付款");

        iv_1 = (ImageView) findViewById(R.id.iv_1);
        iv_1.setImageResource(R.mipmap.order_chenggong);
        xiadanTime = (TextView) findViewById(R.id.tv_creatTime);
        yingfu = (TextView) findViewById(R.id.tv_yingfuprice);
        shifu = (TextView) findViewById(R.id.tv_shifu);
        zhekou = (TextView) findViewById(R.id.tv_daijinquan);
        paytype = (TextView) findViewById(R.id.tv_paytype);
        payTime = (TextView) findViewById(R.id.tv_payTime);
        sureTime = (TextView) findViewById(R.id.tv_sureTime);
        endTime = (TextView) findViewById(R.id.tv_endTime);
        pingfen = (Button) findViewById(R.id.bt_pingfen);
        pingfen.setOnClickListener(this);
        sc_view = (ScrollView) findViewById(R.id.sc_view);
        rl_bottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        pingfen.setOnClickListener(this);
        // Type 4 labels the button for rating and type 5 for posting a review. With any other
        // type, AddListener matches neither label, and the button does nothing.
        if (type == 4) {
            pingfen.setText("评分");
        } else if (type == 5) {
            pingfen.setText("晒单");
        }
        shouhou = (Button) findViewById(R.id.bt_shouhou);
        shouhou.setOnClickListener(this);
        delect = (Button) findViewById(R.id.bt_delect);
        delect.setOnClickListener(this);
        chat = (Button) findViewById(R.id.bt_chat);
        chat.setOnClickListener(this);
        serializableData = (OrderGoodsListSerializable) getIntent().getSerializableExtra("data");
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv3);
        // Food-booking orders relabel the first time as an arrival time and hide the second time
        // row.
        if (serializableData.getOrderType().equals("book_food")) {
            tv1.setText("到店时间");
            tv2.setVisibility(View.GONE);
            outTime.setVisibility(View.GONE);
        }
        orderNo = serializableData.getOrderno();
        sellName.setText(serializableData.getSellerName());
        dgNum.setText("" + serializableData.getTotal());
        inTime.setText(serializableData.getInTime());
        outTime.setText(serializableData.getOutTime());
        // The order number must parse as a long, or a NumberFormatException ends initView here.
        // Code 10 routes the reply to the detail branch of onBusinessResponse.
        model.OrderBookDetail(10, this, Long.parseLong(serializableData.getOrderno()), dialog);
        // Food-booking orders use the menu adapter and hide the contact phone and quantity rows.
        // Other orders use the service adapter.
        if (serializableData.getOrderType().equals("book_food")) {
            adapter2 = new MenuListAdapter(serializableData.getDatalist(), context);
            list.setAdapter(adapter2);
            tv_lianxidianhua.setVisibility(View.GONE);
            tv_Sphone.setVisibility(View.GONE);
            tv_Sdinggou_title.setVisibility(View.GONE);
            tv_Sdinggou.setVisibility(View.GONE);

        } else {
            adapter = new ServiceDetailAdapter(serializableData.getDatalist(), context);
            list.setAdapter(adapter);
        }
        list.setDivider(null);
        // Runs after setAdapter so that the height helper can size the list from the rows it now
        // holds.
        CommUtil.setListViewHeightBasedOnChildren(list);
        int width = ScreenUtils.INSTANCE.getScreenWidth(context);
        // Screens 480 px wide or narrower get smaller text on the times and buttons. getDimension
        // already returns pixels, so the size is set in PX units to avoid scaling it a second
        // time.
        if (width <= 480) {
            inTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) this.getResources().getDimension(R.dimen.sp_10));
            outTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) this.getResources().getDimension(R.dimen.sp_10));
            pingfen.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) this.getResources().getDimension(R.dimen.sp_10));
            shouhou.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) this.getResources().getDimension(R.dimen.sp_10));
            delect.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) this.getResources().getDimension(R.dimen.sp_10));
            chat.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) this.getResources().getDimension(R.dimen.sp_10));
        }

    }

    @Override
    public void AddListener(View v) {
        // One click handler serves all registered views, told apart by view id.
        int id = v.getId();
        if (id == R.id.iv_back) {
            animFinish();
        } else if (id == R.id.bt_pingfen) {
            // Branches on the label set in initView rather than on type, so the label and the
            // target screen always agree.
            if (pingfen.getText().toString().equals("评分")) {
                Intent in = new Intent(context, ServicePingfenActivity.class);
                // The rating screen receives the whole order plus its number as a Long. This
                // screen then finishes, so back navigation skips it.
                in.putExtra("OrderGoodsList", serializableData);
                in.putExtra("id", Long.valueOf(serializableData.getOrderno()));
                startActivity(in);
                finish();
            } else if (pingfen.getText().toString().equals("晒单")) {
                Intent i = new Intent(context, AdditionalEvaluationActivity.class);
                // Review posting uses the first goods entry only. The list must be non-empty and
                // hold OrderGoodsList items, or this line throws.
                i.putExtra("orderGoodsId", ((OrderGoodsList) serializableData.getDatalist().get(0)).getOrderGoodsId());
                startActivity(i);
                finish();
            }
        } else if (id == R.id.bt_delect) {
            // Deletion first asks for confirmation in a yes/no dialog.
            String msg;
            String title;
            title = "是否确认删除？";
            msg = "删除订单";
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title);
            builder.setMessage(msg);
            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The parameter named dialog hides the field, so the qualified this.dialog is
                    // needed to reach the loading dialog. The delete call uses code 2, and its
                    // reply finishes the screen on success.
                    dialog.dismiss();
                    ServiceEvaluatedDeatilActivity.this.dialog.show();
                    model.delectOrder(2, ServiceEvaluatedDeatilActivity.this, serializableData.getOrderno(),
                            ServiceEvaluatedDeatilActivity.this.dialog);
                }
            });
            builder.setNegativeButton("否", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Declining only closes the prompt, and the order stays as it is.
                    dialog.dismiss();
                }
            });
            Dialog noticeDialog = builder.create();
            noticeDialog.show();
        } else if (id == R.id.bt_chat) {
            //联系商家
            model.ShopContact(3, this, getIntent().getIntExtra("shopId", -1), dialog);
        }
    }

    @Override
    public void onKeydown() {
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the system result to AndPermission, which then calls the method annotated for
        // request code 100.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Runs when CALL_PHONE is granted, and dials the number saved from the last contact reply.
     */
    @PermissionYes(100)
    private void getLocationYes(List<String> grantedPermissions) {
        Intent in = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                + Mobile));
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(in);
    }

    @PermissionNo(100)
    private void getLocationNo(List<String> deniedPermissions) {
        // Opens the settings dialog only when the user has denied the permission permanently. A
        // plain denial does nothing, and the next contact tap asks again.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1).show();
        }
    }
}
