/*
 * Lists reward records from a MyRewardBean.DataBean, each row showing the invited user's nickname
 * and username, the time obtained and the subsidy amount. The bean arrives through setList and is
 * read at count and bind time. So setList must be called before the RecyclerView first lays out,
 * and a later call needs an adapter notify to show up.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.entity.MyRewardBean;
import com.kotlin.base.utils.EmptyUtils;

public class MyRewardAdapter extends RecyclerView.Adapter<MyRewardAdapter.Holder> {


    private Context context;
    private MyRewardBean.DataBean dataBean;
    public MyRewardAdapter(Context context) {
        this.context=context;
    }

    /**
     * Stores the reference only; it triggers no redraw.
     */
    public void setList(MyRewardBean.DataBean dataBean) {
        this.dataBean=dataBean;

    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myreward, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        int i = position;
        // The name line needs both parts: nickname "nick" with username "u01" shows "nick(u01)";
        // if either is empty the field is blank.
        if (EmptyUtils.INSTANCE.isNotEmpty(dataBean.getList().get(i).getInvitedNickName()) && EmptyUtils.INSTANCE.isNotEmpty(dataBean.getList().get(i).getInvitedUserName())) {
            holder.tvName.setText(dataBean.getList().get(i).getInvitedNickName() + "(" + dataBean.getList().get(i).getInvitedUserName() + ")");
        } else {
            holder.tvName.setText("");
        }

        // Fields are cleared when absent, so a recycled holder does not keep text from a previous
        // row.
        if (EmptyUtils.INSTANCE.isNotEmpty(dataBean.getList().get(i).getObtainTime())) {
            holder.tvTiem.setText(dataBean.getList().get(i).getObtainTime());
        } else {
            holder.tvTiem.setText("");
        }

        // A subsidy of 5 is shown as "+5"; an empty value leaves the field blank.
        if (EmptyUtils.INSTANCE.isNotEmpty(dataBean.getList().get(i).getSubsidyMoney())) {
            holder.tvMoney.setText("+" + dataBean.getList().get(i).getSubsidyMoney());
        } else {
            holder.tvMoney.setText("");
        }



    }

    @Override
    public int getItemCount() {
        // Reads dataBean on every call, so it depends on setList having supplied a non-null bean;
        // an empty list gives 0 rows.
        return dataBean.getList().size() == 0  ? 0 : dataBean.getList().size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvTiem;
        TextView tvMoney;
        public Holder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvTiem = (TextView) itemView.findViewById(R.id.tv_time);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
        }
    }
}
