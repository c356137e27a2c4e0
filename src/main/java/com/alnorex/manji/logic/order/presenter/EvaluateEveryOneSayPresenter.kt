/*
 * Fetches one page of an article's comment cases via the base class's fetchData, forwarding the
 * dialog flag and handing the whole response to the attached view.
 */
package com.alnorex.manji.logic.order.presenter

import com.alnorex.manji.api.comments.commentsApi.ArticleCommentsApi
import com.alnorex.manji.bases.BasePresenter
import com.alnorex.manji.entity.comments.EverySayData
import com.alnorex.manji.logic.order.presenter.view.EvaluateEveryOneSayView
import com.alnorex.manji.utils.RxUtil
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse

/**
 * @Description: 大家说列表
 */
class EvaluateEveryOneSayPresenter: BasePresenter<EvaluateEveryOneSayView>(){
    fun getEveryOneSayList(articleId: Long, pageIndex: Int, pageSize: Int,
                           isShowDialog:Boolean){
        fetchData(BaseClient.getApi(ArticleCommentsApi::class.java)
            .getArticleCommentCaseList(articleId,pageIndex,pageSize), object :RxUtil.OnNextListener<BaseResponse<List<EverySayData>>>{
            override fun onNext(model: BaseResponse<List<EverySayData>>) {
                // The response is passed on without checking its code, so the view must check it;
                // nothing happens if no view is attached.
                view?.getResult(model)
            }
        },isShowDialog)
    }
}
