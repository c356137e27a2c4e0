/*
 * Holds the response for the goods activities in a cart, such as full-reduction and full-gift
 * offers: Code, Desc, Edition and a list of DatasBean activities, each with its own voucher list.
 * Only the nested DatasBean and VoucherListBean implement Serializable. An activity entry can
 * therefore be serialized on its own, while Java serialization of the outer response object throws
 * NotSerializableException.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情-获取购物车中的商品活动列表（满减活动、满赠活动）
 */

public class ShopGoodsActivityListGetBean {

    private int Code;
    private String Desc;
    private String Edition;
    /**
     * The field is named Data while its accessors are getDatas and setDatas; it stays null until
     * set.
     */
    private List<DatasBean> Data;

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

    public String getEdition() {
        return Edition;
    }

    public void setEdition(String Edition) {
        this.Edition = Edition;
    }

    public List<DatasBean> getDatas() {
        return Data;
    }

    public void setDatas(List<DatasBean> Data) {
        this.Data = Data;
    }

    /**
     * One activity: an int Type, a display Tag, a Rule string, EndTime and SystemNow kept as
     * unparsed strings, and its vouchers.
     */
    public static class DatasBean implements Serializable {

        private int Type;
        private String Tag;
        private String Rule;
        private String EndTime;
        /**
         * Stored beside EndTime as plain text; this class does not parse or compare the two.
         */
        private String SystemNow;
        private List<VoucherListBean> VoucherList;

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public String getTag() {
            return Tag;
        }

        public void setTag(String Tag) {
            this.Tag = Tag;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public String getSystemNow() {
            return SystemNow;
        }

        public void setSystemNow(String SystemNow) {
            this.SystemNow = SystemNow;
        }

        public String getRule() {
            return Rule;
        }

        public void setRule(String Rule) {
            this.Rule = Rule;
        }

        public List<VoucherListBean> getVoucherList() {
            return VoucherList;
        }

        public void setVoucherList(List<VoucherListBean> VoucherList) {
            this.VoucherList = VoucherList;
        }

        /**
         * A voucher tied to the activity, holding an int VoucherId and its own Rule text, which is
         * separate from the activity's Rule.
         */
        public static class VoucherListBean implements Serializable {

            private int VoucherId;
            private String Rule;

            public int getVoucherId() {
                return VoucherId;
            }

            public void setVoucherId(int VoucherId) {
                this.VoucherId = VoucherId;
            }

            public String getRule() {
                return Rule;
            }

            public void setRule(String Rule) {
                this.Rule = Rule;
            }
        }
    }
}
