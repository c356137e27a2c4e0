/*
 * Envelope for the error-correction types: an int code, a description and the list of Updata
 * entries.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.List;

/** 纠错类型 */
public class UpdataJson implements Serializable {
    private int Code;
    private String Desc;
    private List<Updata> Datas;
    public int getCode() { return Code; }
    public String getDesc() { return Desc; }
    public List<Updata> getDatas() { return Datas; }
}
