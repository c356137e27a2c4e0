/*
 * Binds a list of ShareModel items to rows of the share_item layout. For each row, convert sets
 * the label from the item's text and the icon from its drawable resource id. The item's id is not
 * used when binding.
 */
package com.quavivel.share.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavivel.share.R;
import com.quavivel.share.entity.ShareModel;

import java.util.List;

public class ShareAdapter extends BaseQuickAdapter<ShareModel, BaseViewHolder> {
    public ShareAdapter( @Nullable List<ShareModel> data) {
        super(R.layout.share_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareModel item) {
        // The label view has the id R.id.wachat for every row, whatever share target the row
        // stands for.
        helper.setText(R.id.wachat,item.getText());
        ImageView imageView = helper.itemView.findViewById(R.id.imageView);
        imageView.setImageResource(item.getResId());

    }
}
