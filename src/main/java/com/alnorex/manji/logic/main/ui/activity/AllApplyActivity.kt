/*
 * Shows the user's pinned applications in a draggable grid that ends with a "更多" placeholder, with
 * every application grouped by category in an always-expanded list below it. The presenter's query
 * answer arrives in queryApplyColumnResult, which fills menuData and topData and builds both
 * adapters over those same lists. Edit mode can be entered from the edit button or a long press on
 * the grid. In edit mode, addMenu and delMenu keep the top list and the menu's isSelect flags in
 * step, matching entries by applyName. Saving sends the pinned ids, then notifies listeners and
 * closes the page.
 */
package com.alnorex.manji.logic.main.ui.activity

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alnorex.manji.R
import com.alnorex.manji.logic.main.data.entity.AllApplyColumnData
import com.alnorex.manji.logic.main.data.entity.ApplyColumn
import com.alnorex.manji.logic.main.data.entity.Classification
import com.alnorex.manji.logic.main.injection.component.DaggerMainComponent
import com.alnorex.manji.logic.main.presenter.AllApplyPresenter
import com.alnorex.manji.logic.main.presenter.view.AllApplyView
import com.alnorex.manji.logic.main.ui.adapter.DragAdapter
import com.alnorex.manji.logic.main.ui.adapter.MenuParentAdapter
import com.alnorex.manji.logic.main.ui.drag.DragCallback
import com.alnorex.manji.utils.AppJumpUtil
import com.kotlin.base.router.RouteUserUtils
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.dialog.TipDialog
import kotlinx.android.synthetic.main.activity_all_apply.*
import org.greenrobot.eventbus.EventBus

/**
 * 全部应用页面
 *
 */
@Route(path = "/common/all_apply_activity")
class AllApplyActivity : BaseMvpActivity<AllApplyPresenter>(), AllApplyView {

    /**
     * Grid adapter over topData; it is assigned only once a query result arrives, so handlers that
     * use it assume that has happened.
     */
    private lateinit var adapter: DragAdapter
    /**
     * Category list shown in the expandable view; MenuParentAdapter is built over this same list,
     * so changes here show after notifyDataSetChanged.
     */
    private var menuData: MutableList<Classification>? = null
    /**
     * Pinned entries in grid order, whose last element is always the synthetic "更多" item with
     * applyId -1.
     */
    private var topData: MutableList<ApplyColumn>? = null
    private lateinit var menuParentAdapter: MenuParentAdapter

