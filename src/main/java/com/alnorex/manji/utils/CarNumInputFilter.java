/*
 * Input filter that keeps only digits and drops a zero that would become the field's first
 * character.
 */
package com.alnorex.manji.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 购买数量输入：只收数字，且不以 0 开头
 */
public class CarNumInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // A zero is dropped only at insertion point 0 and before any kept digit. Pasting "0a5"
            // there gives "5", and pasting "105" keeps "105".
            if (Character.isDigit(c) && !(c == '0' && dstart == 0 && sb.length() == 0))
                sb.append(c);
        }
        // Returning null accepts the source as typed; a shorter builder replaces it.
        return sb.length() == end - start ? null : sb;
    }
}
