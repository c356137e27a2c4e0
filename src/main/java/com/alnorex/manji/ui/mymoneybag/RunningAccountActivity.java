/*
 * Lists the transaction log of one kind of account, chosen by the "type" intent extra (0 balance,
 * 1 credit, 2 points, 3 reputation, 4 vouchers), and shows that account's current value from a
 * matching extra. Pages are fetched through MyMoneyBagModel and come back to onBusinessResponse
 * with tag 10. The first page creates the adapter and later pages are appended to it;
 * pull-to-refresh clears list so that the next reply starts over. The buttons start chains of
 * model calls whose replies arrive under other tags: 4 and then 1 for recharge, 3 for withdrawal,
 * 5 for the voucher rules. Tapping a row opens a detail screen with that entry's fields.
 */
package com.alnorex.manji.ui.mymoneybag;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.RunningAccountAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.RunningAccount;
import com.alnorex.manji.entity.RunningAccountDatas;
import com.alnorex.manji.model.MyMoneyBagModel;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.webview.WebviewActivity;
import com.alnorex.manji.xlistview.XListView;
import com.kotlin.base.bussiness.user.UserRouteUtils;
import com.kotlin.base.dialog.RuleDialog;
import com.kotlin.base.utils.EmptyUtils;
import com.kotlin.base.utils.ToastUtil;

import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*账户流水*/
@Route(path = "/common/running_account_activity")
public class RunningAccountActivity extends BaseActivity implements XListView.IXListViewListener {

    private TextView title;// 公共标题，返回/充值
    private ImageView back;// 返回
    private Context context;
    private TextView price;
    private TextView name;
    /**
     * Null means no page has arrived since start or since the last refresh; reply tag 10 uses this
     * to tell a first page from a later one. It is handed to the adapter on the first page.
     */
    private List<RunningAccountDatas> list;
    /**
     * pageSize is 20, and the load-more check below uses it as the threshold.
     */
    private int pageSize = 20;
    /**
     * Page numbers start at 1; onRefresh resets it to 1 and onLoadMore increments it before each
     * request.
     */
    private int pageIndex = 1;
    private int accountId = -1;
    /**
     * Account kind from the "type" extra, or -1 if the extra is absent. It chooses the header
     * setup in initView, is sent with each page request and is passed to the adapter.
     */
    private int TypeValue = -1;
    private RunningAccountDatas datas;
    private RunningAccount data;
    private RunningAccountAdapter adapter;
    private RelativeLayout llEmpty;

    private TextView tvEmpty;
    private ImageView ivEmpty;
    XListView listview;
    private Button recharge;
    private Button cash;
    private AlertDialog dialog;
    private Button mall;
    private MyMoneyBagModel model;
    private TextView tvRight;//规则

    @Override
    public int getLayoutId() {
        return R.layout.activity_running_account;

    }

