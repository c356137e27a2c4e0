package com.alnorex.manji.ui.subpages.fooddrink;

import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.alnorex.manji.utils.AppJumpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The other branches of a shop, from the new shop detail: the list asks for the shops of its fixed area (500102), where the seeds hold none, and hides. */
@RunWith(AppTestRunner.class)
public class NewOtherBusinessListTest {

    @Test
    public void theBranchesOfTheFixedAreaAreAskedFor() {
        AppJumpUtil.getInstance().AppJump("manji://mjwebRouter/shopdetail?shoptype=2&shopid=3001");
        NewBusinessDetailActivity shop = Robolectric.buildActivity(NewBusinessDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TextView name = shop.findViewById(R.id.tv_Name);
        waitUntil(() -> name.getText().length() > 0);
        // the row's handler (the detail keeps the row hidden)
        shop.findViewById(R.id.other_business_detail_lay).performClick();
        NewOtherBusinessListActivity a = Robolectric.buildActivity(NewOtherBusinessListActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        assertEquals("山城火锅(解放碑店)", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        View list = a.findViewById(R.id.xl_list);
        waitUntil(() -> list.getVisibility() == View.GONE);
    }
}
