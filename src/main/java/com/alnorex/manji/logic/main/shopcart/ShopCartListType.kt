/*
 * Gson type token that keeps ArrayList<ShopCareData> so lists deserialize with their element type.
 */
package com.alnorex.manji.logic.main.shopcart

import com.google.gson.reflect.TypeToken
import com.alnorex.manji.logic.main.shopcart.entity.ShopCareData

class ShopCartListType : TypeToken<ArrayList<ShopCareData>>()
