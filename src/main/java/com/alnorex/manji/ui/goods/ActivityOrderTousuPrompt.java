/*
 * Gives two exits from this screen. tv_chakantuidan only finishes it. tv_fanhuishouye closes the
 * activities tracked by ActivityTaskManager, starts MainActivity and then finishes. The screen
 * requests no data, so onBusinessResponse is empty.
 */
package com.alnorex.manji.ui.goods;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.ui.main.MainActivity;
import com.kotlin.base.utils.ActivityTaskManager;

public class ActivityOrderTousuPrompt extends BaseActivity {

    private TextView tv_chakantuidan;
    private TextView tv_fanhuishouye;

    @Override
    public int getLayoutId() {
        return R.layout.order_tousu_chenggong;
    }

    @Override
    public void initView() {
        tv_chakantuidan = (TextView) findViewById(R.id.tv_chakantuidan);
        tv_fanhuishouye = (TextView) findViewById(R.id.tv_fanhuishouye);
        setOnListener();
    }

    private void setOnListener() {
        tv_chakantuidan.setOnClickListener(this);
        tv_fanhuishouye.setOnClickListener(this);
    }

    @Override
    public void onBusinessResponse(String result, int type) {

    }

    @Override
    public void AddListener(View v) {
        int id = v.getId();
        if (id == R.id.tv_chakantuidan) {
            finish();
        } else if (id == R.id.tv_fanhuishouye) {
            // Runs before MainActivity is started, so that launch is not closed along with the
            // tracked activities.
            ActivityTaskManager.INSTANCE.closeAllActivity();
            Intent intent = new Intent(ActivityOrderTousuPrompt.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Left empty, so unlike FeedbackActivity this screen does not close itself from this callback.
     */
    @Override
    public void onKeydown() {

    }
}
