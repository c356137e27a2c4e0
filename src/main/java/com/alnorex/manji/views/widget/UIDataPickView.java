/*
 * Shows a list of CommonBean items on a scrolling wheel inside a full-screen popup that slides up
 * from the bottom, and reports the chosen item through OnDataPickListener when OK is tapped.
 * Callers must call setDatasource before showAtBottom, because the popup does not appear while the
 * list is empty, and setSelectedData also needs the list loaded to find an index. An optional mask
 * view given to setmViewMask is made visible on show and hidden again on dismiss. Every dismiss
 * scrolls the wheel back to the first item.
 */
package com.alnorex.manji.views.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.alnorex.manji.R;
import com.alnorex.manji.adapter.DataPickAdapter;
import com.alnorex.manji.entity.CommonBean;
import com.lee.wheel.widge.TosAdapterView;
import com.lee.wheel.widge.WheelTextView;
import com.lee.wheel.widge.WheelView;

import java.util.ArrayList;

/***
 * 选择器
 */
public class UIDataPickView extends PopupWindow implements TosAdapterView.OnItemSelectedListener, View.OnClickListener {

    private Context mContext = null;

    private WheelView mWheelView = null;

    private Button mBtnCancel = null;
    private Button mBtnOk = null;
    private View mViewMask = null;
    private RelativeLayout layout_datapicker;

    private OnDataPickListener onDataPickListener = null;

    public interface OnDataPickListener {
        void onDataPick(CommonBean data);
    }

    public void setOnDataPickListener(OnDataPickListener onDataPickListener) {
        this.onDataPickListener = onDataPickListener;
    }

    /**
     * Backing list for the wheel adapter. It is created once in initComponents and refilled in
     * place by setDatasource, so its indexes match the wheel positions read when OK is tapped.
     */
    private ArrayList<CommonBean> mList = null;

    public UIDataPickView(Context context) {
        super(context);
        initComponents(context);
    }

    /**
     * Enlarges the newly centred item to the 16sp dimension and shrinks its direct neighbours to
     * 14sp. The item's tag is parsed as an int and used as a child index in the parent, so the tag
     * must hold a number. The bounds checks skip the missing neighbour beside the first or last
     * child.
     */
    @Override
    public void onItemSelected(TosAdapterView<?> parent, View itemView, int pos,
                               long id) {
        ((WheelTextView) itemView).setTextSize(0, mContext.getResources().getDimension(R.dimen.sp_16));
        int selected = Integer.parseInt(itemView.getTag().toString());
        int selectedcount = parent.getChildCount();

        if (selected < selectedcount - 1) {
            ((WheelTextView) parent.getChildAt(selected + 1)).setTextSize(0, mContext.getResources().getDimension(R.dimen.sp_14));
        }

        if (selected > 0) {
            ((WheelTextView) parent.getChildAt(selected - 1)).setTextSize(0, mContext.getResources().getDimension(R.dimen.sp_14));
        }
    }

    @Override
    public void onNothingSelected(TosAdapterView<?> parent) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                if (isShowing()) {
                    dismiss();
                }
                break;
            case R.id.btnOk:
                if (isShowing()) {
                    if (onDataPickListener != null) {
                        // The list cannot be empty here, because showAtBottom only shows the popup
                        // when mList has items.
                        onDataPickListener.onDataPick(mList.get(mWheelView.getSelectedItemPosition()));
                    }

                    dismiss();
                }
                break;
        }

    }

    public void setSelectedData(CommonBean data) {
        // Scrolls to the last item whose id matches data's id; searchIndex returns -1 when nothing
        // matches.
        mWheelView.setSelection(searchIndex(data), true);
    }

    public void setDatasource(ArrayList<CommonBean> datasrouce) {
        // Copies the caller's items into mList instead of keeping the caller's list, so later
        // changes to that list do not reach the wheel.
        if (!mList.isEmpty())
            mList.clear();
        mList.addAll(datasrouce);
        if (!mList.isEmpty()) {
            DataPickAdapter dpa = new DataPickAdapter(mContext,
                    mList);

            mWheelView.setAdapter(dpa);
            mWheelView.setSelection(0, true);
            ((WheelTextView) mWheelView.getSelectedView()).setTextSize(0, mContext.getResources().getDimension(R.dimen.sp_16));
            mWheelView.setOnItemSelectedListener(this);
            mWheelView.setUnselectedAlpha(0.5f);
        }
    }

    public void showAtBottom(View parentView) {
        // Does nothing while the list is empty, so OK can always index into mList.
        if (!mList.isEmpty()) {
            showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
            //蒙层弹窗
            if (mViewMask != null && mViewMask.getVisibility() != View.VISIBLE) {
                mViewMask.setVisibility(View.VISIBLE);
            }

        }

    }

    public void setmViewMask(View mViewMask) {
        this.mViewMask = mViewMask;
    }

    private void initComponents(Context context) {
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.layout_datapicker_view, null);
        layout_datapicker = (RelativeLayout) view.findViewById(R.id.layout_datapicker);
        setContentView(view);

        // The popup fills the whole screen so that its background dims everything behind it, and
        // taps on layout_datapicker dismiss it.
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // 0x55000000 is black at about one third opacity (0x55 is 85 of 255).
        setBackgroundDrawable(new ColorDrawable(0x55000000));
        setAnimationStyle(R.style.PopWindow_Style);

        mBtnCancel = (Button) view.findViewById(R.id.btnCancel);
        mBtnCancel.setOnClickListener(this);
        mBtnOk = (Button) view.findViewById(R.id.btnOk);
        mBtnOk.setOnClickListener(this);

        mList = new ArrayList<CommonBean>();

        mWheelView = (WheelView) view.findViewById(R.id.wheelView);
        mWheelView.setScrollCycle(false);
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Resetting here means the next showing starts at position 0 unless
                // setSelectedData is called again.
                mWheelView.setSelection(0, true);
                //蒙层弹窗
                if (mViewMask != null && View.GONE != mViewMask.getVisibility()) {
                    mViewMask.setVisibility(View.GONE);
                }
            }
        });
        layout_datapicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });
    }

    /**
     * Linear scan that keeps overwriting index, so with duplicate ids the last match wins. For
     * example, ids 3, 5, 3 searched for id 3 give 2. It returns -1 for an empty list or when no id
     * matches.
     */
    private int searchIndex(CommonBean data) {
        int index = -1;
        for (int i = 0; i < mList.size(); i++) {
            if (data.getId() == mList.get(i).getId()) {
                index = i;
            }
        }

        return index;
    }

}
