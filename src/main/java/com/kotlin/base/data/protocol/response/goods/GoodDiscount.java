/*
 * Holds one read-only count and is Serializable, so it can be put in an Intent or Bundle.
 */
package com.kotlin.base.data.protocol.response.goods;

import java.io.Serializable;

/**
 * 购物车商品的多重满折信息：Number 为折扣限购件数
 */
public class GoodDiscount implements Serializable {
    private int Number;

    public int getNumber() {
        return Number;
    }
}
