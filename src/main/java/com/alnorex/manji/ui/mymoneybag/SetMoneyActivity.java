/*
 * Collects an amount and an optional remark, then hands both back to the calling screen as string
 * extras with RESULT_OK. The amount field is restricted by CashierInputFilter. A TextWatcher
 * enables and recolours the complete button whenever the amount becomes empty or non-empty. The
 * complete handler checks again that an amount was entered before returning a result.
 */
package com.alnorex.manji.ui.mymoneybag;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseActivity;
import com.kotlin.base.utils.ToastUtil;
import com.quavivel.usercenter.widget.CashierInputFilter;

/**
 * 设置收款金额
 */
public class SetMoneyActivity extends BaseActivity {
    private TextView title;
    private ImageView back;
    private EditText privce;
    private EditText remark;
    private Button complect;
    /**
     * Held as an array because EditText.setFilters takes an array.
     */
    private InputFilter[] filters = {new CashierInputFilter()};
    @Override
    public int getLayoutId() {
        return R.layout.activity_set_money;
    }

    @Override
    public void onBusinessResponse(String result, int type) {

    }

    @Override
    public void initView() {
        title = (TextView) findViewById(R.id.tv_title);
        title.setText("设置收款金额");
        back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(this);

        privce = findViewById(R.id.et_price);
        remark = findViewById(R.id.et_remark);
        complect = findViewById(R.id.bt_complect);

        // setFilters replaces any filters the layout may have declared, so CashierInputFilter is
        // the only filter on the amount field.
        privce.setFilters(filters);
        privce.addTextChangedListener(edtextListener);
        privce.setFocusable(true);
        privce.setFocusableInTouchMode(true);
        // Asking for focus in both normal and touch mode puts the cursor in the amount field as
        // soon as the screen opens.
        privce.requestFocus();
        privce.requestFocusFromTouch();

        complect.setOnClickListener(this);
    }
    @Override
    public void AddListener(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.bt_complect) {
            // The watcher fires only after the text changes, so before the first edit the button
            // keeps whatever state the layout gives it. This check stops an empty amount from
            // being returned in that case.
            if (!TextUtils.isEmpty(privce.getText().toString())) {
                Intent i = new Intent();
                // The amount is passed exactly as typed, as a String. The caller must parse it
                // itself.
                i.putExtra("price", privce.getText().toString() + "");
                // The remark may be an empty string, but it is never absent from the result.
                i.putExtra("remark", remark.getText().toString() + "");
                setResult(RESULT_OK, i);
                finish();
            } else {
                ToastUtil.INSTANCE.toast("请输入金额!");
            }
        }
    }
    TextWatcher edtextListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Deleting the last character empties the field, which disables the button and
            // switches it to the lighter colour.
            if (!TextUtils.isEmpty(s)) {
                complect.setEnabled(true);
                complect.setBackgroundResource(R.color.read);
            } else {
                complect.setEnabled(false);
                complect.setBackgroundResource(R.color.color_F599A1);
            }
        }
    };
    @Override
    public void onKeydown() {
        finish();
    }
}
