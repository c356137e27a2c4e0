/*
 * Lists order goods for a refund choice: each row shows title, spec, prices, quantity and image, a
 * visible checkbox set from the item's isselect flag, and add and reduce buttons shown unless the
 * quantity is exactly 1. Every action goes through OnMoreStateChangeListener with a code and the
 * row's quantity text: 1 checked, 2 unchecked, 3 add, 4 reduce. The adapter changes no quantity
 * itself; addData appends goods to the held list.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.kotlin.base.data.protocol.response.order.OrderGoodsList;
import com.kotlin.base.utils.GlideUtils;

import java.util.List;

public class GoodTuikuanAdapter extends MyBaseAdapter<OrderGoodsList> {

  private Context context;

  List<OrderGoodsList> datas;
  /**
   * Must be set through setonAdapterOnclick before any row action, since every handler calls it
   * without a check.
   */
  OnMoreStateChangeListener morelistener;

  public GoodTuikuanAdapter(List<OrderGoodsList> datas, Context context) {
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

  @Override public View getView(final int position, View view, ViewGroup arg2) {
    final ViewHolder holder;
    if (view != null && view.getTag() == null) {
      holder = (GoodTuikuanAdapter.ViewHolder) view.getTag();
    } else {
      view = LayoutInflater.from(context).inflate(R.layout.listview_item_goods_tuikuan, null);
      holder = new ViewHolder();
      holder.Name = (TextView) view.findViewById(R.id.tv_goodsNmae);
      holder.type = (TextView) view.findViewById(R.id.tv_goosType);
      holder.price = (TextView) view.findViewById(R.id.tv_price);
      holder.goodyuanjia = (TextView) view.findViewById(R.id.tv_yuanjiaprice);
      holder.num = (TextView) view.findViewById(R.id.tv_sum);
      holder.img = (ImageView) view.findViewById(R.id.iv_img);
      holder.check = (CheckBox) view.findViewById(R.id.cb_select);
      // The checkbox is shown here so goods can be picked.
      holder.check.setVisibility(View.VISIBLE);
      holder.showSum = view.findViewById(R.id.ll_sum);
      holder.add = view.findViewById(R.id.bt_add);
      holder.reduce = view.findViewById(R.id.bt_reduce);
      // StrSum and num both look up R.id.tv_sum, so they are one TextView that receives the
      // quantity and then possibly the cached sum.
      holder.StrSum = view.findViewById(R.id.tv_sum);
      view.setTag(holder);
    }
    final OrderGoodsList info = datas.get(position);

    holder.goodyuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

    holder.Name.setText(info.getGoodsTitle());

    holder.goodyuanjia.setText(info.getGoodsPrice() + "");
    // The struck-through field shows getGoodsPrice(). The price field shows getRealPrice().
    holder.price.setText(info.getRealPrice() + "");

    holder.type.setText(info.getSpecText());

    // Concatenated to text because setText with an int would be read as a string resource id.
    holder.num.setText(info.getQuantity() + "");

    GlideUtils.INSTANCE.display(context,info.getImgUrl(),holder.img,R.drawable.ic_default,R.drawable.ic_default);

    // Read after num was set at the line above, so quantityText is the quantity text. For
    // example, a quantity of 3 gives "3". It is captured before StrSum is overwritten with the
    // cached sum.
    final String quantityText = holder.StrSum.getText().toString();

    // Restored before this row's listener is attached, so the restore does not report a toggle for
    // info.
    holder.check.setChecked(info.isIsselect());

    // A quantity of exactly 1 hides the controls and leaves tv_sum at "1"; any other quantity
    // replaces that text with getCachesum(). With quantity 3 and cached sum 2, the row shows 2
    // while every listener call still passes "3".
    if (info.getQuantity() == 1) {
      holder.showSum.setVisibility(View.GONE);
    } else {
      holder.StrSum.setText("" + info.getCachesum());
      holder.showSum.setVisibility(View.VISIBLE);
    }


    holder.check.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
          // Codes 1 and 2 report checking and unchecking, both with quantityText rather than the
          // cached sum on screen.
          morelistener.onAdapterOnclick(info, 1, quantityText);
        } else {
          morelistener.onAdapterOnclick(info, 2, quantityText);
        }
      }
    });

    holder.add.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View arg0) {

        // Code 3 comes from the add button; any new sum shows only after the listener updates the
        // item and the list is redrawn.
        morelistener.onAdapterOnclick(info, 3, quantityText);
      }
    });

    holder.reduce.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View arg0) {

        // Code 4 comes from the reduce button, with the same quantityText.
        morelistener.onAdapterOnclick(info, 4, quantityText);
      }
    });

    return view;

  }

  class ViewHolder {
    ImageView img;
    TextView Name;
    TextView type;
    TextView goodyuanjia;
    TextView price;
    Button add;
    Button reduce;
    TextView StrSum;
    TextView num;
    LinearLayout showSum;
    CheckBox check;
  }

  public interface OnMoreStateChangeListener {
    /**
     * toggle is 1 checked, 2 unchecked, 3 add button, 4 reduce button; str is the quantity text
     * read before the cached sum is written.
     */
    void onAdapterOnclick(OrderGoodsList info, int toggle, String str);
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
