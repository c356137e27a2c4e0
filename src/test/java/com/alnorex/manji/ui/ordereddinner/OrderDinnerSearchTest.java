/*
 * Tests the dish search screen of shop 3001. The first test reaches it from the ordered dinner
 * screen through the search icon's handler and checks that the title carries the shop name. It
 * then searches a word that matches one dish. The second test opens the search directly and checks
 * that a blank word is refused with no adapter set, while a word with no match sets an empty
 * adapter and shows a toast.
 */
package com.alnorex.manji.ui.ordereddinner;

import static com.alnorex.manji.Jobs.signIn;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The dish search of ordered dinner: dishes of the shop by a word of their name; an empty word, a word no dish holds. */
@RunWith(AppTestRunner.class)
public class OrderDinnerSearchTest {

    @Test
    public void dishesAreFoundByAWordOfTheirName() {
        signIn();
        OrderedDinnerActivity dinner = Robolectric.buildActivity(OrderedDinnerActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderedDinnerActivity.class)
                .putExtra("id", 3001).putExtra("businessType", 1).putExtra("shopName", "山城火锅(解放碑店)")).setup().get();
        // the search icon's handler (the screen keeps the icon hidden)
        dinner.findViewById(R.id.iv_rightImg).performClick();
        // The search screen is built from the intent the dinner screen started, so it receives the
        // shop data that screen passes on.
        OrderDinnerSearchActivity a = Robolectric.buildActivity(OrderDinnerSearchActivity.class, shadowOf(dinner).getNextStartedActivity()).setup().get();
        assertEquals("山城火锅(解放碑店)", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());

        ListView list = search(a, "酸辣");
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        // The adapter's items are plain strings of a dish's name and price.
        assertEquals("酸辣粉  ￥12.0", list.getAdapter().getItem(0));
    }

    @Test
    public void anEmptyWordIsRefusedAndNoDishIsSaid() {
        OrderDinnerSearchActivity a = Robolectric.buildActivity(OrderDinnerSearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderDinnerSearchActivity.class).putExtra("id", 3001)).setup().get();
        ListView list = search(a, " ");
        assertEquals("请输入菜品名称!", ShadowToast.getTextOfLatestToast());
        assertNull(list.getAdapter());

        search(a, "牛排");
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("暂无相关菜品!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Types the word, presses search and returns the result list; results load asynchronously, so
     * callers wait for the adapter before reading it.
     */
    private static ListView search(OrderDinnerSearchActivity a, String word) {
        ((EditText) a.findViewById(R.id.et_seach)).setText(word);
        a.findViewById(R.id.bt_seach).performClick();
        return a.findViewById(R.id.lv_list);
    }
}
