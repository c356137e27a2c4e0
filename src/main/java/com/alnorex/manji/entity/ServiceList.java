/*
 * Holds one entry in a list of services: type, open and sign-up flags, a popularity marker, id,
 * title, image, distance and score, with field names matching the sample below. Nothing is
 * computed; each value is stored as given.
 */
package com.alnorex.manji.entity;

public class ServiceList {

    /**
     * Type : 1
     * IsOpen : 1
     * Business : 营业中
     * Scope : 可配送
     * IsSignUp : 0
     * Hot : 0
     * ID : 2
     * Title : 测试-1
     * Img :
     * Distance : 0米
     * Score : 5
     */
    private int Type;
    /**
     * IsOpen, IsSignUp and Hot are int flags rather than booleans, so callers compare them against
     * numbers. Business and Scope carry separate display text that does not change when a flag is
     * set.
     */
    private int IsOpen;
    private String Business;
    private String Scope;
    private int IsSignUp;
    private int Hot;
    private int ID;
    private String Title;
    private String Img;
    /**
     * Distance is a String with its unit included, as in the sample, so sorting by distance
     * requires parsing it first.
     */
    private String Distance;
    /**
     * Score is an int, so it cannot hold a fractional rating.
     */
    private int Score;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getIsOpen() {
        return IsOpen;
    }

    public void setIsOpen(int isOpen) {
        IsOpen = isOpen;
    }

    public String getBusiness() {
        return Business;
    }

    public void setBusiness(String business) {
        Business = business;
    }

    public String getScope() {
        return Scope;
    }

    public void setScope(String scope) {
        Scope = scope;
    }

    public int getIsSignUp() {
        return IsSignUp;
    }

    public void setIsSignUp(int isSignUp) {
        IsSignUp = isSignUp;
    }

    public int getHot() {
        return Hot;
    }

    public void setHot(int hot) {
        Hot = hot;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getID() {
        return ID;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getTitle() {
        return Title;
    }

    public void setImg(String Img) {
        this.Img = Img;
    }

    public String getImg() {
        return Img;
    }

    public void setDistance(String Distance) {
        this.Distance = Distance;
    }

    public String getDistance() {
        return Distance;
    }

    public void setScore(int Score) {
        this.Score = Score;
    }

    public int getScore() {
        return Score;
    }
}
