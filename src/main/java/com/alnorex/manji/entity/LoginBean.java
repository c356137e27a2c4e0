/*
 * Holds a login result as an envelope (Code, Desc, Edition, IsSuccess) around a DataBean, which
 * nests a QCInfoBean of six Strings. Every member is a plain field with a getter and setter and no
 * logic, so values come back exactly as stored. Reads go from the envelope through getData to
 * getQC_Info, and each level can be null if it was never set.
 */
package com.alnorex.manji.entity;

public class LoginBean {

    /**
     * Unlike the Object-typed Edition in IsCheckLoginBean, Edition here is a String.
     */
    private DataBean Data;
    private String Edition;
    private String Desc;
    private int Code;
    private boolean IsSuccess;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public String getEdition() {
        return Edition;
    }

    public void setEdition(String Edition) {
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
     * Reads the boolean IsSuccess, which defaults to false. A bean that was never filled in is
     * therefore indistinguishable from one reporting failure.
     */
    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    /**
     * Holds the session and user values. SessionID, Alias, Tag, Template, PcLogo and Name are
     * Strings, and UserID, IsJPush and ShopId are ints that read 0 when absent.
     */
    public static class DataBean {

        private String SessionID;
        private int UserID;
        private String Alias;
        private String Tag;
        /**
         * IsJPush is an int, while isApplication just below is a boolean. The boolean's accessors
         * are isIsApplication and setIsApplication.
         */
        private int IsJPush;
        private boolean isApplication;
        private String Template;
        private String PcLogo;
        private String Name;
        private int ShopId;
        /**
         * QC_Info stays null until setQC_Info runs. A chain such as
         * getData().getQC_Info().getQC_UID() therefore needs a null check at both the Data and
         * QC_Info steps.
         */
        private QCInfoBean QC_Info;

        public String getSessionID() {
            return SessionID;
        }

        public void setSessionID(String SessionID) {
            this.SessionID = SessionID;
        }

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public String getAlias() {
            return Alias;
        }

        public void setAlias(String Alias) {
            this.Alias = Alias;
        }

        public String getTag() {
            return Tag;
        }

        public void setTag(String Tag) {
            this.Tag = Tag;
        }

        public int getIsJPush() {
            return IsJPush;
        }

        public void setIsJPush(int IsJPush) {
            this.IsJPush = IsJPush;
        }

        public boolean isIsApplication() {
            return isApplication;
        }

        public void setIsApplication(boolean isApplication) {
            this.isApplication = isApplication;
        }

        public String getTemplate() {
            return Template;
        }

        public void setTemplate(String Template) {
            this.Template = Template;
        }

        public String getPcLogo() {
            return PcLogo;
        }

        public void setPcLogo(String PcLogo) {
            this.PcLogo = PcLogo;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getShopId() {
            return ShopId;
        }

        public void setShopId(int ShopId) {
            this.ShopId = ShopId;
        }

        public QCInfoBean getQC_Info() {
            return QC_Info;
        }

        public void setQC_Info(QCInfoBean QC_Info) {
            this.QC_Info = QC_Info;
        }

        /**
         * Holds the same six String fields as IsCheckLoginBean.DataBean, but as a separate nested
         * class it cannot be assigned to or from that type.
         */
        public static class QCInfoBean {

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
}
