/*
 * Binds MyserviceData orders into rows inflated from listview_item_service_accountpaid, keeping
 * each row's view lookups in a ViewHolder stored as the row's tag. getView maps getType to a
 * status label and shows either the food block or the room block, chosen by whether getOrderType
 * is "book_food". It then wires three click targets to one OnServiceChangeListener with the codes
 * 1, 2 and 3. addData appends to the list the constructor received and asks the list to redraw.
 * The row handlers call the listener without a null check, so setonAdapterOnclick must run before
 * any row can be clicked.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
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

import java.math.BigDecimal;
import java.util.List;

/**
 * 待付款  适配器
 */

public class ServiceAccountPaidAdapter extends MyBaseAdapter<MyserviceData> {
    /**
     * Used for inflating rows, for Glide loads, for the screen-width check and for dimension
     * lookups.
     */
    private Context context;
    /**
     * Holds the same list reference the caller passed in, not a copy; getView reads rows from it
     * by position and addData appends to it.
     */
    List<MyserviceData> datas;

    public ServiceAccountPaidAdapter(List<MyserviceData> datas, Context context) {
        super(datas, context);
        this.context = context;
        this.datas = datas;
    }

    /**
     * Stays null until setonAdapterOnclick is called; every click handler in getView dereferences
     * it directly.
     */
    OnServiceChangeListener morelistener;

    public void setonAdapterOnclick(OnServiceChangeListener morelistener) {
        this.morelistener = morelistener;
    }

