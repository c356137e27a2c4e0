/*
 * Hosts the full order list. It reads search filters from the launching Intent, shows them in a
 * MyOrderFragment, and opens the search screen from its icon. How the screen exits depends on the
 * from extra. When from is pay, every activity except MainActivity is closed, or, if MainActivity
 * is not running, a new one starts with index 4. Otherwise the activity is only removed from
 * ActivityTaskManager.
 */
package com.alnorex.manji.logic.order.search

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alnorex.manji.R
import com.alnorex.manji.logic.order.my.ui.MyOrderFragment
import com.alnorex.manji.ui.main.MainActivity
import com.kotlin.base.ui.activity.BaseTaskManagerFragmentAct
import com.kotlin.base.utils.ActivityTaskManager
import com.kotlin.base.utils.EmptyUtils

import org.greenrobot.eventbus.EventBus

/**
 * Function: 查看全部订单
 */
@Route(path = "/order/all_order_activity")
class ActivityAllOrderList : BaseTaskManagerFragmentAct(), View.OnClickListener {

    private var back: ImageView? = null
    private var imSearch: ImageView? = null
    lateinit var fragment: MyOrderFragment
    /**
     * Never changed in the shown code, so the fragment is always created with state 0.
     */
    private var state = 0
    /**
     * Only compared with pay; any other value, including empty, takes the plain back path.
     */
    private var from = ""
    internal var search = ""
    internal var searchTime = ""
    internal var maxTime = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.order_search_result_activity)
        initView()
    }
    fun initView(){
        imSearch = findViewById<View>(R.id.im_search) as ImageView
        back = findViewById<View>(R.id.back) as ImageView
        back!!.setOnClickListener(this)
        imSearch!!.setOnClickListener(this)

        // A missing extra falls back to an empty string, so the fragment gets empty filters.
        from = if (intent.hasExtra("from")) intent.getStringExtra("from") else ""
        search = if (intent.hasExtra("search")) intent.getStringExtra("search") else ""
        searchTime = if (intent.hasExtra("searchTime")) intent.getStringExtra("searchTime") else ""
        maxTime = if (intent.hasExtra("maxTime")) intent.getStringExtra("maxTime") else ""

        // Must run after the extras are read, because the fragment receives the filters when it is
        // created.
        fragment = MyOrderFragment.newInstance(state,search,searchTime,maxTime)
        // 替换framelayout
        supportFragmentManager.beginTransaction()
            .replace(R.id.flyt, fragment).commitAllowingStateLoss()
    }

    /*Activity返回监听*/
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the back key's down event is handled here; every other key goes straight to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (EmptyUtils.isNotEmpty(from) && from  =="pay"){
                if (ActivityTaskManager
                        .containsName(MainActivity::class.java.canonicalName!!)) {
                    ActivityTaskManager
                        .closeAllActivityExceptOne(MainActivity::class.java
                            .canonicalName!!)
                    // MainActivity is still running, so it is notified through EventBus with the
                    // integer 4 instead of being started again.
                    EventBus.getDefault().post(4)
                } else {
                    // There is no MainActivity to return to, so the whole stack is cleared and a
                    // new MainActivity starts with index 4.
                    ActivityTaskManager.closeAllActivity()
                    startActivity(
                        Intent(this@ActivityAllOrderList, MainActivity::class.java)
                        .putExtra("index",4))
                    finish()
                }
                // Consumes the key so the default back handling does not run as well.
                return true
            }else{
                // Not from pay: the activity is removed from the task manager, and then super
                // handles the key as usual.
                ActivityTaskManager
                    .removeActivity(ActivityAllOrderList::class.java
                        .canonicalName!!)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onClick(view: View) {
        when(view.id){
            R.id.back ->{
                if (EmptyUtils.isNotEmpty(from) && from  =="pay"){
                    if (ActivityTaskManager
                            .containsName(MainActivity::class.java.canonicalName!!)) {
                        ActivityTaskManager
                            .closeAllActivityExceptOne(MainActivity::class.java
                                .canonicalName!!)
                        // Follows the same path as the back key, but this click posts 3 instead of
                        // 4.
                        EventBus.getDefault().post(3)
                    } else {
                        ActivityTaskManager.closeAllActivity()
                        startActivity(Intent(this@ActivityAllOrderList, MainActivity::class.java)
                            .putExtra("index",4))
                        finish()
                    }
                }else{
                    ActivityTaskManager
                        .removeActivity(ActivityAllOrderList::class.java
                            .canonicalName!!)
                }
            }
            R.id.im_search ->{
                // The search screen replaces this one rather than opening on top of it.
                startActivity(Intent(this, ActivityAllOrderSearch::class.java))
                finish()
            }
        }
    }
}
