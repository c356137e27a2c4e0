/*
 * Lists area choices for address selection, each held as a map. The "name" entry is the shown
 * text, and a "select" entry equal to "1" paints the row with area_select instead of white.
 * Selection lives in the maps themselves, so a caller changes "select" and then refreshes the
 * list.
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

import java.util.HashMap;
import java.util.List;

/**
 *         <p>
 *         地址选择适配器
 *         </p>
 */
public class SelectAreaAdapter extends MyBaseAdapter<HashMap<String, String>> {

	private Context context;
	List<HashMap<String, String>> datas;

	class ViewHolder {
		TextView name;
		LinearLayout bg;
	}

	public SelectAreaAdapter(List<HashMap<String, String>> list, Context context) {
		super(list, context);
		this.context = context;
		this.datas = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_area,
					null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.tv_area);
			holder.bg = (LinearLayout) convertView.findViewById(R.id.rl_all);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		HashMap<String, String> info = datas.get(position);
		// Every map must contain "select"; without it, equals is called on null and throws.
		if (info.get("select").equals("1")) {
			holder.bg.setBackgroundColor(context.getResources().getColor(R.color.area_select));
		} else {
			holder.bg.setBackgroundColor(context.getResources().getColor(R.color.white));
		}

		holder.name.setText(info.get("name"));

		return convertView;
	}

	/**
	 * Appends to the shared list and redraws; a null argument changes nothing.
	 */
	@Override
	public List<HashMap<String, String>> addData(List<HashMap<String, String>> data) {
		if (data != null) {
			datas.addAll(data);
			notifyDataSetChanged();
		}
		return datas;
	}

}
