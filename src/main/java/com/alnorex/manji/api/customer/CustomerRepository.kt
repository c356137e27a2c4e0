/*
 * Groups repository calls by feature; the nested UserShare object builds a UserShareApi through
 * BaseClient and forwards the share-URL request to it.
 */
package com.alnorex.manji.api.customer

import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.customer.UserShareUrlDto
import io.reactivex.Observable

object CustomerRepository {
    //用户分享接口
    object UserShare {
        fun getUserShareUrl(articleId: String, type: Int): Observable<BaseResponse<UserShareUrlDto>> {

            // No sessionId is passed here, so UserShareApi's default, CommonUtil.sessionId, is
            // what gets sent.
            return BaseClient.getApi(UserShareApi::class.java).getUserShareUrl(articleId.toString(), type)
        }
    }

}
