/*
 * Fills hotel comment rows for a list view through MyBaseAdapter. Each ArticleComment supplies
 * user name, content, time, a merchant reply with a coloured prefix, and an optional picture. The
 * adapter keeps its own reference to the list it also hands to the base class, and addData appends
 * to that list and redraws.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.MyBaseAdapter;
import com.alnorex.manji.entity.ArticleComment;
import com.kotlin.base.utils.GlideUtils;

import java.util.List;

public class NewHotelPinglunAdapter extends MyBaseAdapter<ArticleComment> {

    /**
     * The base class and this class receive the same list and context, so appends through datas
     * change the list the base class holds.
     */
    public NewHotelPinglunAdapter(List<ArticleComment> list, Context context) {
        super(list, context);
        this.context = context;
        this.datas = list;
    }

    private Context context;
    List<ArticleComment> datas;

    @Override
    public View getView(int position, View converView, ViewGroup parent) {
        ViewHolder holder = null;
        if (converView != null) {
            // holder is still null here, so this branch runs only when the recycled view has no
            // tag. Any tagged view goes to the else branch and is inflated again with a fresh
            // holder.
            if (converView.getTag() == holder) {
                holder = (ViewHolder) converView.getTag();
            } else {
                holder = new ViewHolder();
                converView = LayoutInflater.from(context).inflate(R.layout.item_hotel_pinlun, null);
                holder.avatar = (ImageView) converView.findViewById(R.id.hotel_pinglun_user_image);
                holder.userName = (TextView) converView.findViewById(R.id.hotel_pinglun_username);
                holder.time = (TextView) converView.findViewById(R.id.hotel_pinglun_time);
                holder.content = (TextView) converView.findViewById(R.id.hotel_pinglun_user_comment);
                holder.replyContent = (TextView) converView.findViewById(R.id.hotel_pinglun_seller_comment);
                holder.pics = (ImageView) converView.findViewById(R.id.hotel_pinglun_pics);
                converView.setTag(holder);
            }
        } else {
            holder = new ViewHolder();
            converView = LayoutInflater.from(context).inflate(R.layout.item_hotel_pinlun, null);
            holder.avatar = (ImageView) converView.findViewById(R.id.hotel_pinglun_user_image);
            holder.userName = (TextView) converView.findViewById(R.id.hotel_pinglun_username);
            holder.time = (TextView) converView.findViewById(R.id.hotel_pinglun_time);
            holder.content = (TextView) converView.findViewById(R.id.hotel_pinglun_user_comment);
            holder.replyContent = (TextView) converView.findViewById(R.id.hotel_pinglun_seller_comment);
            holder.pics = (ImageView) converView.findViewById(R.id.hotel_pinglun_pics);
            converView.setTag(holder);
        }
        ArticleComment item = datas.get(position);
        holder.userName.setText(item.getUserName());
        holder.content.setText(item.getContent());

        // The prefix is five characters (four plus the full-width colon), which matches the span
        // end of 5 below, so only the prefix is coloured.
        SpannableStringBuilder style = new SpannableStringBuilder("商家回复：" + item.getReplyContent());
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.liuliliu)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.replyContent.setText(style);

        holder.time.setText(item.getTime());

        // A picture is loaded only when one is present. Otherwise the image view keeps what it
        // already shows.
        if (item.getPics() != null) {
            GlideUtils.INSTANCE.display(context, item.getPics(), holder.pics, R.drawable.ic_default, R.drawable.ic_default);
        }

        return converView;
    }

    @Override
    public List<ArticleComment> addData(final List<ArticleComment> list) {
        if (list != null) {
            datas.addAll(list);
            notifyDataSetChanged();
        }
        return datas;
    }

    class ViewHolder {
        ImageView avatar;
        TextView userName;
        TextView userScore;
        TextView time;
        TextView content;
        TextView replyContent;
        ImageView pics;
    }
}
