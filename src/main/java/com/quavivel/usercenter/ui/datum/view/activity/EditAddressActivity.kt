/*
 * Lets the user fill in or edit a delivery address and save it through EditAddressPresenter.
 * onCreate first fills the form from an optional EditAddressDto extra and loads the zip-code table
 * into list, which search later uses to fill the postal-code field whenever an area id becomes
 * known. The area id can come from the passed dto, from stored location values, or from the area
 * picker result. click wires the area picker (request 1001), current-location fill, the default
 * toggle and contact picking (permission request 100, pick request 1000). onRightClick validates
 * the form and submits it, and userAddressEditResult either hands data back to the caller or
 * toasts and closes.
 */
package com.quavivel.usercenter.ui.datum.view.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.user.EditAddressDto
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.SPUtil
import com.kotlin.base.utils.ToastUtil
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.datum.data.UserAddressModelQueryDto
import com.quavivel.usercenter.ui.datum.data.ZipCodeData
import com.quavivel.usercenter.ui.datum.view.EditAddressView
import com.quavivel.usercenter.ui.datum.view.presenter.EditAddressPresenter
import com.permission.AndPermission
import com.permission.PermissionNo
import com.permission.PermissionYes
import java.io.Serializable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_add_address.*
import org.json.JSONArray
import org.json.JSONException
import unnamed.DaggerUserCenterComponent

@Route(path = "/user_center/edit_address_activity")
class EditAddressActivity : BaseMvpActivity<EditAddressPresenter>(), EditAddressView {
    /**
     * 1 marks the address as default and 0 does not; it is sent unchanged on save, and isCheck
     * must stay in step with it.
     */
    private var defaultFlag = 0
    private var dto: EditAddressDto? = null
    /**
     * Stays 0 unless a "修改" dto supplies an id; it is passed with every save.
     */
    private var addressId = 0
    private var isCheck = false
    private lateinit var list: MutableList<ZipCodeData>
    /**
     * Loaded once in initView from the "addresses" preference and used only by the
     * current-location fill to derive a street.
     */
    private var addresses = ""
    /**
     * The raw region text shared by the prefill, the location fill and the picker result; the
     * screen shows CommonUtil.addressChange(area), while save and the returned result use area
     * itself.
     */
    private var area = ""
    private var telPhone = ""

