/*
 * Shows the detail screen for a paid service order or food booking and lets the user remind the
 * shop, cancel the order or contact the shop. initView reads the OrderGoodsListSerializable passed
 * as the "data" extra, fills the header and item list from it, then asks MyGoodsModel for the full
 * order detail under request code 10. Every model reply comes back through onBusinessResponse,
 * which switches on the request code: 10 fills prices and contact fields, 1 and 2 handle the
 * cancel and remind replies, and 3 handles the shop contact lookup. The contact path may request
 * the call-phone permission under code 100, whose answer reaches the annotated yes/no methods,
 * which read the number kept in Mobile.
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
import com.kotlin.base.utils.StringUtil;
import com.kotlin.base.utils.ToastUtil;
import com.permission.AndPermission;
import com.permission.PermissionNo;
import com.permission.PermissionYes;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View fields are bound once in initView; order values come partly from the intent there and
 * partly from the code-10 detail reply.
 */
public class ServiceAccountPaidDetailActivity extends BaseActivity {
    private TextView title;
    private ImageView back;
    private TextView shifu,orderNum,xiadanTime,yingfu,zhekou,paytype,diancan_xiaoji, diancan_canweifei, diancan_youhui,
            diancan_yingfu, diancan_shifu,diancan_manyiquan,
            payTime,dgNum,fapiao,dingdan_number,ydNum,lxPhone,lxPeople,sellName,outTime,inTime,liuyan,tv1,tv2,tv_Sdinggou_title;
    private Button tixing,cancle,chat;
    private LinearLayout llr;
    private TextView tv_state;
    private ListView list;
    private ServiceDetailAdapter adapter;
    private MenuListAdapter adapter2;
    private Context context;
    private MyGoodsModel model;
    private TextView tv_songda, tv_lianxidianhua, tv_Sphone;
    private ImageView iv_1;
    private PercentRelativeLayout rl_canweifei, rl_youhui, rl_manyiquan,pl_paytime;
    private RelativeLayout rl_bottom;
    private ScrollView sc_view;
    /**
     * Order list type from the intent extra "type", 0 when absent; it is only sent back to the
     * server when cancelling.
     */
    private int type;
    /**
     * Shop phone number from the latest contact reply, kept in a field so the permission-granted
     * callback can still dial it after the asynchronous permission request finishes.
     */
    private String Mobile;
    /**
     * Shared progress dialog handed to every model call; only the detail reply (code 10) dismisses
     * it in this class.
     */
    private AlertDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_account_paid_detail;
    }

    @Override
    public void initView() {
        this.context = this;
        model=new MyGoodsModel(context);
        dialog = new SpotsDialog(this);
        title = (TextView) this.findViewById(R.id.tv_title);
        title.setText("订单详情");
        back = (ImageView) this.findViewById(R.id.iv_back);
        type = getIntent().getIntExtra("type", 0);
        back.setOnClickListener(this);
        //服务订单详情列表
        list = (ListView) this.findViewById(R.id.lv_list);
        //商品列表控件1。scrollview
        sc_view = (ScrollView) this.findViewById(R.id.sc_view);
        rl_bottom = (RelativeLayout) this.findViewById(R.id.rl_bottom);
        dingdan_number = (TextView) this.findViewById(R.id.dingdan_number);
        tv_lianxidianhua = (TextView) this.findViewById(R.id.tv_lianxidianhua);
        tv_Sphone = (TextView) this.findViewById(R.id.tv_Sphone);
        tv_songda = (TextView) this.findViewById(R.id.tv_songda);
        // The delivery label is hidden unconditionally on this screen.
        tv_songda.setVisibility(View.GONE);
        llr = (LinearLayout) this.findViewById(R.id.llr);
        //订单状态
        tv_state = (TextView) this.findViewById(R.id.tv_state);
        //底部栏
        diancan_xiaoji = (TextView) this.findViewById(R.id.diancan_xiaoji);
        //餐位费
        diancan_canweifei = (TextView) this.findViewById(R.id.diancan_canweifei);
        //优惠
        diancan_youhui = (TextView) this.findViewById(R.id.diancan_youhui);
        //应付
        diancan_yingfu = (TextView) this.findViewById(R.id.diancan_yingfu);
        //实付
        diancan_shifu = (TextView) this.findViewById(R.id.diancan_shifu);
        //满意券
        diancan_manyiquan = (TextView) this.findViewById(R.id.diancan_manyiquan);
        rl_canweifei = (PercentRelativeLayout) this.findViewById(R.id.rl_canweifei);
        rl_youhui = (PercentRelativeLayout) this.findViewById(R.id.rl_youhui);
        rl_manyiquan = (PercentRelativeLayout) this.findViewById(R.id.rl_manyiquan);
        pl_paytime = (PercentRelativeLayout) this.findViewById(R.id.pl_paytime);
        // The state label and its icon are fixed to waiting for confirmation here and are not
        // changed by the detail reply.
        tv_state.setText("等待确认");
        iv_1 = (ImageView) this.findViewById(R.id.iv_1);
        iv_1.setImageResource(R.mipmap.order_daijiedan);
        //商家名称
        sellName = (TextView) this.findViewById(R.id.tv_name);
        //联系人
        lxPeople = (TextView) this.findViewById(R.id.tv_Slianxiname);
        //电话
        lxPhone = (TextView) this.findViewById(R.id.tv_Sphone);
        //预定人数
        ydNum = (TextView) this.findViewById(R.id.tv_Syundingnum);
        //预定桌数
        dgNum = (TextView) this.findViewById(R.id.tv_Sdinggou);
        //到店时间
        inTime = (TextView) this.findViewById(R.id.tv_Sintime);
        //离店时间
        outTime = (TextView) this.findViewById(R.id.tv_Souttime);
        //订单留言
        liuyan = (TextView) this.findViewById(R.id.tv_Sliuyan);
        tv_Sdinggou_title= (TextView) this.findViewById(R.id.tv_Sdinggou_title);
        //发票抬头
        fapiao = (TextView) this.findViewById(R.id.tv_Sfapiaotaitou);
        //订单号
        orderNum = (TextView) this.findViewById(R.id.tv_number);
        //下单时间
        xiadanTime = (TextView) this.findViewById(R.id.tv_creatTime);
        //右边的应付
        yingfu = (TextView) this.findViewById(R.id.tv_yingfuprice);
        //实付
        shifu = (TextView) this.findViewById(R.id.tv_shifu);
        //代金券
        zhekou = (TextView) this.findViewById(R.id.tv_daijinquan);
        //支付方式
        paytype = (TextView) this.findViewById(R.id.tv_paytype);
        //支付时间
        payTime = (TextView) this.findViewById(R.id.tv_payTime);
        tixing = (Button) this.findViewById(R.id.bt_tixing);
        tixing.setOnClickListener(this);
        cancle = (Button) this.findViewById(R.id.bt_cancle);
        cancle.setOnClickListener(this);
        chat = (Button) this.findViewById(R.id.bt_chat);
        chat.setOnClickListener(this);
        // Precondition: the caller must pass the "data" extra, since getOrderType is called on it
        // right away.
        serializableData = (OrderGoodsListSerializable) getIntent()
                .getSerializableExtra("data");
        tv1 = (TextView) this.findViewById(R.id.tv1);
        tv2 = (TextView) this.findViewById(R.id.tv3);
        // For "book_food" orders only the arrival time is shown, so the second time label and the
        // departure time are hidden; any other order type hides dingdan_number instead.
        if (serializableData.getOrderType().equals("book_food")) {
            tv1.setText("到店时间:");
            tv2.setVisibility(View.GONE);
            outTime.setVisibility(View.GONE);

        } else {
            dingdan_number.setVisibility(View.GONE);
        }
        
        
        // orderNo is kept for the remind and cancel calls; the detail request below parses the
        // same string with Long.parseLong, which throws NumberFormatException if it is not
        // numeric, and that request's reply arrives as code 10.
        orderNo = serializableData.getOrderno();
        sellName.setText(serializableData.getSellerName());
        dgNum.setText(serializableData.getTotal() + "");
        inTime.setText(serializableData.getInTime());
        outTime.setText(serializableData.getOutTime());
        //请求餐饮的详情
        model.OrderBookDetail(10, this, Long.parseLong(serializableData.getOrderno()), dialog);
        //赋值商品数据
        if (serializableData.getOrderType().equals("book_food")) {
            // Food bookings list their items with MenuListAdapter and also hide the table count,
            // its title and the phone label and value; other orders use ServiceDetailAdapter and
            // keep those fields.
            adapter2 = new MenuListAdapter(serializableData.getDatalist(), context);
            list.setAdapter(adapter2);
            dgNum.setVisibility(View.GONE);
            tv_lianxidianhua.setVisibility(View.GONE);
            tv_Sdinggou_title.setVisibility(View.GONE);
            tv_Sphone.setVisibility(View.GONE);

        } else {
            adapter = new ServiceDetailAdapter(serializableData.getDatalist(), context);
            list.setAdapter(adapter);
        }
        list.setDivider(null);
        // Sizing runs after the adapter is attached, so it works on the rows just set.
        CommUtil.setListViewHeightBasedOnChildren(list);
        //在小分辨率上字体调小
        if (ScreenUtils.INSTANCE.getScreenWidth(context) <= 480) {
            inTime.setTextSize(10);
            outTime.setTextSize(10);
        }

    }

    @Override
    public void AddListener(View v) {
        // Dispatches clicks by view id; each model call below names the request code its reply
        // uses in onBusinessResponse.
        int id = v.getId();
        if (id == R.id.iv_back) {
            animFinish();
        } else if (id == R.id.bt_tixing) {
            // Remind request under code 2, so its reply takes the case 2 branch, which keeps the
            // screen open.
            model.OrderConfirmRemind(context,2, this, orderNo, dialog);
        } else if (id == R.id.bt_cancle) {
            // Cancelling asks for confirmation first; only the positive button sends the request.
            final AlertDialog.Builder builder = new AlertDialog.Builder(ServiceAccountPaidDetailActivity.this);
            String msg = "取消订单";
            builder.setTitle("是否确认取消？");
            builder.setMessage(msg);
            builder.setPositiveButton("是",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                            // The outer activity's dialog field is named explicitly because the
                            // callback's own dialog parameter shadows it; status 3 and the list
                            // type go to OrderStatusEdit, and the reply returns as code 1.
                            model.OrderStatusEdit(1, ServiceAccountPaidDetailActivity.this, orderNo, 3, type, ServiceAccountPaidDetailActivity.this.dialog);
                        }

                    });
            builder.setNegativeButton("否",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                        }

                    });
            Dialog noticeDialog = builder.create();
            noticeDialog.show();
        } else if (id == R.id.bt_chat) {
            // The shop id comes from the "shopId" extra, -1 when absent; the reply returns as code
            // 3.
            model.ShopContact(3,this,getIntent().getIntExtra("shopId",-1),dialog);
        }
    }

    @Override
    public void onKeydown() {

    }

    /**
     * Most recent parsed order detail, replaced by each code-10 reply.
     */
    ServiceOrderDetailData data;
    OrderGoodsListSerializable serializableData;
    String orderNo;

    @Override
    public void onBusinessResponse(String result, int requestCode) {

        // Codes 1 and 2 read a State/Message reply, code 10 is parsed with Gson, and code 3 reads
        // a Code/Data/Desc reply.
        switch (requestCode) {
            case 1:
                try {
                    JSONObject object = new JSONObject(result);
                    // A State of 1 means success; any other value only shows the server message.
                    int state = object.getInt("State");
                    if (state == 1) {
                        // A successful cancel posts a GoodsOrderNotify flagged for service reload
                        // so subscribers can refresh, shows the server message, then finishes this
                        // screen.
                        GoodsOrderNotify notify = new GoodsOrderNotify();
                        notify.setSeviceReload(true);
                        EventBus.getDefault().post(notify);
                        ToastUtil.INSTANCE.toast(object.getString("Message"));
                        finish();
                    } else {
                        ToastUtil.INSTANCE.toast(object.getString("Message"));
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged, with no toast.
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    JSONObject object = new JSONObject(result);
                    int state = object.getInt("State");
                    if (state == 1) {
                        // Same success handling as the cancel reply, except that this screen stays
                        // open.
                        GoodsOrderNotify notify = new GoodsOrderNotify();
                        notify.setSeviceReload(true);
                        EventBus.getDefault().post(notify);
                        ToastUtil.INSTANCE.toast(object.getString("Message"));

                    } else {
                        ToastUtil.INSTANCE.toast(object.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            //请求订单详情
            case 10:
                // Dismissed before parsing, so the progress dialog closes even if State is not 1
                // or the parse fails.
                dialog.dismiss();
                Gson gson = new Gson();
                ServiceOrderDetailJson json = gson.fromJson(result, ServiceOrderDetailJson.class);
                // data is assigned before the State check, so a failed reply still replaces the
                // previous detail.
                data = json.getDatas();
                if (json.getState() == 1) {
                    fapiao.setText("发票抬头:" + data.getInvoiceTitle());
                    ydNum.setText(data.getMembers() + "");
                    lxPeople.setText(data.getName());
                    lxPhone.setText(data.getMobile());
                    xiadanTime.setText(data.getAddTime());
                    dingdan_number.setText(data.getMobile());
                    orderNum.setText(data.getOrderNo());
                    diancan_yingfu.setText( "¥" + data.getOrderAmount());
                    diancan_shifu.setText("¥" + data.getRealAmount());
                    shifu.setText(data.getRealAmount() + "");
                    paytype.setText(data.getPaymentTitle());
                    // An empty result from IsPayTime hides the payment-time row; otherwise the raw
                    // payment time from the reply is shown, not the returned string.
                    String time= StringUtil.INSTANCE.IsPayTime(data.getPaymentTime());
                    if(!time.equals("")){
                        payTime.setText(data.getPaymentTime());
                    }else {
                        pl_paytime.setVisibility(View.GONE);
                    }
                    zhekou.setText(data.getVoucherAmount() + "");
                    // Constant.TABLEAMOUNT is a shared static value rather than part of this
                    // reply; 0 hides the seat-fee row, anything else is shown with a currency
                    // sign.
                    if (Constant.TABLEAMOUNT == 0) {
                        rl_canweifei.setVisibility(View.GONE);
                    }else {
                        diancan_canweifei.setText("¥" + Constant.TABLEAMOUNT);
                    }
                    // Each discount row is shown only for a non-zero amount, prefixed with "-¥";
                    // for example a voucher amount of 0 hides its row, while 5 shows 5 after that
                    // prefix.
                    if (data.getVoucherAmount() == 0) {
                        rl_manyiquan.setVisibility(View.GONE);
                    }else {
                        diancan_manyiquan.setText("-¥" + data.getVoucherAmount());
                    }
                    if (data.getActivityAmount() == 0) {
                        rl_youhui.setVisibility(View.GONE);
                    }else {
                        diancan_youhui.setText("-¥" + data.getActivityAmount());
                    }
                    // A goods amount of zero is written as the fixed text "¥0.0" instead of the
                    // number itself.
                    if (data.getGoodsAmount() != 0) {
                        diancan_xiaoji.setText("¥" + data.getGoodsAmount());
                    } else {
                        diancan_xiaoji.setText("¥0.0");
                    }
                    // The invoice and message block is hidden only when the invoice title is empty
                    // and the message is null or empty; either one alone keeps it visible.
                    if (data.getInvoiceTitle().equals("")&&TextUtils.isEmpty(data.getMessage())) {
                        llr.setVisibility(View.GONE);
                    }
                    if (data.getMessage()==null||data.getMessage().equals("")) {
                        liuyan.setVisibility(View.GONE);
                    }else {
                        liuyan.setText("买家留言:" + data.getMessage());
                    }
                    // The scroll view and bottom bar are made visible only after a successful
                    // detail reply.
                    sc_view.setVisibility(View.VISIBLE);
                    rl_bottom.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.INSTANCE.toast(json.getMessage());
                }
                break;
            //跟商家联系
            case 3:
                try {
                    JSONObject object = new JSONObject(result);
                    // The contact reply signals success with Code 1 and puts its error text in
                    // Desc.
                    if (object.getInt("Code") == 1) {
                        // This local data shadows the order-detail field inside this case.
                        JSONObject data = object.getJSONObject("Data");
                        String OnlineContent = data.getString("OnlineContent");
                        Mobile = data.getString("Mobile");
                        // With a non-empty OnlineContent and a certain chat app installed, a chat
                        // link built from OnlineContent is opened; otherwise the code falls back
                        // to the phone number.
                        if (EmptyUtils.INSTANCE.isNotEmpty(OnlineContent)) {
                            if (CommonUtil.INSTANCE.isAvilible(context, "com.tencent.mobileqq")) {
                                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + data.getString("OnlineContent");
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } else {
                                if (!TextUtils.isEmpty(Mobile)) {
                                    // With the call-phone permission held the dialer opens at
                                    // once; otherwise the permission is requested under code 100,
                                    // and a grant later dials Mobile in getLocationYes.
                                    if (AndPermission.hasPermission(this, Manifest.permission.CALL_PHONE)) {
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getString("Mobile")));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    } else {
                                        AndPermission.with(this).requestCode(100).permission(Manifest.permission.CALL_PHONE).send();
                                    }
                                } else {
                                    // Neither chat nor phone is available, so only a notice is
                                    // shown.
                                    ToastUtil.INSTANCE.toast("暂无此商家联系方式!");
                                }
                            }
                        } else {
                            // Without online content the same phone fallback applies: dial,
                            // request permission, or show the no-contact notice.
                            if (!TextUtils.isEmpty(Mobile)) {
                                if (AndPermission.hasPermission(this, Manifest.permission.CALL_PHONE)) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getString("Mobile")));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else {
                                    AndPermission.with(this).requestCode(100).permission(Manifest.permission.CALL_PHONE).send();
                                }
                            } else {
                                ToastUtil.INSTANCE.toast("暂无此商家联系方式!");
                            }
                        }
                    } else {
                        // A non-1 Code shows the server's Desc text.
                        ToastUtil.INSTANCE.toast(object.getString("Desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding the result to AndPermission lets it call the methods annotated with request
        // code 100.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionYes(100)
    private void getLocationYes(List<String> grantedPermissions) {
        // Dials the number stored in Mobile by the latest contact reply.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Mobile));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @PermissionNo(100)
    private void getLocationNo(List<String> deniedPermissions) {
        // The settings dialog appears only when the denial is permanent; an ordinary denial does
        // nothing, so the user can tap contact again to be asked again.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1).show();
        }
    }
}
