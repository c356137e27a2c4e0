package com.alnorex.manji.logic.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** What the order tests share: a shown text found, and a list laid out as on a phone's screen so it makes its rows. */
public final class OrderViews {

    private OrderViews() {
    }

    /** The text view under v that shows this text, or null. */
    public static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    public static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }
}
