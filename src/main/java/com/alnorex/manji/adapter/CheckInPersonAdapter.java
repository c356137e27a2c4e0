/*
 * Shows one editable name field per check-in entry and reports every edit through
 * OnHasNameCallBack with the row's position; the caller stores the name. Each row gets one
 * TextWatcher, added when the row is first inflated, and the watcher stays with the row when it is
 * recycled. The holder's position field tells that watcher which entry the row currently belongs
 * to.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.alnorex.manji.R;
import com.alnorex.manji.entity.CheckInPersonBean;

import java.util.List;

/**
 * 入住人列表：每间房一行姓名输入框，输入的姓名经回调写回
 */
public class CheckInPersonAdapter extends BaseAdapter {
    private Context context;
    private List<CheckInPersonBean> datas;
    /**
     * May stay null, in which case edits are simply not reported.
     */
    private OnHasNameCallBack callBack;

    public interface OnHasNameCallBack {
        void onSetDataName(int position, String name);
    }

    public CheckInPersonAdapter(Context context, List<CheckInPersonBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setOnHasNameCallBack(OnHasNameCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Swaps in a new list by reference and redraws the rows.
     */
    public void setList(List<CheckInPersonBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_checkin_person, null);
            holder = new ViewHolder();
            holder.name = (EditText) convertView.findViewById(R.id.et_name);
            holder.name.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // 行被复用时按当前绑定的位置写回
                    if (callBack != null && holder.position >= 0) {
                        callBack.onSetDataName(holder.position, s.toString());
                    }
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Setting the position to -1 before setText makes the watcher ignore the text change that
        // binding itself causes. Without it, filling a recycled row would write this entry's name
        // back, possibly under the previous entry's position.
        holder.position = -1;
        holder.name.setText(datas.get(position).getName());
        // Restored only after the text is set, so later typing by the user is reported for this
        // position.
        holder.position = position;
        return convertView;
    }

    class ViewHolder {
        EditText name;
        int position;
    }
}
