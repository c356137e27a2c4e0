/*
 * Lets the user type an invoice title and hands it back to the caller as the "fapiao" result extra
 * with RESULT_OK. Back and confirm share one click handler. Back finishes without setting any
 * result.
 */
package com.alnorex.manji;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnorex.manji.base.BaseActivity;
import com.kotlin.base.utils.ToastUtil;

/**
 * 发票信息：填写发票抬头，确定后以 "fapiao" 返回给下单页
 */
public class InvoiceInfoActivity extends BaseActivity {
    private EditText etInvoice;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_info;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("发票信息");
        etInvoice = findViewById(R.id.et_invoice_title);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_invoice_sure).setOnClickListener(this);
    }

    @Override
    public void AddListener(View v) {
        if (v.getId() == R.id.tv_invoice_sure) {
            // The text is trimmed before the check, so a title of only spaces counts as empty. In
            // that case the screen shows a toast, stays open and sets no result.
            String title = etInvoice.getText().toString().trim();
            if (TextUtils.isEmpty(title)) {
                ToastUtil.INSTANCE.toast("请填写发票抬头");
                return;
            }
            setResult(Activity.RESULT_OK, new Intent().putExtra("fapiao", title));
        }
        finish();
    }

    @Override
    public void onKeydown() {
        finish();
    }

    @Override
    public void onBusinessResponse(String response, int flag) {
    }
}
