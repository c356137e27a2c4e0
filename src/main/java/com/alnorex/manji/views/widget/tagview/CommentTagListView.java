/*
 * Fills the flow layout with one rounded TextView per Tag. The tag's title is the text, and its
 * checked flag picks the fill colour. Sizes are given in dp and converted to pixels with the
 * screen density.
 */
package com.alnorex.manji.views.widget.tagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 评价标签：每个 Tag 显示为一个圆角小标签，自动换行
 */
public class CommentTagListView extends FlowLayout {

    public CommentTagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTags(List<Tag> tags) {
        // Clears the old tags first, so calling setTags again replaces them instead of appending.
        removeAllViews();
        // Multiplies dp values into pixels. For example, at density 2 the 10 dp side padding
        // becomes 20 px.
        float density = getResources().getDisplayMetrics().density;
        for (Tag tag : tags) {
            TextView tv = new TextView(getContext());
            tv.setText(tag.getTitle());
            tv.setTextColor(Color.parseColor("#666666"));
            tv.setPadding((int) (10 * density), (int) (4 * density), (int) (10 * density), (int) (4 * density));
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(12 * density);
            bg.setColor(Color.parseColor(tag.isChecked() ? "#FFE4E1" : "#F2F2F2"));
            tv.setBackground(bg);
            MarginLayoutParams lp = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the right and bottom margins are set, which spaces tags within a row and rows
            // from each other.
            lp.setMargins(0, 0, (int) (8 * density), (int) (8 * density));
            addView(tv, lp);
        }
    }
}
