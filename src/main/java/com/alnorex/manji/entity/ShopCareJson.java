/*
 * Wraps a response of ShopCareData rows together with a code, a description and an edition typed
 * as String.
 */
package com.alnorex.manji.entity;

import com.kotlin.base.data.protocol.response.goods.ShopCareData;

import java.util.List;

public class ShopCareJson {
    private int Code;
    private String Desc;
    private String Edition;

    public String getEdition() {
        return Edition;
    }

    public void setEdition(String edition) {
        Edition = edition;
    }


    private List<ShopCareData> Data;

    public void setCode(int Code) {
        this.Code = Code;
    }

    public int getCode() {
        return Code;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public String getDesc() {
        return Desc;
    }

    /**
     * The list accessors are named setDatas and getDatas while the field is Data, so the bean
     * property is datas. The list is stored as passed and is null until set.
     */
    public void setDatas(List<ShopCareData> Data) {
        this.Data = Data;
    }

    public List<ShopCareData> getDatas() {
        return Data;
    }
}
