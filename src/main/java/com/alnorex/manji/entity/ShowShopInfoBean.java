/*
 * One nearby merchant as shown in a list: name, logo, address, coordinate, distance, main business
 * and phone, each kept as a string, plus a list of picture strings. Only getters exist, so
 * instances are read-only here.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.List;

/** 附近的商家 */
public class ShowShopInfoBean implements Serializable {
    private String Name;
    private String Logo;
    private String Address;
    private String Coord;
    private String Distance;
    private String MainBusiness;
    private String Mobile;
    private List<String> Pics;
    public String getName() { return Name; }
    public String getLogo() { return Logo; }
    public String getAddress() { return Address; }
    public String getCoord() { return Coord; }
    public String getDistance() { return Distance; }
    public String getMainBusiness() { return MainBusiness; }
    public String getMobile() { return Mobile; }
    public List<String> getPics() { return Pics; }
}
