package com.alnorex.manji.logic.product.fragment

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import android.text.TextPaint
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alnorex.manji.R
import com.alnorex.manji.adapter.ActivityAddressSelectionAdapter
import com.alnorex.manji.adapter.GoodParametersAdapter
import com.alnorex.manji.adapter.NewGoodCommentAdapter
import com.alnorex.manji.base.model.IBusinessResponseListener
import com.alnorex.manji.dialog.SpotsDialog
import com.alnorex.manji.entity.EvenBusGoodsDetailBean
import com.alnorex.manji.entity.WareDetailExpressAreaInfo
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity
import com.alnorex.manji.model.MyGoodsModel
import com.alnorex.manji.ui.location.IndexLocationActivity
import com.alnorex.manji.utils.CommUtil
import com.alnorex.manji.views.InScrollListView
import com.alnorex.manji.views.PullUpToLoadMore
import com.kotlin.base.data.protocol.response.goods.WareDetailArticleGetBean
import com.kotlin.base.ui.fragment.BaseFragment
import com.kotlin.base.utils.SPUtil
import com.kotlin.base.utils.ScreenUtils
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

class NewGoodsFragment : BaseFragment(), NewGoodCommentAdapter.OnImageviewOncliclkListener,IBusinessResponseListener<String>,PullUpToLoadMore.PullUpToLoadMoreListener {

    private lateinit var activity: NewGoodsDetailActivity
    private var describe: List<WareDetailArticleGetBean.DatasBean.DescribeBean>? = null//参数
    var goodsId: Long = 0//商品id
    var articleId: Long = 0//文章id
    private var areaData: WareDetailExpressAreaInfo.DatasBean? = null
    private var AreaDialog: Dialog? = null
    private var alertDialog: Dialog? = null
    private var dialog: SpotsDialog? = null
    private var model: MyGoodsModel? = null
    private var expressLocationArea: String? = null//默认配送地址
    private var AddressID: Int = 0 //地址id
    var address: String = ""
    private var list: List<Double> = ArrayList<Double>();

