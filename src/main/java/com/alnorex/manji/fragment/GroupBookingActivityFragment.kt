/*
 * Shows one shop's group-buying items as a paged, pull-to-refresh list. newInstance stores the
 * shop id in the arguments, and onViewCreated reads it back before wiring the list and the refresh
 * listener. autoRefresh then starts the first load through the presenter. The presenter answers
 * through onQueryAllGroupBookingResult, which stops the matching indicator and either replaces the
 * rows or appends to them. injectComponent must attach this fragment as the presenter's view, or
 * results have nowhere to go.
 */
package com.alnorex.manji.fragment

import android.graphics.Paint
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.logic.groupbooking.injection.DaggerGroupBookingComponent
import com.alnorex.manji.logic.groupbooking.presenter.GroupBookingPresenter
import com.alnorex.manji.logic.groupbooking.presenter.view.GroupBookingView
import com.kotlin.base.data.protocol.response.groupbooking.AllCrowdOrderResponse
import com.kotlin.base.ext.formatMoneySimply
import com.kotlin.base.router.RouteGoodsUtils
import com.kotlin.base.ui.fragment.BaseMvpFragment
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.widgets.BaseRefreshLoadMoreListener
import com.kotlin.base.widgets.DividerItemDecoration
import com.kotlin.base.widgets.setOnItemSingleClickListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.fragment_coupon_discount_activity.*

/**
 * 描述：拼团活动
 */
class GroupBookingActivityFragment : BaseMvpFragment<GroupBookingPresenter>(), GroupBookingView {

    // The else branches below set views back to GONE because row holders are recycled and may
    // still be VISIBLE from an earlier item.
    private val mAdapter: BaseQuickAdapter<AllCrowdOrderResponse.Result, BaseViewHolder> =
            object : BaseQuickAdapter<AllCrowdOrderResponse.Result, BaseViewHolder>(R.layout.item_group_booking_activity) {
                override fun convert(helper: BaseViewHolder?, item: AllCrowdOrderResponse.Result?) {
                    item?.let {
                        helper?.let {
                            GlideUtils.display(requests, item.goodsImg, helper.getView(R.id.mImageView))
                            helper.setText(R.id.mNameView, item.title)
                                    .setText(R.id.mPriceView, mContext.getString(R.string.symbol_rmb) + item.goodsPrice.formatMoneySimply())
                            // This is an exact comparison, so 0.0 hides the original price and any
                            // other value, even a negative one, is shown struck through.
                            if (0.0 != item.goodsOriPrice) {
                                helper.setText(R.id.mOldPriceView, mContext.getString(R.string.symbol_rmb) + item.goodsOriPrice.formatMoneySimply())
                                // Assigning here replaces any paint flags the view already had
                                // with just strike-through and anti-alias.
                                helper.getView<TextView>(R.id.mOldPriceView).paintFlags = (Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
                                helper.getView<TextView>(R.id.mOldPriceView).visibility = View.VISIBLE
                            } else {
                                helper.getView<TextView>(R.id.mOldPriceView).visibility = View.GONE
                            }
                            // For example, crowdNumber 3 shows "3人拼", while 0 hides the label.
                            if (0 != item.crowdNumber) {
                                helper.getView<TextView>(R.id.mGroupBookingPeopleView).text = "${item.crowdNumber}人拼"
                                helper.getView<TextView>(R.id.mGroupBookingPeopleView).visibility = View.VISIBLE
                            } else {
                                helper.getView<TextView>(R.id.mGroupBookingPeopleView).visibility = View.GONE
                            }
                        }
                    }
                }
            }

    companion object {
        /**
         * The shop id is stored under the key "商家id", and onViewCreated must read it with the same
         * key.
         */
        fun newInstance(shopId: Long): GroupBookingActivityFragment {
            val fragment = GroupBookingActivityFragment()
            val bundle = Bundle()
            bundle.putLong("商家id", shopId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun injectComponent() {
        DaggerGroupBookingComponent.builder().activityComponent(activityComponent).build().inject(this)
        // This links the injected presenter back to this fragment so its results reach
        // onQueryAllGroupBookingResult.
        mPresenter.mView = this@GroupBookingActivityFragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With a null root, the layout params set on the XML root are not applied.
        return inflater.inflate(R.layout.fragment_coupon_discount_activity, null)
    }

    // The shop id stays 0 when no arguments exist and is sent to the presenter as a decimal
    // string.
    private var mShopId: Long = 0L

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (null != arguments) {
            // Bundle.getLong gives 0 for a missing key, so -1 appears only if arguments is null at
            // this read.
            mShopId = arguments?.getLong("商家id") ?: -1L
        }

        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.addItemDecoration(DividerItemDecoration(width = 1, height = 1, color = resources.getColor(R.color.fengexian)))
        mAdapter.bindToRecyclerView(mRecyclerView)
        mRecyclerView.adapter = mAdapter
        // Both callbacks send the same paging fields, and the boolean tells the presenter and the
        // result callback whether to replace the rows or append to them.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(object : BaseRefreshLoadMoreListener() {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                super.onRefresh(refreshLayout)
                mPresenter.fetchGroupBookingData(mPageSize, mPageIndex, true, mShopId.toString())
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                super.onLoadMore(refreshLayout)
                mPresenter.fetchGroupBookingData(mPageSize, mPageIndex, false, mShopId.toString())
            }
        })
        // This fires onRefresh, which loads the first page without a separate call.
        mSmartRefreshLayout.autoRefresh()
        // The cast assumes every adapter item is a Result, and taps on items with a null articleId
        // do nothing.
        mAdapter.setOnItemSingleClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as AllCrowdOrderResponse.Result
            item.articleId?.let {
                //跳转商品详情页
                RouteGoodsUtils.goodsDetailActivity(it.toLong()).navigation()
            }
        })
    }

    override fun onQueryAllGroupBookingResult(data: AllCrowdOrderResponse?, refresh: Boolean) {
        // The indicator is stopped before the null check, so a null response still ends the
        // refresh or load-more.
        if (refresh) {
            mSmartRefreshLayout.finishRefresh()
        } else {
            mSmartRefreshLayout.finishLoadMore()
        }
        data?.let {
            if (refresh) {
                mAdapter.setNewData(it.result)
            } else {
                // On load-more, a page with a null result adds nothing.
                it.result?.let {
                    mAdapter.addData(it)
                }
            }
        }
    }
}
