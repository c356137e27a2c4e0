/*
 * Builds a new arrival-time dialog on each showDateChooseDialog call. Two wheels sit side by side
 * in a 2:1 width split: one lists 30 consecutive dates from today, the other 24 whole hours.
 * Confirming joins the two chosen strings with two spaces and passes them to the callback with
 * false; cancelling calls nothing. setDateDialogTitle affects only dialogs shown after it.
 */
package com.alnorex.manji.views.DataChoose;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 到店时间选择：今天起 30 天中的一天，加上整点的小时，确定后回调 "yyyy-MM-dd  HH:00"
 */
public class DateChooseWheelViewDialog {

    public interface DateChooseInterface {
        void getDateTime(String time, boolean longTimeChecked);
    }

    private final Context mContext;
    private final DateChooseInterface mCallback;
    private String mTitle = "";

    public DateChooseWheelViewDialog(Context context, DateChooseInterface callback) {
        mContext = context;
        mCallback = callback;
    }

    public void setDateDialogTitle(String title) {
        mTitle = title;
    }

    public void showDateChooseDialog() {
        final String[] dates = new String[30];
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        for (int i = 0; i < dates.length; i++) {
            dates[i] = format.format(c.getTime());
            // Adding one day after each format makes entry i today plus i days, with Calendar
            // handling month and year rollover.
            c.add(Calendar.DATE, 1);
        }
        final String[] hours = new String[24];
        for (int i = 0; i < hours.length; i++)
            hours[i] = String.format("%02d:00", i);
        final WheelView dateWheel = new WheelView(mContext);
        dateWheel.setItems(dates);
        final WheelView hourWheel = new WheelView(mContext);
        hourWheel.setItems(hours);
        // Preselects the next hour, so at 14:35 it starts on 15:00. At 23:xx the min keeps it on
        // 23:00, still on today's date.
        hourWheel.setValue(Math.min(23, Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1));
        LinearLayout layout = new LinearLayout(mContext);
        layout.addView(dateWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2f));
        layout.addView(hourWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Wheel positions equal array indexes because setItems uses a 0-based
                        // range.
                        mCallback.getDateTime(dates[dateWheel.getCurrentItem()] + "  " + hours[hourWheel.getCurrentItem()], false);
                    }
                })
                .show();
    }
}
