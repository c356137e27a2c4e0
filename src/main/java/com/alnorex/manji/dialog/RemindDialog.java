/*
 * Confirmation dialog that shows a message with cancel and ok actions: cancel dismisses, and ok
 * runs the caller's listener. The public constructor captures the message and listener, and
 * onCreate applies them.
 */
package com.alnorex.manji.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alnorex.manji.R;

public class RemindDialog extends AlertDialog {
    private Context context;
    private View.OnClickListener listener;
    private String msg;
    private TextView tvMsg;
    private TextView tvOk;

    public RemindDialog(Context context, String msg, View.OnClickListener listener) {
        this(context, R.style.CustomDialog1);
        this.context = context;
        this.msg = msg;
        this.listener = listener;
    }

    /**
     * Private, so the CustomDialog1 style passed by the public constructor is the only one used.
     */
    private RemindDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_msg_hint, null);
        tvMsg = layout.findViewById(R.id.tv_msg);
        tvOk = layout.findViewById(R.id.tv_ok);
        // The message is set as given, with no emptiness check.
        tvMsg.setText(msg);
        TextView tvCancel = layout.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Ok does not dismiss on its own; whether the dialog closes is up to the listener.
        tvOk.setOnClickListener(listener);
        setContentView(layout);
    }
}
