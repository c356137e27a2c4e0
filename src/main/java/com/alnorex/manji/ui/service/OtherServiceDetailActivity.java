/*
 * Shows one booked service or food order, first from the OrderGoodsListSerializable passed in the
 * intent's "data" extra and then from the full record fetched from the server. initView binds the
 * views, picks a list adapter by order type, sets the status display from the "type" extra and
 * starts request 10. onBusinessResponse handles results by request code: 10 fills the contact,
 * price and payment rows, 1 handles a delete, and 3 opens a QQ chat or the dialer for the shop.
 * The delete and chat buttons start requests 1 and 3 through AddListener, and the Mobile field
 * carries the shop number from request 3 to the permission callback.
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
 * BaseActivity calls getLayoutId for the layout, initView to set up, and AddListener for clicks on
 * views given this as listener. The integer passed first to each MyGoodsModel call (10, 1 or 3) is
 * the method value that onBusinessResponse switches on.
 */
public class OtherServiceDetailActivity extends BaseActivity {
    private ListView list;
    private ImageView back;
    /**
     * sellName, dgNum, inTime and outTime are filled from the intent extra in initView; fapiao,
     * orderNum, lxPhone, ydNum, lxPeople and liuyan are filled only from a successful request-10
     * response.
     */
    private TextView title,fapiao,orderNum,sellName,lxPhone,ydNum,lxPeople,dgNum,inTime,outTime,liuyan;
    /**
     * manyi_dikou is hidden when the voucher amount is zero; rl_bottom is made visible only after
     * a successful detail response.
     */
    private RelativeLayout manyi_dikou, rl_bottom;
    private LinearLayout lay_order_refuse;
    private TextView tv_order_refuse;
    private ServiceDetailAdapter adapter;
    private MenuListAdapter adapter2;
    /**
     * Created in initView and passed to every model call; in the confirm-button callbacks a
     * DialogInterface parameter hides this name, so the field is reached as
     * OtherServiceDetailActivity.this.dialog.
     */
    private AlertDialog dialog;
    private ImageView iv_1;
    /**
     * delect is bound to bt_bt1 and chat to bt_bt2; the status switch in initView decides whether
     * either is visible.
     */
    private Button delect,chat;

    /**
     * istate is bound to the same view id as iv_1, and state to the same id as tv_state, so in
     * each status case the later setText on that TextView is the text that stays.
     */
    private ImageView istate;
    /**
     * tv_Sphone is bound to the same view id as lxPhone; the phone and order-count rows are hidden
     * for "book_food" orders.
     */
    private TextView state,dingdan_number,tv_lianxidianhua,tv_Sphone,tv_songda, tv_Sdinggou, tv_Sdinggou_title;
    private LinearLayout llr;

    private TextView tv_state;
    /**
     * Price breakdown labels: amounts are shown with a "¥" prefix and deductions (voucher,
     * activity discount) with "-¥".
     */
    private TextView diancan_xiaoji,diancan_canweifei,diancan_youhui,diancan_yingfu,diancan_shifu,diancan_manyiquan;
    private TextView tv1,tv2;
    /**
     * Each row is hidden in onBusinessResponse when its amount is zero or its text is empty.
     */
    private PercentRelativeLayout rl_canweifei,rl_youhui,rl_manyiquan,rl_paytime,rl_shifu;

    @Override
    public int getLayoutId() {
        return R.layout.activity_other_service_detail;
    }