    override fun injectComponent() {
        DaggerMainComponent.builder().activityComponent(activityComponent).build().inject(this)
        // Registers this activity as the view that receives the presenter's callbacks.
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_apply)
        initView()
        listener()
    }

    private fun initView() {
        mPresenter.queryApplyColumn()
        menuData = ArrayList()
        topData = ArrayList()
    }

    private fun listener() {
        // The button text decides the direction: "编辑" enters edit mode on both adapters, any other
        // text leaves it; guests are sent to login instead.
        mTvEdit.setOnClickListener {
            if (CommonUtil.isLogin()) {
                if (!::adapter.isInitialized || !::menuParentAdapter.isInitialized) return@setOnClickListener
                if (mTvEdit.text.toString() == "编辑") {
                    mTvSave.visibility = View.VISIBLE
                    mTvEdit.visibility = View.GONE
                    mTvTip.visibility = View.VISIBLE
                    mTvRecoveryDefault.visibility = View.VISIBLE
                    adapter.setEdit()
                    menuParentAdapter.setEdit()
                } else {
                    mTvSave.visibility = View.GONE
                    mTvEdit.visibility = View.VISIBLE
                    mTvTip.visibility = View.GONE
                    mTvRecoveryDefault.visibility = View.GONE
                    adapter.endEdit()
                    menuParentAdapter.endEdit()
                }
            } else {
                RouteUserUtils.loginActivity("", 0, "").navigation()
            }
        }
        mTvSave.setOnClickListener {
            // Builds a comma-terminated id string, skipping null or non-positive ids such as the
            // -1 placeholder; ids 3, 7 and -1 give "3,7,".
            var applyNameId = ""
            topData?.forEach {
                if (it.applyId ?: 0 > 0) {
                    applyNameId += "${it.applyId},"
                }
            }
            mPresenter.save(applyNameId)
        }
        mTvRecoveryDefault.setOnClickListener {
            // Only the confirm button calls the presenter; its result comes back in
            // recoveryDefaultApplyResult.
            TipDialog(this)
                    .setMessage("请确认是否恢复默认应用？")
                    .setButton1("取消")
                    .setButton3("确认", 0, DialogInterface.OnClickListener { dialog, _ ->
                        mPresenter.recoveryDefaultApply()
                        dialog.dismiss()
                    }).show()
        }
    }

    override fun saveResult(result: Any?) {
        mTvSave.visibility = View.GONE
        mTvEdit.visibility = View.VISIBLE
        mTvTip.visibility = View.GONE
        mTvRecoveryDefault.visibility = View.GONE
        adapter.endEdit()
        menuParentAdapter.endEdit()
        // Posts the integer 0 on the default EventBus so subscribers know the pinned set changed,
        // before the page closes.
        EventBus.getDefault().post(0)
        finish()
    }

    override fun queryApplyColumnResult(result: AllApplyColumnData?) {
        // A null result leaves the lists and adapters as they were.
        if (result == null) return
        menuData?.clear()
        result.classification?.forEach {
            it?.let { menuData?.add(it) }
        }
        topData?.clear()
        result.myApplicationList?.applyColumnList?.forEach {
            topData?.add(it)
        }
        val applyColumn = ApplyColumn()
        applyColumn.apply {
            applyName = "更多"
            applyId = -1
        }
        // Appends the placeholder at index size, so it always sits after the real entries.
        topData?.size?.let { topData?.add(it, applyColumn) }

        // Both adapters are rebuilt on every query, including the one after restoring defaults,
        // which also drops any edit state they held.
        adapter = DragAdapter(requests, this, topData!!)
        mDgView.adapter = adapter

        // Title styling cycles every five categories; index 7 gives 7 % 5 = 2, the third style.
        menuData?.forEachIndexed { index, classification ->
            when (index % 5) {
                0 -> {
                    classification.titleColor = resources.getColor(R.color.read)
                    classification.titleLeftRightIcon = "e60012"
                }
                1 -> {
                    classification.titleColor = resources.getColor(R.color.color_ff6600)
                    classification.titleLeftRightIcon = "ff6600"
                }
                2 -> {
                    classification.titleColor = resources.getColor(R.color.color_37A1FF)
                    classification.titleLeftRightIcon = "37a1ff"
                }
                3 -> {
                    classification.titleColor = resources.getColor(R.color.color_24ca59)
                    classification.titleLeftRightIcon = "24ca59"
                }
                4 -> {
                    classification.titleColor = resources.getColor(R.color.color_ae00f2)
                    classification.titleLeftRightIcon = "ae00f2"
                }
            }
        }
        menuParentAdapter = MenuParentAdapter(requests, this, menuData!!)
        mCeLView.setAdapter(menuParentAdapter)
        val groupCount = menuParentAdapter.groupCount
        // Expands every group so all categories show at once.
        for (i in 0 until groupCount) {
            mCeLView.expandGroup(i)
        }
        // A tap on a category entry opens its applyAppLink; returning true marks the tap as
        // handled.
        mCeLView.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
            val classification = menuData?.get(groupPosition)
            val data = classification?.applyColumnList?.get(childPosition)
            AppJumpUtil.getInstance().AppJump(data?.applyAppLink)
            true
        }

        // Forwards drag start and end for a grid position to mDsc.
        mDgView.setDragCallback(object : DragCallback {
            override fun startDrag(position: Int) {
                mDsc.startDrag(position)
            }

            override fun endDrag(position: Int) {
                mDsc.endDrag(position)
            }
        })

        // Taps open an application only outside edit mode; in edit mode the adapter handles the
        // items.
        mDgView.setOnItemClickListener { parent, v, position, id ->
            if (!adapter.getEditStatue()) {
                val column = topData?.get(position)
                AppJumpUtil.getInstance().AppJump(column?.applyAppLink)
            }
        }
        mDgView.setOnItemLongClickListener { parent, view, position, id ->
            if (mTvEdit.text.toString() == "编辑") {
                mTvEdit.visibility = View.GONE
                mTvSave.visibility = View.VISIBLE
                mTvTip.visibility = View.VISIBLE
                mTvRecoveryDefault.visibility = View.VISIBLE
                adapter.setEdit()
                // Mark menu entries that are already in the top list as selected
                menuData?.forEachIndexed { i, classification ->
                    classification.applyColumnList?.forEachIndexed { i1, applyColumn ->
                        topData?.forEach {
                            if (classification.applyColumnList?.get(i1)?.applyName == it.applyName) {
                                menuData?.get(i)?.applyColumnList?.get(i1)?.select = true
                            }
                        }

                    }
                }
                menuParentAdapter.notifyDataSetChanged()
                menuParentAdapter.setEdit()
            }
            // The trailing "more" item cannot be dragged
            if (position != topData!!.size - 1) {
                mDgView.startDrag(position)
            }
            // Reports the long press as not consumed.
            false
        }
    }

    override fun recoveryDefaultApplyResult(result: Any?) {
        // Re-querying rebuilds both lists and adapters from the restored defaults.
        mPresenter.queryApplyColumn()
    }

    /**
     * Clears the selected flag on every menu entry with this name; when isMenu is true it also
     * removes every pinned entry with that name from topData, then refreshes both views.
     */
    fun delMenu(isMenu: Boolean, applyColumn: ApplyColumn) {
        menuData?.forEachIndexed { i, classification ->
            classification.applyColumnList?.forEachIndexed { i1, applyColumn1 ->
                if (applyColumn1.applyName == applyColumn.applyName) {
                    menuData?.get(i)?.applyColumnList?.get(i1)?.select = false
                }
            }
        }
        if(isMenu){
            // Removing through the iterator avoids a ConcurrentModificationException while
            // scanning topData.
            val iterator = topData?.iterator()
            while (iterator?.hasNext()!!) {
                val next = iterator!!.next()
                if (next.applyName == applyColumn.applyName) {
                    iterator.remove()
                }
            }
        }
        menuParentAdapter.notifyDataSetChanged()
        adapter.notifyDataSetChanged()
    }

    /**
     * Pins an entry and marks the matching menu entries as selected. It relies on the "更多" item
     * already being last, so it needs a prior query result.
     */
    fun addMenu(top: ApplyColumn) {
        // Insert before the trailing "more" item
        topData?.add(topData?.size!! - 1, top)
        menuData?.forEachIndexed { i, classification ->
            classification.applyColumnList?.forEachIndexed { i1, applyColumn1 ->
                if (applyColumn1.applyName == top.applyName) {
                    // Matching is by applyName, so every entry with that name in every category is
                    // flagged.
                    menuData?.get(i)?.applyColumnList?.get(i1)?.select = true
                }
            }
        }
        menuParentAdapter.notifyDataSetChanged()
        adapter.notifyDataSetChanged()
    }
}
