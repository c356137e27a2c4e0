/*
 * Search-screen callbacks for prefix suggestions, the mall or global-purchase display check, hot
 * words, search results and the corner tag image. Every method has an empty default body, so an
 * implementer overrides only the ones it needs. isShowResult also receives a keyword alongside its
 * result.
 */
package com.alnorex.manji.logic.search

import com.alnorex.manji.bases.IBaseView
import com.alnorex.manji.entity.search.CustomerRecommend
import com.alnorex.manji.entity.search.IsShowShopOrGlobal
import com.alnorex.manji.entity.search.PreFix
import com.alnorex.manji.entity.search.SearchData
import com.alnorex.manji.entity.search.SearchRightTag

interface SearchView : IBaseView {

    /**
     * 关键字输入
     */
    fun preFixResult(result: PreFix?) {}

    /**
     * 查询全球购 商城
     */
    fun isShowResult(keyWord: String, result: IsShowShopOrGlobal?) {}

    /**
     * 查询热词
     */
    fun recommendResult(result: CustomerRecommend?) {}

    /**
     * 搜索结果
     */
    fun searchResult(result: SearchData?) {}

    /**
     * 查询 右上角标签图
     */
    fun rightTagResult(result: SearchRightTag?) {}

}
