/*
 * Shows a notice whose title and HTML body arrive as the title and content intent extras, and
 * renders the HTML in a WebView with JavaScript and zoom enabled. The back image and the onKeydown
 * hook both just finish the activity.
 */
package com.alnorex.manji.webview;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseActivity;

public class NoticeWebviewActivity extends BaseActivity{
    private TextView title;
    private String titleStr = "";
    private ImageView back;
    private WebView web;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_webview;
    }

    @Override
    public void onBusinessResponse(String result, int reqType) {

    }

    @SuppressLint("SetJavaScriptEnabled")
	@Override
    public void initView() {
		title = (TextView) findViewById(R.id.tv_title);
		titleStr = getIntent().getStringExtra("title");
		title.setText(titleStr);
		back=(ImageView)findViewById(R.id.iv_back);
		back.setOnClickListener(this);
		
        web = (WebView)findViewById(R.id.web);
        // The initial scale is in percent, so the page opens at half size before overview mode
        // fits it to the screen.
        web.setInitialScale(50);
        WebSettings webSettings = web.getSettings();  
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        
        String htmlString = getIntent().getStringExtra("content");
		// A viewport tag fixing the layout width at 320 is put in front of the body. The result is
		// loaded with a null base URL, so relative links in the content have no page to resolve
		// against.
		StringBuffer temp=new StringBuffer();
		temp.append("<meta name='viewport' content='width=320' />");
		temp.append(htmlString);
		web.loadDataWithBaseURL(null, temp.toString(), "text/html", "UTF-8", null);
		web.setWebChromeClient(new WebChromeClient());
    }

	@Override
	public void AddListener(View v) {
		finish();
	}

	@Override
	public void onKeydown() {
		finish();
	}
}
