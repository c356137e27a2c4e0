package com.alnorex.manji.logic.global.fragment

import com.google.gson.reflect.TypeToken
import com.alnorex.manji.logic.global.empty.GlobalToadyEmpty

import java.util.ArrayList

/**
 * @ClassName: GlobalMenuGoodsTabTypeToken
 * @Description: gson类型适配器
 */
class GlobalMenuGoodsTabTypeToken : TypeToken<ArrayList<GlobalToadyEmpty>>(){

}
