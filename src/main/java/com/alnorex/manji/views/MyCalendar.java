/*
 * Builds one month as vertical rows: a title, a Sunday-first weekday header, then weeks of seven
 * inflated day cells. Cells before day one and after the last day stay blank. Dates are compared
 * as yyyy-MM-dd strings, which sort in date order, to grey past days and, when a check-in date is
 * given, days on or before it. The setters must run before setTheDay, which rebuilds every child
 * on each call.
 */
package com.alnorex.manji.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnorex.manji.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 一个月的日历：月份标题、星期行和按周排列的日期格。入住、离店日期的格子高亮，
 * 并分别记在 viewIn、viewOut 中；点击日期回调 "yyyy-MM-dd"
 */
public class MyCalendar extends LinearLayout {

    public interface OnDaySelectListener {
        void onDaySelectListener(View view, String date);
    }

    /** 当前入住、离店日期所在的格子 */
    public static View viewIn, viewOut;
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * An empty string means no date is set, and an empty checkIn turns off the check-in greying.
     */
    private String inDay = "", outDay = "", checkIn = "";
    private OnDaySelectListener listener;

    public MyCalendar(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** 选离店日期时传入入住日期，入住日及之前的日期置灰 */
    public MyCalendar(Context context, String checkIn) {
        this(context);
        this.checkIn = checkIn;
    }

    public void setInDay(String inDay) {
        this.inDay = inDay;
    }

    public void setOutDay(String outDay) {
        this.outDay = outDay;
    }

    public void setOnDaySelectListener(OnDaySelectListener listener) {
        this.listener = listener;
    }

    /** 按 date 所在的月份画出整月 */
    public void setTheDay(Date date) {
        removeAllViews();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Moving to day one lets DAY_OF_WEEK give the number of blanks before it.
        c.set(Calendar.DAY_OF_MONTH, 1);
        TextView title = new TextView(getContext());
        title.setText(new SimpleDateFormat("yyyy年MM月").format(c.getTime()));
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 20, 0, 20);
        addView(title);
        LinearLayout week = newRow();
        for (String w : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView tv = new TextView(getContext());
            tv.setText(w);
            tv.setGravity(Gravity.CENTER);
            week.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        String today = format.format(new Date());
        // Offset is the blank-cell count: a month starting on Wednesday gives 4 - 1 = 3 blanks.
        int offset = c.get(Calendar.DAY_OF_WEEK) - 1, days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        // Keeps going past the last day until the row is full. With offset 3 and 31 days, the loop
        // stops at i 35, giving five full rows.
        for (int i = 0; i < offset + days || i % 7 != 0; i++) {
            if (i % 7 == 0)
                row = newRow();
            // Index 0 always starts a row, so row is set before its first use.
            View cell = LayoutInflater.from(getContext()).inflate(R.layout.item_my_calendar_day, row, false);
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            // Blank cells keep their inflated content and get no click listener.
            if (i < offset || i >= offset + days)
                continue;
            c.set(Calendar.DAY_OF_MONTH, i - offset + 1);
            final String day = format.format(c.getTime());
            TextView tvDay = cell.findViewById(R.id.tv_calendar_day);
            TextView tvInfo = cell.findViewById(R.id.tv_calendar);
            tvDay.setText(String.valueOf(i - offset + 1));
            // Greying changes only the text colour; greyed days still receive a click listener.
            if (day.compareTo(today) < 0 || (!checkIn.isEmpty() && day.compareTo(checkIn) <= 0))
                tvDay.setTextColor(Color.GRAY);
            // When inDay equals outDay the cell is labelled and recorded as check-in only.
            if (day.equals(inDay) || day.equals(outDay)) {
                cell.setBackgroundColor(Color.parseColor("#33B5E5"));
                tvDay.setTextColor(Color.WHITE);
                tvInfo.setText(day.equals(inDay) ? "入住" : "离店");
                if (day.equals(inDay))
                    viewIn = cell;
                else
                    viewOut = cell;
            }
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onDaySelectListener(v, day);
                }
            });
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }
}