    override fun injectComponent() {
        DaggerUserCenterComponent.builder()
                .activityComponent(activityComponent)
                .build()
                .inject(this)
        // The presenter reports results through mView, so this has to run after injection has
        // created mPresenter.
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_address)
        initView()
        click()
    }

    private fun initView() {
        // list must exist before getZipCode appends to it and before any search call reads it.
        list = ArrayList()
        addresses = SPUtil.getString("addresses", "")
        val obj = intent.getSerializableExtra("dto")
        if (obj != null) {
            dto = obj as EditAddressDto
            // Only the "修改" type prefills the form; for other types dto is still used below for
            // selectAreaCode and later for choosing the result path.
            when (dto?.type) {
                "修改" -> {
                    et_name.text = SpannableStringBuilder(dto?.name)
                    et_phone.text = SpannableStringBuilder(dto?.mobile)
                    area = dto?.area ?: ""
                    tv_showCity.text = SpannableStringBuilder(CommonUtil.addressChange(area))
                    et_zipCode.text = SpannableStringBuilder(dto?.postCode)
                    et_Street.text = SpannableStringBuilder(dto?.address)
                    mTvTitle.text = "编辑"
                    defaultFlag = dto?.isDefault ?: 0
                    // The checkbox image is set to match the stored flag, so the first toggle
                    // flips from the correct state.
                    isCheck = if (defaultFlag == 0) {
                        iv_isDefault.setImageResource(R.drawable.icon_check_false)
                        false
                    } else {
                        iv_isDefault.setImageResource(R.drawable.icon_check_true)
                        true
                    }
                    addressId = dto?.id ?: 0
                }
            }
        }

        // The table has to load before the search below, or no postal code could match.
        getZipCode()
        val areaCode = dto?.selectAreaCode ?: ""
        val address = dto?.selectAddress
        // Both selectAreaCode and selectAddress must be non-empty; when they are, this region
        // replaces any area taken from the edit branch.
        if (EmptyUtils.isNotEmpty(areaCode) && EmptyUtils.isNotEmpty(address)) {
            area = address ?: ""
            tv_showCity.text = SpannableStringBuilder(CommonUtil.addressChange(area))
            search(areaCode, list)
        }
    }

    @SuppressLint("CheckResult")
    private fun click() {
        // throttleFirst drops repeat taps for 2 seconds, so only one picker opens; its result
        // arrives in onActivityResult with request code 1001.
        RxView.clicks(tv_showCity)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    UserRouteUtils.indexLocationActivity().navigation(this, 1001)
                }
        RxView.clicks(ll_location)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    // AdCode and Area are read from preferences here, so they hold whatever was
                    // last stored.
                    val areaId = SPUtil.getString("AdCode", "")
                    val selectStr = SPUtil.getString("Area", "")
                    area = selectStr
                    tv_showCity.text = SpannableStringBuilder(CommonUtil.addressChange(area))
                    // Splits the displayed region on commas, drops trailing empty pieces and joins
                    // the rest with no separator, e.g. "A,B,C," becomes "ABC".
                    val nameCarry = tv_showCity.text.toString().split(",".toRegex())
                            .dropLastWhile { it.isEmpty() }.toTypedArray()
                    val builderName = StringBuilder()
                    val builder = StringBuilder()
                    builder.delete(0, builder.length)
                    builderName.delete(0, builderName.length)
                    for (item in nameCarry) {
                        builderName.append(item)
                    }
                    builder.append(builderName.toString()).append(addresses)
                    if (EmptyUtils.isNotEmpty(addresses)) {
                        if (addresses.contains(builderName.toString())) {
                            // builder holds the joined region followed by addresses; deleting
                            // twice the region length removes the region and the same number of
                            // leading characters of addresses, e.g. region "ABC" and addresses
                            // "ABC12 Road" give "ABCABC12 Road", which becomes "12 Road".
                            builder.delete(0, builderName.length * 2)
                            et_Street.setText(builder.toString())
                        }
                    }
                    search(areaId, list)
                }
        // Not throttled, so every tap flips defaultFlag and isCheck together.
        RxView.clicks(ll_default)
                .subscribe {
                    if (!isCheck) {
                        defaultFlag = 1
                        iv_isDefault.setImageResource(R.drawable.icon_check_true)
                    } else {
                        defaultFlag = 0
                        iv_isDefault.setImageResource(R.drawable.icon_check_false)
                    }
                    isCheck = !isCheck
                }
        RxView.clicks(ll_contact)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    // With permission already granted the picker opens at once; otherwise the
                    // request uses code 100, which routes the answer to getContactYes or
                    // getContactNo.
                    if (AndPermission.hasPermission(this, Manifest.permission.READ_CONTACTS)) {
                        getContact()
                    } else {
                        AndPermission.with(this)
                                .requestCode(100)
                                .permission(Manifest.permission.READ_CONTACTS)
                                .send()
                    }
                }
    }

    private fun getContact() {
        // Picks one contact from the contacts list; the result comes back with request code 1000.
        val intent = Intent(
                "android.intent.action.PICK",
                ContactsContract.Contacts.CONTENT_URI
        )
        startActivityForResult(intent, 1000)
    }

    /**
     * Parses the zip_code.json asset as an array of objects. A missing Code becomes "0" and a
     * missing ZipCode becomes "". A JSON error stops parsing, and entries added before it stay in
     * list.
     */
    private fun getZipCode() {
        val jsonData = CommonUtil.getJson(this, "zip_code.json")
        try {
            val jsonArray = JSONArray(jsonData)
            for (i in 0 until jsonArray.length()) {
                val bean = ZipCodeData()
                val obj = jsonArray.getJSONObject(i)
                if (obj.has("Code")) {
                    bean.code = obj.getString("Code")
                } else {
                    bean.code = "0"
                }
                if (obj.has("ZipCode")) {
                    bean.zipCode = obj.getString("ZipCode")
                } else {
                    bean.zipCode = ""
                }
                list.add(bean)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Scans every entry and sets the field on each match, so the last matching entry wins; a null
     * or unmatched areaId leaves the postal code field unchanged.
     */
    private fun search(areaId: String?, list: MutableList<ZipCodeData>) {
        for (i in list.indices) {
            val code = list[i].code
            if (areaId == code) {
                et_zipCode.setText(list[i].zipCode)
            }
        }
    }

    /**
     * The checks run in order and the first failure toasts and stops. The phone check only
     * requires exactly 11 characters, and the postal code may be empty.
     */
    override fun onRightClick(view: View) {
        if (TextUtils.isEmpty(et_name.text.toString())) {
            ToastUtil.toast("收货人不能为空")
            return
        }
        if (TextUtils.isEmpty(et_phone.text.toString())) {
            ToastUtil.toast("手机号不能为空")
            return
        }
        if (et_phone.text.toString().length != 11) {
            ToastUtil.toast("手机号不正确")
            return
        }
        if (TextUtils.isEmpty(area)) {
            ToastUtil.toast("地区不能为空")
            return
        }
        if (TextUtils.isEmpty(et_Street.text.toString())) {
            ToastUtil.toast("详细街道不能为空")
            return
        }
        mPresenter.userAddressEdit(UserAddressModelQueryDto(et_name.text.toString(),
                et_Street.text.toString(), area, addressId, defaultFlag, et_phone.text.toString(), et_zipCode.text.toString()))
    }

    override fun userAddressEditResult(result: BaseResponse<Int>) {
        // For the "确认订单添加" caller, the response, name, trimmed phone and area joined directly to
        // the street are returned with RESULT_OK; every other type only toasts the response desc.
        if (dto?.type == "确认订单添加") {
            val intent = Intent()
            intent.putExtra("distributionId", result as Serializable)
            intent.putExtra("name", et_name.text.toString())
            intent.putExtra("phone", et_phone.text.toString().trim { it <= ' ' })
            intent.putExtra("address", area + et_Street.text.toString())
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            ToastUtil.toast(result.desc)
            finish()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Hands the grant result to AndPermission, which calls the methods annotated with request
        // code 100.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    @PermissionYes(100)
    private fun getContactYes(grantedPermissions: List<String>) {
        getContact()
    }

    @PermissionNo(100)
    private fun getContactNo(deniedPermissions: List<String>) {
        // A plain denial does nothing; only a permanent denial shows the settings dialog.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A new region makes the old street text stale, so it is cleared, and the postal code is
        // looked up for the new areaId.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            val selectStr = data!!.getStringExtra("addressName")
            val areaId = data.getStringExtra("areaId")
            area = selectStr
            tv_showCity.setText(CommonUtil.addressChange(selectStr))
            et_Street.setText("")
            search(areaId, list)//按区域编号取得对应的邮编
        } else if (requestCode == 1000) {
            // A cancelled pick returns no data, so the form is left unchanged.
            if (data == null) {
                return
            }
            val uri = data.data
            val contacts = getPhoneContacts(uri)!!
            //获取联系人姓名
            val cname = contacts[0]
            if (!TextUtils.isEmpty(cname)) {
                et_name.setText(cname.trim { it <= ' ' })
            } else {
                ToastUtil.toast("该用户没有联系姓名")
                et_name.setText("")
            }

            //获取联系人手机号
            val tel = contacts[1]
            if (TextUtils.isEmpty(tel)) {
                ToastUtil.toast("该用户没有联系方式")
                et_phone?.setText("")
            } else {
                //去掉特殊字符
                var tel = tel
                // Removes spaces and hyphens, then keeps only the last 11 characters, e.g. "+86
                // 138-0000-0000" becomes "+8613800000000" (14 characters) and then "13800000000".
                tel = tel.replace(" ".toRegex(), "")
                tel = tel.replace("-".toRegex(), "")
                if (tel.length >= 11) {
                    tel = tel.substring(tel.length - 11)
                }
                telPhone = tel
                et_phone?.setText(telPhone)
            }
        }
    }

    /**
     * Returns [name, phone], where phone stays "" if the contact has no number, and returns null
     * only when the first query gives no cursor. The phone query matches CONTACT_ID to the picked
     * contact's _ID and takes the first number found.
     */
    private fun getPhoneContacts(uri: Uri?): Array<String>? {
        val contact = arrayOf("", "")
        //得到ContentResolver对象
        val cr = contentResolver
        //取得电话本中开始一项的光标
        val cursor = cr.query(uri!!, null, null, null, null)
        if (cursor != null) {
            cursor.moveToFirst()
            //取得联系人姓名
            val nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME)
            contact[0] = cursor.getString(nameFieldColumnIndex)
            //取得电话号码
            val ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
            val phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + ContactId, null, null)
            if (phone != null && phone.count > 0) {
                phone.moveToFirst()
                contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
            }
            phone?.close()
            cursor.close()
        } else {
            return null
        }
        return contact
    }

}
