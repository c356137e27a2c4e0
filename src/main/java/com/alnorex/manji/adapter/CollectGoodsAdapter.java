/*
 * Shows collected goods in a RecyclerView with an image, title, price, optional price-drop note,
 * tags and an invalid marker, in one of two modes held in type. In mode 0 a row tap or long press
 * is passed to the ItemClickListener by position. In mode 1 a tap toggles the item's select flag,
 * reports it, and then reports when every item or no item is selected. The select flags live on
 * the data items themselves, so setType clears them all before redrawing.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnorex.manji.R;
import com.alnorex.manji.logic.collect.entity.CollectGoods;
import com.alnorex.manji.utils.ALiYunUtils;
import com.kotlin.base.common.GlideApp;
import com.kotlin.base.utils.EmptyUtils;
import com.kotlin.base.utils.StringUtil;
import com.kotlin.base.widgets.CornersTransform;

import java.util.List;

public class CollectGoodsAdapter extends RecyclerView.Adapter<CollectGoodsAdapter.ViewHolder>{
    /**
     * Held by reference as given to the constructor, so selection flags written here are seen by
     * whoever else holds the same list.
     */
    List<CollectGoods.DataBean> datas;
    Context context;
    /**
     * 0 hides the checkboxes and routes taps to onItemClick and onItemLongClick; 1 shows them and
     * makes a tap toggle selection.
     */
    int type;//普通模式 和 编辑模式
    public CollectGoodsAdapter(List<CollectGoods.DataBean> datas, int type){
        this.datas = datas;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent on each creation and reused by onBindViewHolder for
        // Glide and for inflating tag views.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_browsinghistory, null);
        ViewHolder holder = new ViewHolder(view);
        context=parent.getContext();
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CollectGoods.DataBean datasBean = datas.get(position);
        // Requests a 200x200 "fill" variant of the stored image URL from the image helper before
        // loading it.
        String imgUrl= ALiYunUtils.getGeometricZoom(datasBean.getImg(),"fill",200,200);
        GlideApp.with(context)
                .load(imgUrl)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CornersTransform(context, 5))
                .error(R.drawable.ic_default)
                .placeholder(R.drawable.image_loading)
                .into(holder.image);
        if (type == 0){
            holder.cbSelect.setVisibility(View.GONE);
        }else {
            holder.cbSelect.setVisibility(View.VISIBLE);
        }
        if (datasBean.getIsDelete()==1){//失效
            holder.tvInvalid.setVisibility(View.VISIBLE);
        }else {
            holder.tvInvalid.setVisibility(View.GONE);
        }
        // The last row hides its divider but keeps the divider's space, because it uses INVISIBLE
        // rather than GONE.
        if (position == datas.size() - 1){
            holder.lineView.setVisibility(View.INVISIBLE);
        }else {
            holder.lineView.setVisibility(View.VISIBLE);
        }

        // The checkbox only mirrors the item's flag, and it is set on every bind so a recycled
        // holder never shows a previous item's state.
        if(datasBean.isSelect()){
            holder.cbSelect.setChecked(true);
        }else{
            holder.cbSelect.setChecked(false);
        }
        holder.goodTitle.setText(datasBean.getTitle());
        // The price string is parsed as a double and formatted to two decimals, so "12.5" becomes
        // ¥12.50. A non-numeric price string makes Double.valueOf throw NumberFormatException.
        holder.goodPrice.setText("¥" + String.format("%.2f",Double.valueOf(datasBean.getPrice())));
        // This re-styles the text already in the view, so it must run after the setText above.
        StringUtil.INSTANCE.strSize(19, 15,holder.goodPrice.getText().toString(), holder.goodPrice);
        if (EmptyUtils.INSTANCE.isNotEmpty(datasBean.getLowerPriceMessage())){
            holder.tvDesc.setVisibility(View.VISIBLE);
            holder.tvDesc.setText(datasBean.getLowerPriceMessage());
        }else {
            holder.tvDesc.setVisibility(View.GONE);
        }
        if (datasBean.getLable()!=null&&datasBean.getLable().size()>0){
            // Tag views are cleared before re-adding so a recycled row does not pile up the
            // previous item's tags. An empty tag string still adds a view, with only its text
            // hidden.
            holder.llContainer.removeAllViews();
            holder.llContainer.setVisibility(View.VISIBLE);
            for (int i = 0;i<datasBean.getLable().size();i++){
                View view=View.inflate(context, R.layout.item_tags,null);
                TextView tvTag = view.findViewById(R.id.tv_tags);
                if (EmptyUtils.INSTANCE.isNotEmpty(datasBean.getLable().get(i))){//是空字符串 隐藏
                    tvTag.setText(datasBean.getLable().get(i));
                }else {
                    tvTag.setVisibility(View.GONE);
                }
                holder.llContainer.addView(view);
            }
        }else {
            // With no tags the container is only hidden, and its old children stay until an item
            // with tags clears them.
            holder.llContainer.setVisibility(View.GONE);
        }

        if (type==1){
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(datasBean.isSelect()){
                        datasBean.setSelect(false);
                    }else{
                        datasBean.setSelect(true);
                    }
                    // The listener must be set before any tap in mode 1, because it is called
                    // without a null check. The two scans below run over the whole list after the
                    // toggle: if all items are selected, isAllSelect fires; if none is selected,
                    // isNotSelect fires; a mixed state fires neither. For example, with three
                    // items, selecting the last unselected one fires isAllSelect.
                    itemClickListener.isSelect(position);
                    boolean is = true;
                    for(int i =0;i<datas.size();i++){
                        if(!datas.get(i).isSelect()){
                            is=false;
                        }
                    }
                    if(is){
                        itemClickListener.isAllSelect();
                    }
                    boolean no = true;
                    for(int i =0;i<datas.size();i++){
                        if(datas.get(i).isSelect()){
                            no=false;
                        }
                    }
                    if(no){
                        itemClickListener.isNotSelect();
                    }
                    // Rebinds every row so the toggled checkbox matches the item's new flag.
                    notifyDataSetChanged();
                }
            });
        }else{
            // Returning true consumes the long press, so it does not also fire the click listener
            // below.
            holder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    itemClickListener.onItemLongClick(position);
                    return true;
                }
            });
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        //是否选中
        CheckBox cbSelect;
        //商品名称
        TextView goodTitle;
        //商品图片
        ImageView image;
        //商品价格
        TextView goodPrice;
        //横线
        View lineView;
        //控制选中的监听
        LinearLayout rootView;
        //标签容器
        LinearLayout llContainer;
        //商品失效
        TextView tvInvalid;
        //商品降价说明
        TextView tvDesc;
        public ViewHolder(View itemView) {
            super(itemView);
            cbSelect = (CheckBox) itemView.findViewById(R.id.cb_select);
            goodTitle = (TextView) itemView.findViewById(R.id.good_title);
            image = (ImageView) itemView.findViewById(R.id.image);
            goodPrice = (TextView) itemView.findViewById(R.id.good_price);
            lineView = (View) itemView.findViewById(R.id.line_view);
            rootView = (LinearLayout) itemView.findViewById(R.id.root_view);
            llContainer = itemView.findViewById(R.id.ll_container);
            tvInvalid = itemView.findViewById(R.id.tv_invalid);
            tvDesc = itemView.findViewById(R.id.tv_desc);
        }
    }

    /**
     * Each callback receives the adapter position that was captured when the row was bound.
     */
    public interface ItemClickListener{
        void onItemLongClick(int position);
        void isSelect(int positon);
        void isAllSelect();
        void isNotSelect();
        void onItemClick(int position);//点击对应子项的响应事件
    }


    //提供给外部使用的点击和长按事件的回调
    ItemClickListener itemClickListener;
    public void setOnItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    /**
     * Switching mode clears every selection flag first, so each mode change starts with nothing
     * selected; then all rows are rebound.
     */
    public void setType(int type) {
        this.type = type;
        for (int i=0;i<datas.size();i++){
            datas.get(i).setSelect(false);
        }
        notifyDataSetChanged();
    }
}
