/*
 * Shows a third-party account's name and avatar from the launching intent, and binds that account
 * when the button is pressed. Dagger injects the presenter in injectComponent, which also makes
 * this activity the presenter's view so results come back here. onCreate sets the layout before
 * initView reads the extras, so the views exist before they are filled. The name and avatar are
 * shown only when their extras are non-empty. A bind result shows the response's desc, posts
 * ThreePartyBindEvent(true) on EventBus, and closes the screen.
 */
package com.quavivel.usercenter.ui.login.view.activity

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.utils.ToastUtil
import com.quavivel.usercenter.R
import com.quavivel.usercenter.event.ThreePartyBindEvent
import com.quavivel.usercenter.ui.login.data.UserOauthListData
import com.quavivel.usercenter.ui.login.view.AccountRelationView
import com.quavivel.usercenter.ui.login.view.presenter.AccountRelationPresenter
import org.greenrobot.eventbus.EventBus
import unnamed.DaggerUserCenterComponent

class AccountRelationActivity : BaseMvpActivity<AccountRelationPresenter>(), AccountRelationView {
    override fun injectComponent() {
        DaggerUserCenterComponent.builder().activityComponent(activityComponent).build().inject(this)
        // Links the presenter back to this activity so its result callbacks arrive here.
        mPresenter.mView = this
    }

    override fun userOauthListResult(result: BaseResponse<List<UserOauthListData>>) {

    }

    override fun unBundleUserOauthResult(result: BaseResponse<Any?>) {

    }

    /**
     * These are filled from intent extras in initView and passed unchanged to userOauthBind on
     * each click.
     */
    private var openid: String = ""
    private var unionid: String = ""
    private var token: String = ""
    private var platformName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_account_relation)

        initView()
    }

    private fun initView() {
        platformName = intent.getStringExtra("platformName")
        openid = intent.getStringExtra("openid")
        unionid = intent.getStringExtra("unionid")
        token = intent.getStringExtra("token")
        if (!intent.getStringExtra("userName").isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvName).text = intent.getStringExtra("userName")
        }
        if (!intent.getStringExtra("userIcon").isNullOrEmpty()) {
            GlideUtils.display(requests, resources.getDimensionPixelOffset(R.dimen.dp_25), intent.getStringExtra("userIcon"), findViewById<ImageView>(R.id.ivHead))
        }

        findViewById<Button>(R.id.btRelation).setOnClickListener {
            mPresenter.userOauthBind(platformName, openid, unionid, token)
        }

    }

    override fun userOauthBindResult(result: BaseResponse<Any?>) {

        ToastUtil.toast(result.desc)
        // Tells EventBus subscribers that a bind went through, then the screen closes.
        EventBus.getDefault().post(ThreePartyBindEvent(true))
        finish()
    }


}
