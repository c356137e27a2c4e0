/*
 * Public-field holder for a code, an edition, a description, a success flag and a list of Data
 * entries.
 */
package com.alnorex.manji.entity;

import java.util.List;

public class CustomerServicesBean {

    public int Code;
    public String Edition;
    public String Desc;
    public boolean IsSuccess;
    public List<Data> Data;

    /**
     * Non-static inner class, so each Data instance is created through an enclosing
     * CustomerServicesBean.
     */
    public class Data {

        public String Title;
        public String Url;

    }
}
