package com.alnorex.manji.logic.product.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.alnorex.manji.R
import com.alnorex.manji.adapter.DialogLotteryAdapter
import com.alnorex.manji.adapter.NewGoodCommentAdapter
import com.alnorex.manji.base.model.IBusinessResponseListener
import com.alnorex.manji.dialog.SpotsDialog
import com.alnorex.manji.entity.WareDetailActivityGetBean
import com.alnorex.manji.entity.WareDetailArticleExpressGetBean
import com.alnorex.manji.entity.WareDetailArticleShopGetBean
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity
import com.alnorex.manji.model.MyGoodsModel
import com.alnorex.manji.utils.ALiYunUtils
import com.alnorex.manji.views.PullUpToLoadMore
import com.alnorex.manji.views.Rollviewpager
import com.kotlin.base.data.protocol.response.goods.WareDetailArticleGetBean
import com.kotlin.base.ui.fragment.BaseFragment
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.ScreenUtils
import com.kotlin.base.utils.StringUtil

class NewGoodsFragment :
    BaseFragment(),
    IBusinessResponseListener<String>,
    NewGoodCommentAdapter.OnImageviewOncliclkListener,
    PullUpToLoadMore.PullUpToLoadMoreListener {
    lateinit var activity: NewGoodsDetailActivity

    private var model: MyGoodsModel? = null
    private var voucherAdapter: DialogLotteryAdapter? = null
    private var shopId: Int = 0
    private var urls = ArrayList<String>()
    private var mAdView: Rollviewpager? = null
    private var imgUrl: String? = null
    private var title: String? = null
    private var price: Double = 0.toDouble()
    private var ivCache: ImageView? = null
    private var data: WareDetailArticleGetBean.DatasBean? = null
    private var shopDatas: WareDetailArticleShopGetBean.DatasBean? = null
    private var expressDatas: WareDetailArticleExpressGetBean.DatasBean? = null
    private var dialog: SpotsDialog? = null
    private var layVucher: LinearLayout? = null
    private var layPromotion: LinearLayout? = null
    private var product_parameters: RelativeLayout? = null
    private var isCarryBaseData: Boolean = false
    private var mImageUrl: ArrayList<String>? = null
    private var voucherDialog: Dialog? = null
    private val listVoucher = ArrayList<WareDetailActivityGetBean.DatasBean.VoucherBean>()
    private var sellPrice: Double = 0.toDouble()
    private var list: List<Double> = ArrayList()

    /**
     * Shows the title, price and image passed in the launching intent before the full detail
     * arrives. Needs the fragment view and ivCache to exist, or the !! calls throw.
     */
    fun initBaseDataView() {
        isCarryBaseData = mActivity.intent.getBooleanExtra("isCarryBaseData", false)
        if (isCarryBaseData) {
            imgUrl = mActivity.intent.getStringExtra("img")
            title = mActivity.intent.getStringExtra("title")
            price = mActivity.intent.getDoubleExtra("price", 0.0)
            val textView = view!!.findViewById(R.id.shopping_name) as TextView
            textView.text = title

            // A missing "price" extra shows as 0.0. Example: 12.5 becomes "12.50", shown as
            // "¥12.50".
            val price2 = String.format("%.2f", price)
            val tvLine = "¥$price2"
            val tvSellPrice = view!!.findViewById(R.id.tv_sellPrice) as TextView
            StringUtil.strSize(19, 15, tvLine, tvSellPrice)
            Glide.with(mActivity).load(imgUrl).into(ivCache!!)

        }
    }

    override fun onStart() {
        super.onStart()

    }

    fun getData() {
        data = activity.getFragmetnDatas()
        shopId = activity.getShopId()
        if (data != null) {
            // With no pics, the carousel is not set up, but ivCache is still hidden and mAdView
            // still shown below.
            if (data!!.pics == null || data!!.pics.size < 1) {

            } else {
                // Cleared first so that calling this again does not append the same pictures
                // twice.
                mImageUrl!!.clear()
                for (i in 0 until data!!.pics.size) {

                    mImageUrl!!.add(data!!.pics[i] as String)
                }

                //初始化适配器
                mAdView!!.setImageResources(mImageUrl, mAdCycleViewListener, "lfit", 500, 500)

                mAdView!!.setHintView(R.color.shouhuo, R.color.text_11)

                mAdView!!.pushImageCycle()

                // Holds the same pictures scaled with the same "lfit", 500, 500 arguments passed
                // to the carousel.
                urls = ArrayList()
                for (i in 0 until data!!.pics.size) {
                    val allUrl = ALiYunUtils.getGeometricZoom(data!!.pics[i] as String, "lfit", 500, 500)
                    urls.add(allUrl)
                }
            }
            // Only ever hides the parameters row. Nothing here shows it again.
            if (data!!.describe == null || data!!.describe.size <= 0) {
                product_parameters!!.visibility = View.GONE
            }
            ivCache!!.visibility = View.GONE
            mAdView!!.visibility = View.VISIBLE
        }

    }

    fun getShopDatas() {
        shopDatas = activity.getShopDatas()
    }

    fun getExpressDatas() {
        expressDatas = activity.getExpressDatas()
    }

    private fun addVoucherView(vou: List<WareDetailActivityGetBean.DatasBean.VoucherBean>) {
        if (mActivity != null && !mActivity.isFinishing) {
            if (layVucher != null) {
                // Cleared first so that repeated calls replace the rows instead of adding to them.
                // An empty list leaves the container empty.
                layVucher!!.removeAllViews()
            }
            val size: Int
            // At most the first two vouchers are listed.
            if (vou.size >= 2) {
                size = 2
            } else {
                size = vou.size
            }
            for (i in 0 until size) {
                val view = LayoutInflater.from(mActivity).inflate(R.layout.param_addvoucher, null) as LinearLayout
                val txt = view.findViewById(R.id.tv_txt) as TextView
                txt.text = "" + vou[i].rule
                layVucher!!.addView(view)
            }
        }

    }

    /**
     * Any exception is only printed, so the container can be left half filled.
     */
    private fun addPromotionView(vou: List<WareDetailActivityGetBean.DatasBean.PromotionBean>) {
        try {
            if (layPromotion != null) {
                layPromotion!!.removeAllViews()
            }
            //层叠最多显示两个
            val size: Int
            if (vou.size >= 2) {
                size = 2
            } else {
                size = vou.size
            }
            if (mActivity != null && !mActivity.isFinishing) {
                for (i in 0 until size) {
                    val view = LayoutInflater.from(mActivity).inflate(R.layout.param_addpromotion, null) as LinearLayout
                    val line = view.findViewById<View>(R.id.v_view)
                    val tag = view.findViewById(R.id.tv_tag) as TextView
                    val txt = view.findViewById(R.id.tv_txt) as TextView
                    // A blank tag or rule keeps whatever text the inflated layout already has.
                    if (EmptyUtils.isNotEmpty(vou[i].tag)) {
                        tag.text = "" + vou[i].tag
                    }
                    if (EmptyUtils.isNotEmpty(vou[i].rule)) {
                        txt.text = "" + vou[i].rule
                    }
                    // The divider is hidden on the first row, so lines appear only between rows.
                    if (i == 0) {
                        line.visibility = View.GONE
                    }
                    layPromotion!!.addView(view)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    private fun voucherDialog() {
        //dialog 底部显示优惠券
        if (mActivity != null && !mActivity.isFinishing) {
        val dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_goodsdetail_exercise, null) as LinearLayout
        voucherDialog = AlertDialog.Builder(mActivity, R.style.goodsdetaildialog).create()
        // Shown before its window attributes are changed. The size and position are set on the
        // window of the dialog already created.
        voucherDialog!!.show()  //dialog高布局格式
        val m = mActivity.windowManager
        val d = m.defaultDisplay
        val p = voucherDialog!!.window!!.attributes
        p.width = d.width
        // Half the screen height, placed lower by half the screen height. Example: on a 1920 px
        // screen the dialog is 960 px tall at y = 960.
        p.height = d.height / 2   //高度设置为屏幕的一半
        p.x = 0
        p.y = ScreenUtils.getScreenHeight(mActivity) / 2
        val dialogWindow = voucherDialog!!.window
        dialogWindow!!.attributes = p
        dialogWindow.setContentView(dialogView)
        val tv_title = dialogView.findViewById(R.id.tv_title) as TextView
        // The title depends only on the first voucher, so listVoucher must not be empty here.
        if (listVoucher[0].coupon_type == 4) {
            tv_title.setText("折扣券")
        } else {
            tv_title.setText("优惠券")
        }

        val recl_view = dialogView.findViewById(R.id.recl_view) as RecyclerView
        recl_view.layoutManager = LinearLayoutManager(mActivity)
        voucherAdapter = DialogLotteryAdapter(listVoucher)
        recl_view.adapter = voucherAdapter
        voucherAdapter!!.setVouherOnclick(object : DialogLotteryAdapter.VouherOnclick {
            override fun setVouherOnclickListener(position: Int) {
                model!!.UserVoucherAdd(6, this@NewGoodsFragment, java.lang.Long.valueOf(listVoucher[position].voucherId))
                // Marked as taken locally right after the request is sent, without waiting for its
                // response.
                listVoucher[position].isGet=1
            }
        })

        val iv_close = dialogView.findViewById(R.id.iv_close) as ImageView
        iv_close.setOnClickListener { voucherDialog!!.dismiss() }

        }
    }

}
