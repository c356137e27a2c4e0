/*
 * Holds a reply made of a state code, a message and a nested DatasBean of order counts per status:
 * awaiting payment, delivery, confirmation and review, plus after-sales, completed and NoUse.
 * Getters and setters only read and assign the fields, with no checks or conversion.
 */
package com.alnorex.manji.ui.goods;

public class OrderRoomCountInfo {

    private int State;
    private String Message;
    /**
     * Stays null until setDatas is called, so callers should check getDatas() before reading the
     * counts.
     */
    private DatasBean Datas;


    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public DatasBean getDatas() {
        return Datas;
    }

    public void setDatas(DatasBean Datas) {
        this.Datas = Datas;
    }

    /**
     * Each count is a plain int that stays 0 when it is never set.
     */
    public static class DatasBean {

        private int NoUse;
        private int Delivery;//待发货
        private int Payment;   //待付款
        private int RefundService;  //售后
        private int Confirm;   //待确认
        private int Complete;  //已完成
        private int Evaluation; //待评价


        public int getNoUse() {
            return NoUse;
        }

        public void setNoUse(int NoUse) {
            this.NoUse = NoUse;
        }

        public int getDelivery() {
            return Delivery;
        }

        /**
         * The assignment needs no "this." because the parameter is the lowercase delivery and the
         * field is the capitalized Delivery.
         */
        public void setDelivery(int delivery) {
            Delivery = delivery;
        }

        public int getPayment() {
            return Payment;
        }

        public void setPayment(int Payment) {
            this.Payment = Payment;
        }

        public int getConfirm() {
            return Confirm;
        }

        public void setConfirm(int Confirm) {
            this.Confirm = Confirm;
        }

        public int getComplete() {
            return Complete;
        }

        public void setComplete(int Complete) {
            this.Complete = Complete;
        }

        public int getEvaluation() {
            return Evaluation;
        }

        public void setEvaluation(int Evaluation) {
            this.Evaluation = Evaluation;
        }

        public int getRefundService() {
            return RefundService;
        }

        public void setRefundService(int RefundService) {
            this.RefundService = RefundService;
        }
    }
}
