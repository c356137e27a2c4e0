/*
 * Holds fixed string codes for each share target, as the trailing comments name them, numbered
 * "41" to "47".
 */
package com.quavivel.share.model;

import android.app.AlertDialog;
import android.content.Context;

public class UserShareModel {

    private Context context;
    private AlertDialog dialog;

    public static final String WX_FRIENDS = "41";//微信好友
    public static final String WX_CIRCLE  = "42";//微信朋友圈
    public static final String QQ_FRIENDS = "43";//QQ好友
    public static final String QZONE      = "44";//QQ空间
    public static final String SINA       = "45";//新浪

    /**
     * The QR and copy-link codes continue the same sequence after SINA.
     */
    public static final String QR         = "46";//二维码
    public static final String LINK       = "47";//复制链接



}
