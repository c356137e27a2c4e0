/*
 * Holds a result code, desc, edition and success flag with one Data record of address, recipient
 * and invoice fields, all as public fields without accessors.
 */
package com.alnorex.manji.entity;

public class OrderBillInfoBean {

    public int code;
    public String desc;
    public String edition;
    public Data data;
    public boolean isSuccess;

    /**
     * Data is an inner class rather than a static one, so each instance needs an enclosing
     * OrderBillInfoBean; outside code must write outer.new Data().
     */
    public class Data {

        public String userAddress;//地址
        public String userName;//收件人名字
        public String userMobile;//手机号码
        public String invoiceTitle;//发票抬头
        public int invoiceType;//发票类型
        public String invoiceCode;//纳税人识别码
        public String userZipCode;//邮编
        public String userArea;//省市县
    }
}
