/*
 * Mutable holder for one module subtitle string, used through copy-able data-class fields.
 */
package com.alnorex.manji.logic.global.empty

data class HeaderSubTitleEmpty (
    //模块标题
    var templateSubTitle:String = ""
)
