/*
 * Hosts a SuperWebview that loads a local asset page and acts as the bridge between that page and
 * the native app. Named events from the page start native actions such as login, sharing, dialing,
 * area selection, toggling the home bottom bar and picking images. Results flow back through
 * sendEventToHtml5 from onActivityResult, the gallery callback and EventBus subscribers for
 * location, login and logout. Camera and storage permissions go through AndPermission, whose
 * results all pass through one listener. The web view is created in onCreateView, wired and loaded
 * in onViewCreated, and destroyed in onDestroyView, so the public methods need the view to exist.
 */
package com.evvinor.web

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.LogUtils
import com.kotlin.base.bussiness.share.ShareRouterUtils
import com.kotlin.base.bussiness.user.LoginIn
import com.kotlin.base.bussiness.user.LoginOut
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.event.HomeBottomNavigationVisibleEvent
import com.kotlin.base.event.LocationSelectEvent
import com.kotlin.base.ui.fragment.BaseFragment
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.GalleryPickUtil
import com.kotlin.base.utils.SPUtil
import com.quavivel.map.entity.LocationBean
import com.permission.AndPermission
import com.permission.PermissionListener
import com.permission.PermissionNo
import com.permission.PermissionYes
import com.uzmap.pkg.openapi.Html5EventListener
import com.uzmap.pkg.openapi.SuperWebview
import com.uzmap.pkg.openapi.WebViewProvider
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

@Route(path = "/web/web_fragment")
class WebFragment : BaseFragment(), GalleryPickUtil.GalleryHandlerCallBack {

    /**
     * Lateinit, so any access before onCreateView, such as an early call to windowBack or
     * sendAppUnReadMsgNum, throws UninitializedPropertyAccessException.
     */
    private lateinit var mWebView: SuperWebview
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        mWebView = SuperWebview(context, null)
        return mWebView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each listener is keyed by the event name the page sends; extra carries the page's
        // payload, and most handlers act only when it is a JSONObject.
        mWebView.addHtml5EventListener(object : Html5EventListener("get_user_info_event") {
            override fun onReceive(provider: WebViewProvider?, extra: Any?) {
                sendUserInfo()//主动调取UserInfo
            }
        })
        mWebView.addHtml5EventListener(object : Html5EventListener("login_event") {
            override fun onReceive(provider: WebViewProvider?, extra: Any?) {
                // Request code 100 ties the login screen's result back to onActivityResult, which
                // replies to the page with login_result_event.
                UserRouteUtils.loginActivity("", 6, "").navigation(activity, REQUEST_CODE_LOGIN)
            }
        })
        mWebView.addHtml5EventListener(object : Html5EventListener("push_message_list") {
            override fun onReceive(provider: WebViewProvider?, extra: Any?) {
                // Does nothing while the host has not set goToMessageList.
                goToMessageList?.invoke()
            }
        })

        mWebView.addHtml5EventListener(object : Html5EventListener("share") {
            override fun onReceive(provider: WebViewProvider?, extra: Any?) {
                if (extra is JSONObject) {
                    ShareRouterUtils.getShareDialog(extra.toString()).show(childFragmentManager, "Share")
                }
            }

        })

