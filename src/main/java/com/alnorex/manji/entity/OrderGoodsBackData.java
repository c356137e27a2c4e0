/*
 * Holds a single-record result: Message and State beside one DatasBean. That record ties a BackNo
 * entry to an order and carries its amounts, status, remarks, recipient data and an operation
 * list. Every member is a plain field with a getter and a setter that store and return values
 * unchanged. The operation list reuses NewWareOrderList.DatasBean.GoodOperationListBean, so this
 * class compiles only alongside that nested type and picks up any change made to it.
 */
package com.alnorex.manji.entity;

import java.util.List;

public class OrderGoodsBackData {

    private String Message;
    private int State;
    /**
     * Datas stays null until setDatas runs, State defaults to 0 and Message defaults to null.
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
     * ID is an int here while OrderId is a long, and the ID in NewWareOrderList.DatasBean is a
     * long. Passing such a value to setID needs an explicit (int) cast, which keeps only the low
     * 32 bits, so 4294967297L becomes 1.
     */
    public static class DatasBean {

        private int ID;
        private String OrderNo;
        private long OrderId;
        private int SellerID;
        private String SellerName;
        private String BackNo;
        private String BackGoods;
        private String BackCategory;
        private String BackRemark;
        private String BackTitle;
        /**
         * The three money values are doubles kept exactly as passed. Nothing here derives
         * RealBackAmount from BackGoodsAmount or RealBackVoucher, so each one holds only what its
         * own setter was given.
         */
        private double BackGoodsAmount;
        private double RealBackAmount;
        private double RealBackVoucher;
        private String BackResource;
        private int Status;
        private String UpdateTime;
        /**
         * IsComplaint, Status, Total and ShopType are ints that read 0 when never set, so 0 cannot
         * be told apart from an unset value.
         */
        private int IsComplaint;
        private String RejectRemark;
        private int Total;
        private int ShopType;
        private String OrderAddTime;
        private String OrderAcceptName;
        private String OrderAcceptMobile;
        /**
         * These fields keep snake_case or lower-case spelling, and their accessors follow that
         * spelling, as in getBack_return_no and getBackresult, so renaming a field means renaming
         * its getter and setter to keep the pairs matched.
         */
        private String back_return_no;
        private String backresult;
        private String express_title;
        private String back_address;
        /**
         * The element type is reached through its full outer path in NewWareOrderList. The list is
         * stored and returned as the same object, with no copy.
         */
        private List<NewWareOrderList.DatasBean.GoodOperationListBean> GoodOperationList;

        public String getOrderAcceptName() {
            return OrderAcceptName;
        }

        public void setOrderAcceptName(String orderAcceptName) {
            OrderAcceptName = orderAcceptName;
        }

        public String getOrderAcceptMobile() {
            return OrderAcceptMobile;
        }

        public void setOrderAcceptMobile(String orderAcceptMobile) {
            OrderAcceptMobile = orderAcceptMobile;
        }

        public long getOrderId() {
            return OrderId;
        }

        public void setOrderId(long orderId) {
            OrderId = orderId;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getStatus() {
            return Status;
        }

        /**
         * The parameter has the same name as the field, so this. is needed; without it the
         * parameter would be assigned to itself and Status would never change.
         */
        public void setStatus(int Status) {
            this.Status = Status;
        }

        public double getBackGoodsAmount() {
            return BackGoodsAmount;
        }

        public void setBackGoodsAmount(double BackGoodsAmount) {
            this.BackGoodsAmount = BackGoodsAmount;
        }

        public double getRealBackAmount() {
            return RealBackAmount;
        }

        public void setRealBackAmount(double RealBackAmount) {
            this.RealBackAmount = RealBackAmount;
        }

        public double getRealBackVoucher() {
            return RealBackVoucher;
        }

        public void setRealBackVoucher(double RealBackVoucher) {
            this.RealBackVoucher = RealBackVoucher;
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

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }

        public String getBackNo() {
            return BackNo;
        }

        public void setBackNo(String BackNo) {
            this.BackNo = BackNo;
        }

        public String getBackGoods() {
            return BackGoods;
        }

        public void setBackGoods(String BackGoods) {
            this.BackGoods = BackGoods;
        }

        public String getBackCategory() {
            return BackCategory;
        }

        public void setBackCategory(String BackCategory) {
            this.BackCategory = BackCategory;
        }

        public String getBackRemark() {
            return BackRemark;
        }

        public void setBackRemark(String BackRemark) {
            this.BackRemark = BackRemark;
        }

        public String getBackResource() {
            return BackResource;
        }

        public void setBackResource(String BackResource) {
            this.BackResource = BackResource;
        }

        public String getOrderAddTime() {
            return OrderAddTime;
        }

        public void setOrderAddTime(String OrderAddTime) {
            this.OrderAddTime = OrderAddTime;
        }

        public int getIsComplaint() {
            return IsComplaint;
        }

        public void setIsComplaint(int IsComplaint) {
            this.IsComplaint = IsComplaint;
        }

        public String getRejectRemark() {
            return RejectRemark;
        }

        public void setRejectRemark(String RejectRemark) {
            this.RejectRemark = RejectRemark;
        }

        public int getShopType() {
            return ShopType;
        }

        public void setShopType(int ShopType) {
            this.ShopType = ShopType;
        }

        public String getBackTitle() {
            return BackTitle;
        }

        public void setBackTitle(String BackTitle) {
            this.BackTitle = BackTitle;
        }

        public String getBackresult() {
            return backresult;
        }

        public void setBackresult(String backresult) {
            this.backresult = backresult;
        }

        public String getExpress_title() {
            return express_title;
        }

        public void setExpress_title(String express_title) {
            this.express_title = express_title;
        }

        public String getBack_return_no() {
            return back_return_no;
        }

        public void setBack_return_no(String back_return_no) {
            this.back_return_no = back_return_no;
        }

        public String getBack_address() {
            return back_address;
        }

        public void setBack_address(String back_address) {
            this.back_address = back_address;
        }

        public List<NewWareOrderList.DatasBean.GoodOperationListBean> getGoodOperationList() {
            return GoodOperationList;
        }

        /**
         * The list passed in becomes the field directly, so later changes the caller makes to that
         * list show through getGoodOperationList.
         */
        public void setGoodOperationList(List<NewWareOrderList.DatasBean.GoodOperationListBean> GoodOperationList) {
            this.GoodOperationList = GoodOperationList;
        }
    }
}
