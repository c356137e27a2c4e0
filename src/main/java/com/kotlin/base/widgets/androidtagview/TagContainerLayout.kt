/*
 * Flow layout for text tags. onMeasure places children left to right, wraps to a new line when the
 * next tag would overflow, and stores each child's rectangle in childRects; onLayout then applies
 * those rectangles by index. Tags beyond maxLines still exist and count toward lines, but they get
 * an empty rectangle and lay out at zero size. The style setters affect only tags created
 * afterwards, so call them before setTags or addTag. Click callbacks look up the index at click
 * time, so the index stays correct after removals.
 */
package com.kotlin.base.widgets.androidtagview

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * 流式标签容器。颜色与圆角只作用于之后添加的标签；maxLines 为 0 时不限行数，超出的行不显示
 */
class TagContainerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private val spacing = (8 * resources.displayMetrics.density).toInt()
    private var tagBackgroundColor = Color.parseColor("#F2F2F2")
    private var tagTextColor = Color.parseColor("#666666")
    private var tagBorderRadius = 0f
    private var maxLines = 0
    private var lines = 0
    private var onTagClickListener: TagView.OnTagClickListener? = null
    /**
     * Filled in child order by onMeasure and read by index in onLayout, so a measure pass has to
     * come before layout.
     */
    private val childRects = ArrayList<Rect>()

    fun addTag(text: String) {
        val tagView = TagView(context, text, tagBackgroundColor, tagTextColor, tagBorderRadius)
        tagView.setOnClickListener { onTagClickListener?.onTagClick(indexOfChild(tagView), text) }
        tagView.setOnLongClickListener {
            onTagClickListener?.onTagLongClick(indexOfChild(tagView), text)
            // Returning true consumes the long press.
            true
        }
        addView(tagView)
    }

    fun setTags(tags: List<String>?) {
        // Clears first, so a null list leaves the container empty.
        removeAllTags()
        tags?.forEach { addTag(it) }
    }

    fun removeAllTags() = removeAllViews()

    fun setOnTagClickListener(listener: TagView.OnTagClickListener?) {
        onTagClickListener = listener
    }

    fun setTagBackgroundColor(color: Int) {
        tagBackgroundColor = color
    }

    fun setTagTextColor(color: Int) {
        tagTextColor = color
    }

    /**
     * 圆角，单位 dp
     */
    fun setTagBorderRadius(radius: Float) {
        tagBorderRadius = radius
    }

    fun setMaxLines(maxLines: Int) {
        this.maxLines = maxLines
    }

    /**
     * 上次测量时全部标签所占的行数（不受 maxLines 限制）
     */
    fun getLines(): Int = lines

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Children are measured with the container's own specs.
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val maxWidth = width - paddingLeft - paddingRight
        childRects.clear()
        lines = 0
        var x = 0
        var y = paddingTop
        var lineHeight = 0
        var bottom = paddingTop
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // A new line starts for the first child, and whenever a child that isn't first on its
            // line would pass maxWidth. A child wider than maxWidth still takes a line of its own.
            if (lines == 0 || (x > 0 && x + child.measuredWidth > maxWidth)) {
                // Moves y past the previous line's tallest child plus the spacing.
                if (lines > 0) y += lineHeight + spacing
                lines++
                x = 0
                lineHeight = 0
            }
            val shown = maxLines <= 0 || lines <= maxLines
            childRects.add(if (shown) Rect(paddingLeft + x, y, paddingLeft + x + child.measuredWidth, y + child.measuredHeight) else Rect())
            // x includes the spacing after each tag, so the overflow test counts the gap before
            // the next tag but nothing after the last one.
            x += child.measuredWidth + spacing
            lineHeight = Math.max(lineHeight, child.measuredHeight)
            // bottom follows the lowest shown child, and that sets the measured height.
            if (shown) bottom = y + lineHeight
        }
        // Width is always the spec size. Height is the content bottom plus padding, fitted to the
        // height spec by resolveSize.
        setMeasuredDimension(width, resolveSize(bottom + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) {
            // Children with no stored rect, such as ones added after the last measure, are
            // skipped.
            val rect = childRects.getOrNull(i) ?: continue
            getChildAt(i).layout(rect.left, rect.top, rect.right, rect.bottom)
        }
    }
}
