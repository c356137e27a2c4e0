/*
 * Shows the detail page of a purchasable service and drives its purchase. initView binds the views
 * and asks MyGoodsModel for the detail under mark 10, and every model reply comes back through
 * onBusinessResponse, where the mark selects the step. Buying is a chain: the rushed button sends
 * mark 3, success there sends mark 4, success there with a session opens CustomDialog, and its
 * dialogdo callback sends the order as mark 1. The phone and map actions share permission request
 * code 100, and persiom records which one asked so the granted handler knows which action to
 * resume.
 */
package com.alnorex.manji.ui.consumptiontickets;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gradient.utils.GradientUtils;
import com.gradient.view.GradientActionBar;
import com.gradient.view.GradientScrollView;
import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.dialog.CustomDialog;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.ServiceData;
import com.alnorex.manji.entity.ServiceJson;
import com.alnorex.manji.logic.user.activity.UserLoginActivity;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.utils.DensityUtil;
import com.alnorex.manji.views.RoundOrRectangleImageView;
import com.kotlin.base.bussiness.user.UserRouteUtils;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.GlideUtils;
import com.kotlin.base.utils.RouteUtils;
import com.kotlin.base.utils.ToastUtil;
import com.quavivel.map.NavigationActivity;
import com.permission.AndPermission;
import com.permission.PermissionNo;
import com.permission.PermissionYes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click target for the views registered in initView, through AddListener, and as the
 * CustomDialog callback, through dialogdo and onKeydown.
 */
public class ServiceDetailActivity extends BaseActivity implements CustomDialog.Dialogcallback{
    private ImageView back, LogoImg, guanzhu;
    private Button Pics, rushed;
    private TextView title, subTitle, marketPrice, sellPrice, salesCount, ShopName, ShopAddress, isBack, useTime, CommentCount;
    private LinearLayout pingjia, Showpingjia, dingwei;
    private RelativeLayout ShopMobile;
    private WebView notice;
    private GradientActionBar topBar;
    private GradientScrollView scrollview;


    private MyGoodsModel model;
    /**
     * Starts at -1 and is replaced in initView by the int "id" extra, widened to long; a missing
     * extra leaves -1 and that value is still sent to the detail request.
     */
    private long articleId = -1;
    /**
     * Stays null until a mark-10 reply with State 1 arrives, which is why the phone and map
     * handlers test it before use.
     */
    private ServiceData data;
    private AlertDialog dialog;
    /**
     * Built from the comma-separated picture string in the mark-10 reply; element 0 becomes the
     * logo and the size is shown on the Pics button.
     */
    private ArrayList<String> imgs;

    /**
     * Holds "CALL_PHONE" or "FINE_LOCATION" for the pending request, because both requests use
     * code 100 and the grant callback cannot tell them apart otherwise.
     */
    private String persiom;

    private Context context;

