/*
 * Permission callback whose grant and denial handlers both do nothing, so the request's outcome
 * has no effect here.
 */
package com.alnorex.manji.logic.pay

import com.permission.PermissionListener

internal class PermissionResultListener : PermissionListener {
    override fun onSucceed(requestCode: Int, grantedPermissions: List<String>) {}

    override fun onFailed(requestCode: Int, deniedPermissions: List<String>) {}
}
