package com.alnorex.manji.ui.seach;

import static com.alnorex.manji.Jobs.shown;
import static com.alnorex.manji.Jobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.kotlin.base.utils.RouteUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Search page: the hot words of the search service; the suggestions for what is typed, and a tap on one or on its tag; a voice search the speech service fails. */
@RunWith(AppTestRunner.class)
public class KeywordSearchWordsTest {

    private static KeywordSeachActivity searchPage() {
        RouteUtils.INSTANCE.searchActivity().navigation();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(KeywordSeachActivity.class, i).setup().get();
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void showsTheHotWords() {
        KeywordSeachActivity page = searchPage();
        ViewGroup hot = page.findViewById(R.id.flow_hot_search);
        waitUntil(() -> hot.getChildCount() == 3);
        assertEquals("牛仔短裤", ((TextView) hot.getChildAt(1).findViewById(R.id.tv_history)).getText().toString());
    }

    @Test
    public void typingBringsTheSuggestionsThatSearchWhenTapped() {
        // the typed text waits 500 ms on the computation clock: the test moves that clock
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        KeywordSeachActivity page = searchPage();
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        ((EditText) page.findViewById(R.id.et_seach)).setText("T恤");
        clock.advanceTimeBy(500, TimeUnit.MILLISECONDS);
        RecyclerView rows = page.findViewById(R.id.rcv);
        // under the link to the global goods holding the words (no shop's name holds them), each suggestion with its tags
        waitUntil(() -> shown(rows).equals("|在全球购下搜索“T恤”|T恤|纯棉|条纹|T恤女|"));

        // a suggestion searches its words; a tag of it, the words with the tag; both go into the history
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_fix).performClick();
        assertEquals("T恤女", shadowOf(page).getNextStartedActivity().getStringExtra("seach"));
        ((ViewGroup) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mLlTagContainer)).getChildAt(1).performClick();
        Intent results = shadowOf(page).getNextStartedActivity();
        assertEquals(ShopOrGoodsSearchActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("T恤条纹", results.getStringExtra("seach"));
        assertEquals("T恤条纹|T恤女|", shown(page.findViewById(R.id.flow_layout)));
    }

    @Test
    public void aFailedVoiceSearchShowsTheGuide() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        KeywordSeachActivity page = searchPage();
        View say = page.findViewById(R.id.rl_say);
        say.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        say.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        // the speech stand-in ends the session in onError: the loading gives way to the guide at once
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, page.findViewById(R.id.rl_loading).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_guide).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.fl_voice).getVisibility());
    }
}
