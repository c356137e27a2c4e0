/*
 * Wrapper whose Data is a plain string, with an Edition string, a Desc string, an int Code and an
 * IsSuccess flag. Values are stored and returned unchanged, and IsSuccess and Code are kept
 * independently, so neither is derived from the other.
 */
package com.alnorex.manji.entity;

public class UseRemindData {

    private String Data;
    private String Edition;
    private String Desc;
    private int Code;
    private boolean IsSuccess;

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

    public String getEdition() {
        return Edition;
    }

    public void setEdition(String Edition) {
        this.Edition = Edition;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }
}
