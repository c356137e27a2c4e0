/*
 * Holds the id, title, subtitle and summary of one shop activity as plain Serializable data, with
 * no checks.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure. Adding,
 * removing or renaming fields changes that value, and data serialized before the change will then
 * fail to read.
 */
public class ShopActivityBusinessInfo implements Serializable{
    private int ActivitID;
    private String ActivitSubTitle;
    //活动描述
    private String ActivitSummary;
    private String ActivitTitle;

    public String getActivitSummary() {
        return ActivitSummary;
    }

    public void setActivitSummary(String activitSummary) {
        ActivitSummary = activitSummary;
    }

    public int getActivitID() {
        return ActivitID;
    }

    public void setActivitID(int activitID) {
        ActivitID = activitID;
    }

    public String getActivitSubTitle() {
        return ActivitSubTitle;
    }

    public void setActivitSubTitle(String activitSubTitle) {
        ActivitSubTitle = activitSubTitle;
    }

    public String getActivitTitle() {
        return ActivitTitle;
    }

    public void setActivitTitle(String activitTitle) {
        ActivitTitle = activitTitle;
    }
}
