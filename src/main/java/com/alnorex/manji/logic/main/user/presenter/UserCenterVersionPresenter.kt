/*
 * Loads sign-in status, V200 user-center data and per-business values over the network, and reads
 * and writes the cached layout through Room. The network calls go through execute, bound to the
 * view's lifecycle. The database calls build their own RxJava chains on background threads and are
 * not tied to that lifecycle. Every path reaches the view only through mView callbacks.
 */
package com.alnorex.manji.logic.main.user.presenter

import com.alnorex.manji.api.customer.userPoint.UserPointApi
import com.alnorex.manji.entity.customer.userPoint.UserSignActivities
import com.alnorex.manji.logic.main.user.data.entity.BasicDatasV100
import com.alnorex.manji.logic.main.user.data.entity.UserCenterDataV200
import com.alnorex.manji.logic.main.user.data.repository.UserCenterRepository
import com.alnorex.manji.logic.main.user.data.room.UserCenterLayoutDatabase
import com.alnorex.manji.logic.main.user.data.room.UserCenterLayoutEntity
import com.alnorex.manji.logic.main.user.presenter.view.UserCenterVersionView
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class UserCenterVersionPresenter @Inject constructor() : BasePresenter<UserCenterVersionView>() {

    @Inject
    lateinit var repository: UserCenterRepository

    /**
     * 说明： 用户签到状态
     */
    fun userSign() {
        // This call uses UserPointApi directly rather than the repository. It omits the false
        // argument the other observers pass, and hands the view only the data field, not the whole
        // response.
        execute(BaseClient.getApi(UserPointApi::class.java).userSignCheck(), object : BaseObserver<BaseResponse<UserSignActivities>>(mView) {
            override fun onNext(t: BaseResponse<UserSignActivities>) {
                mView?.userSignResult(t.data)
            }
        }, mView?.viewLifecycle)

    }

    /**
     * 说明： 用户中心数据
     */
    fun userCenterV100(bigVersion: Int, version: String) {
        // retry(1) resubscribes once after a failure, so a request can be sent twice before
        // onError runs. The overriding onError skips BaseObserver's handling and calls
        // userCenterV100Error.
        execute(repository.getUserCenterDataV200(bigVersion, version).retry(1),
                object : BaseObserver<BaseResponse<UserCenterDataV200>>(mView, false) {
                    override fun onNext(t: BaseResponse<UserCenterDataV200>) {
                        mView?.userCenterV200Result(t)
                    }

                    override fun onError(e: Throwable) {
                        mView?.userCenterV100Error()
                    }
                }, mView?.viewLifecycle)
    }

    /**
     * 说明： 获取某个业务数据
     */
    fun userCenterBusinessData(version: String) {
        // The version argument is sent as the businessId.
        execute(repository.getUserCenterDataValue(version),
                object : BaseObserver<BaseResponse<out MutableList<BasicDatasV100>>>(mView, false) {
            override fun onNext(t: BaseResponse<out MutableList<BasicDatasV100>>) {
                mView?.userCenterBusinessDataResult(t)
            }
        }, mView?.viewLifecycle)
    }


    /**
     *  从数据库查询数据
     */
    fun getDataFromDb(userDb: UserCenterLayoutDatabase, bigVersion: Int) {
        // An empty Maybe and a failed query both report null, so searchDb receives null whenever
        // no cached layout is available.
        try {
            (userDb.userCenterLayoutDao()).getUserCenterLayoutEntity(bigVersion)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { userCenterLayoutEntity ->
                        mView?.searchDb(userCenterLayoutEntity)
                    }, Consumer { t: Throwable? ->
                        mView?.searchDb(null)
                    }, Action { mView?.searchDb(null) })
        } catch (e: Exception) {
            // This catch is reached only by exceptions thrown while building or subscribing the
            // chain. Query failures arrive in the error Consumer instead.
            e.printStackTrace()
            mView?.searchDb(null)
        }
    }

    /**
     *  保存数据库
     */
    fun save(userDb: UserCenterLayoutDatabase, userCenterLayoutEntity: UserCenterLayoutEntity) {
        // The emitted value is only a trigger; flatMap runs the blocking insert on a new thread,
        // because Room rejects main-thread queries by default. The subscription has no error
        // handler, so an insert failure goes to RxJava's global error handler, and the Disposable
        // is not kept.
        Observable.just("")
                .subscribeOn(Schedulers.newThread())
                .flatMap {
                    (userDb.userCenterLayoutDao()).insert(userCenterLayoutEntity)
                    Observable.just("")
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
    }
}
