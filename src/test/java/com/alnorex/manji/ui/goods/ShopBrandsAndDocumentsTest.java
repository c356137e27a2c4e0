/*
 * Walks two paths out of the shop introduction screen that ShopIntroductionTest.intro() opens. One
 * taps more to reach the brand list, checks its count note, taps the first brand and opens the
 * brand authorisation screen from that intent. The other signs in, slides the verification bar to
 * its end, lets go, and opens the documents list. Each screen is built from the intent its
 * predecessor started, so the taps must follow the order of the screens.
 */
package com.alnorex.manji.ui.goods;

import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static com.alnorex.manji.ui.goods.ShopIntroductionTest.intro;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.shop.activity.ShopAuthorizeBrandActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The shop introduction's authorised brands (more, then a brand's logo) and its documents (slide to verify, then the documents). */
@RunWith(AppTestRunner.class)
public class ShopBrandsAndDocumentsTest {

    @Test
    public void moreBrandsOpenABrandsLogo() {
        ShopIntroductionActivity intro = intro();
        intro.findViewById(R.id.lay_more).performClick();

        // The intent queued by the click is passed to the next activity, so that activity sees the
        // extras the app gave it.
        MoreBrandActivity more = Robolectric.buildActivity(MoreBrandActivity.class, shadowOf(intro).getNextStartedActivity()).setup().get();
        assertEquals("满集服饰旗舰店共有1个授权品牌:", ((TextView) more.findViewById(R.id.tv_note)).getText().toString());
        RecyclerView brands = more.findViewById(R.id.recycler_view);
        assertTrue(shown(brands).contains("满集|"));
        brands.getChildAt(0).performClick();

        Intent logo = shadowOf(more).getNextStartedActivity();
        assertEquals("http://img.shop.example/brand/51.png", logo.getStringExtra("icon"));
        ShopAuthorizeBrandActivity brand = Robolectric.buildActivity(ShopAuthorizeBrandActivity.class, logo).setup().get();
        assertTrue(brand.findViewById(R.id.mIv).isShown());
    }

    @Test
    public void aFullSlideShowsTheDocuments() {
        signIn();
        ShopIntroductionActivity intro = intro();
        intro.findViewById(R.id.lay_Zzzj).performClick();

        ActivityVerificationDocuments check = Robolectric.buildActivity(ActivityVerificationDocuments.class, shadowOf(intro).getNextStartedActivity()).setup().get();
        SeekBar bar = check.findViewById(R.id.sb);
        // Setting the progress to the maximum is the full slide, and the success text must already
        // show before the finger lets go.
        bar.setProgress(bar.getMax());
        assertEquals("验证成功", ((TextView) check.findViewById(R.id.tv)).getText().toString());
        check.onStopTrackingTouch(bar); // the finger lets go at the end
        // The test waits for the check screen to finish before it takes the intent that screen
        // started.
        waitUntil(check::isFinishing);

        Voucher docs = Robolectric.buildActivity(Voucher.class, shadowOf(check).getNextStartedActivity()).setup().get();
        assertTrue(shown(docs.findViewById(R.id.lv_listview)).contains("营业执照:|"));
    }
}
