/*
 * Renders home-page category entries as grid cells, each with an icon and a title, and sizes the
 * cells from the screen width. The tapped entry goes to the OnIndexGridviewListener set through
 * setonAdapterOnclick. Sizing happens once, when a cell is inflated. Later binds on a recycled
 * cell only reload the icon and the title and reset the click target. addData appends to the
 * shared list and refreshes.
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
import com.alnorex.manji.entity.IndexDatas;
import com.alnorex.manji.utils.CommUtil;
import com.kotlin.base.utils.GlideUtils;
import com.kotlin.base.utils.ScreenUtils;

import java.util.List;

public class IndexClassAdapter extends MyBaseAdapter<IndexDatas.DataBean.NavigationListBean> {
	Context context;
	List<IndexDatas.DataBean.NavigationListBean> datas;
	OnIndexGridviewListener morelistener;

	public IndexClassAdapter(List<IndexDatas.DataBean.NavigationListBean> datas, Context context) {
		super(datas, context);
		this.context = context;
		this.datas = datas;
	}

	public interface OnIndexGridviewListener {
		public void onGridviewItemClick(IndexDatas.DataBean.NavigationListBean info);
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

			 // On a screen 1080 pixels wide, the icon becomes 135 by 180 pixels (width/8 and
			 // width/6). The first two margin values become 43 and 21 (width*4/100 and
			 // width*2/100, truncated). Multiplying before dividing keeps these percentages from
			 // truncating to zero.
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
		final IndexDatas.DataBean.NavigationListBean info = datas.get(position);
		// The listener is set again on each bind, so a recycled cell reports the entry it now
		// shows. The listener must be set before the first tap.
		holder.more.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				morelistener.onGridviewItemClick(info);
			}
		});
		GlideUtils.INSTANCE.display(context ,info.getIcon(), holder.type_icon, R.drawable.ic_default, R.drawable.ic_default);
		holder.type_name.setText(info.getTitle());
		return convertView;
	}

	/**
	 * Null input is ignored. Otherwise the entries are appended after the existing ones, and the
	 * same list instance is returned.
	 */
	@Override
	public List<IndexDatas.DataBean.NavigationListBean> addData(List<IndexDatas.DataBean.NavigationListBean> datas) {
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
