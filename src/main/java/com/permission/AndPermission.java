/*
 * Runtime permission helper: Request asks the system, and the results fed back into
 * onRequestPermissionsResult are split into granted and denied lists. One overload hands the list,
 * by reflection, to a method of the target marked with PermissionYes or PermissionNo for the
 * request code. The other overload hands it to a PermissionListener. Both count a request as
 * successful only when no permission is denied. The check, always-denied and settings-dialog calls
 * delegate to the library class of the same name.
 */
package com.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;

import com.yanzhenjie.permission.SettingDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: requests go through {@link Request}, and the results are handed to the
 * target's {@link PermissionYes}/{@link PermissionNo} methods or to a {@link PermissionListener}.
 * Checks and the settings dialog are those of com.yanzhenjie.permission.
 */
public class AndPermission {

    public static Request with(Activity activity) {
        return new Request(activity);
    }

    public static Request with(Fragment fragment) {
        return new Request(fragment);
    }

    public static void send(Activity activity, int requestCode, String... permissions) {
        with(activity).requestCode(requestCode).permission(permissions).send();
    }

    public static void send(Fragment fragment, int requestCode, String... permissions) {
        with(fragment).requestCode(requestCode).permission(permissions).send();
    }

    public static boolean hasPermission(Context context, String... permissions) {
        return com.yanzhenjie.permission.AndPermission.hasPermission(context, permissions);
    }

    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> deniedPermissions) {
        return com.yanzhenjie.permission.AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions);
    }

    public static boolean hasAlwaysDeniedPermission(Fragment fragment, List<String> deniedPermissions) {
        return com.yanzhenjie.permission.AndPermission.hasAlwaysDeniedPermission(fragment, deniedPermissions);
    }

    public static SettingDialog defaultSettingDialog(Activity activity, int requestCode) {
        return com.yanzhenjie.permission.AndPermission.defaultSettingDialog(activity, requestCode);
    }

    public static SettingDialog defaultSettingDialog(Fragment fragment, int requestCode) {
        return com.yanzhenjie.permission.AndPermission.defaultSettingDialog(fragment, requestCode);
    }

    /**
     * Calls the target's method annotated {@code @PermissionYes(requestCode)} with the granted
     * permissions when all are granted, else its {@code @PermissionNo(requestCode)} method with the
     * denied ones.
     */
    public static void onRequestPermissionsResult(Object target, int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        split(permissions, grantResults, granted, denied);
        // An empty permissions array gives two empty lists, and that counts as all granted.
        boolean yes = denied.isEmpty();
        // The search walks from the runtime class up to, but not including, Object, so annotated
        // private methods in superclasses are found too. The order of getDeclaredMethods is
        // unspecified, so with several matches the one called is not fixed.
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                PermissionYes y = method.getAnnotation(PermissionYes.class);
                PermissionNo n = method.getAnnotation(PermissionNo.class);
                // Only the annotation that matches the outcome is checked. A method that carries
                // only the other annotation is skipped.
                if (yes ? y != null && y.value() == requestCode : n != null && n.value() == requestCode) {
                    try {
                        // setAccessible allows private methods to be called. The method must take
                        // a single List parameter; otherwise invoke throws, and the exception is
                        // rethrown wrapped in a RuntimeException.
                        method.setAccessible(true);
                        method.invoke(target, yes ? granted : denied);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    // At most one method is called. If no method matches, nothing is called.
                    return;
                }
            }
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, PermissionListener listener) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        split(permissions, grantResults, granted, denied);
        if (denied.isEmpty()) {
            listener.onSucceed(requestCode, granted);
        } else {
            listener.onFailed(requestCode, denied);
        }
    }

    private static void split(String[] permissions, int[] grantResults, List<String> granted, List<String> denied) {
        for (int i = 0; i < permissions.length; i++) {
            // Any value other than PERMISSION_GRANTED counts as denied. grantResults must be at
            // least as long as permissions.
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
    }
}
