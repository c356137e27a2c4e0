/*
 * Shows a web page in a WebView, starting from the URL in the "url" extra, and lets that page
 * drive native features through a JavaScript bridge. Session cookies and the sessionId and userId
 * sessionStorage entries go only to URLs that CommonUtil.isOwnUrl accepts. Other http links open
 * in an external app, while accepted and blob links load in place. Page script calls
 * window.android.clickOnAndroid with a JSON command whose "action" selects a native step, such as
 * login, shop chat, payment, sharing, dialing or choosing an address. Many of these steps finish
 * later in onActivityResult, onRequestPermissionsResult or the AndPermission callbacks, using
 * fields filled by the earlier call, such as mobile, telephone, shopId, goodsjson and
 * navigationData.
 */
package com.alnorex.manji.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocationClient;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.alnorex.manji.R;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.dialog.CusOrderDialog;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.GoodsOrderNotify;
import com.alnorex.manji.entity.IsCheckLoginBean;
import com.alnorex.manji.entity.SaveAddressBody;
import com.alnorex.manji.entity.ShareBean;
import com.alnorex.manji.entity.ShopContactBean;
import com.alnorex.manji.event.CartNumModifyEvent;
import com.alnorex.manji.event.ReLoadWeb;
import com.alnorex.manji.logic.order.search.ActivityAllOrderList;
import com.alnorex.manji.logic.user.activity.UserLoginActivity;
import com.alnorex.manji.model.LoginModel;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.ui.shopcare.GoodsHarvestAddressActivity;
import com.alnorex.manji.ui.takeaway.TakeAwayOrderActivity;
import com.alnorex.manji.utils.AppJumpUtil;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.utils.PayUtils;
import com.kotlin.base.bussiness.chat.ChatInEventLogin;
import com.kotlin.base.bussiness.chat.ChatRouteUtils;
import com.kotlin.base.bussiness.share.ShareRouterUtils;
import com.kotlin.base.bussiness.user.UserRouteUtils;
import com.kotlin.base.data.protocol.customer.UserLoginData;
import com.kotlin.base.event.LoginEvent;
import com.kotlin.base.router.RouteOrderUtils;
import com.kotlin.base.router.RouteUserUtils;
import com.kotlin.base.ui.activity.BaseTaskManagerFragmentAct;
import com.kotlin.base.utils.AppUtil;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.EmptyUtils;
import com.kotlin.base.utils.GlideUtils;
import com.kotlin.base.utils.SPUtil;
import com.kotlin.base.utils.ToastUtil;
import com.kotlin.base.utils.XLog;
import com.quavivel.map.AmapUtils;
import com.permission.AndPermission;
import com.permission.PermissionNo;
import com.permission.PermissionYes;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生活服务h5页面
 */
@Route(path = "/common/web_activity")
public class NoTitleWebViewActivity extends BaseTaskManagerFragmentAct implements View.OnClickListener {

