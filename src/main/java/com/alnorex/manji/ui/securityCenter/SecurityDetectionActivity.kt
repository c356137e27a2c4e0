/*
 * Shows the ways a user can recover a password. It looks up the email and mobile bound to the user
 * name passed in the launching intent, masks them on screen, and sends each choice to its own
 * flow. initView must run first: it builds the loading dialog and LoginModel and fires request
 * type 1. That reply arrives in onBusinessResponse, which fills emailStr and phoneStr for the
 * click handler in AddListener to read later. Request type 10 is the email send, and its success
 * opens the mailbox screen. Dialing goes through AndPermission with request code 100, whose
 * granted and denied results land in the two annotated methods.
 */
package com.alnorex.manji.ui.securityCenter

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alnorex.manji.R
import com.alnorex.manji.base.BaseActivity
import com.alnorex.manji.dialog.SpotsDialog
import com.alnorex.manji.model.LoginModel
import com.alnorex.manji.ui.userinfo.MailboxPasswordActicity
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.utils.ToastUtil
import com.permission.AndPermission
import com.permission.PermissionNo
import com.permission.PermissionYes

import org.json.JSONException
import org.json.JSONObject

/**
 * Describe:安全检测
 */
class SecurityDetectionActivity : BaseActivity() {
    private lateinit var back : ImageView
    private lateinit var title : TextView
    private lateinit var email : RelativeLayout
    private lateinit var phone : RelativeLayout
    private lateinit var kefu : LinearLayout
    private lateinit var youxiang : TextView
    private lateinit var shouji : TextView
    private lateinit var model : LoginModel
    private var emailStr = ""
    private var phoneStr = ""
    private var userName = ""
    private lateinit var dialog : AlertDialog
    private lateinit var kefuView : View
    override fun getLayoutId() = R.layout.activity_security_detection

    /**
     * Dispatches on the type number given to each LoginModel call. Type 1 replies use Code, Data
     * and Desc keys, while type 10 replies use State and Message. Malformed JSON is only logged,
     * so the screen stays as it was.
     */
    override fun onBusinessResponse(result : String, type : Int) {
        when(type){
            1->{
                try{
                    val obj = JSONObject(result)
                    val state = obj.getInt("Code")
                    if (state==1){
                        val data = obj.getJSONObject("Data")
                        // A missing value arrives as the text "null", so the check compares
                        // strings instead of testing for a JSON null.
                        if (data.getString("Email")!="null"){
                            email.visibility = View.VISIBLE
                            emailStr = data.getString("Email")
                            youxiang.text = emailStr.replace("(\\w\\w?)(\\w+)(\\w\\w)(@\\w+\\.[a-z]+(\\.[a-z]+)?)".toRegex(),"$1****$3$4")
                        }else{
                            email.visibility = View.GONE
                        }
                        if (data.getString("Mobile")!="null"){

                            phone.visibility = View.VISIBLE
                            phoneStr = data.getString("Mobile")
                            // Keeps the first three characters and everything from index 7, so
                            // "12345678901" becomes "123****8901". Shorter values are shown as
                            // they are, which keeps substring within range.
                            if(phoneStr.length>=11) {
                                shouji.text = phoneStr.substring(0, 3) + "****" + phoneStr.substring(7, phoneStr.length)
                            }else{
                                shouji.text = phoneStr
                            }
                        }else{
                            phone.visibility = View.GONE
                        }
                        if ((TextUtils.isEmpty(data.getString("Email"))||data.getString("Email")=="null")&&data.getString("Mobile")=="null"){
                            kefuView.visibility = View.GONE
                        }
                    }else{
                       ToastUtil.toast(obj.getString("Desc"))
                    }
                }catch (e : JSONException){
                    e.printStackTrace()
                }
            }
            10->{
                try{
                    val obj = JSONObject(result)
                    val state = obj.getInt("State")
                    if (state==1){
                        // Passes the unmasked emailStr, not the masked text shown on screen.
                        startActivity(Intent(this, MailboxPasswordActicity ::class.java)
                                .putExtra("Email",emailStr))
                    }else{
                       ToastUtil.toast(obj.getString("Message"))
                    }
                }catch (e : JSONException){
                    e.printStackTrace()
                }
            }

        }
    }

    override fun initView() {
        // The dialog must exist before LoginModel is built, because the model receives it.
        dialog = SpotsDialog(context)
        model = LoginModel(context,dialog)
        title = findViewById(R.id.tv_title)
        title.text = "选择找回方式"
        back = findViewById(R.id.iv_back)
        back.setOnClickListener(this)
        email = findViewById(R.id.rl_email)
        email.setOnClickListener(this)
        phone = findViewById(R.id.rl_sms)
        phone.setOnClickListener(this)
        kefu = findViewById(R.id.rl_kefu)
        kefu.setOnClickListener(this)
        kefuView = findViewById(R.id.v_kefuview)
        youxiang = findViewById(R.id.tv_email)
        shouji = findViewById(R.id.tv_phone)
        // The extra key is spelled "usename", and the launching screen must use exactly that key.
        userName = intent.getStringExtra("usename")
        // Fires request type 1, whose reply is handled in onBusinessResponse.
        model.GetUserMobileEmail(1,this,userName)
    }

    override fun AddListener(v : View) {
        when(v.id){
            R.id.iv_back->{
                animFinish()
            }
            R.id.rl_email->{
                // Only an exact match with this fixed text stops the send. Any other value,
                // including the empty initial one, goes out with request type 10.
                if(emailStr=="未验证"){
                   ToastUtil.toast("邮箱暂未绑定，请先绑定邮箱!")
                }else {
                    model.UserRePasswordSendEmail(10, this, emailStr, dialog)
                }
            }
            R.id.rl_sms->{
                // Tests the masked text on screen, which is filled only after a type 1 reply that
                // contains a mobile.
                if(!TextUtils.isEmpty(shouji.text.toString())) {
                    UserRouteUtils.phoneSmsRetrieveActivity(phoneStr, 0, phoneStr).navigation()
                }else{
                   ToastUtil.toast("手机号未绑定，请先绑定手机号")
                }
            }
            R.id.rl_kefu->{

                // Dials at once if permission is already granted. Otherwise it asks with code 100,
                // and the answer comes back through the annotated methods below.
                if (AndPermission.hasPermission(this,Manifest.permission.CALL_PHONE)) {
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567"))
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }else{
                    AndPermission.with(this)
                            .requestCode(100)
                            .permission(Manifest.permission.CALL_PHONE)
                            .send()
                }
            }
        }
    }

    /**
     * The back key reports RESULT_OK to the caller before closing.
     */
    override fun onKeydown() {
        setResult(RESULT_OK)
        animFinish()
    }

    override fun onRequestPermissionsResult(requestCode : Int, permissions : Array<String>, grantResults : IntArray) {
        // This forwarding is how the @PermissionYes and @PermissionNo methods for code 100 get
        // called.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults)

    }

    @PermissionYes(100)
    private fun getLocationYes(grantedPermissions: List<String>) {
        // Same dial intent as the granted path in AddListener.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567"))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    @PermissionNo(100)
    private fun getLocationNo(deniedPermissions: List<String>) {
        // The settings dialog is shown only for a permanent denial, and a plain denial does
        // nothing.
        if (AndPermission.hasAlwaysDeniedPermission(this,deniedPermissions)) {
            AndPermission.defaultSettingDialog(this,1).show()
        }
    }

}
