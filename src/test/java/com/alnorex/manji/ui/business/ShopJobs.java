package com.alnorex.manji.ui.business;

import static com.alnorex.manji.Jobs.next;
import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.config.Constant;
import com.alnorex.manji.ui.house.CalendarActivity;
import com.alnorex.manji.ui.main.MainActivity;
import com.alnorex.manji.utils.AppJumpUtil;
import com.kotlin.base.utils.SPUtil;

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
        shop.findViewById(button).performClick();
        return Robolectric.buildActivity(screen, shadowOf(shop).getNextStartedActivity()).setup().get();
    }

    /** The screen of the (first) shop that the nearby tab recommends in the area, as its row opens it. */
    public static Intent nearbyShop(String areaCode) {
        SPUtil.INSTANCE.putString(Constant.NEARBYS_AREA_CODE, areaCode);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 2)).setup().get();
        RecyclerView recommend = main.findViewById(R.id.rv_recommend);
        waitUntil(() -> recommend.getAdapter() != null && recommend.getAdapter().getItemCount() > 0);
        shown(recommend);
        recommend.getChildAt(0).performClick();
        return next();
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

    /** Whether the bar stands above the list in the window, as a title or sort bar does. */
    public static boolean above(View bar, View list) {
        int[] b = new int[2], l = new int[2];
        bar.getLocationInWindow(b);
        list.getLocationInWindow(l);
        return bar.getHeight() > 0 && b[1] + bar.getHeight() <= l[1];
    }

    /** The day's cell in the calendar's second month, next month (rows after its title and week line). */
    public static View day(CalendarActivity cal, int d) {
        ViewGroup month = (ViewGroup) ((ViewGroup) cal.findViewById(R.id.ll)).getChildAt(1);
        for (int r = 2; r < month.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) month.getChildAt(r);
            for (int i = 0; i < row.getChildCount(); i++)
                if (((TextView) row.getChildAt(i).findViewById(R.id.tv_calendar_day)).getText().toString().equals(String.valueOf(d))) return row.getChildAt(i);
        }
        throw new AssertionError("no day " + d);
    }
}
