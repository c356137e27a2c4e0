/*
 * Lists the user's membership cards and vouchers. initView asks the presenter for the card button
 * list, and userCardResult builds the RecyclerView adapter from it and registers this activity as
 * its item click listener. A left-button click asks the presenter for the voucher rules, which
 * voucherRemarkResult shows in a RuleDialog; a right-button click hands the item's url to
 * AppJumpUtil.
 */
package com.alnorex.manji.logic.user.activity

import android.support.v7.widget.LinearLayoutManager

import com.alnorex.manji.R
import com.alnorex.manji.bases.BasesMvpActivity
import com.alnorex.manji.entity.customer.userCard.UserCardButtonListData
import com.alnorex.manji.logic.user.adapter.MyCardVoucherAdapter
import com.alnorex.manji.logic.user.presenter.MyCardVoucherPresenter
import com.alnorex.manji.logic.user.presenter.view.MyCardVoucherView
import com.alnorex.manji.utils.AppJumpUtil
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.dialog.RuleDialog
import kotlinx.android.synthetic.main.activity_my_card_voucher.*

/**
 * @ClassName: MyCardVoucherActivity
 * @Description: 我的会员卡／抵用券页面
 */
class MyCardVoucherActivity : BasesMvpActivity<MyCardVoucherPresenter, MyCardVoucherView>(),
        MyCardVoucherView, MyCardVoucherAdapter.OnItemClickListener {
    override fun createPresenter(): MyCardVoucherPresenter {
        return MyCardVoucherPresenter()
    }

    override fun contentId(): Int {
        return R.layout.activity_my_card_voucher
    }

    override fun initView() {
        mPresenter.userCardButtonList()

    }

    override fun addListener() {

    }

    //我的会员卡／代金券／抵用券返回结果
    override fun userCardResult(result: BaseResponse<List<UserCardButtonListData?>>) {
        // A new layout manager and adapter are created on every result, so each response replaces
        // the list that was shown before.
        rcv.layoutManager= LinearLayoutManager(this)
        var adapter=MyCardVoucherAdapter()
        rcv.adapter=adapter
        adapter.setNewData(result.data)

        adapter.addOnItemClickListener(this)
    }

    //抵用券使用规则返回结果
    override fun voucherRemarkResult(result: BaseResponse<Any?>) {
        // The rules dialog opens only when data is non-null and its text is non-empty; otherwise
        // nothing is shown.
        if (result.data != null && result.data.toString().length>0){
            RuleDialog(this, "满意券使用规则",result.data as String).show()
        }
    }

    /**
     * 左边按钮
     */
    override fun leftClick(position: Int) {
        //抵用券介绍
        mPresenter.voucherRemark()


    }

    /**
     * 右边按钮
     */
    override fun rightClick(position: Int, url: String,buttonCode:Int) {
        //抵用券去首页购物
        AppJumpUtil.getInstance().AppJump(url)
    }

}
