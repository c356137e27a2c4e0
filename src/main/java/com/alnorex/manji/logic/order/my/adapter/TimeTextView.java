/*
 * Shows a countdown to a "yyyy-MM-dd HH:mm:ss" end time as the prefix 还剩 followed by HH:mm:ss, in
 * a TextView. setTimes parses the end time, stores the remaining milliseconds in Time and starts a
 * chain of main-looper messages with what 0. Each message redraws the text, subtracts one second
 * and schedules the next message a second later. stop() clears run so the next tick hides the
 * view, and detaching from the window drops any pending tick.
 */
package com.alnorex.manji.logic.order.my.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@Deprecated
public class TimeTextView extends TextView {

    /**
     * Remaining milliseconds, set by setTimes and reduced by 1000 on each tick; it is never
     * re-read from the clock, so drift from delayed messages accumulates.
     */
    long Time;
    /**
     * Pattern that endTime must match exactly; it is parsed in the device's default time zone.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Cleared by stop(); setTimes sets it back to true before starting a new countdown.
     */
    private boolean run = true;

    ;


    // Ticks once per second, showing the remaining time until it runs out or stop() is called
    @SuppressLint("NewApi")
    private Handler handler = new Handler(Looper.getMainLooper()) {

        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    // When run is false the tick hides the view and schedules nothing more, which
                    // ends the chain.
                    if (run) {
                        // Once Time reaches zero or below, no further message is sent, so the last
                        // text shown stays on screen.
                        if (Time > 0) {
                            setText("还剩" + gettime(Time));
                            Time = Time - 1000;
                            handler.sendEmptyMessageDelayed(0, 1000);
                        }
                    } else {
                        // A stopped countdown is hidden only on the next tick, up to one second
                        // after stop().
                        setVisibility(GONE);
                    }
                    break;
            }

        }

        ;

    };


    public TimeTextView(Context context) {
        super(context);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the pending tick so a detached view stops rescheduling itself; Time and run keep
        // their values.
        handler.removeMessages(0);
    }

    /**
     * Turns milliseconds into zero-padded HH:mm:ss; for example, 3,725,000 ms gives 3725 s, so
     * hour 1, minute 2 and second 5 produce "01:02:05".
     */
    private String gettime(long millis) {
        long time = millis / 1000;
        StringBuffer returnString = new StringBuffer();
        // Whole seconds are split by 86,400 for days, then 3,600 for hours and 60 for minutes; the
        // hour is taken within the day.
        long day = time / (24 * 60 * 60);
        long hour = (time % (24 * 60 * 60)) / (60 * 60);
        long minute = (time % (24 * 60 * 60) % (60 * 60) / 60);
        long second = (time % (24 * 60 * 60) % (60 * 60) % 60);

        String dayStr = String.valueOf(day);
        String hourStr = timeStrFormat(String.valueOf(hour));
        String minuteStr = timeStrFormat(String.valueOf(minute));
        String secondStr = timeStrFormat(String.valueOf(second));

        returnString.append(hourStr);
        returnString.append(":");
        returnString.append(minuteStr);
        returnString.append(":");
        returnString.append(secondStr);

        return returnString.toString();
    }

    /**
     * Pads single-digit values to two characters, so "5" becomes "05" and "12" stays unchanged.
     */
    private String timeStrFormat(String timeStr) {
        String returnStr = "";
        if (timeStr.length() == 1) {
            returnStr = "0" + timeStr;
        } else {
            returnStr = timeStr;
        }
        return returnStr;
    }

    /**
     * A past or current end time hides the view without ticking; an unparseable string only prints
     * a stack trace and leaves the view as it was.
     */
    public void setTimes(String endTime) {
        Date date = new Date();
        long nowtime = date.getTime();
        try {
            long time = format.parse(endTime).getTime();
            this.Time = time - nowtime;
            if (Time > 0) {
                // Removing pending ticks first keeps a repeated call from running two chains that
                // would each subtract a second.
                handler.removeMessages(0);
                run = true;
                setVisibility(VISIBLE);
                handler.sendEmptyMessage(0);
            } else {
                setVisibility(GONE);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets only the flag; the already scheduled tick reads it and hides the view.
     */
    public void stop() {
        run = false;
    }
}
