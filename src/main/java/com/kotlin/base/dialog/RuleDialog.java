/*
 * Shows a scrollable notice dialog built from dialog_security_reminder, with an optional title, a
 * message and one button that closes it. The public constructors store the texts and apply the
 * CustomDialog1 theme through the private constructor. onCreate inflates the layout and decides
 * which parts to fill or hide.
 */
package com.kotlin.base.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.kotlin.base.R;
import com.kotlin.base.utils.EmptyUtils;

import org.jetbrains.annotations.NotNull;

/**
 * @Description 安全提示框
 */
public class RuleDialog extends AlertDialog {

    private Context context;
    private TextView tvMessage, tvTitle, tvOk;
    /**
     * These are kept until onCreate; a null or empty value there keeps the layout's default text,
     * or hides the title.
     */
    private String message, title;
    private String ok;

    public RuleDialog(Context context, @NotNull String title, @NotNull String message) {
        this(context, R.style.CustomDialog1);
        this.context = context;
        this.title = title;
        this.message = message;
    }

    /**
     * Like the three-argument form, but also sets the button text.
     */
    public RuleDialog(Context context, String title, @NotNull String message, @NotNull String ok) {
        this(context, R.style.CustomDialog1);
        this.context = context;
        this.title = title;
        this.message = message;
        this.ok = ok;
    }

    /**
     * 私有构造样式函数
     *
     * @param context
     * @param themeResId
     */
    private RuleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_security_reminder, null);
        tvTitle = view.findViewById(R.id.title);
        tvMessage = view.findViewById(R.id.message);
        // Lets a message taller than the view be scrolled inside the TextView.
        tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());//支持滚动
        // An empty title is hidden with GONE, so it takes no space in the layout.
        if (EmptyUtils.INSTANCE.isNotEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (EmptyUtils.INSTANCE.isNotEmpty(message)) {
            tvMessage.setText(message);
        }
        tvOk = view.findViewById(R.id.tv_ok);
        // A null or empty ok keeps the button text from the layout.
        if (!EmptyUtils.INSTANCE.isEmpty(ok)) {
            tvOk.setText(ok);
        }
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
    }
}
