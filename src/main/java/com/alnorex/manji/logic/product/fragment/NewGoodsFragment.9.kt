package com.alnorex.manji.logic.product.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.alnorex.manji.R
import com.alnorex.manji.adapter.NewGoodCommentAdapter
import com.alnorex.manji.adapter.SearchGoodsGridAdapter
import com.alnorex.manji.base.model.IBusinessResponseListener
import com.alnorex.manji.dialog.SpotsDialog
import com.alnorex.manji.entity.EvenBusGoodsDetailBean
import com.alnorex.manji.entity.EvenbusGoodPattention
import com.alnorex.manji.entity.ShopGoodsBaseBean
import com.alnorex.manji.entity.WareContentInfo
import com.alnorex.manji.entity.WareDetailActivityGetBean
import com.alnorex.manji.entity.WareDetailArticleCommentGetBean
import com.alnorex.manji.entity.WareDetailExpressAreaInfo
import com.alnorex.manji.entity.commodities.userFavorites.UserFavorites
import com.alnorex.manji.entity.product.GoodsDetailLuckDrawBean
import com.alnorex.manji.logic.groupbooking.presenter.GroupBookingPresenter
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity
import com.alnorex.manji.model.MyGoodsModel
import com.alnorex.manji.ui.goods.ShopIntroductionActivity
import com.alnorex.manji.utils.CommUtil
import com.alnorex.manji.views.PullUpToLoadMore
import com.alnorex.manji.views.widget.GoodsDetailTimerView
import com.kotlin.base.data.GsonAdapter
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.goods.WareDetailArticleGetBean
import com.kotlin.base.data.protocol.response.groupbooking.CrowdOrder
import com.kotlin.base.ext.formatMoney
import com.kotlin.base.ui.fragment.BaseFragment
import com.kotlin.base.utils.DateUtils
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.utils.SPUtil
import com.kotlin.base.utils.StringUtil
import com.kotlin.base.utils.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable
import java.util.ArrayList
import java.util.Calendar

/**
 * The goods detail page fragment. onBusinessResponse receives the raw reply of each request and
 * routes it by its type code.
 */
class NewGoodsFragment : BaseFragment(), NewGoodCommentAdapter.OnImageviewOncliclkListener, IBusinessResponseListener<String>, PullUpToLoadMore.PullUpToLoadMoreListener {
    /**
     * Stays -1 until a discount reply without a platform activity sets it (line 286).
     */
    private var LimitationCount = -1
    private var model: MyGoodsModel? = null
    private var areaData: WareDetailExpressAreaInfo.DatasBean? = null
    private var voucherDialog: Dialog? = null

    private var listImg: ArrayList<String> = ArrayList<String>()
    private var articleId: Long = 0
    private var web_view: WebView? = null
    private var tips: WebView? = null
    /**
     * 数据bean
     */
    private var wBean: WareDetailActivityGetBean? = null
    /**
     * 数据集合
     */
    private val listVoucher = ArrayList<WareDetailActivityGetBean.DatasBean.VoucherBean>()
    private val listPromotion = ArrayList<WareDetailActivityGetBean.DatasBean.PromotionBean>()
    var list: List<Double> = ArrayList()

    private var ivActiveTag: ImageView? = null
    /**
     * 限时折扣标签
     */
    private var tvTag: TextView? = null
    private var tvLimit: TextView? = null
    private var tvPreTime: TextView? = null
    private var layTimerView: LinearLayout? = null
    /**
     * 数据bean
     */
    private var data: WareDetailArticleGetBean.DatasBean? = null
    /**
     * 限时闪购、抢光了
     */
    private var tvFlash: TextView? = null
    /**
     * 无价格
     */
    private var noPrice: TextView? = null
    /**
     * 限制
     */
    private var restrictions: TextView? = null
    /**
     * 抢光了
     */
    private var tvLootAll: TextView? = null
    /**
     * 最后库存
     */
    private var lastStock: Int = 0
    /**
     * 限时倒计时控件
     */
    private var timerView: GoodsDetailTimerView? = null
    private var wareContentInfo: WareContentInfo? = null
    private var commentGetDatas: WareDetailArticleCommentGetBean.DatasBean? = null
    /**
     * Must be assigned before cases 1, 3, 5 or 1002 arrive. Reading a lateinit before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var activity: NewGoodsDetailActivity
    private var tv_express: TextView? = null
    private var tv_attentionCount: TextView? = null
    private var tv_guanzhu: TextView? = null
    private var dialog: SpotsDialog? = null
    private var layDiscount: LinearLayout? = null
    private var layGoodsPrice: LinearLayout? = null
    /**
     * 商品单价
     */
    private var sellPrice: Double = 0.toDouble()
    private var recycler: RecyclerView? = null
    private var rl_top_list: LinearLayout? = null
    private var rl_tips: LinearLayout? = null
    var restWarn: TextView? = null
    private var rlLottery: LinearLayout? = null
    private var rlPromotions: LinearLayout? = null
    private var rl_tuijian: LinearLayout? = null
    private var per_areaselect: RelativeLayout? = null
    private var topview_activity: View? = null
    private var rl_selectSize: RelativeLayout? = null
    private var rl_tuwen: LinearLayout? = null
    private var content: String? = null
    private var mGroupBookingData: CrowdOrder? = null
    var goodsOnlyNum: String = ""
    /**
     * Only the group-booking path of case 1 uses this, and it must be set before that reply
     * arrives.
     */
    lateinit var mGroupBookingPresenter: GroupBookingPresenter

