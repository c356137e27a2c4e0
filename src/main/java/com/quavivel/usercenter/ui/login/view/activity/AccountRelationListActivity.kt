/*
 * Shows the user's third-party account links and lets them start a new link or remove an existing
 * one. onCreate asks the presenter for the list, and userOauthListResult fills the adapter and
 * installs the row click handler. An unlinked row posts an authorization request on EventBus
 * tagged with `tag`; shareSuccess accepts only replies carrying that tag and forwards the
 * credentials to AccountRelationActivity. A linked row opens a confirmation dialog that calls
 * unBundleUserOauth. Both an unbind result and a ThreePartyBindEvent with isBind set reload the
 * list.
 */
package com.quavivel.usercenter.ui.login.view.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kotlin.base.bussiness.share.ShareInEventAuthorize
import com.kotlin.base.bussiness.share.ShareOutEventAuthorizeCancel
import com.kotlin.base.bussiness.share.ShareOutEventAuthorizeError
import com.kotlin.base.bussiness.share.ShareOutEventAuthorizeSuccess
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.utils.ToastUtil
import com.quavivel.usercenter.R
import com.quavivel.usercenter.event.ThreePartyBindEvent
import com.quavivel.usercenter.ui.login.data.UserOauthListData
import com.quavivel.usercenter.ui.login.view.AccountRelationView
import com.quavivel.usercenter.ui.login.view.presenter.AccountRelationPresenter

import kotlinx.android.synthetic.main.activity_account_relation_list.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.DaggerUserCenterComponent

@Route(path = "/user_center/account_relation_list_activity")
class AccountRelationListActivity : BaseMvpActivity<AccountRelationPresenter>(),AccountRelationView{

    /**
     * Binds one row: the name, the image loaded through GlideUtils with `requests`, and a status
     * label. Only isBind values 0 and 1 change the label.
     */
    private val mAccountAdapter =
        object : BaseQuickAdapter<UserOauthListData,BaseViewHolder>(R.layout.item_account_relation){
            override fun convert(helper: BaseViewHolder, item: UserOauthListData) {
                helper.setText(R.id.tvName, item.oauthName)
                GlideUtils.display(
                    requests,
                    item.oauthImage,
                    helper.getView<ImageView>(R.id.ivImage)
                )
                when(item.isBind){
                    // An unlinked row gets the layout's colour back, as its row may have shown a link.
                    0-> helper.setText(R.id.tvRelation, "未关联")
                        .setTextColor(R.id.tvRelation,resources.getColor(R.color.color_333333))
                    // A linked row also gets the text_10 colour on its status label.
                    1-> helper.setText(R.id.tvRelation, "已关联")
                        .setTextColor(R.id.tvRelation,resources.getColor(R.color.text_10))
                }
            }
        }

    /**
     * Runs on every list response, re-attaching the layout manager and adapter and replacing the
     * rows. When data is null the rows are cleared, and the method returns before installing the
     * click listener.
     */
    override fun userOauthListResult(result: BaseResponse<List<UserOauthListData>>) {
        rcv.layoutManager = LinearLayoutManager(this)
        rcv.adapter = mAccountAdapter
        mAccountAdapter.setNewData(result.data)
        if (result.data == null) return
        mAccountAdapter.setOnItemClickListener{
            _, _, position ->
            when(result.data[position].isBind){
                0->{
                    // Only the names "QQ", "微信" and "微博" post a request, with codes 2, 1 and 3
                    // respectively; any other name does nothing. `tag` travels with the request so
                    // shareSuccess can tell its own replies apart.
                    when (result.data[position].oauthName){
                        "QQ"-> { EventBus.getDefault().post(ShareInEventAuthorize(2, tag)) }//QQ认证
                        "微信"->{ EventBus.getDefault().post(ShareInEventAuthorize(1, tag))}//微信认证
                        "微博"->{ EventBus.getDefault().post(ShareInEventAuthorize(3, tag))}//微博认证
                    }
                }
                1->{
                    // The row's aliasName, not oauthName, is the value later passed to
                    // unBundleUserOauth.
                    showDialog(result.data[position].aliasName)
                }
            }
        }
    }

    override fun userOauthBindResult(result: BaseResponse<Any?>) {

    }

    /**
     * OK asks the presenter to unbind and then dismisses the dialog; Cancel only dismisses it.
     */
    private fun showDialog(oauthName:String) {
       val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_account_hint, null) as LinearLayout
        val dialog = AlertDialog.Builder(this, R.style.GoodsSpecDialog).create()
        val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(60,0,60,0)
        contentView.findViewById<LinearLayout>(R.id.ll_container).layoutParams = layoutParams
        dialog.show()
        // The custom view is placed on the dialog's window after show(), replacing the content the
        // dialog built.
        dialog.window?.setContentView(contentView)
        contentView.findViewById<TextView>(R.id.tvCancel).setOnClickListener { dialog.dismiss() }
        contentView.findViewById<TextView>(R.id.tvOk).setOnClickListener {
            mPresenter.unBundleUserOauth(oauthName)
            dialog.dismiss()
        }
    }

    /**
     * Shows the server's desc text and refetches the list so the unbound row's status updates.
     */
    override fun unBundleUserOauthResult(result: BaseResponse<Any?>) {
        ToastUtil.toast(result.desc)
        mPresenter.getUserOauthList()
    }

    override fun injectComponent() {
        DaggerUserCenterComponent.builder().activityComponent(activityComponent).build().inject(this)
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_relation_list)
        mPresenter.getUserOauthList()
    }

    /**
     * It is read only when a row is clicked or an event arrives, both after construction, even
     * though it is declared below the adapter.
     */
    private val tag = "relation"

    //认证失败
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shareError(event: ShareOutEventAuthorizeError) {}

    //认证取消
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shareCancel(event: ShareOutEventAuthorizeCancel) {}

    //认证成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shareSuccess(event: ShareOutEventAuthorizeSuccess) {
        // Events whose map lacks "source" or has a different source are ignored. Keys map to
        // extras as userId→openid and unionId→unionid, while the rest keep their names. A missing
        // key puts a null extra.
        event.value.let { it ->
            if (it.containsKey("source") && it["source"] == tag){
                var intent = Intent(this,AccountRelationActivity::class.java)
                startActivity(intent.putExtra("openid",it["userId"])
                    .putExtra("unionid",it["unionId"])
                    .putExtra("token",it["token"])
                    .putExtra("platformName",it["platformName"])
                    .putExtra("userName",it["userName"])
                    .putExtra("userIcon",it["userIcon"]))
            }
        }
    }

    //第三方绑定返回通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun threePartyBindEvent(event: ThreePartyBindEvent) {
        // The list is reloaded only when the bind succeeded.
        if (event.isBind){
            mPresenter.getUserOauthList()
        }
    }

}
