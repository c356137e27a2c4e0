/*
 * Binds hotel room products to list rows. Each row shows the first picture, the title, two pairs
 * of values parsed from the description, and the price. getView reads the same datas list that
 * addData appends to. A click on the row container is forwarded to the listener set through
 * setonAdapterOnclick, so that listener must be set before any row is clicked.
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
import com.alnorex.manji.entity.HotelShopDetailJson.DatasBean.RoomProductListBean;
import com.alnorex.manji.entity.StationImage;
import com.kotlin.base.utils.GlideUtils;
import com.kotlin.base.utils.StringUtil;
import com.kotlin.base.utils.XLog;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class NewHotelyudingAdapter extends MyBaseAdapter<RoomProductListBean> {
    Context context;
    /**
     * The list given to the constructor; addData appends into it in place, so getView sees the new
     * items after the refresh.
     */
    List<RoomProductListBean> datas;
    /**
     * Stays null until setonAdapterOnclick is called, and the row click handler calls it without a
     * check.
     */
    OnNewHouseStateChangeListener morelistener;

    public interface OnNewHouseStateChangeListener {
        /**
         * The row click reports buttonType 1; the room is identified by the bean passed, not by
         * position.
         */
        public void onAdapterOnclick(RoomProductListBean article, int buttonType, int position);
    }

    public NewHotelyudingAdapter(List<RoomProductListBean> datas, Context context) {
        super(datas, context);
        this.context = context;
        this.datas = datas;
    }

    public void setonAdapterOnclick(OnNewHouseStateChangeListener morelistener) {
        this.morelistener = morelistener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null || convertView.getTag() != holder) {
            // Inflates the row layout and stores its child views in a ViewHolder set as the view's
            // tag.
            holder = new ViewHolder();
            // Inflating with a null root means the item's root layout params are not tied to the
            // list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hotel_types, null);
            holder.image = (ImageView) convertView.findViewById(R.id.hotel_type_image);
            holder.typeTitle = (TextView) convertView.findViewById(R.id.hotel_type_title);
            holder.rl = (PercentRelativeLayout) convertView.findViewById(R.id.hotel_type_rl);
            holder.subtitle = (TextView) convertView.findViewById(R.id.hotel_type_subtitle);
            holder.wifi = (TextView) convertView.findViewById(R.id.hotel_type_wifi);
            holder.preferential = (TextView) convertView.findViewById(R.id.hotel_type_preferential);
            holder.prise = (TextView) convertView.findViewById(R.id.hotel_type_prise);
            holder.yuding = (TextView) convertView.findViewById(R.id.hotel_type_yuding);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final RoomProductListBean bookRoomList = datas.get(position);
        String imgUrls = bookRoomList.getPics();
        // pics packs several URLs into one string; only the first element from convertStrToArray
        // is loaded, with ic_default as placeholder and error image. When pics is null or empty,
        // no image is requested.
        if (imgUrls != null && !imgUrls.equals("")) {
            String[] picUrls = StringUtil.INSTANCE.convertStrToArray(imgUrls);
            GlideUtils.INSTANCE.display(context, picUrls[0], holder.image, R.drawable.ic_default, R.drawable.ic_default);
        }
        // An empty or null title leaves the title view's text unchanged.
        if (bookRoomList.getTitle() != null && !bookRoomList.getTitle().equals("")) {
            holder.typeTitle.setText(bookRoomList.getTitle());
        }
        if (bookRoomList.getDescription() != null && !bookRoomList.getDescription().equals("")) {
            String Description = bookRoomList.getDescription();
            XLog.d("TEST", "Description = " + Description);
            // entries separated by ';', each entry "title:value"
            String[] housedata = Description.split(";");
            ArrayList<StationImage> stationImages = new ArrayList<>();
            // Example: "a:1;b:2;c:3;d:4" gives four entries with titles "a:" to "d:" and subtitles
            // "1" to "4". An entry without a colon is dropped, so later entries move up an index.
            // Text after a second colon in an entry is ignored.
            for (int i=0;i<housedata.length;i++){
                String[] split = housedata[i].split(":");
                StationImage stationImage = new StationImage();
                if(split!=null&&split.length>=2){
                    XLog.d("TEST", "split.length = " + split.length);
                    stationImage.setTitle(split[0]+":");
                    stationImage.setSubTitle(""+split[1]);
                    stationImages.add(stationImage);
                }
            }
            // At i == 1 the subtitle becomes entries 0 and 1 joined by a comma ("1,2"), and at i
            // == 3 the wifi view becomes entries 2 and 3 ("3,4"). With fewer than four entries the
            // wifi text is not set, and entries past the fourth are never shown.
            for (int i=0;i<stationImages.size();i++){
                if(i==1){
                    holder.subtitle.setText(stationImages.get(0).getSubTitle()+","+stationImages.get(1).getSubTitle());
                }
                if(i==3){
                    holder.wifi.setText(stationImages.get(2).getSubTitle()+","+stationImages.get(3).getSubTitle());
                }
            }

        }
        // A zero price shows "0.0" with no currency sign; any other price is shown after a "¥"
        // prefix.
        if (bookRoomList.getPrice() != 0) {
            holder.prise.setText("¥" + bookRoomList.getPrice());
        } else {
            holder.prise.setText("0.0");
        }

        holder.rl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Always passes buttonType 1 and position 0, whatever row was clicked;
                // bookRoomList is the final copy captured for this row.
                morelistener.onAdapterOnclick(bookRoomList, 1, 0);
            }
        });
        return convertView;
    }

    /**
     * Child views of one row, kept as the row's tag.
     */
    class ViewHolder {
        ImageView image;
        TextView typeTitle;
        TextView subtitle;
        TextView wifi;
        TextView preferential;
        TextView prise;
        TextView yuding;
        PercentRelativeLayout rl;
    }

    @Override
    public List<RoomProductListBean> addData(List<RoomProductListBean> datas) {
        if (datas != null) {
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
        return this.datas;
    }

}
