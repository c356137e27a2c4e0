/*
 * Exposes the user-center network calls as Observables for the presenters, with no caching,
 * mapping or threading of its own. The first two methods build their API through BaseClient and
 * the last two through ClientWisdom. Two different UserCenterApi interfaces are involved, told
 * apart by their package.
 */
package com.alnorex.manji.logic.main.user.data.repository

import com.alnorex.manji.api.customer.userCenter.UserCenterApi
import com.alnorex.manji.logic.main.user.data.entity.BasicDatasV100
import com.alnorex.manji.logic.main.user.data.entity.UserCenterData
import com.alnorex.manji.logic.main.user.data.entity.UserCenterDataV200
import com.alnorex.manji.logic.main.user.data.entity.UserCenterLayout
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.net.ClientWisdom
import com.kotlin.base.data.protocol.BaseResponse
import io.reactivex.Observable
import javax.inject.Inject

class UserCenterRepository @Inject constructor() {
    fun getUserCenterLayout(appType: String): Observable<BaseResponse<UserCenterLayout>> {
        return BaseClient.getApi(UserCenterApi::class.java).userCenterLayout(appType)
    }

    fun getUserCenterData(): Observable<BaseResponse<UserCenterData>> {
        return BaseClient.getApi(UserCenterApi::class.java).userCenterData()
    }

    /**
     * The API method takes serverLayoutVersion first and bigVersion second, the reverse of this
     * method's parameter order. A null serverLayoutVersion is passed through unchanged.
     */
    fun getUserCenterDataV200(bigVersion: Int, serverLayoutVersion: String?): Observable<BaseResponse<UserCenterDataV200>> {
        return ClientWisdom.getApi(com.alnorex.manji.logic.main.user.data.api.UserCenterApi::class.java).userCenterDataV200(serverLayoutVersion, bigVersion)
    }

    fun getUserCenterDataValue(businessId: String): Observable<BaseResponse<MutableList<BasicDatasV100>>> {
        // Uses the same imported UserCenterApi as the first two methods, but obtains it from
        // ClientWisdom instead of BaseClient.
        return ClientWisdom.getApi(com.alnorex.manji.api.customer.userCenter.UserCenterApi::class.java).userCenterDataValue(businessId)
    }
}
