/*
 * Runs a product detail screen with a three-page pager (product, image-text detail, evaluations)
 * and a bottom bar of cart and buy buttons. Each onResume refreshes the cart count (the gift-card
 * count when the tvCartType tag is "card") and re-requests the product specs through MyGoodsModel
 * with request codes 1005 and 1001, passing this activity as the response listener. EventBus
 * messages of type EvenBusGoodsDetailBean, handled on the main thread, switch pages, enable or
 * grey out the bottom buttons by stock, open the spec sheet and clear the chosen address. Sharing
 * goes through an injected ShareService and is gated by shareCanClick until a success or failure
 * event arrives. Permission results pass through AndPermission to handlers annotated with request
 * codes 100 and 101.
 */
package com.alnorex.manji.logic.product.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.content.ContextCompat
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alnorex.manji.R
import com.alnorex.manji.base.model.IBusinessResponseListener
import com.alnorex.manji.entity.EvenBusGoodsDetailBean
import com.alnorex.manji.entity.WareDetailExpressAreaInfo
import com.alnorex.manji.entity.WareSpec
import com.alnorex.manji.http.HttpUtil
import com.alnorex.manji.logic.giftcard.presenter.ElectronicCardPresenter
import com.alnorex.manji.logic.product.BuyType
import com.alnorex.manji.logic.product.RecommendType
import com.alnorex.manji.logic.product.fragment.GoodsDetailFragment
import com.alnorex.manji.logic.product.fragment.NewGoodsFragment
import com.alnorex.manji.logic.product.presenter.RecommendGoodsPresenter
import com.alnorex.manji.model.IndexModel
import com.alnorex.manji.model.MyGoodsModel
import com.alnorex.manji.ui.Skulib.ProductModel
import com.alnorex.manji.ui.Skulib.UiData
import com.alnorex.manji.ui.goods.goodsfragment.NewGoodsEvaluationFragment
import com.alnorex.manji.utils.CommUtil
import com.alnorex.manji.views.ViewpagerOnScrollview
import com.kotlin.base.bussiness.share.ShareOutInfoFail
import com.kotlin.base.bussiness.share.ShareOutInfoSuccess
import com.kotlin.base.bussiness.share.ShareRouterUtils
import com.kotlin.base.bussiness.share.ShareService
import com.kotlin.base.data.protocol.response.goods.WareDetailArticleGetBean
import com.kotlin.base.presenter.view.IBaseView
import com.kotlin.base.ui.activity.BaseActivity
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.XLog
import com.permission.AndPermission
import com.permission.PermissionNo
import com.permission.PermissionYes
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered under this ARouter path so it can be opened by route instead of by class.
 */
@Route(path = "/goods/goods_detail_activity")
class NewGoodsDetailActivity : BaseActivity(), View.OnClickListener, IBusinessResponseListener<String> {
    /**
     * tvAddCare and tvBuy get their text colors changed by eventBus when stock is unavailable.
     */
    private var tvAddCare: TextView? = null
    private var tvBuy: TextView? = null
    private var model: MyGoodsModel? = null
    /**
     * While this dialog is showing, onResume returns early and skips every refresh; onDestroy
     * dismisses it.
     */
    internal var mRecommendDialog: Dialog? = null //推荐商品
    private var lin_top: LinearLayout? = null
    private var tv_top: TextView? = null
    /**
     * Holds 0 or 1, set only by pageSelect events; onKeyDown treats 1 as a state to back out of
     * first.
     */
    private var indexCurrentPage: Int = 0

    /**
     * Its bottomSheetDialog is cleared in onResume when the product has specs (isSpec == 1).
     */
    private var mUiData: UiData? = null
    private var context: Context? = null
    /**
     * Passed to showBottomSheetDialog when the spec sheet is opened from an event or after login.
     */
    private var testData: ProductModel? = null
    private var viewPager: ViewpagerOnScrollview? = null
    /**
     * fragment
     */
    private var fragment1: NewGoodsFragment? = null
    /**
     * These are assigned in MyPagerAdapter.getItem each time a page is built, so they stay null
     * until the pager creates that page.
     */
    private var imageTextFragment2: GoodsDetailFragment? = null
    private var fragment3: NewGoodsEvaluationFragment? = null
    /**
     * 无货区域布局展示无货
     */
    private var areaHasnotGood: TextView? = null
    //店铺Id
    private var shopId: Int = 0

