/*
 * Shows a dialog-style screen whose title, body and two button labels come from intent extras.
 * "取消" and "确定" are used when a label extra is empty or missing. Both buttons close the screen,
 * and only the confirm button first passes the sureevent string to AppJumpUtil.
 */
package com.alnorex.manji;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.utils.AppJumpUtil;

/**
 * 通用提示弹窗(generalpopups)：标题、内容、取消与确定按钮，确定后打开 sureevent 指向的页面
 */
public class CurrencyActivity extends BaseActivity {
    /**
     * Kept from the intent so the click handler can still read it after initView has returned.
     */
    private String sureEvent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_currency;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_head)).setText(getIntent().getStringExtra("head"));
        ((TextView) findViewById(R.id.tv_contents)).setText(getIntent().getStringExtra("contents"));
        TextView cancel = findViewById(R.id.tv_cancel);
        TextView sure = findViewById(R.id.tv_sure);
        String cancelText = getIntent().getStringExtra("cancel");
        cancel.setText(TextUtils.isEmpty(cancelText) ? "取消" : cancelText);
        String sureText = getIntent().getStringExtra("sure");
        sure.setText(TextUtils.isEmpty(sureText) ? "确定" : sureText);
        sureEvent = getIntent().getStringExtra("sureevent");
        cancel.setOnClickListener(this);
        sure.setOnClickListener(this);
    }

    @Override
    public void AddListener(View v) {
        // If sureevent is empty or absent, confirm does exactly what cancel does: the screen just
        // closes without any jump.
        if (v.getId() == R.id.tv_sure && !TextUtils.isEmpty(sureEvent))
            AppJumpUtil.getInstance().AppJump(sureEvent, this);
        // Runs for every click, so cancel closes at once and confirm closes after any jump it
        // started.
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
