/*
 * Shows one top-level category as a three-column grid of section headers and child entries, with
 * an optional grid of advertising sections above it. newInstance packs the category and the
 * advertising list into the arguments Bundle. onCreate reads them back into parentData and
 * advertiseData. onCreateView turns them into SectionMultipleItem and SectionMultipleTopItem lists
 * for two adapters. The advertising grid is attached as a header view of the main adapter, so it
 * scrolls together with the categories. Tapping a child entry opens ShopOrGoodsSearchActivity for
 * that entry, and tapping an advertising entry passes its target_app_route to AppJumpUtil.
 */
package com.alnorex.manji.logic.main.category.ui

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alnorex.manji.R
import com.alnorex.manji.logic.main.category.data.entity.GategoryData
import com.alnorex.manji.logic.main.category.data.entity.SectionMultipleItem
import com.alnorex.manji.logic.main.category.data.entity.SectionMultipleTopItem
import com.alnorex.manji.logic.main.category.ui.adapter.SectionMultipleItemAdapter
import com.alnorex.manji.logic.main.category.ui.adapter.SectionMultipleItemTopAdapter
import com.alnorex.manji.ui.seach.ShopOrGoodsSearchActivity
import com.alnorex.manji.utils.AppJumpUtil
import com.alnorex.manji.utils.ClassifyTemplate
import com.kotlin.base.data.protocol.response.advertising.Advertising
import com.kotlin.base.ui.fragment.BaseFragment
import com.kotlin.base.utils.EmptyUtils

class CategoryDetailFragment : BaseFragment() {
    /**
     * Stays null when newInstance got no advertising list, and onCreateView then skips the top
     * grid entirely.
     */
    private var advertiseData: ArrayList<Advertising>? = null
    var dataAdapter: SectionMultipleItemAdapter? = null
    /**
     * Assigned only in onCreate from the arguments, so onCreateView depends on onCreate having run
     * first with a category in the Bundle.
     */
    private lateinit var parentData: GategoryData
    private lateinit var modelData: MutableList<SectionMultipleItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            parentData = it.getSerializable(ARG_COLUMN_COUNT) as GategoryData
            // The advertising entry is optional because newInstance leaves it out when result is
            // null, so it is checked before the cast.
            if (it.getSerializable(ADVERTISING) != null) {
                advertiseData = it.getSerializable(ADVERTISING) as ArrayList<Advertising>
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.category_detail_fragment, container, false)
        val rv = view.findViewById<RecyclerView>(R.id.right_rv)
        rv.layoutManager = GridLayoutManager(activity, 3)

        modelData = ArrayList()
        // Item type for every child entry, chosen from the category's showType: showType 2 gives
        // 12, and any other value, for example 1, gives 11.
        var type = 11
        if (parentData.showType == 2) {
            type = 12
        }
        // Without child categories nothing else is set up
        val childList = parentData.childen ?: return view
        // Each second-level entry becomes a header followed by one item per third-level child, so
        // a child with 4 children adds 5 entries to modelData.
        for (c in childList) {
            val title = c.title
            val header = SectionMultipleItem(true, title, false)
            header.video = c
            modelData.add(header)
            c.childen?.let {
                for (cc in it) {
                    val notheader = SectionMultipleItem(type, cc)
                    notheader.video = cc
                    modelData.add(notheader)
                }
            }
        }
        dataAdapter = SectionMultipleItemAdapter(R.layout.category_right_header, requests, parentData.styleImage,modelData)
        rv.adapter = dataAdapter

