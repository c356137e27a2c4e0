/*
 * Bridges EventBus requests to ShareSDK third-party login and one-key sharing, and reports login
 * outcomes back as EventBus events. It registers with EventBus in onCreate and unregisters in
 * onTerminate, and attachBaseContext must run before onCreate because MobSDK.init and the share
 * panel both use the stored context. An authorize request records its source, picks a platform and
 * starts a user-info fetch with this object as listener; ShareSDK then calls onComplete, onCancel
 * or onError, and each of these may post a result event carrying that source. Because source is
 * one shared field, a second request made before the first returns changes the source reported for
 * both.
 */
package com.quavivel.share

import android.app.Application
import android.content.Context
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.onekeyshare.OnekeyShare
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import com.blankj.utilcode.util.LogUtils
import com.kotlin.base.bussiness.share.ShareInEventAuthorize
import com.kotlin.base.bussiness.share.ShareInEventOneKey
import com.kotlin.base.bussiness.share.ShareOutEventAuthorizeCancel
import com.kotlin.base.bussiness.share.ShareOutEventAuthorizeError
import com.kotlin.base.bussiness.share.ShareOutEventAuthorizeSuccess
import com.kotlin.base.common.init.IAppLife
import com.kotlin.base.utils.ToastUtil
import com.mob.MobSDK
import com.tencent.mm.sdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class ShareApplication : PlatformActionListener, IAppLife {
    private lateinit var context: Context
    //分享来源
    var source = ""


    override fun attachBaseContext(base: Context) {
        context = base
    }

    override fun onCreate(application: Application?) {
        EventBus.getDefault().register(this)
        MobSDK.init(context)
    }

    override fun onTerminate(application: Application?) {
        EventBus.getDefault().unregister(this)
    }

    /**
     * 是否自身监听登陆状态改变方法
     */
    override fun needMonitorLogin(): Boolean {
        return false
    }

    override fun loginOut() {

    }

    override fun loginIn(jsonObject: JSONObject?) {

    }

    override fun onComplete(platform: Platform?, i: Int, res: HashMap<String, Any>?) {
        // Only the user-info action is handled; a completion for any other action finishes without
        // posting an event.
        if (i == Platform.ACTION_USER_INFOR) {
            val userId: String? = platform?.db?.userId//平台用户id
            val userSex: String? = platform?.db?.userGender//平台用户性别
            val unionId: String? = platform?.db?.get("unionid")//平台用户联合id
            val token: String? = platform?.db?.token//平台用户token
            var platformName: String? = platform?.db?.platformNname//平台名字
            val userName: String? = platform?.db?.userName//平台用户名字
            val userIcon: String? = platform?.db?.userIcon//平台用户头像

            if (platformName != null) {
                val platWeiXin = "Wechat"//微信平台名字
                val platQQ = "QQ"//QQ平台名字
                val platWeiBo = "SinaWeibo"//微博平台名字
                // Maps ShareSDK platform names to short keys, e.g. "Wechat" becomes "weixin"; an
                // unknown name passes through unchanged and a null name stays null.
                platformName = when (platformName) {
                    platWeiXin -> "weixin"
                    platQQ -> "qq"
                    platWeiBo -> "weibo"
                    else -> platformName
                }
            }
            // Gender codes become Chinese labels: "m" gives 男, "w" gives 女, and null, empty or
            // anything else, such as "f", gives 保密.
            val sex = when {
                userSex.isNullOrEmpty() -> {
                    "保密"
                }
                "m" == userSex -> {
                    "男"
                }
                "w" == userSex -> {
                    "女"
                }
                else -> {
                    "保密"
                }
            }
            // Null fields are stored as null entries rather than left out, so all eight keys are
            // present in every success event.
            val value = HashMap<String, String?>().apply {
                put("userId", userId)//平台用户id
                put("userSex", sex)//平台用户性别
                put("unionId", unionId)//平台用户联合id
                put("token", token)//平台用户token
                put("platformName", platformName)//平台名字
                put("userName", userName)//平台用户名字
                put("userIcon", userIcon)//平台用户头像
                put("source", source)//分享来源
            }
            EventBus.getDefault().post(ShareOutEventAuthorizeSuccess(value as HashMap<String, String>))
        }
    }

    /**
     * Posts the cancel event for any action, not only the user-info fetch.
     */
    override fun onCancel(platform: Platform?, i: Int) {
        EventBus.getDefault().post(ShareOutEventAuthorizeCancel(source))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shareAuthorize(ch: ShareInEventAuthorize) {
        source = ch.source
        // Type 1 is WeChat, 2 is QQ and 3 is Weibo; any other type starts nothing and posts
        // nothing, so a caller waiting for a result never gets one.
        when (ch.type) {
            1 -> {//微信登陆
                // Only WeChat is checked for an installed, API-capable client; when it is missing,
                // the user is told and an error event is posted without starting authorization.
                val isInstall = isWXAppInstalledAndSupported()
                if (isInstall) {
                    val weChat = ShareSDK.getPlatform(Wechat.NAME)
                    authorize(weChat)
                } else {
                    ToastUtil.toast(R.string.ssdk_wechat_client_inavailable)
                    EventBus.getDefault().post(ShareOutEventAuthorizeError(source))
                }
            }
            2 -> {//QQ登陆
                val qq = ShareSDK.getPlatform(QQ.NAME)
                authorize(qq)
            }
            3 -> {//微博登陆
                val wb = ShareSDK.getPlatform(SinaWeibo.NAME)
                authorize(wb)

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun oneKeyShare(ch: ShareInEventOneKey) {
        // Builds a fresh share panel for each event and fills it from the event's map, one key per
        // setter.
        val oks: OnekeyShare = OnekeyShare()
        oks.disableSSOWhenAuthorize()
        // A missing key yields null, but a value of another type throws ClassCastException.
        oks.setTitle(ch.value["title"])
        oks.setTitleUrl(ch.value["titleUrl"])
        oks.setText(ch.value["text"])
        oks.setImageUrl(ch.value["imageUrl"])
        oks.setUrl(ch.value["url"])
        oks.setSite(ch.value["site"])
        oks.setSiteUrl(ch.value["siteUrl"])
        //加载分享界面
        oks.show(context)
    }

    /**
     * 判断用户是否安装了微信客户端
     */
    private fun isWXAppInstalledAndSupported(): Boolean {
        val msgApi = WXAPIFactory.createWXAPI(context, null)
        msgApi.registerApp("YOUR_WECHAT_APP_ID")
        // Both conditions must hold, so an installed client that is too old for the API counts as
        // unavailable.
        val sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled
                && msgApi.isWXAppSupportAPI
        return sIsWXAppInstalledAndSupported

    }

    /**
     * 授权
     */
    private fun authorize(plat: Platform?) {
        // A null platform is ignored, so no result event is posted for that request.
        if (plat == null) return
        // Clearing the stored account first makes each request go through authorization again
        // instead of reusing an earlier login.
        plat.removeAccount(true)
        ShareSDK.removeCookieOnAuthorize(true)
        // The listener must be set before showUser, because the results of that call arrive
        // through onComplete, onCancel or onError on this object.
        plat.platformActionListener = this
        plat.SSOSetting(false)
        plat.showUser(null)
    }

    /**
     * Logs the platform and action, then reports failure tagged with the current source.
     */
    override fun onError(platform: Platform?, i: Int, throwable: Throwable?) {
        LogUtils.e("分享 onError:$platform, $i")
        throwable?.printStackTrace()
        EventBus.getDefault().post(ShareOutEventAuthorizeError(source))
    }

}