    private CustomDialog numDialog;
    /**
     * Starts at 1 and is overwritten only when dialogdo accepts a quantity.
     */
    private int sum = 1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_service_detail;
    }

    @Override
    public void onBusinessResponse(String result, int mark) {
        // The mark is the request code passed to the model call: 10 is the detail load, 3 the
        // identity check, 4 the pay-password check and 1 the order. Cases 1 and 10 read the
        // "State" key, while 3 and 4 read "Code".
        switch (mark) {
            case 1:
                try {
                    JSONObject object = new JSONObject(result);
                    // State 1 means the order was placed, and the page closes after the server
                    // message is shown; any other state only shows the message and keeps the page
                    // open.
                    if (object.getInt("State") == 1) {
                        ToastUtil.INSTANCE.toast(object.getString("Message"));
                        ToastUtil.INSTANCE.toast("完善代码");
                        finish();
                    } else {
                        ToastUtil.INSTANCE.toast(object.getString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    JSONObject object = new JSONObject(result);
                    int state = object.getInt("Code");
                    // Code 1 moves the purchase to the pay-password check under mark 4; any other
                    // code routes to the real-name screen, and a reply that does not parse ends
                    // the chain silently.
                    if (state == 1) {
                        model.ValidatePayPassword(4, this);
                    } else {
                        UserRouteUtils.INSTANCE.realNameActivity(false).navigation();
                    }
                } catch (JSONException e) {

                }
                break;
            case 4:
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") == 1) {
                        // The pay-password step needs both Code 1 and Data.Status 1. Status other
                        // than 1 opens the ID-card or pay-password verification screen, and Code
                        // other than 1 is handed to CommUtil.OtherError with the Desc text.
                        if (object.getJSONObject("Data").getInt("Status") == 1) {
                            String sessionId = CommonUtil.INSTANCE.getSessionId();
                            // An empty session id sends the user to login instead of the quantity
                            // dialog, so the order step is reached only while logged in.
                            if (!TextUtils.isEmpty(sessionId)) {
                                setNumDialog();
                            } else {
                                Intent i = new Intent(context, UserLoginActivity.class);
                                animStart(i);
                            }
                        } else {
                            UserRouteUtils.INSTANCE.idCardOrPayPwdVerifyActivity().navigation();
                        }
                    } else {
                        CommUtil.OtherError(this, object.getInt("Code"), object.getString("Desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 10:
                // The loading dialog opened in init is dismissed before parsing, so it closes
                // whatever State the reply carries.
                dialog.dismiss();
                Gson gson = new Gson();
                ServiceJson json = gson.fromJson(result, ServiceJson.class);
                if (json.getState() == 1) {
                    data = json.getDatas();
                    title.setText(data.getTitle());
                    subTitle.setText(data.getSubTitle());
                    marketPrice.setText(data.getMarketPrice() + "");
                    sellPrice.setText(data.getSellPrice() + "");
                    salesCount.setText(data.getSalesCount() + "人购买");
                    if (!TextUtils.isEmpty(data.getIscancal())) {
                        isBack.setText(data.getIscancal() + "");
                    }
                    useTime.setText(data.getTime() + "");
                    if (!TextUtils.isEmpty(data.getNotice())) {
                        String noticeText = data.getNotice();
                        StringBuffer temp = new StringBuffer();
                        // The viewport tag fixes the layout width at 320, so the server HTML is
                        // scaled to the WebView rather than laid out at desktop width.
                        temp.append("<meta name='viewport' content='width=320' />");
                        temp.append(noticeText);
                        notice.getSettings().setDefaultTextEncodingName("utf-8");
                        // Loaded with a base URL, so the HTML is taken as it is and a '#' or '%' in
                        // it does not cut off or garble the notice.
                        notice.loadDataWithBaseURL(null, temp.toString(), "text/html", "UTF-8", null);
                    }
                    ShopName.setText(data.getShopName() + "");
                    ShopAddress.setText(data.getShopAddress() + "");

                    if (!TextUtils.isEmpty(data.getPics())) {
                        // Splitting "a.jpg,b.jpg" gives two entries: the logo loads "a.jpg" and
                        // the button reads "2" followed by the count suffix.
                        imgs = new ArrayList<>(Arrays.asList(data.getPics().split(",")));
                        // ic_default serves as both placeholder and error image.
                        GlideUtils.INSTANCE.display(requests, imgs.get(0), LogoImg, R.drawable.ic_default, R.drawable
                                .ic_default);
                        Pics.setText(imgs.size() + "张");
                    }
                    // The comment block is revealed and filled only when the detail carries a
                    // comment; otherwise it keeps its layout visibility.
                    if (data.getArticleComment() != null && !"".equals(data.getArticleComment())) {
                        Showpingjia.setVisibility(View.VISIBLE);
                        setPingjia();
                    }

                } else {
                    ToastUtil.INSTANCE.toast(json.getMessage());
                }
                break;
        }
    }

    @Override
    public void initView() {
        // Ties the top bar's colour to the scroll position of the detail scroll view.
        topBar = (GradientActionBar) findViewById(R.id.rl_topBar);
        scrollview = (GradientScrollView) findViewById(R.id.scrollview);
        new GradientUtils()
                .setColorMode(1, 255, 153, 0)
                .bind(topBar, scrollview);

        context = this;
        model = new MyGoodsModel(context);
        // initView must run before init, because init uses the model and articleId that are set
        // here.
        articleId = getIntent().getIntExtra("id", -1);

        back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        guanzhu = (ImageView) findViewById(R.id.iv_start);
        guanzhu.setOnClickListener(this);
        LogoImg = (ImageView) findViewById(R.id.iv_topicon);
        LogoImg.setOnClickListener(this);
        Pics = (Button) findViewById(R.id.bt_sumpic);
        Pics.setOnClickListener(this);
        title = (TextView) findViewById(R.id.tv_Name);
        subTitle = (TextView) findViewById(R.id.tv_subName);
        marketPrice = (TextView) findViewById(R.id.tv_shichang);
        // setFlags replaces all paint flags, so anti-aliasing is set again next to the
        // strike-through used for the market price.
        marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        sellPrice = (TextView) findViewById(R.id.tv_xiaoshou);
        salesCount = (TextView) findViewById(R.id.tv_SalesCount);

        notice = (WebView) findViewById(R.id.tv_Notice);
        ShopName = (TextView) findViewById(R.id.tv_sellname);

        ShopAddress = (TextView) findViewById(R.id.tv_address);
        ShopMobile = (RelativeLayout) findViewById(R.id.rl_phone);
        ShopMobile.setOnClickListener(this);
        isBack = (TextView) findViewById(R.id.tv_isback);
        useTime = (TextView) findViewById(R.id.tv_usetime);
        pingjia = (LinearLayout) findViewById(R.id.ll_pingjia);
        Showpingjia = (LinearLayout) findViewById(R.id.ll_showpinglun);
        rushed = (Button) findViewById(R.id.bt_rushed);
        rushed.setOnClickListener(this);
        dingwei = (LinearLayout) findViewById(R.id.rl_dingwei);
        dingwei.setOnClickListener(this);
        init(articleId);
    }

    /**
     * Shows a blocking SpotsDialog and requests the detail under mark 10; the reply case 10 closes
     * that dialog.
     */
    private void init(long articleId) {
        dialog = new SpotsDialog(this);
        dialog.show();
        model.ShopVirtualDetail(10, this, articleId);
    }

    private void setPingjia() {
        // The loop runs exactly once, because the detail carries a single comment object.
        for (int i = 0; i < 1; i++) {
            View view = getLayoutInflater().inflate(R.layout.ll_item_goodsevaluate, null);
            TextView username = (TextView) view.findViewById(R.id.tv_userName);
            TextView time = (TextView) view.findViewById(R.id.tv_time);
            TextView content = (TextView) view.findViewById(R.id.tv_contents);
            TextView spec = (TextView) view.findViewById(R.id.tv_spect);
            RoundOrRectangleImageView usericon = (RoundOrRectangleImageView) view.findViewById(R.id.iv_userIcon);
            RelativeLayout showhuifu = (RelativeLayout) view.findViewById(R.id.rl3);
            TextView huifu = (TextView) view.findViewById(R.id.tv_huifu);
            LinearLayout img = (LinearLayout) view.findViewById(R.id.ll_img);
            username.setText(data.getArticleComment().getUserName());
            content.setText(data.getArticleComment().getContent());
            GlideUtils.INSTANCE.display(requests, data.getArticleComment().getAvatar(), usericon, R.drawable
                    .ic_default, R.drawable.ic_default);
            time.setText(data.getArticleComment().getTime());
            spec.setText(data.getArticleComment().getSpec());

            // An empty or null merchant reply hides the whole reply row; otherwise the reply text
            // is shown with its prefix.
            if ("".equals(data.getArticleComment().getReplyContent()) || data.getArticleComment()
                    .getReplyContent() == null) {
                showhuifu.setVisibility(View.GONE);
            } else {
                huifu.setText("商家回复:" + data.getArticleComment().getReplyContent());
            }
            // The comment view is attached to pingjia after this branch, so a comment
            // without pictures is still added.
            if (!TextUtils.isEmpty(data.getArticleComment().getPics())) {
                String[] picUrls = data.getArticleComment().getPics().split(",");
                // Each comment picture becomes a 60dp square image added to ll_img in URL order,
                // with a 15dp right margin applied after it is added.
                for (int j = 0; j < picUrls.length; j++) {
                    RoundOrRectangleImageView icon = new RoundOrRectangleImageView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(context,
                            60), DensityUtil
                            .dip2px(context, 60));
                    params.gravity = Gravity.CENTER;
                    icon.setLayoutParams(params);
                    icon.setBorderRadius(3);
                    icon.setType(1);
                    icon.setBorderRadius(3);
                    GlideUtils.INSTANCE.display(requests, picUrls[j], icon, R.drawable.ic_default, R.drawable
                            .ic_default);
                    img.addView(icon);
                    CommUtil.setMargins(icon, 0, 0, DensityUtil.dip2px(context, 15), 0);
                }
            }
            pingjia.addView(view);
        }
    }

    @Override
    public void AddListener(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.iv_start) {
            // The follow button has no action.
        } else if (viewId == R.id.iv_topicon) {
            // The logo and the picture-count button both open the image viewer at position 0 with
            // the list built from the detail reply.
            imageBrower(0, imgs);
        } else if (viewId == R.id.bt_sumpic) {
            imageBrower(0, imgs);
        } else if (viewId == R.id.rl_phone) {
            // Dialing needs a loaded detail with a non-empty phone number; without one only a
            // toast appears.
            if (data != null && !TextUtils.isEmpty(data.getShopMobile())) {
                if (AndPermission.hasPermission(this, Manifest.permission.CALL_PHONE)) {
                    // ACTION_DIAL only fills in the dialer, and the call is placed by the user
                    // from there.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getShopMobile()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    persiom = "CALL_PHONE";
                    // When the permission is missing, the dial waits for getLocationYes, which
                    // reads persiom to resume it.
                    AndPermission.with(this).requestCode(100).permission(Manifest.permission.CALL_PHONE).send();
                }
            } else {
                ToastUtil.INSTANCE.toast("暂无联系方式!");
            }
        } else if (viewId == R.id.bt_rushed) {
            // Starts the purchase chain described at mark 3; the quantity dialog appears only
            // after the identity and pay-password replies succeed.
            model.VerifyPersonInfo(3, this);
        } else if (viewId == R.id.rl_dingwei) {
            // Unlike the phone branch, the permission is checked before the coordinates, so the
            // request can be made even before the detail has loaded.
            if (!AndPermission.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                persiom = "FINE_LOCATION";
                AndPermission.with(this).requestCode(100).permission(Manifest.permission
                        .ACCESS_FINE_LOCATION).send();
            } else {
                if (data != null && !TextUtils.isEmpty(data.getCoord())) {
                    Intent navIntent = new Intent(context, NavigationActivity.class);
                    // The coordinate string is passed under the key "cood" together with the shop
                    // name, and NavigationActivity reads them by those keys.
                    navIntent.putExtra("cood", data.getCoord());
                    navIntent.putExtra("shopName", data.getShopName());
                    animStart(navIntent);
                } else {
                    ToastUtil.INSTANCE.toast("没有发现坐标哦!");
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        // Forwarding to AndPermission is what triggers the methods annotated with request code 100
        // below.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Runs when code 100 is granted and repeats the action that asked for it. The CALL_PHONE case
     * skips the null check because that request is only sent after the click has already checked
     * data and the number.
     */
    @PermissionYes(100)
    private void getLocationYes(List<String> thePermissions) {
        switch (persiom) {
            case "FINE_LOCATION":
                if (data != null && !TextUtils.isEmpty(data.getCoord())) {
                    Intent navIntent = new Intent(context, NavigationActivity.class);
                    navIntent.putExtra("cood", data.getCoord());
                    navIntent.putExtra("shopName", data.getShopName());
                    animStart(navIntent);
                } else {
                    ToastUtil.INSTANCE.toast("没有发现坐标哦!");
                }
                break;
            case "CALL_PHONE":
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getShopMobile()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    @PermissionNo(100)
    private void getLocationNo(List<String> theDeniedPermissions) {
        // Only a "never ask again" denial opens the settings dialog; an ordinary denial does
        // nothing, so the user can tap again.
        if (AndPermission.hasAlwaysDeniedPermission(this, theDeniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1).show();
        }
    }

    private void setNumDialog() {
        // The stock quantity is given to the dialog, and dialogdo checks the chosen number against
        // the same value.
        numDialog = new CustomDialog(this, data.getStockQuantity());
        numDialog.setDialogCallback(this);
        numDialog.show();
    }

    private void imageBrower(int position, ArrayList<String> urls) {
        RouteUtils.INSTANCE.lookBigImages(position, urls);
    }

    @Override
    public void onKeydown() {
        this.finish();
    }

    @Override
    public void dialogdo(String number, int num) {
        // Only action 2 places an order, and action 1 is ignored. For example, with a stock of 5,
        // input "5" orders 5 and closes the dialog, while "6" shows the toast and leaves the
        // dialog open.
        switch (num) {
            case 1:
                break;
            case 2:
                if (Integer.valueOf(number) <= data.getStockQuantity()) {
                    sum = Integer.valueOf(number);
                    // The order takes the shop id and item id from the launching intent's int
                    // extras, each -1 when absent, and not from the articleId field. The reply
                    // arrives as mark 1.
                    model.VirtualOrderAdd(1, this, getIntent().getIntExtra("shopid", -1), getIntent().getIntExtra("id",
                            -1), sum);
                    numDialog.dismiss();
                } else {
                    ToastUtil.INSTANCE.toast("购买数小于等于库存数!");
                }
                break;
        }
    }
}
