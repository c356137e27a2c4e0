/*
 * Models a spend-threshold gift offer ("满赠"): a threshold amount, a quantity and a gift list from
 * the response, plus display state derived from them. setCurrentAmount turns the selected amount
 * into differenceAmount, a reminder and a guidance label. setCurrentGifts turns a chosen gift list
 * into giftsString, while setCurrentQuantity only stores the count.
 */
package com.kotlin.base.data.protocol.response.goods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FullGiving  implements Serializable {
        private double FullAmount;
        private int Quantity;
        /**
         * Starts as an empty list rather than null, until setGifts replaces it.
         */
        private List<Gifts> Gifts=new ArrayList<>();

        private double currentAmount;//当前商品金额
        private int    currentQuantity;//当前商品数量
        private List<Gifts> currentGifts=new ArrayList<>();
        private double differenceAmount;
        private String tag="满赠";
        private String reminder="";
        private String guidance="";
        private String giftsString="";

    public double getFullAmount() {
        return FullAmount;
    }

    public void setFullAmount(double fullAmount) {
        FullAmount = fullAmount;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public List<Gifts> getGifts() {
        return Gifts;
    }

    public void setGifts(List<Gifts> gifts) {
        Gifts = gifts;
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
        // The raw difference goes into the text without rounding. Example: full 99.0 and current
        // 100.0 give -1.0, so the else branch runs and offers the gift.
        differenceAmount = getFullAmount() - getCurrentAmount();//设置差值
        // A difference of exactly 0 counts as met and takes the else branch.
        if (getDifferenceAmount() > 0) {
            reminder = "购买满"+getFullAmount()+"元可领赠品，还差"+getDifferenceAmount()+"元";
            guidance = "去凑单";
        } else {
            reminder = "购买满"+getFullAmount()+"元可领赠品";
            guidance = "领赠品";
        }
    }

    public double getDifferenceAmount() {
        return differenceAmount;
    }

    public void setDifferenceAmount(double differenceAmount) {
        this.differenceAmount = differenceAmount;
    }

    public int getCurrentQuantity() {
        return currentQuantity;
    }

    public void setCurrentQuantity(int currentQuantity) {
        this.currentQuantity = currentQuantity;

    }



    public List<Gifts> getCurrentGifts() {
            return currentGifts;
        }

    public void setCurrentGifts(List<Gifts> currentGifts) {
        this.currentGifts = currentGifts;
        String strs="";
        // Passing null throws at size(). Each gift adds its title followed by "x1;", so gifts
        // titled A and B produce "Ax1;Bx1;".
        for (int i=0,len=currentGifts.size();i<len;i++) {
           strs+=  currentGifts.get(i).getTitle()+"x1;";
        }
        if (currentGifts.size()>0) {
            strs.substring(strs.length()-1,strs.length());
            // Prefixes the joined titles, giving for example "赠:Ax1;Bx1;" including the final
            // semicolon.
            giftsString="赠:"+ strs;

        }else {
            // An empty list yields an empty string, not the prefix alone.
            giftsString="";
        }
    }

    public String getGiftsString() {
        return giftsString;
    }

    public void setGiftsString(String giftsString) {
        this.giftsString = giftsString;
    }
}
