/*
 * Acts as the RecommendGoodsView for NewGoodsDetailActivity, lending the presenter that activity
 * and its lifecycle and passing errors to its showMessage. When a non-empty recommendation list
 * arrives, it inflates the guess-you-like footer as a three-column grid, puts it in a new Dialog
 * stored in the activity's mRecommendDialog, and shows it. Tapping a goods item dismisses that
 * dialog and opens NewGoodsDetailActivity with the item's id.
 */
package com.alnorex.manji.logic.product.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.alnorex.manji.R
import com.alnorex.manji.adapter.FollowShopYouLikeAdapter
import com.alnorex.manji.entity.product.WareRecommendInfo
import com.alnorex.manji.logic.product.RecommendType
import com.alnorex.manji.logic.product.presenter.view.RecommendGoodsView
import com.trello.rxlifecycle2.LifecycleProvider

/**
 * 商品无货或加载失败时，弹出猜你喜欢的推荐商品（mRecommendDialog），点击进入该商品详情
 */
class commentGoodsView(private val activity: NewGoodsDetailActivity) : RecommendGoodsView {

    override val act: Activity
        get() = activity

    override val viewLifecycle: LifecycleProvider<*>
        get() = activity

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onError(text: String) {
        activity.showMessage(text)
    }

    override fun finishActivity() {
    }

    override fun onRecommendGoodsListResult(recommendType: RecommendType, data: List<WareRecommendInfo>?) {
        // A null or empty list shows no dialog at all.
        if (data == null || data.isEmpty()) return
        val view = LayoutInflater.from(activity).inflate(R.layout.footer_guess_you_like, null)
        view.findViewById<LinearLayout>(R.id.ll_container).visibility = View.VISIBLE
        val rv = view.findViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = GridLayoutManager(activity, 3)
        val adapter = FollowShopYouLikeAdapter(data, activity)
        rv.adapter = adapter
        adapter.setOnItemonclicklistener(object : FollowShopYouLikeAdapter.OnItemonclicklistener {
            override fun Onclick(position: Int) {
                // Reads the activity field at tap time, which holds the dialog made below unless a
                // later result has replaced it.
                activity.mRecommendDialog?.dismiss()
                activity.startActivity(Intent(activity, NewGoodsDetailActivity::class.java).putExtra("id", data[position].id))
            }
        })
        // Overwrites any earlier dialog reference; the earlier dialog is not dismissed here.
        activity.mRecommendDialog = Dialog(activity)
        activity.mRecommendDialog!!.setContentView(view)
        activity.mRecommendDialog!!.show()
    }
}
