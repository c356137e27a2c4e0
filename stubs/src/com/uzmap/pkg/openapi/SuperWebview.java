/* Stand-in for the APICloud SuperWebview SDK's SuperWebview (not served on Maven Central; the
 * APICloud widget engine isn't here): a plain android WebView that shows the page. The engine's
 * page-side event API is missing, so pages raise no events and events sent to them are dropped. */
package com.uzmap.pkg.openapi;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SuperWebview extends FrameLayout {

    private final WebView webView;
    private final List<Html5EventListener> listeners = new ArrayList<>();

    public SuperWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void start(String url) {
        webView.loadUrl(url);
    }

    public void addHtml5EventListener(Html5EventListener listener) {
        listeners.add(listener);
    }

    public void removeAllHtml5EventListener() {
        listeners.clear();
    }

    public void sendEventToHtml5(String eventName, JSONObject extra) {
    }

    public void windowBack() {
        if (webView.canGoBack()) webView.goBack();
    }

    public void destroy() {
        webView.destroy();
    }
}
