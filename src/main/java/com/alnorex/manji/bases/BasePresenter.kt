/*
 * Holds its view only through a weak reference and keeps a list of every RxJava subscription it
 * starts, so a single detachView can cancel them all. Call attachView before reading view.
 * fetchData does its work on the io scheduler and delivers results on the main thread.
 */
package com.alnorex.manji.bases

import com.alnorex.manji.event.ShowDialogEvent
import com.alnorex.manji.utils.RxUtil
import com.kotlin.base.utils.XLog
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus

@Deprecated(message = "废弃",replaceWith = ReplaceWith("基础库中的 BasePresenter"))
abstract class BasePresenter<V : IBaseView> {

    private var mViewRef: WeakReference<V>? = null

    var mDisposableList: MutableList<Disposable> = ArrayList()

    fun attachView(view: V) {
        mViewRef = WeakReference(view)
    }

    /**
     * Disposes every subscription that is still active, empties the list and clears the weak
     * reference. After this, view returns null.
     */
    fun detachView() {
        for (d in mDisposableList) {
            if (!d.isDisposed) {
                d.dispose()
            }
        }
        mDisposableList.clear()
        mViewRef?.clear()
    }

    protected val view: V?
        get() {
            // Null is returned before attachView and after detach. The problem is only logged, so
            // callers must null-check the result.
            val v = mViewRef?.get()
            if (v == null) {
                XLog.e("BasePresenter", "请先初始化 V 层后再使用")
            }
            return v
        }

    open fun start() {

    }

    open fun destroy(){

    }


    /**
     * A ShowDialogEvent is posted first so a listening activity can show the loading dialog, and
     * only then does the subscription start. Only onNext reaches nextListener. Subscribe, error
     * and complete go to a separate default listener, which is handed mDisposableList and this
     * subscription's disposable.
     */
    fun <D> fetchData(observable: Observable<D>,
                      nextListener: RxUtil.OnNextListener<D> = RxUtil.DefaultListener<D>(),
                      isShowDialog: Boolean = true) {
        EventBus.getDefault().post(ShowDialogEvent(isShowDialog))
        val listener = RxUtil.DefaultListener<D>()
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<D> {

                    private var disposable: Disposable? = null

                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                        listener.onSubscribe(mDisposableList, d)
                    }

                    override fun onNext(model: D) {
                        nextListener.onNext(model)
                    }

                    override fun onError(e: Throwable) {
                        listener.onError(e, mDisposableList, disposable)
                    }

                    override fun onComplete() {
                        listener.onComplete(mDisposableList, disposable)
                    }
                })
    }
}
