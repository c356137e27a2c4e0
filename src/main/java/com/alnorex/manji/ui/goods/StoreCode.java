/*
 * Shows a store's QR code screen. onCreate reads the code text, store name and logo URL from the
 * launching Intent and renders the code text into an 800 by 800 QR bitmap. It then shows the name
 * and the QR image, and overlays the logo once Glide delivers it. The four setup calls must keep
 * their order: views are looked up before getdata and setview use them, and bitmap_code must exist
 * before setTopBgImg draws it.
 */
package com.alnorex.manji.ui.goods;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alnorex.manji.R;
import com.kotlin.base.ui.activity.BaseTaskManagerActivity;
import com.zbar.lib.util.QRCodeUtil;

public class StoreCode extends BaseTaskManagerActivity implements View.OnClickListener {

    private ImageView iv_back;
    private ImageView iv_code;
    private TextView tv_title;
    private String Code;
    private String Name;
    private TextView tv_name;
    private String Url_logo;
    /**
     * Plain QR bitmap built once in getdata; it is shown first and reused as the base image that
     * the logo is added onto.
     */
    private Bitmap bitmap_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_code);
        initview();
        getdata();
        setview();
        setonclicklistener();
    }

    public void initview() {
        tv_title = findViewById(R.id.tv_title);
        iv_back = findViewById(R.id.iv_back);
        iv_code = findViewById(R.id.iv_code);
        tv_name = findViewById(R.id.tv_name);
    }

    public void getdata() {
        Code = getIntent().getStringExtra("Code");
        Name = getIntent().getStringExtra("Name");
        Url_logo = getIntent().getStringExtra("Url_logo");
        // Runs before setview, because setTopBgImg puts this bitmap on screen straight away.
        bitmap_code = QRCodeUtil.createQRImage(Code, 800, 800);

    }

    public void setview() {
        tv_title.setText("店铺二维码");
        tv_name.setText(Name);
        setTopBgImg(Url_logo);
    }

    public void setonclicklistener() {
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }


    // Loads the logo and draws it into the middle of the QR code
    public void setTopBgImg(String url){
        // iv_code shows the plain QR code first. The version with the logo replaces it in this
        // callback once the logo loads.
        iv_code.setImageBitmap(bitmap_code);
        // Glide ties the load to this activity's lifecycle, so the callback is not delivered once
        // the activity is destroyed.
        Glide.with(this).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // Only bitmap-backed drawables can supply the Bitmap that addLogo needs; any other
                // drawable type leaves the plain code showing.
                if (resource instanceof BitmapDrawable) {
                    iv_code.setImageBitmap(QRCodeUtil.addLogo(bitmap_code, ((BitmapDrawable)resource).getBitmap()));
                }
            }
        });
    }
}
