/*
 * Static notice screen: initView sets the title, fills the mailbox line from the Email extra and
 * wires the back arrow. The arrow and the hardware back key both finish with animation. Server
 * responses are ignored.
 */
package com.alnorex.manji.ui.userinfo;

import android.view.View;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseActivity;

/**
 * Shown after the password reset mail was sent: names the mailbox ("Email" extra) to check.
 */
public class MailboxPasswordActicity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_mailbox_password;
    }

    @Override
    public void onBusinessResponse(String data, int method) {

    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("邮箱找回密码");
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_email)).setText("重置密码邮件已发送至 " + getIntent().getStringExtra("Email") + "，请登录邮箱按提示设置新密码");
    }

    @Override
    public void AddListener(View v) {
        if (v.getId() == R.id.iv_back) {
            animFinish();
        }
    }

    @Override
    public void onKeydown() {
        // The hardware back key does the same as the back arrow.
        animFinish();
    }
}
