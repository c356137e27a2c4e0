/*
 * Lets the user start a transfer to another account, either by typing the payee account or by
 * scanning a code. On creation the presenter fetches the transfer rules and the usage for this
 * month and today. Its callbacks show a rule button and either the normal notice or a warning that
 * locks the form. Tapping commit or scan asks UserCenterModel for the user's safety status, and
 * the string reply comes back through onBusinessResponse under the same type number that was
 * passed in. A verified user then gets the payee lookup (type 1), which opens the confirmation
 * screen, or the scanner; an unverified user is sent to set-up screens and resumes through
 * onActivityResult.
 */
package com.alnorex.manji.logic.pay.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alnorex.manji.R
import com.alnorex.manji.base.model.IBusinessResponseListener
import com.alnorex.manji.dialog.SpotsDialog
import com.alnorex.manji.entity.UserTransferAccontsBean
import com.alnorex.manji.entity.customer.user.UserSafetyVerificationInfo
import com.alnorex.manji.entity.pay.TransferRule
import com.alnorex.manji.logic.pay.injection.component.DaggerPayComponent
import com.alnorex.manji.logic.pay.presenter.TransferUserPresenter
import com.alnorex.manji.logic.pay.presenter.view.TransferUserView
import com.alnorex.manji.model.UserCenterModel
import com.alnorex.manji.ui.userinfo.TransferConfirmationActivity
import com.alnorex.manji.utils.CommUtil
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.cashier.userTransfer.TransfeInitResponse
import com.kotlin.base.dialog.RuleDialog
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.ToastUtil
import com.kotlin.base.widgets.ClearEditText
import com.zbar.lib.MipcaActivityCapture

@Route(path = "/UserCenter/transfer_user_activity")
class TransferUserActivity : BaseMvpActivity<TransferUserPresenter>(), View.OnClickListener, IBusinessResponseListener<String>, TransferUserView {


    /**
     * Payee account field; its current text is what the type 1 lookup and the confirmation screen
     * receive.
     */
    private var accont: EditText? = null
    private var commit: Button? = null
    private var mScanView: ImageView? = null
    /**
     * Created in initData; both buttons and onActivityResult use it with !!, so it must exist
     * before any click.
     */
    private var model: UserCenterModel? = null
    /**
     * Progress dialog passed to every verification call.
     */
    private var dialog: AlertDialog? = null
    /**
     * Built once, on the first non-null rule result; stays null until then, so tapping the rule
     * icon does nothing before that.
     */
    private var mRuleDialog: RuleDialog? = null
    /**
     * Shared by the real-name screen and the ID card or pay password screen, so onActivityResult
     * cannot tell which one returned.
     */
    private val REQUEST_CODE = 1001

    override fun injectComponent() {
        // mPresenter must be injected before initData calls it. Setting mView routes the
        // presenter's results to onGetTransfeInitByPcResult and onGetTransactionRuleResult here.
        DaggerPayComponent.builder().activityComponent(activityComponent).build().inject(this);
        mPresenter.mView = this;
    }


