package com.kotlin.base.data.protocol.response.goods;

import java.io.Serializable;

/**
 * 购物车商品的多重满折信息；客户端只整体保存，不读取其中字段
 */
public class GoodDiscount implements Serializable {
}
