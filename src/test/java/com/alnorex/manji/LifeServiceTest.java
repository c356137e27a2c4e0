/*
 * Opens the life-service screen through its app link, waits for the grid's entries, and checks
 * that clicking the second one starts the web page activity with that entry's address.
 */
package com.alnorex.manji;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.texts;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;

import com.alnorex.manji.utils.AppJumpUtil;
import com.alnorex.manji.webview.NoTitleWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Life service (bill payment), reached by its app link: the entries of the index, one opening its page. */
@RunWith(AppTestRunner.class)
public class LifeServiceTest {

    @Test
    public void theBillsShowAndOneOpensItsPage() {
        AppJumpUtil.getInstance().AppJump("manji://mjwebRouter/lifepaycost");
        LifeServiceActivity a = Robolectric.buildActivity(LifeServiceActivity.class, next()).setup().get();
        GridView grid = a.findViewById(R.id.gv_life_service);
        // The entries come from a request answered on another thread; waitUntil runs the main
        // looper until the adapter holds all three.
        waitUntil(() -> grid.getAdapter().getCount() == 3);
        assertEquals("电费|", texts(grid.getAdapter().getView(1, null, grid)));

        grid.performItemClick(null, 1, 0);
        Intent web = next();
        assertEquals(NoTitleWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://pay.example/power", web.getStringExtra("url"));
    }
}
