/*
 * Groups nullable option objects with untyped callback and sid values, and every field starts as
 * null.
 */
package com.quavivel.share.entity

data class ShareInfo(
    var generalOptions: GeneralOptions? = null,
    var linkCopyOptions: LinkCopyOptions? = null,
    var qrCodeOptions: QrCodeOptions? = null,
    var shareEventCallbackUrl: Any? = null,
    var sid: Any? = null,
    var smsOptions: SmsOptions? = null,
    var weiboOptions: WeiboOptions? = null
)
