/*
 * Delivery address choices for a goods detail, under a State envelope: a list of entries, each
 * with an address id, an area name and an area code.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;
import java.util.List;

/** 配送地址 */
public class WareDetailExpressAreaInfo implements Serializable {
    private int State;
    private DatasBean Datas;
    public int getState() { return State; }
    public DatasBean getDatas() { return Datas; }
    public static class DatasBean implements Serializable {
        private List<AddressBean> Address;
        public List<AddressBean> getAddress() { return Address; }
        public static class AddressBean implements Serializable {
            private int AddressID;
            private String AreaName;
            private String AreaCode;
            /**
             * select is public with a getter but no setter, so code marks an entry by writing the
             * field directly.
             */
            public boolean select;
            public int getAddressID() { return AddressID; }
            public String getAreaName() { return AreaName; }
            public String getAreaCode() { return AreaCode; }
            public boolean isSelect() { return select; }
        }
    }
}
