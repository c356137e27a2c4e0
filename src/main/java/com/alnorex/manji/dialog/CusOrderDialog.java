/*
 * Builds a custom order dialog from dialog_normal_layout through the nested Builder. The setters
 * store text and listeners, and create() inflates the layout, fills in the title, money and
 * message, and hides any button or text part left unset. Button clicks go to the stored
 * DialogInterface listeners with the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE. Nothing
 * dismisses the dialog automatically, so the listeners must do it, and setButtonColors works only
 * after create() has looked up the buttons.
 */
package com.alnorex.manji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alnorex.manji.R;

public class CusOrderDialog extends Dialog {

    public CusOrderDialog(Context context, int theme) {
        super(context, theme);
    }

    public CusOrderDialog(Context context) {
        super(context);
    }

    /**
     * Helper class for creating a custom dialog
     */
    public static class Builder {

        private Context context;
        private String title;
        private String money;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        /**
         * These listeners receive the created dialog and the button constant; a null listener
         * leaves its button visible but inert.
         */
        private DialogInterface.OnClickListener
                positiveButtonClickListener,
                negativeButtonClickListener;
        /**
         * Hold the button views from the most recent create() call and stay null until then.
         */
        private TextView negativeButton;
        private TextView positiveButton;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMoney(String money) {
            this.money = money;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog from the current builder values, so the builder can be
         * reused.
         */
        public CusOrderDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            // instantiate the dialog with the custom Theme
            final CusOrderDialog dialog = new CusOrderDialog(context, R.style.CusOrderDialog);

            // Inflated without a parent and handed to the dialog through setContentView at the
            // end.
            View layout = inflater.inflate(R.layout.dialog_normal_layout, null);
            ((TextView) layout.findViewById(R.id.title)).setText(title);

            // The subtitle row is hidden only when both money and message are null; if either is
            // set, the row stays visible.
            if (money == null && message == null) {
                layout.findViewById(R.id.rl_subtitle).setVisibility(View.GONE);
            }

            // set the money text
            if (money != null) {
                ((TextView) layout.findViewById(R.id.text_money)).setText(money);
            }

            // set the positive button
            if (positiveButtonText != null) {
                positiveButton = ((TextView) layout.findViewById(R.id.positiveButton));
                positiveButton.setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                                                          public void onClick(View v) {
                                                              // Passes the outer dialog so the listener can
                                                              // dismiss it, because the click does not close the
                                                              // dialog on its own.
                                                              positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                                                          }
                                                      }
                    );
                }
            } else {
                // Without text, the button is still looked up and then hidden, so both button
                // fields are always set after create().
                positiveButton = (TextView) layout.findViewById(R.id.positiveButton);
                positiveButton.setVisibility(View.GONE);
            }

            // set the negative button
            if (negativeButtonText != null) {
                negativeButton = (TextView) layout.findViewById(R.id.negativeButton);
                negativeButton.setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                                                          public void onClick(View v) {
                                                              negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                                                          }
                                                      }
                    );
                }
            } else {
                negativeButton = (TextView) layout.findViewById(R.id.negativeButton);
                negativeButton.setVisibility(View.GONE);
            }

            // set the content message
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            } else {
                // A null message hides the message view entirely instead of showing it empty.
                layout.findViewById(R.id.message).setVisibility(View.GONE);
            }

            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Requires create() first; it recolours the buttons of the last created dialog, including
         * a hidden one.
         */
        public void setButtonColors(int negative_color, int positive_color) {
            negativeButton.setTextColor(negative_color);
            positiveButton.setTextColor(positive_color);
        }
    }
}
