/*
 * Lists the coupons a user can apply at checkout, with at most one selected at a time. Each row
 * shows a title built from the coupon type, an expiry line and a remark. The remark is collapsed
 * to one line with an arrow toggle when its text needs more than one line. Tapping a row updates
 * the select flags on the shared list and then passes the position to VouherOnclick. The adapter
 * does not refresh itself, so the caller has to redraw the rows to move the check mark.
 */
package com.alnorex.manji.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.entity.OrderGoodsSureBeans;

import java.util.List;

public class DialogSurePayVoucherAdapter extends RecyclerView.Adapter<DialogSurePayVoucherAdapter.ViewHolder> {

    private List<OrderGoodsSureBeans.CouponListBean> list;
    private VouherOnclick vouherOnclick;
    int count = 0;

    public void setList(List<OrderGoodsSureBeans.CouponListBean> list) {
        this.list = list;
    }

    public DialogSurePayVoucherAdapter(List<OrderGoodsSureBeans.CouponListBean> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialogsurepay_voucher, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Type 1 is a fixed reduction: fullAmount 100 and derateAmount 10 give "满100元减10元". Any
        // other type shows discountRate as a number of tenths, such as "满100元打9折".
        if (list.get(position).getType() == 1) {
            holder.title.setText("满" + list.get(position).getFullAmount() + "元减" + list.get(position).getDerateAmount() + "元");
        } else {
            holder.title.setText("满" + list.get(position).getFullAmount() + "元打" + list.get(position).getDiscountRate() + "折");
        }
        holder.time.setText("有效期至" + list.get(position).getTime());
        holder.remark.setText("" + list.get(position).getLimitation());
        // The remark is first reset to unlimited lines, so the pre-draw check below counts the
        // full text and not the one line left over from a recycled collapsed row.
        holder.remark.setMaxLines(Integer.MAX_VALUE);
        holder.remark.setEllipsize((TextUtils.TruncateAt) null);
        holder.detail.setRotation(90);
        holder.expanded = false;
        // The check waits until the remark has been laid out, because getLineCount is only
        // meaningful after layout.
        ViewTreeObserver vto = holder.remark.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself so that it runs only once for this bind and does not
                // collapse the remark again after the user expands it.
                holder.remark.getViewTreeObserver().removeOnPreDrawListener(this);
                if (holder.remark.getLineCount() <= 1) {
                    holder.detail.setVisibility(View.GONE);
                } else {
                    holder.detail.setVisibility(View.VISIBLE);
                    holder.remark.setMaxLines(1);
                    holder.remark.setEllipsize(TextUtils.TruncateAt.END);
                }
                // Returning false cancels this draw pass, so the row is drawn again with the arrow
                // and line limit that were just set.
                return false;
            }
        });
        // The check mark comes only from the bean's select flag, so it changes only when the row
        // is bound again.
        if (list.get(position).isSelect()) {
            holder.selete.setVisibility(View.VISIBLE);
        } else {
            holder.selete.setVisibility(View.GONE);
        }
        holder.detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row keeps its own expand state, which is toggled on every tap.
                holder.expanded = !holder.expanded;
                // Collapsed shows one ellipsized line with the arrow at 90 degrees. Expanded shows
                // every line with the arrow turned to 270.
                if (!holder.expanded) {
                    holder.remark.setMaxLines(1);
                    holder.remark.setEllipsize(TextUtils.TruncateAt.END);
                    holder.detail.setRotation(90);
                } else {
                    holder.remark.setMaxLines(Integer.MAX_VALUE);
                    holder.remark.setEllipsize((TextUtils.TruncateAt) null);
                    holder.detail.setRotation(270);
                }
            }
        });
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is single: the tapped coupon flips, so tapping the chosen one again
                // clears it, and every other coupon is cleared. For example, if item 2 is selected
                // and the user taps item 0, the flags become true for 0 and false for all others.
                for (int i = 0; i < list.size(); i++) {
                    if (position == i) {
                        if (list.get(i).isSelect()) {
                            list.get(i).setSelect(false);
                        } else {
                            list.get(i).setSelect(true);
                        }
                    } else {
                        list.get(i).setSelect(false);
                    }
                }
                // The callback runs after the flags are updated, so it can read the new selection
                // from the list. It must be set before any row is tapped.
                vouherOnclick.setVouherOnclickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be created before the coupons are
        // loaded.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title, time, remark;
        private ImageView selete;
        private View view;
        private ImageView detail;
        /**
         * This per-holder flag is reset to false on every bind, so a recycled row always starts
         * collapsed.
         */
        private boolean expanded;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            title = (TextView) itemView.findViewById(R.id.tv_title);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            remark = (TextView) itemView.findViewById(R.id.tv_remark);
            selete = (ImageView) itemView.findViewById(R.id.iv_select);
            detail = (ImageView) itemView.findViewById(R.id.iv_detail);
        }
    }

    public void setVouherOnclick(VouherOnclick vouherOnclick) {
        this.vouherOnclick = vouherOnclick;
    }

    public interface VouherOnclick {
        void setVouherOnclickListener(int pos);
    }
}
