/*
 * Runs the checkout screen for one group-buy voucher. The launching Intent supplies the item
 * details, unit price, stock, shop and activity ids. The quantity lives in Totalnum and changes in
 * three ways: the add and reduce buttons, typing in tv_num through the watcher, and the handler's
 * reset to 1. Each change passes through setPrice, which shows quantity times price. On confirm,
 * the quantity is checked against stock and login before SubpagesModel.VirtualOrderAdd is sent
 * with callback code 10, and onBusinessResponse handles only that code.
 */
package com.alnorex.manji.ui.subpages.fooddrink;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.logic.user.activity.UserLoginActivity;
import com.alnorex.manji.model.SubpagesModel;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.GlideUtils;
import com.kotlin.base.utils.ToastUtil;
import com.kotlin.base.widgets.CustomShapeImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class GrouponBalanceActivity extends BaseActivity implements IBusinessResponseListener<String> {
    private TextView confirm_settlement;
    private CustomShapeImageView new_groupon_listview_item_img;
    private TextView new_groupon_listview_item_title;
    private TextView tv_SubTitle;
    private TextView total_price;
    private EditText tv_num;
    private TextView tv_SalesPrice;
    private TextView youhui_price;
    private TextView tv_SalesCount;
    private TextView tv_discount;
    private ImageView type_image;
    private View line;
    private LinearLayout lay_bottom;

    /**
     * Unit price from the "Price" extra, which defaults to 0. setPrice and the reset handler
     * multiply it by the quantity or show it as is.
     */
    private double price;

    /**
     * Holds the total from the most recent setPrice call, for example 3 × 12.5 = 37.5.
     */
    private double jiesuan;
    private int shopId;
    /**
     * Upper bound for the quantity. It defaults to 0 when the extra is absent, so confirming any
     * positive quantity then shows the stock toast.
     */
    private int StockQuantity;
    private int activitID;
    /**
     * Read as a long "ID" extra and narrowed to int, so only the low 32 bits are kept. It is sent
     * as the item id in VirtualOrderAdd.
     */
    private int orderId;
    /**
     * The quantity that is submitted. initView sets it to 1, and the watcher, the add and reduce
     * buttons, and the reset path all overwrite it.
     */
    public int Totalnum = 0;
    private ImageView iv_back, im_add, im_reduce;

    private SubpagesModel model;

    private SpotsDialog dialog;

    /**
     * Keeps Totalnum and the total price in step with whatever is typed into tv_num. Only
     * afterTextChanged does any work.
     */
    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // A non-empty entry is parsed to int; text that does not parse as an int posts message 101
        // here. An emptied field posts message 101, which puts back "1".
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() >= 1) {
                String totalString = s.toString().trim();
                try {
                    Totalnum = Integer.parseInt(totalString);
                } catch (NumberFormatException e) {
                    handler.sendEmptyMessage(101);
                    return;
                }
                setPrice(Totalnum);
            }
            if (s != null && s.toString().trim().equals("")) {
                handler.sendEmptyMessage(101);
            }
        }
    };
    /**
     * Created on the main thread as a field, so its messages run there after afterTextChanged
     * returns, which keeps setText out of the watcher's own callback. setText("1") fires the
     * watcher again, which parses 1 and calls setPrice(1), so Totalnum ends up as 1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 101) {
                tv_num.setText("1");
                total_price.setText("¥" + price);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard closed on entry and pans the window instead of resizing it when the
        // quantity field takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_groupon_settle;
    }

    @Override
    public void initView() {
        model = new SubpagesModel(this);
        dialog = new SpotsDialog(this);
        new_groupon_listview_item_img = (CustomShapeImageView)findViewById(R.id.new_groupon_listview_item_img);
        new_groupon_listview_item_title = (TextView)findViewById(R.id.new_groupon_listview_item_title);
        tv_SubTitle = (TextView)findViewById(R.id.tv_SubTitle);
        tv_discount = (TextView)findViewById(R.id.tv_discount);
        tv_discount.setVisibility(View.GONE);
        confirm_settlement = (TextView)findViewById(R.id.tv_ok);
        tv_SalesPrice = (TextView)findViewById(R.id.tv_SalesPrice);
        tv_num = (EditText) findViewById(R.id.tv_num);
        tv_num.addTextChangedListener(watcher);
        youhui_price = (TextView)findViewById(R.id.youhui_price);
        tv_SalesCount = (TextView)findViewById(R.id.tv_SalesCount);
        type_image = (ImageView)findViewById(R.id.type_image);
        iv_back = (ImageView)findViewById(R.id.iv_back);
        im_add = (ImageView)findViewById(R.id.im_add);
        im_reduce = (ImageView)findViewById(R.id.im_reduce);
        total_price= (TextView)findViewById(R.id.tv_money);
        line = findViewById(R.id.line);
        lay_bottom = (LinearLayout) findViewById(R.id.lay_bottom);
        // Starts the quantity at 1 to match the single-unit total written a few lines below.
        Totalnum=1;
        lay_bottom.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        if(intent != null){
            GlideUtils.INSTANCE.display(this.requests,intent.getStringExtra("ImgUrl"),new_groupon_listview_item_img,R.drawable.ic_default,R.drawable.ic_default);
            new_groupon_listview_item_title.setText(intent.getStringExtra("Title"));
            tv_SubTitle.setText(intent.getStringExtra("SubTitle"));
            tv_SalesCount.setText("已售" + intent.getIntExtra("SalesCount",0));
            // String concatenation of the double prints 10 as "¥10.0" and 12.5 as "¥12.5".
            price = intent.getDoubleExtra("Price",0);
            total_price.setText("¥"+price);

            shopId = intent.getIntExtra("shopId",-1);
            orderId = (int) intent.getLongExtra("ID",0);
            StockQuantity = intent.getIntExtra("StockQuantity",0);
            activitID = intent.getIntExtra("activitID",0);

            // The "Price" extra is shown as the selling price, and the "SalesPrice" extra is shown
            // struck through on youhui_price.
            tv_SalesPrice.setText("¥"+intent.getDoubleExtra("Price",0.0));
            youhui_price.setText("¥"+intent.getDoubleExtra("SalesPrice",0.0));
            youhui_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//加删除线
            // Only types 1 and 2 set a badge image. Any other value leaves type_image as the
            // layout defines it.
            int couponsType = intent.getIntExtra("CouponsType",0);
            switch (couponsType){
                case 1:
                    type_image.setVisibility(View.VISIBLE);
                    type_image.setImageResource(R.mipmap.xiaofeiquan);
                    break;
                case 2:
                    type_image.setVisibility(View.VISIBLE);
                    type_image.setImageResource(R.mipmap.taocanquan);
                    break;
            }

            setListener();
        }
    }
    private void setListener() {
        tv_num.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        im_add.setOnClickListener(this);
        im_reduce.setOnClickListener(this);
        confirm_settlement.setOnClickListener(this);
    }

    @Override
    public void AddListener(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_ok) {
            // Reached when the user types "0", because the watcher stores the parsed 0.
            if(Totalnum == 0){
                ToastUtil.INSTANCE.toast("请选择商品");
                return;
            }
            // A typed quantity skips the add button's stock check, so it is checked here too.
            if(Totalnum > StockQuantity){
                ToastUtil.INSTANCE.toast("库存不足");
                return;
            }
            // With no session the user is sent to login and no order is made. The order is not
            // sent automatically after logging in.
            String SessionID= CommonUtil.INSTANCE.getSessionId();
            if(SessionID==null||SessionID.equals("")){
                Intent intent = new Intent(this, UserLoginActivity.class);
                startActivity(intent);
            }else {
                // Callback code 10 is the only code that onBusinessResponse acts on.
                model.VirtualOrderAdd(10,GrouponBalanceActivity.this,shopId,orderId,Totalnum,activitID,dialog);
            }
        } else if (id == R.id.im_add) {
            // The value is read from the field, not from Totalnum. With a stock of 5, a field
            // showing 4 becomes 5, while a field showing 5 shows the stock toast. An empty field
            // does nothing.
            int num = 0;
            if(!(tv_num.getText().toString().trim()==null||tv_num.getText().toString().trim().equals(""))){
                num = Integer.parseInt(tv_num.getText().toString().trim());
                if(Integer.parseInt(tv_num.getText().toString().trim()) >= StockQuantity){
                    ToastUtil.INSTANCE.toast("库存不足");
                    return;
                }
                // setText already fires the watcher, which updates Totalnum and the price. The two
                // lines that follow set the same values again.
                tv_num.setText(num + 1 + "");
                setPrice(num + 1);
                Totalnum = num + 1;
            }
        } else if (id == R.id.im_reduce) {
            int num0 = 0;
            if(!(tv_num.getText().toString().trim()==null||tv_num.getText().toString().trim().equals(""))){
                num0 = Integer.parseInt(tv_num.getText().toString().trim());
                // The reduce button stops at 1, so it never produces 0. Only typing can give 0.
                if(Integer.parseInt(tv_num.getText().toString().trim()) == 1){
                    return;
                }
                tv_num.setText(num0 - 1 + "");
                setPrice(num0 - 1);
                Totalnum = num0 - 1;
            }
        }
    }

    /**
     * Shows and stores num × price. For example, 2 × 8.0 shows "¥16.0".
     */
    public void setPrice(int num){
        total_price.setText("¥" + num * price);
        jiesuan = num * price;
    }
    @Override
    public void onKeydown() {

    }

    @Override
    public void onBusinessResponse(String json, int callbackCode) {
        if(callbackCode == 10){
            try {
                JSONObject object=new JSONObject(json);
                // When State is 1, "Datas" must exist, because otherwise getJSONObject throws. The
                // result is discarded and a fixed toast is shown. Any other State shows the
                // server's "Message". A JSONException is only printed.
                if(object.getInt("State")==1) {
                    object.getJSONObject("Datas");
                    ToastUtil.INSTANCE.toast("改功能暂不能使用");
                }else{
                    ToastUtil.INSTANCE.toast(object.getString("Message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
