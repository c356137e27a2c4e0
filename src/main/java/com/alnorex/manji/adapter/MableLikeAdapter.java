/*
 * Renders MableLikeData in one list-row layout that switches on getType. Type 1 fills it as a
 * venue with rating, distance, open-state overlay, badge and service icons; any other type fills
 * it as a product with praise, price and sales count. getView reuses rows through a tagged
 * ViewHolder, so each branch sets or hides every view it touches to clear what the previous item
 * left behind. addData appends to the list getView reads.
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
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.MableLikeData;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.utils.DensityUtil;
import com.alnorex.manji.views.RoundOrRectangleImageView;
import com.kotlin.base.utils.GlideUtils;

import java.util.List;

public class MableLikeAdapter extends MyBaseAdapter<MableLikeData> {
	private Context context;
	List<MableLikeData> datas;
	public MableLikeAdapter(List<MableLikeData> datas, Context context) {
		super(datas, context);
		this.context = context;
		this.datas=datas;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_like, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.fuhao = (TextView) convertView.findViewById(R.id.tv_qian);
			holder.juli = (TextView) convertView.findViewById(R.id.tv_juli);
			holder.start = (RatingBar) convertView.findViewById(R.id.rb_starts);
			holder.pingjia = (TextView) convertView.findViewById(R.id.tv_pingjia);
			holder.spec = (ImageView) convertView.findViewById(R.id.iv_spec);
			holder.scope = (TextView) convertView.findViewById(R.id.tv_class);
			holder.img = (RoundOrRectangleImageView) convertView.findViewById(R.id.iv_img);
  			holder.Business = (LinearLayout) convertView.findViewById(R.id.ll_Business);
			holder.isOpne = (FrameLayout) convertView.findViewById(R.id.fr_open);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final MableLikeData in = datas.get(position);
		// An empty image URL shows the default drawable directly instead of going through Glide.
		if (TextUtils.isEmpty(in.getImg())) {
			holder.img.setImageResource(R.drawable.ic_default);
		} else {
			GlideUtils.INSTANCE.display(context, in.getImg(), holder.img,R.drawable.ic_default,R.drawable.ic_default);
		}
		holder.name.setText(in.getTitle());
		if (in.getType() == 1) {
			holder.start.setVisibility(View.VISIBLE);
			holder.start.setRating(in.getScore());
			// Price and currency text are emptied because a recycled row may still hold a
			// product's values.
			holder.price.setText("");
			holder.fuhao.setText("");
			holder.juli.setText(in.getDistance());
 			holder.pingjia.setVisibility(View.GONE);
			// An isOpen value of 0 shows the fr_open overlay; any other value hides it.
			if (in.getIsOpen() == 0) {
				holder.isOpne.setVisibility(View.VISIBLE);
			} else {
				holder.isOpne.setVisibility(View.GONE);
			}
			// The literal string "null" is treated like an empty scope and shown as blank.
			if (!TextUtils.isEmpty(in.getScope()) && !in.getScope().equals("null")) {
				holder.scope.setText(in.getScope());
			} else {
				holder.scope.setText("");
			}
			// Badge precedence: any non-zero hot shows tuijian even when isSignUp is 1; only hot 0
			// with isSignUp 1 shows teyue; otherwise the badge is hidden.
			if (in.getHot() != 0) {
				holder.spec.setVisibility(View.VISIBLE);
				holder.spec.setImageResource(R.drawable.tuijian);
			}else if(in.getHot()==0&&in.getIsSignUp()==1){
				holder.spec.setVisibility(View.VISIBLE);
				holder.spec.setImageResource(R.drawable.teyue);
			} else {
				holder.spec.setVisibility(View.GONE);
			}
			holder.Business.setVisibility(View.VISIBLE);
			if(!TextUtils.isEmpty(in.getBusiness())){
				// Icons from the previous binding are removed first, so a reused row does not pile
				// up icons.
				holder.Business.removeAllViews();
				holder.Business.setVisibility(View.VISIBLE);
				// Each comma-separated label becomes one ImageView with a 10dp right margin, so
				// "a,b" yields two icons. A label that matches none of the branches still adds an
				// ImageView, just with no image. Two different labels both use the fu drawable.
				for (int j = 0; j < in.getBusiness().split(",").length; j++) {
					final ImageView tv = new ImageView(context);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					params.gravity = Gravity.CENTER;
					tv.setLayoutParams(params);
					tv.setScaleType(ScaleType.FIT_CENTER);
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
					CommUtil.setMargins(tv , 0, 0, DensityUtil.dip2px(context, 10f), 0);
				}
			}else{
				holder.Business.setVisibility(View.GONE);
			}
		} else {
			// The product branch hides the rating, badge, overlay and service icons, and builds
			// its text from the praise count, a currency sign, the sales count and the price; a
			// price of 12.5 is shown as "12.5".
			holder.start.setVisibility(View.GONE);
			holder.pingjia.setVisibility(View.VISIBLE);
			holder.pingjia.setText(in.getPraise() + "好评");
			holder.fuhao.setText("¥");
			holder.juli.setText(in.getSalesCount() + "人付款");
			holder.price.setText("" + in.getPrice());
			holder.spec.setVisibility(View.GONE);
			holder.isOpne.setVisibility(View.GONE);
			if(!TextUtils.isEmpty(in.getTags())){
				holder.scope.setText(in.getTags());
			} else {
				holder.scope.setText("");
			}
			holder.Business.setVisibility(View.GONE);
			// A tags value of the literal string "null" is blanked after being set, matching the
			// scope handling in the venue branch.
			if(holder.scope.getText().toString().equals("null")){
				holder.scope.setText("");
			}
		}
		return convertView;
	}

	static class ViewHolder {
		TextView name, price, fuhao, juli, scope,pingjia,num;
		RatingBar start;
		RoundOrRectangleImageView img;
		ImageView spec;
		LinearLayout Business;
		FrameLayout isOpne;

	}

	@Override
	public List<MableLikeData> addData(List<MableLikeData> datas) {
		if(datas!=null){
			for (MableLikeData data : datas) {
				this.datas.add(data);
			}
		}
		return this.datas;
	}
	

}
