package com.alnorex.manji.logic.product.fragment

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alnorex.manji.R
import com.alnorex.manji.adapter.NewGoodCommentAdapter
import com.alnorex.manji.base.model.IBusinessResponseListener
import com.alnorex.manji.entity.EvenBusGoodsDetailBean
import com.alnorex.manji.entity.WareDetailActivityGetBean
import com.alnorex.manji.entity.WareDetailArticleExpressGetBean
import com.alnorex.manji.http.HttpUtil
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity
import com.alnorex.manji.model.MyGoodsModel
import com.alnorex.manji.utils.CommUtil
import com.alnorex.manji.views.PullUpToLoadMore
import com.kotlin.base.ui.fragment.BaseFragment
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.RouteUtils
import com.kotlin.base.utils.XLog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.ByteArrayOutputStream

class NewGoodsFragment : BaseFragment(), NewGoodCommentAdapter.OnImageviewOncliclkListener, IBusinessResponseListener<String>, PullUpToLoadMore.PullUpToLoadMoreListener {


    private var tv_loadmore: TextView? = null
    private var back_top: ImageView? = null
    private var im_loadmore: ImageView? = null
    private var model: MyGoodsModel? = null
    private var secondIsVisible: Boolean = false
    private var pullUpToLoadMore: PullUpToLoadMore? = null
    //传递过来的ID
    private var goodsId: Long = 0

    private var wBean: WareDetailActivityGetBean? = null
    private var address = ""
    //库存
    private var goodsStock = 0
    //商品的id
    private var articleId: Long = 0

    private val listImg = ArrayList<String>()

    private val list = ArrayList<Double>()
    //是否选择了其它配送地址
    private var isValue = false

    private var areaCode = ""
    private var expressDatas: WareDetailArticleExpressGetBean.DatasBean? = null
    //当前选择的配送地址
    private var expressLocationArea: String? = null

    val mCountDownTimerList = ArrayList<CountDownTimer>()

    /**
     * Page 0 is the upper part and page 1 the image-and-text detail. Each switch tells the host
     * activity and posts pageSelect on EventBus so subscribers stay in step. The cast requires the
     * host to be NewGoodsDetailActivity.
     */
    override fun onPageListener(page: Int) {

        (mActivity as NewGoodsDetailActivity).setCurPage(page)
        val bean = EvenBusGoodsDetailBean()
        bean.eventSource = "NewGoodsFragment:onPageListener"
        if (page == 1) {
            // The detail content is requested only the first time page 1 is shown; later switches
            // reuse what was loaded.
            if (!secondIsVisible) {
                model!!.WareContent(4, this, articleId)
                secondIsVisible = true
            }
            back_top!!.visibility = View.VISIBLE
            bean.pageSelect = 1
            EventBus.getDefault().post(bean)
            im_loadmore!!.setImageResource(R.mipmap.more_gray_down)
            tv_loadmore!!.text = "下拉查看图文详情"
        }
        if (page == 0) {
            back_top!!.visibility = View.GONE
            bean.pageSelect = 0
            EventBus.getDefault().post(bean)
            im_loadmore!!.setImageResource(R.mipmap.more_gray_up)
            tv_loadmore!!.text = "上拉查看图文详情"

        }
    }

    /**
     * Runs on the main thread because it writes into views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSpcSelect(bean: EvenBusGoodsDetailBean) {
        XLog.e("EvenBusGoodsDetailBean", "Fragment:" + bean.eventSource)
        if (EmptyUtils.isNotEmpty(bean.spc)) {
            val tv_sizeandcolor = requireView().findViewById<TextView>(R.id.tv_sizeandcolor)
            tv_sizeandcolor.text = bean.spc
        }

        // Rebinding with the new goodsId happens only when isFlag is set; otherwise the id is just
        // stored.
        if (EmptyUtils.isNotEmpty(bean.goodsId)) {
            goodsId = bean.goodsId!!
            if (bean.isFlag) {
                bind(this.wBean)
            }
        }
        // Stock is overwritten on every event, even one without a goodsId.
        goodsStock = bean.goodsStock

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ALL_PRODUCT_REQUEST && resultCode == Activity.RESULT_OK) {
            // Any failure, including a null data intent, is swallowed and the chosen address is
            // dropped.
            try {
                val area = data!!.getStringExtra("areaId")
                val addressName = data.getStringExtra("addressName")
                areaCode = area
                isValue = true
                address = addressName
                val peisong_dizhi = requireView().findViewById<TextView>(R.id.peisong_dizhi)
                peisong_dizhi.text = CommUtil.addressChange(addressName)
                expressLocationArea = addressName
                // Re-queries delivery info for the chosen area using the current goodsId.
                model!!.WareDetailExpress(3, this, articleId, area, goodsId)
            } catch (e: Exception) {
            }

        }
    }

    fun getIsSelectOtherAddress(): Boolean {
        return isValue
    }


    /**
     * 读取assets本地文件
     *
     * @return content
     */
    private fun readJS(): String {
        try {
            // Returns "" when the activity is gone or finishing, and also on any read error.
            if (mActivity == null || mActivity!!.isFinishing || mActivity!!.assets == null) {
                return ""
            }
            val inStream = mActivity!!.assets.open("js.txt")
            val outStream = ByteArrayOutputStream()
            val buf = ByteArray(1024)
            var len = inStream.read(buf)
            // Copies until read() reports no more bytes; toString() decodes with the platform
            // default charset.
            while (len > 0) {
                outStream.write(buf, 0, len)
                len = inStream.read(buf)
            }
            return outStream.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }


    fun setIndexCurrentPage(page: Int) {
        // Only page 0 is handled; other values do nothing.
        if (page == 0) {
            back_top!!.visibility = View.GONE
            pullUpToLoadMore!!.scrollToTop()
            val bean = EvenBusGoodsDetailBean()
            bean.eventSource = "NewGoodsFragment:setIndexCurrentPage"
            bean.pageSelect = 0
            EventBus.getDefault().post(bean)
        }
    }

    override fun onDestroyView() {
        // Timers are cancelled before the view goes away so their ticks don't touch destroyed
        // views.
        for (countDownTimer in mCountDownTimerList) {
            countDownTimer.cancel()
        }
        HttpUtil.noHttpCallServer.cancelAll()
        super.onDestroyView()
    }

    fun setExpressDatas(xpressDatas: WareDetailArticleExpressGetBean.DatasBean) {
        this.expressDatas = xpressDatas
    }


    inner class JavascriptInterface {

        /**
         * Called from page JavaScript on a WebView background thread, not the main thread.
         */
        @android.webkit.JavascriptInterface
        fun startPhotoActivity(imageUrl: String) {
            // Opens the image viewer at the position of the matching URL; an unknown URL opens
            // nothing.
            for (i in listImg.indices) {
                val url = listImg[i]
                if (imageUrl == url) {
                    RouteUtils.lookBigImages(i, listImg, false)

                }
            }
        }
    }


    companion object {

        private val CONTENT = 4
        private val ALL_PRODUCT_REQUEST = 1002
    }
}
