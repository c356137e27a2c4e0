/*
 * Builds one row per bookable room type, with a name, a price, an optional subtitle, a grid of
 * spec strings and a strip of thumbnail images. Every tap goes to the OnHouseStateChangeListener
 * set through setonAdapterOnclick. The third argument tells the source apart: 0 means the booking
 * button and 1 means a thumbnail, whose index is then the second argument. The isChage flag on
 * each BookRoomList decides whether the info block is shown.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.BookRoomList;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.utils.DensityUtil;
import com.alnorex.manji.views.RoundOrRectangleImageView;
import com.kotlin.base.utils.GlideUtils;

import java.util.List;

public class HouseListAdapter extends MyBaseAdapter<BookRoomList> {

	private Context context;
	List<BookRoomList> datas;
	OnHouseStateChangeListener morelistener;

	public HouseListAdapter(List<BookRoomList> datals, Context context) {
		super(datals, context);
		this.context = context;
		this.datas = datals;

	}

	public interface OnHouseStateChangeListener {
		public void onAdapterOnclick(BookRoomList info, int item, int child);
	}

	public void setonAdapterOnclick(OnHouseStateChangeListener morelistener) {
		this.morelistener = morelistener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// holder is still null when it is compared with the tag below, so the test is true for any
		// tagged view. As a result, each call inflates a new row, and the thumbnail container
		// starts from the freshly inflated layout.
		ViewHolder holder = null;
		// 房型图是追加到容器里的，带标签的旧视图不复用，重新加载
		if (convertView == null || convertView.getTag() != holder) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_item_fangxing, null);
			holder = new ViewHolder();
			holder.yu = (Button) convertView.findViewById(R.id.bt_yuding);
			holder.change = (RelativeLayout) convertView.findViewById(R.id.rl_change);
			holder.info = (LinearLayout) convertView.findViewById(R.id.ll_Info);//房型信息
			holder.img = (LinearLayout) convertView.findViewById(R.id.ll_img);
			holder.grid = (GridView) convertView
					.findViewById(R.id.gv_house);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.subTitle = (TextView) convertView.findViewById(R.id.tv_subtitle);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final BookRoomList in = datas.get(position);
		// 显示房型名
		holder.name.setText(in.getTitle());
		//显示价格
		holder.price.setText(in.getPrice()+"");
		
		if (!TextUtils.isEmpty(in.getSubTitle())) {
			holder.subTitle.setText(in.getSubTitle()+"");
		}
		// Visibility is set in both branches, so toggling isChage on an item and refreshing
		// expands or collapses its info block.
		if (!in.isChage()) {
			holder.info.setVisibility(View.GONE);
		}else{
			holder.info.setVisibility(View.VISIBLE);
			
		}
			
			//房型settext
			if (!TextUtils.isEmpty(in.getDescription())) {
				// The description is split on semicolons, and each part becomes one grid cell; for
				// example, "WiFi;Breakfast" gives two cells. After the adapter is set, CommUtil
				// sets the grid's height from its children.
				String[] housedata = in.getDescription().split(";");
				HouseSpecTextAdapter adapter = new HouseSpecTextAdapter(
						housedata, context);
				holder.grid.setAdapter(adapter);
				CommUtil.setGridViewHeightBasedOnChildren(holder.grid);
			}
			//房型图
			if(!TextUtils.isEmpty(in.getPics())){
				// Pics is split on commas, and each part is loaded as an image URL into a 60dp
				// square view. The loop index is stored as the view's tag, so "a.jpg,b.jpg" gives
				// two thumbnails that report indexes 0 and 1.
				final String[] house = in.getPics().split(",");
				for (int j = 0; j < house.length; j++) {
					final RoundOrRectangleImageView icon = new RoundOrRectangleImageView(
							context);
					icon.setTag(j);
					android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
							DensityUtil.dip2px(context, 60),
							DensityUtil.dip2px(context, 60));
					params.gravity = Gravity.CENTER;
					icon.setLayoutParams(params);
					icon.setBorderRadius(3);
					icon.setType(1);
					icon.setBorderRadius(3);
					icon.setOnClickListener(new View.OnClickListener() {//点击房型图
						
						@Override
						public void onClick(View v) {
							
							// The index is read back from the tag on the tapped view, so each
							// thumbnail reports its own position in the split array.
							int inde = (int) icon.getTag();
							morelistener.onAdapterOnclick(in, inde, 1);
						}
					});
					GlideUtils.INSTANCE.display(context,house[j], icon, R.drawable.ic_default, R.drawable.ic_default);

					holder.img.addView(icon);
					CommUtil.setMargins(icon, 0, 0, DensityUtil.dip2px(context, 15), 0);

				}
			}


		holder.yu.setOnClickListener(new View.OnClickListener() {//预订

			@Override
			public void onClick(View v) {
				// The second argument is fixed at 1 for a booking tap. Only the third argument, 0,
				// marks this as a booking rather than a thumbnail tap.
				morelistener.onAdapterOnclick(in, 1, 0);
			}
		});
		return convertView;
	}

	@Override
	public List<BookRoomList> addData(List<BookRoomList> datas) {
		if (datas != null) {
			this.datas.addAll(datas);
			notifyDataSetChanged();
		}
		return this.datas;
	}

	class ViewHolder {
		GridView grid;
		Button yu;
		LinearLayout img;
		LinearLayout info;
		RelativeLayout change;
		TextView name;
		TextView price;
		TextView subTitle;
	}
}
