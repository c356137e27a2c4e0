/*
 * Shows a read-only summary of a dinner booking passed in through Intent extras and, on submit,
 * runs three server requests in a row before the order is placed. The submit button asks the model
 * to check the user's identity details (tag 3). A success reply leads to a pay-password check (tag
 * 4), and only a Status of 1 there calls submitOrder, which sends the booking (tag 10). Each tag
 * comes back as the second argument of onBusinessResponse, which switches on it. A failed step
 * opens a real-name or ID/pay-password screen instead of placing the order.
 */
package com.alnorex.manji.ui.ordereddinner;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.BookList;
import com.alnorex.manji.entity.OrderGoodsListSerializable;
import com.alnorex.manji.entity.SendHouseInfo;
import com.alnorex.manji.model.ShopFoodModel;
import com.alnorex.manji.utils.CommUtil;
import com.kotlin.base.bussiness.user.UserRouteUtils;
import com.kotlin.base.data.protocol.response.order.OrderGoodsList;
import com.kotlin.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SureOrderDinnerInfoActivity extends BaseActivity {
    private Context context;

    private TextView title;
    private ImageView back;
    Button submit;
    private ShopFoodModel model;
    private TextView shopName;
    private TextView inTime;
    private TextView peopleNum;

    private TextView sumNum;
    private TextView sumPrice;

    private TextView Lname;
    private TextView Lphone;
    private TextView liuyan;
    private TextView fapiao;
    private TextView paytype;
    /**
     * Booking payload; it is rebuilt from scratch on every submitOrder call and serialized to JSON
     * with Gson.
     */
    SendHouseInfo info;
    /**
     * Progress dialog created in submitOrder; case 10 dismisses it, so that reply can only be
     * handled after submitOrder has run.
     */
    private AlertDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sure_order_dinner_info;
    }

    @Override
    public void onBusinessResponse(String result, int i) {
        // The tag given with each model call picks the branch; tags other than 3, 4 and 10 are
        // ignored.
        switch (i) {
            case 3:
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.getInt("Code");
                    // A Code of 1 from the identity check moves on to the pay-password check under
                    // tag 4; any other code opens the real-name screen with false and nothing is
                    // ordered.
                    if (code == 1) {
                        model.ValidatePayPassword(4, this);
                    } else {
                        UserRouteUtils.INSTANCE.realNameActivity(false).navigation();
                    }

                } catch (JSONException e) {
                }
                break;
            case 4:
                try {
                    JSONObject object = new JSONObject(result);
                    int ResultCode = object.getInt("Code");

                    // Both the outer Code and Data.Status must be 1 before the order is sent; a
                    // Code of 1 with another Status sends the user to verify ID card or pay
                    // password instead.
                    if (ResultCode == 1) {
                        JSONObject data = object.getJSONObject("Data");
                        int isRight = data.getInt("Status");
                        if (isRight == 1) {
                            submitOrder();
                        } else {
                            UserRouteUtils.INSTANCE.idCardOrPayPwdVerifyActivity().navigation();

                        }
                    } else {
                        //异常

                        CommUtil.OtherError(SureOrderDinnerInfoActivity.this, ResultCode, object.getString("Desc"));
                    }

                } catch (JSONException jex) {
                    jex.printStackTrace();
                }
                break;
            case 10:
                // Dismissed before parsing, so the spinner closes even when the reply is not valid
                // JSON.
                dialog.dismiss();
                try {
                    JSONObject object = new JSONObject(result);
                    int state = object.getInt("State");
                    // The booking reply marks success with State, not Code; on failure the
                    // server's Message is shown and the screen stays open.
                    if (state == 1) {
                        ToastUtil.INSTANCE.toast("完善代码");

                        finish();
                    } else {
                        ToastUtil.INSTANCE.toast(object.getString("Message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void initView() {
        context = this;
        model = new ShopFoodModel(context);

        back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.tv_title);
        title.setText("核对信息");


        submit = (Button) findViewById(R.id.bt_submit);
        submit.setOnClickListener(this);

        shopName = (TextView) findViewById(R.id.shopName);
        inTime = (TextView) findViewById(R.id.tv_intime);
        peopleNum = (TextView) findViewById(R.id.tv_peopleNum);
        sumNum = (TextView) findViewById(R.id.num);
        sumPrice = (TextView) findViewById(R.id.sumprice);

        Lname = (TextView) findViewById(R.id.tv_Lname);
        Lphone = (TextView) findViewById(R.id.tv_Lphone);
        liuyan = (TextView) findViewById(R.id.tv_liuyan);
        fapiao = (TextView) findViewById(R.id.tv_fapiao);
        paytype = (TextView) findViewById(R.id.tv_paytype);
        // Every shown value comes from extras set by the caller; a missing string extra shows as
        // empty, except peoplenum, whose concatenation with an empty string turns a missing value
        // into the text null.
        shopName.setText(getIntent().getStringExtra("shopname"));
        inTime.setText(getIntent().getStringExtra("intime"));
        peopleNum.setText(getIntent().getStringExtra("peoplenum") + "");
        // Missing numeric extras fall back to -1, shown as -1 for the count and -1.0 for the
        // price, because string concatenation formats the double.
        sumNum.setText(getIntent().getIntExtra("sumnum", -1) + "");
        sumPrice.setText(getIntent().getDoubleExtra("sumprice", -1) + "");
        Lname.setText(getIntent().getStringExtra("name"));

        Lphone.setText(getIntent().getStringExtra("phone"));

        paytype.setText("支付方式:" + getIntent().getStringExtra("payStr"));


        // An empty or missing message or invoice title hides its row with GONE, so no bare label
        // is left taking up space.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("liuyan"))) {

            liuyan.setText("买家留言:" + getIntent().getStringExtra("liuyan"));
        } else {
            liuyan.setVisibility(View.GONE);

        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("fapiao"))) {

            fapiao.setText("发票抬头:" + getIntent().getStringExtra("fapiao"));
        } else {
            fapiao.setVisibility(View.GONE);
        }


    }

    @Override
    public void AddListener(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            animFinish();
        } else if (id == R.id.bt_submit) {
            // Submitting starts the chain at tag 3; the order itself is only sent later, from case
            // 4.
            model.VerifyPersonInfo(3, this);
        }
    }

    @Override
    public void onKeydown() {
        animFinish();
    }

    OrderGoodsListSerializable in;

    /**
     * Builds the booking from the goods list in the data extra, one BookList per item with its id
     * and quantity, adds the time, party size, contact, shop and payment extras (shop and payment
     * default to -1), then shows the progress dialog and sends the JSON under tag 10.
     */
    public void submitOrder() {
        info = new SendHouseInfo();
        in = (OrderGoodsListSerializable) getIntent().getSerializableExtra("data");
        List<BookList> da = new ArrayList<BookList>();
        BookList f;
        // A null data extra makes this loop throw NullPointerException; each item's order goods id
        // is narrowed to int by the cast.
        for (int i = 0; i < in.getDatalist().size(); i++) {
            f = new BookList();
            f.setArticleId((int) in.getDatalist().get(i).getOrderGoodsId());
            f.setQuantity(in.getDatalist().get(i).getQuantity());
            da.add(f);
        }
        info.setBookList(da);
        info.setInTime(getIntent().getStringExtra("intime"));
        // Party size is parsed back from the shown text, so that text must be a plain whole
        // number; text such as null makes Integer.valueOf throw NumberFormatException and the
        // booking is not sent.
        info.setMembers(Integer.valueOf(peopleNum.getText().toString()));
        info.setMobile(getIntent().getStringExtra("phone"));
        info.setName(getIntent().getStringExtra("name"));
        info.setShopId(getIntent().getIntExtra("shopid", -1));
        info.setPaymentId(getIntent().getIntExtra("paymentId", -1));
        info.setMessage(getIntent().getStringExtra("liuyan"));
        Gson gson = new Gson();
        // The dialog is shown before the request, handed to BookOrderAdd, and kept in the field so
        // case 10 can dismiss it.
        dialog = new SpotsDialog(this);
        dialog.show();

        model.BookOrderAdd(10, this, gson.toJson(info), 1, dialog);


    }


}
