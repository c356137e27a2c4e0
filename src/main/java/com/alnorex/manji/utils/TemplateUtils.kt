/*
 * Builds Android view blocks for home, luxury, category and rural-specialty pages from server
 * `Advertising` records, and a separate flash-sale block from `FlashActivityShowInfo`. The list
 * entry point loops over the records and passes each to the single-record `createView`, which
 * picks a private builder by `template_type`. Each builder inflates a layout, fills the title
 * texts and usually calls `headerFooter` for the spacer visibility. It then renders the child
 * `Advertising.Info` entries in one of three ways: appended to a `LinearLayout`, handed to a grid
 * adapter, or fed to a `Banner` carousel, with images loaded through `GlideUtils` and the shared
 * `GlideRequests`. Some builders write header and footer flags back into the passed record, so
 * later calls with the same record see the changed values. `createGlobalSpecialSaleView` compares
 * start, end and system times as strings and, while a sale is running, starts a countdown through
 * `setSplashTime`.
 */
package com.alnorex.manji.utils

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alnorex.manji.R
import com.alnorex.manji.entity.product.FlashActivityShowInfo
import com.alnorex.manji.views.MyGridView
import com.alnorex.manji.views.widget.GoodsDetailTimerView
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.data.protocol.response.advertising.Advertising
import com.kotlin.base.ext.formatMoneySimply
import com.kotlin.base.utils.DateUtils
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.utils.ScreenUtils
import com.kotlin.base.utils.dp2px
import com.kotlin.base.widgets.GridSpacingItemDecoration
import com.youth.banner.Banner
import com.youth.banner.Transformer

/** 首页和其他主页广告模版创建者 */
object TemplateUtils {

