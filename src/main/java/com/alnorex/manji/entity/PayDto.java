/*
 * Holds the parameters of a payment request and lets Android pass it between components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor reads
 * them back in that same order. CREATOR calls that constructor when a Parcel is turned back into
 * an object. Any new field has to be added at the same position in both methods.
 */
package com.alnorex.manji.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PayDto implements Parcelable {
    public int getAction() {
        return Action;
    }

    public String getSession() {
        return Session;
    }

    public void setSession(String session) {
        Session = session;
    }

    public boolean getIsFingerprint() {
        return IsFingerprint;
    }

    public void setIsFingerprint(boolean isFingerprint) {
        IsFingerprint = isFingerprint;
    }

    public boolean getIsAmountPay() {
        return IsAmountPay;
    }

    public void setIsAmountPay(boolean amountPay) {
        IsAmountPay = amountPay;
    }

    public String getPayPassword() {
        return PayPassword;
    }

    public void setPayPassword(String payPassword) {
        PayPassword = payPassword;
    }

    public void setAction(int action) {
        Action = action;
    }

    public int getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(int deviceType) {
        DeviceType = deviceType;
    }

    public int getPayType() {
        return PayType;
    }

    public void setPayType(int payType) {
        PayType = payType;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public int getBankID() {
        return BankID;
    }

    public void setBankID(int bankID) {
        BankID = bankID;
    }

    public Double getAmount() {
        return Amount;
    }

    public void setAmount(Double amount) {
        Amount = amount;
    }

    public String getVerificationCode() {
        return VerificationCode;
    }

    public String getDeviceNo() {
        return DeviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        DeviceNo = deviceNo;
    }

    public void setVerificationCode(String verificationCode) {
        VerificationCode = verificationCode;
    }

    private int Action;//操作方式。1：付款 2：获取充值渠道 3：对接查询 4: 获取支持的支付方式（Datas为支付方式接口，json字符串）
    private int DeviceType;//设备类型； 1：表示手机 2：表示PC
    private String Session;//购物车key
    private int PayType;//支付方式。1：余额支付 2：微信支付 3：易宝支付（微信H5），4：支付宝支付5：易宝支付（支付宝） 6:房币
    private String OrderID;//订单ID
    private String DeviceNo;//设备号，Action为1或3的时候是必传值
    private int BankID;//银行ID
    private boolean IsAmountPay;//是否走余额支付
    private boolean IsFingerprint;//是否用指纹支付
    /**
     * Boxed Double, so it may be null. It is written with writeValue, which records a type tag and
     * allows null.
     */
    private Double Amount;//充值金额
    private String VerificationCode;//校验码。MD5加密
    private String PayPassword;//支付密码
    private int OnlinePayID; // 1000 充值返回参数

    public int getOnlinePayID() {
        return OnlinePayID;
    }

    public void setOnlinePayID(int onlinePayID) {
        OnlinePayID = onlinePayID;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the parcel layout: Session, Action, DeviceType, PayType, OrderID, DeviceNo,
     * BankID, Amount, VerificationCode, PayPassword, IsAmountPay, IsFingerprint, OnlinePayID.
     * Swapping two entries makes the reader assign values to the wrong fields or misread their
     * types.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Session);
        dest.writeInt(Action);
        dest.writeInt(DeviceType);
        dest.writeInt(PayType);
        dest.writeString(OrderID);
        dest.writeString(DeviceNo);
        dest.writeInt(BankID);
        // Uses writeValue rather than writeDouble, so a null Amount survives the round trip.
        dest.writeValue(Amount);
        dest.writeString(VerificationCode);
        dest.writeString(PayPassword);
        // The primitive booleans are boxed here and written with writeValue, which stores a type
        // tag before each value.
        dest.writeValue(IsAmountPay);
        dest.writeValue(IsFingerprint);
        dest.writeInt(OnlinePayID);
    }

    /**
     * Public no-arg constructor for building a request field by field with setters.
     */
    public PayDto() {
    }

    /**
     * Each read must mirror the write at the same position in writeToParcel.
     */
    protected PayDto(Parcel in) {
        this.Session = in.readString();
        this.Action = in.readInt();
        this.DeviceType = in.readInt();
        this.PayType = in.readInt();
        this.OrderID = in.readString();
        this.DeviceNo = in.readString();
        this.BankID = in.readInt();
        // readValue returns null when null was written, so Amount comes back null in that case.
        this.Amount = (Double) in.readValue(Double.class.getClassLoader());
        this.VerificationCode = in.readString();
        this.PayPassword = in.readString();
        // The cast unboxes the Boolean read back. The writer stores these fields from primitives,
        // so the value read is never null.
        this.IsAmountPay = (boolean) in.readValue(Boolean.class.getClassLoader());
        this.IsFingerprint = (boolean) in.readValue(Boolean.class.getClassLoader());
        this.OnlinePayID = in.readInt();
    }

    /**
     * Required by Parcelable; Android uses it to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<PayDto> CREATOR = new Parcelable.Creator<PayDto>() {
        @Override
        public PayDto createFromParcel(Parcel source) {
            return new PayDto(source);
        }

        @Override
        public PayDto[] newArray(int size) {
            // Returns an array of nulls of the given size for the framework to fill.
            return new PayDto[size];
        }
    };
}
