/*
 * Payment-in-progress dialog that builds its view and starts the loading animation inside every
 * constructor, so it animates from creation, before show is called. The back key can cancel it,
 * but outside taps cannot.
 */
package com.alnorex.manji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.alnorex.manji.R;

/**
 * 正在支付弹窗
 */
public class PayingDialog extends Dialog {


    public PayingDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PayingDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    protected PayingDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }
    private ImageView img;
    private AnimationDrawable animDrawable;
    /**
     * Expects the iv_loading background in dialog_paying to be an AnimationDrawable; any other
     * drawable type makes the cast throw ClassCastException.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_paying,null);
        img = view.findViewById(R.id.iv_loading);
        animDrawable= (AnimationDrawable) img.getBackground();
        setContentView(view);
        // Outside touches are ignored, while setCancelable(true) still lets the back key close the
        // dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        animDrawable.start();
    }
}