    @Override
    public void initView() {


        // context, model and dialog must be set before the detail request below, which passes this
        // and dialog to the model.
        context=this;
        model = new MyGoodsModel(context);
        dialog = new SpotsDialog(this);
        title = findViewById(R.id.tv_title);
        title.setText("订单详情");

        back = findViewById(R.id.iv_back);

        back.setOnClickListener(this);

        list = (ListView) findViewById(R.id.lv_list);
        sellName = findViewById(R.id.tv_name);
        lxPeople = findViewById(R.id.tv_Slianxiname);
        manyi_dikou = findViewById(R.id.manyi_dikou);
        lxPhone = findViewById(R.id.tv_Sphone);
        ydNum = findViewById(R.id.tv_Syundingnum);
        dgNum=findViewById(R.id.tv_Sdinggou);
        inTime = findViewById(R.id.tv_Sintime);
        outTime = findViewById(R.id.tv_Souttime);
        liuyan = findViewById(R.id.tv_Sliuyan);
        fapiao = findViewById(R.id.tv_Sfapiaotaitou);
        orderNum = findViewById(R.id.tv_number);
        dingdan_number=findViewById(R.id.dingdan_number);
        tv_lianxidianhua=findViewById(R.id.tv_lianxidianhua);
        tv_Sphone=findViewById(R.id.tv_Sphone);
        tv_songda=findViewById(R.id.tv_songda);
        // The delivery label is hidden for every order type on this screen.
        tv_songda.setVisibility(View.GONE);
        llr=findViewById(R.id.llr);
        
        
        tv_state=findViewById(R.id.tv_state);

        diancan_xiaoji =findViewById(R.id.diancan_xiaoji);
        diancan_canweifei =findViewById(R.id.diancan_canweifei);
        diancan_youhui =findViewById(R.id.diancan_youhui);
        diancan_yingfu =findViewById(R.id.diancan_yingfu);
        diancan_shifu =findViewById(R.id.diancan_shifu);
        diancan_manyiquan =findViewById(R.id.diancan_manyiquan);

        rl_canweifei =findViewById(R.id.rl_canweifei);
        rl_youhui =findViewById(R.id.rl_youhui);
        rl_manyiquan =findViewById(R.id.rl_manyiquan);
        rl_paytime =findViewById(R.id.rl_paytime);
        rl_shifu =findViewById(R.id.rl_shifu);
        iv_1 = findViewById(R.id.iv_1);
        iv_1.setImageResource(R.mipmap.order_quxiao);
        tv_Sdinggou = findViewById(R.id.tv_Sdinggou);
        tv_Sdinggou_title = findViewById(R.id.tv_Sdinggou_title);
        xiadanTime = findViewById(R.id.tv_creatTime);
        yingfu = findViewById(R.id.tv_yingfuprice);
        shifu = findViewById(R.id.tv_shifu);
        zhekou = findViewById(R.id.tv_daijinquan);
        paytype = findViewById(R.id.tv_paytype);
        payTime=findViewById(R.id.tv_payTime);
        delect = findViewById(R.id.bt_bt1);
        sc_view = findViewById(R.id.sc_view);
        rl_bottom=findViewById(R.id.rl_bottom);
        lay_order_refuse = findViewById(R.id.lay_order_refuse);
        tv_order_refuse = findViewById(R.id.tv_order_refuse);
        delect.setOnClickListener(this);
        chat = findViewById(R.id.bt_bt2);
        chat.setOnClickListener(this);

        istate = findViewById(R.id.iv_1);
        state = findViewById(R.id.tv_state);
        /**设置接收到的数据***/
        serializableData= (OrderGoodsListSerializable) getIntent().getSerializableExtra("data");


        tv1=findViewById(R.id.tv1);
        tv2=findViewById(R.id.tv3);
        // If the "data" extra is missing, serializableData is null and this call throws. For
        // "book_food" orders the first time label becomes the arrival-time caption and the second
        // label and out time are hidden, so only one time shows.
        if(serializableData.getOrderType().equals("book_food")){
            tv1.setText("到店时间：");
            tv2.setVisibility(View.GONE);
            outTime.setVisibility(View.GONE);
        }
        orderNo=serializableData.getOrderno();
        sellName.setText(serializableData.getSellerName());
        // Appending "" turns the total into a String, so setText shows it as text.
        dgNum.setText(serializableData.getTotal()+"");
        inTime.setText(serializableData.getInTime());
        outTime.setText(serializableData.getOutTime());

        // Long.parseLong throws NumberFormatException if the order number is not a plain decimal
        // number; code 10 routes the response to the first case of onBusinessResponse.
        model.OrderBookDetail(10,this,Long.parseLong(serializableData.getOrderno()),dialog);

        // 判读是不是点餐
        if(serializableData.getOrderType().equals("book_food")){
            adapter2 = new MenuListAdapter(serializableData.getDatalist(), context);
            list.setAdapter(adapter2);
            // Food orders list menu items with MenuListAdapter and hide the contact-phone and
            // order-count rows; other orders use ServiceDetailAdapter and keep them.
            tv_lianxidianhua.setVisibility(View.GONE);
            tv_Sphone.setVisibility(View.GONE);
            tv_Sdinggou_title.setVisibility(View.GONE);
            tv_Sdinggou.setVisibility(View.GONE);
        }else{
            adapter = new ServiceDetailAdapter(serializableData.getDatalist(), context);
            list.setAdapter(adapter);
        }

        list.setDivider(null);
        CommUtil.setListViewHeightBasedOnChildren(list);
        /*判断是否是低分辨率的设备*/
        if (ScreenUtils.INSTANCE.getScreenWidth(context) <= 480) {
            inTime.setTextSize(10);
            outTime.setTextSize(10);
        }

        /**判断订单类型**/
        switch (getIntent().getIntExtra("type",-1)) {
            /**已取消**/
            case 9:
                istate.setImageResource(R.mipmap.order_quxiao);
                state.setText("已取消");
                tv_state.setText("已取消");
                delect.setVisibility(View.VISIBLE);
                chat.setVisibility(View.VISIBLE);
                break;
            /**已锁定**/
            case 10:
                istate.setImageResource(R.mipmap.order_quxiao);
                state.setText("已锁定");
                tv_state.setText("已锁定");
                delect.setVisibility(View.GONE);
                chat.setVisibility(View.GONE);
                break;
            /**退款成功**/
            case 12:
                istate.setImageResource(R.mipmap.order_quxiao);
                state.setText("退款成功");
                tv_state.setText("退款成功");
                delect.setVisibility(View.VISIBLE);
                chat.setVisibility(View.VISIBLE);
                break;
            case 13:
                istate.setImageResource(R.mipmap.order_quxiao);
                state.setText("删除订单");
                tv_state.setText("商家已拒单");
                delect.setVisibility(View.VISIBLE);
                chat.setVisibility(View.VISIBLE);
                break;
            default:
                istate.setImageResource(R.mipmap.order_quxiao);
                state.setText("其它");
                tv_state.setText("其它");
                delect.setVisibility(View.GONE);
                chat.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void onBusinessResponse(String result, int method) {
        switch (method) {
            
            case 10:
                Gson gson=new Gson();
                 // A result that is not valid JSON makes Gson throw here, and nothing in this case
                 // catches it.
                 ServiceOrderDetailJson json= gson.fromJson(result,ServiceOrderDetailJson.class);

                // data is stored even when State is not 1, but the views are filled only when it
                // is 1; otherwise the server message is toasted.
                data =json.getDatas();

                if(json.getState()==1){
                    fapiao.setText("发票抬头:"+data.getInvoiceTitle());
                    ydNum.setText(""+data.getMembers());
                    lxPeople.setText(data.getName());
                    lxPhone.setText(data.getMobile());
                    xiadanTime.setText(data.getAddTime());
                    orderNum.setText(data.getOrderNo());
                    yingfu.setText(data.getOrderAmount()+"");
                    // The paid row is hidden at a real amount of 0, yet shifu is still given the
                    // value.
                    if(data.getRealAmount() == 0) rl_shifu.setVisibility(View.GONE);
                    shifu.setText(data.getRealAmount()+"");
                    paytype.setText(data.getPaymentTitle());

                    dingdan_number.setText(data.getMobile());

                    diancan_yingfu.setText("¥"+data.getOrderAmount());
                    diancan_shifu.setText("¥"+data.getRealAmount());
                    // Together with the checks at 268 and 287, a voucher of 0 hides manyi_dikou
                    // and rl_manyiquan; a voucher of 5.0 sets zhekou to "5.0" and
                    // diancan_manyiquan to "-¥5.0".
                    if(data.getVoucherAmount()!=0){
                        zhekou.setText(data.getVoucherAmount()+"");

                    }else {
                        manyi_dikou.setVisibility(View.GONE);
                    }
                    // TABLEAMOUNT is a static value in Constant, not part of this response; a
                    // value of 0.0 hides the table-fee row.
                    if(Constant.TABLEAMOUNT==0.0){
                        rl_canweifei.setVisibility(View.GONE);
                    }else {
                        diancan_canweifei.setText("¥"+Constant.TABLEAMOUNT);
                        
                    }
                    if(data.getVoucherAmount()==0){
                        rl_manyiquan.setVisibility(View.GONE);
                        
                    }else {
                        diancan_manyiquan.setText("-¥"+data.getVoucherAmount());
                        
                    }
                    if(data.getActivityAmount()==0){
                        rl_youhui.setVisibility(View.GONE);
                        
                    }else {
                        diancan_youhui.setText("-¥"+data.getActivityAmount());
                        
                    }
                    // A goods amount of 0 shows the literal "¥0.0" rather than the number's own
                    // text.
                    if(data.getGoodsAmount()!=0){
                        diancan_xiaoji.setText("¥"+data.getGoodsAmount());
                    }else {
                        diancan_xiaoji.setText("¥0.0");
                    }
                    if(data.getVoucherAmount()!=0){
                        diancan_manyiquan.setText("-¥"+data.getVoucherAmount());
                    }else {
                        rl_manyiquan.setVisibility(View.GONE);
                        manyi_dikou.setVisibility(View.GONE);
                    }
                    // A null or empty invoice title together with a null or empty message hides
                    // the block.
                    if(TextUtils.isEmpty(data.getInvoiceTitle())&&TextUtils.isEmpty(data.getMessage())){
                        llr.setVisibility(View.GONE);
                    }
                    if(data.getMessage()!=null&&!data.getMessage().equals("")){
                        liuyan.setText("买家留言:"+data.getMessage());
                    }else {
                        liuyan.setVisibility(View.GONE);
                    }
                    // An empty string from IsPayTime is treated as no payment time and hides the
                    // row; a null return would throw at equals.
                    String time= StringUtil.INSTANCE.IsPayTime(data.getPaymentTime());
                    if(time.equals("")){
                        rl_paytime.setVisibility(View.GONE);
                    }else {
                        payTime.setText(time);
                    }
                    // The rejection reason appears only when the screen was opened with type 13
                    // and the server sent a non-empty remark.
                    if (getIntent().getIntExtra("type", -1) == 13&&
                            !TextUtils.isEmpty(data.getRejectRemark())) {
                        lay_order_refuse.setVisibility(View.VISIBLE);
                        tv_order_refuse.setText("拒单理由：" + data.getRejectRemark());
                    }
                    // The scroll content and bottom bar are made visible only here, on a State 1
                    // response.
                    sc_view.setVisibility(View.VISIBLE);
                    rl_bottom.setVisibility(View.VISIBLE);
                }else {
                    ToastUtil.INSTANCE.toast(json.getMessage());
                }
                break;
            // Delete result, read with the keys "State" and "Message". On State 1 a
            // GoodsOrderNotify with the service-reload flag is posted on the default EventBus for
            // its subscribers, the message is toasted and the screen finishes; otherwise only the
            // message is toasted.
            case 1:
                try {
                    JSONObject objec1 = new JSONObject(result);
                    if (objec1.getInt("State") == 1) {
                        GoodsOrderNotify n = new GoodsOrderNotify();
                        n.setSeviceReload(true);
                        EventBus.getDefault().post(n);
                        ToastUtil.INSTANCE.toast(objec1.getString("Message") + "");
                        finish();
                    } else {
                        ToastUtil.INSTANCE.toast(objec1.getString("Message") + "");
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                break;
            // Shop contact result, read with the keys "Code" and "Desc". A missing key makes
            // getString throw JSONException, which is only printed below.
            case 3:
                try {
                    JSONObject o = new JSONObject(result);
                    if (o.getInt("Code") == 1) {
                        JSONObject data = o.getJSONObject("Data");
                        String ShopQQNumber = data.getString(("OnlineContent"));
                        // Stored in a field so getLocationYes can dial the same number after
                        // CALL_PHONE is granted through request code 100.
                        Mobile = data.getString("Mobile");
                        if (EmptyUtils.INSTANCE.isNotEmpty(ShopQQNumber)) {
                            // With an online contact and the QQ app installed, a QQ chat URI is
                            // opened; otherwise the shop's phone number is used, or a toast
                            // reports that no contact exists.
                            if (CommonUtil.INSTANCE.isAvilible(context, "com.tencent.mobileqq")) {
                                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + data.getString("OnlineContent");
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } else {
                                if (!TextUtils.isEmpty(Mobile)) {
                                    //先判断是否有权限。
                                    if (AndPermission.hasPermission(this, Manifest.permission.CALL_PHONE)) {
                                        //表示有权限
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getString("Mobile")));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);

                                    } else {
                                        //申请权限。
                                        AndPermission.with(this).requestCode(100).permission(
                                                Manifest.permission.CALL_PHONE).send();
                                    }
                                } else {
                                    ToastUtil.INSTANCE.toast("暂无此商家联系方式!");
                                }

                            }
                        } else {
                            // Without an online contact, the same phone fallback as above is used.
                            if (!TextUtils.isEmpty(Mobile)) {
                                //先判断是否有权限。
                                if (AndPermission.hasPermission(this, Manifest.permission.CALL_PHONE)) {
                                    //表示有权限
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getString("Mobile")));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);

                                } else {
                                    //申请权限。
                                    AndPermission.with(this).requestCode(100).permission(
                                            Manifest.permission.CALL_PHONE).send();
                                }
                            } else {
                                ToastUtil.INSTANCE.toast("暂无此商家联系方式!");
                            }
                        }
                    } else {
                        ToastUtil.INSTANCE.toast(o.getString("Desc"));
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                break;
        }
    }
    /**
     * Shop phone number from the last code-3 response; it stays null until that response arrives.
     */
    private String Mobile;

