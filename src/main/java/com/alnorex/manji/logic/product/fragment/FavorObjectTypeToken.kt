/*
 * Gson type token that captures the full generic type BaseResponse<UserFavorites>, so
 * deserialization keeps the UserFavorites type argument.
 */
package com.alnorex.manji.logic.product.fragment

import com.google.gson.reflect.TypeToken
import com.alnorex.manji.entity.commodities.userFavorites.UserFavorites
import com.kotlin.base.data.protocol.BaseResponse

class FavorObjectTypeToken : TypeToken<BaseResponse<UserFavorites>>()
