/*
 * Holds a Code and a Desc around one DataBean. The DataBean carries an ExpressBean with number,
 * status, name and logo strings plus a list of ExpressContextList time and context entries, an int
 * Type, and a list of GoodsPicsBean image URLs. Every accessor is a direct read or write. Lists
 * come back as the stored references, and unset members read as null or 0.
 */
package com.alnorex.manji.entity;

import java.util.List;

public class ExpressJson {

    private int Code;
    private String Desc;
    private DataBean Data;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * DataBean fields are public as well as behind accessors, so direct writes and setters
         * share one value; Type defaults to 0 and has no named meaning here.
         */
        public ExpressBean Express;
        public int Type;
        public List<GoodsPicsBean> GoodsPics;

        public int getType() {
            return Type;
        }

        /**
         * setType and setGoodsPics take lowercase parameters, so their assignments reach the
         * capitalized fields without this.
         */
        public void setType(int type) {
            Type = type;
        }

        public ExpressBean getExpress() {
            return Express;
        }

        public void setExpress(ExpressBean Express) {
            this.Express = Express;
        }

        public List<GoodsPicsBean> getGoodsPics() {
            return GoodsPics;
        }

        public void setGoodsPics(List<GoodsPicsBean> goodsPics) {
            GoodsPics = goodsPics;
        }

        /**
         * Static nested, so an ExpressBean can be created without a DataBean.
         */
        public static class ExpressBean {

            private String ExpressNo;
            private String ExpressStatus;
            private String ExpressName;
            private String ExpressLogo;
            /**
             * The field name ExpressContextList matches its element type. Inside ExpressBean a
             * bare use of that name in an expression refers to the field, while the List type
             * argument still resolves to the class.
             */
            private List<ExpressContextList> ExpressContextList;

            public String getExpressLogo() {
                return ExpressLogo;
            }

            public void setExpressLogo(String ExpressLogo) {
                this.ExpressLogo = ExpressLogo;
            }

            public String getExpressNo() {
                return ExpressNo;
            }

            public void setExpressNo(String ExpressNo) {
                this.ExpressNo = ExpressNo;
            }

            public String getExpressStatus() {
                return ExpressStatus;
            }

            public void setExpressStatus(String ExpressStatus) {
                this.ExpressStatus = ExpressStatus;
            }

            public String getExpressName() {
                return ExpressName;
            }

            public void setExpressName(String ExpressName) {
                this.ExpressName = ExpressName;
            }

            public List<ExpressContextList> getExpressContextList() {
                return ExpressContextList;
            }

            public void setExpressContextList(List<ExpressContextList> ExpressContextList) {
                this.ExpressContextList = ExpressContextList;
            }
        }

        /**
         * Unlike ExpressBean, GoodsPicsBean is a non-static inner class, so each instance needs an
         * enclosing DataBean and is created through one, for example dataBean.new GoodsPicsBean().
         */
        public class GoodsPicsBean {

            /**
             * ImgUrl has package access, so code in com.alnorex.manji.entity can read it without
             * going through the getter.
             */
            String ImgUrl;

            public String getImgUrl() {
                return ImgUrl;
            }

            public void setImgUrl(String imgUrl) {
                ImgUrl = imgUrl;
            }
        }
    }
}
