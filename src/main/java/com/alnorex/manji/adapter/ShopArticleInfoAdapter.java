/*
 * Shows a list of articles, each row with its category in square brackets, a title, a summary and
 * an image loaded through GlideUtils. ic_default is used both as the placeholder and on error.
 * addData appends to the list passed to the constructor and redraws.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.ShopArticleInfo;
import com.alnorex.manji.views.RoundOrRectangleImageView;
import com.kotlin.base.utils.GlideUtils;

import java.util.List;

public class ShopArticleInfoAdapter extends MyBaseAdapter<ShopArticleInfo> {
    private Context context;
    List<ShopArticleInfo> datas;

    public ShopArticleInfoAdapter(List<ShopArticleInfo> datas, Context context) {
        super(datas, context);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // holder is still null at this point, so the comparison is true for any view that already
        // has a tag. A recycled row is therefore inflated again.
        if (convertView == null || convertView.getTag() != holder) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_shoparticleinfo, null);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.tv_Category);
            holder.title = convertView.findViewById(R.id.tv_title);
            holder.info = convertView.findViewById(R.id.tv_info);
            holder.ima = convertView.findViewById(R.id.iv_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShopArticleInfo info = datas.get(position);
        // The category is wrapped in brackets, e.g. "News" becomes "[News]".
        holder.name.setText("[" + info.getCategory() + "]");
        holder.title.setText(info.getTitle());
        holder.info.setText(info.getZhaiyao());
        GlideUtils.INSTANCE.display(context, info.getImgUrl(), holder.ima, R.drawable.ic_default,
                R.drawable.ic_default);
        return convertView;
    }

    /**
     * A null argument is ignored. Otherwise the items are appended and the list redrawn, and the
     * backing list is returned.
     */
    @Override
    public List<ShopArticleInfo> addData(List<ShopArticleInfo> mDatas) {
        if (mDatas != null) {
            this.datas.addAll(mDatas);
            notifyDataSetChanged();
        }
        return this.datas;
    }

    class ViewHolder {
        TextView name;
        TextView title;
        TextView info;
        RoundOrRectangleImageView ima;

    }
}
