package com.alnorex.manji.ui.business;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.utils.AppJumpUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the local-service job tests share: the jobs that start from a shop's detail, and whether a screen's view can be brought into the window. */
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

    /** Whether a person can bring the view into the window: the screen laid out at the window's size, its scroll view scrolled to it. */
    public static boolean reachable(View v) {
        View root = v.getRootView();
        v.requestLayout();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        int y = 0;
        for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
            if (p.getParent() instanceof ScrollView) {
                ((ScrollView) p.getParent()).scrollTo(0, y);
                break;
            }
            y += p.getTop();
        }
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }
}
