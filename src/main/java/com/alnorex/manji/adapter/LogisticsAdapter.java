/*
 * Lists ExpressContextList entries as a tracking timeline, one description-and-time row per entry,
 * highlighting the first entry and showing a bottom line under the last.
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
import com.alnorex.manji.entity.ExpressContextList;

import java.util.List;

public class LogisticsAdapter extends MyBaseAdapter<ExpressContextList> {
	private Context context;
	List<ExpressContextList> datas;
	public LogisticsAdapter(List<ExpressContextList> datas, Context context) {
		super(datas, context);
		this.context = context;
		this.datas=datas;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		// A new row is inflated on every call, so the highlight and bottom-line settings below
		// never carry over to other positions and need no reset.
		View view = LayoutInflater.from(context).inflate(R.layout.listview_item_logistics, null);
		TextView tv_time=(TextView) view.findViewById(R.id.tv_time);
		TextView tv_name=(TextView) view.findViewById(R.id.tv_name);
		ImageView img=(ImageView) view.findViewById(R.id.iv_1);
		View bottomLine=view.findViewById(R.id.v_bottomline);
		ExpressContextList  naString=datas.get(position);
		// With three entries, row 0 gets the dayuan marker and the wuliuTxt color and row 2 gets
		// the bottom line; a single entry gets both.
		if(position==0){
			img.setImageResource(R.drawable.dayuan);
			tv_name.setTextColor(context.getResources().getColor(R.color.wuliuTxt));
			tv_time.setTextColor(context.getResources().getColor(R.color.wuliuTxt));
		}
		if(position==datas.size()-1){
			bottomLine.setVisibility(View.VISIBLE);
		}
		tv_name.setText(naString.getContext());
		tv_time.setText(naString.getTime());
		return view;
	}
 	class ViewHolder {
		TextView tv_name,tv_time;
		ImageView img;
	}

	@Override
	public List<ExpressContextList> addData(List<ExpressContextList> datas) {
		if(datas!=null){
 			for (ExpressContextList data : datas) {
				this.datas.add(data);
			}
 			notifyDataSetChanged();
		}
		return this.datas;
	}

}
