/*
 * Wraps a mutable list of BindBean entries together with a sessionId, which
 * CommonUtil.getSessionId() fills at construction unless one is passed.
 */
package com.alnorex.manji.entity.activities.giftcard

import com.kotlin.base.utils.CommonUtil

data class BindUserCardBatch(
    var sessionId: String = CommonUtil.getSessionId(),
    var list: MutableList<BindBean>
)
