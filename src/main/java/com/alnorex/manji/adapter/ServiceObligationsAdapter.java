/*
 * Turns each service order in the list into one row: the seller name, a status label chosen from
 * the order's numeric type, and one of two detail blocks chosen by the order type string. The
 * first entry of the order's goods list supplies the image, title, spec, quantity and check state.
 * Taps on pay, cancel, the seller name and the check box all go to one OnServiceChangeListener
 * with an integer action code, so setonAdapterOnclick has to be called before the rows can be
 * tapped. addData appends to the list given to the constructor and redraws.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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

public class ServiceObligationsAdapter extends MyBaseAdapter<MyserviceData> {

    private Context context;
    /**
     * Receives every row action; it stays null until setonAdapterOnclick runs, and the click
     * handlers below call it directly.
     */
    OnServiceChangeListener morelistener;
    /**
     * Same list reference that is handed to the base adapter, so rows read here by position and
     * rows appended in addData are one collection.
     */
    List<MyserviceData> datas;

    public ServiceObligationsAdapter(List<MyserviceData> datas, Context context) {
        super(datas, context);
        this.context = context;
        this.datas = datas;
    }

    public void setonAdapterOnclick(OnServiceChangeListener listener) {
        this.morelistener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the layout_* attributes of the item's root are not
            // applied from a parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_service_obligation, null);
            holder = new ViewHolder();

            holder.img = (CustomShapeImageView) convertView.findViewById(R.id.iv_img);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.serviceNmae = (TextView) convertView.findViewById(R.id.tv_goodsNmae);
            holder.serviceType = (TextView) convertView.findViewById(R.id.tv_goosType);
            holder.servicePrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.serviceyuanjia = (TextView) convertView.findViewById(R.id.tv_yuanjiaprice);
            // serviceSum and sum (set a few lines down) look up the same id, so both fields point
            // to one TextView.
            holder.serviceSum = (TextView) convertView.findViewById(R.id.tv_sum);
            holder.pay = (Button) convertView.findViewById(R.id.bt_complect);
            holder.cancle = (Button) convertView.findViewById(R.id.bt_delect);
            holder.state = (TextView) convertView.findViewById(R.id.tv_state);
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
            holder.check = (ImageView) convertView.findViewById(R.id.cb_select);
            // Set only when the view is first inflated; recycled views keep it visible.
            holder.check.setVisibility(View.VISIBLE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MyserviceData info = datas.get(position);

        // The cancel button is shown only when isBackStatus is exactly 1. Both branches set
        // visibility because a recycled view still has the previous row's setting.
        if (info.getIsBackStatus() == 1) {
            holder.cancle.setVisibility(View.VISIBLE);
        } else {
            holder.cancle.setVisibility(View.GONE);
        }
        // Element 0 of this list is read in both detail branches and again for the check box, so
        // each order needs at least one goods entry.
        final List<OrderGoodsList> serivcelist = info.getOrderGoodsList();

        if (info != null) {
            holder.name.setText(info.getSellerName() + "");
            // Codes 1, 2, 3, 4, 9 and 10 map to pending payment, pending confirmation, pending
            // completion, pending review, cancelled and voided. Any other code sets no text, so
            // the label left by this view's previous row stays.
            switch (info.getType()) {
                case 1:
                    holder.state.setText("待付款"); //待付款
                    break;
                case 2:
                    holder.state.setText("待确认");
                    break;
                case 3:
                    holder.state.setText("待完成");
                    break;
                case 4:
                    holder.state.setText("待评价");//待评价
                    break;
                case 9:
                    holder.state.setText("已取消");
                    break;
                case 10:
                    holder.state.setText("已作废");
                    break;
            }
            // Only orders whose type is "book_food" get the food block. Every other type string
            // falls to the room/service block.
            if (info.getOrderType().equals("book_food")) {
                holder.dingfang.setVisibility(View.GONE);
                holder.diancai.setVisibility(View.VISIBLE);
                // The pics string is split into URLs and only the first is loaded, and only when
                // the split gave an array and the goods list is not empty.
                String[] picUrls = StringUtil.INSTANCE.convertStrToArray(info.getPics());
                if (picUrls != null && serivcelist.size() > 0) {
                    GlideUtils.INSTANCE.display(context, picUrls[0], holder.imgdiancai, R.drawable.ic_default,
                            R.drawable.ic_default);
                }

                // The dish title is filled in, but the next line hides it.
                holder.caiming.setText(serivcelist.get(0).getGoodsTitle() + "");
                holder.caiming.setVisibility(View.GONE);
                holder.serviceType.setText(serivcelist.get(0).getSpecText() + "");
                holder.sumprice.setText(info.getOrderAmount() + "");
                holder.startTime.setText(info.getAddTime() + "");
                // Str1 and Str2 hold the check-out label and time in the room layout, so they are
                // blanked here. Otherwise a recycled room row would keep showing them. Str3 and
                // Str4 are reused for the arrival label and time.
                holder.Str1.setText("");
                holder.Str2.setText("");
                holder.Str4.setText(info.getInTime() + "");
                holder.Str3.setText("到店时间:");
            } else {
                holder.dingfang.setVisibility(View.VISIBLE);
                holder.diancai.setVisibility(View.GONE);
                GlideUtils.INSTANCE.display(context, serivcelist.get(0).getImgUrl(), holder.img, R.drawable.ic_default,
                        R.drawable.ic_default);
                holder.serviceNmae.setText(serivcelist.get(0).getGoodsTitle() + "");
                holder.serviceType.setText(serivcelist.get(0).getSpecText() + "");
                holder.servicePrice.setText(info.getOrderAmount() + "");
                holder.serviceyuanjia.setText(serivcelist.get(0).getGoodsPrice() + "");
                // The original price is drawn struck through. setFlags replaces all of the paint's
                // flags with these two, so anti-aliasing is switched on again as well.
                holder.serviceyuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // On screens 480 px wide or less, the four time texts shrink to the sp_8
                // dimension. getDimension returns pixels, which is why the unit is
                // COMPLEX_UNIT_PX.
                if (ScreenUtils.INSTANCE.getScreenWidth(context) <= 480) {
                    holder.Str1.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_8));
                    holder.Str2.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_8));
                    holder.Str3.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_8));
                    holder.Str4.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_8));
                }
                holder.Str1.setText("离店时间:");
                holder.Str2.setText(info.getOutTime() + "");
                holder.Str4.setText(info.getInTime() + "");
                holder.Str3.setText("人住时间:");
                holder.sum.setText(serivcelist.get(0).getQuantity() + "");
            }


        }
        // Action codes sent to the listener: 1 pay, 2 cancel, 5 seller name, 3 select, 4 deselect.
        // The listeners are set again on every bind so they capture this row's info and position.
        holder.pay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                morelistener.onAdapterOnclick(info, position, 1);
            }
        });
        holder.cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                morelistener.onAdapterOnclick(info, position, 2);
            }
        });
        holder.name.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                morelistener.onAdapterOnclick(info, position, 5);
            }
        });
        // The check icon is drawn from the select flag of the first goods entry, not from the
        // order.
        if (serivcelist.get(0).isIsselect()) {
            holder.check.setImageResource(R.drawable.icon_check_true);
        } else {
            holder.check.setImageResource(R.drawable.icon_check_false);
        }
        final ViewHolder holder1 = holder;
        // The tap flips the icon at once and reports 3 or 4 from the current flag, but it does not
        // change the flag itself. The next bind redraws from the flag, so the listener has to
        // update it for the new icon to stay.
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!serivcelist.get(0).isIsselect()) {
                    holder1.check.setImageResource(R.drawable.icon_check_true);
                    morelistener.onAdapterOnclick(info, position, 3);
                } else {
                    holder1.check.setImageResource(R.drawable.icon_check_false);
                    morelistener.onAdapterOnclick(info, position, 4);
                }
            }
        });
        return convertView;
    }

    /**
     * Child views cached per inflated row and kept in the row's tag.
     */
    class ViewHolder {
        CustomShapeImageView img;
        TextView name;
        TextView serviceNmae;
        TextView serviceType;
        TextView servicePrice;
        TextView serviceyuanjia;
        TextView serviceSum;
        Button pay;
        Button cancle;
        RelativeLayout select;
        TextView state;
        TextView sum;
        LinearLayout more;
        RelativeLayout dingfang;
        RelativeLayout diancai;
        TextView Str1; //离店时间标签
        TextView Str2; //离店时间
        TextView Str3; //到店时间 or 人住时间标签
        TextView Str4; //到店时间 or 人住时间
        CustomShapeImageView imgdiancai;
        TextView caiming;
        TextView startTime;
        TextView sumprice;
        ImageView check;
    }

    /**
     * A null argument is ignored. Otherwise the items are appended to the backing list and the
     * list is redrawn. The backing list is returned either way.
     */
    @Override
    public List<MyserviceData> addData(List<MyserviceData> mDatas) {
        if (mDatas != null) {
            this.datas.addAll(mDatas);
            notifyDataSetChanged();
        }
        return this.datas;
    }


    /**
     * One callback for every row action; the type argument carries the action codes described
     * above.
     */
    public interface OnServiceChangeListener {
        void onAdapterOnclick(MyserviceData info, int position, int type);

    }
}