    @Override
    public void onKeydown() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the result to AndPermission, which calls the @PermissionYes(100) or
        // @PermissionNo(100) method below to match.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionYes(100)
    private void getLocationYes(List<String> grantedPermissions) {
        //表示有权限。
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Mobile));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @PermissionNo(100)
    private void getLocationNo(List<String> deniedPermissions) {
        // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            // 用默认的提示语。
            AndPermission.defaultSettingDialog(this, 1).show();
        }
    }

    @Override
    public void AddListener(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            animFinish();
        } else if (id == R.id.bt_bt1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.GoodsSpecDialog);
            String dialogTitle = "是否确认删除？";
            String dialogMessage = "删除订单";

            builder.setTitle(dialogTitle);
            builder.setMessage(dialogMessage);
            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Closes the confirm box, then sends request code 1 with the order number
                    // taken from the intent extra.
                    model.delectOrder(1, OtherServiceDetailActivity.this, orderNo, OtherServiceDetailActivity.this.dialog);
                }
            });
            builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            Dialog noticeDialog = builder.create();
            noticeDialog.show();
        } else if (id == R.id.bt_bt2) {
            // A missing "shopId" extra sends -1 as the shop id.
            model.ShopContact(3, this, getIntent().getIntExtra("shopId", -1), dialog);
        }
    }

    /**
     * Created in initView with this activity as its context; every server request on this screen
     * goes through it.
     */
    private MyGoodsModel model;
    /**
     * 订单编号
     */
    String orderNo;
    /**
     * 订单详情实体
     */
    ServiceOrderDetailData data;
    private ScrollView sc_view;
    
    /**
     * Set to this activity in initView and used for adapters, screen-width checks and the QQ
     * install check.
     */
    private Context context;
    /**
     * 预定商品列表
     */
    OrderGoodsListSerializable serializableData;


    /**
     * Bound in initView and filled only from a successful request-10 response.
     */
    private TextView xiadanTime, yingfu, shifu, zhekou, paytype,payTime;
}
