/*
 * Shows a web page from the "url" argument inside a WebView and passes the user session to it
 * twice, as cookies before the first load and as sessionStorage entries after each page finishes.
 * Pages reach native code through a bridge object named "android", whose clickOnAndroid method
 * reads a JSON message and picks a branch by its "action" field: login, chat with a shop, payment,
 * sharing, phone calls, address picking and more. Many branches start another screen, and
 * onActivityResult picks up the result by request code: 1 and 2 for file pickers, 1000 for the
 * address picker, 1001 for the cashier. Page file inputs first go through a storage and camera
 * permission check (code 101), and phone calls use AndPermission with codes 100 and 102. Fields
 * such as mobile, telephone, shopId and goodsjson hold values between a bridge call and the
 * callback that later reads them.
 */
package com.alnorex.manji.fragment;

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
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.alnorex.manji.imagepicker.Utils;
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
import com.kotlin.base.ui.fragment.BaseFragment;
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
 * Handles clicks for the back arrow and the close text itself. Most fields below are written in
 * one callback and read in another: the bridge, onActivityResult, the permission callbacks and the
 * network listener. Any change to a field has to keep both sides in step.
 */
public class NoTitleWebViewFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Puts the three values into the argument bundle under the keys that onAttach reads.
     * navigationType "1" hides the title bar. "0", null or an empty value shows it, and any other
     * value leaves the layout's own visibility. fitWindows true pads the root view by the status
     * bar height.
     */
    public static NoTitleWebViewFragment newInstance(String url, String navigationType, boolean fitWindows) {
        Bundle b = new Bundle();
        b.putString("url", url);
        b.putString("navigationType", navigationType);
        b.putBoolean("fitWindows", fitWindows);
        NoTitleWebViewFragment f = new NoTitleWebViewFragment();
        f.setArguments(b);
        return f;
    }

    private final String TAG = "TEST";
    /**
     * Request code for the chooser built by takePhone. onActivityResult answers mFilePathCallback
     * when this code returns.
     */
    public final static int INPUT_FILE_REQUEST_CODE = 1;
    /**
     * The page's pending file request from onShowFileChooser. Every path that ends a request
     * passes it a value and then sets it back to null.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * createImageFile sets this to a plain path, and takePhone then replaces it with the same path
     * prefixed by "file:". That lets onActivityResult parse it straight into a Uri when the camera
     * returns no data.
     */
    private String mCameraPhotoPath;
    private LoginModel loginModel;
    private TextView title;
    private ImageView back, ivRight;
    private RelativeLayout rlTitle;
    private WebView webView;
    /**
     * Current page address. It starts as the argument, changes when shouldOverrideUrlLoading loads
     * in place, and is loaded again by go().
     */
    private String strUrl = "";
    /**
     * Stays at the first URL, so setCookie always writes cookies for this address, even after
     * later navigation.
     */
    private String cookieUrl = "";
    private CusOrderDialog.Builder builder;
    private String mobile;
    private Gson gson;
    private AlertDialog dialog;
    /**
     * The fragment's own list of visited URLs. onViewCreated seeds it with strUrl,
     * shouldOverrideUrlLoading and setTitleShowState push to it, and setgoBackTitleShowState pops
     * it.
     */
    private ArrayList<String> loadHistoryUrls = new ArrayList<>();
    /**
     * Stays -1 until a contact_shop message carries shopId. The chat routes and the later
     * ShopContact request (type 10) both reuse it.
     */
    private int shopId = -1;
    private String navigationType = "0";
    private TextView tvClose;
    private TextView tvRight;
    /**
     * Overwritten by each callphone message before use. getTelYes reads it again after permission
     * code 102 is granted.
     */
    private String telephone = "4000000000";
    /**
     * Cleared at the start of every contact_shop message. When it is non-empty, both the direct
     * chat route and the type 10 response use the route variant that carries goods.
     */
    private String goodsjson = "";
    private Context context;
    /**
     * Result Intent from the address picker (request 1000). It is kept here because
     * saveAddressInfo reads its extras from this field.
     */
    private Intent data;
    /**
     * Set by the add_navigation_bar_button action but only applied in onPageFinished, so the right
     * button appears after the next page load completes.
     */
    private JSONObject navigationData;
    private boolean fitWindows;

    /**
     * Request code for the single-Uri openFileChooser path, which is answered through
     * mUploadMessage.
     */
    private static final int FILECHOOSER_RESULTCODE = 2;
    private ValueCallback<Uri> mUploadMessage;
    private ProgressBar progressbar;
    /**
     * Drives the progress bar and handles page file inputs. onShowFileChooser goes through the
     * permission check and the camera-or-gallery chooser, while the openFileChooser overloads open
     * an image picker directly.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        public void onProgressChanged(WebView view, int newProgress) {
            // Only 100 hides the bar. Any lower value shows it again with that progress, for
            // example 35 shows a bar at 35, so a new load after a finished one brings the bar
            // back.
            if (newProgress == 100) {
                progressbar.setVisibility(View.GONE);
            } else {
                progressbar.setVisibility(View.VISIBLE);
                progressbar.setProgress(newProgress);
            }
        }

        // Returning true means the fragment now owns filePathCallback, so onActivityResult or
        // onRequestPermissionsResult must answer it later. fileChooserParams are ignored, and only
        // an image or a camera photo is offered.
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // An older request still waiting is answered with null first, so the page never has
            // two open requests.
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
            }
            mFilePathCallback = filePathCallback;
            getPermission();
            return true;
        }

        // Not an override. Platform versions before Lollipop find these overloads by their
        // signature. Each overload stores the callback and starts an image chooser on
        // FILECHOOSER_RESULTCODE, ignoring acceptType and capture.
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            Log.d(TAG, "openFileChooser2");
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILECHOOSER_RESULTCODE);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            Log.d(TAG, "openFileChooser3");
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILECHOOSER_RESULTCODE);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            Log.d(TAG, "openFileChooser1");
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILECHOOSER_RESULTCODE);

        }
    };

    private MyGoodsModel model;

    @Override
    public void onAttach(@Nullable Context context) {
        super.onAttach(context);
        this.context = context;
        Bundle b = getArguments();
        if (b != null) {
            strUrl = b.getString("url");
            cookieUrl = strUrl;
            navigationType = b.getString("navigationType");
            fitWindows = b.getBoolean("fitWindows");
            if (navigationType == null) {
                navigationType = "0";
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_life_service_web_view, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Moves the content below the status bar when the host lets the fragment draw behind it.
        if (fitWindows) {
            view.findViewById(R.id.root_vg).setPadding(0, Utils.getStatusHeight(getContext()), 0, 0);
        }
        model = new MyGoodsModel(context);
        loginModel = new LoginModel(context);
        dialog = new SpotsDialog(context);
        rlTitle = view.findViewById(R.id.rl_top);
        progressbar = view.findViewById(R.id.pg_progressbar);
        ivRight = view.findViewById(R.id.iv_rightImg);
        tvRight = view.findViewById(R.id.right_txt);
        tvClose = view.findViewById(R.id.tv_close);
        tvClose.setOnClickListener(this);
        webView = view.findViewById(R.id.webView);
        // When AmapUtils has a location client, the client's assistant location is attached to
        // this WebView. onDestroyView stops it again.
        locationClient = AmapUtils.INSTANCE.getLocationClient();
        if (locationClient!=null){
            locationClient.startAssistantLocation(webView);
        }
        title = view.findViewById(R.id.tv_title);
        back = view.findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        // For example, "1" hides the title bar and "0" shows it. An empty value also shows it.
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
        // Cleared and then reseeded, so a recreated view starts its history with only the current
        // URL.
        loadHistoryUrls.clear();
        loadHistoryUrls.add(strUrl);
        XLog.i("strUrl", strUrl);
        setCookie(cookieUrl);
        WebSettings mWebSettings = webView.getSettings();
        // The bridge and saveSessionStorage both depend on JavaScript, and the sessionStorage
        // writes also need DOM storage.
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setAllowContentAccess(true);
        mWebSettings.setBlockNetworkImage(false);
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        addJavascriptInterface(this);
        webView.setWebChromeClient(mWebChromeClient);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // There are three outcomes. An http(s) URL that CommonUtil.isOwnUrl rejects is
                // handed to an outside app through ACTION_VIEW. Any other http(s) or blob URL
                // loads here and is recorded in strUrl and loadHistoryUrls. Every other scheme,
                // such as tel:, is dropped. Returning true in all cases means the WebView never
                // navigates by itself.
                if (!TextUtils.isEmpty(url) && url.startsWith("http") && !CommonUtil.INSTANCE.isOwnUrl(url)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));//外站网页交给浏览器，不带原生接口和会话
                } else if (!TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("blob"))) {
                    strUrl = url;
                    view.loadUrl(url);
                    loadHistoryUrls.add(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every page load, so each page gets browseType, sessionId and userId
                // in its own sessionStorage, not only the first page.
                saveSessionStorage("browseType", "MJBuyerClient");
                saveSessionStorage("sessionId", CommonUtil.INSTANCE.getSessionId());
                saveSessionStorage("userId", SPUtil.INSTANCE.getString("userId"));
                // The "" prefix turns a null title into the text "null" instead of passing null to
                // setText.
                title.setText("" + view.getTitle());
                // The close text is only made visible here, so once the WebView has history it
                // stays shown.
                if (webView.canGoBack()) {
                    tvClose.setVisibility(View.VISIBLE);
                }
                try {
                    // is_text picks the right button. 1 shows the title as text, 0 loads image_url
                    // into ivRight, and 2 hides both. The click goes to AppJumpUtil with url. A
                    // missing key throws JSONException, which is caught below, and the buttons
                    // keep their previous state.
                    if (EmptyUtils.INSTANCE.isNotEmpty(navigationData)) {
                        int isText = navigationData.getInt("is_text");
                        if (isText == 1) {
                            String textButtonUrl = navigationData.getString("url");
                            String title = navigationData.getString("title");
                            if (EmptyUtils.INSTANCE.isNotEmpty(title)) {
                                tvRight.setText(title);
                                tvRight.setVisibility(View.VISIBLE);
                            }
                            tvRight.setOnClickListener(v -> AppJumpUtil.getInstance().AppJump(textButtonUrl));
                        } else if (isText == 0) {
                            String imageButtonUrl = navigationData.getString("url");
                            String imageUrl = navigationData.getString("image_url");
                            if (EmptyUtils.INSTANCE.isNotEmpty(imageUrl)) {
                                GlideUtils.INSTANCE.display(context, imageUrl, ivRight, R.drawable.ic_default, R.drawable.ic_default);
                                ivRight.setVisibility(View.VISIBLE);
                            }
                            ivRight.setOnClickListener(v -> AppJumpUtil.getInstance().AppJump(imageButtonUrl));
                        } else if (isText == 2) {
                            tvRight.setVisibility(View.GONE);
                            ivRight.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        webView.loadUrl(strUrl);
    }

    /**
     * Writes three cookies for the given URL: a fixed browseType, the current session id and the
     * stored userId. Below Lollipop, CookieSyncManager has to be created and synced before the
     * WebView sees them.
     */
    private void setCookie(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(url, "browseType=MJBuyerClient");
        cookieManager.setCookie(url, "sessionId=" + CommonUtil.INSTANCE.getSessionId());
        cookieManager.setCookie(url, "userId=" + SPUtil.INSTANCE.getString("userId"));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(context);
            cookieSyncManager.sync();
        }
    }


    /**
     * 将键值写入网页的sessionStorage
     */
    private void saveSessionStorage(String key, String value) {
        // On KitKat and later the value is written with evaluateJavascript on the current page.
        // Key and value go inside single quotes, so ("userId","42") becomes
        // window.sessionStorage.setItem('userId','42');. Older versions use loadUrl and then
        // reload.
        String js = "window.sessionStorage.setItem('" + key + "','" + value + "');";
        String jsUrl = "javascript:(function({\n" +
                "                    var sessionStorage = window.sessionStorage;\n" +
                "                    sessionStorage.setItem('" + key + "','\" + " + value + " + \"')\n" +
                "                })()";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(js, null);
        } else {
            webView.loadUrl(jsUrl);
            webView.reload();
        }
    }

    /**
     * 保存选择的地址信息
     */
    private void saveAddressInfo() {
        if (EmptyUtils.INSTANCE.isNotEmpty(data)) {
            SaveAddressBody body = new SaveAddressBody();
            body.setUserName(data.getStringExtra("name"));
            body.setPostalCode(data.getStringExtra("code"));
            String area = data.getStringExtra("area");
            // area is split on commas into province, city and county. For example, "A,B,C" fills
            // all three, "A,B" fills only the first two, parts after the third are ignored, and
            // text without a comma sets none of them.
            if (EmptyUtils.INSTANCE.isNotEmpty(area) && area.contains(",")) {
                String[] split = area.split(",");
                for (int i = 0; i < split.length; i++) {
                    if (i == 0) {
                        body.setProvinceName(split[0]);
                    } else if (i == 1) {
                        body.setCityName(split[1]);
                    } else if (i == 2) {
                        body.setCountyName(split[2]);
                    }
                }
            }
            body.setDetailInfo(data.getStringExtra("address"));
            body.setTelNumber(data.getStringExtra("mobile"));
            // distributionId defaults to 0 and is stored as text, so a missing id becomes "0".
            body.setMjAddressId("" + data.getIntExtra("distributionId", 0));
            body.setNationalCode(data.getStringExtra("areaCode"));
            String js = "window.chooseAddressComplete('" + gson.toJson(body) + "');";
            String jsUrl = "javascript:(function({\n" +
                    "                    var chooseAddress = window.chooseAddressComplete;\n" +
                    "                    chooseAddress('" + gson.toJson(body) + "')\n" +
                    "                })()";
            // Posted to the WebView's queue, so the script runs after the current result callback
            // has returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.post(() -> webView.evaluateJavascript(js, s -> XLog.i(TAG, s)));
            } else {
                webView.post(() -> {
                    webView.loadUrl(jsUrl);
                    webView.reload();
                });
            }
        }
    }

    /**
     * 根据url设置title显示
     */
    private void setTitleShowState(String url) {
        loadHistoryUrls.add(url);
        if (url.length() >= 26) {
            if (url.substring(0, 26).equals("http://home.shop1.example/")) {
                rlTitle.setVisibility(View.GONE);
            } else {
                rlTitle.setVisibility(View.VISIBLE);
            }
        } else {
            rlTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Loads strUrl, which may differ from the starting URL after in-app navigation.
     */
    public void go() {
        webView.loadUrl(strUrl);
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @SuppressLint("SdCardPath")
    private File createImageFile() {
        File file = new File(Environment.getExternalStorageDirectory() + "/", "tmp.png");
        mCameraPhotoPath = file.getAbsolutePath();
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
     * All three permissions must be granted to go straight to takePhone. If any one is missing,
     * all three are requested under code 101, and onRequestPermissionsResult either resumes or
     * ends the page's request.
     */
    public void getPermission() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                    101);
        } else {
            takePhone();
        }
    }

    /**
     * Builds a system chooser whose main intent picks an image, with the camera capture added as
     * an extra entry. If createImageFile throws, the capture intent becomes null and only the
     * picker is offered. The result returns under INPUT_FILE_REQUEST_CODE.
     */
    private void takePhone() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
                takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
            } catch (Exception ex) {
                Log.e("WebViewSetting", "Unable to create Image File", ex);
            }
            if (photoFile != null) {
                // The "file:" prefix lets onActivityResult parse the path straight into a Uri.
                mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                System.out.println(mCameraPhotoPath);
            } else {
                takePictureIntent = null;
            }
        }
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
        startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);
    }

    public void addJavascriptInterface(Fragment f) {
        class JsObject {

            /**
             * Runs on a WebView background thread rather than the UI thread, which is why some
             * branches post to webView or go through runOnUiThread. The action field picks the
             * branch, and the data field, where used, is a nested JSON string. A missing or
             * malformed field throws JSONException, which is logged, and the call still returns
             * "android". Unknown actions do nothing.
             */
            @JavascriptInterface
            public String clickOnAndroid(String str) {
                XLog.d(TAG, "JS回调");
                try {
                    JSONObject object = new JSONObject(str);
                    if (object.getString("action").equals("close")) {
                        finish();
                    } else if ("login".equals(object.getString("action"))) {
                        RouteUserUtils.INSTANCE.loginActivity("", 5, "").navigation();
                    } else if (object.getString("action").equals("back")) {
                        onBackPressed();
                    } else if (object.getString("action").equals("login")) {
                        RouteUserUtils.INSTANCE.loginActivity("", 5, "").navigation();
                    } else if (object.getString("action").equals("order_details")) {
                        // data must contain orderNo, or JSONException ends the call.
                        JSONObject jsonObject = getJsonObject(object);
                        RouteOrderUtils.INSTANCE.orderDetailActivity(jsonObject.getString("orderNo"), "").navigation();
                    } else if (object.getString("action").equals("contact_shop")) {
                        // If shop has imAcount and a session exists, chat opens at once, with
                        // goods attached when data carries them. Without imAcount but with a
                        // session, IsCheckLogin type 9 is sent and responseListener continues from
                        // there. With no session, both cases go to login.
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
                                    shopId = Integer.valueOf(jsonShop.getString("shopId"));
                                }
                                String shopUrl = "";
                                if (jsonShop.has("shopUrl")) {
                                    shopUrl = jsonShop.getString("shopUrl");
                                }
                                if (EmptyUtils.INSTANCE.isNotEmpty(sessionID)) {
                                    if (EmptyUtils.INSTANCE.isNotEmpty(goodsjson)) {
                                        Postcard postcard = ChatRouteUtils.INSTANCE.chatPageActivity(account, shopName, shopId, true, goodsjson, 1, shopUrl);
                                        if (postcard != null) {
                                            postcard.navigation();
                                        }
                                    } else {
                                        Postcard postcard = ChatRouteUtils.INSTANCE.chatPageActivity(account, shopName, shopId, 1);
                                        if (postcard != null) {
                                            postcard.navigation();
                                        }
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
                    } else if (object.getString("action").equals("mobile")) {
                        // The number is kept in the mobile field. With CALL_PHONE granted, a
                        // dialog titled with the number places the call. Otherwise code 100 is
                        // requested, and getLocationYes later opens the dialer with the same
                        // number.
                        mobile = object.getString("mobile");
                        if (AndPermission.hasPermission(context, Manifest.permission.CALL_PHONE)) {
                            builder = new CusOrderDialog.Builder(context);
                            builder.setTitle(mobile).setNegativeButton("取消", (arg0, which) -> arg0.dismiss());
                            builder.setPositiveButton("呼叫", (arg0, which) -> {
                                //用intent启动拨打电话
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + mobile));
                                startActivity(intent);
                                arg0.dismiss();
                            });
                            builder.create().show();
                        } else {
                            // 申请权限。
                            AndPermission.with(NoTitleWebViewFragment.this).requestCode(100).permission(Manifest.permission.CALL_PHONE).send();
                        }
                    } else if (object.getString("action").equals("general_links")) {
                        // The url from data goes to AppJumpUtil together with the host activity.
                        JSONObject jsonObject = getJsonObject(object);
                        String url = jsonObject.getString("url");
                        AppJumpUtil.getInstance().AppJump(url, getActivity());
                    } else if (object.getString("action").equals("add_navigation_bar_button")) {
                        // Only stored here. onPageFinished applies it after the next load.
                        navigationData = getJsonObject(object);
                    } else if (object.getString("action").equals("share")) {
                        // data is parsed by Gson straight into ShareBean instead of going through
                        // getJsonObject.
                        String shareJson = object.getString("data");
                        ShareBean data = gson.fromJson(shareJson, ShareBean.class);
                        CommUtil.showShare(getActivity(), data);
                    } else if (object.getString("action").equals("pay")) {
                        // paytype picks the call. "weixin" passes the whole paydata object to
                        // PayUtils.wechatPay, and "alibaba" passes only paydata.SignUrl to aliPay.
                        // Other values do nothing.
                        JSONObject jsonObject = getJsonObject(object);
                        if (jsonObject.getString("paytype").equals("weixin")) {
                            JSONObject data = jsonObject.getJSONObject("paydata");
                            PayUtils.wechatPay(getActivity(), data);
                        } else if (jsonObject.getString("paytype").equals("alibaba")) {
                            PayUtils.aliPay(jsonObject.getJSONObject("paydata").getString("SignUrl"), getActivity());
                        }
                    } else if (object.getString("action").equals("showmsg")) {
                        // eventType "1" only shows msg. "2" shows a non-empty msg and starts
                        // UserLoginActivity with isExitLogin 2 and eventData. "4" and "8" are
                        // handled below. Other types do nothing.
                        JSONObject data = getJsonObject(object);
                        if (data.getString("eventType").equals("1")) {
                            ToastUtil.INSTANCE.toast(data.getString("msg"));
                        } else if (data.getString("eventType").equals("2")) {
                            if (!TextUtils.isEmpty(data.getString("msg"))) {
                                ToastUtil.INSTANCE.toast(data.getString("msg"));
                            }
                            Intent login = new Intent(getContext(), UserLoginActivity.class);
                            login.putExtra("isExitLogin", 2);
                            login.putExtra("eventData", data.getString("eventData"));
                            login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(login);
                            finish();
                        } else if (data.getString("eventType").equals("4")) {
                            if (!TextUtils.isEmpty(data.getString("msg"))) {
                                ToastUtil.INSTANCE.toast(data.getString("msg"));
                            }
                            // eventData "101" or "102" ends at finish(). Otherwise the second
                            // comma-separated part picks the screen: "x,good" opens
                            // ActivityAllOrderList, and "x,distribution" opens
                            // TakeAwayOrderActivity with type 0, both with from=pay. Without a
                            // comma, nothing opens.
                            if (data.getString("eventData").equals("101") || data.getString("eventData").equals("102")) {
                                finish();
                            } else {
                                if (data.getString("eventData").contains(",")) {
                                    if (data.getString("eventData").split(",")[1].equals("good")) {
                                        Intent orderListIntent = new Intent(context, ActivityAllOrderList.class);
                                        orderListIntent.putExtra("from", "pay");
                                        startActivity(orderListIntent);
                                        finish();
                                    } else if (data.getString("eventData").split(",")[1].equals("distribution")) {
                                        Intent takeAwayOrderIntent = new Intent(context, TakeAwayOrderActivity.class);
                                        takeAwayOrderIntent.putExtra("type", 0);
                                        takeAwayOrderIntent.putExtra("from", "pay");
                                        startActivity(takeAwayOrderIntent);
                                        finish();
                                    }
                                }
                            }
                        } else if (data.getString("eventType").equals("8")) {
                            if (!TextUtils.isEmpty(data.getString("msg"))) {
                                ToastUtil.INSTANCE.toast(data.getString("msg"));
                            }
                            // The session id is appended directly to eventData, so eventData
                            // ending in "sid=" loads that URL followed by the id. The load is
                            // posted because this thread is not the UI thread.
                            String eventUrl = data.getString("eventData") + CommonUtil.INSTANCE.getSessionId();
                            webView.post(() -> webView.loadUrl(eventUrl));
                        }
                    } else if (object.getString("action").equals("register")) {
                        // The register screen opens only when no session id is stored. Otherwise a
                        // toast says the user is already registered.
                        String SessionID = CommonUtil.INSTANCE.getSessionId();
                        if (TextUtils.isEmpty(SessionID)) {
                            UserRouteUtils.INSTANCE.userRegisterActivity().navigation();
                        } else {
                            ToastUtil.INSTANCE.toast("你已经注册了");
                        }
                    } else if (object.getString("action").equals("activity")) {
                        // type and value from data are passed unchanged to
                        // CommUtil.H5JumpActivity.
                        JSONObject activityObj = getJsonObject(object);
                        String type = activityObj.getString("type");
                        String value = activityObj.getString("value");
                        CommUtil.H5JumpActivity(context, type, value);
                    } else if (object.getString("action").equals("checkstand")) {
                        // queryno and linkurl are required. If either is missing or empty, a toast
                        // reports wrong parameters and the call returns early. backurl is optional
                        // and defaults to "".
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
                        if (EmptyUtils.INSTANCE.isEmpty(queryNo) || EmptyUtils.INSTANCE.isEmpty(linkurl)) {
                            ToastUtil.INSTANCE.toast("参数不正确");
                            return "android";
                        }
                        if (CommonUtil.INSTANCE.isLogin()) {
                            // Starts the cashier with request code 1001. Its result may carry
                            // mBackWebUrl, which onActivityResult loads.
                            ARouter.getInstance()
                                    .build("/common/CashierActivity")
                                    .withString("queryNo", queryNo)
                                    .withSerializable("cartBody", null)
                                    .withString("nextWebUrl", linkurl)
                                    .withString("backWebUrl", backurl)
                                    .navigation(getActivity(), 1001);
                            // About 500 ms later the WebView steps back one page on the main
                            // thread, leaving the page that started checkout.
                            Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> webView.goBack());
                        } else {
                            RouteUserUtils.INSTANCE.loginActivity("", 0, "").navigation();
                        }
                    } else if (object.getString("action").equals("callphone")) {
                        // Unlike the mobile action, this calls immediately, with no confirm
                        // dialog, when CALL_PHONE is granted. Otherwise code 102 is requested, and
                        // getTelYes opens the dialer.
                        JSONObject jsonObject = getJsonObject(object);
                        telephone = jsonObject.getString("tel");
                        if (AndPermission.hasPermission(context, Manifest.permission.CALL_PHONE)) {
                            //用intent启动拨打电话
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + telephone));
                            startActivity(intent);
                        } else {
                            // 申请权限。
                            AndPermission.with(NoTitleWebViewFragment.this).requestCode(102).permission(Manifest.permission.CALL_PHONE).send();
                        }
                    } else if (object.getString("action").equals("quickLogin")) {
                        // data is UserLoginData JSON. It is passed to LoginEvent.loginData, its
                        // session id and user id are stored, and a GoodsOrderNotify with reload
                        // true is posted on EventBus.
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
                        // Builds the share dialog payload: sid "webshare", an empty callback URL,
                        // and whichever of generalOptions, weiboOptions, linkCopyOptions and
                        // smsOptions the data object has. Missing options are left out.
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
                        DialogFragment share = ShareRouterUtils.INSTANCE.getShareDialog(jsonObject.toString());
                        share.show(getActivity().getSupportFragmentManager(), "webshare");
                    } else if (object.getString("action").equals("chooseAddress")) {
                        // addressId is parsed to an int, or 0 when empty, and sent as a long
                        // addrId with type 1 under request 1000. The picked address returns
                        // through onActivityResult to saveAddressInfo.
                        JSONObject datas = getJsonObject(object);
                        String addressId = datas.getString("addressId");
                        int address = 0;
                        if (EmptyUtils.INSTANCE.isNotEmpty(addressId)) {
                            address = Integer.valueOf(addressId);
                        }
                        startActivityForResult(new Intent(context, GoodsHarvestAddressActivity.class).putExtra("addrId", (long) address).putExtra("type", 1), 1000);
                    } else if (object.getString("action").equals("addcartsuccess")) {
                        // Only posts CartNumModifyEvent(true, false) on EventBus. The page gets no
                        // reply beyond "android".
                        EventBus.getDefault().post(new CartNumModifyEvent(true, false));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return "android";
            }
        }
        webView.addJavascriptInterface(new JsObject(), "android");
    }

    @NonNull
    private JSONObject getJsonObject(JSONObject object) throws JSONException {
        String data = object.getString("data");
        JSONObject jsonObject = new JSONObject(data);
        return jsonObject;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            Uri result = null;
            if (data != null && resultCode == Activity.RESULT_OK) {
                result = data.getData();
            }
            if (result != null) {
                String imagePath = getRealPathFromURI(result);
                if (!TextUtils.isEmpty(imagePath)) {
                    result = Uri.parse("file:///" + imagePath);
                }
            }
            // On cancel the callback still receives null, and it is then cleared so a later
            // chooser can store a new one.
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == INPUT_FILE_REQUEST_CODE && mFilePathCallback != null) {
            Uri[] results = null;

            // Check that the response is a good one
            if (resultCode == -1) {
                if (data == null) {
                    // If there is not data, then we may have taken a photo
                    if (mCameraPhotoPath != null) {
                        results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                    }
                } else {
                    // An image picked from the gallery comes back as a data string. A camera shot
                    // that still returns an Intent has none, so the saved photo path is used.
                    String dataString = data.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    } else if (mCameraPhotoPath != null) {
                        results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                    }
                }
            }

            // Always answered, with null on cancel or failure, so the page can open the chooser
            // again.
            mFilePathCallback.onReceiveValue(results);
            mFilePathCallback = null;
        } else if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // mBackWebUrl is set by the cashier, and loadUrl receives whatever it holds.
                String mBackWebUrl = data.getStringExtra("mBackWebUrl");
                webView.loadUrl(mBackWebUrl);
            }
        } else if (requestCode == 1000) {
            // Stored in the data field because saveAddressInfo reads the extras from there.
            if (EmptyUtils.INSTANCE.isNotEmpty(data)) {
                this.data = data;
                saveAddressInfo();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }


    /**
     * Reads the MediaStore DATA column for the Uri. It returns null when the query gives no
     * cursor, no row or no such column. Once a cursor exists, it is closed in finally on every
     * path.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (column_index >= 0) {
                    res = cursor.getString(column_index);
                }
            }
        } finally {
            cursor.close();
        }
        return res;
    }


    /**
     * Switches to the UI thread because the "back" action arrives on the bridge thread. WebView
     * history goes back first, and finish() is reached only when no history is left.
     */
    public void onBackPressed() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    NoTitleWebViewFragment.this.finish();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.tv_close:
                finish();
                break;
        }
    }


    /**
     * 根据url设置title显示
     */
    private void setgoBackTitleShowState() {
        try {
            loadHistoryUrls.remove(loadHistoryUrls.size() - 1);
            if (loadHistoryUrls.size() > 0) {
                String goBackUrl = loadHistoryUrls.get(loadHistoryUrls.size() - 1);
                if (goBackUrl.length() >= 26) {
                    if (goBackUrl.substring(0, 26).equals("http://home.shop1.example/")) {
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

    /**
     * 收到通知后重新设置cookie并刷新网页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reLoadUrl(ReLoadWeb event) {
        if (event.isReLoad()) {
            setCookie(cookieUrl);
            webView.reload();
        }
    }

    /**
     * 网络请求回调
     */
    IBusinessResponseListener responseListener = new IBusinessResponseListener<String>() {
        @Override
        public void onBusinessResponse(String result, int type) {
            XLog.d(TAG, "网络请求回调 " + type);
            switch (type) {
                case 9:
                    try {
                        IsCheckLoginBean loginBean = gson.fromJson(result, IsCheckLoginBean.class);
                        // On code 1, when the reply carries both account and sign, a
                        // ChatInEventLogin with them and the yx fields is posted. ShopContact type
                        // 10 for shopId follows either way. Code 101 clears the stored session and
                        // opens login. Other codes do nothing.
                        if (loginBean.getCode() == 1) {
                            if (loginBean.getData() != null && EmptyUtils.INSTANCE.isNotEmpty(loginBean.getData().getQC_Account()) &&
                                    EmptyUtils.INSTANCE.isNotEmpty(loginBean.getData().getQC_Sign())) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("account", loginBean.getData().getQC_Account());
                                map.put("sign", loginBean.getData().getQC_Sign());
                                map.put("yx_account", loginBean.getData().getWy_account());
                                map.put("yx_token", loginBean.getData().getWy_sign());
                                EventBus.getDefault().post(new ChatInEventLogin(map));
                            }
                            model.ShopContact(10, responseListener, shopId, dialog);
                        } else if (loginBean.getCode() == 101) {
                            CommonUtil.INSTANCE.setSessionId("", "WEBVIEW1");
                            Intent intent = new Intent(context, UserLoginActivity.class);
                            startActivity(intent);
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    break;
                case 10:
                    // Chat opens only with code 1, non-null data and a non-empty alias. The route
                    // takes QQAcount and name from the reply and attaches goodsjson when it is
                    // set. Any other code shows a toast saying the shop has no contact details.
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
                            if (pa != null) {
                                pa.navigation();
                            }
                        } else {
                            Postcard pa = ChatRouteUtils.INSTANCE.chatPageActivity(datas.getData().getQQAcount(), datas.getData().getName(), shopId, 1);
                            if (pa != null) {
                                pa.navigation();
                            }
                        }

                    } else {
                        ToastUtil.INSTANCE.toast("暂无此商家联系方式!");
                    }

                    break;
            }

        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 101) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.INSTANCE.toast("您已禁止相机和存储权限，需要重新开启");
                Uri[] results = {};
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(results);
                    mFilePathCallback = null;
                }
            } else {
                takePhone();
            }
        } else {
            AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    /**
     * 成功回调的方法，用注解即可，里面的数字是请求时的requestCode。
     */
    @PermissionYes(100)
    private void getLocationYes(List<String> grantedPermissions) {
        // 申请权限成功。
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 失败回调的方法，用注解即可，里面的数字是请求时的requestCode。
     */
    @PermissionNo(100)
    private void getLocationNo(List<String> deniedPermissions) {
        // 权限申请失败回调。
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1)
                    .show();
        }
    }

    /**
     * 成功回调的方法，用注解即可，里面的数字是请求时的requestCode。
     */
    @PermissionYes(102)
    private void getTelYes(List<String> grantedPermissions) {
        // 申请权限成功。
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    /**
     * 失败回调的方法，用注解即可，里面的数字是请求时的requestCode。
     */
    @PermissionNo(102)
    private void getTelNo(List<String> deniedPermissions) {
        // 权限申请失败回调。
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1)
                    .show();
        }
    }

    /**
     * Stays null when AmapUtils returns no client, and both uses check for that.
     */
    AMapLocationClient locationClient;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }

        if (locationClient != null) {
            locationClient.stopAssistantLocation();
        }
    }

    /**
     * Lets the host send a back press through WebView history. It reads webView, so it is only
     * meaningful while the view exists.
     */
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    private void finish() {
    }

    /**
     * Steps back one page without checking history first; pair it with canGoBack.
     */
    public void goBack() {
        webView.goBack();
    }
}
