/*
 * Hosts a web page in a CustomWebview with a title bar, handles the page's image-upload requests,
 * and reacts to payment-result broadcasts. onCreate reads the title, type, url and isBack extras,
 * registers a local receiver for the WeChat and Alipay result actions, wires the file-chooser
 * observer and loads the url; onDestroy unregisters the receiver. A file request opens a chooser
 * that offers the gallery and, when a camera app exists, a capture into a fixed file, and
 * onActivityResult hands the picked or captured Uri back to the page. The back key and the close
 * icon both go through chooseIntent.
 */
package com.alnorex.manji.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.logic.order.search.ActivityAllOrderList;
import com.alnorex.manji.ui.takeaway.TakeAwayOrderActivity;
import com.alnorex.manji.views.CustomWebview;
import com.kotlin.base.ui.activity.BaseTaskManagerActivity;
import com.kotlin.base.utils.EmptyUtils;
import com.kotlin.base.utils.XLog;
import com.yancy.gallerypick.utils.AppUtils;

import java.io.File;
import java.io.IOException;

public class WebviewActivity extends BaseTaskManagerActivity implements View.OnClickListener {
    private static final String TAG = WebviewActivity.class.getSimpleName();
    private CustomWebview mLJWebView = null;
    /**
     * Page loaded when the intent has no url extra. The payment-failure dialog reloads this field,
     * not the last page visited, because shouldOverrideUrlLoading's url parameter hides it and
     * never changes it.
     */
    private String url = "http://www.shop.example";
    private String strTitle = "";
    private String typeValue = "";
    private ImageView close;
    private TextView title, tvDismiss;
    /**
     * Any non-empty value makes back finish at once instead of walking back through the web
     * history.
     */
    private String isBack;

