/*
 * Item click listener for the similar-wares list that opens NewGoodsDetailActivity with the
 * clicked ware's ID as the "id" extra. The list sits in a Ref.ObjectRef, so each click reads
 * whatever list that holder contains at that moment.
 */
package com.alnorex.manji.logic.product.fragment

import android.content.Intent
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity
import com.kotlin.base.data.protocol.response.esnest.WareInfo

import java.io.Serializable

import kotlin.jvm.internal.Ref

class WareItemClickListener(private val owner: SimilarWaresObserver, private val subList: Ref.ObjectRef<List<WareInfo>?>) : BaseQuickAdapter.OnItemClickListener {
    /**
     * If the holder is null, the extra is put as null. A position outside the list throws.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        //进入详情
        owner.fragment.startActivity(Intent(owner.fragment.mActivity, NewGoodsDetailActivity::class.java).putExtra("id", subList.element?.get(position)?.ID as Serializable?))
    }
}
