/*
 * Serializable envelope with an int Code, a Desc string and a Datas list of MableLikeData items,
 * all read-only.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.List;

/** 附近商家 */
public class NearlyShopJson implements Serializable {
    private int Code;
    private String Desc;
    private List<MableLikeData> Datas;
    public int getCode() { return Code; }
    public String getDesc() { return Desc; }
    public List<MableLikeData> getDatas() { return Datas; }
}
