/*
 * Builds an OSS resize URL by appending a process parameter, using & or ? depending on whether the
 * URL already has a query.
 */
package com.alnorex.manji.utils;

import android.text.TextUtils;

public class ALiYunUtils {

    /**
     * 阿里云 OSS 图片缩放：mode 为 lfit/mfit/fill/pad/fixed，宽高为像素
     */
    public static String getGeometricZoom(String url, String mode, int width, int height) {
        if (TextUtils.isEmpty(url) || url.contains("x-oss-process"))
            return url;
        // Example: "a.jpg" with lfit, 200 and 100 gives
        // "a.jpg?x-oss-process=image/resize,m_lfit,w_200,h_100". Empty URLs and URLs already
        // processed come back unchanged.
        return url + (url.contains("?") ? "&" : "?") + "x-oss-process=image/resize,m_" + mode + ",w_" + width + ",h_" + height;
    }
}
