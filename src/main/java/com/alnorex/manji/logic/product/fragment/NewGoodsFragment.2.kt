package com.alnorex.manji.logic.product.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import com.alnorex.manji.R
import com.alnorex.manji.adapter.NewGoodCommentAdapter
import com.alnorex.manji.api.esnest.article.ArticleApi
import com.alnorex.manji.base.model.IBusinessResponseListener
import com.alnorex.manji.dialog.SpotsDialog
import com.alnorex.manji.logic.groupbooking.presenter.GroupBookingPresenter
import com.alnorex.manji.model.MyGoodsModel
import com.alnorex.manji.views.PullUpToLoadMore
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.ResultBean
import com.kotlin.base.data.protocol.response.esnest.WareInfo
import com.kotlin.base.data.protocol.response.goods.WareDetailArticleGetBean
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.view.IBaseView
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.ui.fragment.BaseFragment

class NewGoodsFragment : BaseFragment(), NewGoodCommentAdapter.OnImageviewOncliclkListener, IBusinessResponseListener<String>, PullUpToLoadMore.PullUpToLoadMoreListener {
    private var articleId: Long = 0
    private var data: WareDetailArticleGetBean.DatasBean? = null
    private var dialog: SpotsDialog? = null
    private var goodsId: Long = 0
    var isValue = false
    private var layTimerView: LinearLayout? = null
    private lateinit var mGroupBookingPresenter: GroupBookingPresenter
    /**
     * Set only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mView: View
    private var model: MyGoodsModel? = null
    private var promotionDialog: Dialog? = null
    private var pullUpToLoadMore: PullUpToLoadMore? = null
    var restWarn: TextView? = null
    private var voucherDialog: Dialog? = null
    private var web_view: WebView? = null
    private var urls = ArrayList<String>()
    var LimitationCount = -1
    var address = ""
    private var listImg = ArrayList<String>()
    internal var list: List<Double> = ArrayList()
    internal var isEtc = true
    var areaCode = ""
    var goodsOnlyNum = ""
    private val mGroupBookingView = object : IBaseView {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passing false leaves the layout out of container, because the fragment host attaches the
        // returned view itself; attaching it here as well would add it twice.
        mView = inflater.inflate(R.layout.new_goods_fragment, container, false)
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new presenter is built each time the view is created. Being lateinit, it throws if
        // read before this point.
        mGroupBookingPresenter = GroupBookingPresenter()
        mGroupBookingPresenter.mView = mGroupBookingView
        initView(view)
        // The request runs after initView and sends articleId as it stands at this moment, which
        // is 0 unless it was set before the view was created.
        request()
    }

    // Loads the wares similar to this article
    private fun request() {
        BaseClient.getApi(ArticleApi::class.java).wareSimilar(articleId, 1).execute(object : BaseObserver<ResultBean<MutableList<WareInfo>>?>() {
        })
    }
}
