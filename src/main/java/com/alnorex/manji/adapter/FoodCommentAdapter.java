/*
 * Fills ListView rows with food comments, recycling each row's ViewHolder through the view tag. A
 * row shows the avatar, user name, score, time, text and an optional merchant reply. When the
 * comment has pictures, it also shows one tappable 100dp image per comma-separated URL in a
 * horizontal strip. Tapping an image hands the comment bean and that image's index to the listener
 * set through setonAdapterOnclick. addData appends to the list in place, and setList replaces it
 * and redraws.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.FoodCommentBean;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.utils.DensityUtil;
import com.alnorex.manji.views.RoundOrRectangleImageView;
import com.kotlin.base.utils.GlideUtils;
import com.kotlin.base.utils.XLog;

import java.util.List;

public class FoodCommentAdapter extends MyBaseAdapter<FoodCommentBean.DatasBean> {

	private Context context;
	public int index;
	/**
	 * Reassigned on every getView call, so it only refers to the row currently being bound.
	 */
	ViewHolder holder;
	/**
	 * getCount and getView read this field, so replacing it in setList changes what the list
	 * shows.
	 */
	List<FoodCommentBean.DatasBean> datas;

	public FoodCommentAdapter(List<FoodCommentBean.DatasBean> datas, Context context) {
		super(datas, context);
		this.context = context;
		this.datas = datas;
	}
	/**
	 * Read inside each picture's click handler, so it must be set before a picture is tapped.
	 */
	private OnImageviewOncliclkListener morelistener;
	public void setonAdapterOnclick(OnImageviewOncliclkListener morelistener) {
		this.morelistener=morelistener;
	}
	@Override
	public int getCount() {
		return datas.size();
	}

	public void setIndex(int index) {
		this.index = index;
	}

	static class ViewHolder{
		HorizontalScrollView list_img_scroll_view;
		LinearLayout img;
		TextView fenshu;
		TextView time;
		TextView content;
		TextView sjpj_hf_tv;
		RoundOrRectangleImageView img_head;
		TextView iv_user_name;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A null convertView means a fresh row, which is inflated and gets a new holder stored as
		// its tag; otherwise the holder is taken back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.food_comment_listview_item, null);
			holder = new ViewHolder();

			holder.img = (LinearLayout) convertView.findViewById(R.id.img_gallery);
			holder.fenshu = (TextView) convertView.findViewById(R.id.sjpl_fenshu_textview);
			holder.sjpj_hf_tv = (TextView) convertView.findViewById(R.id.sjpj_hf_tv);

			holder.list_img_scroll_view = (HorizontalScrollView) convertView.findViewById(R.id.list_scrollView);
			holder.img_head = convertView.findViewById(R.id.iv_userIcon);
			holder.iv_user_name = convertView.findViewById(R.id.iv_user_name);
			holder.time = convertView.findViewById(R.id.tv_pinglun_time);
			holder.content = convertView.findViewById(R.id.tv_pinglun_content);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final FoodCommentBean.DatasBean in = datas.get(position);
		GlideUtils.INSTANCE.display(context,in.getAvatar(),holder.img_head,
				R.drawable.ic_default,R.drawable.ic_default);
		holder.iv_user_name.setText(in.getUserName());

		// Clearing first is required because a recycled row still holds the previous comment's
		// picture views.
		holder.img.removeAllViews();
		if (!TextUtils.isEmpty(in.getPics())){
			holder.list_img_scroll_view.setVisibility(View.VISIBLE);
			holder.img.setVisibility(View.VISIBLE);
			String[] Pics;
			// String.split drops trailing empty strings, so "a.jpg,b.jpg," yields two images,
			// tagged 0 and 1.
			Pics = in.getPics().split(",");
			for (int j = 0; j < Pics.length; j++) {
				XLog.d("TEST", "Pics = " + Pics[j]);
				final ImageView im = new ImageView(context);
				// The tag carries the picture's index within this comment, and the click handler
				// reads it back.
				im.setTag(j);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 100f),
						DensityUtil.dip2px(context, 100f));
				params.gravity=Gravity.CENTER;
				// The 15dp left padding falls inside the fixed 100dp box and spaces the pictures
				// apart.
				im.setPadding(DensityUtil.dip2px(context, 15f),0,0,0);
				im.setLayoutParams(params);
				GlideUtils.INSTANCE.display(context,Pics[j],im,R.drawable.ic_default,R.drawable.ic_default);

				im.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						int index = (Integer) im.getTag();
						// Passes the whole comment plus the tapped index, so the listener can pick
						// the matching URL from its pics.
						morelistener.onImageviewOnclick(in,index);
					}
				});
				holder.img.addView(im);
			}
		}else{
			holder.list_img_scroll_view.setVisibility(View.GONE);
			holder.img.setVisibility(View.GONE);
		}
		holder.fenshu.setText(in.getScore()+"");
		holder.time.setText(in.getTime());
		holder.content.setText(in.getContent());
		// The reply row appears only for a non-null, non-empty reply, with a fixed label in front,
		// styled by CommUtil.setStringReply; otherwise it is hidden so a recycled row loses the
		// old reply.
		if (in.getReplyContent()!=null && !in.getReplyContent().equals("")){
			holder.sjpj_hf_tv.setVisibility(View.VISIBLE);
			holder.sjpj_hf_tv.setText(CommUtil.setStringReply(context,"商家回复："+in.getReplyContent()));
		}else{
			holder.sjpj_hf_tv.setVisibility(View.GONE);
		}
		return convertView;
	}


	/**
	 * Appends into the same list the adapter reads and returns it, but does not call
	 * notifyDataSetChanged, so the caller must. A null argument leaves the list unchanged.
	 */
	public List<FoodCommentBean.DatasBean> addData(List<FoodCommentBean.DatasBean> datas) {
		if (datas!=null){
			this.datas.addAll(datas);
		}
		return this.datas;
	}
	public interface OnImageviewOncliclkListener{
		void onImageviewOnclick(FoodCommentBean.DatasBean bean, int postion);
	}
	/**
	 * A null argument is ignored, and the current rows stay as they are.
	 */
	public void setList(List<FoodCommentBean.DatasBean> datas) {
		if (datas!=null){
			this.datas=datas;
			notifyDataSetChanged();
		}
	}
}
