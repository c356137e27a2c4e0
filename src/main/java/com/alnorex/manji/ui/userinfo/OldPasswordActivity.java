/*
 * Screen where a signed-in user changes the login password by typing the old password, a new one
 * and a confirmation. Three text watchers enable the submit button only while all three fields
 * hold text. Pressing it runs local checks in updatePwd. If they pass, it shows a progress dialog
 * and asks UserInfoModel to send the change, with this activity as the response listener. The
 * reply lands in onBusinessResponse; on Code 1 it clears the stored session, posts a LoginOut
 * event and opens the login screen. One toggle switches all three fields between masked and plain
 * text together.
 */
package com.alnorex.manji.ui.userinfo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alnorex.manji.R;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.logic.user.activity.UserLoginActivity;
import com.alnorex.manji.model.UserInfoModel;
import com.alnorex.manji.utils.CommUtil;
import com.kotlin.base.bussiness.user.LoginOut;
import com.kotlin.base.bussiness.user.UserRouteUtils;
import com.kotlin.base.common.Constant;
import com.kotlin.base.ui.activity.BaseTaskManagerActivity;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.EmptyUtils;
import com.kotlin.base.utils.SPUtil;
import com.kotlin.base.utils.ToastUtil;

import java.security.NoSuchAlgorithmException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class OldPasswordActivity extends BaseTaskManagerActivity implements IBusinessResponseListener<String>, View.OnClickListener {

    private ImageView back, isShowPwdImg;
    private TextView title, forgetPwd, message;
    private EditText oldPwd, newPwd, suerpwd;
    private UserInfoModel model;
    private Button complect;
    private LinearLayout isShowPwd;
    /**
     * Counts taps on the visibility toggle; an odd value means the text is shown and an even value
     * means it is masked, so the first tap from 0 shows the text.
     */
    private int count = 0;
    private Context context;

    /**
     * Created anew in updatePwd just before each request, and dismissed in onBusinessResponse when
     * the reply arrives.
     */
    private AlertDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_password);

        // Must run after setContentView, because initView looks up every view by id in the
        // inflated layout.
        initView();
    }

    @Override
    public void onBusinessResponse(String result, int type) {
        // The dialog is dismissed before parsing, so it closes for success codes, failure codes
        // and unparsable replies alike; a JSONException is only printed and no toast is shown.
        dialog.dismiss();
        try {
            JSONObject jso = new JSONObject(result);
            int state = jso.getInt("Code");
            // Code 1 means the change was accepted; in both branches the server's "Desc" text is
            // shown to the user.
            if (state == 1) {
                ToastUtil.INSTANCE.toast(jso.getString("Desc"));

                LoginOut loginout = new LoginOut();
                EventBus.getDefault().post(loginout);

                // Empties the stored ID number, session id and bound phone, so the screens that
                // follow see a signed-out user after the password change.
                Constant.INSTANCE.setID_NUMBER("");
                CommonUtil.INSTANCE.setSessionId("","oldPasswordactivity");
                SPUtil.INSTANCE.putString("BindPhone","");

                // Opens the login screen with isExitLogin set to 1, then finishes so the back
                // button cannot return to this form.
                Intent i = new Intent(context, UserLoginActivity.class);
                i.putExtra("isExitLogin", 1);
                startActivity(i);
                finish();
            } else {
                ToastUtil.INSTANCE.toast(jso.getString("Desc"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void initView() {
        // Stored first because UserInfoModel is built from it on the next line, and the login
        // intent later uses it too.
        context = this;
        model = new UserInfoModel(context);
        title = (TextView) findViewById(R.id.tv_title);
        title.setText("修改登录密码");
        back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        oldPwd = (EditText) findViewById(R.id.et_pwd);
        // Touching the old-password field hides the message line, while touching the new or
        // confirm field shows it; returning false lets the EditText still take focus and place the
        // cursor.
        oldPwd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                message.setVisibility(View.GONE);
                return false;
            }
        });
        // Each field gets its own watcher, and all three test the same rule; the changed field is
        // read from the Editable and the other two from their views.
        oldPwd.addTextChangedListener(textWatcher1);
        newPwd = (EditText) findViewById(R.id.et_newpwd);
        newPwd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                message.setVisibility(View.VISIBLE);
                return false;
            }
        });
        newPwd.addTextChangedListener(textWatcher2);
        suerpwd = (EditText) findViewById(R.id.et_suerpwd);
        suerpwd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                message.setVisibility(View.VISIBLE);
                return false;
            }
        });
        suerpwd.addTextChangedListener(textWatcher3);
        complect = (Button) findViewById(R.id.bt_complect);
        complect.setOnClickListener(this);
        forgetPwd = (TextView) findViewById(R.id.bt_forgetpassword);
        forgetPwd.setOnClickListener(this);
        isShowPwd = (LinearLayout) findViewById(R.id.lay_isshowpwd);
        isShowPwd.setOnClickListener(this);
        isShowPwdImg = (ImageView) findViewById(R.id.iv_isshowpwd);
        message = (TextView) findViewById(R.id.tv_message);
    }

    /**
     * 设置按钮
     */
    private void btnOrang() {
        // Enabled, orange look; btnGray is the disabled, gray counterpart, and these two are the
        // only places the watchers change the button.
        complect.setBackgroundResource(R.drawable.btn_selector_orange);
        complect.setTextColor(0xFFFFFFFF);
        complect.setEnabled(true);
    }

    private void btnGray() {
        complect.setBackgroundResource(R.drawable.btn_selector_gray);
        complect.setTextColor(0xFF333333);
        complect.setEnabled(false);
    }

    TextWatcher textWatcher1 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: old "a", new "b", confirm empty gives a gray, disabled button; typing any
            // character into confirm turns it orange.
            if (!EmptyUtils.INSTANCE.isEmpty(s.toString()) && !EmptyUtils.INSTANCE.isEmpty(newPwd.getText().toString()) && !EmptyUtils.INSTANCE.isEmpty(suerpwd.getText().toString())) {
                btnOrang();
            } else {
                btnGray();
            }
        }
    };
    TextWatcher textWatcher2 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!EmptyUtils.INSTANCE.isEmpty(s.toString()) && !EmptyUtils.INSTANCE.isEmpty(suerpwd.getText().toString()) && !EmptyUtils.INSTANCE.isEmpty(oldPwd.getText().toString())) {
                btnOrang();
            } else {
                btnGray();
            }
        }
    };
    TextWatcher textWatcher3 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!EmptyUtils.INSTANCE.isEmpty(s.toString()) && !EmptyUtils.INSTANCE.isEmpty(newPwd.getText().toString()) && !EmptyUtils.INSTANCE.isEmpty(oldPwd.getText().toString())) {
                btnOrang();
            } else {
                btnGray();
            }
        }
    };

    /**
     * Moves the cursor to the end of whichever of the three fields has focus, so the caret sits
     * after the last character once the visibility toggle changes the transformation method.
     */
    private void getFcous() {
        View rootview = getWindow().getDecorView();
        if (rootview.findFocus() == null) {
            return;
        }
        if (rootview.findFocus().getId() == R.id.et_pwd) {//原来的密码
            oldPwd.setSelection(oldPwd.getText().toString().length());
        }
        if (rootview.findFocus().getId() == R.id.et_newpwd) {//新密码
            newPwd.setSelection(newPwd.getText().toString().length());
        }
        if (rootview.findFocus().getId() == R.id.et_suerpwd) {//确认密码
            suerpwd.setSelection(suerpwd.getText().toString().length());
        }
    }

    /**
     * 提交修改
     */
    private void updatePwd(String oldPassword, String newPassword, String confirmPassword) {
        // The checks run in this order: old password present, new present, new matches
        // CommUtil.isPasswordType, new equals confirm, new differs from old. The first failure
        // shows its own toast and nothing is sent.
        if (!TextUtils.isEmpty(oldPassword)) { //原来密码
            if (!TextUtils.isEmpty(newPassword)) {//新密码
                if (CommUtil.isPasswordType(newPassword)) {//正则匹配
                    if (newPassword.equals(confirmPassword)) {
                        // Example: old "abc123" with new and confirm also "abc123" passes every
                        // earlier check, then stops here with the "same as old password" toast.
                        if (!confirmPassword.equals(oldPassword)) {
                            try {
                                dialog = new SpotsDialog(this);
                                dialog.show();
                                // Passes request type 10 and "login" along with the old and new
                                // passwords; the confirmation is only used for the local match
                                // check. A NoSuchAlgorithmException declared by this call is
                                // caught and printed.
                                model.UserPasswordEdit(10, this, "login", oldPassword, newPassword);
                            } catch (NoSuchAlgorithmException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtil.INSTANCE.toast("新密码与原密码相同");
                        }
                    } else {
                        ToastUtil.INSTANCE.toast("两次输入密码不一致!");
                    }
                } else {
                    ToastUtil.INSTANCE.toast("您输入的新密码格式错误");
                }
            } else {
                ToastUtil.INSTANCE.toast("新密码不能为空");
            }
        } else {
            ToastUtil.INSTANCE.toast("原密码不能为空!");
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {//返回
            finish();
            CommUtil.changeKeybroad(this, this);
        } else if (i == R.id.bt_complect) {//完成
            updatePwd(oldPwd.getText().toString(), newPwd.getText().toString(), suerpwd.getText().toString());
        } else if (i == R.id.bt_forgetpassword) {//忘记密码
            // The phone number comes from the "userName" extra of the launching intent; navigation
            // happens only when the route helper returns a non-null Postcard.
            String mobile = getIntent().getStringExtra("userName") ;

            Postcard postcard = UserRouteUtils.INSTANCE.retrievePasswordTypeActivity("", mobile, "", 2);
            if (postcard !=null) {
                postcard.navigation();
            }
        } else if (i == R.id.lay_isshowpwd) {//是否可见
            // The parity of count after the increment picks the state: 1 shows plain text with the
            // show icon, 2 masks again, and so on.
            count++;
            if (count % 2 == 1) {
                isShowPwdImg.setImageResource(R.mipmap.icon_forgetpwd_show);
                oldPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                newPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                suerpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                getFcous();
            } else {
                isShowPwdImg.setImageResource(R.mipmap.icon_forgetpwd_dimiss);
                oldPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                newPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                suerpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                getFcous();
            }
        }
    }
}
