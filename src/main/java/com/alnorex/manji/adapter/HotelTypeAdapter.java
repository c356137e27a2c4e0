/*
 * Binds hotel navigation entries to rows of the activity_hotel_type_item layout, shows each
 * entry's title, and passes a tap on the row's ll_view area to the HotelTypeActivity registered
 * through setonAdapterOnclick. Rows are reused through a ViewHolder kept as the view tag. addData
 * appends to the same list the base class was given, then refreshes.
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
import com.alnorex.manji.ui.subpages.hotelquarter.HotelTypeActivity;

import java.util.List;

public class HotelTypeAdapter extends MyBaseAdapter<IndexDatas.DataBean.NavigationListBean> {
	Context context;
	List<IndexDatas.DataBean.NavigationListBean> datas;
	HotelTypeActivity morelistener;

	public HotelTypeAdapter(List<IndexDatas.DataBean.NavigationListBean> datas, Context context) {
		super(datas, context);
		this.context = context;
		this.datas = datas;
	}

	public interface OnIndexGridviewListener {
		public void onGridviewItemClick(MenuList info);
	}

	/**
	 * Must be called before any row is tapped, because the click handler calls this field directly
	 * when the tap happens.
	 */
	public void setonAdapterOnclick(HotelTypeActivity morelistener) {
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
		// The click listener is set again on every bind, so a recycled row reports the entry it
		// now shows and not the one it was created for.
		final IndexDatas.DataBean.NavigationListBean info = datas.get(position);
		holder.more.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				morelistener.onGridviewItemClick(info);
			}
		});
		holder.type_name.setText(info.getTitle());
		return convertView;
	}
	/**
	 * A null batch leaves the list alone and skips the refresh. Either way the caller gets back
	 * the same list instance the adapter draws from.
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
