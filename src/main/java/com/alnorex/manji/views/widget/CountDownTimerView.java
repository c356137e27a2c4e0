/*
 * Shows a countdown as hours:minutes:seconds in a TextView and notifies a callback when it runs
 * out. setTime stores the total in millis and shows it at once. start then runs a CountDownTimer
 * over that total, and each one-second tick rewrites the text through show. onDetachedFromWindow
 * cancels the timer.
 */
package com.alnorex.manji.views.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 收银台支付倒计时：显示 时:分:秒，到 0 时回调
 */
public class CountDownTimerView extends TextView {

    public interface OnTimeOutCallBack {
        void onCallBack();
    }

    private OnTimeOutCallBack callBack;
    private long millis;
    private CountDownTimer timer;

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTimeOutCallBack(OnTimeOutCallBack callBack) {
        this.callBack = callBack;
    }

    public void setTime(int hour, int min, int sec) {
        // Example: setTime(1, 2, 3) gives ((60 + 2) * 60 + 3) * 1000 = 3723000 ms. The 60L keeps
        // the arithmetic in long.
        millis = ((hour * 60L + min) * 60 + sec) * 1000;
        show(millis);
    }

    private void show(long ms) {
        long s = ms / 1000;
        // For 3723000 ms, s is 3723, which prints as 01:02:03. Hours do not wrap, so 100 hours
        // print as three digits.
        setText(String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
    }

    public void start() {
        // Only one timer runs at a time. Because millis never changes during ticks, start always
        // restarts from the full time set, not from the time left.
        if (timer != null)
            timer.cancel();
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long left) {
                show(left);
            }

            @Override
            public void onFinish() {
                // The last tick can land above zero, so the zero text is set here before the
                // callback runs.
                show(0);
                if (callBack != null)
                    callBack.onCallBack();
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