    @Override
    public void initView() {
        context = RunningAccountActivity.this;
        dialog = new SpotsDialog(context);
        model = new MyMoneyBagModel(context);
        TypeValue = getIntent().getIntExtra("type", -1);
        title = findViewById(R.id.tv_title);
        title.setText("账户流水");
        back = findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        name = findViewById(R.id.tv_name);
        price = findViewById(R.id.tv_value);
        llEmpty = findViewById(R.id.ll_empty);
        tvEmpty = findViewById(R.id.tv2);
        ivEmpty = findViewById(R.id.iv_guang);
        listview = findViewById(R.id.lv_account);
        tvRight = findViewById(R.id.right_txt);
        tvRight.setOnClickListener(this);
        listview.setDivider(null);
        listview.setXListViewListener(this);
        listview.setPullRefreshEnable(true);
        // Load-more starts off and is switched on only once a full first page arrives.
        listview.setPullLoadEnable(false);
        listview.setOnItemClickListener(listener);
        // 流水
        getUserAmountLog(TypeValue, pageSize, pageIndex);
        recharge = findViewById(R.id.bt_chongzhi);
        recharge.setOnClickListener(this);
        cash = findViewById(R.id.bt_tixian);
        cash.setOnClickListener(this);
        mall = findViewById(R.id.bt_shangcheng);
        mall.setOnClickListener(this);
        // The type blocks are separate ifs. A type outside 0–4 keeps the header text and buttons
        // as inflated, along with the title set above.
        if (TypeValue == 3) {
            name.setText("信誉值");
            price.setText(getIntent().getIntExtra("Reputation", -1) + "");
            mall.setVisibility(View.GONE);
            recharge.setVisibility(View.GONE);
            cash.setVisibility(View.GONE);
            title.setText("信誉值列表");
        }
        if (TypeValue == 0) {
            name.setText("余额");
            // For balance the header shows the "Amount" extra as Java prints a double (12.5 →
            // "12.5", absent → "-1.0"). The withdraw button later parses this same text.
            price.setText(getIntent().getDoubleExtra("Amount", -1) + "");
            mall.setVisibility(View.GONE);
            recharge.setVisibility(View.VISIBLE);
            cash.setVisibility(View.VISIBLE);
            title.setText("账户流水");
        }
        if (TypeValue == 2) {
            name.setText("积分");
            price.setText(getIntent().getDoubleExtra("Point", -1) + "");
            mall.setVisibility(View.VISIBLE);
            recharge.setVisibility(View.GONE);
            cash.setVisibility(View.GONE);
            title.setText("积分列表");
        }
        if (TypeValue == 1) {
            name.setText("信用");
            price.setText(getIntent().getDoubleExtra("Credit", -1) + "");
            mall.setVisibility(View.GONE);
            recharge.setVisibility(View.GONE);
            cash.setVisibility(View.GONE);
            title.setText("信用值列表");
        }
        if (TypeValue == 4) {//满意券
            name.setText("满意券");
            price.setText(getIntent().getDoubleExtra("Voucher", -1) + "");
            mall.setVisibility(View.GONE);
            recharge.setVisibility(View.GONE);
            cash.setVisibility(View.GONE);
            title.setText("满意券列表");
            ivEmpty.setImageResource(R.mipmap.icon_nodiscount);
            tvEmpty.setText("暂无满意券");
            tvRight.setText("使用规则");
            tvRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The parameters shadow the fields of the same names. UserAccountLog declares
     * NoSuchAlgorithmException; if it is thrown it is only printed, and the list keeps what it
     * shows.
     */
    private void getUserAmountLog(int typeValue, int pageSize,
                                  int pageIndex) {
        try {
            model.UserAccountLog(10,RunningAccountActivity.this, typeValue, pageSize, pageIndex, listview);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBusinessResponse(String state, int flag) {
        JSONObject object;
        switch (flag) {
            // Recharge reply. A non-empty Data.String is opened as a URL in WebviewActivity, an
            // empty one does nothing, and any other Code shows Desc.
            case 1:
                try {
                    object = new JSONObject(state);
                    int Code = object.getInt("Code");
                    if (Code == 1) {
                        object = object.getJSONObject("Data");
                        if(!TextUtils.isEmpty(object.getString("String")))
                        {
                            Intent intent = new Intent(context, WebviewActivity.class);
                            intent.putExtra("url", object.getString("String"));
                            startActivity(intent);
                        }
                    }
                    else {
                        ToastUtil.INSTANCE.toast(object.getString("Desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 10:
                try {
                    Gson gson = new Gson();
                    data = gson.fromJson(state, RunningAccount.class);
                    if (data.getCode() == 1) {
                        if (data.getDatas() == null
                                || data.getDatas().size() == 0) {

                            // An empty reply hides the list only on a first page. During load-more
                            // the rows already shown stay visible.
                            listview.setPullLoadEnable(false);
                            if (list == null) {
                                listview.setVisibility(View.GONE);
                                llEmpty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            listview.setVisibility(View.VISIBLE);
                            llEmpty.setVisibility(View.GONE);
                            if (list == null) {
                                list = data.getDatas();
                                // Paging is enabled only when the first page holds a full page of
                                // rows. Later pages never turn load-more off, even when they come
                                // back short.
                                if (list.size() >= pageSize) {
                                    listview.setPullLoadEnable(true);
                                } else {
                                    listview.setPullLoadEnable(false);
                                }
                                adapter = new RunningAccountAdapter(list, context, TypeValue);
                                listview.setAdapter(adapter);
                            } else {
                                // Later pages are appended through the adapter. list is not
                                // replaced here, so it stays non-null until the next refresh.
                                adapter.addData(data.getDatas());
                            }
                        }
                    } else {
                        // A Code other than 1 only turns load-more off; the rows already shown
                        // stay.
                        listview.setPullLoadEnable(false);
                    }
                } catch (Exception e) {
                    // Any exception while parsing or applying the reply is only printed, and the
                    // list stays as it was.
                    e.printStackTrace();
                }
                break;
            // Reply to the pay-password check. Code 1 opens the card validation screen and closes
            // this one; any other code goes to CommUtil.OtherError with the code and Desc.
            case 3:
                try {
                    object = new JSONObject(state);
                    if (object.getInt("Code") == 1) {
                        UserRouteUtils.INSTANCE.validateCardActivity(0,"").navigation();
                        finish();
                    }else{
                        CommUtil.OtherError(context, object.getInt("Code"), object.getString("Desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Identity check made before recharge: Code 1 requests the recharge details, whose
            // reply comes back as tag 1.
            case 4:
                try {
                    object = new JSONObject(state);
                    if (object.getInt("Code") == 1) {
                        model.UserAccountRecharge(1,RunningAccountActivity.this);
                    }else{
                        // 未实名认证,实名开关未关闭
                        UserRouteUtils.INSTANCE.realNameActivity(false).navigation();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // The voucher rules are shown in a RuleDialog only when Code is 1 and Data is not
            // empty; in every other case nothing is shown.
            case 5:
                try {
                    object = new JSONObject(state);
                    if (object.getInt("Code") == 1) {
                        String desc = object.getString("Data");
                        if(EmptyUtils.INSTANCE.isNotEmpty(desc)) {
                            new RuleDialog(context, "满意券使用规则", desc).show();
                        }
                        }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The code treats position 0 as a non-data row, so position p maps to list entry p - 1
            // (position 1 → first entry). Taps past the end of the list, and taps before any page
            // has loaded, are ignored.
            if (list == null || position < 1 || position > list.size()) {
                return;
            }
            RunningAccountDatas in = list.get(position - 1);
            Intent i = new Intent(context, RunningAccountDetailActivity.class);
            i.putExtra("startPrice", in.getOldValue());
            i.putExtra("changePrice", in.getValue());
            i.putExtra("endPrice", in.getNewValue());
            i.putExtra("dingdan", in.getOrderNo());
            i.putExtra("sanfang", in.getTransactionNo());
            i.putExtra("time", in.getAddTime());
            i.putExtra("remark", in.getRemark());
            animStart(i);
        }
    };

    @Override
    public void AddListener(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            animFinish();//返回
        } else if (id == R.id.bt_chongzhi) {
            model.VerifyPersonInfo(4,this);
        } else if (id == R.id.bt_tixian) {
            // Parses the header value text. For balance this is the "Amount" extra, so an absent
            // extra (-1.0) or a value of 0 blocks the request and shows a toast instead.
            if (Double.parseDouble(price.getText().toString()) > 0) {
                model.ValidatePayPassword(3,RunningAccountActivity.this, dialog);
            } else {
                ToastUtil.INSTANCE.toast("没有可提现余额!");
            }
        } else if (id == R.id.right_txt) {//规则
            // The rules are fetched again on each tap, and the tag-5 reply opens the dialog.
            model.GetVoucherRemark(5,this);
        }
    }

    @Override
    public void onKeydown() {
        // The hardware back key sets RESULT_OK for the caller before closing; the back icon closes
        // without setting any result.
        setResult(RESULT_OK);
        animFinish();
    }

    /*刷新*/
    @Override
    public void onRefresh() {
        // Clearing list makes the next tag-10 reply build a new adapter and check the full-page
        // rule again instead of appending.
        list = null;
        pageIndex = 1;
        getUserAmountLog(TypeValue, pageSize, pageIndex);
        onLoad();
    }

    /*加载更多*/
    @Override
    public void onLoadMore() {
        // pageIndex is never rolled back in this class, so each load-more asks for the next page
        // number whatever the previous reply was.
        pageIndex++;
        getUserAmountLog(TypeValue, pageSize, pageIndex);
        onLoad();
    }

    /**
     * Called right after the request is issued in both onRefresh and onLoadMore, so the pull
     * indicators stop and the refresh time is set without waiting for the reply.
     */
    private void onLoad() {
        listview.stopRefresh();
        listview.stopLoadMore();
        listview.setRefreshTime("刚刚");
    }
}
