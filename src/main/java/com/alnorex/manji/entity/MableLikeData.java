/*
 * Holds one listed item (title, image, price, sales, score, distance, flags and ids) through plain
 * getters and setters with no logic. Several fields are declared between or after the accessors
 * that use them, which Java allows, so the position of a field declaration says nothing about its
 * use.
 */
package com.alnorex.manji.entity;

public class MableLikeData {
    private String Title;
    private String Img;
    /**
     * Type with a capital T is read and written only by getTypes and setTypes, not by getType and
     * setType.
     */
    private int Type;
    private int SalesCount;
    private int Score;
    private String Scope;
    private String Business;
    private String Tags;
    private int IsOpen;

    public int getIsOpen() {
        return IsOpen;
    }

    public void setIsOpen(int isOpen) {
        IsOpen = isOpen;
    }

    public String getTags() {
        return Tags;
    }

    public void setTags(String tags) {
        Tags = tags;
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


    /**
     * Works on the capital-T Type field. The similarly named getType and setType below act on the
     * separate lowercase type field, so the two never share a value.
     */
    public int getTypes() {
        return Type;
    }

    public void setTypes(int type) {
        Type = type;
    }

    private int IsSignUp;

    public int getIsSignUp() {
        return IsSignUp;
    }

    public void setIsSignUp(int isSignUp) {
        IsSignUp = isSignUp;
    }

    private int Hot;

    public int getHot() {
        return Hot;
    }

    public void setHot(int hot) {
        Hot = hot;
    }

    /**
     * Price is a double while Distance below is a String, so distance comparisons need parsing by
     * the caller.
     */
    private double  Price;

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    /**
     * The lowercase type field is separate from Type. A value written with setType is not seen by
     * getTypes.
     */
    private int type;
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }

    private String Distance;

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }
    private int skipType;

    public int getSkipType() {
		return skipType;
	}

	public void setSkipType(int skipType) {
		this.skipType = skipType;
	}

	private int ID;
	public void setID(int iD) {
		ID = iD;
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


    public void setPraise(int Praise) {
        this.Praise = Praise;
    }

    public int getPraise() {
        return Praise;
    }


    public void setSalesCount(int SalesCount) {
        this.SalesCount = SalesCount;
    }

    public int getSalesCount() {
        return SalesCount;
    }


    /**
     * Praise is declared after setPraise and getPraise. Fields are in scope across the whole class
     * regardless of order, so those accessors compile and work.
     */
    private int Praise;

}
