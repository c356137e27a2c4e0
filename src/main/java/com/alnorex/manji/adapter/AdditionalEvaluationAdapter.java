/*
 * Shows ordered goods, each with an image and a radio group for a good, middle or poor rating. The
 * button that matches the item's comment value of 1, 2 or 3 is checked in advance. When the user
 * changes the checked button, the listener set through setonAdapterOnclick receives the item and
 * the matching 1, 2 or 3. The three radio buttons are kept in adapter fields that are assigned
 * whenever a row view is inflated. The image and the group are kept per row in a ViewHolder.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.views.RoundOrRectangleImageView;
import com.kotlin.base.data.protocol.response.order.OrderGoodsList;
import com.kotlin.base.utils.GlideUtils;

import java.util.List;

/**
 * Description:主要商品评论添加
 */
public class AdditionalEvaluationAdapter extends MyBaseAdapter<OrderGoodsList> {
    private Context context;
    List<OrderGoodsList> datas;
    /**
     * Assigned from the most recently inflated row. Both the pre-check switch and the check
     * handler read these fields rather than the holder.
     */
    RadioButton good, middle, poor;
    OnMoreStateChangeListener morelistener;


    public AdditionalEvaluationAdapter(List<OrderGoodsList> datas, Context context) {
        super(datas, context);
        this.context = context;
        this.datas = datas;
    }

    public void setonAdapterOnclick(OnMoreStateChangeListener listener) {
        this.morelistener = listener;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null && convertView.getTag() == holder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_additionalevaluation, null);
            holder = new ViewHolder();
            holder.img = (RoundOrRectangleImageView) convertView.findViewById(R.id.iv_img);
            holder.rb = (RadioGroup) convertView.findViewById(R.id.rb_radio);
            good = (RadioButton) convertView.findViewById(R.id.rb_good);
            middle = (RadioButton) convertView.findViewById(R.id.rb_middle);
            poor = (RadioButton) convertView.findViewById(R.id.rb_poor);
            convertView.setTag(holder);
        }
        final OrderGoodsList in = datas.get(position);
        int comment = in.getComment();
        // A comment value outside 1 to 3 leaves the checked state unchanged.
        switch (comment) {
            case 1:
                good.setChecked(true);
                break;
            case 2:
                middle.setChecked(true);
                break;
            case 3:
                poor.setChecked(true);
                break;
        }
        // The listener is replaced on each bind so that it captures this row's item. It maps the
        // checked id back to 1, 2 or 3 by comparing it with the ids of the good, middle and poor
        // buttons.
        holder.rb.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (good.getId() == checkedId) {
                    morelistener.onRadioButtomOnclick(in, 1);

                } else if (middle.getId() == checkedId) {
                    morelistener.onRadioButtomOnclick(in, 2);

                } else if (poor.getId() == checkedId) {
                    morelistener.onRadioButtomOnclick(in, 3);

                }
            }
        });
        GlideUtils.INSTANCE.display(context, in.getImgUrl(), holder.img,
                R.drawable.ic_default, R.drawable.ic_default);

        return convertView;
    }

    /**
     * Appends to the held list and redraws. Null input is ignored, and the list is returned.
     */
    @Override
    public List<OrderGoodsList> addData(List<OrderGoodsList> datas) {
        if (datas != null) {
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
        return this.datas;
    }


    class ViewHolder {
        RoundOrRectangleImageView img;
        RadioGroup rb;
    }

    /**
     * The state argument is 1 for good, 2 for middle and 3 for poor, matching the comment values
     * used to pre-check the buttons.
     */
    public interface OnMoreStateChangeListener {
        void onRadioButtomOnclick(OrderGoodsList bian, int state);
    }
}
