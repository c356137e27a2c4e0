/*
 * Handles taps on the goods detail screen and builds the drop-down menu opened from its toolbar.
 * showRightTool inflates the menu, sets this activity as the click listener on every entry and
 * shows it under the tapped view, so all menu taps arrive in onClick. Each menu branch acts, then
 * dismisses the popup and clears popwindow, so a menu tap relies on showRightTool having run
 * first. The retry branch switches between the content views and the network error layout, and
 * reloads the goods data for articleId and adCode.
 */
package com.alnorex.manji.logic.product.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.alnorex.manji.R
import com.alnorex.manji.base.model.IBusinessResponseListener
import com.alnorex.manji.logic.collect.CollectActivity
import com.alnorex.manji.logic.product.BuyType
import com.alnorex.manji.model.MyGoodsModel
import com.alnorex.manji.ui.Skulib.ProductModel
import com.alnorex.manji.ui.main.MainActivity
import com.alnorex.manji.utils.CommUtil
import com.alnorex.manji.utils.NetworkUtils
import com.alnorex.manji.views.ChildClickableLinearLayout
import com.alnorex.manji.views.ViewpagerOnScrollview
import com.alnorex.manji.webview.NoTitleWebViewActivity
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.router.RouteUserUtils
import com.kotlin.base.ui.activity.BaseActivity
import com.kotlin.base.utils.ActivityTaskManager
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.RouteUtils
import org.greenrobot.eventbus.EventBus

// Goods detail screen: click handling for its toolbar and popup entries, and the builder
// that sets up the right-hand popup menu.
@Route(path = "/goods/goods_detail_activity")
class NewGoodsDetailActivity : BaseActivity(),View.OnClickListener,IBusinessResponseListener<String>{

