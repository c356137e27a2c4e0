/*
 * Shows plain system toasts through the application context, so callers need no Activity. The
 * resource overload resolves the string and passes it to toast.
 */
package com.kotlin.base.utils

import android.support.annotation.StringRes
import android.view.Gravity
import android.widget.Toast
import com.kotlin.base.common.BaseApplication

object ToastUtil {

    @JvmOverloads
    fun toast(msg: String?, duration: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(BaseApplication.basecontext, msg, duration).show()
    }

    fun toast(@StringRes resId: Int) = toast(BaseApplication.basecontext.getString(resId))

    /**
     * 加入购物车成功提示，屏幕居中显示
     */
    fun cartToast() {
        val toast = Toast.makeText(BaseApplication.basecontext, "已加入购物车", Toast.LENGTH_SHORT)
        // Centered with no offset, instead of the default toast position.
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}
