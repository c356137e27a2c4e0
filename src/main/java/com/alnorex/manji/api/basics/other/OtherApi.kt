/*
 * Declares form-encoded Retrofit POSTs for scanning a code and uploading files, each emitting a
 * BaseResponse through an RxJava Observable. Both upload methods hit the same UploadFiles path
 * with the same FilesJson field and result type, so they differ only in name.
 */
package com.alnorex.manji.api.basics.other

import com.alnorex.manji.entity.basics.other.UploadFiles
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.utils.CommonUtil

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * In scanUrl, Type defaults to Buyer and SessionId to CommonUtil.getSessionId(), evaluated on each
 * call; OtherParameter has no default, so callers pass it by name or supply all four arguments in
 * order.
 */
interface OtherApi {

    /**
     * 扫码
     */
    @FormUrlEncoded
    @POST("coreservice/api/Other/ScanUrl")
    fun scanUrl(@Field("Code") code: String,
                @Field("Type") type: String = "Buyer",
                @Field("SessionId") sessionId: String = CommonUtil.getSessionId(),
                @Field("OtherParameter") OtherParameter: String): Observable<BaseResponse<String>>


    /**
     * 上传单个图片
     */
    @FormUrlEncoded
    @POST("coreservice/api/Other/UploadFiles")
    fun uploadFile(@Field("FilesJson") files: String): Observable<BaseResponse<List<UploadFiles>>>


    /**
     * 上传图片
     */
    @FormUrlEncoded
    @POST("coreservice/api/Other/UploadFiles")
    fun uploadFiles(@Field("FilesJson") files: String): Observable<BaseResponse<List<UploadFiles>>>
}
