/*
 * Shows the first coupon from a payment result and, on confirm, brings the user back to
 * MainActivity. If MainActivity is already in the task list, it closes every other screen and
 * posts 0 on the default EventBus. Otherwise it closes everything and starts MainActivity by
 * action name with an index extra of 0.
 */
package com.alnorex.manji.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.entity.OrderPaySuccessBean;
import com.alnorex.manji.ui.main.MainActivity;
import com.kotlin.base.utils.ActivityTaskManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CouponDialog extends AlertDialog {
    private Context mContext;
    private List<OrderPaySuccessBean.DatasBean.CouponList> datas;
    private TextView amount, shopName, rule;
    private Button ok;

    /**
     * Only this constructor sets mContext and datas, which onCreate needs; the list must hold at
     * least one entry because only index 0 is read.
     */
    public CouponDialog(Context context, List<OrderPaySuccessBean.DatasBean.CouponList> datas) {
        this(context, R.style.CustomDialog);
        this.mContext = context;
        this.datas = datas;
    }

    public CouponDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.coupon_dialog_layout, null);
        amount = (TextView) view.findViewById(R.id.tv_coupon_amount);
        shopName = (TextView) view.findViewById(R.id.tv_shop_name);
        rule = (TextView) view.findViewById(R.id.tv_coupon_rule);
        ok = (Button) view.findViewById(R.id.bt_ok);
        // The cast drops the fraction, so an amount of 12.9 is shown as "12".
        amount.setText((int) datas.get(0).getAmount() + "");
        shopName.setText(datas.get(0).getShopName());
        rule.setText(datas.get(0).getRule());
        setContentView(view);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActivityTaskManager.INSTANCE.containsName(MainActivity.class.getCanonicalName())) {
                    ActivityTaskManager.INSTANCE.closeAllActivityExceptOne(MainActivity.class.getCanonicalName());
                    EventBus.getDefault().post(0);
                } else {
                    ActivityTaskManager.INSTANCE.closeAllActivity();
                    // The String constructor sets the intent action, so the target is resolved as
                    // an implicit intent matching MainActivity's canonical name.
                    Intent intent = new Intent(MainActivity.class.getCanonicalName());
                    intent.putExtra("index", 0);
                    mContext.startActivity(intent);
                }
                // Dismisses in both branches after navigation has been started.
                dismiss();
            }
        });
    }
}
