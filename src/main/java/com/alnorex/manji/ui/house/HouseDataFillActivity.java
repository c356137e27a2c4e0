/*
 * Collects the details for a room booking and passes them on to a confirmation screen. On start it
 * requests the room's payment mode and unit price, then recomputes the shown total from four
 * shared fields: price, payModel, room count sum and night count d. Dates are picked in
 * CalendarActivity and come back through a broadcast, whose receiver is registered in initView and
 * unregistered in onDestroy. The next button checks the form in a fixed order before forwarding
 * everything with the article and shop ids from the launching intent.
 */
package com.alnorex.manji.ui.house;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.model.ShopFoodModel;
import com.alnorex.manji.utils.CommUtil;
import com.kotlin.base.utils.DateUtils;
import com.kotlin.base.utils.ToastUtil;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class HouseDataFillActivity extends BaseActivity {

    private ImageView back;
    private TextView title, tvFuhao, tvPrice, tvType, houseNum;
    private RelativeLayout comeTime, backTime;
    private TextView comeTimeStr, backTimeStr;
    private EditText peopleNum, lName, lPhone, message;
    private Button next;
    private Context context;
    /**
     * sum is the room count; it starts at 1 and the reduce branch never lets it go below 1.
     */
    private int type = 0, sum = 1;
    private Button add, reduce;
    private ShopFoodModel model;
    /**
     * Holds the mode label from the price response; it stays empty until that response succeeds,
     * so add and reduce then fall into the plain price times count branch.
     */
    private String payModel = "";
    private double price = 0;
    private String comeDay = "";
    /**
     * Night count; -1 means no date range has come back from the calendar yet, so full-payment
     * totals leave nights out.
     */
    private long d = -1;
    private String dayTime = "";
    private AlertDialog dialog;
    private boolean isFirst = true;
    private String sendInTime = "";
    private String sendOutTime = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_data_fill;
    }

    @Override
    public void onBusinessResponse(String result, int type) {
        // Dismissed before parsing so the loading dialog closes on success, on failure and on
        // malformed JSON alike.
        dialog.dismiss();
        try {
            JSONObject response = new JSONObject(result);
            // State 1 means success; Datas.Decimal is the unit price and Datas.String the payment
            // mode label.
            if (response.getInt("State") == 1) {
                JSONObject datas = response.getJSONObject("Datas");
                price = datas.getDouble("Decimal");
                payModel = datas.getString("String");
                // The "免费预定" mode hides the price and its symbol entirely; any other mode shows a
                // colon after the label and the bare unit price, not yet multiplied by rooms or
                // nights.
                if (datas.getString("String").equals("免费预定")) {
                    tvType.setText(datas.getString("String"));
                    tvPrice.setVisibility(View.GONE);
                    tvFuhao.setVisibility(View.GONE);
                } else {
                    tvType.setText(datas.getString("String") + ":");
                    tvPrice.setText(price + "");
                }
            } else {
                ToastUtil.INSTANCE.toast(response.getString("Message"));
            }
        } catch (JSONException e) {
            // On a parse error the price stays 0 and payModel stays empty.
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        context = this;
        model = new ShopFoodModel(context);
        back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.tv_title);
        title.setText("资料填写");

        // 选择入住离店时间
        comeTime = (RelativeLayout) findViewById(R.id.rl_comeTime);
        comeTime.setOnClickListener(this);
        backTime = (RelativeLayout) findViewById(R.id.rl_backTime);
        backTime.setOnClickListener(this);
        tvFuhao = (TextView) findViewById(R.id.tv);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvType = (TextView) findViewById(R.id.tv_type);


        add = (Button) findViewById(R.id.bt_add);
        add.setOnClickListener(this);
        reduce = (Button) findViewById(R.id.bt_reduce);
        reduce.setOnClickListener(this);
        houseNum = (TextView) findViewById(R.id.tv_num);
        // Shows the starting count of 1 before any add or reduce click.
        houseNum.setText(sum + "");

        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.alnorex.manji.datatime");
        // Registered here and removed in onDestroy, so date updates are only received while this
        // screen exists.
        registerReceiver(mBroadcastReceiver, myIntentFilter);

        comeTimeStr = (TextView) findViewById(R.id.tv_comeTime);
        comeTimeStr.setText(CommUtil.getStringData(0));
        backTimeStr = (TextView) findViewById(R.id.tv_backTime);
        backTimeStr.setText(CommUtil.getStringData(1));

        // 选择入住人数
        peopleNum = (EditText) findViewById(R.id.et_people);
        // 联系人姓名
        lName = (EditText) findViewById(R.id.et_name);
        // 联系人电话
        lPhone = (EditText) findViewById(R.id.et_phone);

        next = (Button) findViewById(R.id.bt_next);
        next.setOnClickListener(this);

        message = (EditText) findViewById(R.id.et_message);

        // Shown just before the price request so it covers the wait; onBusinessResponse dismisses
        // it.
        dialog = new SpotsDialog(this);

        dialog.show();
        // Passes request code 10 and the articleId extra, which is -1 when the launching intent
        // did not supply it.
        model.BookRoomPrice(10, this, getIntent().getIntExtra("articleId", -1));

        String day = "";
        String month = "";

        Calendar now = Calendar.getInstance();


        // Zero-pads day and month, adding 1 to Calendar's zero-based month, so a fifth day in
        // month index 2 becomes "03/05" after the year.
        if (now.get(Calendar.DATE) < 10) {
            day = "0" + now.get(Calendar.DATE);
        } else {
            day = now.get(Calendar.DATE) + "";
        }
        if ((now.get(Calendar.MONTH) + 1) < 10) {
            month = "0" + (now.get(Calendar.MONTH) + 1);
        } else {
            month = "" + (now.get(Calendar.MONTH) + 1);
        }

        dayTime = now.get(Calendar.YEAR) + "/" + month + "/" + day;

        // The calendar screen takes dates with dashes, while the labels show them with slashes, so
        // each hand-off swaps the separator.
        sendInTime = comeTimeStr.getText().toString().replaceAll("/", "-");
        sendOutTime = backTimeStr.getText().toString().replaceAll("/", "-");

    }


    //更新到店离开时间
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.alnorex.manji.datatime")) {
                // Dates arrive dash-separated and are shown slash-separated, the form that
                // AddListener later converts back.
                comeTimeStr.setText(intent.getStringExtra("datain").replaceAll("-", "/"));
                backTimeStr.setText(intent.getStringExtra("dataout").replaceAll("-", "/"));
                // The nights between the two dates; full payment's total counts them.
                d = Long.parseLong(DateUtils.INSTANCE.getCount(intent.getStringExtra("datain"), intent.getStringExtra("dataout")));
                // Only the "全款" mode multiplies by nights; for example a price of 200, 2 rooms and
                // 3 nights shows 1200.0, while other modes keep price times rooms.
                if (payModel.equals("全款")) {
                    tvPrice.setText(price * sum * d + "");
                }
            }
        }
    };

    @Override
    public void AddListener(View v) {
        int id = v.getId();
        if (id == R.id.rl_comeTime) {
            // Both date rows run the same steps: they re-read the current labels so the calendar
            // opens on the range now shown.
            sendInTime = comeTimeStr.getText().toString().replaceAll("/", "-");
            sendOutTime = backTimeStr.getText().toString().replaceAll("/", "-");
            Intent inTime = new Intent(HouseDataFillActivity.this, CalendarActivity.class);
            inTime.putExtra("from", "");
            inTime.putExtra("dateIn", sendInTime);
            inTime.putExtra("dateOut", sendOutTime);
            startActivity(inTime);
        } else if (id == R.id.rl_backTime) {
            sendInTime = comeTimeStr.getText().toString().replaceAll("/", "-");
            sendOutTime = backTimeStr.getText().toString().replaceAll("/", "-");
            Intent outTime = new Intent(HouseDataFillActivity.this, CalendarActivity.class);
            outTime.putExtra("from", "");
            outTime.putExtra("dateIn", sendInTime);
            outTime.putExtra("dateOut", sendOutTime);
            startActivity(outTime);
        } else if (id == R.id.bt_add) {
            // Recomputes the total with the same rules as the date receiver: free mode leaves the
            // price hidden, "全款" multiplies by nights once d is known, and every other mode uses
            // price times rooms.
            sum++;
            houseNum.setText(sum + "");
            if (!payModel.equals("免费预定")) {
                if (payModel.equals("全款")) {
                    if (d != -1) {
                        tvPrice.setText(price * sum * d + "");
                    } else {
                        tvPrice.setText(price * sum + "");
                    }
                } else {
                    tvPrice.setText(price * sum + "");
                }
            }
        } else if (id == R.id.bt_reduce) {
            // The count cannot drop below 1; at 1 a toast is shown and the total is left
            // unchanged.
            if (sum > 1) {
                sum--;
                if (!payModel.equals("免费预定")) {
                    if (payModel.equals("全款")) {
                        if (d != -1) {
                            tvPrice.setText(price * sum * d + "");
                        } else {
                            tvPrice.setText(price * sum + "");
                        }
                    } else {
                        tvPrice.setText(price * sum + "");
                    }
                }
            } else {
                ToastUtil.INSTANCE.toast("亲，不能在少了哦");
            }
            // Set after both branches so the label always matches sum, including when the reduce
            // was refused.
            houseNum.setText(sum + "");
        } else if (id == R.id.bt_next) {
            // 验证资料的填写规范性
            if (TextUtils.isEmpty(peopleNum.getText().toString())) {
                ToastUtil.INSTANCE.toast("请输入预定人数!");
                return;
            }
            // Parsed before the date checks, so the count field must hold digits before the
            // remaining fields are checked.
            int numberrs = Integer.parseInt(peopleNum.getText().toString());
            Log.e("tag", numberrs + "");

            if (!TextUtils.isEmpty(comeTimeStr.getText().toString())) {

                if (!TextUtils.isEmpty(backTimeStr.getText().toString())) {

                    if (numberrs <= 0) {
                        ToastUtil.INSTANCE.toast("预定人数不能少于0或者等于0!");
                    } else {

                        if (!TextUtils.isEmpty(peopleNum.getText().toString())) {

                            if (!TextUtils.isEmpty(lName.getText().toString())) {

                                if (CommUtil.isMobileNO(lPhone.getText()
                                        .toString())) {
                                    Intent intent = new Intent(context,
                                            HouseSureInfoActivity.class);
                                    // articleId is read as an int and forwarded as a long, while
                                    // shopId stays an int.
                                    intent.putExtra("articleId", (long) getIntent().getIntExtra("articleId", -1));
                                    intent.putExtra("shopId", getIntent().getIntExtra("shopId", -1));
                                    // The price handed on is read back from the label, so the
                                    // label text must always be a plain number written by Double's
                                    // toString, as set in onBusinessResponse, the date
                                    // receiver and the add and reduce branches.
                                    intent.putExtra("price", Double.valueOf(tvPrice.getText().toString()));
                                    intent.putExtra("name", lName.getText().toString());
                                    intent.putExtra("phone", lPhone.getText().toString());
                                    // Dates go on in slash form, as shown, unlike the dash form
                                    // sent to the calendar.
                                    intent.putExtra("inTime", comeTimeStr.getText().toString());
                                    intent.putExtra("outTime", backTimeStr.getText().toString());
                                    intent.putExtra("members", peopleNum.getText().toString());
                                    intent.putExtra("message", message.getText().toString());
                                    // The room count goes as an int, while the people count goes
                                    // as the raw field text.
                                    intent.putExtra("quantity", sum);
                                    intent.putExtra("shopname", getIntent().getStringExtra("shopname"));
                                    startActivity(intent);
                                    // Finishing after the start removes this form from the back
                                    // stack, so going back from the confirmation screen does not
                                    // return here.
                                    finish();
                                } else {
                                    ToastUtil.INSTANCE.toast("非法手机号!");
                                }
                            } else {
                                ToastUtil.INSTANCE.toast("请输入联系人姓名!");
                            }

                        } else {
                            ToastUtil.INSTANCE.toast("请输入预定人数!");
                        }

                    }


                } else {
                    ToastUtil.INSTANCE.toast("请选择离店时间!");
                }
            } else {
                ToastUtil.INSTANCE.toast("请选择到店时间!");
            }
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public void onKeydown() {
        animFinish();
    }
}
