/*
 * Click listener that asks the owning fragment's group-booking presenter to open the rules page,
 * using the rulesLink from the team response captured at construction.
 */
package com.alnorex.manji.logic.product.fragment

import android.view.View

import com.kotlin.base.data.protocol.response.groupbooking.QueryTeamResponse

class GroupTeamRulesClickListener(private val owner: FragmentGroupBookingView,private val data:QueryTeamResponse) : View.OnClickListener {
    override fun onClick(it: View) {
        owner.fragment.mGroupBookingPresenter.toGamePlay(data.rulesLink)
    }
}
