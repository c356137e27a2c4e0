/*
 * Models one spend-threshold return-coupon tier ("满返券") and builds its prompt text. A caller links
 * the next tier with setHigherReturnCoupon and then calls setCurrentAmount. That setter classifies
 * the amount against this tier's and the higher tier's thresholds and writes differenceAmount,
 * reminder and guidance. ReceiveMeetPrice is stored but that calculation does not read it.
 */
package com.kotlin.base.data.protocol.response.goods;

import com.kotlin.base.utils.CommonUtil;

import java.io.Serializable;

public class ReturnCouponBean implements Serializable {
    private double FullAmount;
    private double DiscountNum;
    private double ReceiveMeetPrice;

    private double currentAmount;//当前商品金额
    private double differenceAmount;
    private String tag="满返券";
    private String reminder="";
    private String guidance="";

    private ReturnCouponBean higherReturnCoupon;

    public double getCurrentAmount() {
        return currentAmount;
    }

    public void setCurrentAmount(double currentAmount) {
        this.currentAmount = currentAmount;
        double current_amount=currentAmount;//当前已选金额
        // With no higher tier linked, this stays 0, so any amount at or above this tier's
        // threshold lands in type 2.
        double higher_full=0;//设置更高返券的满足金额
        if(getHigherReturnCoupon()!=null){
            higher_full=getHigherReturnCoupon().getFullAmount();
        }
        double full=getFullAmount();//此设置满返券需要的金额
        // The later if overwrites type when its test holds. Example: full 200, higher tier at 500
        // and current 600 give type 2; current 300 gives type 1.
        int type=0;
        //判断当前已选商品是否 更接近 设置需要的金额或者更高的满返券设置的满减金额
        if (current_amount < full)  type = 0;//当前金额 小于 设置金额
        if (current_amount >= full && current_amount < higher_full)  type = 1;//高于设置金额  小于更高设置的金额
        if (current_amount >= full && current_amount >= higher_full)  type = 2;//当前金额 已经达到 更高的设置金额
        switch (type) {
            case 0:
                // For full 100 and current 60 this is 40, passed through doubleCount. The reminder
                // below reads it back, so it must be assigned first.
                differenceAmount = CommonUtil.INSTANCE.doubleCount(full- current_amount);//设置差值
                reminder = "满"+getFullAmount()+"元可返"+getDiscountNum()+"元,还差"+getDifferenceAmount()+"元可返";
                guidance = "去凑单";
                break;
            case 1:
                differenceAmount = CommonUtil.INSTANCE.doubleCount(higher_full- current_amount);//设置差值
                // Names this tier's return amount and the linked tier's return amount, with the
                // difference measured to the higher threshold.
                reminder = "已满"+getFullAmount()+"元可返"+getDiscountNum()+"元,还差"+getDifferenceAmount()+"元可返"+getHigherReturnCoupon().getDiscountNum()+"元";
                guidance = "去凑单";
                break;
            // differenceAmount keeps whatever an earlier call or setDifferenceAmount left; only
            // reminder and guidance change, and guidance becomes empty.
            case 2:
                reminder = "已满"+getFullAmount()+"元可返"+getDiscountNum()+"元";
                guidance = "";
                break;
        }
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getReminder() {
        return reminder;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public String getGuidance() {
        return guidance;
    }

    public void setGuidance(String guidance) {
        this.guidance = guidance;
    }

    public double getDifferenceAmount() {
        return differenceAmount;
    }

    public void setDifferenceAmount(double differenceAmount) {
        this.differenceAmount = differenceAmount;
    }

    public ReturnCouponBean getHigherReturnCoupon() {
        return higherReturnCoupon;
    }

    public void setHigherReturnCoupon(ReturnCouponBean higherReturnCoupon) {
        this.higherReturnCoupon = higherReturnCoupon;
    }


    public double getFullAmount() {
        return FullAmount;
    }

    public void setFullAmount(double fullAmount) {
        FullAmount = fullAmount;
    }

    public double getDiscountNum() {
        return DiscountNum;
    }

    public void setDiscountNum(double discountNum) {
        DiscountNum = discountNum;
    }

    public double getReceiveMeetPrice() {
        return ReceiveMeetPrice;
    }

    public void setReceiveMeetPrice(double receiveMeetPrice) {
        ReceiveMeetPrice = receiveMeetPrice;
    }
}
