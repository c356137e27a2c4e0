/*
 * Shows ArticleComment reviews with user name, avatar, time, spec, text, an optional merchant
 * reply and a strip of photo thumbnails. Thumbnail taps go to the listener set through
 * setonAdapterOnclick, along with the comment and the photo's index. addData appends to the same
 * list getView reads and notifies the view.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.ArticleComment;
import com.alnorex.manji.utils.DensityUtil;
import com.alnorex.manji.views.RoundOrRectangleImageView;
import com.kotlin.base.utils.GlideUtils;

import java.util.List;

public class MoreEvaluationAdapter extends MyBaseAdapter<ArticleComment> {
	private Context context;
	List<ArticleComment> datas;
	public MoreEvaluationAdapter(List<ArticleComment> datas, Context context) {
		super(datas, context);
		this.context = context;
		this.datas=datas;
	}

	/**
	 * Called directly from thumbnail clicks with no null check, so it must be set before any row
	 * with pictures can be tapped.
	 */
	private OnImageviewOncliclkListener morelistener;

	public void setonAdapterOnclick(OnImageviewOncliclkListener morelistener) {
		this.morelistener = morelistener;
	}

	public interface OnImageviewOncliclkListener {
		void onImageviewOnclick(ArticleComment in, int position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		View view = convertView;
		ViewHolder holder = null;
		if (view != null && view.getTag() == holder) {
			holder = (ViewHolder) view.getTag();
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.ll_item_goodsevaluate, null);
			holder = new ViewHolder();
			holder.img = (LinearLayout) view.findViewById(R.id.ll_img);
			holder.name = (TextView) view.findViewById(R.id.tv_userName);
			holder.time = (TextView) view.findViewById(R.id.tv_time);
			holder.content = (TextView) view.findViewById(R.id.tv_contents);
			holder.huifu = (TextView) view.findViewById(R.id.tv_huifu);
			holder.spec = (TextView) view.findViewById(R.id.tv_spect);
			holder.showhuifu = (RelativeLayout) view.findViewById(R.id.rl3);
			holder.usericon = (RoundOrRectangleImageView) view.findViewById(R.id.iv_userIcon);
			view.setTag(holder);
		}
		final	ArticleComment in = datas.get(position);
		holder.name.setText(in.getUserName());
		// Content is only written and shown when non-empty; an empty comment leaves the text view
		// as it was.
		if (!TextUtils.isEmpty(in.getContent())) {
			holder.content.setText(in.getContent());
			holder.content.setVisibility(View.VISIBLE);
		}
		// A missing avatar falls back to the default drawable rather than a Glide request.
		if (!TextUtils.isEmpty(in.getAvatar())) {
			GlideUtils.INSTANCE.display(context, in.getAvatar(), holder.usericon,R.drawable.ic_default,R.drawable.ic_default);
		} else {
			holder.usericon.setImageResource(R.drawable.ic_default);
		}
		holder.time.setText(in.getTime());
		holder.spec.setText(in.getSpec());
		
		// The empty-string test comes first, but "".equals(null) is false, so a null reply also
		// leaves the reply section untouched.
		if(!"".equals(datas.get(position).getReplyContent()) && datas.get(position).getReplyContent() != null){
			holder.huifu.setText("商家回复:" + datas.get(position).getReplyContent());
			holder.showhuifu.setVisibility(View.VISIBLE);
		}
		// The pics string is a comma-separated URL list; each URL becomes a 60dp square image with
		// 15dp left padding, added in order to ll_img.
		if (!TextUtils.isEmpty(in.getPics())) {
			holder.img.setVisibility(View.VISIBLE);
			String[] Pics=in.getPics().split(",");
			for(int j=0;j<Pics.length;j++){
				final ImageView im = new ImageView(context);
				// The loop index is stored as the view's tag so the click handler can read which
				// image was tapped: for "a,b,c", tapping the second image reports index 1.
				im.setTag(j);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 60f), DensityUtil.dip2px(context, 60f));
				params.gravity = Gravity.CENTER;
				im.setPadding(DensityUtil.dip2px(context, 15), 0, 0, 0);
				im.setLayoutParams(params);
				GlideUtils.INSTANCE.display(context,Pics[j],im,R.drawable.ic_default,R.drawable.ic_default);
				im.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						int index=(Integer) im.getTag();
								morelistener.onImageviewOnclick(in, index);
					}
				});
				holder.img.addView(im);
			}
		}
		return view;
	}

	class ViewHolder {
		TextView name, time, content, spec, huifu;
		RoundOrRectangleImageView usericon;
		LinearLayout img;
		RelativeLayout showhuifu;
	}

	@Override
	public List<ArticleComment> addData(List<ArticleComment> datas) {
		// Appends into the list getView reads, then notifies; null input is ignored and the same
		// list is returned.
		if(datas!=null){
 			for (ArticleComment data : datas) {
				this.datas.add(data);
			}
 			notifyDataSetChanged();
		}
		return this.datas;
	}
}
