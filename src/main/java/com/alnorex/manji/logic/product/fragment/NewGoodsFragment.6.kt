package com.alnorex.manji.logic.product.fragment

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.alnorex.manji.R
import com.alnorex.manji.adapter.NewGoodCommentAdapter
import com.alnorex.manji.base.model.IBusinessResponseListener
import com.alnorex.manji.entity.EvenBusGoodsDetailBean
import com.alnorex.manji.entity.WareDetailActivityGetBean
import com.alnorex.manji.entity.WareDetailArticleCommentGetBean
import com.alnorex.manji.entity.WareDetailArticleExpressGetBean
import com.alnorex.manji.entity.WareDetailArticleShopGetBean
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity
import com.alnorex.manji.utils.CommUtil
import com.alnorex.manji.views.PullUpToLoadMore
import com.kotlin.base.ui.fragment.BaseFragment
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.GlideUtils
import org.greenrobot.eventbus.EventBus

class NewGoodsFragment : BaseFragment(),
    NewGoodCommentAdapter.OnImageviewOncliclkListener,
    IBusinessResponseListener<String>,
    PullUpToLoadMore.PullUpToLoadMoreListener {

    private var wBean: WareDetailActivityGetBean? = null
    private var per_areaselect /* 配送地址 */: RelativeLayout? = null
    private var tv_sendcity /* 配送地址City */:TextView? = null
    private var tv_express /* 运费 */: TextView? = null
    private var goodsStock/* 商品库存 */: Int = 0
    private var expressLocationArea: String? = null
    private var AddressID: Int = 0
    private var shopDatas: WareDetailArticleShopGetBean.DatasBean? = null
    private var shopLogo: ImageView? = null
    private var tv_shopName: TextView? = null
    private var tv_attentionCount/* 关注 */: TextView? = null
    private var tv_articleCount: TextView? = null
    private var tv_serviceScore/* 服务 */: TextView? = null
    private var tv_packScore/* 包裹*/: TextView? = null
    private var tv_distributionScore: TextView? = null
    private var expressDatas: WareDetailArticleExpressGetBean.DatasBean? = null
    internal lateinit var activity: NewGoodsDetailActivity
    private var commentGetDatas: WareDetailArticleCommentGetBean.DatasBean? = null
    lateinit var mView: View

    /**
     * 显示店铺信息
     */
    fun setShopView(view: View?) {
        // Returns without touching views when the host activity is gone or finishing.
        if (mActivity == null || mActivity!!.isFinishing) return
        // A missing shop response or view makes this a no-op, so earlier values stay on screen.
        if (shopDatas == null || view == null) return
        tv_sendcity!!.text = shopDatas!!.sendCity
        tv_shopName!!.text = shopDatas!!.shopName
        if (EmptyUtils.isNotEmpty(shopDatas!!.attentionCount)) {
            tv_attentionCount!!.text = shopDatas!!.attentionCount.toString() + ""
        } else {
            tv_attentionCount!!.text = "0"
        }

        if (shopDatas!!.articleCount != null) {
            tv_articleCount!!.text = shopDatas!!.articleCount.toString() + ""
        } else {
            tv_articleCount!!.text = "0"
        }
        // A score of exactly 0.0 is shown as "--" rather than "0.0". The same rule applies to the
        // pack and distribution scores.
        if (shopDatas!!.serviceScore == 0.0) {
            tv_serviceScore!!.text = "--"
        } else {
            tv_serviceScore!!.text = shopDatas!!.serviceScore.toString() + ""
        }
        if (shopDatas!!.packScore == 0.0) {
            tv_packScore!!.text = "--"
        } else {
            tv_packScore!!.text = shopDatas!!.packScore.toString() + ""
        }
        if (shopDatas!!.distributionScore == 0.0) {
            tv_distributionScore!!.text = "--"
        } else {
            tv_distributionScore!!.text = shopDatas!!.distributionScore.toString() + ""
        }

        GlideUtils.display(requests, shopDatas!!.shopLogo, shopLogo!!)
        this.view!!.findViewById<RatingBar>(R.id.mRatingBar).rating = if (shopDatas != null) shopDatas!!.reviewScore.toFloat() else 0F

        // The score text is only written when reviewScore is non-zero. A zero score leaves
        // whatever tvShopScore already shows.
        if (shopDatas == null || shopDatas!!.reviewScore.compareTo(0.0) != 0) {
            this.view!!.findViewById<TextView>(R.id.tvShopScore).text = (if (shopDatas != null) shopDatas!!.reviewScore else null).toString()
        }
    }

    /**
     * 显示物流信息
     */
    fun setExpressView(view: View?) {
        // Any exception is printed and swallowed, so a failure partway leaves the view partly
        // updated.
        try {
            if (mActivity == null || mActivity!!.isFinishing) return
            if (expressDatas == null || view == null) return

            // When wBean is set, the freight and availability block below is skipped. The area row
            // is only hidden when the bean carries a non-empty lottery value.
            if (wBean != null) {
                if (EmptyUtils.isNotEmpty(wBean?.getDatas()?.getLottery())) {
                    per_areaselect?.visibility = View.GONE
                }
            } else {
                per_areaselect?.visibility = View.VISIBLE
                if (EmptyUtils.isNotEmpty(expressDatas!!.express?.expressFee)) {
                    tv_express!!.text = expressDatas!!.express!!.expressFee
                    if (expressDatas!!.express!!.expressFee == "全国包邮") {
                        per_areaselect!!.visibility = View.VISIBLE
                    } else {
                        per_areaselect!!.visibility = View.VISIBLE
                    }
                }
                // When the express block or its isAvailable flag is missing, the value defaults to
                // 1, so the area is treated as in stock.
                activity!!.setAvailable(expressDatas!!.express?.isAvailable ?: 1)  //如果获取不到，默认有货
                // A stock of zero or less skips the area check. It posts areaHasGoods = 2 no
                // matter what the express data says about availability.
                if (goodsStock > 0) {
                    val bean = EvenBusGoodsDetailBean()
                    bean.eventSource = "NewGoodsFragment:setExpressView"
                    if (activity!!.isAvailable == 1) {
                        this.view!!.findViewById<TextView>(R.id.tv_isAvailable).text = "有货"
                        this.view!!.findViewById<TextView>(R.id.tv_isAvailable)
                            .setTextColor(ContextCompat.getColor(mActivity!!, R.color.login_top_bar))
                        bean.areaHasGoods = 1
                    } else {
                        this.view!!.findViewById<TextView>(R.id.tv_isAvailable).text = "无货"
                        this.view!!.findViewById<TextView>(R.id.tv_isAvailable)
                            .setTextColor(ContextCompat.getColor(mActivity!!, R.color.text_11))
                        bean.areaHasGoods = 0
                    }
                    // Posted on the default EventBus so subscribers learn the area availability (1
                    // in stock, 0 out) along with its source tag.
                    EventBus.getDefault().post(bean)
                } else {
                    val bean = EvenBusGoodsDetailBean()
                    bean.setEventSource("NewGoodsFragment:setExpressView::2")
                    bean.setAreaHasGoods(2)
                    EventBus.getDefault().post(bean)
                }
            }
            // The address ID and location area are recorded on every call that passes the guards,
            // whether or not wBean is set.
            if (expressDatas != null) {
                AddressID = expressDatas!!.addressID
                this.view!!.findViewById<TextView>(R.id.peisong_dizhi).text = CommUtil.addressChange(expressDatas!!.expressLocationArea)
                expressLocationArea = expressDatas!!.expressLocationArea
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置商品评价
     */
    fun setCommentGetView() {
        if (mActivity == null || mActivity!!.isFinishing) return
        // This guard checks the fragment's current view, but the comments are drawn into mView.
        if (commentGetDatas == null || view == null) return

        setPingLun(mView)
    }

}
