/*
 * A Serializable wrapper that carries a list of MyGoodsOrderData as one object. The fixed
 * serialVersionUID keeps stored forms readable while the fields stay compatible.
 */
package com.kotlin.base.data.protocol.response.goods;

import com.kotlin.base.data.protocol.response.order.MyGoodsOrderData;

import java.io.Serializable;
import java.util.ArrayList;

public class SelectedGoods implements Serializable {

    private static final long serialVersionUID = 1L;
    private ArrayList<MyGoodsOrderData> info;

    public ArrayList<MyGoodsOrderData> getInfo() {
        return info;
    }

    public void setInfo(ArrayList<MyGoodsOrderData> info) {
        this.info = info;
    }

    /**
     * A static accessor that returns the constant 1L declared above.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
