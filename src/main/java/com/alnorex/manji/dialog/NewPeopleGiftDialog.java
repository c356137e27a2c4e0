/*
 * New-user gift popup: onCreate writes a coupon amount from the passed entries into the big-money
 * text. The receive button opens the login screen through RouteUserUtils and closes the dialog.
 * The close icon or a touch outside only dismisses.
 */
package com.alnorex.manji.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.entity.PeopleGiftData;
import com.kotlin.base.router.RouteUserUtils;
import com.kotlin.base.utils.EmptyUtils;

import java.util.List;

public class NewPeopleGiftDialog extends AlertDialog implements View.OnClickListener {

    private TextView tvBigMoney;
    private TextView tvReduceMoney;
    private ImageView ivReceive;
    private ImageView IvDismiss;
    private List<PeopleGiftData.DataBean> dataBean;

    /**
     * Private, so every instance comes from the list constructor below, which fixes the
     * CustomDialog style.
     */
    private NewPeopleGiftDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private Context mContext;

    public NewPeopleGiftDialog(Context mContext, List<PeopleGiftData.DataBean> dataBean) {
        this(mContext, R.style.CustomDialog);
        this.mContext = mContext;
        this.dataBean = dataBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_new_people_package, null);
        tvBigMoney = view.findViewById(R.id.tv_big_money);
        ivReceive = view.findViewById(R.id.iv_receive);
        IvDismiss = view.findViewById(R.id.iv_dismiss);

        // The list must be non-null because its size is read directly. Only entries with
        // activities_type 2 write the text, so with several such entries the last one wins.
        // Amounts are truncated to int, e.g. 15.8 shows as "15元".
        for (int i = 0; i < dataBean.size(); i++) {
            double coupon_money = dataBean.get(i).getCoupon_money();
            if (EmptyUtils.INSTANCE.isNotEmpty(coupon_money)) {
                if (dataBean.get(i).getActivities_type() == 2) {
                    tvBigMoney.setText(((int) coupon_money) + "元");
                }
            }
            double bigMoney = dataBean.get(i).getBigMoney();
            if (EmptyUtils.INSTANCE.isNotEmpty(bigMoney)) {
                dataBean.get(i).getActivities_type();
            }
        }
        setCanceledOnTouchOutside(true);
        IvDismiss.setOnClickListener(this);
        ivReceive.setOnClickListener(this);
        setContentView(view);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_receive:
                // Navigates to the login screen through the router, then dismisses.
                RouteUserUtils.INSTANCE.loginActivity("", 0, "").navigation();
                dismiss();
                break;
            case R.id.iv_dismiss:
                dismiss();
                break;
            default:
                break;
        }
    }
}