    /**
     * Recycled rows keep whatever the previous order set, so each field a row depends on has to be
     * written on every bind, in both the visible and the hidden case.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating with a null parent means the root's layout_ attributes are not applied to
            // the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_service_accountpaid, null);
            holder = new ViewHolder();
            holder.img = (CustomShapeImageView) convertView.findViewById(R.id.iv_img);//商品图片
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);//商家名称
            holder.serviceNmae = (TextView) convertView.findViewById(R.id.tv_goodsNmae);//商品名称
            holder.serviceType = (TextView) convertView.findViewById(R.id.tv_goosType);//商品规格
            holder.servicePrice = (TextView) convertView.findViewById(R.id.tv_price);//商品现价
            holder.serviceyuanjia = (TextView) convertView.findViewById(R.id.tv_yuanjiaprice);//商品原价
            // serviceSum and sum both look up tv_sum, so they are the same TextView; only sum is
            // written below.
            holder.serviceSum = (TextView) convertView.findViewById(R.id.tv_sum);//商品数量
            holder.shouhou = (Button) convertView.findViewById(R.id.bt_complect);//维权
            holder.pingjia = (Button) convertView.findViewById(R.id.bt_delect);//评价
            holder.state = (TextView) convertView.findViewById(R.id.tv_state);//状态
            holder.sum = (TextView) convertView.findViewById(R.id.tv_sum);//共计
            holder.Str1 = (TextView) convertView.findViewById(R.id.tv_yuding);//内容    预定    到店时间
            holder.Str2 = (TextView) convertView.findViewById(R.id.tv_yudingTime);//预定时间 离店时间
            holder.Str3 = (TextView) convertView.findViewById(R.id.tv_eatpeople);//人住时间
            holder.Str4 = (TextView) convertView.findViewById(R.id.tv_eatsum);//人住时间
            holder.imgdiancai = (CustomShapeImageView) convertView.findViewById(R.id.iv_imgdiancai);//商品图片
            holder.caiming = (TextView) convertView.findViewById(R.id.tv_caiming);//菜名
            holder.startTime = (TextView) convertView.findViewById(R.id.tv_startTime);//下单时间
            holder.sumprice = (TextView) convertView.findViewById(R.id.tv_sumprice);//商品总金额
            holder.dingfang = (RelativeLayout) convertView.findViewById(R.id.rl_house);//订房
            holder.diancai = (RelativeLayout) convertView.findViewById(R.id.rl_diancai);//点餐
            holder.more = (LinearLayout) convertView.findViewById(R.id.ll_morehouse);//描述
            // Storing the holder as the tag lets a recycled row skip all of the findViewById calls
            // in this block.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final MyserviceData info = datas.get(position);

        // An isBackStatus of 1 shows the pingjia button and any other value hides it; both
        // branches are needed because a recycled row may still have the button visible.
        if (info.getIsBackStatus() == 1) {
            holder.pingjia.setVisibility(View.VISIBLE);
        } else {
            holder.pingjia.setVisibility(View.GONE);
        }

        // Only element 0 of this list is read below; an empty list makes get(0) throw
        // IndexOutOfBoundsException in either branch.
        List<OrderGoodsList> serivcelist = info.getOrderGoodsList();//添加的所有的商品
        if (info != null) {
            holder.name.setText(info.getSellerName() + "");
            // A type with no case here, such as 5, writes no label, so the row keeps the state
            // text it showed for its previous order.
            switch (info.getType()) {
                case 1:
                    holder.state.setText("待付款");//待付款
                    break;
                case 2:
                    holder.state.setText("待确认");//已付款
                    break;
                case 3:
                    holder.state.setText("待完成");//已发货
                    break;
                case 4:
                    holder.state.setText("待评价");//已收货
                    break;
                case 9:
                    holder.state.setText("已取消");//已取消
                    break;
                case 10:
                    holder.state.setText("已作废");//已作废
                    break;
            }
            // A null order type throws NullPointerException on equals; any value other than
            // "book_food" takes the room branch.
            if (info.getOrderType().equals("book_food")) {
                holder.dingfang.setVisibility(View.GONE);
                holder.diancai.setVisibility(View.VISIBLE);
                // Only the first URL from the converted pics string is loaded, and only when the
                // array is non-null and the goods list has at least one entry.
                String[] picUrls = StringUtil.INSTANCE.convertStrToArray(info.getPics());
                if (picUrls != null && serivcelist.size() > 0) {
                    GlideUtils.INSTANCE.display(context, picUrls[0], holder.imgdiancai, R.drawable.ic_default, R.drawable.ic_default);
                }
                holder.caiming.setText(serivcelist.get(0).getGoodsTitle() + "");
                // The dish name is written and then hidden straight away, so it never shows in
                // this layout.
                holder.caiming.setVisibility(View.GONE);
                holder.serviceType.setText(serivcelist.get(0).getSpecText() + "");
                holder.sumprice.setText(info.getOrderAmount() + "");
                holder.startTime.setText(info.getAddTime() + "");

                holder.Str1.setText("");//离店时间
                holder.Str2.setText("");
                holder.Str4.setText(info.getInTime() + "");//到店时间
                holder.Str3.setText("到店时间:");
            } else {
                holder.dingfang.setVisibility(View.VISIBLE);
                holder.diancai.setVisibility(View.GONE);
                GlideUtils.INSTANCE.display(context, serivcelist.get(0).getImgUrl(), holder.img, R.drawable.ic_default, R.drawable.ic_default);
                holder.serviceNmae.setText(serivcelist.get(0).getGoodsTitle() + "");
                holder.serviceType.setText(serivcelist.get(0).getSpecText() + "");
                holder.servicePrice.setText(info.getOrderAmount() + "");
                BigDecimal originalPrice = new BigDecimal(serivcelist.get(0).getGoodsPrice());
                holder.serviceyuanjia.setText(originalPrice.toString() + "");
                // setFlags replaces every existing paint flag with just strike-through and
                // anti-alias.
                holder.serviceyuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//将原价添加中划线
                // On screens 480 px wide or narrower, the four time views drop to sp_8;
                // getDimension returns pixels, which is why the unit passed is COMPLEX_UNIT_PX.
                if (ScreenUtils.INSTANCE.getScreenWidth(context) <= 480) {
                    holder.Str1.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_8));
                    holder.Str2.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_8));
                    holder.Str3.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_8));
                    holder.Str4.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_8));
                }

                holder.Str1.setText("离店时间:");//离店时间
                holder.Str2.setText(info.getOutTime() + "");
                holder.Str4.setText(info.getInTime() + "");//到店时间
                holder.Str3.setText("人住时间:");//人住时间
                holder.sum.setText(serivcelist.get(0).getQuantity() + "");
            }
        }


        // Handlers are reattached on every bind so that each one captures this row's info rather
        // than an earlier order's. Codes: 1 is shouhou, 2 is pingjia, 3 is the seller name.
        holder.shouhou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morelistener.onAdapterOnclick(info, 1);
            }
        });
        holder.pingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morelistener.onAdapterOnclick(info, 2);
            }
        });
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morelistener.onAdapterOnclick(info, 3);//进入到店铺
            }
        });
        return convertView;
    }

    /**
     * A null argument changes nothing and returns the current list; duplicates are appended as-is,
     * with no check against existing rows.
     */
    @Override
    public List<MyserviceData> addData(List<MyserviceData> mdata) {
        if (mdata != null) {
            this.datas.addAll(mdata);
            notifyDataSetChanged();
        }
        return datas;
    }

    /**
     * type is the fixed code for the clicked control: 1, 2 or 3.
     */
    public interface OnServiceChangeListener {
        void onAdapterOnclick(MyserviceData statuesInfo, int type);
    }

    /**
     * Caches the views of one inflated row so a bind only sets values.
     */
    class ViewHolder {
        CustomShapeImageView img, imgdiancai;
        TextView name, caiming;
        TextView serviceNmae, startTime, sumprice;
        TextView serviceType;
        TextView servicePrice, serviceyuanjia;
        TextView serviceSum;
        LinearLayout more;
        Button shouhou;
        Button pingjia;
        TextView state;
        TextView sum, Str1, Str2, Str3, Str4;
        RelativeLayout dingfang, diancai;
    }


}
