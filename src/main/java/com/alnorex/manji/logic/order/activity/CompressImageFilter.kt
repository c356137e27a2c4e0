package com.alnorex.manji.logic.order.activity

import android.text.TextUtils
import top.zibin.luban.CompressionPredicate

// Only non-empty paths that are not GIFs get compressed
object CompressImageFilter:CompressionPredicate{

    /**
     * Null or empty paths are rejected before the dereference, and the lower-cased check also
     * skips ".GIF".
     */
    override fun apply(path: String?): Boolean = !(TextUtils.isEmpty(path) || path!!.toLowerCase().endsWith(".gif"))
}
