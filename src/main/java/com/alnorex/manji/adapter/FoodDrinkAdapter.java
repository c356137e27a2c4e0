/*
 * Fills ListView rows for merchants, recycling each row's ViewHolder through the view tag. A row
 * shows name, distance, category, score, rating stars, review count and average spend. It also
 * shows up to three promotion slots, an overlay when isOpen is 0, one icon per comma-separated
 * business label, the cover image and a badge. Each optional part is hidden or cleared explicitly
 * when it has no data, because recycled rows keep whatever the previous merchant set. addData
 * appends more merchants to the same list.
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

public class FoodDrinkAdapter extends MyBaseAdapter<NewMableLikeData.DatasBean> {

	private Context context;
	public int index;
	ViewHolder holder;
	/**
	 * getView reads merchants from this list, and addData appends to it.
	 */
	List<NewMableLikeData.DatasBean> datas;


    public FoodDrinkAdapter(List<NewMableLikeData.DatasBean> datas, Context context) {
		super(datas, context);
		this.context = context;
        this.datas = datas;
	}



	public void setIndex(int index) {
		this.index = index;
	}

    /**
     * Holds three fixed promotion slots (sjyh1 to sjyh3), each with a title, a subtitle and a
     * bracketed summary line.
     */
    static class ViewHolder{
        CustomShapeImageView icon;
        TextView name;
        TextView juli;
        TextView price;
        ImageView more;
        LinearLayout Business;
        LinearLayout sjyh1, sjyh2, sjyh3;
        FrameLayout fram;
        TextView rb_tv;
        RatingBar star;
        ImageView spec;
        TextView scope;
        TextView tv_sub_title1, tv_sub_title2, tv_sub_title3;
        TextView tv_title1, tv_title2, tv_title3;
        TextView tv_sub_title1_1, tv_sub_title2_1, tv_sub_title3_1;
        TextView tv_review_times;
        TextView tv_average;
        TextView tv_fen;

        View line;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated and its holder stored as the tag; a recycled row gets its holder
		// back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_food_drink_item, null);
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
			holder.line = convertView.findViewById(R.id.listview_shangjiayouhui_line);
			holder.tv_fen = (TextView) convertView.findViewById(R.id.tv_fen);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// All three promotion slots start hidden, and the loop below reopens only the ones with
		// data. For example, two activities show sjyh1 and sjyh2 and leave sjyh3 hidden.
		holder.sjyh1.setVisibility(View.GONE);
		holder.sjyh2.setVisibility(View.GONE);
		holder.sjyh3.setVisibility(View.GONE);

		NewMableLikeData.DatasBean in = datas.get(position);

		holder.name.setText(in.getTitle());
		holder.juli.setText(in.getDistance());
		holder.scope.setText((String) in.getScope());

		// A score of at least 1 shows the number and its unit label; below 1 both are hidden. For
		// example, 4.5 shows "4.5" and 0 hides both. Later code sets the text again but does not
		// change this visibility.
		if (in.getScore() >= 1) {
			holder.tv_fen.setVisibility(View.VISIBLE);
			holder.rb_tv.setVisibility(View.VISIBLE);
			holder.rb_tv.setText(in.getScore() + "");
		}else {
			holder.tv_fen.setVisibility(View.GONE);
			holder.rb_tv.setVisibility(View.GONE);
		}

		// A count above 0 shows the number followed by a fixed suffix; otherwise the text is
		// emptied so a recycled row loses the old count.
		if (in.getReviewTimes()>0){
            holder.tv_review_times.setText(in.getReviewTimes()+"个评价");
        }else {
            holder.tv_review_times.setText("");
        }
        // A positive average shows, for example, "¥50" followed by a per-person suffix; zero or
        // below clears the text.
        if(in.getAverage()>0){
            holder.tv_average.setText("¥"+in.getAverage()+"人");
        }else {
            holder.tv_average.setText("");
        }



		// With no activities, only the separator line is hidden, because the slots were already
		// hidden above.
		if (in.getActivityList() == null || in.getActivityList().size() == 0) {
			holder.line.setVisibility(View.GONE);
		}else {
			holder.line.setVisibility(View.VISIBLE);
			int len = in.getActivityList().size();
			// The loop runs over every activity, but the switch only handles indexes 0 to 2. With
			// five activities, only the first three appear.
			for (int l = 0; l < len; l++) {
				switch (l){
					case 0:
						holder.sjyh1.setVisibility(View.VISIBLE);
						// An empty summary or subtitle hides its own TextView, a summary is
						// wrapped in 【】, and the title is always set, even when empty.
						if(TextUtils.isEmpty(in.getActivityList().get(0).getActivitSummary())){
							holder.tv_sub_title1_1.setVisibility(View.GONE);
						}else{
							holder.tv_sub_title1_1.setVisibility(View.VISIBLE);
							holder.tv_sub_title1_1.setText("【"+in.getActivityList().get(0).getActivitSummary()+"】");
						}
						if(TextUtils.isEmpty(in.getActivityList().get(0).getActivitSubTitle())){
							holder.tv_sub_title1.setVisibility(View.GONE);
						}else{
							holder.tv_sub_title1.setVisibility(View.VISIBLE);
							holder.tv_sub_title1.setText(in.getActivityList().get(0).getActivitSubTitle());
						}
						holder.tv_title1.setText(in.getActivityList().get(0).getActivitTitle());
						break;
					case 1:
						holder.sjyh2.setVisibility(View.VISIBLE);
						if (TextUtils.isEmpty(in.getActivityList().get(1).getActivitSummary())){
							holder.tv_sub_title2_1.setVisibility(View.GONE);
						}else{
							holder.tv_sub_title2_1.setVisibility(View.VISIBLE);
							holder.tv_sub_title2_1.setText("【"+in.getActivityList().get(1).getActivitSummary()+"】");
						}
						if (TextUtils.isEmpty(in.getActivityList().get(1).getActivitSubTitle())){
							holder.tv_sub_title2.setVisibility(View.GONE);
						}else{
							holder.tv_sub_title2.setVisibility(View.VISIBLE);
							holder.tv_sub_title2.setText(in.getActivityList().get(1).getActivitSubTitle());
						}
						holder.tv_title2.setText(in.getActivityList().get(1).getActivitTitle());
						break;

					case 2:
						holder.sjyh3.setVisibility(View.VISIBLE);
						if (TextUtils.isEmpty(in.getActivityList().get(2).getActivitSummary())){
							holder.tv_sub_title3_1.setVisibility(View.GONE);
						}else{
							holder.tv_sub_title3_1.setVisibility(View.VISIBLE);
							holder.tv_sub_title3_1.setText("【"+in.getActivityList().get(2).getActivitSummary()+"】");
						}
						if (TextUtils.isEmpty(in.getActivityList().get(2).getActivitSubTitle())){
							holder.tv_sub_title3.setVisibility(View.GONE);
						}else{
							holder.tv_sub_title3.setVisibility(View.VISIBLE);
							holder.tv_sub_title3.setText(in.getActivityList().get(2).getActivitSubTitle());
						}
						holder.tv_title3.setText(in.getActivityList().get(2).getActivitTitle());
						break;
				}

			}
		}

        // isOpen equal to 0 shows the fr_open overlay; any other value hides it.
        if (in.getIsOpen()==0){
            holder.fram.setVisibility(View.VISIBLE);
        }else {
            holder.fram.setVisibility(View.GONE);
        }

		// Old icons are removed first, then one 20dp icon is added for each comma-separated label.
		// A label matching none of the strings still adds an ImageView with no image, which takes
		// up its 20dp.
		if (!TextUtils.isEmpty(in.getBusiness())) {
            holder.Business.removeAllViews();
            holder.Business.setVisibility(View.VISIBLE);
			for (int j = 0; j < in.getBusiness().split(",").length; j++) {
                ImageView tv = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 20f),
                        DensityUtil.dip2px(context, 20f));
                params.gravity= Gravity.CENTER;
                tv.setLayoutParams(params);
                tv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				if(in.getBusiness().split(",")[j].equals("到店付")){
                    tv.setImageResource(R.drawable.fu);
				}else if(in.getBusiness().split(",")[j].equals("订餐")){
                    tv.setImageResource(R.drawable.can);
				}else if(in.getBusiness().split(",")[j].equals("订房")){
                    tv.setImageResource(R.drawable.fang);
				}else if(in.getBusiness().split(",")[j].equals("外卖")){
                    tv.setImageResource(R.drawable.mai);
				}else if(in.getBusiness().split(",")[j].equals("团购")){
                    tv.setImageResource(R.drawable.fu);
				}else if(in.getBusiness().split(",")[j].equals("售券")){
                    tv.setImageResource(R.drawable.quan);
				}else if(in.getBusiness().split(",")[j].equals("售货")){
                    tv.setImageResource(R.drawable.shou);
				}else if(in.getBusiness().split(",")[j].equals("订位")){
                    tv.setImageResource(R.drawable.wei);
				}


                holder.Business.addView(tv);
                CommUtil.setMargins(tv, 0, 0, DensityUtil.dip2px(context, 0f), 0);

			}


        }else {
            // When the business string is empty, the old icons stay in the layout but hidden; they
            // are removed the next time the row has labels.
            holder.Business.setVisibility(View.GONE);
        }

        GlideUtils.INSTANCE.display(context,in.getImg(),holder.icon,
				R.drawable.ic_default,R.drawable.ic_default);

        // A nonzero getHot takes precedence: it shows the tuijian badge even when getIsSignUp is
        // 1. Only otherwise does getIsSignUp == 1 show teyue, and any other case hides the badge.
        if (in.getHot() != 0) {
            holder.spec.setImageResource(R.drawable.tuijian);
            holder.spec.setVisibility(View.VISIBLE);
        } else if (in.getIsSignUp() == 1) {
            holder.spec.setImageResource(R.drawable.teyue);
            holder.spec.setVisibility(View.VISIBLE);
        } else {
            holder.spec.setVisibility(View.GONE);
        }
        // The stars always get the score, even below 1 where the score text is hidden.
        holder.star.setRating(in.getScore());
        holder.rb_tv.setText(in.getScore() + "");

		return convertView;
	}

    /**
     * Appends in place and returns the same list without calling notifyDataSetChanged, so the
     * caller must refresh. A null argument is ignored.
     */
    public List<NewMableLikeData.DatasBean> addData(List<NewMableLikeData.DatasBean> datas) {
        if (datas!=null){
            this.datas.addAll(datas);
        }
        return this.datas;
    }
}
