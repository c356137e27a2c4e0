/*
 * Runs a picture-based identity check during account recovery. It loads a set of goods pictures
 * and the expected answer for the session, shows them in a three-column grid where the user picks
 * one picture, and compares the picked picture's index with that answer on submit. A match goes on
 * to the SMS retrieve screen. A mismatch counts a failure, reloads the pictures and reports the
 * failure count to the server. The click handler, request() and submit() all share the answer,
 * goodsAnswer and retrieveCount fields, and after three failures the user is sent toward another
 * verification method through a PurchasedGoodsEvent.
 */
package com.quavivel.usercenter.ui.retrieve.view

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.text.Html
import android.view.View
import android.widget.ImageView

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.dialog.TipDialog
import com.kotlin.base.ext.execute
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.ui.activity.BaseActivity
import com.kotlin.base.utils.ActivityTaskManager
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.utils.ToastUtil
import com.kotlin.base.widgets.GridSpacingItemDecoration
import com.quavivel.usercenter.R
import com.quavivel.usercenter.UserCenterApi
import com.quavivel.usercenter.event.PurchasedGoodsEvent
import com.quavivel.usercenter.ui.retrieve.data.UserValidationPicturesAnswerDto
import com.quavivel.usercenter.ui.retrieve.data.UserValidationPicturesDto
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.kotlin.bindUntilEvent
import kotlinx.android.synthetic.main.activity_purchased_goods_retrieve.*

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

@Route(path = "/user_center/purchased_goods_retrieve_activity")
class PurchasedGoodsRetrieveActivity : BaseActivity() {

    /**
     * Number of wrong answers so far; submit() still checks answers while this is 0, 1 or 2, and
     * onBackPressed() treats exactly 3 as exhausted.
     */
    private var retrieveCount: Int = 0

    /**
     * Expected picture index from the server, replaced on every request() so it always matches the
     * pictures currently shown.
     */
    private var answer: String = ""

    /**
     * Index of the picture the user has selected, written by the grid click handler and cleared
     * after a wrong submit.
     */
    private var goodsAnswer: String = ""

    private var dto: List<UserValidationPicturesDto>? = null

    private var sessionId: String = ""

    /**
     * Flow kind read from the intent, defaulting to 1; the value 2 hides the back-to-login link,
     * and the value is forwarded to the SMS screen.
     */
    private var type = 1

