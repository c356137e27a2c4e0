/*
 * Shows shop search results as a RecyclerView. Each row has the shop name, sending city, rounded
 * logo, rating and a nested GridView of the shop's wares. Every bind builds a new
 * SeachShopGrideAdapter, tagged with the row position, and registers this adapter as its listener.
 * A ware tap then arrives in call() and is passed to TwoLevelCall. Row taps go to
 * OnRecycleViewClickListener. Both listeners are used without checks, so they must be set before
 * the user can tap.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnorex.manji.R;
import com.alnorex.manji.entity.SeachShopBean;
import com.alnorex.manji.ui.listener.OnRecycleViewClickListener;
import com.kotlin.base.common.GlideApp;
import com.kotlin.base.widgets.CornersTransform;

import java.util.ArrayList;
import java.util.List;

public class SeachShopAdapter extends RecyclerView.Adapter<SeachShopAdapter.ViewHolder> implements SeachShopGrideAdapter.OnCallListener {


    private Context context;
    private TwoLevelCall twoLevelCall;

    public interface TwoLevelCall {
        void setTwoLevelCall(int position, int positionTag);
    }

    /**
     * The empty initializer is replaced by the constructor argument, so the caller's list is used
     * by reference.
     */
    private List<SeachShopBean.DatasBean> datas = new ArrayList<>();
    private OnRecycleViewClickListener listener;

    public SeachShopAdapter(Context context, List<SeachShopBean.DatasBean> datas) {
        this.datas = datas;
        this.context = context;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    public void setTwoLevelCallListener(TwoLevelCall twoLevelCall) {
        this.twoLevelCall = twoLevelCall;
    }

    @Override
    public SeachShopAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.seach_shop_item, viewGroup, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        SeachShopBean.DatasBean info = datas.get(position);
        viewHolder.title.setText(info.getName());
        viewHolder.city.setText(info.getSendCity());
        // The logo is centre-cropped, cached on disk in all forms and given 10-unit rounded
        // corners, with a loading placeholder and a default error image.
        GlideApp.with(context).load(info.getLogo()).centerCrop().diskCacheStrategy(DiskCacheStrategy
                .ALL).transform(new CornersTransform(context, 10)).error(R.drawable.ic_default).placeholder(R.drawable.image_loading).into(viewHolder.img);
        // The row position becomes the grid adapter's positionTag, so ware clicks can say which
        // shop they belong to.
        SeachShopGrideAdapter adapter = new SeachShopGrideAdapter(context,info.getWare(),position);
        viewHolder.gridview.setAdapter(adapter);
        adapter.setCallListener(this);
        // Only an isActivity value of 1 shows the tv_price_press label; any other value hides it.
        if (info.getIsActivity() == 1) {
            viewHolder.tv_price_press.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_price_press.setVisibility(View.GONE);
        }
        // getWare() must not be null; an empty list hides the grid so the row shows no empty area.
        if (info.getWare().size() <= 0) {
            viewHolder.gridview.setVisibility(View.GONE);
        } else {
            viewHolder.gridview.setVisibility(View.VISIBLE);
        }
        if (info.getIsBrand() == 0) {
            viewHolder.activity_title.setVisibility(View.GONE);
        } else {
            viewHolder.activity_title.setVisibility(View.GONE);
        }
        // The position is captured at bind time and passed to the listener together with the
        // clicked view.
        viewHolder.itemView.setOnClickListener(v -> {
            listener.onItemClick(v, position);
        });
        viewHolder.mRatingBar.setRating(info.getScore());

    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RatingBar mRatingBar;
        TextView title, price, city, activity_title,tv_price_press;
        ImageView img;
        GridView gridview;

        public ViewHolder(View view) {
            super(view);
            mRatingBar = (RatingBar) view.findViewById(R.id.mRatingBar);
            title = (TextView) view.findViewById(R.id.tv_title);
            img = (ImageView) view.findViewById(R.id.iv_img);
            activity_title = (TextView) view.findViewById(R.id.tv_activity_title);
            city = (TextView) view.findViewById(R.id.tv_city);
            gridview = (GridView) view.findViewById(R.id.gridView);
            tv_price_press=(TextView)view.findViewById(R.id.tv_price_press);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Receives the ware index within the grid as position and the shop row index as positionTag,
     * and forwards both in that order.
     */
    @Override
    public void call(int position, int positionTag) {
        twoLevelCall.setTwoLevelCall(position, positionTag);
    }

    /**
     * Swaps the list without notifying, so the caller must call notifyDataSetChanged to redraw.
     */
    public void setList(List<SeachShopBean.DatasBean> list) {
        datas=list;
    }
}
