/*
 * Builds one styled Toast during init and reuses it for every message: show only swaps the
 * TextView's text and shows the same instance. init must run before either show method, because
 * both read the static sToast that only init sets. The style gives sizes in dp, which are scaled
 * by density here, while the text size is applied as sp.
 */
package com.kotlin.base.utils.toast;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import com.kotlin.base.utils.toast.style.ToastBlackStyle;

/**
 * desc   : 带样式的 Toast，须先在 Application 中 init
 */
public final class ToastUtils {

    private static Toast sToast;

    public static void init(Application application) {
        IToastStyle style = new ToastBlackStyle();
        // The style's padding, corner radius and y offset are dp and are multiplied by this. The x
        // offset and z are used as given.
        float density = application.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(application);
        textView.setTextColor(style.getTextColor());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.getTextSize());
        textView.setPadding((int) (style.getPaddingLeft() * density), (int) (style.getPaddingTop() * density),
                (int) (style.getPaddingRight() * density), (int) (style.getPaddingBottom() * density));
        textView.setMaxLines(style.getMaxLines());
        GradientDrawable background = new GradientDrawable();
        background.setColor(style.getBackgroundColor());
        background.setCornerRadius(style.getCornerRadius() * density);
        textView.setBackground(background);
        // setZ exists only from Lollipop, so older devices get no elevation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textView.setZ(style.getZ());
        }
        // Built on the application context, so it holds no Activity.
        sToast = new Toast(application);
        sToast.setView(textView);
        sToast.setGravity(style.getGravity(), style.getXOffset(), (int) (style.getYOffset() * density));
        sToast.setDuration(Toast.LENGTH_SHORT);
    }

    /**
     * Every message goes through the one shared TextView, so a new call replaces the text of the
     * single Toast.
     */
    public static void show(CharSequence text) {
        ((TextView) sToast.getView()).setText(text);
        sToast.show();
    }

    public static void show(int id) {
        // Resolves the resource through the view's context, which is the application passed to
        // init.
        show(sToast.getView().getContext().getText(id));
    }
}