    /** 根据广告列表依次创建各个模块视图 */
fun createView(context: Context, requests: GlideRequests, templateAdvCode: TemplateAdvCode,list: ArrayList<Advertising>?): ArrayList<View> {
        val mViews = arrayListOf<View>()
        // A null input list gives an empty result. A record the dispatcher returns null for is
        // skipped, so the result can be shorter than the input and positions are not kept.
        list?.forEachIndexed { _, advertising ->
            val view = createView(context,requests,templateAdvCode, advertising)
            if (view != null) {
                mViews.add(view)
            }
        }
        return mViews
    }

/** 首页,分类 模块 根据 模块类型标志位 创建每一个模块 模块 */
fun createView(context: Context, requests: GlideRequests,templateAdvCode: TemplateAdvCode, it: Advertising): View? {
        // Matches against the `.value` of the template enum constants, and any type not listed
        // here yields null. The floor type is the one case that also depends on `templateAdvCode`:
        // for example, a floor record under `APP_GLOBAL_INDEX` gets the global floor layout, under
        // `APP_EXTRAVAGANT_INDEX` it gets the luxury floor layout, and under any other code it
        // gets no view at all.
        when (it.template_type) {
            GlobalTemplate.APP_GLOBAL_3D_BANNER.value -> {
                return create3DBannerView(context, requests,it)
            }
            GlobalTemplate.APP_GLOBAL_BANNER.value -> {
                return createBannerView(context,requests, it)
            }
            GlobalTemplate.APP_GLOBAL_FLOOR.value -> {
                when (templateAdvCode) {
                    TemplateAdvCode.APP_GLOBAL_INDEX -> return createGlobalFloorView(context, requests,it)
                    TemplateAdvCode.APP_EXTRAVAGANT_INDEX -> return createLuxuryFloorView(context, requests,it)
                    else -> return null
                }
            }
            GlobalTemplate.APP_GLOBAL_SHOP.value -> {
                return createGlobalShopView(context, requests,it)
            }
            LuxuryTemplate.APP_EXTRAVAGANT_FASHION.value -> {
                return createLuxuryFashionView(context, requests,it)
            }
            LuxuryTemplate.APP_EXTRAVAGANT_RECOMMEND.value -> {
                return createLuxuryRecommendView(context, requests,it)
            }
            LuxuryTemplate.APP_EXTRAVAGANT_HOT.value -> {
                return createLuxuryHotBrandView(context, requests,it)
            }
            ClassifyTemplate.APP_CLASSIFICATION_ADVERTISING.value -> {
                return createClassTopImage(context, requests,it)
            }
            ClassifyTemplate.APP_CLASSIFICATION_BRAND.value -> {
                return createClassBrandView(context, requests,it)
            }
            RuralSpecialProductTemplate.APP_FARM_SPECIALTY_GOODS.value -> {
                return createFruitsSpecialtyView(context,requests, it)
            }
            RuralSpecialProductTemplate.APP_FARM_SPECIALTY_SHOP.value -> {
                return createSpecialtyShopView(context, requests,it)
            }
            else -> return null
        }
    }

/** 农特产商品模板 创建过程 */
private fun createFruitsSpecialtyView(context: Context,requests: GlideRequests,  it: Advertising): View {
        // With a null parent the root layout attributes of the XML are not applied, so size comes
        // from wrap defaults unless a caller sets `layoutParams`.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_rural_special_product, null, false)
        view.findViewById<TextView>(R.id.mTvDesc).text = it.template_english_name
        view.findViewById<TextView>(R.id.mTvTitle).text = it.template_name
        // Each entry becomes one goods card appended in list order. A null list leaves the
        // container empty but still returns the titled view.
        it.list?.forEach {
            view.findViewById<LinearLayout>(R.id.mGoodsContainerView).addView(createRuralSpecialGoodsView(context, requests,it))
        }
        return view
    }

/** 农特产店铺模板 创建过程 */
    private fun createSpecialtyShopView(context: Context, requests: GlideRequests, it: Advertising): View {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_rural_special_shop, null, false)
        view.findViewById<TextView>(R.id.mTvTitle).text = it.template_name
        view.findViewById<TextView>(R.id.mTvDesc).text = it.template_english_name
        with(view.findViewById<RecyclerView>(R.id.rcvSpecialShop)) {
            // Three-column grid. The adapter is given both the whole record and its list, and the
            // list may be null.
            layoutManager = GridLayoutManager(context, 3)
            val mAdapter = SpecialtyShopAdapter(requests, it, R.layout.layout_rural_special_shop_image, it.list)
            adapter = mAdapter
        }
        return view
    }

/** 奢华楼层模板 创建过程 */
    private fun createLuxuryFloorView(context: Context, requests: GlideRequests, it: Advertising): View {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_luxury_template_4, null, false)
        view.findViewById<TextView>(R.id.mTemplateTitleView).text = it.template_name
        headerFooter(it, view)
        // The inner `it` shadows the record. Entry 0 fills the big image and gets its own click
        // listener, and every later entry is appended to the horizontal container; for example,
        // four entries give one big image plus three child views.
        it.list?.forEachIndexed { index, it ->
            if (index == 0) {
                GlideUtils.display(requests, it.img_url, view.findViewById<ImageView>(R.id.mBigImageView))
                view.findViewById<ImageView>(R.id.mBigImageView).setOnClickListener(LuxuryFloorClickListener(it))
            } else {
                view.findViewById<LinearLayout>(R.id.mGoodsContainerView).addView(createImageOrGoodView(context,requests, it))
            }
        }
        return view
    }

/** 分类顶部图片模板 创建过程 */
private fun createClassTopImage(context: Context, requests: GlideRequests, it: Advertising): View {
    val layoutInflater = LayoutInflater.from(context)
    val view = layoutInflater.inflate(R.layout.layout_template_classify_top_image, null, false)
    // Stores the header flag on the record itself, so a later `headerFooter` call with this same
    // record will show the top spacer.
    it.template_show_header = 1
    // Only the first entry is used; an empty or null list passes null on to the image loader and
    // click listener.
    val info=it.list?.firstOrNull()
    GlideUtils.display(requests, info?.img_url, view.findViewById<ImageView>(R.id.mImageView))
    view.findViewById<ImageView>(R.id.mImageView).setOnClickListener(ClassTopImageClickListener(info))
    return view
}

