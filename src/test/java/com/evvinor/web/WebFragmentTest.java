/*
 * Looks up the web fragment by its ARouter path and attaches it to a bare FragmentActivity. It
 * checks that the fragment's WebView loaded the widget page from the app's assets, then reads that
 * asset to confirm it carries the expected title.
 */
package com.evvinor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alnorex.manji.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Scanner;

/** The widget page: /web/web_fragment loads the app's own page from its assets. */
@RunWith(AppTestRunner.class)
public class WebFragmentTest {

    @Test
    public void loadsTheWidgetPage() throws Exception {
        // For a fragment path, navigation() returns a new instance instead of starting anything;
        // the cast fails if the path maps to something else.
        Fragment web = (Fragment) ARouter.getInstance().build("/web/web_fragment").navigation();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction synchronously, so the fragment's view exists on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, web).commitNow();
        // The WebView is expected as the first child of the fragment's root view.
        WebView page = (WebView) ((ViewGroup) web.getView()).getChildAt(0);
        assertEquals("file:///android_asset/widget/index.html", shadowOf(page).getLastLoadedUrl());
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("widget/index.html")) {
            // The \A delimiter matches only at the start of input, so the scanner returns the
            // whole file as one token.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<title>满集</title>"));
        }
    }
}
