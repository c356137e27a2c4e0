/*
 * A countdown display for days, hours, minutes and seconds, each shown as two single-digit
 * TextViews inflated from a layout. setTime splits the starting values into digits and writes them
 * to the views. start then runs a java.util.Timer that posts a message to the handler once a
 * second, so countDown runs on the handler's thread. countDown decrements the digit texts from the
 * seconds unit upward, borrowing into the next digit when one wraps. When everything reaches zero
 * it calls the registered OnTimeOutCallBack and stops the timer; the running count lives in the
 * TextView texts, not in the int fields.
 */
package com.alnorex.manji.views.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnorex.manji.R;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("HandlerLeak")
public class GoodsDetailTimerView extends LinearLayout {
    private Context context;

    /**
     * Outer day block; only setHidedays touches it, separately from layDays, which setTime shows
     * or hides by the day count.
     */
    private LinearLayout vDays;
    private TextView tv_days_decade, tv_days_unit;
    private TextView tv_hour_decade, tv_hour_unit;
    private TextView tv_min_decade, tv_min_unit;
    private TextView tv_sec_decade, tv_sec_unit;
    /**
     * Labels: tv_days sits beside the day digits, and tv_m1 and tv_m2 are the separators that
     * setMColor sets to a colon.
     */
    private TextView tv_days,tv_m1,tv_m2;
    /**
     * Background blocks for the four digit groups.
     */
    private LinearLayout layDays,layHour,layMin,layS;


    /**
     * Non-null only while counting; start and stop use null to know whether a timer is running.
     */
    private Timer timer;

    //变动天数
    private int day;
    /**
     * Digits computed by setTime and copied to the views; countDown never reads them and parses
     * the view texts instead. The day field is likewise set only by setTime and picks the
     * countDown branch, staying positive while the day digits count down.
     */
    private int days_decade, days_unit, hour_decade, hour_unit, min_decade, min_unit, sec_decade, sec_unit;

    //定时器回调接口
    public interface OnTimeOutCallBack {
        /**
         * Called once from countDown when the count runs out, on the handler's thread.
         */
        public void onCallBack();
    }

