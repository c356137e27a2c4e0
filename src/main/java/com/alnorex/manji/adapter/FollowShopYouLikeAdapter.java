/*
 * Binds recommended wares to RecyclerView rows, each showing a resized image, a title and a
 * two-decimal price prefixed with the ￥ sign. The constructor computes one image height from the
 * screen width, and every Holder applies it to its image when the row is created. setList swaps
 * the data and redraws every row. A tap on a row sends its position to the listener set through
 * setOnItemonclicklistener, so that listener must be set before rows can be tapped.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.entity.product.WareRecommendInfo;
import com.alnorex.manji.utils.ALiYunUtils;
import com.kotlin.base.common.GlideApp;
import com.kotlin.base.utils.ConvertUtilKt;
import com.kotlin.base.utils.StringUtil;

import java.util.List;

/**
 * 关注页面-您可能喜欢的
 */

public class FollowShopYouLikeAdapter extends RecyclerView.Adapter<FollowShopYouLikeAdapter.Holder> {
    Context context;
    List<WareRecommendInfo> list;
    /**
     * Image height in pixels, shared by all holders; 0 means it was never computed, and Holder
     * then leaves the layout height alone.
     */
    int height=0;
    public FollowShopYouLikeAdapter(List<WareRecommendInfo> list, Context context){
        this.list=list;
        this.context=context;
        if(height==0){
            // Half of the screen width after taking 15dp away, truncated to int. For example, on a
            // 1080px screen where dp2px(15f) gives 45, (1080 - 45) / 2 = 517.5 becomes 517.
            int size = (int) ((Resources.getSystem().getDisplayMetrics().widthPixels-ConvertUtilKt.dp2px(15f))/2f);
            height=size;
        }
    }
    public void setList(List<WareRecommendInfo> list, Context context){
        this.list=list;
        this.context=context;
        // The constructor has already filled height, so this branch only runs if that earlier
        // result came out as 0.
        if(height==0){
            int size = (int) ((Resources.getSystem().getDisplayMetrics().widthPixels-ConvertUtilKt.dp2px(15f))/2f);
            height=size;
        }
        notifyDataSetChanged();
    }
    @Override
    public FollowShopYouLikeAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FollowShopYouLikeAdapter.Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_followshopyoulike,parent,false));
    }
    @Override
    public void onBindViewHolder(final FollowShopYouLikeAdapter.Holder holder, final int position) {
        // The Aliyun resize parameters ask for a 300x300 "fill" image, and Glide's override uses
        // the same size; skipMemoryCache keeps these bitmaps out of Glide's memory cache.
        String url = ALiYunUtils.getGeometricZoom(list.get(position).getImg(), "fill", 300, 300);
        //此出处理阿里云图片处理参数有无
        GlideApp.with(context).load(url).override(300,300).skipMemoryCache(true).error(R.drawable.goods_defalut).placeholder(R.drawable.goods_defalut).into( holder.img);
        holder.title.setText(list.get(position).getTitle());
        //￥
        StringUtil.INSTANCE.strSize(19,15,"\u00A5"+ String.format("%.2f", Double.valueOf(list.get(position).getPrice())),holder.price);

        // The anonymous listener captures the position from bind time and forwards it to
        // onItemonclicklistener.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemonclicklistener.Onclick(position);
            }
        });
        // Only even positions show V_xian, e.g. 0, 2 and 4 but not 1 or 3; both branches are
        // needed because recycled holders keep their last visibility.
        if (position%2==0){
            holder.V_xian.setVisibility(View.VISIBLE);
        }else {
            holder.V_xian.setVisibility(View.GONE);
        }
    }
    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows instead of failing.
        int count=0;
        if (list == null) {
            count = 0;
        } else {
            count=list.size();
        }
        return count;
    }
    public class Holder extends RecyclerView.ViewHolder{
        ImageView img;
        TextView title,price;
        View view,V_xian;
        public Holder(View itemView) {
            super(itemView);
            img=itemView.findViewById(R.id.iv_img);
            title=itemView.findViewById(R.id.tv_title);
            price=itemView.findViewById(R.id.tv_price);
            V_xian=itemView.findViewById(R.id.v_xian);
            if (height>0){
                // The cast requires iv_img's parent in item_followshopyoulike to be a
                // LinearLayout.
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) img.getLayoutParams();
                linearParams.height = height;
                img.setLayoutParams(linearParams);
            }
            view=itemView;
        }
    }

    OnItemonclicklistener onItemonclicklistener;
    public void setOnItemonclicklistener(OnItemonclicklistener onItemonclicklistener) {
        this.onItemonclicklistener = onItemonclicklistener;
    }
    public interface OnItemonclicklistener{
        void Onclick(int position);
    }
}
