/*
 * Holds a list-style result: a State code and a Message beside a list of DatasBean records, each
 * with order numbers, BackNo and BackGoods fields, amounts, recipient details, goods lines and a
 * list of operations. Every member is a plain field with a getter and a setter, and nothing is
 * computed, checked or copied. A list handed to a setter is the same object a getter later
 * returns, so a change made on either side shows on both. The nested GoodOperationListBean type is
 * also used by OrderGoodsBackData, so a change to it affects both classes.
 */
package com.alnorex.manji.entity;

import com.kotlin.base.data.protocol.response.order.OrderGoodsList;

import java.util.List;

public class NewWareOrderList{

    /**
     * State starts at 0, and Message and Datas start at null until set, so callers must handle a
     * null Datas rather than an empty list.
     */
    private int State;
    private String Message;
    private List<DatasBean> Datas;

    public int getState() {
        return State;
    }

    /**
     * The parameter has the same name as the field, so this. is what makes the assignment reach
     * the field; without it the parameter would be assigned to itself and State would stay
     * unchanged.
     */
    public void setState(int State) {
        this.State = State;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public List<DatasBean> getDatas() {
        return Datas;
    }

    public void setDatas(List<DatasBean> Datas) {
        this.Datas = Datas;
    }

    /**
     * One record inside Datas. ID is a long, and Total, Type, Status and SellerID are ints.
     * ExpressFee, RealAmount, BackGoodsAmount and OrderAmount are doubles. Every time field is a
     * String that is never parsed, so whatever format the caller supplies comes back unchanged.
     */
    public static class DatasBean {

        private long ID;
        private String BackNo;
        private String Order_no;
        private String OrderAddTime;
        private String BackGoods;
        private double ExpressFee;
        private double RealAmount;
        private double BackGoodsAmount;
        private int Type;
        private int Status;
        private String OrderTitle;
        private int SellerID;
        private String SellerName;
        private int Total;
        private String OrderTaskTime;
        private String AcceptName;
        private String AcceptMobile;
        private String AcceptArea;
        private String AcceptAddress;
        private String AddTime;
        private String BackTitle;
        private double OrderAmount;
        private String Ordertime;
        private String RealBackAmountTip;

        public String getRealBackAmountTip() {
            return RealBackAmountTip;
        }

        /**
         * The field and the parameter differ only in the case of the first letter, so the bare
         * name on the left is the field and no this. is needed; the same holds in the other
         * setters here that take a lower-case parameter.
         */
        public void setRealBackAmountTip(String realBackAmountTip) {
            RealBackAmountTip = realBackAmountTip;
        }

        public String getBackGoods() {
            return BackGoods;
        }

        public void setBackGoods(String backGoods) {
            BackGoods = backGoods;
        }

        public String getOrderTaskTime() {
            return OrderTaskTime;
        }

        public void setOrderTaskTime(String orderTaskTime) {
            OrderTaskTime = orderTaskTime;
        }

        public String getOrderAddTime() {
            return OrderAddTime;
        }

        public void setOrderAddTime(String orderAddTime) {
            OrderAddTime = orderAddTime;
        }

        public String getAcceptName() {
            return AcceptName;
        }

        public void setAcceptName(String acceptName) {
            AcceptName = acceptName;
        }

        public String getAcceptMobile() {
            return AcceptMobile;
        }

        public void setAcceptMobile(String acceptMobile) {
            AcceptMobile = acceptMobile;
        }

        /**
         * The element type OrderGoodsList is the imported class even though a field has the same
         * name, because Java looks up type names apart from variable names. Declaring these fields
         * after some methods has no effect on their use.
         */
        private List<OrderGoodsList> OrderGoodsList;
        private List<GoodOperationListBean> GoodOperationList;

        public String getOrder_no() {
            return Order_no;
        }

        public void setOrder_no(String order_no) {
            Order_no = order_no;
        }

        public String getBackNo() {
            return BackNo;
        }

        public void setBackNo(String backNo) {
            BackNo = backNo;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String addTime) {
            AddTime = addTime;
        }

        public String getAcceptArea() {
            return AcceptArea;
        }

        public void setAcceptArea(String acceptArea) {
            AcceptArea = acceptArea;
        }

        public String getAcceptAddress() {
            return AcceptAddress;
        }

        public void setAcceptAddress(String acceptAddress) {
            AcceptAddress = acceptAddress;
        }

        public String getBackTitle() {
            return BackTitle;
        }

        public void setBackTitle(String backTitle) {
            BackTitle = backTitle;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public double getBackGoodsAmount() {
            return BackGoodsAmount;
        }

        public void setBackGoodsAmount(double backGoodsAmount) {
            BackGoodsAmount = backGoodsAmount;
        }

        /**
         * ID is a long here, while OrderGoodsBackData.DatasBean keeps its ID as an int, so copying
         * this value there needs a narrowing cast.
         */
        public long getID() {
            return ID;
        }

        public void setID(long ID) {
            this.ID = ID;
        }

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public double getExpressFee() {
            return ExpressFee;
        }

        public void setExpressFee(double ExpressFee) {
            this.ExpressFee = ExpressFee;
        }

        public double getRealAmount() {
            return RealAmount;
        }

        public void setRealAmount(double RealAmount) {
            this.RealAmount = RealAmount;
        }

        public int getTotal() {
            return Total;
        }

        public void setTotal(int Total) {
            this.Total = Total;
        }

        public int getSellerID() {
            return SellerID;
        }

        public void setSellerID(int SellerID) {
            this.SellerID = SellerID;
        }

        public String getSellerName() {
            return SellerName;
        }

        public void setSellerName(String SellerName) {
            this.SellerName = SellerName;
        }

        public double getOrderAmount() {
            return OrderAmount;
        }

        public void setOrderAmount(double OrderAmount) {
            this.OrderAmount = OrderAmount;
        }

        public String getOrdertime() {
            return Ordertime;
        }

        public void setOrdertime(String Ordertime) {
            this.Ordertime = Ordertime;
        }

        public String getOrderTitle() {
            return OrderTitle;
        }

        public void setOrderTitle(String OrderTitle) {
            this.OrderTitle = OrderTitle;
        }

        public List<OrderGoodsList> getOrderGoodsList() {
            return OrderGoodsList;
        }

        /**
         * The parameter OrderGoodsList hides the field inside this method, yet the type argument
         * in the signature still names the imported class; this. is what directs the assignment to
         * the field.
         */
        public void setOrderGoodsList(List<OrderGoodsList> OrderGoodsList) {
            this.OrderGoodsList = OrderGoodsList;
        }

        public List<GoodOperationListBean> getGoodOperationList() {
            return GoodOperationList;
        }

        public void setGoodOperationList(List<GoodOperationListBean> GoodOperationList) {
            this.GoodOperationList = GoodOperationList;
        }

        /**
         * Pairs an int operationid with an operationname string. OrderGoodsBackData.DatasBean
         * carries instances of this type in its own GoodOperationList, so fields added here appear
         * there too.
         */
        public static class GoodOperationListBean {
            /**
             * operationid : 8
             * operationname : 申请售后
             */

            private int operationid;
            private String operationname;

            public int getOperationid() {
                return operationid;
            }

            public void setOperationid(int operationid) {
                this.operationid = operationid;
            }

            public String getOperationname() {
                return operationname;
            }

            public void setOperationname(String operationname) {
                this.operationname = operationname;
            }
        }


    }
}
