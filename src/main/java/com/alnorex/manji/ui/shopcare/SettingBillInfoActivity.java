/*
 * Lets the user fill in an invoice title as either a person or a company, with a taxpayer code for
 * companies, and returns it as the activity result. initView fills the fields from values cached
 * in SPUtil. It then asks MyGoodsModel for the last order's invoice info with request code 1, and
 * the reply in onBusinessResponse can overwrite those fields and check a radio button. The radio
 * group listener shows the fields for the chosen kind. Confirming with the button, or with a
 * keyboard action on the personal field, caches the values and finishes with result code PERSONAL
 * or COMPANY.
 */
package com.alnorex.manji.ui.shopcare;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.OrderBillInfoBean;
import com.alnorex.manji.model.MyGoodsModel;
import com.kotlin.base.utils.SPUtil;
import com.kotlin.base.utils.ToastUtil;
import com.kotlin.base.utils.XLog;

public class SettingBillInfoActivity extends BaseActivity {

    private RadioGroup radioGroup;
    private EditText personalName;
    private String personalNameValueSP;
    private EditText companyName;
    /**
     * These are used as activity result codes. The invoiceType extra runs the other way: 2 for
     * personal and 1 for company.
     */
    private static final int PERSONAL = 1;
    private static final int COMPANY = 2;
    private EditText identityCode;
    private String companyNameValueSP;
    private Gson gson;
    /**
     * Matches exactly 15 characters: six digits followed by nine digits or uppercase letters.
     */
    private String idenCodeRegex = "^\\d{6}[0-9A-Z]{9}$";

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_bill_info;
    }

    @Override
    public void initView() {
        MyGoodsModel myGoodsModel = new MyGoodsModel(this);
        SpotsDialog dialog = new SpotsDialog(this);

        gson = new Gson();

        // The reply arrives through onBusinessResponse with request code 1, and the fields filled
        // below from the cache may be replaced by it.
        myGoodsModel.getUserLastOrderBillInfo(1, this, dialog);
        ImageView backImageView = (ImageView) findViewById(R.id.iv_common_left);
        backImageView.setOnClickListener(this);

        TextView titleTextView = (TextView) findViewById(R.id.title_common);
        titleTextView.setText("设置发票信息");

        radioGroup = (RadioGroup) findViewById(R.id.bill_setting_rg);

        // 个人抬头输入框
        personalName = (EditText) findViewById(R.id.bill_setting_personal_name);
        // 到本地取得旧值
        personalNameValueSP = SPUtil.INSTANCE.getString("personalNameValue", "");

        // With nothing cached, the field keeps empty text and shows a hint instead.
        if (TextUtils.isEmpty(personalNameValueSP)) {
            personalName.setHint("请填写发票抬头如'个人'");
        } else {
            personalName.setText(personalNameValueSP);

        }

        // 拿到本地公司名
        companyNameValueSP = SPUtil.INSTANCE.getString("companyNameValue", "");
        companyName = (EditText) findViewById(R.id.company_name);
        if (TextUtils.isEmpty(companyNameValueSP)) {
            companyName.setHint("请填写单位名称");
        } else {
            companyName.setText(companyNameValueSP);
        }

        // 拿到纳税人识别码
        String identityCodeValueSP = SPUtil.INSTANCE.getString("identityCodeValue", "");
        identityCode = (EditText) findViewById(R.id.bill_setting_identity_code);
        if (TextUtils.isEmpty(identityCodeValueSP)) {
            identityCode.setHint("请在此填写纳税人识别码");
        } else {
            identityCode.setText(identityCodeValueSP);
        }

        RadioButton personalRadioButton = (RadioButton) findViewById(R.id.bill_setting_personal_cb);
        RadioButton unitRadioButton = (RadioButton) findViewById(R.id.bill_setting_unit_cb);
        // Only the checked kind's fields are visible, and the taxpayer code field is shown only
        // for a company.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.bill_setting_personal_cb) {
                    // 将个人提示设置成可见
                    personalName.setVisibility(View.VISIBLE);
                    // 让单位不可见
                    companyName.setVisibility(View.GONE);


                    if (TextUtils.isEmpty(personalNameValueSP)) {
                        personalName.setHint("请填写发票抬头如'个人'");
                    } else {
                        personalName.setText(personalNameValueSP);
                        personalName.requestFocus();
                        personalName.setSelection(personalNameValueSP.length());
                    }

                    identityCode.setVisibility(View.GONE);
                    // The editor action listener is attached only after the personal option is
                    // checked. Checking it again replaces the listener with an identical one.
                    personalName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            // Send, done, go and next all count as confirming. Other actions
                            // return false, so the keyboard handles them.
                            if (actionId == EditorInfo.IME_ACTION_SEND
                                    || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO
                                    || actionId == EditorInfo.IME_ACTION_NEXT) {

                                // 按下键盘动作键后返回个人抬头并关闭页面
                                String personalNameValue = personalName.getText().toString().trim();
                                // The personal title is cached and returned even when empty; this
                                // path has no length check.
                                SPUtil.INSTANCE.putString("personalNameValue", personalNameValue);
                                setResult(PERSONAL, new Intent().putExtra("personalNameValue",
                                        personalNameValue).putExtra("invoiceType", 2));
                                finish();
                                return true;
                            }
                            return false;
                        }
                    });

                } else if (checkedId == R.id.bill_setting_unit_cb) {
                    personalName.setVisibility(View.GONE);
                    companyName.setVisibility(View.VISIBLE);
                    //edittext获取焦点
                    companyName.requestFocus();
                    if (TextUtils.isEmpty(companyNameValueSP)) {
                        companyName.setHint("请填写单位名称");
                    } else {
                        companyName.setText(companyNameValueSP);
                        // Puts the cursor at the end of the cached name, for example after the 4th
                        // character of a 4-character name.
                        companyName.setSelection(companyNameValueSP.length());
                    }

                    identityCode.setVisibility(View.VISIBLE);
                    // Focus stays on the company name, which was requested above.
                    identityCode.clearFocus();
                }
            }
        });


        Button ensure = (Button) findViewById(R.id.bill_setting_ensure);
        ensure.setOnClickListener(this);

    }

    @Override
    public void onBusinessResponse(String result, int RequestCode) {
        if (RequestCode == 1) {
            /**
             * data,invoiceTitle,invoiceType(2-个人 1-单位),invoiceCode
             */
            XLog.w(TAG, result + "……result");
            // A null result returns early, as does a reply with code 1 but no data or
            // invoiceTitle; the locally cached values are then kept.
            if (result == null) return;
            // Gson maps the reply onto OrderBillInfoBean, and a malformed reply throws here
            // instead of returning.
            OrderBillInfoBean orderBillInfoBean = gson.fromJson(result, OrderBillInfoBean.class);
            if (orderBillInfoBean.code == 1) {
                if (orderBillInfoBean.data == null || orderBillInfoBean.data.invoiceTitle == null) return;
                // Checking a radio button first fires the group listener, which writes the cached
                // value; setting the server title afterward makes the server value win.
                // invoiceType 1 is company and 2 is personal; any other value changes nothing.
                if (orderBillInfoBean.data.invoiceType == 1) {
                    radioGroup.check(R.id.bill_setting_unit_cb);
                    companyName.setText(orderBillInfoBean.data.invoiceTitle);
                    companyName.requestFocus();
                    companyName.setSelection(orderBillInfoBean.data.invoiceTitle.length());

                    identityCode.setText(orderBillInfoBean.data.invoiceCode);
                    identityCode.clearFocus();

                } else if (orderBillInfoBean.data.invoiceType == 2) {
                    radioGroup.check(R.id.bill_setting_personal_cb);
                    personalName.setText(orderBillInfoBean.data.invoiceTitle);
                    personalName.requestFocus();
                    personalName.setSelection(orderBillInfoBean.data.invoiceTitle.length());
                }
            } else {
                // A code other than 1 shows the server's desc message.
                ToastUtil.INSTANCE.toast(orderBillInfoBean.desc);
            }
        }
    }

    @Override
    public void AddListener(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_common_left) {
            animFinish();
            // The keyboard is hidden after animFinish starts closing the screen.
            hintKeyboard();
        } else if (viewId == R.id.bill_setting_ensure) {
            int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
            // With no option checked, getCheckedRadioButtonId returns -1 and tapping confirm does
            // nothing.
            if (checkedRadioButtonId == R.id.bill_setting_personal_cb) {
                String personalNameValue = personalName.getText().toString().trim();
                // 保存到本地sp
                SPUtil.INSTANCE.putString("personalNameValue", personalNameValue);
                // 把内容返回去
                setResult(PERSONAL, new Intent().putExtra("personalNameValue",
                        personalNameValue).putExtra("invoiceType", 2));
                finish();
            } else if (checkedRadioButtonId == R.id.bill_setting_unit_cb) {
                String companyNameValue = companyName.getText().toString().trim();
                String identityCodeValue = this.identityCode.getText().toString().trim();
                // Refused only when both values are empty: a name of "Acme" with an empty code
                // passes, as does a code with no name. A code longer than 20 characters is refused
                // even when a name is given, and 20 or fewer is accepted without further checks.
                if (TextUtils.isEmpty(companyNameValue) &&
                        TextUtils.isEmpty(identityCodeValue)) {
                    ToastUtil.INSTANCE.toast("公司名或者纳税人识别码不能为空");
                } else if (identityCodeValue.length() > 20) {
                    ToastUtil.INSTANCE.toast("纳税人识别号不合法");
                } else {
                    SPUtil.INSTANCE.putString("companyNameValue", companyNameValue);
                    SPUtil.INSTANCE.putString("identityCodeValue", identityCodeValue);

                    setResult(COMPANY, new Intent().putExtra("companyNameValue",
                            companyNameValue).putExtra("identityCodeValue",
                            identityCodeValue).putExtra("invoiceType", 1));
                    finish();
                }
            }
        }
    }

    private void hintKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService
                (Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when an input method is active and the focused view is attached
        // to a window.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Left empty, so this hook sets no result.
     */
    @Override
    public void onKeydown() {

    }

}
