/*
 * Exercises two parts of the takeaway shop screen for shop 3001. One is the evaluations tab, whose
 * counts and comment list are narrowed by rating; the other is the favourite star, whose state
 * holds when the screen is opened again. open() builds the shop from an explicit intent, and
 * loaded() also waits for the shop's terms, which arrive with whether it is a favourite. tab()
 * finds the evaluations fragment's view, and names() reads the user names of the listed comments.
 */
package com.alnorex.manji.ui.takeaway;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.text;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.entity.ArticleComment;
import com.kotlin.base.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The takeaway shop's evaluations tab by rating, and its favourite star. */
@RunWith(AppTestRunner.class)
public class TakeAwayShopTabsTest {

    @Test
    public void theEvaluationsTabListsTheShopsCommentsByRating() {
        // as the takeaway list starts the shop: the evaluations of a shop (type 3) of its id
        SPUtil.INSTANCE.putInt("takeawayType", 3);
        // This value matches the shop id 3001 put in the start intent by open().
        SPUtil.INSTANCE.putInt("takeawaytypeValue", 3001);
        TakeAwaySpectilShopActivity shop = open();
        // tv_obligations switches the shop screen to the evaluations tab.
        shop.findViewById(R.id.tv_obligations).performClick();
        View tab = tab(shop);
        ListView list = tab.findViewById(R.id.ll_pingjia);
        // names() returns null until the comments arrive, so the wait keeps polling rather than
        // failing early.
        waitUntil(() -> "[食客小张, 路过的猫, 阿杰]".equals(names(list)));
        // The total of 3 splits into one good, one middling and one poor comment.
        assertEquals("3", text(tab, R.id.tv_allNum));
        assertEquals("1", text(tab, R.id.tv_goodNum));
        assertEquals("1", text(tab, R.id.tv_zhongNum));
        assertEquals("1", text(tab, R.id.tv_chaNum));
        // The poor-rating filter leaves only 阿杰's comment, then the good filter leaves only
        // 食客小张's.
        tab.findViewById(R.id.rl_cha).performClick();
        waitUntil(() -> "[阿杰]".equals(names(list)));
        tab.findViewById(R.id.rl_good).performClick();
        waitUntil(() -> "[食客小张]".equals(names(list)));
    }

    @Test
    public void theStarKeepsTheShopAmongTheFavourites() {
        signIn();
        // loaded() waits for the terms, so the star shows the stored favourite state before it is
        // tapped.
        TakeAwaySpectilShopActivity shop = loaded();
        ImageView star = shop.findViewById(R.id.iv_start);
        star.performClick();
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The star's drawable switches to the filled resource once the favourite is saved.
        assertEquals(R.drawable.colllect_start, shadowOf(star.getDrawable()).getCreatedFromResId());
        // the stand-in keeps it: the shop opened again starts starred, so a tap takes it off
        TakeAwaySpectilShopActivity again = loaded();
        ImageView star2 = again.findViewById(R.id.iv_start);
        star2.performClick();
        waitUntil(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The second tap removes the favourite and the star returns to the empty resource.
        assertEquals(R.drawable.collect_start_null, shadowOf(star2.getDrawable()).getCreatedFromResId());
    }

    private static TakeAwaySpectilShopActivity open() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TakeAwaySpectilShopActivity.class)
                .putExtra("id", 3001).putExtra("shopName", "山城火锅(解放碑店)");
        return Robolectric.buildActivity(TakeAwaySpectilShopActivity.class, start).setup().get();
    }

    /** The shop once its terms (and whether it is a favourite) are in. */
    private static TakeAwaySpectilShopActivity loaded() {
        TakeAwaySpectilShopActivity shop = open();
        // A non-empty start price means the shop's terms have loaded.
        waitUntil(() -> text(shop.getWindow().getDecorView(), R.id.startPrice).length() > 0);
        return shop;
    }

    private static View tab(TakeAwaySpectilShopActivity shop) {
        for (Fragment f : shop.getSupportFragmentManager().getFragments())
            if (f instanceof PingjiaFragment) return f.getView();
        throw new AssertionError("no evaluations tab");
    }

    private static String names(ListView list) {
        // Null until the list gets its header-wrapped adapter, which the wait loops treat as not
        // loaded yet.
        if (!(list.getAdapter() instanceof HeaderViewListAdapter)) return null;
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<String> n = new ArrayList<>();
        // Each row item is an ArticleComment; the names are joined in list order, so order matters
        // to the comparison.
        for (int i = 0; i < rows.getCount(); i++) n.add(((ArticleComment) rows.getItem(i)).getUserName());
        return n.toString();
    }

}
