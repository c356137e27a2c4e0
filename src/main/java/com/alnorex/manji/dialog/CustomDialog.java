/*
 * Wraps a plain Dialog that lets the user pick a quantity between 1 and a stock limit. The
 * constructor builds the view and wires add, reduce, confirm and cancel: add stops at the stock
 * value kun, reduce stops at 1, and a text watcher keeps the cursor at the end after every change.
 * Confirming passes the entered text with type 2 to the Dialogcallback, which must be set through
 * setDialogCallback before the user confirms. The dialog closes only through cancel or an explicit
 * dismiss.
 */
package com.alnorex.manji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.kotlin.base.utils.ToastUtil;

public class CustomDialog {
    Dialogcallback dialogcallback;  //定义回调
    Context context;
    Dialog dialog;
    Button add, reduce;
    EditText input_num;
    TextView kuncun;  //库存
    TextView sure;
    TextView cancle;
    /**
     * Stock limit, shown in tv_kucun and used as the upper bound for add.
     */
    int kun = 0;

    public CustomDialog(Context context, final int kun) {
        this.context = context;

        this.kun = kun;
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_num);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0)); //透明背景

        //查找窗口中的内容
        kuncun = (TextView) dialog.findViewById(R.id.tv_kucun);
        kuncun.setText(kun + "");
        sure = (TextView) dialog.findViewById(R.id.tv_sure);
        cancle = (TextView) dialog.findViewById(R.id.tv_cancle);
        add = (Button) dialog.findViewById(R.id.bt_add);
        reduce = (Button) dialog.findViewById(R.id.bt_reduce);
        input_num = (EditText) dialog.findViewById(R.id.et_num);

        // Puts the cursor after any preset text when the dialog opens.
        Editable ea = input_num.getText();
        input_num.setSelection(ea.length());

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only emptiness is checked here, so any non-empty text, numeric or not, reaches
                // the callback.
                if (!TextUtils.isEmpty(input_num.getText().toString())) {
                    dialogcallback.dialogdo(input_num.getText().toString(), 2);
                } else {
                    ToastUtil.INSTANCE.toast("数量不能为空!");
                }

            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();

            }
        });

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {    //设置可以整数的加减

                // An empty field counts as 0, so add makes it 1; the field takes digits alone
                // (dialog_num's inputType). With kun 5, text 4 becomes 5, while text 5 shows the
                // out-of-stock toast.
                String text = input_num.getText().toString().trim();
                int i = TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
                //未达到库存上限才能增加
                if (i < kun) {
                    int nunber = i;
                    nunber++;

                    input_num.setText(nunber + "");
                } else {
                    ToastUtil.INSTANCE.toast("没库存了哦，亲");
                }

            }
        });

        //添加光标移动的监听器
        input_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Moving the cursor to the end after each edit keeps it after the last digit when add,
            // reduce or setContent replaces the text.
            @Override
            public void afterTextChanged(Editable s) {
                //设置游标
                input_num.setSelection(s.length());
            }
        });


        reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input_num.getText().toString().trim();
                int nunber = TextUtils.isEmpty(text) ? 0 : Integer.valueOf(text);
                // An empty field counts as 0. The floor is 1, so text 2 becomes 1 while text 1 or
                // an empty field only shows a toast.
                if (nunber > 1) {
                    nunber--;
                    input_num.setText(nunber + "");
                } else {
                    ToastUtil.INSTANCE.toast("么么哒!不能再少了哦!");
                }

            }
        });
    }

    //设置回调接口
    public void setDialogCallback(Dialogcallback dialogcallback) {
        this.dialogcallback = dialogcallback;
    }

    //定义回调接口
    public interface Dialogcallback {
        /**
         * @param num  点击按钮后数量
         * @param type 回调类型
         */
        public void dialogdo(String num, int type);
    }


    /**
     * Replacing the text also triggers the watcher, so the cursor ends up after the new value.
     */
    public void setContent(String s) {
        input_num.setText(s);
    }

    public String getText() {

        return input_num.getText().toString();
    }

    public void show() {
        dialog.show();
    }

    public void hide() {
        dialog.hide();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
