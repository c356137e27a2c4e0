/*
 * Shows the details of one account balance log entry, chosen by the "amountLogId" intent extra.
 * The entry is fetched once from UserAccountApi when the activity is created. The response
 * callback then fills the layout's fixed text fields, loads a circular logo, and hides or reveals
 * rows according to the entry's type and remark. It finally appends one inflated key/value row per
 * entry in item_list. The request is tied to the activity lifecycle, so all view work happens
 * inside that single callback.
 */
package com.alnorex.manji.ui.mymoneybag

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.alnorex.manji.R
import com.alnorex.manji.api.customer.userAccount.UserAccountApi
import com.alnorex.manji.views.GlideCircleTransform
import com.kotlin.base.common.GlideApp
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.customerService.userAccount.UserAmountLogListGetReturnInfo
import com.kotlin.base.ext.execute
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.ui.activity.BaseActivity
import com.kotlin.base.utils.EmptyUtils
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.kotlin.bindUntilEvent

/**
 * Registered with ARouter under this path. Callers must put the log id in the "amountLogId" extra,
 * or the screen stays unfilled.
 */
@Route(path = "/common/account_flow_detail_activity")
class AccountFlowDetailActivity : BaseActivity()
{

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_accountflowdetail)
        // The layout must be set before initData runs, because the callback looks up views by id
        // in this content view.
        initData()
    }

    private fun initData()
    {
        val amountLogId = intent.getStringExtra("amountLogId")
        // If the id is missing or empty, no request is made and the layout keeps its default
        // contents.
        if (EmptyUtils.isNotEmpty(amountLogId))
        {
            val userAmountLogDetailGet =
                BaseClient.getApi(UserAccountApi::class.java)
                    .userAmountLogDetailGet(amountLogId!!)
            // Binding until DESTROY disposes the subscription when the activity is destroyed, so a
            // late response never writes into views that are gone.
            userAmountLogDetailGet.bindUntilEvent(this, ActivityEvent.DESTROY)
                .execute(object :
                    BaseObserver<BaseResponse<UserAmountLogListGetReturnInfo>>()
                {
                    public override fun onNext(t: BaseResponse<UserAmountLogListGetReturnInfo>)
                    {
                        val result = t.data
                        // A response whose data is null leaves the screen untouched.
                        if (result != null)
                        {
                            // A failure while building the image request is printed and swallowed,
                            // so the text fields below are still filled.
                            try
                            {
                                GlideApp.with(this@AccountFlowDetailActivity)
                                    .load(result.logo)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .transform(
                                        GlideCircleTransform(
                                            this@AccountFlowDetailActivity
                                        )
                                    )
                                    .error(R.mipmap.icon_logo)
                                    .placeholder(R.drawable.image_loading)
                                    .into(findViewById<View>(R.id.iv_img) as ImageView)
                            } catch (e: Exception)
                            {
                                e.printStackTrace()
                            }
                            (findViewById<View>(R.id.tv_status) as TextView).text = "" + result.statusDescribe
                            // Only an exact match with this status string turns the status text
                            // red; every other status keeps the layout's color.
                            if (result.statusDescribe == "冻结中")
                            {
                                (findViewById<View>(R.id.tv_status) as TextView).setTextColor(Color.RED)
                            }
                            (findViewById<View>(R.id.tv_type) as TextView).text = "" + result.typeDescribe
                            (findViewById<View>(R.id.tv_name) as TextView).text = "" + result.name
                            (findViewById<View>(R.id.tv_amount) as TextView).text = "" + String.format("%.2f", result.value)
                            (findViewById<View>(R.id.tv_balance) as TextView).text = "" + String.format("%.2f", result.newValue)
                            (findViewById<View>(R.id.tv_addtime) as TextView).text = "" + result.addTime
                            (findViewById<View>(R.id.tv_finishtime) as TextView).text = "" + result.completeTime
                            (findViewById<View>(R.id.tv_orderno) as TextView).text = "" + result.orderNo
                            (findViewById<View>(R.id.tv_transactionno) as TextView).text = "" + result.ID
                            (findViewById<View>(R.id.tv_remark) as TextView).text = "" + result.remark
                            // The remark row is hidden when the remark is empty, whatever the
                            // type. The type switch below may also hide it when a remark is
                            // present.
                            if (EmptyUtils.isEmpty(result.remark))
                            {
                                (findViewById<View>(R.id.lay_remark) as LinearLayout).visibility = View.GONE
                            }
                            // Each type code hides its own set of rows. For example, type 5 with
                            // remark "x" hides only the finish time and shows the remark. Codes
                            // not listed here leave both rows as the remark check above set them.
                            when (result.type)
                            {
                                0, 1, 6 ->
                                {
                                    (findViewById<View>(R.id.lay_finishtime) as LinearLayout).visibility = View.GONE
                                    (findViewById<View>(R.id.lay_remark) as LinearLayout).visibility = View.GONE
                                }
                                2 ->
                                {
                                    (findViewById<View>(R.id.lay_remark) as LinearLayout).visibility = View.GONE
                                }
                                3 -> (findViewById<View>(R.id.lay_remark) as LinearLayout).visibility = View.GONE
                                5 ->
                                {
                                    (findViewById<View>(R.id.lay_finishtime) as LinearLayout).visibility = View.GONE
                                }
                                4 ->
                                {
                                    (findViewById<View>(R.id.lay_remark) as LinearLayout).visibility = View.GONE
                                    (findViewById<View>(R.id.lay_finishtime) as LinearLayout).visibility = View.GONE
                                    // For type 4, the related-order row appears only when an order
                                    // number exists. Its text is set without the "" prefix used
                                    // elsewhere.
                                    if (EmptyUtils.isNotEmpty(result.orderNo))
                                    {
                                        findViewById<View>(R.id.llRelationOrder).visibility = View.VISIBLE
                                        (findViewById<View>(R.id.tvOrderNo) as TextView).text = result.orderNo
                                    }
                                }
                            }
                            // Rows are appended to containerView and never cleared, which fits the
                            // single call from onCreate. A null or empty list adds nothing.
                            if (!result.item_list.isNullOrEmpty())
                            {
                                result.item_list?.forEach()
                                {
                                    // Each entry gets its own inflated row, whose key and value
                                    // TextViews take the entry's name and value. Null entries
                                    // produce a row with empty-looking texts, since both are set
                                    // through safe calls.
                                    val itemView = this@AccountFlowDetailActivity.layoutInflater
                                        .inflate(R.layout.account_flow_detail_item, null, false)
                                    (itemView.findViewById<View>(R.id.keyView) as TextView).text = it?.name
                                    (itemView.findViewById<View>(R.id.valueView) as TextView).text = it?.value
                                    (this@AccountFlowDetailActivity.findViewById<View>(R.id.containerView) as LinearLayout).addView(itemView)
                                }
                            }
                        }
                    }
                }

                )
        }
    }
}
