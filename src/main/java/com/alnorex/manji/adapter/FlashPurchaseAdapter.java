/*
 * Shows flash-sale wares in a RecyclerView. Each row loads a resized, rounded image through Glide,
 * then shows the title, the current price, the struck-through market price, a subtitle and the
 * stock left. It also picks which action views to show from the stock, the activity state and the
 * remind flag. Row taps go to the OnRecycleViewClickListener; remind and cancel-remind taps go to
 * the OnRemindClickListener with the ware ID and position. Each listener is null-checked before
 * use, so either may be left unset. The list is held by reference, so a caller that changes it
 * must notify the adapter.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnorex.manji.R;
import com.alnorex.manji.entity.WareInfo;
import com.alnorex.manji.ui.listener.OnRecycleViewClickListener;
import com.alnorex.manji.utils.ALiYunUtils;
import com.kotlin.base.common.GlideApp;
import com.kotlin.base.utils.EmptyUtils;
import com.kotlin.base.utils.XLog;
import com.kotlin.base.widgets.CornersTransform;

import java.util.List;

public class FlashPurchaseAdapter extends RecyclerView.Adapter<FlashPurchaseAdapter.ViewHolder>  {

    Context context;
    List<WareInfo> data;
    private OnRecycleViewClickListener listener;
    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) { this.listener = listener; }

    public FlashPurchaseAdapter(Context context, List<WareInfo> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public FlashPurchaseAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_flash_purchase, null);
        return new FlashPurchaseAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FlashPurchaseAdapter.ViewHolder viewHolder, final int i) {

        // Asks ALiYunUtils for a URL of the image sized 200 by 200 in "fill" mode. Glide then
        // center-crops it, applies CornersTransform with argument 1, caches it on disk, and shows
        // the loading drawable while it loads and the default drawable if the load fails.
        String ImageUrl = ALiYunUtils.getGeometricZoom(data.get(i).getImg(), "fill", 200, 200);
        GlideApp.with(context)
                .load(ImageUrl)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CornersTransform(context, 1))//圆角大小
                .error(R.drawable.ic_default) // 加载错误图
                .placeholder(R.drawable.image_loading) // 占位图
                .into(viewHolder.ivImage);

        // When the title is empty, this bind leaves the title view as it was.
        if (EmptyUtils.INSTANCE.isNotEmpty(data.get(i).getTitle())) {

            // Wares with isGlobal equal to 1 get a label image in front of the title; any other
            // value shows the plain title.
            if (data.get(i).getIsGlobal() == 1) {
                //创建一个 SpannableString对象
                String flag = "[flag]";
                // Example: the title "Tea" becomes "[flag] Tea". The span covers characters 0 to
                // 6, the length of "[flag]", so the label drawable is drawn in place of those six
                // characters and the space separates it from the title. The third ImageSpan
                // argument, 1, is the baseline alignment constant.
                SpannableString titleBuilder = new SpannableString(flag + " " + data.get(i).getTitle());
                //用ImageSpan把文字标志要表示的图片名放入SpannableString对象中
                ImageSpan titleImageSpan = new ImageSpan(context, R.drawable.global_purchase_submit_order_label, 1);
                //括号内参数依次为：SpannableString对象，ImageSpan对象，起始位置，结束位置，标志
                //我们在上面放置了一个图片名为flag，所以结束位置+flag.length()
                titleBuilder.setSpan(titleImageSpan, 0, flag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                //将SpannableString对象赋值给TextView
                viewHolder.tvTitle.setText(titleBuilder);
            } else {
                viewHolder.tvTitle.setText(data.get(i).getTitle());
            }
        }
        if (EmptyUtils.INSTANCE.isNotEmpty(data.get(i).getPrice())) {
            // The price string is shown as given, after a yen sign, with no number formatting.
            viewHolder.tvNewPrices.setText("¥"+data.get(i).getPrice());
        }
        if (EmptyUtils.INSTANCE.isNotEmpty(data.get(i).getMarketPrice())) {
            viewHolder.tvOldPrices.setText("¥"+data.get(i).getMarketPrice());
            // The strike-through marks the market price as the old price next to the current one.
            viewHolder.tvOldPrices.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // In stock: the sold-out image and tvLook are hidden and the stock count is shown. The
        // action views depend on the state text. "闪购中" shows only tvClick. Any other non-empty
        // state hides tvClick and shows tvRemind when isRemind is 0, or tvCancelRemind otherwise.
        // An empty state leaves the three action views as an earlier bind set them.
        if (data.get(i).getStock() > 0) {
            viewHolder.ivImageEnd.setVisibility(View.GONE);
            viewHolder.tvSurplus.setVisibility(View.VISIBLE);
            viewHolder.tvLook.setVisibility(View.GONE);
            XLog.i("state-----","" + data.get(i).getActState());
            if (EmptyUtils.INSTANCE.isNotEmpty(data.get(i).getActState())) {
                if (data.get(i).getActState().equals("闪购中")) {
                    viewHolder.tvClick.setVisibility(View.VISIBLE);
                    viewHolder.tvRemind.setVisibility(View.GONE);
                    viewHolder.tvCancelRemind.setVisibility(View.GONE);
                }else {
                    if (data.get(i).getIsRemind() == 0) {
                        viewHolder.tvRemind.setVisibility(View.VISIBLE);
                        viewHolder.tvCancelRemind.setVisibility(View.GONE);
                    }else {
                        viewHolder.tvRemind.setVisibility(View.GONE);
                        viewHolder.tvCancelRemind.setVisibility(View.VISIBLE);
                    }
                    viewHolder.tvClick.setVisibility(View.GONE);
                }
            }
            // Example: a stock of 3 gives "仅剩3件".
            viewHolder.tvSurplus.setText("仅剩" + data.get(i).getStock() + "件");
        } else {
            // Stock of 0 or less: the sold-out image and tvLook are shown and all three action
            // views are hidden. tvSurplus is made INVISIBLE, not GONE, so it keeps its space in
            // the layout.
            viewHolder.tvRemind.setVisibility(View.GONE);
            viewHolder.tvLook.setVisibility(View.VISIBLE);
            viewHolder.tvClick.setVisibility(View.GONE);
            viewHolder.tvSurplus.setVisibility(View.INVISIBLE);
            viewHolder.ivImageEnd.setVisibility(View.VISIBLE);
            viewHolder.tvCancelRemind.setVisibility(View.GONE);
        }
        // The subtitle view collapses entirely when there is no subtitle.
        if (EmptyUtils.INSTANCE.isNotEmpty(data.get(i).getArticleSubTitle())) {
            viewHolder.tvExplain.setText(data.get(i).getArticleSubTitle());
            viewHolder.tvExplain.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tvExplain.setVisibility(View.GONE);
        }
        // The view with id view is hidden only on the last row. Example: with 5 items it is hidden
        // at index 4 and shown at indices 0 to 3.
        if (i == data.size() - 1) {
            viewHolder.view1.setVisibility(View.GONE);
        }else {
            viewHolder.view1.setVisibility(View.VISIBLE);
        }
        // Click handlers are created on every bind and capture the bound index i. A later tap
        // reads the ware from data at that index, so the list must not shrink without a refresh.
        viewHolder.tvRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onRemind(data.get(i).getID(), i);
                }
            }
        });
        viewHolder.tvCancelRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onCancelRemind(data.get(i).getID(), i);
                }
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, i);
                }
            }
        });
    }



    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }


    /**
     * Looks up every row view once when the row is inflated, so binds only set values and
     * visibility.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        View view1;
        ImageView ivImage;
        ImageView ivImageEnd;
        TextView tvTitle;
        TextView tvExplain;
        TextView tvNewPrices;
        TextView tvOldPrices;
        TextView tvSurplus;
        TextView tvClick;
        TextView tvLook;
        TextView tvRemind;
        TextView tvCancelRemind;

        public ViewHolder(@NonNull View view) {
            super(view);
            view1 = view.findViewById(R.id.view);
            ivImage = view.findViewById(R.id.iv_image);
            ivImageEnd = view.findViewById(R.id.iv_image_end);
            tvTitle = view.findViewById(R.id.tv_title);
            tvExplain = view.findViewById(R.id.tv_explain);
            tvNewPrices = view.findViewById(R.id.tv_new_prices);
            tvOldPrices = view.findViewById(R.id.tv_old_prices);
            tvSurplus = view.findViewById(R.id.tv_surplus);
            tvClick = view.findViewById(R.id.tv_click);
            tvLook = view.findViewById(R.id.tv_look);
            tvRemind = view.findViewById(R.id.tvRemind);
            tvCancelRemind = view.findViewById(R.id.tvCancelRemind);
        }
    }

    /**
     * 提醒点击回调
     */
    private OnRemindClickListener clickListener;

    /**
     * Stores a single listener and replaces any earlier one.
     */
    public void addOnRemindClickListener(OnRemindClickListener listener) {
        clickListener = listener;
    }

    /**
     * onRemind fires from tvRemind and onCancelRemind from tvCancelRemind, each with the row
     * item's getID() and its index.
     */
    public interface OnRemindClickListener {
        void onRemind(long WareId, int position);
        void onCancelRemind(long WareId, int position);
    }
}
