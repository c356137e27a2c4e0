/*
 * Builds a takeaway order confirmation screen. initView wires up the views and sends three tagged
 * requests through ShopFoodModel: the cart items, the default delivery address with its fee, and
 * the payment methods. onBusinessResponse switches on each reply's tag to fill the cart list,
 * address block, totals and default payment. Address, invoice and payment choices change through
 * child activities and a dialog, which update addrId, the invoice text or paymentId. Submit
 * serializes a SendTakeAwayInfo with Gson as request 10; the fields sum, fee, addrId and paymentId
 * are shared by the replies and handlers in whatever order the replies arrive.
 */
package com.alnorex.manji.ui.takeaway;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.InvoiceInfoActivity;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.MenuListAdapter;
import com.alnorex.manji.adapter.PayTypeAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.BookList;
import com.alnorex.manji.entity.PayType;
import com.alnorex.manji.entity.SendTakeAwayInfo;
import com.alnorex.manji.model.ShopFoodModel;
import com.alnorex.manji.views.InScrollListView;
import com.kotlin.base.data.protocol.response.order.OrderGoodsList;
import com.kotlin.base.utils.SPUtil;
import com.kotlin.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TakeAwayDataFillActivity extends BaseActivity {
    private Context context;
    private TextView title;
    private ImageView back;
    private TextView Bname;
    private TextView sumprice;
    private TextView Fee;
    private RelativeLayout rAddress;
    private RelativeLayout rAddAddress;
    private TextView Sname;
    private TextView Sphone;
    private TextView Saddress;
    private RelativeLayout rfapiao;
    private TextView fapiao;
    private EditText liuyan;
    private RelativeLayout rpaytype;
    private TextView paytype;
    private Button submit;
    private LinearLayout caidan;
    /**
     * Cart lines parsed by initCaidan; submit treats null or empty as nothing ordered.
     */
    private List<OrderGoodsList> data;
    private ShopFoodModel model;
    private MenuListAdapter adapter;
    private InScrollListView list;
    /**
     * Running count of item quantities across cart lines.
     */
    private int sum2 = 0;
    /**
     * Cart subtotal, the sum of SellPrice times Quantity; the shown total is always sum plus fee.
     */
    private double sum = 0;
    private double fee = 0;
    /**
     * Read from the launching intent, -1 when absent, and passed to every shop request and to the
     * address picker.
     */
    private int shopId = -1;
    private int type = -1;
    private ListView payList;
    private List<PayType> payData;
    private PayTypeAdapter payadapter;
    private AlertDialog typeDialog;
    /**
     * -1 means no payment method yet; submit refuses to send until it is set.
     */
    private int paymentId = -1;
    private String payStr = "";
    /**
     * -1 means no delivery address yet; set by the default-address reply or the address picker.
     */
    private int addrId = -1;
    private SendTakeAwayInfo info;
    /**
     * Progress dialog created on submit and dismissed when the order reply (tag 10) comes back.
     */
    private AlertDialog dialog;
    private String shopName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_take_away_data_fill;
    }

    @Override
    public void onBusinessResponse(String result, int tag) {
        // Tags match the first argument of the model calls: 1 default address, 2 address fee, 3
        // cart, 4 payment methods, 10 order submission.
        switch (tag) {
            case 1:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int state = jsonObject.getInt("State");
                    if (state == 1) {
                        JSONObject json = jsonObject.optJSONObject("Datas");
                        // optJSONObject yields null when Datas is absent or not an object, so a
                        // user with no default address gets the add-address row instead of the
                        // address block.
                        if (json == null) {
                            rAddress.setVisibility(View.GONE);
                            rAddAddress.setVisibility(View.VISIBLE);
                        } else {
                            rAddress.setVisibility(View.VISIBLE);
                            rAddAddress.setVisibility(View.GONE);
                            // Setting addrId here lets the user submit without ever opening the
                            // address picker.
                            addrId = json.getInt("ID");
                            Sname.setText(json.getString("AcceptName"));
                            Sphone.setText(json.getString("Mobile"));
                            Saddress.setText(json.getString("Address"));
                            // The fee is formatted to two decimals, so a fee of 5 shows as 5.00
                            // inside the label.
                            Fee.setText("(含运费:"+String.format("%.2f", json.getDouble("Fee"))+")");
                            // The total adds the fee to the cart sum; the fee is kept so the cart
                            // reply (tag 3) also adds it, whichever reply arrives first.
                            fee = json.getDouble("Fee");
                            sumprice.setText(String.format("%.2f", sum+fee));
                        }
                    } else {
                        ToastUtil.INSTANCE.toast(jsonObject.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getInt("State") == 1) {
                        // In this reply Datas is a bare number, the fee for the address just
                        // picked; e.g. sum 32.5 and fee 4 give a total of 36.50.
                        Fee.setText("(含运费:"+String.format("%.2f", json.getDouble("Datas"))+")");
                        fee = json.getDouble("Datas");
                        sumprice.setText(String.format("%.2f", sum + fee));
                    }
                    else ToastUtil.INSTANCE.toast( json.getString("Message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                initCaidan(result);
                break;
            case 4:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("State") == 1) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Datas");
                        // An empty array leaves paymentId at -1, so submit keeps asking for a
                        // payment method.
                        if (jsonArray == null || jsonArray.length() == 0) {
                            ToastUtil.INSTANCE.toast("暂无支付方式!");
                        } else {
                            payData = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jSon = jsonArray.getJSONObject(i);
                                PayType Data = new PayType();
                                Data.setID(jSon.getInt("ID"));
                                Data.setImgUrl(jSon.getString("ImgUrl"));
                                Data.setSelect(false);
                                Data.setTitle(jSon.getString("Title"));
                                Data.setSortId(jSon.getString("SortId"));
                                payData.add(Data);
                            }
                            // The first method is preselected, so a user who never opens the
                            // dialog still submits with it.
                            paymentId = payData.get(0).getID();
                            payStr = payData.get(0).getTitle();
                            paytype.setText(payData.get(0).getTitle());
                        }
                    } else {
                        ToastUtil.INSTANCE.toast( jsonObject.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 10:
                // Dismissed before parsing, so the spinner closes even when the reply is not valid
                // JSON.
                dialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int state = jsonObject.getInt("State");
                    if (state == 1) {
                        JSONObject json = jsonObject.getJSONObject("Datas");
                        // The value is discarded, but getString throws when OrderIds is missing,
                        // which skips finish() and keeps the screen open.
                        json.getString("OrderIds");
                        ToastUtil.INSTANCE.toast("完善代码");
                        finish();
                    }else {
                        ToastUtil.INSTANCE.toast( jsonObject.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void initView
            () {
        context = this;
        model = new ShopFoodModel(context);
        // Missing extras fall back to -1.
        shopId = getIntent().getIntExtra("shopId", -1);
        type = getIntent().getIntExtra("type", -1);
        title = (TextView) findViewById(R.id.tv_title);
        title.setText("确认订单");
        back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        Bname = (TextView) findViewById(R.id.tv_shopName);
        Bname.setText(getIntent().getStringExtra("shopName"));
        sumprice = (TextView) findViewById(R.id.tv_sumPrice);
        Fee=(TextView) findViewById(R.id.tv_Fee);
        rAddress = (RelativeLayout) findViewById(R.id.rl_wuliu);//选择地址
        rAddress.setOnClickListener(this);
        rAddAddress = (RelativeLayout) findViewById(R.id.rl_add);//添加地址
        rAddAddress.setOnClickListener(this);
        Sname = (TextView) findViewById(R.id.tv_Sname);
        Sphone = (TextView) findViewById(R.id.tv_phone);
        Saddress = (TextView) findViewById(R.id.tv_address);
        rfapiao = (RelativeLayout) findViewById(R.id.rl_fapiao);
        rfapiao.setOnClickListener(this);
        fapiao = (TextView) findViewById(R.id.tv_fapiao);
        liuyan = (EditText) findViewById(R.id.et_liuyan);
        rpaytype = (RelativeLayout) findViewById(R.id.rl_payType);
        rpaytype.setOnClickListener(this);
        paytype = (TextView) findViewById(R.id.tv_payType);
        submit = (Button) findViewById(R.id.bt_submit);
        submit.setOnClickListener(this);

        list = (InScrollListView) findViewById(R.id.lv_list);
        list.setDivider(null);


        // Cart request, tagged 3 so its reply goes to initCaidan.
        model.FoodCartList(3,this,2,shopId);
        // Passes the stored "cood" preference when one is saved, otherwise an empty string.
        if (!TextUtils.isEmpty(SPUtil.INSTANCE.getString("cood", "")))
            model.UserDistributionAddressDefault(1,this,shopId,SPUtil.INSTANCE.getString("cood", ""));
        else model.UserDistributionAddressDefault(1,this,shopId,"");
        // Payment methods, tagged 4; the reply preselects the first entry.
        model.PaymentList(4,this,shopId,0);//支付方式
    }

    /**
     * Turns the cart reply into OrderGoodsList rows, accumulates quantity and subtotal, shows sum
     * plus fee and binds MenuListAdapter to the list.
     */
    private void initCaidan(String result) {


        // Replaced before parsing, so a failed or empty reply leaves an empty list and submit
        // reports that nothing was ordered.
        data = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("State") == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("Datas");
                if (jsonArray == null || jsonArray.length() == 0) {
                    ToastUtil.INSTANCE.toast("亲，你还没选购商品哦!");
                } else {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        OrderGoodsList Data = new OrderGoodsList();
                        Data.setOrderGoodsId(json.getInt("ArticleID"));
                        Data.setGoodsTitle(json.getString("Title"));
                        Data.setQuantity(json.getInt("Quantity"));
                        Data.setRealPrice(json.getDouble("SellPrice"));

                        sum2 = sum2 + json.getInt("Quantity");
                        // Example: lines of 12.5 × 2 and 8 × 1 give sum 33.0; with a fee of 4 the
                        // total reads 37.00.
                        sum = sum + json.getDouble("SellPrice") * json.getInt("Quantity");
                        data.add(Data);
                    }
                    sumprice.setText("" + String.format("%.2f", sum + fee));


                    adapter = new MenuListAdapter(data, context);
                    list.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            } else {
                ToastUtil.INSTANCE.toast( jsonObject.getString("Message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //选择支付方式
    private void slectePayType() {
        // Each call inflates a fresh list view and adapter over the current payData.
        LayoutInflater factory = LayoutInflater.from(this);
        final View SlectTime = factory.inflate(R.layout.dialog_paytype, null);
        payList = (ListView) SlectTime.findViewById(R.id.lv_paytype);
        payList.setOnItemClickListener(listener);
        payadapter = new PayTypeAdapter(payData, context);
        payList.setAdapter(payadapter);
        payadapter.notifyDataSetChanged();
        // GoodsSpecDialog is the app style applied to this picker.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.GoodsSpecDialog);
        builder.setView(SlectTime);
        // A new dialog is built whenever none is showing, so the list view shown is always the
        // one just inflated.
        if (typeDialog == null || !typeDialog.isShowing()) {
            typeDialog = builder.create();
        }

        if (!typeDialog.isShowing()) {
            typeDialog.show();
        }
    }


    /**
     * arg2 is the tapped position, used directly as the index into payData.
     */
    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,//arg2 事件源位置
                                long arg3) {
            paymentId = payData.get(arg2).getID();
            payStr = payData.get(arg2).getTitle();
            paytype.setText(payData.get(arg2).getTitle());
            // Clears every other entry so only the tapped one carries the select flag before the
            // adapter refreshes.
            for (int i = 0; i < payData.size(); i++) {
                if (i == arg2) {
                    payData.get(i).setSelect(true);
                } else
                    payData.get(i).setSelect(false);
            }
            payadapter.notifyDataSetChanged();
            typeDialog.dismiss();
        }
    };

    @Override
    public void AddListener
            (View v) {
        // Dispatches all clicks registered in initView by view id.
        int id = v.getId();
        if (id == R.id.iv_back) {
            animFinish();
        } else if (id == R.id.rl_fapiao) {
            Intent intent = new Intent(context, InvoiceInfoActivity.class);
            startActivityForResult(intent, 1);
        } else if (id == R.id.rl_wuliu) {
            // Both address rows open the same picker with request 1001, so onActivityResult
            // handles them alike.
            Intent intent = new Intent(this, TakeAwayAddressActivity.class);
            intent.putExtra("shopId", shopId);
            startActivityForResult(intent, 1001);
        } else if (id == R.id.rl_add) {
            Intent intent = new Intent(this, TakeAwayAddressActivity.class);
            intent.putExtra("shopId", shopId);
            startActivityForResult(intent, 1001);
        } else if (id == R.id.rl_payType) {
            if (payData == null || payData.size() == 0) {
                ToastUtil.INSTANCE.toast("暂无支付方式!");
            } else {
                // With one method it is already preselected, so the dialog only opens when there
                // is a choice.
                if (payData.size() > 1) {
                    slectePayType();
                } else {
                    ToastUtil.INSTANCE.toast("暂无更多支付方式!");
                }
            }
        } else if (id == R.id.bt_submit) {
            // Checks run in order: cart, then address, then payment method; the first failure
            // shows its toast and stops.
            if (data == null || data.size() == 0) {
                ToastUtil.INSTANCE.toast("暂未点餐!");
            } else {
                if (addrId != -1) {
                    if (paymentId != -1) {
                        info = new SendTakeAwayInfo();
                        List<BookList> bookList = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            BookList bookList1 = new BookList();
                            // Each cart line becomes a BookList of article id and quantity; the id
                            // is narrowed back to int, as it was read from ArticleID.
                            bookList1.setArticleId((int) data.get(i).getOrderGoodsId());
                            bookList1.setQuantity(data.get(i).getQuantity());
                            bookList.add(bookList1);
                        }
                        info.setBookList(bookList);
                        info.setAddrId(addrId);
                        // The invoice title is whatever text the invoice row currently shows.
                        info.setInvoiceTitle(fapiao.getText().toString());
                        info.setMessage(liuyan.getText().toString());
                        info.setPaymentId(paymentId);
                        info.setShopId(shopId);
                        Gson gson = new Gson();
                        // Kept in the field so the tag 10 reply can dismiss it.
                        dialog = new SpotsDialog(this);
                        dialog.show();
                        model.DistributionOrderAdd(10,this,gson.toJson(info));
                    } else {
                        ToastUtil.INSTANCE.toast("请选择支付方式!");
                    }
                } else {
                    ToastUtil.INSTANCE.toast("请选择地址!");
                }
            }
        }
    }


    //收获地址回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the invoice screen, 1001 the address picker; -1 is Activity.RESULT_OK, so
        // cancelled screens change nothing.
        switch (requestCode) {
            case 1:
                if (resultCode == -1) {
                    fapiao.setText(data.getStringExtra("fapiao"));
                }
                break;
            case 1001:
                if (resultCode == -1) {
                    rAddress.setVisibility(View.VISIBLE);
                    rAddAddress.setVisibility(View.GONE);
                    Sname.setText(data.getStringExtra("name"));
                    Sphone.setText(data.getStringExtra("phone"));
                    Saddress.setText(data.getStringExtra("address"));
                    // Falls back to -1 when the picker sends no id, which triggers the reselect
                    // toast and keeps submit blocked.
                    addrId = data.getIntExtra("distributionId", -1);
                    if (addrId!=-1){
                        // The fee depends on the address, so it is fetched again as tag 2 and the
                        // total is redrawn from the reply.
                        model.DistributionOrderFee(2,this,addrId,shopId,dialog);
                    }else {
                        ToastUtil.INSTANCE.toast( "请重新选择地址!");
                    }

                }
                break;
        }
    }

    @Override
    public void onKeydown() {
        // The key handler closes the screen the same way as the back arrow.
        animFinish();
    }
}
