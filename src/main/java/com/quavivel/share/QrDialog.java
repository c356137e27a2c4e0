/*
 * Alert dialog that renders a share card for a QrData item and hands the card's container to a
 * listener when a share, save or close control is tapped. In onCreate it inflates an outer layout,
 * picks a card layout by qrData.getType(), fills in the images, text and a QR bitmap of the link,
 * and adds the card to the scroll view. Only after that does it set the content view and wire the
 * buttons. Each button calls the listener with the same scrollview field, so the listener works on
 * the card exactly as it was filled in.
 */
package com.quavivel.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.kotlin.base.utils.GlideUtils;
import com.kotlin.base.widgets.androidtagview.TagContainerLayout;
import com.quavivel.share.entity.QrData;
import com.zbar.lib.util.QRCodeUtil;

public class QrDialog extends AlertDialog {
    private Context context;
    private QrData qrData;
    private QrDialogClickListener listener;
    /**
     * Holds the filled card. Set in onCreate and passed to every share and save callback, so it is
     * null until the dialog has been created.
     */
    ScrollView scrollview;

    /**
     * Uses R.style.CustomDialog as the theme. qdata must be non-null, because onCreate reads its
     * type without a check. listener may be null, in which case every button does nothing.
     */
    protected QrDialog(@NonNull Context context, QrData qdata, QrDialogClickListener listener) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.qrData = qdata;
        this.listener = listener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so it is attached only by setContentView further down.
        View layout = LayoutInflater.from(context).inflate(R.layout.share_dialog_storeqr, null);
        scrollview = layout.findViewById(R.id.scrollview);
        // Type 1 uses the single-image product card with a price, an original price and a QR code.
        if(qrData.getType() == 1){
            View view = LayoutInflater.from(context).inflate(R.layout.share_dialog_type1, null);
            ImageView iv_Imgqr =  view.findViewById(R.id.iv_Imgqr);
            GlideUtils.INSTANCE.display(context, qrData.getImg(), iv_Imgqr, R.drawable.ic_default, R.drawable.ic_default);
            TextView tv = view.findViewById(R.id.tv_title);
            tv.setText(qrData.getTitle());
            TextView price = view.findViewById(R.id.tv_price);
            TextView marketprice = view.findViewById(R.id.tv_price_press);
            price.setText(qrData.getPrice());
            marketprice.setText(qrData.getOriginalPrice());
            // The original price is shown struck through only when both prices exist and differ.
            // For example, "9.9" against "12.0" shows the struck "12.0", while "9.9" against
            // "9.9", or any null price, hides it. The comparison is on strings, so "10" and "10.0"
            // count as different.
            if(qrData.getPrice() != null && qrData.getOriginalPrice() != null && !qrData.getPrice().equals(qrData.getOriginalPrice())){
                marketprice.setVisibility(View.VISIBLE);
                marketprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }else{
                marketprice.setVisibility(View.GONE);
            }

            ImageView im_qr = view.findViewById(R.id.im_qr);
            setQrImg(im_qr,qrData.getLinkurl());
            scrollview.addView(view);
        }else if(qrData.getType() == 2 || qrData.getType() == 0  || qrData.getType() == 3 ){ //默认显示商店的样式
            View view = LayoutInflater.from(context).inflate(R.layout.share_dialog_type2, null);

            // With an empty or null image string no image is loaded, and the four image views keep
            // whatever the layout gives them.
            if (!TextUtils.isEmpty(qrData.getImg())) {
                // The image string is comma separated and the first entry fills any missing slot.
                // For example, "a.jpg,,c.jpg" gives a, a, c, a for views 1 to 4, because imgs[1]
                // is empty and there is no imgs[3].
                String[] imgs = qrData.getImg().split(",");
                String def = imgs[0];
                ImageView imageView1 = view.findViewById(R.id.iv_Imgqr1);
                GlideUtils.INSTANCE.display(context, def, imageView1, R.drawable.ic_default,
                        R.drawable.ic_default);

                ImageView imageView2 = view.findViewById(R.id.iv_Imgqr2);
                ImageView imageView3 = view.findViewById(R.id.iv_Imgqr3);
                ImageView imageView4 = view.findViewById(R.id.iv_Imgqr4);

                if (imgs.length > 1 && !TextUtils.isEmpty(imgs[1])) {
                    GlideUtils.INSTANCE.display(context, imgs[1], imageView2, R.drawable.ic_default,
                            R.drawable.ic_default);
                } else {
                    GlideUtils.INSTANCE.display(context, def, imageView2, R.drawable.ic_default,
                            R.drawable.ic_default);
                }

                if (imgs.length > 2 && !TextUtils.isEmpty(imgs[2])) {
                    GlideUtils.INSTANCE.display(context, imgs[2], imageView3, R.drawable.ic_default,
                            R.drawable.ic_default);
                } else {
                    GlideUtils.INSTANCE.display(context, def, imageView3, R.drawable.ic_default,
                            R.drawable.ic_default);
                }

                if (imgs.length > 3 && !TextUtils.isEmpty(imgs[3])) {
                    GlideUtils.INSTANCE.display(context, imgs[3], imageView4, R.drawable.ic_default,
                            R.drawable.ic_default);
                } else {
                    GlideUtils.INSTANCE.display(context, def, imageView4, R.drawable.ic_default,
                            R.drawable.ic_default);
                }
            }
            TextView tv = view.findViewById(R.id.tv_title);
            tv.setText(qrData.getTitle());
            TextView tvcontent = view.findViewById(R.id.tv_content);
            tvcontent.setText(qrData.getContent());
            TagContainerLayout tagContainerLayout = view.findViewById(R.id.chipGroup);
            // Only type 2 shows the fans and rating tags. Types 0 and 3 hide the whole tag
            // container. The score is turned into text by concatenating it with "".
            if(qrData.getType()==2){
                tagContainerLayout.addTag(context.getResources().getString(R.string.share_shop_fans,qrData.getShopFans()));
                tagContainerLayout.addTag(context.getResources().getString(R.string.share_shop_rating,qrData.getShopScore()+""));
            }else{
                tagContainerLayout.setVisibility(View.GONE);
            }
            ImageView im_qr = view.findViewById(R.id.im_qr);
            setQrImg(im_qr,qrData.getLinkurl());
            scrollview.addView(view);
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.share_dialog_type2, null);
            scrollview.addView(view);
        }
        // Runs after the card is built. The button lookups below go through the outer layout and
        // need it to be inflated.
        setContentView(layout);
        // Closing does not dismiss the dialog here; it only notifies the listener.
        layout.findViewById(R.id.iv_guanbi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });

        layout.findViewById(R.id.tv_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onWXClick(scrollview);
                }
            }
        });

        layout.findViewById(R.id.tv_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onPYQClick(scrollview);
                }
            }
        });

        layout.findViewById(R.id.tv_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onQQClick(scrollview);
                }
            }
        });

        layout.findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSave(scrollview);
                }
            }
        });

    }

    /**
     * Renders the link as a 100 by 100 pixel QR bitmap and puts it in the given image view.
     */
    private void setQrImg(ImageView im_qr, String linkurl) {
        Bitmap qrImage = QRCodeUtil.createQRImage(linkurl, 100,
                100);
        im_qr.setImageBitmap(qrImage);
    }

    // 二维码分享弹窗的点击监听接口
    interface QrDialogClickListener {
        /**
         * Every share and save callback receives the scroll view that holds the filled card;
         * onClose receives nothing.
         */
        void onWXClick(ScrollView scrollview);
        void onPYQClick(ScrollView scrollview);
        void onQQClick(ScrollView scrollview);
        void onSave(ScrollView scrollview);
        void onClose();
    }
}
