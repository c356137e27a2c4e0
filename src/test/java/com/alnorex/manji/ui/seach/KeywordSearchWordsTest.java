package com.alnorex.manji.ui.seach;

import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.kotlin.base.utils.RouteUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Search page: the hot words of the search service. */
@RunWith(AppTestRunner.class)
public class KeywordSearchWordsTest {

    @Test
    public void showsTheHotWords() {
        RouteUtils.INSTANCE.searchActivity().navigation();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        KeywordSeachActivity page = Robolectric.buildActivity(KeywordSeachActivity.class, i).setup().get();
        ViewGroup hot = page.findViewById(R.id.flow_hot_search);
        waitUntil(() -> hot.getChildCount() == 3);
        assertEquals("牛仔短裤", ((TextView) hot.getChildAt(1).findViewById(R.id.tv_history)).getText().toString());
    }
}
