/*
 * Confirms a QR-code login. The Ensure button sends the "token" extra through LoginModel as
 * request type 1. onBusinessResponse parses the reply as a BaseResponse<Boolean>. On Code 1 it
 * posts LoginInByScanQrEvent; otherwise it shows the Desc. The screen closes after either outcome,
 * and the back and dismiss views close it without sending anything.
 */
package com.alnorex.manji.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.model.LoginModel;
import com.kotlin.base.bussiness.user.LoginInByScanQrEvent;
import com.kotlin.base.data.protocol.BaseResponse;
import com.kotlin.base.utils.ToastUtil;
import com.kotlin.base.utils.XLog;

import org.greenrobot.eventbus.EventBus;

public class ScanCodeLoginActivity extends BaseActivity {

    private LoginModel model;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_code_login;
    }

    @Override
    public void initView() {
        model = new LoginModel(this);
        ImageView ivBack = findViewById(R.id.back_scan_code_login);
        ivBack.setOnClickListener(this);
        TextView tvTitle = findViewById(R.id.tv_scan_code_login);
        Button ensureButton = findViewById(R.id.ensure_scan_code_login);
        ensureButton.setOnClickListener(this);
        TextView dismiss_tv = findViewById(R.id.dismiss_scan_code_login);
        dismiss_tv.setOnClickListener(this);
    }

    @Override
    public void AddListener(android.view.View view) {
        int id = view.getId();
        if (id == R.id.back_scan_code_login) {
            animFinish();
        } else if (id == R.id.ensure_scan_code_login) {
            // The token is read from the Intent at tap time, and each tap builds its own
            // SpotsDialog for the model to use.
            model.UserLoginQRCode(1, this, getIntent().getStringExtra("token"), new SpotsDialog(this));

        } else if (id == R.id.dismiss_scan_code_login) {
            finish();
        }
    }

    @Override
    public void onBusinessResponse(String result, int types) {
        Gson gson = new Gson();
        // An empty or null reply is ignored, and the screen stays open.
        if (!TextUtils.isEmpty(result)) {
            if (types == 1) {// 扫码登录
                XLog.e(ScanCodeLoginActivity.class.getCanonicalName(), String.format("扫码登录返回结果 %s", result));

                BaseResponse<Boolean> responseBean = gson.fromJson(result, new TypeToken<BaseResponse<Boolean>>() {
                }.getType());

                if (responseBean.getCode() == 1) {
                    ToastUtil.INSTANCE.toast("登录成功");
                    // Other screens learn of the completed login only through this event on the
                    // default EventBus.
                    EventBus.getDefault().post(new LoginInByScanQrEvent());
                } else {
                    ToastUtil.INSTANCE.toast(responseBean.getDesc());

                }
                // Runs for both success and failure, so a rejected login closes the screen right
                // after its Desc toast.
                finish();
            }
        }
    }

    /**
     * Empty, so this hook takes no action on this screen.
     */
    @Override
    public void onKeydown() {
//返回键
    }

}
