/*
 * Reports whether an active network exists and is connected. With no active network,
 * getActiveNetworkInfo returns null and the answer is false.
 */
package com.alnorex.manji.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /** 是否有可用的网络连接 */
    public static boolean isConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
