package com.alnorex.manji.logic.main.home.data.entity

/**
 * @desc: view宽度空出的部分
 **/
data class WidthEmpty(var width: Double = 0.0)
