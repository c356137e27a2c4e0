package com.alnorex.manji.logic.product.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.alnorex.manji.R
import com.alnorex.manji.adapter.DialogPromotionsAdapter
import com.alnorex.manji.adapter.NewGoodCommentAdapter
import com.alnorex.manji.base.model.IBusinessResponseListener
import com.alnorex.manji.dialog.SpotsDialog
import com.alnorex.manji.entity.WareDetailActivityGetBean
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity
import com.alnorex.manji.ui.goods.GiftActivity
import com.alnorex.manji.ui.goods.GiftDetailsActivity
import com.alnorex.manji.utils.CommUtil
import com.alnorex.manji.utils.DensityUtil
import com.alnorex.manji.views.PullUpToLoadMore
import com.kotlin.base.router.RouteShopUtils
import com.kotlin.base.ui.fragment.BaseFragment
import com.kotlin.base.utils.ScreenUtils
import com.kotlin.base.utils.ToastUtil
import java.util.ArrayList

class NewGoodsFragment : BaseFragment(), NewGoodCommentAdapter.OnImageviewOncliclkListener, IBusinessResponseListener<String>, PullUpToLoadMore.PullUpToLoadMoreListener {

    private var articleId: Long = 0
    private var dialog: SpotsDialog? = null
    private var promotionDialog: Dialog? = null
    private var promotionsAdapter: DialogPromotionsAdapter? = null
    private val listPromotion = ArrayList<WareDetailActivityGetBean.DatasBean.PromotionBean>()

    /**
     * 促销列表弹窗
     */
    private fun promotionsDialog() {
        // Showing a dialog on a finishing activity fails with a bad window token, so no dialog is
        // built then.
        if (mActivity == null || mActivity!!.isFinishing) {
            return
        }
        val view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_goodsdetail_exercise, null)
        val llView = view as LinearLayout
        promotionDialog = AlertDialog.Builder(mActivity, R.style.goodsdetaildialog).create()
        // AlertDialog installs its own layout on first show, so the window content and size are
        // replaced only after show().
        promotionDialog!!.show()
        val dm = mActivity!!.windowManager
        val d = dm.defaultDisplay // 获取屏幕宽、高
        val lp = promotionDialog!!.window!!.attributes
        lp.width = d.width  //宽度填充手机宽度
        // With a 1920px display, the dialog is 960px tall and its y offset is also 960px.
        lp.height = d.height / 2 // 1/2手机高度
        lp.x = 0
        lp.y = ScreenUtils.getScreenHeight(mActivity!!) / 2
        promotionDialog!!.window!!.attributes = lp
        promotionDialog!!.window!!.setContentView(llView)
        val tvTitle = llView.findViewById<TextView>(R.id.tv_title)
        val v = llView.findViewById<View>(R.id.v_xian)
        v.visibility = View.VISIBLE
        // The count is taken once, when the dialog is built.
        tvTitle.text = "哇~此商品有" + listPromotion.size + "个促销"
        val reclView = llView.findViewById<RecyclerView>(R.id.recl_view)
        reclView.layoutManager = LinearLayoutManager(mActivity)
        promotionsAdapter = DialogPromotionsAdapter(listPromotion)
        promotionsAdapter!!.setListener(object : DialogPromotionsAdapter.Listener {
            override fun OnItemListener(position: Int) {
                // Types 1 and 2 open the shop home, 3 routes by giftFrom, and any other type only
                // dismisses the dialog.
                when (listPromotion[position].limitationType) {
                    //去店铺首页
                    1, 2 -> RouteShopUtils.shopHomeActivity(activity.shopId, type = 1).navigation()
                    3 -> {
                        // giftFrom 1 opens a goods page by giftFromId, 2 opens gift details by
                        // giftFromId, 0 opens the gift list, and other values start nothing.
                        if (listPromotion[position].giftFrom == 1) {
                            startActivity(Intent(
                                    mActivity,
                                    NewGoodsDetailActivity::class.java
                            ).putExtra("id", listPromotion[position].giftFromId))
                        } else if (listPromotion[position].giftFrom == 2) {
                            startActivity(Intent(
                                    mActivity,
                                    GiftDetailsActivity::class.java
                            ).putExtra("giftId", listPromotion[position].giftFromId))
                        } else if (listPromotion[position].giftFrom == 0) {
                            startActivity(
                                    Intent(mActivity, GiftActivity::class.java)
                                            .putExtra("activityId", listPromotion[position].activityId)
                                            .putExtra("articleId", articleId)
                            )
                            //去活动详情页面
                        }
                    }
                }
                // Runs after every item tap, even when no screen was started.
                promotionDialog!!.dismiss()
            }

            // Routes by giftFrom alone, whatever the limitationType, and the giftFrom 0 case sends
            // no articleId.
            override fun OnLookListener(position: Int) {
                if (listPromotion[position].giftFrom == 1) {
                    startActivity(Intent(
                            mActivity,
                            NewGoodsDetailActivity::class.java
                    ).putExtra("id", listPromotion[position].giftFromId))
                } else if (listPromotion[position].giftFrom == 2) {
                    startActivity(Intent(
                            mActivity,
                            GiftDetailsActivity::class.java
                    ).putExtra("giftId", listPromotion[position].giftFromId))
                } else if (listPromotion[position].giftFrom == 0) {
                    startActivity(
                            Intent(mActivity, GiftActivity::class.java)
                                    .putExtra("activityId", listPromotion[position].activityId)
                    )
                    //去活动详情页面
                }
                promotionDialog!!.dismiss()
            }
        })
        reclView.adapter = promotionsAdapter
        val ivClose = llView.findViewById<ImageView>(R.id.iv_close)
        ivClose.setOnClickListener {
            promotionDialog!!.dismiss()
        }
    }

    /**
     * 拷贝商店名称
     */
    private fun showPopupWindow(view: View) {
        if (mActivity == null || mActivity!!.isFinishing) {
            return
        }
        val contentView: View = LayoutInflater.from(mActivity!!.applicationContext).inflate(R.layout.pw_shopname_copy, null)
        // 设置按钮的点击事件
        val copy: TextView = contentView.findViewById(R.id.copy)
        val shop: TextView = contentView.findViewById(R.id.tv_share)
        // UNSPECIFIED specs measure the copy label at its natural size before it has been laid
        // out.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        copy.measure(widthSpec, heightSpec)

        //设置宽高
        val popupWindow = PopupWindow(contentView, copy.measuredWidth+DensityUtil.dip2px(mActivity!! as Context,10f),ViewGroup.LayoutParams.WRAP_CONTENT,true)
        popupWindow.isTouchable = true
        copy.setOnClickListener {
            // Copies the shop name from this fragment's own view, not from the anchor view that
            // was tapped.
            CommUtil.copyText(mActivity as Context,this@NewGoodsFragment.view!!.findViewById<TextView>(R.id.shopping_name)!!.text);
            ToastUtil.toast("已复制到剪贴板")
            popupWindow.dismiss()
        }
        // Returning false leaves every touch to the popup's normal handling.
        popupWindow.setTouchInterceptor { _, _ -> false }
        // A non-null background lets older platform versions dismiss the popup on an outside touch
        // or back press.
        popupWindow.setBackgroundDrawable(ColorDrawable(0x00000000))
        val location = IntArray(2)
        // Example: a 300px anchor and a 150px popup give an x offset of 75px; location[1] stays 0,
        // so the popup sits right under the anchor.
        location[0] = (view.measuredWidth - popupWindow.width) / 2
        //水平居中于点击的控件下方
        popupWindow.showAsDropDown(view, location[0], location[1])
    }



}
