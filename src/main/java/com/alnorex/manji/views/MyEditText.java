/*
 * Reports its full text to a listener after every change and sets null text as empty.
 */
package com.alnorex.manji.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 输入变化时回调整段文字的 EditText
 */
public class MyEditText extends EditText {

    public interface onTextChangerListener {
        void onTextChanger(String inputMessage);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTextChangerListener(final onTextChangerListener listener) {
        // Each call adds another watcher instead of replacing one, so two calls report every
        // change twice. Text set through setText or MySetText also triggers the callback.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after the edit is applied, so the string is the whole new content.
                listener.onTextChanger(s.toString());
            }
        });
    }

    /** 设置文字，null 视为空 */
    public void MySetText(String text) {
        setText(text == null ? "" : text);
    }
}
