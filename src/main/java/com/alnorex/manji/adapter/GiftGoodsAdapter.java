/*
 * Lists gift goods the user may pick, up to a limit num given at construction. onBindViewHolder
 * copies the item, the whole list, num and context into each ViewHolder, and the holder's click
 * handler toggles that item's select flag, refusing a new pick once num items are already
 * selected. After each accepted toggle, the textView passed to the constructor is rewritten with
 * the number of selected items across the whole list.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alnorex.manji.R;
import com.alnorex.manji.utils.ALiYunUtils;
import com.kotlin.base.data.protocol.response.goods.Gifts;
import com.kotlin.base.utils.EmptyUtils;
import com.kotlin.base.utils.ToastUtil;

import java.util.List;

public class GiftGoodsAdapter extends RecyclerView.Adapter<GiftGoodsAdapter.ViewHolder> {


    /**
     * Most items that may be selected at once.
     */
    private int num;

    private Context context;

    /**
     * Every ViewHolder holds this same list, so flags set in one holder are seen when another
     * counts the selection.
     */
    public List<Gifts> Datas;


    public GiftGoodsAdapter (Context context,List<Gifts> datas, int num, TextView textView){
        this.Datas=datas;
        this.context=context;
        this.num=num;
        this.textView=textView;

    }




    /**
     * Label supplied by the caller; holders write the selected total into it.
     */
    public TextView textView;


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without a parent, so layout attributes on the root element are not applied.
        View view= LayoutInflater.from(context).inflate(R.layout.gift_item_layout,null);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

            final  Gifts info=Datas.get(position);
            // The holder keeps the bound item and list so its click handler acts on the row it
            // shows now.
            viewHolder.gifts=info;
            viewHolder.datas=Datas;
            viewHolder.num=num;
            viewHolder.context=context;

            if (EmptyUtils.INSTANCE.isNotEmpty(info.getTitle())){
                viewHolder.textName.setText(info.getTitle());
            }else {
                // Clears the title for an empty value so a recycled holder does not keep the
                // previous item's text.
                viewHolder.textName.setText("");
            }
            // Strike-through with anti-aliasing marks the market price as crossed out.
            viewHolder.oldText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            viewHolder.oldText.setText("¥"+info.getMarketPrice());

            String url=ALiYunUtils.getGeometricZoom(info.getImg(),"fill",200,200);

            Glide.with(context).load(url).into(viewHolder.imageView);
            // Visibility is restored from the item's flag on every bind so a recycled holder
            // matches its new item; INVISIBLE keeps the icon's space in the layout.
            if (info.isSelect()){
                viewHolder.selectImg.setVisibility(View.VISIBLE);
            }else {
                viewHolder.selectImg.setVisibility(View.INVISIBLE);
            }




    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (Datas == null){
            return 0;
        }else {
            return Datas.size();
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {



        TextView textName,nowText,oldText;

        ImageView imageView,selectImg;

        RelativeLayout select_layout;

        int num;

        Gifts gifts;

        Context context;

        List<Gifts> datas;

        public ViewHolder(View itemView) {
            super(itemView);
            textName=itemView.findViewById(R.id.tv_name_gifts);
            imageView=itemView.findViewById(R.id.goods_gifts_img);
            nowText=itemView.findViewById(R.id.price_gifts_text_now);
            oldText=itemView.findViewById(R.id.price_gifts_text_old);
            selectImg=itemView.findViewById(R.id.select_gifts_img);
            select_layout=itemView.findViewById(R.id.select_gifts_layout);

            // The icon and its surrounding layout both lead to the same toggle.
            select_layout.setOnClickListener(this);
            selectImg.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.select_gifts_img) {
                selectGifts();
            } else if (id == R.id.select_gifts_layout) {
                selectGifts();
            }
        }

        private void selectGifts(){
            // Deselecting is always allowed; selecting is refused once the count reaches num. With
            // num 2 and two items already selected, a third tap shows the limit toast and returns
            // before the label is updated.
            if (gifts.isSelect()){
                selectImg.setVisibility(View.INVISIBLE);
                gifts.setSelect(false);
            }else {
                if (getSelectNum(datas)>=num){
                    ToastUtil.INSTANCE.toast("最多可选"+num+"件");
                    return;
                }else {
                    selectImg.setVisibility(View.VISIBLE);
                    gifts.setSelect(true);
                }

            }
            // Recounts the whole list instead of keeping a counter, so the label holds even when
            // flags were changed from another row.
            textView.setText("已选择"+getSelectNum(datas)+"件");

        }

        //获取有多少选择的商品
        private int getSelectNum(List<Gifts> datas){
            // A null or empty list gives 0.
            if (datas!=null&&datas.size()!=0){
                int num=0;
                for (int i=0;i<datas.size();i++){
                    if (datas.get(i).isSelect()){
                        num++;
                    }
                }
                return num;
            }else {
                return 0;
            }
        }

    }
}
