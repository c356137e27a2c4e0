/*
 * Holds one coupon from a goods response: its numeric id, its rule, time and limitation texts, and
 * an int flag for whether it can be claimed. The class implements Serializable, so it can be
 * written into serialized streams such as Bundle extras.
 */
package com.kotlin.base.data.protocol.response.goods;

import java.io.Serializable;

public class Coupons implements Serializable{
    private long VoucherId;                         //优惠券编号
    private String Rule;                            //规则
    private String Time;                            //时间
    private String Limitation;                      //限制
    /**
     * Stored as an int, not a boolean, so callers compare it against the numeric values the data
     * source sends.
     */
    private int IsGet;                              //是否可领取

    public long getVoucherId() {
        return VoucherId;
    }

    public void setVoucherId(long voucherId) {
        VoucherId = voucherId;
    }

    public String getRule() {
        return Rule;
    }

    public void setRule(String rule) {
        Rule = rule;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getLimitation() {
        return Limitation;
    }

    public void setLimitation(String limitation) {
        Limitation = limitation;
    }

    public int getIsGet() {
        return IsGet;
    }

    public void setIsGet(int isGet) {
        IsGet = isGet;
    }
}
