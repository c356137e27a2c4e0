/*
 * An RxJava Consumer that opens the global search screen and passes the recommendation TextView's
 * current text as the search key.
 */
package com.alnorex.manji.logic.global.fragment

import android.widget.TextView

import com.kotlin.base.enumeration.SearchPageType
import com.kotlin.base.enumeration.SearchType
import com.kotlin.base.utils.RouteUtils

import io.reactivex.functions.Consumer

/**
 * @ClassName: 跳转到搜索，把推荐词作为搜索关键字带过去
 */
internal class GlobalSearchEntranceTextConsumer(private val tvRecommend: TextView?): Consumer<Any>{
    override fun accept(it: Any?) {
        // The text is read at click time. If tvRecommend is null, the safe call yields null, and
        // toString() turns that into the string "null".
        RouteUtils.searchActivity(searchKey = tvRecommend?.text.toString(),
                searchType = SearchType.GLOBAL,
                searchPageType = SearchPageType.GLOBAL).navigation()
    }

}
