/*
 * Holds a login-check result: an envelope with Code, Desc, Edition and an IsSuccess flag, wrapping
 * a DataBean of six String values that are read and written only through plain accessors.
 */
package com.alnorex.manji.entity;

public class IsCheckLoginBean {

    private DataBean Data;
    /**
     * Edition is declared as Object here, not String, so a caller must cast getEdition's result or
     * check it with instanceof before treating it as text.
     */
    private Object Edition;
    private String Desc;
    private int Code;
    private boolean IsSuccess;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public Object getEdition() {
        return Edition;
    }

    public void setEdition(Object Edition) {
        this.Edition = Edition;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    /**
     * This is the is-prefixed getter for the boolean IsSuccess. It reads false until
     * setIsSuccess(true) is called, so an unset response looks like a failed one.
     */
    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    /**
     * These six Strings have the same names as those in LoginBean.DataBean.QCInfoBean, but the two
     * are distinct classes. Neither can be assigned to the other, so moving values between them
     * means copying each field.
     */
    public static class DataBean {

        private String wy_account;
        private String wy_sign;
        private String QC_Expiredtime;
        private String QC_UID;
        private String QC_Account;
        private String QC_Sign;

        public String getWy_account() {
            return wy_account;
        }

        public void setWy_account(String wy_account) {
            this.wy_account = wy_account;
        }

        public String getWy_sign() {
            return wy_sign;
        }

        public void setWy_sign(String wy_sign) {
            this.wy_sign = wy_sign;
        }

        public String getQC_Expiredtime() {
            return QC_Expiredtime;
        }

        public void setQC_Expiredtime(String QC_Expiredtime) {
            this.QC_Expiredtime = QC_Expiredtime;
        }

        public String getQC_UID() {
            return QC_UID;
        }

        public void setQC_UID(String QC_UID) {
            this.QC_UID = QC_UID;
        }

        public String getQC_Account() {
            return QC_Account;
        }

        public void setQC_Account(String QC_Account) {
            this.QC_Account = QC_Account;
        }

        public String getQC_Sign() {
            return QC_Sign;
        }

        public void setQC_Sign(String QC_Sign) {
            this.QC_Sign = QC_Sign;
        }
    }
}
