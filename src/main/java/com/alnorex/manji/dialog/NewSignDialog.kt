/*
 * Shows a sign-in dialog: a 5-column grid with one cell per entry in signInGifts, plus today's
 * streak text. showSign turns a UserSignActivities into cell entries and refreshes the adapter.
 * Tapping a cell starts UserSignPresenter.userSignData and plays a short frame animation. The
 * result comes back through centerView, which posts a reload GoodsOrderNotify on EventBus and
 * calls showSign again with the new data. presenter and view are set in onCreate, so cell taps and
 * results rely on onCreate having run first.
 */
package com.alnorex.manji.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alnorex.manji.R
import com.alnorex.manji.adapter.user.sign.PointSignAdapter
import com.alnorex.manji.entity.GoodsOrderNotify
import com.alnorex.manji.entity.customer.userPoint.UserSignActivities
import com.alnorex.manji.logic.product.presenter.UserSignPresenter
import com.alnorex.manji.logic.product.presenter.view.UserSignView
import org.greenrobot.eventbus.EventBus
import java.util.Timer
import java.util.TimerTask

/**
 * signBean is only the starting data; later results are passed to showSign directly and this
 * property is not reassigned.
 */
class NewSignDialog(context: Context,private var signBean: UserSignActivities):  Dialog(context, R.style.CustomDialog1) {
    private  var view: View?=null
    private var adapter: PointSignAdapter?= null
    private var list: MutableList<UserSignActivities>?=null
    private var timer: Timer?=null
    /**
     * position and isSign record the last tapped cell, so the next showSign can refresh just that
     * cell instead of the whole grid.
     */
    private var position: Int = 0
    private var isSign: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        view = View.inflate(context, R.layout.dialog_new_sign,null)
        presenter=UserSignPresenter()
        // centerView is passed as the presenter's view, so sign-in results arrive in
        // centerView.userSignResult.
        presenter.mView = centerView
        list = mutableListOf()
        view?.findViewById<ImageView>(R.id.ivClose)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The close icon only notifies the listener and never dismisses the dialog itself,
                // and outside taps are disabled. Without a CloseListener the dialog cannot be
                // closed this way.
                if (listener != null) {
                    listener?.close()
                }
            }

        })
        view?.findViewById<RecyclerView>(R.id.rcv)?.layoutManager= GridLayoutManager(context,5)
        // The adapter is given the same list object that showSign clears and refills, so later
        // updates reuse that list.
        adapter = PointSignAdapter(context,list)
        view?.findViewById<RecyclerView>(R.id.rcv)?.adapter=adapter
        showSign(view,signBean)

        setCanceledOnTouchOutside(false)
        setContentView(view)
        // The timer is created after the first showSign; it is only needed once a cell is tapped.
        timer= Timer()
    }
    override fun onStart() {
        super.onStart()
        if (timer == null) {
            timer = Timer()
        }
    }
    override fun onStop() {
        timer?.cancel()
        timer = null
        super.onStop()
    }
    private fun showSign(view: View?, signBean: UserSignActivities) {
        list?.clear()
        if (signBean.isSignIn) {
            view?.findViewById<TextView>(R.id.tvSignNum)?.text="+"+signBean.thisTimeNum
            view?.findViewById<TextView>(R.id.tvSignNum)?.visibility=View.VISIBLE
            view?.findViewById<RelativeLayout>(R.id.rlSignBg)?.setBackgroundResource(R.drawable.icon_bg_signed)
        } else {
            view?.findViewById<RelativeLayout>(R.id.rlSignBg)?.setBackgroundResource(R.drawable.icon_bg_no_sign)
            view?.findViewById<TextView>(R.id.tvSignNum)?.visibility=View.GONE
        }
        //已连续签到
        view?.findViewById<TextView>(R.id.tvSign)?.text = Html.fromHtml(
                "已连续签到<font size='50' color='#FFE054' >${signBean.didSignInDay}</font>天")
        view?.findViewById<TextView>(R.id.tvExtra)?.text = signBean.signInPrompt
        // The streak is split into blocks of ten. block is the current one and daysInBlock is the
        // days already done in it. For didSignInDay = 13, block = 1 and daysInBlock = 3, so the
        // cells cover days 11 to 20.
        val block = signBean.didSignInDay / 10
        val daysInBlock  =signBean.didSignInDay % 10
        val size = signBean.signInGifts.size
        for (i in 0 until size  ) {
            val data = UserSignActivities()
            data.theNextDay =  block * 10 + i + 1
            data.satisfactory = signBean.signInGifts[i].toInt()
            // Cells before daysInBlock get status 0 and later cells get status 2. If today is not
            // signed, cell daysInBlock gets status 1. With daysInBlock = 3 and no sign-in today,
            // cells 0 to 2 are 0, cell 3 is 1 and the rest are 2.
            if (i + 1 > daysInBlock) {
                data.status = 2
                if(!signBean.isSignIn && daysInBlock == i)
                    data.status = 1
            } else {
                data.status = 0
            }
            list?.add(data)
        }
        adapter?.setData(list)
        // After a tap, only the tapped cell is refreshed, except when it is the last gift cell,
        // which refreshes the whole grid. The first showing always refreshes everything.
        if (isSign) {
            //刷新单个
            if (position == signBean.signInGifts.size -1) {
                adapter?.notifyDataSetChanged()
            }else{
                adapter?.notifyItemChanged(position )
            }
        }else{
            adapter?.notifyDataSetChanged()
        }
        adapter?.setOnItemSignClickListener(object :PointSignAdapter.onItemSignClickListener{
            override fun itemClick(view: View?, image: ImageView, position: Int) {
                this@NewSignDialog.position = position
                this@NewSignDialog.isSign = true
                // The sign-in request is sent before the animation starts; its result calls
                // showSign again.
                presenter.userSignData()
                image.visibility = View.VISIBLE
                val drawable = image.drawable as  AnimationDrawable
                drawable.start()
                if(null!=timer) {
                    // The animation is stopped 350 ms later, posted from the Timer's background thread to the UI thread.
                    timer?.schedule(object : TimerTask() {
                        override fun run() {
                            image.post { drawable.stop() }
                        }
                    }, 350)
                }

            }
        })
    }

    private var listener: CloseListener?=null
    fun setCloseListener(listener: CloseListener) {
        this.listener = listener
    }
    interface CloseListener {
        fun close()
    }
    override fun show() {
        super.show()
        // These window attributes are set after super.show(). They make the dialog full-width and
        // content-high, with 20 px side padding on the decor view.
        val lp = window!!.attributes
        lp.gravity = Gravity.CENTER
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.decorView.setPadding(20, 0, 20, 0)
        window!!.attributes = lp
    }
    private lateinit var presenter: UserSignPresenter

    private val centerView = object : UserSignView {
        override fun userSignResult(result: UserSignActivities?) {
            // A null result is ignored, so the grid keeps its current state and no reload event is
            // posted.
            if (null != result) {
                val orderNotify = GoodsOrderNotify()
                orderNotify.reload = true
                EventBus.getDefault().post(orderNotify)
                showSign(view, result)
            }
            return
        }

        override  fun onError(message: String) {
        }

        override  fun showLoading() {
        }

        override  fun hideLoading() {
        }

        override fun finishActivity() {
        }
    }
}
