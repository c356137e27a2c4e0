/*
 * Retrofit declaration of the share-config endpoint, sent as a form-encoded POST. sessionId
 * defaults to CommonUtil.sessionId, read anew at each call that omits it.
 */
package com.quavivel.share.data.api

import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.utils.CommonUtil
import com.quavivel.share.entity.ShareInfo
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ShareApi {

    /**
     * ＊获取分享内容信息
     */
    @FormUrlEncoded
    @POST("APIFORWAPUI/api/share/GetShareConfigByInfo")
    fun getShareInfo(
        @Field("shareType") shareType: String = "",
        @Field("shareValue") shareValue: String = "",
        @Field("sessionId") sessionId: String = CommonUtil.sessionId
    ): Observable<BaseResponse<ShareInfo>>

}
