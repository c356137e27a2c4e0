/*
 * Shows one category of account messages as a paged, pull-to-refresh list and lets the user open,
 * delete, copy, share or clear them. The activity asks AccountMessagePresenter for pages and gets
 * results back through the AccountMessageView callbacks, which either replace or append adapter
 * data and switch paging on or off. The category and type extras read in init decide what is
 * loaded, whether the clear button shows and which share path a long-press takes. pageIndex is set
 * before each request by onResume, refresh and load-more, and the long-pressed row is kept in
 * position until the delete callback removes it.
 */
package com.quavivel.usercenter.ui.message.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.ClipboardManager
import android.view.View
import android.widget.TextView
import android.support.v7.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.dialog.TipDialog
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.AppJump
import com.kotlin.base.utils.EmptyImageRes
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.FileUtils
import com.kotlin.base.utils.ToastUtil
import com.kotlin.base.utils.createEmptyView
import com.kotlin.base.utils.setEmptyViewDescribeText
import com.kotlin.base.widgets.PopupList
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.message.adapter.CategoryMessageListAdapter
import com.quavivel.usercenter.ui.message.data.CategoryMessageData
import com.quavivel.usercenter.ui.message.data.MessageData
import com.quavivel.usercenter.ui.message.view.AccountMessageView
import com.quavivel.usercenter.ui.message.view.presenter.AccountMessagePresenter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.yancy.gallerypick.utils.AppUtils

import kotlinx.android.synthetic.main.activity_category_message_list.*

import java.io.File
import java.util.concurrent.TimeUnit

import unnamed.DaggerUserCenterComponent

@Route(path = "/user_center/category_message_list_activity")
class CategoryMessageListActivity : BaseMvpActivity<AccountMessagePresenter>(), AccountMessageView {

    // 每页的条数
    private val pageSize = 15
    /**
     * Created once in init and attached to the adapter only when the first page comes back empty.
     */
    private lateinit var emptyView: View

    // 列表适配器
    private lateinit var adapter: CategoryMessageListAdapter

    /**
     * Page currently requested, starting at 1; messageCategoryResult reads it to tell a first page
     * from a later one.
     */
    private var pageIndex = 1
    /**
     * Adapter index of the last long-pressed row, which usersMessageDelete later removes, so the
     * removed row is whichever was long-pressed most recently.
     */
    var position: Int = 0
    var category = 0
    /**
     * Set when the share menu item is chosen; while true, onResume skips its reload, so coming
     * back from the share chooser keeps the list as it was.
     */
    var isClickShare = false
    var type = 0
    /**
     * Filled on a worker thread with the last file listed in the share folder, then read on the UI
     * thread for an image share.
     */
    var imageUri: Uri? = null

    /**
     * Builds the Dagger component to fill mPresenter, then points the presenter's view back at
     * this activity so the list and delete callbacks arrive here.
     */
    override fun injectComponent() {
        DaggerUserCenterComponent.builder().activityComponent(activityComponent).build().inject(this)
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before init, because init reaches the synthetic view properties
        // of this layout.
        setContentView(R.layout.activity_category_message_list)
        init()
    }

    /**
     * Reloads from page 1 each time the screen returns to the foreground, except after a share was
     * started.
     */
    override fun onResume() {
        super.onResume()
        if (!isClickShare) {
            pageIndex = 1
            mPresenter.usersMessageCategory(category, pageSize, pageIndex, false, true)
        } else {
            isClickShare = false
        }

    }


