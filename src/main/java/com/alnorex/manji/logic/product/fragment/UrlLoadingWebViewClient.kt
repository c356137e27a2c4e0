/*
 * Keeps link navigation inside the same WebView: it loads the requested URL itself and returns
 * true, which cancels the default handling of that request.
 */
package com.alnorex.manji.logic.product.fragment

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class UrlLoadingWebViewClient : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        //重定向
        view.loadUrl(request.url.toString())
        return true
    }

}