        mWebView.addHtml5EventListener(object : Html5EventListener("push_area_page") {
            override fun onReceive(provider: WebViewProvider?, extra: Any?) {
                if (extra is JSONObject) {
                    // The payload is only type-checked; none of its fields reach the location
                    // screen.
                    UserRouteUtils.indexLocationActivity().navigation(activity, REQUEST_CODE_LOCATION)
                }
            }
        })
        mWebView.addHtml5EventListener(object : Html5EventListener("toggle_home_bottom_navigation") {
            override fun onReceive(provider: WebViewProvider?, extra: Any?) {
                if (extra is JSONObject) {
                    // optInt gives 0 when "visible" is missing or not numeric, so such a payload
                    // posts visibility 0.
                    val visible = extra.optInt("visible")
                    EventBus.getDefault().post(HomeBottomNavigationVisibleEvent(visible))

                }
            }
        })
        mWebView.addHtml5EventListener(object : Html5EventListener("callphone") {
            override fun onReceive(provider: WebViewProvider?, extra: Any?) {
                if (extra is JSONObject) {
                    val phoneNumber = extra.optString("phoneNumber")
                    startActivity(IntentUtils.getDialIntent(phoneNumber))
                }
            }
        })
        // pickUtil is assigned only after all listeners are registered and loading has started, so
        // a pick_image event arriving before then is dropped by the safe call.
        mWebView.addHtml5EventListener(object : Html5EventListener("pick_image") {
            override fun onReceive(provider: WebViewProvider?, extra: Any?) {
                if (AndPermission.hasPermission(mActivity, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {//查看是否有相机和存储权限
                    pickUtil?.multiSelectionAndOpenCamera(activity, 9)
                } else {//没有权限，申请权限
                    AndPermission.with(mActivity)
                            .requestCode(101)
                            .permission(
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                            )
                            .send()
                }

            }
        })


        // A missing "url" argument falls back to index.html here, and startLoad applies the same
        // fallback to blank values.
        val defaultUrl = arguments?.getString("url") ?: DEFAULT_URL
        startLoad(defaultUrl)
        // Runs on every view creation; when the camera permission is missing it sends a request
        // under CAMERA_PERMISSION, answered through onRequestPermissionsResult.
        requestCamera()


        pickUtil = GalleryPickUtil()
        pickUtil?.setiHandlerCallBack(this)
    }

    /**
     * Set by the host; it is the only way the page's push_message_list event reaches native
     * navigation.
     */
    var goToMessageList: (() -> Unit)? = null
    private val permissionListener = object : PermissionListener {
        override fun onSucceed(requestCode: Int, grantedPermissions: List<String>) {
            // Request code 101 matches the pick_image permission request and the camera code goes to
            // its annotated handler; any other code, or a partial grant, shows the settings dialog instead.
            if (requestCode == CAMERA_PERMISSION) {
                cameraYes(grantedPermissions)
            } else if (requestCode == 101 && AndPermission.hasPermission(mActivity, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                pickUtil?.multiSelectionAndOpenCamera(activity, 9)
            } else {
                AndPermission.defaultSettingDialog(mActivity, 1).show()
            }
        }

        // A denial of the pick_image request goes straight to the settings dialog, while a camera
        // denial shows it only when the denial is permanent.
        override fun onFailed(requestCode: Int, deniedPermissions: List<String>) {
            if (requestCode == CAMERA_PERMISSION) {
                cameraNo(deniedPermissions)
            } else {
                AndPermission.defaultSettingDialog(mActivity, 1).show()
            }
        }
    }

    private var pickUtil: GalleryPickUtil? = null
    override fun onSuccess(photoList: MutableList<String>?) {
        try {
            var jsonObject = JSONObject()
            // Paths are joined with commas, so two photos give "a.jpg,b.jpg"; with a null list the
            // value is null, which org.json treats as removing the key, so the page gets an object
            // without "images".
            jsonObject.put("images", photoList?.joinToString(separator = ","))
            mWebView.sendEventToHtml5("pick_image_result", jsonObject)
            LogUtils.e(jsonObject.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @Override
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Both requests are routed to permissionListener, which passes the camera request on to the
        // annotated handlers.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, permissionListener)
    }

    fun startLoad(url: String?) {
        // Both null and whitespace-only strings become index.html.
        val jumpUrl = if (url.isNullOrBlank()) DEFAULT_URL else url

        mWebView.start("file:///android_asset/widget/" + jumpUrl)
    }

    private fun requestCamera() {
        val permission = Manifest.permission.CAMERA
        if (AndPermission.hasPermission(activity!!, permission)) {
            openCamera()
        } else {
            AndPermission.send(this, CAMERA_PERMISSION, permission)
        }
    }

    @PermissionYes(CAMERA_PERMISSION)
    private fun cameraYes(grantedPermissions: List<String>) {
        openCamera()
    }

    @PermissionNo(CAMERA_PERMISSION)
    private fun cameraNo(deniedPermissions: List<String>) {
        // Shows the settings dialog only when a denied permission can no longer be requested; an
        // ordinary denial ends silently.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1)
                    .show()
        }
    }

    private fun openCamera() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners are removed before destroy so page events no longer reach this fragment once
        // its view is gone; onCreateView builds a fresh view next time.
        mWebView.removeAllHtml5EventListener()
        mWebView.removeAllViews()
        mWebView.destroy()
    }

    private var locationFromServer: LocationBean? = null
    /**
     * 判断是某个界面过来的回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only a RESULT_OK reply sends anything; a cancelled login leaves the page without a
            // login_result_event.
            REQUEST_CODE_LOGIN -> if (Activity.RESULT_OK == resultCode) {//登录成功
                val jsonObject = JSONObject()
                jsonObject.put("result", 1)
                jsonObject.put("userInfo", getUserJsonObject())
                mWebView.sendEventToHtml5("login_result_event", jsonObject)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun sendAppUnReadMsgNum(num: Int) {
        val jsonObject = JSONObject()
        // The count goes out as a string, so 3 arrives as "3".
        jsonObject.put("count", num.toString())
        mWebView.sendEventToHtml5("message_unread_count", jsonObject)
    }

    /**
     * @param isCustom 0. 选择的地址, 1. 定位返回的地址
     */
    private fun sendLocationInfo(areaCode: String, areaName: String, isCustom: Int) {
        val jsonObject = JSONObject()
        // Coordinates come from the sticky LocationBean on the default bus, not from the
        // arguments, so they may belong to a different fix than areaCode and areaName.
        val locationBean = EventBus.getDefault().getStickyEvent(LocationBean::class.java)
        jsonObject.put("latitude", locationBean.latitude)
        jsonObject.put("longitude", locationBean.longitude)

        jsonObject.put("areaCode", areaCode)
        jsonObject.put("areaName", areaName)
        jsonObject.put("isCustom", isCustom)
        mWebView.sendEventToHtml5("location_info", jsonObject)
    }

    /**
     * 定位结果回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationEvent(bdLocation: LocationBean) {
        // With an earlier fix stored, a new one is forwarded only when both address and adCode
        // differ; e.g. same adCode with a new address sends nothing. With none stored, it is
        // always forwarded.
        locationFromServer?.apply {
            if (address != bdLocation.address && adCode != bdLocation.adCode) {
                sendLocationInfo(bdLocation.adCode, bdLocation.dritrict, 1)
            }
        } ?: let {
            sendLocationInfo(bdLocation.adCode, bdLocation.dritrict, 1)
        }

        // Stored even when nothing was sent, so the next fix is compared against this one.
        locationFromServer = bdLocation
    }

    /**
     * 选择地区后的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationSelectEvent(locationSelectEvent: LocationSelectEvent) {
        sendLocationInfo(locationSelectEvent.areaCode, locationSelectEvent.areaName, 0)
        // Clearing the stored fix makes the next location event forward unconditionally.
        locationFromServer = null
    }

    /**
     * 登录成功后回调监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(loginInEvent: LoginIn) {
        // Sent unprompted, in addition to the reply the page can request with get_user_info_event.
        sendUserInfo()
    }

    private fun sendUserInfo() {
        mWebView.sendEventToHtml5("set_user_info_event", getUserJsonObject())
    }

    /**
     * 退出登录后回调监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(logoutEvent: LoginOut) {
        val jsonObject = JSONObject();
        // Carries an empty object; the event name alone signals the logout.
        mWebView.sendEventToHtml5("login_out", jsonObject)
    }

    companion object {
        const val REQUEST_CODE_LOGIN = 100
        /**
         * Used for the area screen's result, which onActivityResult does not handle.
         */
        private val REQUEST_CODE_LOCATION = 200
        private const val DEFAULT_URL = "index.html"

        /**
         * A permission request code, kept apart from the activity request codes that
         * onActivityResult receives.
         */
        private const val CAMERA_PERMISSION = 200

        /**
         * Returns null when there is no session, so the page receives no user object; otherwise it
         * holds the session id, the stored userId and a token field.
         */
        private fun getUserJsonObject(): JSONObject? {
            return if (CommonUtil.getSessionId().isNotBlank()) {
                val jsonObject = JSONObject()
                jsonObject.put("sessionId", CommonUtil.getSessionId())
                jsonObject.put("userId", SPUtil.getString("userId"))
                jsonObject.put("token", "")
                jsonObject
            } else {
                null
            }
        }
    }

    /**
     * Delegates the back action to the web view and needs the view to be created.
     */
    fun windowBack() {
        mWebView.windowBack()
    }
}
