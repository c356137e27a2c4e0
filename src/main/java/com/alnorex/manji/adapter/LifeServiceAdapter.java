/*
 * Binds LifeService items to grid cells inflated from gridview_index_life, each showing a
 * Glide-loaded icon and a title, with the ViewHolder kept in the cell's tag so recycled cells skip
 * the findViewById calls.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.LifeService;
import com.kotlin.base.utils.GlideUtils;

import java.util.List;

public class LifeServiceAdapter extends MyBaseAdapter<LifeService> {
	Context context;
	List<LifeService> datas;

	public LifeServiceAdapter(List<LifeService> datas, Context context) {
		super(datas, context);
		this.context = context;
		this.datas = datas;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		// Only a fresh cell is inflated and tagged; a recycled one gets its holder back from
		// getTag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.gridview_index_life, null);
			convertView.setSelected(true);
			holder= new ViewHolder();	
		holder.type_name=(TextView) convertView.findViewById(R.id.type_name);
		holder.type_icon=(ImageView) convertView.findViewById(R.id.type_icon);
		convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		LifeService info=datas.get(position);
		GlideUtils.INSTANCE.display(context, info.getImg(), holder.type_icon,R.drawable.ic_default,R.drawable.ic_default);
		holder.type_name.setText(info.getTitle());
		return convertView;
	}

	class ViewHolder {
		TextView type_name;
		ImageView type_icon;
	}

	@Override
	public List<LifeService> addData(List<LifeService> datas) {
		if(datas!=null){
 			for (LifeService data : datas) {
				this.datas.add(data);
			}
 			notifyDataSetChanged();
		}
		return this.datas;
	}

}
