/*
 * Mutable record for one address entry: an int ID, six contact and location strings, an int
 * IsDistribution, and two booleans, flag and select, that start false and change only through
 * their own setters. No method checks or changes a value, so nulls and any int are kept as given.
 */
package com.alnorex.manji.entity;

public class TakeawayAddressData {
    private int ID;
    private String AcceptName;
    private String Sex;
    private String Mobile;
    private String Address;
    private String Doorplate;
    private String Coord;
    private int IsDistribution;
    /**
     * Defaults to false and is not tied to any other field, so toggling it leaves the address data
     * untouched.
     */
    private boolean flag ;
    private boolean select ;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setID(int ID) {
        this.ID = ID;
    }
    public int getID() {
        return ID;
    }

    public void setAcceptName(String AcceptName) {
        this.AcceptName = AcceptName;
    }
    public String getAcceptName() {
        return AcceptName;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }
    public String getSex() {
        return Sex;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }
    public String getMobile() {
        return Mobile;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }
    public String getAddress() {
        return Address;
    }

    public void setDoorplate(String Doorplate) {
        this.Doorplate = Doorplate;
    }
    public String getDoorplate() {
        return Doorplate;
    }

    public void setCoord(String Coord) {
        this.Coord = Coord;
    }
    public String getCoord() {
        return Coord;
    }

    /**
     * Stored as an int rather than a boolean, so any value is kept, not only 0 or 1.
     */
    public void setIsDistribution(int IsDistribution) {
        this.IsDistribution = IsDistribution;
    }
    public int getIsDistribution() {
        return IsDistribution;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
