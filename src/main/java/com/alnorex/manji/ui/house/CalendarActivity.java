/*
 * Shows a scrollable run of month calendars and lets the user pick a check-in date, a check-out
 * date, or both, then reports the choice by broadcast. onCreate reads the starting dates and a
 * mode string from the launching intent. init asks getDateList for one date per month and stacks a
 * MyCalendar for each into the list layout. Taps come back through onDaySelectListener, which
 * drops dates outside the allowed window and then hands off to setIn or setOut, or in the third
 * mode keeps the first tap in inday and waits for a second. Each path that completes sends the
 * action com.alnorex.manji.datatime with datain and dataout extras and closes the activity.
 */
package com.alnorex.manji.ui.house;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alnorex.manji.R;
import com.alnorex.manji.config.Constant;
import com.alnorex.manji.views.MyCalendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/*
 * 选择入住/离店日期的日历页面
 */
@SuppressLint("SimpleDateFormat")
public class CalendarActivity extends Activity implements
		MyCalendar.OnDaySelectListener {

	/**
	 * Reassigned on every pass of init's loop, so afterwards it holds the last month's calendar;
	 * setIn, setOut and onDaySelectListener clear earlier highlights through its viewIn and
	 * viewOut.
	 */
	MyCalendar calendarView;
	LinearLayout listLayout; // 循环日历的线性布局
	SimpleDateFormat yearFormat; // 年格式
	SimpleDateFormat dayFormat; // 日格式
	private String from;

	/** 选择日期的初始值 传递过来 */
	private String sp_inday = "";
	private String sp_outday = "";

	/**
	 * 86,400,000 ms; onDaySelectListener divides by it to count whole days from today.
	 */
	long dayMillis = 24 * 60 * 60 * 1000; // 一天的毫秒数
	String nowDay; // 当前日期
	Date selectedDate;
	SimpleDateFormat dateFormat; // 日期格式

	/**
	 * Selection state kept between taps: in the two-date mode inday holds the first tap until a
	 * second tap sets outday; setIn and setOut also fill the other one before broadcasting.
	 */
	private String inday, outday;
	private String time_from;
	private TextView titleView;
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar_main);

		// The value of from selects the mode: from_in, from_out, or any other value for picking
		// both dates in turn.
		sp_inday = getIntent().getStringExtra("dateIn");
		sp_outday = getIntent().getStringExtra("dateOut");
		from = getIntent().getStringExtra("from");

		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// nowDay is today as yyyy-MM-dd, so parsing it gives midnight and date comparisons ignore
		// the current time of day.
		nowDay = dateFormat.format(new Date());
		yearFormat = new SimpleDateFormat("yyyy");
		dayFormat = new SimpleDateFormat("dd");
		listLayout = (LinearLayout) findViewById(R.id.ll);

		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("选择日期");

		backButton = (ImageView) findViewById(R.id.iv_back);
		backButton.setOnClickListener(finishListener);

		init();
	}

	View.OnClickListener finishListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			finish();
		}
	};

	/**
	 * 初始化日历 包括月份，内容等
	 */
	private void init() {
		List<String> listDate = getDateList();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		for (int i = 0; i < listDate.size(); i++) {

			// from_out builds each calendar with Constant.CHECK_In passed in; below, from_in marks
			// only the passed check-in day, from_out only the check-out day, and any other mode
			// marks both.
			if (from.equals("from_out")) {
				calendarView = new MyCalendar(this, Constant.CHECK_In);
			} else {
				calendarView = new MyCalendar(this);
			}
			calendarView.setLayoutParams(params);
			Date date = null;
			// A string that fails to parse leaves date null, and that null is still passed to
			// setTheDay.
			try {
				date = dateFormat.parse(listDate.get(i));
			} catch (ParseException e) {
				e.printStackTrace();
			}

			if (from.equals("from_out")) {
				if (!"".equals(sp_outday)) {
					// 离店日期row
					calendarView.setOutDay(sp_outday);
				}

			} else if (from.equals("from_in")) {
				if (!"".equals(sp_inday)) {
					// 入住日期row
					calendarView.setInDay(sp_inday);
				}
			} else {
				if (!"".equals(sp_outday)) {
					// 离店日期row
					calendarView.setOutDay(sp_outday);
				}
				if (!"".equals(sp_inday)) {
					// 入住日期row
					calendarView.setInDay(sp_inday);
				}
			}
			calendarView.setTheDay(date);
			calendarView.setOnDaySelectListener(this);
			listLayout.addView(calendarView);
		}

	}

	// 得到某一年月的天数
	private int getDaysByYearMonth(int year, int month) {

		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month - 1);
		calendar.set(Calendar.DATE, 1);
		// roll changes only the day field, so rolling the 1st back one day wraps to the month's
		// last day without moving the month; for year 2024, month 2 (index 1) this gives 29.
		calendar.roll(Calendar.DATE, -1);
		int maxDate = calendar.get(Calendar.DATE);
		return maxDate;
	}

	/**
	 * 设置入住
	 *
	 * @param date
	 */
	private void setIn(View v, String date) {
		// Clears the highlight of the check-in cell marked from the intent, on the last calendar
		// built.
		if (!"".equals(sp_inday)) {
			// 入住日期row
			calendarView.viewIn.setBackgroundColor(Color.parseColor("#ffffff"));
			((TextView) calendarView.viewIn
					.findViewById(R.id.tv_calendar_day)).setTextColor(Color.BLACK);
			((TextView) calendarView.viewIn.findViewById(R.id.tv_calendar))
					.setText("");
		}

		// 日期row
		String dateDay = date.split("-")[2];
		// Strips the leading zero for display, so 05 shows as 5; days 10 and up skip this, which
		// keeps the zero in 10, 20 and 30.
		if (Integer.parseInt(dateDay) < 10) {
			dateDay = date.split("-")[2].replace("0", "");
		}
		TextView tv_day = (TextView) v.findViewById(R.id.tv_calendar_day);
		TextView tv_info = (TextView) v.findViewById(R.id.tv_calendar);
		// 日期row

		v.setBackgroundColor(Color.parseColor("#33B5E5"));
		tv_day.setTextColor(Color.WHITE);
		// A tap while inday is already set clears the selection and empties inday; otherwise the
		// tapped date becomes the check-in.
		if (inday != null && !inday.equals("")) {
			v.setBackgroundColor(Color.parseColor("#ffffff"));
			tv_day.setText(dateDay);
			tv_day.setTextColor(Color.BLACK);
			tv_info.setText("");
			inday = "";

		} else {
			tv_day.setText(dateDay);
			tv_info.setText("入住");
			inday = date;
		}
		// Check-out starts as the stored Constant.CHECK_OUT. If inday was just emptied, parsing it
		// throws ParseException, the catch skips the adjustment and CHECK_OUT is sent unchanged.
		outday = Constant.CHECK_OUT;
		try {
			long a = dateFormat.parse(outday).getTime();
			long b = dateFormat.parse(inday).getTime();
			// Example: check-in 2024-03-10 with stored check-out 2024-03-08 gives day 11 and
			// check-out 2024-03-11.
			if (a <= b) {
				// 离店日期不晚于入住日期时，离店日期改为入住日期的后一天
				String year = date.split("-")[0];
				String month = date.split("-")[1];
				String day = date.split("-")[2];
				// On the last day of a month, day is set to 0 so the +1 below gives 1, and the
				// month advances. December wraps to January of the next year. For example
				// 2024-12-31 becomes 2025-01-01, written zero-padded as the calendar's days are.
				if (Integer.parseInt(day) == getDaysByYearMonth(
						Integer.parseInt(year), Integer.parseInt(month))) {
					day = String.valueOf(0);
					month = (Integer.parseInt(month) + 1) + "";
					if (Integer.parseInt(month) == 13) {
						month = String.valueOf(1);
						year = (Integer.parseInt(year) + 1) + "";
					}
				}
				day = String.valueOf(Integer.parseInt(day) + 1);
				outday = dateFormat.format(dateFormat.parse(year + "-" + month + "-" + day));
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		Intent mIntent = new Intent("com.alnorex.manji.datatime");
		mIntent.putExtra("datain", inday);
		mIntent.putExtra("dataout", outday);
		sendBroadcast(mIntent);
		finish();
	}

	/**
	 * 设置离店
	 *
	 * @param date
	 */
	private void setOut(View v, String date) {
		if (!"".equals(sp_outday)) {
			// 离店日期row
			calendarView.viewOut
					.setBackgroundColor(Color.parseColor("#ffffff"));
			((TextView) calendarView.viewOut
					.findViewById(R.id.tv_calendar_day)).setTextColor(Color.BLACK);
			((TextView) calendarView.viewOut.findViewById(R.id.tv_calendar))
					.setText("");
		}

		// 日期row
		String dateDay = date.split("-")[2];
		if (Integer.parseInt(dateDay) < 10) {
			dateDay = date.split("-")[2].replace("0", "");
		}
		TextView tv_day = (TextView) v.findViewById(R.id.tv_calendar_day);
		TextView tv_info = (TextView) v.findViewById(R.id.tv_calendar);
		// 日期row

		v.setBackgroundColor(Color.parseColor("#33B5E5"));
		tv_day.setTextColor(Color.WHITE);
		// Mirrors setIn: a tap while outday is set clears it, otherwise the tapped date becomes
		// check-out; check-in is copied from Constant.CHECK_In with no ordering check here, as
		// onDaySelectListener already required a later date.
		if (outday != null && !outday.equals("")) {
			v.setBackgroundColor(Color.parseColor("#ffffff"));
			tv_day.setText(dateDay);
			tv_day.setTextColor(Color.BLACK);
			tv_info.setText("");
			outday = "";

		} else {
			tv_day.setText(dateDay);
			tv_info.setText("离店");
			outday = date;
		}
		inday = Constant.CHECK_In;
		Intent mIntent = new Intent("com.alnorex.manji.datatime");
		mIntent.putExtra("datain", inday);
		mIntent.putExtra("dataout", outday);
		sendBroadcast(mIntent);
		finish();
	}

	/**
	 * 日期选择事件
	 */
	@Override
	public void onDaySelectListener(View v, String date) {
		try {
			// from_out accepts only dates strictly after the stored check-in; the other modes
			// accept today or later.
			if (from.equals("from_out")) {
				long a = dateFormat.parse(date).getTime();
				long b = dateFormat.parse(Constant.CHECK_In).getTime();

				if (a <= b) {
					// 离店日期必须晚于入住日期
					return;
				}
			} else {
				long a = dateFormat.parse(date).getTime();
				long b = dateFormat.parse(nowDay).getTime();
				if (a < b) {
					return;
				}
			}

			long a = dateFormat.parse(date).getTime();
			long b = dateFormat.parse(nowDay).getTime();
			// Integer division counts whole days after today: a date 91 days ahead gives 91 and is
			// ignored, while 90 is allowed. A ParseException in these checks is only logged and
			// the tap goes on.
			long c = (a - b) / dayMillis;
			if (c > 90) {
				return;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// from_in and from_out finish in one tap; any other mode continues below as a two-tap
		// range selection.
		if (from.equals("from_in")) {
			setIn(v, date);
			return;
		} else if (from.equals("from_out")) {
			setOut(v, date);
			return;
		}
		// Both cells marked from the intent are cleared on every tap in this mode, first or
		// second.
		if (!"".equals(sp_inday)) {
			// 入住日期row
			calendarView.viewIn.setBackgroundColor(Color.parseColor("#ffffff"));
			((TextView) calendarView.viewIn
					.findViewById(R.id.tv_calendar_day)).setTextColor(Color.BLACK);
			((TextView) calendarView.viewIn.findViewById(R.id.tv_calendar))
					.setText("");
		}
		if (!"".equals(sp_outday)) {
			// 离店日期row
			calendarView.viewOut
					.setBackgroundColor(Color.parseColor("#ffffff"));
			((TextView) calendarView.viewOut
					.findViewById(R.id.tv_calendar_day)).setTextColor(Color.BLACK);
			((TextView) calendarView.viewOut.findViewById(R.id.tv_calendar))
					.setText("");
		}

		// 日期row
		String dateDay = date.split("-")[2];
		if (Integer.parseInt(dateDay) < 10) {
			dateDay = date.split("-")[2].replace("0", "");
		}
		TextView tv_day = (TextView) v.findViewById(R.id.tv_calendar_day);
		TextView tv_info = (TextView) v.findViewById(R.id.tv_calendar);
		// 日期row

		v.setBackgroundColor(Color.parseColor("#33B5E5"));
		tv_day.setTextColor(Color.WHITE);
		if (inday != null && !inday.equals("")) {
			// Tapping the start day again cancels it, so the next tap starts over.
			if (inday.equals(date)) {
				// 说明已经有入住时间,入住时间相等
				v.setBackgroundColor(Color.parseColor("#ffffff"));
				tv_day.setText(dateDay);
				tv_day.setTextColor(Color.BLACK);
				tv_info.setText("");
				inday = "";
			} else {
				try {
					long a = dateFormat.parse(date).getTime();
					long b = dateFormat.parse(inday).getTime();

					// An end earlier than the start is refused with a toast and the start is kept;
					// a later end, or a failed parse here, falls through to the broadcast.
					if (a < b) {
						// 如果所选的离店日期小于入住日期
						v.setBackgroundColor(Color
								.parseColor("#ffffff"));
						tv_day.setTextColor(Color.BLACK);
						Toast.makeText(this, "离开日期不能小于入住日期",
								Toast.LENGTH_SHORT).show();
						return;
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
				tv_day.setText(dateDay);
				tv_info.setText("结束");
				outday = date;
				Intent mIntent = new Intent("com.alnorex.manji.datatime");
				mIntent.putExtra("datain", inday);
				mIntent.putExtra("dataout", outday);
				sendBroadcast(mIntent);

				finish();
			}
		} else {
			// First tap: record the start and wait; nothing is broadcast yet.
			tv_day.setText(dateDay);
			tv_info.setText("开始");
			inday = date;
		}
	}

	/**
	 * 获取日期列表
	 *
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public List<String> getDateList() {
		List<String> list = new ArrayList<String>();
		Date date = new Date();
		// Date.getMonth is zero-based, hence the +1.
		int nowMon = date.getMonth() + 1;
		String yyyy = yearFormat.format(date);
		String dd = dayFormat.format(date);
		// Each entry stands for one month, written with that month's last day from getDaySum, so
		// February is always 28; September instead starts with today's full date. A fourth month
		// is added only when today is not the 1st. Months 9 to 12 are spelled out to roll into the
		// next year.
		if (nowMon == 9) {
			list.add(dateFormat.format(date));
			list.add(yyyy + "-10-" + getDaySum(10));
			list.add(yyyy + "-11-" + getDaySum(11));
			if (!dd.equals("01")) {
				list.add(yyyy + "-12-" + getDaySum(12));
			}

		} else if (nowMon == 10) {

			list.add(yyyy + "-10-" + getDaySum(10));
			list.add(yyyy + "-11-" + getDaySum(11));
			list.add(yyyy + "-12-" + getDaySum(12));
			if (!dd.equals("01")) {
				list.add((Integer.parseInt(yyyy) + 1) + "-01-" + getDaySum(1));
			}

		} else if (nowMon == 11) {

			list.add(yyyy + "-11-" + getDaySum(11));
			list.add(yyyy + "-12-" + getDaySum(12));
			list.add((Integer.parseInt(yyyy) + 1) + "-01-" + getDaySum(1));
			if (!dd.equals("01")) {
				list.add((Integer.parseInt(yyyy) + 1) + "-02-" + getDaySum(2));
			}

		} else if (nowMon == 12) {

			// On 2024-12-01 the list is 2024-12-31, 2025-01-31 and 2025-02-28; the March entry is
			// skipped on the 1st.
			list.add(yyyy + "-12-" + getDaySum(12));
			list.add((Integer.parseInt(yyyy) + 1) + "-01-" + getDaySum(1));
			list.add((Integer.parseInt(yyyy) + 1) + "-02-" + getDaySum(2));

			if (!dd.equals("01")) {
				list.add((Integer.parseInt(yyyy) + 1) + "-03-" + getDaySum(3));
			}

		} else {

			// For months 1 to 8, nowMon + 3 is at most 11, so no year change is needed. Example:
			// on 2024-08-15 this yields 2024-08-31, 2024-09-30, 2024-10-31 and 2024-11-30.
			list.add(yyyy + "-" + getMon(nowMon) + "-"
					+ getDaySum(Integer.parseInt(getMon(nowMon))));
			list.add(yyyy + "-" + getMon(nowMon + 1) + "-"
					+ getDaySum(Integer.parseInt(getMon(nowMon + 1))));
			list.add(yyyy + "-" + getMon(nowMon + 2) + "-"
					+ getDaySum(Integer.parseInt(getMon(nowMon + 2))));

			if (!dd.equals("01")) {
				list.add(yyyy + "-" + getMon(nowMon + 3) + "-"
						+ getDaySum(Integer.parseInt(getMon(nowMon + 3))));
			}
		}

		return list;
	}

	/**
	 * Pads to two digits, so 3 gives 03 and 11 gives 11; getDateList parses the result back to an
	 * int for getDaySum.
	 */
	public String getMon(int mon) {
		if (mon < 10) {
			return "0" + mon;
		} else {
			return mon + "";
		}
	}

	/**
	 * Day count of month i, giving 28 for February (a day in every year's February). Any i outside
	 * 1 to 12 returns 0.
	 */
	public int getDaySum(int i) {
		int rs = 0;
		switch (i) {
		case 1:
			rs = 31;
			break;
		case 2:
			rs = 28;
			break;
		case 3:
			rs = 31;
			break;
		case 4:
			rs = 30;
			break;
		case 5:
			rs = 31;
			break;
		case 6:
			rs = 30;
			break;
		case 7:
			rs = 31;
			break;
		case 8:
			rs = 31;
			break;
		case 9:
			rs = 30;
			break;
		case 10:
			rs = 31;
			break;
		case 11:
			rs = 30;
			break;
		case 12:
			rs = 31;
			break;

		default:
			break;
		}
		return rs;
	}

}
