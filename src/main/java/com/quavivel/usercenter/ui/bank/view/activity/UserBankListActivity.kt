/*
 * Shows the user's bound bank cards in a RecyclerView and lets the user add a card, set one as
 * default or unbind one. getUserBank on the presenter returns through getUserBankResult, which
 * keeps the list in result and either fills the adapter or shows the inflated empty layout.
 * Tapping a card stores it in info and opens a two-option dialog. Setting the default calls the
 * presenter, whose callback reloads the list; unbinding opens UserBankDetailsActivity with the
 * card. onCreate must run init before click, because click reads the lateinit inflate view.
 */
package com.quavivel.usercenter.ui.bank.view.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.dialog.TipDialog
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.EmptyUtils
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.bank.adapter.UserBankAdapter
import com.quavivel.usercenter.ui.bank.data.UserBindBankDto
import com.quavivel.usercenter.ui.bank.view.UserBankView
import com.quavivel.usercenter.ui.bank.view.presenter.UserBankPresenter

import java.io.Serializable
import java.util.concurrent.TimeUnit

import unnamed.DaggerUserCenterComponent

/**
 *  类描述：用户银行卡列表
 */
@Route(path = "/user_center/user_bank_list_activity")
class UserBankListActivity : BaseMvpActivity<UserBankPresenter>(), UserBankView {


    private var adapter: UserBankAdapter? = null

    private var info: UserBindBankDto? = null

    /**
     * Last list from the presenter, read by the add-card click handler to count cards; it stays
     * null until the first load returns.
     */
    private var result: List<UserBindBankDto>? = null

    /**
     * Reloads the list after a default-card change so the new default is shown.
     */
    override fun setUserDefaultBankResult() {
        mPresenter.getUserBank()
    }

    override fun getUserBankResult(result: List<UserBindBankDto>) {
        this.result = result
        // An empty list swaps in the empty layout and clears the data, while a non-empty one
        // replaces the adapter's contents.
        if (EmptyUtils.isEmpty(result)) {
            adapter?.setEmptyView(inflate)
            adapter?.setNewData(null)
        } else {
            adapter?.setNewData(result)
        }
    }

    override fun injectComponent() {
        DaggerUserCenterComponent.builder()
                .activityComponent(activityComponent)
                .build()
                .inject(this)
        // Links the presenter back to this view so its callbacks reach getUserBankResult and
        // setUserDefaultBankResult.
        mPresenter.mView = this
    }

    override fun onResume() {
        super.onResume()

        // Fetching here, not only once in onCreate, refreshes the list each time the screen
        // returns to the front, for example after adding or unbinding a card elsewhere.
        mPresenter.getUserBank()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_user_bank_list)

        init()
        click()
    }

    @SuppressLint("CheckResult")
    private fun click() {
        // The add button is found in the empty layout. throttleFirst lets only the first tap in
        // each 2-second window through, so a fast double tap opens one add screen.
        RxView.clicks(inflate.findViewById<TextView>(R.id.tv_add_bank_card))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    // With exactly six cards loaded, a tip dialog is shown and navigation is
                    // skipped; any other count, or no load yet, goes on to the add screen.
                    if (null != result && result?.size == 6) {
                        TipDialog(this@UserBankListActivity)
                                .setTitle("")
                                .setMessage("绑卡最多5张，可点击解绑后再绑定")
                                .setButton1("确定", 0, DialogInterface.OnClickListener { dialog, _ ->
                                    dialog.dismiss()
                                })
                                .show()
                        return@subscribe
                    }

                    UserRouteUtils.userBankAddActivity(0, true).navigation()
                }
    }

    private lateinit var inflate: View

    private fun init() {

        inflate = View.inflate(this, R.layout.user_bank_empty_layout, null)

        adapter = UserBankAdapter(requests)
        findViewById<RecyclerView>(R.id.mRcvBank).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.mRcvBank).adapter = adapter
        adapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // Keeps the tapped card so the dialog's actions work on it.
                info = (adapter.data as List<UserBindBankDto>)[position]

                jumpDialog()
            }
        }
    }

    private fun jumpDialog() {

        val stringArray = arrayOf("设为默认", "解除绑定")

        AlertDialog.Builder(this)
                .setItems(stringArray, DialogInterface.OnClickListener { dialog, which ->
                    when (stringArray[which]) {
                        "设为默认" -> {
                            mPresenter.setUserDefaultBank(info?.ID.toString())
                            dialog.dismiss()
                        }
                        "解除绑定" -> {
                            startActivity(Intent(this, UserBankDetailsActivity::class.java).putExtra("data", info as Serializable?))
                        }
                        else -> {
                        }
                    }
                })
                .create()
                .show()
    }
}
