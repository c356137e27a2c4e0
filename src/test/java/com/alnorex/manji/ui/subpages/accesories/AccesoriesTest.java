/*
 * Opens the overseas-purchase screen through the app's link router and checks its title. It then
 * waits for the list to be hidden once the shops' answer comes back empty.
 */
package com.alnorex.manji.ui.subpages.accesories;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.utils.AppJumpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The overseas purchase link: the shop list under its fixed title, asked of the nearby shops (none answer). */
@RunWith(AppTestRunner.class)
public class AccesoriesTest {

    @Test
    public void theOverseasShopsAreAskedForUnderTheFixedTitle() {
        // AppJump starts the routed activity, and next() hands its intent to the builder.
        AppJumpUtil.getInstance().AppJump("manji://mjwebRouter/overseaspurchase");
        Accesories a = Robolectric.buildActivity(Accesories.class, next()).setup().get();
        assertEquals("海外代购", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        View list = a.findViewById(R.id.xl_list);
        // The hiding happens after the reply arrives, so it is polled rather than asserted right
        // after setup.
        waitUntil(() -> list.getVisibility() == View.GONE);
    }
}
