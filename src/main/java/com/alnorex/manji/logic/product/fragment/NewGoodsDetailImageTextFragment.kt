/*
 * Shows a product's image-and-text detail: an HTML body, an optional top image, an optional tips
 * page and a grid of recommended goods. When the view is created, initview binds the views, sets
 * up the main WebView with JavaScript and the asset script, then calls getData. The model answers
 * through onBusinessResponse with JSON, which shows or hides each section. The image URLs taken
 * from the HTML body are kept in listImg so that the JavaScript bridge can open the large-image
 * viewer. Scroll events show or hide the back-to-top button, and tapping it scrolls back to the
 * top.
 */
package com.alnorex.manji.logic.product.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.alnorex.manji.R
import com.alnorex.manji.adapter.SearchGoodsGridAdapter
import com.alnorex.manji.base.model.IBusinessResponseListener
import com.alnorex.manji.entity.WareContentInfo
import com.alnorex.manji.entity.WareInfo
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity
import com.alnorex.manji.model.MyGoodsModel
import com.alnorex.manji.utils.CommUtil
import com.alnorex.manji.views.CustomGridLayoutManager
import com.alnorex.manji.views.MyScrollview
import com.kotlin.base.ui.fragment.BaseFragment
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.utils.RouteUtils
import com.kotlin.base.utils.ScreenUtils

import java.io.ByteArrayOutputStream

/**
 *  图文
 */