    /**
     * Each picture's select flag decides between a highlighted frame with a check mark and a plain
     * white background, so the click handler only flips flags and calls notifyDataSetChanged.
     */
    var adapter: BaseQuickAdapter<UserValidationPicturesDto, BaseViewHolder> = object : BaseQuickAdapter<UserValidationPicturesDto, BaseViewHolder>(R.layout.item_purchased_goods_retrieve) {
        override fun convert(helper: BaseViewHolder?, item: UserValidationPicturesDto?) {
            if (helper == null || item == null) {
                return
            }
            GlideUtils.display(requests, item.url, helper.getView<ImageView>(R.id.mIvGoods))
            if (item.select) {
                helper.itemView.background = resources.getDrawable(R.drawable.shape_purchased_goods)
                helper.getView<ImageView>(R.id.mIvChoice).visibility = View.VISIBLE
            } else {
                helper.itemView.setBackgroundColor(ContextCompat.getColor(this@PurchasedGoodsRetrieveActivity, R.color.white))
                helper.getView<ImageView>(R.id.mIvChoice).visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before init() and click() touch the synthetic views, and
        // request() runs last so the adapter is attached before data arrives.
        setContentView(R.layout.activity_purchased_goods_retrieve)
        init()
        click()
        request()
    }

    private fun init() {
        sessionId = intent.getStringExtra("sessionId")

        type = intent.getIntExtra("type", 1)

        if (type == 2) {
            mTvBackLogin.visibility = View.GONE
        }
        mTvTopDesc.text = Html.fromHtml(getString(R.string.uc_purchased_goods_retrieve_rule, "(单选)"))

        mRcvPurchase.layoutManager = GridLayoutManager(this@PurchasedGoodsRetrieveActivity, 3)
        mRcvPurchase.addItemDecoration(GridSpacingItemDecoration(3, resources.getDimensionPixelOffset(R.dimen.dp_5), true))
        mRcvPurchase.adapter = adapter
        // Single choice: toggle the tapped picture and clear all others
        adapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data as List<UserValidationPicturesDto>
            // Example with three pictures and none selected: a tap on position 1 clears items 0
            // and 2, selects item 1, stores its index in goodsAnswer and enables submit; tapping
            // position 1 again deselects it and disables submit.
            data.forEachIndexed { i, userValidationPicturesDto ->
                if (i == position) {
                    if (userValidationPicturesDto.select) {
                        data[i].select = false
                        mTvSubmit.isEnabled = false
                    } else {
                        goodsAnswer = userValidationPicturesDto.index ?: ""
                        data[i].select = true
                        mTvSubmit.isEnabled = true
                    }
                } else {
                    data[i].select = false
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    @SuppressLint("CheckResult")
    private fun click() {
        // throttleFirst passes the first click and drops any others for two seconds, so a quick
        // double tap cannot submit twice or count two failures.
        RxView.clicks(mTvSubmit)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe { submit() }

        RxView.clicks(mTvBackLogin)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    // The elvis operator turns a null canonical name into an empty string, because
                    // removeActivity takes a non-null String.
                    ActivityTaskManager.removeActivity(RetrievePasswordActivity::class.java.canonicalName
                            ?: "")
                    ActivityTaskManager.removeActivity(RetrievePasswordTypeActivity::class.java.canonicalName
                            ?: "")
                    ActivityTaskManager.removeActivity(this@PurchasedGoodsRetrieveActivity.javaClass.canonicalName
                            ?: "")
                }
    }

    fun submit() {
        // Trace: wrong answers at counts 0, 1 and 2 leave the count at 3, so a fourth press skips
        // the check and only shows the dialog.
        if (retrieveCount <= 2){
            if (answer == goodsAnswer) {
                ToastUtil.toast("验证成功")
                val mobile = intent.getStringExtra("mobile")
                val userAccount = intent.getStringExtra("user_account")
                UserRouteUtils.phoneSmsRetrieveActivity(mobile, type, userAccount).navigation()
                finish()
            } else {
                // The count is incremented before record() so the server receives the new total,
                // and the selection is reset because request() replaces the pictures.
                retrieveCount++
                goodsAnswer = ""
                mTvSubmit.isEnabled = false
                ToastUtil.toast("验证失败")
                request()
                record()
            }
        }else{
            // The dialog's button posts the event with sessionId and then closes this screen.
            val tipDialog = TipDialog(this)
                    .setTitle("")
                    .setMessage("您已连续3次验证失败，请尝试其他验证方式")
                    .setButton1("", 0)
                    .setButton3("其他验证方式", 0, DialogInterface.OnClickListener { dialog, which ->
                        EventBus.getDefault().post(PurchasedGoodsEvent(sessionId))
                        finish()
                        dialog.dismiss()
                    })
            tipDialog.show()

        }
    }

    private fun request() {
        // bindUntilEvent(DESTROY) ends the call when the activity is destroyed, and onNext
        // replaces both the answer and the grid data in one step.
        execute(BaseClient.getApi(UserCenterApi::class.java)
                .getUserValidationPictures(sessionId).bindUntilEvent(this, ActivityEvent.DESTROY), object : BaseObserver<BaseResponse<UserValidationPicturesAnswerDto>>() {
            override fun onNext(t: BaseResponse<UserValidationPicturesAnswerDto>) {
                val data = t.data
                answer = data?.answer.orEmpty()
                dto = data?.list
                adapter.setNewData(data?.list)
            }
        })
    }

    private fun record(){
        // Sends the current failure count for the session; the Boolean response is ignored.
        execute(BaseClient.getApi(UserCenterApi::class.java)
                .storageUserIsBuyRecordError(retrieveCount, sessionId).bindUntilEvent(this, ActivityEvent.DESTROY), object : BaseObserver<BaseResponse<Boolean>>() {
            override fun onNext(t: BaseResponse<Boolean>) {

            }
        })
    }

    override fun onBackPressed() {
        // Leaving by the back button after three failures posts the same event as the dialog
        // button.
        if(retrieveCount ==3){
            EventBus.getDefault().post(PurchasedGoodsEvent(sessionId))
        }
        super.onBackPressed()
    }
}
