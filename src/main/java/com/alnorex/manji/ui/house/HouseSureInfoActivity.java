/*
 * Shows a booking summary read from the launching Intent's extras and, on submit, runs a chain of
 * three ShopFoodModel requests whose replies all return to onBusinessResponse, keyed by the type
 * number passed with each call. Type 3 checks identity verification. Type 4 checks the payment
 * password. Only when both pass does submitOrder build a SendHouseInfo from the same extras and
 * send it as type 10. The dialog field is shared: submitOrder creates and shows it, and the type
 * 10 reply dismisses it.
 */
package com.alnorex.manji.ui.house;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.BookList;
import com.alnorex.manji.entity.SendHouseInfo;
import com.alnorex.manji.model.ShopFoodModel;
import com.alnorex.manji.utils.CommUtil;
import com.kotlin.base.bussiness.user.UserRouteUtils;
import com.kotlin.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HouseSureInfoActivity extends BaseActivity {

    private TextView houseName;
    private TextView inTime;
    private TextView outTime;
    private TextView houseNum;
    private TextView peopleNum;
    private TextView sumPrice;
    private TextView lName;
    private TextView lPhone;
    private TextView message;

    private TextView days;

    //标题栏
    private ImageView back;
    private TextView title;
    private android.app.AlertDialog dialog;
    private Button submit;
    private ShopFoodModel model;
    private Context context;
    /**
     * Stays 0 when the launcher passes no "activityId" extra, and is sent with the order as is.
     */
    private int activityId = 0;
    /**
     * The order is sent with this "strName" extra as its name, not the "name" extra that is shown
     * in lName.
     */
    private String strName = "";
    private String number = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_sure_info;
    }

    @Override
    public void onBusinessResponse(String result, int types) {
        // Each case number matches the first argument of the model call that produced the reply: 3
        // comes from AddListener, 4 from case 3 and 10 from submitOrder.
        switch (types) {
            case 3:
                try {
                    JSONObject obj = new JSONObject(result);
                    int codes = obj.getInt("Code");
                    // Any code other than 1 opens the real-name screen and ends the chain, so the
                    // order goes out only after a later tap on submit.
                    if (codes == 1) { //已经实名了

                        model.ValidatePayPassword(4, this);
                    } else {
                        //没有实名认证
                        UserRouteUtils.INSTANCE.realNameActivity(false).navigation();
                    }
                } catch (JSONException e) {

                }
                break;

            case 4:
                try {
                    JSONObject object = new JSONObject(result);
                    int Code = object.getInt("Code");
                    if (Code == 1) {
                        //判断是否设置支付密码
                        JSONObject data = object.getJSONObject("Data");
                        int status = data.getInt("Status");
                        // Only Status 1 reaches submitOrder; any other value opens the ID card or
                        // payment password screen instead.
                        if (status == 1) {
                            submitOrder();
                        } else {
                            //跳转设置支付密码
                            UserRouteUtils.INSTANCE.idCardOrPayPwdVerifyActivity().navigation();
                        }
                    } else {
                        // A failed check hands its Code and Desc to CommUtil.OtherError, and no
                        // order is sent.
                        CommUtil.OtherError(this, object.getInt("Code"), object.getString("Desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 10:
                // Dismissed before parsing, so the dialog also closes when the reply is malformed
                // or State is not 1, and submitOrder's showing-dialog guard no longer blocks.
                dialog.dismiss();
                try {
                    JSONObject obj = new JSONObject(result);
                    // This reply uses the keys State, Message and Datas rather than the Code and
                    // Desc of types 3 and 4.
                    int codes = obj.getInt("State");
                    if (codes == 1) {

                        // A JSON null under Datas reads back as the text "null", so in that case
                        // nothing happens and the screen stays open.
                        if (obj.getString("Datas") == null || obj.getString("Datas").equals("null"))
                            ;
                        else {
                            ToastUtil.INSTANCE.toast( obj.getString("Message"));
                            JSONObject jsonobject = obj.getJSONObject("Datas");
                            String orderId = jsonobject.getString("OrderIds");
                            ToastUtil.INSTANCE.toast( "改功能暂不能使用");
                            // Once finishing, submitOrder's isFinishing guard stops a late check
                            // chain from sending the order again.
                            finish();

                        }

                    } else {
                        // The State value is what is handed to CommUtil.OtherError as the code
                        // here.
                        CommUtil.OtherError(context, codes, obj.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void initView() {
        // Must be set before the model is built, because ShopFoodModel takes this context.
        context = this;
        model = new ShopFoodModel(context);
        title = (TextView) this.findViewById(R.id.tv_title);
        title.setText("核对信息");
        back = (ImageView) this.findViewById(R.id.iv_back);
        back.setOnClickListener(this);

        submit = (Button) this.findViewById(R.id.bt_submit);
        submit.setOnClickListener(this);

        houseName = (TextView) this.findViewById(R.id.tv_houseName);
        inTime = (TextView) this.findViewById(R.id.tv_intime);
        outTime = (TextView) this.findViewById(R.id.tv_outtime);
        houseNum = (TextView) this.findViewById(R.id.housenum);
        peopleNum = (TextView) this.findViewById(R.id.tv_peoplenum);
        sumPrice = (TextView) this.findViewById(R.id.tv_sumprice);
        lName = (TextView) this.findViewById(R.id.tv_name);
        lPhone = (TextView) this.findViewById(R.id.tv_phone);
        message = (TextView) this.findViewById(R.id.tv_message);
        days = (TextView) this.findViewById(R.id.tv_days);
        houseName.setText(getIntent().getStringExtra("shopname"));
        inTime.setText(getIntent().getStringExtra("inTime"));
        outTime.setText(getIntent().getStringExtra("outTime"));
        // A missing "quantity" extra shows as "-1间", and a missing "price" on the next lines shows
        // as "-1.0".
        houseNum.setText(getIntent().getIntExtra("quantity", -1) + "间");
        peopleNum.setText(getIntent().getStringExtra("members") + "人");
        sumPrice.setText(getIntent().getDoubleExtra("price", -1) + "");
        lName.setText(getIntent().getStringExtra("name"));
        lPhone.setText(getIntent().getStringExtra("phone"));
        message.setText(getIntent().getStringExtra("message"));
        days.setText(getIntent().getStringExtra("number"));
        // Runs after the views are filled, so an exception here leaves activityId and strName at
        // their defaults while the screen still shows.
        try {
            activityId = getIntent().getIntExtra("activityId", 0);
            strName = getIntent().getStringExtra("strName");
        } catch (Exception e) {
        }


    }

    @Override
    public void AddListener(android.view.View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            this.animFinish();
        } else if (id == R.id.bt_submit) {
            // Each tap starts a new type 3 request; the check chain then decides whether
            // submitOrder runs.
            model.VerifyPersonInfo(3, this);
        }
    }

    @Override
    public void onKeydown() {
        this.animFinish();
    }

    public void submitOrder() {
        // A second tap on submit runs a second check chain; its end finds this order's dialog
        // still shown, or the screen finishing after the order, and sends no second order.
        if (isFinishing() || dialog != null && dialog.isShowing()) {
            return;
        }
        SendHouseInfo info = new SendHouseInfo();
        // The order is built from the Intent extras again, not from the TextViews, so text shown
        // on screen never reaches the request.
        info.setInTime(getIntent().getStringExtra("inTime"));
        info.setOutTime(getIntent().getStringExtra("outTime"));
        // "members" is parsed as a whole number, so it has to hold digits only; for example "2"
        // gives 2, while the "人" suffix exists only in the view.
        info.setMembers(Integer.valueOf(getIntent().getStringExtra("members")));
        info.setMobile(getIntent().getStringExtra("phone"));
        info.setName(strName);
        info.setShopId(getIntent().getIntExtra("shopId", -1));
        info.setMessage(getIntent().getStringExtra("message"));
        // The order always carries one BookList entry; articleId and quantity fall back to -1 when
        // their extras are missing.
        List<BookList> list = new ArrayList<>();
        BookList book = new BookList();
        book.setArticleId(getIntent().getLongExtra("articleId", -1));
        book.setQuantity(getIntent().getIntExtra("quantity", -1));
        list.add(book);
        info.setBookList(list);
        info.setActivityId(activityId);
        Gson gson = new Gson();
        Log.e("booklog", "json数据" + gson.toJson(info));
        // A new dialog is assigned before it is shown, so a later guard check sees this
        // submission's dialog as showing.
        dialog = new SpotsDialog(this);
        dialog.show();
        // The dialog is passed to the model together with the JSON body, and the type 10 reply in
        // onBusinessResponse dismisses it.
        model.BookOrderAdd(10, this, gson.toJson(info), 2, dialog);
    }
}
