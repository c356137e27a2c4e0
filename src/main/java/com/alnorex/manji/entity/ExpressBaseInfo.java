/*
 * Serializable holder whose nested DatasBean exposes a read-only int id and name, with no setters.
 */
package com.alnorex.manji.entity;

import java.io.Serializable;

/** 物流公司 */
public class ExpressBaseInfo implements Serializable {
    public static class DatasBean implements Serializable {
        private int id;
        private String name;
        public int getId() { return id; }
        public String getName() { return name; }
    }
}
