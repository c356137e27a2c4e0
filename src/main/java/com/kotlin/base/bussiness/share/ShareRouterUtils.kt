/*
 * Obtains the share dialog through ARouter and passes the share JSON string under
 * SharePath.PARAM_DATA.
 */
package com.kotlin.base.bussiness.share

import android.support.v4.app.DialogFragment

import com.alibaba.android.arouter.launcher.ARouter

object ShareRouterUtils {
    /**
     * 获取分享弹窗
     */
    fun getShareDialog(shareJsonData: String): DialogFragment {
        // The cast throws if navigation returns null or any type other than DialogFragment.
        return ARouter.getInstance().build(SharePath.PATH_SHARE_DIALOG)
                .withString(SharePath.PARAM_DATA, shareJsonData)
                ?.navigation() as DialogFragment
    }
}
