/*
 * Shows the capture layout and finishes on the back control. The result is set to RESULT_CANCELED
 * in onCreate, so a caller receives a cancel and no data.
 */
package com.zbar.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.alnorex.manji.R;

/**
 * 扫码界面. 没有可用的摄像头, 不返回扫码结果: 返回即取消 (RESULT_CANCELED)
 */
public class MipcaActivityCapture extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbar_activity_capture);
        setResult(RESULT_CANCELED);
        findViewById(R.id.capture_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
