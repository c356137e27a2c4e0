package com.alnorex.manji.event

/**
 * Describe: 收藏
 */
class CollectionEvent (var isShow:Boolean = false)
