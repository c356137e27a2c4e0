/*
 * Shows each OrderGoodsList item as a listview_item_servic row with its goods title, spec text and
 * image, and keeps the three views in a ViewHolder in the row tag so recycled rows reuse them.
 * addData appends to the list given to the constructor and refreshes the list view.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.kotlin.base.data.protocol.response.order.OrderGoodsList;
import com.kotlin.base.utils.GlideUtils;
import com.kotlin.base.widgets.CustomShapeImageView;

import java.util.List;

public class ServiceDetailAdapter extends MyBaseAdapter<OrderGoodsList> {

	private Context context;
	/**
	 * The constructor's list itself; addData appends to it and getView reads from it.
	 */
	List<OrderGoodsList> datas;

	public ServiceDetailAdapter(List<OrderGoodsList> datas, Context context) {
		super(datas, context);
		this.context = context;
		this.datas = datas;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_item_servic, null);
			holder = new ViewHolder();
			holder.Name = (TextView) convertView.findViewById(R.id.tv_goodsNmae);
			holder.type = (TextView) convertView
					.findViewById(R.id.tv_goosType);
			holder.img = (CustomShapeImageView) convertView.findViewById(R.id.iv_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		OrderGoodsList info = datas.get(position);
		holder.Name.setText(info.getGoodsTitle());
		holder.type.setText(info.getSpecText());
		// The image is reloaded on every bind so that a recycled row does not keep its previous
		// item's picture.
		GlideUtils.INSTANCE.display(context, info.getImgUrl(), holder.img, R.drawable.ic_default, R.drawable.ic_default);
		return convertView;

	}

	class ViewHolder {
		CustomShapeImageView img;
		TextView Name;

		TextView type;

	}

	@Override
	public List<OrderGoodsList> addData(List<OrderGoodsList> moreData) {
		if (moreData != null) {
			this.datas.addAll(moreData);
			this.notifyDataSetChanged();
		}
		return this.datas;
	}

}