        // The click position indexes the adapter's data list. Only entries with a non-empty video
        // start the search, and that entry's id and special_type are passed as the string extras
        // menuId and searchType.
        dataAdapter?.setOnItemClickListener { adapter, _, position ->
            val childen = adapter.data as MutableList<SectionMultipleItem>
            if (EmptyUtils.isNotEmpty(childen[position].video)) {
                val intent = Intent(context, ShopOrGoodsSearchActivity::class.java)
                intent.putExtra("seach", "")
                intent.putExtra("tag", "2")
                intent.putExtra("type", 0)
                intent.putExtra("menuId",childen[position].video!!.id.toString())
                intent.putExtra("from","good")
                intent.putExtra("searchType",childen[position].video!!.special_type.toString())
                startActivity(intent)
            }
        }

        val topAdvertiseView = inflater.inflate(R.layout.category_top_advertise, container, false)
        val mRcvTopAdvertise = topAdvertiseView.findViewById<RecyclerView>(R.id.mRcvTopAdvertise)

        // The top grid is built only for a non-empty advertising list; otherwise the main adapter
        // gets no header view.
        if (advertiseData != null && advertiseData!!.size > 0) {
            val dataTop = ArrayList<SectionMultipleTopItem>()
            for (advertise in advertiseData!!) {
                // Only two ClassifyTemplate kinds are rendered. Classification advertising gets an
                // untitled header and items of type 2, brand gets a header titled with
                // template_name and items of type 3, and any other template_type is dropped.
                if (advertise.template_type == ClassifyTemplate.APP_CLASSIFICATION_ADVERTISING.value) {
                    val title = ""
                    val header = SectionMultipleTopItem(true, title, false)
                    dataTop.add(header)
                    advertise.list?.let {
                        for (info in it) {
                            val advertising = SectionMultipleTopItem(2, info)
                            advertising.advertising = info
                            dataTop.add(advertising)
                        }
                    }
                } else if (advertise.template_type == ClassifyTemplate.APP_CLASSIFICATION_BRAND.value) {
                    val title = advertise.template_name
                    val header = SectionMultipleTopItem(true, title, false)
                    dataTop.add(header)
                    advertise.list?.let {
                        for (info in it) {
                            val advertising = SectionMultipleTopItem(3, info)
                            advertising.advertising = info
                            dataTop.add(advertising)
                        }
                    }
                }
            }
            val topAdapter = SectionMultipleItemTopAdapter(R.layout.category_top_advertise_header, requests, parentData.styleImage, dataTop)
            val gridLayoutManager = GridLayoutManager(activity, 3)
            mRcvTopAdvertise.layoutManager = gridLayoutManager
            mRcvTopAdvertise.adapter = topAdapter
            // The first three positions and every section header take the full row width
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Example: with one advertising section holding three entries, positions 0 to
                    // 2 (the header and the first two entries) span all 3 columns and the entry at
                    // position 3 spans 1. getOrNull keeps positions past the end of dataTop at
                    // span 1.
                    if (position == 0 || position == 1 || position == 2 || dataTop.getOrNull(position)?.isHeader == true) {
                        return 3
                    }
                    return 1
                }
            }
            // Entries with a non-empty advertising field are routed through AppJumpUtil using that
            // advertising's target_app_route.
            topAdapter.setOnItemClickListener { adapter, _, position ->
                val advertising = adapter.data as MutableList<SectionMultipleTopItem>
                if (EmptyUtils.isNotEmpty(advertising[position].advertising)) {
                    AppJumpUtil.getInstance().AppJump(advertising[position].advertising!!.target_app_route)
                }
            }
            // Attaching the advertising grid as a header view places it above the category grid
            // inside the same scrolling list.
            dataAdapter?.addHeaderView(topAdvertiseView)
        }
        return view
    }

    companion object {
        const val ARG_COLUMN_COUNT = "column-count"
        const val ADVERTISING = "advertising"
        @JvmStatic
        fun newInstance(data: GategoryData?, result: ArrayList<Advertising>?): CategoryDetailFragment {
            val fragment = CategoryDetailFragment()
            val args = Bundle()
            data?.let {
                args.putSerializable(ARG_COLUMN_COUNT, it)
            }
            result?.let {
                args.putSerializable(ADVERTISING, it)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
