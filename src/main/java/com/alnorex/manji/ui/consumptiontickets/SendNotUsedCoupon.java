/*
 * Mutable holder for one int count, which is 0 until setSum is called.
 */
package com.alnorex.manji.ui.consumptiontickets;

/**
 * 未使用消费券数量事件
 */
public class SendNotUsedCoupon {
    private int sum;

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }
}
