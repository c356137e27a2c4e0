/*
 * Two-step screen. Step one takes a real name and an 18-digit ID card number and submits them
 * through PersonInfoAdd as request type 10. On success, the same layout swaps to a second section
 * where a 6-digit pay password is entered twice and sent through UserPayPasswordEdit as type 1.
 * Both replies reach onBusinessResponse, which branches on the type. Text watchers mirror the two
 * PasswordInputView2 fields into pwd1 and pwd2, and turn the next button on or off. Final success
 * returns result code 101, and also reports 101 through AppJumpUtil when the screen was started
 * with isResult true.
 */
package com.alnorex.manji.ui.userinfo;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.model.UserInfoModel;
import com.alnorex.manji.utils.AppJumpUtil;
import com.alnorex.manji.utils.CommUtil;
import com.kotlin.base.utils.EmptyUtils;
import com.kotlin.base.utils.IDCardUtil;
import com.kotlin.base.utils.ToastUtil;
import com.kotlin.base.widgets.PasswordInputView2;

import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

/*
*实名认证界面
* */
public class RealNameActivity2 extends BaseActivity {

    private ImageView back;
    private Context context;
    private EditText cardId, name;
    private Button next, complect;
    private PasswordInputView2 eText, tv_code;
    /**
     * Mirrors of the two pay-password inputs kept by watcher1 and watcher2; they start empty so
     * the length and equality checks work before anything is typed.
     */
    private String pwd1 = "", pwd2 = "";
    private LinearLayout layout_realneam, layout_paypassword;
    private UserInfoModel model;
    private TextView title;
    private AlertDialog dialog;
    /**
     * Read from the "isResult" intent extra; when true, a successful pay-password reply is also
     * reported through AppJumpUtil with code 101.
     */
    private boolean isResult = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity2_real_name;
    }

    @Override
    public void onKeydown() {

    }

    @Override
    public void initView() {
        context = this;
        model = new UserInfoModel(context);
        // One dialog is made here and reused for both requests; the pay-password call also
        // receives it as an argument.
        dialog = new SpotsDialog(this);
        isResult = getIntent().getBooleanExtra("isResult", false);
        layout_realneam = (LinearLayout) findViewById(R.id.layout_realneam);
        // Starts on the identity section with the pay-password section hidden; only a successful
        // type 10 reply swaps them.
        layout_realneam.setVisibility(View.VISIBLE);
        layout_paypassword = (LinearLayout) findViewById(R.id.layout_paypassword);
        layout_paypassword.setVisibility(View.GONE);
        title = (TextView) findViewById(R.id.tv_title);
        title.setText("实名认证");
        back = (ImageView) findViewById(R.id.iv_back);
        next = (Button) findViewById(R.id.bt_next);
        name = (EditText) findViewById(R.id.et_name);
        name.addTextChangedListener(iNameWatcher);
        cardId = (EditText) findViewById(R.id.et_cardid);
        cardId.addTextChangedListener(iWatcher);
        complect = (Button) findViewById(R.id.bt_complect);
        eText = (PasswordInputView2) findViewById(R.id.et_code1);
        eText.addTextChangedListener(watcher1);
        tv_code = (PasswordInputView2) findViewById(R.id.et_code2);
        tv_code.addTextChangedListener(watcher2);
        setListener();
    }

    public void setListener() {
        back.setOnClickListener(this);
        next.setOnClickListener(this);
        complect.setOnClickListener(this);
    }

    @Override
    public void AddListener(View v) {

        int i = v.getId();
        if (i == R.id.iv_back) {
            CommUtil.changeKeybroad(this, this);
            animFinish();
        } else if (i == R.id.bt_next) {
            // Checks run in order: name present, ID present, ID exactly 18 characters, IDCardUtil
            // accepts it. Example: 17 digits gives the "enter an 18-digit ID" toast and sends
            // nothing.
            if (!TextUtils.isEmpty(name.getText().toString())) {
                if (!TextUtils.isEmpty(cardId.getText().toString())) {
                    if (cardId.getText().toString().length() == 18) {
                        if (IDCardUtil.INSTANCE.validateCard(cardId.getText().toString())) {
                            try {
                                dialog.show();
                                // Sent as request type 10 with the ID type label and four empty
                                // trailing fields; the progress dialog is shown first so the reply
                                // handler can dismiss it.
                                model.PersonInfoAdd(10, this, name.getText().toString(), "身份证", cardId.getText().toString(), "", "", "", "");
                            } catch (NoSuchAlgorithmException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtil.INSTANCE.toast("输入的身份证不合法，请重新输入!");
                        }
                    } else {
                        ToastUtil.INSTANCE.toast("请输入18位身份证号码!");
                    }
                } else {
                    ToastUtil.INSTANCE.toast("身份证号不能为空!");
                }
            } else {
                ToastUtil.INSTANCE.toast("姓名不能为空!");
            }

        } else if (i == R.id.bt_complect) {
            // Example: pwd1 "12345" is rejected here, while "123456" with pwd2 "123465" passes
            // this check and fails the equality check next.
            if (pwd1.length() < 6) {
                ToastUtil.INSTANCE.toast("请输入6位支付密码");
                return;
            }
            if (!pwd1.equals(pwd2)) {
                ToastUtil.INSTANCE.toast("两次输入密码不正确");
                return;
            }
            model.UserPayPasswordEdit(1, this, pwd1, 1, dialog);
        }
    }

    @Override
    public void onBusinessResponse(String result, int type) {
        // Type 1 is the pay-password reply; the dialog is dismissed only if still showing, since
        // the model was also handed this dialog.
        if (type == 1) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            try {
                JSONObject jso = new JSONObject(result);
                int state = jso.getInt("Code");
                if (state == 1) {
                    if (isResult) {
                        AppJumpUtil.getInstance().UserSafetyVerificationResultCode(101);
                    }
                    CommUtil.changeKeybroad(this, this);
                    // The result code is set before finish so the calling screen receives 101.
                    setResult(101);
                    finish();
                } else {
                    ToastUtil.INSTANCE.toast(jso.getString("Desc"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (type == 10) {
            try {
                dialog.dismiss();
                JSONObject jso = new JSONObject(result);
                int state = jso.getInt("Code");
                if (state == 1) {
                    ToastUtil.INSTANCE.toast(jso.getString("Desc"));
                    title.setText("设置安全密码");
                    layout_paypassword.setVisibility(View.VISIBLE);
                    layout_realneam.setVisibility(View.GONE);
                    // Makes the first code input focusable and focuses it, so typing goes straight
                    // into the pay password after the section swap.
                    eText.setFocusable(true);
                    eText.setFocusableInTouchMode(true);
                    eText.requestFocus();
                    eText.requestFocusFromTouch();
                } else {
                    ToastUtil.INSTANCE.toast(jso.getString("Desc"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    TextWatcher watcher1 = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void afterTextChanged(Editable arg0) {
            // Keeps pwd1 equal to the first input's full text after every change, so AddListener
            // reads the value without querying the view.
            pwd1 = arg0.toString();
        }
    };

    TextWatcher watcher2 = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void afterTextChanged(Editable arg0) {
            pwd2 = arg0.toString();
        }
    };

    TextWatcher iWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

        }

        @Override
        public void afterTextChanged(Editable arg0) {
            // Validation runs only at exactly 18 characters; at any other length the button is
            // simply disabled. An invalid 18-character value shows the toast again on each change
            // that keeps the length at 18.
            if (arg0.length() == 18) {
                if (IDCardUtil.INSTANCE.validateCard(cardId.getText().toString())) {
                    if (EmptyUtils.INSTANCE.isNotEmpty(name.getText().toString())) {
                        next.setEnabled(true);
                    } else {
                        next.setEnabled(false);
                    }
                } else {
                    ToastUtil.INSTANCE.toast("输入的身份证不合法，请重新输入!");
                    next.setEnabled(false);
                }
            } else {
                next.setEnabled(false);
            }
        }
    };

    TextWatcher iNameWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void afterTextChanged(Editable arg0) {
            // Tests only that both fields are non-empty, without checking the ID; AddListener
            // re-checks the length and validity before anything is sent.
            next.setEnabled(EmptyUtils.INSTANCE.isNotEmpty(name.getText().toString()) && EmptyUtils.INSTANCE.isNotEmpty(cardId.getText().toString()));
        }
    };
}
