/*
 * Lists ordered dishes with name, price, cart count, image and praise percentage, and sends taps
 * on add, reduce and the image to one listener with a number code. The cart count decides whether
 * the reduce button and the count are shown. The adapter never changes counts itself: the listener
 * gets the item and the tapped view and must update the data and refresh the list.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.ShopFoodData;
import com.kotlin.base.utils.GlideUtils;
import com.kotlin.base.widgets.CustomShapeImageView;

import java.util.List;

/**
 * 已点菜品的adapter
 */
public class OrderedDinnerAdapter extends MyBaseAdapter<ShopFoodData> {

    /** 本地上下文对象*/
    private Context context ;

    /** 数据源*/
    List<ShopFoodData> datas ;

    /** 商品监听*/
    OnMoreStateChangeListener morelistener ;
    /**
     *  商品状态监听
     */
    public interface OnMoreStateChangeListener{
        /**
         * number is 1 for the add button, 2 for the reduce button and 3 for a tap on the image.
         */
        void onAdapterOnclick(ShopFoodData shopFoodList , int number , View view);
    }

    public void setonAdapterOnclick(OnMoreStateChangeListener morelistener){
        this.morelistener = morelistener ;
    }

    public OrderedDinnerAdapter(List<ShopFoodData> datas, Context content) {
        super(datas, content);
        this.context = content ;
        this.datas = datas ;
    }

    /**
     * Null input changes nothing and skips the refresh; the returned list is the same one getView
     * reads.
     */
    @Override
    public List<ShopFoodData> addData(List<ShopFoodData> datas) {

        if( datas != null ){
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }

        return this.datas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView ;
        ViewHolder holder ;
        // A new row gets its views looked up once and stored as the tag; a recycled row reuses
        // that holder.
        if( view == null ){
            view = LayoutInflater.from( context ).inflate(R.layout.listview_item_diancai ,null) ;
            holder = new ViewHolder() ;
            holder.name = view.findViewById(R.id.tv_name);
            holder.price = view.findViewById(R.id.tv_price);
            holder.sum = view.findViewById(R.id.tv_sum);
            holder.img = view.findViewById(R.id.iv_img);
            holder.add = (Button) view.findViewById(R.id.bt_add);
            holder.reduce = (Button) view.findViewById(R.id.bt_reduce);
            holder.pingjia = view.findViewById(R.id.tv_pingjia);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag() ;
        }

        final ShopFoodData in = datas.get(position);

        // A count of zero or less hides the reduce button and the count, so an item not yet in the
        // cart shows only the add button.
        if(in.getCarCount()<=0){
            holder.reduce.setVisibility(View.GONE);
            holder.sum.setVisibility(View.GONE);
        }else {
            holder.reduce.setVisibility(View.VISIBLE);
            holder.sum.setVisibility(View.VISIBLE);
        }
        //数据赋值
        holder.name.setText(in.getTitle());
        // Joining with an empty string turns the numbers into text, because an int passed straight
        // to setText would be read as a string resource id.
        holder.price.setText(""+in.getPrice());
        holder.sum.setText(""+in.getCarCount());
        GlideUtils.INSTANCE.display(context, in.getImgUrl(), holder.img, R.drawable.ic_default, R.drawable.ic_default);
        // The praise value gets a percent sign appended, for example 95 becomes "95%".
        holder.pingjia.setText(in.getPraise()+"%");


        /** 点击增加*/
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morelistener.onAdapterOnclick(in , 1 , v );
            }
        });

        /** 点击减少*/
        holder.reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morelistener.onAdapterOnclick(in , 2 , v );
            }
        });

        /** 点击查看图片*/
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morelistener.onAdapterOnclick(in , 3 , v );
            }
        });

        return view;
    }

    /**      内部类充当容器   */
    class ViewHolder{
        TextView name , price , sum ;
        CustomShapeImageView img ;
        Button add , reduce ;
        TextView pingjia;
    }



}
