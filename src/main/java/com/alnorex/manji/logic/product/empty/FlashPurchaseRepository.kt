/*
 * Injectable wrapper around the flash-purchase reminder calls of FlashActiveApi. The calls list
 * reminders page by page, set a reminder, or cancel one. Each method gets the API from BaseClient
 * and returns its Observable of BaseResponse without changing it. Callers subscribe to get the
 * results.
 */
package com.alnorex.manji.logic.product.empty

import com.alnorex.manji.api.product.flashActive.FlashActiveApi
import com.alnorex.manji.entity.product.FlashPurchaseRemindResponse
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse

import io.reactivex.Observable

import javax.inject.Inject

class FlashPurchaseRepository @Inject constructor() {

    /**
     * pageIndex and pageSize are passed through without any range check here.
     */
    fun getFlashPurchaseRemind(pageIndex: Int, pageSize: Int): Observable<BaseResponse<List<FlashPurchaseRemindResponse>>> {

        return BaseClient.getApi(FlashActiveApi::class.java)
                .flashPurchaseRemindList(pageIndex = pageIndex, pageSize = pageSize)
    }

    /**
     * A reminder is identified by activity code plus article id, and cancelRemind takes the same
     * pair.
     */
    fun flashPurchaseRemind(activityCode: String, articleId: Long): Observable<BaseResponse<Any>> {
        return BaseClient.getApi(FlashActiveApi::class.java)
                .flashPurchaseRemind(activityCode, articleId = articleId)
    }

    fun cancelRemind(activityCode: String, articleId: Long): Observable<BaseResponse<Any>> {
        return BaseClient.getApi(FlashActiveApi::class.java)
                .cancelRemind(activityCode, articleId = articleId)
    }
}
