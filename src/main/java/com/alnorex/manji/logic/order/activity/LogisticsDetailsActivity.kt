/*
 * Shows the tracking details for an order's shipment, for either a single waybill or every package
 * in the order. On creation it reads the order and express numbers from the intent and asks the
 * presenter for one of two results; the presenter answers through expressContent or
 * expressInfoResult. For several packages, a horizontal strip of tabs lets the user pick one, and
 * showLogisticsData redraws the header, trace and goods for that package. Phone icons go through
 * callPhone, which places the call directly when CALL_PHONE is held, or else requests it with code
 * 100 and answers in the annotated handlers.
 */
package com.alnorex.manji.logic.order.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.LinearLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.alnorex.manji.R
import com.alnorex.manji.adapter.LogisticsDetailAdapterSJ
import com.alnorex.manji.adapter.LogisticsDetailAdapterWL
import com.alnorex.manji.entity.basics.commonInfo.ExpressContentBean
import com.alnorex.manji.logic.order.adapter.LogisticsDetailAdapter
import com.alnorex.manji.logic.order.entity.ExpressDesc
import com.alnorex.manji.logic.order.entity.buyerorder.ExpressContext
import com.alnorex.manji.logic.order.entity.buyerorder.ExpressInfoBean
import com.alnorex.manji.logic.order.entity.buyerorder.Package
import com.alnorex.manji.logic.order.entity.buyerorder.PackageInfo
import com.alnorex.manji.logic.order.injection.component.DaggerOrderComponent
import com.alnorex.manji.logic.order.injection.module.OrderModule
import com.alnorex.manji.logic.order.presenter.LogisticsDetailsPresenter
import com.alnorex.manji.logic.order.presenter.view.LogisticsDetailsView
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.utils.ScreenUtils
import com.permission.AndPermission
import com.permission.PermissionNo
import com.permission.PermissionYes
import kotlinx.android.synthetic.main.activity_logistics_details.*

@Route(path = "/order/order_logistics_activity")
class LogisticsDetailsActivity : BaseMvpActivity<LogisticsDetailsPresenter>(), LogisticsDetailsView {

    /**
     * 屏幕宽度
     */
    private var width: Int = 0
    // Index of the highlighted package tab, read by mAdapter's convert, so it has to change before
    // the adapter is notified.
    private var mSelectedPosition: Int = 0
    // Assigned in initView and filled by expressInfoResult with one entry per package, in the
    // server's order.
    private lateinit var packageList: MutableList<PackageInfo>
    // The last hotline or delivery phone shown. It is a field so that getCallPhoneYes can still
    // dial it once permission comes back asynchronously.
    private var telephone: String = ""
    private var expressNo: String = ""
    private var orderNo: String = ""

