/*
 * Shows the user's shipping addresses in a paged, pull-to-refresh list and lets them add, edit,
 * delete or set a default address. Every request goes through the injected presenter, which
 * answers through the ReceivingAddressVIew callbacks. pageIndex is state shared by all of them:
 * refresh resets it to 1, load-more increments it, and onResume and the default-address callback
 * reset it to 1 and reload. userAddressResult uses pageIndex and the refresh layout's state
 * to decide whether to replace rows, append them or show the empty view.
 */
package com.quavivel.usercenter.ui.datum.view.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.data.protocol.response.user.EditAddressDto
import com.kotlin.base.dialog.TipDialog
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.EmptyImageRes
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.createEmptyView
import com.kotlin.base.utils.setEmptyViewDescribeText
import com.kotlin.base.widgets.GridSpacingItemDecoration
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.datum.adapter.ReceivingAddressAdapter
import com.quavivel.usercenter.ui.datum.data.AddressListData
import com.quavivel.usercenter.ui.datum.view.ReceivingAddressVIew
import com.quavivel.usercenter.ui.datum.view.presenter.ReceivingAddressPresenter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import java.io.Serializable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_receiving_address.*
import unnamed.DaggerUserCenterComponent

/**
 * 收货地址 列表
 */
@Route(path = "/user_center/receiving_address_activity")
class ReceivingAddressActivity : BaseMvpActivity<ReceivingAddressPresenter>(), ReceivingAddressVIew {

    private var pageIndex = 1
    /**
     * Also the last-page threshold: a response with fewer rows than this turns load-more off.
     */
    private val pageSize = 10
    /**
     * Stays -1 unless the launching intent passes "type". Only 1 switches row taps into
     * return-a-result mode.
     */
    private var type = -1
    private lateinit var emptyView: View
    private lateinit var adapter: ReceivingAddressAdapter