/** 分类推荐品牌模板 创建过程 */
private fun createClassBrandView(context: Context, requests: GlideRequests, it: Advertising): View {
    val view = LayoutInflater.from(context).inflate(R.layout.layout_template_classify_recommended_brands, null, false)
    view.findViewById<TextView>(R.id.mTemplateTitleView).text = it.template_name
    headerFooter(it, view)
    view.findViewById<RecyclerView>(R.id.mRecyclerView).apply {
        layoutManager = GridLayoutManager(context, 3)
        // Three columns with 8dp spacing; the final flag is false here, while the hot-brand grid
        // passes true.
        addItemDecoration(GridSpacingItemDecoration(3, dp2px(context, 8), false))
        adapter = ClassBrandAdapter(requests, it, R.layout.item_luxury_brand,it.list)
    }
    return view
}

/** 奢华热门品牌模板 创建过程 */
private fun createLuxuryHotBrandView(context: Context, requests: GlideRequests, it: Advertising): View {
    val view = LayoutInflater.from(context).inflate(R.layout.layout_luxury_template_2, null, false)
    view.findViewById<TextView>(R.id.mTemplateTitleView).text = it.template_name
    headerFooter(it, view)
    view.findViewById<RecyclerView>(R.id.mRecyclerView).apply {
        // Four columns with 5dp spacing and the final flag set to true, using the same item layout
        // as the category brand grid.
        layoutManager = GridLayoutManager(context, 4)
        addItemDecoration(GridSpacingItemDecoration(4, dp2px(context, 5), true))
        adapter = LuxuryHotBrandAdapter(requests,it, R.layout.item_luxury_brand, it.list)
    }
    return view
}

/** 奢华推荐模板 创建过程 */
private fun createLuxuryRecommendView(context: Context, requests: GlideRequests, it: Advertising): View {
    val view = LayoutInflater.from(context).inflate(R.layout.layout_luxury_template_3, null, false)
    view.findViewById<TextView>(R.id.mTemplateTitleView).text = it.template_name
    headerFooter(it, view)
    // The adapter gets the whole record and the request manager; the column count comes from the
    // layout, not from code here.
    view.findViewById<MyGridView>(R.id.mRecyclerView).adapter = LuxuryRecommendAdapter(context,it, requests)
    return view
}

/** 奢华时尚模板 创建过程 */
private fun createLuxuryFashionView(context: Context, requests: GlideRequests, it: Advertising): View {
    val view = LayoutInflater.from(context).inflate(R.layout.layout_luxury_template_1, null, false)
    view.findViewById<TextView>(R.id.mTemplateTitleView).text = it.template_name
    headerFooter(it, view)
    // The container is looked up once so every entry is appended to the same `LinearLayout` in
    // list order.
    val container = view.findViewById<LinearLayout>(R.id.mGoodsContainerView)
    it.list?.forEach {
        container.addView(createImageOrGoodView(context,requests, it))
    }
    return view
}

/** 全球楼层模板 创建过程 */
private fun createGlobalFloorView(context: Context, requests: GlideRequests, it: Advertising): View {
    val view = LayoutInflater.from(context).inflate(R.layout.layout_template_floor, null, false)
    view.findViewById<TextView>(R.id.mTemplateTitleView).text = it.template_name
    view.findViewById<TextView>(R.id.mTemplateEnglishTitleView).text = it.template_english_name
    headerFooter(it, view)
    // On a null or empty list the big image keeps no image and no click listener.
    if (it.list.isNullOrEmpty()) return view
    it.list?.forEachIndexed { index, it ->
        if (index == 0) {
            GlideUtils.display(requests,it.img_url, view.findViewById(R.id.mBigImageView))
            view.findViewById<ImageView>(R.id.mBigImageView).setOnClickListener(GlobalFloorClickListener(it))
        } else {
            view.findViewById<LinearLayout>(R.id.mGoodsContainerView).addView(createImageOrGoodView(context,requests, it))
        }
    }
    return view
}

