/*
 * Checks the quit dialog: sure runs the caller's listener and leaves the dialog showing, and
 * cancel dismisses it.
 */
package com.velnono.forest.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alnorex.manji.AppTestRunner;
import com.velnono.forest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The quit dialog: sure runs what the caller gives it, cancel just closes it. */
@RunWith(AppTestRunner.class)
public class QuiteDialogTest {

    @Test
    public void sureRunsTheCallersActionCancelCloses() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambda count clicks, since a local variable it captures
        // cannot be reassigned.
        int[] sure = {0};
        QuiteDialog dialog = new QuiteDialog(a).setSureListener(v -> sure[0]++);
        dialog.show();
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals(1, sure[0]);
        // Sure does not dismiss the dialog by itself; closing it is left to the caller's listener.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
    }
}
