/*
 * Shows the message-notification settings screen with a back button and one push toggle. initView
 * sets the toggle from the stored "Istuisong" flag, and each tap on it posts a PushInEventOpen
 * carrying the toggle's new checked state on the default EventBus.
 */
package com.alnorex.manji.ui.setup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseActivity;
import com.kotlin.base.bussiness.push.PushInEventOpen;
import com.kotlin.base.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;

public class MessageSetActivity extends BaseActivity {
    private Context context;
    private TextView title;
    private ImageView back;
    private ToggleButton activityTuisong;

    @Override
    public void onBusinessResponse(String data, int flag) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_set;
    }

    @Override
    public void initView() {
        context = this;
        title = findViewById(R.id.tv_title);
        title.setText("消息提醒设置");
        back = findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        activityTuisong = findViewById(R.id.tb_tuisong);
        // The default of true means the toggle starts checked when the flag has never been stored.
        if (SPUtil.INSTANCE.getBoolean("Istuisong", true)) {
            activityTuisong.setChecked(true);
        } else {
            activityTuisong.setChecked(false);
        }
        activityTuisong.setOnClickListener(this);
    }

    @Override
    public void AddListener(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                animFinish();
                break;
            case R.id.tb_tuisong:
                EventBus.getDefault().post(new PushInEventOpen(activityTuisong.isChecked()));
                break;
        }
    }

    @Override
    public void onKeydown() {
        finish();
    }
}
