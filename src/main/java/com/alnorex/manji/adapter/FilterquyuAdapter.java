/*
 * Shows the area filter as a list of groups, each with an optional heading over a nested grid of
 * options drawn by FilterquYuSelectAdapter. Selection is single across the whole filter. A tap
 * clears every option in every group through clean(), sets the tapped option, reports it to the
 * QuyuSelectListener and refreshes the outer list, which rebuilds every inner grid. Each group
 * bind first calls decide() to see whether any option outside group 0 is selected. If it is, the
 * first option of group 0 is cleared, provided its title is "全国"; if not, that option is selected.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseCommAdapter;
import com.alnorex.manji.base.BaseViewHolder;
import com.alnorex.manji.entity.WareScreenInfo;
import com.alnorex.manji.views.MyGridView;

import java.util.List;

public class FilterquyuAdapter extends BaseCommAdapter<WareScreenInfo.DatasBean.SendAreaListBean> {


    private List<WareScreenInfo.DatasBean.SendAreaListBean> data;

    private Context context;

    public FilterquyuAdapter(List<WareScreenInfo.DatasBean.SendAreaListBean> data, Context context) {
        super(data);
        this.data = data;
        this.context=context;
    }

    @Override
    protected void setUI(BaseViewHolder holder, int position, Context context) {


        WareScreenInfo.DatasBean.SendAreaListBean bean = getItem(position);
        TextView title = holder.getItemView(R.id.title);
        // A null or empty heading hides the title row, so the group shows only its grid.
        if (bean.getTitle()!=null&&(!bean.getTitle().equals(""))){
            title.setText(bean.getTitle());
            title.setVisibility(View.VISIBLE);
        }else{
            title.setVisibility(View.GONE);
        }


        MyGridView gridview_quyu = holder.getItemView(R.id.gridview_quyu);

        boolean decide = decide();

        // Example: after the user taps an option in group 1, decide() is true and the "全国" entry
        // of group 0 is cleared. After a tap on "全国" itself, clean() leaves nothing selected
        // outside group 0, so decide() is false and the entry stays selected. These lines need a
        // non-empty data list whose group 0 has at least one option.
        if (decide&&data.get(0).getContentList().get(0).getTitle().equals("全国")){
            data.get(0).getContentList().get(0).setSelect(false);
        }

        if (!decide&&data.get(0).getContentList().get(0).getTitle().equals("全国")){
            data.get(0).getContentList().get(0).setSelect(true);
        }

        // A new inner adapter is built on every bind over this group's own option list, so the
        // grid always reflects the flags that clean() and the last tap left.
        FilterquYuSelectAdapter filterquYuSelectAdapter = new FilterquYuSelectAdapter(data.get(position).getContentList(), context);
        gridview_quyu.setAdapter(filterquYuSelectAdapter);

        gridview_quyu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int posi, long id) {
                //点击item的时候先让其余item取消选择
                clean();
                //再设置当前item的选择状态
                data.get(position).getContentList().get(posi).setSelect(true);

                // The listener gets the tapped bean after its flag is set, and it is called
                // without a null check, so setQuyuSelectListener must run before the first tap.
                lisetener.quyuOnClick(data.get(position).getContentList().get(posi));

                //当筛选条件改变重新刷新界面
                notifyDataSetChanged();

            }
        });



    }

    @Override
    protected int getLayoutId() {
        return R.layout.popupwindow_quyu_filter;
    }




    /**
     * Skips group 0 and returns true at the first selected option in any later group. With one
     * group, or with nothing selected, it returns false. It reads each later group's option list
     * directly, so those lists must be non-null.
     */
    public boolean decide(){
        for (int i=0;i<data.size();i++){
            if (i!=0) {
                for (int a=0;a<data.get(i).getContentList().size();a++){
                    if (data.get(i).getContentList().get(a).isSelect()){

                        return true;
                    }
                }
            }
        }
        return false;
    }


    public void setQuyuSelectListener(FilterquyuAdapter.QuyuSelectListener lisetener){
        this.lisetener=lisetener;
    }

    private QuyuSelectListener lisetener;

    public interface QuyuSelectListener{
        void quyuOnClick(WareScreenInfo.DatasBean.SendAreaListBean.ContentListBean dataBean);
    }


    /**
     * Clears the select flag on every option of every group and skips groups whose option list is
     * null or empty. It does not refresh, so the caller must notify the adapter afterwards.
     */
    public void clean(){
        for (int position=0;position<data.size();position++){
            if (data.get(position).getContentList()==null||data.get(position).getContentList().size()<1){
            }else{
                for (int i=0;i<data.get(position).getContentList().size();i++){
                    data.get(position).getContentList().get(i).setSelect(false);
                }
            }
        }
    }
}
