/*
 * Static helpers used across screens. Most either forward to CommonUtil, DateUtils or SPUtil, or
 * call Android framework services directly. The request helpers both take currentDate, so one
 * value from getCurrentDate can serve as both the request field and the signing prefix. Other
 * helpers cover login gating, keyboard and network checks, view sizing, text formatting, image
 * handling, and navigation to shop, goods, order and wallet screens.
 */
package com.alnorex.manji.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alnorex.manji.entity.AdvertisementBean;
import com.alnorex.manji.entity.ShareBean;
import com.alnorex.manji.logic.order.my.ui.MyOrdersActivity;
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity;
import com.alnorex.manji.logic.user.activity.UserLoginActivity;
import com.alnorex.manji.ui.business.BusinessDetailsActivity;
import com.alnorex.manji.ui.subpages.fooddrink.NewBusinessDetailActivity;
import com.alnorex.manji.ui.subpages.hotelquarter.HotelDetailsActivity;
import com.alnorex.manji.xlistview.XListView;
import com.google.gson.Gson;
import com.kotlin.base.bussiness.share.ShareRouterUtils;
import com.kotlin.base.bussiness.user.UserRouteUtils;
import com.kotlin.base.router.RouteShopUtils;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.DateUtils;
import com.kotlin.base.utils.SPUtil;
import com.kotlin.base.utils.ToastUtil;
import com.yolanda.nohttp.rest.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 公共工具类：请求公共参数、登录判断、键盘、尺寸与页面跳转
 */
public class CommUtil {

    /** 当前时间，作为请求的 currentDate 与签名的开头 */
    public static String getCurrentDate() {
        return DateUtils.INSTANCE.getCurrentAccurateTime();
    }

    /** 公共参数：currentDate、isResponseJson、loginType、sessionId */
    public static void setCommonParameters(Context context, Request<?> request, String currentDate, int isResponseJson) {
        // Each call adds four fields. loginType and sessionId are read from CommonUtil at call
        // time, so they reflect the login state when the request is built.
        request.add("currentDate", currentDate);
        request.add("isResponseJson", Integer.toString(isResponseJson));
        request.add("loginType", CommonUtil.INSTANCE.getLoginType());
        request.add("sessionId", CommonUtil.INSTANCE.getSessionId());
    }

    /** 签名的公共部分：currentDate + sessionId */
    public static String getCommonRandom(Context context, String currentDate) {
        // No separator is inserted: currentDate "T1" with session id "abc" gives "T1abc".
        return currentDate + CommonUtil.INSTANCE.getSessionId();
    }

