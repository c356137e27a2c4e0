/*
 * Uses the same cell layout and screen-relative sizing as the category grid, but shows each place
 * through its first advertisement: the icon comes from the ad picture and the label from the ad
 * title. A tap on the cell's ll_view passes the whole place bean to the OnIndexGridviewListener.
 * Cells are inflated and sized once, then reused through the ViewHolder tag. addData appends to
 * the shared list.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.NewIndexJson;
import com.alnorex.manji.utils.CommUtil;
import com.kotlin.base.utils.GlideUtils;
import com.kotlin.base.utils.ScreenUtils;

import java.util.List;

public class IndexNavigationAdapter extends MyBaseAdapter<NewIndexJson.DataBean.PlacesBean> {
	Context context;
	List<NewIndexJson.DataBean.PlacesBean> datas;
	OnIndexGridviewListener morelistener;

	public IndexNavigationAdapter(List<NewIndexJson.DataBean.PlacesBean> datas, Context context) {
		super(datas, context);
		this.context = context;
		this.datas = datas;
	}

	public interface OnIndexGridviewListener {
		public void onGridviewItemClick(NewIndexJson.DataBean.PlacesBean info);
	}

	public void setonAdapterOnclick(OnIndexGridviewListener morelistener) {
		this.morelistener = morelistener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.gridview_index_classify, null);
			// 设置选中效果
			convertView.setSelected(true);
			holder = new ViewHolder();
			holder.type_icon = (ImageView) convertView
					.findViewById(R.id.type_icon);
			holder.type_name = (TextView) convertView
					.findViewById(R.id.type_name);
			holder.more = (LinearLayout) convertView
					.findViewById(R.id.ll_view);
			convertView.setTag(holder);

			 // On a screen 720 pixels wide, the icon becomes 90 by 120 pixels. The margin values
			 // come out as 28 and 14, because 28.8 and 14.4 are truncated by integer division.
			 int  width = ScreenUtils.INSTANCE.getScreenWidth(context);
			 ViewGroup.LayoutParams params =
			 holder.type_icon.getLayoutParams();
			 params.width=width/8;
			 params.height=width/6;
			 holder.type_icon.setPadding(0, 0, 0, 10);
			 holder.type_icon.setLayoutParams(params);
			 CommUtil.setMargins(holder.type_icon,width*4/100,width*2/100,0,0);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final NewIndexJson.DataBean.PlacesBean info = datas.get(position);
		// The listener is bound again on every call so that a reused cell reports its current
		// place. The listener must be set before a tap.
		holder.more.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				morelistener.onGridviewItemClick(info);
			}
		});
		// Each place needs at least one advertisement, because get(0) on an empty list throws
		// IndexOutOfBoundsException. Any advertisements after the first are not shown.
		GlideUtils.INSTANCE.display(context ,info.getAdvertises().get(0).getAdPic(), holder.type_icon, R.drawable.ic_default, R.drawable.ic_default);
		holder.type_name.setText(info.getAdvertises().get(0).getAdTitle());
		return convertView;
	}

	@Override
	public List<NewIndexJson.DataBean.PlacesBean> addData(List<NewIndexJson.DataBean.PlacesBean> datas) {
		// A null batch leaves the list unchanged and triggers no refresh.
		if (datas != null) {
			this.datas.addAll(datas);
			notifyDataSetChanged();
		}
		return this.datas;
	}

	class ViewHolder {
		ImageView type_icon;
		TextView type_name;
		LinearLayout more;
	}
}
