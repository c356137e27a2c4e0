/*
 * Fills promotion rows from StationImage items that BaseFootviewAdapter supplies together with
 * inflater and getItem. Each row shows a colored subtitle on its own background, a title and a
 * bracketed summary, and hides any of the three whose text is empty.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.entity.StationImage;

public class FootviewAdapter extends BaseFootviewAdapter<StationImage> {

  private Context context;

  public FootviewAdapter(Context mContext, ListView mListView) {
    super(mContext, mListView);
    this.context = mContext;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {

    ViewHolder viewHolder;
    if (convertView == null) {
      viewHolder = new ViewHolder();
      // Inflated against parent without attaching, so the list supplies layout params; the three
      // views are then cached in the tag for recycled rows.
      convertView = inflater.inflate(R.layout.promotions_listview_item, parent, false);
      viewHolder.subTitle = convertView.findViewById(R.id.promotions_item_subtitle);
      viewHolder.title = convertView.findViewById(R.id.promotions_item_title);
      viewHolder.summary = convertView.findViewById(R.id.promotions_item_summary);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }
    StationImage model = getItem(position);
    // Color and background are applied before the text check, so they are set even when the
    // subtitle ends up hidden; getColor() must be a string Color.parseColor accepts, such as
    // "#ff9900", or it throws.
    viewHolder.subTitle.setTextColor(Color.parseColor(model.getColor()));
    // getBg() is used as a drawable resource id.
    viewHolder.subTitle.setBackgroundDrawable(ContextCompat.getDrawable(context,model.getBg()));
    if (!TextUtils.isEmpty(model.getSubTitle())) {
      viewHolder.subTitle.setText(model.getSubTitle());
      viewHolder.subTitle.setVisibility(View.VISIBLE);
    } else {
      // Empty fields are hidden. The other branches set the views back to VISIBLE.
      viewHolder.subTitle.setVisibility(View.GONE);
    }
    if (!TextUtils.isEmpty(model.getTitle())) {
      viewHolder.title.setText(model.getTitle());
      viewHolder.title.setVisibility(View.VISIBLE);
    } else {
      viewHolder.title.setVisibility(View.GONE);
    }
    if (!TextUtils.isEmpty(model.getSummary())) {
      // Wraps the summary in 【】, so "abc" shows as 【abc】.
      viewHolder.summary.setText("【"+model.getSummary()+"】");
      viewHolder.summary.setVisibility(View.VISIBLE);
    } else {
      viewHolder.summary.setVisibility(View.GONE);
    }
    return convertView;
  }

  class ViewHolder {
    TextView subTitle;
    TextView title;
    TextView summary;
  }
}
