/*
 * Plain holder for a resolved location: province, city, district, address fields, a coordinate
 * pair and an area code. The code only stores and returns values and never checks or converts
 * them. The two field-filling constructors differ: one sets coordinates but leaves AdCode null,
 * the other sets AdCode but leaves latitude and longitude at 0.
 */
package com.quavivel.map.entity;

public class LocationBean {

    private String cood;
    private String Area;
    private String Province;
    private String City;
    private String Dritrict;
    /**
     * Both coordinates start at 0, so an object built without them reads as 0,0 rather than as
     * "unknown".
     */
    private double latitude = 0d;
    private double longitude = 0d;
    private String Address;
    //缓存区域
    private String cacheDritrict;
    private String AdCode;

    public LocationBean() {
    }

    public LocationBean(String Province, String City, String Dritrict, String cood, String Area, String Address, double latitude, double longitude) {
        this.Province = Province;
        this.City = City;
        this.Dritrict = Dritrict;
        this.cood = cood;
        this.Area = Area;
        this.Address = Address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Coordinates are not passed here and stay 0 unless setLatitude and setLongitude are called
     * afterwards.
     */
    public LocationBean(String Province, String City, String Dritrict, String cood, String Area, String Address, String adCode) {
        this.Province = Province;
        this.City = City;
        this.Dritrict = Dritrict;
        this.cood = cood;
        this.Area = Area;
        this.Address = Address;
        // No "this." is needed because the parameter is adCode and the field is AdCode; if the
        // parameter were renamed to match the field exactly, this line would assign the parameter
        // to itself.
        AdCode = adCode;
    }


    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getDritrict() {
        return Dritrict;
    }

    public void setDritrict(String dritrict) {
        Dritrict = dritrict;
    }

    public String getCood() {
        return cood;
    }

    public void setCood(String cood) {
        this.cood = cood;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCacheDritrict() {
        return cacheDritrict;
    }

    public void setCacheDritrict(String cacheDritrict) {
        this.cacheDritrict = cacheDritrict;
    }

    public String getAdCode() {
        return AdCode;
    }

    public void setAdCode(String adCode) {
        AdCode = adCode;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

}
