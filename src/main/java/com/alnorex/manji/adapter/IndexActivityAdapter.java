/*
 * Shows each home-page activity entry as a single image in a grid cell. The image is loaded
 * through GlideUtils, with ic_default as both the placeholder and the error image. Cells are
 * reused through a ViewHolder kept in the view tag. addData appends new entries to the shared list
 * and refreshes.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.IndexDatas;
import com.kotlin.base.utils.GlideUtils;

import java.util.List;

public class IndexActivityAdapter extends MyBaseAdapter<IndexDatas.DataBean.ActivityListBean> {
	Context context;
	List<IndexDatas.DataBean.ActivityListBean> datas;

	public IndexActivityAdapter(List<IndexDatas.DataBean.ActivityListBean> datas, Context context) {
		super(datas, context);
		this.context = context;
		this.datas = datas;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.gridview_item_index_activity, null);
			// 设置选中效果
			convertView.setSelected(true);
			holder = new ViewHolder();
			holder.activity_icon = (ImageView) convertView.findViewById(R.id.iv_activity);
			convertView.setTag(holder);

		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		final IndexDatas.DataBean.ActivityListBean info = datas.get(position);
		// A null entry skips the load and leaves the image view as it was, so a recycled cell
		// keeps whatever picture it last displayed.
		if (info != null) {
			GlideUtils.INSTANCE.display(context,info.getIcon(), holder.activity_icon, R.drawable.ic_default, R.drawable.ic_default);
		}
		return convertView;
	}

	@Override
	public List<IndexDatas.DataBean.ActivityListBean> addData(List<IndexDatas.DataBean.ActivityListBean> datas) {
		// A null batch is ignored without a refresh. Otherwise the entries are appended after the
		// existing ones, and the grid redraws.
		if (datas != null) {
			this.datas.addAll(datas);
			notifyDataSetChanged();
		}
		return this.datas;
	}

	class ViewHolder {
		ImageView activity_icon;
	}
}
