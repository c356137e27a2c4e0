/*
 * Display item for a merchant activity: title, subtitle, summary, a color kept as a string and an
 * int Bg. Every field has a setter, so items can be built in code as well as filled from data.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;

/** 商家活动的展示项 */
public class StationImage implements Serializable {
    private String Title;
    private String SubTitle;
    private String Summary;
    private String Color;
    private int Bg;
    public String getTitle() { return Title; }
    public void setTitle(String Title) { this.Title = Title; }
    public String getSubTitle() { return SubTitle; }
    public void setSubTitle(String SubTitle) { this.SubTitle = SubTitle; }
    public String getSummary() { return Summary; }
    public void setSummary(String Summary) { this.Summary = Summary; }
    public String getColor() { return Color; }
    public void setColor(String Color) { this.Color = Color; }
    public int getBg() { return Bg; }
    public void setBg(int Bg) { this.Bg = Bg; }
}
