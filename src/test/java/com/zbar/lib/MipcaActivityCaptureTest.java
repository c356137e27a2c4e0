/*
 * Checks that the scan screen opens from the gift-card binding screen's scan button. Its back
 * button should finish the screen with a cancelled result, so the caller receives no scan.
 */
package com.zbar.lib;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.giftcard.activity.BindGiftCardActivity;
import com.kotlin.base.router.RouteGiftCardUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The scan screen, opened from the gift card's scan button: no camera, back returns no result. */
@RunWith(AppTestRunner.class)
public class MipcaActivityCaptureTest {

    @Test
    public void opensFromTheScanButtonAndReturnsNoResult() {
        // The user is signed in first, then the binding screen is reached through its route.
        signIn();
        RouteGiftCardUtils.INSTANCE.bindGiftCardActivity("").navigation();
        BindGiftCardActivity bind = Robolectric.buildActivity(BindGiftCardActivity.class, next()).setup().get();
        bind.findViewById(R.id.ivScan).performClick();
        // The scan screen is built from the intent that the scan button started.
        MipcaActivityCapture scan = Robolectric.buildActivity(MipcaActivityCapture.class,
                shadowOf(bind).getNextStartedActivity()).setup().get();
        scan.findViewById(R.id.capture_back).performClick();
        assertTrue(scan.isFinishing());
        // Back sets RESULT_CANCELED before finishing, so the binding screen receives no scanned
        // code.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scan).getResultCode());
    }
}
