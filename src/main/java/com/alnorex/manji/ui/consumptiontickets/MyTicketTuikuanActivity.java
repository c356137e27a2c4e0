/*
 * Lets the user pick coupons from one order and submit a refund for them. initView reads orderId
 * and a serialized SCouponTuikuan under the "da" extra. The adapter callbacks and the select-all
 * box both edit the isSelect flags in that data list. The refund button joins the selected ticket
 * numbers with commas and passes them with orderId to UserInfoModel.OrderVirtualBackAdd while a
 * progress dialog is shown. With nothing selected it shows a toast instead, and replies reaching
 * onBusinessResponse are ignored.
 */
package com.alnorex.manji.ui.consumptiontickets;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.adapter.CouponTuikuanAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.CouponTuikuan;
import com.alnorex.manji.entity.SCouponTuikuan;
import com.alnorex.manji.model.UserInfoModel;
import com.kotlin.base.utils.ToastUtil;

import java.util.List;

public class MyTicketTuikuanActivity extends BaseActivity implements CouponTuikuanAdapter.OnCheckStateChangeListener {
    private Context context;
    private ImageView back;
    private TextView title;
    private CheckBox selectall;
    private Button tuikuan;
    private ListView list;
    private CouponTuikuanAdapter adapter;
    private List<CouponTuikuan> data;
    private UserInfoModel model;
    private String ticketNos = "";
    /**
     * Stays -1 when the launching Intent carries no orderId.
     */
    private int orderId = -1;
    private AlertDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_ticket_tuikuan;
    }

    @Override
    public void onBusinessResponse(String result, int type) {

    }

    @Override
    public void initView() {

        context = this;
        model = new UserInfoModel(context);
        orderId = getIntent().getIntExtra("orderId", -1);
        back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.tv_title);
        title.setText("申请退款");
        selectall = (CheckBox) findViewById(R.id.cb_all);
        selectall.setOnCheckedChangeListener(selectAllListener);
        tuikuan = (Button) findViewById(R.id.bt_tuikuan);
        tuikuan.setOnClickListener(this);
        list = (ListView) findViewById(R.id.lv_list);
        list.setDivider(null);
        // info and data must be set here before any checkbox, button or adapter callback runs,
        // since all of them index into data.
        info = (SCouponTuikuan) getIntent().getSerializableExtra("da");
        data = info.getData();
        adapter = new CouponTuikuanAdapter(data, context);
        list.setAdapter(adapter);
        adapter.setonAdapterOnclick(this);
    }

    SCouponTuikuan info;
    CompoundButton.OnCheckedChangeListener selectAllListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            // Checking selects every row and unchecking clears every row, overriding individual
            // picks; the adapter then redraws.
            if (isChecked) {
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelect(true);
                }
                adapter.notifyDataSetChanged();
            } else {
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelect(false);
                }
                adapter.notifyDataSetChanged();
            }

        }
    };

    @Override
    public void AddListener(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.bt_tuikuan) {

            // Reset on each press so numbers from an earlier press are not carried over.
            ticketNos = "";
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isSelect()) {
                    ticketNos = ticketNos + data.get(i).getTicketNo() + ",";
                }
            }

            // Empty means no row was selected.
            if (!TextUtils.isEmpty(ticketNos)) {

                // Drops the trailing comma: with tickets A1 and B2 selected, the loop builds
                // "A1,B2," and this leaves "A1,B2".
                ticketNos = ticketNos.substring(0, ticketNos.length() - 1);
                dialog = new SpotsDialog(this);
                dialog.show();
                // The dialog is handed to the model together with request type 10, the order id
                // and the joined ticket numbers.
                model.OrderVirtualBackAdd(10, this, orderId, ticketNos, dialog);
            } else {
                ToastUtil.INSTANCE.toast("请选择退款券号");
            }
        }
    }

    @Override
    public void onKeydown() {
        finish();
    }

    @Override
    public void onAdapterOnclick(int index, int postion) {

        if (index == 1) {
            data.get(postion).setSelect(true);
            adapter.notifyDataSetChanged();
        } else if (index == 2) {
            data.get(postion).setSelect(false);
            adapter.notifyDataSetChanged();
        }
    }
}
