/*
 * Regroups an EditText's characters into blocks of four separated by single spaces while the user
 * types, but only once the space type is bankCardNumberType. On each change it strips all spaces
 * and rebuilds the grouped string. It writes the result back only when it differs, keeping the
 * cursor after the same number of non-space characters.
 */
package com.quavivel.usercenter.widget;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入时自动加空格: 银行卡号每四位一个空格; 取值时需去掉空格
 */
public class AddSpaceTextWatcher implements TextWatcher {

    public enum SpaceType {
        defaultType, bankCardNumberType
    }

    private final EditText editText;
    private SpaceType spaceType = SpaceType.defaultType;
    /**
     * True while afterTextChanged writes its own replacement, so the callback that the replacement
     * triggers returns at once instead of recursing.
     */
    private boolean formatting;

    /**
     * @param maxLength 含空格的最大长度
     */
    public AddSpaceTextWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.addTextChangedListener(this);
    }

    public SpaceType getSpaceType() {
        return spaceType;
    }

    public void setSpaceType(SpaceType spaceType) {
        this.spaceType = spaceType;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting || spaceType != SpaceType.bankCardNumberType) {
            return;
        }
        String text = s.toString();
        // 光标前的非空格字符数, 格式化后光标仍放在它们之后
        int cursor = editText.getSelectionEnd();
        int before = cursor < 0 ? 0 : text.substring(0, cursor).replace(" ", "").length();
        String digits = text.replace(" ", "");
        StringBuilder formatted = new StringBuilder();
        int selection = 0;
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
            // Example: with 12345 and the cursor after the 5, before is 5, so selection is taken
            // once "1234 5" is built, giving 6; with before 0 the cursor goes to the start.
            if (i + 1 == before) {
                selection = formatted.length();
            }
        }
        if (formatted.toString().equals(text)) {
            return;
        }
        formatting = true;
        s.replace(0, s.length(), formatted);
        formatting = false;
        editText.setSelection(Math.min(selection, editText.length()));
    }
}
