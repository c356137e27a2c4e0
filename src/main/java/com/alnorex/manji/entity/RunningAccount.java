/*
 * Serializable envelope with an int Code, a Desc string and a read-only list of
 * RunningAccountDatas entries.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.List;

/** 余额流水 */
public class RunningAccount implements Serializable {
    private int Code;
    private String Desc;
    private List<RunningAccountDatas> Datas;
    public int getCode() { return Code; }
    public String getDesc() { return Desc; }
    public List<RunningAccountDatas> getDatas() { return Datas; }
}
