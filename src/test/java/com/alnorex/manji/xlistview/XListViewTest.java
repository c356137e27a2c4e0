package com.alnorex.manji.xlistview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import com.alnorex.manji.AppTestRunner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** The lists' pull to refresh and load more: a long pull refreshes once, the end of the list loads more while it is on. */
@RunWith(AppTestRunner.class)
public class XListViewTest {

    private final List<String> calls = new ArrayList<>();

    /** A finger pulling the list's top down by dy, then letting go. */
    private static void pull(XListView list, float dy) {
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, dy, 0));
        ShadowLooper.idleMainLooper();
        list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 0, dy, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pullRefreshesAndTheEndLoadsMore() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        XListView list = new XListView(a);
        list.setAdapter(new ArrayAdapter<>(a, android.R.layout.simple_list_item_1, new String[] {"一", "二"}));
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore() {
                calls.add("more");
            }
        });
        a.setContentView(list);
        ShadowLooper.idleMainLooper();
        // a short pull springs back; a long one refreshes, and not again until stopped
        pull(list, 60);
        assertEquals("[]", calls.toString());
        pull(list, 400);
        pull(list, 400);
        assertEquals("[refresh]", calls.toString());
        list.stopRefresh();
        // at the end of the list: nothing while loading more is off, then once until stopped
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        list.setPullLoadEnable(true);
        ShadowLooper.idleMainLooper();
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals("[refresh, more]", calls.toString());
        list.stopLoadMore();
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals("[refresh, more, more]", calls.toString());
        // pulling is off
        list.stopRefresh();
        list.setPullRefreshEnable(false);
        pull(list, 400);
        assertEquals(3, calls.size());
    }
}
