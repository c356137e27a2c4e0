/*
 * Supplies the rows of a scrolling wheel picker, one centred grey text row per CommonBean, showing
 * that bean's toString() value. Each row is 40 dp tall, converted to pixels once in the
 * constructor. The wheel gets rows through getView, and getItem builds its view the same way.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alnorex.manji.R;
import com.alnorex.manji.entity.CommonBean;
import com.lee.wheel.widge.TosGallery;
import com.lee.wheel.widge.Utils;
import com.lee.wheel.widge.WheelTextView;

import java.util.ArrayList;

public class DataPickAdapter extends BaseAdapter {
    private ArrayList<CommonBean> mData = null;
    private Context               mContext  = null;
    private int mHeight;

    /**
     * The list is kept by reference, so changes to it show up on the next getView call without
     * copying.
     */
    public DataPickAdapter(Context context, ArrayList<CommonBean> data)
    {
        mContext = context;
        mHeight = Utils.dipToPx(mContext, 40);
        mData = data;
    }

    @Override
    public int getCount()
    {
        return mData.size();
    }

    @Override
    public View getItem(int position)
    {
        return getView(position, null, null);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A new WheelTextView is styled only when it is created; a recycled view keeps the colour,
        // size, gravity and height it was given here.
        if (convertView == null) {
            convertView = new WheelTextView(mContext);
            convertView.setLayoutParams(new TosGallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight));
            ((WheelTextView) convertView).setTextColor(0xFF737373);
            ((WheelTextView) convertView).setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.sp_15));
            ((WheelTextView) convertView).setGravity(Gravity.CENTER);
        }

        CommonBean bean = mData.get(position);

        // A null bean leaves the text unchanged, so a recycled row goes on showing its earlier
        // text.
        if (bean != null) {
            ((WheelTextView) convertView).setText(bean.toString());
        }

        return convertView;
    }
}
