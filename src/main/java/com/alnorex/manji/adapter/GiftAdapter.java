/*
 * Shows gift items in a RecyclerView: each card gets the title, the market price as ¥ with two
 * decimals, and an image loaded by Glide with rounded corners. A click goes to an
 * OnRecycleViewClickListener with the bound position. getCurrentPosition reports the last position
 * bound, and setList swaps the list and redraws every card.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnorex.manji.R;
import com.alnorex.manji.entity.GiftBean;
import com.alnorex.manji.ui.listener.OnRecycleViewClickListener;
import com.kotlin.base.common.GlideApp;
import com.kotlin.base.widgets.CornersTransform;

import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.ViewHolder> {

  private List<GiftBean.DatasBean> datas = null;
  private OnRecycleViewClickListener listener;
  /**
   * Last position passed to onBindViewHolder; binding follows scrolling, so this is the most
   * recently bound card, not a clicked or selected one.
   */
  private int currentPosition = 0;
  private Context context;

  public GiftAdapter(Context context, List<GiftBean.DatasBean> datas) {
    this.datas = datas;
    this.context=context;
  }

  public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
    this.listener = listener;
  }

  @Override public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View view = LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.listview_gift_item, viewGroup, false);
    return new ViewHolder(view);
  }


  @Override public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

    currentPosition = position;
    final GiftBean.DatasBean info = datas.get(position);
    viewHolder.name.setText(info.getTitle());

    // Always two decimals: a market price of 12.5 shows as ¥12.50.
    viewHolder.price.setText("¥" + String.format("%.2f",info.getMarketPrice()));

    // Center-crops first and then applies CornersTransform; every size is cached on disk,
    // image_loading shows while loading and ic_default on failure.
    GlideApp.with(context).load(info.getImg())
        .centerCrop()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .transform(new CornersTransform(context, 10))
        .error(R.drawable.ic_default)
        .placeholder(R.drawable.image_loading)
        .into(viewHolder.img);

    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Uses the position captured at bind time; listener must be set before a click, since it
        // is called without a check.
        listener.onItemClick(v, position);
      }
    });


  }

  @Override public int getItemCount() {

    return datas.size();
  }


  /**
   * Caches view lookups so each bind reads fields instead of searching the view tree.
   */
  public static class ViewHolder extends RecyclerView.ViewHolder {
    ImageView img;
    TextView name;
    TextView price;
    TextView price_press;

    TextView activity_title;
    TextView tv_leijixioaliang;
    TextView iv_mianyunfei;
    TextView iv_haoping;

    public ViewHolder(View view) {
      super(view);
      name = (TextView) view.findViewById(R.id.tv_name);
      price = (TextView) view.findViewById(R.id.tv_price);
      price_press = (TextView) view.findViewById(R.id.tv_price_press);
      img = (ImageView) view.findViewById(R.id.iv_img);
      activity_title = view.findViewById(R.id.activity_title);
      tv_leijixioaliang = view.findViewById(R.id.tv_leijixioaliang);
      iv_mianyunfei = view.findViewById(R.id.iv_mianyunfei);
      iv_haoping = view.findViewById(R.id.iv_haoping);
    }
  }

  public void setList(List<GiftBean.DatasBean> datas) {
    // Replaces the list by reference and redraws all cards; getItemCount then follows the new
    // list.
    this.datas = datas;
    notifyDataSetChanged();
  }

  public int getCurrentPosition() {
    return currentPosition;
  }

}
