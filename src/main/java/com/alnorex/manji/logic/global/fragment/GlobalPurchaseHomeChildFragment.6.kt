package com.alnorex.manji.logic.global.fragment

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.alnorex.manji.R
import com.alnorex.manji.logic.global.empty.GlobalGoodsEmpty
import com.alnorex.manji.logic.global.empty.HeaderSubTitleEmpty
import com.alnorex.manji.logic.global.presenter.GlobalPurchaseHomeChildPresenter
import com.alnorex.manji.logic.global.presenter.view.GlobalPurchaseHomeChildView
import com.alnorex.manji.logic.main.home.data.entity.HeightEmpty
import com.alnorex.manji.logic.main.home.data.entity.HomePageData
import com.alnorex.manji.logic.main.home.data.entity.WidthEmpty
import com.alnorex.manji.utils.ALiYunUtils
import com.alnorex.manji.views.DynamicLayout
import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.ext.formatMoneySimplyShow
import com.kotlin.base.ui.fragment.BaseLazyFragment
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.utils.ScreenUtils
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class GlobalPurchaseHomeChildFragment : BaseLazyFragment<GlobalPurchaseHomeChildPresenter>(), GlobalPurchaseHomeChildView {

    override fun showSudokuLayoutTemplate(item: HomePageData) {
        val widthForIndex = ArrayList<List<WidthEmpty>>()
        val heightForIndex = ArrayList<List<HeightEmpty>>()
        val root = View.inflate(activity, R.layout.item_global_dynamic, null)
        val mDlDynamic = root.findViewById(R.id.mDlDynamic) as DynamicLayout
        val mHeader = root.findViewById<LinearLayout>(R.id.mHeader)
        val mOtherHeader = root.findViewById<LinearLayout>(R.id.mOtherHeader)
        val mOtherHeader1 = root.findViewById<LinearLayout>(R.id.mOtherHeader1)
        val mTvHeaderTitle = mHeader.findViewById<View>(R.id.mTvHeaderTitle) as TextView
        val mTvHeaderSubtitle = mHeader.findViewById<View>(R.id.mTvHeaderSubtitle) as TextView
        val mTvHeaderMore = mHeader.findViewById<View>(R.id.mTvHeaderMore) as TextView
        val mTvHeader = mOtherHeader1.findViewById<View>(R.id.mTvHeader) as TextView
        val mTvSubtitle = mOtherHeader1.findViewById<View>(R.id.mTvSubtitle) as TextView
        val mIvHeaderBg = mOtherHeader.findViewById<View>(R.id.mIvHeaderBg) as ImageView
        // A header height of zero or less hides all three header variants, whatever
        // templateHeaderType says.
        if (item.templateHeaderHeight > 0) {
            when {
                item.templateHeaderType == "global_index_header" -> {
                    mOtherHeader.visibility = View.GONE
                    mHeader.visibility = View.VISIBLE
                    mOtherHeader1.visibility = View.GONE
                    mTvHeaderTitle.text = item.templateTitle
                    val empty = Gson().fromJson(item.templateAdditionalInformation, HeaderSubTitleEmpty::class.java)
                    mTvHeaderSubtitle.text = empty.templateSubTitle
                    if (EmptyUtils.isNotEmpty(item.templateHeaderRightTitle)) {
                        mTvHeaderMore.text = item.templateHeaderRightTitle
                        mTvHeaderMore.visibility = View.VISIBLE
                    } else {
                        mTvHeaderMore.visibility = View.GONE
                    }
                    // Taps on the "more" text within two seconds of an accepted tap are dropped,
                    // so one quick double tap opens one page, not two.
                    RxView.clicks(mTvHeaderMore)
                            .throttleFirst(2, TimeUnit.SECONDS)
                            .subscribe(HeaderMoreClick(item))
                }
                item.templateHeaderType == "global_image_header" -> {
                    mOtherHeader.visibility = View.VISIBLE
                    mHeader.visibility = View.GONE
                    mOtherHeader1.visibility = View.GONE
                    GlideUtils.display(requests, item.templateHeaderBackgroundImageUrl, mIvHeaderBg)
                }
                item.templateHeaderType == "global_text_header" -> {
                    mOtherHeader.visibility = View.GONE
                    mHeader.visibility = View.GONE
                    mOtherHeader1.visibility = View.GONE
                    val headerTextTitle = TextView(activity)
                    val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            activity?.resources?.getDimensionPixelSize(R.dimen.dp_40) ?: 0)
                    headerTextTitle.layoutParams = layoutParams
                    headerTextTitle.text = item.templateTitle
                }
                item.templateHeaderType == "global_double_text_header" -> {
                    mOtherHeader.visibility = View.GONE
                    mHeader.visibility = View.GONE
                    mOtherHeader1.visibility = View.VISIBLE
                    mTvHeader.text = item.templateTitle
                    val empty = Gson().fromJson(item.templateAdditionalInformation, HeaderSubTitleEmpty::class.java)
                    mTvSubtitle.text = empty.templateSubTitle
                }
            }
        } else {
            mOtherHeader.visibility = View.GONE
            mHeader.visibility = View.GONE
            mOtherHeader1.visibility = View.GONE
        }
        // edgeInsets is read by index as 0 = top, 1 = left, 2 = bottom, 3 = right. setPadding
        // takes left, top, right, bottom, so the indices are reordered below.
        val edgeInsets = item.templateEdgeInsets?.split(",")
        //itemWidth 的列表
        val widthEmptyList = ArrayList<WidthEmpty>()
        //itemHeight 的列表
        val heightEmptyList = ArrayList<HeightEmpty>()
        if (EmptyUtils.isNotEmpty(item.templateContents)) {
            // templateSudokuInfo lists how many items each row holds. For "2,3", row 0 covers
            // contents 0..1 and row 1 covers contents 2..4, so the counts must add up to no more
            // than templateContents.size.
            val templateSudokuInfo = item.templateSudokuInfo?.split(",") //x行 y个 行和个
            val size = templateSudokuInfo?.size ?: 0//size可以知道有 x 行
            var sumTemp = 0
            // Throws if the minimum portion is missing. It is the divisor for the base column
            // width, so it must also be non-zero.
            val minItemPortion = item.templateSudokuMinItemPortion!!
            for (a in 0 until size) {
                // currentLineItem is the exclusive end index of this row in templateContents.
                // sumTemp is the start index, advanced by the row count after the row is done.
                val currentLineItem = templateSudokuInfo!![a].toInt() + sumTemp
                for (b in sumTemp until currentLineItem) {
                    val widthEmpty = WidthEmpty()
                    val heightEmpty = HeightEmpty()
                    //(屏幕宽度-左边距*2-右边距*2-（模板列式item元素间间距*(最小占位数-1)))/最小占位数
                    //1倍数，1分
                    val itemWidth =
                            (ScreenUtils.getScreenWidth(context!!) - edgeInsets!![1].toInt() * 2 - edgeInsets[3].toInt() * 2 - (minItemPortion - 1) * (item.templateColumnSpacing!! * 2)) / minItemPortion.toDouble()
                    // An item spanning N base columns also takes the N - 1 gaps between them. With
                    // the numbers above and ratio 2: 505 * 2 + 1 * 10 = 1020.
                    val templateWidthRatio = itemWidth * item.templateContents!![b].contentSudokuWidthRatio!! + (item.templateContents!![b].contentSudokuWidthRatio!! - 1) * (item.templateColumnSpacing!! * 2)
                    widthEmpty.width = templateWidthRatio
                    widthEmptyList.add(widthEmpty)
                    if (EmptyUtils.isNotEmpty(item.templateContents!![b].contentSudokuRatio)) {
                        // contentSudokuRatio is "w:h", and height = h / w * width. For "4:3" and
                        // width 1020 that is 0.75 * 1020 = 765. Entries without a ratio add no
                        // height, so later heights move down one index relative to
                        // templateContents.
                        heightEmpty.height = (item.templateContents!![b].contentSudokuRatio!!.split(":")[1].toDouble() / item.templateContents!![b].contentSudokuRatio!!.split(":")[0].toInt().toDouble()) * templateWidthRatio
                        heightEmptyList.add(heightEmpty)
                    }
                }
                sumTemp += templateSudokuInfo[a].toInt()
            }
        }
        // Both lists are wrapped as the single element 0. The loop below and the buy handlers read
        // them through index [0].
        widthForIndex.add(widthEmptyList)
        heightForIndex.add(heightEmptyList)
        //边距
        if (item.templateFooterHeight.toString() != "0") {
            item.templateFooterHeight?.let {
                // Each child carries a right margin of columnSpacing * 2 and a bottom margin of
                // interitemSpacing * 2. Taking those amounts off the container padding keeps the
                // outer edge equal to the configured inset.
                if (edgeInsets?.get(3)?.toInt() != 0) {
                    // Example: right inset 15, column spacing 5 gives right padding 30 - 10 = 20,
                    // and the last child's margin of 10 fills the rest.
                    mDlDynamic.setPadding(edgeInsets!![1].toInt() * 2, edgeInsets[0].toInt() * 2, edgeInsets[3].toInt() * 2 - (item.templateColumnSpacing!! * 2), it * 2 - (item.templateInteritemSpacing!! * 2))
                } else {
                    // With a zero right inset the right padding keeps the full inset and is not
                    // reduced by the column spacing.
                    mDlDynamic.setPadding(edgeInsets!![1].toInt() * 2, edgeInsets[0].toInt() * 2, edgeInsets[3].toInt() * 2, it * 2 - (item.templateInteritemSpacing!! * 2))
                }
            }
        } else { //footer 高度为0
            // With no footer the bottom padding comes from inset index 2 instead of the footer
            // height.
            mDlDynamic.setPadding(edgeInsets!![1].toInt() * 2, edgeInsets[0].toInt() * 2, edgeInsets[3].toInt() * 2 - (item.templateColumnSpacing!! * 2), edgeInsets[2].toInt() * 2 - (item.templateInteritemSpacing!! * 2))
        }
        // Shared with the buy click handlers, which read the values at click time
        val templateWidth = Ref.IntRef()
        // After the loop these hold the values of the last content entry handled. When an index
        // has no matching width or height, the value from the previous entry stays.
        val templateHeight = Ref.IntRef()
        item.templateContents?.forEachIndexed { index, bean ->
            widthForIndex[0].forEachIndexed { index1, widthEmpty ->
                if (index == index1) {
                    // The width is floored to whole pixels: 1020.7 becomes 1020. The same value
                    // sizes the view and the requested image.
                    templateWidth.element = Math.floor(widthEmpty.width).toInt()
                }
            }
            heightForIndex[0].forEachIndexed { index1, heightEmpty ->
                if (index == index1) {
                    templateHeight.element = Math.floor(heightEmpty.height).toInt()
                }
            }
            // Content types not listed here add no view. Their width and height still update the
            // shared refs.
            when (bean.contentType) {
                "global_content_left_goods" -> {
                    val item_recommend = View.inflate(activity, R.layout.item_global_content_left_goods, null)
                    val mLlContainer = item_recommend?.findViewById<LinearLayout>(R.id.mLlContainer)
                    // The item is sized to the computed cell. The right and bottom margins below
                    // are only set when both spacings are non-null.
                    val params = LinearLayout.LayoutParams(templateWidth.element, templateHeight.element)
                    item.templateColumnSpacing?.let { columnSpacing ->
                        item.templateInteritemSpacing?.let { interitemSpacing ->
                            params.setMargins(0, 0, columnSpacing * 2, interitemSpacing * 2)
                        }
                    }
                    mLlContainer?.layoutParams = params
                    val empty = Gson().fromJson(bean.contentAdditionalInformation, GlobalGoodsEmpty::class.java)
                    // The image is requested at the cell's pixel size in "lfit" mode, so the
                    // download matches the displayed size.
                    GlideUtils.display(requests, ALiYunUtils.getGeometricZoom(empty.img, "lfit", templateWidth.element, templateHeight.element), item_recommend.findViewById<View>(R.id.mIvIcon) as ImageView)
                    item_recommend.findViewById<TextView>(R.id.mTvTitle).text = empty.title
                    if (EmptyUtils.isNotEmpty(empty)) {
                        item_recommend.findViewById<TextView>(R.id.mTvDesc).text = empty.articleSubTitle.toString()
                        item_recommend.findViewById<TextView>(R.id.mTvPrices).text = empty.sellPrice?.formatMoneySimplyShow()
                        item_recommend.findViewById<TextView>(R.id.mTvCountry).text = empty.articleBrandCountry.toString()
                    }
                    // This reads the flag URL directly, so the parsed goods data must include it.
                    if (empty.articleBrandNationalFlag.isNotEmpty()) {
                        GlideUtils.display(requests, empty.articleBrandNationalFlag, item_recommend.findViewById<View>(R.id.mIvNationalFlag) as ImageView)
                    }
                    // The whole card opens the item, while "look similar" and buy have their own
                    // listeners, each throttled to one tap per two seconds.
                    RxView.clicks(item_recommend)
                            .throttleFirst(2, TimeUnit.SECONDS)
                            .subscribe(LeftGoodsClick(bean))
                    //点击查找相似
                    RxView.clicks(item_recommend.findViewById(R.id.mTvLookSimilar))
                            .throttleFirst(2, TimeUnit.SECONDS)
                            .subscribe(LookSimilarClick(empty))
                    // The buy handler gets the layout state (lists, refs, item, container, insets)
                    // so it can work from them when the tap happens.
                    RxView.clicks(item_recommend.findViewById(R.id.mIvBuy))
                            .throttleFirst(2, TimeUnit.SECONDS)
                            .subscribe(LeftGoodsBuyClick(empty, this, widthForIndex, templateWidth, heightForIndex, templateHeight, item, mDlDynamic, edgeInsets))
                    mDlDynamic.addView(item_recommend)
                }
                "global_full_screen_content" -> {
                    val item_recommend = View.inflate(activity, R.layout.item_global_full_screen_content, null)
                    val mLlContainer = item_recommend?.findViewById<LinearLayout>(R.id.mLlContainer)
                    val params = LinearLayout.LayoutParams(templateWidth.element, templateHeight.element)
                    item.templateColumnSpacing?.let { columnSpacing ->
                        item.templateInteritemSpacing?.let { interitemSpacing ->
                            params.setMargins(0, 0, columnSpacing * 2, interitemSpacing * 2)
                        }
                    }
                    mLlContainer?.layoutParams = params
                    val empty = Gson().fromJson(bean.contentAdditionalInformation, GlobalGoodsEmpty::class.java)
                    // Uses the first content image URL. A null list gives the text "null" instead
                    // of throwing.
                    GlideUtils.display(requests, ALiYunUtils.getGeometricZoom(bean.contentImageUrl?.get(0).toString(), "lfit", templateWidth.element, templateHeight.element), item_recommend.findViewById<View>(R.id.mIvIcon) as ImageView)
                    if (EmptyUtils.isNotEmpty(empty)) {
                        item_recommend.findViewById<TextView>(R.id.mTvTitle).text = empty.title
                        item_recommend.findViewById<TextView>(R.id.mTvNewPrices).text = empty.sellPrice?.formatMoneySimplyShow()
                        val mTvOldPrices = item_recommend.findViewById<TextView>(R.id.mTvOldPrices)
                        mTvOldPrices.text = empty.marketPrice?.formatMoneySimplyShow()
                        // Setting the flags directly replaces any existing paint flags, leaving
                        // only anti-alias plus strike-through on the old price.
                        mTvOldPrices.paintFlags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                    RxView.clicks(item_recommend)
                            .throttleFirst(2, TimeUnit.SECONDS)
                            .subscribe(FullScreenClick(bean))
                    //全屏 点击添加购物车的回调
                    RxView.clicks(item_recommend.findViewById<View>(R.id.mTvAddCard))
                            .throttleFirst(2, TimeUnit.SECONDS)
                            .subscribe(FullScreenAddCardClick(empty, this, widthForIndex, templateWidth, heightForIndex, templateHeight, item, mDlDynamic, edgeInsets))
                    mDlDynamic.addView(item_recommend)
                }
                "global_goods_content" -> {
                    val item_recommend = View.inflate(activity, R.layout.item_global_goods_content, null)
                    val mRlContainer = item_recommend?.findViewById<RelativeLayout>(R.id.mRlContainer)
                    // This layout's container is a RelativeLayout, so it needs RelativeLayout
                    // params. LinearLayout params would not match its parent.
                    val params = RelativeLayout.LayoutParams(templateWidth.element, templateHeight.element)
                    item.templateColumnSpacing?.let { columnSpacing ->
                        item.templateInteritemSpacing?.let { interitemSpacing ->
                            params.setMargins(0, 0, columnSpacing * 2, interitemSpacing * 2)
                        }
                    }
                    mRlContainer?.layoutParams = params
                    val empty = Gson().fromJson(bean.contentAdditionalInformation, GlobalGoodsEmpty::class.java)
                    if (EmptyUtils.isNotEmpty(empty)) {
                        item_recommend.findViewById<TextView>(R.id.mTvPrices).text = empty.sellPrice?.formatMoneySimplyShow()
                    }
                    // Unlike the other types, the image here comes from contentImageUrl and the
                    // title from the content entry, not from the parsed goods data.
                    GlideUtils.display(requests, ALiYunUtils.getGeometricZoom(bean.contentImageUrl?.get(0), "lfit", templateWidth.element, templateHeight.element), item_recommend.findViewById<View>(R.id.mIvIcon) as ImageView)
                    item_recommend.findViewById<TextView>(R.id.mTvTitle).text = bean.contentTitle
                    RxView.clicks(item_recommend)
                            .throttleFirst(2, TimeUnit.SECONDS)
                            .subscribe(GoodsContentClick(bean))
                    mDlDynamic.addView(item_recommend)
                }
                "global_content_right_goods" -> {
                    val item_recommend = View.inflate(activity, R.layout.item_global_content_right_goods, null)
                    val mLlContainer = item_recommend?.findViewById<LinearLayout>(R.id.mLlContainer)
                    val params = LinearLayout.LayoutParams(templateWidth.element, templateHeight.element)
                    item.templateColumnSpacing?.let { columnSpacing ->
                        item.templateInteritemSpacing?.let { interitemSpacing ->
                            params.setMargins(0, 0, columnSpacing * 2, interitemSpacing * 2)
                        }
                    }
                    mLlContainer?.layoutParams = params
                    val empty = Gson().fromJson(bean.contentAdditionalInformation, GlobalGoodsEmpty::class.java)
                    GlideUtils.display(requests, ALiYunUtils.getGeometricZoom(empty.img, "lfit", templateWidth.element, templateHeight.element), item_recommend.findViewById<View>(R.id.mIvIcon) as ImageView)
                    item_recommend.findViewById<TextView>(R.id.mTvTitle).text = empty.title
                    if (EmptyUtils.isNotEmpty(empty)) {
                        item_recommend.findViewById<TextView>(R.id.mTvDesc).text = empty.articleSubTitle.toString()
                        item_recommend.findViewById<TextView>(R.id.mTvPrices).text = empty.sellPrice?.formatMoneySimplyShow()
                        item_recommend.findViewById<TextView>(R.id.mTvCountry).text = empty.articleBrandCountry.toString()
                    }
                    if (empty.articleBrandNationalFlag.isNotEmpty()) {
                        GlideUtils.display(requests, empty.articleBrandNationalFlag, item_recommend.findViewById<View>(R.id.mIvNationalFlag) as ImageView)
                    }
                    RxView.clicks(item_recommend)
                            .throttleFirst(2, TimeUnit.SECONDS)
                            .subscribe(RightGoodsClick(bean))
                    //点击查找相似
                    RxView.clicks(item_recommend.findViewById(R.id.mTvLookSimilar))
                            .throttleFirst(2, TimeUnit.SECONDS)
                            .subscribe(RightLookSimilarClick(empty))
                    //点击加入购物车
                    RxView.clicks(item_recommend.findViewById(R.id.mIvBuy))
                            .throttleFirst(2, TimeUnit.SECONDS)
                            .subscribe(RightGoodsBuyClick(empty, this, widthForIndex, templateWidth, heightForIndex, templateHeight, item, mDlDynamic, edgeInsets))
                    mDlDynamic.addView(item_recommend)
                }
                "global_image_content" -> {
                    val item_image = View.inflate(activity, R.layout.layout_template_image, null)
                    val params = LinearLayout.LayoutParams(templateWidth.element, templateHeight.element)
                    if (item.templateFooterHeight.toString() != "0") {
                        // For the last image when the right inset is zero, only a bottom margin is
                        // set and no right spacing, so nothing is left over at the right edge.
                        if (edgeInsets?.get(3)?.toInt() == 0 && index == item.templateContents!!.size - 1) {
                            item.templateInteritemSpacing?.let {
                                params.setMargins(0, 0, 0, it * 2)
                            }
                        } else {
                            // The other images use padding inside their own view, not margins, to
                            // space themselves from their neighbours.
                            item.templateColumnSpacing?.let { columnSpacing ->
                                item.templateInteritemSpacing?.let { interitemSpacing ->
                                    item_image.setPadding(0, 0, columnSpacing * 2, interitemSpacing * 2)
                                }
                            }
                        }
                    } else { //footer 高度为0
                        item.templateColumnSpacing?.let { columnSpacing ->
                            item.templateInteritemSpacing?.let { interitemSpacing ->
                                item_image.setPadding(0, 0, columnSpacing * 2, interitemSpacing * 2)
                            }
                        }
                    }
                    val imageView = item_image.findViewById<View>(R.id.mImageView) as ImageView
                    // Size params go on the inner ImageView, so the padding set above grows the
                    // outer view beyond the cell size.
                    imageView.layoutParams = params
                    GlideUtils.display(requests, ALiYunUtils.getGeometricZoom(bean.contentImageUrl?.get(0).toString(), "lfit", templateWidth.element, templateHeight.element), imageView)
                    RxView.clicks(item_image)
                            .throttleFirst(2, TimeUnit.SECONDS)
                            .subscribe(ImageContentClick(bean))
                    mDlDynamic.addView(item_image)
                }
                "global_double_title_image_content" -> {
                    val item_double_title_image = View.inflate(activity, R.layout.home_template_content_one_image, null)
                    val mLlContainer = item_double_title_image?.findViewById<LinearLayout>(R.id.mLlContainer)
                    val params = LinearLayout.LayoutParams(templateWidth.element, templateHeight.element)
                    item.templateColumnSpacing?.let { columnSpacing ->
                        item.templateInteritemSpacing?.let { interitemSpacing ->
                            params.setMargins(0, 0, columnSpacing * 2, interitemSpacing * 2)
                        }
                    }
                    mLlContainer?.layoutParams = params
                    item_double_title_image.findViewById<TextView>(R.id.mTvTitle).text = bean.contentTitle
                    item_double_title_image.findViewById<TextView>(R.id.mTvSubtitle).text = bean.contentSubTitle
                    GlideUtils.display(requests, ALiYunUtils.getGeometricZoom(bean.contentImageUrl?.get(0).toString(), "lfit", templateWidth.element, templateHeight.element), item_double_title_image.findViewById<View>(R.id.mIvLeft) as ImageView)
                    RxView.clicks(item_double_title_image)
                            .throttleFirst(2, TimeUnit.SECONDS)
                            .subscribe(DoubleTitleImageClick(bean))
                    mDlDynamic.addView(item_double_title_image)
                }
            }
        }
        // Each call appends a new section under mContentContainerView. The fragment view must
        // already exist, or this throws.
        view!!.findViewById<LinearLayout>(R.id.mContentContainerView).addView(root)
    }
}
