/*
 * Holds one read-only string, ResultPayData, with no setter.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;

/** 下单结果 */
public class OrderBean implements Serializable {
    private String ResultPayData;
    public String getResultPayData() { return ResultPayData; }
}
