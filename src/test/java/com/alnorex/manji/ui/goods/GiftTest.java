/*
 * Robolectric test of the gift list, started with explicit intent extras. It checks that a list
 * given an activityId and an articleId shows that article's two gifts, and that tapping one opens
 * its detail with name and price. The same activity without articleId lists all three of the
 * activity's gifts.
 */
package com.alnorex.manji.ui.goods;

import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Gifts of a shop's activity, as the goods page's promotion opens them: one article's, all of them, and a gift's detail. */
@RunWith(AppTestRunner.class)
public class GiftTest {

    private static RecyclerView gifts(GiftActivity a) {
        return a.findViewById(R.id.recycler_view);
    }

    @Test
    public void anArticlesGiftsAndAGiftsDetail() {
        // Both ids are passed as long extras; the second list below omits articleId.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GiftActivity.class).putExtra("activityId", 7L).putExtra("articleId", 1001L);
        GiftActivity a = Robolectric.buildActivity(GiftActivity.class, i).setup().get();
        RecyclerView list = gifts(a);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // The RecyclerView is measured and laid out by hand so that its row views exist as
        // children. The height spec 0 is an UNSPECIFIED measure spec.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("帆布收纳袋", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        // Taps the second row, the 帆布收纳袋 gift, which starts the detail activity.
        list.getChildAt(1).performClick();

        GiftDetailsActivity detail = Robolectric.buildActivity(GiftDetailsActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        TextView title = detail.findViewById(R.id.tv_goods_title);
        waitUntil(() -> "帆布收纳袋".equals(title.getText().toString()));
        assertEquals("¥19.90", ((TextView) detail.findViewById(R.id.tv_goods_price)).getText().toString());

        // without an article: all the activity's gifts
        RecyclerView all = gifts(Robolectric.buildActivity(GiftActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GiftActivity.class).putExtra("activityId", 7L)).setup().get());
        // With no article given, the list grows to the activity's three gifts.
        waitUntil(() -> all.getAdapter().getItemCount() == 3);
    }
}
