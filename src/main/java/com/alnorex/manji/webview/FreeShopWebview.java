package com.alnorex.manji.webview;

/**
 * 自由开店的网页，与 LifeServiceWebViewActivity 相同，只打开传入的 "url"
 */
public class FreeShopWebview extends LifeServiceWebViewActivity {
}
