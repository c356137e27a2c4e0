/*
 * Lists customer-service entries by title in a RecyclerView, and tapping an entry hands its Url to
 * AppJumpUtil. Clicks are throttled with RxBinding so only the first tap in each two-second window
 * triggers a jump.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.entity.CustomerServicesBean;
import com.alnorex.manji.utils.AppJumpUtil;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CustomerServiceAdapter extends RecyclerView.Adapter<CustomerServiceAdapter.MyViewHolder> {

    private Context context;
    private List<CustomerServicesBean.Data> services;

    public CustomerServiceAdapter(Context context,List<CustomerServicesBean.Data> goods){
        this.context = context;
        this.services = goods;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.service_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.serviceTv.setText(services.get(position).Title);
        // throttleFirst passes the first click and drops any others for two seconds after it, so a
        // quick double tap opens the target once. The position used is the one captured at bind
        // time.
        RxView.clicks(holder.itemView).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> AppJumpUtil.getInstance().AppJump(services.get(position).Url));
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so the view shows nothing instead of failing.
        return services == null ? 0 : services.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView serviceTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            serviceTv = (TextView)itemView.findViewById(R.id.tv_item);
        }
    }
}
