/*
 * Starts the message settings screen directly and checks its push toggle: it starts checked, and
 * one click posts exactly one PushInEventOpen with false to the default EventBus, where Listener
 * records it. After false is saved under "Istuisong", a new screen starts unchecked.
 */
package com.alnorex.manji.ui.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ToggleButton;

import com.alnorex.manji.AppTestRunner;
import com.alnorex.manji.R;
import com.kotlin.base.bussiness.push.PushInEventOpen;
import com.kotlin.base.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Message settings (no screen opens it: opened as the manifest lists it): the push switch shows the saved choice and announces a change. */
@RunWith(AppTestRunner.class)
public class MessageSetTest {

    public static class Listener {
        final List<Boolean> got = new ArrayList<>();

        @Subscribe
        public void on(PushInEventOpen e) {
            got.add(e.getIsopen());
        }
    }

    @Test
    public void theSwitchShowsTheSavedChoiceAndAnnouncesAChange() {
        ToggleButton on = Robolectric.buildActivity(MessageSetActivity.class).setup().get().findViewById(R.id.tb_tuisong);
        assertTrue(on.isChecked());
        Listener l = new Listener();
        EventBus.getDefault().register(l);
        // Unregistering in finally keeps the listener off the shared default bus even when an
        // assertion fails.
        try {
            on.performClick();
            assertEquals(1, l.got.size());
            assertFalse(l.got.get(0));
        } finally {
            EventBus.getDefault().unregister(l);
        }

        // Writes the saved choice directly, as the screen reads it on start.
        SPUtil.INSTANCE.putBoolean("Istuisong", false);
        ToggleButton off = Robolectric.buildActivity(MessageSetActivity.class).setup().get().findViewById(R.id.tb_tuisong);
        assertFalse(off.isChecked());
    }
}