    //参数
    fun showParameters(){
        // The parameters dialog opens only when at least one parameter exists; a null or empty
        // list does nothing.
        if(this.describe != null && this.describe!!.size>=1) {
            alertDialog = Dialog(mActivity, R.style.GoodsSpecDialog)
            val window = alertDialog!!.window!!
            window.setContentView(R.layout.dialog_goods_parameters)
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.mystyle)
            // Dialog height is two thirds of the screen, so a 1920 px tall screen gives 1920 * 4 /
            // 6 = 1280 px.
            window.setLayout(ScreenUtils.getScreenWidth(mActivity), ScreenUtils.getScreenHeight(mActivity) * 4 / 6)//高度为屏幕的2/3
            val tv_title = window.findViewById(R.id.tv_title) as TextView
            val tv: TextPaint = tv_title.paint
            tv.isFakeBoldText = true//加粗
            val tv_wancheng = window.findViewById(R.id.tv_wancheng) as TextView
            tv_wancheng.setOnClickListener {
                alertDialog!!.dismiss()
            }
            val list_parameters = window.findViewById(R.id.list_parameters) as ListView
            list_parameters.adapter=GoodParametersAdapter(this.describe)
            alertDialog!!.show()
        }
    }

    //选择地址
    fun showAreaSelect(){
        try {
            // The sheet opens only when saved addresses exist; with area data but no addresses,
            // the location picker is opened directly instead.
            if (this.areaData != null && this.areaData!!.address != null && this.areaData!!.address.size != 0) {
                AreaDialog = Dialog(mActivity, R.style.GoodsSpecDialog)
                val window = AreaDialog!!.window!!
                window.setContentView(R.layout.good_areaselect)
                window.setGravity(Gravity.BOTTOM)
                window.setWindowAnimations(R.style.mystyle)
                window.setBackgroundDrawable(ColorDrawable(0x55000000))
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(mActivity) * 4 / 6)//高度为屏幕的2/3
                val listView = window.findViewById(R.id.list_address) as InScrollListView
                val tv_dingwei = window.findViewById(R.id.tv_dingwei) as TextView
                val area = SPUtil.getString("Area", "")  //定位地址
                tv_dingwei.text = CommUtil.addressChange(area)
                //判断当前定位地址是否等于配送地址
                if (area == this.expressLocationArea) {
                    tv_dingwei.setTextColor(ContextCompat.getColor(mActivity, R.color.huadong))
                }
                tv_dingwei.setOnClickListener {
                    val bean = EvenBusGoodsDetailBean()
                    bean.eventSource = "NewGoodsFragment:tv_dingwei"
                    bean.cleanAddressId = true
                    EventBus.getDefault().post(bean)

                    AreaDialog!!.dismiss()
                    view!!.findViewById<TextView>(R.id.peisong_dizhi).text = CommUtil.addressChange(area)
                    // Remembering the located area lets the next opening highlight it and unselect
                    // saved addresses by name.
                    this@NewGoodsFragment.expressLocationArea = area
                    //当前位置为空时，也重新请求。
                    val tcode = SPUtil.getString("AdCode", "") //adCode
                    // Only an empty AdCode sends the express request from here; a non-empty code
                    // is handed to setAreaCode alone.
                    setAreaCode(tcode)
                    if (tcode == "") {
                        model!!.WareDetailExpress(3, this@NewGoodsFragment, articleId, tcode, this@NewGoodsFragment.goodsId)
                    }
                }

                if (this.areaData!!.address != null && areaData!!.address.size >= 1) {
                    val address: MutableList<WareDetailExpressAreaInfo.DatasBean.AddressBean>? = areaData!!.address
                    if (address != null) {
                        for (i in 0 until address.size)
                            // An entry is preselected only when both its area name and its
                            // addressID match the current choice, so two addresses sharing a name
                            // are not both marked.
                            if (address[i] != null && expressLocationArea == address[i].areaName && AddressID == address[i].addressID) {
                                address[i].select = true
                            }
                        val addressSelectionAdapter=ActivityAddressSelectionAdapter(address)

                        listView.adapter =addressSelectionAdapter
                        listView.setOnItemClickListener { parent, view, position, id ->
                            this@NewGoodsFragment.view!!.findViewById<TextView>(R.id.peisong_dizhi).text = CommUtil.addressChange(address!![position].areaName)
                            this@NewGoodsFragment.expressLocationArea = address!![position].areaName
                            // Single selection: the tapped row is marked and every other row is
                            // cleared before the adapter refreshes.
                            for (i in 0..address.size - 1) {
                                if (i == position) {
                                    address!![position].select = true
                                } else {
                                    address!![i].select = false
                                }
                            }
                            AreaDialog!!.dismiss()
                            model!!.WareDetailExpress(3, this@NewGoodsFragment, articleId, address[position].areaCode, this@NewGoodsFragment.goodsId) //根据所选地址请求配送信息
                            addressSelectionAdapter.notifyDataSetChanged()
                            // AddressID keeps the chosen saved address, while the area code is
                            // reset to empty.
                            this@NewGoodsFragment.AddressID = address!![position].addressID
                            this@NewGoodsFragment.setAreaCode("")
                            EventBus.getDefault().post(address!![position])
                        }
                    }
                }
                val im_close = window.findViewById(R.id.im_close) as ImageView
                im_close.setOnClickListener { AreaDialog!!.dismiss() }
                val layout = window.findViewById(R.id.rl_second) as RelativeLayout
                val select_others = window.findViewById(R.id.select_others) as TextView

                select_others.setOnClickListener {
                    val intent = Intent(activity, IndexLocationActivity::class.java)
                    // Both paths to the location picker use 1002 as the extra and as the request
                    // code.
                    intent.putExtra("requestCode", 1002)
                    startActivityForResult(intent, 1002)
                    AreaDialog!!.dismiss()
                }
                // Every way of closing the sheet (close icon, row tap, locate, choose other)
                // requests the area list again, so the next opening uses fresh data.
                AreaDialog!!.setOnDismissListener {
                    model!!.WareDetailExpressArea(10, this)
                }
                AreaDialog!!.show()
            } else if (this.areaData != null) {
                val intent = Intent(activity, IndexLocationActivity::class.java)
                intent.putExtra("requestCode", 1002)
                startActivityForResult(intent, 1002)
            }
        }catch (e:Exception){}
    }
}
