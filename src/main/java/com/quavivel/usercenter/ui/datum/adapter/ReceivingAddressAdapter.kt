/*
 * Binds each receiving-address row: it masks an 11-character mobile number, shows the name with
 * area and address joined, styles the default address, and forwards clicks on four views to one
 * registered listener with the row's layout position. Until setOnEditTextListener is called, every
 * click is dropped, because each handler checks the listener first.
 */
package com.quavivel.usercenter.ui.datum.adapter

import android.annotation.SuppressLint
import android.support.v4.content.ContextCompat
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jakewharton.rxbinding2.view.RxView
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.datum.data.AddressListData

import java.util.concurrent.TimeUnit

class ReceivingAddressAdapter : BaseQuickAdapter<AddressListData, BaseViewHolder>(R.layout.item_address) {
    private var onEditTextListener: OnEditTextListener? = null

    @SuppressLint("CheckResult")
    override fun convert(helper: BaseViewHolder?, item: AddressListData?) {
        // BaseQuickAdapter passes a nullable holder and item, and the row is left unbound if
        // either is null.
        if (helper == null || item == null) {
            return
        }
        /*手机号码进行加*处理*/
        if (item.mobile != null && item.mobile?.length == 11 ) {
            // replaceRange(3, 7) replaces indices 3 to 6, so 12345678901 becomes 123****8901.
            helper.setText(R.id.tv_phone, item.mobile?.replaceRange(3, 7, "****"))
        } else {
            // A mobile of any other length, or a null one, is shown unmasked.
            helper.setText(R.id.tv_phone, item.mobile)
        }

        /*收货人姓名*/
        helper.setText(R.id.tv_name, item.acceptName)
                .setText(R.id.tv_area, "${item.area}${item.address}")

        val ivDefaultTv = helper.getView<ImageView>(R.id.iv_isDefault)
        val tvDefault = helper.getView<TextView>(R.id.tv_default)
        val tvEdit = helper.getView<TextView>(R.id.tv_edit)
        val tvDelete = helper.getView<TextView>(R.id.tv_delete)
        val tvAreaTv = helper.getView<TextView>(R.id.tv_area)

        //是否为默认
        if (item.isDefault != null && item.isDefault == 1) {
            // Only isDefault equal to 1 gets the checked icon and black area text; null or any
            // other value gets the unchecked icon and the text_10 color.
            ivDefaultTv.setBackgroundResource(R.drawable.icon_check_true)
            tvAreaTv.setTextColor(ContextCompat.getColor(mContext, R.color.black))
        } else {
            ivDefaultTv.setBackgroundResource(R.drawable.icon_check_false)
            tvAreaTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_10))
        }


        // throttleFirst passes the first click and drops others within 2 seconds. The position is
        // read when the click fires, so it reflects the current layout.
        RxView.clicks(ivDefaultTv).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            if (onEditTextListener != null) {
                onEditTextListener?.onIsDefaultListener(helper.layoutPosition)
            }
        }
        // The default icon and the default label both route to onIsDefaultListener.
        RxView.clicks(tvDefault).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            if (onEditTextListener != null) {
                onEditTextListener?.onIsDefaultListener(helper.layoutPosition)
            }
        }

        RxView.clicks(tvEdit).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            if (onEditTextListener != null) {
                onEditTextListener?.onEditTextListener(helper.layoutPosition)
            }
        }
        RxView.clicks(tvDelete).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            if (onEditTextListener != null) {
                onEditTextListener?.onDeleteListener(helper.layoutPosition)
            }
        }
    }

    fun setOnEditTextListener(onEditTextListener: OnEditTextListener) {
        this.onEditTextListener = onEditTextListener
    }

    /**
     * Each callback receives only the row position, and the implementer maps it back to the
     * adapter's data.
     */
    interface OnEditTextListener {
        fun onEditTextListener(position: Int)
        fun onIsDefaultListener(position: Int)
        fun onDeleteListener(position: Int)

    }

}
