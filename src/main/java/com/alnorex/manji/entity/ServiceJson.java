/*
 * Wraps a service detail response: a numeric State, a Message string and a ServiceData payload in
 * Datas, keyed as in the sample below. Every getter returns its field as set, so Datas is null
 * until setDatas runs and State reads 0 if never set.
 */
package com.alnorex.manji.entity;

public class ServiceJson {
    /**
     * State : 1
     * Message :
     * Datas : {"Time":"7.30-20","Iscancal":"可撤单","Coord":"9","StockQuantity":0,"Notice":"需提前30分钟来到景点现场购买门票","Pics":"","Title":"测试","SubTitle":"测试","SellPrice":250,"MarketPrice":10,"SalesCount":27,"ShopName":"测试","ShopAddress":"1","ShopMobile":"1","CommentCount":0,"ArticleComment":{"ID":0,"ObjID":0,"Content":"","Name":"","IsAnonymous":0,"Pics":"","Score":0,"IsShow":0,"FormatedAddTime":"","HeaderImgUrl":"","Score1":0,"Score2":0,"Score3":0,"UserID":0}}
     */

    private int State;
    private String Message;
    private ServiceData Datas;

    public void setState(int State) {
        this.State = State;
    }

    public int getState() {
        return State;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getMessage() {
        return Message;
    }

    public void setDatas(ServiceData Datas) {
        this.Datas = Datas;
    }

    public ServiceData getDatas() {
        return Datas;
    }
}
