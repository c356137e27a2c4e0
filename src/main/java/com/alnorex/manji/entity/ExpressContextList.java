/*
 * Pairs a Time string with a Context string. ExpressJson.ExpressBean holds a list of these
 * entries, and neither value is parsed or checked here.
 */
package com.alnorex.manji.entity;

public class ExpressContextList {

    private String Time;
    private String Context;

    public void setTime(String Time) {
        this.Time = Time;
    }

    public String getTime() {
        return Time;
    }

    public void setContext(String Context) {
        this.Context = Context;
    }

    public String getContext() {
        return Context;
    }
}
