/*
 * Wraps a service order detail response: a numeric State, a Message and a ServiceOrderDetailData
 * payload in Datas, keyed as in the sample below. Datas is null until setDatas is called, so
 * callers must check it before reading any order field.
 */
package com.alnorex.manji.entity;

public class ServiceOrderDetailJson {

    /**
     * State : 1
     * Message :
     * Datas : {"OrderNo":"","AddTime":"","TradeNo":"","PaymentTitle":"","OrderAmount":0,"RealAmount":0,"Name":"","Members":2,"Mobile":"","PaymentTime":"","ConfirmTime":"","CompleteTime":"","Message":"","InvoiceTitle":""}
     */

    private int State;
    private String Message;
    private ServiceOrderDetailData Datas;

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

    public ServiceOrderDetailData getDatas() {
        return Datas;
    }

    public void setDatas(ServiceOrderDetailData datas) {
        Datas = datas;
    }
}
