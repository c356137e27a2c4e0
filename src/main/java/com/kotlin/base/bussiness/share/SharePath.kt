package com.kotlin.base.bussiness.share

/**
 * description: 通过@Route的目标对象地址
 */
public class SharePath {

    /**
     * PATH_SHARE_DIALOG and SERVICE_SHAREINFO must match the route declared on the target classes,
     * or navigation finds nothing.
     */
    companion object {
        //分享信息服务
        const val SERVICE_SHAREINFO = "/share/info"

        //分享弹框
        const val PATH_SHARE_DIALOG = "/share/sharesdk_dialog_fragment"

        //数据
        const val PARAM_DATA = "shareData"

        //数据 title
        const val PARAM_DATA_TITLE = "title"

        //数据 describe
        const val PARAM_DATA_DESCRIBE = "describe"

        //数据 img
        const val PARAM_DATA_IMG = "img"

        //数据 linkurl
        const val PARAM_DATA_LINKURL = "linkurl"

        //数据 linkCopyOptions
        const val PARAM_DATA_LINKCOPYOPTIONS = "linkCopyOptions"

        //数据 generalOptions
        const val PARAM_DATA_GENERALOPTIONS = "generalOptions"

        //数据 price
        const val PARAM_DATA_PRICE = "price"

        //数据 originalPrice
        const val PARAM_DATA_ORIGINALPRICE = "originalPrice"

        //数据 qrCodeOptions
        const val PARAM_DATA_QRCODEOPTIONS = "qrCodeOptions"

        //分享内容模板回调接口
        const val PARAM_DATA_SHAREEVENTCALLBACKURL = "shareEventCallbackUrl"

        //数据 shopFans
        const val PARAM_DATA_SHOPFANS = "shopFans"

        //数据 shopScore
        const val PARAM_DATA_SHOPSCORE = "shopScore"

        //数据 sid
        const val PARAM_DATA_SID = "sid"

        //数据 type
        const val PARAM_DATA_TYPE = "type"

        //数据 smsOptions
        const val PARAM_DATA_SMSOPTIONS = "smsOptions"

        //数据 weiboOptions
        const val PARAM_DATA_WEIBOOPTIONS = "weiboOptions"
    }
}
