/* Stand-in for AndroidPicker (cn.qqtheme.framework), not served on Maven Central: a date picker
 * with year, month and (mode YEAR_MONTH_DAY) day wheels kept inside a range. Its content view can
 * be placed anywhere; show() puts it in a bottom dialog whose confirm button reports the picked
 * year and month. Months and days are given as two digits. */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker {
    public static final int YEAR_MONTH_DAY = 0;

    private final Activity activity;
    private final int mode;
    private int startYear = 2000, startMonth = 1, startDay = 1;
    private int endYear = 2050, endMonth = 12, endDay = 31;
    private int year, month, day;
    private int dividerColor = 0xFFDDDDDD, textColor = 0xFF333333, unselectedTextColor = 0xFF999999, labelTextColor = 0xFF333333;
    private OnYearMonthPickListener onDatePickListener;
    private OnWheelListener onWheelListener;
    private LinearLayout contentView;
    private Wheel yearWheel, monthWheel, dayWheel;

    public DatePicker(Activity activity) {
        this(activity, YEAR_MONTH_DAY);
    }

    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
        Calendar today = Calendar.getInstance();
        setSelectedItem(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    public void setRangeStart(int startYear, int startMonth) {
        this.startYear = startYear;
        this.startMonth = startMonth;
        this.startDay = 1;
        clamp();
    }

    public void setRangeEnd(int endYear, int endMonth) {
        setRangeEnd(endYear, endMonth, 31);
    }

    public void setRangeEnd(int endYear, int endMonth, int endDay) {
        this.endYear = endYear;
        this.endMonth = endMonth;
        this.endDay = endDay;
        clamp();
    }

    public void setSelectedItem(int year, int month) {
        setSelectedItem(year, month, day);
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        clamp();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setTextColor(int textColorFocus, int textColorNormal) {
        this.textColor = textColorFocus;
        this.unselectedTextColor = textColorNormal;
    }

    public void setLabelTextColor(int labelTextColor) {
        this.labelTextColor = labelTextColor;
    }

    public void setOnDatePickListener(OnYearMonthPickListener listener) {
        onDatePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(year);
    }

    public String getSelectedMonth() {
        return twoDigits(month);
    }

    public String getSelectedDay() {
        return twoDigits(day);
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    private int minMonth() {
        return year == startYear ? startMonth : 1;
    }

    private int maxMonth() {
        return year == endYear ? endMonth : 12;
    }

    private int minDay() {
        return year == startYear && month == startMonth ? startDay : 1;
    }

    private int maxDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        return year == endYear && month == endMonth ? Math.min(days, endDay) : days;
    }

    /** Keeps the selection inside the range and the wheels on it. */
    private void clamp() {
        year = Math.max(startYear, Math.min(endYear, year));
        month = Math.max(minMonth(), Math.min(maxMonth(), month));
        day = Math.max(minDay(), Math.min(maxDay(), day));
        if (yearWheel != null) yearWheel.set(startYear, endYear, year);
        if (monthWheel != null) monthWheel.set(minMonth(), maxMonth(), month);
        if (dayWheel != null) dayWheel.set(minDay(), maxDay(), day);
    }

    public View getContentView() {
        if (contentView == null) {
            contentView = new LinearLayout(activity);
            yearWheel = addWheel(false, "年");
            monthWheel = addWheel(true, "月");
            if (mode == YEAR_MONTH_DAY) dayWheel = addWheel(true, "日");
            clamp();
        }
        return contentView;
    }

    private Wheel addWheel(boolean twoDigits, String label) {
        Wheel wheel = new Wheel(activity, twoDigits);
        contentView.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView labelView = new TextView(activity);
        labelView.setText(label);
        labelView.setTextColor(labelTextColor);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        contentView.addView(labelView, lp);
        return wheel;
    }

    private void onWheeled(Wheel wheel) {
        year = yearWheel.value;
        month = monthWheel.value;
        if (dayWheel != null) day = dayWheel.value;
        clamp();
        if (onWheelListener == null) return;
        if (wheel == yearWheel) {
            onWheelListener.onYearWheeled(year - startYear, getSelectedYear());
        } else if (wheel == monthWheel) {
            onWheelListener.onMonthWheeled(month - minMonth(), getSelectedMonth());
        } else {
            onWheelListener.onDayWheeled(day - minDay(), getSelectedDay());
        }
    }

    /** Shows the wheels in a dialog at the bottom with cancel and confirm buttons. */
    public void show() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        TextView cancel = new TextView(activity), submit = new TextView(activity);
        cancel.setText("取消");
        submit.setText("确定");
        int padding = (int) (15 * activity.getResources().getDisplayMetrics().density);
        cancel.setPadding(padding, padding, padding, padding);
        submit.setPadding(padding, padding, padding, padding);
        bar.addView(cancel);
        bar.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar);
        View content = getContentView();
        if (content.getParent() != null) ((ViewGroup) content.getParent()).removeView(content);
        root.addView(content);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            // Only the year and month reach the listener, even in YEAR_MONTH_DAY mode, where the
            // picked day stays readable through getSelectedDay(); the library instead hands year,
            // month and day to an OnYearMonthDayPickListener in that mode.
            if (onDatePickListener != null) onDatePickListener.onDatePicked(getSelectedYear(), getSelectedMonth());
        });
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public interface OnYearMonthPickListener {
        void onDatePicked(String year, String month);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    /** Five rows of values around the selected one; dragging moves the selection row by row. */
    private class Wheel extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int rowHeight;
        private final boolean twoDigits;
        private int min, max, value;
        private float offset, lastY;

        Wheel(Context context, boolean twoDigits) {
            super(context);
            this.twoDigits = twoDigits;
            float density = context.getResources().getDisplayMetrics().density;
            rowHeight = (int) (40 * density);
            paint.setTextSize(16 * density);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        void set(int min, int max, int value) {
            this.min = min;
            this.max = max;
            this.value = value;
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(getDefaultSize(rowHeight * 2, widthMeasureSpec), rowHeight * 5);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float centerY = getHeight() / 2f;
            for (int i = -2; i <= 2; i++) {
                int shown = value + i;
                if (shown < min || shown > max) continue;
                paint.setColor(i == 0 ? textColor : unselectedTextColor);
                canvas.drawText(twoDigits ? twoDigits(shown) : String.valueOf(shown), getWidth() / 2f,
                        centerY + i * rowHeight + offset - (paint.ascent() + paint.descent()) / 2, paint);
            }
            paint.setColor(dividerColor);
            canvas.drawLine(0, centerY - rowHeight / 2f, getWidth(), centerY - rowHeight / 2f, paint);
            canvas.drawLine(0, centerY + rowHeight / 2f, getWidth(), centerY + rowHeight / 2f, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                offset += event.getY() - lastY;
                lastY = event.getY();
                int old = value;
                // A drag moves the selection one step for every row height of travel, and lifting
                // the finger snaps the wheel straight back to the selected row; the library's
                // wheel instead keeps scrolling with inertia after a fling before it settles on an
                // item.
                while (offset > rowHeight / 2f && value > min) {
                    value--;
                    offset -= rowHeight;
                }
                while (offset < -rowHeight / 2f && value < max) {
                    value++;
                    offset += rowHeight;
                }
                offset = Math.max(-rowHeight / 2f, Math.min(rowHeight / 2f, offset));
                if (value != old) onWheeled(this);
            } else {
                offset = 0;
            }
            invalidate();
            return true;
        }
    }
}