    //GoodsDetailTimerHandler消息处理对象
    private Handler handler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that builds the view, so
        // countDown and its TextView updates run there rather than on the Timer thread.
        @Override
        public void handleMessage(Message msg) {
            // Every message, whatever its what code, advances the count by one second.
            countDown();
        }
    };

    /**
     * Optional; countDown checks for null before calling it.
     */
    private OnTimeOutCallBack callBack;

    /**
     * Inflates the layout with this view as root and looks up every digit, label and block view;
     * later methods assume all of these ids exist in that layout.
     */
    public GoodsDetailTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_goodsdetailtimer, this);
        tv_days_decade = (TextView) view.findViewById(R.id.tv_days_decade);
        tv_days_unit = (TextView) view.findViewById(R.id.tv_days_unit);
        tv_hour_decade = (TextView) view.findViewById(R.id.tv_hour_decade);
        tv_hour_unit = (TextView) view.findViewById(R.id.tv_hour_unit);
        tv_min_decade = (TextView) view.findViewById(R.id.tv_min_decade);
        tv_min_unit = (TextView) view.findViewById(R.id.tv_min_unit);
        tv_sec_decade = (TextView) view.findViewById(R.id.tv_sec_decade);
        tv_sec_unit = (TextView) view.findViewById(R.id.tv_sec_unit);

        // Looked up on this view; because inflate attached the layout to this, these lookups find
        // the same children as the ones made through view.
        tv_days = (TextView) findViewById(R.id.tv_days);
        tv_m1 = (TextView) findViewById(R.id.tv_m1);
        tv_m2 = (TextView) findViewById(R.id.tv_m2);

        vDays = (LinearLayout) view.findViewById(R.id.v_days);
        layDays = (LinearLayout) view.findViewById(R.id.lay_days);
        layHour = (LinearLayout) view.findViewById(R.id.lay_hour);
        layMin = (LinearLayout) view.findViewById(R.id.lay_min);
        layS = (LinearLayout) view.findViewById(R.id.lay_s);

    }

    /**
     * Sets the same color on the four digit-group blocks; vDays is left unchanged.
     */
    public void setMyBackgroundColor(int Color){
        layHour.setBackgroundColor(Color);
        layMin.setBackgroundColor(Color);
        layS.setBackgroundColor(Color);
        layDays.setBackgroundColor(Color);
    }

    public void setMyBackgroundResource(int Resid){
        layHour.setBackgroundResource(Resid);
        layMin.setBackgroundResource(Resid);
        layS.setBackgroundResource(Resid);
        layDays.setBackgroundResource(Resid);
    }

    /**
     * 设置时间textview的大小
     * @param dp
     */
    public void setTxtSize(int dp) {
        //像素单位
        tv_days_decade.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp);
        // The argument is applied as raw pixels, not dp, and the same size goes to every digit and
        // to the three labels.
        tv_days_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp);
        tv_hour_decade.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp);
        tv_hour_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp);
        tv_min_decade.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp);
        tv_min_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp);
        tv_sec_decade.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp);
        tv_sec_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp);
        tv_days.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp);
        tv_m1.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp);//标签的开文字大小
        tv_m2.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp);//标签的开文字大小
    }

    /**
     * 设置时间textview的颜色
     * @param color
     */
    public void setTxtColor(int color) {
        // Only the digit views are recolored; setMColor colors the labels.
        tv_days_decade.setTextColor(color);
        tv_days_unit.setTextColor(color);
        tv_hour_decade.setTextColor(color);
        tv_hour_unit.setTextColor(color);
        tv_min_decade.setTextColor(color);
        tv_min_unit.setTextColor(color);
        tv_sec_decade.setTextColor(color);
        tv_sec_unit.setTextColor(color);
    }

    /**
     * 设置天数显示控制
     * @param flag 为true时，隐藏
     *
     */
    public void setHidedays(boolean flag) {
        // Passing false leaves visibility as it is, so a hidden day block is not shown again here,
        // and setTime does not touch vDays either.
        if (flag) {
            vDays.setVisibility(View.GONE);

        }
    }

    /**
     * 设置textview标签的颜色
     * @param color
     */
    public void setMColor(int color) {
        tv_days.setTextColor(color);
        tv_m1.setTextColor(color);
        tv_m2.setTextColor(color);
        // Besides the color, the text of both separators is overwritten with a colon.
        tv_m1.setText(":");//设置标签的文字
        tv_m2.setText(":");
    }

    /**
     * Replaces any earlier callback; passing null turns the notification off.
     */
    public void setOnTimeOutCallBack(OnTimeOutCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 启动定时器
     */
    public void start() {
        // The guard makes repeated start calls harmless: a running timer is kept, not doubled.
        if (timer == null) {
            timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer thread, so it only posts a message and leaves the view
                    // updates to the handler.
                    handler.sendEmptyMessage(0);
                }
            };
            // With no initial delay, the first tick, and so the first one-second decrement, comes
            // right after start, then one every 1000 ms.
            timer.schedule(task, 0, 1000);
        }
    }

    /**
     * 停止定时器
     */
    public void stop() {
        if (timer != null) {
            // A cancelled Timer cannot be rescheduled, so the field is cleared and the next start
            // builds a new one.
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 设置timer计时的初始时间
     *
     * @param day
     * @param hour
     * @param min
     * @param sec
     */
    public void setTime(int day,int hour, int min, int sec) {
        try {
            // Only hour, minute and second are range-checked; day is not, so a day of 100 or more
            // gives a decade digit above 9, e.g. 123 shows 12 and 3.
            if (hour >= 24 || min >= 60 || sec >= 60 || hour < 0 || min < 0 ||
                    sec < 0) {
                // Caught by the catch below, so bad input only prints a stack trace and leaves the
                // fields and views unchanged; callers get no exception.
                throw new RuntimeException("Time format is error,please check out your code");
            }
            this.day = day;
            // Tens and units come from integer division: day 17 gives 1 and 7, and hour 9 gives 0
            // and 9.
            this.days_decade = day / 10;
            this.days_unit = day - days_decade * 10;

            this.hour_decade = hour / 10;
            this.hour_unit = hour - hour_decade * 10;
            this.min_decade = min / 10;
            this.min_unit = min - min_decade * 10;
            this.sec_decade = sec / 10;
            this.sec_unit = sec - sec_decade * 10;

            tv_days_decade.setText(days_decade + "");
            tv_days_unit.setText(days_unit + "");
            tv_hour_decade.setText(hour_decade + "");
            tv_hour_unit.setText(hour_unit + "");
            tv_min_decade.setText(min_decade + "");
            tv_min_unit.setText(min_unit + "");
            tv_sec_decade.setText(sec_decade + "");
            tv_sec_unit.setText(sec_unit + "");

            // With no days left, the day digits and their label are hidden, and countDown counts
            // only hours, minutes and seconds.
            if(this.day <= 0){
                layDays.setVisibility(View.GONE);
                tv_days.setVisibility(View.GONE);
            }else{
                layDays.setVisibility(View.VISIBLE);
                tv_days.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 倒计时计算
     */
    private void countDown() {
        // The && chain short-circuits, so each digit is decremented only when the one below it
        // wrapped. The callback fires on the tick after all of them reached zero, before any digit
        // wraps.
        if (isAllZero()) {
            if (callBack != null) {
                callBack.onCallBack();
            }
            Log.d("TEST", "时间到了");
            stop();
            return;
        }
        // The branch follows the day value from setTime, not the current day digits, so with day >
        // 0 the day digits keep being decremented until they read 0 and 0.
        if (day <= 0) {
            // Hours, minutes and seconds only. From 10:00:00, the seconds and minutes digits wrap
            // to 59, the hour unit becomes 9 because the tens digit still reads 1, and the tens
            // digit drops to 0 without wrapping, giving 09:59:59.
            if (isCarry4Unit(tv_sec_unit) && isCarry4Decade(tv_sec_decade) && isCarry4Unit(tv_min_unit) && isCarry4Decade(tv_min_decade) && isHourUnit(tv_hour_unit) && isHourDecade(tv_hour_decade)) {
                if (callBack != null) {
                    callBack.onCallBack();
                }
                Log.d("TEST", "时间到了");
                stop();
            }
        } else {
            // The day digits join the chain after the hours. From 1 day 00:00:00, the hour unit
            // wraps to 3 while the tens digit still reads 0, the tens digit wraps to 2, and the
            // day unit drops to 0, giving 0 days 23:59:59.
            if (isCarry4Unit(tv_sec_unit) && isCarry4Decade(tv_sec_decade) && isCarry4Unit(tv_min_unit) && isCarry4Decade(tv_min_decade) && isHourUnit(tv_hour_unit) && isHourDecade(tv_hour_decade) && isDayUnit(tv_days_unit) && isDayDecade(tv_days_decade)) {
                if (callBack != null) {
                    callBack.onCallBack();
                }
                Log.d("TEST", "时间到了");
                stop();
            }

        }
    }

    /**
     * True when all six time digits read "0" and either the day from setTime is not positive or
     * both day digits also read "0".
     */
    private boolean isAllZero() {
        TextView[] digits = {tv_sec_unit, tv_sec_decade, tv_min_unit, tv_min_decade, tv_hour_unit, tv_hour_decade};
        for (TextView tv : digits) {
            if (!"0".equals(tv.getText().toString())) {
                return false;
            }
        }
        return day <= 0 || ("0".equals(tv_days_unit.getText().toString()) && "0".equals(tv_days_decade.getText().toString()));
    }

    /**
     * Each digit helper parses its view's text, subtracts one and writes the result back. When the
     * value goes below zero, it writes the wrap value instead and returns true so the next digit
     * borrows. The text must be a decimal integer, as setTime writes, or Integer.valueOf throws.
     */
    private boolean isDayDecade(TextView tv) {
        String s = tv.getText().toString();
        int time = Integer.valueOf(s);
        time -= 1;
        if (time < 0) {
            time = 9;
            tv.setText(time + "");
            return true;

        }
        tv.setText(time + "");
        return false;
    }

    /**
     * Day units wrap to 9.
     */
    private boolean isDayUnit(TextView tv) {
        String s = tv.getText().toString();
        int time = Integer.valueOf(s);
        time -= 1;
        if (time < 0) {
            time = 9;
            tv.setText(time + "");
            return true;

        }
        tv.setText(time + "");
        return false;
    }

    /**
     * Hour tens wrap to 2, matching a top hour of 23.
     */
    private boolean isHourDecade(TextView tv) {
        String s = tv.getText().toString();
        int time = Integer.valueOf(s);
        time -= 1;
        if (time < 0) {
            time = 2;
            tv.setText(time + "");
            return true;

        }
        tv.setText(time + "");
        return false;
    }

    /**
     * Hour units wrap to 3 or 9, depending on the tens digit.
     */
    private boolean isHourUnit(TextView tv) {
        String s = tv.getText().toString();
        int time = Integer.valueOf(s);
        time -= 1;
        // This helper must run before isHourDecade in the chain, since the wrap value reads the
        // tens digit before that digit is decremented.
        if (time < 0) {
            // 十位为0时借位到23点，否则到x9点
            time = "0".equals(tv_hour_decade.getText().toString()) ? 3 : 9;
            tv.setText(time + "");
            return true;

        }
        tv.setText(time + "");
        return false;
    }

    /**
     * Wraps to 5, the tens digit of 59, for minutes and seconds.
     */
    private boolean isCarry4Decade(TextView tv) {
        String s = tv.getText().toString();
        int time = Integer.valueOf(s);
        time -= 1;
        if (time < 0) {
            time = 5;
            tv.setText(time + "");
            return true;

        }
        tv.setText(time + "");
        return false;
    }

    /**
     * Wraps to 9; used for the units of minutes and seconds.
     */
    private boolean isCarry4Unit(TextView tv) {
        String s = tv.getText().toString();
        int time = Integer.valueOf(s);
        time -= 1;
        if (time < 0) {
            time = 9;
            tv.setText(time + "");
            return true;

        }
        tv.setText(time + "");
        return false;
    }
}
