/*
 * Holds one boolean update marker whose setter returns this, so creating and setting can chain, as
 * in new EvenbusGoodPattention().setUpdate(true).
 */
package com.alnorex.manji.entity;

public class EvenbusGoodPattention {
    private boolean isUpdate;

    public boolean isUpdate() {
        return isUpdate;
    }

    public EvenbusGoodPattention setUpdate(boolean update) {
        isUpdate = update;
        return this;
    }
}