    /**
     * Keeps commit enabled only while the account field has text; for example, clearing the field
     * disables it again.
     */
    internal var edtextListener: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            if (commit != null) {
                commit!!.isEnabled = !TextUtils.isEmpty(s)
            } else {
                throw NullPointerException()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer_user)
        initView()
        initData()
    }

    private fun initView() {
        accont = findViewById(R.id.ed_accont)
        commit = findViewById(R.id.btn_commit)
        mScanView = findViewById(R.id.mScanView)
        mScanView!!.setOnClickListener(this)
        commit!!.setOnClickListener(this)
        accont!!.addTextChangedListener(edtextListener)
        // Focus is requested both normally and as if from touch, so the account field starts out
        // ready for typing.
        accont!!.setFocusable(true);
        accont!!.setFocusableInTouchMode(true);
        accont!!.requestFocus();
        accont!!.requestFocusFromTouch();
        // The rule icon stays hidden until onGetTransactionRuleResult brings a rule to show.
        findViewById<View>(R.id.img_more).visibility = View.GONE
        findViewById<ImageView>(R.id.img_more).setOnClickListener {
            mRuleDialog?.show()
        }

    }

    private fun initData() {
        dialog = SpotsDialog(this)
        model = UserCenterModel(this)
        // Commit starts disabled because the field is empty; the text watcher turns it on later.
        commit!!.isEnabled = false
        /**
         * 获取转账规则
         */
        mPresenter.getTransactionRule()
        /**
         * 活动次数和活动金额是否到达上限
         */
        mPresenter.getTransfeInitByPc()

    }

    /**
     * The limits are checked in order: monthly count, monthly amount, daily count, then daily
     * amount. Only the first one reached is shown. Missing usage or config values count as 0, so 0
     * >= 0 also takes the first branch. Example: countMonth 30 with monthTransfeNumber 30 shows
     * the monthly count message and locks the form.
     */
    override fun onGetTransfeInitByPcResult(data: TransfeInitResponse?) {
        data?.let {
            if (it.total?.countMonth ?: 0 >= it.config?.monthTransfeNumber ?: 0) {
                findViewById<TextView>(R.id.tipView).text = "本月转账笔数已达${it.config?.monthTransfeNumber}笔，请下月再试!"
                findViewById<TextView>(R.id.tipView).setTextColor(ContextCompat.getColor(this, R.color.res_color_e60012))
                // Both the button and the field are disabled, so the text watcher cannot turn
                // commit back on.
                findViewById<Button>(R.id.btn_commit).isEnabled = false
                findViewById<ClearEditText>(R.id.ed_accont).isEnabled = false
            } else if (it.total?.sumMonth ?: 0.0 >= it.config?.monthTransfeMax ?: 0.0) {
                findViewById<TextView>(R.id.tipView).text = "本月转账额度已达${it.config?.monthTransfeMax}元，请下月再试!"
                findViewById<TextView>(R.id.tipView).setTextColor(ContextCompat.getColor(this, R.color.res_color_e60012))
                findViewById<Button>(R.id.btn_commit).isEnabled = false
                findViewById<ClearEditText>(R.id.ed_accont).isEnabled = false
            } else if (it.total?.countDay ?: 0 >= it.config?.dayTransfeNumber ?: 0) {
                findViewById<TextView>(R.id.tipView).text = "今日转账笔数已达${it.config?.dayTransfeNumber}笔，请明天再试!"
                findViewById<TextView>(R.id.tipView).setTextColor(ContextCompat.getColor(this, R.color.res_color_e60012))
                findViewById<Button>(R.id.btn_commit).isEnabled = false
                findViewById<ClearEditText>(R.id.ed_accont).isEnabled = false
            } else if (it.total?.sumDay ?: 0.0 >= it.config?.dayTransfeMax ?: 0.0) {
                findViewById<TextView>(R.id.tipView).text = "今日转账额度已达${it.config?.dayTransfeMax}元，请明天再试!"
                findViewById<TextView>(R.id.tipView).setTextColor(ContextCompat.getColor(this, R.color.res_color_e60012))
                findViewById<Button>(R.id.btn_commit).isEnabled = false
                findViewById<ClearEditText>(R.id.ed_accont).isEnabled = false
            } else {
                findViewById<TextView>(R.id.tipView).text = "将实时转入收款账户，无法退回"
                findViewById<TextView>(R.id.tipView).setTextColor(ContextCompat.getColor(this, R.color.res_color_999999))
            }
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_commit -> {
                //键盘隐藏
                CommUtil.changeKeybroad(this, this);
                // Type 0 is the number that brings the reply back into the type 0 branch of
                // onBusinessResponse.
                model!!.UserSafetyVerification(0, this, dialog);
            }
            R.id.mScanView -> {
                // Type 2 runs the same safety check, but its reply leads to the scanner instead of
                // the payee lookup.
                model!!.UserSafetyVerification(2, this, dialog);
            }
        }
    }


    //    0 用户实名验证
    //    1 转账
    //    2 扫一扫转账
    override fun onBusinessResponse(result: String, type: Int) {
        // Each type parses its own reply shape: types 0 and 2 a BaseResponse of
        // UserSafetyVerificationInfo, type 1 a UserTransferAccontsBean.
        val gson = Gson()
        when (type) {
            0 -> {
                val datas = gson.fromJson<BaseResponse<UserSafetyVerificationInfo>>(result,
                        object : TypeToken<BaseResponse<UserSafetyVerificationInfo>>() {

                        }.type)
                if (datas != null) {

                    // Status pairs that no branch matches, such as certification 0 with password
                    // 1, end without any action or message.
                    if (datas.code == 1) {
                        if (datas.data?.certificationStatus == 1 && datas.data?.payPasswordStatus == 1) {
                            // Fully verified: looks up the typed payee, and the reply comes back
                            // as type 1.
                            model!!.UsersTransfeAccounts(1, this, accont!!.text.toString())
                        } else if (datas.data?.certificationStatus == 0 && datas.data?.payPasswordStatus == 0) {
                            /**
                             * 没有实名,设置实名认证
                             */
                            UserRouteUtils.bankRealNameActivity(false).navigation(this, REQUEST_CODE)

                        } else if (datas.data?.certificationStatus == 1 && datas.data?.payPasswordStatus == 0) {
                            /**
                             * 有实名没有支付密码,设置支付密码
                             * 修改密码调整输入正确的身份信息
                             */

                            UserRouteUtils.idCardOrPayPwdVerifyActivity().navigation(this, REQUEST_CODE)

                        } else if (datas.data?.certificationStatus != 1 && datas.data?.certificationStatus != 0) {
                            // Any certification status other than 0 or 1 only shows the server's
                            // message.
                            ToastUtil.toast(datas.data?.certificationMsg)

                        }
                    } else {
                        // A non-success code shows the response description.
                        ToastUtil.toast(datas.desc)
                    }

                }
            }

            1 -> {
                val datas = gson.fromJson<UserTransferAccontsBean>(result, UserTransferAccontsBean::class.java)
                // A successful code with empty data ends silently, with no navigation and no
                // message.
                if (datas.code == 1) {
                    if (EmptyUtils.isNotEmpty(datas.data)) {
                        val icon = datas.data!!.receiveUserAvatar
                        val name = datas.data!!.receiveUser
                        var amount = 0.0
                        if (!TextUtils.isEmpty("" + datas.data!!.amount)) {
                            amount = datas.data!!.amount
                        }
                        // receive and receiverMobile both carry receiveUserMobile under two extra
                        // keys.
                        val receive = datas.data!!.receiveUserMobile
                        val tranRule = datas.data!!.transfeRuleList
                        val receiverMobile = datas.data!!.receiveUserMobile


                        var iconUrl = ""
                        // An empty avatar is passed on as an empty string rather than null.
                        if (EmptyUtils.isNotEmpty(icon)) {
                            iconUrl = icon as String
                        }
                        // The payee extra is the text typed in the field, not a value from the
                        // response; tranSN identifies this transfer to the confirmation screen.
                        startActivity(Intent(this, TransferConfirmationActivity::class.java).putExtra("receiveUser", accont!!.text.toString()).putExtra("icon", iconUrl).putExtra("name", name).putExtra("amount", amount)
                                .putExtra("receive", receive).putExtra("tranRule", tranRule).putExtra("receiverMobile", receiverMobile).putExtra("tranSN", datas.data!!.tranSN))
                    }
                } else {
                    ToastUtil.toast(datas.desc)
                }
            }

            2 -> {
                val datas = gson.fromJson<BaseResponse<UserSafetyVerificationInfo>>(result,
                        object : TypeToken<BaseResponse<UserSafetyVerificationInfo>>() {

                        }.type)
                // Unlike type 0, null data counts as a failure here and goes to the description
                // toast.
                if (datas.data != null && datas.code == 1) {

                    if (datas.data?.certificationStatus == 1 && datas.data?.payPasswordStatus == 1) {
                        // Verified users go straight to the scanner; nothing typed in the field is
                        // used on this path.
                        startActivity(Intent(this, MipcaActivityCapture::class.java))
                    } else if (datas.data?.certificationStatus == 0 && datas.data?.payPasswordStatus == 0) {
                        /**
                         * 没有实名,设置实名认证
                         */
                        UserRouteUtils.bankRealNameActivity(false).navigation(this, REQUEST_CODE)

                    } else if (datas.data?.certificationStatus == 1 && datas.data?.payPasswordStatus == 0) {
                        /**
                         * 有实名没有支付密码,设置支付密码
                         * 修改密码调整输入正确的身份信息
                         */
                        UserRouteUtils.idCardOrPayPwdVerifyActivity().navigation(this, REQUEST_CODE)

                    } else if (datas.data?.certificationStatus != 1 && datas.data?.certificationStatus != 0) {
                        ToastUtil.toast(datas.data?.certificationMsg)

                    }
                } else {
                    ToastUtil.toast(datas?.desc)
                }

            }
        }
    }

    override fun onGetTransactionRuleResult(data: TransferRule?) {
        // 设置规则按钮
        data?.let {
            findViewById<View>(R.id.img_more).visibility = View.VISIBLE
            // Later rule results do not rebuild the dialog, so the first title, content and
            // buttons stay.
            if (mRuleDialog == null) {
                mRuleDialog = RuleDialog(this, data.title, data.content, data.buttons)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When a set-up screen started with REQUEST_CODE returns result code 101, the payee lookup
        // is retried with the current field text. This happens even if the user began on the scan
        // path.
        if (requestCode == REQUEST_CODE && resultCode == 101) {
            model!!.UsersTransfeAccounts(1, this, accont!!.text.toString())

        }
    }

    override fun onDestroy() {
        // Dismisses the rule dialog before the activity goes away, so it is not left attached to a
        // destroyed window.
        mRuleDialog?.dismiss()
        super.onDestroy()
    }
}
