package com.permission;

import java.util.List;

/**
 * Receives the result of a permission request.
 */
public interface PermissionListener {

    void onSucceed(int requestCode, List<String> grantPermissions);

    void onFailed(int requestCode, List<String> deniedPermissions);
}
