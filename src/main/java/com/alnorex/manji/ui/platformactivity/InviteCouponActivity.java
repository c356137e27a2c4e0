/*
 * Router-registered page with a blank layout that shows a coupon dialog for an invite code.
 * initView keeps the screen on, reads the "code" extra and, only when it is non-empty, asks
 * PlatformModel for the details under action id 1. The reply is parsed into InviteCouponBean. A
 * code of 1 with data present opens an InviteCouponDialog with the condition list and coupon
 * money.
 */
package com.alnorex.manji.ui.platformactivity;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.InviteCouponDialog;
import com.alnorex.manji.entity.InviteCouponBean;
import com.alnorex.manji.model.PlatformModel;
import com.kotlin.base.utils.EmptyUtils;

@Route(path = "/UserCenter/invite_coupon_activity")
public class InviteCouponActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.null_activity;
    }

    @Override
    public void initView() {

        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Assigning flags replaces every flag already set on the window, leaving keep-screen-on as
        // the only one.
        wl.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        wl.alpha = 1.0f;
        window.setAttributes(wl);


        String code = getIntent().getStringExtra("code");
        PlatformModel model = new PlatformModel(this);
        // Without a code no request is sent, and the page stays blank with no dialog.
        if (EmptyUtils.INSTANCE.isNotEmpty(code)) {
            model.NewUserActivitydDetails(1, this, code);
        }

    }

    @Override
    public void AddListener(View mView) {
    }

    @Override
    public void onKeydown() {
    }


    @Override
    public void onBusinessResponse(String result, int mActionId) {
        switch (mActionId) {
            case 1:
                Gson gson = new Gson();
                InviteCouponBean bean = gson.fromJson(result, InviteCouponBean.class);
                // An empty reply makes Gson return null; nothing is shown in that case.
                if (bean != null && bean.getCode() == 1) {
                    // A reply with code 1 but no data shows nothing.
                    if (EmptyUtils.INSTANCE.isNotEmpty(bean.getData())) {
                        new InviteCouponDialog(InviteCouponActivity.this, bean.getData().getCondition(), bean.getData().getCoupon_money()).show();
                    }
                }
                break;
        }
    }
}
