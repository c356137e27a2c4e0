package com.alnorex.manji;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.alnorex.manji.ui.main.MainActivity;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AppTestRunner.class)
public class ScratchMainSmokeTmp {
    static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
    }
    @Test
    public void smoke() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        RadioGroup g = a.findViewById(R.id.main_tab_group);
        for (int i = 0; i < 5; i++) {
            EventBus.getDefault().post(i);
            for (int k = 0; k < 20; k++) { ShadowLooper.idleMainLooper(); Thread.sleep(100); }
            StringBuilder sb = new StringBuilder();
            texts(a.getWindow().getDecorView(), sb);
            System.out.println("SMOKE tab " + i + " checked=" + g.indexOfChild(a.findViewById(g.getCheckedRadioButtonId())) + " texts=" + sb);
        }
    }
}