/** 全球好店模板 创建过程 */
private fun createGlobalShopView(context: Context, requests: GlideRequests, it: Advertising): View {
    val view = LayoutInflater.from(context).inflate(R.layout.layout_template_global_store, null, false)
    view.findViewById<TextView>(R.id.mTemplateTitleView).text = it.template_name
    view.findViewById<TextView>(R.id.mTemplateEnglishTitleView).text = it.template_english_name
    headerFooter(it, view)
    if (it.list.isNullOrEmpty()) return view
    // Positions map to fixed slots: 0 is the big left image, 1 and 2 the two right images, and 3
    // to 5 the small images. The `when` has no `else`, so a seventh entry or later is ignored, and
    // fewer than six entries leave the remaining slots untouched.
    it.list!!.forEachIndexed { index, info ->
        when (index) {
            0 -> {
                GlideUtils.display(requests,  info.img_url.toString(), view.findViewById<ImageView>(R.id.mBigImageLeftView))
                view.findViewById<ImageView>(R.id.mBigImageLeftView).setOnClickListener(GlobalShopClickListener1(info))
            }
            1 -> {
                GlideUtils.display(requests,  info.img_url.toString(), view.findViewById<ImageView>(R.id.mBigImageRight1View))
                view.findViewById<ImageView>(R.id.mBigImageRight1View).setOnClickListener(GlobalShopClickListener2(info))
            }
            2 -> {
                GlideUtils.display(requests,  info.img_url.toString(), view.findViewById<ImageView>(R.id.mBigImageRight2View))
                view.findViewById<ImageView>(R.id.mBigImageRight2View).setOnClickListener(GlobalShopClickListener3(info))
            }
            3 -> {
                GlideUtils.display(requests,  info.img_url.toString(), view.findViewById<ImageView>(R.id.mSmallImage1View))
                view.findViewById<ImageView>(R.id.mSmallImage1View).setOnClickListener(GlobalShopClickListener4(info))
            }
            4 -> {
                GlideUtils.display(requests,  info.img_url.toString(), view.findViewById<ImageView>(R.id.mSmallImage2View))
                view.findViewById<ImageView>(R.id.mSmallImage2View).setOnClickListener(GlobalShopClickListener5(info))
            }
            5 -> {
                GlideUtils.display(requests,  info.img_url.toString(), view.findViewById<ImageView>(R.id.mSmallImage3View))
                view.findViewById<ImageView>(R.id.mSmallImage3View).setOnClickListener(GlobalShopClickListener6(info))
            }
        }
    }
    return view
}

/** 具体设置标题模板的顶部和底部 */
fun headerFooter(it: Advertising, view: View) {
    // Missing flags default to a hidden header (0) and a shown footer (1), and these defaults are
    // written back into the record. Only the value 1 shows a spacer; for example, a header of null
    // becomes 0, which hides `mTopSpaceView`.
    if (it.template_show_header == null) it.template_show_header = 0
    if (it.template_show_footer == null) it.template_show_footer = 1
    when (it.template_show_header) {
        1 -> view.findViewById<View>(R.id.mTopSpaceView).visibility = View.VISIBLE
        else -> view.findViewById<View>(R.id.mTopSpaceView).visibility = View.GONE
    }
    when (it.template_show_footer) {
        1 -> view.findViewById<View>(R.id.mBottomSpaceView).visibility = View.VISIBLE
        else -> view.findViewById<View>(R.id.mBottomSpaceView).visibility = View.GONE
    }
}

