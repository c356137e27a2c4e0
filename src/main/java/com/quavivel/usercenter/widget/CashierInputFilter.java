/*
 * Builds the text an edit would produce and rejects the whole edit when that text fails the money
 * pattern.
 */
package com.quavivel.usercenter.widget;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 金额输入过滤: 整数部分不以 0 开头 (0.xx 除外), 最多两位小数, 不能以小数点开头
 */
public class CashierInputFilter implements InputFilter {
    /**
     * The outer group is optional, so an empty field passes; "0." and "12.3" pass, while "01" and
     * ".5" fail.
     */
    private static final Pattern MONEY = Pattern.compile("((0|[1-9][0-9]*)(\\.[0-9]{0,2})?)?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // 输入后的金额不合法时不接受本次输入
        return MONEY.matcher(result).matches() ? null : "";
    }
}
