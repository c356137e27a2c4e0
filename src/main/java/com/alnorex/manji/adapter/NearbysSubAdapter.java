/*
 * Binds a list of ShowShopInfoBean shops into RecyclerView rows built from
 * listview_sub_nearbys_item. Each row shows the name, an optional distance and main business, the
 * picture count, the address and a rounded logo loaded by Glide. A tap can lead out in three ways.
 * The logo opens the shop's pictures through RouteUtils, or shows a toast when there are none. The
 * phone icon reports to AdapterCallBackListener, and the row reports to
 * OnRecycleViewClickListener. Both listeners are called without null checks, so the caller sets
 * them before rows can be tapped.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnorex.manji.R;
import com.alnorex.manji.entity.ShowShopInfoBean;
import com.alnorex.manji.ui.listener.OnRecycleViewClickListener;
import com.kotlin.base.common.GlideApp;
import com.kotlin.base.utils.RouteUtils;
import com.kotlin.base.utils.ToastUtil;
import com.kotlin.base.widgets.CornersTransform;

import java.util.List;

public class NearbysSubAdapter extends RecyclerView.Adapter<NearbysSubAdapter.ViewHolder> {

    private OnRecycleViewClickListener  listener;
    private AdapterCallBackListener callBackListener;
    /**
     * Public and shared by reference with the caller. A null list gives zero rows in getItemCount.
     */
    public List<ShowShopInfoBean> datas = null;
    private Context mContext;

    public NearbysSubAdapter(Context context, List<ShowShopInfoBean> datas) {
        this.datas = datas;
        mContext = context;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener listener) {
        this.listener = listener;
    }

    public void setAdapterCallBackListener(AdapterCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listview_sub_nearbys_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        final ShowShopInfoBean info = datas.get(position);

        viewHolder.name.setText(info.getName());
        // A null or empty distance makes the view INVISIBLE, which keeps its space in the layout.
        // An empty main business below uses GONE, which collapses it.
        if (TextUtils.isEmpty(info.getDistance())) {
            viewHolder.ivDistance.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.ivDistance.setText("距离：" + info.getDistance());
            viewHolder.ivDistance.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(info.getMainBusiness())) {
            viewHolder.tvMainBusiness.setVisibility(View.GONE);
        } else {
            viewHolder.tvMainBusiness.setText(info.getMainBusiness());
            viewHolder.tvMainBusiness.setVisibility(View.VISIBLE);
        }
        // The picture count is the size of getPics() followed by "张", so three pictures read "3张".
        viewHolder.tvImgNumber.setText(info.getPics().size() + "张");
        viewHolder.tvAddress.setText(info.getAddress());


        // Glide loads the logo URL as given, center-crops it, rounds its corners and caches it
        // with DiskCacheStrategy.ALL. It shows image_loading while loading and ic_default if the
        // load fails.
        GlideApp.with(mContext).
                load(info.getLogo()).
                centerCrop().
                diskCacheStrategy(DiskCacheStrategy.ALL).
                transform(new CornersTransform(mContext, 5)).
                error(R.drawable.ic_default).
                placeholder(R.drawable.image_loading).
                into(viewHolder.img);

        viewHolder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With at least one picture, the big-image viewer opens at index 0 with the full
                // picture list. An empty list shows a toast instead.
                if (info.getPics().size() >= 1) {
                    RouteUtils.INSTANCE.lookBigImages(0, info.getPics());
                } else {
                    ToastUtil.INSTANCE.toast("暂无更多图片");
                }
            }
        });

        // The phone icon is shown only when a mobile number is present, but its click listener is
        // attached either way.
        if (TextUtils.isEmpty(info.getMobile())) {
            viewHolder.ivPhone.setVisibility(View.GONE);
        } else {
            viewHolder.ivPhone.setVisibility(View.VISIBLE);
        }
        viewHolder.ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends subType 0 for a phone tap, together with the position captured at bind
                // time.
                callBackListener.OnAdapterCallBackListener(0, position);
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the tapped row view and its bind-time position to the row listener.
                listener.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (datas != null) {
            return datas.size();
        } else {
            return 0;
        }
    }

    /**
     * 刷新数据
     */
    public void setList(List<ShowShopInfoBean> list) {
        // A null list is ignored and the old data stays. The adapter is not notified here, so the
        // caller must refresh it.
        if (list != null) {
            this.datas = list;
        }
    }

    /**
     * Looks up each child view once per inflated row, so binds reuse the references instead of
     * searching the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView img;
        TextView tvImgNumber;
        TextView ivDistance;
        TextView tvMainBusiness;
        TextView tvAddress;
        ImageView ivPhone;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            img = itemView.findViewById(R.id.iv_img);
            tvImgNumber = itemView.findViewById(R.id.tv_img_number);
            ivDistance = itemView.findViewById(R.id.iv_distance);
            tvMainBusiness = itemView.findViewById(R.id.tv_main_business);
            tvAddress = itemView.findViewById(R.id.tv_address);
            ivPhone = itemView.findViewById(R.id.iv_phone);
        }

    }

    /**
     * Callback for actions on controls inside a row, apart from the row tap itself. subType says
     * which control fired and pos is the row position.
     */
    public interface AdapterCallBackListener {
        void OnAdapterCallBackListener(int subType, int pos);
    }
}
