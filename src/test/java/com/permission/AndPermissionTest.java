/*
 * Follows the customer service call on the security detection screen through the permission
 * library. The click asks for CALL_PHONE with request code 100, and the test feeds three answers
 * to onRequestPermissionsResult in turn. A denial the system may still ask about changes nothing,
 * a denial for good shows the settings dialog, and a grant starts the dialer. The shadow package
 * manager's rationale flag is what tells the two denials apart, so it is set before each one.
 */
package com.permission;

import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.ui.securityCenter.SecurityDetectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** A permission request's answer reaches the screen's @PermissionNo or @PermissionYes method: the customer service call. */
@RunWith(AppTestRunner.class)
public class AndPermissionTest {

    @Test
    public void theAnswerReachesTheDeniedOrTheGrantedMethod() {
        // Denying up front makes the click go through the request path rather than dialing at
        // once.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SecurityDetectionActivity.class).putExtra("usename", "demo");
        SecurityDetectionActivity a = Robolectric.buildActivity(SecurityDetectionActivity.class, i).setup().get();
        // The phone text fills in asynchronously; the test waits for it before clicking.
        waitUntil(() -> ((TextView) a.findViewById(R.id.tv_phone)).getText().length() > 0);

        a.findViewById(R.id.rl_kefu).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(100, asked.requestCode);
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // Robolectric records the request as a started activity with this action; taking it here
        // also empties the queue, so the later null check sees only what the answers start.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(a).getNextStartedActivity().getAction());

        // denied, not for good (the system may ask again): the @PermissionNo method neither calls nor sends to the settings
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true);
        // The latest dialog before the answer is kept so the next checks can tell whether a new
        // one appeared.
        Dialog before = ShadowDialog.getLatestDialog();
        a.onRequestPermissionsResult(100, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(a).getNextStartedActivity());
        assertSame(before, ShadowDialog.getLatestDialog());
        // denied for good: the dialog that sends to the settings
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, false);
        a.onRequestPermissionsResult(100, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        // A showing dialog different from the one kept is the settings prompt.
        assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());

        // A grant, even after the two denials, reaches the granted method.
        a.onRequestPermissionsResult(100, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL opens the dialer with the number filled in; that intent itself needs no
        // permission.
        assertEquals("tel:4001234567", dial.getDataString());
    }
}