    /**
     * Camera target path. createImageFile stores the bare absolute path, and the observer then
     * replaces it with the file: prefixed form that onActivityResult parses as a Uri.
     */
    private String mCameraPhotoPath;
    public static final int INPUT_FILE_REQUEST_CODE = 1;
    /**
     * Callback for the page's current file request. It is cleared after delivery so each request
     * is answered once.
     */
    private ValueCallback<Uri[]> mFilePathCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.alnorex.manji.pay.weixin");
        myIntentFilter.addAction("com.alnorex.manji.pay.alipay");
        //注册广播（应用内广播：支付结果只来自本应用）
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, myIntentFilter);
        strTitle = AppUtils.getAppName(this);
        // Each extra is taken only when it is non-empty, so an empty string keeps the defaults:
        // the app name as title, an empty type and the built-in url.
        try {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
                strTitle = getIntent().getStringExtra("title");
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
                typeValue = getIntent().getStringExtra("type");
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
                url = getIntent().getStringExtra("url");
            }
            if (EmptyUtils.INSTANCE.isNotEmpty(getIntent().getStringExtra("isBack"))) {
                isBack = getIntent().getStringExtra("isBack");
            } else {
                isBack = "";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        RelativeLayout rlTitle = (RelativeLayout) findViewById(R.id.rlTitle);
        // The value 0 shows the title bar and 1 hides it. An absent or empty value shows it, and
        // any other value keeps the visibility set in the layout.
        String navigationtype = getIntent().getStringExtra("navigationtype");
        if (EmptyUtils.INSTANCE.isNotEmpty(navigationtype)) {
            if (navigationtype.equals("0")) {
                rlTitle.setVisibility(View.VISIBLE);
            } else if (navigationtype.equals("1")) {
                rlTitle.setVisibility(View.GONE);
            }
        } else {
            rlTitle.setVisibility(View.VISIBLE);
        }
        close = (ImageView) findViewById(R.id.tv_close);
        close.setOnClickListener(listener);
        title = (TextView) findViewById(R.id.titlestr);
        tvDismiss = (TextView) findViewById(R.id.tv_dismiss);
        tvDismiss.setOnClickListener(this);
        title.setText(strTitle);

        mLJWebView = (CustomWebview) findViewById(R.id.web);
        mLJWebView.setProgressStyle(CustomWebview.Horizontal);// 设置进度条样式
        mLJWebView.setBarHeight(8);// 设置进度条高度
        mLJWebView.setClickable(true);
        mLJWebView.setUseWideViewPort(true);// 设置webview推荐使用的窗口
        mLJWebView.setSupportZoom(true);// 设置webview支持缩放
        mLJWebView.setBuiltInZoomControls(true);// 设置webview是否使用其内置的变焦机制，该机制集合屏幕缩放控件使用，默认是false，显示屏幕缩放控件
        mLJWebView.addJavascriptInterface(this);
        mLJWebView.setCacheMode(WebSettings.LOAD_DEFAULT);// 默认缓存模式

        // webview代理设置
        mLJWebView.setWebViewClient(new WebViewClient() {// 重写WebViewClient，顾名思义，WebClient主要针对一些请求，上传，错误信息的处理
            // Loads every link in this same WebView instead of handing it to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                XLog.i("url-----", url);
                view.loadUrl(url);// 使用当前WebView处理跳转
                return true;// true表示此事件在此处被处理
            }

            public void onPageFinished(WebView view, String url) {// 页面加载完成
                title.setText(view.getTitle() + "");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });

        mLJWebView.addObserver(new CustomWebview.Observer() {
            @Override
            public void observer(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Answers a still-pending earlier request with null before taking the new
                // callback, so the older request is not left waiting.
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = filePathCallback;
                // 给摄像头打开一个意图
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // 判断一下当前手机上有没有摄像头，不然会出现莫名其妙的问题
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                        // PhotoPath gets the bare path set inside createImageFile, before the
                        // file: prefix is added below.
                        takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
                    } catch (Exception ex) {
                        Log.e("WebViewSetting", "Unable to create Image File", ex);
                    }
                    if (photoFile != null) {
                        mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                        System.out.println(mCameraPhotoPath);
                    } else {
                        // Dropping the camera intent when no file could be made leaves only the
                        // gallery in the chooser.
                        takePictureIntent = null;
                    }
                }
                // 弹出相册
                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                contentSelectionIntent.setType("image/*");
                // 放进一个数组当中
                Intent[] intentArray;
                if (takePictureIntent != null) {
                    intentArray = new Intent[]{takePictureIntent};
                    System.out.println(takePictureIntent);
                } else {
                    intentArray = new Intent[0];
                }
                // The gallery intent is the chooser's main target, and the camera intent, if there
                // is one, is added as an extra entry.
                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);
            }
        });


        XLog.w(TAG, url + "……url");
        mLJWebView.loadUrl(url);
    }

    @SuppressLint("SdCardPath")
    @SuppressWarnings("ResultOfMethodCallIgnored")
    private File createImageFile() {
        // Always the same tmp.png in the root of external storage, so each capture overwrites the
        // previous one; a file that already exists is reused.
        final File imageStorageDir = new File(Environment.getExternalStorageDirectory() + "/", "tmp.png");
        mCameraPhotoPath = imageStorageDir.getAbsolutePath();
        if (!imageStorageDir.exists()) {
            try {
                imageStorageDir.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return imageStorageDir;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, and results with no waiting callback, go to the superclass.
        if (requestCode != INPUT_FILE_REQUEST_CODE || mFilePathCallback == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        Uri[] results = null;

        // Check that the response is a good one
        if (resultCode == Activity.RESULT_OK) {
            // With no data intent, the camera wrote to EXTRA_OUTPUT, so the stored camera path is
            // returned. With data, its data string from a gallery pick wins, and the camera path
            // is the fallback. A cancelled or failed result leaves results null.
            if (data == null) {
                // If there is not data, then we may have taken a photo
                if (mCameraPhotoPath != null) {
                    results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                }
            } else {
                String dataString = data.getDataString();
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                } else if (mCameraPhotoPath != null) {
                    results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                }
            }
        }

        // Delivered even when null, so the page learns that the request ended.
        mFilePathCallback.onReceiveValue(results);
        mFilePathCallback = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate, so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Dialog that cannot be cancelled, whose only button reloads url, the page this activity
     * started with.
     */
    private void dialog(String values) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("支付提示");
        builder.setMessage(values);
        builder.setCancelable(false);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                mLJWebView.loadUrl(url);
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    // 广播接受者
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.alnorex.manji.pay.weixin")) {
                // 微信
                int msg = intent.getIntExtra("msg", 2);
                XLog.e("TEST", "进入广播" + msg);
                // 0 means success and hands over to the web view's weixinJump. The codes -1 to -5
                // each get their own message.
                if (msg == 0) {
                    //成功
                    mLJWebView.weixinJump(WebviewActivity.this);
                } else {
                    String values = "";
                    if (msg == -1) {
                        values = "普通错误类型";
                    } else if (msg == -2) {
                        values = "点击取消并返回";
                    } else if (msg == -3) {
                        values = "发送失败";
                    } else if (msg == -4) {
                        values = "授权失败";
                    } else if (msg == -5) {
                        values = "微信不支持";
                    } else {
                        values = "支付异常";
                    }
                    dialog(values);
                }

            } else if (action.equals("com.alnorex.manji.pay.alipay")) {
                // 支付宝
                String msg = intent.getStringExtra("msg");
                XLog.e("TEST", "进入广播" + msg);
                // 9000 means success and goes to alipayJump. 8000, 4000, 5000, 6001 and 6002 get
                // their own messages, and anything else gets the generic one.
                if (msg.equals("9000")) {
                    mLJWebView.alipayJump(WebviewActivity.this);
                } else {
                    String values = "";
                    if (msg.equals("8000")) {
                        values = "正在处理中";
                    } else if (msg.equals("4000")) {
                        values = "订单支付失败";
                    } else if (msg.equals("5000")) {
                        values = "重复请求";
                    } else if (msg.equals("6001")) {
                        values = "中途取消";
                    } else if (msg.equals("6002")) {
                        values = "网络连接出错";
                    } else {
                        values = "支付异常";
                    }
                    dialog(values);
                }
            }

        }
    };

    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            chooseIntent();
        }
    };

    /**
     * A type of goods opens the full order list, and takeaway opens the takeaway orders with type
     * 0; both pass from=pay and finish this page. With no type, a non-empty isBack finishes at
     * once. Otherwise it steps back in the web history and shows the dismiss text, finishing only
     * when there is no history left.
     */
    private void chooseIntent() {
        if (!TextUtils.isEmpty(typeValue)) {
            if (typeValue.equals("goods")) {
                Intent orderListIntent = new Intent(this, ActivityAllOrderList.class);
                orderListIntent.putExtra("from", "pay");
                startActivity(orderListIntent);
                finish();
            } else if (typeValue.equals("takeaway")) {
                Intent takeAwayIntent = new Intent(this, TakeAwayOrderActivity.class);
                takeAwayIntent.putExtra("type", 0);
                takeAwayIntent.putExtra("from", "pay");
                startActivity(takeAwayIntent);
                finish();
            }
        } else {
            if (EmptyUtils.INSTANCE.isNotEmpty(isBack)) {
                finish();
            } else {
                if (mLJWebView.canGoBack()) {
                    mLJWebView.goBack();// 返回前一个页面
                    tvDismiss.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consumes the back key so that chooseIntent decides what happens instead of the default
        // finish.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            chooseIntent();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only tvDismiss uses this listener, and it leaves at once whatever the web history holds.
     */
    @Override
    public void onClick(View view) {
        finish();
    }
}
