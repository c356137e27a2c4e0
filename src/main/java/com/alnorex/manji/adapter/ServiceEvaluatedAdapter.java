/*
 * Binds MyserviceData orders to listview_item_service_evaluated rows and keeps each row's views in
 * a ViewHolder in the view tag for reuse. getView sets a state label from the order type, and only
 * types 4 and 5 show the two action buttons bt1 and bt2, each with its own label. For "book_food"
 * orders it fills the diancai block from the pics string and order fields; for any other order
 * type it fills the dingfang block, mainly from the first OrderGoodsList entry. Clicks on bt1, bt2
 * and the seller name all go to the OnServiceChangeListener set through setonAdapterOnclick, which
 * has to be set before the user clicks. addData appends to the constructor's list and refreshes.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.MyserviceData;
import com.kotlin.base.data.protocol.response.order.OrderGoodsList;
import com.kotlin.base.utils.GlideUtils;
import com.kotlin.base.utils.ScreenUtils;
import com.kotlin.base.utils.StringUtil;
import com.kotlin.base.widgets.CustomShapeImageView;

import java.util.List;

public class ServiceEvaluatedAdapter extends MyBaseAdapter<MyserviceData> {

    private Context context;
    /**
     * The constructor's list itself, shared by getView and addData.
     */
    List<MyserviceData> datas;
    /**
     * Null until setonAdapterOnclick runs; the click handlers read it when clicked, not when
     * bound.
     */
    OnServiceChangeListener morelistener;

    public interface OnServiceChangeListener {

        /**
         * Gets the clicked order and either the label that bt1 or bt2 showed at bind time or "3"
         * for a seller-name tap.
         */
        void onAdapterOnclick(MyserviceData s, String dome);
    }

    public ServiceEvaluatedAdapter(List<MyserviceData> datas, Context context) {
        super(datas, context);
        this.context = context;
        this.datas = datas;
    }

    public void setonAdapterOnclick(OnServiceChangeListener l) {
        // Replaces any earlier listener; rows that are already bound use the new one too, because
        // handlers read the field when clicked.
        morelistener = l;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {

            // Inflated with no parent, so the root's layout width and height attributes are not
            // applied against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_service_evaluated, null);
            holder = new ViewHolder();

            holder.img = (CustomShapeImageView) convertView
                    .findViewById(R.id.iv_img);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.serviceNmae = (TextView) convertView
                    .findViewById(R.id.tv_goodsNmae);
            holder.serviceType = (TextView) convertView
                    .findViewById(R.id.tv_goosType);
            holder.servicePrice = (TextView) convertView
                    .findViewById(R.id.tv_price);
            holder.serviceyuanjia = (TextView) convertView
                    .findViewById(R.id.tv_yuanjiaprice);
            holder.serviceSum = (TextView) convertView.findViewById(R.id.tv_sum);
            holder.bt1 = (Button) convertView.findViewById(R.id.bt_bt1);
            holder.bt2 = (Button) convertView.findViewById(R.id.bt_bt2);

            holder.state = (TextView) convertView.findViewById(R.id.tv_state);
            // Uses the same tv_sum id as serviceSum, so both fields hold one TextView.
            holder.sum = (TextView) convertView.findViewById(R.id.tv_sum);

            holder.Str1 = (TextView) convertView.findViewById(R.id.tv_yuding);
            holder.Str2 = (TextView) convertView.findViewById(R.id.tv_yudingTime);
            holder.Str3 = (TextView) convertView.findViewById(R.id.tv_eatpeople);
            holder.Str4 = (TextView) convertView.findViewById(R.id.tv_eatsum);
            holder.imgdiancai = (CustomShapeImageView) convertView.findViewById(R.id.iv_imgdiancai);
            holder.caiming = (TextView) convertView.findViewById(R.id.tv_caiming);
            holder.startTime = (TextView) convertView.findViewById(R.id.tv_startTime);
            holder.sumprice = (TextView) convertView.findViewById(R.id.tv_sumprice);

            holder.dingfang = (RelativeLayout) convertView.findViewById(R.id.rl_house);
            holder.diancai = (RelativeLayout) convertView.findViewById(R.id.rl_diancai);

            holder.more = (LinearLayout) convertView.findViewById(R.id.ll_morehouse);
            // Stores the holder so a later getView that gets this row as convertView can skip the
            // view lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MyserviceData info = datas.get(position);
        List<OrderGoodsList> serivcelist = info.getOrderGoodsList();
        if (info != null) {
            holder.name.setText("" + info.getSellerName());
            int type = info.getType();
            // Types 4 and 5 show both buttons and share one state label, but set different bt1
            // text, so the listener can tell them apart only by that string. All other listed
            // types hide both buttons. A type with no case leaves the state text and buttons as
            // the recycled row had them.
            switch (type) {
                case 1:
                    holder.state.setText("待付款");
                    holder.bt1.setVisibility(View.GONE);
                    holder.bt2.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.state.setText("待确认");
                    holder.bt1.setVisibility(View.GONE);
                    holder.bt2.setVisibility(View.GONE);
                    break;
                case 3:
                    holder.state.setText("待完成");
                    holder.bt1.setVisibility(View.GONE);
                    holder.bt2.setVisibility(View.GONE);
                    break;
                case 4:
                    holder.state.setText("交易完成");
                    holder.bt1.setText("评分");
                    holder.bt2.setText("删除订单");
                    holder.bt1.setVisibility(View.VISIBLE);
                    holder.bt2.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    holder.state.setText("交易完成");
                    holder.bt1.setText("晒单");
                    holder.bt2.setText("删除订单");
                    holder.bt1.setVisibility(View.VISIBLE);
                    holder.bt2.setVisibility(View.VISIBLE);
                    break;
                case 9:
                    holder.state.setText("已取消");
                    holder.bt1.setVisibility(View.GONE);
                    holder.bt2.setVisibility(View.GONE);
                    break;
                case 10:
                    holder.state.setText("已作废");
                    holder.bt1.setVisibility(View.GONE);
                    holder.bt2.setVisibility(View.GONE);
                    break;
            }
            String goodsType = info.getOrderType();
            // "book_food" orders show the diancai block, and the image loads only when the split
            // pics gave an array and the goods list is not empty.
            if (goodsType.equals("book_food")) {
                holder.dingfang.setVisibility(View.GONE);
                holder.diancai.setVisibility(View.VISIBLE);
                String[] picUrls = StringUtil.INSTANCE.convertStrToArray(info
                        .getPics());
                if (picUrls != null && serivcelist.size() > 0) {
                    GlideUtils.INSTANCE.display(context, picUrls[0],
                            holder.imgdiancai, R.drawable.ic_default, R.drawable.ic_default);
                }
                // caiming gets the first goods title but is hidden at once, so the title does not
                // show in this block.
                holder.caiming.setText("" + serivcelist.get(0).getGoodsTitle());
                holder.caiming.setVisibility(View.GONE);
                holder.serviceType.setText("" + serivcelist.get(0).getSpecText());
                holder.sumprice.setText("" + info.getOrderAmount());
                holder.startTime.setText("" + info.getAddTime());

                // Str1 and Str2 are cleared so that a recycled non-food row does not keep showing
                // its leave-time label and value.
                holder.Str1.setText("");
                holder.Str2.setText("");
                holder.Str4.setText("" + info.getInTime());
                holder.Str3.setText("到店时间:");

            } else {
                // Any other order type shows the dingfang block, filled from the first goods entry
                // and the order amount.
                holder.dingfang.setVisibility(View.VISIBLE);
                holder.diancai.setVisibility(View.GONE);
                GlideUtils.INSTANCE.display(context, serivcelist.get(0)
                        .getImgUrl(), holder.img, R.drawable.ic_default,
                        R.drawable.ic_default);

                holder.serviceNmae.setText("" + serivcelist.get(0).getGoodsTitle());
                holder.serviceType.setText("" + serivcelist.get(0).getSpecText());
                holder.servicePrice.setText("" + info.getOrderAmount());
                holder.serviceyuanjia.setText(""
                        + serivcelist.get(0).getGoodsPrice());
                // Replaces all paint flags with antialias and strike-through, so the list price
                // shows crossed out.
                holder.serviceyuanjia.getPaint().setFlags(
                        Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                // Screens 480 pixels wide or narrower get Str1 to Str4 sized to the sp_8
                // dimension, given in pixels because getDimension has already scaled it.
                if (ScreenUtils.INSTANCE.getScreenWidth(context) <= 480) {
                    holder.Str1.setTextSize(TypedValue.COMPLEX_UNIT_PX, context
                            .getResources().getDimension(R.dimen.sp_8));
                    holder.Str2.setTextSize(TypedValue.COMPLEX_UNIT_PX, context
                            .getResources().getDimension(R.dimen.sp_8));
                    holder.Str3.setTextSize(TypedValue.COMPLEX_UNIT_PX, context
                            .getResources().getDimension(R.dimen.sp_8));
                    holder.Str4.setTextSize(TypedValue.COMPLEX_UNIT_PX, context
                            .getResources().getDimension(R.dimen.sp_8));
                }
                holder.Str1.setText("离店时间:");
                holder.Str2.setText("" + info.getOutTime());
                holder.Str4.setText("" + info.getInTime());
                holder.Str3.setText("人住时间:");
                holder.sum.setText("" + serivcelist.get(0).getQuantity());
            }

        }
        // Read after the switch has set them, so each handler sends the label its button shows for
        // this order, for example the "评分" label for type 4.
        final String bt1Text = holder.bt1.getText().toString();
        final String bt2Text = holder.bt2.getText().toString();
        // A new handler is set on each bind and replaces the one from the recycled row's earlier
        // order.
        holder.bt1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                morelistener.onAdapterOnclick(info, bt1Text);
            }
        });
        holder.bt2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                morelistener.onAdapterOnclick(info, bt2Text);
            }
        });
        holder.name.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Seller-name taps send "3" instead of a button label.
                morelistener.onAdapterOnclick(info, "3");
            }
        });
        return convertView;

    }

    /**
     * Holds one row's child views and is built only when a row is inflated.
     */
    class ViewHolder {
        CustomShapeImageView img;
        TextView name;
        TextView serviceNmae;
        TextView serviceType;
        TextView servicePrice;
        TextView serviceyuanjia;
        TextView serviceSum;
        TextView state;

        TextView sum;
        Button bt1;
        Button bt2;

        TextView Str1;
        TextView Str2;
        TextView Str3;
        TextView Str4;
        CustomShapeImageView imgdiancai;
        TextView caiming;
        TextView startTime;
        TextView sumprice;

        RelativeLayout dingfang;
        RelativeLayout diancai;
        LinearLayout more;

    }

    @Override
    public List<MyserviceData> addData(List<MyserviceData> moreData) {
        if (moreData != null) {
            this.datas.addAll(moreData);
            this.notifyDataSetChanged();
        }
        return this.datas;
    }
}
