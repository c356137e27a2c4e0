/*
 * Restricts text input to a money amount: digits and the separator only, one separator at most and
 * never first, no more than decimalLength decimals, and no value above maxValue. filter runs these
 * checks in order on each edit. On a rejection it reports an error code to the error listener;
 * when every check passes it notifies the complete listener and keeps the input.
 */
package com.kotlin.base.widgets

import android.text.InputFilter
import android.text.Spanned
import android.util.Log
import java.util.regex.Pattern

class MoneyInputFilter(val maxValue : Double = Double.MAX_VALUE,
					   val pointer: String = ".",
					   val decimalLength: Int = 2) : InputFilter {
	companion object {
		const val ERROR_NOT_MATCH_PATTERN = 1 // source 不合法
		const val ERROR_POINTER = 2 // 第一位为小数点
		const val ERROR_ONLY_ALLOW_POINTER = 3 // 输入值为0(不含小数点)且非选择小数点时
		const val ERROR_DECIMAL_LENGTH = 4 // 输入小数超过过滤值小数长度时
		const val ERROR_MAX_MONEY = 5 // 输入值大于过滤值最大值时
	}

	/**
	 * The separator is escaped with a backslash so that "." is matched literally.
	 */
	private val mPattern = Pattern.compile("([0-9]|\\" + pointer + ")*")
	private var mOnErrorListener: OnErrorListener? = null
		set(onErrorListener) {
			field = onErrorListener
		}
	private var mOnCompleteListener: OnCompleteListener? = null
		set(onCompleteListener) {
			field = onCompleteListener
		}

	fun setOnErrorListener(onErrorListener: OnErrorListener?): MoneyInputFilter {
		mOnErrorListener = onErrorListener
		return this
	}

	/**
	 * This overload takes a complete listener and stores it in mOnCompleteListener.
	 */
	fun setOnErrorListener(onCompleteListener: OnCompleteListener?): MoneyInputFilter {
		mOnCompleteListener = onCompleteListener
		return this
	}

	interface OnErrorListener {
		fun onError(filter: MoneyInputFilter, errorCode: Int)
	}

	interface OnCompleteListener {
		fun onComplete(filter: MoneyInputFilter)
	}

	override fun filter(source: CharSequence?,
						start: Int,
						end: Int,
						dest: Spanned?,
						dstart: Int,
						dend: Int): CharSequence {

		Log.e(MoneyInputFilter::class.java.simpleName, "source = $source, " +
				"start = $start, " +
				"end = $end, " +
				"dest = $dest, " +
				"dstart = $dstart, " +
				"dend = $dend")

		// A blank source returns "", so deletions (empty source) go through and whitespace is
		// dropped.
		if (source != null && source.isBlank()) {
			// 删除
			return ""
		} else {
			val matcher = mPattern.matcher(source)
			if (!matcher.matches()) {
				// 输入不合法
				mOnErrorListener?.onError(this, ERROR_NOT_MATCH_PATTERN)
				return ""
			} else {
				val containsPointer = "$dest".contains(pointer)
				if (pointer == source?.toString()) {
					// 输入点
					if (containsPointer || dest == null || dest.isBlank()) {
						// 第一个作为小数点
						mOnErrorListener?.onError(this, ERROR_POINTER)
						return ""
					}
				}

				// A value of just "0" can only be followed by the separator.
				if ("0" == "$dest" && pointer != source?.toString()) {
					// 如果原本值为0
					mOnErrorListener?.onError(this, ERROR_ONLY_ALLOW_POINTER)
					return ""
				} else {
					// Builds the text as it would read after the edit, which the parse and maximum
					// checks use.
					val decimalNumberS = "$dest".replaceRange(dstart, dend, source ?: "")
					// For dest "12.34" with the separator at index 2, typing at the end gives dend
					// 5, and 5 minus 2 is 3, which is above 2, so the edit is rejected.
					if (containsPointer && dend - (dest?.indexOf(pointer) ?: 0) > decimalLength) {
						// 小数位长度不能超过decimalLength位
						mOnErrorListener?.onError(this, ERROR_DECIMAL_LENGTH)
						// Returning the replaced range of dest leaves the field unchanged.
						return dest?.subSequence(dstart, dend) ?: ""
					} else if (decimalNumberS.toDoubleOrNull() == null) {
						// 输入不合法
						mOnErrorListener?.onError(this, ERROR_NOT_MATCH_PATTERN)
						return dest?.subSequence(dstart, dend) ?: ""
					} else if (decimalNumberS.toDouble() > maxValue) {
						// 不能超过最大值
						mOnErrorListener?.onError(this, ERROR_MAX_MONEY)
						return dest?.subSequence(dstart, dend) ?: ""
					} else {
						mOnCompleteListener?.onComplete(this)
						return source ?: ""
					}
				}
			}
		}
	}
}
