/*
 * Wraps a JavaScript-enabled WebView with a thin horizontal progress bar laid over its top edge. A
 * chrome client drives the bar from page progress and passes file-chooser requests to one
 * registered Observer. The remaining methods hand settings and navigation straight to the inner
 * WebView.
 */
package com.alnorex.manji.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 带加载进度条的 WebView 容器。网页的 window.android 对应 addJavascriptInterface 传入的对象，
 * 网页选择文件时交给 Observer 处理
 */
public class CustomWebview extends FrameLayout {
    /** 进度条样式：顶部横条 */
    public static final int Horizontal = 0;

    public interface Observer {
        void observer(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
    }

    private final WebView mWebView;
    private final ProgressBar mProgressBar;
    /**
     * Holds a single observer: addObserver replaces any earlier one, and while it is null the
     * page's file chooser is declined.
     */
    private Observer mObserver;

    @SuppressLint("SetJavaScriptEnabled")
    public CustomWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWebView = new WebView(context);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        // The height is 8 raw pixels, not dp; setBarHeight can change it later.
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, 8, Gravity.TOP));
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar hides once loading reaches 100 and shows again as soon as the next page
                // reports progress, whatever setProgressStyle chose.
                mProgressBar.setVisibility(newProgress >= 100 ? GONE : VISIBLE);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning false lets the WebView cancel the chooser itself. Returning true hands
                // filePathCallback to the observer, which must call onReceiveValue once, even with
                // null, or later chooser requests get no answer.
                if (mObserver == null)
                    return false;
                mObserver.observer(webView, filePathCallback, fileChooserParams);
                return true;
            }
        });
    }

    /** 进度条样式：Horizontal 为顶部横条 */
    public void setProgressStyle(int style) {
        // Only toggles visibility: any value other than Horizontal hides the bar, though page
        // progress may show it again.
        mProgressBar.setVisibility(style == Horizontal ? VISIBLE : GONE);
    }

    public void setBarHeight(int height) {
        // Changes the existing params in place, and requestLayout applies the new height.
        mProgressBar.getLayoutParams().height = height;
        mProgressBar.requestLayout();
    }

    public void setUseWideViewPort(boolean use) {
        mWebView.getSettings().setUseWideViewPort(use);
        // Both settings switch together, so pages with a viewport tag lay out wide and start
        // zoomed out to fit.
        mWebView.getSettings().setLoadWithOverviewMode(use);
    }

    public void setSupportZoom(boolean support) {
        mWebView.getSettings().setSupportZoom(support);
    }

    public void setBuiltInZoomControls(boolean enabled) {
        mWebView.getSettings().setBuiltInZoomControls(enabled);
        // Keeps pinch zoom when enabled while always hiding the on-screen zoom buttons.
        mWebView.getSettings().setDisplayZoomControls(false);
    }

    public void setCacheMode(int mode) {
        mWebView.getSettings().setCacheMode(mode);
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void addJavascriptInterface(Object object) {
        // Each call registers under the same name, so a later object replaces the earlier one for
        // pages loaded afterwards.
        mWebView.addJavascriptInterface(object, "android");
    }

    public void setWebViewClient(WebViewClient client) {
        mWebView.setWebViewClient(client);
    }

    public void addObserver(Observer observer) {
        mObserver = observer;
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    public void goBack() {
        mWebView.goBack();
    }

    /** 支付宝支付成功：刷新页面显示支付后的状态 */
    public void alipayJump(Activity activity) {
        // Reloads whatever page is current rather than loading a specific result URL.
        mWebView.reload();
    }

    /** 微信支付成功：刷新页面显示支付后的状态 */
    public void weixinJump(Activity activity) {
        mWebView.reload();
    }
}
