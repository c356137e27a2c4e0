/*
 * Shows a web page under a title bar. initView sets the title from the "title" extra and loads the
 * "url" extra into a WebView with JavaScript and DOM storage on. Both the back icon and the back
 * key close the activity.
 */
package com.alnorex.manji.webview;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseActivity;

/**
 * 带标题栏的网页(排号等)：打开 "url"，标题取 "title"
 */
public class LifeServiceWebViewActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_webview;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        // The activity itself is the click listener for the back icon.
        findViewById(R.id.iv_back).setOnClickListener(this);
        WebView web = findViewById(R.id.web);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        // With a plain WebViewClient set, links open inside this WebView rather than being handed
        // to another app.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void AddListener(View v) {
        // Every click routed here closes the page, not just the back icon.
        finish();
    }

    @Override
    public void onKeydown() {
        // Back closes the activity instead of stepping back through the page history.
        finish();
    }

    @Override
    public void onBusinessResponse(String response, int flag) {
    }
}
