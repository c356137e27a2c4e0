/*
 * Hosts a two-tab pager for one article. It reads the article id from its arguments and builds an
 * image-text page and a specification page for that id. It then binds the sliding tab strip to the
 * pager. Create it through newInstance so the id is already in the arguments when onViewCreated
 * reads it.
 */
package com.alnorex.manji.logic.product.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alnorex.manji.R
import com.alnorex.manji.bases.ViewPagerAdapter
import com.kotlin.base.ui.fragment.BaseFragment
import kotlinx.android.synthetic.main.fragment_goods_detail.*

class GoodsDetailFragment : BaseFragment() {
    // Stays -1 only when arguments is null; if a bundle exists without the key, getLong yields 0
    // instead.
    private var mArticleId = -1L
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_goods_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            mArticleId = it.getLong("KEY_ARTICLE_ID")
        }
        val titles = arrayOf("商品介绍", "规格参数")
        mViewPager.adapter = ViewPagerAdapter(
            childFragmentManager,
            arrayListOf(
                NewGoodsDetailImageTextFragment(mArticleId),
                GoodsDetailSpecificationFragment.newInstance(mArticleId)
            ), titles
        )
        // A limit equal to the title count (2) keeps both child pages alive while the user
        // switches tabs.
        mViewPager.offscreenPageLimit = titles.size
        mSlidingTabStrip.setViewPager(mViewPager)

        // getDimension returns a pixel value, which is truncated to Int for the strip's text size.
        mSlidingTabStrip.textSize = mActivity.resources.getDimension(R.dimen.sp_14).toInt()
    }

    companion object {
        fun newInstance(articleId: Long): GoodsDetailFragment {
            return GoodsDetailFragment().apply {
                arguments = Bundle().apply {
                    putLong("KEY_ARTICLE_ID", articleId)
                }
            }
        }
    }
}
