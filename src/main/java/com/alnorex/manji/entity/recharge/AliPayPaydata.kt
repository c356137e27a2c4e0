/*
 * Wraps the single SignUrl string carried as AliPayData.paydata.
 */
package com.alnorex.manji.entity.recharge

data class AliPayPaydata(
        var SignUrl: String
)
