/*
 * Shows a strip of branch tabs above a pager whose pages are GlobalPurchaseHomeChildFragment
 * instances. getInstance stores a "type" argument, and onViewCreated connects mIndicator and
 * mViewPager through IndicatorViewPager and creates the empty tab list. loadData then asks the
 * presenter for home or hot-sale tabs. The presenter's callback refills the shared indicator list
 * and installs a new MyAdapter, which reads that list for tab labels and page arguments. Results
 * must arrive after onViewCreated, because both the list and indicatorViewPager are set there.
 */
package com.alnorex.manji.logic.global.fragment

import android.graphics.Rect
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alnorex.manji.R
import com.alnorex.manji.logic.global.empty.GlobalHotSaleListIndicator
import com.alnorex.manji.logic.global.empty.GlobalInTopIndicator
import com.alnorex.manji.logic.global.empty.IndicatorEmpty
import com.alnorex.manji.logic.global.injection.component.DaggerGlobalPurchaseComponent
import com.alnorex.manji.logic.global.presenter.GlobalPurchaseHomePresenter
import com.alnorex.manji.logic.global.presenter.view.GlobalPurchaseHomeView
import com.kotlin.base.ui.fragment.BaseLazyFragment
import com.kotlin.base.widgets.indicator.IndicatorViewPager
import com.kotlin.base.widgets.indicator.slidebar.ColorBar
import com.kotlin.base.widgets.indicator.transition.OnTransitionTextListener
import kotlinx.android.synthetic.main.fragment_global_purchase_home.*

class GlobalPurchaseHomeFragment : BaseLazyFragment<GlobalPurchaseHomePresenter>(), GlobalPurchaseHomeView {


    // Stays null until onViewCreated, so an adapter assigned through ?. before then is silently
    // dropped.
    private var indicatorViewPager: IndicatorViewPager? = null

    // Is shared by both result callbacks and MyAdapter, and is assigned in onViewCreated; a
    // callback arriving earlier throws UninitializedPropertyAccessException.
    private lateinit var indicator: MutableList<IndicatorEmpty>

    override fun injectComponent() {
        DaggerGlobalPurchaseComponent.builder().
                activityComponent(activityComponent).build().inject(this)
        // Is set after injection so that the presenter's result callbacks reach this fragment.
        mPresenter.mView = this
    }

    override fun loadData() {
        // A missing type, or any value other than "home" or "hot", triggers no request and leaves
        // the pager empty.
        val type = arguments?.getSerializable("type")
        if(type == "home"){
            mPresenter.showGlobalTopIndicator()
        }else if(type == "hot"){
            mPresenter.showGlobalHotSaleTopIndicator()
        }
    }

    // Rebuilds the tabs from the hot-sale result and tags each one "hot". A null branch list
    // leaves zero tabs, and unlike the home callback this one never changes the strip's
    // visibility.
    override fun showGlobalHotSaleTopIndicatorResult(result: GlobalHotSaleListIndicator) {
        indicator.clear()
        result.branchAllocationVos?.forEach {
            indicator.add(
                IndicatorEmpty(
                    "${it.branchName}",
                    it.id,
                    it.branchSort,
                it.branchShowIs,
                "hot"
                )
            )
        }
        // Keeps every page alive; with 5 tabs the limit is 5.
        mViewPager.setOffscreenPageLimit(indicator.size)
        // A fresh adapter makes the pager re-read the refilled list.
        indicatorViewPager?.adapter = MyAdapter(childFragmentManager)
    }

    override fun showGlobalTopIndicatorResult(result: GlobalInTopIndicator) {
        indicator.clear()
        result.branchAllocationVos?.forEach {
            indicator.add(
                IndicatorEmpty(
                    "${it?.branchName}",
                    it?.id,
                    it?.branchSort,
                it?.branchShowIs,
                "home"
                )
            )
        }
        // Exactly one tab hides the strip, while zero or several tabs show it.
        if (indicator.size==1){
            mIndicator.visibility=View.GONE
        }else{
            mIndicator.visibility=View.VISIBLE
        }
        mViewPager.setOffscreenPageLimit(indicator.size)
        indicatorViewPager?.adapter = MyAdapter(childFragmentManager)
    }

    // Measures the drawn text rather than the view, returning bounds.left plus the width; for
    // example left 1 and width 40 give 41, and a null view gives 0.
    private fun getTextWidth(textView: TextView?): Int {
        if (textView == null) {
            return 0
        }
        val bounds = Rect()
        val text: String = textView.text.toString()
        val paint: TextPaint = textView.paint
        paint.getTextBounds(text, 0, text.length, bounds)
        return bounds.left + bounds.width()
    }

    companion object {
        /**
         * The type passed here is what loadData later reads to choose the presenter call.
         */
        fun getInstance(type: String): GlobalPurchaseHomeFragment {
            val fragment = GlobalPurchaseHomeFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_global_purchase_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first colour is for the selected tab text and the second for the others.
        mIndicator.setOnTransitionListener(
            object : OnTransitionTextListener() {}.setColor(
                resources.getColor(R.color.color_7144e0),
                resources.getColor(R.color.text_10)
            )
        )
        // Draws the sliding underline in the selected colour at dp_2 thick.
        mIndicator.setScrollBar(
            ColorBar(
                activity, resources.getColor(R.color.color_7144e0),
                resources.getDimensionPixelSize(R.dimen.dp_2)
            )
        )
        mViewPager.setCanScroll(true)
        /**
         * 後面全部調用 indicatorViewPager 對象，就不再需要關心ViewPager 細節控制
         */
        indicatorViewPager = IndicatorViewPager(mIndicator, mViewPager)
        indicator = arrayListOf()


    }


    // Is created anew on each result, and both count and content are read live from indicator.
    private inner class MyAdapter(fragmentManager: FragmentManager?) :
        IndicatorViewPager.IndicatorFragmentPagerAdapter(fragmentManager) {

        private val inflater: LayoutInflater

        init {
            inflater = LayoutInflater.from(activity)
        }

        override fun getCount(): Int {
            return indicator.size
        }

        override fun getViewForTab(
            position: Int,
            convertView: View?,
            container: ViewGroup
        ): View? {
            // Reuses a recycled tab view when one is given, and otherwise inflates a TextView
            // item.
            var convertView: View? = convertView
            if (convertView == null) {
                convertView =
                    inflater.inflate(R.layout.item_global_textview, container, false)
            }
            val textView = convertView as TextView?
            textView?.text = indicator[position].indicatorName
            val width = getTextWidth(textView)
            // Widens each tab beyond its text; measured text of 50px gives 60px plus dp_3.
            textView?.width =
                (width * 1.2f).toInt() + resources.getDimensionPixelOffset(R.dimen.dp_3)
            return convertView
        }

        override fun getFragmentForPage(position: Int): Fragment {
            val mainFragment = GlobalPurchaseHomeChildFragment()
            val bundle = Bundle()
            // Only branchSort exactly 0 sends an empty branchId; null or any other sort sends the
            // id as text, which is null when the id is null.
            if (indicator[position].branchSort == null || indicator[position].branchSort!=0){
                bundle.putString("branchId",indicator[position].branchId?.toString())
            }else{
                bundle.putString("branchId","")
            }
            // Is only written when present, so the child sees no key rather than a default value.
            indicator[position].branchShowIs?.let { bundle.putInt("branchShowIs", it) }
            bundle.putString("type",indicator[position].type)

            mainFragment.arguments = bundle
            return mainFragment
        }

    }

}
