/*
 * Shows the user registration agreement. It sets a fixed title, configures a CustomWebview with a
 * horizontal progress bar, zoom and a JavaScript bridge to this activity, and loads the page from
 * the url extra. The back icon finishes the activity.
 */
package com.alnorex.manji.webview;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.views.CustomWebview;
import com.kotlin.base.ui.activity.BaseTaskManagerActivity;

public class WebviewAgreement extends BaseTaskManagerActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        initview();
    }

    public void initview(){
        TextView tv_title = (TextView)findViewById(R.id.tv_title);
        tv_title.setText("用户注册协议");
        CustomWebview web = (CustomWebview) findViewById(R.id.web_agreement);
        String url = getIntent().getStringExtra("url");
        web.setProgressStyle(CustomWebview.Horizontal);// 设置进度条样式
        web.setBarHeight(8);// 设置进度条高度
        web.setClickable(true);
        web.setUseWideViewPort(true);// 设置webview推荐使用的窗口
        web.setSupportZoom(true);// 设置webview支持缩放
        web.setBuiltInZoomControls(true);// 设置webview是否使用其内置的变焦机制，该机制集合屏幕缩放控件使用，默认是false，显示屏幕缩放控件

        // Exposes this activity to page scripts in the same way WebviewActivity does.
        web.addJavascriptInterface(this);
        web.setCacheMode(WebSettings.LOAD_DEFAULT);// 默认缓存模式
        // Loaded only after all the settings above are applied.
        web.loadUrl(url);
        ImageView iv_back = (ImageView)findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
}
