package com.alnorex.manji.logic.giftcard.adapter

/**礼品卡——电子卡*/
class ElectronicCardAdapter
