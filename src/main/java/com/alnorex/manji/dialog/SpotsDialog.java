/*
 * Loading dialog that inflates dialog_loading through the application context and starts its frame
 * animation in onCreate. It stops the animation when a dismiss listener is registered. Outside
 * taps do not close it.
 */
package com.alnorex.manji.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.alnorex.manji.R;

@Deprecated
public class SpotsDialog extends AlertDialog {

    private AnimationDrawable animDrawable;
    private ImageView img;
    private Context context;

    /**
     * Defaults to DialogStyle; each constructor keeps the context for inflation in onCreate.
     */
    public SpotsDialog(Context context) {
        this(context, R.style.DialogStyle);
        this.context = context;
    }

    public SpotsDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public SpotsDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
        View view = inflater.inflate(R.layout.dialog_loading, null);
        img = view.findViewById(R.id.dialog_spots_img);
        setContentView(view);
        // The animation comes from the image source drawable, not the background, and must be an
        // AnimationDrawable or the cast throws. It is started after setContentView.
        animDrawable = (AnimationDrawable) img.getDrawable();
        animDrawable.start();
        setCanceledOnTouchOutside(false);
    }


    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        if (animDrawable != null) {
            animDrawable.stop();
        }
    }

    public void isShow(boolean b) {

    }
}
