/*
 * Holds an area as three independent strings: a display name, a coordinate value and a code. None
 * of them is validated or derived from the others.
 */
package com.alnorex.manji.entity;

public class AreaBean {
    private String addressName;
    /**
     * The coordinates stay as one unparsed string, so splitting them into numbers is left to the
     * reader.
     */
    private String areaCoord;
    private String areaCode;

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getAreaCoord() {
        return areaCoord;
    }

    public void setAreaCoord(String areaCoord) {
        this.areaCoord = areaCoord;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
