/*
 * Shows a list of credential entries, each as a title row followed by a nested vertical list of
 * that entry's images. For every entry, onBindViewHolder splits the comma-separated image string
 * into separate strings. It hands them to a new VoucherImgAdapter inside the row's inner
 * RecyclerView. The outer adapter works from the entry list, and each inner adapter works from one
 * entry's image strings.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.entity.ShopGoodsBaseBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.ViewHolder> {

    private Context context;
    /**
     * Backing list kept by reference; getItemCount reads its size directly, so it must not be
     * null.
     */
    private List<ShopGoodsBaseBean.DatasBean.CredentialListBean> date;

    public VoucherAdapter(Context context, List<ShopGoodsBaseBean.DatasBean.CredentialListBean> list) {
        this.context = context;
        date = list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        RecyclerView listview;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            listview = (RecyclerView) itemView.findViewById(R.id.lv_listview);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_voucher_listview, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder h, int position) {
        // The colon is appended to every entry name, so a name "Receipt" shows as "Receipt:".
        h.title.setText(date.get(position).getName() + ":");
        // Example: "a.jpg,b.jpg" splits into two images; split drops trailing empty pieces, so
        // "a.jpg,b.jpg," also gives two.
        String[] array = date.get(position).getImage().split(",");
        // Copied into an ArrayList because the inner adapter's constructor takes that type, and
        // Arrays.asList alone gives a fixed-size view.
        VoucherImgAdapter adapter = new VoucherImgAdapter(context, new ArrayList<>(Arrays.asList(array)));

        // A fresh layout manager and adapter are set on every bind, so a recycled row never keeps
        // the previous entry's images.
        h.listview.setLayoutManager(new LinearLayoutManager(context));
        h.listview.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return date.size();
    }


}
