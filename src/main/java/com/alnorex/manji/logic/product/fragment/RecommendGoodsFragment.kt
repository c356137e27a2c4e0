/*
 * Shows a two-column grid of guess-you-like goods and opens a goods detail screen when one is
 * tapped. onViewCreated asks the injected presenter for the list. The presenter answers through
 * onRecommendGoodsListResult, because injectComponent registers this fragment as its view. With no
 * goods, the whole container is hidden instead.
 */
package com.alnorex.manji.logic.product.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.alnorex.manji.R
import com.alnorex.manji.adapter.FollowShopYouLikeAdapter
import com.alnorex.manji.entity.product.WareRecommendInfo
import com.alnorex.manji.logic.product.RecommendType
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity
import com.alnorex.manji.logic.product.injection.component.DaggerGoodsComponent
import com.alnorex.manji.logic.product.presenter.RecommendGoodsPresenter
import com.alnorex.manji.logic.product.presenter.view.RecommendGoodsView
import com.kotlin.base.ui.fragment.BaseMvpFragment

class RecommendGoodsFragment:BaseMvpFragment<RecommendGoodsPresenter>(),RecommendGoodsView {

    override fun injectComponent() {
        DaggerGoodsComponent.builder().activityComponent(activityComponent).build().inject(this)
        // mPresenter only exists after the inject call above, so the view can be attached to it
        // after that line and not before.
        mPresenter.mView = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.footer_guess_you_like,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Asks for GUESS_LIKE recommendations with the arguments 1 and 20 once the layout exists,
        // because the result handler looks up views inside it.
        mPresenter.recommendGoodsList(RecommendType.GUESS_LIKE, 1, 20)
    }

    override fun onRecommendGoodsListResult(recommendType: RecommendType, data: List<WareRecommendInfo>?) {
        // Null and empty results are treated alike: the container is hidden, so no empty grid is
        // left on screen.
        if (data==null||data.isEmpty()){
            view!!.findViewById<LinearLayout>(R.id.ll_container).visibility=View.GONE
        }else{
            view!!.findViewById<View>(R.id.footer_exclusive)?.visibility=View.VISIBLE
            view!!.findViewById<RecyclerView>(R.id.rv).setHasFixedSize(true);
            view!!.findViewById<RecyclerView>(R.id.rv).isNestedScrollingEnabled = false; //禁用属性

            // Two columns, so a list of 20 goods fills 10 rows.
            view!!.findViewById<RecyclerView>(R.id.rv).layoutManager = GridLayoutManager(mActivity,2)
            val adapter= FollowShopYouLikeAdapter(data,mActivity)
            view!!.findViewById<RecyclerView>(R.id.rv).adapter = adapter
            view!!.findViewById<LinearLayout>(R.id.ll_container).visibility=View.VISIBLE
            adapter.setOnItemonclicklistener(object :FollowShopYouLikeAdapter.OnItemonclicklistener{
                override fun Onclick(position: Int) {
                    // The tapped position indexes the same list given to the adapter, and that
                    // item's id is sent as the "id" extra.
                    startActivity(Intent(activity,NewGoodsDetailActivity::class.java).putExtra("id",data!!.get(position).id))
                }
            })
        }
    }
}