    // Builds the Dagger graph and injects the presenter, then sets its view so the presenter's
    // callbacks reach this activity.
    override fun injectComponent() {
        DaggerOrderComponent.builder().activityComponent(activityComponent)
                .orderModule(OrderModule())
                .build().inject(this)
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logistics_details)
        initView()
    }


    // An express number takes priority: if both extras are present, only expressContent is
    // requested. With neither present, logisticsDetails runs with an empty order number.
    private fun initView() {
        if (intent.hasExtra("orderNo")) {
            orderNo = intent.getStringExtra("orderNo")
        }
        if (intent.hasExtra("expressNo")) {
            expressNo = intent.getStringExtra("expressNo")
        }
        if (EmptyUtils.isNotEmpty(expressNo)){
            mPresenter.expressContent(expressNo)
        }else{
            mPresenter.logisticsDetails(orderNo)
        }

        width = ScreenUtils.getScreenWidth(this)
        packageList = mutableListOf()
    }

    // With three packages this builds tabs named 包裹1 to 包裹3 and shows package 0. With exactly one
    // package the tab strip is hidden and that package is shown. With none, nothing is drawn. The
    // click listener is attached in every case.
    override fun expressInfoResult(result: ExpressInfoBean?) {
        if (result == null) return
        if (result.packages.size > 1) {
            mRcvLogistics.visibility = View.VISIBLE
            val layoutManager = LinearLayoutManager(this)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            mRcvLogistics.layoutManager = layoutManager
            mRcvLogistics.adapter = mAdapter

            // Only the id and a 1-based display name are copied into each tab entry, and the full
            // package stays in result for lookup on click.
            for (i in 0 until result.packages.size) {
                val packageInfo = PackageInfo()
                packageInfo.packageId = result.packages[i].packageId
                packageInfo.packageName = "包裹${i + 1}"
                packageList.add(packageInfo)
            }
            mAdapter.setNewData(packageList)
            showLogisticsData(result.packages[0], result, 0)
        } else {
            mRcvLogistics.visibility = View.GONE
            if (EmptyUtils.isNotEmpty(result.packages) && result.packages.size == 1) {
                showLogisticsData(result.packages[0], result, 0)
            }
        }

        // The clicked view's tag holds the packageId stored by convert. It is matched against the
        // result's packages, and the matching one is shown with its own index.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mSelectedPosition = position
            mAdapter.notifyDataSetChanged()
            val packageId = view.tag
            for (i in 0 until result.packages.size) {
                val mPackageId = result.packages[i].packageId
                if (packageId is Int && mPackageId == packageId) {
                    showLogisticsData(result.packages[i], result, i)
                }
            }
        }
    }

    // A null result switches to the empty view, and every later check then fails because result?.
    // yields null. The header fields are only overwritten when the server sends a non-empty value
    // for them.
    override fun expressContent(result: ExpressContentBean?) {

        if (result == null) {
            rcvLogistics.visibility = View.GONE
            llEmpty.visibility = View.VISIBLE
        }
        if (EmptyUtils.isNotEmpty(result?.expressLogo)) {
            GlideUtils.display(requests, result?.expressLogo, ivIcon)
        }
        if (EmptyUtils.isNotEmpty(result?.expressStatus)) {
            tvState.text = result?.expressStatus
        }
        if (EmptyUtils.isNotEmpty(result?.expressName)) {
            tvName.text = result?.expressName
        }
        if (EmptyUtils.isNotEmpty(result?.expressNo)) {
            tvNumber.text = result?.expressNo
        }
        // Converts the waybill's trace entries into the ExpressContext type that
        // LogisticsDetailAdapter takes, moving context into content.
        val expressList = mutableListOf<ExpressContext>()
        if (EmptyUtils.isNotEmpty(result?.expressContextList)) {
            result?.expressContextList?.forEach {
                val expressContext = ExpressContext()
                expressContext.time = it.time
                expressContext.content = it.context
                expressList.add(expressContext)
            }
            val adapter = LogisticsDetailAdapter(expressList)
            rcvLogistics.layoutManager = LinearLayoutManager(this)
            rcvLogistics.adapter = adapter
            adapter.setNewData(expressList)
            // If the mapped list ends up with no rows, the empty view is shown instead of the
            // list.
            if (expressList.size > 0){
                llEmpty.visibility = View.GONE
                rcvLogistics.visibility = View.VISIBLE
            }else{
                rcvLogistics.visibility = View.GONE
                llEmpty.visibility = View.VISIBLE
            }
        }
    }

    // Fills the header from the given package, appending the hotline to the carrier name, for
    // example 顺丰(电话：95338), and showing a call icon only when a hotline exists. It then walks
    // every package of bean. The given package's expressId picks the courier branch or the
    // self-delivery branch, while the drawn data comes from the argument and from bean.packages[i].
    private fun showLogisticsData(packages: Package, bean: ExpressInfoBean, i: Int) {
        GlideUtils.display(requests, packages.expressLogo, ivIcon)
        tvState.text = packages.expressStatus
        if (EmptyUtils.isNotEmpty(packages.expressHotline)) {
            tvName.text = "${packages.expressName}(电话：${packages.expressHotline})"
            ivPhone.visibility = View.VISIBLE
            telephone = packages.expressHotline
            ivPhone.setOnClickListener {
                callPhone(telephone)
            }
        } else {
            tvName.text = packages.expressName
            ivPhone.visibility = View.GONE
        }

        for ((index, expressList) in bean.packages.withIndex()) {
            // A value other than -1 takes the courier path: waybill number, trace list and goods
            // grid (llLogistics). A value of -1 takes the self-delivery path below.
            if (packages.expressId != -1) {
                tvNumber.text = packages.expressNo
                llSelfDelivery.visibility = View.GONE
                llServiceTime.visibility = View.GONE
                llPhone.visibility = View.GONE
                if (packages.expressContextList != null && packages.expressContextList!!.isNotEmpty()) {
                    val logisticsAdapter = LogisticsDetailAdapter(packages.expressContextList!!)
                    rcvLogistics.layoutManager = LinearLayoutManager(this)
                    rcvLogistics.adapter = logisticsAdapter
                    logisticsAdapter.setNewData(packages.expressContextList)
                    rcvLogistics.visibility = View.VISIBLE
                    llEmpty.visibility = View.GONE
                    rlLogisticsDetail.visibility = View.VISIBLE
                } else {
                    rcvLogistics.visibility = View.GONE
                    llEmpty.visibility = View.VISIBLE
                }
                if (EmptyUtils.isNotEmpty(bean.packages[i].goods) && bean.packages[i].goods.isNotEmpty()) {
                    llLogistics.visibility = View.VISIBLE
                    val adapterWL = LogisticsDetailAdapterWL(this, bean.packages[i].goods)
                    gvLogistics.adapter = adapterWL
                } else {
                    llLogistics.visibility = View.GONE
                }

            } else {
                // The self-delivery path has no trace, so the empty view is shown and the goods go
                // into the separate gvSelfDelivery grid.
                llEmpty.visibility = View.VISIBLE
                rcvLogistics.visibility = View.GONE
                llLogistics.visibility = View.GONE
                if (EmptyUtils.isNotEmpty(bean.packages[i].goods) && bean.packages[i].goods.isNotEmpty()) {
                    llSelfDelivery.visibility = View.VISIBLE
                    val adapterWL = LogisticsDetailAdapterSJ(this, bean.packages[i].goods)
                    gvSelfDelivery.adapter = adapterWL
                }else{
                    llSelfDelivery.visibility = View.GONE
                }
                //自己配送

                if (!bean.packages[i].expressDesc.isBlank()) {
                    // expressDesc holds JSON parsed into ExpressDesc. With deliveryDate D,
                    // minDeliveryTime 09:00 and maxDeliveryTime 12:00, the label reads "D 09:00至D
                    // 12:00". The parsed telephone replaces the hotline kept for dialing.
                    val expressDesc = Gson().fromJson(bean.packages[i].expressDesc, ExpressDesc::class.java)
                    telephone = expressDesc.telephone
                    llServiceTime.visibility = View.VISIBLE
                    tvServiceTime.text = "${expressDesc.deliveryDate} ${expressDesc.minDeliveryTime}至${expressDesc.deliveryDate} ${expressDesc.maxDeliveryTime}"
                    llPhone.visibility = View.VISIBLE
                    tvPhone.text = expressDesc.telephone
                    ivCallPhone.setOnClickListener {
                        callPhone(telephone)
                    }
                } else {
                    llServiceTime.visibility = View.GONE
                    llPhone.visibility = View.GONE
                }
            }

        }
    }


    // Each tab is one fifth of the screen width, for example 216px on a 1080px screen, so five
    // tabs fill the strip. Its width is read at bind time, after initView has set it. The tag
    // carries the packageId for the click lookup, and a tab is selected when its layoutPosition
    // equals mSelectedPosition.
    private var mAdapter: BaseQuickAdapter<PackageInfo, BaseViewHolder> =
            object : BaseQuickAdapter<PackageInfo, BaseViewHolder>(R.layout.item_logistics_detail) {
                @SuppressLint("SetTextI18n")
                override fun convert(helper: BaseViewHolder?, item: PackageInfo) {
                    helper?.let {
                        val params = LinearLayout.LayoutParams(width / 5, LinearLayout.LayoutParams.MATCH_PARENT)
                        helper.itemView.layoutParams = params
                        helper.itemView.tag = item.packageId
                        helper.setText(R.id.tvPackage, item.packageName)
                        helper.getView<View>(R.id.tvPackage).isSelected = mSelectedPosition == helper.layoutPosition
                    }

                }
            }

    // Uses ACTION_CALL, which dials at once, only when CALL_PHONE is already granted. Otherwise it
    // asks for the permission with request code 100 and does not dial here.
    private fun callPhone(telephone: String) {
        if (AndPermission.hasPermission(this, Manifest.permission.CALL_PHONE)) {
            val intent = Intent()
            intent.action = Intent.ACTION_CALL
            intent.data = Uri.parse("tel:$telephone")
            startActivity(intent)
        } else {
            AndPermission.with(this)
                    .requestCode(100)
                    .permission(Manifest.permission.CALL_PHONE)
                    .send()
        }
    }


    // Hands the result to AndPermission, which dispatches it to the @PermissionYes and
    // @PermissionNo handlers registered for code 100.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    // After the grant, this opens the dialer with the stored telephone prefilled through
    // ACTION_DIAL rather than calling directly.
    @PermissionYes(100)
    private fun getCallPhoneYes(grantedPermissions: List<String>) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$telephone"))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        //                        非挂起方式
        //                                调用系统拨号器
        //                                        会自动跳转页面
        startActivity(intent)
    }

    // Shows the settings dialog only when the user has chosen never to be asked again. A plain
    // denial does nothing.
    @PermissionNo(100)
    private fun getCallPhoneNo(deniedPermissions: List<String>) {

        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1).show()
        }
    }
}
