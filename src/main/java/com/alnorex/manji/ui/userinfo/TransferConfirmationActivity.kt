/*
 * Runs a money transfer screen in three server steps. initData reads the receiver, balance and
 * transfer ids from the Intent. The commit button first asks PayModel to check the transfer (type
 * 2). If the entered sum fits the amount returned, a trade-password popup opens, and its callback
 * sends the confirmed transfer (type 0) or, on forgotten password, a safety check (type 1). Every
 * reply comes back through onBusinessResponse, which branches on that type number. initView must
 * run before initData, since initData writes into the views initView looks up.
 */
package com.alnorex.manji.ui.userinfo

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alnorex.manji.R
import com.alnorex.manji.base.model.IBusinessResponseListener
import com.alnorex.manji.dialog.SpotsDialog
import com.alnorex.manji.entity.TransferConfirmationBean
import com.alnorex.manji.entity.UserTransferAccontsBean
import com.alnorex.manji.entity.customer.user.UserSafetyVerificationInfo
import com.alnorex.manji.model.PayModel
import com.alnorex.manji.utils.CommUtil
import com.alnorex.manji.views.GlideCircleTransform
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.common.GlideApp
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.dialog.RuleDialog
import com.kotlin.base.ext.formatMoney
import com.kotlin.base.ui.activity.BaseTaskManagerActivity
import com.kotlin.base.utils.ToastUtil
import com.quavivel.usercenter.widget.CashierInputFilter
import com.quavivel.usercenter.widget.PayKeyboard.TradePwdPopUtils
import kotlinx.android.synthetic.main.activity_transferconfirmation.*

/**
 * 转账确认
 */
class TransferConfirmationActivity : BaseTaskManagerActivity(), View.OnClickListener, IBusinessResponseListener<String> {

