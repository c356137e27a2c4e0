/*
 * Fills a shop's ware grid: each cell shows a rounded product image and its price prefixed with ¥.
 * The image URL is first passed through ALiYunUtils.getGeometricZoom with fill at 200 by 200. A
 * cell click calls OnCallListener with the cell position and the positionTag given at
 * construction. SeachShopAdapter sets that tag to the owning row's position. getItem returns the
 * constant 3 rather than a ware, so only getCount and getView read datas.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnorex.manji.R;
import com.alnorex.manji.entity.SeachShopBean;
import com.alnorex.manji.utils.ALiYunUtils;
import com.kotlin.base.common.GlideApp;
import com.kotlin.base.utils.XLog;
import com.kotlin.base.widgets.CornersTransform;

import java.util.List;

public class SeachShopGrideAdapter extends BaseAdapter {

    public interface OnCallListener {
        void call(int position, int positionTag);
    }


    private OnCallListener onCallListener;

    private Context context;
    private List<SeachShopBean.DatasBean.WareBean> datas;
    /**
     * Reassigned on every getView call, and used only within that call.
     */
    private viewholder holder = null;
    /**
     * The index of the outer row that owns this grid; it is passed unchanged with every click.
     */
    private int positionTag = 0;

    public SeachShopGrideAdapter(Context context, List<SeachShopBean.DatasBean.WareBean> datas,int tag) {
        this.context = context;
        this.datas = datas;
        this.positionTag=tag;
    }

    public void setCallListener(OnCallListener onCallListener) {
        this.onCallListener = onCallListener;
    }
    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return 3;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new view gets its holder stored as a tag; a recycled view reuses the holder it already
        // carries.
        if (view == null) {
            holder = new viewholder();
            view = LayoutInflater.from(context).inflate(R.layout.seach_shop_gride_item, null);
            holder.tv_price = (TextView) view.findViewById(R.id.tv_price);
            holder.img = (ImageView) view.findViewById(R.id.iv_img);
            view.setTag(holder);
        } else {
            holder = (viewholder) view.getTag();
        }
        SeachShopBean.DatasBean.WareBean info = datas.get(position);
        // The zoomed URL, not the raw image path, is both logged and loaded.
        String url = ALiYunUtils.getGeometricZoom(info.getImg(), "fill", 200, 200);
        XLog.i("url-----", url);
        GlideApp.with(context).load(url).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CornersTransform(context, 5)).error(R.drawable.ic_default)
                .placeholder(R.drawable.image_loading).into(holder.img);
        holder.tv_price.setText("¥ " + info.getPrice());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onCallListener must be set before cells are clicked; SeachShopAdapter sets it
                // right after creating each grid adapter.
                onCallListener.call(position,positionTag);
            }
        });
        return view;
    }

    class viewholder {
        TextView tv_price;
        ImageView img;

    }
}
