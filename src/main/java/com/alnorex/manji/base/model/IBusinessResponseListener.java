/*
 * Callback that receives a business response of type T together with an int flag.
 */
package com.alnorex.manji.base.model;

/**
 *
 * 网络请求回调监听
 *
 */
public interface IBusinessResponseListener<T> {

    void onBusinessResponse(T response, int flag);

}
