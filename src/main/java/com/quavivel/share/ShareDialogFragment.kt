/*
 * A share dialog opened by route. It parses a ShareInfo JSON argument, offers a four-column grid
 * of targets for each option block that is present, and acts on a tap. QR opens a QrDialog card,
 * LINK copies the link to the clipboard, and every other target posts a ShareInEventOneKey on the
 * default EventBus. The dialog dismisses itself after each tap. The QR dialog is kept in qrDialog
 * so its close callback can dismiss it.
 */
package com.quavivel.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.provider.MediaStore
import android.support.v4.app.DialogFragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.kotlin.base.bussiness.share.ShareInEventOneKey
import com.kotlin.base.bussiness.share.SharePath
import com.kotlin.base.utils.ToastUtil
import com.quavivel.share.adapter.ShareAdapter
import com.quavivel.share.entity.QrData
import com.quavivel.share.entity.ShareInfo
import com.quavivel.share.entity.ShareModel
import com.quavivel.share.model.UserShareModel
import org.greenrobot.eventbus.EventBus

/**
 * 分享弹窗: 按分享数据里的各项(generalOptions、weiboOptions、qrCodeOptions、linkCopyOptions)列出分享平台
 */
@Route(path = SharePath.PATH_SHARE_DIALOG)
class ShareDialogFragment : DialogFragment() {

    private lateinit var info: ShareInfo
    private var qrDialog: QrDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.share_dialog_fragment, container, false)
        // A missing argument or a JSON null falls back to a default ShareInfo, so info is always
        // set before use.
        info = Gson().fromJson(arguments?.getString(SharePath.PARAM_DATA), ShareInfo::class.java) ?: ShareInfo()
        val list = ArrayList<ShareModel>()
        // The general block adds four targets: WX_FRIENDS, WX_CIRCLE, QQ_FRIENDS and QZONE. Each
        // target's id is its UserShareModel code converted to an Int.
        if (info.generalOptions != null) {
            list.add(ShareModel(UserShareModel.WX_FRIENDS.toInt(), "微信好友", R.drawable.share_ic_wechat))
            list.add(ShareModel(UserShareModel.WX_CIRCLE.toInt(), "朋友圈", R.drawable.share_ic_wechat))
            list.add(ShareModel(UserShareModel.QQ_FRIENDS.toInt(), "QQ好友", R.drawable.share_ic_qq))
            list.add(ShareModel(UserShareModel.QZONE.toInt(), "QQ空间", R.drawable.share_ic_qq))
        }
        if (info.weiboOptions != null) list.add(ShareModel(UserShareModel.SINA.toInt(), "新浪微博", R.drawable.share_ic_weibo))
        if (info.qrCodeOptions != null) list.add(ShareModel(UserShareModel.QR.toInt(), "二维码", R.drawable.icon_qr_code))
        if (info.linkCopyOptions != null) list.add(ShareModel(UserShareModel.LINK.toInt(), "复制链接", R.drawable.share_ic_link))
        val adapter = ShareAdapter(list)
        // The id is turned back into a String to match the UserShareModel codes in the when
        // branches of onShare.
        adapter.setOnItemClickListener { _, _, position -> onShare(list[position].id.toString()) }
        val rv = view.findViewById<RecyclerView>(R.id.rv_share)
        rv.layoutManager = GridLayoutManager(context, 4)
        rv.adapter = adapter
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
        return view
    }

    private fun onShare(code: String) {
        when (code) {
            UserShareModel.QR -> {
                // This cannot be null, because the QR target is only listed when qrCodeOptions is
                // present.
                val qr = info.qrCodeOptions!!
                // type falls back to 0 when it is missing or not a number.
                qrDialog = QrDialog(context!!, QrData(qr.type?.toIntOrNull() ?: 0, qr.img, qr.title, qr.describe?.toString(), qr.price,
                        qr.originalPrice, qr.linkurl, qr.shopFans?.toString(), qr.shopScore?.toString()), qrListener(qr.title, qr.linkurl))
                qrDialog!!.show()
            }
            UserShareModel.LINK -> {
                val clipboard = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.primaryClip = ClipData.newPlainText("link", info.linkCopyOptions?.linkurl)
                ToastUtil.toast("链接已复制")
            }
            // SINA shares take their text and image from weiboOptions, but their title and link
            // from generalOptions.
            UserShareModel.SINA -> oneKey(info.generalOptions?.title, info.weiboOptions?.describe, info.weiboOptions?.img, info.generalOptions?.linkurl)
            else -> oneKey(info.generalOptions?.title, info.generalOptions?.describe, info.generalOptions?.img, info.generalOptions?.linkurl)
        }
        // This runs after every branch, so the share dialog closes even when the QR dialog opens.
        dismiss()
    }

    /**
     * 一键分享, 由 ShareApplication 交给 ShareSDK
     */
    private fun oneKey(title: String?, text: String?, img: String?, url: String?) {
        val value = HashMap<String, String>()
        // Only non-null values are put, so a missing field becomes an absent key rather than a
        // null value.
        title?.let { value[ShareInEventOneKey.EVENT_PARAM_TITLE] = it }
        text?.let { value[ShareInEventOneKey.EVENT_PARAM_TEXT] = it }
        img?.let { value[ShareInEventOneKey.EVENT_PARAM_IMAGEURL] = it }
        url?.let {
            // The one link fills both the URL and the TITLEURL keys.
            value[ShareInEventOneKey.EVENT_PARAM_URL] = it
            value[ShareInEventOneKey.EVENT_PARAM_TITLEURL] = it
        }
        EventBus.getDefault().post(ShareInEventOneKey(value))
    }

    private fun qrListener(title: String?, url: String?) = object : QrDialog.QrDialogClickListener {
        // All three QR share buttons send only the title and the link; the scroll view is not
        // used.
        override fun onWXClick(scrollview: ScrollView) = oneKey(title, null, null, url)
        override fun onPYQClick(scrollview: ScrollView) = oneKey(title, null, null, url)
        override fun onQQClick(scrollview: ScrollView) = oneKey(title, null, null, url)
        override fun onSave(scrollview: ScrollView) {
            // 把卡片画成图片存入相册
            val card = scrollview.getChildAt(0)
            val bitmap = Bitmap.createBitmap(card.width, card.height, Bitmap.Config.ARGB_8888)
            card.draw(Canvas(bitmap))
            // The title and the link become the saved image's title and description in the media
            // store.
            MediaStore.Images.Media.insertImage(scrollview.context.contentResolver, bitmap, title, url)
            ToastUtil.toast("已保存到相册")
        }

        override fun onClose() {
            qrDialog?.dismiss()
        }
    }
}
