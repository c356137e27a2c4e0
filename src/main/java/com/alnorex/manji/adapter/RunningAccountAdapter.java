/*
 * Lists running-account records, one row per RunningAccountDatas. The type fixed at construction
 * picks one label for every row: 0 balance, 1 points, 2 credit, 3 reputation, 4 satisfaction
 * coupons. Each row shows the record's time, remark and value. remove and addData change the list
 * shared with the caller and then refresh the view.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.RunningAccountDatas;

import java.util.List;

public class RunningAccountAdapter extends MyBaseAdapter<RunningAccountDatas> {

	private Context context;
	private List<RunningAccountDatas> datas;
	/**
	 * Only 0 to 4 set a label; any other value leaves typeName as the layout default or as text
	 * from a recycled view.
	 */
	private int type;

	class ViewHolder {
		TextView name, price, time, Type ,typeName;
	}


	public RunningAccountAdapter(List<RunningAccountDatas> list, Context context, int index) {
		super(list, context);
		this.context = context;
		this.datas = list;
		this.type = index;
	}

	/**
	 * List.remove uses equals and removes only the first matching entry.
	 */
	public void remove(Object object) {
		if (datas != null) {
			datas.remove(object);
			notifyDataSetChanged();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_runningaccount, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.tv_userNmae);
			holder.price = (TextView) convertView.findViewById(R.id.tv_name);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.Type = (TextView) convertView.findViewById(R.id.tv_type);
			holder.typeName = (TextView) convertView.findViewById(R.id.tv_1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		switch (type) {
			case 0:
				holder.typeName.setText("余额");
				break;
			case 1:
				holder.typeName.setText("积分");
				break;
			case 2:
				holder.typeName.setText("信用");
				break;
			case 3:
				holder.typeName.setText("信誉值");
				break;
			case 4:
				holder.typeName.setText("满意券");
				break;
		}
		final RunningAccountDatas info = datas.get(position);
		// A null entry leaves the row showing whatever a recycled view last held.
		if (info != null) {
			// The name view is always cleared, because no field of the record is shown in it.
			holder.name.setText("");
			holder.time.setText(info.getAddTime());
			holder.Type.setText(info.getType());
			// This second call overwrites the first, so tv_type ends up showing the remark.
			holder.Type.setText("" + info.getRemark());
			holder.price.setText("" + info.getValue());

		}
		return convertView;
	}


	@Override
	public List<RunningAccountDatas> addData(List<RunningAccountDatas> data) {
		if (data != null) {
			datas.addAll(data);
			notifyDataSetChanged();
		}
		return datas;
	}

}
