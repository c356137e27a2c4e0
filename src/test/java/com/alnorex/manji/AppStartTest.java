/*
 * Robolectric tests of start-up: the application class, the IAppLife modules that ManifestParser
 * reads from manifest meta-data, an ARouter path, and MainActivity with its tabs. The second test
 * installs a copied meta-data bundle before adding entries, because the parsed manifest's bundle
 * is shared with later tests. The third test starts MainActivity through setup and posts an
 * Integer on the default EventBus to change tabs. It then checks both ways other screens return to
 * MainActivity.
 */
package com.alnorex.manji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evvinor.base.AppApplication;
import com.kotlin.base.common.init.IAppLife;
import com.kotlin.base.utils.RouteUtils;
import com.kotlin.base.common.init.ManifestParser;
import com.alnorex.manji.logic.main.home.ui.fragment.HomePageFragment;
import com.alnorex.manji.logic.main.shopcart.NewShopCartFragment;
import com.alnorex.manji.ui.main.MainActivity;
import com.quavivel.usercenter.UserCenterApplication;
import com.quavivel.usercenter.ui.message.view.activity.MessageListActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The start: the application, its modules and the routes, and the launcher with its tabs. */
@RunWith(AppTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsWithItsModulesAndRoutes() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppApplication);
        List<IAppLife> modules = new ManifestParser(app).parse();
        // Exactly five modules are expected, so adding or removing an IAppLife meta-data entry
        // changes this count.
        assertEquals(5, modules.size());
        assertTrue(modules.stream().anyMatch(m -> m instanceof UserCenterApplication));

        Postcard postcard = ARouter.getInstance().build("/user_center/message_list_activity");
        // completion looks the path up in the loaded route table and fills in the postcard's
        // destination class.
        LogisticsCenter.completion(postcard);
        assertEquals(MessageListActivity.class, postcard.getDestination());
    }

    @Test
    public void manifestParserMakesOnlyTheIAppLifeEntriesAndStopsOnAnUnknownClass() {
        Application app = RuntimeEnvironment.getApplication();
        // a copy: the parsed manifest's bundle is shared by the later tests
        android.content.pm.ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        // Assigning the copy back to info.metaData makes every later parse in this test read the
        // added entries, without touching the shared bundle.
        Bundle metaData = info.metaData = new Bundle(info.metaData);
        metaData.putString("com.alnorex.manji.ui.main.MainActivity", "launcher");
        // An entry whose value is not IAppLife is skipped, so the count stays five.
        assertEquals(5, new ManifestParser(app).parse().size());
        metaData.putString("com.alnorex.manji.NoSuchApplication", "IAppLife");
        try {
            new ManifestParser(app).parse();
            fail();
        } catch (RuntimeException e) {
            // A missing IAppLife class makes parse throw a RuntimeException, and the exact message
            // text is part of what is checked.
            assertEquals("Unable to instantiate IAppLife com.alnorex.manji.NoSuchApplication", e.getMessage());
        }
    }

    @Test
    public void launcherShowsFiveTabsAndAnIntPostSwitchesThem() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) assumes the launcher query lists MainActivity first.
        assertEquals(MainActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0).activityInfo.name);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        RadioGroup tabs = main.findViewById(R.id.main_tab_group);
        assertEquals(5, tabs.getChildCount());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof HomePageFragment);

        // Posting the Integer 3 is expected to select the cart tab; idling the main looper runs
        // any delivery queued on the main thread before the checks.
        EventBus.getDefault().post(3);
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.main_tab_cart, tabs.getCheckedRadioButtonId());
        boolean cartShown = false;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The cart fragment must be both present among the fragments and visible, not just
            // added.
            if (f instanceof NewShopCartFragment && f.isVisible()) cartShown = true;
        }
        assertTrue(cartShown);

        // the screens that go back to a tab use the action or the route, with the index
        Intent back = new Intent("com.alnorex.manji.ui.main.MainActivity").putExtra("index", 4);
        // The action string alone, with no component set, must resolve to MainActivity.
        assertEquals(MainActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(back, 0).activityInfo.name);
        // Only the destination class of the postcard is checked here, not the index.
        Postcard tab = RouteUtils.INSTANCE.mainActivity(4);
        LogisticsCenter.completion(tab);
        assertEquals(MainActivity.class, tab.getDestination());
    }
}
