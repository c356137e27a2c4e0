/*
 * Exercises the base library the app's requests rest on. The Gson adapter reads the response
 * envelope under both field spellings shown, and BaseFunc lets only code 1 through. BaseObserver
 * shows an error's message, except code 101, which logs the user out. The test also covers the
 * money and date formatting helpers. The session id and the login flag live in singletons, so the
 * logout test changes global state that later tests in the process see.
 */
package com.kotlin.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.kotlin.base.bussiness.user.LoginOut;
import com.kotlin.base.common.Constant;
import com.kotlin.base.data.GsonAdapter;
import com.kotlin.base.data.protocol.BaseResponse;
import com.kotlin.base.ext.CommonExtKt;
import com.kotlin.base.presenter.view.IBaseView;
import com.kotlin.base.rx.BaseException;
import com.kotlin.base.rx.BaseFunc;
import com.kotlin.base.rx.BaseObserver;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.DateUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.alnorex.manji.AppTestRunner;

import java.lang.reflect.Type;

/** The rules of the base library that every screen's requests rest on. */
@RunWith(AppTestRunner.class)
public class BaseRulesTest {

    private static BaseResponse<String> parse(String json) {
        Type type = new TypeToken<BaseResponse<String>>() { }.getType();
        // A fresh Gson with GsonAdapter registered is built on each call; the anonymous TypeToken
        // subclass keeps the generic String type, so data is read as a String.
        return new GsonBuilder().registerTypeAdapterFactory(new GsonAdapter()).create().fromJson(json, type);
    }

    @Test
    public void envelopeTakesEverySpellingAndOnlyCodeOnePasses() {
        // Capitalised State, Message and Datas map onto code, desc and data.
        BaseResponse<String> asmx = parse("{\"State\":1,\"Message\":\"ok\",\"Datas\":\"d\"}");
        assertEquals(1, asmx.getCode());
        assertEquals("ok", asmx.getDesc());
        assertEquals("d", asmx.getData());
        // The code arrives as the string "0" and still reads as the number 0, and a null Data is
        // accepted.
        BaseResponse<String> micro = parse("{\"Code\":\"0\",\"Desc\":\"no stock\",\"Data\":null}");
        assertEquals(0, micro.getCode());

        // A code-1 response passes through as the single value, unchanged.
        new BaseFunc<String>().apply(asmx).test().assertValue(asmx);
        // Any other code becomes a BaseException with that code and the desc;
        // assertError(Throwable) compares with equals, so the expected exception must equal the
        // emitted one.
        new BaseFunc<String>().apply(micro).test().assertError(new BaseException(0, "no stock"));
    }

    /**
     * A minimal IBaseView that records the error text it was shown and whether finishActivity was
     * called.
     */
    static class Finisher implements IBaseView {
        boolean finished;
        String error;
        public void showLoading() { }
        public void hideLoading() { }
        public void onError(String text) { error = text; }
        public void finishActivity() { finished = true; }
    }

    public static class LogoutSeen {
        boolean seen;
        @Subscribe public void on(LoginOut e) { seen = true; }
    }

    @Test
    public void code101EndsTheSessionOtherCodesShowTheirMessage() {
        CommonUtil.INSTANCE.setSessionId("s-1", "test");
        // The test starts logged in with a known session, so each error's effect on it can be
        // seen.
        Constant.INSTANCE.setIS_LOGIN(true);
        LogoutSeen logout = new LogoutSeen();
        EventBus.getDefault().register(logout);
        Finisher view = new Finisher();

        // Code 7 is not special: the message goes to the view's onError and the session is
        // untouched.
        new BaseObserver<Object>(view, false).onError(new BaseException(7, "wrong code"));
        assertEquals("wrong code", view.error);
        assertEquals("s-1", CommonUtil.INSTANCE.getSessionId());

        // Code 101 clears the session id, sets the login flag false, posts LoginOut and finishes
        // the view's screen.
        new BaseObserver<Object>(view, false).onError(new BaseException(101, "expired"));
        assertEquals("", CommonUtil.INSTANCE.getSessionId());
        assertFalse(Constant.INSTANCE.getIS_LOGIN());
        assertTrue(logout.seen);
        assertTrue(view.finished);
        EventBus.getDefault().unregister(logout);
    }

    @Test
    public void moneyIsShownWithTwoDecimalsOrSimply() {
        // The yuan sign is prefixed and 12.5 is padded to two decimals.
        assertEquals("¥12.50", CommonExtKt.formatMoneyShow(12.5));
        // Thousands are grouped with commas and two decimals are kept.
        assertEquals("1,234,567.80", CommonExtKt.formatMoneyBySeparator(1234567.8));
        // A zero fraction is dropped, so 12.0 prints as 12.
        assertEquals("12", CommonExtKt.formatMoneySimply(12.0));
        // With zero tolerance, 0.1 plus 0.2 must equal 0.3 exactly, which plain double addition,
        // giving 0.30000000000000004, would fail.
        assertEquals(0.3, CommonExtKt.add(0.1, 0.2), 0);
        // 2.675 must round to 2.68; Math.round(2.675 * 100) / 100.0 on the raw double gives 2.67,
        // because 267.49999999999997 rounds down.
        assertEquals(2.68, CommonUtil.INSTANCE.doubleCount(2.675), 0);
    }

    @Test
    public void datesAndCountdownsAreShownAsTheScreensWriteThem() throws Exception {
        DateUtils d = DateUtils.INSTANCE;
        // A year-month-day string becomes month and day with the 月 and 日 marks.
        assertEquals("12月18日", d.getStringDate("2026-12-18"));
        // The weekday is named in the 周 form.
        assertEquals("周五", d.DateToWeek(d.ConverToDate("2026-12-18")));
        // The result is days, hours, minutes and seconds as strings: a gap of one day, one hour,
        // one minute and one second gives four ones.
        assertArrayEquals(new String[] {"1", "1", "1", "1"}, d.getTimeDeviation("2026-12-18 10:00:00", "2026-12-19 11:01:01"));
        // Slash-separated dates are read too: two and a half hours give 0, 2, 30, 0.
        assertArrayEquals(new String[] {"0", "2", "30", "0"}, d.getTimeDeviation("2026/12/18 10:00:00", "2026/12/18 12:30:00"));
        // Text that is not a date gives a single 0 instead of throwing.
        assertArrayEquals(new String[] {"0"}, d.getTimeDeviation("soon", "later"));
        assertEquals("", d.getCount("", "2026-12-20")); // no night count from a cleared date
        // A single digit is padded to two.
        assertEquals("05", CommonExtKt.formatTime(5));
    }
}
