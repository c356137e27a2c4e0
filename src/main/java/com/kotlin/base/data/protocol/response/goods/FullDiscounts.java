/*
 * Models one spend-threshold discount tier ("满折") and builds its prompt text. A caller first links
 * the next tier with setHigherDiscount and then calls setCurrentAmount with the amount selected.
 * That setter compares the amount with this tier's and the higher tier's thresholds and writes
 * differenceAmount, reminder and guidance. Linking the higher tier after the amount is set leaves
 * those three fields computed without it.
 */
package com.kotlin.base.data.protocol.response.goods;

import com.kotlin.base.utils.CommonUtil;

import java.io.Serializable;

public class FullDiscounts  implements Serializable {
    private double FullAmount;
    private double DiscountNum;
    private double currentAmount;//当前商品金额
    private double differenceAmount;
    private FullDiscounts higherDiscount;
    /**
     * Default label shown for this kind of offer; a setter can replace it.
     */
    private String tag ="满折";
    private String reminder ="";
    private String guidance="";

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

    public double getCurrentAmount() {
        return currentAmount;
    }

    public void setCurrentAmount(double currentAmount) {
        this.currentAmount = currentAmount;
        double current_amount=currentAmount;//当前已选金额
        // With no higher tier, higher_full stays 0, so any amount at or above this tier's
        // threshold lands in type 2.
        double higher_full=0;//设置更高折扣的满足金额
        if(getHigherDiscount()!=null){
            higher_full=getHigherDiscount().getFullAmount();
        }
        double full=getFullAmount();//此设置满折需要的金额
        // The three ifs run in order and a later true test overwrites type. Example: full 100,
        // higher tier at 200 and current 150 give type 1, and differenceAmount is 200 minus 150,
        // that is 50, passed through doubleCount.
        int type=0;
        //判断当前已选商品是否 更接近 设置需要的金额或者更高的满折设置的满减金额
        if (current_amount < full)  type = 0;//当前金额 小于 设置金额

        if (current_amount >= full && current_amount < higher_full)  type = 1;//部分达到 高于设置金额  小于更高设置的金额

        if (current_amount >= full && current_amount >= higher_full)  type = 2;//当前金额 已经达到 更高的设置金额
        switch (type) {
            case 0:
                differenceAmount = CommonUtil.INSTANCE.doubleCount(full- current_amount);//设置差值
                // The reminder reads getDifferenceAmount, so the assignment above must come first.
                // Doubles concatenate with a decimal point, so a threshold of 100 prints as 100.0.
                reminder = "购买满"+getFullAmount()+"元打"+getDiscountNum()+"折,还差"+getDifferenceAmount()+"元";
                guidance = "去凑单";
                break;
            case 1:
                differenceAmount = CommonUtil.INSTANCE.doubleCount(higher_full- current_amount);//设置差值
                // The text names this tier's discount and the higher tier's discount, so it reads
                // the linked tier a second time.
                reminder = "已满"+getFullAmount()+"打"+getDiscountNum()+"折,还差"+getDifferenceAmount()+"打"+getHigherDiscount().getDiscountNum()+"折";
                guidance = "去凑单";
                break;
            // differenceAmount is reset to 0, as no shortfall remains.
            case 2:
                differenceAmount = 0;
                reminder = "已购买满"+getFullAmount()+"元可打"+getDiscountNum()+"折";
                guidance = "去凑单";
                break;
        }
    }


    public double getDifferenceAmount() {
        return differenceAmount;
    }

    public void setDifferenceAmount(double differenceAmount) {
        this.differenceAmount = differenceAmount;
    }

    public FullDiscounts getHigherDiscount() {
        return higherDiscount;
    }

    public void setHigherDiscount(FullDiscounts higherDiscount) {
        this.higherDiscount = higherDiscount;
    }
}
