/*
 * Shows a hint dialog inflated from hint_dialog with two actions: the ok text closes the dialog,
 * and the call-phone text forwards to a caller-supplied CallPhoneListener. onCreate looks up both
 * views and wires their click handlers. The call-phone handler reads the listener field at click
 * time, so setCallPhoneListener works when called either before or after the dialog is shown.
 */
package com.alnorex.manji.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnorex.manji.R;

public class HintsDialog extends Dialog {
    private Activity activity;
    private LinearLayout layView;
    private TextView tvCallPhone;
    private TextView tv_ok;

    public HintsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private int ViewWidth = 0;
    private int ViewHeight = 0;


    /**
     * Applies the CustomDialog style and keeps the activity, which onCreate uses as the inflater's
     * context.
     */
    public HintsDialog(Activity activity) {
        this(activity, R.style.CustomDialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(activity).inflate(R.layout.hint_dialog, null);
        tv_ok = view.findViewById(R.id.tv_ok);
        tvCallPhone = view.findViewById(R.id.tv_call_phone);
        // The size override runs only when both dimensions are non-zero. Both start at 0 and
        // nothing shown changes them, so the layout's own size applies.
        if (ViewWidth != 0 && ViewHeight != 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewWidth, ViewHeight);
            layView.setLayoutParams(layoutParams);
        }
        setContentView(view);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing and the dialog stays open.
                if (listener != null) {
                    listener.callPhone();
                }
            }
        });
    }

    /**
     * Callback for the call-phone action; the dialog does not dismiss itself around this call.
     */
    public interface CallPhoneListener {
        void callPhone();
    }

    private CallPhoneListener listener;

    public void setCallPhoneListener(CallPhoneListener listener) {
        this.listener = listener;
    }
}
