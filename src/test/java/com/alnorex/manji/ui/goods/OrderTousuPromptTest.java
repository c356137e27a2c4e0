/*
 * Drives the complaint success screen with Robolectric through its two buttons, building a fresh
 * activity for each. The home button must start the main screen and finish it. The other button
 * must finish the screen and start nothing.
 */
package com.alnorex.manji.ui.goods;

import static com.alnorex.manji.Jobs.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The complaint's success page (no screen opens it: opened as the manifest lists it): back home, or back to the page below. */
@RunWith(AppTestRunner.class)
public class OrderTousuPromptTest {

    @Test
    public void homeOpensTheMainScreenAndTheOtherOnlyCloses() {
        ActivityOrderTousuPrompt a = Robolectric.buildActivity(ActivityOrderTousuPrompt.class).setup().get();
        a.findViewById(R.id.tv_fanhuishouye).performClick();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(a.isFinishing());

        // A second activity is built because the first one is already finishing after the home
        // click.
        ActivityOrderTousuPrompt b = Robolectric.buildActivity(ActivityOrderTousuPrompt.class).setup().get();
        b.findViewById(R.id.tv_chakantuidan).performClick();
        assertNull(next());
        assertTrue(b.isFinishing());
    }
}
