/*
 * Read-only entry holding a URL, a title and an image string, with no setters.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;

/** 生活缴费项目 */
public class LifeService implements Serializable {
    private String Url;
    private String Title;
    private String Img;
    public String getUrl() { return Url; }
    public String getTitle() { return Title; }
    public String getImg() { return Img; }
}
