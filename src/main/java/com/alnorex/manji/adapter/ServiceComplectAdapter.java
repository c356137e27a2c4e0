/*
 * Binds a list of MyserviceData orders to rows inflated from listview_item_service_complect, and
 * keeps each row's child views in a ViewHolder stored in the row's tag so recycled rows skip the
 * lookups. getView sets the refund-button state from isBackStatus and a state label from type. It
 * then fills one of two blocks: diancai for "book_food" orders, built from the pics string and
 * order fields, and dingfang for every other order type, built mainly from the first
 * OrderGoodsList entry. Button clicks and taps on the seller name all go to the one
 * OnServiceChangeListener given through setonAdapterOnclick, which has to be set before the user
 * clicks, because the handlers call it directly. addData appends to the list passed to the
 * constructor and refreshes the list.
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

public class ServiceComplectAdapter extends MyBaseAdapter<MyserviceData> {

    private Context context;
    /**
     * Holds the constructor's list itself, so addData appends to the caller's list and getView
     * reads the same list.
     */
    List<MyserviceData> datas;
    /**
     * Null until setonAdapterOnclick is called; every click handler created in getView calls it
     * when clicked.
     */
    OnServiceChangeListener morelistener;

    public interface OnServiceChangeListener {

        /**
         * Gets the order of the clicked row and a string naming the action: the label a button
         * showed when its row was last bound, or "3" when the seller name is tapped.
         */
        void onAdapterOnclick(MyserviceData s, String dome);
    }

    public ServiceComplectAdapter(List<MyserviceData> datas, Context context) {
        super(datas, context);
        this.context = context;
        this.datas = datas;
    }

    /**
     * Replaces any earlier listener. Rows that are already bound use the new one too, because
     * their handlers read this field at click time.
     */
    public void setonAdapterOnclick(OnServiceChangeListener l) {
        morelistener = l;
    }

    /**
     * Gets the holder, either from convertView's tag or by inflating a new row and looking up its
     * views once. It then sets the refund button, the state label and one of the two content
     * blocks, and last attaches fresh click handlers that capture this row's order.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {

            // Inflated with no parent, so the layout root's own width and height attributes are
            // not applied against the list.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.listview_item_service_complect, null);
            holder = new ViewHolder();

            holder.img = (CustomShapeImageView) convertView
                    .findViewById(R.id.iv_img);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.serviceNmae = (TextView) convertView.findViewById(R.id.tv_goodsNmae);
            holder.serviceType = (TextView) convertView.findViewById(R.id.tv_goosType);
            holder.servicePrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.serviceyuanjia = (TextView) convertView.findViewById(R.id.tv_yuanjiaprice);
            holder.serviceSum = (TextView) convertView.findViewById(R.id.tv_sum);
            holder.shouhou = (Button) convertView.findViewById(R.id.bt_complect);
            holder.pingjia = (Button) convertView.findViewById(R.id.bt_delect);

            holder.state = (TextView) convertView.findViewById(R.id.tv_state);
            // Looks up the same tv_sum view as serviceSum, so both holder fields refer to one
            // TextView.
            holder.sum = (TextView) convertView.findViewById(R.id.tv_sum);
            holder.pay = (Button) convertView.findViewById(R.id.bt_pay);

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
            // Caches the holder on the row, so a later getView that gets this view as convertView
            // skips every findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final MyserviceData info = datas.get(position);
        // isBackStatus 2 shows a fixed refund label and 1 shows the order_oper_cancel string; 0
        // hides the button. With any other value the button keeps the visibility and text the
        // recycled row had.
        if (info.getIsBackStatus() == 2) {
            holder.pingjia.setVisibility(View.VISIBLE);
            holder.pingjia.setText("申请退款");
        } else if (info.getIsBackStatus() == 1) {
            holder.pingjia.setVisibility(View.VISIBLE);
            holder.pingjia.setText(R.string.order_oper_cancel);
        } else if (info.getIsBackStatus() == 0) {
            holder.pingjia.setVisibility(View.GONE);
        }
        List<OrderGoodsList> serivcelist = info.getOrderGoodsList();
        if (info != null) {
            holder.name.setText("" + info.getSellerName());
            int type = info.getType();
            // Each listed type gets a fixed label. A type with no case, such as 5, leaves the
            // state text as the recycled row showed it.
            switch (type) {
                case 1:
                    holder.state.setText("待付款");
                    break;
                case 2:
                    holder.state.setText("待确认");
                    break;
                case 3:
                    holder.state.setText("待完成");
                    break;
                case 4:
                    holder.state.setText("待评价");
                    break;
                case 9:
                    holder.state.setText("已取消");
                    break;
                case 10:
                    holder.state.setText("已作废");
                    break;
            }
            String goodsType = info.getOrderType();
            // For "book_food" orders the first URL from the split pics string is loaded, but only
            // when the split gave an array and the goods list is not empty.
            if (goodsType.equals("book_food")) {
                holder.dingfang.setVisibility(View.GONE);
                holder.diancai.setVisibility(View.VISIBLE);
                String[] picUrls = StringUtil.INSTANCE.convertStrToArray(info
                        .getPics());
                if (picUrls != null && serivcelist.size() > 0) {
                    GlideUtils.INSTANCE.display(context, picUrls[0],
                            holder.imgdiancai, R.drawable.ic_default, R.drawable.ic_default);
                }
                // caiming is given the order amount and then hidden, so the amount shows only
                // through sumprice.
                holder.caiming.setText("" + info.getOrderAmount());
                holder.caiming.setVisibility(View.GONE);
                holder.serviceType.setText("" + serivcelist.get(0).getSpecText());
                holder.sumprice.setText("" + info.getOrderAmount());
                holder.startTime.setText("" + info.getAddTime());

                // Str1 and Str2 are blanked so that a recycled non-food row does not go on showing
                // its leave-time label and value.
                holder.Str1.setText("");
                holder.Str2.setText("");
                holder.Str4.setText("" + info.getInTime());
                holder.Str3.setText("到店时间:");

            } else {
                // Every other order type shows the dingfang block, and its image, title, spec,
                // list price and quantity come from the first goods entry.
                holder.dingfang.setVisibility(View.VISIBLE);
                holder.diancai.setVisibility(View.GONE);

                GlideUtils.INSTANCE.display(context, serivcelist.get(0).getImgUrl(),
                        holder.img, R.drawable.ic_default, R.drawable.ic_default);

                holder.serviceNmae.setText("" + serivcelist.get(0).getGoodsTitle());
                holder.serviceType.setText("" + serivcelist.get(0).getSpecText());
                holder.servicePrice.setText("" + info.getOrderAmount());
                holder.serviceyuanjia.setText(""
                        + serivcelist.get(0).getGoodsPrice());
                // setFlags replaces every paint flag with these two, so the list price is drawn
                // antialiased with a strike-through line.
                holder.serviceyuanjia.getPaint().setFlags(
                        Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                // On screens 480 pixels wide or narrower, Str1 to Str4 are set to the sp_8
                // dimension. COMPLEX_UNIT_PX is used because getDimension already returns pixels,
                // so no second scaling happens.
                if (ScreenUtils.INSTANCE.getScreenWidth(context) <= 480) {
                    holder.Str1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            context.getResources().getDimension(R.dimen.sp_8));
                    holder.Str2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            context.getResources().getDimension(R.dimen.sp_8));
                    holder.Str3.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            context.getResources().getDimension(R.dimen.sp_8));
                    holder.Str4.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            context.getResources().getDimension(R.dimen.sp_8));
                }
                holder.Str1.setText("离店时间:");
                holder.Str2.setText("" + info.getOutTime());
                holder.Str4.setText("" + info.getInTime());
                holder.Str3.setText("人住时间:");
                holder.sum.setText("" + serivcelist.get(0).getQuantity());
            }
        }
        // The labels are read after binding, so each handler reports the text its button shows for
        // this row. The shouhou and pay labels are not set here and come from the layout.
        final String pingjiaText = holder.pingjia.getText().toString();
        final String shouhouText = holder.shouhou.getText().toString();
        final String payText = holder.pay.getText().toString();
        // A new listener is set on every bind and replaces the one from the row's earlier
        // position, so a recycled row always reports its current order.
        holder.shouhou.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                morelistener.onAdapterOnclick(info, shouhouText);
            }
        });
        holder.pingjia.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                morelistener.onAdapterOnclick(info, pingjiaText);
            }
        });
        holder.pay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                morelistener.onAdapterOnclick(info, payText);
            }
        });
        holder.name.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Seller-name taps send the fixed action "3" rather than a button label.
                morelistener.onAdapterOnclick(info, "3");
            }
        });
        return convertView;

    }

    /**
     * Holds the child views of one inflated row; a holder is made only when a new row is inflated.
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
        Button shouhou;
        Button pingjia;
        Button pay;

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
