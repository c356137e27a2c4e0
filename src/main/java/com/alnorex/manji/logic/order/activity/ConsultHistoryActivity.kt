/*
 * Shows the negotiation history of a refund or return record. Its extras come from the route:
 * backNo, orderType, shopId, status and type. The Dagger-injected presenter fetches the history on
 * every resume and hands the list back through consultHistoryResult, which fills the adapter.
 * initView decides from type and status whether the leave-message button shows. It also wires a
 * contact-seller button that checks the session, looks up the shop's chat contact and opens a chat
 * page.
 */
package com.alnorex.manji.logic.order.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.alnorex.manji.R
import com.alnorex.manji.base.model.IBusinessResponseListener
import com.alnorex.manji.dialog.SpotsDialog
import com.alnorex.manji.entity.ShopContactBean
import com.alnorex.manji.logic.order.adapter.ConsultHistoryAdapter
import com.alnorex.manji.logic.order.entity.orderback.ConsultHistoryData
import com.alnorex.manji.logic.order.injection.component.DaggerOrderComponent
import com.alnorex.manji.logic.order.presenter.ConsultHistoryPresenter
import com.alnorex.manji.logic.order.presenter.view.ConsultHistoryView
import com.alnorex.manji.model.MyGoodsModel
import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.bussiness.chat.ChatRouteUtils
import com.kotlin.base.router.RouteOrderUtils
import com.kotlin.base.router.RouteUserUtils
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.EmptyImageRes
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.ToastUtil
import com.kotlin.base.utils.createEmptyView

import kotlinx.android.synthetic.main.activity_consult_history.*

import java.util.concurrent.TimeUnit

@Route(path = "/order_back/consult_history_activity")
class ConsultHistoryActivity: BaseMvpActivity<ConsultHistoryPresenter>(), ConsultHistoryView {

    private lateinit var adapter: ConsultHistoryAdapter

    /**
     * Filled from the shopId extra in initView. The extra must be present and numeric, because
     * both the contact request and toChat call toLong on it.
     */
    var shopId:String = ""

    override fun injectComponent() {
        DaggerOrderComponent.builder().activityComponent(activityComponent).build().inject(this)
        // mPresenter is the field that inject just filled, so the view can only be attached to it
        // after injection.
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_consult_history)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the leave-message screen requests the history
        // again.
        mPresenter.getBackOrderLife(intent.getStringExtra("backNo"),intent.getStringExtra("orderType"))
    }

    private fun initView(){
        mRcvConsult.layoutManager = LinearLayoutManager(this)
        shopId = intent.getStringExtra("shopId")
        // Missing status or type extras default to -1, which matches no branch, so the
        // leave-message button stays visible.
        val statusId = intent.getIntExtra("status",-1)
        // For example, type 1 with status 50 hides the button, while type 1 with status 20 leaves
        // it shown. Type 2 has no label in the code.
        when(intent.getIntExtra("type",-1)){
            //退款
            0->{
                when(statusId){
                    //用户已经提交退款 //已撤销退款申请
                    20 , 40-> mTvLeaveMsg.visibility = View.GONE
                    //退款中 //退款完成
                    30,31 -> mTvLeaveMsg.visibility = View.GONE
                }
            }
            //退货
            1->{
                when(statusId){
                    //待收货 //退货中 //退货失败 //退货完成
                    30 , 50 , 60 , 61 -> mTvLeaveMsg.visibility = View.GONE
                }
            }
            2->{
                when(statusId){
                    //用户已经提交申请
                    30 , 50 , 60 , 61 -> mTvLeaveMsg.visibility = View.GONE
                    //处理中 //同意退货 //同意退款 //处理完成
                    70,71,72 -> mTvLeaveMsg.visibility = View.GONE
                }
            }
            //投诉退款
            3->{
                when(statusId){
                    //用户已经提交投诉处理中 //平台未同意退款 //平台同意退款 未判责
                    20 , 21 , 40 , 41 -> mTvLeaveMsg.visibility = View.GONE
                }
            }
        }

        adapter = ConsultHistoryAdapter(requests)
        mRcvConsult.adapter = adapter
        // throttleFirst lets the first tap through and drops further taps for one second, so a
        // double tap opens one screen.
        RxView.clicks(mTvLeaveMsg).throttleFirst(1, TimeUnit.SECONDS).subscribe { RouteOrderUtils.leavingMessageActivity(intent.getStringExtra("backNo"),intent.getStringExtra("orderType")).navigation() }
        RxView.clicks(mTvContactSeller).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            // Without a session id the tap routes to login instead of fetching the shop contact.
            if (EmptyUtils.isNotEmpty(CommonUtil.getSessionId())) {
                MyGoodsModel(this).ShopContact(
                        4, object : IBusinessResponseListener<String> {
                    override fun onBusinessResponse(result: String, type: Int) {
                        val bean = Gson().fromJson(result, ShopContactBean::class.java)
                        // Code 1 with null data or an empty alias returns silently. Any other code
                        // shows the no-contact toast.
                        if (bean.code == 1) {
                            if (bean.data==null){
                                return
                            }
                          val userId=bean.data.alias
                            if (TextUtils.isEmpty(userId)){
                                return
                            }else{
                                toChat(bean)
                            }
                        } else {
                            ToastUtil.toast("暂无此商家联系方式!")
                        }
                    }
                }, shopId.toLong(), SpotsDialog(this))
            } else {
                RouteUserUtils.loginActivity("", 0, "").navigation()
            }
        }

    }

/** 跳转到聊天界面 **/
    internal fun toChat(bean: ShopContactBean) {
        // Expects bean.data to be non-null, which the caller has checked. navigation runs only
        // when chatPageActivity returns a non-null result.
        ChatRouteUtils.chatPageActivity(bean.data.qqAcount, bean.data.name, shopId.toLong())?.navigation()
    }
    override fun consultHistoryResult(result: List<ConsultHistoryData>) {
        // An empty list sets the empty view and hides lLlButtonContainer. Nothing here shows the
        // container again, so a later non-empty result leaves it hidden.
        if (result.isEmpty()) {
            adapter.setEmptyView(createEmptyView(this, EmptyImageRes.Order, "暂无协商历史"))
            lLlButtonContainer.visibility = View.GONE
        } else {
            // setNewData replaces the adapter's whole list rather than appending.
            adapter.setNewData(result)
        }
    }
}
