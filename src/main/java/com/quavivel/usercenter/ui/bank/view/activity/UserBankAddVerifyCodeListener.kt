/*
 * Receives AndPermission results for the READ_SMS request; both callbacks are empty, so granting
 * or denying changes nothing.
 */
package com.quavivel.usercenter.ui.bank.view.activity

import com.permission.PermissionListener

class UserBankAddVerifyCodeListener() : PermissionListener {
    override fun onSucceed(requestCode: Int, grantedPermissions: MutableList<String>) {
    }

    override fun onFailed(requestCode: Int, deniedPermissions: MutableList<String>) {
    }

}
