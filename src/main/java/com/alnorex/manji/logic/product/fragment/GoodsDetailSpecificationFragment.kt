/*
 * Loads an article's specification rows and lists them as key/value pairs. onViewCreated reads the
 * article id from the arguments, creates MyGoodsModel with the host activity and calls
 * WareDetailArticleGet with a listener and the id. The listener parses the returned JSON string
 * with Gson into WareDetailArticleGetBean. A code of 1 installs a layout manager and an adapter
 * over datas.describe; any other code shows desc in a toast. newInstance is how the id gets into
 * the arguments.
 */
package com.alnorex.manji.logic.product.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.alnorex.manji.R
import com.alnorex.manji.base.model.IBusinessResponseListener
import com.alnorex.manji.model.MyGoodsModel
import com.kotlin.base.data.protocol.response.goods.WareDetailArticleGetBean
import com.kotlin.base.ui.fragment.BaseFragment
import com.kotlin.base.utils.ToastUtil
import kotlinx.android.synthetic.main.fragment_goods_detail_specification.*

class GoodsDetailSpecificationFragment : BaseFragment() {
    private var mArticleId = -1L
    // Assigned in onViewCreated before the request is made; reading it any earlier throws.
    private lateinit var model: MyGoodsModel
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_goods_detail_specification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            mArticleId = it.getLong("KEY_ARTICLE_ID")
        }
        model = MyGoodsModel(mActivity)
        model.WareDetailArticleGet(10,object :IBusinessResponseListener<String>{
            override fun onBusinessResponse(result: String?, index: Int) {
                // bean.code decides the branch below: 1 fills the list, anything else reports the
                // error.
                var bean = Gson().fromJson(result, WareDetailArticleGetBean::class.java)
                when(bean.code){
                    1->{
                        // The ?. calls skip the setup when the synthetic lookup finds no view, for
                        // example when the view is destroyed before the response arrives.
                        mRecyclerView?.apply {
                            layoutManager = LinearLayoutManager(mActivity)
                        }

                        mRecyclerView?.adapter = object : BaseQuickAdapter<WareDetailArticleGetBean.DatasBean.DescribeBean,
                                BaseViewHolder>(R.layout.item_goods_detail_specification, bean.datas.describe) {
                            override fun convert(helper: BaseViewHolder, item: WareDetailArticleGetBean.DatasBean.DescribeBean) {
                                helper.setText(R.id.mKeyView, item.string)
                                    .setText(R.id.mValueView, item.`object`)

                                // The bottom line is shown only on the first and the last row
                                helper.run {
                                    // Visibility is set in both branches because row views are
                                    // recycled. With 4 rows, positions 0 and 3 keep the line and
                                    // positions 1 and 2 hide it; a single row is at position 0, so
                                    // its line stays visible.
                                    if (layoutPosition != 0 && layoutPosition != itemCount - 1) {
                                        getView<View>(R.id.mBottomLineView).visibility = View.GONE
                                    } else {
                                        getView<View>(R.id.mBottomLineView).visibility = View.VISIBLE
                                    }
                                }
                            }

                        }


                    }
                    else->{
                        // The list stays without an adapter, so nothing is shown besides the
                        // server's desc text.
                        ToastUtil.toast(bean.desc)
                    }
                }

            }
        },mArticleId)

    }

    companion object {
        fun newInstance(articleId: Long): GoodsDetailSpecificationFragment {
            return GoodsDetailSpecificationFragment().apply {
                arguments = Bundle().apply {
                    putLong("KEY_ARTICLE_ID", articleId)
                }
            }
        }
    }
}