    private var titleView: TextView? = null//标题
    private var backView: ImageView? = null//返回
    private var iconView: ImageView? = null//头像
    private var nameView: TextView? = null//接收转账用户名称
    private var receiveView: TextView? = null
    private var amountView: TextView? = null//账户金额
    private var remark: EditText? = null//转账备注内容
    private var model: PayModel? = null
    // Sender's balance from the "amount" extra, 0.0 if absent; the price watcher caps the typed
    // sum at this value.
    internal var Amount: Double = 0.toDouble()
    private var pop: TradePwdPopUtils? = null
    // Passed unchanged from the Intent to both transfer calls on PayModel.
    private var code: String? = null
    // SpotsDialog created in initData and handed to every PayModel call.
    private var dialog: AlertDialog? = null
    private var nameValue: String? = null
    private var tranRule: String? = null
    // A positive value means the sum is fixed by the caller, so initData fills and locks the price
    // field.
    private var receiveMoney = 0.0
    private var receiverMobile: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transferconfirmation)
        initView()
        initData()
    }

    // Applied to ed_price in initView, so it filters every typed amount before the price watcher
    // sees it.
    private val filters = arrayOf<InputFilter>(CashierInputFilter())

    fun initView() {
        titleView = findViewById<View>(R.id.tv_title) as TextView
        backView = findViewById<View>(R.id.iv_back) as ImageView
        iconView = findViewById<View>(R.id.rl_icon) as ImageView

        nameView = findViewById<View>(R.id.tv_name) as TextView
        receiveView = findViewById<View>(R.id.tv_receive) as TextView
        amountView = findViewById<View>(R.id.tv_amount) as TextView
        remark = findViewById<View>(R.id.tv_remark) as EditText

        ed_price.filters = filters  // 金额输入过滤

        backView!!.setOnClickListener(this)
        ed_price.addTextChangedListener(priceListener)
        btn_commit.setOnClickListener(this)////确认转账
        //金额输入框聚焦
        ed_price.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Moves the cursor to the end of the text on each tap, so new digits are appended.
                ed_price.setSelection(ed_price.getText().toString().length)
            }
        })

        contentView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A tap on the root view hides the soft keyboard.
                val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                im.hideSoftInputFromWindow(contentView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        })
    }

    //支付密码输入回调
    internal var callBackTradePwd: TradePwdPopUtils.CallBackTradePwd = object : TradePwdPopUtils.CallBackTradePwd {
        //输入密码
        override fun callBaceTradePwd(pwd: String) {
            // The first argument 0 matches the type 0 branch of onBusinessResponse. The sum is
            // parsed from ed_price, which the watcher only lets through when it is non-empty and
            // non-zero.
            model!!.UsersTransfeAccountsSure(0, this@TransferConfirmationActivity, receiveUser, ed_price.getText().toString().toDouble(), pwd,
                    remark!!.getText().toString(), code, mNotifyCheckView.isChecked, tranSN, dialog)
        }

        override fun forgetPassword() {
            // Type 1 selects the safety-verification branch of onBusinessResponse. The password
            // popup is dismissed right away.
            model!!.UserSafetyVerification(1, this@TransferConfirmationActivity, dialog)
            pop!!.dismissPopWindow()
        }
    }

    private fun initData() {
        model = PayModel(this)
        dialog = SpotsDialog(this)

        titleView!!.text = "转账"
        // Stays disabled until the price watcher sees a non-zero amount.
        btn_commit.isEnabled = false
        tv_careful.visibility = View.GONE

        val rightImageView = findViewById<View>(R.id.right_iv) as ImageView
        rightImageView.visibility = View.VISIBLE
        rightImageView.setBackgroundResource(R.drawable.rule)
        rightImageView.visibility = View.GONE
        rightImageView.setOnClickListener(this)

        val icon = intent.getStringExtra("icon")
        nameValue = intent.getStringExtra("name")
        Amount = intent.getDoubleExtra("amount", 0.0)
        val receive = intent.getStringExtra("receive")
        receiveUser = intent.getStringExtra("receiveUser")
        tranRule = intent.getStringExtra("tranRule")
        code = intent.getStringExtra("code")
        // tranSN, like code and receiveUser, is only stored here and sent back in the confirming
        // call.
        tranSN = intent.getStringExtra("tranSN")
        receiverMobile = intent.getStringExtra("receiverMobile")
        receiveMoney = intent.getDoubleExtra("receiveMoney", 0.0)
        // For example, receiveMoney 50.0 puts "50.0" in the field and locks it. The watcher still
        // fires on that setText and enables commit.
        if (receiveMoney > 0) {
            ed_price.setText("" + receiveMoney)
            ed_price.isEnabled = false
            tv_careful.visibility = View.GONE
        } else {
            tv_careful.visibility = View.GONE
            ed_price.isEnabled = true
        }
        GlideApp.with(this)
                .load(icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(GlideCircleTransform(this@TransferConfirmationActivity))
                .error(R.mipmap.icon_logo)
                .placeholder(R.drawable.image_loading)
                .into(iconView!!)
        nameView!!.text = nameValue
        receiveView!!.text = receive
        // The balance shows with two decimals, for example 12.5 becomes "(账户余额¥12.50)".
        amountView!!.text = "(账户余额¥" + String.format("%.2f", Amount) + ")"
        pop = TradePwdPopUtils()
        // The popup reports password entry or a forgotten password through callBackTradePwd.
        pop!!.callBackTradePwd = callBackTradePwd
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                // Finishes the screen, then calls the keyboard helper with this activity as both
                // arguments.
                finish()
                CommUtil.changeKeybroad(this, this)
            }
            R.id.btn_commit -> {
                CommUtil.changeKeybroad(this, this)
                // This starts only the type 2 check. The password popup opens later, from its
                // reply.
                model!!.UsersTransfeAccounts(2, this, receiveUser, code)
            }
            R.id.right_iv -> showDialog()
            else -> {
            }
        }
    }

    //显示dialog
    private fun showDialog() {
        // The rule dialog opens only when a non-empty tranRule was passed in.
        if ((tranRule?.isNotEmpty())!!) {
            val dialog = RuleDialog(this, "转账说明", tranRule!!)
            dialog.show()
        }
    }

    private var money: Double? = null
    /**
     * 设置金额监听
     */
    private var priceListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        // Empty text disables commit. A zero value shows an error and disables commit. Any other
        // value enables commit but is capped at Amount.
        override fun afterTextChanged(s: Editable) {
            if (!TextUtils.isEmpty(s)) {
                if (s.toString().toDouble() == 0.0) {
                    tv_careful.visibility = View.VISIBLE
                    btn_commit.isEnabled = false
                    tv_careful.text = "请输入正确的金额"
                } else {
                    tv_careful.visibility = View.GONE
                    btn_commit.isEnabled = true
                    // For example, with Amount 100 and input 150, a toast appears and the field is
                    // reset to formatMoney(100). That setText runs this watcher again with the
                    // capped text.
                    if (s.toString().toDouble() > Amount) {
                        ToastUtil.toast("输入金额超过可转账金额")
                        ed_price.setText(formatMoney(Amount))
                        // setText leaves the cursor at the start, so it is moved back to the end.
                        ed_price.setSelection(ed_price.getText().length)
                    }
                }
            } else {
                tv_careful.visibility = View.GONE
                btn_commit.isEnabled = false
            }
        }
    }


    private var receiveUser: String? = null
    private var tranSN: String? = null

    /**
     * 响应数据结果
     *
     * @param result 数据结果
     * @param type   哪个接口返回的数据结果
     */
    override fun onBusinessResponse(result: String, type: Int) {
        // type is the number given as the first argument of the PayModel call whose reply this is.
        val mGson = Gson()
        if (type == 0) {
            val userBean = mGson.fromJson(result, TransferConfirmationBean::class.java)
            if (userBean.code == 1) {
                // On success the popup closes before the success screen starts. That screen gets
                // the returned amounts plus the receiver's name and mobile.
                pop!!.dismissPopWindow()
                if (userBean.data != null) {
                    money = userBean.data!!.getTransfeAmount()
                    startActivity(Intent(this, TransferSuccessActivity::class.java).putExtra("amount", userBean.data!!.getAmount()).putExtra("money", userBean.data!!.getTransfeAmount()).putExtra("receiveUser", nameValue)
                            .putExtra("receiverMobile", receiverMobile))
                }
            } else {
                ToastUtil.toast(userBean.desc)
                // On failure the desc is shown and the popup stays open; only removeAll is called
                // on it.
                pop!!.removeAll()

            }
        } else if (type == 1) {
            val userBean = mGson.fromJson<BaseResponse<UserSafetyVerificationInfo>>(result, object : TypeToken<BaseResponse<UserSafetyVerificationInfo>>() {}.type)
            if (userBean != null && userBean.code == 1) {
                // mobileStatus 1 routes to validation with the user's mobile, or "" if it is null.
                // Any other status, or no data, routes with "".
                if (userBean.data != null && userBean.data!!.mobileStatus == 1) {
                    //进行手机号验证码验证
                    UserRouteUtils.validateCardActivity(2, userBean.data!!.mobile
                            ?: "").navigation()
                } else {
                    //无需进行手机号验证码验证
                    UserRouteUtils.validateCardActivity(2, "").navigation()
                }
            } else {
                ToastUtil.toast(userBean?.desc ?: "请求失败")
            }
        } else if (type == 2) {
            // The reply to the pre-check started by the commit button.
            val userBean = mGson.fromJson(result, UserTransferAccontsBean::class.java)
            if (userBean.code == 1) {
                if (!userBean.data!!.toString().isEmpty()) {
                    var amount = 0.0
                    if (!TextUtils.isEmpty("" + userBean.data!!.amount)) {
                        amount = userBean.data!!.amount
                    }
                    // The typed sum is checked against the amount from this reply, not the Intent
                    // balance. For example, a returned 80 and an input of 90 show an error and no
                    // password popup.
                    if (ed_price.getText().toString().toDouble() <= amount) {
                        pop!!.showPopWindow(this, this, "请输入支付密码", btn_commit)
                        tv_careful.visibility = View.GONE
                    } else {
                        tv_careful.visibility = View.VISIBLE
                        tv_careful.text = "输入金额已超过可转账金额"

                    }
                }
            } else {
                ToastUtil.toast(userBean.desc)
                tv_careful.visibility = View.VISIBLE
                // The server's desc appears both as a toast and in the inline error text.
                tv_careful.text = userBean.desc
            }
        }
    }
}
