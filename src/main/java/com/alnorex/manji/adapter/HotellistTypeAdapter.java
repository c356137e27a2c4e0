/*
 * Renders hotel navigation entries as a list of titles, using the same row layout as the hotel
 * type screen, and highlights each entry whose select flag is set. The background is taken from
 * the bean on every bind, so the highlight moves when callers change isSelect on the items and
 * then call notifyDataSetChanged. Rows are reused via a ViewHolder tag, and addData appends to the
 * list shared with the base class.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.IndexDatas;
import com.alnorex.manji.entity.MenuList;
import com.alnorex.manji.ui.subpages.hotelquarter.HotelActivity;

import java.util.List;

public class HotellistTypeAdapter extends MyBaseAdapter<IndexDatas.DataBean.NavigationListBean> {
	Context context;
	List<IndexDatas.DataBean.NavigationListBean> datas;
	HotelActivity morelistener;

	public HotellistTypeAdapter(List<IndexDatas.DataBean.NavigationListBean> datas, Context context) {
		super(datas, context);
		this.context = context;
		this.datas = datas;
	}

	public interface OnIndexGridviewListener {
		public void onGridviewItemClick(MenuList info);
	}

	public void setonAdapterOnclick(HotelActivity morelistener) {
		this.morelistener = morelistener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_hotel_type_item, null);
			// 设置选中效果
			convertView.setSelected(true);
			holder = new ViewHolder();
			holder.type_name = (TextView) convertView
					.findViewById(R.id.hotel_type_item_name);
			holder.more = (LinearLayout) convertView
					.findViewById(R.id.ll_view);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final IndexDatas.DataBean.NavigationListBean info = datas.get(position);
		// Both branches set a background, so a recycled row that was highlighted for an earlier
		// position goes back to white.
		if(info.isSelect()){
			convertView.setBackgroundResource(R.color.area_select);
		}else{
			convertView.setBackgroundResource(R.color.white);
		}
		holder.type_name.setText(info.getTitle());
		return convertView;
	}
	/**
	 * Null input is ignored and causes no refresh. The returned list is the same instance the
	 * adapter draws from, so later changes to it show after the next refresh.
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
		TextView type_name;
		LinearLayout more;
	}
}