    override fun injectComponent() {
        DaggerUserCenterComponent.builder().activityComponent(activityComponent).build().inject(this)
        // The presenter keeps this reference so it can deliver its results to this activity's
        // callbacks.
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_receiving_address)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, including after the edit screen closes, so the
        // list is reloaded from the first page.
        pageIndex = 1
        mPresenter.userAddress(pageIndex, pageSize)
    }

    @SuppressLint("CheckResult")
    private fun initView() {
        type = intent.getIntExtra("type", -1)
        emptyView = createEmptyView(this, EmptyImageRes.Address)
        emptyView.setEmptyViewDescribeText("暂无收货地址")

        mRecyclerView.layoutManager = LinearLayoutManager(this)
        // One span with a 15dp spacing between address cards.
        mRecyclerView.addItemDecoration(GridSpacingItemDecoration(1,
                resources.getDimensionPixelOffset(R.dimen.dp_15), false))
        adapter = ReceivingAddressAdapter()
        mRecyclerView.adapter = adapter
        // 更新地址，设置默认地址，删除收货地址
        adapter.setOnEditTextListener(object : ReceivingAddressAdapter.OnEditTextListener {
            override fun onIsDefaultListener(position: Int) {
                // The adapter's data is cast to the address type, and the position from the
                // adapter indexes into it.
                val list = adapter.data as List<AddressListData>
                mPresenter.setDefaultUserAddress(list[position].id.toString())
            }

            override fun onDeleteListener(position: Int) {
                TipDialog(this@ReceivingAddressActivity).setButton1("取消", 0, DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                }).setTitle("").setMessage("确认删除此收货地址？")
                        .setButton3("确认", 0, DialogInterface.OnClickListener { dialog, _ ->
                            val list = adapter.data as List<AddressListData>
                            // Deletion happens only after confirmation. The position is passed
                            // along so userAddressDeleteResult can remove the same row.
                            mPresenter.userAddressDelete(list[position].id.toString(), position)
                            dialog.dismiss()
                        }).show()
            }

            override fun onEditTextListener(position: Int) {
                val list = adapter.data as List<AddressListData>
                // Copies the row into a DTO for the edit screen, turning null fields into 0 or an
                // empty string. Type "修改" marks it as an edit rather than an add.
                val dto = EditAddressDto()
                dto.id = list[position].id ?: 0
                dto.name = list[position].acceptName ?: ""
                dto.address = list[position].address ?: ""
                dto.area = list[position].area ?: ""
                dto.isDefault = list[position].isDefault ?: 0
                dto.postCode = list[position].postCode ?: ""
                dto.mobile = list[position].mobile ?: ""
                dto.type ="修改"
                dto.identityCard = list[position].identityCard?:""
                dto.identityCardCode = list[position].identityCardCode?:""
                UserRouteUtils.editAddressActivity(dto).navigation()
            }
        })
        adapter.setOnItemClickListener { adapter, _, position ->
            val list = adapter.data as List<AddressListData>
            // In pick mode the tapped address goes back to the caller with RESULT_OK. Area and
            // address are joined with no separator, so area "A" and address "B" give "AB".
            if (type == 1) {
                val intent = Intent()
                // The cast selects the Serializable overload of putExtra, since the id is
                // nullable.
                intent.putExtra("distributionId",list[position].id as Serializable?)
                intent.putExtra("name",list[position].acceptName)
                intent.putExtra("phone",list[position].mobile)
                intent.putExtra("address","${list[position].area}${list[position].address}")
                setResult(Activity.RESULT_OK,intent)
                finish()
            } else {
                // Outside pick mode, a row tap opens the same prefilled edit screen as the edit
                // button.
                val dto = EditAddressDto()
                dto.id = list[position].id ?: 0
                dto.name = list[position].acceptName ?: ""
                dto.address = list[position].address ?: ""
                dto.area = list[position].area ?: ""
                dto.isDefault = list[position].isDefault ?: 0
                dto.postCode = list[position].postCode ?: ""
                dto.mobile = list[position].mobile ?: ""
                dto.type ="修改"
                dto.identityCard = list[position].identityCard?:""
                dto.identityCardCode = list[position].identityCardCode?:""
                UserRouteUtils.editAddressActivity(dto).navigation()
            }


        }
        // 刷新
        mSmartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Moves to the next page. userAddressResult appends it because the layout is then
                // in the Loading state.
                pageIndex += 1
                mPresenter.userAddress(pageIndex, pageSize, false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Restarts at the first page. Since the state is Refreshing rather than Loading,
                // the result replaces the list.
                pageIndex = 1
                mPresenter.userAddress(pageIndex, pageSize, false)
            }
        })

        // 添加收货地址
        RxView.clicks(mTvAddAddress).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            // throttleFirst lets only the first tap in each two-second window through, so rapid
            // taps open one add screen. The DTO carries only type "添加".
            val dto = EditAddressDto()
            dto.type = "添加"
            UserRouteUtils.editAddressActivity(dto).navigation()
        }
    }

    /**
     * 删除地址返回
     */
    override fun userAddressDeleteResult(result: Any, position: Int) {
        // Removes the row locally at the position captured when delete was tapped. No reload
        // follows.
        adapter.remove(position)
    }

    /**
     * 设置默认地址返回
     */
    override fun setDefaultUserAddressResult(result: Any) {
        // Reloads the first page rather than changing flags locally, so the default marker comes
        // from the fresh response.
        pageIndex = 1
        mPresenter.userAddress(pageIndex, pageSize, false)
    }

    /**
     * 收货地址列表返回
     */
    override fun userAddressResult(result: List<AddressListData>) {

        if (mSmartRefresh.state == RefreshState.Refreshing) {
            // Ends the pull-to-refresh animation before any branch below runs.
            mSmartRefresh.finishRefresh()
        }
        // An empty first page shows the placeholder and disables both load-more and refresh.
        // A later non-empty result turns them back on.
        if (pageIndex == 1 && EmptyUtils.isEmpty(result)) {
            adapter.setEmptyView(emptyView)
            mSmartRefresh.setEnableLoadMore(false)
            mSmartRefresh.setEnableRefresh(false)
            return
        }
        // A short page means no more data. For example, 7 rows against a pageSize of 10 turns
        // load-more off.
        mSmartRefresh.setEnableRefresh(true)
        if (result.size < pageSize) {
            mSmartRefresh.setEnableLoadMore(false)
        } else {
            mSmartRefresh.setEnableLoadMore(true)
        }
        if (mSmartRefresh.state == RefreshState.Loading) {
            // Load-more results are appended. Any other state, such as refresh, onResume or a
            // reload after setting the default, replaces the whole list with this page.
            mSmartRefresh.finishLoadMore()
            adapter.addData(result)
        } else {
            adapter.setNewData(result)
        }
    }
}
