/*
 * Shows one in-store payment order. Its header fields come from Intent extras set by the order
 * list, the status code chooses which rows and buttons appear, and a detail request fills in
 * score, times and amounts. initView finds the views, applies the extras, registers clicks and
 * then sends OrderPayDetail with request code 10. Replies arrive in onBusinessResponse keyed by
 * request code. Code 10 fills the page, 2 and 3 close the screen after a successful cancel or
 * delete, and 1 handles a payment reply. AddListener opens confirm dialogs that send the cancel
 * and delete requests.
 */
package com.alnorex.manji.ui.shopToPay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.utils.DensityUtil;
import com.kotlin.base.utils.GlideUtils;
import com.kotlin.base.utils.ToastUtil;
import com.zhy.android.percent.support.PercentRelativeLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 即时到店订单详情
 */
public class MyShopToPayDitailsActivity extends BaseActivity {

    private ImageView iv_back,iv_img,iv_spec;
    private TextView cancle_order,pay_order,delete_pay,order_tuidan,order_time,order_status,voucher_amount;
    private TextView activity_amount,title_yizhifu,pay_yizhifu,pay_time,order_amount,tv_order_number;
    private TextView score,tv_class,tv_name;
    private PercentRelativeLayout rl_paytime,rl_backtime,rl_already_pay,rl_bottom;
    /**
     * Status code from the Intent. It chooses the visible rows and buttons and which amount fills
     * pay_yizhifu, and it is passed along with the cancel request.
     */
    private int orderType=0;
    private MyGoodsModel model;
    /**
     * Read with getLongExtra and 0 when no long ID extra is present; it is sent with the detail,
     * cancel and delete requests.
     */
    private long orderId;
    private String ShopLogo;
    private String ShopName;
    private String OrderNo;
    private String OrderAddTime;
    /**
     * Waiting dialog handed to every model request from this screen and dismissed when the detail
     * reply arrives.
     */
    private AlertDialog dialog;
    private LinearLayout Business;
    private ScrollView sc_view;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_pay_details;
    }

    @Override
    public void initView() {
        // The model must exist before initData, at the end of this method, sends the detail
        // request.
        model = new MyGoodsModel(this);
        iv_back=findViewById(R.id.iv_back);
        //头部商店
        iv_img=findViewById(R.id.iv_img);
        order_status=findViewById(R.id.order_status);
        cancle_order=findViewById(R.id.cancle_order);
        pay_order=findViewById(R.id.pay_order);
        delete_pay=findViewById(R.id.delete_pay);
        voucher_amount=findViewById(R.id.voucher_amount);
        order_time=findViewById(R.id.order_time);
        activity_amount=findViewById(R.id.activity_amount);
        title_yizhifu=findViewById(R.id.title_yizhifu);
        pay_yizhifu=findViewById(R.id.pay_yizhifu);
        rl_paytime=findViewById(R.id.rl_paytime);
        rl_backtime=findViewById(R.id.rl_backtime);
        rl_already_pay=findViewById(R.id.rl_already_pay);
        order_amount=findViewById(R.id.order_amount);
        sc_view=findViewById(R.id.sc_view);
        rl_bottom=findViewById(R.id.rl_bottom);
        order_tuidan=findViewById(R.id.order_tuidan);
        pay_time=findViewById(R.id.pay_time);
        tv_order_number=findViewById(R.id.tv_order_number);
        score=findViewById(R.id.rb_starts_textview);
        tv_class=findViewById(R.id.tv_class);
        tv_name=findViewById(R.id.tv_name);
        iv_spec=findViewById(R.id.iv_spec);
        Business=findViewById(R.id.ll_Business);
        dialog = new SpotsDialog(this);

        Intent intent=getIntent();
        if(intent != null){

            //订单id
            orderId = intent.getLongExtra("ID", 0);
            //商家头像
            ShopLogo = intent.getStringExtra("ShopLogo");
            //商家名字
            ShopName = intent.getStringExtra("ShopName");
            //订单号
            OrderNo = intent.getStringExtra("OrderNo");
            //下单时间
            OrderAddTime = intent.getStringExtra("OrderAddTime");
            //加载商家头像
            GlideUtils.INSTANCE.display(requests,ShopLogo, iv_img, R.drawable.ic_default, R.drawable.ic_default);
            // Concatenating with the empty string turns a missing extra into the text null instead
            // of passing null to setText.
            tv_name.setText(""+ShopName);
            tv_order_number.setText(""+OrderNo);
            order_time.setText(""+OrderAddTime);

            //1待付款，2已完成，3已退单，4已取消
            orderType = intent.getIntExtra("type",0);

            // Types outside 1 to 4, including the default 0, leave every row and button as the
            // layout inflates them.
            switch (orderType){
                //待付款
                case 1:
                    order_status.setText("待付款");
                    rl_backtime.setVisibility(View.GONE);
                    rl_paytime.setVisibility(View.GONE);
                    title_yizhifu.setText("应支付");
                    break;
                case 2:
                    order_status.setText("已完成");
                    cancle_order.setVisibility(View.GONE);
                    rl_backtime.setVisibility(View.GONE);
                    pay_order.setVisibility(View.GONE);
                    delete_pay.setVisibility(View.VISIBLE);
                    break;
                // Unlike case 2, the back-time row stays visible for a returned order.
                case 3:
                    order_status.setText("已退单");
                    cancle_order.setVisibility(View.GONE);
                    pay_order.setVisibility(View.GONE);
                    delete_pay.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    order_status.setText("已取消");
                    rl_backtime.setVisibility(View.GONE);
                    rl_already_pay.setVisibility(View.GONE);
                    rl_paytime.setVisibility(View.GONE);
                    cancle_order.setVisibility(View.GONE);
                    pay_order.setVisibility(View.GONE);
                    delete_pay.setVisibility(View.VISIBLE);
                    break;

            }

        }

        // Listeners and the request are set up only after every view is found, so clicks and the
        // reply can use them.
        setListener();
        initData();

    }

    private void setListener() {

        // These four ids are the ones AddListener branches on; the activity itself is passed as
        // the listener.
        iv_back.setOnClickListener(this);
        pay_order.setOnClickListener(this);
        cancle_order.setOnClickListener(this);
        delete_pay.setOnClickListener(this);
    }

    private void initData() {

        //            即时到店订单详情
        model.OrderPayDetail(10, this, orderId, dialog);

    }

    @Override
    public void onBusinessResponse(String result, int type) {
        switch (type) {
            case 10:
                // Dismissed whatever the reply holds, even when it fails to parse.
                dialog.dismiss();
                try {
                    // getString and getDouble throw JSONException on a missing key; the catch then
                    // leaves the remaining fields with their layout text.
                    JSONObject json = new JSONObject(result);
                    int state = json.getInt("State");
                    if (state == 1) {
                        //成功
                        JSONObject datas = json.getJSONObject("Datas");
                      score.setText(datas.getString("Score"));
                      tv_class.setText(datas.getString("Scope"));
                      pay_time.setText(datas.getString("PaymentTime"));
                      order_tuidan.setText(datas.getString("BackTime"));
                      // The double is appended with Java's default formatting, e.g. 12.5 shows as
                      // ¥12.5 and 10 as ¥10.0.
                      order_amount.setText("¥"+datas.getDouble("OrderAmount"));
                      activity_amount.setText("-¥"+datas.getDouble("ActivityAmount"));
                      voucher_amount.setText("-¥"+datas.getDouble("VoucherAmount"));

                        // Only unpaid orders show PayableAmount; every other status shows
                        // RealAmount.
                        if (orderType == 1){
                            pay_yizhifu.setText("¥"+datas.getDouble("PayableAmount"));
                        }else{
                            pay_yizhifu.setText("¥"+datas.getDouble("RealAmount"));
                        }

                        //商家业务类型图标
                        String myBusiness = datas.getString("Business");
                        if (!TextUtils.isEmpty(myBusiness)) {
                            // Old icons are removed first, so a second detail reply does not
                            // duplicate them.
                            Business.removeAllViews();
                            Business.setVisibility(View.VISIBLE);
                            // Adds one 20dp icon per comma-separated entry, e.g. 订餐,外卖 gives the
                            // can then mai icons. An entry that matches no label still adds an
                            // empty ImageView.
                            for (int j = 0; j < myBusiness.split(",").length; j++) {
                                ImageView tv = new ImageView(this);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 20), DensityUtil.dip2px(this, 20));
                                params.gravity = Gravity.CENTER;
                                tv.setLayoutParams(params);
                                tv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                if (myBusiness.split(",")[j].equals("到店付")) {
                                    tv.setImageResource(R.drawable.fu);
                                } else if (myBusiness.split(",")[j].equals("订餐")) {
                                    tv.setImageResource(R.drawable.can);
                                } else if (myBusiness.split(",")[j].equals("订房")) {
                                    tv.setImageResource(R.drawable.fang);
                                } else if (myBusiness.split(",")[j].equals("外卖")) {
                                    tv.setImageResource(R.drawable.mai);
                                } else if (myBusiness.split(",")[j].equals("团购")) {
                                    // 团购 reuses the same fu icon as 到店付.
                                    tv.setImageResource(R.drawable.fu);
                                } else if (myBusiness.split(",")[j].equals("售券")) {
                                    tv.setImageResource(R.drawable.quan);
                                } else if (myBusiness.split(",")[j].equals("售货")) {
                                    tv.setImageResource(R.drawable.shou);
                                } else if (myBusiness.split(",")[j].equals("订位")) {
                                    tv.setImageResource(R.drawable.wei);
                                }
                                Business.addView(tv);
                                CommUtil.setMargins(tv, 0, 0, DensityUtil.dip2px(this, 0), 0);
                                // The scroll view and bottom bar are made visible only inside this
                                // loop. A reply with an empty Business therefore leaves them as
                                // the layout sets them.
                                sc_view.setVisibility(View.VISIBLE);
                                rl_bottom.setVisibility(View.VISIBLE);
                            }
                        } else {
                            //隐藏!
                            Business.setVisibility(View.GONE);
                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
                break;
            // Handles a payment reply; on success a non-empty String field only raises a notice
            // that the feature is unavailable.
            case 1:
                //付款
                try {
                    JSONObject json = new JSONObject(result);
                    int state = json.getInt("State");
                    if (state == 1) {
                        JSONObject datas = json.getJSONObject("Datas");
                        String string = datas.getString("String");
                        if (!TextUtils.isEmpty(string)) {
                            ToastUtil.INSTANCE.toast("改功能暂不能使用");
                        }
                    } else {
                        ToastUtil.INSTANCE.toast(json.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
                break;
            // Reply to OrderStatusEdit, sent with request code 2 from the cancel dialog; success
            // closes the screen.
            case 2:
                //取消订单

                try {
                    JSONObject json = new JSONObject(result);
                    int state = json.getInt("State");
                    if (state == 1) {
                       //成功
                        finish();

                    }else{
                        ToastUtil.INSTANCE.toast(json.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }

                break;
            // Reply to delectOrder, sent with request code 3; success closes the screen, and the
            // list screen's onResume reload then drops the order.
            case 3:
                //删除订单
                try {
                    JSONObject json = new JSONObject(result);
                    int state = json.getInt("State");
                    if (state == 1) {
                        finish();

                    }else{
                        ToastUtil.INSTANCE.toast(json.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
                break;
        }
    }

    @Override
    public void AddListener(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.pay_order) {
            //去支付
            ToastUtil.INSTANCE.toast("改功能暂不能使用");
        } else if (id == R.id.cancle_order) {
            // 取消订单
            AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.GoodsSpecDialog);
            builder.setMessage("取消订单");
            builder.setTitle("是否确认取消?");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Request code 2 brings the reply to case 2, and 3 and orderType are passed as
                    // given. Here dialog is the waiting-dialog field, because the click parameter
                    // is named dialogInterface.
                    model.OrderStatusEdit(2, MyShopToPayDitailsActivity.this, "" + orderId, 3, orderType, dialog);
                }
            });

            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });

            builder.create().show();

        } else if (id == R.id.delete_pay) {
            // 提示是否删除
            AlertDialog.Builder build = new AlertDialog.Builder(this);
            build.setMessage("删除订单");
            build.setTitle("是否确认删除?");
            build.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                       //删除订单
                    model.delectOrder(3, MyShopToPayDitailsActivity.this, "" + orderId, dialog);
                }
            });

            build.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });

            build.create().show();
        }
    }

    @Override
    public void onKeydown() {

    }
}
