/*
 * Lists platform coupons, each with its minimum spend, expiry date, a limitation remark and a
 * check mark. When the remark runs longer than one line, it collapses to one line and an arrow
 * toggles it open or shut. Tapping a row makes it the only selected coupon, or clears it if it was
 * already selected, by changing the beans in the shared list, then reports the position to the
 * listener. The adapter does not refresh itself, so the caller must notify it for the check marks
 * to redraw.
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

public class PlatformCouponAdapter extends RecyclerView.Adapter<PlatformCouponAdapter.ViewHolder> {
    private List<OrderGoodsSureBeans.CouponListBean> list;
    private VouherOnclick vouherOnclick;
    /**
     * Not used for expand state; each row's expand state follows its own arrow rotation.
     */
    int count = 0 ;

    /**
     * 点击事件
     */
    public interface VouherOnclick {
        void setVouherOnclickListener(int position);
    }

    /**
     * Swaps the list reference without a refresh; the caller must notify the adapter afterwards.
     */
    public void setList(List<OrderGoodsSureBeans.CouponListBean> list) {
        this.list = list;
    }


    public PlatformCouponAdapter(List<OrderGoodsSureBeans.CouponListBean> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dialogsurepay_voucher, viewGroup, false);
        ViewHolder holder = new ViewHolder(inflate);

        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Example: a full amount of 50 shows "满50元可用".
        viewHolder.title.setText("满" + list.get(position).getFullAmount() + "元可用");
        viewHolder.time.setText("有效期至" + list.get(position).getTime());
        viewHolder.remark.setText("" + list.get(position).getLimitation());
        // The remark is reset to unlimited lines and the arrow to 90 before measuring, so a
        // recycled row that was collapsed is measured at its full length.
        viewHolder.remark.setMaxLines(Integer.MAX_VALUE);
        viewHolder.remark.setEllipsize(null);
        viewHolder.detail.setRotation(90);
        // The line count is known only after layout, so the check waits for the pre-draw pass; the
        // listener removes itself so it runs once per bind.
        viewHolder.remark.getViewTreeObserver().addOnPreDrawListener(
              new ViewTreeObserver.OnPreDrawListener() {
                  @Override
                  public boolean onPreDraw() {
                      viewHolder.remark.getViewTreeObserver().removeOnPreDrawListener(this);
                      // A remark of one line or fewer needs no toggle, so the arrow is hidden; a
                      // longer one starts collapsed to one line with an ellipsis.
                      if (viewHolder.remark.getLineCount() <= 1) {
                          viewHolder.detail.setVisibility(View.GONE);
                      } else {
                          viewHolder.detail.setVisibility(View.VISIBLE);
                          viewHolder.remark.setMaxLines(1);
                          viewHolder.remark.setEllipsize(TextUtils.TruncateAt.END);
                      }
                      // Returning false cancels this frame, so the row is first drawn already
                      // collapsed rather than showing the full text for one frame.
                      return false;
                  }
              });

        // The check mark needs both the local select flag and getIsCheck() equal to 1.
        if (list.get(position).isSelect() && list.get(position).getIsCheck() == 1) {
            viewHolder.selete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selete.setVisibility(View.GONE);
        }

        viewHolder.detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A collapsed row expands with the arrow rotated 270; an expanded row collapses to
                // one line with the arrow at 90.
                if (viewHolder.detail.getRotation() == 270) {
                    viewHolder.remark.setMaxLines(1);
                    viewHolder.remark.setEllipsize(TextUtils.TruncateAt.END);
                    viewHolder.detail.setRotation(90);
                } else {
                    viewHolder.remark.setMaxLines(Integer.MAX_VALUE);// 解除最大行数限制
                    viewHolder.remark.setEllipsize(null);// 设置结尾显示
                    viewHolder.detail.setRotation(270);
                }
            }
        });

        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example with three coupons and row 1 selected: tapping row 2 clears row 1 and
                // selects row 2, and tapping row 2 again clears all three.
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
                // vouherOnclick is called without a null check, so setVouherOnclick must run
                // before the first tap.
                vouherOnclick.setVouherOnclickListener(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private TextView title, time, remark;
        private ImageView selete, detail;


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
}