    /** 已登录返回 true；未登录且 toLogin 时打开登录页 */
    public static boolean isLogon(Context context, boolean toLogin) {
        // The login check comes first, so toLogin has no effect for a logged-in user.
        if (CommonUtil.INSTANCE.isLogin())
            return true;
        // NEW_TASK lets a non-Activity context, such as the application context, start the login
        // screen.
        if (toLogin)
            context.startActivity(new Intent(context, UserLoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return false;
    }

    /** 服务器返回失败时提示其描述 */
    public static void OtherError(Context context, int state, String message) {
        // A null or empty message falls back to the state code: state 500 shows 请求失败(500).
        ToastUtil.INSTANCE.toast(TextUtils.isEmpty(message) ? "请求失败(" + state + ")" : message);
    }

    public static double doubleCount(double d) {
        return CommonUtil.INSTANCE.doubleCount(d);
    }

    /** 保留一位小数的评分文字 */
    public static String changeDouble(double d) {
        // Rounds half up to one decimal, so 3.96 becomes "4.0".
        return String.format("%.1f", d);
    }

    public static String getString(String s) {
        // Turns null into an empty string so callers can concatenate it or set it as text
        // directly.
        return s == null ? "" : s;
    }

    public static String addressChange(String address) {
        // A null address is passed on as an empty string.
        return CommonUtil.INSTANCE.addressChange(address == null ? "" : address);
    }

    /** 手机号中间四位打码 */
    public static String replecePhone(String phone) {
        // Only strings of exactly 11 characters are masked; all others, including null, come back
        // unchanged. Example: 13812345678 becomes 138****5678.
        if (phone == null || phone.length() != 11)
            return phone;
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static boolean isMobileNO(String mobile) {
        // Matches exactly 11 digits: a 1, then a digit from 3 to 9, then nine more digits. null
        // returns false.
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isPasswordType(String str) {
        return CommonUtil.INSTANCE.isPasswordType(str);
    }

    public static void changeKeybroad(Context context, Activity activity) {
        CommonUtil.INSTANCE.changeKeybroad(context, activity);
    }

    public static void closeKeybord(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so the view must be attached to a window for the keyboard
        // to hide.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** 键盘是否正为该控件弹出 */
    public static boolean isShowKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive(view) is true when view is the input method's current target.
        return imm.isActive(view);
    }

    public static boolean isNetworkAvailable(Context context) {
        return CommonUtil.INSTANCE.isNetworkAvailable(context);
    }

    /** 网络环境：WIFI、MOBILE 或 NONE */
    public static String getNetworkState(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network, or one not yet connected, reports NONE.
        if (info == null || !info.isConnected())
            return "NONE";
        // Every connected type other than Wi‑Fi, Ethernet included, is reported as MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    public static int getStatusBar(Activity activity) {
        return CommonUtil.INSTANCE.getStatusBar(activity);
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the system dimension is missing, and the method then
        // reports 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void setMargins(View v, int l, int t, int r, int b) {
        // Views whose layout params carry no margins are left untouched.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMargins(l, t, r, b);
            // requestLayout makes the new margins take effect on the next layout pass.
            v.requestLayout();
        }
    }

    public static ViewGroup.LayoutParams setControlSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Changes the view's own params object in place and returns that same object; no layout is
        // requested here.
        params.width = width;
        params.height = height;
        return params;
    }

    /** 嵌在滚动视图里的 ListView 按全部子项撑开高度 */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null)
            return;
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A fresh item view is built for each position because no view is passed for reuse.
            View item = adapter.getView(i, null, listView);
            // measure(0, 0) leaves both directions unspecified, so each row reports its natural
            // height.
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: three items of 40 px with 2 px dividers give 120 + 4 =
        // 124 px.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    public static void setGridViewHeightBasedOnChildren(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null)
            return;
        // Keeps the step at least 1 so the loop always advances, even when the column count is 0
        // or negative.
        int columns = Math.max(1, gridView.getNumColumns());
        int height = 0;
        // Only the first item of each row is measured, and the whole row is taken to share its
        // height. With 7 items in 3 columns, items 0, 3 and 6 are measured.
        for (int i = 0; i < adapter.getCount(); i += columns) {
            View item = adapter.getView(i, null, gridView);
            item.measure(0, 0);
            // Vertical spacing is added once per row, the last row included.
            height += item.getMeasuredHeight() + gridView.getVerticalSpacing();
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = height;
        gridView.setLayoutParams(params);
    }

    /** 结束下拉刷新与加载更多 */
    public static void onLoad(XListView listView) {
        listView.stopRefresh();
        listView.stopLoadMore();
        // The refresh-time label is set to the moment loading finished.
        listView.setRefreshTime(DateUtils.INSTANCE.getCurrentAccurateTime());
    }

    /** 系统是否为 24 小时制 */
    public static boolean is24(Context context) {
        return DateFormat.is24HourFormat(context);
    }

    /** 入住(0)/离店(1)日期：今天、明天 */
    public static String getStringData(int addDay) {
        Calendar c = Calendar.getInstance();
        // addDay 0 gives today and 1 gives tomorrow, in yyyy/MM/dd format. Calendar carries the
        // day across month and year ends.
        c.add(Calendar.DATE, addDay);
        return new SimpleDateFormat("yyyy/MM/dd").format(c.getTime());
    }

    /** 商家回复：前缀着色 */
    public static SpannableString setStringReply(Context context, String text) {
        SpannableString span = new SpannableString(text);
        // end points just past the first full-width colon: 店家：谢谢 colors 店家：, characters 0 to 2.
        int end = text.indexOf("：") + 1;
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6A00")), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** 两个 "经度,纬度" 坐标之间的距离(米) */
    public static double getDistanceFromXtoY(String from, String to) {
        try {
            // Each point is "longitude,latitude", so index 1 is passed as latitude and index 0 as
            // longitude.
            String[] fromPoint = from.split(","), toPoint = to.split(",");
            float[] result = new float[1];
            Location.distanceBetween(Double.parseDouble(fromPoint[1]), Double.parseDouble(fromPoint[0]), Double.parseDouble(toPoint[1]), Double.parseDouble(toPoint[0]), result);
            return result[0];
        } catch (Exception e) {
            // Any null, malformed or short input ends here. Double.MAX_VALUE compares as farther
            // than any real distance.
            return Double.MAX_VALUE;
        }
    }

    public static void copyText(Context context, CharSequence text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** 压缩图片，以 time 命名存到缓存目录，返回新路径 */
    public static String baocu(Context context, String path, long time) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // This is the integer ratio of the longer side to 1280: 4000x3000 gives 3, and any image
        // whose longer side is under 2560 gives 1, meaning no downsampling.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 1280);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A file that cannot be read or is not an image returns the input path unchanged.
        if (bitmap == null)
            return path;
        // The same time value gives the same file name, so an earlier file with that name is
        // overwritten.
        File file = new File(context.getCacheDir(), time + ".jpg");
        // Writes JPEG at quality 80. try-with-resources closes the stream, and a write failure
        // returns the original path.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (Exception e) {
            return path;
        }
        return file.getAbsolutePath();
    }

    /** 图片文件转 Base64 */
    public static String GetImageStr(String path) {
        return CommonUtil.INSTANCE.getImageStr(path);
    }

    /** 取出 html 中所有 img 的 src */
    public static ArrayList<String> GetHtmlImageSrcList(String html) {
        ArrayList<String> list = new ArrayList<>();
        if (html == null)
            return list;
        // Captures the src value up to a quote, >, or whitespace. Quotes are optional and case is
        // ignored, so <IMG SRC='a.png'> yields a.png.
        Matcher m = Pattern.compile("<img[^>]*?src\\s*=\\s*[\"']?([^\"'>\\s]+)", Pattern.CASE_INSENSITIVE).matcher(html);
        while (m.find())
            list.add(m.group(1));
        return list;
    }

    /** 广告区域：定位得到的 AdCode */
    public static String GetAdAreaId(Context context) {
        // Returns an empty string when nothing is stored under AdCode.
        return SPUtil.INSTANCE.getString("AdCode", "");
    }

    /** 打开广告的地址 */
    public static void AdIntent(Context context, AdvertisementBean.DataBean.PlacesBean.AdvertisesBean ad) {
        // Ads without a target value do nothing. A non-Activity context is passed on as null.
        if (!TextUtils.isEmpty(ad.getAd_value()))
            AppJumpUtil.getInstance().AppJump(ad.getAd_value(), context instanceof Activity ? (Activity) context : null);
    }

    /** 按店铺类型打开店铺页：1 商城店铺，2 美食，3 酒店，4 商家 */
    public static void skipActivity(Context context, int type, int id, String name) {
        // Types outside 1 to 4 do nothing, and only type 2 passes the name on.
        switch (type) {
            case 1:
                // Type 1 goes through the router and does not use the context.
                RouteShopUtils.INSTANCE.shopHomeActivity(id).navigation();
                break;
            case 2:
                context.startActivity(new Intent(context, NewBusinessDetailActivity.class).putExtra("id", id).putExtra("name", name));
                break;
            case 3:
                context.startActivity(new Intent(context, HotelDetailsActivity.class).putExtra("id", id));
                break;
            case 4:
                context.startActivity(new Intent(context, BusinessDetailsActivity.class).putExtra("id", id));
                break;
        }
    }

    public static void shopSkip(Context context, int type, int id) {
        // Same as skipActivity with an empty name.
        skipActivity(context, type, id, "");
    }

    /** 网页要求打开的原生页面：goods 商品详情、shop 店铺首页，其余把 value 当作跳转地址 */
    public static void H5JumpActivity(Context context, String type, String value) {
        // For goods and shop, value must parse as a long, or Long.valueOf throws
        // NumberFormatException.
        if ("goods".equals(type))
            context.startActivity(new Intent(context, NewGoodsDetailActivity.class).putExtra("id", Long.valueOf(value)));
        else if ("shop".equals(type))
            RouteShopUtils.INSTANCE.shopHomeActivity(Long.valueOf(value)).navigation();
        else
            AppJumpUtil.getInstance().AppJump(value);
    }

    /** 分享：交给分享弹窗 */
    public static void showShare(Activity activity, ShareBean bean) {
        // activity must be a FragmentActivity. The bean is serialized to JSON with Gson before it
        // reaches the dialog.
        ShareRouterUtils.INSTANCE.getShareDialog(new Gson().toJson(bean)).show(((FragmentActivity) activity).getSupportFragmentManager(), "Share");
    }

    /** 离开收银台：商品订单去订单列表，钱包/转账去钱包，然后关闭当前页 */
    public static void payChooseIntent(Activity activity, String type) {
        // GDS and goods both open the order list with type "0"; other types open no new screen.
        if ("GDS".equals(type) || "goods".equals(type))
            activity.startActivity(new Intent(activity, MyOrdersActivity.class).putExtra("type", "0"));
        else if ("wallet".equals(type) || "transfer".equals(type))
            UserRouteUtils.INSTANCE.walletActivity(0).navigation();
        // Runs for every type, so the current page closes even when no screen was opened.
        activity.finish();
    }
}
