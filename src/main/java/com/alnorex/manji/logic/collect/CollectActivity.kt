/*
 * Hosts three tabbed lists (goods, shops, browsing history) in a ViewPager and drives one shared
 * edit bar for whichever page is showing. The title button switches edit mode by reading its own
 * label, then calls setType(1) or setType(0) on the current page's fragment; select-all and delete
 * clicks go to that same fragment. The fragments call back setState, setDeleteState,
 * deleteComplete and setHideRightText to update the bar. The page listener keeps the user on a
 * page that is in edit mode with data, and resets the bar after every switch it allows. A
 * clear-all view appears only on the history page; a CollectionEvent sets whether it shows, and
 * confirming it sends a request whose type 1 response reloads the history list.
 */
package com.alnorex.manji.logic.collect

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alnorex.manji.R
import com.alnorex.manji.base.model.IBusinessResponseListener
import com.alnorex.manji.event.CollectionEvent
import com.alnorex.manji.model.UserInfoModel
import com.alnorex.manji.views.PagerSlidingTabStrip
import com.kotlin.base.dialog.TipDialog
import com.kotlin.base.ui.activity.BaseActivity
import com.kotlin.base.utils.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class CollectActivity : BaseActivity(), View.OnClickListener, IBusinessResponseListener<String> {

    /**
     * Holds the last value from CollectionEvent, so the clear view can still be shown when the
     * user later switches to page 2 after the event arrived on another page.
     */
    private var isShowClear = false
    /**
     * Page last accepted by onPageSelected; starts at 0 and is the page restored when a switch is
     * refused.
     */
    private var currentPage: Int = 0
    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvEdit: TextView
    private lateinit var tabs: PagerSlidingTabStrip
    private lateinit var viewPager: ViewPager
    private lateinit var allSelect: LinearLayout
    private lateinit var showSelect: LinearLayout
    private lateinit var tvDelete: TextView
    /**
     * Flipped by select-all clicks and by setState(_, 1); set back to false when edit mode is
     * toggled or a page switch is refused. Other classes can read it, but only code in this module
     * can write it.
     */
    var flag: Boolean = false
        internal set
    private lateinit var cbSelect: CheckBox
    private lateinit var collectGoodsFragment: CollectGoodsFragment
    private lateinit var collectShopFragment: CollectShopFragment
    private lateinit var browsingHistoryFragment: BrowsingHistoryFragment
    var userInfoModel: UserInfoModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_favorite)
        initView()
    }

    /**
     * Only type 1, the type sent with the clear-all request, is handled: the history fragment
     * reloads and the response's "desc" field is shown. JSONObject throws if result is not a JSON
     * object or has no "desc".
     */
    override fun onBusinessResponse(result: String, type: Int) {
        if (type == 1) {
            var jsonObject = JSONObject(result)
            browsingHistoryFragment.initDta()
            ToastUtil.toast(jsonObject.getString("desc"))
        }
    }

    /**
     * Must run after setContentView, because the lookups below search the inflated layout, and any
     * lateinit field read before this point throws.
     */
    fun initView() {
        userInfoModel = UserInfoModel(this)
        allSelect = findViewById(R.id.all_select)
        showSelect = findViewById(R.id.show_select)
        tvDelete = findViewById(R.id.tv_delete)
        cbSelect = findViewById(R.id.cb_select)
        ivBack = findViewById(R.id.iv_back)
        tvTitle = findViewById(R.id.tv_title)
        tvEdit = findViewById(R.id.tv_edit)
        tabs = findViewById(R.id.tabs)
        viewPager = findViewById(R.id.view_pager)

        ivBack.setOnClickListener(this)
        tvEdit.setOnClickListener(this)

        allSelect.setOnClickListener(this)
        tvDelete.setOnClickListener(this)

        // These instances are taken from the fragment manager when restored, or else created once,
        // and returned by the adapter, so the activity can call the fragments directly by page index.
        collectGoodsFragment = supportFragmentManager.fragments.filterIsInstance<CollectGoodsFragment>().firstOrNull() ?: CollectGoodsFragment()
        collectShopFragment = supportFragmentManager.fragments.filterIsInstance<CollectShopFragment>().firstOrNull() ?: CollectShopFragment()
        browsingHistoryFragment = supportFragmentManager.fragments.filterIsInstance<BrowsingHistoryFragment>().firstOrNull() ?: BrowsingHistoryFragment()

        viewPager.adapter = myPagerAdapter(supportFragmentManager)
        // With three pages, a limit of 3 keeps every page alive, so the held fragment references
        // stay attached while the user swipes.
        viewPager.offscreenPageLimit = 3
        tabs.setViewPager(viewPager)
        tabs.textSize = this@CollectActivity.resources.getDimensionPixelSize(R.dimen.sp_15)
        tabs.setTextColor(Color.parseColor("#999999"))

        tabs.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(position: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            @SuppressLint("SetTextI18n")
            override fun onPageSelected(position: Int) {
                // Worked case: page 0 is in edit mode (getType() == 1) with 2 items and the user
                // swipes to 1. currentItem is set back to 0 and the method returns. If that
                // re-selection reaches this listener, position equals currentPage and it returns
                // at once.
                if (position != currentPage) {
                    // 编辑状态下有数据时不允许切换页面
                    when (currentPage) {
                        0 -> {
                            if (collectGoodsFragment.type == 1) {
                                if (collectGoodsFragment.data.size > 0) {
                                    viewPager.currentItem = currentPage
                                    flag = false
                                    return
                                }
                            }
                        }
                        1 -> {
                            if (collectShopFragment.getType() == 1) {
                                if (collectShopFragment.getData().size > 0) {
                                    viewPager.currentItem = currentPage
                                    flag = false
                                    return
                                }
                            }
                        }
                        2 -> {
                            if (browsingHistoryFragment.getType() == 1) {
                                if (browsingHistoryFragment.getData().size > 0) {
                                    viewPager.currentItem = currentPage
                                    flag = false
                                    return
                                }
                            }

                        }
                    }
                } else if (position == currentPage) {
                    return
                }
                // A switch was accepted: record it, reset the title label and bar, and below take
                // the new page out of edit mode with setType(0).
                currentPage = position
                //重置操作
                tvEdit.text = "编辑"
                tvEdit.setTextColor(Color.parseColor("#333333"))
                showSelect.visibility = View.GONE
                setState(false, 0)
                // The delete button label changes per page. The clear view is shown only on page
                // 2, and only when the last CollectionEvent allowed it.
                when (position) {
                    0 -> {
                        collectGoodsFragment.type = 0
                        tvDelete.text = "取消收藏"
                        findViewById<TextView>(R.id.mClearView).visibility = View.GONE
                    }

                    1 -> {
                        collectShopFragment.setType(0)
                        tvDelete.text = "取消关注"
                        findViewById<TextView>(R.id.mClearView).visibility = View.GONE
                    }
                    2 -> {
                        browsingHistoryFragment.setType(0)
                        tvDelete.text = "清除足迹"
                        if (isShowClear) {
                            findViewById<TextView>(R.id.mClearView).visibility = View.VISIBLE
                        } else {
                            findViewById<TextView>(R.id.mClearView).visibility = View.GONE
                        }
                    }
                }
            }

        })

        // The start page comes from the "type" extra, defaulting to 0. Since currentPage is still
        // 0 and page 0 is not in edit mode yet, a value of 1 or 2 goes through the listener as an
        // accepted switch.
        val intExtra = intent.getIntExtra("type", 0)
        viewPager.currentItem = intExtra
        // Asks for confirmation before clearing the history. The confirm button sends the request
        // with type 1 and this activity as the listener, so the response lands in
        // onBusinessResponse with type 1. The safe call skips the request if userInfoModel is
        // null.
        findViewById<TextView>(R.id.mClearView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val tipDialog = TipDialog(this@CollectActivity)
                tipDialog.setMessage("确定要清空全部浏览记录？")
                        .setButton1("取消")
                        .setButton2("确定", onClickListener = DialogInterface.OnClickListener { dialog, which ->
                            userInfoModel?.UserBrowsingHistoryAllDelete(1, this@CollectActivity, "", null)
                            dialog?.dismiss()
                        }).show()
            }

        })
    }


    @SuppressLint("SetTextI18n")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }
            // The label text is the edit state itself: "编辑" enters edit mode and "完成" leaves it.
            // Before either branch, setState(false, 0) unchecks select-all and disables delete.
            R.id.tv_edit -> {
                flag = false
                val text = tvEdit.text.toString()
                setState(false, 0)
                when (text) {
                    "编辑" -> {
                        tvEdit.text = "完成"
                        tvEdit.setTextColor(Color.parseColor("#e60012"))
                        showSelect.visibility = View.VISIBLE
                        when (viewPager.currentItem) {
                            0 -> {
                                collectGoodsFragment.type = 1
                            }
                            1 -> {
                                collectShopFragment.setType(1)
                            }
                            2 -> {
                                browsingHistoryFragment.setType(1)
                            }
                        }
                    }
                    "完成" -> {
                        tvEdit.text = "编辑"
                        tvEdit.setTextColor(Color.parseColor("#333333"))
                        showSelect.visibility = View.GONE
                        when (viewPager.currentItem) {
                            0 -> {
                                collectGoodsFragment.type = 0
                            }
                            1 -> {
                                collectShopFragment.setType(0)
                            }
                            2 -> {
                                browsingHistoryFragment.setType(0)
                            }
                        }
                    }
                }
            }
            // flag is flipped first, then only the fragment on the current page gets the
            // select-all click.
            R.id.all_select -> {
                flag = !flag
                when (viewPager.currentItem) {
                    0 -> {
                        collectGoodsFragment.allSelectOnClick()
                    }
                    1 -> {
                        collectShopFragment.allSelectOnClick()
                    }
                    2 -> {
                        browsingHistoryFragment.allSelectOnClick()
                    }
                }
            }
            // Only the current page's fragment is asked to delete. tvDelete's isClickable is
            // switched by setState and setDeleteState.
            R.id.tv_delete -> {
                when (viewPager.currentItem) {
                    0 -> {
                        collectGoodsFragment.onDelete()
                    }
                    1 -> {
                        collectShopFragment.onDelete()
                    }
                    2 -> {
                        browsingHistoryFragment.onDelete()
                    }
                }
            }
        }
    }

    /**
     * The page count and tab titles both come from title, and getItem maps positions 0–2 to the
     * fragments held above.
     */
    inner class myPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        var title = arrayOf("商品收藏", "店铺关注", "我的足迹")

        override fun getCount(): Int {
            return title.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return title[position]
        }

        override fun getItem(position: Int): Fragment? {

            when (position) {
                0 -> {
                    return collectGoodsFragment

                }

                1 -> {
                    return collectShopFragment
                }
                2 -> {
                    return browsingHistoryFragment

                }
            }
            return null
        }
    }

    /**
     * Puts the bar back in its non-edit look. It does not call setType on any fragment.
     */
    fun deleteComplete() {
        setState(false, 0)
        tvEdit.text = "编辑"
        tvEdit.setTextColor(Color.parseColor("#333333"))
        showSelect.visibility = View.GONE
    }


    /**
     * When isSelect is true, the select-all box is checked and delete is enabled; when false, the
     * box is unchecked and delete is disabled. When type is 1, flag is also flipped: for example,
     * setState(true, 1) with flag false leaves the box checked and flag true.
     */
    fun setState(isSelect: Boolean, type: Int) {
        if (isSelect) {
            cbSelect.isChecked = true
            tvDelete.setBackgroundColor(Color.parseColor("#ff4b4c"))
            tvDelete.isClickable = true
        } else {
            cbSelect.isChecked = false
            tvDelete.setBackgroundColor(Color.parseColor("#cccccc"))
            tvDelete.isClickable = false

        }
        if (type == 1) {
            flag = !flag
        }

    }

    /**
     * type 0 disables delete; any other value enables it and unchecks the select-all box, leaving
     * flag unchanged.
     */
    fun setDeleteState(type: Int) {
        if (type == 0) {
            tvDelete.setBackgroundColor(Color.parseColor("#cccccc"))
            tvDelete.isClickable = false
        } else {
            tvDelete.setBackgroundColor(Color.parseColor("#ff4b4c"))
            tvDelete.isClickable = true
            cbSelect.isChecked = false
        }
    }

    /**
     * When isShow is true, the edit label is hidden with INVISIBLE, so it keeps its layout space
     * and the title bar does not shift.
     */
    fun setHideRightText(isShow: Boolean) {
        if (!isShow) tvEdit.visibility = View.VISIBLE else tvEdit.visibility = View.INVISIBLE

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread, so it can change view visibility. The clear view becomes visible
     * only when the event says show and the history page (2) is current.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionEvent(event: CollectionEvent) {
        isShowClear = event.isShow
        if (event.isShow && currentPage == 2) {
            findViewById<TextView>(R.id.mClearView).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.mClearView).visibility = View.GONE
        }


    }

}
