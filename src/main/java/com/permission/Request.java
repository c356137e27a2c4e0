package com.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import java.util.Arrays;

/**
 * Permission request of an activity or fragment; the result comes back to the target's
 * onRequestPermissionsResult.
 */
public class Request {

    private Object target;
    private int requestCode;
    private String[] permissions;

    Request(Object target) {
        this.target = target;
    }

    public Request requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Request permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * Asks the system for the permissions not yet granted. When all are granted already, the
     * target gets an all-granted result at once.
     */
    public void send() {
        Activity activity = target instanceof Fragment ? ((Fragment) target).getActivity() : (Activity) target;
        if (AndPermission.hasPermission(activity, permissions)) {
            int[] grantResults = new int[permissions.length];
            Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
            if (target instanceof Fragment) {
                ((Fragment) target).onRequestPermissionsResult(requestCode, permissions, grantResults);
            } else {
                activity.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } else if (target instanceof Fragment) {
            ((Fragment) target).requestPermissions(permissions, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }
}
