/*
 * Pairs DataBean entries with tag strings; both default to empty lists when absent.
 */
package com.alnorex.manji.entity

data class Data(
        var list: List<DataBean> = emptyList(),
        var tags: List<String> = emptyList()
)
