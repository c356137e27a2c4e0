/*
 * Turns each response into an Observable: Code 1 emits the response itself, and any other Code
 * emits an error holding BaseException(Code, Desc).
 */
package com.kotlin.base.rx

import com.kotlin.base.common.ResultCode
import com.kotlin.base.data.protocol.BaseResponse

import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * 将业务码不为 1 的响应转为 BaseException 错误
 */
class BaseFunc<T> : Function<BaseResponse<T>, Observable<BaseResponse<T>>> {
    override fun apply(t: BaseResponse<T>): Observable<BaseResponse<T>> {
        return if (t.code!=ResultCode.SUCCESS) {
            Observable.error<BaseResponse<T>>(BaseException(t.code,t.desc))
        } else Observable.just(t)

    }
}