    private final String TAG = "TEST";
    /**
     * Request code for the image chooser built in takePhone; onActivityResult hands its result to
     * mFilePathCallback.
     */
    public static final int INPUT_FILE_REQUEST_CODE = 1;
    /**
     * Request code for the pickers started by the openFileChooser overloads; onActivityResult
     * hands their result to mUploadMessage.
     */
    private static final int FILECHOOSER_RESULTCODE = 2;
    private WebView webView;
    private ProgressBar progressbar;
    /**
     * Starts as the "url" extra and is replaced by each in-site link that shouldOverrideUrlLoading
     * loads; go() reloads whatever it holds last.
     */
    private String strUrl = "";
    /**
     * Set once from the launch URL, so onResume and reLoadUrl refresh cookies for the first page
     * rather than for later links.
     */
    private String cookieUrl = "";
    private ImageView back;
    private TextView title;
    private Context context;
    /**
     * Pending callback from the openFileChooser overloads; onActivityResult answers it once with
     * one Uri or null, then clears it.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser; it is answered exactly once, either in
     * onActivityResult or with an empty array when permissions are refused.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Camera output location: createImageFile stores a bare absolute path, then takePhone prefixes
     * "file:" so onActivityResult can parse it into a Uri.
     */
    private String mCameraPhotoPath;
    /**
     * URLs in load order, seeded with the launch URL; the title-bar helpers read its last entry.
     */
    private ArrayList<String> loadHistoryUrls = new ArrayList<>();
    private RelativeLayout rlTitle;
    private Gson gson;
    private MyGoodsModel model;
    private AlertDialog dialog;
    /**
     * Stays -1 until a contact_shop command supplies a shopId; both the chat routes and the type
     * 10 shop-contact request use it.
     */
    private int shopId = -1;
    private CusOrderDialog.Builder builder;
    private String mobile;
    private JSONObject navigationData;  //公共设置导航栏本地数据
    private TextView tvRight;
    private ImageView ivRight;
    private String navigationType = "0";    //导航栏样式（0公共样式，1隐藏样式）
    /**
     * Result Intent from the address picker (request 1000), stored so saveAddressInfo can read its
     * extras.
     */
    private Intent data;
    private LoginModel loginModel;
    /**
     * Replaced by the "tel" value of each callphone command; getTelYes dials whatever it holds.
     */
    private String telephone = "4000000000";
    private TextView tvClose;
    /**
     * Reset at the start of every contact_shop command and filled only when that command carries
     * "goods"; a non-empty value makes both chat routes include the goods.
     */
    private String goodsjson = "";
    /**
     * May be null; it is attached to the WebView in onCreate and stopped in onDestroy.
     */
    AMapLocationClient locationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_service_web_view);
        context = this;
        model = new MyGoodsModel(context);
        loginModel = new LoginModel(context);
        dialog = new SpotsDialog(context);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_top);
        progressbar = (ProgressBar) findViewById(R.id.pg_progressbar);
        ivRight = (ImageView) findViewById(R.id.iv_rightImg);
        tvRight = (TextView) findViewById(R.id.right_txt);
        tvClose = (TextView) findViewById(R.id.tv_close);
        tvClose.setOnClickListener(this);

        webView = (WebView) findViewById(R.id.webView);
        // The assistant location service is bound to this WebView only when AmapUtils returns a
        // client.
        locationClient = AmapUtils.INSTANCE.getLocationClient();
        if (locationClient!=null)locationClient.startAssistantLocation(webView);
        title = (TextView) findViewById(R.id.tv_title);
        back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        // cookieUrl keeps this launch URL even after strUrl moves on to later links.
        strUrl = getIntent().getStringExtra("url");
        cookieUrl = strUrl;
        // "0" or a missing extra shows the title bar, "1" hides it, an empty value shows it, and
        // any other value leaves the layout's own visibility.
        if (getIntent().hasExtra("navigationType")) {
            navigationType = getIntent().getStringExtra("navigationType");
        } else {
            navigationType = "0";
        }
        if (EmptyUtils.INSTANCE.isNotEmpty(navigationType)) {
            if (navigationType.equals("0")) {
                rlTitle.setVisibility(View.VISIBLE);
            } else if (navigationType.equals("1")) {
                rlTitle.setVisibility(View.GONE);
            }
        } else {
            rlTitle.setVisibility(View.VISIBLE);
        }
        gson = new Gson();
        // The history always begins with exactly the launch URL, so the back-title logic has a
        // base entry.
        loadHistoryUrls.clear();
        loadHistoryUrls.add(strUrl);
        XLog.i("strUrl", strUrl);
        // Cookies are written before the first loadUrl so the first request already carries the
        // session for accepted URLs.
        setCookie(strUrl);
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setAllowContentAccess(true);
        mWebSettings.setBlockNetworkImage(false);
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setUseWideViewPort(true);
        //缩放至屏幕的大小
        mWebSettings.setLoadWithOverviewMode(true);
        // The bridge is registered before any page loads, so scripts on the first page can already
        // call window.android.
        addJavascriptInterface(this);
        webView.setWebChromeClient(mWebChromeClient);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Routing order matters: an http link rejected by isOwnUrl goes to an external app
                // first; other http links and blob links load here and are appended to history.
                // Anything else, such as a tel: link, matches neither branch.
                if (!TextUtils.isEmpty(url) && url.startsWith("http") && !CommonUtil.INSTANCE.isOwnUrl(url)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));//外站网页交给浏览器，不带原生接口和会话
                } else if (!TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("blob"))) {
                    strUrl = url;
                    view.loadUrl(url);
                    loadHistoryUrls.add(url);
                }
                // Returning true for every URL means the WebView never navigates on its own, so an
                // unmatched scheme is simply dropped.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String urls) {
                // This runs after every page load; browseType is written on all pages, but
                // sessionId and userId only on pages that isOwnUrl accepts, the same rule
                // setCookie follows.
                saveSessionStorage("browseType", "MJBuyerClient");
                if (CommonUtil.INSTANCE.isOwnUrl(urls)) {//会话只交给自家网页
                    saveSessionStorage("sessionId", CommonUtil.INSTANCE.getSessionId());
                    saveSessionStorage("userId", SPUtil.INSTANCE.getString("userId"));
                }
                // 动态获取头部标题
                title.setText("" + view.getTitle());
                // The close button appears once the view has back history and is not hidden again
                // here.
                if (webView.canGoBack()) {
                    tvClose.setVisibility(View.VISIBLE);
                }
                try {
                    // Applies the button settings from the latest add_navigation_bar_button
                    // command: is_text 1 shows a text button, 0 shows an image button, 2 hides
                    // both, and other values change nothing. A missing key throws JSONException,
                    // which leaves the views as they were.
                    if (EmptyUtils.INSTANCE.isNotEmpty(navigationData)) {
                        int isText = navigationData.getInt("is_text"); //0图片，1 文字
                        if (isText == 1) {
                            final String url = navigationData.getString("url");
                            String title = navigationData.getString("title");
                            if (EmptyUtils.INSTANCE.isNotEmpty(title)) {
                                tvRight.setText(title);
                                tvRight.setVisibility(View.VISIBLE);
                            }
                            // Each page load sets a new listener that captures this load's "url";
                            // AppJumpUtil decides where the tap goes.
                            tvRight.setOnClickListener(v -> AppJumpUtil.getInstance().AppJump(url));
                        } else if (isText == 0) {
                            final String url = navigationData.getString("url");
                            String imageUrl = navigationData.getString("image_url");
                            if (EmptyUtils.INSTANCE.isNotEmpty(imageUrl)) {
                                // ic_default is shown while the image loads and also if it fails.
                                GlideUtils.INSTANCE.display(context, imageUrl, ivRight, R.drawable.ic_default, R.drawable.ic_default);
                                ivRight.setVisibility(View.VISIBLE);
                            }
                            ivRight.setOnClickListener(v -> AppJumpUtil.getInstance().AppJump(url));
                        }else if(isText == 2){
                            tvRight.setVisibility(View.GONE);
                            ivRight.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Loads the launch URL only after cookies, settings, the bridge and both clients are in
        // place.
        webView.loadUrl(strUrl);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cookies are rewritten on each resume so they carry the current session id, which may
        // have changed while another activity was in front.
        setCookie(cookieUrl);
    }

    private void setCookie(String strUrl) {
        // The whole method does nothing for URLs that isOwnUrl rejects, so no cookies are set for
        // them.
        if (!CommonUtil.INSTANCE.isOwnUrl(strUrl)) return;//会话只交给自家网页
        CookieManager cookieManager = CookieManager.getInstance();

        cookieManager.setCookie(strUrl, "browseType=" + "MJBuyerClient");
        cookieManager.setCookie(strUrl, "sessionId=" + CommonUtil.INSTANCE.getSessionId());
        cookieManager.setCookie(strUrl, "userId=" + SPUtil.INSTANCE.getString("userId"));
        // Below API 21, cookies are only persisted after a CookieSyncManager is created and
        // synced; from API 21 on, CookieManager handles this itself.
        if (Build.VERSION.SDK_INT < 21) {//5.0以下版本
            CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(this);
            cookieSyncManager.sync();
        }
    }

    private void saveSessionStorage(final String key, final String value){
        // On API 19 and later, the plain setItem script runs through evaluateJavascript, with no
        // reload and no result callback.
        final String str = "window.sessionStorage.setItem('"+ key +"','"+ value +"');";
        // 由于js代码的特殊符号
        final String strUrl ="javascript:(function({\n" +
                "                    var sessionStorage = window.sessionStorage;\n" +
                "                    sessionStorage.setItem('"+key+"','\" + "+value+" + \"')\n" +
                "                })()";
        if (Build.VERSION.SDK_INT >= 19) {
            webView.evaluateJavascript(str, null);
        }else {
            // Before API 19, a javascript: URL is loaded and the page is then reloaded.
            webView.loadUrl(strUrl);
            webView.reload();
        }
    }

    /**
     * 选择新地址后返回网页
     */
    private void saveAddressInfo(){
        // Returns at once if no address result Intent has been stored.
        if (EmptyUtils.INSTANCE.isEmpty(data)) return ;
        SaveAddressBody body = new SaveAddressBody();
        body.setUserName(data.getStringExtra("name"));
        body.setPostalCode(data.getStringExtra("code"));
        String area = data.getStringExtra("area");
        // area is split on commas: the first three parts become province, city and county, and any
        // further parts are ignored. For example, "A,B" sets province A and city B and leaves
        // county unset. An area without a comma sets none of the three.
        if (EmptyUtils.INSTANCE.isNotEmpty(area)&&area.contains(",")){
            String[] split = area.split(",");
            for (int i = 0; i < split.length; i++) {
                if (i==0){
                    body.setProvinceName(split[0]);
                }else if (i==1){
                    body.setCityName(split[1]);
                }else if (i==2){
                    body.setCountyName(split[2]);
                }
            }
        }
        body.setDetailInfo(data.getStringExtra("address"));
        body.setTelNumber(data.getStringExtra("mobile"));
        // distributionId defaults to 0, so a missing id is sent as the string "0".
        body.setMjAddressId(data.getIntExtra("distributionId", 0) + "");
        body.setNationalCode(data.getStringExtra("areaCode"));
        // 转义为JS字符串字面量，避免地址中的引号破坏脚本
        final String quotedBody = JSONObject.quote(gson.toJson(body));
        // The page's global chooseAddressComplete receives the body as one quoted string, not as
        // an object, so the page must parse it.
        final String str ="window.chooseAddressComplete("+quotedBody+");";
        final String strUrl ="javascript:(function({\n" +
                "                    var chooseAddress = window.chooseAddressComplete;\n" +
                "                    chooseAddress("+quotedBody+")\n" +
                "                })()";
        if (Build.VERSION.SDK_INT >= 19) {
            // Posted to the WebView's queue, so the script runs after onActivityResult has
            // returned.
            webView.post(() -> webView.evaluateJavascript(str, s -> {
                XLog.i(TAG, s);
            }));
        }else {
            webView.post(() -> {
                webView.loadUrl(strUrl);
                webView.reload();
            });
        }
    }

    /**
     * 根据链接判断是否显示标题
     *
     * @param url
     */
    private void setTitleShowState(String url) {
        // Appends the URL to the history, then hides the title bar when its first 26 characters
        // equal the fixed prefix literal (which is 26 characters long) and shows it otherwise. Any
        // URL shorter than 26 characters hides the bar.
        loadHistoryUrls.add(url);
        if (url.length() >= 26) {
            String substring = url.substring(0, 26);
            if (substring.equals("http://life.maker.example/")) {
                rlTitle.setVisibility(View.GONE);
            } else {
                rlTitle.setVisibility(View.VISIBLE);
            }
        } else {
            rlTitle.setVisibility(View.GONE);
        }
    }


    public void go() {
        // Reloads the latest in-site URL; it is kept in strUrl by shouldOverrideUrlLoading.
        webView.loadUrl(strUrl);
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @SuppressLint("SdCardPath")
    private File createImageFile() {
        // Every capture uses the same tmp.png in the root of external storage, so each new photo
        // replaces the previous one.
        File file = new File(Environment.getExternalStorageDirectory() + "/", "tmp.png");
        mCameraPhotoPath = file.getAbsolutePath();
        // A failure in createNewFile is only printed, and the File is still returned, so takePhone
        // goes on to use it.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * 获取拍照和文件权限
     */
    public void getPermission() {
        // Only if all three permissions are already granted does it go straight to takePhone.
        // Otherwise it requests them with code 101, and onRequestPermissionsResult either calls
        // takePhone or answers mFilePathCallback with an empty array.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            takePhone();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 101);
        }
    }

    private void takePhone() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera intent points its EXTRA_OUTPUT at the temporary file, so the photo is written
        // there instead of being returned in the result Intent.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
                takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
            } catch (Exception ex) {
                // Error occurred while creating the File
                Log.e("WebViewSetting", "Unable to create Image File", ex);

            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // This "file:" form of the path is what onActivityResult parses when the camera
                // returns no data Intent.
                mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                System.out.println(mCameraPhotoPath);
            } else {
                takePictureIntent = null;
            }
        }
        // The image picker is the chooser's main intent, and the camera intent, if any, is offered
        // beside it through EXTRA_INITIAL_INTENTS.
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent[] intentArray;
        if (takePictureIntent != null) {
            intentArray = new Intent[]{takePictureIntent};
            System.out.println(takePictureIntent);
        } else {
            intentArray = new Intent[0];
        }
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
        // The result comes back in onActivityResult under INPUT_FILE_REQUEST_CODE.
        startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);
    }

    /**
     * Handles two chained request types. Type 9 is the login check started by contact_shop when
     * the shop has no imAcount. On success it starts the type 10 shop-contact lookup, which then
     * opens the chat.
     */
    IBusinessResponseListener responseListener = new IBusinessResponseListener<String>() {
        @Override
        public void onBusinessResponse(String result, int type) {
            XLog.d("TEST", "网络请求回调 " + result);
            switch (type) {
                case 9: {
                    try {
                        IsCheckLoginBean loginBean = gson.fromJson(result, IsCheckLoginBean.class);
                        // Code 1 first posts a chat login event, but only when both QC_Account and
                        // QC_Sign are present, and then requests the shop contact for shopId. Code
                        // 101 clears the session id and opens the login screen. Any other code
                        // does nothing.
                        if (loginBean.getCode() == 1) {
                            if (loginBean.getData() != null) {
                                if (EmptyUtils.INSTANCE.isNotEmpty(loginBean.getData().getQC_Account()) && EmptyUtils.INSTANCE.isNotEmpty(loginBean.getData().getQC_Sign())) {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("account", loginBean.getData().getQC_Account());
                                    map.put("sign", loginBean.getData().getQC_Sign());
                                    map.put("yx_account", loginBean.getData().getWy_account());
                                    map.put("yx_token", loginBean.getData().getWy_sign());
                                    EventBus.getDefault().post(new ChatInEventLogin(map));
                                }
                            }
                            model.ShopContact(10, responseListener, shopId, dialog);
                        } else if (loginBean.getCode() == 101) {
                            CommonUtil.INSTANCE.setSessionId("", "WEBVIEW1");
                            startActivity(new Intent(context,UserLoginActivity.class));
                        }

                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
                break;
                case 10: {
                    // The chat opens only when the code is 1, data exists and its alias is
                    // non-empty. A goods card is included when goodsjson is set. Any code other
                    // than 1 shows a toast instead.
                    ShopContactBean datas = gson.fromJson(result, ShopContactBean.class);
                    if (datas.getCode() == 1) {
                        if (datas.getData() == null) {
                            return;
                        }
                        String userId = datas.getData().getAlias();
                        if (TextUtils.isEmpty(userId)) {
                            return;
                        }
                        if (EmptyUtils.INSTANCE.isNotEmpty(goodsjson)) {
                            Postcard pa = ChatRouteUtils.INSTANCE.chatPageActivity(datas.getData().getQQAcount(), datas.getData().getName(), shopId, true, goodsjson, 1);
                            if (pa != null) pa.navigation();
                        } else {
                            Postcard pa = ChatRouteUtils.INSTANCE.chatPageActivity(datas.getData().getQQAcount(), datas.getData().getName(), shopId, 1);
                            if (pa != null) pa.navigation();
                        }
                    } else {
                        ToastUtil.INSTANCE.toast("暂无此商家联系方式!");
                    }
                }
                break;
            }
        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        // At 100 the bar is hidden; any lower value shows it again with that progress, so a new
        // load brings it back.
        public void onProgressChanged(WebView view, int newProgress) {
            //更新进度条
            if (newProgress == 100) {
                progressbar.setVisibility(View.GONE);
            } else {
                progressbar.setVisibility(View.VISIBLE);
                progressbar.setProgress(newProgress);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Any callback still pending is answered with null before being replaced, so at most
            // one chooser request is open at a time.
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
            }
            mFilePathCallback = filePathCallback;
            getPermission();
            // Returning true tells the WebView this activity will answer filePathCallback, which
            // happens in onActivityResult or onRequestPermissionsResult.
            return true;
        }

        // 旧版WebView的文件选择回调
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            // Older WebView versions call these openFileChooser overloads by name instead of
            // onShowFileChooser. Each overload stores the callback and opens an image picker under
            // FILECHOOSER_RESULTCODE; acceptType and capture are ignored.
            Log.d("TEST", "openFileChooser1");
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILECHOOSER_RESULTCODE);

        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            Log.d("TEST", "openFileChooser2");
            mUploadMessage = uploadMsg;
            Intent i = new Intent(
                    Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(
                    Intent.createChooser(i, "Image Chooser"),
                    FILECHOOSER_RESULTCODE);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            Log.d("TEST", "openFileChooser3");
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILECHOOSER_RESULTCODE);
        }

    };

    public void addJavascriptInterface(final Activity activity) {
        // 网页通过 window.android.clickOnAndroid(json) 调用原生功能
        class JsObject {
            /**
             * Page script calls this method on the WebView's background bridge thread, which is
             * why the view-touching branches post to the view or use runOnUiThread.
             */
            @JavascriptInterface
            public String clickOnAndroid(String jsonString) {
                // Most actions read their arguments from a JSON string in "data", parsed by
                // getJsonObject. Malformed input or a missing key throws JSONException, which is
                // caught at the end, so the action simply does not happen.
                XLog.d("TEST", "JS回调 " + jsonString);
                try {
                    JSONObject object = new JSONObject(jsonString);
                    if (object.getString("action").equals("close")) {
                        activity.finish();
                    } else if ("login".equals(object.getString("action"))) {
                        RouteUserUtils.INSTANCE.loginActivity("", 5, "").navigation();
                    } else if (object.getString("action").equals("back")) {   //调用上一页
                        onBackPressed();
                    } else if (object.getString("action").equals("login")) {   //用户登录
                        RouteUserUtils.INSTANCE.loginActivity("", 5, "").navigation();
                    } else if (object.getString("action").equals("order_details")) {//查看订单详情
                        // order_details needs data.orderNo and opens the order-detail route with
                        // it.
                        JSONObject jsonObject = getJsonObject(object);
                        RouteOrderUtils.INSTANCE.orderDetailActivity(jsonObject.getString("orderNo"), "").navigation();
                    }else if (object.getString("action").equals("contact_shop")) {   //联系商家客服
                        // contact_shop needs data.shop as a JSON string and does nothing without
                        // it. If the shop has imAcount, the chat opens directly when a session id
                        // exists; otherwise login opens. If the shop has no imAcount, a logged-in
                        // user goes through the type 9 and type 10 requests in responseListener.
                        goodsjson = "";
                        JSONObject jsonObject = getJsonObject(object);
                        if (jsonObject.has("shop")) {
                            String shop = jsonObject.getString("shop");
                            JSONObject jsonShop = new JSONObject(shop);
                            String shopName = "";
                            String sessionID = CommonUtil.INSTANCE.getSessionId();
                            if (jsonObject.has("goods")) {
                                goodsjson = jsonObject.getString("goods");
                            }
                            if (jsonShop.has("imAcount")) {
                                String account = jsonShop.getString("imAcount");
                                if (jsonShop.has("shopName")) {
                                    shopName = jsonShop.getString("shopName");
                                }
                                if (jsonShop.has("shopId")) {
                                    // shopId arrives as a string and stays in the field for the
                                    // later type 10 lookup, even when this command ends up on the
                                    // login screen.
                                    shopId = Integer.valueOf(jsonShop.getString("shopId"));
                                }
                                String shopUrl = "";
                                if (jsonShop.has("shopUrl")) {
                                    shopUrl = jsonShop.getString("shopUrl");
                                }
                                if (EmptyUtils.INSTANCE.isNotEmpty(sessionID)) {
                                    if (EmptyUtils.INSTANCE.isNotEmpty(goodsjson)) {
                                        Postcard postcard = ChatRouteUtils.INSTANCE.chatPageActivity(account, shopName, shopId, true, goodsjson, 1, shopUrl);
                                        if (postcard != null) postcard.navigation();
                                    } else {
                                        Postcard postcard = ChatRouteUtils.INSTANCE.chatPageActivity(account, shopName, shopId, 1);
                                        if (postcard != null) postcard.navigation();
                                    }
                                } else {
                                    RouteUserUtils.INSTANCE.loginActivity("", 0, "").navigation();
                                }
                            } else {
                                if (EmptyUtils.INSTANCE.isNotEmpty(sessionID)) {
                                    loginModel.IsCheckLogin(9, responseListener);
                                } else {
                                    RouteUserUtils.INSTANCE.loginActivity("", 0, "").navigation();
                                }
                            }
                        }
                    } else if (object.getString("action").equals("mobile")) {   //拨打电话
                        // The number is kept in a field because, when permission has to be
                        // requested first, getLocationYes (code 100) dials it later.
                        mobile = object.getString("mobile");
                        if (AndPermission.hasPermission(NoTitleWebViewActivity.this, Manifest.permission.CALL_PHONE)) {
                            //用户已经同意了 CALL_PHONE 权限
                            builder = new CusOrderDialog.Builder(context);
                            // With permission already granted, a confirm dialog shows the number,
                            // and "呼叫" places an ACTION_CALL before dismissing.
                            builder.setTitle(mobile)
                                    .setNegativeButton("取消", (dialogInterface, which) -> dialogInterface.dismiss());
                            builder.setPositiveButton("呼叫", (dialogInterface, which) -> {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + mobile));
                                startActivity(intent);
                                dialogInterface.dismiss();

                            });
                            builder.create().show();
                        } else {
                            //do requestPermission
                            AndPermission.with(NoTitleWebViewActivity.this).requestCode(100).permission(Manifest.permission.CALL_PHONE).send();

                        }
                    } else if (object.getString("action").equals("general_links")) {//公共跳转链接
                        JSONObject jsonObject = getJsonObject(object);
                        String url = jsonObject.getString("url");
                        // general_links passes data.url together with this activity to
                        // AppJumpUtil.
                        AppJumpUtil.getInstance().AppJump(url, activity);

                    } else if (object.getString("action").equals("add_navigation_bar_button")) {//公共设置导航栏
                        // Only stores the settings; they are applied in onPageFinished of the next
                        // page load.
                        navigationData = getJsonObject(object);
                    } else if (object.getString("action").equals("share")) {
                        // share expects "data" to be ShareBean JSON, which Gson maps before
                        // CommUtil shows the share UI.
                        String share = object.getString("data");
                        ShareBean bean = gson.fromJson(share, ShareBean.class);
                        CommUtil.showShare(activity, bean);
                    } else if (object.getString("action").equals("pay")) {  //支付
                        JSONObject payObj = getJsonObject(object);
                        // paytype "weixin" passes the whole paydata object, while "alibaba" passes
                        // only paydata.SignUrl; any other paytype is ignored.
                        if (payObj.getString("paytype").equals("weixin")) {
                            JSONObject data = payObj.getJSONObject("paydata");
                            PayUtils.wechatPay(activity, data);
                        } else if (payObj.getString("paytype").equals("alibaba")) {
                            PayUtils.aliPay(payObj.getJSONObject("paydata").getString("SignUrl"), activity);
                        }
                    } else if (object.getString("action").equals("showmsg")) {
                        // eventType "1" shows a toast. "2" opens the login screen with eventData
                        // and finishes. "4" finishes or goes to an order list. "8" loads a URL.
                        // Any other type does nothing. Every branch except "1" first shows msg
                        // when it is non-empty.
                        JSONObject showmsgData = getJsonObject(object);
                        if (showmsgData.getString("eventType").equals("1")) {
                            ToastUtil.INSTANCE.toast(showmsgData.getString("msg"));
                        } else if (showmsgData.getString("eventType").equals("2")) { //调用原生登录界面
                            if (!TextUtils.isEmpty(showmsgData.getString("msg"))) {
                                ToastUtil.INSTANCE.toast(showmsgData.getString("msg"));
                            }
                            Intent login = new Intent(activity, UserLoginActivity.class);
                            login.putExtra("isExitLogin", 2);
                            login.putExtra("eventData", showmsgData.getString("eventData"));
                            login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(login);
                            activity.finish();
                        } else if (showmsgData.getString("eventType").equals("4")) { //根据订单类型跳转订单列表
                            if (!TextUtils.isEmpty(showmsgData.getString("msg"))) {
                                ToastUtil.INSTANCE.toast(showmsgData.getString("msg"));
                            }
                            // With eventData "101" or "102" the page closes. Otherwise the second
                            // comma-separated part picks the list. For example, "7,good" opens the
                            // full order list and "7,distribution" opens take-away orders, both
                            // with from=pay. Data without a comma does nothing.
                            if (showmsgData.getString("eventData").equals("101") || showmsgData.getString("eventData").equals("102")) {
                                activity.finish();
                            } else {
                                if (showmsgData.getString("eventData").contains(",")) {
                                    if (showmsgData.getString("eventData").split(",")[1].equals("good")) {
                                        Intent orderListIntent = new Intent(activity, ActivityAllOrderList.class);
                                        orderListIntent.putExtra("from", "pay");
                                        activity.startActivity(orderListIntent);
                                        activity.finish();
                                    } else if (showmsgData.getString("eventData").split(",")[1].equals("distribution")) {
                                        Intent takeAwayOrderIntent = new Intent(activity, TakeAwayOrderActivity.class);
                                        takeAwayOrderIntent.putExtra("type", 0);
                                        takeAwayOrderIntent.putExtra("from", "pay");
                                        activity.startActivity(takeAwayOrderIntent);
                                        activity.finish();
                                    }
                                }
                            }
                        } else if (showmsgData.getString("eventType").equals("8")) {
                            if (!TextUtils.isEmpty(showmsgData.getString("msg"))) {
                                ToastUtil.INSTANCE.toast(showmsgData.getString("msg"));
                            }
                            // The current session id is appended directly to eventData: if
                            // eventData is P and the session id is S, the view loads P followed by
                            // S.
                            String eventUrl = showmsgData.getString("eventData") + CommonUtil.INSTANCE.getSessionId();
                            // Posted because WebView calls must run on its UI thread, and this
                            // method runs on the bridge thread.
                            webView.post(() -> webView.loadUrl(eventUrl));
                        }
                    } else if (object.getString("action").equals("register")) { //注册
                        // Registration opens only when there is no session id; otherwise a toast
                        // says the user is already registered.
                        String SessionID = CommonUtil.INSTANCE.getSessionId();
                        if (TextUtils.isEmpty(SessionID)) {
                            UserRouteUtils.INSTANCE.userRegisterActivity().navigation();
                        } else {
                            ToastUtil.INSTANCE.toast("你已经注册了");
                        }
                    } else if (object.getString("action").equals("activity")) { //跳转新页面
                        JSONObject activityObj = getJsonObject(object);
                        String type = activityObj.getString("type");
                        String value = activityObj.getString("value");
                        // type and value are passed unchanged to CommUtil.H5JumpActivity, which
                        // chooses the screen.
                        CommUtil.H5JumpActivity(context, type, value);
                    } else if (object.getString("action").equals("checkstand")) { //收银台
                        // checkstand requires non-empty queryno and linkurl, while backurl may be
                        // empty. A logged-in user gets the cashier with request code 1001;
                        // otherwise the login screen opens. Missing arguments give a toast.
                        JSONObject activityObj = getJsonObject(object);
                        String queryNo = "";
                        if (activityObj.has("queryno")) {
                            queryNo = activityObj.getString("queryno");
                        }
                        String linkurl = "";
                        if (activityObj.has("linkurl")) {
                            linkurl = activityObj.getString("linkurl");
                        }
                        String backurl = "";
                        if (activityObj.has("backurl")) {
                            backurl = activityObj.getString("backurl");
                        }
                        if (!EmptyUtils.INSTANCE.isEmpty(queryNo) && !EmptyUtils.INSTANCE.isEmpty(linkurl)) {
                            // isLogin
                            if (CommonUtil.INSTANCE.isLogin()) {
                                ARouter.getInstance().build("/common/CashierActivity")
                                        .withString("queryNo", queryNo)
                                        .withSerializable("cartBody", null)
                                        .withString("nextWebUrl", linkurl)
                                        .withString("backWebUrl",backurl )
                                        .navigation(activity,1001);
                                // Half a second after opening the cashier, the view steps back one
                                // page; the timer result is observed on the main thread because
                                // goBack has to run there.
                                Observable.timer(500, TimeUnit.MILLISECONDS)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(aLong -> {
                                            webView.goBack();
                                        });
                            } else {//无登陆状态 去登录
                                RouteUserUtils.INSTANCE.loginActivity("", 0, "")
                                        .navigation();
                            }
                        } else {
                            ToastUtil.INSTANCE.toast("参数不正确");
                        }
                    } else if (object.getString("action").equals("callphone")) {   //拨打电话
                        // Unlike "mobile", this places the call immediately, with no confirm
                        // dialog, when CALL_PHONE is held; otherwise code 102 leads to getTelYes
                        // opening the dialer.
                        JSONObject jsonObject = getJsonObject(object);
                        telephone = jsonObject.getString("tel");
                        if (AndPermission.hasPermission(NoTitleWebViewActivity.this, Manifest.permission.CALL_PHONE)) {
                            //用户已经同意了 CALL_PHONE 权限
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + telephone));
                            startActivity(intent);
                        } else {
                            //do requestPermission
                            AndPermission.with(NoTitleWebViewActivity.this).requestCode(102).permission(Manifest.permission.CALL_PHONE).send();
                        }
                    } else if (object.getString("action").equals("quickLogin")) {
                        // quickLogin stores the returned session id and userId, posts a
                        // GoodsOrderNotify with reload set, and closes this page.
                        String data = object.getString("data");
                        UserLoginData loginData = gson.fromJson(data, UserLoginData.class);
                        new LoginEvent().loginData(loginData);
                        CommonUtil.INSTANCE.setSessionId(loginData.getSessionID(), "WEBVIEW");
                        SPUtil.INSTANCE.putString("userId", loginData.getUserID().toString());
                        GoodsOrderNotify notify = new GoodsOrderNotify();
                        notify.setReload(true);
                        EventBus.getDefault().post(notify);
                        finish();
                    } else if (object.getString("action").equals("manjiwangshare")) {
                        // The share config always uses sid "webshare" and an empty callback URL,
                        // and copies only the four option objects present in data; any other keys
                        // in data are dropped.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("sid", "webshare");
                        jsonObject.put("shareEventCallbackUrl", "");
                        String data = object.getString("data");
                        JSONObject dataJson = new JSONObject(data);
                        if (dataJson.has("generalOptions")) {
                            jsonObject.put("generalOptions", dataJson.getJSONObject("generalOptions"));
                        }
                        if (dataJson.has("weiboOptions")) {
                            jsonObject.put("weiboOptions", dataJson.getJSONObject("weiboOptions"));
                        }
                        if (dataJson.has("linkCopyOptions")) {
                            jsonObject.put("linkCopyOptions", dataJson.getJSONObject("linkCopyOptions"));
                        }
                        if (dataJson.has("smsOptions")) {
                            jsonObject.put("smsOptions", dataJson.getJSONObject("smsOptions"));
                        }
                        DialogFragment shareDialog = ShareRouterUtils.INSTANCE.getShareDialog(jsonObject.toString());
                        shareDialog.show(getSupportFragmentManager(), "webshare");
                    }
                    //切换地址
                    else if (object.getString("action").equals("chooseAddress")){
                        JSONObject jsonObject = getJsonObject(object);
                        // An empty addressId becomes 0. The id goes out as a Long "addrId" with
                        // type 1, and the chosen address comes back as request 1000 into
                        // saveAddressInfo.
                        String addressId = jsonObject.getString("addressId");
                        int address = 0;
                        if (EmptyUtils.INSTANCE.isNotEmpty(addressId)){
                            address = Integer.valueOf(addressId);
                        }
                        startActivityForResult(new Intent(context, GoodsHarvestAddressActivity.class)
                                .putExtra("addrId",Long.valueOf(address))
                                .putExtra("type", 1)
                                ,1000);
                    }
                    //加入购物车成功
                    else if (object.getString("action").equals("addcartsuccess")) {
                        //通知外层改变购物车数量
                        EventBus.getDefault().post(new CartNumModifyEvent(true, false));
                    }
                    //调起第三方APP
                    else if ("openTripartite".equals(object.getString("action"))){
                        // The app is first tried through its URL scheme; only if openByScheme
                        // returns false is the fallback link opened with ACTION_VIEW.
                        JSONObject tripartiteData = object.optJSONObject("data");
                        String scheme = tripartiteData.optString("urlSchemes");
                        String link = tripartiteData.optString("link");
                        if (!AppUtil.INSTANCE.openByScheme(NoTitleWebViewActivity.this,scheme)){
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Returns "android" whether or not the action matched or the JSON parsed.
                return "android";
            }
        }
        // Pages in this view reach the object as window.android.
        webView.addJavascriptInterface(new JsObject(), "android");
    }

    @NonNull
    private JSONObject getJsonObject(JSONObject object) throws JSONException {
        // "data" must hold JSON text; if it is missing or invalid, JSONException goes back to the
        // caller.
        String data = object.getString("data");
        return new JSONObject(data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For the older picker, a cancel or empty result delivers null. A content Uri is turned
        // into a file path through the DATA column and rewritten as a file Uri, and the original
        // Uri is kept when no path is found.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage){
                return;
            }
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();

            if (result != null) {
                String imagePath = getRealPathFromURI(result);
                if (!TextUtils.isEmpty(imagePath)) {
                    result = Uri.parse("file:///" + imagePath);
                }
            }
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;

        } else if (requestCode == INPUT_FILE_REQUEST_CODE && mFilePathCallback != null) {

            Uri[] results = null;

            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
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
            mFilePathCallback.onReceiveValue(results);
            mFilePathCallback = null;

        }else if (requestCode == 1001){
            // -1 is RESULT_OK; the cashier returns mBackWebUrl, which is then loaded in the view.
            if (-1 == resultCode){
                if (data != null){
                    String mBackWebUrl = data.getStringExtra("mBackWebUrl");
                    webView.loadUrl(mBackWebUrl);
                }
            }
        }
        else if (requestCode == 1000){
            // A non-empty address result is stored in the field before saveAddressInfo reads it;
            // an empty result is ignored.
            if (EmptyUtils.INSTANCE.isNotEmpty(data)) {
                this.data = data;
                saveAddressInfo();
            }
        }else {
            // Request codes this activity does not handle go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    public String getRealPathFromURI(Uri contentUri) {
        // Returns the MediaStore DATA path for the Uri, or null when the query gives no cursor, no
        // rows or no such column; the cursor is closed on every path after it is obtained.
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor == null) {
            return null;
        }
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column_index >= 0) {
                res = cursor.getString(column_index);
            }
        }
        cursor.close();
        return res;
    }

    @Override
    public void onBackPressed() {
        // Wrapped in runOnUiThread because the JS "back" action calls this from the bridge thread.
        // It steps back in the page history first and closes the activity only when there is none.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView.canGoBack()) {
                    webView.goBack(); //goBack()表示返回WebView的上一页面
                } else {
                    finish();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // The back icon does the same as the back key, while the close text always finishes,
            // whatever the history.
            case R.id.iv_back:
                if (webView.canGoBack()) {  //返回键退回
                    webView.goBack(); //goBack()表示返回WebView的上一页面

                } else {
                    finish();
                }
                break;
            case R.id.tv_close:
                finish();
                break;
            default:
                break;
        }
    }

    private void setgoBackTitleShowState() {
        try {
            // Drops the last history entry, then applies the same 26-character prefix rule as
            // setTitleShowState to the entry now last. A list emptied by the removal hides the
            // bar, and an already empty list throws on remove, which is caught and printed.
            loadHistoryUrls.remove(loadHistoryUrls.size() - 1);
            if (loadHistoryUrls.size() > 0) {
                String goBackUrl = loadHistoryUrls.get(loadHistoryUrls.size() - 1);
                if (goBackUrl.length() >= 26) {
                    String substring = goBackUrl.substring(0, 26);
                    if (substring.equals("http://life.maker.example/")) {
                        rlTitle.setVisibility(View.GONE);
                    } else {
                        rlTitle.setVisibility(View.VISIBLE);
                    }
                } else {
                    rlTitle.setVisibility(View.GONE);
                }
            } else {
                rlTitle.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reLoadUrl(ReLoadWeb event) {
        // Runs on the main thread through EventBus. It refreshes cookies for the launch URL before
        // reloading, so the reload carries the current session.
        if (event.isReLoad()) {
            setCookie(cookieUrl);
            webView.reload();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 101 comes from getPermission. It checks all three permissions again instead of
        // reading grantResults.
        if (requestCode == 101) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                takePhone();
            } else {
                // On refusal the pending callback gets an empty array, not null, and is cleared,
                // so the page's chooser is closed.
                ToastUtil.INSTANCE.toast("您已禁止相机和存储权限，需要重新开启");
                Uri[] results = new Uri[]{};
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(results);
                    mFilePathCallback = null;
                }
            }
        } else {
            // Other codes, including 100 and 102, go to AndPermission, which calls the
            // @PermissionYes and @PermissionNo methods below.
            AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }

    }

    @PermissionYes(100)
    private void getLocationYes(List<String> grantedPermissions) {
        // Opens the dialer with the number from the last "mobile" command instead of calling
        // straight away.
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + mobile));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    @PermissionNo(100)
    private void getLocationNo(List<String> deniedPermissions) {
        // The settings dialog appears only when the permission is marked as always denied; a plain
        // refusal does nothing.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1).show();
        }
    }

    @PermissionYes(102)
    private void getTelYes(List<String> grantedPermissions) {
        // Opens the dialer with the number from the last callphone command.
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + telephone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    @PermissionNo(102)
    private void getTelNo(List<String> deniedPermissions) {
        // As with code 100, only an always-denied permission brings up the settings dialog.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1).show();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The view is removed from its parent before it is stopped and destroyed, and the
            // location client is stopped before super.onDestroy runs.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            // 退出时调用此方法，移除绑定的服务，否则某些特定系统会报错
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        if (locationClient != null) {
            locationClient.stopAssistantLocation();
        }
        super.onDestroy();
    }
}
