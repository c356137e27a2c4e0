/*
 * Bottom dialog offering camera, gallery or cancel. The dialog handles the three taps itself in
 * onClick and passes the camera and gallery choices to a PhotoListener set by the caller.
 */
package com.alnorex.manji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.alnorex.manji.R;

/**
 * 底部弹出的选图方式：拍照、从相册选择、取消
 */
public class PhotoDialog extends Dialog implements View.OnClickListener {

    /**
     * Callbacks for the two photo sources; neither is called for cancel.
     */
    public interface PhotoListener {
        /** 从相册选择 */
        void photo();

        /** 拍照 */
        void photograph();
    }

    /**
     * May stay null; onClick then treats every tap as cancel.
     */
    private PhotoListener photoListener;

    public PhotoDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    public void setPhotoListener(PhotoListener photoListener) {
        this.photoListener = photoListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_photograph).setOnClickListener(this);
        findViewById(R.id.tv_photo).setOnClickListener(this);
        findViewById(R.id.tv_photo_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cancel always closes the dialog, and without a listener any tap closes it too. Choosing
        // camera or gallery leaves the dialog open, so the listener has to dismiss it.
        if (v.getId() == R.id.tv_photo_cancel || photoListener == null)
            dismiss();
        else if (v.getId() == R.id.tv_photograph)
            photoListener.photograph();
        else
            photoListener.photo();
    }
}