    /**
     * Sent with the spec request and the share request, and handed to the detail and evaluation
     * pages.
     */
    private var articleId: Long = 0

    private var rl_surepay: RelativeLayout? = null

    /**
     * eventBus ignores every event while this is null; its stockQuantity chooses the out-of-stock
     * messages.
     */
    private var fragmetnDatas: WareDetailArticleGetBean.DatasBean? = null

    /**
     * -1 means no address chosen; okEventBus sets it and an event with isCleanAddressId resets it.
     */
    private var addrId = -1

    /**
     * Reset to Normal before the spec sheet reopens after a successful login.
     */
    private var mBuyType = BuyType.Normal


    /**
     * Number dialed once permission request 100 is granted.
     */
    private var Mobile: String? = null

    private lateinit var cardPresenter: ElectronicCardPresenter

    /**
     * Filled in by ARouter injection from the "/share/info" service; sharing does nothing while it
     * is null.
     */
    @Autowired(name = "/share/info")
    @JvmField
    var shareService: ShareService? = null

    override fun onResume() {
        super.onResume()
        // Skipping here also skips the spec request at the end, so returning from the
        // recommendation dialog does not reload specs.
        if (mRecommendDialog != null && mRecommendDialog!!.isShowing) {

            return
        }
        //重新获取购物车的商品数量

        val tag = findViewById<TextView>(R.id.tvCartType).tag
        // A null tag or any tag other than "card" falls back to the normal shopping-cart count
        // request.
        if (tag != null) {
            val cartType = tag as String
            if (cartType == "card") {
                //请求电子卡数量
                cardPresenter.giftCardNum()
            } else {
                model!!.UsersGoodsCartCount(1005, this)
            }
        } else {
            model!!.UsersGoodsCartCount(1005, this)
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        if (fragmetnDatas != null) {
            // Products with specs (isSpec == 1) get their old bottom sheet cleared.
            if (fragmetnDatas!!.isSpec == 1) {
                mUiData!!.bottomSheetDialog = null
            }
        }
        //联网请求商品规格
        model!!.WareSpec(1001, this, articleId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBus(bean: EvenBusGoodsDetailBean?) {
        if (null == bean) {
            return
        }
        if (fragmetnDatas == null) {
            return
        }
        // viewPagerCurrentPage 1 opens the detail page and 2 opens the evaluation page; any other
        // value leaves the pager alone.
        if (bean.viewPagerCurrentPage == 1) {
            viewPager!!.currentItem = 1
        } else if (bean.viewPagerCurrentPage == 2) {

            // The tag is handed to the evaluation fragment before switching, so that page has it
            // when it is shown.
            if (EmptyUtils.isNotEmpty(bean.tag)) {
                fragment3!!.currentTag = bean.tag
            }

            viewPager!!.currentItem = 2
        }

        XLog.e("EvenBusGoodsDetailBean", "Activity:" + bean.eventSource)

        // areaHasGoods 0 greys and disables both buttons; the notice reads hasnot_good when
        // stockQuantity is 0, otherwise goods_quyu.
        if (bean.areaHasGoods == 0) {

            findViewById<RelativeLayout>(R.id.rl_addCare)!!.setBackgroundColor(-0xa316d)
            rl_surepay!!.setBackgroundColor(-0xa665f)

            tvAddCare!!.setTextColor(-0x41328)
            tvBuy!!.setTextColor(-0x41328)

            findViewById<RelativeLayout>(R.id.rl_addCare)!!.isClickable = false
            rl_surepay!!.isClickable = false
            if (this.fragmetnDatas!!.stockQuantity == 0) {
                areaHasnotGood!!.text = resources.getString(R.string.hasnot_good)
                areaHasnotGood!!.visibility = View.VISIBLE

            } else {
                areaHasnotGood!!.text = resources.getString(R.string.goods_quyu)
                areaHasnotGood!!.visibility = View.VISIBLE
            }
        } else if (bean.areaHasGoods == 1) {
            findViewById<RelativeLayout>(R.id.rl_addCare)!!.setBackgroundResource(R.color.submitorder)

            rl_surepay!!.setBackgroundResource(R.color.huadong)
            findViewById<RelativeLayout>(R.id.rl_addCare)!!.isClickable = true
            rl_surepay!!.isClickable = true
            areaHasnotGood!!.visibility = View.GONE
        } else if (bean.areaHasGoods == 2) {
            if (this.fragmetnDatas!!.stockQuantity == 0) {
                areaHasnotGood!!.text = resources.getString(R.string.hasnot_good)
                areaHasnotGood!!.visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_addCare)!!.setBackgroundColor(-0xa316d)
                rl_surepay!!.setBackgroundColor(-0xa665f)
                tvAddCare!!.setTextColor(-0x41328)
                tvBuy!!.setTextColor(-0x41328)

                if (fragment1 != null) {
                    fragment1!!.mView.findViewById<TextView>(R.id.tv_isAvailable).text = "无货"
                    fragment1!!.mView.findViewById<TextView>(R.id.tv_isAvailable)
                            .setTextColor(ContextCompat.getColor(this, R.color.text_11))
                }
                findViewById<RelativeLayout>(R.id.rl_addCare)!!.isClickable = false
                rl_surepay!!.isClickable = false
            } else {

                if (fragment1 != null) {
                    fragment1!!.mView.findViewById<TextView>(R.id.tv_isAvailable).text = "有货"
                    fragment1!!.mView.findViewById<TextView>(R.id.tv_isAvailable)
                            .setTextColor(ContextCompat.getColor(this, R.color.login_top_bar))
                }
                findViewById<RelativeLayout>(R.id.rl_addCare)!!.setBackgroundResource(R.color.submitorder)

                rl_surepay!!.setBackgroundResource(R.color.huadong)
                findViewById<RelativeLayout>(R.id.rl_addCare)!!.isClickable = true
                rl_surepay!!.isClickable = true
            }

        }

        // goodsType 1 opens the sheet in mode 2, the same mode used after login; any other
        // goodsType opens it in mode 0.
        if (bean.isShowBottomSheetDialog) {
            if (bean.goodsType == 1) { // 直接购买
                showBottomSheetDialog(testData, 2)
            } else {
                showBottomSheetDialog(testData, 0)
            }
        }
        // pageSelect 0 shows lin_top and allows swiping; 1 shows tv_top and locks the pager, so
        // back first resets this state.
        if (bean.pageSelect == 0) {
            tv_top!!.visibility = View.GONE
            lin_top!!.visibility = View.VISIBLE
            viewPager!!.setIsCanScroll(true)
            indexCurrentPage = 0
        } else if (bean!!.pageSelect == 1) {
            lin_top!!.visibility = View.GONE
            tv_top!!.visibility = View.VISIBLE
            viewPager!!.setIsCanScroll(false)
            indexCurrentPage = 1
        }
        if (bean!!.isCleanAddressId) {
            addrId = -1
        }
    }

    /**
     * 展示推荐商品列表
     */
    private fun showCommentGoods() {
        // Loads a GUESS_LIKE recommendation list with arguments 1 and 3; the results go to
        // commentGoodsView.
        IndexModel(this)
        val commentGoodsPresenter = RecommendGoodsPresenter()
        commentGoodsPresenter.mView = commentGoodsView(this)
        commentGoodsPresenter.recommendGoodsList(RecommendType.GUESS_LIKE, 1, 3)
    }


    fun getShopID(): Int {
        return shopId
    }

    /**
     * Forwards the page to fragment1 only when it exists; indexCurrentPage itself is not changed
     * here.
     */
    fun setIndexCurrentPage(indexaCurrentPage: Int) { //用于判断在哪一页
        if (fragment1 != null) {
            fragment1!!.setIndexCurrentPage(indexaCurrentPage)
        }
    }

    /**
     * Stores the address picked elsewhere so later requests can use it in place of -1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun okEventBus(bean: WareDetailExpressAreaInfo.DatasBean.AddressBean) {
        addrId = bean.addressID
    }

    /**
     * Cleared when a share request starts and set again by either share result event, so repeat
     * taps do nothing in between.
     */
    private var shareCanClick = true
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareInfoSuccess(bean: ShareOutInfoSuccess) {
        ShareRouterUtils.getShareDialog(bean.shareJsonData).show(supportFragmentManager, "Share")
        shareCanClick = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareInfoFailed(bean: ShareOutInfoFail) {
        shareCanClick = true
    }

    /**
     * Lets AndPermission route each result to the method annotated with the matching request code.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    /**
     * Request 100 granted: opens the dialer with the stored number in a new task.
     */
    @PermissionYes(100)
    private fun getLocationYes(grantedPermissions: List<String>) {
        // 申请权限成功，可以去进行对应的操作啦。
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${Mobile!!}"))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * Request 101 granted: continues into the share request.
     */
    @PermissionYes(101)
    private fun showSharDialog(grantedPermissions: List<String>) {
        showSharDialog()
    }

    fun showSharDialog() {
        if (shareCanClick) {
            // The flag is cleared only when a service exists, so a missing service never blocks
            // later taps.
            shareService?.let {
                shareCanClick = false
                it.getShareInfo("goods", articleId.toString())
            }
        }
    }

    /**
     * Request 100 denied: the settings dialog appears only for permissions denied permanently;
     * otherwise nothing happens.
     */
    @PermissionNo(100)
    private fun getLocationNo(deniedPermissions: List<String>) {
        // 申请权限失败，弹出dialog引导用户设置权限。
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1)
                    .show()

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 1000 with RESULT_OK returns from login; once logged in and with product data
        // loaded, the sheet reopens in mode 2 as a Normal purchase.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            if (CommUtil.isLogon(context, true) && fragmetnDatas != null) {
                mBuyType = BuyType.Normal
                showBottomSheetDialog(testData, 2)
            }
        }
    }

    /**
     * Order: leave the page-1 state first, then go back to the first pager page, and only then let
     * the activity handle the key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (indexCurrentPage == 1) {
            setIndexCurrentPage(0)
            return true
        } else {
            if (EmptyUtils.isNotEmpty(viewPager) && viewPager!!.currentItem != 0) {
                viewPager!!.currentItem = 0
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Cancels every request queued on the shared HttpUtil.noHttpCallServer, then the base class
     * cleanup runs.
     */
    override fun onDestroy() {
        if (mRecommendDialog != null) {
            mRecommendDialog!!.dismiss()
        }
        HttpUtil.noHttpCallServer.cancelAll()
        super.onDestroy()
    }

    /**
     * FragmentStatePagerAdapter can destroy and rebuild pages, and getItem runs again each time,
     * so the fragment fields track the newest instance.
     */
    inner class MyPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        override fun getCount(): Int {
            return 3
        }

        /**
         * Any position outside 0 to 2 returns null, but getCount keeps positions in that range.
         */
        override fun getItem(position: Int): Fragment? {
            var fragment: Fragment? = null
            when (position) {
                0 -> {
                    fragment1 = NewGoodsFragment()
                    fragment = fragment1
                }

                1 -> {
                    imageTextFragment2 = GoodsDetailFragment.newInstance(articleId)
                    fragment = imageTextFragment2
                }
                2 -> {
                    fragment3 = NewGoodsEvaluationFragment(articleId)
                    fragment = fragment3
                }

            }
            return fragment
        }
    }
}
