/*
 * Shows the details of one service or table-booking order and lets the user confirm completion,
 * cancel or ask for a refund, or contact the seller. initView reads the intent extras, fills the
 * header and goods list from the serialized order, then asks the model for the full detail. Every
 * model call passes a number as its first argument, and each of those numbers has a matching case
 * in onBusinessResponse: 1 for a status edit, 2 for a refund, 3 for the shop contact and 10 for
 * the detail. The field Mobile is shared between the contact reply and the dial step that runs
 * after the call permission is granted.
 */
package com.alnorex.manji.ui.service;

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
import com.alnorex.manji.adapter.ServiceDetailAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.config.Constant;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.GoodsOrderNotify;
import com.alnorex.manji.entity.OrderGoodsListSerializable;
import com.alnorex.manji.entity.ServiceOrderDetailData;
import com.alnorex.manji.entity.ServiceOrderDetailJson;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.utils.CommUtil;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.EmptyUtils;
import com.kotlin.base.utils.ScreenUtils;
import com.kotlin.base.utils.ToastUtil;
import com.permission.AndPermission;
import com.permission.PermissionNo;
import com.permission.PermissionYes;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceComplectDetailActivity extends BaseActivity {

    /**
     * Request code for the CALL_PHONE request; the handlers at the end are annotated with the
     * literal 100, so this constant and those annotations must stay equal or a grant or denial
     * will reach neither handler.
     */
    private static final int REQUEST_CALL = 100;
    private Context context;
    private ImageView back;
    private Button sure;
    private AlertDialog dialog;
    private ListView list;
    private TextView sellName, lxPeople, lxPhone, ydNum,
            dingdan_number, tv_lianxidianhua, tv_Sphone, tv_songda, tv_state, dgNum, inTime, outTime, liuyan,
            fapiao, xiadanTime, orderNum, yingfu, shifu, zhekou, paytype, payTime, title, tv_Sdinggou_title;
    private TextView tv_Sdinggou, tv1, tv2;
    private Button tuikuan;
    OrderGoodsListSerializable serializableData;
    private ServiceDetailAdapter adapter;
    private MyGoodsModel model;
    private Button chat,tousu;
    /**
     * Filled from the Data object of the latest contact reply (case 3) and read again in
     * getLocationYes, so dialing after a permission grant uses whatever number the last reply
     * held.
     */
    private String Mobile;
    /**
     * Intent extra "type", 0 when absent; it is only forwarded to the status-edit and refund
     * requests.
     */
    private int type;
    private ImageView iv_1;
    /**
     * Order number from the serialized order; initView also parses it with Long.parseLong, which
     * throws NumberFormatException if it is not a plain integer.
     */
    String orderNo;
    private AlertDialog numdialog;
    private LinearLayout llr;
    private String num;
    private ScrollView sc_view;
    private LinearLayout rl_bottom;
    private TextView diancan_xiaoji,diancan_canweifei,diancan_youhui,diancan_yingfu,diancan_shifu,
            diancan_manyiquan,diancan_jiedan;
    /**
     * Order detail from the last case-10 reply; it is assigned before the State check, so a failed
     * reply still replaces it.
     */
    ServiceOrderDetailData data;
    private PercentRelativeLayout rl_canweifei,rl_youhui,rl_manyiquan;
    private RelativeLayout manyi_dikou;
    private MenuListAdapter adapter2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_complect_detail;
    }

    @Override
    public void onBusinessResponse(String content, final int type) {
        // The type parameter shadows the field of the same name; the cases here switch on the
        // request number, not on the order type.
        switch (type) {
            case 1:
                try {
                    JSONObject object = new JSONObject(content);
                    // On State 1 the reply posts a GoodsOrderNotify with the reload flag set, so
                    // listeners refresh their order lists, then shows the server Message and
                    // closes this screen. Any other State only shows the Message. A missing key
                    // throws JSONException, which is printed and nothing is shown.
                    int State = object.getInt("State");
                    if (State == 1) {
                        GoodsOrderNotify orderNotify = new GoodsOrderNotify();
                        orderNotify.setSeviceReload(true);
                        EventBus.getDefault().post(orderNotify);
                        ToastUtil.INSTANCE.toast(object.getString("Message"));
                        finish();
                    } else {
                        ToastUtil.INSTANCE.toast(object.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Refund reply, handled exactly like the status-edit reply above, including closing
            // the screen on success.
            case 2:
                try {
                    JSONObject object = new JSONObject(content);
                    int State = object.getInt("State");
                    if (State == 1) {
                        GoodsOrderNotify orderNotify = new GoodsOrderNotify();
                        orderNotify.setSeviceReload(true);
                        EventBus.getDefault().post(orderNotify);
                        ToastUtil.INSTANCE.toast(object.getString("Message"));
                        finish();
                    } else {
                        ToastUtil.INSTANCE.toast(object.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    JSONObject object = new JSONObject(content);
                    // The contact reply uses the keys Code and Desc instead of State and Message.
                    int Code = object.getInt("Code");
                    if (Code == 1) {
                        JSONObject jsonObject = object.getJSONObject("Data");
                        String OnlineContent = jsonObject.getString("OnlineContent");
                        Mobile = jsonObject.getString("Mobile");
                        // If an online contact id is present and the package checked by isAvilible
                        // is installed, a chat link is opened with that id. In every other case
                        // the code falls back to dialing Mobile, or shows a toast when Mobile is
                        // empty.
                        if (EmptyUtils.INSTANCE.isNotEmpty(OnlineContent)) {
                            if (CommonUtil.INSTANCE.isAvilible(context, "com.tencent.mobileqq")) {
                                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + jsonObject.getString("OnlineContent");
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } else {
                                if (!TextUtils.isEmpty(Mobile)) {
                                    // Without CALL_PHONE the dial is deferred: the request goes
                                    // out with REQUEST_CALL, and getLocationYes dials later from
                                    // the Mobile field.
                                    if (!AndPermission.hasPermission(this, Manifest.permission.CALL_PHONE)) {
                                        AndPermission
                                                .with(this)
                                                .requestCode(REQUEST_CALL)
                                                .permission(Manifest.permission.CALL_PHONE)
                                                .send();
                                    } else {
                                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                                Uri.parse("tel:" + jsonObject.getString("Mobile")));
                                        // NEW_TASK is set on the dial intent here and in
                                        // getLocationYes alike.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                } else {
                                    ToastUtil.INSTANCE.toast("暂无此商家联系方式!");
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(Mobile)) {
                                if (!AndPermission.hasPermission(this, Manifest.permission.CALL_PHONE)) {
                                    AndPermission
                                            .with(this)
                                            .requestCode(REQUEST_CALL)
                                            .permission(Manifest.permission.CALL_PHONE)
                                            .send();
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_DIAL,
                                            Uri.parse("tel:" + jsonObject.getString("Mobile")));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            } else {
                                ToastUtil.INSTANCE.toast("暂无此商家联系方式!");
                            }
                        }

                    } else {
                        ToastUtil.INSTANCE.toast(object.getString("Desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 10:
                Gson gson = new Gson();
                // Gson maps the whole reply. State, Message and Datas are read from the resulting
                // object, and Datas is stored before State is tested.
                ServiceOrderDetailJson json = gson.fromJson(content, ServiceOrderDetailJson.class);
                data = json.getDatas();
                if (json.getState() == 1) {
                    fapiao.setText("发票抬头:"+data.getInvoiceTitle());//发票
                    ydNum.setText(data.getMembers() + "");//就餐人数
                    lxPeople.setText(data.getName());//联系人
                    lxPhone.setText(data.getMobile());//联系电话
                    xiadanTime.setText(data.getAddTime());//下单时间
                    orderNum.setText(data.getOrderNo());//订单编号
                    yingfu.setText(data.getOrderAmount() + "");//应付金额
                    shifu.setText(data.getRealAmount() + "");//实付金额
                    paytype.setText(data.getPaymentTitle());//支付方式
                    payTime.setText(data.getPaymentTime());//支付时间
                    diancan_jiedan.setText(data.getConfirmTime());//接单时间
                    dingdan_number.setText(data.getMobile());//订单联系电话
                    orderNum.setText(data.getOrderNo());//订单号
                    diancan_yingfu.setText("¥"+data.getOrderAmount());//应该付款
                    diancan_shifu.setText("¥"+data.getRealAmount());//实际付款
                    shifu.setText("¥"+data.getRealAmount());
                    // The table-fee row depends on the static Constant.TABLEAMOUNT, not on this
                    // reply; when it is 0 the row is hidden, otherwise it shows ¥ followed by that
                    // value.
                    if (Constant.TABLEAMOUNT==0){
                        rl_canweifei.setVisibility(View.GONE);
                    }else {
                        diancan_canweifei.setText("¥"+Constant.TABLEAMOUNT);
                    }
                    // Zero discount amounts hide their rows, and nonzero ones are shown as -¥
                    // followed by the amount. For example, an activity amount of 0 hides
                    // rl_youhui.
                    if (data.getVoucherAmount() == 0) {
                        rl_manyiquan.setVisibility(View.GONE);
                    }else {
                        diancan_manyiquan.setText("-¥" + data.getVoucherAmount());
                    }
                    if (data.getActivityAmount() == 0){
                        rl_youhui.setVisibility(View.GONE);
                    }else {
                        diancan_youhui.setText("-¥" + data.getActivityAmount());
                    }
                    // A zero goods amount is written as the fixed text ¥0.0 rather than through
                    // the amount's own formatting.
                    if (data.getGoodsAmount()!=0) {
                        diancan_xiaoji.setText("¥" + data.getGoodsAmount());
                    }else {
                        diancan_xiaoji.setText("¥0.0");
                    }
                    // The voucher amount is tested again. When it is zero, the voucher row and the
                    // whole manyi_dikou block are both hidden, so that section disappears
                    // entirely.
                    if (data.getVoucherAmount() != 0) {
                        diancan_manyiquan.setText("-¥" + data.getVoucherAmount());
                    }else {
                        rl_manyiquan.setVisibility(View.GONE);
                        manyi_dikou.setVisibility(View.GONE);
                    }
                    // A null invoice title or message counts as empty here, as in the next
                    // check on the message.
                    if (TextUtils.isEmpty(data.getInvoiceTitle())&&TextUtils.isEmpty(data.getMessage())){
                        llr.setVisibility(View.GONE);
                    }
                    // A null or empty buyer message hides its line; otherwise the message gets its
                    // label prefix.
                    if (data.getMessage()==null||data.getMessage().equals("")){
                        liuyan.setVisibility(View.GONE);
                    }else {
                        liuyan.setText("买家留言:"+data.getMessage());
                    }
                    // The scroll content and the bottom bar are only made visible here, after a
                    // successful detail reply; a failed reply leaves them as the layout set them.
                    sc_view.setVisibility(View.VISIBLE);
                    rl_bottom.setVisibility(View.VISIBLE);

                }else {
                    ToastUtil.INSTANCE.toast(json.getMessage());
                }
                break;
        }
    }

    @Override
    public void initView() {
        // context, model and the SpotsDialog are set first because later steps pass them to
        // adapters and to every model request. The SpotsDialog is handed to each request.
        context = this;
        model = new MyGoodsModel(context);
        dialog = new SpotsDialog(this);
        title = (TextView) findViewById(R.id.tv_title);
        // 更改标题
        tv_Sdinggou = (TextView) findViewById(R.id.tv_Sdinggou);
        tv_Sdinggou_title = (TextView) findViewById(R.id.tv_Sdinggou_title);
        // The order type is read before any click can send a status-edit or refund request that
        // forwards it.
        type = getIntent().getIntExtra("type", 0);
        title.setText("订单详情");

        back = (ImageView) findViewById(R.id.iv_back);
        sc_view= (ScrollView) findViewById(R.id.sc_view);
        rl_bottom= (LinearLayout) findViewById(R.id.rl_bottom);
        back.setOnClickListener(this);
        list = (ListView) findViewById(R.id.lv_list);
        manyi_dikou= (RelativeLayout) findViewById(R.id.manyi_dikou);
        sellName = (TextView) findViewById(R.id.tv_name);
        lxPeople = (TextView) findViewById(R.id.tv_Slianxiname);
        lxPhone = (TextView) findViewById(R.id.tv_Sphone);
        ydNum = (TextView) findViewById(R.id.tv_Syundingnum);
        dingdan_number = (TextView) findViewById(R.id.dingdan_number);
        tv_lianxidianhua = (TextView) findViewById(R.id.tv_lianxidianhua);
        tv_Sphone = (TextView) findViewById(R.id.tv_Sphone);
        tv_songda = (TextView) findViewById(R.id.tv_songda);
        // tv_songda is always hidden on this screen.
        tv_songda.setVisibility(View.GONE);
        llr= (LinearLayout) findViewById(R.id.llr);
        tv_state = (TextView) findViewById(R.id.tv_state);
        diancan_xiaoji= (TextView) findViewById(R.id.diancan_xiaoji);
        diancan_canweifei= (TextView) findViewById(R.id.diancan_canweifei);
        diancan_youhui= (TextView) findViewById(R.id.diancan_youhui);
        diancan_yingfu= (TextView) findViewById(R.id.diancan_yingfu);
        diancan_shifu= (TextView) findViewById(R.id.diancan_shifu);
        diancan_manyiquan= (TextView) findViewById(R.id.diancan_manyiquan);
        diancan_jiedan= (TextView) findViewById(R.id.diancan_jiedan);
        rl_canweifei= (PercentRelativeLayout) findViewById(R.id.rl_canweifei);
        rl_youhui= (PercentRelativeLayout) findViewById(R.id.rl_youhui);
        rl_manyiquan= (PercentRelativeLayout) findViewById(R.id.rl_manyiquan);
        // The status text and icon are fixed here and are not updated from the detail reply.
        tv_state.setText("待完成");
        iv_1= (ImageView) findViewById(R.id.iv_1);
        iv_1.setImageResource(R.mipmap.order_chenggong);
        dgNum = (TextView) findViewById(R.id.tv_Sdinggou);
        inTime = (TextView) findViewById(R.id.tv_Sintime);
        outTime = (TextView) findViewById(R.id.tv_Souttime);
        liuyan = (TextView) findViewById(R.id.tv_Sliuyan);
        fapiao = (TextView) findViewById(R.id.tv_Sfapiaotaitou);
        orderNum = (TextView) findViewById(R.id.tv_number);
        xiadanTime = (TextView) findViewById(R.id.tv_creatTime);
        yingfu = (TextView) findViewById(R.id.tv_yingfuprice);
        shifu = (TextView) findViewById(R.id.tv_shifu);
        zhekou = (TextView) findViewById(R.id.tv_daijinquan);
        paytype = (TextView) findViewById(R.id.tv_paytype);
        payTime = (TextView) findViewById(R.id.tv_payTime);
        sure = (Button) findViewById(R.id.bt_sure);
        sure.setOnClickListener(this);
        tuikuan = (Button) findViewById(R.id.bt_tuikuan);
        tuikuan.setOnClickListener(this);
        chat = (Button) findViewById(R.id.bt_chat);
        chat.setOnClickListener(this);
        tousu= (Button) findViewById(R.id.bt_tousu);
        tousu.setOnClickListener(this);

        // IsBackStatus 1 gives the button the cancel label and 2 the refund label; any other
        // value, including an absent extra (0), hides it. dialogTuikuan later compares this label
        // to choose which request to send.
        if (getIntent().getIntExtra("IsBackStatus", 0) == 1) {
            tuikuan.setVisibility(View.VISIBLE);
            tuikuan.setText("取消订单");
        } else if (getIntent().getIntExtra("IsBackStatus", 0) == 2) {
            tuikuan.setVisibility(View.VISIBLE);
            tuikuan.setText("申请退款");
        } else {
            tuikuan.setVisibility(View.GONE);
        }
        // The serialized order must be present and carry an order type; both are dereferenced
        // below without a null check.
        serializableData = (OrderGoodsListSerializable) getIntent().getSerializableExtra("data");
        // 定点餐区分
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv3);
        // For book_food orders the first time label becomes the arrival time, and the second time
        // label and its value are hidden.
        if (serializableData.getOrderType().equals("book_food")){
            tv1.setText("到店时间:");
            tv2.setVisibility(View.GONE);
            outTime.setVisibility(View.GONE);
        }
        orderNo = serializableData.getOrderno();
        sellName.setText(serializableData.getSellerName());
        dgNum.setText(serializableData.getTotal() + "");
        inTime.setText(serializableData.getInTime());
        outTime.setText(serializableData.getOutTime());

        // The detail request (reply case 10) is sent before the adapters are built. Its reply
        // arrives through onBusinessResponse, while the list below is filled right away from the
        // intent data.
        model.OrderBookDetail(10,this,Long.parseLong(serializableData.getOrderno()),dialog);
        // book_food orders use MenuListAdapter and hide the contact phone and order-count rows;
        // every other order type uses ServiceDetailAdapter.
        if (serializableData.getOrderType().equals("book_food")){
            adapter2=new MenuListAdapter(serializableData.getDatalist(),context);
            list.setAdapter(adapter2);
            tv_lianxidianhua.setVisibility(View.GONE);
            tv_Sphone.setVisibility(View.GONE);
            tv_Sdinggou_title.setVisibility(View.GONE);
            tv_Sdinggou.setVisibility(View.GONE);
        }else {
            adapter = new ServiceDetailAdapter(serializableData.getDatalist(), context);
            list.setAdapter(adapter);
        }
        // 可設置高度或禁止滑动
        list.setDivider(null);
        // This runs after setAdapter so that the list already has its rows when it is measured.
        CommUtil.setListViewHeightBasedOnChildren(list);
        // On screens 480 or fewer pixels wide the two time values drop to text size 10.
        if (ScreenUtils.INSTANCE.getScreenWidth(context)<=480) {
            inTime.setTextSize(10);
            outTime.setTextSize(10);
        }
    }

    @Override
    public void onKeydown() {

    }

    @Override
    public void AddListener(View v) {
        // Dispatch is by view id. Back finishes with animation, confirm and refund first ask in a
        // dialog, and chat sends the contact request (reply case 3) with the intent's shopId, or
        // -1 when that extra is absent.
        int id = v.getId();
        if (id == R.id.iv_back) {
            animFinish();
        } else if (id == R.id.bt_sure) {
            dialog();
        } else if (id == R.id.bt_tuikuan) {
            dialogTuikuan();
        } else if (id == R.id.bt_chat) {
            model.ShopContact(3, ServiceComplectDetailActivity.this, getIntent().getIntExtra("shopId", -1), dialog);
        }

    }

    /**
     * 提示框
     */
    protected void dialog() {
        // The confirm button sends a status edit with status 2 and reply case 1. The handler's own
        // dialog parameter shadows the loading-dialog field, so the field is reached through the
        // outer instance.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("是否确认完成?");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                model.OrderStatusEdit(1, ServiceComplectDetailActivity.this, orderNo, 2,
                        type, ServiceComplectDetailActivity.this.dialog);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 提示框
     */
    protected void dialogTuikuan() {
        // One dialog serves both cancel and refund; only the branch inside the confirm handler
        // tells them apart.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("是否确认申请退款?");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // 订单进行状态区分
                if (tuikuan.getText().toString().equals("申请退款")) {
                    model.OrderAllBackAdd(2, ServiceComplectDetailActivity.this, orderNo, type, ServiceComplectDetailActivity.this.dialog);
                } else {
                    model.OrderStatusEdit(1, ServiceComplectDetailActivity.this, orderNo, 3, type, ServiceComplectDetailActivity.this.dialog);
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The platform result is passed to AndPermission, which calls whichever handler below is
        // annotated with the matching request code.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionYes(100)
    private void getLocationYes(List<String> grantedPermissions) {
        // Dials the Mobile value stored by the last contact reply, which is the number that was
        // current when permission was requested.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + Mobile));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    @PermissionNo(100)
    private void getLocationNo(List<String> deniedPermissions) {
        // Only a permanent denial opens the settings dialog; an ordinary denial does nothing, so
        // the user can tap chat again to be asked again.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1).show();
        }
    }
}
