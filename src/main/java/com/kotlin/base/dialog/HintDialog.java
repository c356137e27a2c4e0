/*
 * Shows a hint dialog inflated from hint_dialog_layout with a title, a message and one button.
 * setContentSize and setMessageGravity only store values in fields, and onCreate applies them.
 * setOk writes straight into the views that onCreate binds, so it works only after the dialog has
 * been created, for example after show().
 */
package com.kotlin.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kotlin.base.R;

public class HintDialog extends Dialog {

    private Context context;
    private TextView title, message, tv_ok;
    private LinearLayout layView;

    /**
     * Zero in either field keeps the layout's own size, because onCreate resizes lay_view only
     * when both values are nonzero.
     */
    private int ViewWidth = 0, ViewHeight = 0; // 最终控件视图的宽高

    public HintDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public HintDialog(Context context) {
        // Both constructors store the context that onCreate inflates from.
        this(context, com.kotlin.base.R.style.CustomDialog);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the root's layout params are settled when setContentView
        // adds it.
        View view = LayoutInflater.from(context).inflate(R.layout.hint_dialog_layout, null);
        layView = view.findViewById(R.id.lay_view);
        tv_ok = view.findViewById(R.id.tv_ok);
        title = view.findViewById(R.id.title);
        message = view.findViewById(R.id.message);
        if (ViewWidth != 0 && ViewHeight != 0) {
            layView.setLayoutParams(new LinearLayout.LayoutParams(ViewWidth, ViewHeight));
        }

        // Applies the alignment stored by setMessageGravity; a later change has no effect on a
        // dialog that is already created.
        setMessage(messageAlign);

        setContentView(view);

        // This is the default button action. setOk replaces this listener, so a custom listener
        // must call dismiss itself if the dialog should close.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The arguments are the button text, the title and the message, in that order.
     */
    public void setOk(String bt, String t, String m, View.OnClickListener onClickListener) {
        tv_ok.setText(bt);
        title.setText(t);
        message.setText(m);
        tv_ok.setOnClickListener(onClickListener);
    }

    /**
     * Must be called before the dialog is created; for example setContentSize(600, 400) and then
     * show() gives lay_view 600 by 400 pixels.
     */
    public void setContentSize(int width, int height) {
        this.ViewWidth = width;
        this.ViewHeight = height;
    }


    private int messageAlign = 0;
    /**
     * 文本展示位置
     *
     * @param align 0中间 1左对齐 2右对齐
     */
    public void setMessageGravity(int align) {
        messageAlign = align;
    }

    /**
     * Values other than 0, 1 or 2 leave the gravity from the layout unchanged.
     */
    private void setMessage(int align) {
        switch (align) {
            case 0:
                message.setGravity(Gravity.CENTER);
                break;
            case 1:
                message.setGravity(Gravity.LEFT);
                break;
            case 2:
                message.setGravity(Gravity.RIGHT);
                break;
        }
    }
}
