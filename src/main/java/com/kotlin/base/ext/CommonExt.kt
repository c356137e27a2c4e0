/*
 * Extension helpers: BaseResponse Observables are subscribed on io, flat-mapped through BaseFunc,
 * optionally bound to a LifecycleProvider and delivered to a BaseObserver on the main thread.
 * Others enable a Button from EditText edits, format doubles as money text or size-spanned
 * strings, do double arithmetic via BigDecimal of the decimal string, and wrap JSON and color
 * lookups.
 */
package com.kotlin.base.ext

import android.content.Context
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.widget.Button
import android.widget.EditText
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.rx.BaseFunc
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.widgets.DefaultTextWatcher
import com.trello.rxlifecycle2.LifecycleProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.math.MathContext
import java.text.DecimalFormat
import org.json.JSONObject

/**
 * Observable扩展函数
 * @param observer 订阅者
 * @param lifecycleProvider 生命周期持有者，会在Activity destory回调中切断订阅
 */
fun <T> Observable<BaseResponse<T>>.execute(observer: BaseObserver<in BaseResponse<T>>,
                                            lifecycleProvider: LifecycleProvider<*>?) {
    // Upstream work starts on io, and BaseFunc is applied before any switch to the main thread.
    var observable = this.subscribeOn(Schedulers.io())
            .flatMap(BaseFunc<T>())
    if (lifecycleProvider != null) {
        // The binding is composed before observeOn, so the lifecycle can end the stream; with a
        // null provider the subscription outlives the screen.
        observable = observable.compose(lifecycleProvider.bindToLifecycle())
    }
    observable.observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
}

fun <T> Observable<BaseResponse<T>>.execute(observer: BaseObserver<in BaseResponse<T>>) {
    this.subscribeOn(Schedulers.io())
            .flatMap(BaseFunc<T>())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
}

/**
 * The same as the extension above, called with the Observable as its first argument.
 */
@JvmName("executeObservable")
fun <T> execute(observable: Observable<BaseResponse<T>>, observer: BaseObserver<in BaseResponse<T>>,
                lifecycleProvider: LifecycleProvider<*>? = null) = observable.execute(observer, lifecycleProvider)

/**
 * Only text changes re-evaluate method, so the Button's state is untouched until the first edit;
 * each call adds another watcher to et.
 */
fun Button.enable(et: EditText, method: () -> Boolean) {
    //给此输入框添加文字改变事件
    et.addTextChangedListener(object : DefaultTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            this@enable.isEnabled = method.invoke()
        }
    })
}

/**
 * 将double格式化为金额形式
 */
fun Double.formatMoney(): String = DecimalFormat("#0.00").format(this)
/**
 * The Double extension also compiles to a static formatMoney(double), so this wrapper needs its
 * own JVM name.
 */
@JvmName("formatMoneyOf")
fun formatMoney(money: Double): String = money.formatMoney()
fun Double.formatMoneyShow(): String = "¥" + this.formatMoney()
@JvmName("formatMoneyShowOf")
fun formatMoneyShow(money: Double): String = money.formatMoneyShow()
/**
 * Grouping with two decimals: 1234.5 gives "1,234.50".
 */
fun Double.formatMoneyBySeparator(): String = DecimalFormat("#,##0.00").format(this)
/**
 * Optional decimals drop trailing zeros: 3.50 gives "3.5" and 3.0 gives "3".
 */
fun Double.formatMoneySimply(): String = DecimalFormat("#0.##").format(this)
@JvmName("formatMoneySimplyOf")
fun formatMoneySimply(money: Double): String = money.formatMoneySimply()
fun Double.formatMoneySimplyShow(): String = "¥" + this.formatMoneySimply()
@JvmName("formatMoneySimplyShowOf")
fun formatMoneySimplyShow(money: Double): String = money.formatMoneySimplyShow()
/**
 * Sizes are in dp; the simple form may lack a decimal point, so formatMoney styles everything
 * after the symbol at full size.
 */
fun Double.formatMoneySizeSimplyShow(size: Int = 13): SpannableString = formatMoney(size, this.formatMoneySimplyShow())
fun Double.formatMoneySizeShow(size: Int = 13): SpannableString = formatMoney(size, this.formatMoneyShow())

/**
 * Assumes index 0 holds the one-character currency symbol, as both callers prefix "¥".
 */
private fun formatMoney(size: Int, money: String): SpannableString {
    // With size 13 and "¥12.50", "¥" and ".50" get 9dp and "12" gets 13dp.
    val differ = 4
    return SpannableString(money).apply {
        //货币符号大小
        setSpan(AbsoluteSizeSpan(size - differ, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        //整数部分大小
        if(contains(".")) {
            setSpan(AbsoluteSizeSpan(size, true), 1, indexOf("."), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE)
            //小数部分大小
            setSpan(AbsoluteSizeSpan(size - differ, true), indexOf("."), length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }else {
            //都没有小数点
            setSpan(AbsoluteSizeSpan(size, true), 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}

/**
 * double相减
 */
fun Double.subtract(money: Double) = BigDecimal(toString()).subtract(BigDecimal(money.toString())).toDouble()
/**
 * double相加
 */
fun Double.add(money: Double) = BigDecimal(toString()).add(BigDecimal(money.toString())).toDouble()
/**
 * double相乘
 */
fun Double.multiply(money: Double) = BigDecimal(toString()).multiply(BigDecimal(money.toString())).toDouble()
/**
 * double相除
 */
fun Double.divide(money: Double) = BigDecimal(toString()).divide(BigDecimal(money.toString()), MathContext.DECIMAL64).toDouble()
/**
 * 将int类型变为两位，一位补为02
 */
fun Int.formatTime(): String = DecimalFormat("00").format(this)

/**
 * json
 */
fun JSONObject.optStringNotNull(key: String): String? {
    val v = this.optString(key);
    // optString yields the text "null" for a JSON null, which becomes null here; other values,
    // including the default for a missing key, pass through.
    return if("null".equals(v)) null else v
}

/**
 * 获取Context.getColor
 */
fun Context.getColorMy(id: Int) = ContextCompat.getColor(this, id)
