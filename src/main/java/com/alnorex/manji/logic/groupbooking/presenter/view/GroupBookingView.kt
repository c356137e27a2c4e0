/*
 * Declares the callbacks a group-booking screen receives once its requests finish: group order
 * lists, a single order's detail, recommended goods, goods spec and article info, team and join
 * info, share URLs, active campaigns and the deletion flow. Every method has an empty default
 * body, so an implementing view overrides only the results it shows. Each payload arrives
 * nullable, so implementations must handle a missing result.
 */
package com.alnorex.manji.logic.groupbooking.presenter.view

import com.kotlin.base.data.protocol.customer.UserShareUrlDto
import com.kotlin.base.data.protocol.response.commodities.WareDetailArticleInfoExDto
import com.kotlin.base.data.protocol.response.commodities.WareDetailArticleShopInfoExDto
import com.kotlin.base.data.protocol.response.commodities.WareSpecInfo
import com.kotlin.base.data.protocol.response.esnest.WareInfo
import com.kotlin.base.data.protocol.response.groupbooking.AllCrowdOrderResponse
import com.kotlin.base.data.protocol.response.groupbooking.CrowdActiveResponse
import com.kotlin.base.data.protocol.response.groupbooking.CrowdorderAdvert
import com.kotlin.base.data.protocol.response.groupbooking.MyGroupBookingResponse
import com.kotlin.base.data.protocol.response.groupbooking.QueryGoodsJoinTeamInfoResponse
import com.kotlin.base.data.protocol.response.groupbooking.QueryTeamResponse
import com.kotlin.base.data.protocol.response.order.OrderDetailResultDto
import com.kotlin.base.presenter.view.BaseView

interface GroupBookingView : BaseView {
    /**
     * The paged list callbacks get the caller's refresh flag next to the data, rather than working
     * it out from the payload.
     */
    fun onQueryAllGroupBookingResult(data: AllCrowdOrderResponse?, refresh: Boolean){}
    fun onQueryCrowdorderListResult(data: MyGroupBookingResponse?, refresh: Boolean){}
    fun onCrowdorderInfoByIdResult(data: OrderDetailResultDto?){}
    fun onExclusiveRecommendationResult(data: List<WareInfo>?,
                                        refresh: Boolean){}
    fun onWareSpecResult(data: WareSpecInfo?){}
    fun onWareDetailArticleGetResult(data: WareDetailArticleInfoExDto?){}
    fun onWareDetailArticleShopGetResult(data: WareDetailArticleShopInfoExDto?){}
    fun onQueryCrowdorderSuccessResult(data: List<CrowdorderAdvert>?){}
    /**
     * Deletion takes two steps: this asks the view to confirm for the given id, but
     * onDeleteCrowdorderResult carries no id, so a view that needs it afterwards must keep it
     * itself.
     */
    fun showDeleteDialogTip(crowdorderId:String){}
    fun onDeleteCrowdorderResult(){}
    fun onQueryGoodsJoinTeamInfoResult(data: QueryGoodsJoinTeamInfoResponse?){}
    fun onQueryGoodsGroupBookingTeamResult(data: QueryTeamResponse?){}
    fun onGetUserShareUrlResult(data: UserShareUrlDto?){}
    fun onQueryCrowdActiveResult(data: CrowdActiveResponse?){}

}
