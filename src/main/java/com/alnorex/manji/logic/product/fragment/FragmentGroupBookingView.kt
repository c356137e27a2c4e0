/*
 * Adapts NewGoodsFragment to the GroupBookingView interface, so that group-booking query results
 * are drawn into views found in the fragment's root view. Every lookup goes through requireView,
 * which throws if the fragment's view does not exist yet or has been destroyed, so these callbacks
 * must only arrive while that view is alive. One callback fills a ViewFlipper with one line of
 * text per crowd-order advert. The other shows the team section: a rules link, an order count and
 * at most two team rows, each with a countdown timer that is handed to the fragment's timer list.
 */
package com.alnorex.manji.logic.product.fragment

import android.app.Activity
import android.support.v4.content.ContextCompat
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper

import com.alnorex.manji.R
import com.alnorex.manji.logic.groupbooking.presenter.view.GroupBookingView
import com.kotlin.base.data.protocol.response.groupbooking.CrowdorderAdvert
import com.kotlin.base.data.protocol.response.groupbooking.QueryTeamResponse
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.DateUtils
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.widgets.setOnSingleClickListener
import com.trello.rxlifecycle2.LifecycleProvider

class FragmentGroupBookingView(val fragment: NewGoodsFragment) : GroupBookingView {
    override val act: Activity
        get() = fragment.mActivity

    /**
     * The fragment itself serves as the lifecycle provider for the presenter.
     */
    override val viewLifecycle: LifecycleProvider<*>
        get() = fragment

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /**
     * Messages are only shown when the host activity is a BaseMvpActivity; otherwise the error is
     * dropped silently.
     */
    override fun onError(text: String) {
        //异常处理
        if (fragment.mActivity is BaseMvpActivity<*>) {
            (fragment.mActivity as BaseMvpActivity<*>).showMessage(text)
        }
    }

    override fun onQueryCrowdorderSuccessResult(data: List<CrowdorderAdvert>?) {
        // Null and empty lists are treated the same: the flipper and its divider line are hidden.
        if (data.isNullOrEmpty()) {
            //不显示
            fragment.requireView().findViewById<ViewFlipper>(R.id.mViewFlipper).visibility = View.GONE
            fragment.requireView().findViewById<View>(R.id.mViewFlipperLineView).visibility = View.GONE
            return
        }
        fragment.requireView().findViewById<ViewFlipper>(R.id.mViewFlipper).visibility = View.VISIBLE
        fragment.requireView().findViewById<View>(R.id.mViewFlipperLineView).visibility = View.VISIBLE
        // Each advert becomes its own TextView child, so the flipper rotates through one advert
        // per frame.
        for (item in data) {
            val textView = TextView(fragment.mActivity)
            textView.setTextColor(ContextCompat.getColor(fragment.mActivity, R.color.color_333333))
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.mActivity.resources.getDimension(R.dimen.sp_12))
            textView.text = item.createUser.openTeamSuccess
            fragment.requireView().findViewById<ViewFlipper>(R.id.mViewFlipper).addView(textView)
        }
        fragment.requireView().findViewById<ViewFlipper>(R.id.mViewFlipper).startFlipping()
    }

    override fun onQueryGoodsGroupBookingTeamResult(data: QueryTeamResponse?) {
        // A null response returns early and leaves every team view with the visibility it already
        // had.
        if (data == null) {
            return
        }
        fragment.requireView().findViewById<LinearLayout>(R.id.mGroupBookingGamePlayView).visibility = View.VISIBLE
        // The listener holds this response, so a tap opens the rulesLink from the latest result.
        fragment.requireView().findViewById<LinearLayout>(R.id.mGroupBookingGamePlayView).setOnSingleClickListener(GroupTeamRulesClickListener(this,data))
        fragment.requireView().findViewById<LinearLayout>(R.id.mGroupBookingFlipperContainerView).visibility = View.VISIBLE
        fragment.requireView().findViewById<TextView>(R.id.mGroupBookingFlipperNumberView).text = "已有${data.existingOrder}人拼"
        val listData = data.list
        // The header and order count stay visible even when there are no teams; only the list
        // container is hidden.
        if (listData.isNullOrEmpty()) {
            fragment.requireView().findViewById<LinearLayout>(R.id.mGroupBookingListContainerView).visibility = View.GONE
            return
        }
        fragment.requireView().findViewById<LinearLayout>(R.id.mGroupBookingListContainerView).visibility = View.VISIBLE
        // For example, a list of 5 teams shows only the items at index 0 and 1.
        val subList = if (listData.size > 2) {
            //只取两个
            listData.subList(0, 2)
        } else {
            listData
        }
        subList.forEach { entity ->
            val view = fragment.layoutInflater.inflate(
                R.layout.item_offered,
                fragment.requireView().findViewById<LinearLayout>(R.id.mGroupBookingListContainerView),
                false
            )
            //名字
            view.findViewById<TextView>(R.id.mNameView).text = entity.createUser?.nickName?.toString() ?: ""
            //还差多少人
            view.findViewById<TextView>(R.id.mGroupDescribeView).text =
                "还差" + (entity.crowdNumber - entity.currentNumber) + "人成团"
            // Remaining time is end minus sysTime, both taken from the entity rather than the
            // device clock, so a team ending at 10:00:00 with sysTime 09:58:00 counts down 120000
            // ms, ticking every 1000 ms.
            val end: Long? = DateUtils.parseDate(entity.endTime.toString())?.getTime()
            val sys: Long? = DateUtils.parseDate(entity.sysTime.toString())?.getTime()
            // If either date fails to parse, no timer is created and the time view keeps its
            // layout text.
            if (end != null && sys != null) {
                //计时器
                val mCountDownTimer: TeamCountDownTimer = TeamCountDownTimer(view, end, sys, end - (sys), 1000)
                mCountDownTimer.start()
                // The timer is kept in the fragment's list because it keeps writing to this row's
                // view after this method returns.
                fragment.mCountDownTimerList.add(mCountDownTimer)
            }
            //头像
            GlideUtils.display(fragment.requests, entity.createUser?.headerImg.toString(), view.findViewById(R.id.mHeadImageView))
            fragment.requireView().findViewById<LinearLayout>(R.id.mGroupBookingListContainerView).addView(view)
            // The grouping button on every row gets the same shared toast listener.
            view.findViewById<View>(R.id.mGroupingView).setOnSingleClickListener(CompleteInfoClickListener)
        }
    }

    override fun finishActivity() {
    }
}