/** 创建轮播图 模板 */
private fun create3DBannerView(context: Context, requests: GlideRequests, it: Advertising): View {
    val view = LayoutInflater.from(context).inflate(R.layout.layout_template_global_direct_mining, null, false)
    view.findViewById<TextView>(R.id.mTemplateTitleView).text = it.template_name
    view.findViewById<TextView>(R.id.mTemplateEnglishTitleView).text = it.template_english_name
    // The banner is configured and started only for a non-empty list; otherwise the inflated
    // banner stays idle with no images.
    it.list?.let {
        if (it.isNotEmpty()) {
            // Slides advance every 4000 ms. The click listener receives the same list the banner
            // shows, so a clicked position indexes straight into it.
            view.findViewById<Banner>(R.id.mBannerView).setImages(it)
                    .setImageLoader(Banner3DImageLoader(requests))
                    .setBannerAnimation(Transformer.ZoomOutSlide)
                    .setDelayTime(4000)
                    .setBannerStyle(2)
                    .setIndicatorGravity(7)
                    .setOnBannerListener(Banner3DClickListener(it))
                    .start()
        }
    }
    return view
}

/** 创建普通轮播图 模板 */
private fun createBannerView(context: Context, requests: GlideRequests, item: Advertising): View {
    // Unlike the 3D banner, this one passes `item.list` without a null or empty check and always
    // calls `start()`. Its listener receives the whole record rather than the list.
    val view = View.inflate(context, R.layout.item_app_global_banner, null)
    val banner = view.findViewById<Banner>(R.id.mTopBanner)
    banner
            .setImages(item.list)
            .setImageLoader(BannerImageLoader(requests))
            .setBannerAnimation(Transformer.Default)
            .setDelayTime(4000)
            .setBannerStyle(1)
            .setIndicatorGravity(6)
            .setOnBannerListener(BannerClickListener(item))
            .start()
    return view
}

/** 创建 goods 或者普通ImageView 模块 */
private fun createImageOrGoodView(context: Context, requests: GlideRequests, it: Advertising.Info): View {
         // A `target_type` of 0 builds an image tile, 1 builds a goods card, and anything else
         // returns a bare `ImageView`, so the container still gets a child for that position.
         when (it.target_type) {
            0 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_template_image, null, false)
                // The tile is one third of the screen width, and its height is that width × 34 /
                // 25 using integer division. For example, a width of 1080 px gives 360 px wide and
                // 360 × 34 / 25 = 489 px high.
                val space = ScreenUtils.getScreenWidth(context) / 3
                view.layoutParams = LinearLayout.LayoutParams(space, space * 34 / 25)
                GlideUtils.display(requests, it.img_url, view.findViewById<ImageView>(R.id.mImageView))
                // 设置点击事件
                view.findViewById<ImageView>(R.id.mImageView).setOnClickListener(ImageOrGoodClickListener1(it))
                return view
            }
            1 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_template_good, null, false)
                // The goods card starts at 105dp wide, and its weight of 1 lets it share any spare
                // row width with sibling cards.
                view.layoutParams = LinearLayout.LayoutParams(dp2px(context, 105), ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    weight = 1f
                }
                view.findViewById<TextView>(R.id.mNameView).text = it.title
                view.findViewById<TextView>(R.id.mPriceView).text = "¥${it.price?.formatMoneySimply()}"
                GlideUtils.display(requests, it.img_url, view.findViewById(R.id.mImageView))
                // 设置点击事件
                view.setOnClickListener(ImageOrGoodClickListener2(it))
                return view
            }
            else -> return ImageView(context)
        }

    }

/** 创建农特产商品视图带点击事件 */
private fun createRuralSpecialGoodsView(context: Context, requests: GlideRequests, it: Advertising.Info): View {
    val layoutInflater = LayoutInflater.from(context)
    val view = layoutInflater.inflate(R.layout.layout_rural_special_product_image, null, false)
    GlideUtils.display(requests, it.img_url, view.findViewById(R.id.ivGoodsIcon))
    view.findViewById<TextView>(R.id.tvTitle).text = it.title
    view.findViewById<TextView>(R.id.tvPresentPrice).text = "¥${it.price?.formatMoneySimply()}"
    view.setOnClickListener(RuralSpecialGoodsClickListener(it))
    return view
}