    /**
     * 初始化View
     */
    @SuppressLint("CheckResult")
    private fun init() {
        // Missing extras fall back to 0 for both category and type.
        category = intent.getIntExtra("category", 0)
        type = intent.getIntExtra("type", 0)
        // Type 4 hides the clear button, so the clear dialog is never reachable for that type.
        if (type == 4) {
            mToolbarRightTitle.visibility = View.GONE
        }
        val title = intent.getStringExtra("title")
        mToolbarTitle.text = title
        emptyView = createEmptyView(this@CategoryMessageListActivity, EmptyImageRes.LoginLog)
        emptyView.setEmptyViewDescribeText("您当前暂无消息")

        adapter = CategoryMessageListAdapter(requests)
        mRecyclerView.layoutManager = LinearLayoutManager(this@CategoryMessageListActivity)
        mRecyclerView.adapter = adapter

        //条目点击与长按事件
        adapter.setOnLongClickItemListener(object : CategoryMessageListAdapter.OnLongClickItemListener {
            override fun click(url: String) {
                // Opens the item's link only when it is non-empty and is not the marker text for
                // an ended activity.
                if (EmptyUtils.isNotEmpty(url) && url != "活动结束") {
                    AppJump.action(this@CategoryMessageListActivity, url)
                }
            }

            override fun longClick(messageData: MessageData, view: View, position: Int) {
                // Saved here because the delete request is asynchronous and its callback needs to
                // know which row to drop.
                this@CategoryMessageListActivity.position = position
                val popup = PopupList(this@CategoryMessageListActivity)
                val popupMenuItemList = ArrayList<String>().apply {
                    add("删除")
                    add("复制")
                    add("转发")
                }
                popup.bind(view, popupMenuItemList, "middle", object : PopupList.PopupListListener {
                    override fun showPopupList(adapterView: View, contextView: View, contextPosition: Int): Boolean {
                        return true
                    }

                    override fun onPopupListClick(contextView: View, contextPosition: Int, pos: Int, textView: TextView) {
                        // Menu indexes follow the list built above: 0 delete, 1 copy, 2 share.
                        when (pos) {
                            0 -> {
                                mPresenter.usersMessageDelete(messageData.messageId.toString())
                            }
                            1 -> {
                                // Copies the title and content joined by a newline, for example
                                // "Title\nBody".
                                val cm: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                cm.text = messageData.title + "\n" + messageData.content
                                ToastUtil.toast("已复制")
                            }
                            2 -> {
                                isClickShare = true
                                // Type 1 shares text with the app name as subject, types 2 and 4
                                // share the message icon as an image, and type 3 shares text with
                                // a fixed subject.
                                when (type) {
                                    1 -> {  //系统消息
                                        shareBySystems(messageData)
                                    }
                                    2, 4 -> {
                                        // Downloading and writing the icon happen on a plain
                                        // thread so the UI thread is not blocked; the share itself
                                        // is posted back with runOnUiThread.
                                        Thread(Runnable {
                                            //分享图片存放路径
                                            val file = File(Environment.getExternalStorageDirectory(), "shopnest")
                                            //获取该路径下的所有文件
                                            val array = FileUtils.listFilesInDir(file, false)
                                            //删除所有的文件
                                            if (array != null && array.size > 0) {
                                                for (item in array.indices) {
                                                    FileUtils.deleteFile(array[item])
                                                }
                                            }
                                            // With no icon nothing is saved, and the share falls
                                            // back to text/plain if imageUri is null.
                                            if (EmptyUtils.isNotEmpty(messageData.icon)) {
                                                val mBitmap = FileUtils.netPicToBmp(messageData.icon)
                                                FileUtils.saveImage(this@CategoryMessageListActivity, mBitmap)
                                            }
                                            imageUri = null
                                            val imgArray = FileUtils.listFilesInDir(file, false)
                                            if (imgArray != null && imgArray.size > 0) {
                                                // Every file in the folder was deleted first, so
                                                // this listing holds only what was written
                                                // afterward; the loop leaves imageUri on the last
                                                // file listed.
                                                imgArray.forEach {
                                                    imageUri = Uri.fromFile(it)
                                                }
                                            }
                                            // 图片保存完成后再分享
                                            runOnUiThread { shareBySystem(messageData, imageUri) }
                                        }).start()
                                    }
                                    3 -> {
                                        shareBySystem(messageData)
                                    }
                                }
                            }
                        }
                    }
                })
            }
        })
        mSmartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Pull-to-refresh always restarts from page 1 and replaces the list.
                pageIndex = 1
                mPresenter.usersMessageCategory(category, pageSize, pageIndex)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Advances the page before requesting, e.g. from 1 to 2; the extra true flag pairs
                // with the append branch of messageCategoryResult.
                pageIndex += 1
                mPresenter.usersMessageCategory(category, pageSize, pageIndex, true)
            }
        })

        //清空
        var message = ""
        // Types 1 and 3 share one prompt; any other type leaves the message empty.
        when (type) {
            1, 3 -> {
                message = "确定清空系统通知？"
            }
            2 -> {
                message = "确定清空订单消息？"
            }
        }
        // throttleFirst ignores further taps for 2 seconds after the first, so one burst of taps
        // opens one dialog.
        RxView.clicks(mToolbarRightTitle).throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe {
                    TipDialog(this)
                            .setButton1("取消", 0, DialogInterface.OnClickListener { dialog, which ->
                                dialog.dismiss()
                            })
                            .setTitle("")
                            .setMessage(message)
                            .setButton3("确认", 0, DialogInterface.OnClickListener { dialog, which ->
                                mPresenter.usersMessageCategoryDelete(category)
                                // Confirming asks the presenter to clear the whole category;
                                // usersMessageCategoryDelete then closes the screen.
                                dialog.dismiss()
                            }).show()
                }
    }

    override fun messageCategoryResult(result: CategoryMessageData, load: Boolean) {
        if (result.data != null) {
            // Copies the screen's type onto every received item before they reach the adapter.
            result.data?.forEach {
                it.type = type
            }
        }
        // Ends whichever indicator is running, so one callback serves refresh, load-more and the
        // plain load from onResume.
        if (mSmartRefresh.state == RefreshState.Refreshing) {
            mSmartRefresh.finishRefresh()
        }
        if (mSmartRefresh.state == RefreshState.Loading) {
            mSmartRefresh.finishLoadMore()
        }
        // An empty first page clears the rows, shows the empty view and turns off the clear button,
        // load-more and refresh; an empty later page goes to the else branch and only turns off
        // load-more.
        if (pageIndex == 1 && EmptyUtils.isEmpty(result.data)) {
            adapter.setNewData(null)
            adapter.emptyView = emptyView
            mToolbarRightTitle.visibility = View.GONE
            mSmartRefresh.setEnableLoadMore(false)
            mSmartRefresh.setEnableRefresh(false)
        } else {
            // A full page means more may follow: 15 items enables load-more, while 7 or none
            // disables it.
            if (result.data != null && result.data!!.size == pageSize) {
                mSmartRefresh.setEnableLoadMore(true)
            } else {
                mSmartRefresh.setEnableLoadMore(false)
            }
            // Load-more results are appended; every other result replaces the adapter's data.
            if (load) {
                result.data?.let { adapter.addData(it) }
            } else {
                adapter.setNewData(result.data)
            }
        }
    }

    override fun usersMessageDelete() {
        ToastUtil.toast("删除成功")
        // Removes the row stored by the last long-press instead of reloading the list.
        adapter.remove(position)
    }

    /**
     * The category is now empty, so the screen is closed.
     */
    override fun usersMessageCategoryDelete() {
        finish()
    }

    /**
     * 分享文字
     */
    fun shareBySystem(data: MessageData) {
        //创建分享的Intent
        val intent = Intent(Intent.ACTION_SEND)
        // Plain-text share with the fixed subject "Share"; the chooser is titled with this
        // activity's title.
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, "Share")
        // A message without a link falls back to a built-in default link.
        val linkUrl: String = if (EmptyUtils.isNotEmpty(data.link_url)) {
            data.link_url.toString()
        } else {
            "http://app.shopnest.example/wap/"
        }
        // When content is empty no text extra is added, so only the subject is sent.
        if (EmptyUtils.isNotEmpty(data.content)) {
            intent.putExtra(Intent.EXTRA_TEXT, data.title + "\n" + data.content + "\n" + linkUrl)
        }
        // FLAG_ACTIVITY_NEW_TASK makes the share target start in its own task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        //调用系统的分享Act
        startActivity(Intent.createChooser(intent, title))
    }

    /**
     * 分享文字，主题为应用名
     */
    fun shareBySystems(data: MessageData) {
        //创建分享的Intent
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        // Same as shareBySystem, except the subject is the app name and the text is always added,
        // even when content is empty.
        intent.putExtra(Intent.EXTRA_SUBJECT, AppUtils.getAppName(this))
        val linkUrl: String = if (EmptyUtils.isNotEmpty(data.link_url)) {
            data.link_url.toString()
        } else {
            "http://app.shopnest.example/wap/"
        }
        intent.putExtra(Intent.EXTRA_TEXT, data.title + "\n" + data.content + "\n" + linkUrl)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        //调用系统的分享Act
        startActivity(Intent.createChooser(intent, title))
    }

    // 分享图片和文字，没有图片时只分享文字
    fun shareBySystem(data: MessageData, imageUri: Uri?) {
        //创建分享的Intent
        val intent = Intent(Intent.ACTION_SEND)
        if (imageUri != null) {
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, imageUri)
        } else {
            intent.type = "text/plain"
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, AppUtils.getAppName(this))
        val linkUrl: String = if (EmptyUtils.isNotEmpty(data.link_url)) {
            data.link_url.toString()
        } else {
            "http://app.shopnest.example/wap/"
        }
        // The standard text extra holds only title and content; the link goes only into the custom
        // "Kdescription" extra below.
        intent.putExtra(Intent.EXTRA_TEXT, data.title + "\n" + data.content)
        intent.putExtra("Kdescription", data.title + "\n" + data.content + "\n" + linkUrl)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        //调用系统的分享Act
        startActivity(Intent.createChooser(intent, title))
    }
}
