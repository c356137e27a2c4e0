/*
 * Builds a vertical list of sections, each row holding its own nested grid whose column count
 * depends on the section type. Header visibility and titles come from the row's HomeUIData, while
 * the nested UserCenterSecondAdapter gets the HomeData at the same position together with the full
 * layout list, the column count and the position. The layout and data lists run in parallel and
 * are replaced together through setUserLayoutOrData. A click on the right title is forwarded to
 * whichever listener is registered at that moment.
 */
package com.alnorex.manji.logic.main.user.ui.adapter

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.logic.main.user.data.entity.HomeData
import com.alnorex.manji.logic.main.user.data.entity.HomeUIData
import com.alnorex.manji.views.CustomGridLayoutManager
import com.kotlin.base.widgets.DividerItemDecoration

@Deprecated("")
class UserCenterFirstAdapter(
    var userData: List<HomeData>?,
    var userLayout: List<HomeUIData>?
) : BaseQuickAdapter<HomeUIData, BaseViewHolder>(R.layout.user_item_first_user_center, userLayout) {

    private var clickListener: FirstItemOnClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: HomeUIData?) {

        if (item?.sectionShowHeader == 1) {
            helper?.getView<LinearLayout>(R.id.llHead).takeIf { it != null }?.visibility = View.VISIBLE

            helper?.getView<TextView>(R.id.tvRightTitle).takeIf { it != null }?.visibility = View.VISIBLE

            helper?.setText(R.id.tvLeftTitle, item.sectionTitle)?.setText(R.id.tvRightTitle, item.sectionActionTitle)

        } else {

            helper?.getView<LinearLayout>(R.id.llHead).takeIf { it != null }?.visibility = View.GONE

            helper?.getView<TextView>(R.id.tvRightTitle).takeIf { it != null }?.visibility = View.GONE

        }
        val mTopView: LinearLayout? = helper?.getView<LinearLayout>(R.id.mTopView)

        // Section type picks the column count and top view visibility: 1 gives 5 columns shown, 3
        // gives 5 hidden, 4 gives 2 shown, 5 gives 3 hidden, and any other type gives 3 columns
        // while leaving the top view as a recycled row had it.
        val result = when (item?.sectionType) {
            1 -> {
                mTopView?.visibility = View.VISIBLE

                5
            }
            3 -> {
                mTopView?.visibility = View.GONE

                5
            }
            4 -> {
                mTopView?.visibility = View.VISIBLE

                2
            }
            5 -> {
                mTopView?.visibility = View.GONE

                3
            }
            else -> 3
        }
        // A new layout manager and a new nested adapter are created on every bind, so a recycled
        // row never keeps the previous section's column count.
        val args = CustomGridLayoutManager(mContext, result)
        if (result == 2 && helper?.getView<RecyclerView>(R.id.mRvLayout)?.itemDecorationCount == 0) {

            // Divider lines are only added for the two column layout, and only once, so a recycled
            // row bound again keeps a single set.
            helper?.getView<RecyclerView>(R.id.mRvLayout).takeIf { it != null }?.addItemDecoration(
                DividerItemDecoration(
                    1,
                    1,
                    Color.LTGRAY
                )
            )
        }

        args.setScrollEnabled(false)

        val mRvLayout: RecyclerView? = helper?.getView(R.id.mRvLayout)

        mRvLayout.takeIf { it != null }?.layoutManager = args

        // userData is indexed by this row's position, so it must hold at least as many entries as
        // userLayout; a null or shorter list throws here.
        val adapter =
            UserCenterSecondAdapter(
                userData!!.get(
                    helper!!.position
                ),
                userLayout, result, helper!!.position
            )

        mRvLayout.takeIf { it != null }?.adapter = adapter

        // The listener is read at click time rather than at bind time, so one registered after
        // binding still receives the click.
        helper.getView<TextView>(R.id.tvRightTitle).takeIf { it != null }?.setOnClickListener {
            clickListener?.onHeadViewOnclick(helper.position)
        }
    }
    fun addFirstItemOnClickListener(clickListener: FirstItemOnClickListener) {

        this.clickListener = clickListener
    }


    interface FirstItemOnClickListener {
        fun onOptionOnclick(position1: Int, position2: Int, title: String)

        fun onLogisticsOnClick(position1: Int, position2: Int)

        fun onHeadViewOnclick(pos: Int)
    }

    /**
     * Both lists are swapped before setNewData so that rebinding rows index the new userData
     * instead of the old one.
     */
    fun setUserLayoutOrData(userLayout: List<HomeUIData>?, userData: List<HomeData>?) {

        this.userLayout = userLayout
        this.userData = userData
        setNewData(userLayout)
    }
}
