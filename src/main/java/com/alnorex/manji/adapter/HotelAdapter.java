/*
 * Binds each NewMableLikeData.DatasBean in the list to a row inflated from listview_hotel_item.
 * getView reuses a recycled row's ViewHolder from the view tag and first hides the three activity
 * blocks and the divider. It then fills in the name, distance, review count, minimum price, up to
 * three activity entries, the open overlay, business icons, the image loaded through GlideUtils, a
 * badge and the score. addData appends to the same list object the constructor received, so the
 * adapter and its caller share that list.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.NewMableLikeData;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.utils.DensityUtil;
import com.kotlin.base.utils.GlideUtils;
import com.kotlin.base.widgets.CustomShapeImageView;

import java.util.List;

public class HotelAdapter extends MyBaseAdapter<NewMableLikeData.DatasBean> {

    private Context context;
    /**
     * The same list object given to the super constructor; getView reads rows from it by position
     * and addData appends to it.
     */
    List<NewMableLikeData.DatasBean> datas;
    public int index;

    public HotelAdapter(List<NewMableLikeData.DatasBean> data, Context context) {
        super(data, context);
        this.context = context;
        this.datas = data;
    }

    public void setIndex(int index) {
        this.index = index;
    }


    /**
     * Reassigned at the start of every getView call, either to a new holder or to the recycled
     * row's tag, before any of its views are touched.
     */
    ViewHolder holder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // A null convertView means there is no recycled row, so the layout is inflated and every
        // child is looked up once; the references go into the tag so later calls skip
        // findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.listview_hotel_item, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.juli = (TextView) convertView.findViewById(R.id.tv_juli);
            holder.icon = (CustomShapeImageView) convertView.findViewById(R.id.iv_img);
            holder.spec = (ImageView) convertView.findViewById(R.id.iv_spec);
            holder.star = (RatingBar) convertView.findViewById(R.id.rb_starts);
            holder.scope = (TextView) convertView.findViewById(R.id.tv_class);
            holder.Business = (LinearLayout) convertView.findViewById(R.id.ll_Business);
            holder.fram = (FrameLayout) convertView.findViewById(R.id.fr_open);
            holder.sjyh1 = (LinearLayout) convertView.findViewById(R.id.listview_sjyh_1);
            holder.sjyh2 = (LinearLayout) convertView.findViewById(R.id.listview_sjyh_2);
            holder.sjyh3 = (LinearLayout) convertView.findViewById(R.id.listview_sjyh_3);
            holder.rb_tv = (TextView) convertView.findViewById(R.id.rb_starts_textview);
            holder.tv_review_times = (TextView) convertView.findViewById(R.id.tv_review_times);
            holder.tv_average = (TextView) convertView.findViewById(R.id.tv_average);
            holder.tv_title1 = (TextView) convertView.findViewById(R.id.tv_listview_activity_title1);
            holder.tv_title2 = (TextView) convertView.findViewById(R.id.tv_listview_activity_title2);
            holder.tv_title3 = (TextView) convertView.findViewById(R.id.tv_listview_activity_title3);
            holder.tv_sub_title1 = (TextView) convertView.findViewById(R.id.tv_listview_activity_sub_title1);
            holder.tv_sub_title2 = (TextView) convertView.findViewById(R.id.tv_listview_activity_sub_title2);
            holder.tv_sub_title3 = (TextView) convertView.findViewById(R.id.tv_listview_activity_sub_title3);
            holder.tv_sub_title1_1 = (TextView) convertView.findViewById(R.id.tv_listview_activity_title1_1);
            holder.tv_sub_title2_1 = (TextView) convertView.findViewById(R.id.tv_listview_activity_title2_1);
            holder.tv_sub_title3_1 = (TextView) convertView.findViewById(R.id.tv_listview_activity_title3_1);
            holder.tv_fen = (TextView) convertView.findViewById(R.id.tv_fen);
            holder.tv_mei = (TextView) convertView.findViewById(R.id.tv_mei);

            holder.tv_qi = (TextView) convertView.findViewById(R.id.tv_qi);

            holder.line = (View) convertView.findViewById(R.id.listview_shangjiayouhui_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The three activity blocks and the divider are reset first because a recycled row may
        // still show blocks from its previous item, and the loop below only turns blocks on.
        holder.sjyh1.setVisibility(View.GONE);
        holder.sjyh2.setVisibility(View.GONE);
        holder.sjyh3.setVisibility(View.GONE);
        holder.line.setVisibility(View.GONE);
        final NewMableLikeData.DatasBean in = datas.get(position);
        holder.name.setText(in.getTitle());
        holder.juli.setText(in.getDistance());
        holder.scope.setText((String) in.getScope());
        // With zero or fewer reviews the text is cleared.
        if (in.getReviewTimes() > 0) {
            // For example, 12 reviews shows "12个评价".
            holder.tv_review_times.setText(in.getReviewTimes() + "个评价");
        } else {
            holder.tv_review_times.setText("");
        }

        // tv_mei and tv_qi are shown only for an item with a minimum price, and hidden otherwise.
        if (in.getMinPrice() > 0) {
            holder.tv_mei.setVisibility(View.VISIBLE);
            holder.tv_qi.setVisibility(View.VISIBLE);
            // The price is written as the number converted by string concatenation, with no
            // currency sign added here.
            holder.tv_average.setText(in.getMinPrice() + "");
        } else {
            holder.tv_mei.setVisibility(View.GONE);
            holder.tv_qi.setVisibility(View.GONE);
            holder.tv_average.setText("");
        }


        // Only indexes 0 to 2 have a case, so a list of five activities fills the three blocks and
        // ignores the rest. A list of two shows sjyh1 and sjyh2, while sjyh3 stays hidden from the
        // reset above.
        if (in.getActivityList() != null && in.getActivityList().size() > 0) {
            holder.line.setVisibility(View.VISIBLE);
            int len = in.getActivityList().size();
            for (int l = 0; l < len; l++) {
                switch (l) {
                    case 0:
                        holder.sjyh1.setVisibility(View.VISIBLE);
                        // The summary is wrapped in 【 】 brackets, and the entry's title and
                        // subtitle go into the matching text views of the same block.
                        holder.tv_sub_title1_1.setText("【" + in.getActivityList().get(0).getActivitSummary() + "】");
                        holder.tv_title1.setText(in.getActivityList().get(0).getActivitTitle());
                        holder.tv_sub_title1.setText(in.getActivityList().get(0).getActivitSubTitle());

                        break;
                    case 1:
                        holder.sjyh2.setVisibility(View.VISIBLE);
                        holder.tv_sub_title2_1.setText("【" + in.getActivityList().get(1).getActivitSummary() + "】");
                        holder.tv_title2.setText(in.getActivityList().get(1).getActivitTitle());
                        holder.tv_sub_title2.setText(in.getActivityList().get(1).getActivitSubTitle());

                        break;
                    case 2:
                        holder.sjyh3.setVisibility(View.VISIBLE);
                        holder.tv_sub_title3_1.setText("【" + in.getActivityList().get(2).getActivitSummary() + "】");
                        holder.tv_title3.setText(in.getActivityList().get(2).getActivitTitle());
                        holder.tv_sub_title3.setText(in.getActivityList().get(2).getActivitSubTitle());
                        break;

                }

            }

        } else {
            holder.line.setVisibility(View.GONE);
        }

        // An isOpen value of 0 shows the fr_open overlay; any other value hides it.
        if (in.getIsOpen() == 0) {
            holder.fram.setVisibility(View.VISIBLE);
        } else {
            holder.fram.setVisibility(View.GONE);
        }

        // Business is a comma-separated string of tags, and each tag becomes one 20dp square icon,
        // centered, in ll_Business.
        if (!TextUtils.isEmpty(in.getBusiness())) {
            // Clearing first stops the icons of a recycled row's previous item from piling up
            // alongside the new ones.
            holder.Business.removeAllViews();
            holder.Business.setVisibility(View.VISIBLE);
            for (int j = 0; j < in.getBusiness().split(",").length; j++) {
                ImageView tv = new ImageView(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 20), DensityUtil.dip2px(context, 20));
                lp.gravity = Gravity.CENTER;
                tv.setLayoutParams(lp);
                tv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // Each tag must match exactly, so a space beside a comma prevents a match. "到店付"
                // and "团购" share the fu drawable, and a tag that matches none still adds an
                // ImageView with no image set.
                if (in.getBusiness().split(",")[j].equals("到店付")) {
                    tv.setImageResource(R.drawable.fu);
                } else if (in.getBusiness().split(",")[j].equals("订餐")) {
                    tv.setImageResource(R.drawable.can);
                } else if (in.getBusiness().split(",")[j].equals("订房")) {
                    tv.setImageResource(R.drawable.fang);
                } else if (in.getBusiness().split(",")[j].equals("外卖")) {
                    tv.setImageResource(R.drawable.mai);
                } else if (in.getBusiness().split(",")[j].equals("团购")) {
                    tv.setImageResource(R.drawable.fu);
                } else if (in.getBusiness().split(",")[j].equals("售券")) {
                    tv.setImageResource(R.drawable.quan);
                } else if (in.getBusiness().split(",")[j].equals("售货")) {
                    tv.setImageResource(R.drawable.shou);
                } else if (in.getBusiness().split(",")[j].equals("订位")) {
                    tv.setImageResource(R.drawable.wei);
                }


                holder.Business.addView(tv);
                CommUtil.setMargins(tv, 0, 0, DensityUtil.dip2px(context, 0), 0);
            }

        } else {
            holder.Business.setVisibility(View.GONE);
        }


        // The image URL goes through GlideUtils, with ic_default passed for both of its drawable
        // arguments.
        GlideUtils.INSTANCE.display(context, in.getImg(),
                holder.icon, R.drawable.ic_default, R.drawable.ic_default);

        // A nonzero hot value takes precedence, so an item that is both hot and signed up shows
        // only the tuijian badge.
        if (in.getHot() != 0) {
            holder.spec.setImageResource(R.drawable.tuijian);
            holder.spec.setVisibility(View.VISIBLE);
        } else if (in.getIsSignUp() == 1) {
            holder.spec.setImageResource(R.drawable.teyue);
            holder.spec.setVisibility(View.VISIBLE);
        } else {
            holder.spec.setVisibility(View.GONE);
        }

        // The rating bar always receives the score, but the numeric text and tv_fen appear only
        // from 1 upward. A score of 0.5 sets the bar but hides both text views.
        holder.star.setRating((float) in.getScore());
        if (in.getScore() >= 1) {
            holder.tv_fen.setVisibility(View.VISIBLE);
            holder.rb_tv.setVisibility(View.VISIBLE);
            holder.rb_tv.setText(in.getScore() + "");
        } else {
            holder.tv_fen.setVisibility(View.GONE);
            holder.rb_tv.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Appends non-null data to the shared list and returns that list; null leaves it unchanged. No
     * notifyDataSetChanged is called here, so the list on screen updates only when something else
     * triggers it.
     */
    @Override
    public List<NewMableLikeData.DatasBean> addData(List<NewMableLikeData.DatasBean> data) {
        if (data != null) {
            datas.addAll(data);
        }
        return datas;
    }

    /**
     * Cached child views of one row, kept in the row's tag so each view is looked up only when the
     * row is inflated.
     */
    static class ViewHolder {
        TextView name;
        TextView price;
        CustomShapeImageView icon;
        TextView juli;
        ImageView more;
        ImageView spec;
        TextView rb_tv;
        RatingBar star;
        TextView scope;
        LinearLayout Business;
        FrameLayout fram;
        LinearLayout sjyh1, sjyh2, sjyh3;
        TextView tv_review_times;
        TextView tv_average;
        TextView tv_title1, tv_title2, tv_title3;
        TextView tv_sub_title1, tv_sub_title2, tv_sub_title3;
        TextView tv_sub_title1_1, tv_sub_title2_1, tv_sub_title3_1;
        TextView tv_fen, tv_mei, tv_qi;
        View line;
    }
}
