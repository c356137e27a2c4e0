package com.alnorex.manji.logic.product.fragment

import android.graphics.Paint
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.adapter.NewGoodCommentAdapter
import com.alnorex.manji.base.model.IBusinessResponseListener
import com.alnorex.manji.dialog.MoreAfterSaleDialog
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity
import com.alnorex.manji.views.PullUpToLoadMore
import com.kotlin.base.data.protocol.response.common.ServiceRule
import com.kotlin.base.data.protocol.response.goods.WareDetailArticleGetBean
import com.kotlin.base.ui.fragment.BaseFragment
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.utils.StringUtil
import java.util.ArrayList

/**
 * NewGoodsFragment 1 栏目 商品详情主页
 */
class NewGoodsFragment : BaseFragment(), NewGoodCommentAdapter.OnImageviewOncliclkListener, IBusinessResponseListener<String>,
        PullUpToLoadMore.PullUpToLoadMoreListener {

    private var data: WareDetailArticleGetBean.DatasBean? = null

    private var describe: List<WareDetailArticleGetBean.DatasBean.DescribeBean>? = null
    private var sub_title: TextView? = null  //标题描述

    private var noPrice: TextView? = null
    private var sellPrice: Double = 0.0
    private var tv_yishou: TextView? = null

    private var list: MutableList<Double> = ArrayList()

    lateinit var activity: NewGoodsDetailActivity

    // Fills the product header views (title, country, prices, sales count,
    // delivery address and after-sale rules) from the loaded product data.
    fun setShow(view: View?) {
        // No view is touched once the host activity is gone or finishing.
        if (mActivity == null || mActivity!!.isFinishing) {
            return
        }
        if (data != null && view != null) {
            val title = getView()!!.findViewById<TextView>(R.id.shopping_name)
            title!!.text = data!!.title
            if (data?.globalInfo != null) {
                val mLlCountryView = getView()!!.findViewById<LinearLayout>(R.id.mLlCountry)
                mLlCountryView.visibility = View.VISIBLE
                // A blank nationality name or flag leaves that view's current content as it is.
                if (!data!!.globalInfo!!.nationalName.isBlank()) {
                    val mNationalityView = getView()!!.findViewById<TextView>(R.id.mNationalityView)
                    mNationalityView.text = data!!.globalInfo?.nationalName
                }
                if (!data!!.globalInfo!!.nationalFlag.isBlank()) {
                    GlideUtils.display(requests, data!!.globalInfo?.nationalFlag, getView()!!.findViewById<ImageView>(R.id.mNationalityImageView))
                }
                val prefix = "[flag]"
                val titleBuilder = SpannableString(prefix + " " + data!!.title)
                val span = ImageSpan(context, R.drawable.global_purchase_submit_order_label, ImageSpan.ALIGN_BASELINE)
                // The ImageSpan covers exactly the six characters of "[flag]" (0 until 6), so the
                // placeholder text is drawn as the label image. The space at index 6 separates it
                // from the title, which starts at index 7.
                titleBuilder.setSpan(span, 0, prefix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val title = getView()!!.findViewById<TextView>(R.id.shopping_name)
                // For items with globalInfo, this spanned text replaces the plain title set above.
                title!!.text = titleBuilder
            } else {
                val mLlCountryView = getView()!!.findViewById<LinearLayout>(R.id.mLlCountry)
                mLlCountryView.visibility = View.GONE
            }

            // A null or empty subtitle hides the view, and nothing in this method makes it visible
            // again.
            if (data!!.subTitle != null && data!!.subTitle != "") {

                sub_title!!.text = data!!.subTitle
            } else {

                sub_title!!.visibility = View.GONE
            }

            val realprice = "\u00A5" + String.format("%.2f", data!!.sellPrice)

            val priceString = data!!.priceString
            val tv_sellPrice = getView()!!.findViewById<TextView>(R.id.tv_sellPrice)
            tv_sellPrice!!.text = priceString

            // "%.2f" rounds to two places, so 12.5 becomes "12.50".
            val dinPrice = String.format("%.2f", data!!.sellPrice)
            val tv_price = getView()!!.findViewById<TextView>(R.id.tv_price)
            StringUtil.strSize(19, 15, dinPrice, tv_price)
            getView()!!.findViewById<TextView>(R.id.tv_marketPrice)!!.text = "\u00A5" + String.format("%.2f", data!!.marketPrice)
            noPrice!!.text = "\u00A5" + String.format("%.2f", data!!.marketPrice)
            if (EmptyUtils.isNotEmpty(data!!.salesCount)) {
                tv_yishou!!.text = data!!.salesCount
            }
            // The struck-through market price appears only when it is higher than the sell price.
            // For example, 99.00 against 99.00 hides both views.
            if (data!!.sellPrice >= data!!.marketPrice) {
                getView()!!.findViewById<TextView>(R.id.tv_marketPrice)!!.visibility = View.GONE
                noPrice!!.visibility = View.GONE
            }
            // Assigning the flags replaces all existing paint flags rather than adding to them, so
            // anti-aliasing has to be listed again with strike-through.
            getView()!!.findViewById<TextView>(R.id.tv_marketPrice)!!.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            noPrice!!.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            activity!!.setTextview(getView()!!.findViewById<TextView>(R.id.peisong_dizhi))
            this.describe = data!!.describe
            val serviceRules = data?.serviceRules
            if (serviceRules != null && serviceRules!!.size>0){
                getView()!!.findViewById<RelativeLayout>(R.id.rlAfterSale).visibility = View.VISIBLE
                // Only the first three rules are shown inline; the dialog lists all of them
                var list: List<ServiceRule> = serviceRules
                // subList(0, 3) is a view of serviceRules, not a copy. A list of exactly three is
                // returned whole.
                if (list.size >= 3){
                    list = list.subList(0,3)
                }
                var adapter = object : BaseQuickAdapter<ServiceRule, BaseViewHolder>(R.layout.item_server_rule, list){
                    override fun convert(holder: BaseViewHolder, t: ServiceRule) {
                        holder.setText(R.id.tvRule, t.rule)
                    }
                }

                // The rules scroll sideways in a single row.
                getView()!!.findViewById<RecyclerView>(R.id.rcvAfterSale).layoutManager = LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL,false)
                getView()!!.findViewById<RecyclerView>(R.id.rcvAfterSale).adapter = adapter
                getView()!!.findViewById<RelativeLayout>(R.id.rlAfterSale).setOnClickListener {
                    // The dialog reads this.data when the click happens, and it gets the full rule
                    // list, not the trimmed one.
                    MoreAfterSaleDialog(getActivity(),this.data!!.serviceRules!!).show()
                }

            }else{
                getView()!!.findViewById<RelativeLayout>(R.id.rlAfterSale).visibility = View.GONE
            }




        }
    }
}
