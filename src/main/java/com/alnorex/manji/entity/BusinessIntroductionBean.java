/*
 * Serializable label and content pair for one line of a shop introduction, with plain getters and
 * setters.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;

/** 商家介绍的一行 */
public class BusinessIntroductionBean implements Serializable {
    private String str;
    private String content;
    public String getStr() { return str; }
    public void setStr(String str) { this.str = str; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
