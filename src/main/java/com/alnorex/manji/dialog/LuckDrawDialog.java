/*
 * Shows a draw-count prompt from dialog_luck_draw: the close icon dismisses, and the go-invite
 * text runs the listener given to the constructor. The count string and listener are stored at
 * construction and applied in onCreate.
 */
package com.alnorex.manji.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.kotlin.base.utils.EmptyUtils;

public class LuckDrawDialog extends AlertDialog {


    private Context context;
    private String count;

    /**
     * Uses the CustomDialog1 style; count is shown as given, and listener receives the go-invite
     * tap.
     */
    public LuckDrawDialog(Context context, String count, View.OnClickListener listener) {
        this(context, R.style.CustomDialog1);
        this.context = context;
        this.count = count;
        this.listener = listener;
    }

    protected LuckDrawDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private View.OnClickListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_luck_draw, null);
        TextView tvCount = layout.findViewById(R.id.tvCount);
        // An empty count keeps the layout's own text in tvCount.
        if (EmptyUtils.INSTANCE.isNotEmpty(count)) {
            tvCount.setText(count);
        }
        TextView tvGoInvite = layout.findViewById(R.id.tvGoInvite);
        ImageView tvCancel = layout.findViewById(R.id.ivClose);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The dialog adds no dismiss to this tap; closing afterwards is up to the passed listener.
        tvGoInvite.setOnClickListener(listener);
        setContentView(layout);
    }
}