/** 首页模版 全球特卖 */
fun createGlobalSpecialSaleView(context: Context, requests: GlideRequests, data: FlashActivityShowInfo?): ArrayList<View> {
    // Always returns a list holding exactly one view, even when `data` is null, in which case no
    // goods are added and no time text is set.
    val viewList = arrayListOf<View>()
    val view = LayoutInflater.from(context).inflate(R.layout.layout_template_global_special_sale, null, false)
    view.findViewById<TextView>(R.id.mTemplateTitleView).text = "全球特卖"
    view.findViewById<TextView>(R.id.mTemplateEnglishTitleView).text = "GLOBAL SALE"
    // Shows at most four goods. For example, six goods give entries 0 to 3 through a `subList`
    // view of the original list; four or fewer are used as they are.
    val list = if (data?.goodsList != null && data.goodsList!!.size > 4) {
        data.goodsList!!.subList(0, 4)
    } else {
        data?.goodsList
    }
    list?.forEach {
        val goodsView = LayoutInflater.from(context).inflate(R.layout.layout_global_special_sale_goods, null, false)
        // Each goods view fills the width and has weight 1, so the shown goods split the container
        // evenly.
        goodsView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            weight = 1f
        }
        GlideUtils.display(requests, it.imgUrl, goodsView.findViewById<ImageView>(R.id.mImageView))
        goodsView.findViewById<TextView>(R.id.mSaleMoneyView).text = "¥${it.activePrice?.formatMoneySimply()}"
        // A missing sell price or one of exactly 0.0 hides the struck-through original price.
        if (it.sellPrice == null || it.sellPrice == 0.0) {
            goodsView.findViewById<TextView>(R.id.mOriginMoneyView).visibility = View.GONE
        } else {
            goodsView.findViewById<TextView>(R.id.mOriginMoneyView).visibility = View.VISIBLE
            goodsView.findViewById<TextView>(R.id.mOriginMoneyView).text = "¥${it.sellPrice?.formatMoneySimply()}"
            goodsView.findViewById<TextView>(R.id.mOriginMoneyView).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        }
        view.findViewById<LinearLayout>(R.id.mGoodsContainerView).addView(goodsView)
    }
    // 设置时间
    val timeView = view.findViewById<GoodsDetailTimerView>(R.id.mCountDownView)
    val timeTipTextView = view.findViewById<TextView>(R.id.mTimeTipVIew)
    // All three times are passed to `DateUtils` as strings built with `toString()` on nullable
    // values.
    val endTime = data?.endTime.toString()
    val startTime = data?.startTime.toString()
    val sysTime = data?.systemTime.toString()
    // The three reference strings are date plus clock text. `tomorrowTime` actually holds today's
    // date at 00:00:00, and `afterTomorrowTimeNight` takes its date from
    // `DateUtils.getTomorrowDateOther`.
    val todayTime = DateUtils.getTodayDate() + " 23:59:59"
    val tomorrowTime = DateUtils.getTodayDate() + " 00:00:00"
    val afterTomorrowTimeNight = DateUtils.getTomorrowDateOther() + " 23:59:59"
    // 秒杀 正在进行中
    if (DateUtils.getTimeSmoll(sysTime, endTime) && DateUtils.getTimeSmoll(startTime, sysTime)) {
        view.setSplashTime(context, endTime, sysTime)
    } else { // 秒杀 未开始等设置
        if (DateUtils.getTimeSmoll(sysTime, startTime)) {
            if (EmptyUtils.isNotEmpty(startTime)) {
                // `startTime` is split on a space into date and clock parts, then on `-` and `:`,
                // so `times` holds year, month and day and `hours` holds hour, minute and second.
                // The first branch below reads `hours[1]` without a size check.
                val dateTimes = startTime.split(" ".toRegex()).dropLastWhile(String::isEmpty).toTypedArray()
                val times = dateTimes[0].split("-".toRegex()).dropLastWhile(String::isEmpty).toTypedArray()
                val hours = dateTimes[1].split(":".toRegex()).dropLastWhile(String::isEmpty).toTypedArray()
                view.findViewById<TextView>(R.id.mStatusTipView).text = "即将开抢，敬请期待"
                // 开始时间不晚于今天结束
                if (!DateUtils.getTimeSmoll(todayTime, startTime)) {
                    // This label shows only hour and minute followed by the start wording, for
                    // example "09:30 开抢".
                    timeTipTextView.text = "" + hours[0] + ":" + hours[1] + " 开抢"
                } else if (DateUtils.getTimeSmoll(tomorrowTime, startTime) && !DateUtils.getTimeSmoll(afterTomorrowTimeNight, startTime)) {
                    // Same hour:minute label with the next-day prefix.
                    timeTipTextView.text = "明日" + hours[0] + ":" + hours[1] + " 开抢"
                } else if (hours.size > 1 && times.size > 2) {
                    if (times[2].startsWith("0") || times[1].startsWith("0")) {
                        val month = times[1].removePrefix("0")
                        val day = times[2].removePrefix("0")
                        timeTipTextView.text = month + "月" + day + "日" + hours[0] + ":" + hours[1]
                    } else {
                        timeTipTextView.text = times[1] + "月" + times[2] + "日" + hours[0] + ":" + hours[1]
                    }
                }
            }
        }
    }
    // The block-level click listener is given the possibly null `data`.
    view.setOnClickListener(GlobalSpecialSaleClickListener(data))
    viewList.add(view)
    return viewList
}

