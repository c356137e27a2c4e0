/*
 * Shows the goods of an order in a list: title, spec, quantity, real price, a struck-through goods
 * price and an image. Each row also has a checkbox that is hidden here; its state comes from the
 * item's isselect flag. A change is reported through OnMoreStateChangeListener with 1 for checked
 * and 2 for unchecked, and addData appends more goods to the held list.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.kotlin.base.data.protocol.response.order.OrderGoodsList;
import com.kotlin.base.utils.GlideUtils;

import java.util.List;

/**
 * --------------------------订单详情商品适配器------------------------
 * ----------------------------------------------
 */

public class GoodAdapter extends MyBaseAdapter<OrderGoodsList> {

  private Context context;

  List<OrderGoodsList> datas;
  /**
   * Must be set through setonAdapterOnclick before a checkbox can change, since it is called
   * without a check.
   */
  OnMoreStateChangeListener morelistener;

  public GoodAdapter(List<OrderGoodsList> datas, Context context) {
    super(datas, context);
    this.context = context;
    this.datas = datas;
  }

  public void setonAdapterOnclick(OnMoreStateChangeListener morelistener) {
    this.morelistener = morelistener;
  }

  /**
   * ----------------------适配器开始-----------------------------
   */

  @Override public View getView(int position, View view, ViewGroup arg2) {
    final ViewHolder holder;
    if (view != null && view.getTag() == null) {
      holder = (GoodAdapter.ViewHolder) view.getTag();
    } else {
      view = LayoutInflater.from(context).inflate(R.layout.listview_item_good, null);
      holder = new ViewHolder();
      holder.Name = (TextView) view.findViewById(R.id.tv_goodsNmae);
      holder.type = (TextView) view.findViewById(R.id.tv_goosType);
      holder.price = (TextView) view.findViewById(R.id.tv_price);
      holder.goodyuanjia = (TextView) view.findViewById(R.id.tv_yuanjiaprice);
      holder.num = (TextView) view.findViewById(R.id.tv_sum);
      holder.img = (ImageView) view.findViewById(R.id.iv_img);
      holder.check = (CheckBox) view.findViewById(R.id.cb_select);
      // The checkbox is hidden on every new row, so in this list it only carries state.
      holder.check.setVisibility(View.GONE);
      view.setTag(holder);
    }

    final OrderGoodsList info = datas.get(position);

    // Strike-through with anti-aliasing crosses out getGoodsPrice() next to getRealPrice().
    holder.goodyuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

    holder.Name.setText(info.getGoodsTitle());

    holder.type.setText(info.getSpecText());

    // Numbers are concatenated to text because setText with an int would be read as a string
    // resource id.
    holder.num.setText(info.getQuantity() + "");

    holder.price.setText(info.getRealPrice() + "");
    holder.goodyuanjia.setText(info.getGoodsPrice() + "");

    GlideUtils.INSTANCE.display(context,info.getImgUrl(),holder.img,R.drawable.ic_default,R.drawable.ic_default);

    // The state is restored before this row's listener is attached, so the restore itself does not
    // report a toggle for info.
    holder.check.setChecked(info.isIsselect());

    holder.check.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Reports the item bound to this row, with 1 for checked and 2 for unchecked.
        if (isChecked) {
          morelistener.onAdapterOnclick(info, 1);
        } else {
          morelistener.onAdapterOnclick(info, 2);
        }
      }
    });

    return view;
  }

  public interface OnMoreStateChangeListener {
    /**
     * toggle is 1 for checked and 2 for unchecked.
     */
    void onAdapterOnclick(OrderGoodsList info, int toggle);
  }

  class ViewHolder {
    ImageView img;
    TextView Name;
    TextView type;
    TextView goodyuanjia;
    TextView price;
    TextView num;
    CheckBox check;
  }


  public List<OrderGoodsList> addData(List<OrderGoodsList> datas) {
    if (datas != null) {
      // Appends in place and returns the same list; null adds nothing and skips the redraw.
      this.datas.addAll(datas);
      notifyDataSetChanged();
    }
    return this.datas;
  }
}