    private var adCode: String? = null
    private var articleId: Long = 0
    private var context: Context? = null
    private var lay_all: ChildClickableLinearLayout? = null
    private var lin_top: LinearLayout? = null
    private var model: MyGoodsModel? = null
    /**
     * Holds the menu currently on screen; every menu branch in onClick sets it back to null after
     * dismissing it.
     */
    private var popwindow: PopupWindow? = null
    private var rl_home: RelativeLayout? = null
    private var rl_liulan: RelativeLayout? = null
    private var rl_message: RelativeLayout? = null
    private var rl_report: RelativeLayout? = null
    private var rl_sheach: RelativeLayout? = null
    private var rl_shoucang: RelativeLayout? = null
    private var rl_surepay: RelativeLayout? = null
    private var testData: ProductModel? = null
    private var viewPager: ViewpagerOnScrollview? = null
    /**
     * Starts as Normal and is switched to GroupBooking just before the group-booking bottom sheet
     * opens.
     */
    private var mBuyType: BuyType = BuyType.Normal

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_try -> {
                // Offline, the content views are hidden and the error layout is shown, returning
                // before any request; online, the layout is restored and loading goes on below.
                if (!NetworkUtils.isConnected(this)) {
                    lin_top!!.setVisibility(View.GONE)
                    lay_all!!.setVisibility(View.GONE)
                    viewPager!!.setVisibility(View.GONE)
                    findViewById<View>(R.id.layout_network_error).setVisibility(View.VISIBLE)
                    return
                } else {
                    lin_top!!.setVisibility(View.VISIBLE)
                    lay_all!!.setVisibility(View.VISIBLE)
                    viewPager!!.setVisibility(View.VISIBLE)
                    findViewById<View>(R.id.layout_network_error).setVisibility(View.GONE)
                }
                // Reloads local state, then requests the details with request code 1007, passing
                // this activity as the response listener.
                initData(articleId)
                model!!.WareDetailArticleExpressGet(1007,this,articleId,adCode,1,0)

            }
            R.id.rl_message -> {
                // Logged-in users open the message list; others are routed to login with empty and
                // zero arguments, and the popup closes either way.
                if (CommonUtil.isLogin()) {
                    UserRouteUtils.messageListActivity().navigation()
                } else {
                    RouteUserUtils.loginActivity("", 0, "").navigation()
                }
                popwindow!!.dismiss()
                popwindow = null

            }
            R.id.rl_liulan -> {
                // The login check gates the screen; the same CollectActivity opens with type 2
                // here and type 0 in the next branch.
                if (CommUtil.isLogon(context,true)){
                    startActivity(Intent(this,CollectActivity::class.java).putExtra("type",2))
                }
                popwindow!!.dismiss()
                popwindow = null

            }
            R.id.rl_shoucang -> {
                if (CommUtil.isLogon(context,true)){
                    startActivity(Intent(this,CollectActivity::class.java).putExtra("type",0))
                }
                popwindow!!.dismiss()
                popwindow = null

            }
            R.id.rl_sheach -> {
                RouteUtils.searchActivity(null, null, 0, 1).navigation()
                popwindow!!.dismiss()
                popwindow = null

            }
            R.id.rl_home -> {
                // If MainActivity is already in the task stack, every other activity is closed and
                // an Int 0 is posted on the default EventBus. Otherwise the whole stack is closed,
                // MainActivity is started with index 0 and this screen finishes.
                val name = MainActivity::class.java.getCanonicalName()
                val b = ActivityTaskManager.containsName(name)
                if (b){
                    val canonicalName = MainActivity::class.java.getCanonicalName()
                    ActivityTaskManager.closeAllActivityExceptOne(canonicalName)
                    EventBus.getDefault().post(0)
                }else{
                    ActivityTaskManager.closeAllActivity()
                    startActivity(Intent(this,MainActivity::class.java).putExtra("index",0))
                    finish()
                }
                popwindow!!.dismiss()
                popwindow = null

            }
            R.id.rl_report -> {
                if (CommUtil.isLogon(context,true)){
                    // The complaint page address carries articleId and the current session id as
                    // query parameters, and it opens in NoTitleWebViewActivity with navigationType
                    // "1".
                    val url = "https://wap.shop.example/complaints/new_complaints.html?tp=1&id=" + articleId + "&sessionid=" + CommonUtil.getSessionId()
                    startActivity(Intent(context, NoTitleWebViewActivity::class.java).putExtra("url", url).putExtra("navigationType", "1"))
                }
                popwindow!!.dismiss()
                popwindow = null

            }
            R.id.mGroupBookingBuyView -> {
                // mBuyType is set before the sheet opens with testData and 2, so the sheet sees
                // group mode; without login nothing changes.
                if (CommUtil.isLogon(context, true)) {
                    mBuyType = BuyType.GroupBooking;
                    showBottomSheetDialog(testData, 2)
                }
            }
            R.id.mGroupBookingDirectBuyView -> {
                // Direct buy reuses rl_surepay's click handling; the safe call makes this do
                // nothing while rl_surepay is null.
                rl_surepay?.performClick()
            }

        }
    }

    /**
     * Builds a new popup on every call and rebinds the entry fields to the freshly inflated views,
     * replacing any earlier popwindow reference.
     */
    private fun showRightTool(v: View) {
            val contentView = LayoutInflater.from(this).inflate(R.layout.pop_new_goodsorshop,null)
            rl_message = contentView.findViewById<View>(R.id.rl_message) as RelativeLayout
            rl_message!!.setOnClickListener(this)

            rl_sheach = contentView.findViewById<View>(R.id.rl_sheach) as RelativeLayout
            rl_sheach!!.setOnClickListener(this)

            rl_home = contentView.findViewById<View>(R.id.rl_home) as RelativeLayout
            rl_home!!.setOnClickListener(this)

            rl_shoucang = contentView.findViewById<View>(R.id.rl_shoucang) as RelativeLayout
            rl_shoucang!!.setOnClickListener(this)

            rl_liulan = contentView.findViewById<View>(R.id.rl_liulan) as RelativeLayout
            rl_liulan!!.setOnClickListener(this)

            rl_report = contentView.findViewById<View>(R.id.rl_report) as RelativeLayout
            rl_report!!.setOnClickListener(this)
        // The final true makes the popup focusable, so it takes key input such as back while
        // shown.
        popwindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true)
        popwindow!!.isTouchable = true
        // An interceptor that returns false never consumes a touch, leaving every touch to the
        // popup's normal handling.
        popwindow!!.setTouchInterceptor { _, _ -> false }
        // A tap on the menu's own background, outside any entry, closes it without clearing
        // popwindow.
        contentView.setOnClickListener { popwindow!!.dismiss() }
        // A fully transparent background gives the popup no visible frame, and showAsDropDown then
        // places it just below v.
        popwindow!!.setBackgroundDrawable(ColorDrawable(Color.argb(0, 0, 0, 0)))
        popwindow!!.showAsDropDown(v)

    }
}
