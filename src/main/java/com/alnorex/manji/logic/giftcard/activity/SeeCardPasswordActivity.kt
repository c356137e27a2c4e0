/*
 * Shows the card codes and passwords for an order, fetched on every resume using the intent's
 * "orderNo" and "payWord" extras, and lets the user bind those cards to the current account. The
 * presenter replies through cardPsdResult, bindUserCardResult and bindUserCardBatchResult. The
 * list reply stores the cards in result, fills the adapter and sets the bottom button's text and
 * tag. The button reads that tag to either open a web page or show a confirm dialog that binds
 * every stored card in one batch. Row clicks from the adapter either bind one card, which
 * refreshes the list on success, or open a gift page for that card.
 */
package com.alnorex.manji.logic.giftcard.activity

import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.alnorex.manji.R
import com.alnorex.manji.entity.activities.giftcard.BindBean
import com.alnorex.manji.entity.activities.giftcard.BindUserCardBatch
import com.alnorex.manji.entity.activities.giftcard.UserCardPasswordListBean
import com.alnorex.manji.logic.giftcard.adapter.SeeCardPasswordAdapter
import com.alnorex.manji.logic.giftcard.injection.component.DaggerGiftCardComponent
import com.alnorex.manji.logic.giftcard.presenter.SeeCardPasswordPresenter
import com.alnorex.manji.logic.giftcard.presenter.view.SeeCardPasswordView
import com.kotlin.base.dialog.TipDialog
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.RouteUtils
import com.kotlin.base.widgets.setOnSingleClickListener
import kotlinx.android.synthetic.main.activity_see_card_pwd.*

/**查看礼品卡密码*/
@Route(path = "/see_card_password/activity")
class SeeCardPasswordActivity : BaseMvpActivity<SeeCardPasswordPresenter>(), SeeCardPasswordView, SeeCardPasswordAdapter.OnClickListener {

    // Created once in onCreate and refilled with new data by cardPsdResult.
    private lateinit var adapter: SeeCardPasswordAdapter
    // Holds the latest card list from the presenter and stays null until the first reply, in which
    // case a batch bind sends an empty list.
    private var result: List<UserCardPasswordListBean>? = null

    override fun injectComponent() {
        DaggerGiftCardComponent.builder()
                .activityComponent(activityComponent)
                .build()
                .inject(this)
        // Set right after injection so the presenter's callbacks can reach this activity.
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_see_card_pwd)
        adapter = SeeCardPasswordAdapter()
        mRcvCardPwd.layoutManager = LinearLayoutManager(this)
        mRcvCardPwd.adapter = adapter
        // Makes this activity receive giveFriendClick and bindAccountClick from the rows.
        adapter.addOnClickListener(this)

        tvAllBind.setOnSingleClickListener(View.OnClickListener {
            // cardPsdResult sets tag "1" only when every card is bound; this branch opens a web
            // page with the current session id appended, and tag "2" goes to the else branch.
            if (it.tag as String == "1") {//已经全部绑定，唤起WEB
                RouteUtils.webActivity("https://wap.shop.example/AppFinance/car.html?sessionid=" + CommonUtil.getSessionId(), "")
                        .navigation()
            } else {//没有全部绑定
                // Copies the code and password of every stored card, bound or not, at the moment
                // of the click.
                val list = java.util.ArrayList<BindBean>()
                result?.let { result ->
                    result.forEach {
                        list.add(BindBean(it.cardCode, it.cardPassword))
                    }
                }
                TipDialog(this@SeeCardPasswordActivity)
                        .setMessage("绑定成功后视为激活不可\n解绑，确定绑定？")
                        .setButton1("取消")
                        .setButton3("确定", 0, DialogInterface.OnClickListener { dialog, _ ->
                            run {
                                // If the batch bind succeeds, bindUserCardBatchResult finishes the
                                // activity.
                                mPresenter.bindUserCardBatch(BindUserCardBatch(list = list))
                                dialog.dismiss()
                            }
                        }).show()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the list reloads after the user comes back from a web
        // page.
        mPresenter.getUserCardPasswordList(intent.getStringExtra("orderNo"), intent.getStringExtra("payWord"))
    }

    //查询关联码告和密码列表结果
    override fun cardPsdResult(cardPsdResult: List<UserCardPasswordListBean>?) {
        // A null reply leaves the previous list and button state unchanged.
        cardPsdResult ?: return
        result = cardPsdResult
        adapter.setNewData(cardPsdResult)
        // Starts true only for a non-empty list, so an empty list shows the bind-all label.
        // Statuses [1, 3] give tag "1", and [2, 0] give tag "2" because 0 is outside 1 to 4.
        var isAllBind = cardPsdResult.isNotEmpty()
        for (item in cardPsdResult!!) {
            val isBind = when (item.status) {
                1, 2, 3, 4 -> true
                else -> false
            }
            if (!isBind) {
                isAllBind = false
            }
        }
        if (isAllBind) {//已经绑定的
            tvAllBind.text = "我的礼品卡"
            tvAllBind.tag = "1"
        } else {//全部未绑定
            tvAllBind.text = "全部绑定到当前账号"
            tvAllBind.tag = "2"
        }
    }

    //一键绑定单个结果
    override fun bindUserCardResult(bindUserCardResult: Boolean?) {
        // A null reply throws NullPointerException, and false does nothing.
        bindUserCardResult ?: throw NullPointerException()
        if (bindUserCardResult) {//绑定成功后刷新卡密列表
            mPresenter.getUserCardPasswordList(intent.getStringExtra("orderNo"), intent.getStringExtra("payWord"))
        }

    }

    //全部绑定到当前账号结果
    override fun bindUserCardBatchResult(bindUserCardBatchResult: Boolean?) {
        // A null reply throws NullPointerException, true closes the page, and false leaves it
        // open.
        bindUserCardBatchResult ?: throw NullPointerException()
        if (bindUserCardBatchResult) {//绑定成功后关闭页面
            finish()
        }
    }


    override fun giveFriendClick(cardId: String?) {
        // Passes the card id and the current session id to the gift web page as query parameters.
        RouteUtils.webActivity("https://wap.shop.example/AppFinance/car_gift.html?cardId=" + cardId + "&sessionid=" + CommonUtil.getSessionId(), "").navigation()
    }

    override fun bindAccountClick(cardCode: String, cardPassword: String) {
        // The reply arrives in bindUserCardResult, which reloads the list when it reports success.
        mPresenter.bindUserCard(cardCode, cardPassword)
    }

}
