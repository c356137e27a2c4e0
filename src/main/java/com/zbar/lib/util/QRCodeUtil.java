/*
 * Renders text as QR code or CODE_128 barcode bitmaps through ZXing's MultiFormatWriter; encode
 * turns the bit matrix into black and white pixels of the requested size. creatBarcode can print
 * the text under the bars on a taller white canvas. addLogo draws a scaled image over the centre
 * of an existing code. Encoding failures come back as null, and these methods pass a null on.
 */
package com.zbar.lib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

/**
 * 二维码、条形码生成工具
 */
public class QRCodeUtil {

    /**
     * 生成二维码, 内容为空或生成失败时返回 null
     */
    public static Bitmap createQRImage(String content, int width, int height) {
        if (content == null || content.length() == 0) {
            return null;
        }
        Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
        // UTF-8 lets non-ASCII text such as Chinese be encoded, and MARGIN 1 keeps the quiet zone
        // around the code to one module.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        return encode(content, BarcodeFormat.QR_CODE, width, height, hints);
    }

    /**
     * 生成条形码(CODE_128), displayCode 为 true 时在条码下方显示内容
     */
    public static Bitmap creatBarcode(Context context, String contents, int desiredWidth, int desiredHeight, boolean displayCode) {
        Bitmap barcode = encode(contents, BarcodeFormat.CODE_128, desiredWidth, desiredHeight, null);
        if (barcode == null || !displayCode) {
            return barcode;
        }
        // The text size is 14sp converted to pixels; the canvas grows by one and a half text
        // sizes, and the baseline sits one text size below the bars. Example: at scaledDensity 2,
        // textSize is 28 and the bitmap gains 42 rows.
        float textSize = 14 * context.getResources().getDisplayMetrics().scaledDensity;
        Bitmap bitmap = Bitmap.createBitmap(desiredWidth, desiredHeight + (int) (textSize * 1.5f), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(barcode, 0, 0, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(contents, desiredWidth / 2f, desiredHeight + textSize, paint);
        return bitmap;
    }

    /**
     * 在二维码中间添加 logo, logo 宽为二维码的 1/5
     */
    public static Bitmap addLogo(Bitmap src, Bitmap logo) {
        if (src == null || logo == null) {
            return src;
        }
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        // Scaling about the centre by srcWidth/5 over the logo width makes the logo one fifth of
        // the code's width and keeps it centred. Example: a 500px code and a 200px logo give scale
        // 0.5, so the logo is drawn 100px wide.
        float scale = srcWidth / 5f / logo.getWidth();
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(src, 0, 0, null);
        canvas.scale(scale, scale, srcWidth / 2f, srcHeight / 2f);
        canvas.drawBitmap(logo, (srcWidth - logo.getWidth()) / 2f, (srcHeight - logo.getHeight()) / 2f, null);
        return bitmap;
    }

    private static Bitmap encode(String contents, BarcodeFormat format, int width, int height, Hashtable<EncodeHintType, Object> hints) {
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(contents, format, width, height, hints);
            // The matrix is asked for at width by height, so it is copied cell by cell into a
            // row-major pixel array of exactly that size.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