class NewGoodsDetailImageTextFragment : BaseFragment,
    IBusinessResponseListener<String>, MyScrollview.ScrollChangedListener, View.OnClickListener {
    private var web_view: WebView?=null
    private var articleId: Long = 0
    private var tips: WebView?=null
    private var goodsModel: MyGoodsModel?=null
    /**
     * Image sources from the last loaded HTML body, in the order GetHtmlImageSrcList returns them;
     * the bridge uses their indices as the viewer's start position.
     */
    private var listImg: ArrayList<String> = arrayListOf()
    private var rl_top_list: LinearLayout?=null
    private var rl_tuwen: LinearLayout?=null
    private var rl_tips: LinearLayout?=null
    private var nullView: View? = null
    private var rl_scrollview: MyScrollview?=null
    private var rl_tuijian: LinearLayout?=null
    private var frame_lay: FrameLayout?=null
    private var recycler: RecyclerView?=null
    private var customGridLayoutManager: CustomGridLayoutManager? = null
    private var back_top: ImageView?=null

    /**
     * When the system recreates the fragment it uses this no-argument constructor, so articleId
     * stays 0 in that case.
     */
    constructor()
    @SuppressLint("ValidFragment")
    constructor(articleId: Long) : this() {
        this.articleId = articleId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.new_goods_detail_fragment, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initview(view)
    }
    /**
     * Every view field must be bound here before getData runs, because onBusinessResponse
     * dereferences these fields with !!.
     */
    public fun initview(view: View?) {
        goodsModel = MyGoodsModel(activity);
        web_view = view!!.findViewById(R.id.web_view);
        val settings: WebSettings = web_view!!.settings;
        settings.javaScriptEnabled = true
        readJS();
        web_view!!.webChromeClient = object :
            WebChromeClient() {}
        web_view!!.webViewClient = object :
            WebViewClient() {
            // The asset script is wrapped as "javascript:(" + script + ")()", so it runs as a
            // function call after every page finish.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                web_view!!.loadUrl("javascript:(" + readJS() + ")()");
            }
        }
        // Scripts in the page reach the inner JavascriptInterface object under the name
        // mainActivity.
        web_view!!.addJavascriptInterface(JavascriptInterface(), "mainActivity")
        frame_lay = view.findViewById(R.id.frame_lay)
        tips = view.findViewById(R.id.tips);
        rl_top_list = view.findViewById(R.id.rl_top_list);
        rl_tuwen = view.findViewById(R.id.rl_tuwen);
        rl_tips = view.findViewById(R.id.rl_tips);
        nullView = view.findViewById(R.id.null_shopdetail);
        rl_scrollview = view.findViewById(R.id.rl_scrollview);
        rl_scrollview!!.setOnScrollChangerListener(this)
        rl_tuijian = view.findViewById(R.id.rl_tuijian);
        back_top = view.findViewById(R.id.back_top);
        back_top!!.setOnClickListener(this)
        recycler = view.findViewById(R.id.recycler);
        customGridLayoutManager = CustomGridLayoutManager(activity, 2);
        customGridLayoutManager!!.setScrollEnabled(false);
        recycler!!.layoutManager = customGridLayoutManager
        getData()
    }

    fun getData() {
        // Passes 10 as the request type and this fragment as the listener, so the reply arrives in
        // onBusinessResponse.
        goodsModel!!.WareContent(10, this, articleId)
    }

    /**
     * The type argument is not checked, and only a parsed code of 1 changes the UI; any other code
     * leaves the layout as inflated.
     */
    override fun onBusinessResponse(result: String, type:Int) {
        val gson = Gson()
        val wareContentInfo = gson.fromJson(result, WareContentInfo::class.java)

        wareContentInfo!!.run {
            if (code == 1) {

                wareContentInfo.data?.let {
                    // contentAfter is handled as an image address: Glide draws it into tv_mainze,
                    // and a null or empty value hides the whole top block.
                    if (it.contentAfter != null && it.contentAfter != "") {
                        rl_top_list!!.visibility = View.VISIBLE
                        GlideUtils.display(
                            requests,
                            wareContentInfo.data.contentAfter,
                            view!!.findViewById(R.id.tv_mainze)
                        )
                    } else {
                        rl_top_list!!.visibility = View.GONE
                    }
                    if (it.content != null && it.content != "") {
                        web_view!!.loadDataWithBaseURL(null, it.content, "text/html", "UTF-8", null);
                        // listImg is replaced on each response, so the image indices always follow
                        // the HTML that was last loaded.
                        listImg = CommUtil.GetHtmlImageSrcList(it.content)
                    } else {
                        rl_tuwen!!.visibility = View.GONE
                    }
                    // The empty placeholder appears only when both contentAfter and content are
                    // null or empty; one filled value is enough to keep it hidden.
                    if ((it.contentAfter == null || it.contentAfter == "") && (it.content == null || it.content == "")) {
                        nullView!!.visibility = View.VISIBLE
                    }
                    frame_lay!!.visibility = View.VISIBLE
                    // takeIf turns an empty list into null, so a null list and a zero-size list
                    // both fall through to hiding rl_tuijian.
                    it.wareList?.takeIf { it.size >= 1 }?.run {
                        // A new adapter is built for each response, which replaces any earlier
                        // grid contents.
                        var seachGoodsAdapter = SearchGoodsGridAdapter()
                        recycler!!.adapter = seachGoodsAdapter
                        seachGoodsAdapter.setNewData(it.wareList)
                        seachGoodsAdapter.onItemClickListener = object :
                            BaseQuickAdapter.OnItemClickListener {
                            override fun onItemClick(
                                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                                view: View,
                                position: Int
                            ) {
                                // Each tapped item is cast to WareInfo, and its ID is passed as
                                // the "id" extra so a new detail screen opens for that product.
                                val wareInfo = adapter.getItem(position) as WareInfo
                                startActivity(
                                    Intent(activity, NewGoodsDetailActivity::class.java).putExtra(
                                        "id", wareInfo.getID()
                                    )
                                )
                            }
                        }
                    } ?: let { rl_tuijian!!.visibility = View.GONE }
                    if (EmptyUtils.isNotEmpty(it.contentBefore)) {
                        tips!!.loadDataWithBaseURL(
                            null,
                            it.contentBefore,
                            "text/html",
                            "UTF-8",
                            null
                        );
                        // Returning true after loading the URL in the same view keeps link taps
                        // inside the tips WebView rather than passing them elsewhere.
                        tips!!.webViewClient = object : WebViewClient() {
                            override fun shouldOverrideUrlLoading(
                                view: WebView,
                                request: WebResourceRequest
                            ): Boolean {
                                view.loadUrl(request.url.toString())
                                return true
                            }
                        }
                    } else {
                        rl_tips!!.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onScrollChanged(x: Int, y: Int, oldx: Int, oldy: Int) {
        // The button appears only past one full screen height. For example, with a screen of 1920
        // px, y = 2000 shows it, while y = 1920 hides it.
        if (y > ScreenUtils.getScreenHeight(mActivity)) {
            back_top!!.visibility = View.VISIBLE
        } else {
            back_top!!.visibility = View.GONE
        }
    }
    override fun onClick(view: View) {
        when (view.id) {
            R.id.back_top -> {
                rl_scrollview!!.scrollTo(0, 0)
            }
        }
    }
    // Reads the script injected into the detail page from assets
    private fun readJS(): String {
        try {
            // Returns an empty script when there is no host activity, it is finishing, or it has
            // no assets.
            if (activity == null||mActivity.isFinishing||mActivity.assets == null){
                return ""
            }
            var inStream = mActivity.assets.open("js.txt")
            var outStream = ByteArrayOutputStream()
            var buffer=ByteArray(1024);
            var len = 0;
            inStream.use {
                // Reads in chunks of 1024 bytes until read reports no more bytes, adding each
                // chunk to outStream; use closes the input stream afterwards.
                while ( inStream.read(buffer).also { len = it }>0) {
                    outStream.write(buffer, 0, len)
                }
            }
            return outStream.toString();
        } catch ( e:Exception) {
            e.printStackTrace()
            return "";
        }
    }
    inner class JavascriptInterface {

        @android.webkit.JavascriptInterface
        fun startPhotoActivity(imageUrl: String) {

            // Each index whose URL equals imageUrl opens the viewer, so a URL listed twice opens
            // it twice, and a URL that is not listed does nothing.
            for (i in listImg.indices) {
                if (imageUrl == listImg[i]) {
                    RouteUtils.lookBigImages(i, listImg, false)
                }
            }

        }
    }

}
