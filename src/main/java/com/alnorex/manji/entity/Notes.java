/*
 * Read-only pair of a title string and a content string, with no setters.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;

/** 购买须知 */
public class Notes implements Serializable {
    private String Title;
    private String Content;
    public String getTitle() { return Title; }
    public String getContent() { return Content; }
}
