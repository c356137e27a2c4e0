/*
 * Shows a customer-service screen with a list of service entries loaded from the server and a row
 * that dials a fixed service number. initView builds the model, loading dialog and list, and sends
 * the list request with request id 1. The reply arrives in onBusinessResponse, which parses the
 * JSON and refills the shared data list that the adapter reads. Tapping the call row opens the
 * dialer when CALL_PHONE is held; otherwise it requests that permission under code 100. The
 * permission library then routes the outcome from onRequestPermissionsResult to getLocationYes or
 * getLocationNo.
 */
package com.alnorex.manji.servicecenter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.CustomerServiceAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.CustomerServicesBean;
import com.alnorex.manji.model.UserInfoModel;
import com.kotlin.base.utils.ToastUtil;
import com.kotlin.base.utils.XLog;
import com.kotlin.base.widgets.DividerItemDecoration;
import com.permission.AndPermission;
import com.permission.PermissionNo;
import com.permission.PermissionYes;

import java.util.ArrayList;
import java.util.List;

public class TelephoneCustomerServiceActivity extends BaseActivity {
    private static final String TAG = TelephoneCustomerServiceActivity.class.getSimpleName();
    private UserInfoModel model;
    private ImageView back;
    private TextView title;
    private LinearLayout rlCallPhone;
    private CustomerServiceAdapter customerServiceAdapter;
    /**
     * The adapter receives this same list instance, so it is cleared and refilled in place rather
     * than replaced, and notifyDataSetChanged makes the new rows visible.
     */
    private List<CustomerServicesBean.Data> data = new ArrayList<>();
    private Context context;
    private Gson gson;
    private SpotsDialog spotsDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_telephonecustomerservice;
    }

    @Override
    public void onBusinessResponse(String result, int requestId) {
        if (requestId == 1) {
            XLog.w(TAG, result + "……services");
            // Clearing before parsing means rows from an earlier reply are not kept alongside the
            // new ones.
            data.clear();
            CustomerServicesBean customerServicesBean = gson.fromJson(result, CustomerServicesBean.class);
            // Code 1 is treated as success; any other code leaves the list empty and shows the
            // server's Desc text as a toast.
            if (customerServicesBean.Code == 1) {
                data.addAll(customerServicesBean.Data);
                customerServiceAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.INSTANCE.toast(customerServicesBean.Desc);
            }

        }
    }

    @Override
    public void initView() {
        context = this;
        gson = new Gson();
        model = new UserInfoModel(context);
        spotsDialog = new SpotsDialog(context);
        // Request id 1 is the value onBusinessResponse checks, and the spotsDialog is handed to
        // the model along with the request.
        model.getCustomerServices(1, TelephoneCustomerServiceActivity.this, spotsDialog);
        back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.tv_title);
        title.setText("客户服务");
        rlCallPhone = (LinearLayout) findViewById(R.id.iv_call_phone);
        rlCallPhone.setOnClickListener(this);
        RecyclerView rvCustomerServices = (RecyclerView) findViewById(R.id.rv_customer_services);
        rvCustomerServices.setLayoutManager(new LinearLayoutManager(this));
        rvCustomerServices.addItemDecoration(new DividerItemDecoration(1, 1, 0xffcccccc));
        customerServiceAdapter = new CustomerServiceAdapter(this, data);
        rvCustomerServices.setAdapter(customerServiceAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void AddListener(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            animFinish();
        } else if (id == R.id.iv_call_phone) {
            // The number is stored in Mobile because getLocationYes may run later, after the
            // permission prompt, and dials from that field.
            Mobile = "4001234567";
            if (AndPermission.hasPermission(this, Manifest.permission.CALL_PHONE)) {
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:4001234567"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                // Request code 100 must match the @PermissionYes(100) and @PermissionNo(100)
                // annotations so the result reaches those methods.
                AndPermission.with(this).requestCode(100).permission(Manifest.permission.CALL_PHONE).send();
            }
        }
    }

    private String Mobile;

    @Override
    public void onKeydown() {
        animFinish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding the system callback to AndPermission is what lets it dispatch to the
        // annotated handlers below.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionYes(100)
    private void getLocationYes(List<String> grantedPermissions) {
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + Mobile));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @PermissionNo(100)
    private void getLocationNo(List<String> deniedPermissions) {
        // The settings dialog is shown only when a denial is permanent; after an ordinary denial
        // nothing happens and the user can tap again.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1)
                    .show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
