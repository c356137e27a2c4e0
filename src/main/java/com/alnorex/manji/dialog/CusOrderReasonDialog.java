/*
 * Shows a list of cancel reasons in a centred dialog sized relative to the screen. The Builder
 * collects the reason list, an optional title and a selection callback. create() sets the window
 * content, sizes it, binds an OrderReasonAdapter and forwards item clicks to the callback with the
 * reason text and position. The dialog stays open after a selection unless the callback dismisses
 * it.
 */
package com.alnorex.manji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.adapter.OrderReasonAdapter;
import com.alnorex.manji.entity.CancelOrderBean;
import com.kotlin.base.utils.ScreenUtils;

import java.util.List;

public class CusOrderReasonDialog extends Dialog {

    public CusOrderReasonDialog(Context context, int theme) {
        super(context, theme);
    }

    public CusOrderReasonDialog(Context context) {

        super(context);
    }

    /**
     * Helper class for creating a custom dialog
     */
    public static class Builder {

        private Context context;
        private String title;
        /**
         * Must be set before create(), because both the adapter and the click handler read it.
         */
        public List<CancelOrderBean> array;
        private OnSelectOrderReason selectOrderReason;
        private boolean state = false;


        public Builder(Context context) {
            this.context = context;
        }


        /**
         * 设置原因内容
         *
         * @param array
         * @return
         */
        public Builder setArray(List<CancelOrderBean> array, boolean state) {

            this.array = array;
            this.state = state;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        /**
         * Set the Dialog title from resource
         *
         * @param title
         * @return
         */
        public Builder setTitle(int title) {
            this.title = context.getString(title);
            return this;
        }

        public Builder setOnSelectOrderReason(OnSelectOrderReason selectOrderReason) {
            this.selectOrderReason = selectOrderReason;
            return this;
        }

        public CusOrderReasonDialog create() {
            final CusOrderReasonDialog dialog = new CusOrderReasonDialog(context, R.style.CusOrderDialog);


            Window dialogWindow = dialog.getWindow();
            // Content is set on the window first so the findViewById calls below can locate the
            // list and the title.
            dialogWindow.setContentView(R.layout.dialog_order_reason);
            dialogWindow.setGravity(Gravity.CENTER);

            //设置Dialog在屏幕的大小
            int width = ScreenUtils.INSTANCE.getScreenWidth(context) - 80;
            // Width is the screen width minus 80 px and height is 70% of the screen height, so a
            // 1080x1920 screen gives 1000x1344.
            int height = (int) (ScreenUtils.INSTANCE.getScreenHeight(context) * 0.7);
            dialogWindow.setLayout(width, height);

            ListView reason_list = (ListView) dialogWindow.findViewById(R.id.reason_list);
            OrderReasonAdapter adapter = new OrderReasonAdapter(this.array, this.state);
            reason_list.setAdapter(adapter);

            reason_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String reason = array.get(position).getText();
                    // The position is passed as the type argument; selectOrderReason must be set
                    // before the first click.
                    selectOrderReason.selectOrderReson(dialog, reason, position);
                }
            });

            // Without a title, the layout's own title text stays as it is.
            if (title != null) {
                ((TextView) dialogWindow.findViewById(R.id.tv_title)).setText(title);
            }
            return dialog;
        }
    }

    /**
     * Callback for a picked reason, given the dialog, the reason text and its list position.
     */
    public interface OnSelectOrderReason {
        void selectOrderReson(CusOrderReasonDialog orderReasonDialog, String reason, int type);
    }

}