    // Handles the reply of each request, selected by its type code.
    override fun onBusinessResponse(result: String, type: Int) {
        val gson = Gson()
        // Cases 2, 3, 6 and 1002 swallow any Exception, and 8 catches only JSONException. Cases 1,
        // 4, 5, 7 and 10 have no try, so a parse failure or a null hit by `!!` there propagates to
        // the caller.
        when (type) {
            1 -> {
                wBean = gson.fromJson(result, WareDetailActivityGetBean::class.java)
                // Gson returns null for an empty reply, and then this `!!` throws.
                if (wBean!!.code == 1) {
                    if (EmptyUtils.isNotEmpty(wBean!!.datas)) {
                        rl_selectSize?.setClickable(true)
                        val datas = wBean!!.datas
                        if (EmptyUtils.isNotEmpty(datas!!.platformActivity)) {
                            val platformActivity = datas.platformActivity
                            if (EmptyUtils.isNotEmpty(platformActivity?.type)) {
                                if (platformActivity!!.type == 2) {
                                    ivActiveTag!!.setImageResource(R.mipmap.icon_flash)
                                    bind(wBean)
                                    layDiscount!!.visibility = View.VISIBLE
                                    layGoodsPrice!!.visibility = View.GONE
                                    // Swapping "/" for "-" turns a "yyyy/MM/dd HH:mm:ss" time into
                                    // the "yyyy-MM-dd HH:mm:ss" pattern parsed below.
                                    val serverTime = platformActivity.systemTime!!.replace("/", "-")
                                    val discountStartTime = platformActivity.startTime!!.replace("/", "-")
                                    if (DateUtils.getTimeSmoll(serverTime, discountStartTime)) { //服务器时间小于折扣开始时间
                                        tvPreTime!!.visibility = View.VISIBLE
                                        layTimerView!!.visibility = View.INVISIBLE
                                        // These date parts come from the device clock, while the
                                        // branch itself was chosen by the server time. A device
                                        // clock that differs from the server can pick a longer or
                                        // shorter label.
                                        val c = Calendar.getInstance()
                                        val nowYear = c.get(Calendar.YEAR)
                                        val nowMonth = c.get(Calendar.MONTH) + 1
                                        val nowDay = c.get(Calendar.DAY_OF_MONTH)
                                        val time = platformActivity.startTime!!.replace("/", "-")
                                        // Splitting on "-" gives three pieces: year, month and "dd
                                        // HH:mm:ss". Line 186 splits the third piece on the space
                                        // to get the day. A time with fewer pieces throws on
                                        // indexing.
                                        val timeSplit = time.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                        // The shortest label that still tells the start apart is
                                        // chosen. A later year shows the full date, a later month
                                        // shows month and day, a later day shows day and time, and
                                        // otherwise only "HH:mm" is shown. Each field is compared
                                        // on its own against today.
                                        if (Integer.parseInt(timeSplit[0]) - nowYear > 0) {
                                            tvPreTime!!.text = DateUtils.getDateString(DateUtils.getTime(time, "yyyy-MM-dd HH:mm:ss"), "yyyy年MM月dd日 HH:mm") + "开始"
                                        } else {
                                            if (Integer.parseInt(timeSplit[1]) - nowMonth > 0) {
                                                tvPreTime!!.text = DateUtils.getDateString(DateUtils.getTime(time, "yyyy-MM-dd HH:mm:ss"), "MM月dd日 HH:mm") + "开始"
                                            } else {
                                                val dayTime = timeSplit[2].split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                                if (Integer.parseInt(dayTime[0]) - nowDay > 0) {
                                                    tvPreTime!!.text = DateUtils.getDateString(DateUtils.getTime(time, "yyyy-MM-dd HH:mm:ss"), "dd日 HH:mm") + "开始"
                                                } else {
                                                    tvPreTime!!.text = DateUtils.getDateString(DateUtils.getTime(time, "yyyy-MM-dd HH:mm:ss"), "HH:mm") + "开始"
                                                }
                                            }
                                        }
                                        // Before the activity starts, a discount shows the struck
                                        // market price next to the active price.
                                        if (EmptyUtils.isNotEmpty(wBean!!.datas!!.discount)) {
                                            layGoodsPrice!!.visibility = View.VISIBLE
                                            if (EmptyUtils.isNotEmpty(data)) {
                                                // A price of exactly 0.0 is treated as absent and
                                                // leaves the previous text in place. String.format
                                                // follows the default locale, so 12.5 shows as
                                                // "¥12.50" with that locale's decimal mark.
                                                if (data!!.marketPrice != 0.0) {
                                                    view!!.findViewById<TextView>(R.id.tv_marketPrice).text = "¥" + String.format("%.2f", data!!.marketPrice)
                                                    val tvMarketPrice = view!!.findViewById<TextView>(R.id.tv_marketPrice)
                                                    // Assigning flags replaces every paint flag with
                                                    // strike-through plus anti-alias only.
                                                    tvMarketPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                                                }
                                                if (data!!.sellPrice != 0.0) {
                                                    val gulanPrice = "¥" + String.format("%.2f", data!!.sellPrice)
                                                    view!!.findViewById<TextView>(R.id.tv_sellPrice).visibility = View.GONE
                                                    view!!.findViewById<TextView>(R.id.tv_activePrice).visibility = View.VISIBLE
                                                    StringUtil.strSize(19, 15, gulanPrice, view!!.findViewById<TextView>(R.id.tv_activePrice))
                                                }
                                            }
                                            tvTag!!.visibility = View.VISIBLE
                                            tvTag!!.text = "限时折扣"
                                            tvLimit!!.visibility = View.VISIBLE
                                            if (EmptyUtils.isNotEmpty(wBean!!.datas!!.discount!!.limitationCount)) {
                                                // The same rule as the discount-only path: a limit
                                                // of 0 or less shows nothing.
                                                if (wBean!!.datas!!.discount!!.limitationCount <= 0)
                                                    tvLimit!!.text = ""
                                                else {
                                                    tvLimit!!.text = "每人限购" + wBean!!.datas!!.discount!!.limitationCount + "件"
                                                }
                                            }
                                        } else {
                                            layGoodsPrice!!.visibility = View.VISIBLE
                                            if (EmptyUtils.isNotEmpty(data)) {
                                                if (data!!.sellPrice != 0.0) {
                                                    view!!.findViewById<TextView>(R.id.tv_sellPrice).text = "¥" + String.format("%.2f", data!!.sellPrice)
                                                }
                                                if (data!!.marketPrice != 0.0) {
                                                    view!!.findViewById<TextView>(R.id.tv_marketPrice).text = "¥" + String.format("%.2f", data!!.marketPrice)
                                                    val tvMarketPrice = view!!.findViewById<TextView>(R.id.tv_marketPrice)
                                                    tvMarketPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                                                }
                                            }
                                        }
                                    } else {
                                        // lastStock starts at 0, so unless it has been raised the
                                        // sold-out panel is shown.
                                        if (lastStock > 0) { //判断是否抢光了
                                            if (EmptyUtils.isNotEmpty(wBean!!.datas!!.platformActivity!!.systemTime)) {
                                                if (EmptyUtils.isNotEmpty(wBean!!.datas!!.platformActivity!!.endTime)) {
                                                    // Each entry is parsed with Integer.valueOf, so a
                                                    // non-numeric entry throws NumberFormatException out
                                                    // of this method, since case 1 has no try.
                                                    val times = DateUtils.getTimeDeviation(wBean!!.datas!!.platformActivity!!.systemTime!!, wBean!!.datas!!.platformActivity!!.endTime!!)
                                                    val day = Integer.valueOf(times[0])
                                                    val hour = Integer.valueOf(times[1])
                                                    val min = Integer.valueOf(times[2])
                                                    val s = Integer.valueOf(times[3])
                                                    // With more than a day left the timer always runs.
                                                    // Under a day, it runs while any of hour, minute or
                                                    // second is non-zero. All zero hides the timer.
                                                    if (day > 0) {
                                                        tvPreTime!!.visibility = View.INVISIBLE
                                                        layTimerView!!.visibility = View.VISIBLE
                                                        timerView!!.setTime(day, hour, min, s)
                                                        timerView!!.start()
                                                    } else {
                                                        if (hour != 0 || min != 0 || s != 0) {
                                                            layTimerView!!.visibility = View.VISIBLE
                                                            timerView!!.setTime(day, hour, min, s)
                                                            timerView!!.start()
                                                        } else {
                                                            layTimerView!!.visibility = View.GONE
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (lastStock <= 0) { //抢光了把限时闪购设置
                                            layDiscount!!.setBackgroundColor(-0xa665f)
                                            layTimerView!!.visibility = View.INVISIBLE
                                            restrictions!!.visibility = View.GONE
                                            tvLootAll!!.text = "已抢光"
                                            tvLootAll!!.visibility = View.VISIBLE
                                            noPrice!!.visibility = View.GONE
                                            layGoodsPrice!!.visibility = View.VISIBLE
                                            if (EmptyUtils.isNotEmpty(data)) {
                                                if (data!!.sellPrice != 0.0) {
                                                    val goodsPrice = "¥" + String.format("%.2f", data!!.sellPrice)
                                                    StringUtil.strSize(19, 15, goodsPrice, view!!.findViewById<TextView>(R.id.tv_sellPrice))
                                                    view!!.findViewById<TextView>(R.id.tv_sellPrice).visibility = View.VISIBLE
                                                }
                                            }
                                            tvFlash!!.visibility = View.VISIBLE
                                        }
                                    }
                                }
                            }
                            // Type 1 binds the bean without the flash-sale panel. Type 2 was
                            // already bound at line 166.
                            if (EmptyUtils.isNotEmpty(wBean!!.datas!!.platformActivity!!.type)) {
                                if (wBean!!.datas!!.platformActivity!!.type == 1) {
                                    bind(wBean)
                                }
                            }
                        } else {
                            // With no platform activity the discount alone drives the panel. Its
                            // limit goes into `restrictions`, not `tvLimit`.
                            if (EmptyUtils.isNotEmpty(wBean!!.datas!!.discount)) {
                                view!!.findViewById<TextView>(R.id.tv_sellPrice)!!.visibility = View.GONE
                                view!!.findViewById<TextView>(R.id.tv_marketPrice)!!.visibility = View.GONE
                                LimitationCount = wBean!!.datas!!.discount!!.limitationCount
                                // A limit of 0 or less means no limit and shows no text. A limit
                                // of 3 shows "每人限购3件".
                                if (LimitationCount <= 0) {
                                    restrictions!!.text = ""
                                } else {
                                    restrictions!!.text = "每人限购" + LimitationCount + "件"
                                }
                                // The countdown and discount panel appear only when both systemNow
                                // and endTime are present. Otherwise the plain price panel is
                                // shown.
                                if (EmptyUtils.isNotEmpty(wBean!!.datas!!.discount!!.systemNow)) {
                                    if (EmptyUtils.isNotEmpty(wBean!!.datas!!.discount!!.endTime)) {
                                        val times = DateUtils.getTimeDeviation(wBean!!.datas!!.discount!!.systemNow!!, wBean!!.datas!!.discount!!.endTime!!)
                                        val day = Integer.valueOf(times[0])
                                        val hour = Integer.valueOf(times[1])
                                        val min = Integer.valueOf(times[2])
                                        val s = Integer.valueOf(times[3])
                                        if (day > 0) {
                                            layTimerView!!.visibility = View.VISIBLE
                                            timerView!!.setTime(day, hour, min, s)
                                            timerView!!.start()
                                        } else {
                                            if (hour != 0 || min != 0 || s != 0) {
                                                layTimerView!!.visibility = View.VISIBLE
                                                timerView!!.setTime(day, hour, min, s)
                                                timerView!!.start()
                                            } else {
                                                layTimerView!!.visibility = View.GONE
                                            }
                                        }
                                        // The discount panel replaces the plain price even when
                                        // the countdown is all zero and its timer is hidden.
                                        layDiscount!!.visibility = View.VISIBLE
                                        layGoodsPrice!!.visibility = View.GONE
                                    } else {
                                        layGoodsPrice!!.visibility = View.VISIBLE
                                        layDiscount!!.visibility = View.GONE
                                    }
                                } else {
                                    layGoodsPrice!!.visibility = View.VISIBLE
                                    layDiscount!!.visibility = View.GONE
                                }
                            }
                        }
                        if (EmptyUtils.isNotEmpty(wBean!!.datas!!.voucher)) {
                            addVoucherView(wBean!!.datas!!.voucher!!)
                            rlLottery!!.visibility = View.VISIBLE
                            // The list is cleared before refilling because case 1 runs again after
                            // each voucher claim (case 6). Appending alone would duplicate
                            // entries.
                            listVoucher.clear()
                            listVoucher.addAll(wBean!!.datas!!.voucher!!)
                        } else {
                            rlLottery!!.visibility = View.GONE
                        }
                        if (EmptyUtils.isNotEmpty(wBean!!.datas!!.promotion)) {
                            addPromotionView(wBean!!.datas!!.promotion!!)
                            rlPromotions!!.visibility = View.VISIBLE
                            listPromotion.clear()
                            listPromotion.addAll(wBean!!.datas!!.promotion!!)
                        } else {
                            rlPromotions!!.visibility = View.GONE
                        }
                        // Nothing here makes topview_activity visible again once both rows have
                        // hidden it.
                        if (rlLottery!!.visibility == View.GONE && rlPromotions!!.visibility == View.GONE) {
                            topview_activity!!.visibility = View.GONE
                        }

                        if (isGroupBooking()) {
                            // crowdorder holds a JSON string that is parsed a second time into
                            // CrowdOrder. The `!!` throws when it is null.
                            mGroupBookingData = GsonBuilder().registerTypeAdapterFactory(GsonAdapter()).create().fromJson(wBean?.datas?.crowdorder!!, CrowdOrder::class.java)
                            tv_express?.text = "包邮"
                            view!!.findViewById<TextView>(R.id.tv_sellPrice).visibility = View.GONE
                            view!!.findViewById<TextView>(R.id.tv_marketPrice).visibility = View.GONE
                            view!!.findViewById<TextView>(R.id.tv_activePrice).visibility = View.GONE
                            view!!.findViewById<RelativeLayout>(R.id.mGroupBookingInfoContainerView).visibility = View.VISIBLE
                            //set group booking people size
                            if (mGroupBookingData!!.crowdActivityGoods != null && !mGroupBookingData!!.crowdActivityGoods!!.isEmpty()) {
                                // Only the first activity goods entry sets the group size. A null
                                // crowdNumber prints as "null人拼".
                                view!!.findViewById<TextView>(R.id.mGroupBookingPeopleSizeView).text = mGroupBookingData!!.crowdActivityGoods!![0]?.crowdNumber.toString() + "人拼"
                                setGroupBookingMoney()
                            }
                            //count down time
                            val mStartCalendar = Calendar.getInstance()
                            val mEndCalendar = Calendar.getInstance()
                            val mSystemCalendar = Calendar.getInstance()
                            // A null startTime becomes the text "null" before parsing. The same
                            // holds for endTime and sysTime below.
                            val startDate = DateUtils.parseDate(mGroupBookingData!!.startTime.toString())
                            if (startDate != null)
                                mStartCalendar.timeInMillis = startDate.time
                            val endDate = DateUtils.parseDate(mGroupBookingData!!.endTime.toString())
                            if (endDate != null)
                                mEndCalendar.timeInMillis = endDate.time
                            val systemDate = DateUtils.parseDate(mGroupBookingData!!.sysTime.toString())
                            if (systemDate != null)
                                mSystemCalendar.timeInMillis = systemDate.time

                            var expendArray = ArrayList<Long>()
                            // Before start, the timer counts down to the start. Between start and
                            // end, it counts down to the end. Calendar.before and after are
                            // strict, so equal times or a passed end leave the array empty and no
                            // timer runs.
                            if (mStartCalendar.after(mSystemCalendar)) {
                                view!!.findViewById<TextView>(R.id.mGroupBookingCountDownTipView).text = "距离拼单开始还有"
                                expendArray = DateUtils.getTimeSpanFriendly(mStartCalendar.timeInMillis - mSystemCalendar.timeInMillis)
                            } else if (mStartCalendar.before(mSystemCalendar) && mSystemCalendar.before(mEndCalendar)) {
                                view!!.findViewById<TextView>(R.id.mGroupBookingCountDownTipView).text = "距离拼单结束"
                                expendArray = DateUtils.getTimeSpanFriendly(mEndCalendar.timeInMillis - mSystemCalendar.timeInMillis)
                            }
                            if (expendArray.isNotEmpty()) {
                                view!!.findViewById<GoodsDetailTimerView>(R.id.mGroupBookingCountDownView).apply {
                                    // The array is read in the day, hour, minute, second order
                                    // that setTime takes.
                                    setTime(expendArray[0].toInt(), expendArray[1].toInt(), expendArray[2].toInt(), expendArray[3].toInt())
                                    // The day cells are hidden when the day entry is 0.
                                    setHidedays(expendArray[0].toInt() == 0)
                                    start()
                                    setTxtSize(resources.getDimensionPixelSize(R.dimen.sp_14))
                                }
                            }
                            //List data
                            mGroupBookingPresenter.queryGoodsGroupingTeam(articleId.toString())
                            mGroupBookingPresenter.queryCrowdorderSuccess()
                            // Group booking swaps the bottom bar: its two buy buttons show and the
                            // regular pay and care bars hide.
                            activity.findViewById<TextView>(R.id.mGroupBookingBuyView).visibility = View.VISIBLE
                            activity.findViewById<TextView>(R.id.mGroupBookingDirectBuyView).visibility = View.VISIBLE
                            activity.findViewById<RelativeLayout>(R.id.rl_surepay).visibility = View.GONE
                            activity.findViewById<RelativeLayout>(R.id.rl_addCare).visibility = View.GONE
                        } else {
                            view!!.findViewById<RelativeLayout>(R.id.mGroupBookingInfoContainerView)?.visibility = View.GONE
                            view!!.findViewById<LinearLayout>(R.id.mGroupBookingFlipperContainerView)?.visibility = View.GONE
                            view!!.findViewById<LinearLayout>(R.id.mGroupBookingListContainerView)?.visibility = View.GONE
                            view!!.findViewById<LinearLayout>(R.id.mGroupBookingGamePlayView)?.visibility = View.GONE
                        }
                        // lottery is a JSON string. Only a non-empty one is parsed.
                        if (wBean?.datas?.lottery != null && wBean?.datas?.lottery?.length!! > 0) {
                            // This local `data` is the lottery bean and hides the `data` field for
                            // the rest of this block, so `data.goods` at the two activity buttons
                            // reads the lottery goods, not the article.
                            val data = gson.fromJson(wBean?.datas?.lottery, GoodsDetailLuckDrawBean::class.java)
                            data.let {
                                // Kotlin's toString on a null receiver gives the text "null". A
                                // missing goods or goods_only_num therefore stores "null" here,
                                // not an empty string.
                                goodsOnlyNum = it.goods?.goods_only_num.toString()
                                // State 1 is the sign-up phase and counts down to goods_startTime.
                                // Any other state counts down to goods_EndTime and shows the draw
                                // buttons.
                                if (it.goods?.goods_state == 1) {
                                    view!!.findViewById<RelativeLayout>(R.id.rlLuckDraw).visibility = View.VISIBLE

                                    var mStartCalendar = Calendar.getInstance()
                                    val mSystemCalendar = Calendar.getInstance()
                                    val startDate = DateUtils.parseDate(it.goods!!.goods_startTime.toString())
                                    if (startDate != null) {
                                        mStartCalendar.timeInMillis = startDate.time
                                    }
                                    val systemDate = DateUtils.parseDate(it.goods!!.systemTime.toString())
                                    if (systemDate != null) {
                                        mSystemCalendar.timeInMillis = systemDate.time
                                    }

                                    var timeArray = ArrayList<Long>()

                                    // Once sign-up has started the array stays empty, so no
                                    // countdown runs in state 1.
                                    if (mSystemCalendar.before(mStartCalendar)) {
                                        timeArray = DateUtils.getTimeSpanFriendly(mStartCalendar.timeInMillis - mSystemCalendar.timeInMillis)
                                    }
                                    if (timeArray.isNotEmpty()) {
                                        view!!.findViewById<GoodsDetailTimerView>(R.id.gtLuckTime).apply {
                                            setTime(timeArray[0].toInt(), timeArray[1].toInt(), timeArray[2].toInt(), timeArray[3].toInt())
                                            setHidedays(timeArray[0].toInt() == 0)
                                            start()
                                            (view!!.findViewById<TextView>(R.id.tvLuckDrawTimeDesc)).text = "距离报名开始"
                                            view!!.findViewById<GoodsDetailTimerView>(R.id.gtLuckTime).setTxtSize(resources.getDimensionPixelSize(R.dimen.sp_14))
                                        }

                                    }
                                    //抽奖进度
                                    view?.findViewById<ProgressBar>(R.id.pbLuckDraw)?.visibility = View.VISIBLE
                                    // The bar fills by entries against the required count. For
                                    // example, people_num 100 and buyNum 40 give a 40/100 bar and
                                    // the text "还需60人次参加".
                                    view!!.findViewById<ProgressBar>(R.id.pbLuckDraw).max = it.goods?.people_num!!
                                    view!!.findViewById<ProgressBar>(R.id.pbLuckDraw).progress = it?.goods?.buyNum!!

                                    //抽奖所需金额
                                    (view!!.findViewById<TextView>(R.id.tvLuckDrawPrices)).text = String.format("%.2f", it?.goods?.money)
                                    (view!!.findViewById<TextView>(R.id.tvPrimaryPrices)).text = "¥" + String.format("%.2f", it?.goods?.goods_price)
                                    val qcTotal2 = view!!.findViewById<TextView>(R.id.tvPrimaryPrices) as TextView
                                    qcTotal2.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

                                    // Reaching or passing people_num shows the condition-met text
                                    // and hides the total.
                                    if (it?.goods!!.buyNum >= it?.goods?.people_num!!) {
                                        (view!!.findViewById<TextView>(R.id.tvNeedJoinPeople)).text = "以满足开奖条件！倒计时结束前仍可参与额！"
                                        (view!!.findViewById<TextView>(R.id.tvTotalPeople)).visibility = View.GONE
                                    } else {
                                        (view!!.findViewById<TextView>(R.id.tvTotalPeople)).visibility = View.VISIBLE
                                        (view!!.findViewById<TextView>(R.id.tvNeedJoinPeople)).text = Html.fromHtml(("还需<font size='28' color='#e60012'>" + (it?.goods?.people_num!! - it?.goods?.buyNum!!) + "</font>人次参加"))
                                        (view!!.findViewById<TextView>(R.id.tvTotalPeople)).text = "总需${it?.goods?.people_num}人次"
                                    }
                                    rl_selectSize?.setClickable(true)
                                    view?.findViewById<ImageView?>(R.id.ivRight)?.visibility = View.VISIBLE
                                    view?.findViewById<ProgressBar?>(R.id.pbLuckDraw)?.visibility = View.VISIBLE
                                    view?.findViewById<RelativeLayout?>(R.id.rlLuckDrawDesc)?.visibility = View.VISIBLE
                                    view?.findViewById<RelativeLayout?>(R.id.rlLuckDraw)?.visibility = View.VISIBLE
                                    view?.findViewById<LinearLayout?>(R.id.lay_goodsprice)?.visibility = View.VISIBLE
                                    per_areaselect?.visibility = View.VISIBLE
                                    // In sign-up the draw buttons stay hidden. Line 510 shows them
                                    // in the other states.
                                    activity.findViewById<TextView>(R.id.tvLuckDraw).visibility = View.GONE
                                    activity.findViewById<TextView>(R.id.tvPointLuckDraw).visibility = View.GONE
                                } else {
                                    per_areaselect?.visibility = View.GONE
                                    view?.findViewById<LinearLayout?>(R.id.llInfo)?.visibility = View.GONE
                                    view?.findViewById<ImageView?>(R.id.ivRight)?.visibility = View.GONE
                                    view?.findViewById<LinearLayout?>(R.id.lay_goodsprice)?.visibility = View.GONE
                                    view?.findViewById<RelativeLayout?>(R.id.rlLuckDrawDesc)?.visibility = View.VISIBLE
                                    view?.findViewById<RelativeLayout?>(R.id.rlLuckDraw)?.visibility = View.VISIBLE
                                    view?.findViewById<ProgressBar?>(R.id.pbLuckDraw)?.visibility = View.VISIBLE
                                    view!!.findViewById<ProgressBar>(R.id.pbLuckDraw).max = it?.goods?.people_num!!
                                    view!!.findViewById<ProgressBar>(R.id.pbLuckDraw).progress = it?.goods?.buyNum!!
                                    if (it?.goods!!.buyNum >= it?.goods?.people_num!!) {
                                        (view!!.findViewById<TextView>(R.id.tvNeedJoinPeople)).text = "以满足开奖条件！倒计时结束前仍可参与额！"
                                        (view!!.findViewById<TextView>(R.id.tvTotalPeople)).visibility = View.GONE
                                    } else {
                                        (view!!.findViewById<TextView>(R.id.tvTotalPeople)).visibility = View.VISIBLE
                                        (view!!.findViewById<TextView>(R.id.tvNeedJoinPeople)).text = Html.fromHtml(("还需<font size='28' color='#e60012'>" + (it?.goods?.people_num!! - it?.goods?.buyNum!!) + "</font>人次参加"))
                                        (view!!.findViewById<TextView>(R.id.tvTotalPeople)).text = "总需${it?.goods?.people_num}人次"
                                    }
                                    //规格
                                    (view!!.findViewById<TextView>(R.id.tv_sizeandcolor)).text = it?.goods?.spec_details.toString()
                                    // Outside sign-up the spec is fixed to spec_details and the
                                    // spec picker stops responding. Lines 451 and 525 turn it back
                                    // on.
                                    rl_selectSize?.setClickable(false)
                                    (view!!.findViewById<TextView>(R.id.tvLuckDrawPrices)).text = String.format("%.2f", it?.goods?.money)
                                    (view!!.findViewById<TextView>(R.id.tvPrimaryPrices)).text = "¥" + String.format("%.2f", it?.goods?.goods_price)
                                    val qcTotal2 = view!!.findViewById<TextView>(R.id.tvPrimaryPrices) as TextView
                                    qcTotal2.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

                                    var mEndCalendar = Calendar.getInstance()
                                    val mSystemCalendar = Calendar.getInstance()
                                    // goods_EndTime also goes through toString, so a null end time
                                    // is passed as "null".
                                    val endDate = DateUtils.parseDate(it.goods!!.goods_EndTime.toString())
                                    if (endDate != null) {
                                        mEndCalendar.timeInMillis = endDate.time
                                    }
                                    val systemDate = DateUtils.parseDate(it.goods!!.systemTime.toString())
                                    if (systemDate != null) {
                                        mSystemCalendar.timeInMillis = systemDate.time
                                    }
                                    var timeArray = ArrayList<Long>()
                                    // A draw whose end has passed gets no countdown.
                                    if (mSystemCalendar.before(mEndCalendar)) {
                                        timeArray = DateUtils.getTimeSpanFriendly(mEndCalendar.timeInMillis - mSystemCalendar.timeInMillis)

                                    }
                                    if (timeArray.isNotEmpty()) {
                                        view!!.findViewById<GoodsDetailTimerView>(R.id.gtLuckTime).apply {
                                            setTime(timeArray[0].toInt(), timeArray[1].toInt(), timeArray[2].toInt(), timeArray[3].toInt())
                                            setHidedays(timeArray[0].toInt() == 0)
                                            start()
                                            view!!.findViewById<GoodsDetailTimerView>(R.id.gtLuckTime).setTxtSize(resources.getDimensionPixelSize(R.dimen.sp_14))
                                            (view!!.findViewById<TextView>(R.id.tvLuckDrawTimeDesc)).text = "距开奖"
                                        }
                                    }
                                    activity.findViewById<TextView>(R.id.tvLuckDraw).also {
                                        it.visibility = View.VISIBLE
                                        // For example, money 9.9 with satisfiedCurrency 100 labels
                                        // the buttons with the formatted money plus "元\n抽奖" and
                                        // "100满意豆\n抽奖".
                                        it.text = formatMoney(data.goods!!.money) + "元\n抽奖"
                                    }
                                    activity.findViewById<TextView>(R.id.tvPointLuckDraw).also {
                                        it.visibility = View.VISIBLE
                                        it.text = data.goods!!.satisfiedCurrency.toString() + "满意豆\n抽奖"
                                    }
                                    activity.findViewById<RelativeLayout>(R.id.rl_addCare).visibility = View.GONE
                                    activity.findViewById<RelativeLayout>(R.id.rl_surepay).visibility = View.GONE
                                }
                            }

                            return
                        } else {
                            // Without a lottery, the regular rows a previous lottery reply may
                            // have hidden are restored and the draw views hidden.
                            rl_selectSize?.setClickable(true)
                            view?.findViewById<ImageView?>(R.id.ivRight)?.visibility = View.VISIBLE
                            view?.findViewById<ProgressBar?>(R.id.pbLuckDraw)?.visibility = View.GONE
                            view?.findViewById<RelativeLayout?>(R.id.rlLuckDrawDesc)?.visibility = View.GONE
                            view?.findViewById<RelativeLayout?>(R.id.rlLuckDraw)?.visibility = View.GONE
                            view?.findViewById<LinearLayout?>(R.id.lay_goodsprice)?.visibility = View.VISIBLE
                            per_areaselect?.visibility = View.VISIBLE
                            activity.findViewById<TextView>(R.id.tvLuckDraw).visibility = View.GONE
                            activity.findViewById<TextView>(R.id.tvPointLuckDraw).visibility = View.GONE
                        }
                    }
                }
            }
            // The follow-store reply closes the progress dialog only when State is 1.
            2 -> try {
                val jo = JSONObject(result)
                val state = jo.getInt("State")
                if (state == 1) {
                    if (dialog!!.isShowing)
                        dialog!!.dismiss()
                    ToastUtil.toast(jo.getString("Message"))
                    val datas = jo.getJSONObject("Datas")
                    val isAttention = datas.getInt("IsAttention")
                    val attentionCount = datas.getString("AttentionCount")
                    // IsAttention values other than 0 and 1 leave the label unchanged.
                    if (isAttention == 0) {
                        tv_guanzhu!!.text = "关注本店"
                    }
                    if (isAttention == 1) {
                        tv_guanzhu!!.text = "已关注"
                    }
                    tv_attentionCount!!.text = attentionCount
                } else {
                    // Any State other than 1 is handed to CommUtil.OtherError with the server
                    // message.
                    CommUtil.OtherError(mActivity as Context, state, jo.getString("Message"))
                }
            } catch (e: Exception) {
            }

            3 -> try {
                val jo = JSONObject(result)
                if (jo.getInt("Code") == 1) {
                    val datas = jo.getJSONObject("Data")
                    // The area flag is stored on the activity before the stock check. The activity
                    // can therefore hold 1 while the label below shows "无货".
                    activity!!.isAvailable = datas.getInt("IsAvailable")
                    val s1 = datas.getString("ExpressFee")
                    // A cached stock of 0 or less forces "无货" and posts areaHasGoods 0, whatever
                    // IsAvailable says.
                    val goodsStock = SPUtil.getInt("goodsStock", 0)
                    if (goodsStock > 0) {
                        val bean = EvenBusGoodsDetailBean()
                        bean.setEventSource("NewGoodsFragment:onBusiness 3")
                        if (activity!!.isAvailable == 1) {
                            view!!.findViewById<TextView>(R.id.tv_isAvailable).text = "有货"
                            view!!.findViewById<TextView>(R.id.tv_isAvailable).setTextColor(ContextCompat.getColor(mActivity as Context, R.color.login_top_bar))
                            bean.setAreaHasGoods(1)
                        } else {
                            view!!.findViewById<TextView>(R.id.tv_isAvailable).text = "无货"
                            view!!.findViewById<TextView>(R.id.tv_isAvailable).setTextColor(ContextCompat.getColor(mActivity as Context, R.color.text_11))
                            bean.setAreaHasGoods(0)
                        }
                        // Posting lets other screens know whether the chosen area has goods. The
                        // source text identifies which branch posted it.
                        EventBus.getDefault().post(bean)
                    } else {
                        view!!.findViewById<TextView>(R.id.tv_isAvailable).text = "无货"
                        view!!.findViewById<TextView>(R.id.tv_isAvailable).setTextColor(ContextCompat.getColor(mActivity as Context, R.color.text_11))
                        val bean = EvenBusGoodsDetailBean()
                        bean.setAreaHasGoods(0)
                        bean.setEventSource("NewGoodsFragment:onBusiness 3::::0")
                        EventBus.getDefault().post(bean)
                    }


                    if (s1 != null) {
                        tv_express!!.text = s1
                    }
                }
            } catch (e: Exception) {
            }

            4 -> {
                val gson1 = Gson()
                wareContentInfo = gson1.fromJson(result, WareContentInfo::class.java)
                if (wareContentInfo!!.code == 1) {
                    val datas = wareContentInfo!!.data
                    if (datas != null) {
                        // An absent or empty contentAfter hides the top image row.
                        if (datas.contentAfter != null && datas.contentAfter != "") {
                            rl_top_list!!.visibility = View.VISIBLE
                            GlideUtils.display(getRequests(), datas.contentAfter, view!!.findViewById<ImageView>(R.id.tv_mainze))
                        } else {
                            rl_top_list!!.visibility = View.GONE
                        }
                        val content = datas.content
                        if (content != null && content != "") {
                            // A null base URL means relative links and image paths in the HTML do
                            // not resolve.
                            web_view!!.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
                            // listImg is replaced, not merged, on each content reply.
                            listImg = CommUtil.GetHtmlImageSrcList(datas.content)
                        } else {
                            rl_tuwen!!.visibility = View.GONE
                        }
                        val wareList = datas.wareList
                        // Recommendations show only with at least one item. Otherwise the whole
                        // row is hidden.
                        if (wareList != null && wareList.size >= 1) {
                            val seachGoodsAdapter = SearchGoodsGridAdapter()
                            recycler!!.adapter = seachGoodsAdapter
                            seachGoodsAdapter.setNewData(datas.wareList)
                            seachGoodsAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                                    val wareInfo = adapter.getItem(position) as com.alnorex.manji.entity.WareInfo
                                    // A recommended item opens another detail screen by its id on
                                    // top of this one.
                                    startActivity(Intent(mActivity as Context, NewGoodsDetailActivity::class.java).putExtra("id", wareInfo.id))
                                }
                            })
                        } else {
                            rl_tuijian!!.visibility = View.GONE
                        }
                        if (EmptyUtils.isNotEmpty(datas.contentBefore)) {
                            tips!!.loadDataWithBaseURL(null, datas.contentBefore, "text/html", "UTF-8", null)
                            // A bare WebViewClient makes link clicks load inside this WebView
                            // instead of being handed to another app.
                            tips!!.setWebViewClient(object : WebViewClient() {
                            })
                        } else {
                            rl_tips!!.visibility = View.GONE
                        }
                    }
                }
            }
            5 -> {
                // The dialog closes before the state check, so it also closes on an error reply.
                dialog!!.dismiss()
                val bean = gson.fromJson(result, ShopGoodsBaseBean::class.java)
                if (bean.state == 1) {
                    // The intro screen opens only when datas is neither null nor equal to the text
                    // "null".
                    if (bean.getDatas() != null && !bean.getDatas()!!.equals("null")) {
                        val b = Bundle()
                        b.putSerializable("data", bean as Serializable)
                        val intent = Intent(mActivity as Context, ShopIntroductionActivity::class.java).putExtras(b)
                        startActivity(intent.putExtra("shopId", activity.shopId))
                    }
                } else {
                    ToastUtil.toast(bean.message)
                }
            }
            6 -> try {
                val jo = JSONObject(result)
                if (jo.getInt("Code") == 1) {
                    // On success this asks again for request type 1. Its reply comes back through
                    // case 1 and rebuilds the voucher and promotion rows from fresh data.
                    model!!.WareDetailActivityGet(1, this, articleId)
                    ToastUtil.toast(jo.getString("Desc"))
                    voucherDialog!!.dismiss()
                } else {
                    ToastUtil.toast(jo.getString("Desc"))
                }
            } catch (e: Exception) {
            }

            7 -> {
                val gson1 = Gson()
                val commentGetBean = gson1.fromJson(result, WareDetailArticleCommentGetBean::class.java)
                if (commentGetBean.code == 1) {
                    commentGetDatas = commentGetBean.datas
                    setCommentGetView()
                }
            }
            8 -> {
                try {
                    val jo = JSONObject(result)
                    val code = jo.getInt("Code")
                    if (code == 1) {
                        if (TextUtils.isEmpty(jo.getString("Desc"))) {
                            // An empty Desc hides the warning row.
                            restWarn!!.visibility = View.GONE
                        } else {
                            restWarn!!.visibility = View.VISIBLE
                            // Trimming drops leading and trailing characters at or below a space,
                            // control characters included.
                            restWarn!!.text = jo.getString("Desc").trim { it <= ' ' }
                        }
                    }

                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
            10 -> {
                val areaBean = gson.fromJson(result, WareDetailExpressAreaInfo::class.java)
                if (areaBean.state == 1) {
                    // A reply whose state is not 1 keeps the previous areaData.
                    this.areaData = areaBean.datas
                }
            }
            // favourite state of the goods changed
            1002 -> try {
                val favorObject1 = gson.fromJson<BaseResponse<UserFavorites?>>(result, object : TypeToken<BaseResponse<UserFavorites?>>() {

                }.type)!!
                if (favorObject1.code == 1) {
                    if (dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }
                    // Listeners are told to refresh on every Code 1 reply, whether the goods
                    // became favoured or not.
                    EventBus.getDefault().post(EvenbusGoodPattention().setUpdate(true))
                    val isCollect = favorObject1?.data?.isAttention
                    // A missing isAttention is treated like 0 and shows the normal state.
                    if (isCollect != null && isCollect == 1) {
                        view!!.findViewById<ImageView>(R.id.iv_collet)?.setImageResource(R.drawable.icon_love_selected)
                        view!!.findViewById<TextView>(R.id.tv_collet)?.text = "已收藏"
                        view!!.findViewById<TextView>(R.id.tv_collet)?.setTextColor(ContextCompat.getColor(context!!, R.color.shouhuo))
                    } else {
                        view!!.findViewById<ImageView>(R.id.iv_collet)?.setImageResource(R.drawable.icon_love_normal)
                        view!!.findViewById<TextView>(R.id.tv_collet)?.text = "收藏"
                        view!!.findViewById<TextView>(R.id.tv_collet)?.setTextColor(ContextCompat.getColor(context!!, R.color.liuliliu))
                    }
                } else {
                    // Any code other than 1 is handed to CommUtil.OtherError with its desc.
                    CommUtil.OtherError(activity, favorObject1.code, favorObject1.desc)
                }
            } catch (e: Exception) {
            }
            else -> {
            }
        }
    }

}
