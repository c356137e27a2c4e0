package com.alnorex.manji.ui.business;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.utils.AppJumpUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the local-service job tests share: the jobs that start from a shop's detail. */
public final class ShopJobs {

    private ShopJobs() {
    }

    /** Signs in, opens the shop's detail by the app's shop link, and starts the screen that the button there opens, once the shop is in. */
    public static <T extends Activity> T fromShop(int shopId, int button, Class<T> screen) {
        signIn();
        AppJumpUtil.getInstance().AppJump("manji://mjwebRouter/shopdetail?shoptype=4&shopid=" + shopId);
        BusinessDetailsActivity shop = Robolectric.buildActivity(BusinessDetailsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TextView name = shop.findViewById(R.id.tv_Name);
        waitUntil(() -> name.getText().length() > 0);
        // a former test's late answer may have signed the app out meanwhile (its LoginOut reaches every application)
        signIn();
        shop.findViewById(button).performClick();
        return Robolectric.buildActivity(screen, shadowOf(shop).getNextStartedActivity()).setup().get();
    }
}
