/*
 * Shows a bottom popup with six password cells and a keypad. The typed digits live in one
 * StringBuilder that showPwd mirrors as dots. Each key press appends the key's label or deletes
 * the last digit, and the callback fires on the press that fills the sixth digit. The activity
 * window is dimmed while the popup shows and restored by the dismiss listener, whatever closes it.
 * Each call to showPopWindow rebuilds the views and clears the digits, so one instance can be
 * shown again.
 */
package com.quavivel.usercenter.widget.PayKeyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavivel.usercenter.R;

/**
 * 交易密码输入弹窗: 底部弹出六位密码框和数字键盘, 输满六位回调 callBaceTradePwd;
 * 结果由调用方处理 (成功 dismissPopWindow, 失败 removeAll 重新输入)
 */
public class TradePwdPopUtils {

    public interface CallBackTradePwd {
        void callBaceTradePwd(String pwd);

        void forgetPassword();
    }

    private static final int PWD_LENGTH = 6;

    /**
     * Public, so callers may also assign it directly; while it is null, a full password and the
     * forget link do nothing.
     */
    public CallBackTradePwd callBackTradePwd;
    public TextView pwd_title;
    public TextView forget_pwd;
    private PopupWindow popupWindow;
    /**
     * Filled from the first six children of ll_pwd, so the layout's cell order is the digit order.
     */
    private final TextView[] pwdViews = new TextView[PWD_LENGTH];
    private final StringBuilder pwd = new StringBuilder();

    public void setCallBackTradePwd(CallBackTradePwd callBackTradePwd) {
        this.callBackTradePwd = callBackTradePwd;
    }

    /**
     * @param title 为空时使用布局中的默认标题
     * @param parent 弹窗依附的任意 View
     */
    public void showPopWindow(Context context, final Activity activity, String title, View parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_trade_pwd, null);
        pwd_title = view.findViewById(R.id.pwd_title);
        forget_pwd = view.findViewById(R.id.forget_pwd);
        if (!TextUtils.isEmpty(title)) {
            pwd_title.setText(title);
        }
        LinearLayout pwdBox = view.findViewById(R.id.ll_pwd);
        for (int i = 0; i < PWD_LENGTH; i++) {
            pwdViews[i] = (TextView) pwdBox.getChildAt(i);
        }
        // Clears any digits left over from an earlier showing of this instance.
        pwd.setLength(0);

        View.OnClickListener keyListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every child of every keypad row gets this listener and is cast to TextView; a
                // key's text is the digit it appends.
                String key = ((TextView) v).getText().toString();
                boolean added = false;
                if (v.getId() == R.id.tv_delete) {
                    if (pwd.length() > 0) {
                        pwd.deleteCharAt(pwd.length() - 1);
                    }
                } else if (!key.isEmpty() && pwd.length() < PWD_LENGTH) {
                    pwd.append(key);
                    added = true;
                }
                showPwd();
                // Requiring added means only the press that appends the sixth digit fires. Presses
                // at six add nothing, so the callback does not repeat until a digit is deleted and
                // retyped or the caller clears.
                if (added && pwd.length() == PWD_LENGTH && callBackTradePwd != null) {
                    callBackTradePwd.callBaceTradePwd(pwd.toString());
                }
            }
        };
        ViewGroup keyboard = view.findViewById(R.id.ll_keyboard);
        for (int row = 0; row < keyboard.getChildCount(); row++) {
            ViewGroup keys = (ViewGroup) keyboard.getChildAt(row);
            for (int i = 0; i < keys.getChildCount(); i++) {
                keys.getChildAt(i).setOnClickListener(keyListener);
            }
        }
        forget_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBackTradePwd != null) {
                    callBackTradePwd.forgetPassword();
                }
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow();
            }
        });

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 弹窗显示时背景变暗, 关闭后恢复
        setBackgroundAlpha(activity, 0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(activity, 1f);
            }
        });
        // parent only supplies the window to attach to; the popup always sits at the bottom edge
        // at full width.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void dismissPopWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 清空已输入的密码
     */
    public void removeAll() {
        // Called after a rejected password, so that six fresh digits can trigger the callback
        // again.
        pwd.setLength(0);
        showPwd();
    }

    private void showPwd() {
        for (int i = 0; i < PWD_LENGTH; i++) {
            if (pwdViews[i] != null) {
                pwdViews[i].setText(i < pwd.length() ? "●" : "");
            }
        }
    }

    /**
     * Returns early for a null activity, so showing with a null activity leaves the window
     * undimmed and nothing to restore.
     */
    private static void setBackgroundAlpha(Activity activity, float alpha) {
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