/** 更新秒杀时间 */
private fun View.setSplashTime(context: Context, endTime: String, sysTime: String) {
    val timeView = this.findViewById<GoodsDetailTimerView>(R.id.mCountDownView)
    val timeTipTextView = this.findViewById<TextView>(R.id.mTimeTipVIew)
    // The time-out callback receives this whole block view, not just the timer.
    timeView.setOnTimeOutCallBack(SplashTimeCallback(this))
    timeView.visibility = View.VISIBLE
    // The four values from `getTimeDeviation` are read as days, hours, minutes and seconds, in
    // that order, and each is parsed with `toInt`.
    val times = DateUtils.getTimeDeviation(sysTime, endTime)
    var tempDay = times[0].toInt()
    var tempHour = times[1].toInt()
    var tempMinute = times[2].toInt()
    var tempSecond = times[3].toInt()
    timeTipTextView.text = "距结束"
    this.findViewById<TextView>(R.id.mStatusTipView).text = "正在抢购，先下单先得"
    // More than a day left: the timer keeps its day field, is styled and started, and the method
    // returns here.
    if (tempDay > 0) {
        timeView.setTime(tempDay, tempHour, tempMinute, tempSecond)
        timeView.setTxtSize(context.resources.getDimension(R.dimen.sp_10).toInt())
        timeView.setTxtColor(Color.WHITE)
        timeView.setMyBackgroundResource(R.drawable.count_down_timer_bg)
        timeView.setMColor(Color.BLACK)
        timeView.start()
        return
    }
    // Less than a day left: days are hidden and the timer is started if any of hour, minute or
    // second is non-zero. For example, 0 days 0:00:00 hides both the timer and the tip text.
    if (tempHour != 0 || tempMinute != 0 || tempSecond != 0) {
        timeView.visibility = View.VISIBLE
        timeView.setHidedays(true)
        timeView.setTime(tempDay, tempHour, tempMinute, tempSecond)
        timeView.setTxtSize(context.resources.getDimension(R.dimen.sp_10).toInt())
        timeView.setTxtColor(Color.WHITE)
        timeView.setMyBackgroundResource(R.drawable.count_down_timer_bg)
        timeView.setMColor(Color.BLACK)
        timeView.start()
    } else {
        timeView.visibility = View.GONE
        timeTipTextView.visibility = View.GONE
    }
}


}
